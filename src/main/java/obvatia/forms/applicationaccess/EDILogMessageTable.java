package obvatia.forms.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.models.applicationaccess.EDILogMessagesTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.SelectionCriteria;

import java.util.Collection;

/**
 * The EDI log messages, as the EDI interface writes them: the selected one opens in JEDILogMessage, which only shows it.
 */
public class EDILogMessageTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public EDILogMessageTable(DTODialogInfo dialogInfo) {
		// MODIFY is the only edit flag, so messages are opened but never added or deleted from
		// this grid.
		super(dialogInfo, true, MODIFY | SHOW_COLUMNS | PRINT);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new EDILogMessagesTableModel();
	}

	@Override
	@SuppressWarnings("rawtypes")
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		return ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getAllEDILogMessages(sc);
	}

	/** The form that shows the selected message. */
	protected JABSPresentationObject createLogMessageForm() {
		// ERPLogMessageTable overrides this to reuse the dialog below with its own form.
		return new JEDILogMessage(getDialogInfo());
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return new JDataEntryDialog(getDialogInfo(), getAccessLevel(), tableModel) {
			private static final long serialVersionUID = 1L;

			@Override
			protected JABSPresentationObject createPresentationObject() {
				// This goes through the overridable method, so a subclass's form is used without
				// redefining the dialog.
				return createLogMessageForm();
			}

			/** The listed message is shown as it is: the form only reads it. */
			@Override
			protected void updatePresentationObject(int modelIndex) throws Exception {
				// The base is passed -1 rather than the row. The form then gets the very object
				// held by the table model. A negative modelIndex leaves the form with only the
				// base call.
				super.updatePresentationObject(-1);
				if (modelIndex >= 0) {
					absPresentationObject.setCurrentObject((PersistentObject) tableModel.getObjectAt(modelIndex));
				}
			}
		};
	}
}
