package obvatia.bl.price.band;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.sql.Timestamp;
import java.time.LocalDate;

/**
 * One price of a revenue band for a product, size, finishing method and price type, starting on a
 * given date.
 */
public class RPBandPrice extends PersistentObject implements IPOChild  {

	/**
	 * Constant names used as field or column labels for band prices.
	 */
	public static final String PRODUCTGROUP_ID = "productgroup_id";
	public static final String CODE = "Code";
	public static final String DESCRIPTION = "Description";
	public static final String SIZE_CODE = "Size Code";
	public static final String FINISHING_METHOD_CODE = "Finishing Method Code";
	public static final String PRICE = "Price";
	public static final String START_DATE = "Start Date";
	public static final String CREATION_USER_ID = "creationuser_id";
	public static final String CREATION_TIMESTAMP = "creationtimestamp";

	private GeneralPriceListRPBand generalPriceListRPBand;
	private Product product;
	private SizeDefinition sizeDefinition;
	private FinishingMethod finishingMethod;
	private int priceType;
	private transient Date startDate;
	private double price;
	private long creationUserID;
	private Timestamp creationTimestamp;
	private char dbFlag;

	public RPBandPrice() {
		// A new price has id -1, flag 'X' and a start date of today, taken from the local clock
		// when the object is made.
		this(-1);
	}

	public RPBandPrice(long id) {
		super(id);
		fillDefaultValues();
	}

	/**
	 * @return the generalPriceListRPBand
	 */
	public GeneralPriceListRPBand getGeneralPriceListRPBand() {
		return generalPriceListRPBand;
	}

	/**
	 * @param generalPriceListRPBand the generalPriceListRPBand to set
	 */
	public void setGeneralPriceListRPBand(GeneralPriceListRPBand generalPriceListRPBand) {
		this.generalPriceListRPBand = generalPriceListRPBand;
	}

	/**
	 * @return the product
	 */
	public Product getProduct() {
		return product;
	}

	/**
	 * @param product the product to set
	 */
	public void setProduct(Product product) {
		this.product = product;
	}

	/**
	 * @return the sizeDefinition
	 */
	public SizeDefinition getSizeDefinition() {
		return sizeDefinition;
	}

	/**
	 * @param sizeDefinition the sizeDefinition to set
	 */
	public void setSizeDefinition(SizeDefinition sizeDefinition) {
		this.sizeDefinition = sizeDefinition;
	}

	/**
	 * @return the finishingMethod
	 */
	public FinishingMethod getFinishingMethod() {
		return finishingMethod;
	}

	/**
	 * @param finishingMethod the finishingMethod to set
	 */
	public void setFinishingMethod(FinishingMethod finishingMethod) {
		this.finishingMethod = finishingMethod;
	}

	/**
	 * @return the priceType
	 */
	public int getPriceType() {
		return priceType;
	}

	/**
	 * @param priceType the priceType to set
	 */
	public void setPriceType(int priceType) {
		this.priceType = priceType;
	}

	/**
	 * @return the startDate
	 */
	public Date getStartDate() {
		return startDate;
	}

	/**
	 * @param startDate the startDate to set
	 */
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	/**
	 * @return the price
	 */
	public double getPrice() {
		return price;
	}

	/**
	 * @param price the price to set
	 */
	public void setPrice(double price) {
		this.price = price;
	}

	/**
	 * @return the creationUserID
	 */
	public long getCreationUserID() {
		return creationUserID;
	}

	/**
	 * @param creationUserID the creationUserID to set
	 */
	public void setCreationUserID(long creationUserID) {
		this.creationUserID = creationUserID;
	}

	/**
	 * @return the creationTimestamp
	 */
	public Timestamp getCreationTimestamp() {
		return creationTimestamp;
	}

	/**
	 * @param creationTimestamp the creationTimestamp to set
	 */
	public void setCreationTimestamp(Timestamp creationTimestamp) {
		this.creationTimestamp = creationTimestamp;
	}

	@Override
	public char getDbFlag() {
		return dbFlag;
	}

	@Override
	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	@Override
	public void fillDefaultValues() {
		dbFlag = 'X';
		// Start date set to today's date with no time part.
		startDate= Date.valueOf(LocalDate.now());
	}

	/**
	 * startDate is transient, so it is written as a long after the default fields and read back in
	 * the same place by readObject.
	 */
	private void writeObject(ObjectOutputStream s) throws IOException {
		s.defaultWriteObject();
		s.writeLong(ABSDateUtils.fromDateToLong(startDate));
	}

	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
		s.defaultReadObject();
		startDate = ABSDateUtils.fromLongToDate(s.readLong());
	}

}
