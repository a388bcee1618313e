package app.api

import com.evneren.my4d.server.body.ChangePasswordParams
import com.evneren.my4d.server.body.LoginParams
import com.evneren.my4d.server.body.QuickLoginParams
import com.evneren.my4d.server.body.RegisterParams
import com.evneren.my4d.server.body.RegisterSocialParams
import com.evneren.my4d.server.body.RegisterVerifyOtpParams
import com.evneren.my4d.server.body.ResetPasswordParams
import com.evneren.my4d.server.body.UpdateFcmParams
import com.evneren.my4d.server.body.VerifyMobileV2Params
import com.evneren.my4d.server.response.JsonGetProfile
import com.evneren.my4d.server.response.JsonGetVersion
import com.evneren.my4d.server.response.JsonLogin
import com.evneren.my4d.server.response.JsonMyReferralUser
import com.evneren.my4d.server.response.JsonQuickLogin
import com.evneren.my4d.server.response.JsonRegister
import com.evneren.my4d.server.response.JsonRegisterSendOtp
import com.evneren.my4d.server.response.RootResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Sign-in, sign-up, OTP, password, profile, push token and referral-user calls. Paths are relative to ApiClient's base URL.
 */
interface AccountApi {
    /** The latest app version for a platform ("android"). */
    @GET("version")
    fun getVersion(@Query("platform") platform: String): Observable<JsonGetVersion>

    /** Mobile and password sign-in. */
    @POST("login")
    fun login(@Body params: LoginParams): Observable<JsonLogin>

    /** Sign-in with the deep-link data. */
    @POST("quick-login")
    fun quickLogin(@Body params: QuickLoginParams): Observable<JsonQuickLogin>

    /** Stores the push token (splash). */
    @POST("fcm-token")
    fun updateFcm(@Body params: UpdateFcmParams): Observable<RootResponse>

    /** Stores the push token (settings). */
    @POST("fcm-token")
    fun updateFcmToken(@Body params: UpdateFcmParams): Observable<RootResponse>

    /** Signs a new user up. */
    @POST("register")
    fun register(@Body params: RegisterParams): Observable<JsonRegister>

    /** Sends a sign-up OTP to a mobile number. */
    @POST("register/otp")
    fun verifyOtp(@Body params: RegisterVerifyOtpParams): Observable<JsonRegisterSendOtp>

    /** Sends an OTP to verify the signed-in user's mobile number. */
    @POST("verify-mobile/otp")
    fun registerVerifyOtp(@Body params: RegisterVerifyOtpParams): Observable<JsonRegisterSendOtp>

    /** Checks the mobile-verification OTP. */
    @POST("verify-mobile")
    fun verifyMobileV2(@Body params: VerifyMobileV2Params): Observable<RootResponse>

    /** Signs a user up or in with a Facebook or Google account. */
    @POST("register/social")
    fun registerSocial(@Body params: RegisterSocialParams): Observable<JsonRegister>

    /** Sends a new password to a mobile number. */
    @POST("password/reset")
    fun resetPassword(@Body params: ResetPasswordParams): Observable<RootResponse>

    /** Changes the signed-in user's password (signed). */
    @POST("password/change")
    fun changePassword(@Body params: ChangePasswordParams): Observable<RootResponse>

    /** The signed-in user's profile and banks. */
    @GET("profile")
    fun getProfile(): Observable<JsonGetProfile>

    /** One page of the users the signed-in user referred. */
    @GET("referral/users")
    fun getUserList(@Query("page") page: Int?, @Query("page_size") pageSize: Int?): Observable<JsonMyReferralUser>
}
