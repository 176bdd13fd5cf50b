package obvatia.bl.product;

import obvatia.bl.PersistentObject;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.util.List;

/**
 * This is the business object class for the Supplier
 * related type of product and order characteristics.
 * The aggregated product is a Supplier-specific characteristics
 * of a product, as it is supplied to Laundry.
 */
public class AggSupplierProduct extends PersistentObject {

    /**
     * Definition for the ordering terms level column
     */
    public static final int ORDERTERMSLEVEL_MODEL = 1;
    /**
     * Same values as the model and product levels in AggSupplierProductSize, which adds a size
     * level 3. Keep them in step if either changes.
     */
    public static final int ORDERTERMSLEVEL_PRODUCT = 2;

    /**
     * Definition for the pricing terms level column
     */
    public static final int PRICETERMSLEVEL_MODEL = 1;
    /**
     * Mirrors AggSupplierProductSize.PRICETERMSLEVEL_MODEL and PRICETERMSLEVEL_PRODUCT, which are
     * 1 and 2 there too.
     */
    public static final int PRICETERMSLEVEL_PRODUCT = 2;

    /**
     * Definition for the pre-wash status of the product
     */
    public static final int NOT_PREWASHED_BY_SUPPLIER = 0;
    /**
     * Stored in the int field preWash. No setter checks that only 0 or 1 is passed.
     */
    public static final int PREWASHED_BY_SUPPLIER = 1;

    /**
     * Definition for the coded uniquely status of the product
     */
    public static final int NOT_UNIQUELY_CODED = 0;
    /**
     * Stored in the int field codeUniquely. Nothing restricts the field to these two values.
     */
    public static final int UNIQUELY_CODED = 1;

    /**
     * Definition for the Modifications by supplier allowed
     */
    public static final int MODIFICATIONS_BY_SUPPLIER_ALLOWED_NO = 0;
    /**
     * Stored in allowSupplierModifications. The setter accepts any int.
     */
    public static final int MODIFICATIONS_BY_SUPPLIER_ALLOWED_YES = 1;

    /**
     * Column name for database record, mainly used in the search form
     */
    public static final String ONLYACTIVE_COLUMN = "onlyactive";
    /**
     * The column constants below are upper case, while "onlyactive" is lower case. Match each one
     * exactly wherever it is looked up.
     */
    public static final String PRODUCTCODE_COLUMN = "PRODUCTCODE";
    public static final String PRODUCTDESCRIPTION_COLUMN  = "PRODUCTDESCRIPTION";
    public static final String PREWASH_COLUMN = "PREWASH";
    public static final String CODEUNIQUELY_COLUMN  = "CODEUNIQUELY";
    public static final String DATEACTIVE_COLUMN  = "DATEACTIVE";
    public static final String DATEINACTIVE_COLUMN  = "DATEINACTIVE";
    public static final String SUPPLIER_COLUMN =  "SUPPLIER";
    public static final String SUPPLIERMODEL_COLUMN =  "SUPPLIERMODEL";
    public static final String AGGSUPPLIERPRODUCT_COLUMN =  "AGGSUPPLIERPRODUCT";
    public static final String LAUNDRYPRODUCT_COLUMN =  "LAUNDRYPRODUCT";
    public static final String LAUNDRYPRODUCTSIZE_COLUMN =  "LAUNDRYPRODUCTSIZE";

    protected Supplier supplier;
    protected String code;
    protected String description;
    protected String remark;
    /**
     * The dates are transient, so default serialization skips them. writeObject and readObject
     * carry them as longs through ABSDateUtils instead.
     */
    protected transient Date dateActive;
    /**
     * Stored as a long written right after dateActive. The read side must keep the same order.
     */
    protected transient Date dateInactive;

    /* required for the supplier-specific catalogues */
    protected SupplierModel supplierModel;
    /**
     * Meant to hold an ORDERTERMSLEVEL_ constant. It defaults to ORDERTERMSLEVEL_PRODUCT in
     * fillDefaultValues.
     */
    protected int orderTermsLevel;
    /**
     * Meant to hold a PRICETERMSLEVEL_ constant. It defaults to PRICETERMSLEVEL_PRODUCT.
     */
    protected int priceTermsLevel;
    protected int preWash;
    protected int codeUniquely;

    /**
     * Size type of the product
     */
    protected SizeType sizeType;

    /**
     * This flag signals modifications on product level have
     * to be done by supplier first
     */
    protected int allowSupplierModifications;

    /**
     * Ordering terms on Model/Product/Size level,
     * are filled when explicitly requested
     */
    protected List<AggSupplierOrderingTerms> supplierOrderingTerms;
    /**
     * Stays null until set explicitly. Callers must tell "not loaded" (null) apart from "loaded,
     * no terms" (empty list).
     */
    protected List<AggSupplierPriceTerms> supplierPricingTerms;

    /** Supplier sizes of the product, e.g. 26x32
     * , are filled when explicitly requested
     */
    protected List<AggSupplierProductSize> supplierProductSizes;

    /**
     * Not transient, so the name travels with default serialization, unlike the two dates.
     */
    private String systemUserName;

    /**
     * Constructor. Constructs a new supplier product.
     */
    public AggSupplierProduct()  {
        // New objects start with ID -1, the same value the no-argument constructors of the other
        // classes here pass on.
        this(-1L);
    }

    /**
     * Constructor. Constructs a new supplier product.
     */
    public AggSupplierProduct(long ID)  {
        super(ID);
        // fillDefaultValues is overridable and is called from the constructor. An override in a
        // subclass runs before that subclass's own field initializers.
        fillDefaultValues();
    }

    /**
     * Returns the parent s business object.
     * @return parent s business object.
     */
    public Supplier getSupplier()  {
        return supplier;
    }

    /**
     * Set the parent s business object.
     * @param supplier parent s business object.
     */
    public void setSupplier(Supplier supplier)  {
        this.supplier = supplier;
    }

    /**
     * Returns the supplier product code.
     * @return supplier product code.
     */
    public String getCode()  {
        return code;
    }

    /**
     * Set the supplier product code.
     * @param code supplier product code.
     */
    public void setCode(String code)  {
        this.code = code;
    }

    /**
     * Returns the description of the supplier product.
     * @return description of the supplier product.
     */
    public String getDescription()  {
        return description;
    }

    /**
     * Set the description of the supplier product.
     * @param description description of the supplier product.
     */
    public void setDescription(String description)  {
        this.description = description;
    }

    /**
     * Returns the remark of the supplier product.
     * @return remark of the supplier product.
     */
    public String getRemark()  {
        return remark;
    }

    /**
     * Set the remark of the supplier product.
     * @param remark remark of the supplier product.
     */
    public void setRemark(String remark)  {
        this.remark = remark;
    }

    /**
     * Returns the activation date of the supplier product.
     * @return activation date of the supplier product.
     */
    public Date getDateActive()  {
        return dateActive;
    }

    /**
     * Set the activation date of the supplier product.
     * @param dateActive activation date of the supplier product.
     */
    public void setDateActive(Date dateActive)  {
        this.dateActive = dateActive;
    }

    /**
     * Returns the deactivation date of the supplier product.
     * @return deactivation date of the supplier product.
     */
    public Date getDateInactive()  {
        return dateInactive;
    }

    /**
     * Set the deactivation date of the supplier product.
     * @param dateInactive deactivation date of the supplier product.
     */
    public void setDateInactive(Date dateInactive)  {
        this.dateInactive = dateInactive;
    }
    /**
     * Returns the supplier model.
     * @return supplier model.
     */
    public SupplierModel getSupplierModel()
    {
      return supplierModel;
    }

    /**
     * Sets the supplier model.
     * @param supplierModel supplier model.
     */
    public void setSupplierModel(SupplierModel supplierModel)
    {
      this.supplierModel = supplierModel;
    }

    /**
     * Returns the level for the supplier ordering terms.
     * May be ORDERTERMSLEVEL_MODEL or ORDERTERMSLEVEL_PRODUCT
     * @return level for the supplier ordering terms.
     */
    public int getOrderTermsLevel()
    {
      return orderTermsLevel;
    }

    /**
     * Sets the level for the supplier ordering terms.
     * Returns the level for the supplier ordering terms.
     * May be ORDERTERMSLEVEL_MODEL or ORDERTERMSLEVEL_PRODUCT
     * @param orderTermsLevel level for the supplier ordering terms.
     */
    public void setOrderTermsLevel(int orderTermsLevel)
    {
      // The value is stored unchecked. Any int other than the two level constants is kept as is.
      this.orderTermsLevel = orderTermsLevel;
    }

    /**
     * Returns the level for the supplier pricing terms.
     * May be PRICETERMSLEVEL_MODEL or PRICETERMSLEVEL_PRODUCT
     * @return level for the supplier pricing terms.
     */
    public int getPriceTermsLevel()
    {
      return priceTermsLevel;
    }

    /**
     * Sets the level for the supplier pricing terms.
     * Returns the level for the supplier pricing terms.
     * May be PRICETERMSLEVEL_MODEL or PRICETERMSLEVEL_PRODUCT
     * @param priceTermsLevel level for the supplier pricing terms.
     */
    public void setPriceTermsLevel(int priceTermsLevel)
    {
      // The value is stored unchecked, just like the ordering terms level.
      this.priceTermsLevel = priceTermsLevel;
    }

    /**
     * Returns a flag if this product is pre-washed by the supplier
     * @return flag if this product is pre-washed by the supplier
     */
    public int getPreWash()
    {
      return preWash;
    }

    /**
     * Sets a flag if this product is pre-washed by the supplier.
     * @param preWash flag if this product is pre-washed by the supplier.
     */
    public void setPreWash(int preWash)
    {
      this.preWash = preWash;
    }

    /**
     * Returns a flag if this product is coded uniquely.
     * @return flag if this product is coded uniquely.
     */
    public int getCodeUniquely()
    {
      return codeUniquely;
    }

    /**
     * Sets a flag if this product is coded uniquely.
     * @param codeUniquely flag if this product is coded uniquely.
     */
    public void setCodeUniquely(int codeUniquely)
    {
      this.codeUniquely = codeUniquely;
    }

    /**
     * Returns the size type
     * @return size type
     */
    public SizeType getSizeType()
    {
      return sizeType;
    }

    /**
     * Sets the size type
     * @param sizeType size type
     */
    public void setSizeType(SizeType sizeType)
    {
      this.sizeType = sizeType;
    }

    /**
     * Returns the Allow Modifications by Supplier flag
     * @return the Allow Modifications by Supplier flag
     */
    public int getAllowSupplierModifications()
    {
      return allowSupplierModifications;
    }

    /**
     * Sets the Allow Modifications by Supplier flag
     * @param allowSupplierModifications the Allow Modifications by Supplier flag
     */
    public void setAllowSupplierModifications(int allowSupplierModifications)
    {
      this.allowSupplierModifications = allowSupplierModifications;
    }

    /**
     * Returns the name of the system User
     * @return name of the system User
     */
    public String getSystemUserName() {
        return this.systemUserName;
    }

    /**
     * Sets the name of the system User
     * @param _systemUser the name of the system User
     */
     public void setSystemUserName(String _systemUser) {

         this.systemUserName = _systemUser;
     }

    /**
     * Fill default values
     */
    @Override
    public void fillDefaultValues()  {
        // Ordering and pricing terms level will reference the product level as default
        orderTermsLevel = ORDERTERMSLEVEL_PRODUCT;
        // A new product refers to its own terms rather than the model's. Set MODEL level
        // explicitly to inherit from the supplier model.
        priceTermsLevel = PRICETERMSLEVEL_PRODUCT;

        // The product becomes active from the moment of construction. An object created today is
        // valid from now on.
        dateActive = new Date(System.currentTimeMillis());
        // The inactive date is the ABSDateUtils maximum, so a new product stays open-ended until a
        // real end date is set.
        dateInactive = ABSDateUtils.getABSMaxDate();
    }

    /**
     * Returns a List of all contained supplier ordering terms.
     * Can be null if no data has been filled yet.
     * @return List of all fitted supplier ordering terms.
     */
    public List<AggSupplierOrderingTerms> getAllSupplierOrderingTerms()  {
        // Returns the stored list itself, not a copy. Changes made through it affect this object.
        return supplierOrderingTerms;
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
     * Set the (new) Supplier ordering terms
     * with a given List.
     * @param list (new) Supplier ordering terms
     * .
     */
    public void setAllSupplierOrderingTerms(List<AggSupplierOrderingTerms>  list)  {
        // Keeps the caller's list by reference. Passing null returns the object to the "not
        // loaded" state.
        supplierOrderingTerms  = list;
    }

    /**
     * Set the (new) Supplier pricing terms
     * with a given List.
     * @param list (new) Supplier pricing terms
     * .
     */
    public void setAllSupplierPricingTerms(List<AggSupplierPriceTerms>  list)  {
        supplierPricingTerms = list;
    }

    /**
     * Returns a List of all contained supplier product sizes.
     * Can be null if no data has been filled yet.
     * @return List of all fitted supplier product sizes.
     */
    public List<AggSupplierProductSize> getAllSupplierProductSizes()
    {
      return supplierProductSizes;
    }

    /**
     * Set the (new) Supplier product sizes
     * with a given List.
     * @param list (new) product sizes
     */
    public void setAllSupplierProductSizes(List<AggSupplierProductSize>  list)
    {
      supplierProductSizes  = list;
    }

    /**
     *  Writes the two extra date fields to the stream
     *  (see ABSDateUtils for details).
     */
    private void writeObject(ObjectOutputStream s) throws IOException {
        // Writes the non-transient fields first. The two longs that follow must be read back in
        // exactly this sequence.
        s.defaultWriteObject();
        // dateActive goes first. readObject reads the first long into dateActive.
        s.writeLong(ABSDateUtils.fromDateToLong(dateActive));
        s.writeLong(ABSDateUtils.fromDateToLong(dateInactive));
    }

    /**
     *  Reads the two extra date fields from the stream
     *  (see ABSDateUtils for details).
     */
    private void readObject(ObjectInputStream s)
        throws IOException, ClassNotFoundException {

        // Restores the non-transient fields before the two longs written by writeObject.
        // Reordering these reads breaks any stream already written.
        s.defaultReadObject();
        // The first long belongs to dateActive and the second to dateInactive, matching
        // writeObject.
        dateActive = ABSDateUtils.fromLongToDate(s.readLong());
        dateInactive = ABSDateUtils.fromLongToDate(s.readLong());
    }

} /* end of AggSupplierProduct */
