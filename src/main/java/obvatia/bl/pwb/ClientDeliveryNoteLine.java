/*
 * Holds one line of a client delivery note as an IPOChild record: the product with its size
 * definition and finishing method, quantities counted and scanned in and out, price, self-payment
 * amount, an origin code, the linked invoice line and a reference back to the note. Only dbFlag,
 * the counted quantities and the product, size and finishing method have setters.
 */
package obvatia.bl.pwb;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.billing.InvoiceLine;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

/** One product of a client delivery note with its counted and scanned quantities. */
public class ClientDeliveryNoteLine extends PersistentObject implements IPOChild {

	private char dbFlag;
	private InvoiceLine invoiceLine;
	/**
	 * Counted and scanned quantities are four separate ints, so a line can show, for example, 10
	 * counted in but 9 scanned in; nothing in this class reconciles them.
	 */
	private int qtyCountedIn;
	private int qtyCountedOut;
	private FinishingMethod finishingMethod;
	private Product product;
	private SizeDefinition sizeDefinition;
	private int origin;
	private double price;
	private int qtyScannedIn;
	private int qtyScannedOut;
	/**
	 * A double here, while ClientBillingInfo.selfPayment is an int.
	 */
	private double selfPayment;
	private ClientDeliveryNote clientDeliveryNote;

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public InvoiceLine getInvoiceLine() {
		return invoiceLine;
	}

	public int getQtyCountedIn() {
		return qtyCountedIn;
	}

	public void setQtyCountedIn(int qtyCountedIn) {
		this.qtyCountedIn = qtyCountedIn;
	}

	public int getQtyCountedOut() {
		return qtyCountedOut;
	}

	public void setQtyCountedOut(int qtyCountedOut) {
		this.qtyCountedOut = qtyCountedOut;
	}

	public FinishingMethod getFinishingMethod() {
		return finishingMethod;
	}

	public void setFinishingMethod(FinishingMethod finishingMethod) {
		this.finishingMethod = finishingMethod;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public SizeDefinition getSizeDefinition() {
		return sizeDefinition;
	}

	public void setSizeDefinition(SizeDefinition sizeDefinition) {
		this.sizeDefinition = sizeDefinition;
	}

	public int getOrigin() {
		return origin;
	}

	public double getPrice() {
		return price;
	}

	public int getQtyScannedIn() {
		return qtyScannedIn;
	}

	public int getQtyScannedOut() {
		return qtyScannedOut;
	}

	public double getSelfPayment() {
		return selfPayment;
	}

	public ClientDeliveryNote getClientDeliveryNote() {
		return clientDeliveryNote;
	}
}
