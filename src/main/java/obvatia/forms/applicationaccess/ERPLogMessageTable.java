/*
 * Grid of ERP log messages. It reuses the EDI log grid and replaces its model, its fetch and the
 * form that opens the selected message. The inherited read-only entry dialog calls
 * createLogMessageForm, so the ERP form opens with the listed message as its current object.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.models.applicationaccess.ERPLogMessagesTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.SelectionCriteria;

import java.util.Collection;

/**
 * The ERP log messages, as the ERP interface writes them: the selected one opens in JERPLogMessage, which only shows it.
 */
public class ERPLogMessageTable extends EDILogMessageTable {

	private static final long serialVersionUID = 1L;

	public ERPLogMessageTable(DTODialogInfo dialogInfo) {
		super(dialogInfo);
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
	protected JABSPresentationObject createLogMessageForm() {
		// The inherited dialog shows this form read-only: it only sets the selected row as the
		// form's current object.
		return new JERPLogMessage(getDialogInfo());
	}
}
