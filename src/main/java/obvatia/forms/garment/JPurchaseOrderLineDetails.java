/*
 * Shows one purchase order line with its header data, its quantities and the table of its stock
 * receptions, and accepts ID-code scans that remove received items from that table. jbInit builds
 * every component through initialize and lays them out in a grid, and mapObjectToScreen then fills
 * the fields from the line and its header. While loading, it reads the current user's profile and
 * a status from the server, and these decide whether the table's undo button is enabled. A scan
 * goes to scanPerformed, which asks the scan manager for the unique item behind the scanned code
 * and the selected table row; on success it deletes the matching row through the table's delete
 * button. A Swing Timer then resets the scan field after the configured message time, and the
 * processing flag stops that reset while a scan is still being handled.
 */
package obvatia.forms.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.bl.delivery.Status;
import obvatia.bl.garment.PurchaseOrderHeader;
import obvatia.bl.garment.PurchaseOrderLine;
import obvatia.bl.scan.UniqueItem;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.IScanListener;
import obvatia.scan.JIDCodeLabel;
import obvatia.scan.ScanEvent;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSoundsProvider;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;
import obvatia.util.SoundPlayer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * Read-only detail form: mapScreenToObject, create, remove and store do nothing, so the only
 * server writes come from the received table and the scan manager.
 */
public class JPurchaseOrderLineDetails extends JABSPresentationObject implements ABSProcessListener, ActionListener, IScanListener
{
	private static final long serialVersionUID = 1L;
	/**
	 * Loaded first in initialize, because initializeDetails and initializeIDCodes read every label
	 * text from it.
	 */
	transient ABSResourceBundle res;
													    
	JLabel lblPurchaseOrder;
	JABSRedisplayField txtPurchaseOrder;
	JLabel lblSupplier;
	JABSRedisplayField txtSupplier;
	JLabel lblStockroom;
	JABSRedisplayField txtStockroom;
	JABSCheckBox cbInternalPO;
	JLabel lblStatus;
	JABSRedisplayField txtStatus;
	JLabel lblCustomer;
	JABSRedisplayField txtCustomer;

	JABSFaddingLabel titlePurchaseOrderLineDetails;
	JLabel lblPurchaseOrderLineDetails;
	JLabel lblProduct;
	JABSRedisplayField txtProduct;
	JLabel lblSize;
	JABSRedisplayField txtSize;
	JLabel lblGrade;
	JABSRedisplayField txtGrade;
	JLabel lblQuantities;
	JLabel lblQtyOrdered;
	JLabel lblQtyReceived;
	JLabel lblQtyCancelled;
	JLabel lblQtyDirectIssue;
	JLabel lblQtyOutstanding;
	JABSRedisplayField txtQtyOrdered;
	JABSRedisplayField txtQtyReceived;
	JABSRedisplayField txtQtyCancelled;
	JABSRedisplayField txtQtyDirectIssue;
	JABSRedisplayField txtQtyOutstanding;
	JLabel lblInstruction;
	JABSRedisplayField txtInstruction;
	JABSCheckBox cbUnique;
	PurchaseOrderReceiveInStockDetailsTable receivedTable;

	JABSFaddingLabel titlePrevScan;
	ArrayList allConfigurations; 		// all configurations after loading configurations
	ArrayList primaryConfigurations;    // array of primary id code configurations
	ArrayList secondaryConfigurations;  // array of secondary id code configurations
	/**
	 * Set again from the user profile on each load; if the server call fails it keeps the value
	 * from the previous line.
	 */
	boolean	  mayUndoStockReception;

	private JPanel scanPanel;
	protected JIDCodeFieldNew txtIDCode;

	/**
	 * True only while scanPerformed runs; actionPerformed checks it so the timer does not clear
	 * the field in the middle of a scan.
	 */
	private boolean processing;
	/**
	 * Delay comes from the SCANMESSAGETIME setting; actionPerformed stops it on its first tick, so
	 * each start gives one delayed reset.
	 */
	private Timer timer;
	/**
	 * Background of the scan panel before any scan recolours it, used to restore it on reset.
	 */
	private Color savIDColor;
	/**
	 * Result of the latest scan lookup; null when the lookup failed or found nothing.
	 */
	UniqueItem uniqueItem;	
	
	/**
	 * Line shown at present; set even when the loaded object is null.
	 */
	protected PurchaseOrderLine pol;

	public JPurchaseOrderLineDetails(DTODialogInfo dialogInfo)
	{
		super(dialogInfo);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po)
	{
		// Clears the selection and stops the reader before new data is shown; reading resumes only
		// when openComports is called.
		txtIDCode.select(0,0);
		closeComports();
		mapObjectToScreenDetails(po);
	}

	@Override
	protected void mapScreenToObject(PersistentObject po)
	{
	}
	
	private void mapObjectToScreenDetails(PersistentObject po)
	{
		// Assigned before the null check, so a null object clears pol but leaves the fields
		// showing the previous line.
		pol = (PurchaseOrderLine) po;

		if (po == null)
			return;

		PurchaseOrderHeader poh = pol.getPurchaseOrderHeader();
		if (poh == null)
			return;
		
		// Stays null if either server call fails, and a null value keeps the undo button disabled
		// below.
		Status statusInProgress = null;
		try {
			SysUserProfile currentUser = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericLoad(ProxyAppServer.getInstance().
		   			getCurrentSysUserID(), SysUserProfile.class);
			mayUndoStockReception = currentUser.isMayUndoStockReception();
			
			// Fetched with the fixed keys shown; only its ID is used, compared with the header's
			// status ID below.
			statusInProgress = (Status) ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getStatus("PO", "30");
		} catch (ServerArchipelException e) {
			ExceptionHandler.handleWithLogOnly(e, "Exception, cannot retrieve currentUser: " + e.getMessage());
		}

		txtPurchaseOrder.setText(poh.getPurchaseOrderNumber() + "");
		txtSupplier.setText(poh.getSupplier().getSupplierNumber() + "", poh.getSupplier().getName());
		txtStockroom.setText(poh.getStockRoom().getCode(), poh.getStockRoom().getName());
		// Falls back to an empty string when the status has no description in the current
		// language.
		txtStatus.setText(poh.getStatus().getDescription(ABSSettings.getCurrentLanguage()) != null ? poh.getStatus().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "");
		// A purchase order type of 1 ticks the box; it is shown only and cannot be edited.
		cbInternalPO.setSelected(poh.getPurchaseorderType() == 1);
		cbInternalPO.setEnabled(false);
		
		// The customer is optional; with no customer, txtCustomer keeps any text left from a line
		// shown earlier.
		if(poh.getCustomer() != null)
			txtCustomer.setText(poh.getCustomer().getNumber() + "", poh.getCustomer().getName());

		// When the current language has no description, only the code is shown; grade and size
		// below follow the same rule.
		if(pol.getProduct().getDescription(ABSSettings.getCurrentLanguage()) != null)
			txtProduct.setText(pol.getProduct().getCode(), pol.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription());
		else
			txtProduct.setText(pol.getProduct().getCode());

		if(pol.getQualityGrade().getDescription(ABSSettings.getCurrentLanguage()) != null)
			txtGrade.setText(pol.getQualityGrade().getCode(), pol.getQualityGrade().getDescription(ABSSettings.getCurrentLanguage()).getDescription());
		else
			txtGrade.setText(pol.getQualityGrade().getCode());

		if(pol.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()) != null)
			txtSize.setText(pol.getSizeDefinition().getCode(), pol.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()).getDescription());
		else
			txtSize.setText(pol.getSizeDefinition().getCode());

		txtQtyCancelled.setText(pol.getQuantityCancelled() + "");
		txtQtyDirectIssue.setText(pol.getQuantityOrderedDirrectIssue() + "");
		txtQtyOrdered.setText(pol.getQuantityOrdered() + "");
		// Direct-issue quantity is not subtracted; e.g. ordered 10, cancelled 2, received 9 gives
		// -1, which is shown as 0 below.
		int qtyOutstanding = pol.getQuantityOrdered() - pol.getQuantityCancelled() - pol.getQuantityReceived();
		txtQtyOutstanding.setText(qtyOutstanding >= 0 ? qtyOutstanding + "" : "0"); 
		txtQtyReceived.setText(pol.getQuantityReceived() + "");
		cbUnique.setSelected(pol.isUniqueitem());
		cbUnique.setEnabled(false);
		txtInstruction.setText(pol.getRemark());
		// Fills the reception table from the line before the undo state is checked, so the check
		// sees the new line's rows.
		receivedTable .populate(pol);
		if (receivedTable .isUndoOn())
			receivedTable.getBtnUndo().doClick();				// deactivate undo when a po-line is loaded
		// Undo is allowed only when the user may undo stock receptions, the status lookup
		// succeeded and the header has that same status ID.
		receivedTable.getBtnUndo().setEnabled(mayUndoStockReception && statusInProgress != null && (statusInProgress.getID() == poh.getStatus().getID()));

		// The scan field stays read-only after a load until openComports or a timer reset makes it
		// editable.
		txtIDCode.setEditable(false);
	} 
	
	@Override
	public void create() throws Exception
	{
	}

	@Override
	public PersistentObject load(long id) throws Exception
	{
		// Needs currentObject to be a PurchaseOrderLine; its header is copied onto the line
		// fetched from the server, so the returned line keeps the header shown now.
		PurchaseOrderHeader poh = ((PurchaseOrderLine)currentObject).getPurchaseOrderHeader();
		PurchaseOrderLine purchaseOrderLine = (PurchaseOrderLine) ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getPurchaseOrderLine(id);
		purchaseOrderLine.setPurchaseOrderHeader(poh);
		return purchaseOrderLine;
	}
	
	@Override
	public void remove() throws Exception
	{
	}

	@Override
	public void store() throws Exception
	{
	}

	protected void initialize()
	{
		res = ABSResourceBundle.getBundle("PurchaseOrderLineDetails_Res");

		// initializeDetails must run before initializeIDCodes, because the scan field's
		// setEditable override reads receivedTable.
		initializeDetails();
		initializeIDCodes();
	}

	private void initializeIDCodes()
	{
		JIDCodeLabel lblPrimaryID = new JIDCodeLabel();
		lblPrimaryID.setText(res.getString("IDCode"));
		// Scan field with setEditable overridden to touch the received table first; the table must
		// exist before any setEditable call.
		txtIDCode = new JIDCodeFieldNew(getDialogInfo())
		{
			@Override
			public void setEditable(boolean value)
			{
				JPurchaseOrderLineDetails.this.receivedTable .isUndoOn();
				super.setEditable(value);
			}
		};		
		txtIDCode.setPreferredSize(ABSScanSettings.IDCODE_DIMENSION);

		try
		{
			// Loads the unique-ID configurations of the current business unit; a failure is handed
			// to ExceptionHandler and the field is left without them.
			txtIDCode.setUniqueIdConfigurations(ProxyAppServer.getInstance().getConfigurationMgrHelper(getDialogInfo()).getAllUniqueIdConfigurations(ABSSettings.getCurrentBusinessUnit().getID(), 1));
		}
		catch (ServerArchipelException ex)
		{
			ExceptionHandler.handle(ex);
		}

		// Every scan read by the field is passed to scanPerformed.
		txtIDCode.setScanConsumer(this::scanPerformed);

		JPanel innerScanPanel = new JPanel();
		innerScanPanel.setOpaque(false);
		innerScanPanel.add(lblPrimaryID);
		innerScanPanel.add(txtIDCode);
		
    	scanPanel = new JPanel();    	
    	scanPanel.setLayout(new BorderLayout());
    	scanPanel.add(innerScanPanel, BorderLayout.WEST);
    	// Taken before any scan colours the panel, so it holds the panel's default background.
    	savIDColor = scanPanel.getBackground();
    	int scanMessageTime = ProxyAppServer.getInstance().getIntegerSettingValue("SCANMESSAGETIME");
 		// This form is the timer's ActionListener; Swing Timer delays are in milliseconds.
 		timer = new Timer(scanMessageTime, this);
	}

	/**
	 * Creates every header, line and quantity component and the reception table; each call
	 * replaces them with new instances.
	 */
	private void initializeDetails()
	{
		lblPurchaseOrder = new JLabel();
		lblPurchaseOrder.setText(res.getString("lblPurchase_Order"));
		txtPurchaseOrder = new JABSRedisplayField();
		txtPurchaseOrder.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);

		lblSupplier = new JLabel();
		lblSupplier.setText(res.getString("lblSupplier"));
		txtSupplier = new JABSRedisplayField();
		txtSupplier.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);

		lblStockroom = new JLabel();
		lblStockroom.setText(res.getString("lblStockroom"));
		txtStockroom = new JABSRedisplayField();
		txtStockroom.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);

		lblStatus = new JLabel();
		lblStatus.setText(res.getString("lblStatus"));
		txtStatus = new JABSRedisplayField();
		txtStatus.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);

		lblCustomer = new JLabel();
		lblCustomer.setText(res.getString("lblCustomer"));
		txtCustomer = new JABSRedisplayField();
		txtCustomer.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);

		cbInternalPO = new JABSCheckBox();
		cbInternalPO.setText(res.getString("cbInternalPO"));
		
		titlePurchaseOrderLineDetails = new JABSFaddingLabel();
		titlePurchaseOrderLineDetails.setText(res.getString("lblPurchaseOrderLineDetails"));
		cbUnique = new JABSCheckBox();
		cbUnique.setText(res.getString("cbUnique"));
		lblProduct = new JLabel();
		lblProduct.setText(res.getString("lblProductModel"));
		txtProduct = new JABSRedisplayField();
		txtProduct.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);

		lblSize = new JLabel();
		lblSize.setText(res.getString("lblSizeCode"));
		txtSize = new JABSRedisplayField();
		txtSize.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);

		lblGrade = new JLabel();
		lblGrade.setText(res.getString("lblGrade"));
		txtGrade = new JABSRedisplayField();
		txtGrade.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);

		lblQuantities = new JLabel();
		lblQuantities.setText(res.getString("lblQuantities"));
		lblQtyOrdered = new JLabel();
		lblQtyOrdered.setText(res.getString("lblQtyOrdered"));
		txtQtyOrdered = new JABSRedisplayField();
		txtQtyOrdered.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);

		lblQtyReceived = new JLabel();
		lblQtyReceived.setText(res.getString("lblQtyReceived"));
		txtQtyReceived = new JABSRedisplayField();
		txtQtyReceived.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);

		lblQtyCancelled = new JLabel();
		lblQtyCancelled.setText(res.getString("lblQtyCancelled"));
		txtQtyCancelled = new JABSRedisplayField();
		txtQtyCancelled.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);

		lblQtyDirectIssue = new JLabel();
		lblQtyDirectIssue.setText(res.getString("lblQtyDirectIssue"));
		txtQtyDirectIssue = new JABSRedisplayField();
		txtQtyDirectIssue.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);

		lblQtyOutstanding = new JLabel();
		lblQtyOutstanding.setText(res.getString("lblQtyOutstanding"));
		txtQtyOutstanding = new JABSRedisplayField();
		txtQtyOutstanding .setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);

		lblInstruction = new JLabel();
		lblInstruction.setText(res.getString("lblInstructions"));
		txtInstruction = new JABSRedisplayField();
		txtInstruction.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);

		receivedTable = new PurchaseOrderReceiveInStockDetailsTable(getDialogInfo(), this);
		// Fixed preferred size of 780 by 300 pixels for the reception table.
		receivedTable.setPreferredSize(new Dimension(780,300));
		titlePrevScan = new JABSFaddingLabel();
		// Sets the same title text again; titlePrevScan gets no text here.
		titlePurchaseOrderLineDetails.setText(res.getString("lblPurchaseOrderLineDetails"));
	}

	@Override
	protected void jbInit()
	{
		// initialize runs initializeDetails once, and the third call here replaces those
		// components, so the ones laid out below come from this last call.
		initialize();
		jbInitIDCodes();
		initializeDetails();

		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		// idx is the grid row; label and field pairs take columns 1 to 4, and titles and the table
		// span 5 columns.
		int idx = 1;
		panel.addComponent(lblPurchaseOrder,idx,1);
		panel.addComponent(txtPurchaseOrder,idx,2);
		panel.addComponent(cbInternalPO,idx,4);		
		idx++;
		panel.addComponent(lblSupplier,idx,1);
		panel.addComponent(txtSupplier,idx,2);
		panel.addComponent(lblStatus,idx,3);
		panel.addComponent(txtStatus ,idx,4);
		idx++;
		panel.addComponent(lblStockroom, idx, 1);
		panel.addComponent(txtStockroom, idx, 2);
		panel.addComponent(lblCustomer, idx, 3);
		panel.addComponent(txtCustomer, idx, 4);

		idx++;
		panel.addFilledComponent(titlePurchaseOrderLineDetails, idx, 1,5,1,GridBagConstraints.HORIZONTAL);
		idx++;
		panel.addComponent(lblProduct, idx, 1);
		panel.addComponent(txtProduct, idx, 2);
		panel.addComponent(cbUnique,idx,4);
		idx++;
		panel.addComponent(lblSize, idx, 1);
		panel.addComponent(txtSize, idx, 2);
		idx++;
		panel.addComponent(lblGrade, idx, 1);
		panel.addComponent(txtGrade, idx, 2);
		idx++;
		panel.addComponent(lblQuantities, idx, 1);
		// Nested grid keeps each quantity label above its field: labels in row 1, values in row 2,
		// columns 1 to 5.
		ABSGridBagPanel qtyPanel = new ABSGridBagPanel(getDialogInfo());
		qtyPanel.addComponent(lblQtyOrdered,1,1);
		qtyPanel.addComponent(lblQtyReceived, 1, 2);
		qtyPanel.addComponent(lblQtyCancelled, 1, 3);
		qtyPanel.addComponent(lblQtyDirectIssue, 1, 4);
		qtyPanel.addComponent(lblQtyOutstanding, 1, 5);
		qtyPanel.addComponent(txtQtyOrdered, 2, 1);
		qtyPanel.addComponent(txtQtyReceived, 2, 2);
		qtyPanel.addComponent(txtQtyCancelled, 2, 3);
		qtyPanel.addComponent(txtQtyDirectIssue, 2, 4);
		qtyPanel.addComponent(txtQtyOutstanding, 2, 5);
		panel.addAnchoredComponent(qtyPanel, idx, 2, 4, 1, GridBagConstraints.WEST);
	  	idx++;
		panel.addComponent(lblInstruction, idx, 1);
		panel.addFilledComponent(txtInstruction, idx, 2,4,1,GridBagConstraints.HORIZONTAL);
		idx++;
		panel.addFilledComponent(receivedTable, idx, 1,5,1,GridBagConstraints.HORIZONTAL);
		idx++;
				
        panel.addFilledComponent(titlePrevScan, idx, 1,5,1,GridBagConstraints.HORIZONTAL);
        idx++;
		
		// scanPanel was built in initializeIDCodes during initialize and is not rebuilt by the
		// later initializeDetails call.
		panel.addFilledComponent(scanPanel, idx, 1,5,1,GridBagConstraints.HORIZONTAL);

		add(panel);
	}	
	
	protected void jbInitIDCodes()
	{
	}
	
	@Override
	public void setEnabled(boolean enable)
	{
		super.setEnabled(enable);
	}
	
	@Override
	public void processFinished()
	{
	}

	@Override
	public void processStarted()
	{
	}

	/**
	 * Queries configurations for package type 5 in the current business unit, passing the numeric
	 * arguments 1 and 9 as given; on failure it shows a dialog and returns an empty list.
	 */
	public List<UniqueIdConfiguration> getUniqueIdConfigurations ()
	{
		SelectionCriteria sc = new SelectionCriteria ();
		sc.addCondition ("packageType", 1, Integer.valueOf(5), 9);
		sc.addCondition ("businessUnit", 1, Long.valueOf(ABSSettings.getCurrentBusinessUnit ().getID ()), 9);

		try
		{
			return ProxyAppServer.getInstance ().getConfigurationMgr (getDialogInfo()).getAllUniqueIdConfigurations (sc);
		}
		catch (ServerArchipelException e)
		{
			ExceptionHandler.handleWithDialog(e, res.getString("msgFailed_to_retrieve"));
		}

		return Collections.emptyList();
	}

	@Override
	public synchronized void actionPerformed(ActionEvent e)
	{
		// Reacts only to timer ticks; the stop makes each start act once, and the reset is skipped
		// while a scan is still being processed.
		if (e.getSource() == timer)
		{
			if (timer.isRunning())
				timer.stop();
			if (!processing)
			{
				scanPanel.setBackground(savIDColor);
				txtIDCode.setText("");
				txtIDCode.setEditable(true);
				txtIDCode.requestFocus();
			    ABSSettings.sendEventSignalLightScanALLOff();				
			}
		}
	}

	/**
	 * Like the timer reset, but it also re-enables the field, because closeComports may have
	 * disabled it.
	 */
	private void clearIDCode()
	{
		scanPanel.setBackground(savIDColor);
		txtIDCode.setText("");
		txtIDCode.requestFocus();
		ABSSettings.sendEventSignalLightScanALLOff();
		txtIDCode.setEnabled(true);
		txtIDCode.setEditable(true);
	}

	@Override
	public synchronized void scanPerformed(ScanEvent se)
	{
		boolean scanOk = false;
		try
		{
			boolean messageGiven = false;
			processing = true;
		    // Blocks more typed input until the scan is finished and the field is reset.
		    txtIDCode.setEditable(false);
			scanOk = se.isScanOk();
			uniqueItem = null;
	 		try
			{
	 			// The selected view row is converted to the model row before its ID is read, so
	 			// sorting the table does not change which reception is used.
	 			long rowID =  receivedTable.getTableModel().getRowID(receivedTable.getTable().convertViewRowToModelRow(receivedTable.getTable().getSelectedRow()));
				// Looks up the item by the scanned text, the purchase order number text and the
				// row ID.
				uniqueItem = ProxyAppServer.getInstance().getScanMgr(this.getDialogInfo())
						.getUniqueItemForUndoStockReception(txtIDCode.getText(), txtPurchaseOrder.getText(), rowID);
			}
	 		catch (ServerArchipelException ex)
	 		{
	 			// On a server failure it gives error feedback and shows one dialog, using the
	 			// scan's own message when it has one and the exception message otherwise;
	 			// messageGiven stops a second dialog below.
	 			errorScan();
	 			messageGiven = true;
	 			JOptionPane.showMessageDialog(this, se.getErrorMessage() != null ? se.getErrorMessage() : ex.getMessage(),
	 				 								  res.getString("msgScanNotAccepted"), JOptionPane.ERROR_MESSAGE);
	 			uniqueItem = null;
	 		}
	 		
	 		if (uniqueItem == null)					// to be sure...
	 			scanOk = false;
	
			// On success only the first model row whose column 2 equals the scanned code is
			// selected and deleted through the delete button; if no row matches, nothing is
			// removed but the scan still counts as good.
			if (scanOk)
			{
				// now remove the line with the scanned id code from receivedTable
				int nrRows = receivedTable.getTableModel().getRowCount();
				for (int i = 0; i < nrRows; i++)
				{
					String primaryID = (String) receivedTable.getTableModel().getValueAt(i, 2);
					if (primaryID != null && primaryID.equals(txtIDCode.getText()))
					{
						int row = receivedTable.getTable().convertModelRowToViewRow(i);
						receivedTable.getTable().setRowSelectionInterval(row, row);
						receivedTable.getBtnDelete().doClick();
						break;
					}
				}
								
				okScan();
			}
			else
			{
				errorScan();
				// A second dialog appears only when the scan itself failed and no message was
				// shown; a lookup that returns null without an exception gives only the error
				// sound and colour.
				if (!se.isScanOk() && !messageGiven)
					JOptionPane.showMessageDialog(this, se.getErrorMessage(), res.getString("titleError"), JOptionPane.ERROR_MESSAGE);
			}
			// Starting the timer delays the reset, so the green or red feedback stays visible for
			// the configured time.
			if (timer != null)
				timer.start();
		}
		catch (HeadlessException ex)
		{
			// A HeadlessException from the dialogs is only logged.
			ExceptionHandler.handleWithLogOnly(ex, "");
		}
		finally
		{
			// If the timer did not get started, for example because an exception was thrown first,
			// the field is reset at once instead of waiting.
			processing = false;
			if (timer != null && !timer.isRunning())
			{
				clearIDCode();
			}
		}
	}
	
	/**
	 * Error sound plus error colour on the scan panel; the colour stays until the next reset.
	 */
	private void errorScan()
	{
		SoundPlayer.playSound(ABSSoundsProvider.getInstance().getErrorScanningSound());			
		scanPanel.setBackground(ABSScanSettings.COLOR_ERROR);
	}
	
	private void okScan()
	{
		SoundPlayer.playSound(ABSSoundsProvider.getInstance().getGoodScanningSound());			
		scanPanel.setBackground(ABSScanSettings.COLOR_OK);
	}

	public void setIdCodeEnabled(boolean enable)
	{
		// When the parent form's mode is 2, the field is left unchanged.
		if (getParentDataEntryForm() != null)
	    	if (getParentDataEntryForm().getMode() == 2)
	    		return;

		if (txtIDCode != null)
		{
			txtIDCode.setEnabled(enable);
		}
	}

	public void openComports()
	{
		// Same mode-2 guard as setIdCodeEnabled; otherwise reading starts and the field is enabled
		// and cleared for the next scan.
		if (getParentDataEntryForm() != null)
			if (getParentDataEntryForm().getMode() == 2)
			return;

		if (txtIDCode != null)
		{
			txtIDCode.startReading();
			txtIDCode.setEnabled(true);
			clearIDCode();
		}
	}

	/**
	 * Closes the port for each type.
	 */
	public void closeComports()
	{
		// Has no null check, so initialize must have run before it; mapObjectToScreen and
		// actionDestroy both call it.
		txtIDCode.stopReading();
		txtIDCode.shutdown();
		txtIDCode.setEnabled(false);
		txtIDCode.setEditable(false);
	}

	@Override
	public void actionDestroy()
	{
		// The parent's teardown runs first, then the scan reader is stopped and shut down.
		super.actionDestroy();
		closeComports();
	}

	/**
	 * Gives other classes direct access to the scan field, including its reading state.
	 */
	public JIDCodeFieldNew getTxtIDCode()
	{
		return txtIDCode;
	}
}
