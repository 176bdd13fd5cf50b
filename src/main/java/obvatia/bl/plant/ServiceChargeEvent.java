package obvatia.bl.plant;

import obvatia.bl.PersistentObjectDesc;

/**
 * An event on which a service is charged, with its description per language.
 */
public class ServiceChargeEvent extends PersistentObjectDesc {

	private String factoryDescription;

	public ServiceChargeEvent() {
		// Built without an id, the event gets -1. Either way the id goes to the superclass.
		this(-1L);
	}

	public ServiceChargeEvent(long id) {
		super(id);
	}

	public String getFactoryDescription() {
		return factoryDescription;
	}

	public void setFactoryDescription(String factoryDescription) {
		this.factoryDescription = factoryDescription;
	}
}
