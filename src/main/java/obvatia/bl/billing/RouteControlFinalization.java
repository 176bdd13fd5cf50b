package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

import java.sql.Timestamp;

public class RouteControlFinalization extends PersistentObject {

	private Timestamp endFinalizationTimestamp;
	private Timestamp startFinalizationTimestamp;

	public zzm.M_RouteControlFinalization_EndFinalizationTimestamp getEndFinalizationTimestamp() {
		return null;
	}

	public zzm.M_RouteControlFinalization_StartFinalizationTimestamp getStartFinalizationTimestamp() {
		return null;
	}
}
