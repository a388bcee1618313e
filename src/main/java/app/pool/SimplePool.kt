/*
 * Fixed-capacity last-in-first-out pool: release pushes an instance onto an array stack, acquire
 * pops the newest, and count is the stack height.
 */
package app.pool

import androidx.core.util.Pools.Pool
open class SimplePool<T : Any> constructor(maxPoolSize: Int) : Pool<T> {
    val items: kotlin.Array<Any?>
    var count: Int

    init {
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0");
        }
        items = arrayOfNulls(maxPoolSize);
        count = 0
    }

    override fun acquire(): T? {
        if (count > 0) {
            val lastIndex = count - 1
            @Suppress("UNCHECKED_CAST")
            val `instance`: T = items[lastIndex] as T
            items[lastIndex] = null
            --count
            return `instance`
        }
        return null
    }

    override fun release(`instance`: T): Boolean {
        // Scans every slot by identity, empty ones included, so releasing an instance the pool
        // already holds throws instead of storing it twice.
        val found = items.any { foundItem -> foundItem === `instance` }
        if (found) {
            throw IllegalStateException("Already in the pool!");
        }
        if (count < items.size) {
            items[count] = `instance`
            ++count
            return true
        }
        // The pool is full, so the instance is not kept and false is returned.
        return false
    }
}
