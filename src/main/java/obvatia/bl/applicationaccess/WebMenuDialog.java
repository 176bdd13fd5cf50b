/*
 * Describes one web portal menu entry: its menu group, the dialog it opens, an active state, two
 * customer-only flags, print/export and BI settings, and a char flag. The group, the dialog, the
 * active state, the customer-only flags and the char flag can be read and replaced. The
 * print/export option and the BI values have getters only. The auto-add action can be written but
 * not read back.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObjectDesc;

/**
 * A dialog of the web portal within a web menu group, with its description per language and its
 * business intelligence content.
 */
public class WebMenuDialog extends PersistentObjectDesc implements IPOChild {

	private WebMenuGroup webMenuGroup;
	private Dialogs dialog;
	/**
	 * New entries start active, while the two ...Only flags start false until set.
	 */
	private boolean active = true;
	private boolean showForResidentialCustOnly;
	private boolean showForGarmentCustOnly;
	private int optionsPrintExport;
	/**
	 * Write-only in this class: setActionAutoAddToWebUsers stores it, but no getter returns it.
	 */
	private int actionAutoAddToWebUsers;
	private String biAnalysis;
	/**
	 * The BI ints default to 0 and have no setters here, so they read 0 unless assigned by other
	 * means.
	 */
	private int biWebPortalContent;
	private int biFilter;
	private int biContentType;
	private char dbFlag = 'X';

	public WebMenuGroup getWebMenuGroup() {
		return webMenuGroup;
	}

	public void setWebMenuGroup(WebMenuGroup webMenuGroup) {
		this.webMenuGroup = webMenuGroup;
	}

	public Dialogs getDialog() {
		return dialog;
	}

	public void setDialog(Dialogs dialog) {
		this.dialog = dialog;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isShowForResidentialCustOnly() {
		return showForResidentialCustOnly;
	}

	public void setShowForResidentialCustOnly(boolean showForResidentialCustOnly) {
		this.showForResidentialCustOnly = showForResidentialCustOnly;
	}

	public boolean isShowForGarmentCustOnly() {
		return showForGarmentCustOnly;
	}

	public void setShowForGarmentCustOnly(boolean showForGarmentCustOnly) {
		this.showForGarmentCustOnly = showForGarmentCustOnly;
	}

	public int getOptionsPrintExport() {
		return optionsPrintExport;
	}

	public void setActionAutoAddToWebUsers(int actionAutoAddToWebUsers) {
		this.actionAutoAddToWebUsers = actionAutoAddToWebUsers;
	}

	public String getBiAnalysis() {
		return biAnalysis;
	}

	public int getBiWebPortalContent() {
		return biWebPortalContent;
	}

	public int getBiFilter() {
		return biFilter;
	}

	public int getBiContentType() {
		return biContentType;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
