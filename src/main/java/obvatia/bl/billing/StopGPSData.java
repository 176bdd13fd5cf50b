package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class StopGPSData extends PersistentObject {

	private double calculatedDistance;
	private int eventType;
	private String gpsLatitude;
	private String gpsLongitude;

	public zzm.M_StopGPSData_CalculatedDistance getCalculatedDistance() {
		return null;
	}

	public zzm.M_StopGPSData_EventType getEventType() {
		return null;
	}

	public zzm.M_StopGPSData_GpsLatitude getGpsLatitude() {
		return null;
	}

	public zzm.M_StopGPSData_GpsLongitude getGpsLongitude() {
		return null;
	}
}
