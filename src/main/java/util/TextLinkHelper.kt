package util

import android.graphics.Paint
import android.widget.TextView
import app.util.ButtonTextHelper
import io.reactivex.rxjava3.core.Observable

/** A text view shown as a link. */
object TextLinkHelper {
    /** Colours and underlines [textView] as a link; its taps, at most one each 500 ms. */
    @JvmStatic
    fun linkClick(textView: TextView, color: Int): Observable<Unit> {
        textView.setTextColor(color)
        textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        return ButtonTextHelper.throttleClicks(textView, 500L)
    }
}
