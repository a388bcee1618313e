/*
 * Robolectric tests of SessionManager. They store raw JSON in its shared preferences under the
 * keys it reads, then check the parsed links, the country lookup and the sign-out.
 */
package app.core

import app.util.ApplicationLifecycle
import com.evneren.my4d.server.response.UserCover
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.koin.core.context.stopKoin

/** The session store the screens read the user, the country and the CMS links from. */
@RunWith(RobolectricTestRunner::class)
class SessionManagerTest {
    /**
     * Koin's global context is stopped after each test, so none of it carries into the next one.
     */
    @After fun tearDown() = stopKoin()
    private val session = SessionManager(ApplicationLifecycle(RuntimeEnvironment.getApplication()))

    @Test
    fun otherLinksAreEmptyUntilStoredThenParsed() {
        // Before anything is stored under OTHER_URL, the list of links is empty.
        assertTrue(session.getOtherUrls().isEmpty())
        session.sharedPreference.put("""[{"key":"result_url","url":"https://results/"}]""", "OTHER_URL")
        assertEquals("https://results/", session.getOtherList().single { it.key == "result_url" }.url)
    }

    @Test
    fun selectedCountryMatchesItsIdOrFallsBackToTheFirst() {
        session.sharedPreference.put(
            """{"country_list":[{"id":"my","mobile_code":"60"},{"id":"sg","mobile_code":"65"}]}""",
            "MASTER_DATA_COVER",
        )
        // "SG" finds the country whose id is "sg", so the code is 65: the match ignores case.
        session.selectedCountryId = "SG"
        assertEquals("65", session.selectedCountryCode)
        // An id that matches no country falls back to the first one listed, whose code is 60.
        session.selectedCountryId = "xx"
        assertEquals("60", session.selectedCountryCode)
    }

    @Test
    fun clearingTheSessionSignsOutButKeepsThePushToken() {
        session.userInfo = UserCover("token", "my", "MYR", null, null, "amy", "60123", true, "active")
        session.fcmToken = "push-token"
        assertEquals("amy", session.userInfo?.username)
        // clearSession drops the user but leaves the push token as it was.
        session.clearSession()
        assertNull(session.userInfo)
        assertEquals("push-token", session.fcmToken)
    }
}
