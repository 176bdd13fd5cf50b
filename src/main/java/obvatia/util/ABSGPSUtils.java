package obvatia.util;

public final class ABSGPSUtils {

    private static final double METERS_PER_KM = 1000.0;
    private static final double METERS_PER_MILE = 1609.344;

    private ABSGPSUtils() {
    }

    /** A distance in the LENGTHUNIT setting's unit ("KM" or "MI") in metres. */
    public static double calculateRadiusInMeters(double distance, String unit) {
        // Any unit other than "MI", including null, is taken as kilometres.
        return distance * ("MI".equalsIgnoreCase(unit) ? METERS_PER_MILE : METERS_PER_KM);
    }
}
