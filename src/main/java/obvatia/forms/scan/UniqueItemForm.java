package obvatia.forms.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ScanEvent;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryPanel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Frame;

import javax.swing.JOptionPane;

/**
 * Shows the unique item of a scanned ID code ({@link JUniqueItem}). Opened from the details of an OR
 * pack, the item is only looked at: no secondary ID code can be added.
 */
public class UniqueItemForm extends JDataEntryPanel {

	private static final long serialVersionUID = 1L;
	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainUnique_Res");
	private boolean calledFromORPackDetails;

	public UniqueItemForm(DTODialogInfo dialogInfo, Frame f) {
		// a look-up of the scanned item: no add, modify or delete
		super(dialogInfo, 0, f, "", 0);
		setTitle(res.getString("lblTitle"));
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		JUniqueItem presentation = new JUniqueItem(getDialogInfo());
		// A scan into the primary ID field loads its item through actionScanPerformed.
		presentation.txtPrimaryID.setScanConsumer(this::actionScanPerformed);
		return presentation;
	}

	/** Opened from the details of an OR pack: the item is shown read-only. */
	public void setCalledFromORPackDetails(boolean calledFromORPackDetails) {
		this.calledFromORPackDetails = calledFromORPackDetails;
		if (calledFromORPackDetails) {
			// Level 1 gives the read-only view. It is applied again on every scan below.
			setAccessLevel(1);
		}
	}

	/** The unique item of the ID code. */
	protected PersistentObject getUniqueItem(String idCode) throws Exception {
		return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getUniqueItem(idCode, false);
	}

	/** Shows the item of the scanned ID code. */
	public void actionScanPerformed(ScanEvent se) {
		// A failed scan shows the scanner's error and leaves the item shown before in place,
		// unlike a failed load below.
		if (!se.isScanOk()) {
			JOptionPane.showMessageDialog(this, se.getErrorMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
			return;
		}
		try {
			// The level is reapplied before each load, so the OR pack view stays read-only
			// whatever the form's own level is.
			absPresentationObject.setAccessLevel(calledFromORPackDetails ? 1 : getAccessLevel());
			absPresentationObject.setCurrentObject(getUniqueItem(se.getIDCode()));
			actionAfterLoad();
			// the fields were disabled and enabled again: the ID code field takes the next scan over this one
			((JUniqueItem) absPresentationObject).txtPrimaryID.requestFocusInWindow();
			((JUniqueItem) absPresentationObject).txtPrimaryID.selectAll();
		} catch (Exception ex) {
			// an unknown ID code is refused: the item shown before goes and the user is told
			absPresentationObject.setCurrentObject(null);
			clearAllFields();
			ExceptionHandler.handle(ex, null, true, this);
		}
	}
}
