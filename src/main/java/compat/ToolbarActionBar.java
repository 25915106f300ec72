/*
 * Implements the r2.f_2 action bar contract on a Toolbar held through a p1_2 wrapper, whose fields
 * a, b, h and g_2 it reads and writes directly. Titles go to the wrapper, and to the toolbar when
 * bit 8 of b is set. Menu and key calls are forwarded to the Toolbar and its ActionMenuView.
 * menuUpdateRunnable is handed to J.B_2.m by p and removed from the toolbar's callbacks by s.
 */
package compat;

import J.T;

import android.content.Context;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.Window;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.WeakHashMap;

import l.k1_2;
import l.p1_2;

public final class ToolbarActionBar extends r2.f_2 {
    public final p1_2 toolbarWrapper;
    public final Window.Callback windowCallback;
    public final ToolbarMenuCallback menuCallback;
    public boolean isTitleSet;
    /**
     * Guards ensureMenu so the toolbar and its menu view receive their callbacks only once.
     */
    public boolean isMenuCreated;
    public final ArrayList menuListeners = new ArrayList();
    public final B0.p_2 menuUpdateRunnable = new B0.p_2(this, 12);
    public boolean isMenuInvalidated;

    public ToolbarActionBar(Toolbar toolbar, CharSequence title, x_2 windowCallback) {
        ToolbarMenuCallback item = new ToolbarMenuCallback(this);
        this.toolbarWrapper = new p1_2(toolbar, false);
        // Calling getClass on a null reference throws NullPointerException, so a null callback
        // fails here before it is stored.
        windowCallback.getClass(); // null check
        Window.Callback nc = windowCallback;
        this.windowCallback = nc;
        this.toolbarWrapper.k = nc;
        toolbar.setOnMenuItemClickListener(item);
        // The title is applied only when g_2 is false, and is shown on the Toolbar only when bit 8
        // of the wrapper's b flags is set; B repeats these steps for later titles.
        if (!this.toolbarWrapper.g_2) {
            this.toolbarWrapper.h = title;
            if ((this.toolbarWrapper.b & 8) != 0) {
                Toolbar toolbarView = this.toolbarWrapper.a;
                toolbarView.setTitle(title);
                if (this.toolbarWrapper.g_2) {
                    T.r(toolbarView.getRootView(), title);
                }
            }
        }

        // A second ToolbarMenuCallback, separate from the item-click listener set above, is kept
        // in menuCallback.
        this.menuCallback = new ToolbarMenuCallback(this);
    }

    @Override
    public final void A(boolean z) {
    }

    @Override
    public final void B(CharSequence charSequence) {
        p1_2 wrapper = this.toolbarWrapper;
        if (!wrapper.g_2) {
            Toolbar toolbar = wrapper.a;
            wrapper.h = charSequence;
            if ((wrapper.b & 8) != 0) {
                toolbar.setTitle(charSequence);
                if (wrapper.g_2) {
                    T.r(toolbar.getRootView(), charSequence);
                }
            }
        }
    }

    /**
     * On its first run, installs E2.c_2 and a ToolbarMenuCallback on the Toolbar, and also on its
     * ActionMenuView if one exists yet. Later calls only return the Toolbar's menu.
     */
    public final Menu ensureMenu() {
        if (!this.isMenuCreated) {
            E2.c_2 c = new E2.c_2(this, 3);
            ToolbarMenuCallback item = new ToolbarMenuCallback(this);
            Toolbar toolbar = this.toolbarWrapper.a;
            toolbar.c0 = c;
            toolbar.d0 = item;
            ActionMenuView actionMenuView = toolbar.m;
            if (actionMenuView != null) {
                actionMenuView.G = c;
                actionMenuView.H = item;
            }

            this.isMenuCreated = true;
        }

        return this.toolbarWrapper.a.getMenu();
    }

    /**
     * Returns true only when the toolbar has an ActionMenuView whose presenter F exists and whose
     * e() returns true; otherwise returns false.
     */
    @Override
    public final boolean d() {
        ActionMenuView menuView = this.toolbarWrapper.a.m;
        boolean hidden = false;
        if (menuView != null) {
            l.j_2 popupPresenter = menuView.F;
            if (popupPresenter != null && popupPresenter.e()) {
                hidden = true;
            }
        }

        return hidden;
    }

    /**
     * If the toolbar's b0 holds an expanded item n, collapses that action view and returns true;
     * with no b0 or no item, returns false.
     */
    @Override
    public final boolean e() {
        k1_2 expandedMenu = this.toolbarWrapper.a.b0;
        k.n_2 menuItem;
        if (expandedMenu != null) {
            menuItem = expandedMenu.n;
            if (expandedMenu == null) {
                menuItem = null;
            }
        } else {
            menuItem = null;
        }
        if (menuItem != null) {
            menuItem.collapseActionView();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void g(boolean refreshMenu) {
        if (refreshMenu != this.isMenuInvalidated) {
            this.isMenuInvalidated = refreshMenu;
            ArrayList listeners = this.menuListeners;
            if (listeners.size() > 0) {
                throw B.g.l(0, listeners);
            }
        }
    }

    @Override
    public final int j() {
        return this.toolbarWrapper.b;
    }

    @Override
    public final Context k() {
        return this.toolbarWrapper.a.getContext();
    }

    /**
     * Removes any pending menuUpdateRunnable from the toolbar first, then hands it to J.B_2.m; the
     * result is always true.
     */
    @Override
    public final boolean p() {
        p1_2 wrapper = this.toolbarWrapper;
        Toolbar toolbar = wrapper.a;
        B0.p_2 tr = this.menuUpdateRunnable;
        toolbar.removeCallbacks(tr);
        Toolbar toolbar2 = wrapper.a;
        WeakHashMap weakHashMap = T.a;
        J.B_2.m(toolbar2, tr);
        return true;
    }

    @Override
    public final void r() {
    }

    /**
     * Cancels a pending menuUpdateRunnable on the toolbar.
     */
    @Override
    public final void s() {
        this.toolbarWrapper.a.removeCallbacks(this.menuUpdateRunnable);
    }

    @Override
    public final boolean t(int keyCode, KeyEvent event) {
        Menu menu = this.ensureMenu();
        if (menu != null) {
            // Keyboard type 1 is KeyCharacterMap.NUMERIC, so qwerty mode is on for every keyboard
            // except a numeric one; with a full keyboard, shortcuts match by letter.
            int keyboardType = KeyCharacterMap.load(event.getDeviceId()).getKeyboardType();
            boolean qwerty;
            if (1 != keyboardType) {
                qwerty = true;
            } else {
                qwerty = false;
            }
            menu.setQwertyMode(qwerty);
            return menu.performShortcut(keyCode, event, 0);
        } else {
            return false;
        }
    }

    @Override
    public final boolean u(KeyEvent event) {
        // Action 1 is ACTION_UP, so v runs once per key release, and the event is reported as
        // handled in every case.
        if (event.getAction() == 1) {
            this.v();
        }

        return true;
    }

    @Override
    public final boolean v() {
        return this.toolbarWrapper.a.v();
    }

    @Override
    public final void z(boolean z) {
    }
}
