package compat;

/**
 * Fills sunriseTime, sunsetTime and dayNightState for one instant and place. All times are epoch
 * milliseconds.
 */
public final class SunTimesCalculator {
    public static SunTimesCalculator sharedInstance;
    // 0 while the sun is up, 1 otherwise
    public int dayNightState;
    public long sunsetTime;
    public long sunriseTime;

    public final void computeSunTimes(long timestamp, double latitude, double longitude) {
        double meanAnomaly, sunNoon, cosHourAngle, solarNoon, ecliptic, declination, hourAngle;

        // days since 2000-01-01T12:00Z
        float days = (timestamp - 946728000000L) / 8.64E7F;
        // Mean anomaly in radians, advancing 0.01720197 rad per day, about 2π/365.25.
        float anomaly = 0.01720197F * days + 6.24006F;

        // compute mean solar anomaly
        meanAnomaly = anomaly;

        // compute ecliptic longitude
        ecliptic = meanAnomaly
                + 0.03341960161924362 * Math.sin(meanAnomaly)
                + 0.00034906598739326 * Math.sin(2.0F * anomaly)    // equation of center
                + 5.236000106378924E-6 * Math.sin(anomaly * 3.0F)
                + 1.796593063
                + 3.141592653589793;    // ecliptic longitude
        // compute solar noon
        double westOffset = -longitude / 360.0;
        // Rounding to a whole day picks the solar transit nearest the timestamp. westOffset shifts
        // it by longitude, so longitude 90 gives -0.25 day.
        sunNoon = Math.round(days - 0.0009F - westOffset) + 0.0009F + westOffset;    // Julian day noon estimate
        solarNoon = sunNoon
                + 0.0053 * Math.sin(meanAnomaly)
                + -0.0069 * Math.sin(2.0 * ecliptic);    // solar noon correction

        declination = Math.asin(Math.sin(0.4092797040939331) * Math.sin(ecliptic));    // solar declination
        // Degrees to radians.
        latitude = latitude * 0.01745329238474369;
        // sin(-0.1047 rad) is the sine of a -6 degree solar altitude.
        cosHourAngle = (Math.sin(-0.10471975803375244) - Math.sin(latitude) * Math.sin(declination))
                / (Math.cos(latitude) * Math.cos(declination));    // cosine of the hour angle

        if (cosHourAngle >= 1.0) {
            // sun doesn't rise
            dayNightState = 1;
            // -1 marks that no sunrise or sunset exists that day.
            sunsetTime = -1L;
            sunriseTime = -1L;
        } else {
            if (cosHourAngle <= -1.0) {
                // sun doesn't set
                dayNightState = 0;
                sunsetTime = -1L;
                sunriseTime = -1L;
            } else {
                // Radians to a fraction of a day. For example, π/2 gives 0.25 day, six hours
                // either side of solar noon.
                hourAngle = (float) (Math.acos(cosHourAngle) / 6.283185307179586);
                sunsetTime = 946728000000L + Math.round((solarNoon + hourAngle) * 8.64E7);
                sunriseTime = 946728000000L + Math.round((solarNoon - hourAngle) * 8.64E7);
                // A timestamp exactly at sunrise or sunset counts as night.
                if (sunriseTime < timestamp && sunsetTime > timestamp) {
                    dayNightState = 0;    // between sunrise and sunset
                } else {
                    dayNightState = 1;
                }
            }
        }
    }
}
