package app.repository

import app.api.WalletApi
import app.network.ApiClient
import com.evneren.my4d.server.response.JsonWalletBalance
import io.reactivex.rxjava3.core.Observable

/**
 * The signed-in user's wallet on the server: its balance, read under the names the screens use.
 */
class LocalRepository {
    fun getWallet(tag: String): Observable<JsonWalletBalance> =
        ApiClient.createService(WalletApi::class.java, tag, 60L).getWalletBalance()

    fun getBalance(tag: String): Observable<JsonWalletBalance> = getWallet(tag)

    fun userProfile(tag: String): Observable<JsonWalletBalance> = getWallet(tag)
}
