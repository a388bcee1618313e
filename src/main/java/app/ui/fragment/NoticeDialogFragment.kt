package app.ui.fragment

import androidx.fragment.app.DialogFragment

/** A notice dialog; ResponseHandler kind 4 closes it. */
class NoticeDialogFragment : DialogFragment()
