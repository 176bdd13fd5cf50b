/*
 * Light wearer record for tables, with a getter and a setter for every field. It can be built from
 * an id alone, or from the display values without an id.
 */
package obvatia.dto.garment;

import obvatia.bl.PersistentObject;

import java.sql.Date;

/** Light view of a wearer for tables: number, names, remark and active period. */
public class DTOWearer extends PersistentObject {

    private String remark;
    /**
     * dateActive and dateInactive bound the active period, and nothing here checks their order.
     */
    private Date dateInactive;
    private long number;
    private String fullName;
    private String searchName;
    private Date dateActive;
    private String firstName;

    /**
     * Only the id is set; every other field stays null or 0 until its setter runs.
     */
    public DTOWearer(long id) {
        super(id);
    }

    /**
     * No super constructor is called explicitly, so PersistentObject's no-argument constructor
     * runs and the id is whatever that constructor leaves. firstName is not a parameter and stays
     * null here.
     */
    public DTOWearer(String remark, Date dateInactive, long number, String fullName, String searchName, Date dateActive) {
        this.remark = remark;
        this.dateInactive = dateInactive;
        this.number = number;
        this.fullName = fullName;
        this.searchName = searchName;
        this.dateActive = dateActive;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Date getDateInactive() {
        return dateInactive;
    }

    public void setDateInactive(Date dateInactive) {
        this.dateInactive = dateInactive;
    }

    public long getNumber() {
        return number;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public Date getDateActive() {
        return dateActive;
    }

    public void setDateActive(Date dateActive) {
        this.dateActive = dateActive;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }
}
