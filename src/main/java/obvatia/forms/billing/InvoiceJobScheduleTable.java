/*
 * Lists invoice job schedules for a processing date. populate(Date, boolean) stores the date and
 * the scheduled-only flag, then loads rows straight into the table model. getCollection reuses the
 * stored date but always forces scheduled-only. A selection listener relabels Modify as View for
 * rows whose status is not 1, enables Delete only for those status-1 rows, and enables Duplicate
 * only for active rows. The inner dialog reloads the table after a save and restores the row
 * position.
 */
package obvatia.forms.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.InvoiceJobSchedule;
import obvatia.models.billing.InvoiceJobScheduleTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.ABSDefaultTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@SuppressWarnings("serial")
public class InvoiceJobScheduleTable extends JABSTablePanel implements ListSelectionListener{

	private static final Logger logger = LogManager.getLogger();
	
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("InvoiceJob_Res");
		
	/**
	 * The date stays null until populate(Date, boolean) runs, and getCollection reads it from
	 * here.
	 */
	private Date processingDate;
	private boolean scheduledJobsOnly;
	
	private transient ABSResourceBundle resButtons;
	
	public InvoiceJobScheduleTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, true, 111);
		setTitle(res.getString("tableTitleInvoiceJobSchedule"));
		// The listener is registered before the first load, so button states follow selection
		// changes from the start.
		table.getSelectionModel().addListSelectionListener(this);
		populate();
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return new InvoiceJobScheduleDialog(getDialogInfo(), getAccessLevel(), this.tableModel);
	}

	@Override
	public void deleteRecord(long id) throws Exception 
	{
		ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericDelete(id, InvoiceJobSchedule.class);
	}
	
	@Override
	protected IABSTableModel initTableModel() {
		return new InvoiceJobScheduleTableModel();
	}
	
	@Override
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		
		tcm.addColumn(new TableColumn(1, 100));
		tcm.addColumn(new TableColumn(4, 100));
		tcm.addColumn(new TableColumn(7, 100));
		tcm.addColumn(new TableColumn(8, 100));
		tcm.addColumn(new TableColumn(9, 100));
		tcm.addColumn(new TableColumn(14, 100));
		tcm.addColumn(new TableColumn(16, 100));
		tcm.addColumn(new TableColumn(17, 100));
		
		return tcm;																				
	}
		
	public void populate(Date processingDate, boolean scheduledJobsOnly) 
	{
		this.processingDate = processingDate;
		this.scheduledJobsOnly = scheduledJobsOnly;
		
		List<InvoiceJobSchedule> data = null;
		try {
			// No criteria are passed on this path; only the date, converted to a long, and the
			// flag filter the schedules.
			data = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getInvoiceJobSchedules(null, ABSDateUtils.fromDateToLong(processingDate), scheduledJobsOnly);
		} catch (Exception ex) {
			// On failure the exception is only logged, and populate still runs with data left
			// null.
			logger.error("", ex);
		}
		ABSDefaultTableModel poTM = (ABSDefaultTableModel)tableModel;
		poTM.populate(data);
	}
	
	@SuppressWarnings("unchecked")
	public Collection getCollection(SelectionCriteria sc) throws Exception
	{
		// This overwrites the stored flag with true, and it stays true until the next
		// populate(Date, boolean) call.
		scheduledJobsOnly = true;
		return  ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getInvoiceJobSchedules(sc, ABSDateUtils.fromDateToLong(processingDate), scheduledJobsOnly);
	}
	
	class InvoiceJobScheduleDialog extends JDataEntryDialog {
		private transient ABSResourceBundle res = ABSResourceBundle.getBundle("InvoiceJob_Res");
		
		public InvoiceJobScheduleDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel)
				throws Exception {
			super(dialogInfo, accessLevel, myModel);
			setTitleForm(res.getString("titleInvoiceJobSchedule"));
			// The dialog is enlarged to 550 by 650 only when the revenue posting module is
			// present; otherwise it keeps its inherited size.
			boolean hasRevenuePosting = ProxyAppServer.getInstance().hasModule(ABSModules.REVENUEPOSTING);
			if(hasRevenuePosting) setSize(550,650);
			

		}

		@Override
		protected JABSPresentationObject createPresentationObject()	{
			return new JInvoiceJobSchedule(getDialogInfo());
		}
				
		@Override
		public boolean saveCurrentRecord(){
			// As in the job dialog, the row position is taken before the save reload and
			// reselected afterwards.
			int row = table.getSelectedRow();
			
			boolean ret = super.saveCurrentRecord();
			if (ret) {
				tablePanel.populate();
			}	
			
			table.setRowSelectionInterval(row, row);
			updateIterator(table.getModelIndexIterator());
			return ret;
		}
	}
	
	@Override
	public void valueChanged(ListSelectionEvent e) {

		// The button-text bundle is loaded on the first selection event and kept for later events.
		if (resButtons == null)
			resButtons = ABSResourceBundle.getBundle("Buttons_Res");

		// Only access level 0 counts as full access; any other level keeps Modify, Delete and
		// Duplicate disabled.
		boolean fullAccess = getAccessLevel() == 0;

		int selected = table.getSelectedRow();
		boolean gridFilled = tableModel.getRowCount() != 0;

		boolean allowDelete = true;
		if (btnModify != null)
			btnModify.setEnabled(fullAccess && gridFilled);

		// The branch runs when any row is selected. With no selection, getSelectedRow is -1 and
		// row 0 is not selected, so the buttons keep their previous state.
		if (selected > 0 || table.isRowSelected(0)) {
			@SuppressWarnings("unchecked")
			ArrayList<Object> values = (ArrayList<Object>)tableModel.getObjectAt(table.convertViewRowToModelRow(selected));

			// only rows with status 1 can be modified or deleted, others open in view mode
			if (values == null || ((Integer) values.get(9)).intValue() == 1)
			{
				btnModify.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Modify.gif"));
				btnModify.setText(resButtons.getString("btnModify"));
				btnModify.setToolTipText(resButtons.getString("btnModify_ToolTipText"));
				if(ABSSettings.isShowToolbarText()) btnModify.setABSText();
				allowDelete = true;
			}
			else
			{
				btnModify.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/find.gif"));
				btnModify.setText(resButtons.getString("btnView"));
				btnModify.setToolTipText(resButtons.getString("btnView_ToolTipText"));
				if(ABSSettings.isShowToolbarText()) btnModify.setABSText();
				allowDelete = false;
			}

			// Index 18 is read through toString, so only text equal to "true", ignoring case,
			// counts as active. A null row counts as active.
			boolean isActive = values == null || Boolean.parseBoolean(values.get(18).toString());

			if (btnDelete != null)
			{	
				// Delete needs all three conditions: full access, a non-empty grid, and a row
				// whose status allows changes.
				if(fullAccess && gridFilled && allowDelete)
					btnDelete.setEnabled(true);
				else
					btnDelete.setEnabled(false);
			}
			
			// Duplicate ignores the row status and depends only on full access and the row being
			// active.
			if(btnDuplicate != null)
				btnDuplicate.setEnabled(fullAccess && isActive);
		}
	}
	
}
