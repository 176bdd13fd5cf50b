/*
 * Holds one garment dispenser transaction as a mutable bean and renders it as debug text, as JSON
 * or as a Java serialization stream. Plain fields travel through default serialization. The five
 * date and timestamp fields are transient, so writeObject appends them as longs and readObject
 * reads them back in the same order. Each Date or Timestamp accessor copies its value on the way
 * in and out, so callers never share an instance with the record. toJson always writes a fixed set
 * of identifying keys, adds the rest only when non-null, and escapes their string values through
 * jsonEscape.
 */
package obvatia.bl.garment.dispenser;

import obvatia.util.ABSDateUtils;
import obvatia.util.ABSSimpleDateFormat;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Date;
import java.sql.Timestamp;
import java.time.LocalDateTime;

/**
 * Every field except creationDate is null after construction, including sizeType, which has no
 * initializer and takes the reference default.
 */
public class GarmentDispenserTransaction implements Serializable
{
	/**
	 * senderID and receiverID lead the JSON output and are written there even when null.
	 */
	private String				senderID					= null	;
	private String				receiverID					= null	;

	private Long				id							= null	;

	private Integer			gdTransactionType			= null	;
	private Integer			transactionNumber			= null	;

	private Long				customerNumber				= null	;

	private String				productCode					= null	;
	private String				productDescription			= null	;
	private String				sizeType						 			;
	private String				sizeCode						= null	;
	private Integer			sizeSequence				= null	;

	private Long				wearerNumber				= null	;
	private String				wearerName					= null	;
	private String				wearerFirstName				= null	;
	/**
	 * Transient, so default serialization skips it; writeObject and readObject carry it as a long
	 * instead, and the same applies to the other Date fields and to creationDate.
	 */
	private transient Date				wearerDateActive			= null	;
	private transient Date				wearerDateInactive			= null	;
	private String				garmentDispenserCode		= null	;				
	private String				sex							= null	;

	private String				cardNumber					= null	;
	private Long				departmentNumber			= null	;
	private String				costCenterCode				= null	;
	private Integer			credit						= null	;
	private String 			functionCode 				= null	;
	private String				primaryID					= null	;
	private String				secondaryID					= null	;
	private Integer			customerOwned				= null	;
	private Integer			personalizedItem			= null	;
	/**
	 * Like the other Date fields, this is handed out only as a copy, so changing a returned Date
	 * leaves the record untouched.
	 */
	private transient Date				lastIssueDate				= null	;
	private Long				numberOfWashings			= null	;
	
	private String 			imageCode;
	private String 			flagCode;
	private String 			functionDescription;
	

	private Long				batchNumber					= null	;
	private transient Date				batchDate					= null	;
	
	/**
	 * Receives the current time in the constructor; readObject replaces it with the value taken
	 * from the stream.
	 */
	private transient Timestamp			creationDate				= null	;
	
	public GarmentDispenserTransaction()
	{
		// These assignments restate the null values the field initializers already give, so only
		// creationDate ends up with a real value.
		wearerFirstName			= null	;
		departmentNumber		= null	;
		costCenterCode			= null	;
		wearerDateActive		= null	;
		wearerDateInactive		= null	;
		credit					= null	;
		functionCode 			= null	;
		primaryID				= null	;
		secondaryID				= null	;
		customerOwned			= null	;
		personalizedItem		= null	;
		lastIssueDate			= null	;
		numberOfWashings		= null	;
		
		imageCode = null;
		
		functionDescription		= null;

		batchNumber				= null	;
		batchDate				= null	;
		
		// Timestamp.valueOf reads the LocalDateTime in the JVM default time zone, so the stored
		// instant depends on the zone the process runs in.
		creationDate = Timestamp.valueOf(LocalDateTime.now());
		
		sizeType=null; 
		flagCode = null;
	}

	public Long getID() {
		return id;
	}

	public void setID(Long iD) {
		id = iD;
	}

	public String getSenderID() {
		return senderID;
	}

	public void setSenderID(String senderID) {
		this.senderID = senderID;
	}

	public String getReceiverID() {
		return receiverID;
	}

	public void setReceiverID(String receiverID) {
		this.receiverID = receiverID;
	}

	public Timestamp getCreationDate() {
		// The copy is built from getTime(), which keeps whole milliseconds, so any sub-millisecond
		// nanoseconds from the stored Timestamp do not reach the caller.
		return creationDate != null ? new Timestamp(creationDate.getTime()) : null;
	}

	public void setCreationDate(Timestamp creationDate) {
		// Same millisecond-based copy as the getter, so a value passed in with finer nanoseconds
		// is stored only to the millisecond.
		this.creationDate = creationDate != null ? new Timestamp(creationDate.getTime()) : null;
	}

	public Long getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(Long customerNumber) {
		this.customerNumber = customerNumber;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getProductDescription() {
		return productDescription;
	}

	public void setProductDescription(String productDescription) {
		this.productDescription = productDescription;
	}

	public String getSizeType() {
		return  sizeType;
	}

	public void setSizeType(String sizeType) {
		this.sizeType = sizeType;
	}

	public String getSizeCode() {
		return sizeCode;
	}

	public void setSizeCode(String sizeCode) {
		this.sizeCode = sizeCode;
	}

	public Integer getSizeSequence() {
		return sizeSequence;
	}

	public void setSizeSequence(Integer sizeSequence) {
		this.sizeSequence = sizeSequence;
	}

	public String getPrimaryID() {
		return primaryID;
	}

	public void setPrimaryID(String primaryID) {
		this.primaryID = primaryID;
	}

	public String getSecondaryID() {
		return secondaryID;
	}

	public void setSecondaryID(String secondaryID) {
		this.secondaryID = secondaryID;
	}

	public Integer getCustomerOwned() {
		return customerOwned;
	}

	public void setCustomerOwned(Integer customerOwned) {
		this.customerOwned = customerOwned;
	}

	public Long getWearerNumber() {
		return wearerNumber;
	}

	public void setWearerNumber(Long wearerNumber) {
		this.wearerNumber = wearerNumber;
	}

	public String getWearerName() {
		return wearerName;
	}

	public void setWearerName(String wearerName) {
		this.wearerName = wearerName;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public Integer getPersonalizedItem() {
		return personalizedItem;
	}

	public void setPersonalizedItem(Integer personalizedItem) {
		this.personalizedItem = personalizedItem;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public String getWearerFirstName() {
		return wearerFirstName;
	}

	public void setWearerFirstName(String wearerFirstName) {
		this.wearerFirstName = wearerFirstName;
	}

	public Long getDepartmentNumber() {
		return departmentNumber;
	}

	public void setDepartmentNumber(Long departmentNumber) {
		this.departmentNumber = departmentNumber;
	}

	public String getCostCenterCode() {
		return costCenterCode;
	}

	public void setCostCenterCode(String costCenterCode) {
		this.costCenterCode = costCenterCode;
	}

	/**
	 * Copies in both directions, so neither the Date passed to the setter nor the one returned
	 * here can alter the stored value afterwards.
	 */
	public Date getWearerDateActive() {
		return wearerDateActive != null ? new Date(wearerDateActive.getTime()) : null;
	}

	public void setWearerDateActive(Date wearerDateActive) {
		this.wearerDateActive = wearerDateActive != null ? new Date(wearerDateActive.getTime()) : null;
	}

	public Date getWearerDateInactive() {
		return wearerDateInactive != null ? new Date(wearerDateInactive.getTime()) : null;
	}

	public void setWearerDateInactive(Date wearerDateInactive) {
		this.wearerDateInactive = wearerDateInactive != null ? new Date(wearerDateInactive.getTime()) : null;
	}

	public Integer getCredit() {
		return credit;
	}

	public void setCredit(Integer credit) {
		this.credit = credit;
	}

	public String getFunctionCode() {
		return functionCode;
	}

	public void setFunctionCode(String functionCode) {
		this.functionCode = functionCode;
	}

	public Date getLastIssueDate() {
		return lastIssueDate != null ? new Date(lastIssueDate.getTime()) : null;
	}

	public void setLastIssueDate(Date lastIssueDate) {
		this.lastIssueDate = lastIssueDate != null ? new Date(lastIssueDate.getTime()) : null;
	}

	public Long getNumberOfWashings() {
		return numberOfWashings;
	}

	public void setNumberOfWashings(Long numberOfWashings) {
		this.numberOfWashings = numberOfWashings;
	}

	public String getGarmentDispenserCode() {
		return garmentDispenserCode;
	}

	public void setGarmentDispenserCode(String garmentDispenserCode) {
		this.garmentDispenserCode = garmentDispenserCode;
	}

	public Long getBatchNumber() {
		return batchNumber;
	}

	public void setBatchNumber(Long batchNumber) {
		this.batchNumber = batchNumber;
	}

	/**
	 * The setter and getter for batchDate follow the same null-preserving copy pattern as the
	 * other Date accessors.
	 */
	public void setBatchDate(Date batchDate) {
		this.batchDate = batchDate != null ? new Date(batchDate.getTime()) : null;
	}

	public Date getBatchDate() {
		return batchDate != null ? new Date(batchDate.getTime()) : null;
	}

	public Integer getTransactionNumber() {
		return transactionNumber;
	}

	public void setTransactionNumber(Integer transactionNumber) {
		this.transactionNumber = transactionNumber;
	}

	public String getImageCode() {
		return imageCode;
	}

	public void setImageCode(String imageCode) {
		this.imageCode = imageCode;
	}

	public String getFunctionDescription() {
		return functionDescription;
	}

	public void setFunctionDescription(String functionDescription) {
		this.functionDescription = functionDescription;
	}

	public String getFlagCode() {
		return flagCode;
	}

	public void setFlagCode(String flagCode) {
		this.flagCode = flagCode;
	}

	public Integer getGdTransactionType() {
		return gdTransactionType;
	}

	public void setGdTransactionType(Integer gdTransactionType) {
		this.gdTransactionType = gdTransactionType;
	}

	@Override
	public String toString() {
		// Concatenates the raw fields with no escaping, and each date appears through its own
		// toString rather than the formats toJson uses.
		return "GarmentDispenserTransaction [senderID=" + senderID + ", receiverID=" + receiverID + ", ID=" + id
				+ ", gdTransactionType=" + gdTransactionType + ", transactionNumber=" + transactionNumber
				+ ", customerNumber=" + customerNumber + ", productCode=" + productCode + ", productDescription="
				+ productDescription + ", sizeType=" + sizeType + ", sizeCode=" + sizeCode + ", sizeSequence="
				+ sizeSequence + ", wearerNumber=" + wearerNumber + ", wearerName=" + wearerName + ", wearerFirstName="
				+ wearerFirstName + ", wearerDateActive=" + wearerDateActive + ", wearerDateInactive="
				+ wearerDateInactive + ", garmentDispenserCode=" + garmentDispenserCode + ", sex=" + sex
				+ ", cardNumber=" + cardNumber + ", departmentNumber=" + departmentNumber + ", costCenterCode="
				+ costCenterCode + ", credit=" + credit + ", functionCode=" + functionCode + ", primaryID=" + primaryID
				+ ", secondaryID=" + secondaryID + ", customerOwned=" + customerOwned + ", personalizedItem="
				+ personalizedItem + ", lastIssueDate=" + lastIssueDate + ", numberOfWashings=" + numberOfWashings
				+ ", imageCode=" + imageCode + ", flagCode=" + flagCode + ", functionDescription=" + functionDescription
				+ ", batchNumber=" + batchNumber + ", batchDate=" + batchDate + ", creationDate=" + creationDate + "]";
	}
	
	public String toJson()
	{
		// senderID, receiverID, ID, gdTransactionType, transactionNumber and customerNumber are
		// always written; a null number prints as a bare null, for example "ID":null. Every later
		// key sits in a ternary that adds a leading comma and the key only when the field is
		// non-null, which stays valid because customerNumber always comes before them. Date fields
		// are quoted strings from ABSDateUtils.formatSimpleDate. creationDate alone uses a
		// formatter built on each call with day/month/year and 24-hour hour:minute:second, so its
		// time of day appears to the second.
		return "{\"senderID\":\""		+ senderID +
				"\",\"receiverID\":\""	+ receiverID +
				"\",\"ID\":"			+ id + 
				",\"gdTransactionType\":"	+ gdTransactionType +
				",\"transactionNumber\":" 	+ transactionNumber +
				",\"customerNumber\":" 	+ customerNumber +
				(productCode			== null ? ""							: ",\"productCode\":\""			+ jsonEscape(productCode) + "\"") +
				(productDescription		== null ? ""							: ",\"productDescription\":\""	+ jsonEscape(productDescription) + "\"") +
				(sizeType				== null ? ""							: ",\"sizeType\":\""			+ jsonEscape(sizeType) + "\"") +
				(sizeCode				== null ? ""							: ",\"sizeCode\":\""	+ jsonEscape(sizeCode) + "\"") +
				(sizeSequence			== null ? ""							: ",\"sizeSequence\":"			+ sizeSequence) +
				(wearerNumber			== null ? ""							: ",\"wearerNumber\":"			+ wearerNumber) +
				(wearerName				== null ? ""							: ",\"wearerName\":\"" 			+ jsonEscape(wearerName) + "\"") +
				(wearerFirstName		== null ? ""							: ",\"wearerFirstName\":\""		+ jsonEscape(wearerFirstName) + "\"") +
				(wearerDateActive		== null ? ""							: ",\"wearerDateActive\":\""	+ ABSDateUtils.formatSimpleDate(wearerDateActive) + "\"") +
				(wearerDateInactive		== null ? ""							: ",\"wearerDateInactive\":\""	+ ABSDateUtils.formatSimpleDate(wearerDateInactive) + "\"") +
				(garmentDispenserCode		== null ? ""						: ",\"garmentDispenserCode\":\""	+ jsonEscape(garmentDispenserCode) + "\"") +
				(sex					== null ? ""							: ",\"sex\":\""					+ jsonEscape(sex) + "\"") +
				(cardNumber				== null ? ""							: ",\"cardNumber\":\""			+ jsonEscape(cardNumber) + "\"") +
				(departmentNumber		== null ? ""							: ",\"departmentNumber\":"		+ departmentNumber) +
				(costCenterCode			== null ? ""							: ",\"costCenterCode\":\""		+ jsonEscape(costCenterCode) + "\"") +
				(credit					== null ? ""							: ",\"credit\":"					+ credit) +
				(functionCode			== null ? ""							: ",\"functionCode\":\""		+ jsonEscape(functionCode) + "\"") +
				(primaryID			== null ? ""								: ",\"primaryID\":\""			+ jsonEscape(primaryID) + "\"") +
				(secondaryID			== null ? ""							: ",\"secondaryID\":\""			+ jsonEscape(secondaryID) + "\"") +
				(customerOwned			== null ? ""							: ",\"customerOwned\":"			+ customerOwned) +
				(personalizedItem		== null ? ""							: ",\"personalizedItem\":"		+ personalizedItem) +
				(lastIssueDate			== null ? ""							: ",\"lastIssueDate\":\""		+ ABSDateUtils.formatSimpleDate(lastIssueDate) + "\"") +
				(numberOfWashings		== null ? ""							: ",\"numberOfWashings\":"		+ numberOfWashings) +
				(imageCode				== null ? ""							: ",\"imageCode\":\""			+ jsonEscape(imageCode) + "\"") +
				(flagCode 				== null ? ""							: ",\"flagCode\":\""			+ jsonEscape(flagCode) + "\"") +
				(functionDescription	== null ? ""							: ",\"functionDescription\":\""	+ jsonEscape(functionDescription) + "\"") +
				(batchNumber			== null ? ""							: ",\"batchNumber\":"			+ batchNumber) +
				(batchDate				== null ? ""							: ",\"batchDate\":\""			+ ABSDateUtils.formatSimpleDate(batchDate) + "\"") +
				(creationDate			== null ? ""							: ",\"creationDate\":\""		+ new ABSSimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(ABSDateUtils.fromTimestampToDate(creationDate)) + "\"") +
			  "}";
	}

	/**
	 * Escapes a string for use inside JSON quotes. A null value throws NullPointerException at
	 * value.length(), which is why each caller in toJson checks for null first. A quote or
	 * backslash gets a backslash prefix. Any character below 0x20 becomes a backslash, the letter
	 * u and four lower-case hex digits, so a newline (0x0A) turns into backslash u 000a and a tab
	 * (0x09) into backslash u 0009. All other characters, including non-ASCII, are copied
	 * unchanged.
	 */
	private static String jsonEscape(String value)
	{
		// The input length is only a starting capacity; each escape adds characters and the
		// builder grows as needed.
		StringBuilder sb = new StringBuilder(value.length());
		for (char c : value.toCharArray()) {
			// Every char is tested on its own, so each half of a surrogate pair is above 0x20 and
			// is appended unchanged.
			if (c == '"' || c == '\\') sb.append('\\').append(c);
			else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
			else sb.append(c);
		}
		return sb.toString();
	}
	
	private void writeObject(ObjectOutputStream s) throws IOException 
	{
	    // Writes all non-transient fields first. The five longs that follow carry no names or
	    // tags, so their order (wearerDateActive, wearerDateInactive, batchDate, lastIssueDate,
	    // creationDate) must match readObject exactly.
	    s.defaultWriteObject();
	    
	    // Write/save additional fields
	    s.writeLong(ABSDateUtils.fromDateToLong(wearerDateActive));
	    s.writeLong(ABSDateUtils.fromDateToLong(wearerDateInactive));
	    s.writeLong(ABSDateUtils.fromDateToLong(batchDate));
	    s.writeLong(ABSDateUtils.fromDateToLong(lastIssueDate));
	    // creationDate goes through the Timestamp conversion rather than the Date one, matching
	    // fromLongToTimestamp on the read side.
	    s.writeLong(ABSDateUtils.fromTimestampToLong(creationDate));
	}

	private void readObject(ObjectInputStream s) throws IOException,ClassNotFoundException 
	{
	    // Has to run before the extra reads so the stream position lines up with what writeObject
	    // produced after its own defaultWriteObject call.
	    s.defaultReadObject();

	    // Read/initialize additional fields
	    wearerDateActive	= ABSDateUtils.fromLongToDate(s.readLong());
	    // Each readLong takes the next value by position. Adding a transient date therefore needs
	    // a writeLong and a readLong at the same place in both methods, or every later value lands
	    // in the wrong field.
	    wearerDateInactive	= ABSDateUtils.fromLongToDate(s.readLong());
	    batchDate			= ABSDateUtils.fromLongToDate(s.readLong());
	    lastIssueDate		= ABSDateUtils.fromLongToDate(s.readLong());
	    // Restored as a Timestamp so getCreationDate and toJson see the same type they see after
	    // construction.
	    creationDate		= ABSDateUtils.fromLongToTimestamp(s.readLong());
	}
	
}
