/*
 * Reference data for a gender, with a code and an active flag. Each constructor runs
 * fillDefaultValues after the superclass constructor, which resets the inherited defaults and then
 * sets code to null and active to true. The two-argument constructor then sets the code, and the
 * constants give the standard codes M, F and N.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObjectDesc;

public class Gender extends PersistentObjectDesc {

    public static final String CODE = "code";
    public static final String ACTIVE = "active";
    
    public static final String STANDARD_GENDER_M = "M";
    public static final String STANDARD_GENDER_F = "F";
    public static final String STANDARD_GENDER_N = "N";

    private String code;
    private boolean active;

    /**
     * default constructor
     */
    public Gender() {
        this(-1);
    }
    public Gender(long ID) {
        super(ID);
        fillDefaultValues();
    }

    public Gender(long ID, String code) {
        super(ID);
        fillDefaultValues();
        this.code = code;
    }

    @Override
    public void fillDefaultValues() {

        super.fillDefaultValues();
        this.code = null;
        this.active = true;
    }


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }


}
