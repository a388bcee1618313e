package app.ui.binding

/** The spinner picker's binding (SpinnerPickerBinding) under the name the dispatchers use. */
typealias SpinnerBinding = SpinnerPickerBinding

/** The layout that holds the picker's toolbar: the picker's own root, whose toolbar is [SpinnerPickerBinding.toolbar]. */
val SpinnerPickerBinding.toolbarLayout: SpinnerPickerBinding get() = this
