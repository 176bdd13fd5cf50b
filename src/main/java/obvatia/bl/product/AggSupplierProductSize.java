package obvatia.bl.product;

import obvatia.bl.IPOSequence;
import obvatia.bl.PersistentObject;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.util.List;

/**
 * This is the business object class for the Supplier
 * related type of product ordering characteristics on Size level
 * The aggregated product size is a Supplier-specific characteristics
 * for a product size, as it is supplied to Laundry.
 */
public class AggSupplierProductSize extends PersistentObject implements IPOSequence  {

    /**
     * Flag indicates the database status of a database record.
     */
    private char dbFlag;

    /**
     * Parent product and child sizes
     */
    private AggSupplierProduct aggSupplierProduct;
    private SizeDefinition size;
    /**
     * A short, as IPOSequence requires. Values above 32767 cannot be stored.
     */
    private short sequenceNumber;

    /**
     * Remarks for the supplier product definition
     */
    private String remark;
    /**
     * Transient. It is carried through serialization by writeObject and readObject as a long.
     */
    private transient java.sql.Date dateActive;
    private transient java.sql.Date dateInactive;

    private int orderTermsLevel;
    private int priceTermsLevel;

    // Names of the related columns in the DB
    static public final String SUPPLIER = "SUPPLIER";
    static public final String LAUNDRYPRODUCT = "LAUNDRYPRODUCT";
    static public final String LAUNDRYPRODUCTSIZE = "LAUNDRYPRODUCTSIZE";

    /**
     * Ordering terms on Model/Product/Size level,
     * are filled when explicitly requested
     */
    private List<AggSupplierOrderingTerms> supplierOrderingTerms;
    private List<AggSupplierPriceTerms> supplierPricingTerms;

    /**
     * Definition for the ordering terms level column
     */
    public static final int ORDERTERMSLEVEL_MODEL = 1;
    public static final int ORDERTERMSLEVEL_PRODUCT = 2;
    /**
     * Only the size row has this third level. A value of 3 means the terms are defined on this
     * size itself.
     */
    public static final int ORDERTERMSLEVEL_SIZE = 3;

    /**
     * Definition for the pricing terms level column
     */
    public static final int PRICETERMSLEVEL_MODEL = 1;
    public static final int PRICETERMSLEVEL_PRODUCT = 2;
    /**
     * Default pricing level for size rows, set in fillDefaultValues.
     */
    public static final int PRICETERMSLEVEL_SIZE = 3;

    /**
     * Name of the related table
     */
    public static final String AGGSUPPLIERPRODUCT = "AGGSUPPLIERPRODUCT";

    /**
     * Constructor. Constructs a new supplier product size.
     */
    public AggSupplierProductSize()  {
        // A new size row starts with ID -1, just as AggSupplierProduct does.
        this(-1L);
    }

    /**
     * Constructor. Constructs a new supplier product size.
     */
    public AggSupplierProductSize(long ID)  {
        super(ID);
        // Overridable call from the constructor. It sets the terms levels to SIZE and the dates to
        // now and the maximum date.
        fillDefaultValues();
    }

    /**
     * Returns the sequence number of this supplier product size definition.
     * @return sequence number of this supplier product size definition
     */
    @Override
    public short getSequenceNumber() {
        return sequenceNumber;
    }

    /**
     * Sets the sequence number of this supplier product size definition.
     * @param sequenceNumber sequence number of this supplier product size definition.
     */
    @Override
    public void setSequenceNumber(short sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    /**
     * Returns the parent product for this supplier product size definition
     * @return parent product for this supplier product size definition.
     */
    public AggSupplierProduct getAggSupplierProduct() {
        return aggSupplierProduct;
    }

    /**
     * Sets the parent product for this supplier product size definition.
     * @param aggSupplierProduct parent product for this supplier product size definition.
     */
    public void setAggSupplierProduct(AggSupplierProduct aggSupplierProduct) {
        this.aggSupplierProduct = aggSupplierProduct;
    }


    /**
     * Returns the child supplier product size for this supplier product
     * @return child supplier product size for this supplier product.
     */
    public SizeDefinition getSize() {
        return size;
    }

    /**
     * Sets the child supplier product size for this supplier product.
     * @param size child supplier product size for this supplier product.
     */
    public void setSize(SizeDefinition size) {
        this.size = size;
    }


    /**
     * Returns the dbFlag property.
     * Flag indicates the database status of a database record.
     * @return dbFlag
     */
    @Override
    public char getDbFlag() {
        return this.dbFlag;
    }

    /**
     * Sets the dbFlag property.
     * Flag indicates the database status of a database record.
     * @param _dbFlag
     */
    @Override
    public void setDbFlag(char _dbFlag) {
        dbFlag = _dbFlag;
    }

    /**
     * Returns the remark of the supplier product size definition.
     * @return remark of the supplier product size definition.
     */
    public String getRemark()  {
        return remark;
    }

    /**
     * Set the remark of the supplier product size definition.
     * @param remark  remark of the supplier product size definition.
     */
    public void setRemark(String remark)  {
        this.remark = remark;
    }


    /**
     * Returns the activation date of the supplier product size definition.
     * @return activation date of the supplier product size definition.
     */
    public java.sql.Date getDateActive()  {
        return dateActive;
    }

    /**
     * Set the activation date of the supplier product size definition.
     * @param dateActive activation date of the supplier product size definition.
     */
    public void setDateActive(java.sql.Date dateActive)  {
        this.dateActive = dateActive;
    }

    /**
     * Returns the deactivation date of the supplier product size definition.
     * @return deactivation date of the supplier product size definition.
     */
    public java.sql.Date getDateInactive()  {
        return dateInactive;
    }

    /**
     * Set the deactivation date of the supplier product size definition.
     * @param dateInactive deactivation date of the supplier product size definition.
     */
    public void setDateInactive(java.sql.Date dateInactive)  {
        this.dateInactive = dateInactive;
    }

    /**
     * Holds an ORDERTERMSLEVEL_ constant (1 to 3), with SIZE as the default. The value is not
     * checked.
     */
    public int getOrderTermsLevel()
    {
      return orderTermsLevel;
    }

    public void setOrderTermsLevel(int orderTermsLevel)
    {
      this.orderTermsLevel = orderTermsLevel;
    }

    /**
     * Holds a PRICETERMSLEVEL_ constant (1 to 3), with SIZE as the default. The value is not
     * checked.
     */
    public int getPriceTermsLevel()
    {
      return priceTermsLevel;
    }

    public void setPriceTermsLevel(int priceTermsLevel)
    {
      this.priceTermsLevel = priceTermsLevel;
    }

    /**
     * Returns a List of all contained supplier ordering terms.
     * Can be null if no data has been filled yet.
     * @return List of all fitted supplier ordering terms.
     */
    public List<AggSupplierOrderingTerms> getAllSupplierOrderingTerms()  {

        // Null until loaded explicitly. The list is returned by reference.
        return supplierOrderingTerms;
    }

    /**
     * Set the (new) Supplier ordering terms
     * with a given List.
     * @param list (new) Supplier ordering terms.
     */
    public void setAllSupplierOrderingTerms(List<AggSupplierOrderingTerms>  list)  {
        supplierOrderingTerms  = list;
    }

    /**
     * Returns a List of all contained supplier pricing terms.
     * Can be null if no data has been filled yet.
     * @return List of all fitted supplier pricing terms.
     */
    public List<AggSupplierPriceTerms>  getAllSupplierPricingTerms()  {

        return supplierPricingTerms;
    }

    /**
     * Set the (new) Supplier pricing terms
     * with a given List.
     * @param list (new) Supplier pricing terms.
     */
    public void setAllSupplierPricingTerms(List<AggSupplierPriceTerms>  list)  {
        supplierPricingTerms  = list;
    }


    /**
     * Fill default values
     */
    @Override
    public void fillDefaultValues()  {
        dateActive = new java.sql.Date(System.currentTimeMillis());
        // The open-ended end date, the same default that AggSupplierProduct uses.
        dateInactive = ABSDateUtils.getABSMaxDate();

        // Ordering and pricing terms level will reference the size level as default
        orderTermsLevel = ORDERTERMSLEVEL_SIZE;
        priceTermsLevel = PRICETERMSLEVEL_SIZE;
    }

    /**
     *  Writes the two extra date fields to the stream
     *  (see ABSDateUtils for details).
     */
    private synchronized void writeObject(ObjectOutputStream s) throws IOException {
        // Fields are written first, then the two date longs. readObject relies on this order.
        s.defaultWriteObject();
        s.writeLong(ABSDateUtils.fromDateToLong(dateActive));
        s.writeLong(ABSDateUtils.fromDateToLong(dateInactive));
    }

    /**
     *  Reads the two extra date fields from the stream
     *  (see ABSDateUtils for details).
     */
    private void readObject(ObjectInputStream s)
        throws IOException, ClassNotFoundException {

        // Read in the same order as writeObject: fields, dateActive, dateInactive.
        s.defaultReadObject();
        dateActive = ABSDateUtils.fromLongToDate(s.readLong());
        dateInactive = ABSDateUtils.fromLongToDate(s.readLong());
    }

    @Override
    public boolean equals(Object obj) {

        // Two size rows are equal when their parent products have the same ID and their sizes have
        // the same ID, whatever their own IDs.
        if (obj instanceof AggSupplierProductSize) {
            AggSupplierProductSize psobj = (AggSupplierProductSize)obj;

            // When the product or size is null on either side, the result is false, unless
            // an instance is compared with itself.
            return psobj == this || psobj.getAggSupplierProduct() != null && aggSupplierProduct != null &&
                psobj.getSize() != null && size != null &&
                psobj.getAggSupplierProduct().getID() == aggSupplierProduct.getID() &&
                psobj.getSize().getID() == size.getID();
        }

        // Objects of other types are compared by PersistentObject's rules.
        return super.equals(obj);
    }

    /**
     * @return Hash codes are the same as long as
     * product and size are the same.
     */
    @Override
    public int hashCode() {
        // Built from the parent's and the size's own hashCode, not their IDs. For example, with
        // hashes p and s the result is (31 + p) * 31 + s, and 961 when both are null.
        int hash = 1;
        hash = hash * 31 + (aggSupplierProduct != null ? aggSupplierProduct.hashCode() : 0);
        hash = hash * 31 + (size != null ? size.hashCode() : 0);

        return hash;
    }

} /* end of AggSupplierProductSize  */
