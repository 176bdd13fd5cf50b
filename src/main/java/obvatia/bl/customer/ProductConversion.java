/*
 * Holds one product conversion: source and destination product, start date, int status, product
 * category and customer selection, destination emblem template, customer and four child lists. Two
 * of these lists are typed, one holding ProductConversionCPL and one ProductConvWrInventory
 * objects, and two are raw lists whose element type nothing here fixes. Each child type has its
 * own setProductConversion back reference, which none of these setters fills in. Every setter
 * stores its value as given, without checks, and each list getter returns the same list that was
 * set, so edits made through either side change the conversion's lists.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.EmblemTemplate;
import obvatia.bl.product.Product;

import java.sql.Date;
import java.util.List;

/**
 * The conversion of a customer's product into another product from a start date, with its size,
 * finishing method, product list and wearer inventory parts.
 */
public class ProductConversion extends PersistentObject {

    private Product sourceProduct;
    /**
     * Plain int with no range check, so setStatus stores any value.
     */
    private int status;
    private Product destinationProduct;
    /**
     * java.sql.Date, the JDBC date type, rather than java.util.Date.
     */
    private Date startDate;
    /**
     * Null until setAllProductConversionCPLs is called, because nothing here creates an empty
     * list; the other three lists behave the same way.
     */
    private List<ProductConversionCPL> allProductConversionCPLs;
    /**
     * Raw List, so the compiler checks no element type here or in its getter and setter, and
     * callers must cast what they take out.
     */
    private List allProductConversionFMs;
    private List allProductConversionSizes;
    private List<ProductConvWrInventory> allProductConversionWearerInventories;
    private int productCategory;
    private EmblemTemplate destinationEmblemTemplate;
    private Customer customer;
    /**
     * Like status and productCategory, an int code stored without validation.
     */
    private int customerSelection;

    public ProductConversion() {
        // Delegates with -1 as the id, which the long constructor hands to PersistentObject.
        this(-1);
    }

    public ProductConversion(long id) {
        super(id);
    }

    public Product getSourceProduct() {
        return sourceProduct;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Product getDestinationProduct() {
        return destinationProduct;
    }

    public void setDestinationProduct(Product destinationProduct) {
        this.destinationProduct = destinationProduct;
    }

    public Date getStartDate() {
        return startDate;
    }

    public List<ProductConversionCPL> getAllProductConversionCPLs() {
        return allProductConversionCPLs;
    }

    public void setAllProductConversionCPLs(List<ProductConversionCPL> allProductConversionCPLs) {
        this.allProductConversionCPLs = allProductConversionCPLs;
    }

    public List getAllProductConversionFMs() {
        return allProductConversionFMs;
    }

    public void setAllProductConversionFMs(List allProductConversionFMs) {
        this.allProductConversionFMs = allProductConversionFMs;
    }

    public List getAllProductConversionSizes() {
        return allProductConversionSizes;
    }

    public void setAllProductConversionSizes(List allProductConversionSizes) {
        this.allProductConversionSizes = allProductConversionSizes;
    }

    public List<ProductConvWrInventory> getAllProductConversionWearerInventories() {
        return allProductConversionWearerInventories;
    }

    public void setAllProductConversionWearerInventories(List<ProductConvWrInventory> allProductConversionWearerInventories) {
        this.allProductConversionWearerInventories = allProductConversionWearerInventories;
    }

    public int getProductCategory() {
        return productCategory;
    }

    public EmblemTemplate getDestinationEmblemTemplate() {
        return destinationEmblemTemplate;
    }

    public void setDestinationEmblemTemplate(EmblemTemplate destinationEmblemTemplate) {
        this.destinationEmblemTemplate = destinationEmblemTemplate;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public void setCustomerSelection(int customerSelection) {
        this.customerSelection = customerSelection;
    }

    public void setProductCategory(int productCategory) {
        this.productCategory = productCategory;
    }

    public void setSourceProduct(Product sourceProduct) {
        this.sourceProduct = sourceProduct;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }
}
