/*
 * Holds a supplier's terms for one product size: the supplier's number, name and inactive date,
 * the supplier's own product and size codes with descriptions, order and package quantities, a
 * purchase price, and two sets of terms, ot and pt, each with delivery days, a level and a start
 * date. Only supplierNumber can be set through this class.
 */
package obvatia.dto.product;

import obvatia.bl.PersistentObject;

import java.sql.Date;

public class DTOSupplierPerProductSizes extends PersistentObject {

	/**
	 * codeUniquely and preWash are ints rather than booleans, and no code here limits them to 0
	 * and 1.
	 */
	private int codeUniquely;
	private int minOrderQuantity;
	private int orderQuantity;
	/**
	 * The ot and pt groups each have their own delivery days and start date, and nothing here
	 * chooses between them.
	 */
	private int otDeliveryDays;
	private int otOrderTermsLevel;
	private Date otStartDate;
	private int packageQuantity;
	private int preWash;
	private int ptDeliveryDays;
	private int ptPriceTermsLevel;
	private Date ptStartDate;
	/**
	 * purchasePrice is a single double; volumePriceDefined is a separate flag and this class
	 * stores no volume prices.
	 */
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

	public int getMinOrderQuantity() {
		return minOrderQuantity;
	}

	public int getOrderQuantity() {
		return orderQuantity;
	}

	public int getOtDeliveryDays() {
		return otDeliveryDays;
	}

	public int getOtOrderTermsLevel() {
		return otOrderTermsLevel;
	}

	public Date getOtStartDate() {
		return otStartDate;
	}

	public int getPackageQuantity() {
		return packageQuantity;
	}

	public int getPreWash() {
		return preWash;
	}

	public int getPtDeliveryDays() {
		return ptDeliveryDays;
	}

	public int getPtPriceTermsLevel() {
		return ptPriceTermsLevel;
	}

	public Date getPtStartDate() {
		return ptStartDate;
	}

	public double getPurchasePrice() {
		return purchasePrice;
	}

	public Date getSupplierDateInactive() {
		return supplierDateInactive;
	}

	public String getSupplierName() {
		return supplierName;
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

	public Date getSupplierProductDateInactive() {
		return supplierProductDateInactive;
	}

	public String getSupplierProductDescription() {
		return supplierProductDescription;
	}

	public String getSupplierSizeCode() {
		return supplierSizeCode;
	}

	public String getSupplierSizeDescription() {
		return supplierSizeDescription;
	}

	public boolean isVolumePriceDefined() {
		return volumePriceDefined;
	}
}
