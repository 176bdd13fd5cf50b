/*
 * Summarizes deposit stock for one product, size and finishing method. It holds the ordered,
 * deposit-in, transfer and available quantities, with IDs, codes and descriptions for the product,
 * size, finishing method, the business unit and the production business unit. It extends
 * PersistentObject and offers getters only.
 */
package obvatia.dto.ors;

import obvatia.bl.PersistentObject;

public class DTODepositORPacks extends PersistentObject {

	/**
	 * The four quantities are independent longs. availableQty is not computed from orderedQty,
	 * depositInQty or transferQty in this class, so they need not add up.
	 */
	private long availableQty;
	private long depositInQty;
	private String finishingMethodCode;
	private String finishingMethodDesc;
	private long orderedQty;
	private String prodBuCode;
	private String prodBuDesc;
	private String productCode;
	private String productDesc;
	private String sizeDefinitionCode;
	private String sizeDefinitionDesc;
	private long transferQty;
	private String buCode;
	private String buDesc;
	/**
	 * Each entity has both an ID field and code and description fields. The class does not tie an
	 * ID to its code.
	 */
	private long buID;
	private long finishingMethodID;
	private long prodBuID;
	private long productID;
	private long sizeDefinitionID;
	/**
	 * An int rather than a boolean. The class gives no meaning to specific values.
	 */
	private int sterile;

	public long getAvailableQty() {
		return availableQty;
	}

	public long getDepositInQty() {
		return depositInQty;
	}

	public String getFinishingMethodCode() {
		return finishingMethodCode;
	}

	public String getFinishingMethodDesc() {
		return finishingMethodDesc;
	}

	public long getOrderedQty() {
		return orderedQty;
	}

	public String getProdBuCode() {
		return prodBuCode;
	}

	public String getProdBuDesc() {
		return prodBuDesc;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public String getSizeDefinitionCode() {
		return sizeDefinitionCode;
	}

	public String getSizeDefinitionDesc() {
		return sizeDefinitionDesc;
	}

	public long getTransferQty() {
		return transferQty;
	}

	public String getBuCode() {
		return buCode;
	}

	public String getBuDesc() {
		return buDesc;
	}

	public long getBuID() {
		return buID;
	}

	public long getFinishingMethodID() {
		return finishingMethodID;
	}

	public long getProdBuID() {
		return prodBuID;
	}

	public long getProductID() {
		return productID;
	}

	public long getSizeDefinitionID() {
		return sizeDefinitionID;
	}

	public int getSterile() {
		return sterile;
	}
}
