/*
 * Follows the standard sunrise equation. From a millisecond time it derives days since J2000, the
 * sun's mean anomaly, its ecliptic longitude, the local solar transit and the declination, then
 * the hour angle at which the sun reaches a fixed altitude below the horizon. Results are written
 * into the sunrise, sunset and status fields rather than returned, so callers read those fields
 * after each call.
 */
package unnamed;

/**
 * Computes sunrise and sunset times for a location and decides whether it is day (status 0) or night (status 1).
 */
public class SunriseSunsetCalculator {
    public static SunriseSunsetCalculator instance;
    public int status;
    public long sunrise;
    public long sunset;

    public final void calculateSunTimes(double latitude, double longitude, long time) {
        // Days since the J2000 epoch
        float days = (time - 946728000000L) / 8.64E07F;
        // Mean anomaly in radians grows by a fixed amount per day from a fixed value at the epoch,
        // and the sin calls below take it unreduced.
        float meanAnomaly = 0.01720197F * days + 6.24006F;
        double anomaly = meanAnomaly;
        // The center terms in sin M, sin 2M and sin 3M are added to the anomaly, and a fixed
        // offset plus π then turns the result into ecliptic longitude.
        double center1 = Math.sin(anomaly) * 0.03341960161924362 + anomaly;
        double center2 = Math.sin(2.0F * meanAnomaly) * 0.00034906598739326 + center1;
        double eclipticLongitude = Math.sin(meanAnomaly * 3.0F) * 5.236000106378924e-06 + center2 + 1.796593063
                + 3.141592653589793;
        // Longitude becomes a fraction of a day, with east negative: 90 degrees east gives -0.25,
        // so local transit falls a quarter day before Greenwich.
        double longitudeOffset = -longitude / 360.0;
        // Rounding picks the transit nearest the given time, at most half a day either side, so
        // late-evening times can get the following day's sunrise and sunset.
        double approxTransit = Math.round(days - 0.0009F - longitudeOffset) + 0.0009F + longitudeOffset;
        // Corrects the transit by terms in the anomaly and in twice the ecliptic longitude.
        double transitStep = Math.sin(anomaly) * 0.0053 + approxTransit;
        double solarTransit = Math.sin(2.0 * eclipticLongitude) * -0.0069 + transitStep;
        double sinLongitude = Math.sin(eclipticLongitude);
        double declination = Math.asin(Math.sin(0.4092797040939331) * sinLongitude);
        // Converts degrees to radians.
        double latitudeRad = 0.01745329238474369 * latitude;
        double sinAltitude = Math.sin(-0.10471975803375244);
        double sinLatitude = Math.sin(latitudeRad);
        double numerator = sinAltitude - Math.sin(declination) * sinLatitude;
        double cosLatitude = Math.cos(latitudeRad);
        // With a sun altitude h, latitude φ and declination δ this is (sin h − sin δ sin φ) / (cos
        // δ cos φ); values outside (-1, 1) mean no crossing that day.
        double cosHourAngle = numerator / (Math.cos(declination) * cosLatitude);
        if (cosHourAngle >= 1.0) {
            // The sun never rises
            status = 1;
            sunset = -1L;
            sunrise = -1L;
            return;
        }
        if (cosHourAngle <= -1.0) {
            // The sun never sets
            status = 0;
            sunset = -1L;
            sunrise = -1L;
            return;
        }
        // Hour angle as a fraction of a day: cosHourAngle 0 gives acos = π/2, so 0.25 day, putting
        // sunrise and sunset six hours either side of transit.
        double hourAngle = (float) (Math.acos(cosHourAngle) / 6.283185307179586);
        // Day counts are converted back to Unix milliseconds by reversing the conversion at the
        // top.
        sunset = Math.round((solarTransit + hourAngle) * 8.64E07) + 946728000000L;
        // It is day only when time lies strictly between sunrise and sunset, and times equal to
        // either count as night.
        if ((sunrise = Math.round((solarTransit - hourAngle) * 8.64E07) + 946728000000L) < time && sunset > time) {
            status = 0;
            return;
        }
        status = 1;
    }

}
