/*
 * UI-thread task that shows a text for a BaseDialogFragment: code 0 hands it to the fragment's
 * showMessage, and any other code shows it as a short Toast.
 */
package app.base;

import android.widget.Toast;

public final class ToastRunnable implements Runnable {
    public final int $state;
    public final BaseDialogFragment owner;
    public final String text;

    public ToastRunnable(BaseDialogFragment baseDialogFragment, String str, int i) {
        this.$state = i;
        this.owner = baseDialogFragment;
        this.text = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$state) {
            case 0:
                this.owner.showMessage(this.text);
                return;
            default:
                // 0 is Toast.LENGTH_SHORT; requireActivity supplies the context.
                Toast.makeText(this.owner.requireActivity(), this.text, 0).show();
                return;
        }
    }
}
