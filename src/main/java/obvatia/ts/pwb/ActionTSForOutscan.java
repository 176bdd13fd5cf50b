package obvatia.ts.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.pwb.URIScanInfo;
import obvatia.ts.ActionTS;

/**
 * Sort device button of the outscan screen, working on the screen's boxes and on its last scanned
 * item (of type T).
 */
public abstract class ActionTSForOutscan<T extends URIScanInfo> extends ActionTS {

	private static final long serialVersionUID = 1L;

	protected final transient ScreenOutscan screen;

	protected ActionTSForOutscan(DTODialogInfo dialogInfo, String description, int keyCode, String iconResource, ScreenOutscan screen) {
		super(dialogInfo, description, keyCode, iconResource);
		this.screen = screen;
	}

	/** The item scanned last on the screen, or null. */
	@SuppressWarnings("unchecked")
	protected T getScannedItem() {
		// The cast is unchecked and erased to URIScanInfo, so a wrong subtype fails where the
		// caller uses it, not here.
		return (T) screen.getCurrentURI();
	}
}
