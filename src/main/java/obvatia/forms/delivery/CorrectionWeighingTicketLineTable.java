/*
 * Shows, adds, edits, deletes and prints the lines of a weighing ticket inside a parent correction
 * form whose current object is that ticket. populate(long) loads the lines into data, and the
 * superclass reads them back through getCollection(SelectionCriteria). Saving a line goes through
 * the inner dialog. That dialog checks the ticket's business units against the customer's
 * activities before the superclass save, and may copy business units onto the ticket and the
 * parent form. The print action saves and processes a ticket that is not yet in the processed
 * status, prints the report, then resets the parent form.
 */
package obvatia.forms.delivery;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerActivities;
import obvatia.bl.customer.Language;
import obvatia.bl.delivery.Status;
import obvatia.bl.delivery.WeighingTicket;
import obvatia.bl.delivery.WeighingTicketLine;
import obvatia.exceptions.RecordChangedException;
import obvatia.models.delivery.CorrectionWeighingTicketLineTableModel;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.AmountCellRenderer;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.RealCellEditor;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class CorrectionWeighingTicketLineTable extends JABSTablePanel {

	/**
	 * Assigned in createFooterPanel, not in the constructor. It is transient, so it is not part of
	 * the serialized panel.
	 */
	private transient ABSResourceBundle res;

	/**
	 * Rows handed to the superclass by getCollection(SelectionCriteria). Null when no ticket ID
	 * above zero was given, when the parent is in mode 1, or when loading failed.
	 */
	private Collection data;

	/**
	 * Status found under the keys "WN" and "30". A ticket whose status ID equals this one counts
	 * as processed, so printing becomes a reprint. Stays null if the lookup fails.
	 */
	private Status statusProcessed;

	/**
	 * 1 locks editing for correction dates before today, 2 for dates before today minus seven
	 * days, and any other value never locks. Defaults to 1 when the workstation setting cannot be
	 * read.
	 */
	int settingDelNoteHistoryConsult;

	/**
	 * Chooses which business-unit check the line dialog runs on save. Stays false when the module
	 * query fails.
	 */
	private boolean hasInternalCalc;

	public CorrectionWeighingTicketLineTable(JABSPresentationObject parentDataEntryForm) {
		super(parentDataEntryForm.getDialogInfo(), false, 47);

		setTitle(res.getString("titleWeighingTicketLines"));
		setAccessLevel(parentDataEntryForm.getAccessLevel());
		setDelFromDatabase(true);

		setParentPresentationObject(parentDataEntryForm);

		setDisplayCounterInStatusBar(false);

		// A failed lookup is reported but does not stop construction.
		try {
			statusProcessed = (Status) ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo())
					.getStatus("WN", "30");
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}

		settingDelNoteHistoryConsult = 1;
		try {
			settingDelNoteHistoryConsult = ABSSettings.getWorkstationSettings().getDelNoteHistoryConsult();
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}

		hasInternalCalc = false;

		try {
			hasInternalCalc = ProxyAppServer.getInstance().hasModule(ABSModules.INTERNALCALC);
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
	}

	@Override
	protected void createFooterPanel() {

		// Loaded here, and the constructor reads res in setTitle right after super returns, so
		// this method has to have run by then.
		res = ABSResourceBundle.getBundle("CorrectionTicket_Res");

		footerPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

		btnPrint = new JABSButton(false);
		btnPrint.setTABTraverseable(false);

		btnPrint.setText(res.getString("btnPrint_Text"));
		btnPrint.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Print.gif"));
		btnPrint.setToolTipText(res.getString("btnPrint_ToolTipText"));

		AbstractAction print = new AbstractAction("print") {
			@Override
			public void actionPerformed(ActionEvent e) {
				actionPrintF8();
			}
		};
		// The third argument makes F8 fire on key release. WHEN_IN_FOCUSED_WINDOW makes it work
		// wherever focus is in the window.
		btnPrint.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0, true), "print");
		// Registered under the action's NAME, "print", which is the key the input map entry above
		// points to.
		btnPrint.getActionMap().put(print.getValue(Action.NAME), print);

		btnPrint.addActionListener(ev -> actionPrintF8());

		footerPanel.add(btnPrint);

	}

	@Override
	protected boolean actionsBeforeAdd() throws Exception {

		// Returning false cancels the add. A ticket without a customer also shows a message.
		WeighingTicket wt = (WeighingTicket) getParentObject();
		if (wt == null) {
			return false;
		}

		if (wt.getCustomer() == null) {
			JOptionPane.showMessageDialog(this, res.getString("msgChoose_first_a2"));
			return false;
		}

		return true;
	}

	@Override
	public Collection getCollection(SelectionCriteria conditions) throws Exception {
		// The criteria are ignored; the rows are whatever the last populate(long) stored.
		return data;
	}

	/**
	 * Loads the lines of the given ticket, unless the parent form is in add mode.
	 *
	 * @param ticketID
	 *            the ticket whose lines are loaded
	 * @return Collection
	 * @exception Exception
	 */
	public Collection getCollection(long ticketID) throws Exception {
		// Mode 1 and any load error both give null, which leaves the table empty. Errors are
		// reported here rather than thrown.
		if (getParentPresentationObject().getMode() != 1) {
			try {

				return ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericLoadAll(ticketID,
						WeighingTicketLine.class);
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
		}

		return null;
	}

	public void populate(long ticketID) {

		try {
			// A ticket ID of zero or less clears the rows instead of loading.
			if (ticketID > 0) {
				data = getCollection(ticketID);
			} else {
				data = null;
			}
		} catch (Exception e) {
			ExceptionHandler.handle(e);
			// Skips super.populate, so the table keeps its previous rows when loading throws.
			return;
		}

		super.populate();

	}

	@Override
	public void deleteRecord(long id) throws Exception {

		// Removes the stored line by its ID through the delivery manager.
		ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericDelete(id, WeighingTicketLine.class);
	}

	/**
	 * Renumbers the sequence numbers of all lines that are not marked as deleted.
	 */
	@Override
	protected void actionsAfterDelete() {

		WeighingTicket wt = (WeighingTicket) getParentObject();

		// Example: lines flagged 'I', 'D', 'U' in that order get numbers 1 and 2 for the first and
		// third lines. The 'D' line keeps its old number.
		Iterator it = wt.getWeighingTicketLines().iterator();
		int seqNr = 1;
		while (it.hasNext()) {
			WeighingTicketLine wtl = (WeighingTicketLine) it.next();
			if (wtl.getDbFlag() != 'D') {
				wtl.setSequenceNumber(((Integer) seqNr).shortValue());
				// New lines keep 'I' so they are still inserted rather than updated. Every other
				// live line is marked 'U' even if its number did not change.
				if (wtl.getDbFlag() != 'I') {
					wtl.setDbFlag('U');
				}

				seqNr += 1;
			}
		}
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {

		// The dialog shares this panel's tableModel.
		return new WeighingTicketLineDialog(getDialogInfo(), getAccessLevel(), this.tableModel);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new CorrectionWeighingTicketLineTableModel();
	}

	@Override
	protected TableColumnModel initTableColumnModel() {

		TableColumnModel tcm = new DefaultTableColumnModel();

		// Each column is created with a model index and a width, so the grid shows model columns
		// 5, 6, 7, 8 and 2 in that order.
		tcm.addColumn(new TableColumn(5, 108));
		tcm.addColumn(new TableColumn(6, 127));
		tcm.addColumn(new TableColumn(7, 132));
		tcm.addColumn(new TableColumn(8, 200));
		tcm.addColumn(new TableColumn(2, 75));
		return tcm;
	}

	@Override
	protected void configureTable() {

		// The same decimal count drives the editor on column 2 and the display of every Double
		// cell, so typed and shown weights round alike.
		int decimals = ProxyAppServer.getInstance().getIntegerSettingValue("WEIGHTDECIMALSMANUALINPUT");

		RealCellEditor nce = RealCellEditor.createRealCellEditor(6, decimals);

		table.setCellEditor(2, nce);

		table.setDefaultRenderer(Double.class, new AmountCellRenderer(decimals, false));
	}

	private class WeighingTicketLineDialog extends JDataEntryDialog {

		public WeighingTicketLineDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel)
				throws Exception {
			super(dialogInfo, accessLevel, myModel, true);

			setTitleForm(CorrectionWeighingTicketLineTable.this.res.getString("titleWeighingTicketLine"));
		}

		@Override
		protected JABSPresentationObject createPresentationObject() {
			return new JWeighingTicketLine(getDialogInfo());
		}

		@Override
		public boolean saveCurrentRecord() {

			boolean bOk = true;

			// First row means that neither this line table nor the parent's weights table has any
			// row yet.
			boolean firstRow = ((this.tableModel.getRowCount() == 0) && (((JCorrectionTicketWeight) CorrectionWeighingTicketLineTable.this.getParentPresentationObject()).weightsTable
					.getTableModel().getRowCount() == 0));

			WeighingTicket wt = (WeighingTicket) getParentObject();
			WeighingTicketLine po = (WeighingTicketLine) absPresentationObject.getCurrentObject();

			Customer customer = ((JCorrectionTicketWeight) CorrectionWeighingTicketLineTable.this.getParentPresentationObject()).srfCustomer
					.getSelectedCustomer();
			List<CustomerActivities> custActivities = null;
			// Activities are loaded for the customer selected on the parent form and the activity
			// of the line's weighing category. If loading fails the list stays null, no activity
			// matches, and the save is refused.
			if (firstRow || hasInternalCalc) {
				try {
					custActivities = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
							.getAllCustomerActivitiesExtraInfo(customer.getID(),
									po.getWeighingCategory().getActivity().getID(), true);
				} catch (Exception e) {
					ExceptionHandler.handle(e);
				}
			}

			// check if we can add a line with given wc for this internal bu for the given
			// invoice bu
			if (hasInternalCalc) {
				try {
					CustomerActivities ca = null;
					if (custActivities != null) {
						for (CustomerActivities activity : custActivities) {
							// The activity must match the ticket's process, internal processing
							// and invoice business units all at once; the first match is enough.
							if (activity.getProcessBusinessUnit().equals(wt.getProcessBU())
									&& activity.getInternalProcessingBU().equals(wt.getInternalProcessingBu())
									&& activity.getInvoiceBusinessUnit().equals(wt.getInvoiceBU())) {
								ca = activity;
								break;
							}
						}
					}

					if (ca == null) {

						// The internal processing and invoice parts of the message are left out
						// when the ticket has no such unit.
						JOptionPane.showMessageDialog(this,
								CorrectionWeighingTicketLineTable.this.res.getString("msgWrongBusinessUnit1") + " " + wt.getProcessBU().getCode() + "  "
										+ CorrectionWeighingTicketLineTable.this.res.getString("msgWrongBusinessUnit2") + " "
										+ ((wt.getInternalProcessingBu() != null) ? wt.getInternalProcessingBu().getCode() : "") + " "
										+ ((wt.getInvoiceBU() != null) ? CorrectionWeighingTicketLineTable.this.res.getString("msgWrongBusinessUnit3")
												+ " " + wt.getInvoiceBU().getCode() : "")
										+ " " + CorrectionWeighingTicketLineTable.this.res.getString("msgWrongBusinessUnit4"),
								CorrectionWeighingTicketLineTable.this.res.getString("msgError"), JOptionPane.ERROR_MESSAGE);

						bOk = false;
					}

				} catch (Exception ex) {
					// Only logged, so an error thrown before the check finishes leaves bOk true
					// and does not block the save.
					ExceptionHandler.handleWithLogOnly(ex, "Error");
				}
			} else if (firstRow) {
				// when there is no internal calc module, first line primary bu must be current
				// BU:
				CustomerActivities ca = null;
				if (custActivities != null) {
					for (CustomerActivities activity : custActivities) {
						// An activity processed by the current business unit wins. Only if none
						// exists is one invoiced by it taken.
						if (activity.getProcessBusinessUnit().equals(ABSSettings.getCurrentBusinessUnit())) {
							ca = activity;
							break;
						}
					}
					if (ca == null) {
						for (CustomerActivities activity : custActivities) {
							if (activity.getInvoiceBusinessUnit().equals(ABSSettings.getCurrentBusinessUnit())) {
								ca = activity;
								break;
							}
						}
					}
				}
				if (ca == null) {
					JOptionPane.showMessageDialog(this,
							CorrectionWeighingTicketLineTable.this.res.getString("msgWrongBusinessUnitProcessedOrInvoiced") + " "
									+ ABSSettings.getCurrentBusinessUnit().getCode() + "  "
									+ CorrectionWeighingTicketLineTable.this.res.getString("msgWrongBusinessUnit4"),
							CorrectionWeighingTicketLineTable.this.res.getString("msgError"), JOptionPane.ERROR_MESSAGE);

					bOk = false;
				} else {
					// The ticket takes the activity's process and invoice units and loses any
					// internal processing unit.
					wt.setProcessBU(ca.getProcessBusinessUnit());
					wt.setInternalProcessingBu(null);
					wt.setInvoiceBU(ca.getInvoiceBusinessUnit());
					// The parent form is only updated when neither a correction number nor a
					// correction delivery note is selected there.
					if (((JCorrectionTicketWeight) CorrectionWeighingTicketLineTable.this.getParentPresentationObject()).srfCorrectionNumber
							.getPersistentObject() == null && ((JCorrectionTicketWeight) CorrectionWeighingTicketLineTable.this.getParentPresentationObject())
									.srfCorrectionDeliveryNote.getPersistentObject() == null) {
						((JCorrectionTicketWeight) CorrectionWeighingTicketLineTable.this.getParentPresentationObject()).setBusinessUnits(wt.getProcessBU(),
								null, wt.getInvoiceBU());
					}

				}
			}

			if (bOk) {

				// Reached only after the business-unit check passed.
				bOk = super.saveCurrentRecord();

				// In mode 2 the line is reloaded, so the in-memory object carries the server's
				// system user ID and timestamp after saving.
				if ((CorrectionWeighingTicketLineTable.this.getParentPresentationObject().getMode() == 2)
						&& (absPresentationObject.getCurrentObject() != null)) {
					try {

						po = (WeighingTicketLine) absPresentationObject.getCurrentObject();
						WeighingTicketLine poNew = ProxyAppServer.getInstance()
								.getDeliveryMgr(getDialogInfo()).genericLoad(po.getID(), WeighingTicketLine.class);
						po.setSystemUserID(poNew.getSystemUserID());
						po.setTimestamp(poNew.getTimestamp());
					} catch (Exception ex) {
						ExceptionHandler.handleWithLogOnly(ex, "Error");
					}

				}
			}

			return bOk;
		}

	}

	public void actionPrintF8() {
		try {
			((JCorrectionTicketWeight) getParentPresentationObject()).setPrintPressed();

			WeighingTicket wt = (WeighingTicket) getParentObject();

			if (wt == null) {
				return;
			}

			long id = wt.getID();

			// fix cursor:
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			// A processed ticket is reprinted as is. Any other ticket is saved, reloaded and
			// processed first.
			boolean bReprint = (wt.getStatus().getID() == statusProcessed.getID());

			if (!bReprint) {
				boolean b = getParentPresentationObject().getParentDataEntryForm().actionSave();

				if (!b) {
					// Leaving on a failed save still runs the outer finally, which restores the
					// cursor.
					return;
				}

				// The ID is read again after the save and the ticket reloaded, so processing works
				// on the stored record.
				id = wt.getID();
				wt = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo())
						.genericLoad(id, WeighingTicket.class);

				try {
					// RecordChangedException is swallowed and printing goes on with the ticket as
					// loaded.
					ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).processWeighingTicket(wt);
				} catch (RecordChangedException e) {
					// Do nothing, this is ok
				}
			}

			// effective print
			try {

				printReport(getDialogInfo(), wt, bReprint);

			} finally {
				// reset form
				try {
					// Runs even when printing fails. It puts the parent in mode 3 with cleared
					// fields and no pending changes.
					getParentPresentationObject().setCurrentObject(null);
					getParentPresentationObject().setMode(3);
					getParentPresentationObject().clearAllFields();
					getParentPresentationObject().setSomethingChanged(false);
				} catch (Exception e) {
					ExceptionHandler.handle(e);
				}
			}

		} catch (Exception e) {
			ExceptionHandler.handle(e);
		} finally {
			// fix cursor:
			setCursor(Cursor.getDefaultCursor());
		}
	}

	/**
	 * Static, so a ticket can be printed without this panel. Errors are handled here and not
	 * rethrown, so the caller's reset still follows.
	 */
	public static void printReport(DTODialogInfo dialogInfo, WeighingTicket wt, boolean bReprint) {

		try {

			Language language = null;
			boolean filterOnLanguage = false;
			// get language report:
			language = ProxyAppServer.getInstance().getCustomerMgr(dialogInfo)
					.getLanguageForCustomer(wt.getCustomer().getID());

			// The customer's language is used only if it translates descriptions, and then the
			// report filters on it. Otherwise the current business unit's plant language is
			// reloaded by ID and no filter is applied.
			if (language.isTranslateDescription()) {
				filterOnLanguage = true;
			} else {
				language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
				language = ProxyAppServer.getInstance().getCustomerMgr(dialogInfo)
						.genericLoad(language.getID(), Language.class);
				filterOnLanguage = false;
			}

			String languageCode = language.getCode();

			ReportEngineNew ren = new ReportEngineNew("WeightCorrectionTicket.rpt");

			List<ReportParam> parameters = new ArrayList<ReportParam>();

			// One parameter row holds the ticket number and, in its number1 value, 1 for a soil
			// ticket or 0 otherwise. It is stored on the server, and the returned run ID is passed
			// to the report.
			ReportParam rp = new ReportParam(wt.getTicketNumber());

			if (wt.isSoilTicket()) {
				rp.setNumber1Value(1L);
			} else {
				rp.setNumber1Value(0L);
			}

			parameters.add(rp);

			long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo)
					.createReportParams(parameters);

			// Every report parameter is passed as a string, so booleans arrive as "true" or
			// "false".
			ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
			ren.setParameter("{?REPRINT}", String.valueOf(bReprint));
			ren.setParameter("{?PARAM_FILTER_ON_CUST_LANGUAGECODE}", String.valueOf(filterOnLanguage));
			ren.setParameter("{?PARAM_LANGUAGECODE}", languageCode);
			ren.setParameter("{?PARAM_SOIL}", String.valueOf(wt.isSoilTicket()));

			PrintingEngineManager.getInstance().doPrintConfigured(ren, ren.getReportFileName(), 0, "WeighingTicket",
					true, 0, ABSSettings.getWorkstationSettings());

		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
	}

	@Override
	protected void refreshToolbar() {
		super.refreshToolbar();

		// Print stays disabled unless there is a ticket with a status.
		btnPrint.setEnabled(false);

		WeighingTicket wt = (WeighingTicket) getParentObject();
		if (wt != null && wt.getStatus() != null) {
			// A processed ticket shows the btnPrint_Text label. Any other ticket shows
			// btnPrint_Text1, since printing will save and process it first.
			if (wt.getStatus().getID() == statusProcessed.getID()) {
				btnPrint.setEnabled(true);
				btnPrint.setText(res.getString("btnPrint_Text"));
			} else {
				btnPrint.setEnabled(true);
				btnPrint.setText(res.getString("btnPrint_Text1"));
			}

			// Old corrections are locked only for a JCorrectionTicketWeight parent that is not in
			// mode 3, and a user with access level 0.
			if ((getParentPresentationObject() != null)
					&& (getParentPresentationObject().getMode() != 3)
					&& (getAccessLevel() == 0)
					&& (getParentPresentationObject() instanceof JCorrectionTicketWeight)) {

				Date today = new Date(System.currentTimeMillis());
				Date dateWeekBack = ABSDateUtils.getDatePlusDays(today, -7);

				// Setting 1 locks a correction whose date compares below today. Setting 2 locks
				// one that compares below the date seven days back. For example, with setting 2, a
				// date eight days ago locks the buttons and one six days ago does not.
				if (((this.settingDelNoteHistoryConsult == 1) && (ABSDateUtils.compareSQLDates(
						((JCorrectionTicketWeight) getParentPresentationObject()).txtCorrectionDate.getSQLDate(),
						today) < 0))
						|| ((this.settingDelNoteHistoryConsult == 2) && (ABSDateUtils.compareSQLDates(
								((JCorrectionTicketWeight) getParentPresentationObject()).txtCorrectionDate
										.getSQLDate(),
								dateWeekBack) < 0))) {
					enableDisableButtons(false);
				}
			}
		}

	}

	public void enableDisableButtons(boolean b) {
		if (getParentPresentationObject() == null) {
			return;
		}

		// Every button needs b. Add, modify and duplicate also need access level 0 and a parent
		// not in mode 3. Modify, delete and duplicate need at least one row. Delete ignores the
		// access level.
		btnAdd.setEnabled(b && (getAccessLevel() == 0)
				&& (getParentPresentationObject().getMode() != 3));
		btnModify.setEnabled(b && (getTableModel().getRowCount() > 0)
				&& (getAccessLevel() == 0)
				&& (getParentPresentationObject().getMode() != 3));
		// The modify-or-inquiry action follows the modify button's state.
		actionModifyOrInquiry.setEnabled(btnModify.isEnabled());
		btnDelete.setEnabled(b && (getParentPresentationObject().getMode() != 3)
				&& (getTableModel().getRowCount() > 0));
		btnDuplicate.setEnabled(b && (getAccessLevel() == 0)
				&& (getParentPresentationObject().getMode() != 3)
				&& (getTableModel().getRowCount() > 0));
	}

	@SuppressWarnings("rawtypes")
	@Override
	public ArrayList getHeaderForPrint() {
		// A single header row holds the title, the ticket number and the ticket's delivery date.
		ArrayList header = new ArrayList();
		WeighingTicket wt = (WeighingTicket) getParentObject();
		header.add(new ABSPrintGridHeaderRow(res.getString("titleWeight_Correction"), Long.valueOf(wt.getTicketNumber()),
				wt.getDeliveryDate()));
		return header;
	}

}
