package obvatia.dto.price;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.SysUserProfile;

import java.sql.Date;
import java.sql.Timestamp;

/** General price or discount that waits for ratification. */
public class DTOPriceRatification extends PersistentObject {

	/**
	 * A boxed Boolean, so it can be null as well as true or false.
	 */
	private Boolean ratify;
	private int changesPerWeek;
	/**
	 * Creation keeps a Timestamp with time of day, while the ratification start date is a date
	 * only.
	 */
	private Timestamp creationTimestamp;
	private long creationUser;
	private String currencyCode;
	private String customerName;
	private long customerNumber;
	private String finishingMethodCode;
	private String finishingMethodDescription;
	private int invoiceFrequencyNumber;
	private double maximumAmount;
	private double minimumAmount;
	private double percentage;
	private double price;
	private int priceListType;
	private double pricePerMinute;
	private int priceType;
	private String productCode;
	private String productDescription;
	private Date ratificationStartDate;
	private int selectableFor;
	private String sizeCode;
	private String sizeDescription;
	/**
	 * The creating user is held twice: as a long here at creationUser and as a full profile object
	 * here.
	 */
	private SysUserProfile systemUser;
	private int typeOfRent;
	private double volumePrice;
	private boolean soil;

	/**
	 * Returns the box itself; unboxing a null into boolean throws NullPointerException.
	 */
	public Boolean isRatify() {
		return ratify;
	}

	public void setRatify(Boolean ratify) {
		this.ratify = ratify;
	}

	public int getChangesPerWeek() {
		return changesPerWeek;
	}

	public Timestamp getCreationTimestamp() {
		return creationTimestamp;
	}

	public long getCreationUser() {
		return creationUser;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public String getCustomerName() {
		return customerName;
	}

	public long getCustomerNumber() {
		return customerNumber;
	}

	public String getFinishingMethodCode() {
		return finishingMethodCode;
	}

	public String getFinishingMethodDescription() {
		return finishingMethodDescription;
	}

	public int getInvoiceFrequencyNumber() {
		return invoiceFrequencyNumber;
	}

	/**
	 * Apart from ratify, this is the only field that outside code can change.
	 */
	public void setInvoiceFrequencyNumber(int invoiceFrequencyNumber) {
		this.invoiceFrequencyNumber = invoiceFrequencyNumber;
	}

	public double getMaximumAmount() {
		return maximumAmount;
	}

	public double getMinimumAmount() {
		return minimumAmount;
	}

	public double getPercentage() {
		return percentage;
	}

	public double getPrice() {
		return price;
	}

	public int getPriceListType() {
		return priceListType;
	}

	public double getPricePerMinute() {
		return pricePerMinute;
	}

	public int getPriceType() {
		return priceType;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getProductDescription() {
		return productDescription;
	}

	public Date getRatificationStartDate() {
		return ratificationStartDate;
	}

	public int getSelectableFor() {
		return selectableFor;
	}

	public String getSizeCode() {
		return sizeCode;
	}

	public String getSizeDescription() {
		return sizeDescription;
	}

	public SysUserProfile getSystemUser() {
		return systemUser;
	}

	public int getTypeOfRent() {
		return typeOfRent;
	}

	public double getVolumePrice() {
		return volumePrice;
	}

	public boolean isSoil() {
		return soil;
	}
}
