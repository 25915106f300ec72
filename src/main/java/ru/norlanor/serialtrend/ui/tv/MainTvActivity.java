/*
 * TV start screen: onCreate shows the inflated layout and starts a SeriesFetcher on a worker
 * thread that reports to kind 6 of MultiStepLambda, and onBackPressed asks for a second back press
 * before closing.
 */
package ru.norlanor.serialtrend.ui.tv;

import semaphore.MultiStepLambda;

import series.BindingInflater;
import app.series.SeriesFetcher;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import binding.ActivityMainTvBinding;

import ru.norlanor.serialtrend.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import tasks.DelayedTask;

import worker.WorkerThread;

public final class MainTvActivity extends AppCompatActivity {

    public static final int INIT_MARKER = 0;
    public final Lazy binding = LazyKt.lazy(new BindingInflater(this, 16));
    /**
     * Set by the first back press; while it is set, the next press finishes the activity.
     */
    public boolean backPressedOnce;
    /** Columns that fit the screen, at least 2; the grid shows one more. */
    public int numColumns;
    public int exitCountdown = 5;

    @Override
    public final void onBackPressed() {
        if (backPressedOnce) {
            finish();
        } else {
            Toast.makeText(this, getString(R.string.press_back_to_exit), Toast.LENGTH_SHORT).show();
        }
        backPressedOnce = true;
        // Each press also posts DelayedTask kind 14 to the main looper to run 2000 ms later.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(this, 14), 2000L);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only checks that the default preferences exist; the value itself is not kept.
        Intrinsics.checkNotNullExpressionValue(PreferenceManager.getDefaultSharedPreferences(this), "getDefaultSharedPreferences(this)");
        // The binding is inflated here on first access, and its root becomes the content view.
        setContentView(((ActivityMainTvBinding) binding.getValue()).root);
        MultiStepLambda multiStepLambda = new MultiStepLambda(this, 6);
        try {
            SeriesFetcher fetcher = new SeriesFetcher(multiStepLambda);
            WorkerThread thread = new WorkerThread(1, fetcher);
            thread.start();
        } catch (Exception e) {
        }
    }
}
