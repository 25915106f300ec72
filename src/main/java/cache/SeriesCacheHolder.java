/*
 * Holds one static SeriesCache that callers share across the process.
 */
package cache;

public final class SeriesCacheHolder {
    public static final SeriesCache instance = new SeriesCache();
}
