/*
 * Scales a view up on gaining focus and back down on losing it, each time with a 100 ms animation
 * pinned at the view's bottom centre.
 */
package ui.adapters;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import kotlin.jvm.internal.Intrinsics;

public final class FocusScaleListener implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            Intrinsics.checkNotNullExpressionValue(view, "view");
            // Grows the view to 110% over 100 ms, pivoting at its horizontal centre and bottom
            // edge.
            Animation scale = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
            // Keeps the enlarged size after the animation ends; without it the view would snap
            // back to its normal size.
            scale.setFillAfter(true);
            scale.setDuration(100L);
            view.startAnimation(scale);
            return;
        }
        Intrinsics.checkNotNullExpressionValue(view, "view");
        // Reverses the focus animation, from 110% back to normal size, with the same pivot and
        // timing.
        Animation scale = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        scale.setFillAfter(true);
        scale.setDuration(100L);
        view.startAnimation(scale);
    }
}
