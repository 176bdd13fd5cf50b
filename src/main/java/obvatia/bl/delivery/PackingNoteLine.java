/*
 * Holds one line of a packing note as plain fields: what was ordered and delivered, how it was
 * counted, scanned and priced, and its free-of-charge and no-delivery quantities. It points to its
 * PackingNote, product, size, finishing method and product-list entry, and to an invoice header
 * and delivery schemes. No method here derives one quantity from another. Each getter returns the
 * stored value and each setter replaces it, so callers must keep the amounts consistent.
 */
package obvatia.bl.delivery;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.customer.CustomerDeliveryScheme;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.customer.Season;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.dto.delivery.DTORentalQuantityAdjustment;

import java.sql.Timestamp;
import java.util.List;

/** One product, size and finishing method of a packing note with the quantities to deliver and delivered. */
public class PackingNoteLine extends PersistentObject implements IPOChild {

	/**
	 * Starts as the null character until setDbFlag runs; the class gives its values no meaning.
	 */
	private char dbFlag;
	private Product product;
	/**
	 * setPackingNote only stores the reference and does not add this line to the note's
	 * allPackingNoteLines list.
	 */
	private PackingNote packingNote;
	/**
	 * An Integer that is null until set, unlike the int amounts around it, so unboxing
	 * getDeliveredAmount() into an int throws NullPointerException when no amount has been stored.
	 */
	private Integer deliveredAmount;
	private ProductListPerCustomer productListPerCustomer;
	/**
	 * An int, so it reads 0 both when nothing is due and when it was never set; the class cannot
	 * tell these cases apart.
	 */
	private int toBeDeliveredAmount;
	private int deliveredCogQty;
	private SizeDefinition sizeDefinition;
	private FinishingMethod finishingMethod;
	/**
	 * A Double that may be null, so a caller that multiplies it by a quantity must check for null
	 * first; null and 0.0 are distinct here.
	 */
	private Double price;
	/**
	 * The standard and variation amounts are separate ints; the class does not add them to get a
	 * delivered or to-be-delivered amount.
	 */
	private int standardAmount;
	private int variationAmount;
	/**
	 * Also a Double that may be null; this class offers a getter only.
	 */
	private Double priceCOG;
	private int actualDelivery;
	/**
	 * An int with a getter only; PackingNote has its own origin field, and nothing here keeps the
	 * two in step.
	 */
	private int origin;
	private String customCode;
	private String customDesc;
	/**
	 * A transfer object from obvatia.dto.delivery held on this business object; the setter stores
	 * the reference as given.
	 */
	private DTORentalQuantityAdjustment dtoRQA;
	/**
	 * Typed as List<CustomerDeliveryScheme>, whereas allDeliverySchemesNonSee is a raw List whose
	 * elements come back as Object.
	 */
	private List<CustomerDeliveryScheme> allDeliverySchemes;
	private ReasonCode freeOfChargeReason;
	private InvoiceHeader invoiceHeader;
	private String location;
	private int packingSequence;
	private int pnlIdForPACK;
	private String remarkForPackingInstructions;
	/**
	 * The scanned bundle count and scanned quantity are independent counters, and setting one
	 * leaves the other unchanged; the counted COG and counted quantity below work the same way.
	 */
	private int scannedBundles;
	private int scannedQty;
	private List allDeliverySchemesNonSee;
	private int countedCOG;
	private int countedQty;
	/**
	 * A long ID rather than a user reference, readable only, like creationTimestamp.
	 */
	private long creationSystemUserId;
	private Timestamp creationTimestamp;
	private int deliveredExclExcessQty;
	private int heavySoilQty;
	private Season noChargeActiveSeason;
	private int noChargeFirstIssue;
	private int noChargeFirstIssueCog;
	/**
	 * A double, while its counterpart noDeliveryAmountCOG is an int, so comparing or summing the
	 * two needs a conversion.
	 */
	private double noDeliveryAmount;
	private int noDeliveryAmountCOG;
	private int qtyFreeCleanChange;
	private int qtySold;
	private int replacementLossQty;
	private boolean sameBundleQtyOnAllLinkedNotes;
	private boolean selectedForPrintingContainerContents;
	/**
	 * A double with a getter only; this class does not compute it from the price and quantities.
	 */
	private double amount;
	private int prevActualDelivery;
	private int cleanLoadQty;
	private int shortPickingQty;

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public PackingNote getPackingNote() {
		return packingNote;
	}

	public void setPackingNote(PackingNote packingNote) {
		this.packingNote = packingNote;
	}

	public Integer getDeliveredAmount() {
		return deliveredAmount;
	}

	public void setDeliveredAmount(Integer deliveredAmount) {
		this.deliveredAmount = deliveredAmount;
	}

	public ProductListPerCustomer getProductListPerCustomer() {
		return productListPerCustomer;
	}

	public void setProductListPerCustomer(ProductListPerCustomer productListPerCustomer) {
		this.productListPerCustomer = productListPerCustomer;
	}

	public int getToBeDeliveredAmount() {
		return toBeDeliveredAmount;
	}

	public void setToBeDeliveredAmount(int toBeDeliveredAmount) {
		this.toBeDeliveredAmount = toBeDeliveredAmount;
	}

	public int getDeliveredCogQty() {
		return deliveredCogQty;
	}

	public void setDeliveredCogQty(int deliveredCogQty) {
		this.deliveredCogQty = deliveredCogQty;
	}

	public SizeDefinition getSizeDefinition() {
		return sizeDefinition;
	}

	public void setSizeDefinition(SizeDefinition sizeDefinition) {
		this.sizeDefinition = sizeDefinition;
	}

	public FinishingMethod getFinishingMethod() {
		return finishingMethod;
	}

	public void setFinishingMethod(FinishingMethod finishingMethod) {
		this.finishingMethod = finishingMethod;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public int getStandardAmount() {
		return standardAmount;
	}

	public void setStandardAmount(int standardAmount) {
		this.standardAmount = standardAmount;
	}

	public int getVariationAmount() {
		return variationAmount;
	}

	public void setVariationAmount(int variationAmount) {
		this.variationAmount = variationAmount;
	}

	public Double getPriceCOG() {
		return priceCOG;
	}

	public int getActualDelivery() {
		return actualDelivery;
	}

	public void setActualDelivery(int actualDelivery) {
		this.actualDelivery = actualDelivery;
	}

	public int getOrigin() {
		return origin;
	}

	public String getCustomCode() {
		return customCode;
	}

	public String getCustomDesc() {
		return customDesc;
	}

	public DTORentalQuantityAdjustment getDtoRQA() {
		return dtoRQA;
	}

	public void setDtoRQA(DTORentalQuantityAdjustment dtoRQA) {
		this.dtoRQA = dtoRQA;
	}

	public List<CustomerDeliveryScheme> getAllDeliverySchemes() {
		return allDeliverySchemes;
	}

	public ReasonCode getFreeOfChargeReason() {
		return freeOfChargeReason;
	}

	public InvoiceHeader getInvoiceHeader() {
		return invoiceHeader;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public int getPackingSequence() {
		return packingSequence;
	}

	public int getPnlIdForPACK() {
		return pnlIdForPACK;
	}

	public String getRemarkForPackingInstructions() {
		return remarkForPackingInstructions;
	}

	public void setRemarkForPackingInstructions(String remarkForPackingInstructions) {
		this.remarkForPackingInstructions = remarkForPackingInstructions;
	}

	public int getScannedBundles() {
		return scannedBundles;
	}

	public void setScannedBundles(int scannedBundles) {
		this.scannedBundles = scannedBundles;
	}

	public int getScannedQty() {
		return scannedQty;
	}

	public void setScannedQty(int scannedQty) {
		this.scannedQty = scannedQty;
	}

	public List getAllDeliverySchemesNonSee() {
		return allDeliverySchemesNonSee;
	}

	public int getCountedCOG() {
		return countedCOG;
	}

	public void setCountedCOG(int countedCOG) {
		this.countedCOG = countedCOG;
	}

	public int getCountedQty() {
		return countedQty;
	}

	public void setCountedQty(int countedQty) {
		this.countedQty = countedQty;
	}

	public long getCreationSystemUserId() {
		return creationSystemUserId;
	}

	public Timestamp getCreationTimestamp() {
		return creationTimestamp;
	}

	public int getDeliveredExclExcessQty() {
		return deliveredExclExcessQty;
	}

	public int getHeavySoilQty() {
		return heavySoilQty;
	}

	public Season getNoChargeActiveSeason() {
		return noChargeActiveSeason;
	}

	public int getNoChargeFirstIssue() {
		return noChargeFirstIssue;
	}

	public int getNoChargeFirstIssueCog() {
		return noChargeFirstIssueCog;
	}

	public double getNoDeliveryAmount() {
		return noDeliveryAmount;
	}

	public int getNoDeliveryAmountCOG() {
		return noDeliveryAmountCOG;
	}

	public int getQtyFreeCleanChange() {
		return qtyFreeCleanChange;
	}

	public int getQtySold() {
		return qtySold;
	}

	public int getReplacementLossQty() {
		return replacementLossQty;
	}

	public boolean isSameBundleQtyOnAllLinkedNotes() {
		return sameBundleQtyOnAllLinkedNotes;
	}

	public boolean isSelectedForPrintingContainerContents() {
		return selectedForPrintingContainerContents;
	}

	public void setSelectedForPrintingContainerContents(boolean selectedForPrintingContainerContents) {
		this.selectedForPrintingContainerContents = selectedForPrintingContainerContents;
	}

	public double getAmount() {
		return amount;
	}

	public void setPrevActualDelivery(int prevActualDelivery) {
		this.prevActualDelivery = prevActualDelivery;
	}

	public int getCleanLoadQty() {
		return cleanLoadQty;
	}

	public void setCleanLoadQty(int cleanLoadQty) {
		this.cleanLoadQty = cleanLoadQty;
	}

	public int getShortPickingQty() {
		return shortPickingQty;
	}

	public void setShortPickingQty(int shortPickingQty) {
		this.shortPickingQty = shortPickingQty;
	}
}
