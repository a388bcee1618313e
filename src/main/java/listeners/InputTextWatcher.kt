package listeners

import android.text.Editable
import android.text.TextWatcher
import app.ui.binding.BetFormBinding

/** Enables buying and checking the order only while the bet text box holds some text. */
class InputTextWatcher(private val binding: BetFormBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val hasText = !s.isNullOrBlank()
        binding.buyButton.isEnabled = hasText
        binding.checkOrderImageView.isEnabled = hasText
    }
}
