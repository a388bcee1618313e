package com.evneren.my4d.auth

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.base.CommonDialogFragment
import app.core.SessionManager
import app.ui.binding.CommonDialogBinding
import com.evneren.my4d.AppRun
import com.evneren.my4d.R
import com.evneren.my4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.my4d.module.main.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The app opened with a Branch link: the splash reads the link's `$uid` and `$btag` through Branch's session. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    @After fun tearDown() = stopKoin()

    @Test
    fun quickLoginLinkSignsTheUserInAndOpensMain() {
        val state = AppRun.server.state
        val user = state.addUser(state.countries[0], "60123450801", "bob", "secret12")
        // A link that signs bob in: its $uid is a quick-login code the server issued.
        val code = state.issueQuickLogin(user)
        val screen = AppRun.follow(AppRun.launch(Uri.parse("my4d://open?\$uid=$code")))
        assertEquals(MainActivity::class.java, screen.javaClass)
        assertEquals("bob", GlobalContext.get().get<SessionManager>().userInfo?.username)
        assertTrue(AppRun.server.received.any { it.path == "quick-login" && it.value("data") == code })
    }

    @Test
    fun btagLinkSignedOutShowsNoAccessAndSendsThePostback() {
        // Signed out, the splash stays with the no-access dialog; the link's other control parameters are the postback.
        val splash = AppRun.launch(Uri.parse("my4d://open?\$btag=B7&\$ref_code=R1")) as FragmentActivity
        assertEquals(CustomSplashScreenActivity::class.java, AppRun.follow(splash).javaClass)
        val dialog = splash.supportFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().single()
        val binding = CommonDialogBinding.bind(dialog.requireView())
        assertEquals(splash.getString(R.string.common_coming_soon), binding.message.text.toString())
        val sent = AppRun.server.received.size
        AppRun.tap(binding.positiveButton)
        val version = AppRun.server.received.drop(sent).first { it.path == "version" }
        assertEquals("B7", version.headers["x-btag"])
        assertEquals("\$ref_code=R1", version.headers["x-app-postback"])
        assertEquals(MainActivity::class.java, AppRun.follow(splash).javaClass)
    }
}
