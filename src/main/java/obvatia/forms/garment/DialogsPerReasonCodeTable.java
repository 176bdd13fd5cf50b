package obvatia.forms.garment;

import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.ReasonCodeDialogs;
import obvatia.models.garment.DialogsPerReasonCodeTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSEditableTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

/**
 * The dialogs in which a reason code may be chosen; the user ticks them in the grid.
 */
public class DialogsPerReasonCodeTable extends JABSEditableTablePanel {

	private static final long serialVersionUID = 1L;
	/** Declared column of the "selectable" tick in DialogsPerReasonCodeTableModel. */
	private static final int SELECTABLE_COLUMN = 3;

	public DialogsPerReasonCodeTable(JReasonCode parent) {
		super(parent.getDialogInfo(), ABSResourceBundle.getBundle("ReasonCode_Res").getString("Dialogs"), false, 0);
		setParentPresentationObject(parent);
		setAccessLevel(parent.getAccessLevel());
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new DialogsPerReasonCodeTableModel();
	}

	/** All dialogs, ticked where the reason code may be chosen (a new code has none ticked). */
	public void populate(ReasonCode reasonCode) {
		try {
			// A null reason code is sent as ID -1.
			tableModel.populate(ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
					.getDialogsForNewReasonCode(reasonCode != null ? reasonCode.getID() : -1L));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		// The counter is refreshed even when loading failed.
		displayCounter();
	}

	/** Stores the ticks of every row for the (saved) reason code. */
	public void actionSave(long reasonCodeID) {
		DialogsPerReasonCodeTableModel model = (DialogsPerReasonCodeTableModel) tableModel;
		// Ends any cell edit before the ticks are read.
		cancelEditing();
		try {
			for (int row = 0; row < model.getRowCount(); row++) {
				ReasonCodeDialogs link = (ReasonCodeDialogs) model.getObjectList().get(row);
				// Every link is bound to the given ID, so a code saved for the first time gets its
				// links here.
				link.setReasonCode(new ReasonCode(reasonCodeID));
				// Anything but Boolean.TRUE, null included, is stored as not selectable.
				link.setSelectable(Boolean.TRUE.equals(model.getValueAtForNotVisibleColumn(row, SELECTABLE_COLUMN)));
				// One server call per row; a failure stops the loop with the earlier rows already
				// stored and the change flags still set.
				ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).updateReasonCodeDialogs(link);
			}
			// Cleared only once every row has been stored.
			model.setSomethingChanged(false);
			model.getModifiedRows().clear();
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}
}
