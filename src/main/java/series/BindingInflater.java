/*
 * Function0 that builds the view binding for its owner, chosen by kind. Activity kinds inflate
 * through the activity's layout inflater, while kind 15 casts the owner to Fragment and uses its
 * inflater. Each call inflates a new binding.
 */
package series;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import binding.ActivityDetailBinding;
import binding.ActivityMainTvBinding;
import binding.ActivityPlayerBinding;
import binding.ActivityTorrentBinding;
import binding.FragmentMainBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Inflates the view binding of its owner, for a lazy binding property. kind: 11 player, 12 torrents,
 * 13 detail, 15 phone main fragment, 16 TV main.
 */
public final class BindingInflater extends Lambda implements Function0 {
    public final Object owner;
    public final int kind;

    public BindingInflater(Object owner, int kind) {
        // Arity 0, matching Function0's argument-free invoke.
        super(0);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 11:
                return ActivityPlayerBinding.inflate(((Activity) owner).getLayoutInflater());
            case 12:
                return ActivityTorrentBinding.inflate(((Activity) owner).getLayoutInflater());
            case 13:
                return ActivityDetailBinding.inflate(((Activity) owner).getLayoutInflater());
            case 15:
                return FragmentMainBinding.inflate(((Fragment) owner).getLayoutInflater());
            default:
                // Kind 16 and every kind without its own case land here, and the owner must then
                // be an Activity.
                return ActivityMainTvBinding.inflate(((Activity) owner).getLayoutInflater());
        }
    }
}
