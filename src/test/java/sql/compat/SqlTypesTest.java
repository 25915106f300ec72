/*
 * Checks that SqlTypes reports java.sql dates as available and that its date, time and timestamp
 * adapter factories each give an adapter for their java.sql class from a default Gson.
 */
package sql.compat;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

public class SqlTypesTest {
    @Test
    public void theThreeAdaptersAreThereWithJavaSql() {
        assertTrue(SqlTypes.HAS_SQL_DATE);
        Gson gson = new Gson();
        assertNotNull(SqlTypes.dateAdapter.create(gson, TypeToken.get(java.sql.Date.class)));
        assertNotNull(SqlTypes.timeAdapter.create(gson, TypeToken.get(java.sql.Time.class)));
        assertNotNull(SqlTypes.timestampAdapter.create(gson, TypeToken.get(java.sql.Timestamp.class)));
    }
}
