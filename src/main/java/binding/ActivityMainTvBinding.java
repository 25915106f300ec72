/*
 * Inflates activity_main_tv with no parent and resolves its grid and empty view by id once, in the
 * constructor; root stays detached until its owner attaches it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.leanback.widget.VerticalGridView;

import ru.norlanor.serialtrend.R;

/**
 * Views of layout activity_main_tv: the TV series grid.
 */
public final class ActivityMainTvBinding {
    public final View root;
    public final VerticalGridView grid;
    public final View emptyView;

    private ActivityMainTvBinding(View root) {
        this.root = root;
        grid = root.findViewById(R.id.grid);
        emptyView = root.findViewById(R.id.empty_view);
    }

    public static ActivityMainTvBinding inflate(LayoutInflater inflater) {
        return new ActivityMainTvBinding(inflater.inflate(R.layout.activity_main_tv, null, false));
    }
}
