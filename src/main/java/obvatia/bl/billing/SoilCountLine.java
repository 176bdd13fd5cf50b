package obvatia.bl.billing;

import obvatia.bl.customer.ProductListPerCustomer;

public class SoilCountLine extends SoilLine {

	private ProductListPerCustomer plpc;

	public zzm.M_SoilCountLine_Plpc getPlpc() {
		return null;
	}
}
