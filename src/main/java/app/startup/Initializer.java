/*
 * A startup component: it builds its value from a Context after the initializer classes it lists
 * have been created.
 */
package app.startup;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

public interface Initializer<T> {
    @NonNull
    T create(@NonNull Context context);

    @NonNull
    List<Class<? extends Initializer<?>>> getDependencies();
}
