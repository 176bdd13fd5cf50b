package obvatia.dto.ors;

import obvatia.bl.PersistentObject;

public class DTOORPackStatusControlLabels extends PersistentObject {

	private long queuedForPrinting;
	private long needed;
	private long assembled;
	private long labels;
	private long minimumActiveStockLevel;
	private long ordered;
	private int productORPackSterile;
	private long sterilized;
	private long customerNumber;
	private String finishingMethodColor;
	private String customerName;
	private String deliveryPointCode;
	private String deliveryPointDescription;
	private String expirationCodeCode;
	private String expirationCodeDescription;
	private String labelLayoutCode;
	private String labelLayoutDescription;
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

	public void setAssembled(long assembled) {
		this.assembled = assembled;
	}

	public long getLabels() {
		return labels;
	}

	public void setLabels(long labels) {
		this.labels = labels;
	}

	public long getMinimumActiveStockLevel() {
		return minimumActiveStockLevel;
	}

	public void setMinimumActiveStockLevel(long minimumActiveStockLevel) {
		this.minimumActiveStockLevel = minimumActiveStockLevel;
	}

	public long getOrdered() {
		return ordered;
	}

	public void setOrdered(long ordered) {
		this.ordered = ordered;
	}

	public int getProductORPackSterile() {
		return productORPackSterile;
	}

	public void setProductORPackSterile(int productORPackSterile) {
		this.productORPackSterile = productORPackSterile;
	}

	public long getSterilized() {
		return sterilized;
	}

	public void setSterilized(long sterilized) {
		this.sterilized = sterilized;
	}

	public long getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(long customerNumber) {
		this.customerNumber = customerNumber;
	}

	public String getFinishingMethodColor() {
		return finishingMethodColor;
	}

	public void setFinishingMethodColor(String finishingMethodColor) {
		this.finishingMethodColor = finishingMethodColor;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getDeliveryPointCode() {
		return deliveryPointCode;
	}

	public void setDeliveryPointCode(String deliveryPointCode) {
		this.deliveryPointCode = deliveryPointCode;
	}

	public String getDeliveryPointDescription() {
		return deliveryPointDescription;
	}

	public void setDeliveryPointDescription(String deliveryPointDescription) {
		this.deliveryPointDescription = deliveryPointDescription;
	}

	public String getExpirationCodeCode() {
		return expirationCodeCode;
	}

	public void setExpirationCodeCode(String expirationCodeCode) {
		this.expirationCodeCode = expirationCodeCode;
	}

	public String getExpirationCodeDescription() {
		return expirationCodeDescription;
	}

	public void setExpirationCodeDescription(String expirationCodeDescription) {
		this.expirationCodeDescription = expirationCodeDescription;
	}

	public String getLabelLayoutCode() {
		return labelLayoutCode;
	}

	public void setLabelLayoutCode(String labelLayoutCode) {
		this.labelLayoutCode = labelLayoutCode;
	}

	public String getLabelLayoutDescription() {
		return labelLayoutDescription;
	}

	public void setLabelLayoutDescription(String labelLayoutDescription) {
		this.labelLayoutDescription = labelLayoutDescription;
	}

	public long getNotYetReady() {
		return notYetReady;
	}

	public void setNotYetReady(long notYetReady) {
		this.notYetReady = notYetReady;
	}

	public long getProducedOrOnDeposit() {
		return producedOrOnDeposit;
	}

	public void setProducedOrOnDeposit(long producedOrOnDeposit) {
		this.producedOrOnDeposit = producedOrOnDeposit;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getProductDescription() {
		return productDescription;
	}

	public void setProductDescription(String productDescription) {
		this.productDescription = productDescription;
	}

	public String getProductFinishingMethodCode() {
		return productFinishingMethodCode;
	}

	public void setProductFinishingMethodCode(String productFinishingMethodCode) {
		this.productFinishingMethodCode = productFinishingMethodCode;
	}

	public String getProductFinishingMethodDescription() {
		return productFinishingMethodDescription;
	}

	public void setProductFinishingMethodDescription(String productFinishingMethodDescription) {
		this.productFinishingMethodDescription = productFinishingMethodDescription;
	}

	public String getProductGroupCode() {
		return productGroupCode;
	}

	public void setProductGroupCode(String productGroupCode) {
		this.productGroupCode = productGroupCode;
	}

	public String getProductGroupDescription() {
		return productGroupDescription;
	}

	public void setProductGroupDescription(String productGroupDescription) {
		this.productGroupDescription = productGroupDescription;
	}

	public String getProductSizeCode() {
		return productSizeCode;
	}

	public void setProductSizeCode(String productSizeCode) {
		this.productSizeCode = productSizeCode;
	}

	public String getProductSizeDescription() {
		return productSizeDescription;
	}

	public void setProductSizeDescription(String productSizeDescription) {
		this.productSizeDescription = productSizeDescription;
	}

	public long getToBeAssembled() {
		return toBeAssembled;
	}

	public void setToBeAssembled(long toBeAssembled) {
		this.toBeAssembled = toBeAssembled;
	}

	public long getToBeSterilized() {
		return toBeSterilized;
	}

	public void setToBeSterilized(long toBeSterilized) {
		this.toBeSterilized = toBeSterilized;
	}

	public String getTreatmentTypeCode() {
		return treatmentTypeCode;
	}

	public void setTreatmentTypeCode(String treatmentTypeCode) {
		this.treatmentTypeCode = treatmentTypeCode;
	}

	public String getTreatmentTypeDescription() {
		return treatmentTypeDescription;
	}

	public void setTreatmentTypeDescription(String treatmentTypeDescription) {
		this.treatmentTypeDescription = treatmentTypeDescription;
	}

	public String getWashingProcessCode() {
		return washingProcessCode;
	}

	public void setWashingProcessCode(String washingProcessCode) {
		this.washingProcessCode = washingProcessCode;
	}

	public String getWashingProcessDescription() {
		return washingProcessDescription;
	}

	public void setWashingProcessDescription(String washingProcessDescription) {
		this.washingProcessDescription = washingProcessDescription;
	}
}
