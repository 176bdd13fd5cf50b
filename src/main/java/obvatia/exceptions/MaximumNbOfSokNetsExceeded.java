package obvatia.exceptions;

import obvatia.bl.pwb.PWBException;

/**
 * This exception is thrown when the maximum number of SOKNets
 * on a single Document Module is exceeded.
 */
public class MaximumNbOfSokNetsExceeded extends PWBException {
    /**
     * Carries only a message; callers catch it as a PWBException.
     */
    public MaximumNbOfSokNetsExceeded(String strMessage) {
        super(strMessage);
    }
}
