package obvatia.maps;

import obvatia.bl.customer.Address;

/** Opens a map dialog and takes back the addresses whose coordinates the map found. */
public interface IMaps {

	/**
	 * Called with an address whose coordinates the map has found, so that they are stored.
	 */
	void fireUpdateAddress(Address address);
}
