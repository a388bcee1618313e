package app.auth2

import android.os.CountDownTimer

/**
 * The register screen's OTP countdown, started when an OTP is sent: the seconds left go to
 * [RegisterViewModel.otpCountDown] each second, and an empty text when the OTP can be sent again.
 */
class BetCountDownTimer(private val viewModel: RegisterViewModel) : CountDownTimer(60_000L, 1_000L) {
    override fun onTick(millisUntilFinished: Long) {
        viewModel.otpCountDown.accept("${(millisUntilFinished + 999L) / 1_000L}s")
    }

    override fun onFinish() {
        viewModel.otpCountDown.accept("")
    }
}
