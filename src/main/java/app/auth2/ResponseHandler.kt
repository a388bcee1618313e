/*
 * Mode 0 returns Unit; other modes return whether the input is null.
 */
package app.auth2

class ResponseHandler(private val mode: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        return when (mode) {
            0 -> Unit
            else -> p1 == null
        }
    }
}
