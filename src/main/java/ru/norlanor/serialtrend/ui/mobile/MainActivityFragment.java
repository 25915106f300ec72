/*
 * Main list screen: loads the series list on a worker thread, shows it in a grid, and keeps four
 * filters (country, genre, minimum rating, voice) in the default shared preferences. loadItems
 * starts a SeriesFetcher that reports to kind 5 of MultiStepLambda, which filter also uses to
 * redisplay the list cached in SeriesCacheHolder. getSelectItems builds each filter's choices from
 * that same cache. prefs is assigned in onCreateView, so the filter accessors work only after the
 * view is created.
 */
package ru.norlanor.serialtrend.ui.mobile;

import semaphore.MultiStepLambda;

import series.BindingInflater;
import app.series.SeriesFetcher;

import android.content.SharedPreferences;
import android.os.Bundle;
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

import cache.SeriesCacheHolder;

import kotlin.LazyKt;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

import ru.norlanor.serialtrend.R;
import ru.norlanor.serialtrend.models.Series;

import worker.WorkerThread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

public final class MainActivityFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public SharedPreferences prefs;
    public final Lazy binding = LazyKt.lazy(new BindingInflater(this, 15));

    /**
     * An empty string, also the default, means no country filter; the other getters follow the
     * same rule for their keys.
     */
    public final String getSelectedCountry() {
        return prefs.getString("filter_country", "");
    }

    public final void setSelectedCountry(String value) {
        saveFilter("filter_country", value);
    }

    public final String getSelectedGenre() {
        return prefs.getString("filter_genre", "");
    }

    public final void setSelectedGenre(String value) {
        saveFilter("filter_genre", value);
    }

    /**
     * Holds a minimum rating as a whole number, as listed by getSelectItems.
     */
    public final String getSelectedPEGI() {
        return prefs.getString("filter_r", "");
    }

    public final void setSelectedPEGI(String value) {
        saveFilter("filter_r", value);
    }

    public final String getSelectedVoice() {
        return prefs.getString("filter_voice", "");
    }

    public final void setSelectedVoice(String value) {
        saveFilter("filter_voice", value);
    }

    /**
     * The "any" entry of a filter's choices is saved as "", which turns the filter off.
     */
    private void saveFilter(String key, String value) {
        prefs.edit().putString(key, value.equals(getString(R.string.filter_any)) ? "" : value).apply();
    }

    /**
     * The choices of one filter, from the loaded list, led by the "any" entry: countries split at
     * commas, capitalised genres (as kind 5 of MultiStepLambda compares them), the whole numbers
     * under the ratings as minimum ratings (highest first), and the voices.
     */
    public final List<String> getSelectItems(String key) {
        // Sorted and free of duplicates, so a country shared by many series is listed once.
        TreeSet<String> choices = new TreeSet<>();
        TreeSet<Integer> ratings = new TreeSet<>(Collections.reverseOrder());
        for (Object item : SeriesCacheHolder.instance.series) {
            Series series = (Series) item;
            switch (key) {
                case "filter_country":
                    // "USA, France" yields "USA" and "France" after trimming.
                    for (String country : series.getCountry().split(",")) {
                        choices.add(country.trim());
                    }
                    break;
                case "filter_genre":
                    for (String genre : series.getGenres()) {
                        String trimmed = genre.trim();
                        // Example: " drama" becomes "Drama"; an empty name stays empty instead of
                        // failing on substring.
                        choices.add(trimmed.isEmpty() ? trimmed : trimmed.substring(0, 1).toUpperCase(Locale.ROOT) + trimmed.substring(1));
                    }
                    break;
                case "filter_r":
                    // Ratings of 7.8 and 7.2 both give the single choice 7.
                    ratings.add((int) Math.floor(series.getRatingKp()));
                    break;
                // Any key other than the three above is treated as the voice filter.
                default:
                    for (Series.TorrentData torrent : series.getTorrents()) {
                        // A torrent without a voice list adds a fixed label instead.
                        if (torrent.getVoice() == null) {
                            choices.add("Оригинальный");
                        } else {
                            choices.addAll(torrent.getVoice());
                        }
                    }
            }
        }
        // Only one of the two sets is filled for a given key, so the result is e.g. [any, 8, 7, 6]
        // for ratings or [any, Comedy, Drama] for genres.
        List<String> items = new ArrayList<>();
        items.add(getString(R.string.filter_any));
        for (Integer rating : ratings) {
            items.add(String.valueOf(rating));
        }
        items.addAll(choices);
        return items;
    }

    /**
     * The saved value as a choice: the "any" entry when no filter is set.
     */
    public final String getSelectItem(String value) {
        // Blank and null values, as stored for no filter, map to the "any" label so the selector
        // can show it.
        return value == null || value.trim().isEmpty() ? getString(R.string.filter_any) : value;
    }

    /**
     * Shows the loaded list again through the current filters.
     */
    public final void filter() {
        new MultiStepLambda(this, 5).invoke(SeriesCacheHolder.instance.series);
    }

    @Override
    public final void onRefresh() {
        loadItems();
    }

    public final FragmentMainBinding getBinding() {
        return (FragmentMainBinding) binding.getValue();
    }

    /**
     * Hides the error view first, so a retry does not keep showing an old error while loading.
     */
    public final void loadItems() {
        getBinding().errorView.setVisibility(View.GONE);
        MultiStepLambda multiStepLambda = new MultiStepLambda(this, 5);
        try {
            SeriesFetcher fetcher = new SeriesFetcher(multiStepLambda);
            WorkerThread thread = new WorkerThread(1, fetcher);
            thread.start();
        } catch (Exception e) {
            // No result will arrive after a swallowed start failure; otherwise kind 5 of
            // MultiStepLambda hides these when the result arrives.
            getBinding().progressView.setVisibility(View.GONE);
            getBinding().swipeRefresh.setRefreshing(false);
        }
    }

    public final void showLoading() {
        getBinding().progressView.setVisibility(View.VISIBLE);
        getBinding().emptyView.setVisibility(View.GONE);
        getBinding().errorView.setVisibility(View.GONE);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        Intrinsics.checkNotNullExpressionValue(preferences, "getDefaultSharedPreferences(requireContext())");
        prefs = preferences;
        Button button = getBinding().actionButton;
        // Clicks go to ClickHandler kind 4, and the button is made focusable so focus changes
        // reach ButtonFocusListener.
        button.setOnClickListener(new ClickHandler(this, 4));
        button.setFocusable(true);
        button.setOnFocusChangeListener(new ButtonFocusListener(button, this));
        RecyclerView recyclerView = getBinding().recyclerView;
        DisplayMetrics displayMetrics = requireContext().getResources().getDisplayMetrics();
        // one column per 175 dp of screen width
        int columns = (int) (displayMetrics.widthPixels / displayMetrics.density / 175);
        // Example: 1080 px at density 2.625 is about 411 dp, giving 2 columns; a width from 175 to
        // under 350 dp gives 1, raised to 2; below 175 dp it stays 0.
        if (columns == 1) {
            columns = 2;
        }
        // The grid always has one more column than computed, so 2 becomes 3 and 0 becomes 1.
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), columns + 1));
        // showLoading shows progress and hides the empty and error views until the list arrives.
        showLoading();
        // Loading starts here, after prefs is set, so the list is fetched again each time the view
        // is recreated.
        loadItems();
        SwipeRefreshLayout swipeRefreshLayout = getBinding().swipeRefresh;
        // The fragment itself implements OnRefreshListener, so swipes are delivered to it.
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, android.R.color.holo_red_dark, android.R.color.holo_green_dark, android.R.color.holo_blue_dark);
        // The binding's root is returned as the fragment's view.
        RelativeLayout root = getBinding().root;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }
}
