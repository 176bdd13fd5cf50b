/*
 * Pairs a product ID with a size definition ID, with equality and hash code over both, so
 * instances can serve as hash map or set keys.
 */
package obvatia.dto.eca;

import java.util.Objects;

public class ECAProductSizeDTO
{
	private long productID;

	private long sizeDefinitionID;

	public ECAProductSizeDTO(final long productID, final long sizeDefinitionID)
	{
		this.productID = productID;
		this.sizeDefinitionID = sizeDefinitionID;
	}

	public long getProductID()
	{
		return productID;
	}

	public void setProductID(final long productID)
	{
		this.productID = productID;
	}

	public long getSizeDefinitionID()
	{
		return sizeDefinitionID;
	}

	public void setSizeDefinitionID(final long sizeDefinitionID)
	{
		this.sizeDefinitionID = sizeDefinitionID;
	}

	/**
	 * Equal only when both IDs match: (5, 2) equals (5, 2) but not (5, 3). The setters change
	 * hashed fields, so do not mutate a key already in a hash collection.
	 */
	@Override
	public boolean equals(final Object o)
	{
		if (this == o) return true;
		if (!(o instanceof ECAProductSizeDTO)) return false;
		final ECAProductSizeDTO that = (ECAProductSizeDTO)o;
		return productID == that.productID &&
		       sizeDefinitionID == that.sizeDefinitionID;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(productID, sizeDefinitionID);
	}
}
