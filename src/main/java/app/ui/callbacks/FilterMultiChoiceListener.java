/*
 * Toggles one option in one of three comma-separated filter strings when an item in a multi-choice
 * dialog is tapped. The mode picks which string: 0 country, 1 voice, any other value genre, each
 * saved under its own preferences key. Every branch changes the filter object's m string, writes
 * it to MainActivity's preferences, refreshes the filter buttons and then calls loadItems on the
 * fragment, in that order.
 */
package app.ui.callbacks;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import r4.g;
import r4.o_2;

import ru.norlanor.serialtrend.ui.mobile.MainActivity;
import ru.norlanor.serialtrend.ui.mobile.MainActivityFragment;

public final class FilterMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    /**
     * Holder whose m field is the current comma-separated selection; it is replaced in place, so
     * later taps on the same dialog build on the updated value.
     */
    public final o_2 filter;
    /**
     * Option strings indexed by the dialog's which argument; their order must match the dialog
     * items.
     */
    public final List options;
    public final MainActivity activity;
    public final int mode;


    public FilterMultiChoiceListener(o_2 filter, List options, MainActivity activity, int mode) {
        this.mode = mode;
        this.filter = filter;
        this.options = options;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
        MainActivity main = this.activity;
        List options;
        o_2 geo;



        switch (mode) {
            case 0: {
                geo = this.filter;
                options = this.options;
                int INITIAL_STATE = MainActivity.INITIAL_STATE;
                String value;
                // isChecked is never read. Adding or removing depends only on whether the stored
                // string already holds the option as one of its comma-separated entries; removal
                // takes that entry alone and keeps the others joined by single commas.
                List entries = new ArrayList(Arrays.asList(((String) geo.m).split(",")));
                // Example: stored "A,B" and tapped "B" gives entries [A, B], which contains B, so
                // the result is "A". Tapping "C" instead is not found, and since the stored string
                // is non-empty the result is "A,B,C".
                if (entries.contains(options.get(which))) {
                    entries.remove(options.get(which));
                    value = TextUtils.join(",", entries);
                } else if (((CharSequence) geo.m).length() > 0) {
                    StringBuilder builder = new StringBuilder();
                    Object current = geo.m;
                    Object option = options.get(which);
                    builder.append(current);
                    builder.append(",");
                    builder.append(option);
                    value = builder.toString();
                } else {
                    // First pick after an empty selection: the value is just the option, so ""
                    // followed by "C" gives "C".
                    value = (String) options.get(which);
                }

                // Stored back on the shared holder before saving, so the preferences and the
                // in-memory filter hold the same value.
                geo.m = value;
                SharedPreferences preferences = main.preferences;
                // If preferences is null, g.i is called with the field name and then throw null
                // raises a NullPointerException, so the change stays only in memory.
                if (preferences == null) {
                    g.i("preference");
                    throw null;
                }

                SharedPreferences.Editor editor = preferences.edit();
                // The country selection is saved here; the voice and genre branches use
                // "filter_voice" and "filter_genre".
                editor.putString("filter_country", (String) geo.m);
                editor.apply();
                // Buttons are updated before loadItems, so both the labels and the results follow
                // the new value.
                main.updateFilterButtons();
                MainActivityFragment fragment = main.fragment;
                if (fragment == null) {
                    g.i("mFragment");
                    throw null;
                }

                fragment.loadItems();
                return;
            }
            case 1: {
                o_2 voice = this.filter;
                options = this.options;
                int INITIAL_STATE = MainActivity.INITIAL_STATE;
                String value;
                // Same toggle as the country branch, applied to the voice selection.
                List entries = new ArrayList(Arrays.asList(((String) voice.m).split(",")));
                if (entries.contains(options.get(which))) {
                    entries.remove(options.get(which));
                    value = TextUtils.join(",", entries);
                } else if (((CharSequence) voice.m).length() > 0) {
                    StringBuilder builder = new StringBuilder();
                    Object current = voice.m;
                    Object option = options.get(which);
                    builder.append(current);
                    builder.append(",");
                    builder.append(option);
                    value = builder.toString();
                } else {
                    value = (String) options.get(which);
                }

                voice.m = value;
                SharedPreferences prefs = main.preferences;
                if (prefs == null) {
                    g.i("preference");
                    throw null;
                }

                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("filter_voice", (String) voice.m);
                editor.apply();
                main.updateFilterButtons();
                MainActivityFragment fragment = main.fragment;
                if (fragment == null) {
                    g.i("mFragment");
                    throw null;
                }

                fragment.loadItems();
                return;
            }
            default: {
                o_2 genre = this.filter;
                options = this.options;
                int INITIAL_STATE = MainActivity.INITIAL_STATE;
                String value;
                // Same toggle again, for the genre selection. Removing the last entry leaves an
                // empty string: "A" minus "A" gives "".
                List entries = new ArrayList(Arrays.asList(((String) genre.m).split(",")));
                if (entries.contains(options.get(which))) {
                    entries.remove(options.get(which));
                    value = TextUtils.join(",", entries);
                } else if (((CharSequence) genre.m).length() > 0) {
                    StringBuilder builder = new StringBuilder();
                    Object current = genre.m;
                    Object option = options.get(which);
                    builder.append(current);
                    builder.append(",");
                    builder.append(option);
                    value = builder.toString();
                } else {
                    value = (String) options.get(which);
                }

                genre.m = value;
                SharedPreferences prefs = main.preferences;
                if (prefs == null) {
                    g.i("preference");
                    throw null;
                }

                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("filter_genre", (String) genre.m);
                editor.apply();
                main.updateFilterButtons();
                MainActivityFragment fragment = main.fragment;
                if (fragment == null) {
                    g.i("mFragment");
                    throw null;
                }
                fragment.loadItems();
                break;
            }
        }
    }
}
