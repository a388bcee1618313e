/*
 * Stores each element passed in at elements[counter] and then advances counter, so the array needs
 * one free slot per call.
 */
package app.di

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

class CollectContextElements(
    val elements: Array<CoroutineContext>,
    val counter: Ref.IntRef,
) : Function2<Unit, CoroutineContext.Element, Unit> {
    override fun invoke(
        p1: Unit,
        p2: CoroutineContext.Element,
    ) {
        elements[counter.element++] = p2
    }
}
