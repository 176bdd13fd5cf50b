package obvatia.bl.applicationaccess;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;

/**
 * A resolution of a contact within a contact category, with a description per language.
 */
public class ContactResolution extends PersistentObjectDesc implements IPOCodeMLDescription {

	private String code;
	/**
	 * A plain flag; nothing here keeps it to one resolution per category.
	 */
	private boolean defaultResolution;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public boolean isDefaultResolution() {
		return defaultResolution;
	}

	public void setDefaultResolution(boolean defaultResolution) {
		this.defaultResolution = defaultResolution;
	}
}
