package obvatia.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * What the client remembers for the next start, in lastuser.properties in the user's config
 * folder: the last user name, the last five business units used (1 = the current one) and the
 * pause between printed order forms (TimeoutPrinting, milliseconds).
 */
public final class LastUserProperties {

    private static final String FILE_NAME = "lastuser.properties";
    private static final String USER_NAME = "UserName";
    private static final String BU = "BU";
    private static final String TIMEOUT_PRINTING = "TimeoutPrinting";
    private static final int MAX_BU = 5;

    private static String path = "";
    /**
     * Null until first read; setPath sets it back to null so that the next access reads the file
     * in the new folder.
     */
    private static Properties properties;

    private LastUserProperties() {
    }

    /** The folder of the file; read again on next use. */
    public static synchronized void setPath(String folder) {
        path = folder == null ? "" : folder;
        properties = null;
    }

    public static synchronized String getUserName() {
        return load().getProperty(USER_NAME);
    }

    public static synchronized void setUserName(String userName) {
        // Properties does not accept null values, so a null name is stored as an empty string.
        load().setProperty(USER_NAME, userName == null ? "" : userName);
        store();
    }

    public static long getLastUsedBU() {
        return getPrevUsedBU(1);
    }

    /** The ID of the business unit used index-th last (1 to 5); 0 when none. */
    public static synchronized long getPrevUsedBU(int index) {
        try {
            // A missing entry defaults to "0", and an entry that is not a number also gives 0.
            return Long.parseLong(load().getProperty(BU + index, "0").trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** Puts the business unit first and moves the others down. */
    public static synchronized void setLastUsedBU(long buID) {
        // Example: stored 7, 3, 9, 4, 2 and setLastUsedBU(9) give 9, 7, 3, 4, 2. IDs of 0 or less
        // and repeats of buID are dropped, and unfilled slots stay 0.
        long[] ids = new long[MAX_BU];
        int n = 0;
        ids[n++] = buID;
        // Stops once five IDs are collected, so the oldest one falls off the list.
        for (int i = 1; i <= MAX_BU && n < MAX_BU; i++) {
            long id = getPrevUsedBU(i);
            if (id > 0 && id != buID) {
                ids[n++] = id;
            }
        }
        // All five keys are rewritten so that emptied slots become "0" instead of keeping older
        // IDs.
        for (int i = 0; i < MAX_BU; i++) {
            load().setProperty(BU + (i + 1), String.valueOf(ids[i]));
        }
        store();
    }

    public static synchronized int getTimeoutPrinting() {
        try {
            return Integer.parseInt(load().getProperty(TIMEOUT_PRINTING, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Not synchronized itself; every caller holds the class lock.
     */
    private static Properties load() {
        if (properties == null) {
            properties = new Properties();
            File file = new File(path, FILE_NAME);
            // A missing file gives empty properties. A read error is only logged, and whatever was
            // read before it is used.
            if (file.isFile()) {
                try (InputStream in = new FileInputStream(file)) {
                    properties.load(in);
                } catch (IOException e) {
                    ExceptionHandler.handleWithLogOnly(e, "Cannot read " + file);
                }
            }
        }
        return properties;
    }

    private static void store() {
        File file = new File(path, FILE_NAME);
        // A write error is only logged; the values stay in memory for the rest of this run.
        try (OutputStream out = new FileOutputStream(file)) {
            properties.store(out, null);
        } catch (IOException e) {
            ExceptionHandler.handleWithLogOnly(e, "Cannot write " + file);
        }
    }
}
