package obvatia.bl.product;

import obvatia.bl.PersistentObject;

import java.util.List;

public class ProductModificationGroup extends PersistentObject {

    private String sequenceNumber;
    private String code;
    private List modifications;

    public String getSequenceNumber() {
        return sequenceNumber;
    }
    public void setSequenceNumber(String sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }
    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public List getModifications() {
        return modifications;
    }
    public void setModifications(List modifications) {
        this.modifications = modifications;
    }
}
