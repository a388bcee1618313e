package app.auth2

import android.os.CountDownTimer

/**
 * The verify screen's OTP countdown, started when an OTP is sent: the seconds left go to
 * [VerifyMobileViewModel.otpCountDown] each second, and an empty text when the OTP can be sent again.
 */
class ResendCountDownTimer(private val viewModel: VerifyMobileViewModel) : CountDownTimer(60_000L, 1_000L) {
    override fun onTick(millisUntilFinished: Long) {
        viewModel.otpCountDown.accept("${(millisUntilFinished + 999L) / 1_000L}s")
    }

    override fun onFinish() {
        viewModel.otpCountDown.accept("")
    }
}
