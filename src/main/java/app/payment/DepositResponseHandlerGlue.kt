package app.payment

// Library glue: the update lambda of the Lottie pull-to-refresh animator (an AnimatorUpdateListener
// over the swipe layout), which the first commit merged into DepositResponseHandler as its kinds
// other than 0. No caller builds the handler with another kind. Kept as it was.

import android.content.Context
import com.evneren.my4d.common.view.LottieAnimatorSwipeRefreshLayout

private fun lottieAnimationUpdateGlue(owner: Any, argument: Any, o: Any?): Any? {
                return LottieAnimatorSwipeRefreshLayout.onAnimationUpdate(owner as LottieAnimatorSwipeRefreshLayout, argument as Context, o as Float?)
}
