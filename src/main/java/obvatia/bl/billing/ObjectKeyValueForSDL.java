/*
 * A value key that pairs a size definition with a distribution point, which may be null. equals
 * and hashCode both treat a null distribution point as a separate case, so a key with a point
 * never equals a key without one.
 */
package obvatia.bl.billing;

import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.product.SizeDefinition;

public class ObjectKeyValueForSDL {
	protected  SizeDefinition	sizeDef;
	protected  DistributionPoint		distributionPoint;
	
	
	public ObjectKeyValueForSDL (SizeDefinition _sizeDef, DistributionPoint _distributionPoint) {
		this.sizeDef					= _sizeDef;
		this.distributionPoint			= _distributionPoint;
	}
	
	public SizeDefinition getSizeDefinition () {
		return this.sizeDef;
	}
		
	
	public DistributionPoint getDistributionPoint () {
		return this.distributionPoint;
	}
	
	public int hashCode() {
		if (this.distributionPoint == null) {
			return ("" + this.sizeDef.getID()).hashCode();	
		}
		else {
			// If the IDs are numbers, the parentheses add them before the result becomes text, so
			// the pairs (3, 5) and (5, 3) get the same hash; equals still tells them apart.
			return ("" + (this.distributionPoint.getID() + this.sizeDef.getID())).hashCode();	
		}	
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof ObjectKeyValueForSDL)) {
			return false;
		}

		ObjectKeyValueForSDL first	= this;
		ObjectKeyValueForSDL second	= (ObjectKeyValueForSDL)obj;

		// Both size definitions must be present, because a null size definition in this object
		// causes a NullPointerException here.
		if (first.getDistributionPoint() == null && second.getDistributionPoint() == null
				&& first.getSizeDefinition().equals(second.getSizeDefinition())) {
			return true;
		}
		else if (first.getDistributionPoint() != null && second.getDistributionPoint() != null
				&& first.getSizeDefinition().equals(second.getSizeDefinition())
				&& first.getDistributionPoint().equals(second.getDistributionPoint())) {
			return true;
		}
		else {
			return false;
		}
	}
}
