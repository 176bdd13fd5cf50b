/*
 * Read-only row for picking a packing note: the note number, its customer's number and search
 * name, a remark and the production date. It has getters only, and the date is a java.sql.Date
 * with no time of day.
 */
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

    public String getCustomerSearchName() {
        return customerSearchName;
    }

    public long getNoteNumber() {
        return noteNumber;
    }

    public String getPackingNoteRemark() {
        return packingNoteRemark;
    }

    public Date getProductionDate() {
        return productionDate;
    }
}
