package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

/** Billing method 6 settings of a customer's product list line. */
public class PLPCBM6 extends PersistentObject {

	private boolean variableDeliveryQuantity;

	/**
	 * A new instance delegates to the id constructor with -1.
	 */
	public PLPCBM6() {
		this(-1L);
	}

	public PLPCBM6(long id) {
		super(id);
	}

	/**
	 * No matching getter exists in this class.
	 */
	public void setVariableDeliveryQuantity(boolean variableDeliveryQuantity) {
		this.variableDeliveryQuantity = variableDeliveryQuantity;
	}
}
