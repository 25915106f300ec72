/*
 * Handles a choice in a dialog in one of two ways, chosen by mode, with owner and payload cast to
 * match. Mode 0 saves the picked rating and reloads the main list. Any other mode copies the
 * disabled flag and overrides of a TrackSelectionView into the player's parameters.
 */
package app.ui.callbacks;

import A0.k_2;

import D0.o_2;

import X0.j_2;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.media3.ui.TrackSelectionView;

import h0.Y_2;
import h0.h0_2;
import h0.i0_2;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import o0.z_2;

import r4.g;

import ru.norlanor.serialtrend.ui.mobile.MainActivity;
import ru.norlanor.serialtrend.ui.mobile.MainActivityFragment;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch, and so what owner and payload must be; a mismatched pair fails with
     * ClassCastException in onClick.
     */
    public final int mode;
    public final Object owner;
    public final Object payload;

    public DialogClickListener(Object owner, int mode, Object payload) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {

            case 0: {
                MainActivity activity = (MainActivity) owner;
                List rating = (List) payload;
                int INITIAL_STATE = MainActivity.INITIAL_STATE;
                g.e(activity, "this$0");
                g.e(rating, "$rating");
                SharedPreferences preferences = activity.preferences;
                if (preferences == null) {
                    g.i("preference");
                    throw null;
                }
                SharedPreferences.Editor editor = preferences.edit();
                // which is the index of the tapped item, so the rating list must be in the same
                // order as the dialog's items; for example, which 2 stores rating.get(2) under
                // "filter_r".
                editor.putString("filter_r", (String) rating.get(which));
                editor.apply();
                // apply updates the in-memory preferences at once, so the filter buttons and
                // loadItems already see the new rating even though the disk write is asynchronous.
                activity.updateFilterButtons();
                MainActivityFragment fragment = activity.fragment;
                if (fragment == null) {
                    g.i("mFragment");
                    throw null;
                } else {
                    fragment.loadItems();
                    return;
                }
            }

            default: {
                j_2 trackSelector = (j_2) owner;
                TrackSelectionView view = (TrackSelectionView) payload;
                o_2 mappedTrackInfo = (o_2) trackSelector.o;
                boolean isDisabled = view.getIsDisabled();
                Map<h0_2, i0_2> overrides = view.getOverrides();
                J0.e_2 basePlayer = (J0.e_2) ((Y_2) mappedTrackInfo.n);
                // Parameters are rebuilt only when h(29) returns true; otherwise the dialog's
                // choices are not applied.
                if (basePlayer.h(29)) {
                    z_2 player = (z_2) basePlayer;

                    k_2 parameters = player.F();
                    // The builder is seeded with the player's current parameters from F() before
                    // it is changed.
                    A0.j_2 builder = new A0.j_2(parameters);
                    builder.e(2, isDisabled);
                    builder.a(2);
                    Iterator<i0_2> iterator = overrides.values().iterator();

                    while (iterator.hasNext()) {
                        i0_2 trackSelectionOverride = iterator.next();
                        // Each override from the view is stored in builder.y, keyed by its m
                        // field.
                        builder.y.put(trackSelectionOverride.m, trackSelectionOverride);
                    }
                    // The new parameters built from the builder are handed to the player through
                    // R.
                    player.R(new k_2(builder));
                    return;
                }
                return;
            }
        }
    }
}
