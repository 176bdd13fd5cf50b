/*
 * Adds to a phase-out wearer inventory the wearer inventory being phased out and a product
 * conversion size. It also gives an equality rule that can match records that have no saved ID
 * yet.
 */
package obvatia.dto.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.ProductConversionSize;
import obvatia.bl.garment.PhaseOutWearerInventory;
import obvatia.bl.garment.WearerInventory;

public class DTOPhaseOutWearerInventory extends PhaseOutWearerInventory {

	private WearerInventory phaseOutWearerInventory;
	private ProductConversionSize productConversionSize;

	public void setPhaseOutWearerInventory(WearerInventory phaseOutWearerInventory) {
		this.phaseOutWearerInventory = phaseOutWearerInventory;
	}

	public WearerInventory getPhaseOutWearerInventory() {
		return phaseOutWearerInventory;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		// Records with equal positive IDs defer to super.equals. Two records with ID -1 are equal
		// when their phase-in inventories share product ID and size definition ID, so those must
		// then be non-null. Every other case returns false. Example: IDs 5 and 5 go to super; -1
		// and -1 with product 8 and size 3 on both give true; 5 and 7 give false.
		PersistentObject po = (PersistentObject) obj;
		
		if(po.getID() == this.getID() && po.getID() > 0)
			return super.equals(obj);
		else
			if(po.getID() == this.getID() && po.getID() == -1)
			{
				if(((DTOPhaseOutWearerInventory)obj).getPhaseInWearerInventory().getProduct().getID()==
					this.getPhaseInWearerInventory().getProduct().getID())
					if(((DTOPhaseOutWearerInventory)obj).getPhaseInWearerInventory().getSizeDefinition().getID()==
						this.getPhaseInWearerInventory().getSizeDefinition().getID())
						return true;
			}
			return false;
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	/** The conversion size that the phase-in line's destination size comes from. */
	public void setProductConversionSize(ProductConversionSize productConversionSize) {
		this.productConversionSize = productConversionSize;
	}
}
