package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.sql.Timestamp;

/**
 * One history row for an item taken out of circulation or restocked. It combines customer, wearer,
 * product, reason, invoice and stock data. It is serialized with custom code because inCircDate is
 * transient.
 */
public class OutOfCirculationRestockingHistoryDTO extends PersistentObject implements
		IOutOfCirculationHistory {
	private Timestamp outOfCircDate;
	private long custNo;
	private String custName;
	private long wearerNo;
	private String wearerName;
	private String primaryID;
	private String prodCode;
	private String prodDesc;
	private String reasonCode;
	private String reasonCodeDesc;
	private int quantity;
	/**
	 * This field is transient, so default serialization skips it. writeObject appends it as a long
	 * after the other fields, and readObject restores it from that long.
	 */
	private transient Date inCircDate;
	private int outOfCircYear;
	private int outOfCircWeek;
	private int outOfCircDay;
	private int status;
	private double residualValue;
	//invoice_businessunit:
	private String invoiceBUCode;
	private String invoiceBUDesc;
	//invoice header:
	private double amount;
	private String currencyCode; 
	private boolean customerOwned;
	private boolean customerRelated;
	//invoice detail
	private String sizeCode;
	private String sizeDesc;
	private String qualityGradeCode;

	private String workstationCode;
	private String stockroomCode;
  private long invoicenumber;
	
	private int chargeType;

	private long invoiceHeaderID;
	private char dbFlag;
	private String costCenterCode;
	private String costCenterDesc;
	private int origin;
	private long creationSystemUserId;
	private Timestamp creationTimestamp;
	private double price;



/**
 * The default constructor delegates with id -1. It therefore gets the same defaults as the id
 * constructor.
 */
public OutOfCirculationRestockingHistoryDTO() {
	this(-1);
}

public OutOfCirculationRestockingHistoryDTO(long id) {
	super(id);

	fillDefaultValues();
}
/**
 * This constructor does not call fillDefaultValues. Fields outside its parameter list (cost center
 * code and description, origin, creation user, creation timestamp, price) keep the Java defaults
 * of null, 0 or 0.0. The sysUserID and timestamp go through the superclass setters, not fields of
 * this class.
 */
public OutOfCirculationRestockingHistoryDTO(long ID, long sysUserID, Timestamp timestamp, Timestamp outOfCircDate,
		long custNo, String custName, long wearerNo, String wearerName, String primaryID, String prodCode, 
		String prodDesc, String reasonCode, String reasonCodeDesc,
		int quantity, Date inCircDate, int outOfCircYear, int outOfCircWeek, int outOfCircDay,
		int status, double residualValue, 
        String invoiceBUCode, String invoiceBUDesc, 
	    double amount, String currencyCode, boolean customerOwned, boolean customerRelated,
	    String sizeCode, String sizeDesc, String qualityGradeCode,
	    String workstationCode, String stockroomCode, long invoicenumber, int chargeType,long invoiceHeaderID) {
  
  setID(ID);
  setSystemUserID(sysUserID);
  setTimestamp(timestamp);
  this.outOfCircDate = outOfCircDate;
  this.custNo = custNo;
  this.custName = custName;
  this.wearerNo = wearerNo;
  this.wearerName = wearerName;
  this.primaryID = primaryID;
  this.prodCode = prodCode;
  this.prodDesc = prodDesc;
  this.reasonCode = reasonCode;
  this.reasonCodeDesc = reasonCodeDesc;
  this.quantity = quantity;
  this.inCircDate = inCircDate;
  this.outOfCircYear = outOfCircYear;
  this.outOfCircWeek = outOfCircWeek;
  this.outOfCircDay = outOfCircDay;
  this.status = status;
  this.residualValue = residualValue;
  //invoice_businessunit:
   this.invoiceBUCode = invoiceBUCode;
   this.invoiceBUDesc = invoiceBUDesc;
   //invoice header:
   this.amount = amount;
   this.currencyCode = currencyCode; 
   this.customerOwned = customerOwned;
   this.customerRelated = customerRelated;
   
   this.chargeType = chargeType;
  
   //invoice detail
    this.sizeCode = sizeCode;
    this.sizeDesc = sizeDesc;
    this.qualityGradeCode = qualityGradeCode;
      
    this.workstationCode = workstationCode;
    this.stockroomCode = stockroomCode;
  this.invoicenumber = invoicenumber;
  this.invoiceHeaderID = invoiceHeaderID;
  
  // This is the same flag fillDefaultValues sets, so both construction paths start with dbFlag
  // 'X'.
  setDBFlag('X');
}

@Override
public void fillDefaultValues() {
	// Resets the fields to their defaults. It leaves costCenterCode, costCenterDesc, origin,
	// creationSystemUserId and creationTimestamp untouched, so on a reused object those keep their
	// earlier values.
	setOutOfCircDate(null);
	setReasonCode(null);
	setQuantity(0);
	setInCircDate(null);
	setOutOfCircYear(0);
	setOutOfCircWeek(0);
	setOutOfCircDay(0);
	setStatus(0);
	// The residual value defaults to -999.0, not 0.0. Code that tests for an unset residual value
	// must compare against -999.0, because 0.0 is a real value.
	setResidualValue(-999.0);
	// primaryID defaults to an empty string, while the other string fields default to null.
	setPrimaryID("");
	setAmount(0.0);
	setCurrencyCode(null);
	setCustomerOwned(false);
	setCustomerRelated(false);
	
	// Customer and wearer numbers default to -1, while the invoice number and invoice header id
	// below default to 0.
	setCustNo(-1);
    setCustName(null);
    setWearerNo(-1);
    setWearerName(null);
    setProdCode(null);
    setProdDesc(null);
    setReasonCodeDesc(null);
  
    setInvoiceBUCode(null);
    setInvoiceBUDesc(null);
    
    setSizeCode(null);
    setSizeDesc(null);
    setQualityGradeCode(null);

    setWorkstationCode(null);
    setStockroomCode(null);
    
    setInvoicenumber(0);
  
    setInvoiceHeaderID(0);
    
    setDBFlag('X');
    
    // The default charge type is 1. The full constructor instead takes whatever chargeType it is
    // given.
    setChargeType(1);
    setPrice(0.0);
    
}

@Override
public PersistentObject makeCopy() {
     return (OutOfCirculationHistory) super.makeCopy();
}

@Override
public String toString() {
   return "OutOfCirculationHistoryVO: ID=" + getID();
}

/**
 * Serializable code: custom readObject and writeObject for the transient inCircDate
 */
private synchronized void writeObject(ObjectOutputStream s) throws IOException {
  
   // Default fields are written first and inCircDate last as a long. readObject must read in
   // exactly this order, or the stream will not line up.
   s.defaultWriteObject();
      
   s.writeLong(ABSDateUtils.fromDateToLong(inCircDate));
            
}
 
private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
 
   // The read order mirrors writeObject: default fields first, then the long for inCircDate.
   s.defaultReadObject();
   
   inCircDate = ABSDateUtils.fromLongToDate(s.readLong());
 
}



/**
 * @return the outOfCircDate
 */
public Timestamp getOutOfCircDate() {
  return outOfCircDate;
}

/**
 * @param outOfCircDate the outOfCircDate to set
 */
public void setOutOfCircDate(Timestamp outOfCircDate) {
  this.outOfCircDate = outOfCircDate;
}

/**
 * @return the custNo
 */
public long getCustNo() {
  return custNo;
}

/**
 * @param custNo the custNo to set
 */
public void setCustNo(long custNo) {
  this.custNo = custNo;
}

/**
 * @return the custName
 */
public String getCustName() {
  return custName;
}

/**
 * @param custName the custName to set
 */
public void setCustName(String custName) {
  this.custName = custName;
}

/**
 * @return the wearerNo
 */
public long getWearerNo() {
  return wearerNo;
}

/**
 * @param wearerNo the wearerNo to set
 */
public void setWearerNo(long wearerNo) {
  this.wearerNo = wearerNo;
}

/**
 * @return the wearerName
 */
public String getWearerName() {
  return wearerName;
}

/**
 * @param wearerName the wearerName to set
 */
public void setWearerName(String wearerName) {
  this.wearerName = wearerName;
}

/**
 * @return the primaryID
 */
public String getPrimaryID() {
  return primaryID;
}

/**
 * @param primaryID the primaryID to set
 */
public void setPrimaryID(String primaryID) {
  this.primaryID = primaryID;
}


/**
 * @return the prodCode
 */
public String getProdCode() {
  return prodCode;
}

/**
 * @param prodCode the prodCode to set
 */
public void setProdCode(String prodCode) {
  this.prodCode = prodCode;
}

/**
 * @return the prodDesc
 */
public String getProdDesc() {
  return prodDesc;
}

/**
 * @param prodDesc the prodDesc to set
 */
public void setProdDesc(String prodDesc) {
  this.prodDesc = prodDesc;
}

/**
 * @return the reasonCode
 */
public String getReasonCode() {
  return reasonCode;
}

/**
 * @param reasonCode the reasonCode to set
 */
public void setReasonCode(String reasonCode) {
  this.reasonCode = reasonCode;
}

/**
 * @return the reasonCodeDesc
 */
public String getReasonCodeDesc() {
  return reasonCodeDesc;
}

/**
 * @param reasonCodeDesc the reasonCodeDesc to set
 */
public void setReasonCodeDesc(String reasonCodeDesc) {
  this.reasonCodeDesc = reasonCodeDesc;
}

/**
 * @return the quantity
 */
@Override
public int getQuantity() {
  return quantity;
}

/**
 * @param quantity the quantity to set
 */
public void setQuantity(int quantity) {
  this.quantity = quantity;
}

/**
 * @return the inCircDate
 */
public Date getInCircDate() {
  return inCircDate;
}

/**
 * @param inCircDate the inCircDate to set
 */
public void setInCircDate(Date inCircDate) {
  this.inCircDate = inCircDate;
}

/**
 * @return the outOfCircYear
 */
public int getOutOfCircYear() {
  return outOfCircYear;
}

/**
 * @param outOfCircYear the outOfCircYear to set
 */
public void setOutOfCircYear(int outOfCircYear) {
  this.outOfCircYear = outOfCircYear;
}

/**
 * @return the outOfCircWeek
 */
public int getOutOfCircWeek() {
  return outOfCircWeek;
}

/**
 * @param outOfCircWeek the outOfCircWeek to set
 */
public void setOutOfCircWeek(int outOfCircWeek) {
  this.outOfCircWeek = outOfCircWeek;
}

/**
 * @return the outOfCircDay
 */
public int getOutOfCircDay() {
  return outOfCircDay;
}

/**
 * @param outOfCircDay the outOfCircDay to set
 */
public void setOutOfCircDay(int outOfCircDay) {
  this.outOfCircDay = outOfCircDay;
}

/**
 * @return the invoiceBUCode
 */
public String getInvoiceBUCode() {
  return invoiceBUCode;
}

/**
 * @param invoiceBUCode the invoiceBUCode to set
 */
public void setInvoiceBUCode(String invoiceBUCode) {
  this.invoiceBUCode = invoiceBUCode;
}

/**
 * @return the invoiceBUDesc
 */
public String getInvoiceBUDesc() {
  return invoiceBUDesc;
}

/**
 * @param invoiceBUDesc the invoiceBUDesc to set
 */
public void setInvoiceBUDesc(String invoiceBUDesc) {
  this.invoiceBUDesc = invoiceBUDesc;
}

/**
 * @return the amount
 */
@Override
public double getAmount() {
  // The amount is whatever was passed to the constructor or setAmount. It is not computed from
  // quantity or price.
  return amount;
}


/**
 * @return the currencyCode
 */
public String getCurrencyCode() {
  return currencyCode;
}

/**
 * @param currencyCode the currencyCode to set
 */
public void setCurrencyCode(String currencyCode) {
  this.currencyCode = currencyCode;
}

/**
 * @return the customerOwned
 */
public boolean isCustomerOwned() {
  return customerOwned;
}

/**
 * @param customerOwned the customerOwned to set
 */
public void setCustomerOwned(boolean customerOwned) {
  this.customerOwned = customerOwned;
}

/**
 * @return the customerRelated
 */
public boolean isCustomerRelated() {
  return customerRelated;
}

/**
 * @param customerRelated the customerRelated to set
 */
public void setCustomerRelated(boolean customerRelated) {
  this.customerRelated = customerRelated;
}

/**
 * @return the sizeCode
 */
public String getSizeCode() {
  return sizeCode;
}

/**
 * @param sizeCode the sizeCode to set
 */
public void setSizeCode(String sizeCode) {
  this.sizeCode = sizeCode;
}

/**
 * @return the sizeDesc
 */
public String getSizeDesc() {
  return sizeDesc;
}

/**
 * @param sizeDesc the sizeDesc to set
 */
public void setSizeDesc(String sizeDesc) {
  this.sizeDesc = sizeDesc;
}

/**
 * @return the qualityGradeCode
 */
public String getQualityGradeCode() {
  return qualityGradeCode;
}

/**
 * @param qualityGradeCode the qualityGradeCode to set
 */
public void setQualityGradeCode(String qualityGradeCode) {
  this.qualityGradeCode = qualityGradeCode;
}

public String getWorkstationCode() {
  return workstationCode;
}

public void setWorkstationCode(String workstationCode) {
  this.workstationCode = workstationCode;
}

public String getStockroomCode() {
  return stockroomCode;
}


public void setStockroomCode(String stockroomCode) {
  this.stockroomCode = stockroomCode;
}


/**
 * @return the invoicenumber
 */
public long getInvoicenumber() {
  return invoicenumber;
}

/**
 * @param invoicenumber the invoicenumber to set
 */
public void setInvoicenumber(long invoicenumber) {
  this.invoicenumber = invoicenumber;
}

public void setChargeType(int chargeType) {
  this.chargeType = chargeType;
}

public void setInvoiceHeaderID(long invoiceHeaderID) {
  this.invoiceHeaderID = invoiceHeaderID;
  
}

@Override
public char getDBFlag() {
  return dbFlag;
}

@Override
public void setDBFlag(char dbFlag) {
  this.dbFlag = dbFlag;
}

@Override
public int getStatus() {
  return status;
}

@Override
public void setStatus(int status) {
  this.status = status;
}


@Override
public long getInvoiceHeaderID() {
	return invoiceHeaderID;
}



/**
 * This class keeps no charge percentage, so the value passed in is discarded.
 */
@Override
public void setToBeChargePercentage(double toBeChargePercentage) {
	
}

/**
 * Always returns 0, whatever was passed to setToBeChargePercentage.
 */
@Override
public double getToBeChargePercentage() {
	return 0;
}

@Override
public void setAmount(double amount) {
	this.amount = amount;
	
}
@Override
public double getResidualValue() {
	return residualValue;
}

@Override
public int getChargeType() {
	return chargeType;
}

@Override
public void setResidualValue(double residualValue) {
	this.residualValue = residualValue;
	
}

public void setCostCenterCode(String costCenterCode) {
	this.costCenterCode = costCenterCode;
	
}
public String getCostCenterCode() {

	return costCenterCode;
}

public void setCostCenterDesc(String costCenterDesc) {
	this.costCenterDesc = costCenterDesc;
}

public String getCostCenterDesc() {
	return costCenterDesc;
}

public int getOrigin() {
	return origin;
}

public void setOrigin(int origin) {
	this.origin = origin;
}

public long getCreationSystemUserId() {
	return creationSystemUserId;
}

public void setCreationSystemUserId(long creationSystemUserId) {
	this.creationSystemUserId = creationSystemUserId;
}

public Timestamp getCreationTimestamp() {
	return creationTimestamp;
}

public void setCreationTimestamp(Timestamp creationTimestamp) {
	this.creationTimestamp = creationTimestamp;
}

/**
 * Price is set only through setPrice or fillDefaultValues. The full constructor leaves it at 0.0.
 */
public double getPrice() {
	return price;
}

public void setPrice(double price) {
	this.price = price;
}





}
