package obvatia.bl.pwb;

public class ClientRentAdjustmentView extends ClientRentAdjustment {

	private ClientResident client;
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

	public void setPrice(double price) {
		this.price = price;
	}
}
