package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

/**
 * A table whose old rows can be purged.
 */
public class PurgeTable extends PersistentObject {

	private String description;
	/**
	 * remark has a getter only; description can also be set.
	 */
	private String remark;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getRemark() {
		return remark;
	}
}
