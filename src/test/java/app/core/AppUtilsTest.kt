/*
 * Unit tests of AppUtils.compareVersionNames, which gives 1, 0 or -1 for a version against the
 * app's.
 */
package app.core

import org.junit.Assert.assertEquals
import org.junit.Test

/** The update check's rule: is the server's version newer than the app's 1.13.0? */
class AppUtilsTest {
    @Test
    fun comparesEachPartAsANumber() {
        assertEquals(1, AppUtils.compareVersionNames("1.14.0"))
        assertEquals(1, AppUtils.compareVersionNames("2.0.0"))
        // 1.9.9 is older even though "9" sorts after "13" as text, so each part is compared as a
        // number.
        assertEquals(-1, AppUtils.compareVersionNames("1.9.9"))
        assertEquals(1, AppUtils.compareVersionNames("1.13.10"))
        assertEquals(0, AppUtils.compareVersionNames("1.13.0"))
    }

    @Test
    fun aLongerVersionIsNewerAndAMissingOneIsNot() {
        // A fourth part makes a version newer, while a shorter or empty version counts as older.
        assertEquals(1, AppUtils.compareVersionNames("1.13.0.1"))
        assertEquals(-1, AppUtils.compareVersionNames("1.13"))
        assertEquals(-1, AppUtils.compareVersionNames(""))
    }
}
