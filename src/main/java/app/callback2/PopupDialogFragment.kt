package app.callback2

import androidx.fragment.app.DialogFragment

/** A popup shown over a screen; DispatchCallback kind 1 closes it. */
open class PopupDialogFragment : DialogFragment()
