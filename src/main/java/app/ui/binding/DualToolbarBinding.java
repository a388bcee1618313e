package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.MaterialToolbar;

import F0.a_2;

public final class DualToolbarBinding implements a_2 {
    @NonNull public final MaterialToolbar firstToolbar;

    @NonNull public final MaterialToolbar secondToolbar;

    public DualToolbarBinding(@NonNull MaterialToolbar firstToolbar, @NonNull MaterialToolbar secondToolbar) {
        this.firstToolbar = firstToolbar;
        this.secondToolbar = secondToolbar;
    }

    /**
     * The first toolbar is the root. secondToolbar is a separate reference and is never returned
     * here.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return firstToolbar;
    }

}
