package obvatia.bl.price;

import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeBillingGroup;
import obvatia.bl.product.SizeDefinition;
import obvatia.dto.DTOCodeDesc;

public class GeneralRentPrice extends GenericRentPrice {

	private byte typeOfRent;
	private int changesPerWeek;
	private FinishingMethod finishingMethod;
	private Product product;
	private SizeDefinition sizeDefinition;
	private int invoiceFrequencyNumber;
	private DTOCodeDesc dtoFinishingMethod;
	private DTOCodeDesc dtoProduct;
	private DTOCodeDesc dtoSizeDefinition;
	private int maxInventory;
	private SizeBillingGroup sizeBillingGroup;

	public byte getTypeOfRent() {
		return typeOfRent;
	}

	public void setTypeOfRent(byte typeOfRent) {
		this.typeOfRent = typeOfRent;
	}

	public zzm.M_GeneralRentPrice_ChangesPerWeek getChangesPerWeek() {
		return null;
	}

	public zzm.M_GeneralRentPrice_FinishingMethod getFinishingMethod() {
		return null;
	}

	public zzm.M_GeneralRentPrice_Product getProduct() {
		return null;
	}

	public zzm.M_GeneralRentPrice_SizeDefinition getSizeDefinition() {
		return null;
	}

	public zzm.M_GeneralRentPrice_InvoiceFrequencyNumber getInvoiceFrequencyNumber() {
		return null;
	}

	public zzm.M_GeneralRentPrice_DTOFinishingMethod getDTOFinishingMethod() {
		return null;
	}

	public zzm.M_GeneralRentPrice_DTOProduct getDTOProduct() {
		return null;
	}

	public zzm.M_GeneralRentPrice_DTOSizeDefinition getDTOSizeDefinition() {
		return null;
	}

	public zzm.M_GeneralRentPrice_MaxInventory getMaxInventory() {
		return null;
	}

	public zzm.M_GeneralRentPrice_SizeBillingGroup getSizeBillingGroup() {
		return null;
	}
}
