/*
 * Draws random request codes, offset by 65536 so none fall below it.
 */
package app.activityresult

import app.random.Random

object RequestCodeGenerator : () -> Int {
    override fun invoke(): Int {
        return Random.Default.defaultRandom.impl.nextInt(2147418112) + 65536
    }
}
