package obvatia.forms.customer;

import obvatia.util.ABSResourceBundle;

/**
 * Email status of an invoice: 0 not to be sent, 1 to be sent, 2 sent, 3 sending failed. Screens
 * show the status by its description.
 */
public final class EmailStatus {

	private static final ABSResourceBundle res = ABSResourceBundle.getBundle("EmailStatus_Res");
	private static final int[] CODES = {0, 1, 2, 3};

	private EmailStatus() {
	}

	public static String getEmailStatusDescriptionFromCode(int code) {
		// Codes outside 0..3 give an empty text instead of looking up a key that has no text.
		return code >= 0 && code < CODES.length ? res.getString("emailStatus" + code) : "";
	}

	/** The code of a description; 0 for an unknown one. */
	public static int getEmailStatusCodeFromDescription(String description) {
		for (int code : CODES) {
			if (getEmailStatusDescriptionFromCode(code).equals(description)) {
				return code;
			}
		}
		// Unknown descriptions, null included, map to 0, which is also a real status (not to be
		// sent).
		return 0;
	}
}
