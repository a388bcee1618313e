/*
 * Wraps two MaterialToolbar references given to the constructor. getRoot returns firstToolbar, so
 * secondToolbar is reachable only through its field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class DualToolbarBinding implements ViewBinding {
    @NonNull public final MaterialToolbar firstToolbar;

    @NonNull public final MaterialToolbar secondToolbar;

    public DualToolbarBinding(@NonNull MaterialToolbar firstToolbar, @NonNull MaterialToolbar secondToolbar) {
        this.firstToolbar = firstToolbar;
        this.secondToolbar = secondToolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The first toolbar stands in as the root view.
        return firstToolbar;
    }

}
