package obvatia.dto.product;

import obvatia.bl.PersistentObject;

import java.sql.Date;

public class DTOSupplierPerProductSizes extends PersistentObject {

	private int codeUniquely;
	private int minOrderQuantity;
	private int orderQuantity;
	private int otDeliveryDays;
	private int otOrderTermsLevel;
	private Date otStartDate;
	private int packageQuantity;
	private int preWash;
	private int ptDeliveryDays;
	private int ptPriceTermsLevel;
	private Date ptStartDate;
	private double purchasePrice;
	private Date supplierDateInactive;
	private String supplierName;
	private int supplierNumber;
	private String supplierProductCode;
	private Date supplierProductDateInactive;
	private String supplierProductDescription;
	private String supplierSizeCode;
	private String supplierSizeDescription;
	private boolean volumePriceDefined;

	public int getCodeUniquely() {
		return codeUniquely;
	}

	public void setCodeUniquely(int codeUniquely) {
		this.codeUniquely = codeUniquely;
	}

	public int getMinOrderQuantity() {
		return minOrderQuantity;
	}

	public void setMinOrderQuantity(int minOrderQuantity) {
		this.minOrderQuantity = minOrderQuantity;
	}

	public int getOrderQuantity() {
		return orderQuantity;
	}

	public void setOrderQuantity(int orderQuantity) {
		this.orderQuantity = orderQuantity;
	}

	public int getOtDeliveryDays() {
		return otDeliveryDays;
	}

	public void setOtDeliveryDays(int otDeliveryDays) {
		this.otDeliveryDays = otDeliveryDays;
	}

	public int getOtOrderTermsLevel() {
		return otOrderTermsLevel;
	}

	public void setOtOrderTermsLevel(int otOrderTermsLevel) {
		this.otOrderTermsLevel = otOrderTermsLevel;
	}

	public Date getOtStartDate() {
		return otStartDate;
	}

	public void setOtStartDate(Date otStartDate) {
		this.otStartDate = otStartDate;
	}

	public int getPackageQuantity() {
		return packageQuantity;
	}

	public void setPackageQuantity(int packageQuantity) {
		this.packageQuantity = packageQuantity;
	}

	public int getPreWash() {
		return preWash;
	}

	public void setPreWash(int preWash) {
		this.preWash = preWash;
	}

	public int getPtDeliveryDays() {
		return ptDeliveryDays;
	}

	public void setPtDeliveryDays(int ptDeliveryDays) {
		this.ptDeliveryDays = ptDeliveryDays;
	}

	public int getPtPriceTermsLevel() {
		return ptPriceTermsLevel;
	}

	public void setPtPriceTermsLevel(int ptPriceTermsLevel) {
		this.ptPriceTermsLevel = ptPriceTermsLevel;
	}

	public Date getPtStartDate() {
		return ptStartDate;
	}

	public void setPtStartDate(Date ptStartDate) {
		this.ptStartDate = ptStartDate;
	}

	public double getPurchasePrice() {
		return purchasePrice;
	}

	public void setPurchasePrice(double purchasePrice) {
		this.purchasePrice = purchasePrice;
	}

	public Date getSupplierDateInactive() {
		return supplierDateInactive;
	}

	public void setSupplierDateInactive(Date supplierDateInactive) {
		this.supplierDateInactive = supplierDateInactive;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public int getSupplierNumber() {
		return supplierNumber;
	}

	public void setSupplierNumber(int supplierNumber) {
		this.supplierNumber = supplierNumber;
	}

	public String getSupplierProductCode() {
		return supplierProductCode;
	}

	public void setSupplierProductCode(String supplierProductCode) {
		this.supplierProductCode = supplierProductCode;
	}

	public Date getSupplierProductDateInactive() {
		return supplierProductDateInactive;
	}

	public void setSupplierProductDateInactive(Date supplierProductDateInactive) {
		this.supplierProductDateInactive = supplierProductDateInactive;
	}

	public String getSupplierProductDescription() {
		return supplierProductDescription;
	}

	public void setSupplierProductDescription(String supplierProductDescription) {
		this.supplierProductDescription = supplierProductDescription;
	}

	public String getSupplierSizeCode() {
		return supplierSizeCode;
	}

	public void setSupplierSizeCode(String supplierSizeCode) {
		this.supplierSizeCode = supplierSizeCode;
	}

	public String getSupplierSizeDescription() {
		return supplierSizeDescription;
	}

	public void setSupplierSizeDescription(String supplierSizeDescription) {
		this.supplierSizeDescription = supplierSizeDescription;
	}

	public boolean isVolumePriceDefined() {
		return volumePriceDefined;
	}

	public void setVolumePriceDefined(boolean volumePriceDefined) {
		this.volumePriceDefined = volumePriceDefined;
	}
}
