/*
 * Finishes an animation when its Animator ends: it pins the animation state's fraction to 1 and
 * then hands the host and the view to AnimationUtil.finishAnimation.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final AnimationHost $animation;
    public final View $view;

    public AnimationEndListener(AnimationHost pathDataMorphAnimation, View view) {
        this.$animation = pathDataMorphAnimation;
        this.$view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Set before the finish call, so finishAnimation runs with the state at its end fraction.
        this.$animation.state.setFraction(1.0f);
        AnimationUtil.finishAnimation(this.$animation, this.$view);
    }
}
