/*
 * Link row between a user group and a GeneralPriceList, with a char database flag like the one
 * GeneralPriceList carries. All three fields are plain properties with getters and setters.
 */
package obvatia.bl.price;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.UserGroup;

/** User group that may maintain a price list. */
public class PriceListUserGroup extends PersistentObject implements IPOChild {

	private UserGroup userGroup;
	private char dbFlag;
	private GeneralPriceList generalPriceList;

	public UserGroup getUserGroup() {
		return userGroup;
	}

	public void setUserGroup(UserGroup userGroup) {
		this.userGroup = userGroup;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public GeneralPriceList getGeneralPriceList() {
		return generalPriceList;
	}

	public void setGeneralPriceList(GeneralPriceList generalPriceList) {
		this.generalPriceList = generalPriceList;
	}
}
