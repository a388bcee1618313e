/*
 * Keeps session state as keyed entries in the ApplicationLifecycle store. Plain values such as
 * language, currency, FCM token and country ID are read with a default. User, master and CMS data
 * are kept as Gson JSON strings and parsed again on every read, and an empty string means nothing
 * is stored. The @JvmName properties are thin forwards to the get and set functions. The country
 * properties go through findSelectedCountry, which matches the stored country ID against the
 * master data's country list. clearSession and clearAll remove a fixed set of keys.
 */
package app.core

import com.evneren.my4d.server.response.CmsDataCover
import com.evneren.my4d.server.response.Country
import com.evneren.my4d.server.response.MasterDataCover
import com.evneren.my4d.server.response.Other
import com.evneren.my4d.server.response.UserCover
import app.util.ApplicationLifecycle
import json.GsonProvider

class SessionManager(
    val sharedPreference: ApplicationLifecycle,
) {
    val preference get() = sharedPreference
    val preferences get() = sharedPreference

    /**
     * Each read parses the stored JSON again, so repeated access returns new objects rather than a
     * cached one.
     */
    var userInfo: UserCover?
        @JvmName("userInfo") get() = getUserInfo()
        @JvmName("userInfo") set(value) = setUserInfo(value)
    var currency: String
        @JvmName("currency") get() = getCurrency()
        @JvmName("currency") set(value) = setCurrency(value)
    var language: String
        @JvmName("language") get() = getLanguage()
        set(value) = sharedPreference.set(value, "LANGUAGE")
    var fcmToken: String?
        @JvmName("fcmToken") get() = getFcmToken()
        @JvmName("fcmToken") set(value) = setFcmToken(value)
    var selectedCountryId: String
        @JvmName("selectedCountryId") get() = getSelectedCountryId()
        @JvmName("selectedCountryId") set(value) = setSelectedCountryId(value)
    val cmsData: CmsDataCover? @JvmName("cmsData") get() = getCmsData()
    val masterData: MasterDataCover? @JvmName("masterData") get() = getMasterData()
    val isReceivePushNotification: Boolean @JvmName("receivePushNotification") get() = isReceivePushNotification()
    /**
     * Reads IS_LOGGED_IN with false as its default; clearAll leaves this key in place.
     */
    var isLoggedIn: Boolean
        get() = sharedPreference.get(false, "IS_LOGGED_IN") as Boolean
        set(value) = sharedPreference.set(value, "IS_LOGGED_IN")
    /**
     * This is an empty string when findSelectedCountry finds no country, which happens only when
     * there is no master data or no non-null country in its list.
     */
    val selectedCountryCode: String get() = findSelectedCountry(this)?.mobileCode ?: ""
    val country: String? get() = findSelectedCountry(this)?.country

    fun setIsReceivePushNotification(value: Boolean) = sharedPreference.set(value, "IS_RECEIVE_PUSH_NOTIFICATION")

    fun getOtherList(): ArrayList<Other> = getOtherUrls()

    fun getDeviceToken(): String? = getFcmToken()

    fun clearSession() = clearAll()

    fun setUserInfo(user: UserCover?) {
        // Gson writes a null user as the text "null", which getUserInfo parses back to null
        // instead of taking its empty-string branch.
        val item = GsonProvider.gson().toJson(user)
        sharedPreference.set(item, "USER_INFO")
    }

    fun setCurrency(currency: String?) {
        sharedPreference.set(currency, "CURRENCY")
    }

    fun getLanguage(): String {
        return sharedPreference.get("en", "LANGUAGE") as String
    }

    fun currencyCode(): String = getCurrency()
    fun getCurrency(): String {
        return sharedPreference.get("", "CURRENCY") as String
    }

    fun getDisplayMetrics(): Float {
        return sharedPreference.get(1.0f, "DISPLAY_METRICS") as Float
    }

    fun getFontSize(): Float {
        return sharedPreference.get(1.0f, "FONT_SIZE") as Float
    }

    fun isReceivePushNotification(): Boolean {
        return sharedPreference.get(true, "IS_RECEIVE_PUSH_NOTIFICATION") as Boolean
    }

    fun getOtherUrls(): ArrayList<Other> {
        val urlObject = sharedPreference.get("", "OTHER_URL") as String

        val hasUrl: Boolean = urlObject.isNotEmpty()
        // Nothing stored yet parses to no array at all, so it returns before parsing.
        if (!hasUrl) return arrayListOf()
        val gson = GsonProvider.gson()
        val json: String = urlObject
        // A stored value that is not a JSON array of Other objects makes Gson throw here.
        val urlArray: Array<Other> = gson.fromJson(json, Array<Other>::class.java)

        val list: ArrayList<Other> = arrayListOf()
        list.addAll(urlArray)

        return if (hasUrl) {
            list
        } else {
            arrayListOf()
        }
    }

    fun getFcmToken(): String? {
        // The empty string is the default; the nullable cast also lets a stored null through.
        return sharedPreference.get("", "FCM_TOKEN") as String?
    }

    fun getUserInfo(): UserCover? {
        // 1) 先將整份字串拿出來
        val json: String = sharedPreference.get("", "USER_INFO") as String

        // 2) 判斷長度
        if (json.isNotEmpty()) {

            // 3) 取得解析器
            val gson = GsonProvider.gson()

            // 4) 從 JSON 字串轉換成 UserCover
            val userData: UserCover? = gson.fromJson(json, UserCover::class.java)

            return userData
        } else {
            // 長度為 0 表示沒有資料
            return null
        }
    }

    fun getMasterData(): MasterDataCover? {
        // 1) 先將整份字串拿出來
        val json: String = sharedPreference.get("", "MASTER_DATA_COVER") as String


        // 2) 判斷長度
        if (json.isNotEmpty()) {

            // 3) 取得解析器
            val gson = GsonProvider.gson()

            // 4) 從 JSON 字串轉換成 MasterDataCover
            val userData: MasterDataCover? = gson.fromJson(json, MasterDataCover::class.java)

            return userData
        } else {
            // 長度為 0 表示沒有資料
            return null
        }
    }

    fun getCmsData(): CmsDataCover? {
        // 1) 先將整份字串拿出來
        val json: String = sharedPreference.get("", "CMS") as String

        // 2) 判斷長度
        if (json.isNotEmpty()) {

            // 3) 取得解析器
            val gson = GsonProvider.gson()

            // 4) 從 JSON 字串轉換成 CmsDataCover
            val userData: CmsDataCover? = gson.fromJson(json, CmsDataCover::class.java)

            return userData
        } else {
            // 長度為 0 表示沒有資料
            return null
        }
    }

    fun getSelectedCountryId(): String {
        return sharedPreference.get("", "SELECTED_COUNTRY_ID") as String
    }

    fun setFcmToken(token: String?) {
        sharedPreference.set(token, "FCM_TOKEN")
    }

    fun setSelectedCountryId(countryId: String?) {
        sharedPreference.set(countryId, "SELECTED_COUNTRY_ID")
    }

    /**
     * IS_LOGGED_IN, FCM_TOKEN, OTHER_URL, DISPLAY_METRICS and FONT_SIZE are not in this list, so
     * they survive clearSession; afterwards getLanguage falls back to "en" and
     * isReceivePushNotification to true.
     */
    fun clearAll() {
        listOf(
            "MASTER_DATA_COVER",
            "HOME",
            "SELECTED_COUNTRY_ID",
            "CURRENCY",
            "IS_PENDING_VERIFICATION",

            "APP_PREFERENCE_SHOWN_ANNOUNCEMENT",
            "APP_PREFERENCE_DATE_FOR_ANNOUNCEMENT",

            "CMS",
            "USER_INFO",
            "LANGUAGE",
            "SHOWN_HOW_TO_BET",
            "DATE_FOR_DAILY_CHECK_IN",
            "COPY_BET_TWO_INPUT",
            "APP_CUSTOM_NAME_AND_ICON",
            "IS_RECEIVE_PUSH_NOTIFICATION",
        ).forEach {
            // Each key opens its own editor and apply call, which updates memory at once and
            // writes to disk in the background.
            sharedPreference.preferences.edit().remove(it).apply()
        }
    }

    companion object {
        /**
         * Compares the stored ID with each non-null country's id, ignoring case, so "my" matches
         * "MY". When nothing matches, including when the stored ID is empty, it takes the first
         * non-null country. The master data is parsed a second time for that fallback.
         */
        fun findSelectedCountry(sessionManager: SessionManager): Country? {
            val selectedCountryId = sessionManager.getSelectedCountryId()

            val foundSelectedCountry =
                sessionManager.getMasterData()?.countryList?.filterNotNull()?.find { it.id.equals(selectedCountryId, true) }
                    ?: sessionManager.getMasterData()?.countryList?.filterNotNull()?.firstOrNull()

            return foundSelectedCountry
        }
    }
}

fun SessionManager.findSelectedCountry(): Country? = SessionManager.findSelectedCountry(this)
