/*
 * Records how one distribution point product list line takes part in a product conversion. It
 * holds whether to convert the line, its standard delivery line, the new rental quantity, a
 * remark, two circulating inventory counts, a flag character and a back reference to the
 * ProductConversion. Only convertProducts, the rental quantity, the remark, the flag and the back
 * reference have setters here.
 */
package obvatia.bl.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

/**
 * The effect of a product conversion on one consumption point product list line.
 */
public class ProductConversionCPL extends PersistentObject implements IPOChild {

    private ProductListPerDistributionPoint productListPerDistributionPoint;
    /**
     * Defaults to false, so a line is not converted until setConvertProducts(true) is called.
     */
    private boolean convertProducts;
    private StandardDeliveryLine standardDeliveryLine;
    /**
     * Plain int, so setNewRentalQuantity stores zero or negative values unchanged.
     */
    private int newRentalQuantity;
    private String remark;
    /**
     * Starts as 'X' until setDbFlag replaces it with any character.
     */
    private char dbFlag = 'X';
    private int circulatingInventoryLoan;
    private int circulatingInventoryNominal;
    private ProductConversion productConversion;

    public ProductConversionCPL() {
        this(-1);
    }

    public ProductConversionCPL(long id) {
        super(id);
    }

    public ProductListPerDistributionPoint getProductListPerDistributionPoint() {
        return productListPerDistributionPoint;
    }

    public boolean isConvertProducts() {
        return convertProducts;
    }

    public void setConvertProducts(boolean convertProducts) {
        this.convertProducts = convertProducts;
    }

    public StandardDeliveryLine getStandardDeliveryLine() {
        return standardDeliveryLine;
    }

    public int getNewRentalQuantity() {
        return newRentalQuantity;
    }

    public void setNewRentalQuantity(int newRentalQuantity) {
        this.newRentalQuantity = newRentalQuantity;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public int getCirculatingInventoryLoan() {
        return circulatingInventoryLoan;
    }

    public int getCirculatingInventoryNominal() {
        return circulatingInventoryNominal;
    }

    public void setProductConversion(ProductConversion productConversion) {
        this.productConversion = productConversion;
    }

    public char getDbFlag() {
        return dbFlag;
    }
}
