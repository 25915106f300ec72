package cache;

import java.util.Collections;
import java.util.List;

/**
 * The series list last loaded from the server; empty until a load succeeds.
 */
public final class SeriesCache {
    /**
     * Replace this field and never add to it, because the initial empty list is immutable.
     */
    public List series = Collections.emptyList();
}
