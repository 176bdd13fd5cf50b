/*
 * Holds a code together with the per-language descriptions inherited from PersistentObjectDesc.
 */
package obvatia.bl.product;

import obvatia.bl.PersistentObjectDesc;

public class SizeDefinitionLink extends PersistentObjectDesc {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
