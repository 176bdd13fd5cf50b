/*
 * Carries one wearer inventory record between layers as a PersistentObject: references to
 * employment, product, size, finishing method, modifications and contract purchase order data,
 * plus quantities, dates, locker strings and a group of control and audit values. The two short
 * constructors both funnel into the full constructor, which passes the ID to PersistentObject and
 * assigns the remaining arguments one to one. Fields outside its parameter list start at Java
 * defaults, or true for the three defined flags, and are filled only through setters. The four
 * Date and two Timestamp fields are transient and travel through custom writeObject and readObject
 * as longs appended after the default fields, in a fixed order both methods share.
 */
package obvatia.dto.garment;

import obvatia.bl.PersistentObject;
import obvatia.dto.DTOCode;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.sql.Timestamp;

/**
 * DTO class to hold Wearer Inventory Data.
 */
public class DTOWearerInventorySmall extends PersistentObject {
	/**
	 * Reference fields like this one may be null; the ID-only constructor leaves every DTO, code,
	 * string, date and price field null.
	 */
	private DTOWearerEmploymentSmall wearerEmployment;
	private DTOCode product;
	/**
	 * Stored without range checks here or in its setter, so negative values or a value above
	 * maxInventory are kept as given.
	 */
	private int circInventory;
	private int changesPerWeek;
	private DTOCode sizeDefinition;
	private DTOCode finishingMethod;
	private DTOCode wearerInventoryModification1;
	private DTOCode wearerInventoryModification2;
	private DTOCode wearerInventoryModification3;
	private int maxInventory;
	private int freeOfChargeQty;
	private int issuedQuit;
	private int maxFreeOfCharge;
	private DTOCode specialGrade;
	private DTOCode emblemTemplate;
	/**
	 * Transient, so default serialization skips it; writeObject and readObject carry it as a long
	 * instead, as they do for dateInactive and both temporary rent stop dates.
	 */
	private transient Date dateActive;
	private transient Date dateInactive;
	private String seasonCode;
	private String seasonTypeDescription;
	private transient Date temporaryRentStopStartDate;
	private transient Date temporaryRentStopEndDate;
	private String remark;
	private int dispensecredit;
	private boolean personalizedGarment;
	/**
	 * Boxed so it can be null, unlike the other numeric fields; the ID-only constructor passes
	 * null here.
	 */
	private Double actualPrice;
    /**
     * These three flags start true and are not parameters of any constructor, so they change only
     * through their setters.
     */
    private boolean productDefined = true;
    private boolean productSizeDefined = true;
    private boolean productSizeFmDefined = true;
    
    /**
     * Not a constructor parameter, like lockerBank, lockerLocker, replStillToBeCharged, issuedQuit
     * and every field from oldMaxInventory on; these start at null, 0 or 0.0 and get values only
     * from setters.
     */
    private DTOCode wearerInvoiceCategory;

    private String lockerBank;
    private String lockerLocker;
    private DTOContractPurchaseOrder contractPurchaseOrder;
    private DTOContractPurchaseOrderLine contractPurchaseOrderLine;
    private String replStillToBeCharged;

    
    /**
     * Held as a long while maxInventory is an int, so copying a value from this field back into
     * maxInventory needs a narrowing cast.
     */
    private long oldMaxInventory;
    
    
    private int wicCustExtraInfoWearerInventoryCtrl;
    
private long wicPlpcExtraInfoControlMaxInventory;
    
    private double wicPlpcExtraInfoControlCircInventoryPerc;
    
    private long wicCircInventoryForWearerInventoryControlFromUI;
    
    private long wicCalculatedControlCircInventory;
    
    
    private long wicScanLast60Days;
    
	/**
	 * Plain long and not transient, so default serialization carries it, unlike the two timestamps
	 * that follow.
	 */
	private long creationSystemUserID;
    /**
     * Transient like the dates above; writeObject appends it and externalTimestamp after the four
     * dates, converted with fromTimestampToLong rather than fromDateToLong.
     */
    private transient Timestamp creationTimestamp;
    private transient Timestamp externalTimestamp;
    
    

    /**
	 * Create and empty DTO for a WearerInventory.
	 */
	public DTOWearerInventorySmall() {
		// Delegates to the ID constructor with -1 as the ID, so every other field gets the same
		// zero, false or null value that constructor passes.
		this(-1);
	}
	
	/**
	 * Create a DTO for a WearerInventory only with ID.
	 */
	public DTOWearerInventorySmall(long id) {
		// Passes 0 for every int argument, false for personalizedGarment and null for every
		// reference, date, string and actualPrice. The 26 values must stay in the full
		// constructor's parameter order; several neighbours share a type, so a misplaced argument
		// would still compile.
		this(id, null, 0, 0, null, null, null, null, null, null, 0, 0, 0, null,
				null, null, null, null, null, null, null, null, 0, false, null, null, null);
	}

	/**
	 * Create a DTO for a WearerInventory with the given data.
	 * 
	 * @param id the persistent ID of this WearerInventory
	 * @param wearerEmployment the employment reference for this WearerInventory
	 * @param circInventory current circulating inventory
	 * @param changesPerWeek how much orderlines per week
	 * @param product product for this wearer inventory
	 * @param sizeDefinition size definition for this wearer inventory
	 * @param finishingMethod finishing method
	 * @param wearerInventoryModification1 wearer inventory modification 1
	 * @param wearerInventoryModification2 wearer inventory modification 2
	 * @param wearerInventoryModification3 wearer inventory modification 3
	 * @param maxInventory maximum inventory quantity
	 * @param freeOfChargeQty free of charge quantity
	 * @param maxFreeOfCharge maximum free of charge qty.
	 * @param specialGrade special grade
	 * @param emblemTemplate emblem template type
	 * @param dateActive start date of this wearerinventory
	 * @param dateInactive end date of this wearerinventory
	 * @param seasonCode assigned season code
	 * @param seasonTypeDescription assigned season type description
	 * @param temporaryRentStopStartDate temporary stop rent start
	 * @param temporaryRentStopEndDate temporary stop rent end
	 * @param remark remark for this wearerinventory
	 * @param dispensecredit dispense credit
	 * @param personalizedGarment whether the garment is personalized
	 * @param actualPrice actual price
	 * @param contractPurchaseOrder contract purchase order
	 * @param contractPurchaseOrderLine contract purchase order line
	 */
	public DTOWearerInventorySmall(long id,
								  DTOWearerEmploymentSmall wearerEmployment,
								  int circInventory,
								  int changesPerWeek,
								  DTOCode product,
                                  DTOCode sizeDefinition,
							      DTOCode finishingMethod,
								  DTOCode wearerInventoryModification1,
								  DTOCode wearerInventoryModification2,
								  DTOCode wearerInventoryModification3,
								  int maxInventory,
								  int freeOfChargeQty,
								  int maxFreeOfCharge,
								  DTOCode specialGrade,
								  DTOCode emblemTemplate,
								  Date dateActive,
								  Date dateInactive,
								  String seasonCode,
								  String seasonTypeDescription,
                                  Date temporaryRentStopStartDate,
								  Date temporaryRentStopEndDate,
								  String remark,
								  int dispensecredit, 
								  boolean personalizedGarment,
								  Double actualPrice,
								  DTOContractPurchaseOrder contractPurchaseOrder,
                                  DTOContractPurchaseOrderLine contractPurchaseOrderLine) {
		// PersistentObject receives the ID; each assignment below copies one argument without
		// validation, so an inactive date earlier than the active date, or a free-of-charge
		// quantity above maxFreeOfCharge, is stored as given.
		super(id);
		this.wearerEmployment = wearerEmployment;
		this.circInventory = circInventory;
		this.changesPerWeek = changesPerWeek;
		this.product = product;
		this.sizeDefinition = sizeDefinition;
		this.finishingMethod = finishingMethod;
		this.wearerInventoryModification1 = wearerInventoryModification1;
		this.wearerInventoryModification2 = wearerInventoryModification2;
		this.wearerInventoryModification3 = wearerInventoryModification3;
		this.maxInventory = maxInventory;
		this.freeOfChargeQty = freeOfChargeQty;
		this.maxFreeOfCharge = maxFreeOfCharge;
		this.specialGrade = specialGrade;
		this.emblemTemplate = emblemTemplate;
		this.dateActive = dateActive;
		this.dateInactive = dateInactive;
		this.seasonCode = seasonCode;
		this.seasonTypeDescription = seasonTypeDescription;
		this.temporaryRentStopStartDate = temporaryRentStopStartDate;
		this.temporaryRentStopEndDate = temporaryRentStopEndDate;
		this.remark = remark;
		this.dispensecredit = dispensecredit;
		this.personalizedGarment = personalizedGarment;
		this.actualPrice = actualPrice;
		this.contractPurchaseOrder = contractPurchaseOrder;
		this.contractPurchaseOrderLine = contractPurchaseOrderLine;
	}

	/**
	 * When writing object, write long's for date objects.
	 */
    private synchronized void writeObject(ObjectOutputStream s)
        throws IOException {
		// Default fields go first, then the six transient values as longs. readObject reads them
		// back in exactly this order, dateInactive before dateActive and creation before external
		// timestamp, so reordering or adding a value here needs the same change there or fields
		// will receive each other's values.
		s.defaultWriteObject();
		s.writeLong(ABSDateUtils.fromDateToLong(dateInactive));
		s.writeLong(ABSDateUtils.fromDateToLong(dateActive));
		s.writeLong(ABSDateUtils.fromDateToLong(temporaryRentStopStartDate));
		s.writeLong(ABSDateUtils.fromDateToLong(temporaryRentStopEndDate));
        s.writeLong(ABSDateUtils.fromTimestampToLong(creationTimestamp));
        s.writeLong(ABSDateUtils.fromTimestampToLong(externalTimestamp));
	}

	/**
	 * When reading object, read the long's for date objects.
	 */
    private void readObject(ObjectInputStream s)
        throws IOException, ClassNotFoundException {
		// Must run first to restore the non-transient fields and leave the stream at the six longs
		// written by writeObject; each readLong below then takes the next one.
		s.defaultReadObject();
		// Dates are rebuilt with fromLongToDate and timestamps with fromLongToTimestamp, matching
		// the converter each field used on write.
		dateInactive = ABSDateUtils.fromLongToDate(s.readLong());
		dateActive = ABSDateUtils.fromLongToDate(s.readLong());
		temporaryRentStopStartDate = ABSDateUtils.fromLongToDate(s.readLong());
		temporaryRentStopEndDate = ABSDateUtils.fromLongToDate(s.readLong());
        creationTimestamp = ABSDateUtils.fromLongToTimestamp(s.readLong());
        externalTimestamp = ABSDateUtils.fromLongToTimestamp(s.readLong());
	}
    
    /**
     * Empty implementation because dto objects do not fill default values.
     */
    @Override
    public void fillDefaultValues() {
    }
	
	/**
	 * Stores the reference as given, so callers holding the same DTOWearerEmploymentSmall see each
	 * other's changes through this DTO.
	 */
	public void setWearerEmployment(DTOWearerEmploymentSmall wearerEmployment) {
		this.wearerEmployment = wearerEmployment;
	}
	public DTOWearerEmploymentSmall getWearerEmployment() {
		return wearerEmployment;
	}
	public void setProduct(DTOCode product) {
		this.product = product;
	}
	public DTOCode getProduct() {
		return product;
	}
	/**
	 * No range check; the value is kept exactly as passed.
	 */
	public void setCircInventory(int circInventory) {
		this.circInventory = circInventory;
	}
	public int getCircInventory() {
		return circInventory;
	}
	public void setChangesPerWeek(int changesPerWeek) {
		this.changesPerWeek = changesPerWeek;
	}
	public int getChangesPerWeek() {
		return changesPerWeek;
	}	
	public void setSizeDefinition(DTOCode sizeDefinition) {
		this.sizeDefinition = sizeDefinition;
	}
	public DTOCode getSizeDefinition() {
		return sizeDefinition;
	}
	public void setFinishingMethod(DTOCode finishingMethod) {
		this.finishingMethod = finishingMethod;
	}
	public DTOCode getFinishingMethod() {
		return finishingMethod;
	}			
	public void setWearerInventoryModification1(DTOCode wearerInventoryModification1) {
		this.wearerInventoryModification1 = wearerInventoryModification1;
	}
	public DTOCode getWearerInventoryModification1() {
		return wearerInventoryModification1;
	}			
	public void setWearerInventoryModification2(DTOCode wearerInventoryModification2) {
		this.wearerInventoryModification2 = wearerInventoryModification2;
	}
	public DTOCode getWearerInventoryModification2() {
		return wearerInventoryModification2;
	}			
	public void setWearerInventoryModification3(DTOCode wearerInventoryModification3) {
		this.wearerInventoryModification3 = wearerInventoryModification3;
	}
	public DTOCode getWearerInventoryModification3() {
		return wearerInventoryModification3;
	}			
	public void setMaxInventory(int maxInventory) {
		this.maxInventory = maxInventory;
	}
	public int getMaxInventory() {
		return maxInventory;
	}		
	public void setFreeOfChargeQty(int freeOfChargeQty) {
		this.freeOfChargeQty = freeOfChargeQty;
	}
	public int getFreeOfChargeQty() {
		return freeOfChargeQty;
	}		
	public void setMaxFreeOfCharge(int maxFreeOfCharge) {
		this.maxFreeOfCharge = maxFreeOfCharge;
	}
	public int getMaxFreeOfCharge() {
		return maxFreeOfCharge;
	}		
	public void setSpecialGrade(DTOCode specialGrade) {
		this.specialGrade = specialGrade;
	}
	public DTOCode getSpecialGrade() {
		return specialGrade;
	}			
	public void setEmblemTemplate(DTOCode emblemTemplate) {
		this.emblemTemplate = emblemTemplate;
	}
	public DTOCode getEmblemTemplate() {
		return emblemTemplate;
	}			
	/**
	 * Stores the caller's java.sql.Date object itself, so later changes to that object show up
	 * here; every Date and Timestamp setter and getter in this class shares and returns the stored
	 * object in the same way.
	 */
	public void setDateActive(Date dateActive) {
		this.dateActive = dateActive;
	}
	public Date getDateActive() {
		return dateActive;
	}			
	public void setDateInactive(Date dateInactive) {
		this.dateInactive = dateInactive;
	}
	public Date getDateInactive() {
		return dateInactive;
	}		
	public void setSeasonCode(String seasonCode) {
		this.seasonCode = seasonCode;
	}
	public String getSeasonCode() {
		return seasonCode;
	}		
	public void setSeasonTypeDescription(String seasonTypeDescription) {
		this.seasonTypeDescription = seasonTypeDescription;
	}
	public String getSeasonTypeDescription() {
		return seasonTypeDescription;
	}	
    public void setTemporaryRentStopStartDate(Date temporaryRentStopStartDate) {
        this.temporaryRentStopStartDate = temporaryRentStopStartDate;
    }

    public Date getTemporaryRentStopStartDate() {
        return temporaryRentStopStartDate;
    }

        public void setTemporaryRentStopEndDate(Date temporaryRentStopEndDate) {
                this.temporaryRentStopEndDate = temporaryRentStopEndDate;
        }

        public Date getTemporaryRentStopEndDate() {
            return temporaryRentStopEndDate;
    }
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getRemark() {
		return remark;
	}		
	public void setDispensecredit(int dispensecredit) {
		this.dispensecredit = dispensecredit;
	}
	public int getDispensecredit() {
		return dispensecredit;
	}		
    public void setPersonalizedGarment(boolean personalizedGarment) {
        this.personalizedGarment = personalizedGarment;
    }
    public boolean isPersonalizedGarment() {
        return personalizedGarment;
    }
    /**
     * Accepts null, which getActualPrice then returns; callers unboxing the result must allow for
     * that.
     */
    public void setActualPrice(Double actualPrice) {
        this.actualPrice = actualPrice;
    }
    public Double getActualPrice() {
        return actualPrice;
    }
    /**
     * Not set by any constructor, so it reads 0 until setIssuedQuit is called.
     */
    public int getIssuedQuit() {
        return issuedQuit;
    }
    public void setIssuedQuit(int issuedQuit) {
        this.issuedQuit = issuedQuit;
    }

    /**
     * Returns true unless setProductDefined(false) was called, since the field starts true; the
     * size and size-finishing-method flags below behave the same way.
     */
    public boolean isProductDefined() {
        return productDefined;
    }

    public void setProductDefined(boolean productDefined) {
        this.productDefined = productDefined;
    }

    public boolean isProductSizeDefined() {
        return productSizeDefined;
    }

    public void setProductSizeDefined(boolean productSizeDefined) {
        this.productSizeDefined = productSizeDefined;
    }

    public boolean isProductSizeFmDefined() {
        return productSizeFmDefined;
    }

    public void setProductSizeFmDefined(boolean productSizeFmDefined) {
        this.productSizeFmDefined = productSizeFmDefined;
    }
    public void setLockerLocker(String lockerLocker) {
        this.lockerLocker = lockerLocker;
    }

    public String getLockerLocker() {
        return lockerLocker;
    }
    public void setLockerBank(String lockerBank) {
        this.lockerBank = lockerBank;
    }

    public String getLockerBank() {
        return lockerBank;
    }
    public void setWearerInvoiceCategory(DTOCode wearerInvoiceCategory) {
        this.wearerInvoiceCategory = wearerInvoiceCategory;
    }

    public DTOCode getWearerInvoiceCategory() {
        return wearerInvoiceCategory;
    }

    /**
     * Also assignable through the full constructor, unlike the locker and invoice category fields
     * around it.
     */
    public void setContractPurchaseOrder(DTOContractPurchaseOrder contractPurchaseOrder) {
        this.contractPurchaseOrder = contractPurchaseOrder;
    }

    public DTOContractPurchaseOrder getContractPurchaseOrder() {
        return contractPurchaseOrder;
    }

    public void setContractPurchaseOrderLine(DTOContractPurchaseOrderLine contractPurchaseOrderLine) {
        this.contractPurchaseOrderLine = contractPurchaseOrderLine;
    }

    public DTOContractPurchaseOrderLine getContractPurchaseOrderLine() {
        return contractPurchaseOrderLine;
    }

    public String getReplStillToBeCharged() {
        return replStillToBeCharged;
    }

    public void setReplStillToBeCharged(String replStillToBeCharged) {
        this.replStillToBeCharged = replStillToBeCharged;
    }
    
    /**
     * Returns a long, unlike getMaxInventory which returns an int.
     */
    public long getOldMaxInventory() {
        return oldMaxInventory;
    }
    
    public void setOldMaxInventory(long oldMaxInventory) {
        this.oldMaxInventory = oldMaxInventory;
    }
    
    public int getWicCustExtraInfoWearerInventoryCtrl() {
        return wicCustExtraInfoWearerInventoryCtrl;
    }
    
    /**
     * Each wic setter assigns the matching wic field even though its parameter name drops the
     * prefix.
     */
    public void setWicCustExtraInfoWearerInventoryCtrl(int custExtraInfoWearerInventoryCtrl) {
        this.wicCustExtraInfoWearerInventoryCtrl = custExtraInfoWearerInventoryCtrl;
    }
    
    public long getWicPlpcExtraInfoControlMaxInventory() {
        return wicPlpcExtraInfoControlMaxInventory;
    }
    
    public void setWicPlpcExtraInfoControlMaxInventory(long plpcExtraInfoControlMaxInventory) {
        this.wicPlpcExtraInfoControlMaxInventory = plpcExtraInfoControlMaxInventory;
    }
    
    /**
     * The only double field in the class; it starts at 0.0 and is passed through unchanged.
     */
    public double getWicPlpcExtraInfoControlCircInventoryPerc() {
        return wicPlpcExtraInfoControlCircInventoryPerc;
    }
    
    public void setWicPlpcExtraInfoControlCircInventoryPerc(double plpcExtraInfoControlCircInventoryPerc) {
        this.wicPlpcExtraInfoControlCircInventoryPerc = plpcExtraInfoControlCircInventoryPerc;
    }
    
    public long getWicCircInventoryForWearerInventoryControlFromUI() {
        return wicCircInventoryForWearerInventoryControlFromUI;
    }
    
    public void setWicCircInventoryForWearerInventoryControlFromUI(long circInventoryForWearerInventoryControlFromUI) {
        this.wicCircInventoryForWearerInventoryControlFromUI = circInventoryForWearerInventoryControlFromUI;
    }
    
    public long getWicCalculatedControlCircInventory() {
        return wicCalculatedControlCircInventory;
    }
    
    public void setWicCalculatedControlCircInventory(long wicCalculatedControlCircInventory) {
        this.wicCalculatedControlCircInventory = wicCalculatedControlCircInventory;
    }
    
    public long getWicScanLast60Days() {
        return wicScanLast60Days;
    }
    
    public void setWicScanLast60Days(long wicScanLast60Days) {
        this.wicScanLast60Days = wicScanLast60Days;
    }
	public long getCreationSystemUserID() {
		return creationSystemUserID;
	}

	public void setCreationSystemUserID(long creationSystemUserID) {
		this.creationSystemUserID = creationSystemUserID;
	}

    /**
     * @return creation timestamp
     */
    public Timestamp getCreationTimestamp() {
        return creationTimestamp;
    }

    /**
     * @param creationTimestamp the creation timestamp to set
     */
    public void setCreationTimestamp(Timestamp creationTimestamp) {
        this.creationTimestamp = creationTimestamp;
    }

    /**
     * @return external timestamp
     */
    public Timestamp getExternalTimestamp() {
        return externalTimestamp;
    }

    /**
     * @param externalTimestamp the external timestamp to set
     */
    public void setExternalTimestamp(Timestamp externalTimestamp) {
        // After a serialization round trip this field holds a new Timestamp rebuilt by
        // fromLongToTimestamp, not the object that was set before writing.
        this.externalTimestamp = externalTimestamp;
    }
    
    

}
