package testsupport;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.util.function.BooleanSupplier;

import stubs.SeriesServer;

/** Starts the stub series server on a data folder and points Fuel at it, as the start command does. */
public final class Sample {
    public static final String FOLDER = "stubs/sample";

    public static SeriesServer server(String folder) throws Exception {
        SeriesServer server = new SeriesServer(new File(folder), "series.json");
        server.pointFuelAtThisServer();
        return server;
    }

    /** Runs the main looper until the condition holds, while worker threads load. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting on the main looper");
            }
            Thread.sleep(20);
        }
    }
}
