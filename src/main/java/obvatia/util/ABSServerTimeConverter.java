package obvatia.util;

import obvatia.proxy.ProxyAppServer;

import java.sql.Time;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.TimeZone;

/** Times of day that the server stores in its own time zone, shown in the workstation's zone. */
public final class ABSServerTimeConverter {

    private ABSServerTimeConverter() {
    }

    /** The time zone ID of the database settings (element 1 of locale and time zone); the workstation's own when unknown. */
    public static String getServerTimeZone() {
        try {
            // Any failure, including a list too short to have element 1, falls back to the
            // workstation's zone.
            return ProxyAppServer.getInstance().getDatabaseSettingsCache(null).getDatabaseSettingsLocaleAndTimezone().get(1);
        } catch (Exception e) {
            ExceptionHandler.handleWithLogOnly(e, "Cannot read the server time zone");
            return TimeZone.getDefault().getID();
        }
    }

    /** The same moment of today in the workstation's time zone. */
    public static Time fromServerTimeToLocalWorkstationTime(Time serverTime, String serverTimeZone) {
        if (serverTime == null || serverTimeZone == null) {
            return serverTime;
        }
        // Today's date is attached so that today's daylight-saving offsets apply. Only the time is
        // kept, so a shift across midnight loses the day change.
        return Time.valueOf(LocalDate.now().atTime(serverTime.toLocalTime()).atZone(TimeZone.getTimeZone(serverTimeZone).toZoneId())
                .withZoneSameInstant(ZoneId.systemDefault()).toLocalTime());
    }
}
