package obvatia.maps;

/** A point on the map and the geocoder's status for it ("OK", "ZERO_RESULTS", ...). */
public class MapLocation {

	private double latitude;
	private double longitude;
	/**
	 * Unset coordinates stay 0.0, which is a real point, so read the status to tell a found
	 * location from none.
	 */
	private String status;

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
