package app.network

import app.api.AccountApi
import app.core.SessionManager
import com.evneren.my4d.AppRun
import com.evneren.my4d.server.body.LoginParams
import com.evneren.my4d.server.remote_config.RemoteConfigModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Requests through the app's own ApiClient (with AuthInterceptor) to the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    @After fun tearDown() = stopKoin()

    @Test
    fun headersFollowTheSessionAndAnswersAreRead() {
        val server = AppRun.server
        ApiClient.baseUrl.setValue(server.baseUrl)
        val country = server.state.countries.first { it.code == "sg" }
        // Registers the user in the "sg" country that the login below signs in as.
        server.state.addUser(country, server.state.mobileKey("81234567", country), "tester1", "secret12")
        val session = GlobalContext.get().get<SessionManager>()
        // With no country selected, the country header comes out as "my", as the first assertions
        // expect.
        session.setSelectedCountryId("")
        session.language = "zh"

        val api = ApiClient.createService(AccountApi::class.java, "test", 30L)
        val login = api.login(LoginParams(mobile = "81234567", password = "secret12", cur = "SGD")).blockingFirst()
        val signIn = server.received.last()
        // Before login the session holds no token, so no authorization header is sent.
        assertNull(signIn.headers["authorization"])
        assertEquals("my", signIn.headers["country"])
        assertEquals("zh", signIn.headers["lang"])
        assertEquals("tester1", login.data?.username)

        // After the login's user is stored, later requests carry its access token as a Bearer
        // header and the selected country.
        session.setUserInfo(login.data)
        session.setSelectedCountryId("sg")
        val profile = api.getProfile().blockingFirst()
        val call = server.received.last()
        assertEquals("Bearer ${login.data?.accessToken}", call.headers["authorization"])
        assertEquals("sg", call.headers["country"])
        assertEquals("tester1", profile.data?.user?.username)

        // A remote config without its keys keeps the address in use.
        ApiClient.applyRemoteConfig(RemoteConfigModel(null, null, null))
        // A service created after that config still reaches the same server.
        assertEquals("tester1", ApiClient.createService(AccountApi::class.java, "test", 30L).getProfile().blockingFirst().data?.user?.username)
    }
}
