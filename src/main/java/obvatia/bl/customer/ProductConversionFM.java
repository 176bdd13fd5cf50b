/*
 * Maps a source finishing method to a destination one inside a product conversion, with a flag
 * character and a back reference to the owning ProductConversion. The source is only read here,
 * while the destination, the flag and the back reference are set.
 */
package obvatia.bl.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.product.FinishingMethod;

/**
 * The finishing method a source finishing method becomes in a product conversion.
 */
public class ProductConversionFM extends PersistentObject implements IPOChild {

    private FinishingMethod sourceFM;
    private FinishingMethod destinationFM;
    /**
     * Starts as 'X', and setDbFlag stores any character without checking it.
     */
    private char dbFlag = 'X';
    private ProductConversion productConversion;

    public ProductConversionFM() {
        // Passes -1 as the id through the long constructor to PersistentObject.
        this(-1);
    }

    public ProductConversionFM(long id) {
        super(id);
    }

    public FinishingMethod getSourceFM() {
        return sourceFM;
    }

    public FinishingMethod getDestinationFM() {
        return destinationFM;
    }

    public void setDestinationFM(FinishingMethod destinationFM) {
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
