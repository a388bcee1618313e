/*
 * Handles a Throwable by logging its message under the closeBT error text; nothing is rethrown.
 */
package app.core

import app.functions.ValueConsumer
import app.util.Logger2

object CloseBtErrorLogger: ValueConsumer<Throwable> {

    override fun accept(throwable: Throwable) {
        Logger2.log("Error in closeBT: ", null, 6, throwable.message)
    }
}
