package app.ui.adapter

/**
 * Hands out the object a callback was made for.
 */
interface ObjectProvider {
    fun provide(): Any
}
