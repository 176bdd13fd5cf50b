/*
 * Links one wearer inventory in a product conversion to the emblem template and size definition it
 * should take. It also holds employment data, a flag character and a back reference to the owning
 * ProductConversion. The destination values, the flag and the back reference are changed through
 * setters, while the wearer inventory and the employment data are only read here.
 */
package obvatia.bl.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.garment.EmblemTemplate;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.product.SizeDefinition;
import obvatia.dto.garment.DTOWearerEmployment;

/**
 * The effect of a product conversion on one wearer inventory.
 */
public class ProductConvWrInventory extends PersistentObject implements IPOChild {

    private WearerInventory wearerInventory;
    private DTOWearerEmployment dtoWearerInfo;
    private EmblemTemplate destinationWiEmblemTemplate;
    private SizeDefinition destinationWiSizeDefinition;
    /**
     * Starts as 'X' until setDbFlag replaces it, and setDbFlag accepts any character without
     * checking it.
     */
    private char dbFlag = 'X';
    private ProductConversion productConversion;

    public ProductConvWrInventory() {
        // Delegates with -1 as the id, which the long constructor passes on to PersistentObject.
        this(-1);
    }

    public ProductConvWrInventory(long id) {
        super(id);
    }

    public WearerInventory getWearerInventory() {
        return wearerInventory;
    }

    public DTOWearerEmployment getDtoWearerInfo() {
        return dtoWearerInfo;
    }

    public EmblemTemplate getDestinationWiEmblemTemplate() {
        return destinationWiEmblemTemplate;
    }

    public void setDestinationWiEmblemTemplate(EmblemTemplate destinationWiEmblemTemplate) {
        this.destinationWiEmblemTemplate = destinationWiEmblemTemplate;
    }

    public SizeDefinition getDestinationWiSizeDefinition() {
        return destinationWiSizeDefinition;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    /**
     * Sets the back reference only and does not add this object to the conversion's wearer
     * inventory list, so adding it there is a separate step.
     */
    public void setProductConversion(ProductConversion productConversion) {
        this.productConversion = productConversion;
    }

    public void setDestinationWiSizeDefinition(SizeDefinition destinationWiSizeDefinition) {
        this.destinationWiSizeDefinition = destinationWiSizeDefinition;
    }

    public char getDbFlag() {
        return dbFlag;
    }
}
