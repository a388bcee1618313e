package app.main

import app.ui.binding.RefreshListBinding
import app.util.DateSelectedListener
import util.DateFormatter

/**
 * The history filter's from-date picker (app.dispatch.UiConsumer 11): the picked day is shown in
 * the from-date field and goes to the fragment's from date, which the list is filtered by.
 */
class HistoryDialogListener(private val binding: RefreshListBinding, private val fragment: HistoryFragment) : DateSelectedListener {
    override fun onDateSelected(l: Long) {
        val date = DateFormatter.formatDate(l, "yyyy-MM-dd")
        binding.text2.text = date
        fragment.fromDateLive.accept(date)
    }
}
