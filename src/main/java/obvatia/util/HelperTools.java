/*
 * Two static helpers: folder creation that logs instead of throwing, and a null-preserving
 * conversion from java.util.Date to java.sql.Date.
 */
package obvatia.util;

import java.io.File;

public final class HelperTools {

    private HelperTools() {
    }

    /** Creates the folder and any missing parent folders. */
    public static void makeFolder(String path) {
        File folder = new File(path);
        // Existing folders are skipped, and a failed mkdirs is only logged.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            ExceptionHandler.addToLogNoDialogMessage("Cannot create folder " + path);
        }
    }

    public static java.sql.Date util2SQLDate(java.util.Date date) {
        return date == null ? null : new java.sql.Date(date.getTime());
    }
}
