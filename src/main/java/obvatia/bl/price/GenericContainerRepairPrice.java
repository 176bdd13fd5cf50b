/*
 * Base price for container repairs that adds a per-minute rate and a repair type to GenericPrice.
 * Its constructor reapplies the inherited defaults, which leave the rate at 0 and the type null.
 */
package obvatia.bl.price;

import obvatia.bl.IPOChild;
import obvatia.bl.scan.ContainerRepairType;

public class GenericContainerRepairPrice extends GenericPrice implements IPOChild {
	
	public static final String CODE = "code";
	public static final String DESCRIPTION = "description";
	public static final String PRICEPERMINUTE = "priceperminute";
	
	private double pricePerMinute;
	
	private ContainerRepairType containerRepairType;
	
	public GenericContainerRepairPrice() {
		this(-1L);
	}
     
	public GenericContainerRepairPrice(long id) {
		super(id);
		// This is the second call: GenericPrice(id) already ran the overridable fillDefaultValues,
		// so subclass overrides run twice.
		fillDefaultValues();
	}

	public double getPricePerMinute() {
		return pricePerMinute;
	}


	public void setPricePerMinute(double pricePerMinute) {
		this.pricePerMinute = pricePerMinute;
	}

	public ContainerRepairType getContainerRepairType() {
		return containerRepairType;
	}

	public void setContainerRepairType(ContainerRepairType type) {
		containerRepairType = type;
	}


}
