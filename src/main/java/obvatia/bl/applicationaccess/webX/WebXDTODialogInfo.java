package obvatia.bl.applicationaccess.webX;

import obvatia.bl.applicationaccess.DTODialogInfo;

/**
 * Dialog info of a call from the web client; the proxy hands the server a plain DTODialogInfo in
 * its place.
 */
public class WebXDTODialogInfo extends DTODialogInfo {

	/**
	 * Fixed at 1, so serialized instances stay readable while the class shape stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	public WebXDTODialogInfo(String dialogCode, boolean readOnly) {
		super(dialogCode, readOnly);
	}
}
