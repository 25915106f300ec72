package data;

/**
 * The screens' data source; the series themselves come through SeriesFetcher and SeriesCache.
 */
public final class Repository {
}
