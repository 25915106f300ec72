package ru.norlanor.serialtrend.ui;

import K4.l_2;
import K4.m_2;

import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import b5.f_2;

import e3.b_2;

import e4.c_2;

import f.k_2;

import r4.g;

public final class TorrentActivity extends k_2 {
    public static final int STABLE;
    public final Object binding = b_2.p(new l_2(this, 12));

    static {
        STABLE = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(((f_2) ((c_2) this.binding).getValue()).a);
        ((f_2) ((c_2) this.binding).getValue()).b.setLayoutManager(new GridLayoutManager());
        // The id comes from the last path segment of the data URI or from the "id" extra
        Number id;
        if (getIntent().getData() != null) {
            Uri data = getIntent().getData();
            g.b(data);
            String lastPathSegment = data.getLastPathSegment();
            g.b(lastPathSegment);
            // A non-numeric last path segment throws here and is not caught.
            id = Integer.parseInt(lastPathSegment);
        } else {
            BaseBundle extras = getIntent().getExtras();
            // A missing "id" extra reads as 0 when extras exist, so only absent extras skip the
            // load.
            id = extras != null ? Integer.valueOf(extras.getInt("id")) : null;
        }
        e4.k_2 result = null;
        if (id != null) {
            d5.c_2 callback = new d5.c_2(this, id.intValue(), 0);
            try {
                m_2 task = new m_2(callback);
                // Loading runs on a separate thread; failure to start it closes the activity.
                new h2.b_2(1, task).start();
            } catch (Exception e) {
                finish();
            }
            result = e4.k_2.a;
        }
        // The activity closes when no id was available.
        if (result == null) {
            finish();
        }
    }
}
