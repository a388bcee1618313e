/*
 * Pulses the binding's animatedView by chaining two scale animations. startPulse builds a grow
 * animation from 0.8 to 1.1 scale and a shrink animation from 1.1 back to 0.8, each lasting 500 ms
 * and pivoted on the view's centre. When one animation ends, its listener sets the other onto
 * animatedView and starts it, so the two alternate with no end condition in this code. The two
 * listener classes have identical bodies and differ only in the animation they are given.
 */
package app.viewholder

import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import app.base.BaseKoinViewHolder
import app.ui.binding.ScaleAnimBinding

class ScaleAnimViewHolder
constructor(
    val binding: ScaleAnimBinding
) : BaseKoinViewHolder(binding) {

    companion object {
        const val VIEW_TYPE = 0
    }

    class ShrinkThenGrowListener constructor(
        val binding: ScaleAnimBinding,
        val nextAnimation: ScaleAnimation
    ) : Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation) {
        }

        override fun onAnimationRepeat(animation: Animation) {
        }

        override fun onAnimationEnd(animation: Animation) {
            binding.animatedView.animation = nextAnimation
            nextAnimation.start()
        }
    }

    class GrowThenShrinkListener constructor(
        val binding: ScaleAnimBinding,
        val nextAnimation: ScaleAnimation
    ) : Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation) {
        }

        override fun onAnimationRepeat(animation: Animation) {
        }

        override fun onAnimationEnd(animation: Animation) {
            binding.animatedView.animation = nextAnimation
            nextAnimation.start()
        }
    }

    fun startPulse()
    {
        val growAnimation = ScaleAnimation(
            0.8f,
            1.1f,
            0.8f,
            1.1f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        growAnimation.setDuration(500)

        val shrinkAnimation = ScaleAnimation(
            1.1f,
            0.8f,
            1.1f,
            0.8f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        shrinkAnimation.setDuration(500)
        val binding: ScaleAnimBinding = binding
        binding.animatedView.animation = growAnimation
        // The listeners are set right after start, yet the first end event still arrives because
        // it comes on a later frame.
        growAnimation.start()
        growAnimation.setAnimationListener(ShrinkThenGrowListener(binding, shrinkAnimation))
        shrinkAnimation.setAnimationListener(GrowThenShrinkListener(binding, growAnimation))
    }

}
