package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.ReasonCode;

public class RouteTransTypeReasonCode extends PersistentObject {

	private ReasonCode reasonCode;

	public zzm.M_RouteTransTypeReasonCode_ReasonCode getReasonCode() {
		return null;
	}
}
