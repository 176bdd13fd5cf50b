package obvatia.forms.scan;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.JScanButton;
import obvatia.util.ABSResourceBundle;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * The flexible storage button of a scan screen (only with the flexible storage module): it runs the
 * action from the button and from its extra keystroke, and is enabled while an item is scanned.
 */
public class FlexibleStorageBtnHandler<A extends FlexibleStorageAction, B extends JScanButton> {

	private static final String ACTION_KEY = "flexibleStorage";
	private final B btn;
	/**
	 * Kept so actionDestroy can remove the same mapping.
	 */
	private final KeyStroke keyStroke;
	private final boolean moduleFlexibleStorage;

	public FlexibleStorageBtnHandler(DTODialogInfo dialogInfo, A action, B btn, KeyStroke keyStroke) {
		this.btn = btn;
		this.keyStroke = keyStroke;
		this.moduleFlexibleStorage = ProxyAppServer.getInstance().hasModule(ABSModules.FLEXIBLESTORAGE);
		btn.setScanText(ABSResourceBundle.getBundle("OutscanForm_Res").getString("btnFlexibleStorage"));
		btn.setScanAction(action);
		// Bound for the whole focused window, so the keystroke works while any of its components
		// has focus.
		btn.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(keyStroke, ACTION_KEY);
		btn.getActionMap().put(ACTION_KEY, action);
	}

	public boolean shouldDisplayButton() {
		// The caller shows the button only with the flexible storage module.
		return moduleFlexibleStorage;
	}

	public B getBtn() {
		return btn;
	}

	/** Enabled while an item is scanned. */
	public void refreshBtn(boolean itemScanned) {
		// Without the module the button is always disabled.
		btn.setEnabled(moduleFlexibleStorage && itemScanned);
	}

	/** Removes the keystroke, so it no longer runs the action. */
	public void actionDestroy() {
		btn.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).remove(keyStroke);
		btn.getActionMap().remove(ACTION_KEY);
	}
}
