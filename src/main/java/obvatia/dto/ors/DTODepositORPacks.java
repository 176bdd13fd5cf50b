package obvatia.dto.ors;

import obvatia.bl.PersistentObject;

public class DTODepositORPacks extends PersistentObject {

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
	private long buID;
	private long finishingMethodID;
	private long prodBuID;
	private long productID;
	private long sizeDefinitionID;
	private int sterile;

	public long getAvailableQty() {
		return availableQty;
	}

	public void setAvailableQty(long availableQty) {
		this.availableQty = availableQty;
	}

	public long getDepositInQty() {
		return depositInQty;
	}

	public void setDepositInQty(long depositInQty) {
		this.depositInQty = depositInQty;
	}

	public String getFinishingMethodCode() {
		return finishingMethodCode;
	}

	public void setFinishingMethodCode(String finishingMethodCode) {
		this.finishingMethodCode = finishingMethodCode;
	}

	public String getFinishingMethodDesc() {
		return finishingMethodDesc;
	}

	public void setFinishingMethodDesc(String finishingMethodDesc) {
		this.finishingMethodDesc = finishingMethodDesc;
	}

	public long getOrderedQty() {
		return orderedQty;
	}

	public void setOrderedQty(long orderedQty) {
		this.orderedQty = orderedQty;
	}

	public String getProdBuCode() {
		return prodBuCode;
	}

	public void setProdBuCode(String prodBuCode) {
		this.prodBuCode = prodBuCode;
	}

	public String getProdBuDesc() {
		return prodBuDesc;
	}

	public void setProdBuDesc(String prodBuDesc) {
		this.prodBuDesc = prodBuDesc;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public String getSizeDefinitionCode() {
		return sizeDefinitionCode;
	}

	public void setSizeDefinitionCode(String sizeDefinitionCode) {
		this.sizeDefinitionCode = sizeDefinitionCode;
	}

	public String getSizeDefinitionDesc() {
		return sizeDefinitionDesc;
	}

	public void setSizeDefinitionDesc(String sizeDefinitionDesc) {
		this.sizeDefinitionDesc = sizeDefinitionDesc;
	}

	public long getTransferQty() {
		return transferQty;
	}

	public void setTransferQty(long transferQty) {
		this.transferQty = transferQty;
	}

	public String getBuCode() {
		return buCode;
	}

	public void setBuCode(String buCode) {
		this.buCode = buCode;
	}

	public String getBuDesc() {
		return buDesc;
	}

	public void setBuDesc(String buDesc) {
		this.buDesc = buDesc;
	}

	public long getBuID() {
		return buID;
	}

	public void setBuID(long buID) {
		this.buID = buID;
	}

	public long getFinishingMethodID() {
		return finishingMethodID;
	}

	public void setFinishingMethodID(long finishingMethodID) {
		this.finishingMethodID = finishingMethodID;
	}

	public long getProdBuID() {
		return prodBuID;
	}

	public void setProdBuID(long prodBuID) {
		this.prodBuID = prodBuID;
	}

	public long getProductID() {
		return productID;
	}

	public void setProductID(long productID) {
		this.productID = productID;
	}

	public long getSizeDefinitionID() {
		return sizeDefinitionID;
	}

	public void setSizeDefinitionID(long sizeDefinitionID) {
		this.sizeDefinitionID = sizeDefinitionID;
	}

	public int getSterile() {
		return sterile;
	}

	public void setSterile(int sterile) {
		this.sterile = sterile;
	}
}
