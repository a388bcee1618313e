package app.api

import com.evneren.my4d.server.body.AddDepositParams
import com.evneren.my4d.server.response.JsonAddPaymentGatewayDeposit
import com.evneren.my4d.server.response.JsonDepositMasterData
import com.evneren.my4d.server.response.RootResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Deposits. Paths are relative to ApiClient's base URL.
 */
interface WalletApiService {
    /** Balance and payment methods for a deposit. */
    @GET("deposit/master-data")
    fun getPaymentMethods(): Observable<JsonDepositMasterData>

    /** A bank-transfer deposit with its receipt (signed). */
    @POST("deposits")
    fun addDeposit(@Body params: AddDepositParams): Observable<RootResponse>

    /** A payment-gateway deposit; the answer links to the gateway (signed). */
    @POST("deposits/gateway")
    fun addGatewayDeposit(@Body params: AddDepositParams): Observable<JsonAddPaymentGatewayDeposit>
}
