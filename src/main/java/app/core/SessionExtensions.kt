package app.core

import com.evneren.my4d.server.response.Country

/** Session reads under the names some callers use. */
object SessionExtensions {
    /** The country the user chose (see [SessionManager.findSelectedCountry]). */
    @JvmStatic fun selectedCountry(sessionManager: SessionManager): Country? = SessionManager.findSelectedCountry(sessionManager)
}
