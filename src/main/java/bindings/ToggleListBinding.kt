package bindings

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * A list under a header whose toggle view follows a flag (app.dispatch.UiActionDispatcher 3).
 */
class ToggleListBinding(private val rootView: View, @JvmField val header: Header) : ViewBinding {
    /** The header row, holding the view the flag shows or hides. */
    class Header(@JvmField val toggleView: View)

    override fun getRoot(): View = rootView
}
