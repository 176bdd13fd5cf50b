/*
 * Links a web user to a web menu dialog and carries a char flag, as a persistent child that can be
 * created with or without an explicit id.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.WEBUser;

/**
 * A web portal dialog that a web user may open.
 */
public class WebUserDialog extends PersistentObject implements IPOChild {

	private WEBUser webUser;
	private WebMenuDialog webMenuDialog;
	private char dbFlag = 'X';

	/**
	 * Leaves the id to PersistentObject's no-argument constructor.
	 */
	public WebUserDialog() {
	}

	/**
	 * Passes id straight to the superclass, e.g. new WebUserDialog(42) for a known record.
	 */
	public WebUserDialog(long id) {
		super(id);
	}

	public WEBUser getWebUser() {
		return webUser;
	}

	public void setWebUser(WEBUser webUser) {
		this.webUser = webUser;
	}

	public WebMenuDialog getWebMenuDialog() {
		return webMenuDialog;
	}

	public void setWebMenuDialog(WebMenuDialog webMenuDialog) {
		this.webMenuDialog = webMenuDialog;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
