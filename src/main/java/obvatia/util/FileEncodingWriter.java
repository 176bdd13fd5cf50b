package obvatia.util;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

/** A writer on a file in the platform's file encoding. */
public class FileEncodingWriter extends OutputStreamWriter {

    public FileEncodingWriter(String fileName, boolean append) throws FileNotFoundException {
        // The JVM's default charset, so the same text may become other bytes on another machine.
        super(new FileOutputStream(fileName, append), Charset.defaultCharset());
    }
}
