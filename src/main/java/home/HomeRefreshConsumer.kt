/*
 * On each Unit signal, type 0 reloads home data with fetchHome; any other type refreshes the
 * wallet with its LOADING state shown.
 */
package home

import app.functions.ValueConsumer

class HomeRefreshConsumer(
    private val viewModel: HomeViewModel,
    private val callbackType: Int
) : ValueConsumer<Any> {

    override fun accept(value: Any) {
        value as Unit
        when (callbackType) {
            0 -> viewModel.fetchHome()
            else -> viewModel.refreshWallet(false)
        }
    }
}
