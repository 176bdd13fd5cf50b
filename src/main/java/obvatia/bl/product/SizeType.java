package obvatia.bl.product;

import obvatia.bl.PersistentObjectDesc;

public class SizeType extends PersistentObjectDesc {

    private String code;
    private Object usageType;

    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public Object getUsageType() {
        return usageType;
    }
    public void setUsageType(Object usageType) {
        this.usageType = usageType;
    }
}
