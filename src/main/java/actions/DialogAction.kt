package actions

import app.common.DatePickerDialogCallback
import app.dispatch.ActionCallback

/**
 * The bonus-commission from-date picker's choice (app.dispatch.UiActionDispatcher 12): the picked
 * day goes into the filter's first field as ActionCallback.setDateText writes it.
 */
class DialogAction(kind: Int, binding: Any?, fragment: Any?) : DatePickerDialogCallback by ActionCallback(binding, kind)
