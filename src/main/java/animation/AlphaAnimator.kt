/*
 * Builds one fade-in animator that takes a view's alpha from the given start value to fully opaque
 * over 300 ms.
 */
package animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class AlphaAnimator(val alpha: Float = 0f) : AnimatorFactory {

    override fun createAnimators(view: View): Array<Animator> {
        // The "alpha" name makes ObjectAnimator call the view's setAlpha on each frame.
        val animator = ObjectAnimator.ofFloat(view, "alpha", alpha, 1f)
        animator.duration = 300L
        animator.interpolator = LinearInterpolator()
        return arrayOf(animator)
    }
}
