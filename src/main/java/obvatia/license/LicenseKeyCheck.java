package obvatia.license;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Subclasses supply the version check and key lookup; doKeyCheck runs them in a fixed order and
 * only logs the result.
 */
public abstract class LicenseKeyCheck {
    
    private static final Logger logger = LogManager.getLogger();

    /**
     * Executes the checkVersion implementation of the class
     * which extends this class
     * @throws Exception Thrown from the child class
     */
    public abstract void checkVersion() throws Exception;
    
    /**
     * Executes the implementation; if the result is different than null this means
     * that hardware keys were found.
     * @return List<String> hardware keys, may be null
     * @throws Exception Thrown from the child class
     */
    public abstract List<String> getHardwareKeys() throws Exception;

    /**
     * Execute the implementation of check version,
     * get the hardware keys and log them
     * @throws Exception from the classes
     */
    public void doKeyCheck() throws Exception {

        // The version check runs first, so an exception from it stops the key lookup entirely.
        this.checkVersion();
        List<String> info = getHardwareKeys();
        // A null list means no keys; an empty list is not treated the same way and logs "0 keys
        // found".
        if (info == null) {
            logger.warn("No hardware keys found!");
            return;
        }

        StringBuilder sb = new StringBuilder(info.size() + " keys found : ");
        for (int i = 0; i < info.size(); i++) {
            
            // A null entry is reported with length 0 so the loop never calls length() on null.
            if (info.get(i) == null) {
                sb.append("Key " + i + " is " + info.get(i) + " length 0.");
            } else {
                sb.append("Key " + i + " is " + info.get(i) + " length " + info.get(i).length() + ". ");
            }
        }
        logger.info(sb.toString());
    }
}
