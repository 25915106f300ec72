/*
 * Menu callbacks for ToolbarActionBar: g never handles an item and always returns false. i reports
 * the menu to the window callback as closed when the toolbar's p() is true, and otherwise as
 * opened if onPreparePanel accepts it.
 */
package compat;

import android.view.MenuItem;
import android.view.Window;

import l.m1_2;

public final class ToolbarMenuCallback implements m1_2, k.j_2 {
    public final ToolbarActionBar owner;

    public ToolbarMenuCallback(ToolbarActionBar owner) {
        this.owner = owner;
    }

    @Override
    public final boolean g(k.l_2 menu, MenuItem item) {
        return false;
    }

    @Override
    public final void i(k.l_2 menu) {
        ToolbarActionBar activity = owner;
        Window.Callback callback = activity.windowCallback;
        if (activity.toolbarWrapper.a.p()) {
            callback.onPanelClosed(108, menu);
        } else if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu);
        }
    }
}
