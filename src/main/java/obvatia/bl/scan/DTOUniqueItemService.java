package obvatia.bl.scan;

import java.io.Serializable;

/** An item of a service with its remark. */
public class DTOUniqueItemService implements Serializable {

    /**
     * Both fields are read-only and stay null unless set by deserialisation.
     */
    private String primaryID;
    private String remark;

    public String getPrimaryID() {
        return primaryID;
    }

    public String getRemark() {
        return remark;
    }
}
