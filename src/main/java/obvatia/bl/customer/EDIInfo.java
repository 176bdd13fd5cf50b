/*
 * Read-only EDI record with a code, a description, a username and four identifier strings. No
 * setters exist, so each field stays null unless it is filled outside these constructors.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class EDIInfo extends PersistentObject {

    private String code;
    private String description;
    private String username;
    private String identifier1;
    private String identifier2;
    private String identifier3;
    private String identifier4;

    public EDIInfo() {
        this(-1);
    }

    public EDIInfo(long id) {
        super(id);
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getUsername() {
        return username;
    }

    public String getIdentifier1() {
        return identifier1;
    }

    public String getIdentifier2() {
        return identifier2;
    }

    public String getIdentifier3() {
        return identifier3;
    }

    public String getIdentifier4() {
        return identifier4;
    }
}
