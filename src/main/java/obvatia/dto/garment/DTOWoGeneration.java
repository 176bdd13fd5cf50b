package obvatia.dto.garment;

import obvatia.bl.garment.WearerInventory;
import obvatia.dto.DTONumber;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

/**
 * Helper routine for WO generation.
 */

public class DTOWoGeneration implements Serializable {

    /**
     * Fixed version ID. The custom writeObject and readObject stream layout is not covered by it,
     * so changing the order of the appended longs breaks reading of data written before the
     * change.
     */
    private static final long serialVersionUID = 1L;

    private int startRent;
    /**
     * Transient: this date and the external timestamp are serialized as longs by writeObject and
     * readObject.
     */
    private transient Date startRentDate = null;
    private boolean makeReservation = false;
    private boolean createWoPerInventoryLine = false;
    private boolean fromWearerFunction = false;
    private String opportunity = null;
    /**
     * -1 is the initial value of both IDs until a setter assigns one.
     */
    private long wearerFunctionID = -1;
    private long productID = -1;
    private WearerInventory wearerInventoryOrderedPlantLoss = null;
    private boolean isPlantLossProcess = false;
	private transient Timestamp externalTimestamp = null;
    
    /**
     * Null until setWearerInventories is called, so callers reading it must allow for null. The
     * list is stored as passed, not copied.
     */
    private List<WearerInventory> wearerInventories = null;
    
    /**
     * Null until a value is assigned through setProductAndSizeIds.
     */
    private DTONumber productAndSizeIds = null;
    
    /**
     * Returns the startRent.
     * @return int
     */
    public int getStartRent() {
        return startRent;
    }
    
	public Date getStartRentDate() {
		return startRentDate;
	}

    /**
     * Returns the makeReservation.
     * @return boolean
     */
    public boolean isMakeReservation() {
        return makeReservation;
    }

    /**
     * Returns the createWoPerInventoryLine.
     * @return boolean
     */
    public boolean isCreateWoPerInventoryLine() {
        return createWoPerInventoryLine;
    }

    /**
     * Returns the fromWearerFunction.
     * @return boolean
     */
    public boolean isFromWearerFunction() {
        return fromWearerFunction;
    }

    /**
     * Returns the opportunity.
     * @return String
     */
    public String getOpportunity() {
        return opportunity;
    }

    /**
     * Returns the wearerFunctionID.
     * @return long
     */
    public long getWearerFunctionID() {
        return wearerFunctionID;
    }

    /**
     * Returns the productID.
     * @return long
     */
    public long getProductID() {
        return productID;
    }
   
    /**
     * Returns the wearerInventories.
     * @return List
     */    
    public List<WearerInventory> getWearerInventories() {
        return wearerInventories;
    }

    /**
     * Sets the startRent.
     * @param startRent The startRent to set
     */
    public void setStartRent(int startRent) {
        this.startRent = startRent;
    }
    
	public void setStartRentDate(Date startRentDate) {
		this.startRentDate = startRentDate;
	}

    /**
     * Sets the makeReservation.
     * @param makeReservation The makeReservation to set
     */
    public void setMakeReservation(boolean makeReservation) {
        this.makeReservation = makeReservation;
    }

    /**
     * Sets the createWoPerInventoryLine.
     * @param createWoPerInventoryLine The createWoPerInventoryLine to set
     */
    public void setCreateWoPerInventoryLine(boolean createWoPerInventoryLine) {
        this.createWoPerInventoryLine = createWoPerInventoryLine;
    }

    /**
     * Sets the fromWearerFunction.
     * @param fromWearerFunction The fromWearerFunction to set
     */
    public void setFromWearerFunction(boolean fromWearerFunction) {
        this.fromWearerFunction = fromWearerFunction;
    }

    /**
     * Sets the opportunity.
     * @param opportunity The opportunity to set
     */
    public void setOpportunity(String opportunity) {
        this.opportunity = opportunity;
    }

    /**
     * Sets the wearerFunctionID.
     * @param wearerFunctionID The wearerFunctionID to set
     */
    public void setWearerFunctionID(long wearerFunctionID) {
        this.wearerFunctionID = wearerFunctionID;
    }

    /**
     * Sets the productID.
     * @param productID The productID to set
     */
    public void setProductID(long productID) {
        this.productID = productID;
    }
    
    /**
     * Sets the wearerInventories.
     * @param wearerInventories The wearerInventories to set
     */    
    public void setWearerInventories(List<WearerInventory> wearerInventories) {
        // Keeps the caller's list reference, so later changes to that list show through this DTO.
        this.wearerInventories = wearerInventories;
    }

	/**
	 * When writing object, write long's for date objects.
	 */
	private void writeObject(ObjectOutputStream s) throws IOException {
        // The startRentDate and externalTimestamp fields are transient, so default serialization
        // leaves them out. They are appended as longs after the default fields, date first.
        s.defaultWriteObject();
        s.writeLong(ABSDateUtils.fromDateToLong(startRentDate));
        s.writeLong(ABSDateUtils.fromTimestampToLong(externalTimestamp));
	}
	
	/**
	 * When reading object, read the long's for date objects.
	 */
	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
		// Restores the non-transient fields, including the inventory list and the plant loss
		// inventory, before the two appended longs are read.
		s.defaultReadObject();
		// Reads in the same order writeObject wrote: start rent date, then external timestamp.
		// Changing the order on only one side swaps the values.
		startRentDate = ABSDateUtils.fromLongToDate(s.readLong());
		externalTimestamp = ABSDateUtils.fromLongToTimestamp(s.readLong());
	}
    
    /**
     * Returns the productAndSizeIds.
     * @return DTONumber
     */
    public DTONumber getProductAndSizeIds() {
        return productAndSizeIds;
    }
    
    /**
     * Sets the productAndSizeIds.
     * @param productAndSizeIds The productAndSizeIds to set
     */
    public void setProductAndSizeIds(DTONumber productAndSizeIds) {
        this.productAndSizeIds = productAndSizeIds;
    }
    
    /**
     * @return ordered plant loss WearerInventory
     */
    public WearerInventory getWearerInventoryOrderedPlantLoss() {
        return wearerInventoryOrderedPlantLoss;
    }
    /**
     * @param wearerInventoryOrderedPlantLoss ordered plant loss WearerInventory
     */
    public void setWearerInventoryOrderedPlantLoss(WearerInventory wearerInventoryOrderedPlantLoss) {
        this.wearerInventoryOrderedPlantLoss = wearerInventoryOrderedPlantLoss;
    }
    
    /** 
     * @return information whether it's a plant loss creation
     */
    public boolean isPlantLossProcess() {
        return isPlantLossProcess;
    }
    /** 
     * @param isPlantLossProcess information whether it's a plant loss creation
     */
    public void setPlantLossProcess(boolean isPlantLossProcess) {
        this.isPlantLossProcess = isPlantLossProcess;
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
		this.externalTimestamp = externalTimestamp;
	}
    
}
