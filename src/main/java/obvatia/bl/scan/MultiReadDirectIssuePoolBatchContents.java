package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

/** One item of a multi-read direct issue of pool items, with the result of its check. */
public class MultiReadDirectIssuePoolBatchContents extends PersistentObject {

    private String errorMessage;
    private boolean validatedOK;
    private String idCode;
    private int quantity;
    private boolean toBeRagged;

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public boolean isValidatedOK() {
        return validatedOK;
    }

    public void setValidatedOK(boolean validatedOK) {
        this.validatedOK = validatedOK;
    }

    public String getIDCode() {
        return idCode;
    }

    public void setIDCode(String idCode) {
        this.idCode = idCode;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public boolean isToBeRagged() {
        return toBeRagged;
    }

    public void setToBeRagged(boolean toBeRagged) {
        this.toBeRagged = toBeRagged;
    }
}
