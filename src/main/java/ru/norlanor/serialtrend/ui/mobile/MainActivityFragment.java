package ru.norlanor.serialtrend.ui.mobile;

import semaphore.MultiStepLambda;

import series.BindingInflater;
import app.series.SeriesFetcher;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ui.ClickHandler;
import app.ui.callbacks.ButtonFocusListener;

import binding.FragmentMainBinding;

import data.Repository;
import data.RepositoryHolder;

import lazy.Lazies;

import core.Lazy;

import refresh.RefreshListener;

import checks.Intrinsics;

import worker.WorkerThread;

public final class MainActivityFragment extends Fragment implements RefreshListener {
    public SharedPreferences prefs;
    public final Object binding = Lazies.lazy(new BindingInflater(this, 15));

    /**
     * The binding is inflated on the first call and the same instance is returned afterwards.
     */
    public final FragmentMainBinding getBinding() {
        return (FragmentMainBinding) ((Lazy) binding).getValue();
    }

    public final void loadItems() {
        // The value 8 is View.GONE and 0 is View.VISIBLE.
        getBinding().errorView.setVisibility(8);
        Repository repository = RepositoryHolder.instance;
        MultiStepLambda multiStepLambda = new MultiStepLambda(this, 5);
        try {
            SeriesFetcher fetcher = new SeriesFetcher(multiStepLambda);
            WorkerThread thread = new WorkerThread(1, fetcher);
            thread.start();
        } catch (Exception e) {
        }
        // These lines run as soon as the worker thread is started, before any fetch result
        // arrives, and also after a swallowed start failure.
        getBinding().progressView.setVisibility(8);
        getBinding().swipeRefresh.setRefreshing(false);
    }

    public final void showLoading() {
        getBinding().progressView.setVisibility(0);
        getBinding().emptyView.setVisibility(8);
        getBinding().errorView.setVisibility(8);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        Intrinsics.checkNotNullExpressionValue(preferences, "getDefaultSharedPreferences(requireContext())");
        // prefs is only assigned here, so it is null before onCreateView runs.
        prefs = preferences;
        Button button = getBinding().actionButton;
        button.setOnClickListener(new ClickHandler(this, 4));
        button.setFocusable(true);
        button.setOnFocusChangeListener(new ButtonFocusListener(button, this));
        RecyclerView recyclerView = getBinding().recyclerView;
        // requireContext throws IllegalStateException when the fragment is not attached; the
        // returned value is discarded.
        requireContext();
        DisplayMetrics displayMetrics = requireContext().getResources().getDisplayMetrics();
        // one column per 175 dp of screen width
        int columns = (int) (((float) displayMetrics.widthPixels) / displayMetrics.density / 175);
        // A width of 1 column is raised to 2, but 0 stays 0. Example: 1080 px at density 3.0 is
        // 360 dp, which gives 2 columns and 3 spans; 320 dp gives 1, then 2, then 3 spans; below
        // 175 dp the result is 1 span.
        if (columns == 1) {
            columns = 2;
        }
        // The span count is always one more than the computed column count.
        recyclerView.setLayoutManager(new GridLayoutManager(columns + 1));
        // showLoading shows progress and hides the empty and error views; loadItems then hides
        // progress again.
        showLoading();
        loadItems();
        SwipeRefreshLayout swipeRefreshLayout = getBinding().swipeRefresh;
        // The fragment itself implements RefreshListener, so swipes are delivered to it.
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(2131099697, android.R.color.holo_red_dark, android.R.color.holo_green_dark, android.R.color.holo_blue_dark);
        RelativeLayout relativeLayout = getBinding().root;
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.root");
        return relativeLayout;
    }
}
