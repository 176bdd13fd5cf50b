/*
 * Lists a customer's statements in a table panel, loading those dated from a "show from" date,
 * which defaults to six months back; the statement cut-off date is shown only when the period
 * statement module is present. populate reads the customer from the parent CustomerBillingInfo and
 * stores its currency decimals and ID before the base reload, because getCollection uses
 * customerID and dfFromDate to query the billing manager. Reprint runs MyThread, which fetches the
 * statement header and then either hands it to server-side printing through MyPrintThread or
 * builds and previews Statement.rpt through prepareStatementReport. Email runs SendThread, which
 * writes a send log, exports the same report on the report server, and then either hands the
 * statement to the message agent or sends it directly, then reloads the table.
 */
package obvatia.forms.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.MailMessage;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerBillingInfo;
import obvatia.callback.CallbackObject;
import obvatia.callback.CallbackThread;
import obvatia.dto.billing.DTOStatement;
import obvatia.exceptions.ServerArchipelException;
import obvatia.models.billing.StatementsCustomerFinDetailsTableModel;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.newprintingengine.ReportInvoiceInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.FooterAmountCellRenderer;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;
import obvatia.util.ProcessCancelledException;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.rmi.RemoteException;
import java.sql.Date;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class StatementsCustomerFinDetailsTable extends JABSTablePanel implements ListSelectionListener {

	private static final Logger logger = LogManager.getLogger();
	/**
	 * Transient, so it can be null when createHeaderPanel runs, for example after deserialization;
	 * createHeaderPanel reloads the bundle in that case.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("CustomerFinDetails_Res");

	private JABSButton btnReprintStatement;
	private JLabel lblShowFrom;
	private JABSDateField dfFromDate;
	private JLabel lblStatementCutOffDate;
	private JABSRedisplayDate dfStatementCutOffDate;
	private JGenerationProgress printProgressDlg;
	private JABSButton btnEmailInvoice;
	/**
	 * Invoice amount decimals of the loaded customer's currency, set by populate and read by
	 * AmountCellRenderer and the footer renderer.
	 */
	private int decimals;
	/**
	 * Set by populate before each reload and read by getCollection, so it always belongs to the
	 * last customer loaded.
	 */
	private long customerID;
	private boolean hasPeriodStatment;
	private boolean hasUNFCUSTOM;
	private int ssMULTIPLEINVANDSTMCONTACTS;

	public StatementsCustomerFinDetailsTable(DTODialogInfo dialogInfo, JABSPresentationObject parentDataEntryForm) {
		super(dialogInfo, false, 96);
		setTitle(res.getString("Statements"));
		setAccessLevel(parentDataEntryForm.getAccessLevel());
		setParentPresentationObject(parentDataEntryForm);
		setOneFaddingLabel();
		// Registering for selection events lets valueChanged enable or disable the e-mail button
		// as rows are selected.
		getTable().getSelectionModel().addListSelectionListener(this);//enable table selection listener
	}

	@Override
	protected void createHeaderPanel() {
		if (res == null) {
			res = ABSResourceBundle.getBundle("CustomerFinDetails_Res");
		}

		// These flags are read once here; dfStatementCutOffDate exists only when hasPeriodStatment
		// is true, and populate checks the same flag before touching it.
		hasPeriodStatment = ProxyAppServer.getInstance().hasModule(ABSModules.PERIODSTATEMENT);
		hasUNFCUSTOM = ProxyAppServer.getInstance().hasModule(ABSModules.UNFCUSTOM);
		ssMULTIPLEINVANDSTMCONTACTS = ProxyAppServer.getInstance().getIntegerSettingValue("MULTIPLEINVANDSTMCONTACTS");

		headerPanel = new JPanel(new BorderLayout());
		lblShowFrom = new JLabel();
		lblShowFrom.setText(res.getString("lblShowFrom_Text"));
		dfFromDate = new JABSDateField() {

			@Override
			public boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) {
				boolean retVal = super.processKeyBinding(ks, e, condition, pressed);

				int code = e.getKeyCode();
				// Delete is consumed whether or not the base class handled it, and a "text" change
				// with a non-null new value is fired so listeners react to the cleared field.
				if (code == KeyEvent.VK_DELETE) {
					//simulate property change
					firePropertyChange("text", null, "something");
					return true;
				} else if (code == KeyEvent.VK_ENTER && pressed) {
					StatementsCustomerFinDetailsTable.this.populate();
					return true;
				}
				return retVal;
			}

			@Override
			public void clearField() {
				//do nothing here
			}

			@Override
			public void focusLost(FocusEvent e) {
				super.focusLost(e);
				// Leaving the field reloads the table even when the date was not changed.
				StatementsCustomerFinDetailsTable.this.populate();
			}
		};

		if (hasPeriodStatment) {
			lblStatementCutOffDate = new JLabel();
			lblStatementCutOffDate.setText(res.getString("lblStatementCutOffDate"));
			dfStatementCutOffDate = new JABSRedisplayDate(JABSRedisplayDate.DATE);
		}

		// default "show from" date: six months back
		Calendar cal = ABSCalendar.getInstance();
		int currentMonth = cal.get(Calendar.MONTH);//0=JAN, 1=Feb, ....
		// Moves the month six back, borrowing a year when needed: in September (8) it becomes
		// March (2) of the same year; in March (2) it becomes 2 + 12 - 6 = 8, September of the
		// previous year. The day of month and time are kept from now.
		if ((currentMonth - 6) >= 0) {
			cal.set(Calendar.MONTH, currentMonth - 6);
		} else {
			int currentYear = cal.get(Calendar.YEAR);
			cal.set(Calendar.MONTH, currentMonth + 12 - 6);
			cal.set(Calendar.YEAR, currentYear - 1);
		}

		dfFromDate.setDate(new java.sql.Date(cal.getTime().getTime()));

		// Label and field sit in row 1, columns 1 and 2; the cut-off date pair takes columns 3 and
		// 4 only when the module is present.
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		panel.addComponent(lblShowFrom, 1, 1);
		panel.addComponent(dfFromDate, 1, 2);
		if (hasPeriodStatment) {
			panel.addComponent(lblStatementCutOffDate, 1, 3);
			panel.addComponent(dfStatementCutOffDate, 1, 4);
		}

		headerPanel.add(panel, BorderLayout.WEST);
	}

	protected void actionReprintStatement() {
		DTOStatement selectedStatement = (DTOStatement) getSelectedObject();
		// With no row selected nothing happens; otherwise the server lookup and printing run on a
		// daemon thread so the panel stays responsive.
		if (selectedStatement != null) {
			try {
				new MyThread(selectedStatement.getID()).start();
			} catch (Exception e) {
				ExceptionHandler.handle(e);
			}
		}
	}

	@Override
	protected ArrayList getButtonsToolBarSpecial() {
		btnPrint.setText(res.getString("btnPrint_Text"));
		if (ABSSettings.isShowToolbarText()) {
			btnPrint.setABSText();
		}
		ArrayList listToolBar = new ArrayList();
		// Re_print_Statement
		btnReprintStatement = new JABSButton(true);
		btnReprintStatement.setText(res.getString("btnReprintStatement_Text"));
		btnReprintStatement.setTABTraverseable(false);
		btnReprintStatement.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/printinvoice.gif"));
		btnReprintStatement.addActionListener(e -> actionReprintStatement());
		listToolBar.add(btnReprintStatement);
		//e-mail
		btnEmailInvoice = new JABSButton(true);
		btnEmailInvoice.setText(res.getString("btnEmailStatement"));
		btnEmailInvoice.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/emailinvoice.gif"));
		btnEmailInvoice.addActionListener(e -> actionEmailInvoice());
		listToolBar.add(btnEmailInvoice);
		return listToolBar;
	}

	@Override
	protected void refreshToolbar() {
		super.refreshToolbar();
		// Reprint is enabled whenever the table has rows, even with no selection, in which case
		// actionReprintStatement does nothing.
		boolean gridFilled = tableModel.getRowCount() != 0;
		btnReprintStatement.setEnabled(gridFilled);
		// Passing null is enough because valueChanged ignores its event and recomputes from the
		// current selection.
		valueChanged(null);
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Enabled only when a row is selected and not in the UNFCUSTOM plus
		// multiple-contacts-allowed case; with hasUNFCUSTOM true and the setting equal to
		// SS_MULTIPLEINVANDSTMCONTACTS_ALLOWED the button stays disabled for every row.
		btnEmailInvoice.setEnabled(table.getSelectedRow() >= 0 && !(hasUNFCUSTOM && ssMULTIPLEINVANDSTMCONTACTS == SystemSettingValues.SS_MULTIPLEINVANDSTMCONTACTS_ALLOWED));
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return null;
	}

	@Override
	public void deleteRecord(long id) throws Exception {
		//NO IMPLEMENTATION
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new StatementsCustomerFinDetailsTableModel();
	}

	@Override
	protected void configureTable() {
		// Column 5 holds the amount, shown right-aligned with the customer's decimals.
		table.setCellRenderer(5, new AmountCellRenderer());
	}

	@Override
	protected TableColumnModel initTableColumnModel() {
		TableColumnModel tcm = new DefaultTableColumnModel();
		// Model indexes 0 to 5 with preferred widths in pixels; the renderer set in configureTable
		// depends on the amount staying at index 5.
		tcm.addColumn(new TableColumn(0, 80));//number
		tcm.addColumn(new TableColumn(1, 100));//Type
		tcm.addColumn(new TableColumn(2, 100));//status
		tcm.addColumn(new TableColumn(3, 100));//Date
		tcm.addColumn(new TableColumn(4, 150));//Period
		tcm.addColumn(new TableColumn(5, 100));//Amount
		return tcm;
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) {
		if (getParentObject() == null) {
			return new ArrayList();
		}
		//AllBUSelected indicates if can be changed/selected between BU's or not
		boolean allBuSelected = false;//default
		// Only a JCustomerFinancialDetails parent can widen the query to every business unit; any
		// other parent keeps the default false.
		if (getParentPresentationObject() instanceof JCustomerFinancialDetails) {
			allBuSelected = ((JCustomerFinancialDetails) getParentPresentationObject()).isAllBuSelected();
		}
		try {
			/**
			 * Gets Collection of DTOStatement
			 *
			 */
			return ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).
					getStatementsForCustomerFinancialDetails(ABSDateUtils.fromDateToLong(dfFromDate.getSQLDate()), customerID, allBuSelected);

		} catch (Exception ex) {
			// A failed query is reported and an empty list returned, so the table is cleared
			// instead of keeping stale rows.
			ExceptionHandler.handle(ex);
			return new ArrayList();
		}
	}

	@Override
	public void populate() {
		if (getParentObject() == null) {
			tableModel.removeAllRows();
			return;
		}
		Customer customer = ((CustomerBillingInfo) getParentObject()).getCustomer();
		// A missing or not yet saved customer (ID zero or less) leaves the table empty without
		// querying the server.
		if (customer == null || customer.getID() <= 0) {
			tableModel.removeAllRows();
		} else {
			if (hasPeriodStatment) {
				dfStatementCutOffDate.setDate(((CustomerBillingInfo) getParentObject()).getStatementCutOffDate());
			}
			// Decimals must be set before the footer and rows are rendered, since both format
			// amounts with them.
			decimals = customer.getCurrency().getInvoiceAmountDecimals();
			addFooter(new FooterAmountCellRenderer(this, decimals));
			customerID = customer.getID();
			populate(null);
		}
	}

	@Override
	public ArrayList getHeaderForPrint() {
		ArrayList header = new ArrayList();
		CustomerBillingInfo cust = (CustomerBillingInfo) getParentObject();
		// Assumes a parent CustomerBillingInfo with a customer; the printed grid header shows that
		// customer's number and name.
		header.add(new ABSPrintGridHeaderRow(res.getString("Customer1"), cust.getCustomer().getNumber(), cust.getCustomer().getName()));
		return header;
	}

	/**
	 * Runs a server-side print of the given statement numbers; the constructor runs on the
	 * creating thread and shows the progress dialog, whose callback object is passed to the server
	 * call and tied to the dialog by a CallbackThread.
	 */
	private class MyPrintThread extends Thread {

		private List<Long> myList;
		private int sortOrder;

		MyPrintThread(List<Long> myList, int sortOrder) {
			this.setDaemon(true);
			this.myList = myList;
			this.sortOrder = sortOrder;
			// Written to the outer field, so each new print thread replaces the dialog the panel
			// refers to.
			printProgressDlg = new JGenerationProgress("Printing Statements", true, true);
			printProgressDlg.setSize(600, 300);
			printProgressDlg.setVisible(true);
			CallbackObject callbackObj = new CallbackObject("" + this.hashCode());
			printProgressDlg.setCallbackObject(callbackObj);
			CallbackThread callbackThread = new CallbackThread(printProgressDlg, callbackObj);
			callbackThread.start();
		}

		@Override
		public void run() {

			try {
				ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).printStatements(
						printProgressDlg.getCallbackObject(), myList, sortOrder, false,
						ABSDateUtils.fromDateToLong(null), null);
				myList.clear();

			} catch (ProcessCancelledException pce) {
				try {
					printProgressDlg.endProcess();
				} catch (Exception e) {
					printProgressDlg.dispose();
				}
			} catch (Exception e) {
				ExceptionHandler.handleWithDialog(e, res.getString("msgPrintJobErr") + "!");
			}
		}
	}

	/**
	 * Builds Statement.rpt for one statement: the parameters are stored on the server and
	 * referenced by the returned run ID, and the engine is returned so the e-mail path can export
	 * it; only a reprint shows a print preview.
	 */
	private ReportEngineNew prepareStatementReport(InvoiceHeader statement, boolean isReprint) throws Exception {
		ReportEngineNew ren = new ReportEngineNew("Statement.rpt");
		long statementNumber = statement.getInvoiceNumber();
		ren.setParameter("{?PARAM_SORT_ON}", String.valueOf(1));
		// fill in the report parameter values
		List<ReportParam> parameters = new ArrayList<>();
		//create report params
		int arAgingMethod = ProxyAppServer.getInstance().getIntegerSettingValue("ARAGINGMETHOD");
		// The aging parameter depends on the ARAGINGMETHOD setting, and the statement number is
		// then stored on it as its number value.
		ReportParam rp = ARAgingReportParamCalculator.getReportParamBasedOn(getDialogInfo(), statement, arAgingMethod);
		rp.setNumberValue(statementNumber);
		//fill in Last Payment Information
		PrintStatementReport pr = new PrintStatementReport(getDialogInfo(), getFormName(), 0);

		// Last payment details are added only when pr.isHUE() or pr.isWMU() is true.
		if (pr.isHUE() || pr.isWMU()) {
			String remitt = "";
			double lastAmt = 0.00;
			Date lastARDate = null;
			ArrayList finData = pr.getLastPaymentInfoFromNr(statementNumber);
			// Only a three-element result is used, read as amount, remittance text and date;
			// anything else stores 0.00, an empty string and a null date.
			if (finData != null && finData.size() == 3) {
				lastAmt = (Double) finData.get(0);
				remitt = (String) finData.get(1);
				lastARDate = (Date) finData.get(2);
			}

			rp.setNumber3Value(lastAmt);
			rp.setStringValue(remitt);
			rp.setDateValue5(lastARDate);
		}
			//end Last Payment Information

		parameters.add(rp);
		long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parameters);
		ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
		if (ProxyAppServer.getInstance().hasModule(ABSModules.AUJCUSTOM)) {
			// With AUJCUSTOM the report gets "true" only for a reprint at access level 1; every
			// other case passes "false".
			ren.setParameter("{?PARAM_REPRINTSTATEMENT}", String.valueOf(isReprint && getAccessLevel() == 1));
		}
		SendReports.setReportServerRMIport();
		SendReports.setReportServerPDFExportPath(ren);
		if (isReprint) {
			PrintingEngineManager.getInstance().printPreview(ren);
		}
		return ren;
	}

	private class MyThread extends Thread implements ABSProcessListener {

		long id;

		MyThread(long id) {
			this.setDaemon(true);
			this.id = id;
		}

		@Override
		public void run() {
			try {
				// A statement that cannot be found is silently skipped; lookup errors are shown
				// with the "cannot retrieve" message.
				InvoiceHeader statement = (InvoiceHeader) ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getStatementHeader(id);
				if (statement != null) {
					processFinish(statement);
				}
			} catch (Exception ex) {
				ExceptionHandler.handle(ex, res.getString("msgCannot_retrieve"));
			}
		}

		@Override
		public void processFinished() {
		}

		@Override
		public void processStarted() {
		}

		private void processFinish(InvoiceHeader statement) {
			// The ASCIIPRINTSTATEMENT setting picks the path: true sends this one statement number
			// to the server print with sort order 1, false builds the report and previews it.
			boolean exportToASCII = ProxyAppServer.getInstance().getBooleanSettingValue("ASCIIPRINTSTATEMENT");
			if (exportToASCII) {
				List<Long> statementNumbers = new ArrayList();
				statementNumbers.add(statement.getInvoiceNumber());
				try {
					new MyPrintThread(statementNumbers, 1).start();
				} catch (Exception e) {
					ExceptionHandler.handle(e);
				}
			} else {
				try {
					/**
					 * Reprint Statement :
					 */
					prepareStatementReport(statement, true);
				} catch (Exception e) {
					ExceptionHandler.handle(e);
				}
			}
		}
	}

	protected void actionEmailInvoice() {
		if (JOptionPane.showConfirmDialog(getParent(), res.getString("Statement_Confirmation"),
				res.getString("Confirmation"), JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {

			try {
				new SendThread().start();
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
		}
	}

	class AmountCellRenderer extends DefaultTableCellRenderer {

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
			// Alignment is set on every call because the same renderer component is reused for
			// each cell.
			setHorizontalAlignment(SwingConstants.RIGHT);
			if (value == null) {
				Component comp = super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, col);
				setToolTipText(null); //no tool tip
				return comp;
			}

			// Formats with exactly decimals fraction digits in the default locale, for example
			// 1234.5 with decimals 2 becomes 1,234.50 where the comma groups thousands.
			Double amount = (Double) value;
			NumberFormat numberFormat = NumberFormat.getInstance();
			numberFormat.setMaximumFractionDigits(decimals);
			numberFormat.setMinimumFractionDigits(decimals);
			return super.getTableCellRendererComponent(table, numberFormat.format(amount), isSelected, hasFocus, row, col);
		}
	}

	private class SendThread extends Thread implements ABSProcessListener {

		/**
		 * Created when the thread object is built, so the dialog exists before run starts and the
		 * constructor can set it up.
		 */
		private JGenerationProgress progressDlg = new JGenerationProgress("", true, true);

		public SendThread() throws RemoteException {
			this.progressDlg.addABSProcessListener(this);
			this.progressDlg.setTitle(res.getString("titleEmail") + " " + res.getString("Statements"));
			this.progressDlg.setSize(600, 300);
			this.progressDlg.setVisible(true);
			CallbackObject callbackObj = new CallbackObject("" + this.hashCode());
			progressDlg.setCallbackObject(callbackObj);
			CallbackThread callbackThread = new CallbackThread(progressDlg, callbackObj);
			callbackThread.start();
		}

		@Override
		public void processFinished() {
		}

		@Override
		public void processStarted() {
		}

		@Override
		public void run() {
			try {
				progressDlg.startProcess();
				// The bar has a single unit for the one selected statement.
				progressDlg.setNoOfUnitsBar(1);
				progressDlg.incrementBar();
				progressDlg.setMessage(res.getString("msgPrepEmail") + "...");
				//write logs
				String logName = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).writeSendInvoicesLog(progressDlg.getCallbackObject(), null, null, 2);//statement
				// The statement is taken from the row selected when this line runs on the worker
				// thread.
				long id = ((DTOStatement) getSelectedObject()).getID();
				SendReports.setReportServerRMIport();
				// Cancellation is checked before each step, so cancelling stops the remaining
				// lookup, export and send steps.
				if (!progressDlg.isProcessCancelled()) {
					// Built from the ID before the lookup so the catch below still has an object
					// to report on if getStatementHeader throws.
					InvoiceHeader ih = new InvoiceHeader(id);//temporary..
					try {
						//recover the statement from db
						ih = (InvoiceHeader) ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getStatementHeader(id);
						if (!progressDlg.isProcessCancelled()) {
							exportReportOnServer(logName, ih);
						}
						if (!progressDlg.isProcessCancelled()) {
							// When the message agent is used for type 2, only the message details
							// are filled here; otherwise the statement is sent now and the
							// returned mail log is shown in the dialog.
							if (ProxyAppServer.getInstance().getMessageMgr(getDialogInfo()).useMessageAgent(2, -1)) {
								ProxyAppServer.getInstance().getMessageMgr(getDialogInfo())
										.fillMessageDetailsForStatement(ih, getDialogInfo().getDialogCode());
							} else {
								List<MailMessage> mailMessageLog = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).
										sendInvoice(progressDlg.getCallbackObject(), logName, ih.getID(), 2);
								progressDlg.append(mailMessageLog);
							}
						}
					} catch (Exception e) {
						// A failure for this statement is reported with its number, and the bar
						// still advances and the table is still reloaded.
						ExceptionHandler.handleWithDialog(e, res.getString("msgFailedEmail") + " " + ih.getInvoiceNumber());
					}
					progressDlg.incrementBar();
				}
				// Reloads the table after sending so the rows reflect the current server state.
				populate();

			} catch (Exception ex) {
				// An unexpected failure is logged, shown in the dialog, which is then disposed,
				// and finally reported with the send error message.
				logger.error("", ex);
				try {
					progressDlg.setMessage(ex.getMessage());
					progressDlg.dispose();
				} catch (Exception ex2) {
					ExceptionHandler.handleWithDialog(ex2, "");
				}
				ExceptionHandler.handleWithDialog(ex, res.getString("msgErrorSend"));
			} finally {
				try {
					// The process is ended in every case; a failure here is only logged.
					progressDlg.endProcess();
				} catch (Exception ex) {
					logger.error("", ex);
				}
			}
		}

		private void exportReportOnServer(String logName, InvoiceHeader ih) throws Exception, ServerArchipelException {
			// Built without preview, then tagged with the statement number, type 2, the debtor
			// number and the EMAILPDFPREFIX setting for the exported file.
			ReportEngineNew ren = prepareStatementReport(ih, false);
			ren.setInvoiceInfo(new ReportInvoiceInfo(ih.getInvoiceNumber(), 2,
					ih.getDebtor().getNumber(), ProxyAppServer.getInstance().getIntegerSettingValue("EMAILPDFPREFIX"), 0));
			try {
				// A connection failure is recorded through handleError and the export below is
				// still attempted.
				PrintingEngineManager.getInstance().connectReportServer();
			} catch (Exception ex) {
				String msg = res.getString("Statement") + " " + ih.getInvoiceNumber()
						+ " " + res.getString("msgCannotCon") + "!";
				handleError(logName, ex, msg);
			}
			try {
				PrintingEngineManager.getInstance().exportReportOnServer(ren,
						(ABSSettings.getWorkstationSettings() != null) ? ABSSettings.getWorkstationSettings().getDescription() : null, false);
			} catch (Exception ex) {
				String msg = res.getString("Statement") + " " + ih.getInvoiceNumber() + " " + res.getString("msgFailSent")
						+ " " + "Statement.rpt " + res.getString("msgCannotExp") + "!";
				handleError(logName, ex, msg);
			}
		}

		/**
		 * Shows the error, marks it on the progress dialog, appends it to the server send log
		 * named logName, and advances the bar.
		 */
		private void handleError(String logName, Exception ex, String msg) throws ServerArchipelException {
			ExceptionHandler.handle(ex, msg);
			progressDlg.setErrorMessage(msg);
			ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).
					writeSendInvoicesLog(progressDlg.getCallbackObject(), logName, msg, 2);
			progressDlg.incrementBar();
		}
	}
}
