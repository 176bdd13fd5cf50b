package obvatia.bl.product;

import obvatia.bl.PersistentObject;

public class SizeDefinitionLink extends PersistentObject {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
