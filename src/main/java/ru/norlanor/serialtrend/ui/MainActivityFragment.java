/*
 * Builds a pull-to-refresh grid screen. When its view is created, it wires a focusable button,
 * gives the recycler view a grid layout, shows the loading state and issues a repository request.
 * It also registers itself as the swipe refresh listener. showLoading and loadItems switch the
 * progress, content and error views, and loadItems also stops the refresh spinner.
 */
package ru.norlanor.serialtrend.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.r_2;
import androidx.lifecycle.i0_2;
import androidx.lifecycle.j0_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import refresh.OnRefreshListener;

import data.Loader;
import data.Repository;

import callbacks.ErrorCallback;

import util.Lazies;

import core.Lazy;

import checks.Checks;

import listeners.ClickListener;

import views.FocusListener;

import layout.SpanCounter;

import databinding.MainBinding;

public final class MainActivityFragment extends r_2 implements OnRefreshListener {
    public static final int INITIAL_VALUE = 0;
    public final Lazy binding$delegate = Lazies.lazy(new j0_2(13, this));

    public final MainBinding getBinding() {
        return (MainBinding) this.binding$delegate.getValue();
    }

    public final void showLoading() {
        // 0 is View.VISIBLE and 8 is View.GONE, so the progress view is the only one of the three
        // left shown.
        getBinding().progressView.setVisibility(0);
        getBinding().contentView.setVisibility(8);
        getBinding().errorView.setVisibility(8);
    }

    /**
     * Hides the error view and issues the request. As soon as execute returns, it hides the
     * progress view and clears the refreshing state, without waiting inside this method for any
     * result.
     */
    public final void loadItems() {
        getBinding().errorView.setVisibility(8);
        Loader loader = Repository.loader;
        Repository.execute(new ErrorCallback(7, this), i0_2.w);
        getBinding().progressView.setVisibility(8);
        getBinding().swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public final View s(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Checks.checkParameter(layoutInflater, "inflater");
        View button = getBinding().button;
        button.setOnClickListener(new ClickListener(6, this));
        button.setFocusable(true);
        button.setOnFocusChangeListener(new FocusListener(button, 1, this));
        RecyclerView recyclerView = getBinding().recyclerView;
        C();
        // The column count is one more than SpanCounter's result: if it returns 2, the grid has 3
        // columns.
        recyclerView.setLayoutManager(new GridLayoutManager(SpanCounter.spanCount(i()) + 1));
        // showLoading runs before loadItems, which then hides the progress view again once execute
        // returns.
        showLoading();
        loadItems();
        SwipeRefreshLayout swipeRefreshLayout = getBinding().swipeRefreshLayout;
        swipeRefreshLayout.setOnRefreshListener(this);
        // The first spinner color comes from the app's resources and the other three from the
        // platform.
        swipeRefreshLayout.setColorSchemeResources(ru.norlanor.serialtrend.R.color.colorAccent, android.R.color.holo_red_dark, android.R.color.holo_green_dark, android.R.color.holo_blue_dark);
        RelativeLayout relativeLayout = getBinding().root;
        // The root view is checked before it is returned as this fragment's view.
        Checks.checkExpression(relativeLayout, "binding.root");
        return relativeLayout;
    }
}
