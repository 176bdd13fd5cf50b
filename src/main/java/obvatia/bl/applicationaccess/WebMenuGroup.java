/*
 * Adds a factory description, a remark, an active state and a char flag to its
 * PersistentObjectDesc base, each read and replaced through plain accessors.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObjectDesc;

/**
 * A group of dialogs in the web portal's menu, with its description per language.
 */
public class WebMenuGroup extends PersistentObjectDesc implements IPOChild {

	private String factoryDescription;
	private String remark;
	/**
	 * Groups start active; within this class, setActive(false) is the only way to mark one
	 * inactive.
	 */
	private boolean active = true;
	private char dbFlag = 'X';

	public String getFactoryDescription() {
		return factoryDescription;
	}

	public void setFactoryDescription(String factoryDescription) {
		this.factoryDescription = factoryDescription;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
