/*
 * Employee record tied to a Plant, an optional MobileDevice and an EmployeeFunction, holding
 * contact details, sharing permissions, an image, an approval pincode and active and inactive
 * dates. The two dates are transient and travel through the custom writeObject and readObject,
 * which write them as longs after the default fields and read them back in the same order.
 * isDisplayInactive compares the inactive date with the current date to decide whether the
 * employee is shown as inactive.
 */
package obvatia.bl.plant;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.MobileDevice;
import obvatia.dto.DTOCode;
import obvatia.util.ABSDateUtils;
import obvatia.util.InternalImage;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.time.LocalDate;

public class Employee extends PersistentObject {
  public static final String EMPLOYEE_ID = "EMPLOYEE_ID";
  public static final String PLANT_ID = "plant_id";
  public static final String MOBILEDEVICE_ID = "mobiledevice_id";
  public static final String EMPLOYEENUMBER = "number";
  public static final String NAME = "name";
  public static final String SEARCHNAME = "searchname";
  public static final String DATEACTIVE = "dateactive";
  public static final String DATEINACTIVE = "dateinactive";
  public static final String FUNCTION = "FUNCTION";
  public static final String FUNCTIONCODE = "FUNCTIONCODE";
  public static final String FUNCTIONDESC = "FUNCTIONDESC";
  public static final String WORKSPOT = "WORKSPOT";
  public static final String PHONENO = "EMPL_PHONENO";
  public static final String MOBILENO = "EMPL_MOBILENO";
  public static final String FAXNO = "EMPL_FAXNO";
  public static final String EMAIL = "EMPL_EMAIL";
  public static final String REMARK = "EMPL_REMARK";
  public static final String POAPPROVALPINCODE = "EMPL_POAPPROVALPINCODE";
  
  /**
   * Values for workspot, own plant only or all plants by their names; the field is a plain int, so
   * other numbers are not rejected.
   */
  public static final int WORKSPOT_OWN_PLANT_ONLY = 0;
  public static final int WORKSPOT_ALL_PLANTS = 1;

  private long employeeNumber;
  private String name;
  private String searchName;
  private Plant plant;
  /**
   * Transient, so default serialization skips both dates; writeObject and readObject carry them as
   * long values instead.
   */
  private transient Date dateActive;
  private transient Date dateInactive;
  private int pdaNumber;
  private MobileDevice mobileDevice;
  private EmployeeFunction function;
  private int workspot;
  private String phoneNo;
  private String mobileNo;
  private String faxNo;
  private String email;
  private String remark;
  private boolean reliefDriver;
  private boolean allowShareContactInfo;
  private boolean allowShareImage;
  private InternalImage image;
  private String poApprovalPincode;

  public Employee() {
    // Neither constructor calls fillDefaultValues, so a new Employee starts with Java defaults
    // (null dates and strings, 0, false) until it is called.
    this(-1);
  }

  public Employee(long ID) {
    super(ID);
  }

  public long getEmployeeNumber() {
    return employeeNumber;
  }

  public void setEmployeeNumber(long number) {
    this.employeeNumber = number;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getSearchName() {
    return this.searchName;
  }

  public void setSearchName(String name) {
    this.searchName = name;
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

  public Plant getPlant() {
    return plant;
  }

  public void setPlant(Plant plant) {
    this.plant = plant;
  }

  public int getPDANumber() {
    return pdaNumber;
  }

  public void setPDANumber(int pdaNumber) {
    this.pdaNumber = pdaNumber;
  }

  public MobileDevice getMobileDevice() {
    return this.mobileDevice;
  }

  /** The mobile device in short (ID, code, description), or null without one. */
  public DTOCode getDTOMobile() {
    return mobileDevice == null ? null : new DTOCode(mobileDevice.getID(), mobileDevice.getCode(), mobileDevice.getDescription());
  }

  public void setMobileDevice(MobileDevice mobileDevice) {
    this.mobileDevice = mobileDevice;
  }

  public EmployeeFunction getEmployeeFunction() {
    return function;
  }

  public void setEmployeeFunction(EmployeeFunction function) {
    this.function = function;
  }

  public int getWorkspot() {
    return this.workspot;
  }

  public void setWorkspot(int workspot) {
    this.workspot = workspot;
  }

  @Override
  public void fillDefaultValues() {
    employeeNumber = 0;
    name = "";
    searchName = "";
    // A reset employee becomes active today and stays active until the date given by
    // ABSDateUtils.getABSMaxDate.
    dateActive = java.sql.Date.valueOf(java.time.LocalDate.now());
    dateInactive = ABSDateUtils.getABSMaxDate();
    pdaNumber = 0;
    function = null;
    // Plant, mobile device, contact fields, sharing flags, image and pincode are left unchanged by
    // this reset.
    workspot = WORKSPOT_OWN_PLANT_ONLY;
  }

  public boolean isDisplayInactive() {
    // Without an inactive date the employee is never shown as inactive.
    if (getDateInactive() == null)
      return false;
    // True only when compareSQLDates returns a negative result for the inactive date against a
    // date built from the current time; how a date equal to today is ranked is left to that
    // helper.
    return ABSDateUtils.compareSQLDates(getDateInactive(), new java.sql.Date(System.currentTimeMillis())) < 0;
  }

  private synchronized void writeObject(java.io.ObjectOutputStream s) throws IOException {
    // Write the object
    s.defaultWriteObject();
    // The order here is a contract with readObject: dateActive first, then dateInactive, each as
    // one long right after the default fields, so changing one method needs the same change in the
    // other; how a null date is encoded is left to ABSDateUtils.fromDateToLong.
    s.writeLong(ABSDateUtils.fromDateToLong(dateActive));
    s.writeLong(ABSDateUtils.fromDateToLong(dateInactive));
  }

  private void readObject(java.io.ObjectInputStream s) throws IOException, ClassNotFoundException {
    // Read the object
    s.defaultReadObject();
    // Reads the two longs in the order writeObject wrote them and rebuilds the dates through
    // ABSDateUtils.fromLongToDate.
    dateActive = ABSDateUtils.fromLongToDate(s.readLong());
    dateInactive = ABSDateUtils.fromLongToDate(s.readLong());
  }

  public void setPhoneNo(String nr) {
    this.phoneNo = nr;
  }

  public String getPhoneNo() {
    return phoneNo;
  }

  public void setMobileNo(String nr) {
    this.mobileNo = nr;
  }

  public String getMobileNo() {
    return mobileNo;
  }

  public void setFaxNo(String nr) {
    this.faxNo = nr;
  }

  public String getFaxNo() {
    return faxNo;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public String getEmail() {
    return email;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public String getRemark() {
    return remark;
  }

  public String getPoApprovalPincode() {
    return poApprovalPincode;
  }

  public void setPoApprovalPincode(String poApprovalPincode) {
    this.poApprovalPincode = poApprovalPincode;
  }

  public void setReliefDriver(boolean b) {
    this.reliefDriver = b;
  }

  public boolean isReliefDriver() {
    return this.reliefDriver;
  }

  public boolean isAllowShareContactInfo() {
    return this.allowShareContactInfo;
  }

  public void setAllowShareContactInfo(boolean allowShareContactInfo) {
    this.allowShareContactInfo = allowShareContactInfo;
  }

  public boolean isAllowShareImage() {
    return this.allowShareImage;
  }

  public void setAllowShareImage(boolean allowShareImage) {
    this.allowShareImage = allowShareImage;
  }

  public InternalImage getImage() {
    return image;
  }

  public void setImage(InternalImage image) {
    this.image = image;
  }

}
