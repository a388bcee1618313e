package app.dispatch

import androidx.viewbinding.ViewBinding

/**
 * A screen, its binding and the kind of callback the screen was made with; the partnership sheet
 * and the BetThree screen create one when their views are set up.
 */
class AuthCallbacks(@JvmField val target: Any, @JvmField val binding: ViewBinding, @JvmField val kind: Int)
