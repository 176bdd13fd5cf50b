/*
 * Pairs a service charge event with the repair type that the business unit charges as a variable
 * service.
 */
package obvatia.bl.plant;

import obvatia.bl.PersistentObject;
import obvatia.bl.scan.RepairType;

/**
 * The variable service that a business unit charges on a service charge event.
 */
public class BUServiceChargeEvent extends PersistentObject {

	private ServiceChargeEvent serviceChargeEvent;
	/**
	 * Typed as RepairType, so the variable service is chosen from repair types.
	 */
	private RepairType variableService;

	public ServiceChargeEvent getServiceChargeEvent() {
		return serviceChargeEvent;
	}

	public void setServiceChargeEvent(ServiceChargeEvent serviceChargeEvent) {
		this.serviceChargeEvent = serviceChargeEvent;
	}

	public RepairType getVariableService() {
		return variableService;
	}

	public void setVariableService(RepairType variableService) {
		this.variableService = variableService;
	}
}
