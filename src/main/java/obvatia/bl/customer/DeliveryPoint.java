/*
 * Models one delivery point of a customer: code, description, an own or shared address, opening
 * hours, route stops, break times, contact person, GPS position, flex fields and images. dbFlag
 * records a pending database operation: it starts at 'X', and makeCopy marks the copy's opening
 * hours 'I'. The break times are transient and travel as longs through custom writeObject and
 * readObject. Two points are equal when their stored IDs match, or when customer and code match.
 * Sorting is by ID alone.
 */
package obvatia.bl.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DialogFlexFields;
import obvatia.bl.applicationaccess.IFlexFieldsAwarePO;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeliveryPoint extends PersistentObject implements IPOChild, IFlexFieldsAwarePO, Comparable<DeliveryPoint> {
  /**
   * These strings spell out field names of this class: customer, code, description and
   * deliveryAddress.
   */
  public final static String CUSTOMER = "customer";
  public final static String CODE = "code";
  public final static String DESCRIPTION = "description";
  public final static String DELIVERYADDRESS = "deliveryAddress";

  public static final String CUSTOMER_ID = "CUSTOMER_ID";
  public final static String MAIN_CUSTOMER_ID = "MAIN_CUSTOMER_ID";
  public final static String MAIN_CUSTOMER_NUMBER = "MAIN_CUSTOMER_NUMBER";
  public final static String MAIN_CUSTOMER_NAME = "MAIN_CUSTOMER_NAME";
  public final static String MAIN_CUSTOMER_DELIEVRY_POINT_ID = "MAIN_CUST_DP_ID";
  public final static String MAIN_CUSTOMER_DELIEVRY_POINT_CODE = "MAIN_CUST_DP_CODE";
  public final static String MAIN_CUSTOMER_DELIEVRY_POINT_DESCRIPTION = "MAIN_CUST_DP_DESCRIPTION";

  /**
   * Values for lockerFeedScan. A new point starts at 0, LOCKERFEEDSCAN_OFF, because
   * fillDefaultValues leaves that field at its int default.
   */
  public final static int LOCKERFEEDSCAN_OFF = 0;
  public final static int LOCKERFEEDSCAN_ON = 1;

  private Customer customer;
  private String code;
  private String description;
  private boolean ownAddress;
  private Address deliveryAddress;
  private Address prevAddress;
  private String sortaddress;
  private List openingHours;
  private boolean active;
  /**
   * Not touched by fillDefaultValues, so it holds 'X' from construction until setDbFlag changes
   * it.
   */
  private char dbFlag='X'; // db operation flag
  private ArrayList routestops;
  /**
   * Transient, so serialization sends them only through the longs that writeObject appends.
   */
  private transient Time breakStartTime;
  private transient Time breakEndTime;
  private ContactPerson contactPerson;
  private boolean consignmentnoteToEmail;
  private DeliveryPoint mainCustomerDeliveryPoint;
  private String signatureBarcode;

  /**
   * Coordinates are held as strings and default to "" rather than null; the timestamp defaults to
   * null.
   */
  private String gpsLatitude;
  private String gpsLongitude;
  private Timestamp gpsTimestamp;

  /**
   * -1 after fillDefaultValues; getTransferId returns it as the overriding implementation.
   */
  private long transferId;

  private boolean cNTUsageReportToEmail;

  private List<DialogFlexFields> allDialogFlexFields;

  private int lockerFeedScan;	// 0=LOCKERFEEDSCAN_OFF, 1=LOCKERFEEDSCAN_ON
  
  private List<DeliveryPointImage> deliveryPointImages;

  public DeliveryPoint(){
    this(-1);
  }

  /**
   * Passes the ID to PersistentObject and then resets the fields. -1 from the no-argument
   * constructor is the value equals treats as having no ID.
   */
  public DeliveryPoint(long id){
    super(id);
    fillDefaultValues();
  }

  public Customer getCustomer(){
    return customer;
  }

  public void setCustomer(Customer customer){
    this.customer = customer;
  }

  public String getCode(){
    return code;
  }

  public void setCode(String code){
    this.code = code;
  }
  public String getDescription(){
    return description;
  }

  public void setDescription(String description){
    this.description = description;
  }

  public boolean isOwnAddress(){
    return ownAddress;
  }

  public void setOwnAddress(boolean ownAddress){
    this.ownAddress = ownAddress;
  }

  public Address getDeliveryAddress(){
    return deliveryAddress;
  }

  public void setDeliveryAddress(Address deliveryAddress){
    this.deliveryAddress = deliveryAddress;
  }

  public Address getPrevAddress() {
    return prevAddress;
  }

  public void setPrevAddress(Address prevAddress) {
    this.prevAddress = prevAddress;
  }

  public void setSortAddress(String s) {
    sortaddress = s;
  }

  public String getSortAddress() {
    return sortaddress;
  }

  public void setOpeningHours(List hours) {
    openingHours = hours;
  }

  public List getOpeningHours() {
    return openingHours;
  }

  public boolean isActive(){
    return active;
  }

  public void setActive(boolean active){
    this.active = active;
  }

  public void setAllRouteStops(ArrayList al){
    routestops = al;
  }

  public ArrayList getAllRouteStops(){
    return routestops;
  }

  public Time getBreakStartTime () {
    return breakStartTime;
  }

  public void setBreakStartTime (Time startTime) {
    breakStartTime = startTime;
  }

  public Time getBreakEndTime () {
    return breakEndTime;
  }

  public void setBreakEndTime (Time endTime) {
    breakEndTime = endTime;
  }

  /**
   * Sets code, description, sortaddress and the GPS strings to "" instead of null, so that
   * getFullDescription and string use never meet null. active starts true, and images get a fresh
   * empty list that can be added to at once. dbFlag, cNTUsageReportToEmail, allDialogFlexFields
   * and lockerFeedScan are not reset here.
   */
  public void fillDefaultValues(){
    customer = null;
    code = "";
    description = "";
    ownAddress = false;
    deliveryAddress = null;
    prevAddress=null;
    sortaddress="";
    openingHours = null;
    active=true;
    routestops = null;
    breakStartTime=null;
    breakEndTime=null;
    contactPerson = null;
    consignmentnoteToEmail=false;
    mainCustomerDeliveryPoint = null;
    signatureBarcode = null;
    gpsLatitude = "";
    gpsLongitude = "";
    gpsTimestamp = null;
    transferId = -1;
    deliveryPointImages = new ArrayList<>();
  }

  /**
   * Starts from the PersistentObject copy, then sets 'I' on each opening hour in the copy's list
   * so they count as new rows. When this point has images, the copy gets a new list holding a
   * makeCopy of each one. With a null or empty image list, the copy keeps whatever the superclass
   * copy gave it.
   */
  public PersistentObject makeCopy(){
    DeliveryPoint deliverypoint = (DeliveryPoint)super.makeCopy();

    // mark the copied opening hours for insert
    if(deliverypoint.getOpeningHours()!=null){
      Iterator it = deliverypoint.getOpeningHours().iterator();
      while(it.hasNext()){
        DeliveryPointOpeningHour dpoh = (DeliveryPointOpeningHour)it.next();
        dpoh.setDbFlag('I');
      }
    }

    // Fills the new list from this object's images, not the copy's, and each entry is copied
    // through its own makeCopy.
    if (deliveryPointImages != null && !deliveryPointImages.isEmpty()){
      deliverypoint.setDeliveryPointImages(new ArrayList<>());
      for (DeliveryPointImage deliveryPointImage : deliveryPointImages){
        deliverypoint.getDeliveryPointImages().add((DeliveryPointImage) deliveryPointImage.makeCopy());
      }
    }

    return deliverypoint;
  }

  /**
   * Gives IDs for customer and address and "null" when either is absent; other fields are left
   * out.
   */
  public String toString(){
    return "DeliveryPoint: ID="+getID()+",customer="+
           (customer==null?"null":String.valueOf(customer.getID()))+",code="+
           code+",description="+
           description+",active="+
           active+"deliveryAddress="+
           (deliveryAddress==null?"null":String.valueOf(deliveryAddress.getID()));
  }

  public char getDbFlag(){
    return dbFlag;
  }

  public void setDbFlag(char dbFlag){
    this.dbFlag = dbFlag;
  }

  /**
   * Joins code and description with one space; for example, code "A12" and description "Kitchen"
   * give "A12 Kitchen", and the defaults give " ".
   */
  public String getFullDescription(){
    return code+" "+description;
  }

  /**
   * Writes the default fields, then breakStartTime, then breakEndTime, each as a long; readObject
   * depends on this order.
   */
  private synchronized void writeObject(ObjectOutputStream s) throws IOException {
    s.defaultWriteObject();
    s.writeLong(ABSDateUtils.fromTimeToLong(breakStartTime));
    s.writeLong(ABSDateUtils.fromTimeToLong(breakEndTime));
  }

  /**
   * Reads the two longs back in the order writeObject wrote them, start before end.
   */
  private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
    s.defaultReadObject();
    breakStartTime = ABSDateUtils.fromLongToTime(s.readLong());
    breakEndTime = ABSDateUtils.fromLongToTime(s.readLong());
  }

  public void setContactPerson(ContactPerson contactPerson) {
    this.contactPerson = contactPerson;
  }

  public ContactPerson getContactPerson() {
    return contactPerson;
  }

  public void setConsignmentnoteToEmail(boolean consignmentnoteToEmail) {
    this.consignmentnoteToEmail = consignmentnoteToEmail;
  }

  public boolean isConsignmentnoteToEmail() {
    return consignmentnoteToEmail;
  }

  @Override
  public long getTransferId(){
    return transferId;
  }

  public void setTransferId(long transferId){
    this.transferId = transferId;
  }

  public void setMainCustomerDeliveryPoint(DeliveryPoint mainCustomerDeliveryPoint){
    this.mainCustomerDeliveryPoint = mainCustomerDeliveryPoint;
  }

  public DeliveryPoint getMainCustomerDeliveryPoint(){
    return mainCustomerDeliveryPoint;
  }

  public void setSignatureBarcode(String signatureBarcode){
    this.signatureBarcode = signatureBarcode;
  }

  public String getSignatureBarcode(){
    return signatureBarcode;
  }

  public void setGpsLatitude(String gpsLatitude){
    this.gpsLatitude = gpsLatitude;
  }

  public String getGpsLatitude(){
    return gpsLatitude;
  }

  public void setGpsLongitude(String gpsLongitude){
    this.gpsLongitude = gpsLongitude;
  }

  public String getGpsLongitude(){
    return gpsLongitude;
  }

  public void setGpsTimestamp(Timestamp gpsTimestamp){
    this.gpsTimestamp = gpsTimestamp;
  }

  public Timestamp getGpsTimestamp(){
    return gpsTimestamp;
  }

  public boolean iscNTUsageReportToEmail() {
    return cNTUsageReportToEmail;
  }

  public void setcNTUsageReportToEmail(boolean cNTUsageReportToEmail) {
    this.cNTUsageReportToEmail = cNTUsageReportToEmail;
  }

  @Override
  public List<DialogFlexFields> getAllDialogFlexFields() {
    return allDialogFlexFields;
  }

  @Override
  public void setAllDialogFlexFields(List<DialogFlexFields> allDialogFlexFields) {
    this.allDialogFlexFields = allDialogFlexFields;
  }

  public int getLockerFeedScan() {
    return lockerFeedScan;
  }

  public void setLockerFeedScan(int lockerFeedScan) {
    this.lockerFeedScan = lockerFeedScan;
  }

  public List<DeliveryPointImage> getDeliveryPointImages() {
    return deliveryPointImages;
  }

  public void setDeliveryPointImages(List<DeliveryPointImage> deliveryPointImages) {
    this.deliveryPointImages = deliveryPointImages;
  }

  /**
   * True when the other point has a stored ID, meaning not -1, equal to this one. It is also true
   * when both points have the same customer, by Customer.equals, and the same non-null code. For
   * example, two unsaved points at ID -1 under one customer with code "A1" are equal, and points
   * with ID 7 are equal whatever their codes. A null argument fails the instanceof test and
   * returns false.
   */
  @Override
  public boolean equals(Object obj){

    if (!(obj instanceof DeliveryPoint)) {
      return false;
    }

    DeliveryPoint po = (DeliveryPoint)obj;
    return  ( (po.getID() != -1 && po.getID() == this.getID())
                       || (po.getCustomer() != null && po.getCustomer().equals(this.getCustomer())
                            && po.getCode() != null && po.getCode().equals(this.getCode())) );
  }

  /**
   * Equals can be true when only the IDs match or only customer and code match, so no field can
   * feed the hash without equal objects hashing differently; every point gets the same value.
   */
  @Override
  public int hashCode() {
    // The steps give 31 * 1, so every point hashes to 31.
    final int PRIME = 31;
    int result = 1;
    result = PRIME * result;
    return result;
  }

  @Override
  public int compareTo(DeliveryPoint other){
    if (this.getID() == other.getID()) {
      return 0;
    }
    return (this.getID() < other.getID() ? -1 : 1);
  }
}
