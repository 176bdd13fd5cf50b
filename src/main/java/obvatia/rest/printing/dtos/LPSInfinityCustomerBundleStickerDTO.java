package obvatia.rest.printing.dtos;

/**
 * Request data for an Infinity customer bundle sticker, carrying only the bundle ID.
 */
public class LPSInfinityCustomerBundleStickerDTO extends LPSBasicDTO {
	
	private long uniqueBundleID;

	/**
	 * @return the uniqueBundleID
	 */
	public long getUniqueBundleID() {
		return uniqueBundleID;
	}
	
	/**
	 * @param uniqueBundleID the uniqueBundleID to set
	 */
	public void setUniqueBundleID(long uniqueBundleID) {
		this.uniqueBundleID = uniqueBundleID;
	}

}
