package obvatia.bl.mobile;

import obvatia.bl.PersistentObject;

/**
 * A template of what users of a mobile application of a type may do; one template per type can be
 * the default.
 */
public class MAATemplateHeader extends PersistentObject {

	private String code;
	private String description;
	/**
	 * Groups templates; the one-default rule applies within each type.
	 */
	private int type;
	/**
	 * Nothing here enforces one default per type; this setter changes only this object.
	 */
	private boolean defaultValue;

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

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(boolean defaultValue) {
		this.defaultValue = defaultValue;
	}
}
