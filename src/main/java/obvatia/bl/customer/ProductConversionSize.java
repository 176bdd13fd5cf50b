package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class ProductConversionSize extends PersistentObject {

    private Object sourceSizeDefinition;
    private Object destinationSizeDefinition;
    private char dbFlag;
    private ProductConversion productConversion;

    public ProductConversionSize() {
        this(-1);
    }

    public ProductConversionSize(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public Object getSourceSizeDefinition() {
        return sourceSizeDefinition;
    }

    public Object getDestinationSizeDefinition() {
        return destinationSizeDefinition;
    }

    public void setDestinationSizeDefinition(Object destinationSizeDefinition) {
        this.destinationSizeDefinition = destinationSizeDefinition;
    }

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public void setProductConversion(ProductConversion productConversion) {
        this.productConversion = productConversion;
    }
}
