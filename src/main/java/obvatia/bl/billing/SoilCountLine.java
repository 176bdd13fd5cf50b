package obvatia.bl.billing;

import obvatia.bl.customer.ProductListPerCustomer;

public class SoilCountLine extends SoilLine {

	private ProductListPerCustomer plpc;

	public ProductListPerCustomer getPlpc() {
		return plpc;
	}

	public void setPlpc(ProductListPerCustomer plpc) {
		this.plpc = plpc;
	}
}
