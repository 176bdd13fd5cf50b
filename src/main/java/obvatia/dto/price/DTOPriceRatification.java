package obvatia.dto.price;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.SysUserProfile;

import java.sql.Date;
import java.sql.Timestamp;

public class DTOPriceRatification extends PersistentObject {

	private Boolean ratify;
	private int changesPerWeek;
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
	private SysUserProfile systemUser;
	private Object typeOfRent;
	private double volumePrice;
	private boolean soil;

	public Boolean isRatify() {
		return ratify;
	}

	public void setRatify(Boolean ratify) {
		this.ratify = ratify;
	}

	public zzm.M_DTOPriceRatification_ChangesPerWeek getChangesPerWeek() {
		return null;
	}

	public zzm.M_DTOPriceRatification_CreationTimestamp getCreationTimestamp() {
		return null;
	}

	public zzm.M_DTOPriceRatification_CreationUser getCreationUser() {
		return null;
	}

	public zzm.M_DTOPriceRatification_CurrencyCode getCurrencyCode() {
		return null;
	}

	public zzm.M_DTOPriceRatification_CustomerName getCustomerName() {
		return null;
	}

	public zzm.M_DTOPriceRatification_CustomerNumber getCustomerNumber() {
		return null;
	}

	public zzm.M_DTOPriceRatification_FinishingMethodCode getFinishingMethodCode() {
		return null;
	}

	public zzm.M_DTOPriceRatification_FinishingMethodDescription getFinishingMethodDescription() {
		return null;
	}

	public zzm.M_DTOPriceRatification_InvoiceFrequencyNumber getInvoiceFrequencyNumber() {
		return null;
	}

	public zzm.M_DTOPriceRatification_MaximumAmount getMaximumAmount() {
		return null;
	}

	public zzm.M_DTOPriceRatification_MinimumAmount getMinimumAmount() {
		return null;
	}

	public zzm.M_DTOPriceRatification_Percentage getPercentage() {
		return null;
	}

	public zzm.M_DTOPriceRatification_Price getPrice() {
		return null;
	}

	public zzm.M_DTOPriceRatification_PriceListType getPriceListType() {
		return null;
	}

	public zzm.M_DTOPriceRatification_PricePerMinute getPricePerMinute() {
		return null;
	}

	public zzm.M_DTOPriceRatification_PriceType getPriceType() {
		return null;
	}

	public zzm.M_DTOPriceRatification_ProductCode getProductCode() {
		return null;
	}

	public zzm.M_DTOPriceRatification_ProductDescription getProductDescription() {
		return null;
	}

	public zzm.M_DTOPriceRatification_RatificationStartDate getRatificationStartDate() {
		return null;
	}

	public zzm.M_DTOPriceRatification_SelectableFor getSelectableFor() {
		return null;
	}

	public zzm.M_DTOPriceRatification_SizeCode getSizeCode() {
		return null;
	}

	public zzm.M_DTOPriceRatification_SizeDescription getSizeDescription() {
		return null;
	}

	public zzm.M_DTOPriceRatification_SystemUser getSystemUser() {
		return null;
	}

	public zzm.M_DTOPriceRatification_TypeOfRent getTypeOfRent() {
		return null;
	}

	public zzm.M_DTOPriceRatification_VolumePrice getVolumePrice() {
		return null;
	}

	public boolean isSoil() {
		return soil;
	}
}
