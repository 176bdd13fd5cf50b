package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

import java.sql.Timestamp;

/**
 * Quantity of a stock reservation per grade at a stock room location.
 */
public class StockQuantity
				extends PersistentObject {
	
	public static final String STOCKRESERVATIONPERGRADE = "stockReservationPerGrade";
	public static final String STOCKROOMLOCATION = "stockRoomLocation";
	public static final String QTYUNIQUE = "qtyUnique";
	public static final String QTYNONUNIQUE = "qtyNonUnique";
	public static final String QTYUNIQUEWITHMODIFICATIONS = "qtyUniqueWithModifications";
	public static final String QTYCOUNTED = "qtyCounted";
	public static final String DATECOUNTED = "dateCounted";
	public static final String LASTCOUNTUSER = "LastCountUser";
	
	/**
	 * These two property strings do not follow the field-name pattern the constants above use, and
	 * no field in this class is named after them.
	 */
	public static final String STOCK_DIFFERENCE = "differencesOnStock";
	
	public static final String NONUNIQUE_CORRECTION_WIZARD = "nonUniqueCorrectionWizard";
	
	/** Stock Reservation which is at this location */
	private StockReservationPerGrade stockReservationPerGrade;
	/** Location of the stock quantity */
	private StockRoomLocation stockRoomLocation;
	/** Quantity of the stock for this location - unique tracked items */
	private long qtyUnique;
	/** Quantity of the stock for this location - non unique tracked items */
	private long qtyNonUnique;
	/** Quantity of the stock for this location with modifications of qty_unique */
	private long qtyUniqueWithModifications;
	/** Quantity of the stock counted during an manual inventory (nullable)*/
	private Long qtyCounted;
	/** Date and time the stock is counted during an manual inventory */
	private Timestamp dateCounted;
	/** Quantity of items scanned with an portable scanner and should be removed from the qty_unique_mods during/after inventory */
	private Long qtyScanned;
	/** Size Correction wizard flag */
	private char dbFlag;
	
	/**
	 * Null means no stock difference has been set.
	 */
	private Long stockDifference;
	
	/**
	 * Null means no user has been recorded for the last count.
	 */
	private Long lastCountUserID;
	

	/**
	 * Default empty constructor, sets all default values.
	 */
	public StockQuantity () {
		// -1 marks an object built without a known ID.
		this (-1L);
	}

	/**
	 * Constructor.
	 * @param id The ID of the object.
	 */
	public StockQuantity (long id) {
		super(id);
		fillDefaultValues();
	}

	/**
	 * Return the stock reservation which is at this location.
	 * @return stockReservationPerGrade
	 */
	public StockReservationPerGrade getStockReservationPerGrade () {
		return stockReservationPerGrade;
	}

	/**
	 * Set the stock reservation which is at this location.
	 * @param stockReservationPerGrade The value to set.
	 */
	public void setStockReservationPerGrade (StockReservationPerGrade stockReservationPerGrade) {
		this.stockReservationPerGrade = stockReservationPerGrade;
	}

	/**
	 * Return the location of the stock quantity.
	 * @return stockRoomLocation
	 */
	public StockRoomLocation getStockRoomLocation () {
		return stockRoomLocation;
	}

	/**
	 * Set the location of the stock quantity.
	 * @param stockroomlocation The value to set.
	 */
	public void setStockRoomLocation (StockRoomLocation stockroomlocation) {
		this.stockRoomLocation = stockroomlocation;
	}
	
	/**
	 * Return the quantity of the stock for this location.
	 * @return quantity
	 */
	public long getQtyUnique () {
		return qtyUnique;
	}

	/**
	 * Set the quantity of the stock for this location.
	 * @param qty The value to set.
	 */
	public void setQtyUnique (long qty) {
		this.qtyUnique = qty;
	}
	
	/**
	 * Return the quantity of the stock for this location with modifications of qty_unique.
	 * @return qtyUniqueWithModifications
	 */
	public long getQtyUniqueWithModifications () {
		return qtyUniqueWithModifications;
	}

	/**
	 * Set the quantity of the stock for this location with modifications of qty_unique.
	 * @param qtyUniqueWithModifications The value to set.
	 */
	public void setQtyUniqueWithModifications (long qtyUniqueWithModifications) {
		this.qtyUniqueWithModifications = qtyUniqueWithModifications;
	}

	/**
	 * Return the quantity of the stock counted during an inventory.
	 * @return qty counted
	 */
	public Long getQtyCounted () {
		return qtyCounted;
	}

	/**
	 * Set the quantity of the stock counted during an inventory.
	 * @param qtyCounted The value to set.
	 */
	public void setQtyCounted (Long qtyCounted) {
		this.qtyCounted = qtyCounted;
	}
	
	/**
	 * Return the quantity of items scanned with an portable scanner and should be removed from the qty_unique_mods during/after inventory.
	 * @return qty scanned
	 */
	public Long getQtyScanned () {
		return qtyScanned;
	}

	/**
	 * Set the quantity of the stock scanned with an portable scanner and should be removed from the qty_unique_mods during/after inventory.
	 * @param qtyScanned The value to set.
	 */
	public void setQtyScanned (Long qtyScanned) {
		this.qtyScanned = qtyScanned;
	}

	/**
	 * Return the date and time the stock is counted during an inventory.
	 * @return date and time counted
	 */
	public Timestamp getDateCounted () {
		// Returns a new Timestamp, so a caller that changes the returned value does not change
		// this object.
		return dateCounted != null ? new Timestamp(dateCounted.getTime()) : null;
	}

	/**
	 * Set the date and time the stock is counted during an inventory.
	 * @param dateCounted The value to set.
	 */
	public void setDateCounted (Timestamp dateCounted) {
		// Stores its own Timestamp, so later changes to the argument do not reach this object.
		// Null clears the count date.
		this.dateCounted = dateCounted != null ? new Timestamp(dateCounted.getTime()) : null;
	}
	
	/**
	 * Set the non unique quantity of the stock for this location.
	 * @param quantity The value to set.
	 */
	public void setQtyNonUnique (long quantity) {
		this.qtyNonUnique = quantity;
	}

	/**
	 * Return the non unique quantity of the stock for this location.
	 * @return quantity
	 */
	public long getQtyNonUnique () {
		return qtyNonUnique;
	}
	
	/**
	 * Fill all fields with their default value.
	 */
	@Override
	public void fillDefaultValues () {
		stockReservationPerGrade = null;
		stockRoomLocation = null;
		// qtyNonUnique is not reset here. It keeps whatever value it had before, which is 0 on a
		// newly built object.
		qtyUnique = 0;
		qtyUniqueWithModifications = 0;
		qtyCounted = null;
		dateCounted = null;
		// A space is the default when no correction wizard flag has been set.
		dbFlag = ' ';
		qtyScanned = null;
		stockDifference = null;
		lastCountUserID = null;
	}

	/**
	 * Creates a copy of this StockQuantity.
	 * @return A copy of this StockQuantity.
	 */
	@Override
	public PersistentObject makeCopy () {
		return (StockQuantity) super.makeCopy();
	}

	/**
	 * Get a string representation for the stockquantity.
	 * @return A string representation for the stockquantity.
	 */
	@Override
	public String toString () {
		return "StockQuantity: ID=" + getID() + ",stockReservationPerGrade=" + (stockReservationPerGrade == null ? "null" : String.valueOf(stockReservationPerGrade.getID())) + ",stockRoomLocation=" + (stockRoomLocation == null ? "null" : String.valueOf(stockRoomLocation.getID())) + ",qtyUnique=" + qtyUnique + ",qtyNonUnique=" + qtyNonUnique + ",qtyUniqueWithModifications=" + qtyUniqueWithModifications;
	}
	
	/**
	 * Set the size correction wizard CHAR field.
	 * @param dbFlag The value to set.
	 */
	public void setDBFlag (char dbFlag){
		this.dbFlag = dbFlag;
	}

	/**
	 * Get the size correction wizard CHAR field.
	 * @return sizeCorrectionWizard field
	 */
	public char getDBFlag (){
		return dbFlag;
	}

	/**
	 * Compares main fields (stockReservationPerGrade + stockRoomLocation).
	 * @param obj object to compare
	 * @return true if both refer to the same stock reservation and stock room location, false otherwise
	 */
	@Override
	public boolean equals (Object obj) {
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final StockQuantity po = (StockQuantity) obj;
		// All four references must be non-null. If either object lacks a reservation or a
		// location, equals returns false, even when an object is compared to itself.
		if (po.getStockReservationPerGrade() != null && po.getStockRoomLocation() != null && (this.getStockReservationPerGrade()) != null && (this.getStockRoomLocation()) != null) {
			// Equality compares only the IDs of the reservation and the location. The quantity
			// values and this object's own ID are not compared.
			return po.getStockReservationPerGrade().getID() == this.getStockReservationPerGrade().getID() && po.getStockRoomLocation().getID() == this.getStockRoomLocation().getID();
		} else {
			return false;
		}
	}

	/**
	 * Generates a hash code.
	 * @return hash code
	 */
	@Override
	public int hashCode () {
		// The hash code comes from the reservation and location IDs that equals compares.
		long reservationID = stockReservationPerGrade == null ? 0L : stockReservationPerGrade.getID();
		long locationID = stockRoomLocation == null ? 0L : stockRoomLocation.getID();
		return 31 * (int) (reservationID ^ (reservationID >>> 32)) + (int) (locationID ^ (locationID >>> 32));
	}

	public void setStockDifference(Long stockDifference) {
		this.stockDifference = stockDifference;
	}

	public Long getStockDifference() {
		return stockDifference;
	}

	public Long getLastCountUserID() {
		return lastCountUserID;
	}

	public void setLastCountUserID(Long lastCountUserID) {
		this.lastCountUserID = lastCountUserID;
	}
	
}
