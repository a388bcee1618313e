package forms

import android.content.Context

/** The dialog of ResultDispatcher 7's form page: the rename dialog (app.referral.ValidateScreen). */
typealias FormDialog = app.referral.ValidateScreen

/** The context the dialog's messages are read in. */
fun FormDialog.getDialogContext(): Context = requireContext()
