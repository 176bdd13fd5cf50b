/*
 * Holds one assignment of a role to a system user, identified by the user, the role and the date
 * it becomes active. Both constructors store those three values and then call fillDefaultValues,
 * which leaves the assignment open-ended and sets the db flag to 'X'. isActive checks the inactive
 * date against today. equals and hashCode rely on the user ID, the role ID and the active date.
 * The two dates are transient, so the custom writeObject and readObject methods carry them as
 * longs after the default fields.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.IPOActive;
import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.time.LocalDate;
import java.util.Objects;

/** POJO used to assign Role to a system user. This is based on E_SYSTEMUSERROLE table.
 */
public class SystemUserRole extends PersistentObject implements IPOChild, IPOActive {
    private SysUserProfile systemUser;
    private UserRole userRole;
    transient private Date dateActive;

    /**
     * Default Constructor.
     */
    public SystemUserRole() {
        // With no arguments, the assignment gets a new empty profile, a new empty role and today's
        // date as its active date.
        this(new SysUserProfile(), new UserRole(), java.sql.Date.valueOf(LocalDate.now()));
    }

    /**
     * Overloaded constructor
     * @param systemUser
     * @param userRole
     * @param dateActive
     */
    public SystemUserRole(SysUserProfile systemUser, UserRole userRole, Date dateActive) {
        this.systemUser = systemUser;
        this.userRole = userRole;
        this.dateActive = dateActive;
        // This runs after the three fields are assigned and overwrites dateInactive and dbFlag.
        // Callers must therefore set those two fields after construction.
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
        this.dateInactive = ABSDateUtils.getABSMaxDate();
        dbFlag = 'X';
    }

    transient private Date dateInactive;
    private String remark;
    private boolean inherited;
    private char dbFlag;

    public SysUserProfile getSystemUser() {
        return systemUser;
    }

    public void setSystemUser(SysUserProfile systemUser) {
        this.systemUser = systemUser;
    }

    public UserRole getUserRole() {
        return userRole;
    }

    public void setUserRole(UserRole userRole) {
        this.userRole = userRole;
    }

    public Date getDateActive() {
        return dateActive;
    }

    public void setDateActive(Date dateActive) {
        this.dateActive = dateActive;
    }

    public Date getDateInactive() {
        return dateInactive;
    }

    public void setDateInactive(Date dateInactive) {
        this.dateInactive = dateInactive;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isInherited() {
        return inherited;
    }

    public void setInherited(boolean inherited) {
        this.inherited = inherited;
    }

    @Override
    public char getDbFlag() {
        return dbFlag;
    }

    @Override
    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    @Override
    public boolean isActive() {
        // The assignment counts as active while the inactive date is today or later. For example,
        // an inactive date equal to today still returns true.
        return dateInactive.compareTo(Date.valueOf(LocalDate.now())) >= 0 ;
    }

    @Override
    public boolean equals(Object obj) {
        if ( obj instanceof SystemUserRole po ) {
            // Both sides must have a non-null role, user and active date. IDs are compared with
            // ==, and dates by compareTo, so only the instant counts.
            return po.getUserRole() != null && this.getUserRole() != null && po.getUserRole().getID() == this.getUserRole().getID()
            && po.getSystemUser() != null && this.getSystemUser() != null && po.getSystemUser().getID() == this.getSystemUser().getID()
                    && po.getDateActive() != null && this.getDateActive() != null && po.getDateActive().compareTo(this.getDateActive()) == 0;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.getSystemUser().getID(), this.getUserRole().getID(), this.getDateActive());
    }

    // Serialisation support for dates
    private void writeObject(ObjectOutputStream s) throws IOException {
        // Default serialization skips the transient dates, so they are appended as longs, active
        // date first.
        s.defaultWriteObject();
        s.writeLong(ABSDateUtils.fromDateToLong(this.dateActive));
        s.writeLong(ABSDateUtils.fromDateToLong(this.dateInactive));
    }

    // Serialisation support for dates
    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
        // default deserialization
        s.defaultReadObject();

        // The longs must be read in the same order writeObject wrote them: active date, then
        // inactive date.
        dateActive = ABSDateUtils.fromLongToDate(s.readLong());
        dateInactive = ABSDateUtils.fromLongToDate(s.readLong());
    }
}
