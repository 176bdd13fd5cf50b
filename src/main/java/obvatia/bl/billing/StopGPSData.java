package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

/** GPS position recorded at a stop. */
public class StopGPSData extends PersistentObject {

	private Double calculatedDistance;
	private int eventType;
	private String gpsLatitude;
	private String gpsLongitude;

	public Double getCalculatedDistance() {
		return calculatedDistance;
	}

	public void setCalculatedDistance(Double calculatedDistance) {
		this.calculatedDistance = calculatedDistance;
	}

	public int getEventType() {
		return eventType;
	}

	public void setEventType(int eventType) {
		this.eventType = eventType;
	}

	public String getGpsLatitude() {
		return gpsLatitude;
	}

	public void setGpsLatitude(String gpsLatitude) {
		this.gpsLatitude = gpsLatitude;
	}

	public String getGpsLongitude() {
		return gpsLongitude;
	}

	public void setGpsLongitude(String gpsLongitude) {
		this.gpsLongitude = gpsLongitude;
	}
}
