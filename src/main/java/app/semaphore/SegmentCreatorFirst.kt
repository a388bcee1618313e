/*
 * Builds a SemaphoreSegment from an id and previous segment, with membersCount 0.
 */
package app.semaphore

internal object SegmentCreatorFirst : Function2<Long, SemaphoreSegment?, SemaphoreSegment> {
    override fun invoke(id: Long, prev: SemaphoreSegment?) = SemaphoreSegment(id, prev, membersCount = 0)
}
