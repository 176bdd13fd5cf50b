package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class ProductConversionFM extends PersistentObject {

    private Object sourceFM;
    private Object destinationFM;
    private char dbFlag;
    private ProductConversion productConversion;

    public ProductConversionFM() {
        this(-1);
    }

    public ProductConversionFM(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public Object getSourceFM() {
        return sourceFM;
    }

    public Object getDestinationFM() {
        return destinationFM;
    }

    public void setDestinationFM(Object destinationFM) {
        this.destinationFM = destinationFM;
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
