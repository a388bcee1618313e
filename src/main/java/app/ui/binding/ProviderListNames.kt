package app.ui.binding

import androidx.appcompat.widget.Toolbar

/** The provider picker's header, as UiConsumer 13 names it: the picker's own root, whose toolbar carries the title. */
val ProviderListBinding.spinnerDialogHeader: ProviderListBinding get() = this

/** The toolbar whose title UiConsumer 13 sets. */
val ProviderListBinding.bSpinnerDialogTitle: Toolbar get() = toolbar
