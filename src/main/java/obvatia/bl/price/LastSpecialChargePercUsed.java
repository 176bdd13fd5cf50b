/*
 * Represents the last price a customer used for a special charge percentage, adding a special
 * charge id, a general price list id and a price list type to the fields held by
 * AbstractLastPriceUsed. createLastGenericPriceUsed builds a fresh record from a DTOLastPriceInfo.
 * getPriceListType(GenericPrice) turns a generic price into a numeric list type. objectMatching
 * decides whether two records refer to the same customer and special charge.
 */
package obvatia.bl.price;

import obvatia.dto.price.DTOLastPriceInfo;

public class LastSpecialChargePercUsed extends AbstractLastPriceUsed {

	private long specialChargeId;
	private long generalPriceListId;
	private int priceListType;

	@Override
	public void fillDefaultValues() {
		super.fillDefaultValues();
		// Each of the three fields defaults to -1 after the base defaults are filled, so an unset
		// id or type can be told apart from a real one.
		specialChargeId = -1;
		generalPriceListId = -1;
		priceListType = -1;
	}
	
	public long getSpecialChargeId() {
		return specialChargeId;
	}

	public void setSpecialChargeId(long specialChargeId) {
		this.specialChargeId = specialChargeId;
	}

	@Override
	public long getGeneralPriceListId() {
		return generalPriceListId;
	}

	public void setGeneralPriceListId(long generalPriceListId) {
		this.generalPriceListId = generalPriceListId;
	}

	@Override
	public int getPriceListType() {
		return priceListType;
	}

	public void setPriceListType(int priceListType) {
		this.priceListType = priceListType;
	}

	@Override
	public AbstractLastPriceUsed createLastGenericPriceUsed(DTOLastPriceInfo dtoLastPriceInfo) {
		LastSpecialChargePercUsed lastSpecialChargePercUsed = new LastSpecialChargePercUsed();
		lastSpecialChargePercUsed.setDbFlag('I');
		lastSpecialChargePercUsed.setCustomerLinkId(dtoLastPriceInfo.getCustomerId());
		// The DTO's last generic price used must be a LastSpecialChargePercUsed; any other
		// subclass fails this cast with a ClassCastException.
		lastSpecialChargePercUsed.setSpecialChargeId(((LastSpecialChargePercUsed) dtoLastPriceInfo.getLastGenericPriceUsed()).getSpecialChargeId());
		lastSpecialChargePercUsed.setGeneralPriceListId(dtoLastPriceInfo.getGeneralPriceListId());
		lastSpecialChargePercUsed.setPriceListType(dtoLastPriceInfo.getPriceListType());
		lastSpecialChargePercUsed.setPrice(dtoLastPriceInfo.getPrice());
		return lastSpecialChargePercUsed;
	}
	
	// Price list type derived from the generic price and the usage of its general price list
	@Override
	public int getPriceListType(GenericPrice genericPrice) {
		// The result depends on the price and its list: a null price gives 4, a price with no
		// general price list gives 1, usage 1 gives 3, usage 0 gives 2, and any other usage, say
		// 5, gives 4.
		if (genericPrice == null)
			return 4;
		if (genericPrice.getGeneralPriceList() == null)
			return 1;
		GeneralPriceList generalPriceList = genericPrice.getGeneralPriceList();
		if (generalPriceList.getUsage() == 1)
			return 3;
		if (generalPriceList.getUsage() == 0)
			return 2;
		else
			return 4;
	}

	@Override
	public String toString() {
		return "LastSpecialChargePercUsed [specialChargeId=" + specialChargeId + ", generalPriceListId="
				+ generalPriceListId + ", priceListType=" + priceListType + ", getCustomerLinkId()="
				+ getCustomerLinkId() + ", getInvoiceHeader()=" + getInvoiceHeader() + ", getPrice()=" + getPrice()
				+ ", getID()=" + getID() + "]";
	}

	@Override
	public String toLog() {
		// Unlike toString, this omits the customer link and the invoice header.
		return "LastSpecialChargePercUsed [specialChargeId=" + specialChargeId + ", generalPriceListId="
				+ generalPriceListId + ", priceListType=" + priceListType + ", price="+getPrice()+", id="+getID()+"]";

	}
	
	@Override
	public boolean objectMatching(AbstractLastPriceUsed abstractLastPriceUsed){
		// The cast on the argument runs only after the base check passes and the customer link ids
		// are equal, since && short-circuits.
		if (!super.objectMatching(abstractLastPriceUsed))
			return false;
		else
			return getCustomerLinkId() == abstractLastPriceUsed.getCustomerLinkId() && getSpecialChargeId() == ((LastSpecialChargePercUsed)abstractLastPriceUsed).getSpecialChargeId();
	}
}
