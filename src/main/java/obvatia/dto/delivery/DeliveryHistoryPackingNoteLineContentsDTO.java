/*
 * Holds one line of packing note contents: the distribution point, product, size definition and
 * finishing method IDs it refers to, four amounts (ordered, delivered, to be delivered, standard)
 * and a parent product ID. It extends PersistentObject and implements its fillDefaultValues hook
 * by setting every field to -1 through the setters.
 */
package obvatia.dto.delivery;

import obvatia.bl.PersistentObject;

public class DeliveryHistoryPackingNoteLineContentsDTO extends PersistentObject
{

	/**
	 * Pins the serialization version so that compatible changes to the fields do not make existing
	 * serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private long distributionPointId;
	private long productId;
	private long sizeDefinitionId;
	private long finishingMethodId;

	/**
	 * After fillDefaultValues each amount reads -1 rather than 0, so an amount that was never set
	 * can be told apart from a real zero.
	 */
	private long amountOrdered;
	private long amountDelivered;
	private long amountToBeDelivered;
	private long amountStandard;

	/**
	 * Reset to -1 by fillDefaultValues, like the IDs above.
	 */
	private long parentProductId;

	/**
	 * Goes through the setters rather than assigning the fields directly, so a subclass that
	 * overrides a setter also sees these defaults.
	 */
	@Override
	public void fillDefaultValues()
	{
		this.setDistributionPointId(-1);
		this.setProductId(-1);
		this.setSizeDefinitionId(-1);
		this.setFinishingMethodId(-1);
		this.setAmountDelivered(-1);
		this.setAmountOrdered(-1);
		this.setAmountToBeDelivered(-1);
		this.setAmountStandard(-1);
		this.setParentProductId(-1);
	}

	public long getDistributionPointId()
	{
		return distributionPointId;
	}

	public void setDistributionPointId(long distributionPointId)
	{
		this.distributionPointId = distributionPointId;
	}

	public long getProductId()
	{
		return productId;
	}

	public void setProductId(long productId)
	{
		this.productId = productId;
	}

	public long getSizeDefinitionId()
	{
		return sizeDefinitionId;
	}

	public void setSizeDefinitionId(long sizeDefinitionId)
	{
		this.sizeDefinitionId = sizeDefinitionId;
	}

	public long getFinishingMethodId()
	{
		return finishingMethodId;
	}

	public void setFinishingMethodId(long finishingMethodId)
	{
		this.finishingMethodId = finishingMethodId;
	}

	public long getAmountOrdered()
	{
		return amountOrdered;
	}

	public void setAmountOrdered(long amountOrdered)
	{
		this.amountOrdered = amountOrdered;
	}

	public long getAmountDelivered()
	{
		return amountDelivered;
	}

	public void setAmountDelivered(long amountDelivered)
	{
		this.amountDelivered = amountDelivered;
	}

	public long getAmountToBeDelivered()
	{
		return amountToBeDelivered;
	}

	public void setAmountToBeDelivered(long amounttoBeDelivered)
	{
		this.amountToBeDelivered = amounttoBeDelivered;
	}

	public long getAmountStandard()
	{
		return amountStandard;
	}

	public void setAmountStandard(long amountStandard)
	{
		this.amountStandard = amountStandard;
	}

	public long getParentProductId()
	{
		return parentProductId;
	}

	public void setParentProductId(long parentProductId)
	{
		this.parentProductId = parentProductId;
	}

}
