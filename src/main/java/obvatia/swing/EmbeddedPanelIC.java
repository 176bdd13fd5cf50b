package obvatia.swing;

import obvatia.bl.PersistentObject;

/**
 * Container of a presentation object (a dialog, a form panel or a scan panel): its mode, access
 * level and parent object, and how it closes.
 */
public interface EmbeddedPanelIC {

	boolean actionDestroy();

	boolean actionClose();

	/**
	 * For a DataEntryFormIC these are the modes 1 to 4 of actionOpen.
	 */
	void setMode(int mode);

	int getMode();

	void setAccessLevel(int accessLevel);

	int getAccessLevel();

	void setFocusFields();

	PersistentObject getParentObject();

	void setParentObject(PersistentObject parentObject);

	/** Grid that the export and print functions use, if any. */
	JABSTablePanel getTableToExport();

	void displayCounter();

	/**
	 * Receives the ABSSettingsEvent types fired by ABSSettings.
	 */
	void settingChanged(ABSSettingsEvent event);
}
