/*
 * Inflates main_mobile, whose root is a DrawerLayout, and gathers the toolbar and the drawer's
 * filter buttons. The buttons are looked up inside the view with id main and held by the nested
 * FilterPanel, so their ids are searched only below that view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import ru.norlanor.serialtrend.R;

/**
 * Views of layout main_mobile: the phone main screen with its filter drawer.
 */
public final class MainMobileBinding {
    public final DrawerLayout root;
    public final DrawerLayout drawerLayout;
    public final Toolbar toolbar;
    public final FilterPanel main;

    /** The filter buttons of the drawer. */
    public static final class FilterPanel {
        public final Button filterButtonCountry;
        public final Button filterButtonGenre;
        public final Button filterButtonR;
        public final Button filterButtonVoice;
        public final Button filterButtonOther;

        FilterPanel(View panel) {
            filterButtonCountry = panel.findViewById(R.id.filter_button_country);
            filterButtonGenre = panel.findViewById(R.id.filter_button_genre);
            filterButtonR = panel.findViewById(R.id.filter_button_r);
            filterButtonVoice = panel.findViewById(R.id.filter_button_voice);
            filterButtonOther = panel.findViewById(R.id.filter_button_other);
        }
    }

    private MainMobileBinding(DrawerLayout root) {
        this.root = root;
        // root and drawerLayout are the same DrawerLayout object.
        this.drawerLayout = root;
        this.toolbar = root.findViewById(R.id.toolbar);
        // If no view has id main, FilterPanel receives null and its first lookup throws
        // NullPointerException.
        this.main = new FilterPanel(root.findViewById(R.id.main));
    }

    public static MainMobileBinding inflate(LayoutInflater inflater) {
        // The cast fails unless main_mobile's root element is a DrawerLayout.
        return new MainMobileBinding((DrawerLayout) inflater.inflate(R.layout.main_mobile, null, false));
    }
}
