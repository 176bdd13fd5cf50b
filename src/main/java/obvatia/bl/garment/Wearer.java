/*
 * Wearer holds one garment wearer's persistent record. It carries identity numbers, name and
 * emblem text, the customer link, an active period, a flag, web-login fields and several markers
 * for pending changes. Both constructors call fillDefaultValues, so a new instance is active from
 * the current moment until ABSDateUtils' maximum date, with manual emblem naming and no email
 * status. Every date and timestamp field is transient: writeObject and readObject carry them as
 * longs after the default fields, in one fixed order that both methods must keep in step.
 * validateEmail checks a requested address change against the stored address, and
 * isDisplayInactive compares the active period with today.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DialogFlexFields;
import obvatia.bl.applicationaccess.IFlexFieldsAwarePO;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Gender;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSStringUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public class Wearer extends PersistentObject implements IFlexFieldsAwarePO
{
    /**
     * Property-name keys; use them exactly as written, since some differ from the field names
     * beside them (FLAGSTARTDATE is all lowercase, GARMENTSBUDGETCHANGEDATE starts with "W").
     */
    public static final String WEARERNUMBER = "wearerNumber";
    public static final String FULLNAME = "fullName";
    public static final String SEARCHNAME = "searchName";
    public static final String EMBLEMNAME = "emblemName";
    public static final String CUSTOMEREMPLOYEENUMBER = "customerEmployeeNumber";
    public static final String SEX = "sex";
    public static final String DUMMYFORPOOL = "dummyForPool";    
    public static final String DATEACTIVE = "dateActive";
    public static final String DATEINACTIVE = "dateInactive";
    public static final String REMARK = "remark";
    public static final String CUSTOMER = "customer";
    public static final String FLAG = "flag";
    public static final String FLAGSTARTDATE = "flagstartdate";
    public static final String GARMENTSBUDGETCHANGEDATE = "WGarmentsBudgetChangeDate";
    public static final String WEARER_ID = "wearer_ID";
   
    // emblemNameOption
    public static final int EMBLEM_FIRST_NAME_ONLY = 1;
    public static final int EMBLEM_LAST_NAME_ONLY = 2;
    public static final int EMBLEM_FIRST_NAME_LAST_NAME = 3;
    public static final int EMBLEM_LAST_NAME_FIRST_NAME = 4;
    public static final int EMBLEM_1ST_LETTER_FIRST_NAME_LAST_NAME = 5;
    public static final int EMBLEM_FIRST_NAME_1ST_LETTER_LAST_NAME = 6;
    public static final int EMBLEM_MANUAL = 7;
   
    // emailStatus
    public static final int EMAIL_STATUS_NOT_APPLICABLE = 0;
    public static final int EMAIL_STATUS_READY_TO_BE_SEND = 1;
    public static final int EMAIL_STATUS_SENT = 2;
   
    public static final String FIRST_NAME_BAG = "BAG";
    public static final String SELECTION = "SELECTION";
	private long wearerNumber;
	private String fullName;
	private String searchName;
	private String emblemName;
    private String customerEmployeeNumber;
    private Gender gender;
    private boolean dummyForPool;
    /**
     * Kept separately from dummyForPool and changed only through its own setter; fillDefaultValues
     * clears both to false.
     */
    private boolean prevDummyForPool;
    /**
     * Transient, so default serialization skips it; writeObject and readObject carry it as a long
     * instead, like every other transient field here.
     */
    private transient Date dateActive;
    private transient Date dateInactive;
    private String remark;
    private Customer customer;
    private Flag flag;
    private transient Date flagStartDate;
    private String firstName;
    private List<WearerEmployment> employments;
    private boolean webWearer;
    private String emailAddress;
    private String password;
    private String convertedPassword;
    private long languageID;
    private int emailStatus;
    /**
     * Exposed as getMinWearerEmploymentSeq/getMaxWearerEmploymentSeq; fillDefaultValues does not
     * reset these or the employments list.
     */
    private int minWearerEmployment;
    private int maxWearerEmployment;
    private boolean changeWearerGD;
    private boolean changeDateInactive;
    
    public static enum ActivateAction {
        NONE       ,
        QUIT       ,
        REACTIVATE 
    }
    /**
     * Starts at NONE; fillDefaultValues sets it to NONE again, and only setActivateAction changes
     * it.
     */
    private ActivateAction activateAction = ActivateAction.NONE;
    
    private boolean removeResValueFromUI;
    private transient Date garmentsBudgetChangeDate;
    private boolean attachUniqueItemFlags;
    private transient Date attachFlagStartDate;
    private String attachFlagRemark;
    /**
     * Package-private, so classes in obvatia.bl.garment can read it directly as well as through
     * its accessors.
     */
    String prevCustomerEmployeeNumber;
    
    private int emblemNameOption;
    /**
     * Starts at -1, and fillDefaultValues does not touch it, so it stays -1 until
     * setAllowInactiveModifications is called.
     */
    private short allowInactiveModifications = -1;
    private MUAWearerProfile muaWearerProfile;
    private String emblemNameLine2;
    private List<DialogFlexFields> allDialogFlexFields;
    private transient Date installDate;
    private transient Date creationDate;
    private long creationSystemUserID;
    private transient Timestamp creationTimestamp;
    private transient Timestamp externalTimestamp;	
	private List<Long> canceledWorkOrderNumbers;

    /**
     * Creates a new Wearer object.
     */
    public Wearer(){
        // Passes -1L as the id, so this behaves exactly like new Wearer(-1L).
        this(-1L);
    }

    /**
     * Creates a new Wearer object.
     *
     * @param id long
     */
    public Wearer(long id){
        super(id);
        // Runs after the PersistentObject constructor and the field initializers, so the values
        // set in fillDefaultValues win over any initializer they also assign.
        fillDefaultValues();
    }
    
    /**
     * Returns a fresh copy so a caller changing the returned Date cannot alter this wearer; null
     * stays null.
     */
    public Date getGarmentsBudgetChangeDate(){
        return garmentsBudgetChangeDate != null ? new Date(garmentsBudgetChangeDate.getTime()) : null; 
    }

    public void setGarmentsBudgetChangeDate(Date garmentsBudgetChangeDate){
        // Stores a copy, so later changes to the caller's Date object do not reach this wearer.
        this.garmentsBudgetChangeDate = garmentsBudgetChangeDate != null ? new Date(garmentsBudgetChangeDate.getTime()) : null;
    }


    public long getWearerNumber(){
        return wearerNumber;
    }

    public void setWearerNumber(long wearerNumber){
        this.wearerNumber = wearerNumber;
    }
	
	public String getFullName()
	{
		return fullName;
	}

	public void setFullName(String fullName)
	{
		this.fullName = fullName;
	}
	
	/**
	 * Joins number and search name, e.g. wearerNumber 1042 and searchName "SMITH J" give "1042 |
	 * SMITH J"; a null searchName prints as "null".
	 */
	public String getFullDescription(){
	    return wearerNumber + " | " +
               searchName;
	}

	public String getSearchName()
	{
		return searchName;
	}

	public void setSearchName(String searchName)
	{
		this.searchName = searchName;
	}
	
	public String getEmblemName()
	{
		return emblemName;
	}

	public void setEmblemName(String emblemName)
	{
		this.emblemName = emblemName;
	}
	
    public String getCustomerEmployeeNumber(){
        return customerEmployeeNumber;
    }

    public void setCustomerEmployeeNumber(String customerEmployeeNumber){
        this.customerEmployeeNumber = customerEmployeeNumber;
    }

    public Gender getGender(){
        return gender;
    }

    public void setGender(Gender gender){
        this.gender = gender;
    }	

    public boolean isDummyForPool(){
        return dummyForPool;
    }

    public void setDummyForPool(boolean dummyForPool){
        this.dummyForPool = dummyForPool;
    }

    public boolean isPrevDummyForPool(){
        return prevDummyForPool;
    }

    public void setPrevDummyForPool(boolean b){
        prevDummyForPool = b;
    }

    public Date getDateActive(){
        // Copy on read, as with the other copied date accessors.
        return dateActive != null ? new Date(dateActive.getTime()) : null;
    }

    public void setDateActive(Date dateActive){
        this.dateActive = dateActive != null ? new Date(dateActive.getTime()) : null;
    }

    public Date getDateInactive(){
        return dateInactive != null ? new Date(dateInactive.getTime()) : null;
    }

    public void setDateInactive(Date dateInactive){
        this.dateInactive = dateInactive != null ? new Date(dateInactive.getTime()) : null;
    }

    public String getRemark(){
        return remark;
    }

    public void setRemark(String remark){
        this.remark = remark;
    }

    public Customer getCustomer(){
        return customer;
    }

    public void setCustomer(Customer customer){
        this.customer = customer;
    }

    public Flag getFlag(){
        return flag;
    }

    public void setFlag(Flag flag){
        this.flag = flag;
    }

    public Date getFlagStartDate(){
        return flagStartDate != null ? new Date(flagStartDate.getTime()) : null;
    }

    public void setFlagStartDate(Date flagStartDate){
        this.flagStartDate = flagStartDate != null ? new Date(flagStartDate.getTime()) : null;
    }

    public List<WearerEmployment> getWearerEmployments() {
        return this.employments;
    }

    public void setWearerEmployments(List<WearerEmployment> empls){
        this.employments = empls;
    }

    /**
     * The "Seq" accessors read and write the minWearerEmployment field of the same name without
     * the suffix.
     */
    public int getMinWearerEmploymentSeq() {
        return minWearerEmployment;
    }

    public void setMinWearerEmploymentSeq(int minWearerEmployment) {
        this.minWearerEmployment = minWearerEmployment;
    }

    public int getMaxWearerEmploymentSeq() {
        return maxWearerEmployment;
    }

    public void setMaxWearerEmploymentSeq(int maxWearerEmployment) {
        this.maxWearerEmployment = maxWearerEmployment;
    }

    public void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    public String getFirstName()
    {
        return firstName;
    }

    public void setChangeWearerGD(boolean b)
    {
        this.changeWearerGD = b;
    }

    /**
     * Reads the flag that setChangeWearerGD sets.
     */
    public boolean isChangedWearerGD()
    {
        return this.changeWearerGD;
    }

    public void setChangeDateInactive(boolean b)
    {
        this.changeDateInactive = b;
    }

    public boolean isChangeDateInactive()
    {
        return this.changeDateInactive;
    }
  
    public void setActivateAction(ActivateAction activateAction)
    {
        this.activateAction = activateAction;
    }

    public ActivateAction getActivateAction()
    {
        return this.activateAction;
    }
  
    public void setRemoveResValueFromUI(boolean b)
    {
        this.removeResValueFromUI = b;
    }
    
    public boolean isRemoveResValueFromUI()
    {
        return this.removeResValueFromUI;
    }

    public void setPrevCustomerEmployeeNumber(String prevCustomerEmployeeNumber)
    {
        this.prevCustomerEmployeeNumber = prevCustomerEmployeeNumber;
    }
    
    public String getPrevCustomerEmployeeNumber()
    {
        return this.prevCustomerEmployeeNumber;
    }

    public long getCreationSystemUserID() {
        return creationSystemUserID;
    }

    public void setCreationSystemUserID(long creationSystemUserID) {
        this.creationSystemUserID = creationSystemUserID;
    }

    public Timestamp getCreationTimestamp() {
        return creationTimestamp;
    }

    public void setCreationTimestamp(Timestamp creationTimestamp) {
        this.creationTimestamp = creationTimestamp;
    }

    public Timestamp getExternalTimestamp() {
        return externalTimestamp;
    }

    public void setExternalTimestamp(Timestamp externalTimestamp) {
        this.externalTimestamp = externalTimestamp;
    }


    /**
     * Resets identity, names, gender, pool flags, dates, customer, flag, change markers, web-login
     * fields, emblem settings and creation data. It leaves employments, the employment sequence
     * bounds, flagStartDate, garmentsBudgetChangeDate, the attach-flag fields,
     * prevCustomerEmployeeNumber, allowInactiveModifications, allDialogFlexFields and
     * canceledWorkOrderNumbers as they were. Calling it on a populated wearer therefore clears
     * only part of its state.
     */
    public void fillDefaultValues(){
        wearerNumber = 0L;
        fullName = "";
        searchName = "";
        emblemName = "";
        customerEmployeeNumber = "";
        gender = null;
        dummyForPool = false;
        prevDummyForPool = false;
        // Takes the milliseconds of ABSCalendar's current time, so the active period starts now;
        // isDisplayInactive then treats a fresh wearer as active.
        dateActive = new Date(ABSCalendar.getInstance().getTime().getTime());
        // Open-ended inactive date, so a new wearer does not count as inactive until someone sets
        // an earlier date.
        dateInactive = ABSDateUtils.getABSMaxDate();
        remark = "";
        customer = null;
        flag = null;
        firstName = "";
        changeWearerGD = false;
        changeDateInactive = false; 
        activateAction = ActivateAction.NONE;
        removeResValueFromUI = false;
        webWearer = false;
        emailAddress = null;
        password = null;
        convertedPassword = null;
        languageID = 0L;
        emailStatus = EMAIL_STATUS_NOT_APPLICABLE;
        // Manual emblem naming by default, matching the empty emblemName set above.
        emblemNameOption = EMBLEM_MANUAL;
        muaWearerProfile = null;
        emblemNameLine2 = null;
        installDate = null;
        creationDate = null;
        creationSystemUserID = 0L;
        creationTimestamp = null;
        externalTimestamp = null;
    }

    public PersistentObject makeCopy(){
        // Casts the superclass copy to Wearer; a copy that is not a Wearer would throw
        // ClassCastException here.
        return (Wearer) super.makeCopy();
    }

    public String toString(){
        // Customer and flag appear only as their IDs, or "null" when unset; dates, email and
        // password fields are not included.
        return "Wearer: ID=" + getID() + 
               ",wearerNumber=" + wearerNumber +
               ",fullName=" + fullName +
               ",firstName=" + firstName +
               ",searchName=" + searchName +
               ",emblemName=" + emblemName +
               ",customerEmployeeNumber=" + customerEmployeeNumber +
               ", gender = " + gender +
               ",dummyForPool=" + dummyForPool +
               ",remark=" + remark +
               ",customer=" + (customer == null ? "null" : String.valueOf(customer.getID())) +
               ",flag=" + (flag == null ? "null" : String.valueOf(flag.getID()));
    }

    /**
     * After the default fields, writes nine longs in fixed order: the seven Date fields through
     * fromDateToLong, then the two Timestamps through fromTimestampToLong. readObject reads them
     * back in the same sequence, so adding or reordering a transient date here needs the same
     * change there, or every later value lands in the wrong field. The method is synchronized on
     * this instance.
     */
    private synchronized void writeObject(ObjectOutputStream s) throws IOException{
        s.defaultWriteObject();

        s.writeLong(ABSDateUtils.fromDateToLong(dateActive));
        s.writeLong(ABSDateUtils.fromDateToLong(dateInactive));
        s.writeLong(ABSDateUtils.fromDateToLong(flagStartDate));
        s.writeLong(ABSDateUtils.fromDateToLong(garmentsBudgetChangeDate));
        s.writeLong(ABSDateUtils.fromDateToLong(attachFlagStartDate));
        s.writeLong(ABSDateUtils.fromDateToLong(installDate));
        s.writeLong(ABSDateUtils.fromDateToLong(creationDate));
        s.writeLong(ABSDateUtils.fromTimestampToLong(creationTimestamp));
        s.writeLong(ABSDateUtils.fromTimestampToLong(externalTimestamp));
    }

    /**
     * Mirrors writeObject: the default fields first, then the same nine longs, each converted back
     * to Date or Timestamp in the order written.
     */
    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException{
        s.defaultReadObject();

        dateActive = ABSDateUtils.fromLongToDate(s.readLong());
        dateInactive = ABSDateUtils.fromLongToDate(s.readLong());        
        flagStartDate = ABSDateUtils.fromLongToDate(s.readLong());
        garmentsBudgetChangeDate = ABSDateUtils.fromLongToDate(s.readLong());
        attachFlagStartDate = ABSDateUtils.fromLongToDate(s.readLong());
        installDate = ABSDateUtils.fromLongToDate(s.readLong());
        creationDate = ABSDateUtils.fromLongToDate(s.readLong());
        creationTimestamp = ABSDateUtils.fromLongToTimestamp(s.readLong());
        externalTimestamp = ABSDateUtils.fromLongToTimestamp(s.readLong());
    }

  /**
   * True when dateInactive is today or earlier, or when dateActive is after today. For example,
   * dateActive yesterday with the default maximum dateInactive gives false; dateInactive equal to
   * today makes the first comparison 0 and gives true. Both sides go through the copying getters
   * and ABSDateUtils.compareSQLDates.
   */
  public boolean isDisplayInactive() {
    // true (:= display could be highlighted inactive)
    return (ABSDateUtils.compareSQLDates(this.getDateInactive(), new Date(System.currentTimeMillis())) <= 0) || (ABSDateUtils.compareSQLDates(this.getDateActive(), new Date(System.currentTimeMillis())) > 0) ;
  }

    /**
     * Validates email fields for wearers.
     *
     * @param oldEmail
     * @param newEmail
     * @return  0 means Ok - new email OK;
     *          1 means old email does not match the current email address;
     *          2 means nothing has changed;
     *          3 means new email is not valid;
     *          -1 means wrong parameters passed to method
     */
    public int validateEmail(String oldEmail, String newEmail) {
        // Null arguments are rejected before any comparison, so neither equalsIgnoreCase call
        // below sees a null receiver.
        if (oldEmail == null || newEmail == null) {
            return -1;
        }
        // Case-insensitive match against the stored address; a null emailAddress never matches, so
        // the result is 1.
        if (!oldEmail.equalsIgnoreCase(emailAddress)) {
            return 1;
        }
        if (oldEmail.equalsIgnoreCase(newEmail)) {
            return 2;
        } else {
            // Only a changed address reaches ABSStringUtils.isValidEmail; failing it returns 3,
            // and passing it falls through to 0.
            if (!ABSStringUtils.isValidEmail(newEmail)) {
                return 3;
            }
        }
        return 0;
    }

    public void setAttachUniqueItemFlags(boolean attachUniqueItemFlags) {
        this.attachUniqueItemFlags = attachUniqueItemFlags;
    }

    public boolean isAttachUniqueItemFlags() {
        return attachUniqueItemFlags;
    }
    
    public void setAttachFlagStartDate(Date attachFlagStartDate) {
        // Stores a copy, and the getter below returns a copy, the same pattern as the other flag
        // date.
        this.attachFlagStartDate = ((attachFlagStartDate != null) ? new Date(
                attachFlagStartDate.getTime()) : null);
    }

    public Date getAttachFlagStartDate() {
        return (attachFlagStartDate != null ? new Date(attachFlagStartDate.getTime()) : null);
    }

    public void setAttachFlagRemark(String attachFlagRemark) {
        this.attachFlagRemark = attachFlagRemark;
    }

    public String getAttachFlagRemark() {
        return attachFlagRemark;
    }

    /**
     * The web-login fields below are plain stored values; fillDefaultValues sets webWearer to
     * false and the email and both password fields to null.
     */
    public void setWebWearer(boolean webWearer) {
        this.webWearer = webWearer;
}
    public boolean isWebWearer() {
        return webWearer;
}
     public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
}
   public String getEmailAddress() {
        return emailAddress;
}
   public void setPassword(String password) {
        this.password = password;
}
   public String getPassword() {
        return password;
}
   /**
    * Held separately from password; this class does no conversion between the two.
    */
   public void setConvertedPassword(String convertedPassword) {
        this.convertedPassword = convertedPassword;
}
   public String getConvertedPassword() {
        return convertedPassword;
}
   /**
    * Defaults to 0 through fillDefaultValues.
    */
   public void setLanguageID(long languageID) {
       this.languageID = languageID;
   }

   public long getLanguageID() {
       return languageID;
   }

  public void setEmailStatus(int emailStatus) {
      this.emailStatus = emailStatus;
  }

   public int getEmailStatus() {
       return emailStatus;
   }
   
    /**
     * Stores any int; expected values are the EMBLEM_ constants above.
     */
    public void setEmblemNameOption(int emblemNameOption) {
        this.emblemNameOption = emblemNameOption;
    }

    public int getEmblemNameOption() {
        return emblemNameOption;
    }
    
    public void setAllowInactiveModifications(short allowInactiveModifications) {
        this.allowInactiveModifications = allowInactiveModifications;
    }

    public short getAllowInactiveModifications() {
        return allowInactiveModifications;
    }

    /**
     * Reset to null by fillDefaultValues.
     */
    public MUAWearerProfile getMuaWearerProfile() {
        return muaWearerProfile;
    }

    public void setMuaWearerProfile(MUAWearerProfile muaWearerProfile) {
        this.muaWearerProfile = muaWearerProfile;
    }

    /**
     * Reset to null by fillDefaultValues, the same as the profile above.
     */
    public String getEmblemNameLine2() {
        return emblemNameLine2;
    }

    public void setEmblemNameLine2(String emblemNameLine2) {
        this.emblemNameLine2 = emblemNameLine2;
    }

    /**
     * Flex-field list supplied for IFlexFieldsAwarePO; the stored list itself is returned, and
     * fillDefaultValues does not reset it.
     */
    public List<DialogFlexFields> getAllDialogFlexFields() {
        return allDialogFlexFields;
    }

    public void setAllDialogFlexFields(List<DialogFlexFields> allDialogFlexFields) {
        this.allDialogFlexFields = allDialogFlexFields;
    }

    /**
     * Returns the stored Date object itself, without a copy; the same holds for the setter and the
     * creation date accessors below.
     */
    public Date getInstallDate() {
        return installDate;
    }

    public void setInstallDate(Date installDate) {
        this.installDate = installDate;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

	/**
	 * The stored list itself is returned; fillDefaultValues does not reset it, and it is written
	 * by default serialization.
	 */
	public List<Long> getCanceledWorkOrderNumbers() {
		return canceledWorkOrderNumbers;
	}

	public void setCanceledWorkOrderNumbers(List<Long> canceledWorkOrderNumbers) {
		this.canceledWorkOrderNumbers = canceledWorkOrderNumbers;
	}
}
