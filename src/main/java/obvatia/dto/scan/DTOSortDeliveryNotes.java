/*
 * Holds the settings handed to the delivery-notes form: the box, the garment batch, the number of
 * colli, a screen mode, two print flags and the calling form's name, with customer and department
 * fields. Every field has a setter, and no method here checks or combines the values.
 */
package obvatia.dto.scan;

import java.io.Serializable;

/** What the sort delivery notes form needs to make delivery notes. */
public class DTOSortDeliveryNotes implements Serializable {

    private int boxNumber;
    /**
     * A plain String with no check on its value; it is null until set.
     */
    private String calledFromForm;
    private long garmentBatchId;
    private int noOfColli;
    /**
     * Plain int with no range check in this class; it reads 0 until setScreenMode is called.
     */
    private int screenMode;
    /**
     * Both print flags start false, so a caller must set each one it wants; they do not depend on
     * each other.
     */
    private boolean printBoxDeliveryNotes;
    private boolean printSticker;
    private String customerName;
    /**
     * The customer and department numbers are longs that start at 0, and their name and
     * description start at null, until set.
     */
    private long customerNumber;
    private String departmentDescription;
    private long departmentNumber;

    public int getBoxNumber() {
        return boxNumber;
    }

    public void setBoxNumber(int boxNumber) {
        this.boxNumber = boxNumber;
    }

    public String getCalledFromForm() {
        return calledFromForm;
    }

    public void setCalledFromForm(String calledFromForm) {
        this.calledFromForm = calledFromForm;
    }

    public long getGarmentBatchId() {
        return garmentBatchId;
    }

    public void setGarmentBatchId(long garmentBatchId) {
        this.garmentBatchId = garmentBatchId;
    }

    public int getNoOfColli() {
        return noOfColli;
    }

    public void setNoOfColli(int noOfColli) {
        this.noOfColli = noOfColli;
    }

    public int getScreenMode() {
        return screenMode;
    }

    public void setScreenMode(int screenMode) {
        this.screenMode = screenMode;
    }

    public boolean isPrintBoxDeliveryNotes() {
        return printBoxDeliveryNotes;
    }

    public void setPrintBoxDeliveryNotes(boolean printBoxDeliveryNotes) {
        this.printBoxDeliveryNotes = printBoxDeliveryNotes;
    }

    public boolean isPrintSticker() {
        return printSticker;
    }

    public void setPrintSticker(boolean printSticker) {
        this.printSticker = printSticker;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerNumber(long customerNumber) {
        this.customerNumber = customerNumber;
    }

    public void setDepartmentDescription(String departmentDescription) {
        this.departmentDescription = departmentDescription;
    }

    public void setDepartmentNumber(long departmentNumber) {
        this.departmentNumber = departmentNumber;
    }
}
