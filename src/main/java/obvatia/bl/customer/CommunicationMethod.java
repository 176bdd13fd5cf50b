/*
 * A persistent, described record holding a code and a default flag; the field is named defaultFlag
 * because default is a Java keyword, and it is exposed as isDefault and setDefault.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObjectDesc;

public class CommunicationMethod extends PersistentObjectDesc {

    private String code;
    private boolean defaultFlag;

    public CommunicationMethod() {
        this(-1);
    }

    public CommunicationMethod(long id) {
        super(id);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isDefault() {
        return defaultFlag;
    }

    public void setDefault(boolean defaultFlag) {
        this.defaultFlag = defaultFlag;
    }
}
