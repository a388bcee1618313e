package app.account

// Library glue, left out of the build (README): branches of the multi-kind handlers that are library
// internals the first commit inlined under obfuscated names. ResponseHandler2 kind 5 is Koin's
// androidContext module lambda (org.koin.android.ext.koin); ResponseHandler3 kind 14 is the stdlib
// MatcherMatchResult groups lambda (kotlin.text). Callers use the libraries' own API instead.

import android.content.Context
import kotlin.text.e_2
import org.koin.android.ext.koin.c
import org.koin.core.module.Module

class ResponseHandler2Glue(val target: Any, val kind: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        return when (kind) {
            5 -> {
                // Returns whatever c returns rather than Unit.
                c(target as Context, value as Module)
            }
            else -> Unit
        }
    }
}

class ResponseHandler3Glue(private val target: Any?, private val type: Int) : (Any) -> Any? {
    override fun invoke(p0: Any): Any? {
        when (type) {
            14 -> {
                target as e_2.a
                return target.b(p0 as Int)
            }
        }
        return Unit
    }
}
