package obvatia.exceptions;

/**
 * This Exception contains any errors thrown during the scanning process to be reported back to the calling class.
 */
public class InvalidScan extends Exception {
    /**
     * The message is passed unchanged to Exception and is what callers see.
     */
    public InvalidScan(String strMessage) {
        super(strMessage);
    }
}
