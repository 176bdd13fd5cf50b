/*
 * Holds label and stock status for one product, size and finishing method at a customer delivery
 * point. It has counts for ordered, needed, assembled, sterilized, queued for printing, labels,
 * minimum active stock, not yet ready, produced or on deposit, to be assembled and to be
 * sterilized. It also holds codes and descriptions for product group, treatment type, washing
 * process, expiration code and label layout. It extends PersistentObject, and only
 * queuedForPrinting and needed have setters.
 */
package obvatia.dto.ors;

import obvatia.bl.PersistentObject;

public class DTOORPackStatusControlLabels extends PersistentObject {

	/**
	 * setQueuedForPrinting replaces the value with no check against labels or needed.
	 */
	private long queuedForPrinting;
	/**
	 * Not computed from ordered, assembled, sterilized or minimumActiveStockLevel here. setNeeded
	 * is the only way this class changes it, and the other counts stay as they were.
	 */
	private long needed;
	private long assembled;
	private long labels;
	private long minimumActiveStockLevel;
	private long ordered;
	/**
	 * Its getter, getProductORPackSterile, yields the bean property productORPackSterile. Only the
	 * first letter is lowered because the second letter is already lower case.
	 */
	private int productORPackSterile;
	private long sterilized;
	private long customerNumber;
	/**
	 * A String whose format this class does not check.
	 */
	private String finishingMethodColor;
	private String customerName;
	private String deliveryPointCode;
	private String deliveryPointDescription;
	private String expirationCodeCode;
	private String expirationCodeDescription;
	private String labelLayoutCode;
	private String labelLayoutDescription;
	/**
	 * notYetReady, producedOrOnDeposit, toBeAssembled and toBeSterilized are independent longs.
	 * For example, toBeAssembled may read 10 while ordered reads 4, and nothing here reconciles
	 * them.
	 */
	private long notYetReady;
	private long producedOrOnDeposit;
	private String productCode;
	private String productDescription;
	private String productFinishingMethodCode;
	private String productFinishingMethodDescription;
	private String productGroupCode;
	private String productGroupDescription;
	private String productSizeCode;
	private String productSizeDescription;
	private long toBeAssembled;
	private long toBeSterilized;
	private String treatmentTypeCode;
	private String treatmentTypeDescription;
	private String washingProcessCode;
	private String washingProcessDescription;

	public long getQueuedForPrinting() {
		return queuedForPrinting;
	}

	public void setQueuedForPrinting(long queuedForPrinting) {
		this.queuedForPrinting = queuedForPrinting;
	}

	public long getNeeded() {
		return needed;
	}

	public void setNeeded(long needed) {
		this.needed = needed;
	}

	public long getAssembled() {
		return assembled;
	}

	public long getLabels() {
		return labels;
	}

	public long getMinimumActiveStockLevel() {
		return minimumActiveStockLevel;
	}

	public long getOrdered() {
		return ordered;
	}

	public int getProductORPackSterile() {
		return productORPackSterile;
	}

	public long getSterilized() {
		return sterilized;
	}

	public long getCustomerNumber() {
		return customerNumber;
	}

	public String getFinishingMethodColor() {
		return finishingMethodColor;
	}

	public String getCustomerName() {
		return customerName;
	}

	public String getDeliveryPointCode() {
		return deliveryPointCode;
	}

	public String getDeliveryPointDescription() {
		return deliveryPointDescription;
	}

	public String getExpirationCodeCode() {
		return expirationCodeCode;
	}

	public String getExpirationCodeDescription() {
		return expirationCodeDescription;
	}

	public String getLabelLayoutCode() {
		return labelLayoutCode;
	}

	public String getLabelLayoutDescription() {
		return labelLayoutDescription;
	}

	public long getNotYetReady() {
		return notYetReady;
	}

	public long getProducedOrOnDeposit() {
		return producedOrOnDeposit;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getProductDescription() {
		return productDescription;
	}

	public String getProductFinishingMethodCode() {
		return productFinishingMethodCode;
	}

	public String getProductFinishingMethodDescription() {
		return productFinishingMethodDescription;
	}

	public String getProductGroupCode() {
		return productGroupCode;
	}

	public String getProductGroupDescription() {
		return productGroupDescription;
	}

	public String getProductSizeCode() {
		return productSizeCode;
	}

	public String getProductSizeDescription() {
		return productSizeDescription;
	}

	public long getToBeAssembled() {
		return toBeAssembled;
	}

	public long getToBeSterilized() {
		return toBeSterilized;
	}

	public String getTreatmentTypeCode() {
		return treatmentTypeCode;
	}

	public String getTreatmentTypeDescription() {
		return treatmentTypeDescription;
	}

	public String getWashingProcessCode() {
		return washingProcessCode;
	}

	public String getWashingProcessDescription() {
		return washingProcessDescription;
	}
}
