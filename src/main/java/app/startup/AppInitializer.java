/*
 * Discovers the initializers listed in a metadata Bundle and creates each one once, dependencies
 * first, caching the results. getInstance hands out one shared instance. initializeFromMetadata
 * gathers the listed classes into discoveredClasses, then calls initializeComponent for each one.
 * initializeComponent recurses through getDependencies and shares an in-progress set to catch
 * cycles. A later request for a class already in initializedComponents returns the cached object.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import app.tracing.TraceUtil;

public final class AppInitializer {
    public static final Object lock = new Object();
    public static volatile AppInitializer instance = null;

    @NonNull
    public final Context appContext;
    @NonNull
    public final HashSet discoveredClasses;
    @NonNull
    public final HashMap initializedComponents;

    public AppInitializer(@NonNull Context context) {

        // Keeping the application context stops the shared instance from holding on to a
        // short-lived context passed by the first caller.
        this.appContext = context.getApplicationContext();
        this.discoveredClasses = new HashSet();
        this.initializedComponents = new HashMap();
    }

    @NonNull
    public static AppInitializer getInstance(@NonNull Context context) {

        // The volatile read skips the lock once the instance is set. The second check inside the
        // lock stops two threads from each creating an instance.
        if (instance == null) {
            Object obj = lock;
            synchronized (obj) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void initializeFromMetadata(Bundle bundle) {

        String initializerValue = this.appContext.getString(2131820590);
        if (bundle != null) {
            try {
                HashSet hashSet = new HashSet();
                for (String key : bundle.keySet()) {

                    // A key is taken only when its string value equals the resource string read
                    // above. Other entries, and values that are not strings, are skipped.
                    if (initializerValue.equals(bundle.getString(key, null))) {
                        Class cls = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(cls)) {
                            this.discoveredClasses.add(cls);
                        }
                    }
                }
                for (Object cls2 : this.discoveredClasses) {
                    initializeComponent((Class) cls2, hashSet);
                }
            } catch (ClassNotFoundException th) {
                // A listed class that cannot be loaded aborts startup, wrapped in
                // StartupException.
                throw new StartupException(th);
            }
        }
    }


    @NonNull
    public final Object initializeComponent(@NonNull Class cls, @NonNull HashSet hashSet) {

        HashMap hashMap = this.initializedComponents;
        try {
            if (TraceUtil.isEnabled()) {
                TraceUtil.beginSection(cls.getSimpleName());
            }
            // hashSet holds the classes now being created along this call chain. If A depends on B
            // and B depends on A, the inner request for A throws IllegalStateException, and B's
            // catch wraps it in StartupException.
            if (hashSet.contains(cls)) {
                throw new IllegalStateException("Cannot initialize " + cls.getName() + ". Cycle detected.");
            } else if (!hashMap.containsKey(cls)) {
                hashSet.add(cls);
                try {
                    Initializer initializer = (Initializer) cls.getDeclaredConstructor().newInstance();
                    List dependencies = initializer.getDependencies();
                    if (!dependencies.isEmpty()) {
                        for (Object next : dependencies) {
                            if (!hashMap.containsKey(next)) {
                                initializeComponent((Class) next, hashSet);
                            }
                        }
                    }
                    // create runs only after every dependency is cached. If A lists B, then
                    // B.create finishes and is stored before A.create runs.
                    Object create = initializer.create(this.appContext);
                    hashSet.remove(cls);
                    hashMap.put(cls, create);
                    return create;
                } catch (Throwable th) {
                    throw new StartupException(th);
                }
            } else {
                return hashMap.get(cls);
            }
        } finally {

            Trace.endSection();
        }
    }
}
