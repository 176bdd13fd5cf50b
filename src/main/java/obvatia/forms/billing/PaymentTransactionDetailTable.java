/*
 * Lists the detail records of a payment transaction and deletes them from the database by ID.
 * getCollection loads every PaymentTransactionDetail for the parent object's ID through the
 * billing manager and ignores the selection criteria. populate(ArrayList) lets a caller fill the
 * child table model directly with an existing list.
 */
package obvatia.forms.billing;

import obvatia.bl.billing.PaymentTransactionDetail;
import obvatia.models.billing.PaymentTransactionDetailTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class PaymentTransactionDetailTable extends JABSTablePanel {
	/** The resourcebundle file is set here. */
	private ABSResourceBundle res = ABSResourceBundle
			.getBundle("PaymentTransactions_Res");

	public PaymentTransactionDetailTable(JABSPresentationObject parentDataEntryForm) {
		super(parentDataEntryForm.getDialogInfo(), false,
				100);
		this.setTitle(res.getString("lblPaymentTransactions") + " "
				+ res.getString("lblDetails"));
		this.setAccessLevel(parentDataEntryForm.getAccessLevel());
		this.setParentPresentationObject(parentDataEntryForm);
		// Deletion from the database is enabled; deleteRecord performs it by ID through the
		// billing manager.
		this.setDelFromDatabase(true);
	}

	/**
	 * No entry dialog is created for this table.
	 */
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return null;
	}



	/**
	 * Delete record from the database.
	 */
	public void deleteRecord(long id) throws Exception {
		ProxyAppServer.getInstance().getBillingMgr(getDialogInfo())
		.genericDelete(id, PaymentTransactionDetail.class);
	}

	protected IABSTableModel initTableModel() {
		return new PaymentTransactionDetailTableModel();
	}
	
	protected TableColumnModel initTableColumnModel() {
		// Four columns; the last one, model index 3, is twice as wide as the others.
		TableColumnModel tcm = new DefaultTableColumnModel();
		tcm.addColumn(new TableColumn(0, 100));
		tcm.addColumn(new TableColumn(1, 100));
		tcm.addColumn(new TableColumn(2, 100));
		tcm.addColumn(new TableColumn(3, 200));
		return tcm;
	}

	/**
	 * This will populate the whole table in the panel using a passed array of
	 * data.
	 */
	public void populate(ArrayList data) {
		// The cast requires the model from initTableModel, a PaymentTransactionDetailTableModel,
		// to be an ABSPOChildTableModel.
		ABSPOChildTableModel poChildTM = (ABSPOChildTableModel) this.tableModel;
		poChildTM.populate(data);
	}
	
	@SuppressWarnings("rawtypes")
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// The parent object must be set before loading, since its ID selects the details.
		return ProxyAppServer.getInstance().getBillingMgr(getDialogInfo())
				.genericLoadAll(this.getParentObject().getID(), PaymentTransactionDetail.class);
	}
}
