/*
 * Inflates fragment_main and finds the phone grid's views: the swipe-refresh wrapper, the list,
 * progress, empty and error views, and an action button. Unlike the activity bindings, root is
 * typed as RelativeLayout, so inflate casts the inflated view before the constructor runs its
 * lookups.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ru.norlanor.serialtrend.R;

/**
 * Views of layout fragment_main: the phone series grid.
 */
public final class FragmentMainBinding {
    public final RelativeLayout root;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final ProgressBar progressView;
    public final View emptyView;
    public final View errorView;
    public final Button actionButton;

    private FragmentMainBinding(RelativeLayout root) {
        this.root = root;
        swipeRefresh = root.findViewById(R.id.swipe_refresh);
        recyclerView = root.findViewById(R.id.recycler_view);
        progressView = root.findViewById(R.id.progress_view);
        emptyView = root.findViewById(R.id.empty_view);
        errorView = root.findViewById(R.id.error_view);
        actionButton = root.findViewById(R.id.action_button);
    }

    public static FragmentMainBinding inflate(LayoutInflater inflater) {
        // The cast throws ClassCastException unless the root element of fragment_main is a
        // RelativeLayout or a subclass of it.
        return new FragmentMainBinding((RelativeLayout) inflater.inflate(R.layout.fragment_main, null, false));
    }
}
