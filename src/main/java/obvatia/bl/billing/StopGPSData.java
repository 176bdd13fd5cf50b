/*
 * A read-only GPS record holding an event type, latitude and longitude strings and a distance.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

/** GPS position recorded at a stop. */
public class StopGPSData extends PersistentObject {

	/**
	 * A boxed Double, so it may be null; unboxing a null into a double throws
	 * NullPointerException.
	 */
	private Double calculatedDistance;
	private int eventType;
	private String gpsLatitude;
	private String gpsLongitude;

	public Double getCalculatedDistance() {
		return calculatedDistance;
	}

	public int getEventType() {
		return eventType;
	}

	public String getGpsLatitude() {
		return gpsLatitude;
	}

	public String getGpsLongitude() {
		return gpsLongitude;
	}
}
