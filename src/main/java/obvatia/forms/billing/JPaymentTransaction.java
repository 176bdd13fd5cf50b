/*
 * Shows one payment transaction fetched from the billing manager in a read-only Swing form, where
 * the customer search field is the only input. jbInit calls initialize to build the labels and
 * redisplay fields, then lays them out in a main grid above a tabbed pane that holds a detail
 * table and a history panel. mapObjectToScreen fills every field from a loaded transaction, and
 * store writes the chosen customer onto the current object before sending it back through the
 * proxy. The static bundle res is set by initialize and also read by the static
 * getPaymentTypeDesc, so that method needs a form to have been initialized first.
 */
package obvatia.forms.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.PaymentTransaction;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerLink;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.models.billing.PaymentTransactionsTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSimpleDateFormat;
import obvatia.util.ABSStringUtils;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class JPaymentTransaction extends JABSPresentationObject {

	/**
	 * Static, so every instance shares it, and each call to initialize replaces it;
	 * getPaymentTypeDesc fails with a null bundle if no form has been initialized yet.
	 */
	static private ABSResourceBundle res;
	protected ABSGridBagPanel panelMain;

	protected JTabbedPane tab;
	protected ABSGridBagPanel tabHistoryPanel;
	protected JPanel tabDetails, tabHistory;

	protected JLabel lblCustomer, lblAmount, lblPaymentDate, lblStatus,
			lblReference, lblMessage;
	protected JABSCustomerSearchField srfCustomer;
	protected JABSRedisplayField txtStatus, txtCurrency, txtPaymentDate,
			txtReference, txtMessage, txtAmount, txtBatch;

	protected JABSFaddingLabel lblDetails, lblHistory;
	protected JLabel lblPaymentType, lblOrigin, lblBatch, lblProcessed,
			lblProcessedBy, lblImportDate;
	protected JABSRedisplayField txtPaymentType, txtOrigin, txtProcessed,
			txtProcessedBy, txtImportDate;

	/**
	 * Built in jbInit with this form as its owner, and refreshed at the end of mapObjectToScreen
	 * after the other fields are set.
	 */
	PaymentTransactionDetailTable paymentTransactionDetailTable;
	/**
	 * The pattern uses "HH", a 24-hour clock, so 14:05 and 02:05 display
	 * differently.
	 */
	private SimpleDateFormat sdf = new ABSSimpleDateFormat(
			"dd-MM-yyyy HH:mm:ss");

	public JPaymentTransaction(DTODialogInfo dtoDialogInfo) {
		super(dtoDialogInfo);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see obvatia.swing.JABSPresentationObject#create()
	 */
	@Override
	public void create() throws Exception {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see obvatia.swing.JABSPresentationObject#load(long)
	 */
	@Override
	public PersistentObject load(long id) throws Exception {

		// Fetches the transaction by id through a billing manager obtained for this dialog's info.
		return ProxyAppServer.getInstance().getBillingMgr(
				this.getDialogInfo()).getPaymentTransaction(id);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see obvatia.swing.JABSPresentationObject#remove()
	 */
	@Override
	public void remove() throws Exception {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see obvatia.swing.JABSPresentationObject#store()
	 */
	@Override
	public void store() throws Exception {

		// The current object must be a PaymentTransaction, or this cast throws.
		PaymentTransaction pt = (PaymentTransaction) getCurrentObject();
		
		// Without a chosen customer the transaction is sent to the server unchanged.
		if (srfCustomer.getPersistentObject() != null) {
			// The link carries only the customer's ID, not the loaded customer object.
			CustomerLink cl = new CustomerLink(srfCustomer.getPersistentObject().getID());
			pt.setCustomerLink(cl);

			// An existing currency is kept; only a missing one is taken from the newly linked
			// customer.
			if (pt.getCurrency() == null) {
				pt.setCurrency(((Customer) srfCustomer.getPersistentObject())
						.getCurrency());
			}
			// a customer has been assigned now, so this transaction goes back to status 1
			if(pt.getStatus() == 2 && pt.getMessageNumber() == 1) {
				// Only status 2 together with message 1 is reset; for example, status 2 with
				// message 0 stays at 2.
				pt.setStatus(1);
			}
		}

		// Runs whether or not a customer was chosen, so saving always sends an update.
		ProxyAppServer
				.getInstance()
				.getBillingMgr(this.getDialogInfo())
				.updatePaymentTransaction(pt);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * obvatia.swing.JABSPresentationObject#mapScreenToObject(obvatia.bl.PersistentObject
	 * )
	 */
	@Override
	protected void mapScreenToObject(PersistentObject po) {
		// Screen values are not copied here; store reads the customer field directly instead.
		if (po == null) {
			return;
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * obvatia.swing.JABSPresentationObject#mapObjectToScreen(obvatia.bl.PersistentObject
	 * )
	 */
	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		if (po == null) {
			return;
		}
		PaymentTransaction pt = (PaymentTransaction) po;

		// A failed load is passed to ExceptionHandler and leaves the search field as it was.
		if (pt.getCustomerLink() != null) {
			try {
				srfCustomer.setPersistentObject(ProxyAppServer.getInstance()
						.getCustomerMgr(this.getDialogInfo())
						.genericLoad(pt.getCustomerLink().getID(),
								Customer.class));
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
		}
		// Editable only while no customer is linked and the status is not 3: status 2 with no link
		// enables it, while status 3 or any existing link disables it.
		srfCustomer.setEnabled(pt.getStatus() != 3
				&& pt.getCustomerLink() == null);

		// The numeric status is shown as the option text that the transactions table model uses
		// for the same number.
		txtStatus.setText(new PaymentTransactionsTableModel.RBPaymentTransactionStatus()
				.getOptionText(pt.getStatus()));
		txtAmount.setText(pt.getAmount() + "");
		txtCurrency.setText(pt.getCurrency() != null ? pt.getCurrency()
				.getCode() : "");
		// Formatted for the default locale; a missing payment date shows as an empty field.
		txtPaymentDate.setText(pt.getPaymentDate() != null ? ABSStringUtils
				.getABSDateFormatted(Locale.getDefault(), pt.getPaymentDate())
				+ "" : "");
		txtReference.setText(pt.getReference());
		txtMessage.setText(new PaymentTransactionsTableModel.RBPaymentTransactionMessage()
				.getOptionText(pt.getMessageNumber()));

		// Message 0 gets a green background; every other message number gets red.
		if (pt.getMessageNumber() == 0) {
			txtMessage.setBackground(ABSStyleProperties.NEW_GREEN_COLOR);
		} else {
			txtMessage.setBackground(ABSStyleProperties.NEW_RED_COLOR);
		}
		txtPaymentType.setText(JPaymentTransaction.getPaymentTypeDesc(pt));
		txtOrigin.setText(pt.getOrigin());
		txtBatch.setText(pt.getBatchNumber() + "");
		// Both timestamps use the 24-hour sdf pattern, and a null timestamp shows as empty text.
		txtProcessed
				.setText(pt.getProcessingTimestamp() != null ? sdf.format(pt
						.getProcessingTimestamp()) : "");
		// The user is shown by the name the proxy returns for the stored processing user ID.
		txtProcessedBy.setText(ProxyAppServer.getInstance().getSysUserName(
				pt.getProcessingUserID()));
		txtImportDate.setText(pt.getImportTimestamp() != null ? sdf.format(pt
				.getImportTimestamp()) : "");

		// Runs last, once every field on the main panel and history tab has been filled.
		this.paymentTransactionDetailTable.populate();
	}

	protected void initialize() {

		// Sets the shared static bundle used for every label here and by getPaymentTypeDesc.
		res = ABSResourceBundle.getBundle("PaymentTransactions_Res");

		panelMain = new ABSGridBagPanel(getDialogInfo());
		lblCustomer = new JLabel(res.getString("colCustomer"));

		srfCustomer = new JABSCustomerSearchField(getDialogInfo());
		srfCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		srfCustomer.setFilterForProcessedOrDefaultBU(true);
		srfCustomer
				.setFilterForExistsCustomerActivitiesDefinedinORDeliverBusinessUnit(true);
		// Marks the customer field as required, alongside the two lookup filters set just above.
		srfCustomer.setNotNull(true);

		lblAmount = new JLabel(res.getString("colAmount"));
		txtAmount = new JABSRedisplayField();
		txtAmount.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		txtCurrency = new JABSRedisplayField();
		txtCurrency.setPreferredSize(ABSGridBagPanel.TINY_FIELD);

		lblPaymentDate = new JLabel(res.getString("lblPaymentDate"));
		txtPaymentDate = new JABSRedisplayField();
		txtPaymentDate.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);

		lblStatus = new JLabel(res.getString("colStatus"));
		txtStatus = new JABSRedisplayField();
		txtStatus.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);

		lblReference = new JLabel(res.getString("colReference"));
		txtReference = new JABSRedisplayField();
		txtReference.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

		lblMessage = new JLabel(res.getString("colMessage"));
		txtMessage = new JABSRedisplayField();
		txtMessage.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);

		lblPaymentType = new JLabel(res.getString("lblPaymentType"));
		txtPaymentType = new JABSRedisplayField();
		txtPaymentType.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);

		lblOrigin = new JLabel(res.getString("lblOrigin"));
		txtOrigin = new JABSRedisplayField();
		txtOrigin.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);

		lblBatch = new JLabel(res.getString("lblBatch"));
		txtBatch = new JABSRedisplayField();
		txtBatch.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);

		lblProcessed = new JLabel(res.getString("lblProcessed"));
		txtProcessed = new JABSRedisplayField();
		txtProcessed.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);

		lblProcessedBy = new JLabel(res.getString("lblProcessedBy"));
		txtProcessedBy = new JABSRedisplayField();
		txtProcessedBy.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);

		lblImportDate = new JLabel(res.getString("lblImportDate"));
		txtImportDate = new JABSRedisplayField();
		txtImportDate.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);

		tab = new JTabbedPane();

		tabHistoryPanel = new ABSGridBagPanel(getDialogInfo());
		// Placed at NORTH so the history rows keep their natural height at the top of the tab.
		tabHistory = new JPanel(new BorderLayout());
		tabHistory.add(tabHistoryPanel, BorderLayout.NORTH);

		lblDetails = new JABSFaddingLabel();
		// Each heading joins two bundle strings with a space between them.
		lblDetails.setText(res.getString("lblPaymentTransactions") + " "
				+ res.getString("lblDetails"));
		lblHistory = new JABSFaddingLabel();
		lblHistory.setText(res.getString("lblPaymentTransactions") + " "
				+ res.getString("lblHistory"));

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see obvatia.swing.JABSPresentationObject#jbInit()
	 */
	@Override
	protected void jbInit() {

		// Must come first, because every component added below is created in initialize.
		initialize();

		// Row counter for the grid; columns alternate between a label and its field.
		byte line = 1;

		panelMain.addComponent(lblCustomer, line, 1);
		panelMain.addComponent(srfCustomer, line, 2);
		panelMain.addComponent(lblAmount, line, 3);
		// Amount and currency each take one cell, in columns 4 and 5.
		panelMain.addComponent(txtAmount, line, 4, 1, 1);
		panelMain.addComponent(txtCurrency, line, 5, 1, 1);

		line++;
		panelMain.addComponent(lblPaymentDate, line, 1);
		panelMain.addComponent(txtPaymentDate, line, 2);
		panelMain.addComponent(lblStatus, line, 3);
		// Status spans two columns so it lines up under both the amount and currency cells.
		panelMain.addComponent(txtStatus, line, 4, 2, 1);

		line++;
		panelMain.addComponent(lblReference, line, 1);
		panelMain.addComponent(txtReference, line, 2);
		panelMain.addComponent(lblMessage, line, 3);
		panelMain.addComponent(txtMessage, line, 4, 2, 1);

		// The details tab and its table are created here, not in initialize.
		tabDetails = new JPanel(new BorderLayout());

		paymentTransactionDetailTable = new PaymentTransactionDetailTable(this);
		tabDetails.add(paymentTransactionDetailTable, BorderLayout.NORTH);

		// The history panel counts its own rows, so the counter restarts at 1.
		line = 1;
		// The heading spans all four history columns and stretches horizontally.
		tabHistoryPanel.addFilledComponent(lblHistory, line, 1, 4, 1, GridBagConstraints.HORIZONTAL);
		line++;
		tabHistoryPanel.addComponent(lblPaymentType, line, 1);
		tabHistoryPanel.addComponent(txtPaymentType, line, 2);
		tabHistoryPanel.addComponent(lblImportDate, line, 3);
		tabHistoryPanel.addComponent(txtImportDate, line, 4);
		line++;
		tabHistoryPanel.addComponent(lblOrigin, line, 1);
		tabHistoryPanel.addComponent(txtOrigin, line, 2);
		tabHistoryPanel.addComponent(lblProcessed, line, 3);
		tabHistoryPanel.addComponent(txtProcessed, line, 4);
		line++;
		tabHistoryPanel.addComponent(lblBatch, line, 1);
		tabHistoryPanel.addComponent(txtBatch, line, 2);
		tabHistoryPanel.addComponent(lblProcessedBy, line, 3);
		tabHistoryPanel.addComponent(txtProcessedBy, line, 4);

		tab.add(res.getString("lblDetails"), tabDetails);
		tab.add(res.getString("lblHistory"), tabHistory);

		// After the history rows the counter is 4, so the tabs go in row 4 of the main panel, just
		// below its three rows, spanning all five columns and filling both ways.
		panelMain.addFilledComponent(tab, line, 1, 5, 1, GridBagConstraints.BOTH);

		this.setLayout(new BorderLayout());
		// At NORTH, the main panel keeps its preferred height instead of stretching to fill this
		// form.
		this.add(panelMain, BorderLayout.NORTH);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see obvatia.swing.JABSPresentationObject#validateObject()
	 */
	@Override
	protected boolean validateObject() {
		// Accepts every object, so store is never blocked by validation here.
		return true;
	}

	public static String getPaymentTypeDesc(PaymentTransaction pt) {
		String string;
		// Codes 0 to 7 and 9 map to bundle keys; 8 and any other value give an empty string. Code
		// 3 reads a key ending in "n", unlike the other cases.
		switch (pt.getPaymenttype()) {
		case 0:
			string = res.getString("rbPaymentType0");
			break;
		case 1:
			string = res.getString("rbPaymentType1");
			break;
		case 2:
			string = res.getString("rbPaymentType2");
			break;
		case 3:
			string = res.getString("rbPaymentType3n");
			break;
		case 4:
			string = res.getString("rbPaymentType4");
			break;
		case 5:
			string = res.getString("rbPaymentType5");
			break;
		case 6:
			string = res.getString("rbPaymentType6");
			break;
		case 7:
			string = res.getString("rbPaymentType7");
			break;
		case 9:
			string = res.getString("rbPaymentType9");
			break;
		default:
			string = "";
			break;
		}
		return string;
	}

}
