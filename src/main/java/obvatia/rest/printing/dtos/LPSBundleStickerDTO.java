package obvatia.rest.printing.dtos;

/**
 * Request data for printing a bundle sticker, identified by uniqueBundleID; errorCode is carried
 * alongside.
 */
public class LPSBundleStickerDTO extends LPSBasicDTO {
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
