/*
 * Panel listing weighing tickets, with extra toolbar actions to process, reprint and cancel the
 * selected tickets. The data comes from the delivery manager, using selection criteria taken from
 * the parent JMaintainWeighingTickets form according to tabNr. Each selection change refreshes the
 * toolbar, so each button is enabled only when the access level and the statuses of the selected
 * tickets allow it. Process and cancel send every selected ticket ID to the server in one call and
 * then repopulate the table. Reprint prints each selected ticket separately, according to its
 * origin.
 */
package obvatia.forms.delivery;

import obvatia.bl.customer.Language;
import obvatia.bl.delivery.WeighingTicket;
import obvatia.exceptions.ServerArchipelException;
import obvatia.models.delivery.WeighingTicketsTableModel;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.ts.weighing.TSAppWeighingTicket;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Cursor;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class WeighingTicketsTable extends JABSTablePanel implements ListSelectionListener {
	
	/**
	 * This field has no initializer, so a value assigned while the superclass constructor is
	 * running is not overwritten afterwards.
	 */
	protected transient ABSResourceBundle res;
	protected int tabNr;
	protected JABSButton btnProcessTicket;
	protected JABSButton btnCancelTicket;
	protected JABSButton btnReprintTicket;
	
	public WeighingTicketsTable(JABSPresentationObject parentDataEntryForm, int tabNr) {
		super(parentDataEntryForm.getDialogInfo(), false, 114, true, true, false, true);
		// res is assigned only in getButtonsToolBarSpecial, so that method must have run before
		// this line reads it.
		setTitle(res.getString("titleWeighingTickets"));
		setAccessLevel(parentDataEntryForm.getAccessLevel());
		setParentPresentationObject(parentDataEntryForm);
		this.tabNr = tabNr;
		table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		table.getSelectionModel().addListSelectionListener(this);
	}

	/**
	 * Turns the modify button into a view button and adds the process, reprint
	 * and cancel ticket buttons to the toolbar
	 */
	protected ArrayList getButtonsToolBarSpecial() {
		// The resource bundle is loaded here, which is the first place this class uses it. The
		// constructor and the action methods rely on this assignment.
		res = ABSResourceBundle.getBundle("MaintainWeighingTickets_Res");
		btnModify.setText(res.getString("btnViewTicket"));
		btnModify.setToolTipText(res.getString("btnViewTicket"));
		btnModify.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/find.gif"));
		
		btnProcessTicket = new JABSButton(true);
		btnProcessTicket.setText(res.getString("btnProcessTicket"));
		btnProcessTicket.setToolTipText(res.getString("btnProcessTicket"));
		btnProcessTicket.setTABTraverseable(false);
		btnProcessTicket.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Process.gif"));
		btnProcessTicket.addActionListener(e->actionProcessTicket());
		
		btnReprintTicket = new JABSButton(true);
		btnReprintTicket.setText(res.getString("btnReprintTicket"));
		btnReprintTicket.setToolTipText(res.getString("btnReprintTicket"));
		btnReprintTicket.setTABTraverseable(false);
		btnReprintTicket.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/printinvoice.gif"));
		btnReprintTicket.addActionListener(e->actionReprintTicket());
		
		btnCancelTicket = new JABSButton(true);
		btnCancelTicket.setText(res.getString("btnCancelTicket"));
		btnCancelTicket.setToolTipText(res.getString("btnCancelTicket"));
		btnCancelTicket.setTABTraverseable(false);
		btnCancelTicket.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Cancel.gif"));
		btnCancelTicket.addActionListener(e->actionCancelTicket());
		
		ArrayList listToolBar = new ArrayList();
		listToolBar.add(btnProcessTicket);
		listToolBar.add(btnReprintTicket);
		listToolBar.add(btnCancelTicket);
		return listToolBar;
	}
	
	private void actionReprintTicket() {
		int[] selectedRows = table.getSelectedRows(); 
		// Each selected view row is converted to a model row, so the right ticket is found even
		// when the table is sorted. A ticket whose status code is "30" is printed as a reprint.
		for( int i=0; i < selectedRows.length; i++ ) {
			WeighingTicket weighingTicket =	(WeighingTicket)tableModel.getObjectAt(table.convertViewRowToModelRow(selectedRows[i]));
			boolean reprint = weighingTicket.getStatus() != null && "30".equals(weighingTicket.getStatus().getCode());
			// Standard tickets are printed through the report engine in the customer's language.
			// Weight-correction tickets are printed by CorrectionWeighingTicketLineTable. Tickets
			// with any other origin are skipped.
			if(weighingTicket.getOrigin() == WeighingTicket.ORIGIN_STANDARD) {
				try {
					Language language = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getLanguageForCustomer(weighingTicket.getCustomer().getID());
					ReportEngineNew ren = TSAppWeighingTicket.prepareReportEngine(getDialogInfo(), weighingTicket, reprint, weighingTicket.isSoilTicket(), language);
					PrintingEngineManager.getInstance().doPrintConfigured(ren, ren.getReportFileName(), 0, "WeighingTicket", true, 0, ABSSettings.getWorkstationSettings());
				} catch (Exception e) {
					// A failure is handled per ticket, so the remaining selected tickets are still
					// printed.
					ExceptionHandler.handle(e);
				}
			} else if(weighingTicket.getOrigin() == WeighingTicket.ORIGIN_WEIGHT_CORRECTION) {
				CorrectionWeighingTicketLineTable.printReport(getDialogInfo(), weighingTicket, reprint);	
			}
		}
	}

	private void actionProcessTicket() {
		//show waiting cursor
		this.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
		try {
			// All selected IDs are processed in a single server call. The table is repopulated
			// only when that call succeeds. The finally block restores the cursor in every case.
			ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).processMultipleWeighingTickets(getSelectedWeighingTicketsIDs());
			populate();		
		} catch (ServerArchipelException e) {
			ExceptionHandler.handleWithDialog(e,res.getString("msgErrorWhileProcessing"));
		} finally {
			//set default cursor
			this.setCursor(Cursor.getDefaultCursor());
		}
	}
	
	private long[] getSelectedWeighingTicketsIDs() {
		int[] selectedRows = table.getSelectedRows(); 
		// The IDs are returned in selection order, one for each selected row. With an empty
		// selection the result is an empty array.
		long[] weighingTicketsIDs = new long[selectedRows.length];
		for( int i=0; i < selectedRows.length; i++ ) {
			WeighingTicket weighingTicket =	(WeighingTicket)tableModel.getObjectAt(table.convertViewRowToModelRow(selectedRows[i]));
			weighingTicketsIDs[i]= weighingTicket.getID();
		}
		return weighingTicketsIDs;
	}

	private void actionCancelTicket() {
		// Any answer other than OK, including closing the dialog, ends the action without
		// contacting the server.
		if(JOptionPane.OK_OPTION != JOptionPane.showConfirmDialog(this, res.getString("msgCancelTickets"), res.getString("titleCancelTickets"),
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE)) {
			return;
		} 
		
		//show waiting cursor
		this.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
		try {
			ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).cancelWeighingTickets(getSelectedWeighingTicketsIDs());
			populate();
		} catch (ServerArchipelException e) {
			ExceptionHandler.handle(e);
		} finally {
			//set default cursor
			this.setCursor(Cursor.getDefaultCursor());
		}
	}

	/**
	 * {@inheritDoc}
	 */
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return new WeighingTicketDialog(getDialogInfo(), tableModel);
	}

	/**
	 * {@inheritDoc}
	 */
	protected IABSTableModel initTableModel() {
		//instantiate the tableModel
		return new WeighingTicketsTableModel();
	}

	/**
	 * {@inheritDoc}
	 */
	protected TableColumnModel initTableColumnModel() {
		//create the tableColumnModel
		TableColumnModel tcm = new DefaultTableColumnModel();
		// The view order differs from the model order. The seventh visible column shows model
		// column 10, and columns 7 and 6 appear swapped, as do 13 and 12. Model index 14 is never
		// added, so it is not shown.
		tcm.addColumn(new TableColumn(0, 90));
		tcm.addColumn(new TableColumn(1, 100));
		tcm.addColumn(new TableColumn(2, 100));
		tcm.addColumn(new TableColumn(3, 75));
		tcm.addColumn(new TableColumn(4, 75));
		tcm.addColumn(new TableColumn(5, 75));
		tcm.addColumn(new TableColumn(10, 75));
		tcm.addColumn(new TableColumn(11, 120));
		tcm.addColumn(new TableColumn(7, 100));
		tcm.addColumn(new TableColumn(6, 100));
		tcm.addColumn(new TableColumn(8, 100));
		tcm.addColumn(new TableColumn(9, 120));
		tcm.addColumn(new TableColumn(13, 100));
		tcm.addColumn(new TableColumn(12, 100));
		tcm.addColumn(new TableColumn(15, 90));
		return tcm;
	}

	/**
	 * {@inheritDoc}
	 */
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// With no parent form there is nothing to query. Tab 0 takes the criteria for all tickets
		// and tab 1 the customer criteria. Any other tabNr keeps the criteria as passed in. If the
		// parent returns null criteria, no query is made and null is returned.
		if (getParentPresentationObject() == null) {
			return null;
		}
		if (tabNr == 0) {
			sc = ((JMaintainWeighingTickets) getParentPresentationObject()).getSelectionCriteriaForAllTab(sc);
		}
		if (tabNr == 1) {
			sc = ((JMaintainWeighingTickets) getParentPresentationObject()).getSelectionCriteriaForCustomerTab(sc);
		}
		if (sc == null) {
			return null;
		}

		return ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericDynamicGetAll(sc,
				WeighingTicket.class);
	}

	/**
	 * {@inheritDoc}
	 */
	public void deleteRecord(long id) throws Exception {		
	}

	/**
	 * {@inheritDoc}
	 */
	public void valueChanged(ListSelectionEvent e) {
		// Every selection change re-evaluates which toolbar buttons are enabled.
		refreshToolbar();
	}
	protected void refreshToolbar() {
		super.refreshToolbar();
		// This is true only for access level 0.
		boolean isFullAccess = getAccessLevel() == 0 && (getAccessLevel() != 1);
		boolean isGridFilled = tableModel.getRowCount() != 0;

		// View needs exactly one selected row. Process and cancel need full access and all
		// selected tickets in status "20". Reprint needs only a non-empty selection. For example,
		// selecting one ticket in status 20 and one in status 30 disables process and cancel but
		// leaves reprint enabled.
		btnModify.setEnabled(table.getSelectedRowCount() == 1);
		btnProcessTicket.setEnabled(isGridFilled && isFullAccess && areSelectedRowsForProcess());
		btnReprintTicket.setEnabled(isGridFilled && areSelectedRowsForReprint());
		btnCancelTicket.setEnabled(isGridFilled && isFullAccess && areSelectedRowsForCancel());
	}

	private boolean areSelectedRowsForProcess() {
		// An empty selection returns false. The first selected ticket with no status, or with a
		// status code other than "20", also returns false.
		int[] selected = table.getSelectedRows();
		if(selected.length == 0)
			return false;
		for (int i = 0; i < selected.length; i++) {
			WeighingTicket wt = (WeighingTicket)tableModel.getObjectAt(table.convertViewRowToModelRow(selected[i]));
			if(wt.getStatus()==null || !wt.getStatus().getCode().equals("20"))
				return false;
		}
		return true;
	}

	private boolean areSelectedRowsForReprint() {
		int[] selected = table.getSelectedRows();
		if(selected.length == 0)
			return false; 
		return true;
	}
	
	private boolean areSelectedRowsForCancel() {
		// Cancelling is allowed for exactly the same tickets as processing.
		return areSelectedRowsForProcess();
	}

	/**
	 * {@inheritDoc}
	 */
	public void actionsAfterShowColumns() {
		// After the columns are shown, the table is filled again using the last selection
		// criteria.
		populateLastSelectionCriteria();
	}
}
