package obvatia.bl.price;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.dto.price.DTOLastPriceInfo;

/** Record of the last price used for a customer, kept per kind of price. */
public abstract class AbstractLastPriceUsed extends PersistentObject implements IPOChild {

	private long customerLinkId;
	private InvoiceHeader invoiceHeader;
	private double price;
	private char dbFlag;

	protected AbstractLastPriceUsed() {
		super();
		// Called from the constructor, so a subclass override runs before that subclass's own
		// field initialisers and must not depend on them.
		fillDefaultValues();
	}

	@Override
	public void fillDefaultValues() {
		// Sets customer link -1, no invoice and price 0. The db flag is left as it is.
		customerLinkId = -1;
		invoiceHeader = null;
		price = 0;
	}

	public abstract long getGeneralPriceListId();

	/** The kind of price list the price came from. */
	public abstract int getPriceListType();

	/** The kind of price list that the generic price comes from. */
	public abstract int getPriceListType(GenericPrice genericPrice);

	/** A new record of this kind, to be inserted, from the price information. */
	public abstract AbstractLastPriceUsed createLastGenericPriceUsed(DTOLastPriceInfo dtoLastPriceInfo);

	/** A short description for the log. */
	public abstract String toLog();

	/** True when the other record is of the same kind and for the same price list and price list type. */
	public boolean objectMatching(AbstractLastPriceUsed abstractLastPriceUsed) {
		// Customer link, invoice and price play no part. Comparing getClass() means a subclass
		// instance never matches its parent, and null gives false.
		return abstractLastPriceUsed != null && getClass() == abstractLastPriceUsed.getClass()
				&& getGeneralPriceListId() == abstractLastPriceUsed.getGeneralPriceListId()
				&& getPriceListType() == abstractLastPriceUsed.getPriceListType();
	}

	public long getCustomerLinkId() {
		return customerLinkId;
	}

	public void setCustomerLinkId(long customerLinkId) {
		this.customerLinkId = customerLinkId;
	}

	public InvoiceHeader getInvoiceHeader() {
		return invoiceHeader;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
