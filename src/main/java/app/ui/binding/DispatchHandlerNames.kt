package app.ui.binding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evneren.my4d.common.view.CustomSpinnerEditText
import com.facebook.drawee.view.SimpleDraweeView

/* The spinner picker's title (app.dispatch.DispatchHandler 15) goes on its toolbar, held by the picker's own root. */
val SpinnerPickerBinding.appBar: SpinnerPickerBinding get() = this

/* The history list's date filter (DispatchHandler 13): the from date (text2) and the to date (text4), as HistoryFragment shows them. */
val RefreshListBinding.firstField: TextView get() = text2
val RefreshListBinding.secondField: TextView get() = text4

/* The change-password form's field that DispatchHandler's last branch marks. */
val TripleSpinnerBinding.input: CustomSpinnerEditText get() = currentPasswordEditText

/*
 * The state names app.dispatch.CallbackAdapter's last branch gives LabelBinding: it hides img and
 * txtLabel and shows layoutContent and imgNext, as app.handler.DispatchHandler 1 does for a true value.
 */
val LabelBinding.loading: ImageView get() = img
val LabelBinding.content: LinearLayout get() = layoutContent
val LabelBinding.retry: ImageView get() = imgNext
val LabelBinding.empty: TextView get() = txtLabel

/* The display-size preview photo that app.dispatch.UiEventConsumer 27 sizes. */
val SliderPanelBinding.boosterContainer: SimpleDraweeView get() = photo
