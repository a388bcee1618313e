// Library glue moved aside from BetTwoPlaceBetHandler.kt (kind 0): a Koin platform lambda (KoinPlatform's
// logger set-up), which Koin itself supplies; nothing in the app sends kind 0. Left out of the build (pom.xml).
package app.bet.placebet

import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.mp.KoinPlatform

class BetTwoPlaceBetHandlerGlue(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val arg: Any?
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                return KoinPlatform.a(
                    owner as Level,
                    arg as List<Nothing>,
                    value as KoinApplication
                )
            }
        }
        return null
    }
}
