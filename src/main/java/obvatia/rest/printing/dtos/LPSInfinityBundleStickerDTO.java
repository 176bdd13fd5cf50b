package obvatia.rest.printing.dtos;

/**
 * Request data for an Infinity bundle sticker; same fields as LPSBundleStickerDTO but a separate
 * type.
 */
public class LPSInfinityBundleStickerDTO extends LPSBasicDTO {
	private long uniqueBundleID;
	private String errorCode;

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
	
	/**
	 * @return the errorCode
	 */
	public String getErrorCode() {
		return errorCode;
	}
	
	/**
	 * @param errorCode the errorCode to set
	 */
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

}
