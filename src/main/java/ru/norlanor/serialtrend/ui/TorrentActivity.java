/*
 * Reads a series id from the launching intent and starts a background fetch for it on a worker
 * thread, with a callback bound to this activity. The activity closes when no id is found. The
 * list uses a one-column grid.
 */
package ru.norlanor.serialtrend.ui;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import app.series.SeriesFetcher;

import binding.ActivityTorrentBinding;

import detail.DetailCallback;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import series.BindingInflater;

import worker.WorkerThread;

public final class TorrentActivity extends AppCompatActivity {
    public static final int STABLE = 0;
    public final Lazy binding = LazyKt.lazy(new BindingInflater(this, 12));

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(((ActivityTorrentBinding) this.binding.getValue()).root);
        ((ActivityTorrentBinding) this.binding.getValue()).list.setLayoutManager(new GridLayoutManager(this, 1));
        // The id comes from the last path segment of the data URI or from the "id" extra
        Number id;
        // Example: a data path whose last segment is 123 gives id 123. With no data URI, extras
        // lacking "id" give 0, because Bundle.getInt defaults to 0, and no extras at all give no
        // id.
        if (getIntent().getData() != null) {
            Uri data = getIntent().getData();
            Intrinsics.checkNotNull(data);
            String lastPathSegment = data.getLastPathSegment();
            Intrinsics.checkNotNull(lastPathSegment);
            // A non-numeric last path segment gives no id, so the activity closes below.
            try {
                id = Integer.parseInt(lastPathSegment);
            } catch (NumberFormatException e) {
                id = null;
            }
        } else {
            Bundle extras = getIntent().getExtras();
            id = extras != null ? Integer.valueOf(extras.getInt("id")) : null;
        }
        Unit result = null;
        if (id != null) {
            DetailCallback callback = new DetailCallback(this, id.intValue(), 0);
            // If creating or starting the fetch throws, the activity finishes; result is still set
            // below, so finish is not called twice.
            try {
                SeriesFetcher task = new SeriesFetcher(callback);
                new WorkerThread(1, task).start();
            } catch (Exception e) {
                finish();
            }
            result = Unit.INSTANCE;
        }
        // result stays null only when no id was found.
        if (result == null) {
            finish();
        }
    }
}
