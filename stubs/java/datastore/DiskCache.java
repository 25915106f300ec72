/*
 * Stand-in for a library internal (a datastore's file, MultiStepLambda kind 4): its state, and the
 * set of files in use, guarded by a lock. Nothing in the app runs that kind.
 */
package datastore;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class DiskCache {
    public static final Object activeFilesLock = new Object();
    public static final Set<String> activeFiles = new HashSet<>();

    public final MutableStateFlow state = StateFlowKt.MutableStateFlow(null);
    private final File file;

    public DiskCache(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
