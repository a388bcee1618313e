// Part of the stand-in of the betting server (stubs/): reads the bets the app sends into rounds.
package com.evneren.my4d.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/** A bet read from the app: its rounds, pools and draw (cut-off, epoch seconds). */
class BetOrder(val rounds: List<ServerState.Round>, val pools: List<String>, val draw: Long)

object BetText {
    /**
     * The bet text of BetTwo/BetThree (custom_round_data). The real format is not known here; this stand-in reads:
     * a "D" line (the next open draw; "D2" the second...), a "#" line (the pools by game code, e.g. "#MPT"; "#" alone
     * is every pool of the user's package), then one bet per line: "1234#1#2" (4 to 6 digits: big, small) or "123#1#2"
     * (2 or 3 digits: a1, abc), led by "R" for rv, "*" for box or "**" for ibox. Lines it cannot read are refused.
     */
    fun parse(state: ServerState, user: ServerState.User, text: String, threePm: Boolean): BetOrder {
        var draw: Long? = null
        var pools: List<String>? = null
        val rounds = ArrayList<ServerState.Round>()
        text.lines().map { it.trim() }.forEachIndexed { i, line ->
            fun bad(why: String): Nothing = failField("general", "Line ${i + 1} ($line): $why")
            when {
                line.isEmpty() -> {}
                line.startsWith("D", true) -> {
                    if (draw != null || rounds.isNotEmpty()) bad("put one D line before the bets.")
                    draw = if (threePm) state.threePmDraw() ?: bad("there is no 3 PM draw open now.")
                    else {
                        val index = line.drop(1).ifEmpty { "1" }.toIntOrNull() ?: bad("D takes the number of an open draw.")
                        state.openDraws().getOrNull(index - 1) ?: bad("there is no open draw $index.")
                    }
                }
                line.startsWith("#") -> {
                    if (pools != null || rounds.isNotEmpty()) bad("put one # line before the bets.")
                    pools = checkPools(state, user, line.drop(1).map { it.toString().uppercase() })
                }
                else -> {
                    val (play, rest) = when {
                        line.startsWith("**") -> "ibox" to line.drop(2)
                        line.startsWith("*") -> "box" to line.drop(1)
                        line.startsWith("R", true) -> "rv" to line.drop(1)
                        else -> "" to line
                    }
                    val parts = rest.split('#')
                    val number = parts[0]
                    val values = parts.drop(1).map { it.ifEmpty { "0" }.toDoubleOrNull() ?: bad("amounts are numbers.") }
                    if (values.isEmpty() || values.size > 2) bad("write the number and one or two amounts, e.g. 1234#1#1.")
                    val keys = if (number.length < 4) listOf("a1", "abc") else listOf("big", "small")
                    rounds.add(round(number, play == "rv", play == "box", play == "ibox", keys.zip(values).toMap()) { bad(it) })
                }
            }
        }
        if (rounds.isEmpty()) failField("general", "The bet has no numbers.")
        return BetOrder(rounds, pools ?: state.rank(user).pools,
            draw ?: (if (threePm) state.threePmDraw() else state.openDraws().firstOrNull()) ?: failField("general", "No draw is open."))
    }

    /** The bet_data of a bet-one order: Gson's JSON of the app's RoundData list. */
    fun rounds(betData: String): List<ServerState.Round> {
        val array = runCatching { JsonParser.parseString(betData) as JsonArray }.getOrNull()
            ?: failField("general", "bet_data is not a list of rounds.")
        return array.mapIndexed { i, element ->
            val o = element as? JsonObject ?: failField("general", "Round ${i + 1} is not an object.")
            fun flag(key: String) = o.get(key)?.takeIf { it.isJsonPrimitive }?.asBoolean == true
            val type = o.getAsJsonObject("bet_type")
            val a = type?.getAsJsonObject("a")
            val amounts = LinkedHashMap<String, Double>()
            listOf("big" to type, "small" to type, "a1" to a, "a2" to a, "a3" to a, "a4" to a, "a5" to a, "a6" to a, "abc" to a)
                .forEach { (key, from) ->
                    val text = from?.get(key)?.takeIf { it.isJsonPrimitive }?.asString?.trim()
                    if (!text.isNullOrEmpty()) amounts[key] = text.toDoubleOrNull()
                        ?: failField("amount", "Round ${i + 1}: $key is not an amount.")
                }
            val number = o.get("number")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
            round(number, flag("rv"), flag("box"), flag("ibox"), amounts) { failField("general", "Round ${i + 1} ($number): $it") }
        }
    }

    fun checkPools(state: ServerState, user: ServerState.User, codes: List<String>): List<String> {
        if (codes.isEmpty()) return state.rank(user).pools
        codes.forEach { code ->
            if (state.pools.none { it.code == code }) failField("provider", "There is no pool $code.")
            if (code !in state.rank(user).pools) failField("provider", "Pool $code is not in your package.")
        }
        return codes.distinct()
    }

    private fun round(number: String, rv: Boolean, box: Boolean, ibox: Boolean, amounts: Map<String, Double>, bad: (String) -> Nothing): ServerState.Round {
        // The bet screens offer numbers of 2 to 6 digits (2D to 6D).
        if (!number.matches(Regex("\\d{2,6}"))) bad("a number has 2 to 6 digits.")
        if (number.length < 4 && (amounts["big"] ?: 0.0) + (amounts["small"] ?: 0.0) > 0) bad("big and small are for numbers of 4 or more digits.")
        if (amounts.values.any { it < 0 }) bad("amounts cannot be negative.")
        if (amounts.values.sum() <= 0) bad("the round has no amount.")
        return ServerState.Round(number, rv, box, ibox, amounts.filterValues { it > 0 })
    }
}
