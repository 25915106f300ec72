package ru.norlanor.serialtrend;

import android.app.Application;

/**
 * The application. PlayerActivity keeps here whether the device is a TV, detected on each start.
 */
public final class App extends Application {
    /**
     * Static, so it is false again whenever the process restarts.
     */
    public static boolean isTelevision;
}
