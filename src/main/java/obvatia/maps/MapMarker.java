package obvatia.maps;

import obvatia.bl.customer.Address;

import java.awt.Color;

/** A marker to show: the address it stands for, where it lies, its colour and its pop-up text. */
public class MapMarker {

	private Address address;
	private MapLocation mapLocation;
	/**
	 * Every field starts null and no setter checks its argument, so any getter may return null,
	 * including the colour and the pop-up text.
	 */
	private Color color;
	private String customInfo;

	public Address getAddress() {
		return address;
	}

	public void setAddress(Address address) {
		this.address = address;
	}

	public MapLocation getMapLocation() {
		return mapLocation;
	}

	public void setMapLocation(MapLocation mapLocation) {
		this.mapLocation = mapLocation;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public String getCustomInfo() {
		return customInfo;
	}

	public void setCustomInfo(String customInfo) {
		this.customInfo = customInfo;
	}
}
