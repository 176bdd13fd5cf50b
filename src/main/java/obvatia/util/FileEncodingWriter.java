package obvatia.util;

public class FileEncodingWriter extends java.io.OutputStreamWriter {
}
