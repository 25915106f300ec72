/*
 * Detail screen for one series: onCreate reads the id from the launching intent, starts a worker
 * thread whose SeriesFetcher reports to a DetailCallback, and finishes when there are no extras or
 * the thread cannot start.
 */
package ru.norlanor.serialtrend.ui.mobile;

import series.BindingInflater;
import app.series.SeriesFetcher;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.FocusChangeHandler;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import binding.ActivityDetailBinding;

import detail.DetailCallback;

import worker.WorkerThread;

public final class DetailActivity extends AppCompatActivity {

    public static final int INIT_MARKER = 0;
    /**
     * The view binding is inflated on the first getBinding call.
     */
    public final Lazy binding = LazyKt.lazy(new BindingInflater(this, 13));
    public final FocusChangeHandler actionListener = new FocusChangeHandler(this, 3);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The enter transition waits until startPostponedEnterTransition is called.
        postponeEnterTransition();
        Bundle extras = getIntent().getExtras();
        Unit result;
        if (extras == null) {
            result = null;
        } else {
            // Bundle.getInt gives 0 when the extras lack "id".
            final int serialId = extras.getInt("id");
            DetailCallback callback = new DetailCallback(this, serialId, 1);
            try {
                SeriesFetcher fetcher = new SeriesFetcher(callback);
                WorkerThread thread = new WorkerThread(1, fetcher);
                thread.start();
            } catch (Exception e) {
                finish();
            }
            result = Unit.INSTANCE;
        }
        // Null only when the intent carried no extras.
        if (result == null) {
            finish();
        }
    }

    public final ActivityDetailBinding getBinding() {
        return (ActivityDetailBinding) binding.getValue();
    }
}
