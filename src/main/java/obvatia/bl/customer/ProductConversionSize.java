/*
 * Maps a source size definition to a destination size definition inside a product conversion, with
 * a flag character and a back reference to the owning ProductConversion. The source is only read
 * here, while the destination, the flag and the back reference are set.
 */
package obvatia.bl.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.product.SizeDefinition;

/**
 * The size a source size becomes in a product conversion.
 */
public class ProductConversionSize extends PersistentObject implements IPOChild {

    private SizeDefinition sourceSizeDefinition;
    private SizeDefinition destinationSizeDefinition;
    /**
     * Starts as 'X' until setDbFlag replaces it, and any character is accepted.
     */
    private char dbFlag = 'X';
    private ProductConversion productConversion;

    public ProductConversionSize() {
        // Passes -1 as the id through the long constructor to PersistentObject.
        this(-1);
    }

    public ProductConversionSize(long id) {
        super(id);
    }

    public SizeDefinition getSourceSizeDefinition() {
        return sourceSizeDefinition;
    }

    public SizeDefinition getDestinationSizeDefinition() {
        return destinationSizeDefinition;
    }

    public void setDestinationSizeDefinition(SizeDefinition destinationSizeDefinition) {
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
