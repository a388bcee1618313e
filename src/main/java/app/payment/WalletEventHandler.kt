/*
 * Kind 0 marks the wallet as refreshing and reloads it; any other kind posts closeEvent.
 */
package app.payment

import app.functions.ValueConsumer

public class WalletEventHandler(
    private val viewModel: WalletViewModel,
    private val kind: Int,
) : ValueConsumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                value as Unit
                // Set before loadWallet, which reads isRefreshing to choose the inline loader over
                // the full-screen one.
                viewModel.isRefreshing.post(true)
                viewModel.loadWallet()
            }
            else -> {
                value as Unit
                viewModel.closeEvent.post(Unit)
            }
        }
    }
}
