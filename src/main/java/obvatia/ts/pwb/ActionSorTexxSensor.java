package obvatia.ts.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.pwb.URIScanInfo;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

/**
 * Done: the item scanned last went past the SorTexx sensor by hand, so scanning goes on.
 */
public class ActionSorTexxSensor extends ActionTSForOutscan<URIScanInfo> {

	private static final long serialVersionUID = 1L;

	public ActionSorTexxSensor(DTODialogInfo dialogInfo, String description, ScreenOutscan screen) {
		super(dialogInfo, description, KeyEvent.VK_F11, "/obvatia/ts/icons/Ok.gif", screen);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Runs whether or not an item was scanned; unlike ActionFullBox, there is no null check
		// here.
		screen.sorTexxDone();
	}
}
