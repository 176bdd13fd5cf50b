package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.EmblemTemplate;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.product.SizeDefinition;

public class ProductConvWrInventory extends PersistentObject {

    private WearerInventory wearerInventory;
    private Object dtoWearerInfo;
    private EmblemTemplate destinationWiEmblemTemplate;
    private SizeDefinition destinationWiSizeDefinition;
    private char dbFlag;
    private ProductConversion productConversion;

    public ProductConvWrInventory() {
        this(-1);
    }

    public ProductConvWrInventory(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public WearerInventory getWearerInventory() {
        return wearerInventory;
    }

    public Object getDtoWearerInfo() {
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

    public void setProductConversion(ProductConversion productConversion) {
        this.productConversion = productConversion;
    }
}
