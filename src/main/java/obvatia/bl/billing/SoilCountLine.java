package obvatia.bl.billing;

import obvatia.bl.customer.ProductListPerCustomer;

/** Line of a soil count. */
public class SoilCountLine extends SoilLine {

	private ProductListPerCustomer plpc;

	public ProductListPerCustomer getPlpc() {
		return plpc;
	}

	/** The soil count that the line belongs to. */
	public void setSoilCount(SoilCount soilCount) {
		// The count is stored through the inherited SoilLine header setter, so the count becomes
		// the line's header.
		setSoilHeader(soilCount);
	}
}
