package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

/** One item of a multi-read direct issue of pool items, with the result of its check. */
public class MultiReadDirectIssuePoolBatchContents extends PersistentObject {

    private String errorMessage;
    /**
     * There are no setters, so the check result and error message are only read through this
     * class.
     */
    private boolean validatedOK;
    private String idCode;
    private int quantity;
    private boolean toBeRagged;

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isValidatedOK() {
        return validatedOK;
    }

    /**
     * The getter is spelled getIDCode, unlike getIdCode on other scan rows; callers must use this
     * spelling.
     */
    public String getIDCode() {
        return idCode;
    }

    public int getQuantity() {
        return quantity;
    }

    public boolean isToBeRagged() {
        return toBeRagged;
    }
}
