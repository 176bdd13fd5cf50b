package obvatia.swing.menuapp;

import obvatia.swing.ABSSettings;

/**
 * Settings of the menu editor, which are those of the client session.
 */
public class MenuABSSettings {

	private MenuABSSettings() {
	}

	public static boolean isShowToolbarText() {
		// Same value as the client session setting; the menu editor has no setting of its own.
		return ABSSettings.isShowToolbarText();
	}
}
