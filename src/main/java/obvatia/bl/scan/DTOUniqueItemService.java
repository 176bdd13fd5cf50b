package obvatia.bl.scan;

import java.io.Serializable;

/** An item of a service with its remark. */
public class DTOUniqueItemService implements Serializable {

    private String primaryID;
    private String remark;

    public String getPrimaryID() {
        return primaryID;
    }

    public void setPrimaryID(String primaryID) {
        this.primaryID = primaryID;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
