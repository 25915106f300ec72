/*
 * Content frame for a panel that passes key events and outside touches to its owner. Key events go
 * to owner.u first and reach normal dispatch only if that returns false. A touch down outside the
 * frame calls owner.s with owner.A(0) and is consumed.
 */
package compat;

import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

public final class DispatchingFrameLayout extends ContentFrameLayout {
    public final C_2 owner;


    public DispatchingFrameLayout(C_2 owner, j.d context) {
        super(context, (AttributeSet) null);
        this.owner = owner;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        return this.owner.u(event) || super.dispatchKeyEvent(event);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == 0) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // a touch down outside the panel bounds closes the panel
            if (x < -5 || y < -5 || x > this.getWidth() + 5 || y > this.getHeight() + 5) {
                C_2 owner = this.owner;
                owner.s(owner.A(0), true);
                return true;
            }
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    public final void setBackgroundResource(int resId) {
        this.setBackgroundDrawable(e3.b_2.o(this.getContext(), resId));
    }
}
