package app.dialog

import app.main.DialogMessageFragment

/** The home tab's name for the message sheet (DialogMessageFragment). */
typealias InfoDialogFragment = DialogMessageFragment
