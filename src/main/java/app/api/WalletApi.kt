package app.api

import com.evneren.my4d.server.body.AddBankParams
import com.evneren.my4d.server.body.RemoveBankParam
import com.evneren.my4d.server.body.SubmitWithdrawalParams
import com.evneren.my4d.server.body.TransferUserWalletParams
import com.evneren.my4d.server.response.JsonAddBank
import com.evneren.my4d.server.response.JsonSubmitWithdrawal
import com.evneren.my4d.server.response.JsonWalletBalance
import com.evneren.my4d.server.response.RootResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Banks, the wallet balance and withdrawals. Paths are relative to ApiClient's base URL.
 */
interface WalletApi {
    /** The wallet balance (for the repositories' getWallet/getBalance/userProfile/loadData). */
    @GET("wallet")
    fun getWalletBalance(): Observable<JsonWalletBalance>

    /** Adds a user bank (signed; callers name the service ApiService). */
    @POST("banks")
    fun addBank(@Body params: AddBankParams): Observable<JsonAddBank>

    /** Removes a user bank (signed). */
    @POST("banks/remove")
    fun removeBank(@Body params: RemoveBankParam): Observable<RootResponse>

    /** Withdraws to a user bank (signed; callers name the service ApiService). */
    @POST("withdrawals")
    fun submitWithdrawal(@Body params: SubmitWithdrawalParams): Observable<JsonSubmitWithdrawal>

    /** Transfers from the user's wallet to another user's (TransferActivity). */
    @POST("transfers")
    fun transferUserWallet(@Body params: TransferUserWalletParams): Observable<RootResponse>
}
