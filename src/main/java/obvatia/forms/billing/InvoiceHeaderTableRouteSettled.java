/*
 * Shows invoice headers fixed at status "2", filtered by a date field and a route combo box that
 * the caller supplies. The grid refreshes only when both controls hold a value. A route condition
 * in the criteria pulls in a send-by condition and makes one extra column visible before the
 * inherited query runs. The table model is a settled-invoice model with a fixed column count; when
 * it reports a change, it enables the show-on-web button.
 */
package obvatia.forms.billing;

import obvatia.forms.customer.EmailStatusComboBox;
import obvatia.forms.delivery.RouteComboBox;
import obvatia.models.billing.InvoiceHeaderNoContainerTableModel;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.MyComboBoxCellEditor;
import obvatia.util.SelectionCriteria;

import java.util.Collection;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class InvoiceHeaderTableRouteSettled extends InvoiceHeaderTableForStatus{

	/**
	 * The caller owns these two controls. They are read only in actionRefreshGrid, to decide
	 * whether a refresh may proceed.
	 */
	private JABSDateField dfShowFrom;
	private RouteComboBox cmbRoute;

	public InvoiceHeaderTableRouteSettled(JABSPresentationObject parentDataEntryForm, int currentConfig, String invoiceStatus, JABSDateField dfShowFrom, RouteComboBox cmbRoute)
	{
		super(parentDataEntryForm, currentConfig, invoiceStatus);
		this.dfShowFrom = dfShowFrom;
		this.cmbRoute = cmbRoute;
	}

	/**
	 * Each TableColumn pairs a model index with a preferred width. The view shows the columns in
	 * the order they are added, so model column 35 appears first and 12 appears last.
	 */
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel() ;

		tcm.addColumn(new TableColumn(35, 90)) ;
		tcm.addColumn(new TableColumn(27, 70)) ;
		tcm.addColumn(new TableColumn(28, 150)) ;
		tcm.addColumn(new TableColumn(2, 70)) ;
		tcm.addColumn(new TableColumn(1, 100)) ;
		tcm.addColumn(new TableColumn(11, 90)) ;
		tcm.addColumn(new TableColumn(12, 75)) ;

		return tcm;
	}

	@Override
	public void actionRefreshGrid() {
		// The inherited refresh runs only when both the date and the route are set. With either
		// one empty, the grid keeps its current rows.
		if(dfShowFrom.getSQLDate() == null || cmbRoute.getSelectedItem() == null) return;
		
		super.actionRefreshGrid();
	}

	@Override
	public String getInvoiceStatus() {
		// The status passed to the constructor is ignored here; the status is always "2".
		return "2";
	}

	@Override
	public String getFormName() {
		return "MaintainInvoices";
	}

	protected void configureTable() {
		super.configureTable();

		// The renderer for data column 94 is installed only when settlement is active and the
		// table is not for PWB client invoices.
		if(isSettlementActive && !forPWBClientInvoice)
		{
			table.setCellRenderer(94, new MyColorCellRenderer());
		}

		// The combo box is built on the first call and then reused, so repeated configureTable
		// calls share one instance.
		if (getEmailStatusTableComboBox() == null) {
			setEmailStatusTableComboBox(EmailStatusComboBox.createEmailStatusComboBox(getDialogInfo()));
		}

		// When no column is found for model index 9, the null check skips the editor and renderer
		// setup.
		TableColumn emailStatusTC = table.getDataModelColumn(9);

		if (emailStatusTC != null) {
			emailStatusTC.setMinWidth(150);
			MyComboBoxCellEditor editor = new InvoiceHeaderSettledTableModel.EmailStatusComboBoxCellEditor(getEmailStatusTableComboBox());
			emailStatusTC.setCellEditor(editor);
			emailStatusTC.setCellRenderer(EmailStatusComboBox.createEmailStatusTableRenderer());
		}

	}
	
	public int getDefaultSortColumn()
	{
		return 3;
	}

	@Override
	public Collection<?> getCollection(SelectionCriteria conditions) throws Exception 
	{
		// This changes the caller's criteria in place: a route condition adds the sendInvoiceBy
		// condition and puts column 113 in the visible set.
		if(conditions.getConditionForField("routeControl") != null)
		{
			conditions.addCondition("sendInvoiceBy", -1, null, -1);
			conditions.getVisibleColumns().add(113);
		}
		
		return super.getCollection(conditions);
	}
	
	@Override
	protected IABSTableModel initTableModel() {
		// Settings are loaded first so that the flags passed to the model constructor below hold
		// their loaded values.
		loadSystemSettingsForTableModel();
		
		InvoiceHeaderNoContainerTableModel tm = new InvoiceHeaderSettledTableModel(
																		getDialogInfo(), 
																		isSettlementActive,
																		isEDITPAIDAMOUNT,
																		isUnderuseWeekly,
																		"2",
																		isShowInvoicesOnWebSystemSetting,
																		this)
		{
			@Override
			public int getColumnCount() {
				// The count is fixed at 113, whatever the parent model would report.
				return 113;
			}
		};
		
		// The button is enabled only if it exists and is currently visible; otherwise the change
		// event has no effect.
		tm.addInvoiceHeaderModelListener(() -> {
			if (btnShowOnWeb != null && btnShowOnWeb.isVisible()) {
				btnShowOnWeb.setEnabled(true);
			}
		});
		
		tm.setShowPAIDAMOUNT(isEDITPAIDAMOUNT);
		return tm;
	}

	@Override
	protected void openDialogFromExistingRow(int mode) throws Exception {
		// The open-dialog mode flag is cleared before delegating, so the inherited open runs with
		// it off.
		setOpenDialogMode(false);
		super.openDialogFromExistingRow(mode);
	}	
}
