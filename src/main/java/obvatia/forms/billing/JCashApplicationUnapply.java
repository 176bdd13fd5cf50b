/*
 * Shows a payment AR transaction as read-only date, reference and amount above a table of its
 * applications, and sends unapply requests for all or selected rows to the remote billing manager.
 * jbInit builds the widgets through initialize and lays them out. mapObjectToScreen fills the
 * fields and the table. Before each unapply, checkWriteOffTransactions fetches the write-offs tied
 * to the affected debit transactions and asks the user, one modal ChooseWriteOffTransactionForm at
 * a time, for a neutralizing transaction type per write-off. The shared hasUserCancelledWriteOff
 * flag tells the unapply actions to skip the remote call when the user cancels.
 */
package obvatia.forms.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.ARTransaction;
import obvatia.bl.billing.ARTransactionType;
import obvatia.bl.customer.Currency;
import obvatia.forms.ABSSelectionDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * This class is a GUI to unapply payment(s).
 *
 */
public class JCashApplicationUnapply extends JABSPresentationObject 
                     implements ABSProcessListener {

	JABSFaddingLabel lblTitle;
	JLabel lblDate;
	JABSDateField txtDfDate;
	JLabel lblReference;
	JTextField txtReference;
	JLabel lblAmount;
	JABSRealTextField txtAmount;
	UnapplyPaymentTable unapplyPaymentTable;
	private transient ABSResourceBundle res;
	JABSButton btnUnapplyAll;
	JABSButton btnUnapplySelected;
	JABSButton btnCancel;
	/**
	 * Holds the last write-off dialog so it can be disposed before the next one is built.
	 */
	private ChooseWriteOffTransactionForm dlgChooseWriteOffTrans;
	/**
	 * Set by checkWriteOffTransactions when a write-off dialog is cancelled; each unapply action
	 * resets it first and reads it after collecting choices.
	 */
	private boolean hasUserCancelledWriteOff = false;
	
	/**
	 * Constructor
	 * @param dialogInfo
	 */
    public JCashApplicationUnapply(DTODialogInfo dialogInfo)
	{
		super(dialogInfo);
		// Starts with an ARTransaction of ID -1 so getCurrentObject() is non-null before a real
		// transaction is mapped.
		setCurrentObject(new ARTransaction(-1L));
	}

    /**
     * Loads all the GUIs in the presentation object.
     * 
     */
    protected void initialize()
	{
		res = ABSResourceBundle.getBundle("CashApplicationUnapply_Res");

		lblTitle = new JABSFaddingLabel();
		lblTitle.setText(res.getString("lblTitle"));

		lblDate = new JLabel();
		lblDate.setText(res.getString("lblDate"));

		txtDfDate = new JABSDateField();
		lblDate.setLabelFor(txtDfDate);
		txtDfDate.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);

		lblReference = new JLabel();
		lblReference.setText(res.getString("lblReference"));

		txtReference = new JTextField();
		lblReference.setLabelFor(txtReference);
		txtReference.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);

		lblAmount = new JLabel();
		lblAmount.setText(res.getString("lblAmount"));

        int plantDecimals = ABSSettings.getCurrentBusinessUnit().getPlant().getCountry().getDefaultCurrency().getInvoiceAmountDecimals();

        // The field size grows with the plant's default currency decimals, e.g. 2 decimals gives
        // 10 + 2 = 12.
        txtAmount = new JABSRealTextField(10 + plantDecimals);

		lblAmount.setLabelFor(txtAmount);
		txtAmount.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

		btnUnapplyAll = new JABSButton();
		btnUnapplyAll.setText(res.getString("UnapplyAll"));
		btnUnapplyAll.setPreferredSize(new Dimension(215,45));
		btnUnapplyAll.addActionListener(e -> {
			action_UnapplyAll();
			// The table is repopulated after every unapply attempt, including cancelled or failed
			// ones, so it reflects the server state.
			unapplyPaymentTable.populate();
		});

		btnUnapplySelected = new JABSButton();
		btnUnapplySelected.setText(res.getString("UnapplySelected"));
		btnUnapplySelected.setPreferredSize(new Dimension(215,45));
		btnUnapplySelected.addActionListener(e -> {
			action_UnapplySelected();
			unapplyPaymentTable.populate();
		});

		btnCancel = new JABSButton();
		btnCancel.setText(res.getString("btnCancel"));
		btnCancel.setPreferredSize(new Dimension(215,45));
		btnCancel.addActionListener(e -> actionCancel());

		unapplyPaymentTable = new UnapplyPaymentTable(getDialogInfo(), this);
		unapplyPaymentTable.setPreferredSize(new Dimension(500, 300));
	}
	
    /**
     * Enables the unapply-selected button only when rows are selected
     * and none of them is a write-off transaction.
     * 
     */
    public void actionSelectionChanged()
    {
    	// Called as the table's selection changes; it can only narrow the enabling set by
    	// mapObjectToScreen.
    	int noOfSelectedRows = unapplyPaymentTable.getTable().getSelectedRowCount();
        if( noOfSelectedRows > 0 )
        {
        	int[] selectedRows = unapplyPaymentTable.getTable().getSelectedRows();
        	boolean isWriteOffIncluded = false;
        	for (int i=0; i<selectedRows.length; i++){
        		// View rows are converted to model rows so sorting or filtering of the table does
        		// not pick the wrong transaction.
        		ARTransaction at = (ARTransaction)unapplyPaymentTable.getTableModel().getObjectAt(unapplyPaymentTable.getTable().convertViewRowToModelRow(selectedRows[i]));
        		// A row whose original transaction ID differs from its own ID is treated as a
        		// write-off, and any such row disables unapply-selected for the whole selection.
        		if (at.getOriginalArtransaction()!=at.getID()){
        			isWriteOffIncluded = true;
        			break;
        		}
        	}
        	btnUnapplySelected.setEnabled(!isWriteOffIncluded);
        }else{
        	btnUnapplySelected.setEnabled(false);
        }
    }

	@Override
	protected void jbInit()
	{
		// Widgets must exist before the layout below adds them, so initialize runs first.
		initialize();
		
		obvatia.swing.ABSGridBagPanel gridBagPanel = new obvatia.swing.ABSGridBagPanel(getDialogInfo());

		int idx = 1;
		gridBagPanel.addComponent(lblDate, idx, 1);
		gridBagPanel.addComponent(txtDfDate, idx, 2, 2, 1);
		gridBagPanel.addComponent(lblAmount, idx, 20, 1, 1);
		// The post-increment puts the amount on row 1 and moves the reference fields to row 2.
		gridBagPanel.addComponent(txtAmount, idx++, 21, 2, 1);

		gridBagPanel.addComponent(lblReference, idx, 1, 1, 1);
		gridBagPanel.addComponent(txtReference, idx, 2, 4, 1);

		JPanel panel = new JPanel(new java.awt.BorderLayout());

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new java.awt.FlowLayout());
		buttonPanel.add(btnUnapplyAll);
		buttonPanel.add(btnUnapplySelected);
		buttonPanel.add(btnCancel);
		
		obvatia.swing.ABSGridBagPanel gridTotal = new ABSGridBagPanel(getDialogInfo());
		gridTotal.addFilledComponent(lblTitle,    1, 1, 7, 1, GridBagConstraints.HORIZONTAL);
		gridTotal.addComponent(gridBagPanel,  2, 1);
		
	    this.setLayout(new java.awt.BorderLayout());

		JPanel panel2 = new JPanel(new java.awt.BorderLayout());
		panel2.add(gridTotal, BorderLayout.CENTER);
	    
	
		panel.add(panel2, BorderLayout.NORTH);
		panel.add(unapplyPaymentTable, BorderLayout.CENTER);
		
		add(panel, java.awt.BorderLayout.CENTER);
		add(buttonPanel, java.awt.BorderLayout.SOUTH);
	
	}

	/**
	 * Translates PersistenObject to GUI.
	 * 
	 * @param po
	 */
	@Override
	protected void mapObjectToScreen(PersistentObject po)
	{
		if(getParentDataEntryForm()!=null)
			((JDataEntryDialog)getParentDataEntryForm()).setTextLabel(res.getString("titleCashApplicationUnapply"));
		
		ARTransaction arTrans = (ARTransaction) po;

		txtDfDate.setDate(arTrans.getArtransactionDate());
		txtReference.setText(arTrans.getRemitIdentification());
		
		
		// Stays 0 when there is no bill-to customer with a positive ID or when the currency lookup
		// fails, so the amount is then shown with no fraction digits.
		int decimals = 0;
		try
		{
			if( arTrans.getBillToCustomerLinK() != null && arTrans.getBillToCustomerLinK().getID() > 0 )
			{
				Currency currency = ProxyAppServer
						.getInstance().getCustomerMgr(getDialogInfo())
						.getCustomerCurrency(
								arTrans.getBillToCustomerLinK().getID());
				decimals = currency.getInvoiceAmountDecimals();
			}
		}
		catch (Exception ex)
		{
			ExceptionHandler.handle(ex);
		}
		txtAmount.setFractionDigits(decimals);
        // The amount is rounded to the customer's currency decimals before display, e.g. with 2
        // decimals 123.456 shows with two digits, and with 0 as a whole number.
        txtAmount.setValue(obvatia.util.ABSNumberUtils.round(arTrans.getAmount(), decimals));

		txtReference.setEditable(false);
		txtAmount.setEditable(false);
		// All three fields are display-only; the white background keeps them looking readable
		// rather than disabled.
		txtDfDate.setEnabled(false);

		txtReference.setBackground(Color.white);
		txtAmount.setBackground(Color.white);
		txtDfDate.setBackground(Color.white);
		
		unapplyPaymentTable.populate();
		
		// Unapply-selected starts enabled only when the table has rows; actionSelectionChanged
		// refines this per selection.
		btnUnapplySelected.setEnabled(unapplyPaymentTable.getTableModel().getDataArray() != null && !unapplyPaymentTable.getTableModel().getDataArray().isEmpty());
	}

	/**
	 * Translate GUI to PersistenObject
	 * 
	 * @param po
	 */
	@Override
	protected void mapScreenToObject(PersistentObject po)
	{

	}

	public PersistentObject load(long id) throws Exception
	{
		// Loads the payment by ID through the billing manager's generic loader.
		return ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericLoad(id, ARTransaction.class);
	}

	/**
	 * Calls remote side BillingMgr.unapplyPayment()
	 * 
	 */
	public void action_UnapplyAll()
	{
		hasUserCancelledWriteOff = false;

		// true with -1 asks the server for write-offs across the whole payment rather than for one
		// debit transaction.
		Map debitTransWithNeutralizingWriteOffs = checkWriteOffTransactions(true, -1l); 
		
        // If the user cancelled any write-off dialog the payment is left untouched and no remote
        // call is made.
        if( !hasUserCancelledWriteOff )
        {
        	try
        	{
        		ProxyAppServer.getInstance().getBillingMgr(getDialogInfo())
        				.unapplyPayment(getCurrentObject().getID(),
        						debitTransWithNeutralizingWriteOffs);
        	}
        	catch (Exception e)
        	{
        		ExceptionHandler.handle(e);
        	}
        }
	}

	
	/**
	 * Asks the user for a neutralizing transaction type for each write-off
	 * transaction and returns them grouped by debit transaction id.
	 */
	private Map checkWriteOffTransactions(boolean isPayment, long debitARTransactionID) {
		
		// Server result: debit transaction ID mapped to the write-off transactions that must be
		// neutralized when it is unapplied.
		Map<Long, List<ARTransaction>> debitTransWithWriteOffs = null;
		// Returned value: debit transaction ID mapped to a map of write-off transaction to chosen
		// neutralizing type; null when the server returns nothing or the fetch fails.
		Map debitTransWithNeutralizingWriteOffs = null;
		try
		{
			debitTransWithWriteOffs = ProxyAppServer
					.getInstance().getBillingMgr(getDialogInfo())
					.getWriteOffTransForUnappyPayment(getCurrentObject().getID(), isPayment, debitARTransactionID);

			// Caches choices across debit transactions so a write-off appearing under several
			// debits is asked about only once per call; lookups rely on ARTransaction equality.
			Map alreadyFoundWriteOffs = new HashMap(); // Map containing artran having correction arTran as key and having the neutralizingARTrans as a value
			Map arOfWriteOffPairs = null;
			
			if (debitTransWithWriteOffs!=null && !debitTransWithWriteOffs.isEmpty()){
				debitTransWithNeutralizingWriteOffs = new HashMap();
				Iterator<Long> ithm = debitTransWithWriteOffs.keySet().iterator(); // debit artrans
				while (ithm.hasNext()) { // debit artrans
					Long arTrans_ID = ithm.next();
					List<ARTransaction> ar = debitTransWithWriteOffs.get(arTrans_ID); 
					if (ar!=null && !ar.isEmpty()){
						// A fresh pair map per debit transaction, filled from the user's choices
						// or the cache.
						arOfWriteOffPairs = new HashMap();
						Iterator<ARTransaction> it = ar.iterator(); // List correction arTrans
						while (it.hasNext()) {
							ARTransaction writeOffTrans = it.next();
							if (!alreadyFoundWriteOffs.containsKey(writeOffTrans)){
								ARTransactionType neutralizingARTrans = null;
								try
								{
									// Only one write-off dialog is kept alive; the previous one is
									// released first.
									if (dlgChooseWriteOffTrans != null)	dlgChooseWriteOffTrans.dispose();
									
									// The dialog is modal and made visible in its constructor, so
									// this line blocks until the user confirms or cancels.
									dlgChooseWriteOffTrans = new ChooseWriteOffTransactionForm(getDialogInfo(),getParentFrame(), writeOffTrans);
									if (dlgChooseWriteOffTrans.hasUserCancelled()) {
										hasUserCancelledWriteOff = dlgChooseWriteOffTrans.hasUserCancelled();
										// Stops asking about this debit transaction's remaining
										// write-offs; the partial pair map is still stored below.
										break;
									}
									neutralizingARTrans = dlgChooseWriteOffTrans.getSelectedArtrans();
								} catch (Exception e)
								{
									ExceptionHandler.handle(e);
								}
								// A write-off whose dialog threw or returned no type is left out
								// of both maps and will be asked again if it appears under a later
								// debit.
								if (neutralizingARTrans!=null){
									alreadyFoundWriteOffs.put(writeOffTrans, neutralizingARTrans); // To remember that used for the next corrArTrans
									arOfWriteOffPairs.put(writeOffTrans, neutralizingARTrans); 
								}
							} else {
								arOfWriteOffPairs.put(writeOffTrans, alreadyFoundWriteOffs.get(writeOffTrans)); 
							}
						}
						debitTransWithNeutralizingWriteOffs.put(arTrans_ID, arOfWriteOffPairs);
					}
				}
			}
		}
		catch (Exception e)
		{
			ExceptionHandler.handle(e);
		}
		return debitTransWithNeutralizingWriteOffs;
	}

	/**
	 * Calls remote side BillingMgr.unapplySelectedPayment() for each selected row,
	 * or unapplies all when every row is selected.
	 * 
	 */
	public void action_UnapplySelected()
	{
		hasUserCancelledWriteOff = false;
		
    	// Selected view rows; they are converted to model rows before use.
    	int[] rows = unapplyPaymentTable.getTable().getSelectedRows();
        int n = rows.length;
        int nrRowsInTable = unapplyPaymentTable.getTableModel().getDataArray().size();
        
        // Selecting every row is handled as a full unapply of the payment rather than one request
        // per row.
        if (n == nrRowsInTable){
        	action_UnapplyAll();
        }else{

            Map debitTransWithNeutralizingWriteOffs = null;
	        for (int i=0; i<n; i++)
	        {
	            int row = rows[i];
	            // Guards against a -1 selection index and an empty table.
	            if(row >= 0 && unapplyPaymentTable.getTable().getRowCount()> 0)
	            {
		            ARTransaction at = (ARTransaction)unapplyPaymentTable.getTableModel().getObjectAt(unapplyPaymentTable.getTable().convertViewRowToModelRow(row));
		            // Write-off choices are gathered per row, limited to that row's debit
		            // transaction, so the user may see dialogs for each selected row in turn.
		            debitTransWithNeutralizingWriteOffs = checkWriteOffTransactions(false, at.getID());
		            
		            // The flag is reset only at the top of this method, so a cancel on one row
		            // also skips the remote call for every later selected row.
		            if( !hasUserCancelledWriteOff ){
				        	  try
				        	  {
				        		  // Sends the row's transaction ID, the payment ID, the chosen
				        		  // neutralizing types and the row's cash application ID.
				        		  ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).unapplySelectedPayment(at.getID(), getCurrentObject().getID(), debitTransWithNeutralizingWriteOffs, at.getCashApplicationID()); 
				        	  }
				        	  catch (Exception e)
				        	  {
				        		  ExceptionHandler.handle(e);
				        	  }
		            }
	            }
	        }
        }
	}
	
	/**
	 * Closes the currently open PresentationForm.
	 * 
	 */
	public void actionCancel() {
		// Closes the enclosing data entry form; assumes the form has a parent.
		getParentDataEntryForm().actionClose();
	}
	
	/**
	 * Modal dialog that shows one write-off transaction's type and lets the user pick a
	 * neutralizing transaction type from a combo box.
	 */
	private class ChooseWriteOffTransactionForm extends ABSSelectionDialog {

		private transient ABSResourceBundle res;
		private JABSRedisplayField txtWriteOffTrans;
		WriteoffComboBox cmbCorrectionArtrans;
		ARTransaction artrans;
		private ARTransactionType selectedArtans = null;
		private boolean isCancelled;

		public ChooseWriteOffTransactionForm(DTODialogInfo dialogInfo, Frame f, ARTransaction artrans){
			super(dialogInfo, f, false, false, "");
			setModal(true);
			this.artrans = artrans;
			
			// Loads the bundle only if initializeMainPanel has not already set it.
			if (res==null) res = ABSResourceBundle.getBundle("CashApplicationUnapply_Res"); 
	        setTitle(res.getString("lblWriteOffTransaction")); 
	        fillInformation();
	        // Cleared after the widgets are filled and before the dialog is shown, so only
	        // actionCancel during display can set it.
	        isCancelled = false;
	        pack();
	        validate();
	        setVisible(true);
	        
		}
		
		public void fillInformation() {
			txtWriteOffTrans.setText(String.valueOf(artrans.getARTransactionType().getDescription(ABSSettings.getCurrentLanguage())));
			// Refreshes the combo choices with a flag that is true when the write-off's
			// debit/credit code does not end in "C".
			cmbCorrectionArtrans.refresh(!artrans.getDebitCredit().endsWith("C"));
		}

		public void initializeMainPanel() throws Exception{
			res = ABSResourceBundle.getBundle("CashApplicationUnapply_Res");
		     
	        JLabel lblWriteOffTrans = new JLabel();
	        lblWriteOffTrans.setText(res.getString("lblWriteOffTransaction")); 
	        
	        txtWriteOffTrans = new JABSRedisplayField();
	        txtWriteOffTrans.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
	            
	        JLabel lblCorrectionArtrans = new JLabel();
	        lblCorrectionArtrans.setText(res.getString("lblCorrectionArtrans_Text"));
	        
	        cmbCorrectionArtrans = new WriteoffComboBox(getDialogInfo(), new WriteoffComboModel());
	        cmbCorrectionArtrans.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
	        
	        this.mainPanel = new ABSGridBagPanel(getDialogInfo());
	        mainPanel.addComponent(lblWriteOffTrans, 1, 1);
	        mainPanel.addComponent(txtWriteOffTrans, 1, 2, 2, 1);

	        mainPanel.addComponent(lblCorrectionArtrans, 2, 1);
	        mainPanel.addComponent(cmbCorrectionArtrans, 2, 2, 2, 1);

		}
		
	    public boolean actionOk()
	    {
	    	// With no type chosen an error is shown and false is returned, leaving selectedArtans
	    	// unchanged; otherwise the choice is stored and true returned.
	    	if (cmbCorrectionArtrans.getSelectedItem()==null){
				JOptionPane.showMessageDialog(this, 
		                res.getString("msgMustChooseArtrans"), 
		                res.getString("msgError"), 
		                JOptionPane.ERROR_MESSAGE);
				return false;
	    	}else{
	    		selectedArtans = (ARTransactionType)cmbCorrectionArtrans.getSelectedItem();
	    	}
	    	return true;
	    }

	    public ARTransactionType getSelectedArtrans(){
	    	// null until actionOk succeeds, which checkWriteOffTransactions treats as no choice.
	    	return selectedArtans;
	    }
	    
	    public void actionCancel(){
	    	super.actionCancel();
	    	// Marks the cancel after the base dialog's cancel handling so
	    	// checkWriteOffTransactions can read it once the modal dialog returns.
	    	isCancelled = true;
	    }
	    
	    public boolean hasUserCancelled(){
	    	return isCancelled;
	    }
		
	}

	/**
	 * ABSProcessListener callbacks; this screen takes no action when a process starts or finishes.
	 */
	public void processFinished() {
	}

	public void processStarted() {
	}
}
