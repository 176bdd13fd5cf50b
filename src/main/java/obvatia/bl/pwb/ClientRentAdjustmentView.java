package obvatia.bl.pwb;

/** A rent adjustment of a client together with its client and price, as the rent screens show it. */
public class ClientRentAdjustmentView extends ClientRentAdjustment {

	private ClientResident client;
	/**
	 * This class has no setter for price, so through its own API it starts and stays at 0.0.
	 */
	private double price;

	public ClientResident getClient() {
		return client;
	}

	public void setClient(ClientResident client) {
		this.client = client;
	}

	public double getPrice() {
		return price;
	}
}
