package sql.compat;

public abstract class SqlTypes {
  public static final boolean HAS_SQL_DATE;
  public static X3.a_2 dateAdapter;
  public static X3.a_2 timeAdapter;
  public static X3.a_2 timestampAdapter;

  static {
    // the java.sql types may be missing at runtime
    boolean hasSqlDate;
    try {
      Class.forName("java.sql.Date");
      hasSqlDate = true;
    } catch (ClassNotFoundException ignored) {
      hasSqlDate = false;
    }
    HAS_SQL_DATE = hasSqlDate;
    if (hasSqlDate) {
      dateAdapter = a4.a_2.c;
      timeAdapter = a4.a_2.d;
      timestampAdapter = a4.a_2.e;
    } else {
      dateAdapter = null;
      timeAdapter = null;
      timestampAdapter = null;
    }
  }
}
