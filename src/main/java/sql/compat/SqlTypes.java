/*
 * Decides once, when the class loads, whether java.sql.Date can be loaded, and records the answer
 * in HAS_SQL_DATE. When it can, the three adapter fields hold the library's SQL date, time and
 * timestamp factories; when it cannot, all three stay null. Callers should check HAS_SQL_DATE, or
 * test for null, before registering an adapter.
 */
package sql.compat;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.sql.SqlTypesSupport;

public abstract class SqlTypes {
  public static final boolean HAS_SQL_DATE;
  /**
   * Not final, so other code may replace these factories after class loading.
   */
  public static TypeAdapterFactory dateAdapter;
  public static TypeAdapterFactory timeAdapter;
  public static TypeAdapterFactory timestampAdapter;

  static {
    // the java.sql types may be missing at runtime
    boolean hasSqlDate;
    try {
      // Only loading the class is needed; a ClassNotFoundException is the signal that the SQL
      // types are absent.
      Class.forName("java.sql.Date");
      hasSqlDate = true;
    } catch (ClassNotFoundException ignored) {
      hasSqlDate = false;
    }
    // Assigned once from the local variable, because a final static field must be set exactly once
    // on every path.
    HAS_SQL_DATE = hasSqlDate;
    if (hasSqlDate) {
      dateAdapter = SqlTypesSupport.DATE_FACTORY;
      timeAdapter = SqlTypesSupport.TIME_FACTORY;
      timestampAdapter = SqlTypesSupport.TIMESTAMP_FACTORY;
    } else {
      dateAdapter = null;
      timeAdapter = null;
      timestampAdapter = null;
    }
  }
}
