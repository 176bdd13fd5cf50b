package obvatia.ts.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.pwb.URIScanInfo;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

/**
 * The box of the item scanned last is full: its delivery note gets an extra box.
 */
public class ActionFullBox extends ActionTSForOutscan<URIScanInfo> {

	private static final long serialVersionUID = 1L;

	public ActionFullBox(DTODialogInfo dialogInfo, String description, ScreenOutscan screen) {
		super(dialogInfo, description, KeyEvent.VK_F11, "/obvatia/ts/icons/container.gif", screen);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Without a scanned item there is no box to extend, so the key does nothing until an item
		// has been scanned.
		if (getScannedItem() != null) {
			screen.assignExtraBox();
		}
	}
}
