/*
 * Grid of the EDI purchase order lines that share the transfer ID of one EDI log message. The
 * owner sets the message with setEdiMsg, and until then the grid shows nothing.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.EDILogMessage;
import obvatia.bl.applicationaccess.EDI_I_CustPurchaseOrderLinePO;
import obvatia.models.applicationaccess.EDIMessageChildTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The purchase order lines that an EDI log message transferred.
 */
public class EDIMessageChildTable extends JABSTablePanel {

	/**
	 * Null until setEdiMsg is called, and null yields an empty grid.
	 */
	private transient EDILogMessage ediMsg;

	public EDIMessageChildTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), false, SHOW_COLUMNS | PRINT);
		setParentPresentationObject(parent);
		setTitle(ABSResourceBundle.getBundle("ERPLogMessagesForm_Res").getString("titleEDIMessageChildTable"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new EDIMessageChildTableModel();
	}

	public void setEdiMsg(EDILogMessage ediMsg) {
		this.ediMsg = ediMsg;
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// Without a message no server call is made.
		if (ediMsg == null) {
			return new ArrayList<>();
		}
		SelectionCriteria criteria = new SelectionCriteria();
		// The grid's own criteria are not used. Only lines whose TRANSFER_ID equals the message's
		// transfer ID are fetched.
		criteria.addCondition("TRANSFER_ID", SelectionCriteria.EQUAL, ediMsg.getTranferID(), SelectionCriteria.AND);
		return ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericGetAll(criteria, EDI_I_CustPurchaseOrderLinePO.class);
	}
}
