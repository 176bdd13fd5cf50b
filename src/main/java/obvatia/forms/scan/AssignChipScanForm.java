/*
 * Swing scan panel that links an item identified by a barcode scan to a chip code scanned
 * afterwards. A barcode scan in the inherited idCodeField fills the item details and reloads the
 * chip-code configurations for the item's business unit; scanEnd then hands input over to
 * IDChipCode. A chip scan reaches actionChipCodeScanned, which asks the server whether the chip is
 * already in use, assigns it and switches back to barcode input. The flags waitingForAction,
 * scanOk and processingChipCode, plus timerChipCode, coordinate these steps. The constructor must
 * set mode before loading configurations, because determineCodeConfigurations filters on it.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.bl.scan.UniqueItemScanInfo;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.IScanListener;
import obvatia.scan.IScanRFIDListener;
import obvatia.scan.JGenericScanPanel;
import obvatia.scan.JIDCodeLabel;
import obvatia.scan.JScanButton;
import obvatia.scan.ScanEvent;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSoundsProvider;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;
import obvatia.util.SoundPlayer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.Timer;

public class AssignChipScanForm extends JGenericScanPanel {
	private ABSResourceBundle res = ABSResourceBundle.getBundle("AssignChipScanForm_Res");
	/**
	 * These two values select the reader in switchConfiguration and are also sent to the server as
	 * the configuration "type" condition.
	 */
	private static final int BARCODE_SCAN = 1;
	private static final int CHIPCODE_SCAN = 2;
	/**
	 * True from a barcode scan that reached actionIDCodeScanned until the chip is assigned or the
	 * scan is cancelled; it decides which field clearIDCode focuses.
	 */
	private boolean waitingForAction = false;
	/**
	 * Set to true only by actionIDCodeScanned; scanPerformed resets it before delegating and reads
	 * it afterwards.
	 */
	private boolean scanOk;
	private Color savColorTxt;
	private Color savColorChip;
	/**
	 * Decides in clearChipCode whether the chip field is made editable again; it is recomputed
	 * whenever chip configurations are reloaded.
	 */
	private boolean hasChipCodeConfiguration;
	protected Timer timerChipCode;
	/**
	 * Keeps a timer tick from clearing the chip field while a chip scan is still being handled.
	 */
	private boolean processingChipCode = false;
	
	private JLabel lblCustomer;
	private JABSRedisplayField txtCustomer;
	private JLabel lblDepartment;
	private JABSRedisplayField txtDepartment;
	private JLabel lblWearer;
	private JABSRedisplayField txtWearer;
	private JLabel lblProduct;
	private JABSRedisplayField txtProduct;
	private JLabel lblSize;
	private JABSRedisplayField txtSize;
	private JLabel lblWorkOrder;
	private JABSRedisplayField txtWorkOrder;
	private JLabel lblNoOfChipsToAssign;
	private JABSRedisplayField txtNoOfChipsToAssign;
	
	private JABSFaddingLabel lblAssignChip;
	private JIDCodeLabel lblChipCode;	
	private JIDCodeFieldNew IDChipCode;
	private JScanButton btnCancelScan;
	/**
	 * Assignment mode from the server; 1 and 2 pick opposite primaryID filters for barcode and
	 * chip configurations, and the value is passed on with each assignment.
	 */
	private int mode = 0;
	/**
	 * A value of 0 restricts configurations to the current business unit; any other value passes
	 * -1, which skips the business-unit condition.
	 */
	protected int assignChipBUfilterSetting;
	
	public AssignChipScanForm(DTODialogInfo dialogInfo, Frame f) throws Exception {
		super(dialogInfo, f, 26);
		idCodeField.clearFilter();
		assignChipBUfilterSetting = ProxyAppServer.getInstance().getIntegerSettingValue("ASSIGNCHIPBUFILTER"); 
		initialize();
		jbInit();
		addToToolBar(btnCancelScan);
		addToToolBar(Box.createHorizontalGlue());
		addToToolBar( Box.createHorizontalGlue());
		addToToolBar( Box.createHorizontalGlue());
		addToToolBar( Box.createHorizontalGlue());
		addToToolBar(Box.createHorizontalGlue());
		//----------------------------------------------- set scan-mode
		try {
			this.mode = ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).getModeForAssignChipScan(ABSSettings.getCurrentBusinessUnit().getID(), BARCODE_SCAN);
		} catch (ServerArchipelException ex) {
			javax.swing.JOptionPane.showMessageDialog(this, res.getString("msgIDCodeRangeNotSetUp"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
			throw ex;
		}
		//-----------------------------------------------
		//set config barcode
		List<UniqueIdConfiguration> configurationsBarCode = determineCodeConfigurations(this.assignChipBUfilterSetting == 0?ABSSettings.getCurrentBusinessUnit().getID():-1, BARCODE_SCAN);
		idCodeField.setUniqueIdConfigurations(configurationsBarCode);
		//------------------------------------------------
		//------------------------------------------------ set config chipcode
		List<UniqueIdConfiguration> configurationsChipCode = determineCodeConfigurations(this.assignChipBUfilterSetting == 0?ABSSettings.getCurrentBusinessUnit().getID():-1, CHIPCODE_SCAN);
		IDChipCode.setUniqueIdConfigurations(configurationsChipCode);
		this.hasChipCodeConfiguration = configurationsChipCode != null && !configurationsChipCode.isEmpty();
		switchConfiguration(BARCODE_SCAN); //barcode is default
		//--------------------------------------------------
		JPanel deviceAddressesPanel = IDChipCode.getCOMDevicesPanel();
		if (deviceAddressesPanel != null)
			titleLabel.add(deviceAddressesPanel, BorderLayout.EAST);
		// The timer reports to this panel's actionPerformed, which clears the chip field after
		// scanMessageTime so the ok or error colour stays visible for that long.
		this.timerChipCode = new Timer(scanMessageTime, this);
		btnCancelScan.setEnabled(false);
		openComports();
	}

	/**
	 * Builds AND-joined conditions: business unit only when buID > 0, packageType 1, an optional
	 * primaryID filter, then the type. With filter setting 0 and mode 1, barcode lookups require
	 * primaryID false and chip lookups primaryID true; mode 2 swaps them, and any other mode adds
	 * no primaryID condition.
	 */
	private List<UniqueIdConfiguration> determineCodeConfigurations(long buID, int uniqueidconfigurationtype) throws ServerArchipelException {
		SelectionCriteria sc = new SelectionCriteria();
		if (buID > 0)
			sc.addCondition("businessUnit", SelectionCriteria.EQUAL, buID, SelectionCriteria.AND);
		sc.addCondition("packageType", SelectionCriteria.EQUAL, 1, SelectionCriteria.AND);
		if (this.assignChipBUfilterSetting == 0) {
			if (uniqueidconfigurationtype == BARCODE_SCAN) {
				if (this.mode == 1)
					sc.addCondition("primaryID", SelectionCriteria.EQUAL, false, SelectionCriteria.AND);
				if (this.mode == 2)
					sc.addCondition("primaryID", SelectionCriteria.EQUAL, true, SelectionCriteria.AND);
			}
			if (uniqueidconfigurationtype == CHIPCODE_SCAN) {
				if (this.mode == 1)
					sc.addCondition("primaryID", SelectionCriteria.EQUAL, true, SelectionCriteria.AND);
				if (this.mode == 2)
					sc.addCondition("primaryID", SelectionCriteria.EQUAL, false, SelectionCriteria.AND);
			}
		}
		sc.addCondition("type", SelectionCriteria.EQUAL, uniqueidconfigurationtype, SelectionCriteria.AND);
		return ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).getAllUniqueIdConfigurations(sc);
	}
	
	/**
	 * Left empty so nothing is added here; the constructor places the chip field's device panel
	 * into titleLabel itself.
	 */
	@Override 
	protected void addComDevicesPanel(){
	}
	
	@Override
	public synchronized void actionPerformed(ActionEvent e) {
		// The timer is stopped so it fires once per chip scan; if a chip scan is still being
		// processed, clearing is skipped and the finally block of actionChipCodeScanned takes care
		// of it.
		if (e.getSource() == timerChipCode) {
			if(timerChipCode.isRunning())
				timerChipCode.stop();
			if (!this.processingChipCode)
				clearChipCode();
		} else {
			super.actionPerformed(e);
		}
	}
	
	private void initialize() {
		this.lblCustomer = new JLabel();
		this.lblCustomer.setText(res.getString("lblCustomer_Text"));
		this.txtCustomer = new JABSRedisplayField();
		this.txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		this.lblDepartment = new JLabel();
		this.lblDepartment.setText(res.getString("lblDepartment_Text"));
		this.txtDepartment = new JABSRedisplayField();
		this.txtDepartment.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		this.lblWearer = new JLabel();
		this.lblWearer.setText(res.getString("lblWearerConsPoint_Text"));
		this.txtWearer = new JABSRedisplayField();
		this.txtWearer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		this.lblProduct = new JLabel();
		this.lblProduct.setText(res.getString("lblProduct_Text"));
		this.txtProduct = new JABSRedisplayField();
		this.txtProduct.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		this.lblSize = new JLabel();
		this.lblSize.setText(res.getString("lblSize_Text"));
		this.txtSize = new JABSRedisplayField();
		this.txtSize.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		this.lblWorkOrder = new JLabel();
		this.lblWorkOrder.setText(res.getString("lblWorkOrder_Text"));
		this.txtWorkOrder = new JABSRedisplayField();
		this.txtWorkOrder.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		this.lblNoOfChipsToAssign = new JLabel();
		this.lblNoOfChipsToAssign.setText(res.getString("lblNoOfChipsToAssign_Text"));
		this.txtNoOfChipsToAssign = new JABSRedisplayField();
		this.txtNoOfChipsToAssign.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);
		// Background colours are saved before any scan recolours the fields, so later resets can
		// restore them.
		this.savColorTxt = this.txtNoOfChipsToAssign.getBackground();
		this.btnCancelScan = new JScanButton(KeyEvent.VK_ESCAPE, res.getString("btnCancelScan"), new CancelScanAction());
		this.btnCancelScan.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Cancel.gif"));
		this.idCodeLabel.setText(res.getString("lblBarcode"));
		
		this.lblAssignChip = new JABSFaddingLabel();
		this.lblAssignChip.setText(res.getString("lblAssignChip_Text"));
		this.lblChipCode = new JIDCodeLabel();
		this.lblChipCode.setText(res.getString("lblChipCode_Text"));
		this.IDChipCode = new JIDCodeFieldNew(getDialogInfo());
		this.savColorChip = this.IDChipCode.getBackground();
		switchConfiguration(BARCODE_SCAN); //barcode is default
		// Chip scans from IDChipCode are routed to actionChipCodeScanned.
		IDChipCode.setScanConsumer(this::actionChipCodeScanned);
	}

	private void jbInit()  {
		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
		// idx is the grid row; each block adds its components and moves to the next row.
		int idx = 1;
		//------------------------------------------------------------------------------  Previous scan
		gridBagPanel.addFilledComponent(titlePreviousScan, idx, 1, 8, 1, GridBagConstraints.HORIZONTAL);
		idx++;
		//------------------------------------------------------------------------------ Customer
		gridBagPanel.addComponent(lblCustomer, idx, 1 ,1 ,1);
		gridBagPanel.addFilledComponent(txtCustomer, idx, 2, 7 ,1, GridBagConstraints.HORIZONTAL);
		idx++;
		//------------------------------------------------------------------------------ Department
		gridBagPanel.addComponent(lblDepartment, idx, 1 ,1 ,1);
		gridBagPanel.addFilledComponent(txtDepartment, idx, 2, 7 ,1, GridBagConstraints.HORIZONTAL);
		idx++;		
		//------------------------------------------------------------------------------ Wearer
		gridBagPanel.addComponent(lblWearer, idx, 1 ,1 ,1);
		gridBagPanel.addFilledComponent(txtWearer, idx, 2, 7 ,1, GridBagConstraints.HORIZONTAL);
		idx++;
		//------------------------------------------------------------------------------ Product
		gridBagPanel.addComponent(lblProduct, idx, 1);
		gridBagPanel.addComponent(txtProduct, idx, 2 ,7 ,1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0.5, 1.0d);
		idx++;
		//------------------------------------------------------------------------------ Size
		gridBagPanel.addComponent(lblSize, idx, 1 ,1 ,1);
		gridBagPanel.addComponent(txtSize, idx, 2 ,7 ,1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0.5, 1.0d);
		idx++;
		
		//-----------------------------------------------------------------------------	Work order
		gridBagPanel.addComponent(lblWorkOrder, idx, 1 ,1 ,1);
		gridBagPanel.addComponent(txtWorkOrder, idx, 2 ,1 ,1);
		gridBagPanel.addComponent(lblNoOfChipsToAssign, idx, 3 ,5 ,1);
		gridBagPanel.addComponent(txtNoOfChipsToAssign, idx, 8 ,1 ,1);
		idx++;
		//-----------------------------------------------------------------------------	Chip code	
		gridBagPanel.addFilledComponent(lblAssignChip, idx, 1, 8, 1, GridBagConstraints.HORIZONTAL);
		idx++;
		
		JPanel innerPanel = new JPanel();
		innerPanel.setOpaque(false);
		innerPanel.add(this.lblChipCode);
		innerPanel.add(IDChipCode);
		
		JPanel chipCodePanel = new JPanel();
		chipCodePanel.setLayout(new BorderLayout());
		chipCodePanel.add(innerPanel, BorderLayout.WEST);
		// The chip-code panel spans three rows, so idx advances by three below.
		gridBagPanel.addComponent(chipCodePanel, idx, 1 ,8 ,3);
		idx++;idx++; idx++;
			
		this.contentPanel.setLayout(new BorderLayout());
		this.contentPanel.add(gridBagPanel,BorderLayout.NORTH);
		
	}

	@Override
	protected void actionIDCodeScanned(UniqueItemScanInfo uniqueItemScanInfo) throws Exception{
		// Signals scanPerformed that the barcode was accepted, which sets waitingForAction.
		this.scanOk = true;
		this.txtMessageArea.setText(res.getString("txtMessageArea_Text2"));
		this.txtCustomer.setText("");
		this.txtDepartment.setText("");
		this.txtWearer.setText("");
		// A customer number of 0 or less is shown as an empty field.
		if (uniqueItemScanInfo.getCustomerNumber() > 0)
			this.txtCustomer.setText(""+uniqueItemScanInfo.getCustomerNumber(), uniqueItemScanInfo.getCustomerName());
		else
			this.txtCustomer.setText(null);
		// Department has no else branch; it keeps the empty text set above when the ID is -1.
		if (uniqueItemScanInfo.getDepartmentID() != -1)
			this.txtDepartment.setText(""+uniqueItemScanInfo.getDepartmentNumber(),uniqueItemScanInfo.getDepartmentDescription());
		if (uniqueItemScanInfo.getWearerConsNumber() != -1)
			this.txtWearer.setText(""+uniqueItemScanInfo.getWearerConsNumber(),uniqueItemScanInfo.getWearerConsDescription());
		else
			this.txtWearer.setText(null);
		this.txtProduct.setText(uniqueItemScanInfo.getProductCode(), uniqueItemScanInfo.getProductDescription());
		this.txtSize.setText(uniqueItemScanInfo.getSizeCodeCrSticker(), uniqueItemScanInfo.getSizeDescription());
		updateChipsToBeAssigned();
		this.txtWorkOrder.setText(uniqueItemScanInfo.getSortingInfo1());
		//-------------------------------------------------- set config chipcode
		IDChipCode.clearFilter();
		// Chip configurations are reloaded for the scanned item's business unit, whatever the
		// filter setting.
		List<UniqueIdConfiguration> configurationsChipCode = determineCodeConfigurations(uniqueItemScanInfo.getBusinessUnitID(), CHIPCODE_SCAN);
		IDChipCode.setUniqueIdConfigurations(configurationsChipCode);
		this.hasChipCodeConfiguration = configurationsChipCode != null && !configurationsChipCode.isEmpty();
	}
	
	/**
	 * Reads the inherited uniqueItemScanInfo field rather than a parameter. With a replacement
	 * work order, it shows the open chip count, for example 3 on red, or 0 on green; a failed
	 * lookup is reported and shown as 0. Without one, the field is cleared and its colour
	 * restored.
	 */
	private void updateChipsToBeAssigned() {
		if (this.uniqueItemScanInfo != null && this.uniqueItemScanInfo.getReplacementWorkOrderID() > 0) {
			long noOfChips = 0;
			try {
				noOfChips = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getNumberOfChipsToBeAssignedForWorkOrder(this.uniqueItemScanInfo.getReplacementWorkOrderID());
			} catch (Exception e) {
				ExceptionHandler.handle(e);
				noOfChips = 0;
			}
			this.txtNoOfChipsToAssign.setText(""+noOfChips);
			this.txtNoOfChipsToAssign.setBackground(noOfChips == 0?ABSStyleProperties.NEW_GREEN_COLOR:ABSStyleProperties.NEW_RED_COLOR);
		} else {
			this.txtNoOfChipsToAssign.clearField();
			this.txtNoOfChipsToAssign.setBackground(this.savColorTxt);
		}
		
	}
	@Override
	protected void layoutControls(){
		super.layoutControls();
		//-------------------------------------------------- Message panel
		msgAreaPanel.setMinimumSize(new java.awt.Dimension(10, 120));
		msgAreaPanel.setMaximumSize(new java.awt.Dimension(5000, 120));
		msgAreaPanel.setPreferredSize(new java.awt.Dimension(700, 120));
	}

	@Override
	protected boolean validateUniqueItem(UniqueItemScanInfo newUniqueItemScanInfo) throws Exception {
		// Every scanned item is accepted, so the server lookup for the chip is the only check in
		// this panel.
		return true; // All scans are valid
	}
	
	/**
	 * Bound to the Escape key through btnCancelScan.
	 */
	public class CancelScanAction extends AbstractAction {
		public void actionPerformed(ActionEvent e) {
			actionCancelScan();
		}
	}
	
	@Override
	public synchronized void scanPerformed(ScanEvent se) {
		// The chip field is emptied before the inherited handling, so a new barcode never shows
		// the previous chip code.
		scanOk = false;
		this.IDChipCode.setText("");
		super.scanPerformed(se);
		waitingForAction = scanOk;
	}
	
	@Override
	protected void scanStart() {
		btnCancelScan.setEnabled(false);
	}

	@Override
	protected void scanEnd() {
		// Only after an item was found does input move to the chip reader, with cancel offered
		// while a chip is awaited.
		if (uniqueItemScanInfo != null){
			btnCancelScan.setEnabled(waitingForAction);
			switchConfiguration(CHIPCODE_SCAN);
		}
	}
	
	@Override
	protected void clearAllFields(JPanel panel){
		super.clearAllFields(panel);
		// The inherited clearing does not reset the red or green colour of the chip counter, so it
		// is restored here.
		this.txtNoOfChipsToAssign.setBackground(this.savColorTxt);
	}
	
	@Override
	protected void clearIDCode() {
		// While a chip is awaited, the barcode field keeps its text and is disabled instead of
		// cleared.
		if (waitingForAction){
			idCodeField.setEditable(false);
			idCodeField.setEnabled(false);
		}else
			idCodeField.setText("");
		idCodeField.setEditable(true);
		idCodePanel.setBackground(savColor);
		txtMessageArea.setBackground(savColor);
		changeMessageColor(txtMessageArea, Color.BLACK);
		// Calls scanEnd so that, once an item is loaded, input switches to the chip reader before
		// focus is set.
		scanEnd();
		if (waitingForAction)
			IDChipCode.requestFocus();
		else 
			idCodeField.requestFocus();
	}
	
	protected void clearChipCode() {
		// For socket protocols 3 and 5, the signal lights and focus are left alone; the colour
		// reset below runs for every protocol.
		if (ABSSettings.getWorkstationSettings().getSocketProtocol() != 3 &&
			ABSSettings.getWorkstationSettings().getSocketProtocol() != 5) {
			ABSSettings.sendEventSignalLightScanALLOff();
			// An enabled chip field means a chip is still awaited; otherwise the barcode field is
			// cleared for the next item.
			if (this.IDChipCode.isEnabled()) {
				this.IDChipCode.setEditable(hasChipCodeConfiguration);
				this.IDChipCode.requestFocus();
			} else {
				this.idCodeField.setText("");
				this.idCodeField.requestFocus();
			}
		}
		IDChipCode.setBackground(savColorChip);
		txtMessageArea.setBackground(savColor);
		changeMessageColor(txtMessageArea, Color.BLACK);
	}
	
	private void switchConfiguration(int option) {
		// Only one reader is active at a time: the other field is disabled and stopped before the
		// chosen one starts reading and takes focus.
		switch (option) {
			case BARCODE_SCAN: {
				this.IDChipCode.setEditable(false);
				this.IDChipCode.setEnabled(false);
				this.IDChipCode.stopReading();
				this.idCodeField.startReading();
				this.idCodeField.setEnabled(true);
				this.idCodeField.setEditable(true);
				this.idCodeField.requestFocus();
				break; 
			}
			case CHIPCODE_SCAN: {
				this.idCodeField.setEditable(false);
				this.idCodeField.setEnabled(false);
				this.idCodeField.stopReading();
				this.IDChipCode.startReading();
				this.IDChipCode.setEnabled(true);
				this.IDChipCode.setEditable(true);
				this.IDChipCode.requestFocus();
				break;
			}
		}
	}

	@Override
	public boolean actionDestroy() {
		// The chip field is shut down before the inherited teardown, which only knows about the
		// barcode field.
		IDChipCode.shutdown();
		return super.actionDestroy();		
	}
	
	private void actionCancelScan() {
		// Resetting the flag first lets later clearIDCode calls clear the barcode text again.
		this.waitingForAction = false;
		closeComports();
		switchConfiguration(BARCODE_SCAN);
		this.idCodeField.setText("");
	}
	
	@Override
	public void closeComports() {
		// Also stops the chip reader and resets its record of the last scanned code, which the
		// inherited method does not handle.
		super.closeComports();
		this.IDChipCode.stopReading();
		this.IDChipCode.resetLastBarcodeScanned();
	}

	private void actionChipCodeScanned(ScanEvent event) {
		try {
			// The flag is cleared in finally, so it also resets on the early return below.
			this.processingChipCode = true;
			this.txtMessageArea.setText("");
			scanStart();
			if (ABSSettings.getWorkstationSettings().getSocketProtocol() != 3 &&
				ABSSettings.getWorkstationSettings().getSocketProtocol() != 5) 
				IDChipCode.setEditable(false);
			boolean chipScanOk = event.isScanOk();
			String chipCode = event.getIDCode();
			String errMsg = null;
			if (chipScanOk) {
				try {
					// A lookup result of 0 or less means no item holds the chip yet; a positive ID
					// rejects it as still in use.
					chipScanOk = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getUniqueItemID(chipCode, false) <= 0;
					if(!chipScanOk)
						errMsg = res.getString("msgChiIsStillInUse");
				} catch (Exception ex) {
					// When processException returns false, the method returns without starting the
					// timer, so finally clears the chip field at once.
					if (!processException(ex, event))
						return;
					chipScanOk = false;
				}
			}
			if(chipScanOk) {
				SoundPlayer.playSound(ABSSoundsProvider.getInstance().getGoodScanningSound());
				IDChipCode.setBackground(ABSScanSettings.COLOR_OK);
				txtMessageArea.setText(res.getString("txtMessageArea_Text2"));
				txtMessageArea.setBackground(ABSScanSettings.COLOR_OK);
				try {
					// The item is taken from the inherited uniqueItemScanInfo field set by the
					// barcode scan; after assignment, the count is refreshed and input returns to
					// barcode.
					ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).assignChipCodeToUniqueItem(this.uniqueItemScanInfo.getId(), chipCode, this.mode);
					updateChipsToBeAssigned();
					switchConfiguration(BARCODE_SCAN);
				} catch (Exception ex) {
					processException(ex);
					SoundPlayer.playSound(ABSSoundsProvider.getInstance().getErrorScanningSound());
					IDChipCode.setBackground(ABSScanSettings.COLOR_ERROR);
					txtMessageArea.setBackground(ABSScanSettings.COLOR_ERROR);
					// A failed assignment leaves chip mode active and lets the user cancel or scan
					// another chip.
					btnCancelScan.setEnabled(true);
				}
			} else {
				SoundPlayer.playSound(ABSSoundsProvider.getInstance().getErrorScanningSound());
				IDChipCode.setBackground(ABSScanSettings.COLOR_ERROR);
				txtMessageArea.setBackground(ABSScanSettings.COLOR_ERROR);
				// The reader's own error takes precedence over the in-use message.
				if(!event.isScanOk())
					txtMessageArea.setText(event.getErrorMessage());
				else if (errMsg != null)
					txtMessageArea.setText(errMsg);
				btnCancelScan.setEnabled(true);
			}
			// Each path that reaches here starts the timer, which clears the chip field once it
			// fires.
			this.timerChipCode.start();
		} finally {
			this.processingChipCode = false;
			// Clears right away when the timer was not started, which happens on the early return.
			if (!this.timerChipCode.isRunning())
				clearChipCode();
		}
	}
	
	@Override
	protected boolean isAssignChipScan() {
		return true;
	}

	/**
	 * Sends both plain and RFID scan events to the same chip handler.
	 */
	public class ChipCodeScanListener implements IScanListener, IScanRFIDListener {
	    public void scanPerformed(ScanEvent event) {
	    	actionChipCodeScanned(event);
	    }
	    public void scanRFIDPerformed(ScanEvent event) {
	    	actionChipCodeScanned(event);
	    }
	}
}
