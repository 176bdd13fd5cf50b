/*
 * Links a user group to a user role for a span of dates, as a child persistent row carrying a
 * dbFlag. The span runs from dateActive to dateInactive, which defaults to
 * ABSDateUtils.getABSMaxDate(), and isActive tests dateInactive against today. Equality and hash
 * come from group id, role id and start date. Both dates are transient and are serialized by hand
 * as longs, read back in the order written.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.IPOActive;
import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.util.ABSDateUtils;

import java.sql.Date;
import java.time.LocalDate;
import java.util.Objects;

public class UserGroupRole extends PersistentObject implements IPOChild, IPOActive {

  private UserGroup userGroup;
  private UserRole userRole;
  private transient Date dateActive;
  private transient Date dateInactive;
  private String remark;

 private char dbFlag;

  /**
   * Builds a fresh UserGroup and UserRole, each with id -1, and starts the link today.
   */
  public UserGroupRole() {
    this(new UserGroup(), new UserRole(), Date.valueOf(LocalDate.now()));
  }

  /**
   * @param userGroup
   * @param userRole
   * @param dateActive
   */
  public UserGroupRole(UserGroup userGroup, UserRole userRole, Date dateActive) {
    this.userGroup = userGroup;
    this.userRole = userRole;
    this.dateActive = dateActive;
    fillDefaultValues();
  }

  /*
   * (non-Javadoc)
   * 
   * @see obvatia.bl.PersistentObject#fillDefaultValues()
   */
  public void fillDefaultValues() {

    // The end date starts at the ABS max date, so a new link counts as active until an end is set.
    dateInactive = ABSDateUtils.getABSMaxDate();
    dbFlag = 'X';
  }

  public UserGroup getUserGroup() {
    return userGroup;
  }

  public void setUserGroup(UserGroup userGroup) {
    this.userGroup = userGroup;
  }

  public UserRole getUserRole(){
	  return userRole;
  }

  public void setUserRole(UserRole userRole){
	  this.userRole= userRole;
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

  /*
   * (non-Javadoc)
   * 
   * @see obvatia.bl.IPOChild#getDbFlag()
   */
  public char getDbFlag() {

    return dbFlag;
  }

  /*
   * (non-Javadoc)
   * 
   * @see obvatia.bl.IPOChild#setDbFlag(char)
   */
  public void setDbFlag(char dbFlag) {

    this.dbFlag = dbFlag;
  }

  @Override
  public boolean isActive() {
    
    // True while dateInactive is today or later: equal to today gives compareTo 0 and still true,
    // yesterday gives false. dateActive is not checked, and dateInactive must be non-null.
    return dateInactive.compareTo(Date.valueOf(LocalDate.now())) >= 0;
  }
  

  public boolean equals(Object obj) {
    if (obj instanceof UserGroupRole) {
      UserGroupRole po = (UserGroupRole) obj;
      // Both sides need non-null role, group and start date; Date.compareTo compares milliseconds,
      // so equal ids with the same start instant mean equal links.
      return po.getUserRole() != null && this.getUserRole() != null
          && po.getUserRole().getID() == this.getUserRole().getID()
          && po.getUserGroup() != null && this.getUserGroup() != null
          && po.getUserGroup().getID() == this.getUserGroup().getID()
          && po.getDateActive() != null && this.getDateActive() != null
          && po.getDateActive().compareTo(this.getDateActive()) == 0;
    }
    return false;

  }

  
  public int hashCode() {
    
    // Uses the same three parts as equals; a null group or role throws here, while a null date is
    // allowed by Objects.hash.
    return Objects.hash(getUserGroup().getID(), getUserRole().getID(), getDateActive());
  }

  // the dates are transient and written as long values
  private void writeObject(java.io.ObjectOutputStream s) throws java.io.IOException {

    // readObject reads the two longs in this same order, dateActive then dateInactive; changing
    // one without the other swaps or corrupts the dates.
    s.defaultWriteObject();
    s.writeLong(ABSDateUtils.fromDateToLong(dateActive));
    s.writeLong(ABSDateUtils.fromDateToLong(dateInactive));
  }

 
  private void readObject(java.io.ObjectInputStream s) throws java.io.IOException, ClassNotFoundException {

    s.defaultReadObject();
    dateActive = ABSDateUtils.fromLongToDate(s.readLong());
    dateInactive = ABSDateUtils.fromLongToDate(s.readLong());

  }

}
