/*
 * Serializable key of product, size definition and finishing-method IDs. Its equals and hashCode
 * both use all three IDs, so instances work as map keys or set members. The no-argument
 * constructor plus setters is the other way to fill it.
 */
package obvatia.dto;

public class ProductSizeFMDTO implements java.io.Serializable
{

    private long productID;

    private long sizeDefinitionID;

    private long finishingMethodID;


    public ProductSizeFMDTO(long productID, long sizeDefinitionID, long finishingMethodID)
    {
        this.productID = productID;
        this.sizeDefinitionID = sizeDefinitionID;
        this.finishingMethodID = finishingMethodID;
    }


    /**
     * Leaves all three IDs at 0.
     */
    public ProductSizeFMDTO()
    {
    }


    public long getProductID()
    {
        return productID;
    }


    /**
     * The setters change fields used by equals and hashCode, so an instance changed after being
     * stored in a hash-based collection can no longer be found there.
     */
    public void setProductID(long productID)
    {
        this.productID = productID;
    }


    public long getSizeDefinitionID()
    {
        return sizeDefinitionID;
    }


    public void setSizeDefinitionID(long sizeDefinitionID)
    {
        this.sizeDefinitionID = sizeDefinitionID;
    }


    public long getFinishingMethodID()
    {
        return finishingMethodID;
    }


    public void setFinishingMethodID(long finishingMethodID)
    {
        this.finishingMethodID = finishingMethodID;
    }


    /**
     * Folds each long into an int by XOR-ing its high and low 32 bits, then combines the results
     * with multiplier 31. Example: productID 1 and the other IDs 0 give 31*1+1=32, then 31*32=992,
     * then 31*992=30752.
     */
    @Override
    public int hashCode()
    {
        final int PRIME = 31;
        int result = 1;
        result = PRIME * result + (int) (productID ^ (productID >>> 32));
        result = PRIME * result + (int) (sizeDefinitionID ^ (sizeDefinitionID >>> 32));
        result = PRIME * result + (int) (finishingMethodID ^ (finishingMethodID >>> 32));
        return result;
    }


    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) return true;
        // A null argument fails the instanceof test and returns false; subclasses also pass this
        // test.
        if (!(obj instanceof ProductSizeFMDTO)) return false;
        final ProductSizeFMDTO other = (ProductSizeFMDTO) obj;
        return productID == other.productID && sizeDefinitionID == other.sizeDefinitionID && finishingMethodID == other.finishingMethodID;
    }

}
