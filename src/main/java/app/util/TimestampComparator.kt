package app.util

import java.util.Comparator

/**
 * Orders entries by [EventProductFragment.timestamp], newest first. An entry
 * without a timestamp is placed before the other one.
 */
object TimestampComparator : Comparator<EventProductFragment> {
    override fun compare(o1: EventProductFragment, o2: EventProductFragment): Int {
        // A null timestamp on o1 returns -1 unless o2 also lacks one, so two entries without
        // timestamps compare as 0.
        val l1: Long = o1.timestamp ?: return if (o2.timestamp == null) 0 else -1
        val l2: Long = o2.timestamp ?: return 1
        return if (l2 < l1) -1 else if (l2 == l1) 0 else 1
    }
}
