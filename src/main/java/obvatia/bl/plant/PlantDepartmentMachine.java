/*
 * Holds a Machine with an enableBagRegistration flag; both fields have a plain getter and setter,
 * and the flag is false in a new instance.
 */
package obvatia.bl.plant;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.Machine;

/**
 * A machine of a plant department.
 */
public class PlantDepartmentMachine extends PersistentObject {

	private Machine machine;
	private boolean enableBagRegistration;

	public Machine getMachine() {
		return machine;
	}

	public void setMachine(Machine machine) {
		this.machine = machine;
	}

	public boolean isEnableBagRegistration() {
		return enableBagRegistration;
	}

	public void setEnableBagRegistration(boolean enableBagRegistration) {
		this.enableBagRegistration = enableBagRegistration;
	}
}
