package obvatia.swing;

import obvatia.bl.applicationaccess.DTODialogInfo;

/**
 * Form that edits the records of a grid: it opens in a mode (1 add, 2 modify, 3 inquiry,
 * 4 duplicate) on the grid's selected row and saves what the user types.
 */
public interface DataEntryFormIC extends EmbeddedPanelIC {

	DTODialogInfo getDialogInfo();

	/**
	 * The mode is one of 1 add, 2 modify, 3 inquiry and 4 duplicate, applied to the grid's
	 * selected row.
	 */
	boolean actionOpen(int mode, JABSTablePanel tablePanel);

	boolean actionOpen(int mode, JABSTablePanel tablePanel, JABSPresentationObjectGeneric parentPresentationObject);

	boolean actionSave();

	void enableSaveExitButtons(boolean enable);

	/**
	 * Can fail with any exception; closeComports is its counterpart.
	 */
	void openComports() throws Exception;

	void closeComports();
}
