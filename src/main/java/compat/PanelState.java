/*
 * Plain mutable holder with no behavior: public fields for one panel's views, decor frame, menu
 * and presenter, saved action-view state, layout values and status flags.
 */
package compat;

import android.os.Bundle;
import android.view.View;

public final class PanelState {
    public int background;
    public int gravity;
    public View shownView;
    public View contentView;
    public j.d context;
    public DispatchingFrameLayout decorFrame;
    public k.l_2 menu;
    public k.h_2 actionMenuPresenter;
    public Bundle frozenActionViewState;
    public boolean isPrepared;
    public boolean refreshDecorView;
    public boolean refreshMenuContent;
    public boolean isHandled;
    public boolean isOpen;
    public int windowAnimations;
    public int featureId;

}
