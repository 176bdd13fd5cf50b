/*
 * Builds the text, tooltip, accelerator key and icon of a touch-screen button's action in one of
 * two ways: from a numbered standard type looked up in the TSGeneral_Res bundle, or from values
 * the caller passes. Both ways end in setValues, which writes the Action properties a button
 * reads. Subclasses supply actionPerformed.
 */
package obvatia.ts;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.event.KeyEvent;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 * Action of a touch-screen button. Either one of the standard actions, chosen by its type (text,
 * icon and key come with the type, e.g. 0 add, 2 quit, 6 find), or a free action with its own text,
 * key code and icon.
 */
public abstract class ActionTS extends AbstractAction {

	private static final long serialVersionUID = 1L;

	/**
	 * Transient, so it is not serialized and is null in a deserialized action.
	 */
	private final transient DTODialogInfo dialogInfo;
	/**
	 * Stays -1 for actions built from free values, since only setActionType changes it.
	 */
	private int actionType = -1;

	public ActionTS(DTODialogInfo dialogInfo, int actionType) {
		this.dialogInfo = dialogInfo;
		setActionType(actionType);
	}

	/**
	 * A free action without modifier keys; a key code of 0 gives no accelerator.
	 */
	public ActionTS(DTODialogInfo dialogInfo, String description, int keyCode, String iconResource) {
		this(dialogInfo, description, keyCode, 0, iconResource);
	}

	public ActionTS(DTODialogInfo dialogInfo, String description, int keyCode, int modifiers, String iconResource) {
		this.dialogInfo = dialogInfo;
		setValues(description, keyCode, modifiers, iconResource);
	}

	public DTODialogInfo getDialogInfo() {
		return dialogInfo;
	}

	public int getActionType() {
		return actionType;
	}

	/**
	 * Gives the action the text, key and icon of a standard type; an unknown type (e.g. -1) keeps the
	 * current values.
	 */
	public void setActionType(int actionType) {
		// Stored before the switch, so getActionType still reports an unknown type such as 13 or
		// 14, while text, key and icon stay as they were.
		this.actionType = actionType;
		ABSResourceBundle res = ABSResourceBundle.getBundle("TSGeneral_Res");
		switch (actionType) {
			case 0 -> setValues(res.getString("btnAdd"), KeyEvent.VK_INSERT, 0, "/obvatia/ts/icons/Add.gif");
			case 1 -> setValues(res.getString("btnModify"), KeyEvent.VK_F2, 0, "/obvatia/ts/icons/Modify.gif");
			case 2 -> setValues(res.getString("btnQuit"), KeyEvent.VK_ESCAPE, 0, "/obvatia/ts/icons/Cancel.gif");
			case 3 -> setValues(res.getString("btnProcess"), KeyEvent.VK_F10, 0, "/obvatia/ts/icons/Process.gif");
			case 4 -> setValues(res.getString("btnReprint"), KeyEvent.VK_F11, 0, "/obvatia/ts/icons/printreport.gif");
			case 5 -> setValues(res.getString("btnDelete"), KeyEvent.VK_F8, 0, "/obvatia/ts/icons/Delete.gif");
			case 6 -> setValues(res.getString("Find"), KeyEvent.VK_F3, 0, "/obvatia/ts/icons/Find.gif");
			case 7 -> setValues(res.getString("btnCancel"), KeyEvent.VK_ESCAPE, 0, "/obvatia/ts/icons/Cancel.gif");
			case 8 -> setValues(res.getString("btnPageUp"), KeyEvent.VK_PAGE_UP, 0, "/obvatia/ts/icons/PriorVert.gif");
			case 9 -> setValues(res.getString("btnPageDown"), KeyEvent.VK_PAGE_DOWN, 0, "/obvatia/ts/icons/NextVert.gif");
			// Types 10, 11, 12, 18 and 20 pass key code 0, so setValues leaves them without an
			// accelerator.
			case 10 -> setValues(res.getString("btnUp_Text"), 0, 0, "/obvatia/ts/icons/MoveUp.gif");
			case 11 -> setValues(res.getString("btnDown_Text"), 0, 0, "/obvatia/ts/icons/MoveDown.gif");
			case 12 -> setValues(res.getString("btnSelect"), 0, 0, "/obvatia/ts/icons/Ok.gif");
			case 15 -> setValues(res.getString("btnWeigh"), KeyEvent.VK_F9, 0, "/obvatia/ts/icons/Process.gif");
			case 16 -> setValues(res.getString("btnContainer"), KeyEvent.VK_F7, 0, "/obvatia/ts/icons/container.gif");
			// The only type with a modifier: its accelerator is Ctrl+F8, while type 5 uses plain
			// F8.
			case 17 -> setValues(res.getString("btnCancelTicket"), KeyEvent.VK_F8, KeyEvent.CTRL_DOWN_MASK, "/obvatia/ts/icons/Delete.gif");
			case 18 -> setValues(res.getString("btnSort"), 0, 0, "/obvatia/ts/icons/MoveUp.gif");
			case 19 -> setValues(res.getString("btnClose"), KeyEvent.VK_ESCAPE, 0, "/obvatia/ts/icons/Cancel.gif");
			// A null icon resource gives no icon and, unlike a missing file, logs nothing.
			case 20 -> setValues(res.getString("btnAvailability"), 0, 0, null);
			default -> { }
		}
	}

	private void setValues(String description, int keyCode, int modifiers, String iconResource) {
		putValue(NAME, description);
		// The tooltip repeats the button text.
		putValue(SHORT_DESCRIPTION, description);
		// A null accelerator clears one left from an earlier setActionType call.
		putValue(ACCELERATOR_KEY, keyCode == 0 ? null : KeyStroke.getKeyStroke(keyCode, modifiers));
		// The path starts with a slash, so it is resolved as an absolute resource name even when
		// getClass() is a subclass in another package.
		URL url = iconResource == null ? null : getClass().getResource(iconResource);
		if (iconResource != null && url == null) {
			ExceptionHandler.addToLog("Resource " + iconResource + " not found");
		}
		putValue(SMALL_ICON, url == null ? null : new ImageIcon(url));
	}
}
