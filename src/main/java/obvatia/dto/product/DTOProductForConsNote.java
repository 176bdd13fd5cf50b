/*
 * Describes one product line: its code, finishing method, size definition, delivered and
 * delivered-cog quantities, packing sequence, put-up types, and plpc custom code and description.
 * Equality and hashing use only the inherited state plus code, finishing method and size
 * definition. So quantities, packing sequence, put-up types and the plpc fields never affect
 * whether two instances match.
 */
package obvatia.dto.product;

import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.SizeDefinition;

public class DTOProductForConsNote extends PersistentObjectDesc {

	private String code;
	private FinishingMethod finishingMethod;
	private SizeDefinition sizeDefinition;
	private int deliveredQty;
	private int deliveredCogQty;
	private int productPackingSeq;
	private int productPutUpType;
	private int plpcSpecificPutUpType;
	private String plpcCustomCode;
	private String plpcCustomDesc;

	public DTOProductForConsNote(long id) {
		super(id);
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public FinishingMethod getFinishingMethod() {
		return finishingMethod;
	}

	public void setFinishingMethod(FinishingMethod finishingMethod) {
		this.finishingMethod = finishingMethod;
	}

	public SizeDefinition getSizeDefinition() {
		return sizeDefinition;
	}

	public void setSizeDefinition(SizeDefinition sizeDefinition) {
		this.sizeDefinition = sizeDefinition;
	}
	
	public int getDeliveredQty() {
		return deliveredQty;
	}

	public void setDeliveredQty(int deliveredQty) {
		this.deliveredQty = deliveredQty;
	}

	public int getDeliveredCogQty() {
		return deliveredCogQty;
	}

	public void setDeliveredCogQty(int deliveredCogQty) {
		this.deliveredCogQty = deliveredCogQty;
	}

	/**
	 * Mixes the superclass hash with code, finishing method and size definition, where each null
	 * counts as 0: result = 31*(31*(31*super + code) + finishing) + size. Because it uses the same
	 * three fields as equals, equal objects get equal hashes as long as the superclass keeps its
	 * own pair consistent.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + ((this.code == null) ? 0 : this.code.hashCode());
		result = prime * result + ((this.finishingMethod == null) ? 0 : this.finishingMethod.hashCode());
		result = prime * result + ((this.sizeDefinition == null) ? 0 : this.sizeDefinition.hashCode());
		return result;
	}

	/**
	 * Checks identity, then the superclass, then exact class, then code, finishing method and size
	 * definition, with null equal only to null. Example: two instances with equal inherited state,
	 * code X, null finishing methods and equal size definitions are equal even if deliveredQty is
	 * 4 on one and 9 on the other.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		// Runs after super.equals, so an instance of another class that matches at superclass
		// level still fails here.
		if (getClass() != obj.getClass())
			return false;

		DTOProductForConsNote other = (DTOProductForConsNote)obj;
		if (this.code == null) {
			if (other.code != null)
				return false;
		} else if (!this.code.equals(other.code))
			return false;

		if (this.finishingMethod == null) {
			if (other.finishingMethod != null)
				return false;
		} else if (!this.finishingMethod.equals(other.finishingMethod))
			return false;

		if (this.sizeDefinition == null) 
		{
			if (other.sizeDefinition != null)
				return false;
		} else if (!this.sizeDefinition.equals(other.sizeDefinition))
			return false;

		return true;
	}

	public int getProductPackingSeq() {
		return productPackingSeq;
	}

	public void setProductPackingSeq(int productPackingSeq) {
		this.productPackingSeq = productPackingSeq;
	}

	public int getProductPutUpType() {
		return productPutUpType;
	}

	public void setProductPutUpType(int productPutUpType) {
		this.productPutUpType = productPutUpType;
	}

	public int getPlpcSpecificPutUpType() {
		return plpcSpecificPutUpType;
	}

	public void setPlpcSpecificPutUpType(int plpcSpecificPutUpType) {
		this.plpcSpecificPutUpType = plpcSpecificPutUpType;
	}

	public String getPlpcCustomCode() {
		return plpcCustomCode;
	}

	public void setPlpcCustomCode(String plpcCustomCode) {
		this.plpcCustomCode = plpcCustomCode;
	}

	public String getPlpcCustomDesc() {
		return plpcCustomDesc;
	}

	public void setPlpcCustomDesc(String plpcCustomDesc) {
		this.plpcCustomDesc = plpcCustomDesc;
	}

}
