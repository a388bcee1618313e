/*
 * Recolours an AlertDialog's positive and negative buttons with one colour resource from the
 * activity once the dialog is shown.
 */
package app.base;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evneren.my4d.base.BaseWebViewActivity;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final AlertDialog dialog;
    public final BaseWebViewActivity activity;

    public DialogShowListener(AlertDialog dialog, BaseWebViewActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // The buttons can be fetched only once the dialog is shown, which is why this runs in
        // onShow; -1 is the positive button.
        TextView button1 = this.dialog.getButton(-1);
        button1.setTextColor(this.activity.getResources().getColor(2131034169));

        // -2 is the negative button; getButton returns null when the dialog has none.
        TextView button2 = this.dialog.getButton(-2);
        if (button2 != null) {
            button2.setTextColor(this.activity.getResources().getColor(2131034169));
        }
    }
}
