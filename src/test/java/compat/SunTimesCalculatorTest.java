/*
 * Checks SunTimesCalculator on fixed instants: twilight times at the equator on an equinox within
 * a 5 minute tolerance, the day/night flag, and the polar cases at 80° north, where the sun does
 * not cross the twilight line that day.
 */
package compat;

import static org.junit.Assert.assertEquals;

import java.time.Instant;

import org.junit.Test;

public class SunTimesCalculatorTest {
    private static final long MINUTE = 60_000L;

    /**
     * Equator, Greenwich, March equinox 2024: the sun stands 6 degrees below the horizon about
     * 6 h 24 min either side of solar noon, which the equation of time puts near 12:07 UTC.
     */
    @Test
    public void twilightTimesAtTheEquatorOnTheEquinox() {
        SunTimesCalculator calculator = new SunTimesCalculator();
        long noon = Instant.parse("2024-03-20T12:00:00Z").toEpochMilli();
        calculator.computeSunTimes(noon, 0.0, 0.0);
        // Expected times are 12:07 minus and plus 6 h 24 min, giving 05:43 and 18:31, each allowed
        // to be off by 5 * MINUTE.
        assertEquals(Instant.parse("2024-03-20T05:43:00Z").toEpochMilli(), calculator.sunriseTime, 5 * MINUTE);
        assertEquals(Instant.parse("2024-03-20T18:31:00Z").toEpochMilli(), calculator.sunsetTime, 5 * MINUTE);
        // State is 0 at 12:00 and 1 at 02:00 UTC, before twilight begins, so 0 means day and 1
        // means night.
        assertEquals(0, calculator.dayNightState);

        calculator.computeSunTimes(Instant.parse("2024-03-20T02:00:00Z").toEpochMilli(), 0.0, 0.0);
        assertEquals(1, calculator.dayNightState);
    }

    @Test
    public void polarDayAndPolarNight() {
        SunTimesCalculator calculator = new SunTimesCalculator();
        calculator.computeSunTimes(Instant.parse("2024-06-21T00:00:00Z").toEpochMilli(), 80.0, 15.0);
        assertEquals(0, calculator.dayNightState);
        // With no crossing on that date both times are -1, and only dayNightState tells polar day
        // in June from polar night in December.
        assertEquals(-1L, calculator.sunriseTime);
        assertEquals(-1L, calculator.sunsetTime);

        calculator.computeSunTimes(Instant.parse("2024-12-21T12:00:00Z").toEpochMilli(), 80.0, 15.0);
        assertEquals(1, calculator.dayNightState);
        assertEquals(-1L, calculator.sunriseTime);
        assertEquals(-1L, calculator.sunsetTime);
    }
}
