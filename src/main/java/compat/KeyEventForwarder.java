/*
 * Implements J.l_2 by passing each key event from b to owner.j and returning its result.
 */
package compat;

import android.view.KeyEvent;

public final class KeyEventForwarder implements J.l_2 {
    public final j_2 owner;

    public KeyEventForwarder(j_2 owner) {
        this.owner = owner;
    }

    @Override
    public final boolean b(KeyEvent event) {
        return owner.j(event);
    }
}
