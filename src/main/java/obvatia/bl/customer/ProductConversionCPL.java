package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class ProductConversionCPL extends PersistentObject {

    private ProductListPerDistributionPoint productListPerDistributionPoint;
    private boolean convertProducts;
    private StandardDeliveryLine standardDeliveryLine;
    private int newRentalQuantity;
    private String remark;
    private char dbFlag;
    private Object circulatingInventoryLoan;
    private Object circulatingInventoryNominal;
    private ProductConversion productConversion;

    public ProductConversionCPL() {
        this(-1);
    }

    public ProductConversionCPL(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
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

    public Object getCirculatingInventoryLoan() {
        return circulatingInventoryLoan;
    }

    public Object getCirculatingInventoryNominal() {
        return circulatingInventoryNominal;
    }

    public void setProductConversion(ProductConversion productConversion) {
        this.productConversion = productConversion;
    }
}
