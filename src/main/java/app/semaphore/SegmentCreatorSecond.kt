/*
 * Same construction as SegmentCreatorFirst: id, previous segment, membersCount 0.
 */
package app.semaphore

internal object SegmentCreatorSecond : Function2<Long, SemaphoreSegment?, SemaphoreSegment> {
    override fun invoke(id: Long, prev: SemaphoreSegment?) = SemaphoreSegment(id, prev, membersCount = 0)
}
