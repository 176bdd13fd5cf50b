package obvatia.util;

import java.io.OutputStream;
import java.io.PrintStream;

/** The console of the client written to its log file: every line starts with the time it was written. */
public class AbsPrintStream extends PrintStream {

    public AbsPrintStream(OutputStream out, boolean autoFlush) {
        super(out, autoFlush);
    }

    /**
     * Only println(String) and println(Object) add the timestamp. The other print methods write
     * their text as it is.
     */
    @Override
    public void println(String line) {
        super.println(ABSDateUtils.getTimestampForLogging() + line);
    }

    @Override
    public void println(Object obj) {
        // A null object prints as "null", still with its timestamp.
        println(String.valueOf(obj));
    }
}
