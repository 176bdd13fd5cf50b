package obvatia.util;

import java.awt.Frame;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Properties;

/** A settings file whose mandatory entries are checked: a missing one is shown to the user and stops the caller. */
public class PropertiesChecked extends Properties {

    private static final long serialVersionUID = 1L;

    /**
     * Not serialized: after deserialization the parent is null.
     */
    private final transient Frame parent;
    private String fileName = "";

    /** parent: the window over which missing entries are reported. */
    public PropertiesChecked(Frame parent) {
        this.parent = parent;
    }

    public synchronized void load(String fileName) throws IOException {
        // Set before reading, so later missing-entry messages name this file even if the read
        // fails.
        this.fileName = fileName;
        try (InputStream in = new FileInputStream(fileName)) {
            load(in);
        }
    }

    /** The trimmed value; for a mandatory key that is missing or empty an error is shown and IllegalStateException thrown. */
    public String getProperty(String key, boolean mandatory) {
        String value = getProperty(key);
        // A blank value counts as missing.
        if (value != null && !value.isBlank()) {
            return value.trim();
        }
        if (mandatory) {
            String msg = MessageFormat.format(ABSResourceBundle.getBundle("ExceptionHandlerServer_Res").getString("msgMissingProperty"), key, fileName);
            // The dialog names the key and the file; the exception then stops the caller.
            new DlgError(parent, msg);
            throw new IllegalStateException(msg);
        }
        // Optional entry: null when missing, or the blank value as it stands.
        return value;
    }

    /** -1 when the entry is missing (and not mandatory) or not a number. */
    public long getLongProperty(String key, boolean mandatory) {
        String value = getProperty(key, mandatory);
        try {
            // A blank optional entry fails parsing, so it also gives -1 and a log entry.
            return value == null ? -1L : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            ExceptionHandler.handleWithLogOnly(e, key + " is not a number: " + value);
            return -1L;
        }
    }
}
