package app.util;

/**
 * What a dialog tells the screen that opened it ({@code CommonDialogFragment} calls its button
 * responses). Every method does nothing unless implemented; the callers' several names for the same
 * answer lead to one another: the positive button reaches {@link #onPositiveClick()},
 * {@link #onConfirm()} and {@link #onSubmit()}, the negative one {@link #onNegativeClick()} and
 * {@link #onDismiss()}, the close button {@link #onDismissed()} and {@link #onDismiss()}.
 */
public interface DialogCallback {

    default void onPositiveButtonResponse() {
        onPositiveClick();
    }

    default void onNegativeButtonResponse() {
        onNegativeClick();
    }

    default void onPositiveClick() {
        onConfirm();
    }

    default void onNegativeClick() {
        onDismiss();
    }

    default void onConfirm() {
        onSubmit();
    }

    default void onSubmit() {
    }

    default void onDismissed() {
        onDismiss();
    }

    default void onDismiss() {
    }

    default void onComplete() {
    }

    default void showErrorMessage(int messageRes) {
    }

    default void showWarningMessage(int messageRes) {
    }

    default void showInfoMessage(int messageRes) {
    }
}
