package app.common;

import app.util.DateSelectedListener;

/** A date picker's choice, in epoch milliseconds, written into a date field by {@link #setDateText}. */
public interface DatePickerDialogCallback extends DateSelectedListener {
    void setDateText(long millis);

    @Override
    default void onDateSelected(long millis) {
        setDateText(millis);
    }
}
