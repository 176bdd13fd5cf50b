/*
 * Lists the business units that belong to one parent invoice job. Rows are fetched by a generic
 * billing-manager query restricted to the parent's ID, and deletes go through the generic delete
 * for the same class. Editing uses the inner dialog, which marks the parent form as changed after
 * each successful save so the parent knows it has unsaved work.
 */
package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.InvoiceJobBusinessUnit;
import obvatia.models.billing.InvoiceJobBusinessUnitTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.Collection;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

@SuppressWarnings("serial")
public class InvoiceJobBusinessUnitTable extends JABSTablePanel {
	private ABSResourceBundle res = ABSResourceBundle.getBundle("InvoiceJob_Res");
	
	public InvoiceJobBusinessUnitTable(JABSPresentationObject parentDataEntryForm)
	{
		super(parentDataEntryForm.getDialogInfo(), false, 127);
		setTitle(res.getString("titleBusinessUnitsInvoiceJobTable"));
		setAccessLevel(parentDataEntryForm.getAccessLevel());
		setParentPresentationObject(parentDataEntryForm);
		setDelFromDatabase(true);
	}
	
	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return new BusinesUnitInvoiceJobDialog(getDialogInfo(), getAccessLevel(), this.tableModel);
	}

	@Override
	public void deleteRecord(long id) throws Exception {
		ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericDelete(id, InvoiceJobBusinessUnit.class);
	}
	
	@Override
	protected IABSTableModel initTableModel() {
		return new InvoiceJobBusinessUnitTableModel();
	}
	
	@Override
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		
		tcm.addColumn(new TableColumn(1, 100));
		tcm.addColumn(new TableColumn(2, 100));	
		tcm.addColumn(new TableColumn(3, 100));
		tcm.addColumn(new TableColumn(4, 100));
		
		return tcm;																				
	}
	
	public void populate(List data)
	{
		// This assumes tableModel is an ABSPOChildTableModel; any other model type makes the cast
		// throw ClassCastException.
		ABSPOChildTableModel poChildTM = (ABSPOChildTableModel)tableModel;
		poChildTM.populate(data);
	}
	
	@SuppressWarnings("unchecked")
	public Collection getCollection(SelectionCriteria sc) throws Exception
	{
		// A null argument is replaced with empty criteria so that the invoice job condition can
		// always be added. Criteria passed in are modified in place.
		if(sc == null) sc = new SelectionCriteria(); 
		getParentPresentationObject();
		// restrict to business units of the parent invoice job
		sc.addCondition("invoiceJob", SelectionCriteria.EQUAL, getParentObject().getID(), SelectionCriteria.AND); 
		// The billing manager returns every InvoiceJobBusinessUnit that matches the criteria,
		// including any conditions the caller already set.
		return ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericGetAll(sc,InvoiceJobBusinessUnit.class) ;
	}
	
	/**
	 * This edit dialog pairs the business unit form with the shared table model for adding and
	 * changing rows.
	 */
	class BusinesUnitInvoiceJobDialog extends JDataEntryDialog {
		private ABSResourceBundle res = ABSResourceBundle.getBundle("InvoiceJob_Res");
		
		public BusinesUnitInvoiceJobDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel)
				throws Exception {
			super(dialogInfo, accessLevel, myModel);
			setTitleForm(res.getString("titleBusinessUnitsInvoiceJobTable"));
		}

		@Override
		protected JABSPresentationObject createPresentationObject()	{
			return new JInvoiceJobBusinessUnit(getDialogInfo());
		}
				
		@Override
		public boolean actionSave() {			
			boolean ret = super.actionSave();
			if(ret)
			{							
				// The flag is set only after a successful save, so a failed or rejected save
				// leaves the parent's changed state untouched.
				tablePanel.getParentPresentationObject().setSomethingChanged(true);
			}
			return ret;
		}

	}
}
