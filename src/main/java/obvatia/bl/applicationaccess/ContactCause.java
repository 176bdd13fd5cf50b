/*
 * Adds a code and two flags, default cause and web-portal visibility, to the per-language
 * descriptions of its superclass.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;

/**
 * A cause of a contact within a contact category, with a description per language.
 */
public class ContactCause extends PersistentObjectDesc implements IPOCodeMLDescription {

	private String code;
	/**
	 * setDefaultCause only stores the flag; nothing here clears it on other causes, so more than
	 * one cause can be marked default.
	 */
	private boolean defaultCause;
	private boolean showOnWebPortal;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public boolean isDefaultCause() {
		return defaultCause;
	}

	public void setDefaultCause(boolean defaultCause) {
		this.defaultCause = defaultCause;
	}

	public boolean isShowOnWebPortal() {
		return showOnWebPortal;
	}

	public void setShowOnWebPortal(boolean showOnWebPortal) {
		this.showOnWebPortal = showOnWebPortal;
	}
}
