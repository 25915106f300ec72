/*
 * Opens a detail screen for the integer "id" in the launching intent's extras by starting a
 * repository request with a detail callback and an error callback. The screen closes itself when
 * the intent carries no extras.
 */
package ru.norlanor.serialtrend.ui;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.lifecycle.j0_2;

import handlers.Listener;

import base.ParentActivity;

import callbacks.ErrorCallback;

import util.Lazies;

import core.Lazy;
import core.Unit;

import data.Repository;

import detail.DetailCallback;

import databinding.DetailBinding;

public final class DetailActivity extends ParentActivity {
    public static final int INITIAL_VALUE = 0;
    /**
     * The binding is built on the first getBinding call, not when the activity is constructed.
     */
    public final Lazy binding$delegate = Lazies.lazy(new j0_2(11, this));
    public final Listener handler;

    public DetailActivity() {
        this.handler = new Listener(2, this);
    }

    public final DetailBinding getBinding() {
        return (DetailBinding) this.binding$delegate.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The enter transition is postponed before the request is issued, and nothing in this
        // method resumes it.
        postponeEnterTransition();
        BaseBundle extras = getIntent().getExtras();
        Unit unit = null;
        if (extras != null) {
            // A missing "id" key makes Bundle.getInt return 0, so the request still runs, with id
            // 0.
            Repository.execute(new DetailCallback(this, extras.getInt("id"), 0), new ErrorCallback(6, this));
            unit = Unit.INSTANCE;
        }
        // Without extras there is no id to show, so the screen closes.
        if (unit == null) {
            finish();
        }
    }
}
