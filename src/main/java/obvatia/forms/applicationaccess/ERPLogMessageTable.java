package obvatia.forms.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.models.applicationaccess.ERPLogMessagesTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.SelectionCriteria;

import java.util.Collection;

/**
 * The ERP log messages, as the ERP interface writes them: the selected one opens in JERPLogMessage, which only shows it.
 */
public class ERPLogMessageTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public ERPLogMessageTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, true, MODIFY | SHOW_COLUMNS | PRINT);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new ERPLogMessagesTableModel();
	}

	@Override
	@SuppressWarnings("rawtypes")
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		return ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getAllERPLogMessages(sc);
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return new JDataEntryDialog(getDialogInfo(), getAccessLevel(), tableModel) {
			private static final long serialVersionUID = 1L;

			@Override
			protected JABSPresentationObject createPresentationObject() {
				return new JERPLogMessage(getDialogInfo());
			}

			/** The listed message is shown as it is: the form only reads it. */
			@Override
			protected void updatePresentationObject(int modelIndex) throws Exception {
				super.updatePresentationObject(-1);
				if (modelIndex >= 0) {
					absPresentationObject.setCurrentObject((PersistentObject) tableModel.getObjectAt(modelIndex));
				}
			}
		};
	}
}
