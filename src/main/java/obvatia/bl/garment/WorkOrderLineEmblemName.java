/*
 * Holds one name text for an emblem and refers to that emblem by its numeric id rather than by an
 * object reference, so the emblem's list of names and this id have to be set separately.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

/** A name embroidered by a work order line emblem. */
public class WorkOrderLineEmblemName extends PersistentObject implements IPOChild {

    private char dbFlag;
    private String emblemName;
    private long workOrderLineEmblemId;

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public String getEmblemName() {
        return emblemName;
    }

    public void setEmblemName(String emblemName) {
        this.emblemName = emblemName;
    }

    public long getWorkOrderLineEmblemId() {
        return workOrderLineEmblemId;
    }

    public void setWorkOrderLineEmblemId(long workOrderLineEmblemId) {
        this.workOrderLineEmblemId = workOrderLineEmblemId;
    }
}
