/*
 * Holds only the code and description of a sorting scheme; both have plain setters with no
 * validation, so null or duplicate codes are not refused here.
 */
package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

/** A sorting scheme of sorting devices. */
public class LTXSortingScheme extends PersistentObject {

	private String code;
	private String description;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
