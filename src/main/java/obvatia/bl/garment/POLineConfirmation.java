package obvatia.bl.garment;

import obvatia.bl.IPOChild;

/** A confirmation of a purchase order line by the supplier, stored with the line (shown as its listed form). */
public class POLineConfirmation extends DTOPOLineConfimation implements IPOChild {

    /**
     * Adds the IPOChild row flag on top of the fields of DTOPOLineConfimation.
     */
    private char dbFlag;

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }
}
