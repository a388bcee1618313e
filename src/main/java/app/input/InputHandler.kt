package app.input

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** The home tab and its binding; the tab creates one when its views are set up (as AuthCallbacks). */
class InputHandler(@JvmField val fragment: Fragment, @JvmField val binding: ViewBinding)
