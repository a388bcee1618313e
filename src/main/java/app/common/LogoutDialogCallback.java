package app.common;

import app.util.DialogCallback;

/**
 * The logout dialog's two buttons: the positive one logs out ({@link #logoutSplash}), the negative
 * one skips it ({@link #skipLogout}).
 */
public interface LogoutDialogCallback extends DialogCallback {
    void logoutSplash();

    void skipLogout();

    @Override
    default void onPositiveClick() {
        logoutSplash();
    }

    @Override
    default void onNegativeClick() {
        skipLogout();
    }
}
