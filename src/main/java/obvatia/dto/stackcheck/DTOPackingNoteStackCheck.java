package obvatia.dto.stackcheck;

import java.io.Serializable;
import java.sql.Date;

/** A packing note to select for a stack check. */
public class DTOPackingNoteStackCheck implements Serializable {

    private long customerNumber;
    private String customerSearchName;
    private long noteNumber;
    private String packingNoteRemark;
    private Date productionDate;

    public long getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(long customerNumber) {
        this.customerNumber = customerNumber;
    }

    public String getCustomerSearchName() {
        return customerSearchName;
    }

    public void setCustomerSearchName(String customerSearchName) {
        this.customerSearchName = customerSearchName;
    }

    public long getNoteNumber() {
        return noteNumber;
    }

    public void setNoteNumber(long noteNumber) {
        this.noteNumber = noteNumber;
    }

    public String getPackingNoteRemark() {
        return packingNoteRemark;
    }

    public void setPackingNoteRemark(String packingNoteRemark) {
        this.packingNoteRemark = packingNoteRemark;
    }

    public Date getProductionDate() {
        return productionDate;
    }

    public void setProductionDate(Date productionDate) {
        this.productionDate = productionDate;
    }
}
