/*
 * Swing form that turns a customer-owned item into a unique tracked item for a selected customer,
 * wearer, product and reason code. Selecting a customer fills the wearer and product tables,
 * checks batch-sorting rules and may choose a processing business unit. Pressing Assign (F10) uses
 * a scanned ID code. Pressing Generate (F8) asks the server for up to 99 new items and opens a
 * label preview. The outscan-only checkbox is saved to a per-user properties file, and the form
 * reports back to a parent InScanForm after each success.
 */
package obvatia.forms.scan;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LabelPrinter;
import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerActivities;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.garment.GarmentBatch;
import obvatia.bl.garment.LabelLayout;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.scan.ScanException;
import obvatia.bl.scan.UniqueItemNonPool;
import obvatia.dto.garment.DTOUniqueCustomerOwnedItem;
import obvatia.forms.MainFrame;
import obvatia.forms.applicationaccess.PrintLabelPreviewDialog;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.forms.garment.ReasonCodeComboBox;
import obvatia.forms.garment.WearerSmallTable;
import obvatia.forms.product.PlpcSmallTable;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.JIDCodeLabel;
import obvatia.scan.ScanEvent;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;

public class JMakeUniqueCustomerOwnedItems extends JABSPresentationObject implements ActionListener {
	
	private transient ABSResourceBundle res;
    private transient ABSResourceBundle res1;

	/**
	 * Kept as a field but not read by any method shown here.
	 */
	LabelLayout oldLabelLayout = null;
	
	boolean show;

	protected JLabel lblCustomer;

	protected JABSCustomerSearchField srfCustomer;


	protected WearerSmallTable wearerTable;

	protected PlpcSmallTable plpcTable;

	protected JPanel IDCodePanel;

	protected JIDCodeLabel lblScanIDCode;

	protected JIDCodeFieldNew txtIDCode;

	protected JABSButton btnAssign;
	
	protected JABSButton btnGenerate;

	protected List<UniqueIdConfiguration> configurations;

	protected Customer customer;

	/**
	 * Original background of IDCodePanel, restored when the message timer fires.
	 */
	protected Color savColor;


	/**
	 * Timer delay in milliseconds, taken from the SCANMESSAGETIME server setting.
	 */
	private int scanMessageTime;

	protected Timer timer;

	protected JPanel parentPanel;

	/**
	 * True when the BATCHJOB module is present; setFilterForPlantDepartment needs it before it
	 * adds the plant-department customer filter.
	 */
	boolean useBatchJob;
	/**
	 * Only ever switched on, by setFromOutscanSortBatch, and passed unchanged to every
	 * makeUniqueCustomerOwnedItem call.
	 */
	boolean fromOutscanSortBatch;
	
	boolean isCOGALLOWEDONLYPLPC;
	boolean isCOGSELECTSIZEFM;
	
	/**
	 * Inscan date sent to the server as a long; it defaults to the moment the form was built
	 * unless setInscanDate replaces it.
	 */
	private Date mInscanDate;
	/**
	 * Set from outside through setScanOk; Assign stays disabled and processAssign refuses an
	 * assign while it is false.
	 */
	private boolean scanOk;
	
	private JABSCheckBox cbGenerateOutscan;

	/**
	 * Name of the file, inside the user config folder, that stores the outscan-only checkbox
	 * state.
	 */
	private String makeUniqueFileName = "makeUniqueCustomerOwnedItems.properties";
	
	/**
	 * True only when the INTERNALCALC module exists and the database settings ask for an overall
	 * unique garment ID; it drives the customer filter and the processing-BU lookup.
	 */
	private boolean hasInternalCalcAndOverallUniqueID = false;
	
	/**
	 * Processing business unit copied into each item; actionAfterSelectingCustomer resets it to
	 * null on every customer change, so a value from setProcessingBU must be set after the
	 * customer is chosen.
	 */
	private BusinessUnit processingBU;
	
	private JABSNumberTextField txtGenerateLabels;
	
	private transient Action actionGenerate;
	
	private transient Action actionAssign;
	
	/**
	 * Stays false if the workstation printer lookup fails; without a printer no label preview
	 * opens and Generate stays disabled.
	 */
	private boolean isPrinterDefinedPerWorkStation;
	
	/**
	 * Another ID-code reader that actionDestroy restarts when this form goes away.
	 */
	private JIDCodeFieldNew idCodeFieldToBeInitializedAtFormDestroy;
	
	private MyActionListener srfCustomerActionListener;
	
	private transient ActionListener cbGenerateOutscanActionListener;
	
	private transient KeyListener wearerTableKeyListener;
	
	private transient KeyListener plpcTableKeyListener;
	
	private JLabel lblReasonCode;

    private ReasonCodeComboBox cmbReasonCode;

	public JMakeUniqueCustomerOwnedItems(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		// Depends on IDCodePanel already existing when the superclass constructor returns, or this
		// line fails.
		savColor = IDCodePanel.getBackground();
		scanMessageTime = ProxyAppServer.getInstance().getIntegerSettingValue("SCANMESSAGETIME");
	    // The form listens to its own timer; actionPerformed stops it on the first tick, so it
	    // acts once.
	    timer = new Timer(scanMessageTime, this);
	    loadSystemSettingsAndModules();
	    mInscanDate = new Date(System.currentTimeMillis());
	    scanOk = false;
	}
	
	protected void loadSystemSettingsAndModules() {
		isCOGALLOWEDONLYPLPC = ProxyAppServer.getInstance().getBooleanSettingValue("COGALLOWEDONLYPLPC");
		isCOGSELECTSIZEFM = ProxyAppServer.getInstance().getBooleanSettingValue("COGSELECTSIZEFM");
	}
	
	public void openComPorts() {
		try
		{
			txtIDCode.startReading();
		}
		catch(Exception e)
		{
			ExceptionHandler.handleWithLogOnly(e, "Error");
		}
	}
	
	public void closeComPorts() {
		try
		{
			txtIDCode.stopReading();
		}
		catch(Exception e)
		{
			ExceptionHandler.handleWithLogOnly(e, "Error");
		}
	}
	
	

	public void create() throws Exception {
	}

	public void remove() throws Exception {
	}

	public void store() throws Exception {
	}

	protected void mapObjectToScreen(PersistentObject p) {
	}

	protected void mapScreenToObject(PersistentObject p) {
	}

	/**
	 * Sets the customer from outside, shows it in the search field and runs the same follow-up as
	 * a user choosing it.
	 */
	public void setCustomer(Customer cust) {
		customer = cust;
		srfCustomer.setEnabled(true);
		srfCustomer.setPersistentObject(customer);
		actionAfterSelectingCustomer();
	}

	@Override
	public void actionDestroy() {
		// Stops this form's reader before the other field is restarted, so the two readers are not
		// active together.
		closeComPorts();
		
		if (idCodeFieldToBeInitializedAtFormDestroy != null) {
			idCodeFieldToBeInitializedAtFormDestroy.startReading();
			idCodeFieldToBeInitializedAtFormDestroy = null;
		}
		
		// Each listener added in initialize is removed and its field cleared so the destroyed form
		// keeps no handlers.
		btnAssign.removeActionListener(actionAssign);
		actionAssign = null;
		btnGenerate.removeActionListener(actionGenerate);
		actionGenerate = null;
		srfCustomer.removeActionListener(srfCustomerActionListener);
		srfCustomerActionListener = null;
		cbGenerateOutscan.removeActionListener(cbGenerateOutscanActionListener);
		cbGenerateOutscanActionListener = null;
		wearerTable.getTable().removeKeyListener(wearerTableKeyListener);
		wearerTableKeyListener = null;
		plpcTable.getTable().removeKeyListener(plpcTableKeyListener);
		plpcTableKeyListener = null;
		
        super.actionDestroy(); // needed at the end
	}

	/**
	 * Component initialization.
	 */
	protected void jbInit() {
		
		initialize();

		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
		// Grid row counter for the layout below.
		int lineNo = 1;

		// row 1
		JPanel upPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		upPanel.add(lblCustomer);
		upPanel.add(srfCustomer);
		gridBagPanel.addComponent(upPanel, lineNo, 1);
		
		lineNo++;

		gridBagPanel.addFilledComponent(wearerTable, lineNo, 1, 4, 2, GridBagConstraints.BOTH);
		// lineNo is advanced twice after each table, so the next component starts two rows further
		// down.
		lineNo++;
		lineNo++;

		gridBagPanel.addFilledComponent(plpcTable, lineNo, 1, 4, 2, GridBagConstraints.BOTH);
		lineNo++;
		lineNo++;
		
		JPanel innerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		innerPanel.setOpaque(false);
		
		innerPanel.add(lblScanIDCode);
		innerPanel.add(txtIDCode);

		IDCodePanel = new JPanel();
		IDCodePanel.setLayout(new BorderLayout());
		IDCodePanel.add(innerPanel, BorderLayout.WEST);

		gridBagPanel.addComponent(IDCodePanel, lineNo, 1);

		gridBagPanel.addComponent(btnAssign, lineNo, 2);
		// Always true after initialize; the label-count field and Generate go in columns 3 and 4
		// of the scan row.
		if (btnGenerate != null) {
			gridBagPanel.addComponent(txtGenerateLabels,lineNo,3);
			gridBagPanel.addComponent(btnGenerate, lineNo, 4);
		}
		lineNo++;

		JPanel reasonCodePanel = new JPanel();
        reasonCodePanel.add(lblReasonCode);
        reasonCodePanel.add(cmbReasonCode);
		gridBagPanel.addComponent(reasonCodePanel, lineNo, 1);
		gridBagPanel.addFilledComponent(cbGenerateOutscan, lineNo, 2);
		this.setLayout(new BorderLayout());
		add(gridBagPanel, BorderLayout.CENTER);
		
	}
	
	/**
	 * Loads the saved outscan choice only in stand-alone use (no parent panel); a missing or
	 * unreadable file leaves the box unchecked.
	 */
	public void setGenerateOutscan() {
		if (parentPanel == null) {
			if (!loadSelections()) {
				cbGenerateOutscan.setSelected(false);
			}
		}
	}

	/**
	 * Initializes the components of this form.
	 */
	protected void initialize() {
		res = ABSResourceBundle.getBundle("MakeUniqueCustomerOwnedItems_Res");
		res1 = ABSResourceBundle.getBundle("ServerMessages_Res");

		useBatchJob = ProxyAppServer.getInstance().hasModule(ABSModules.BATCHJOB);
		
		try {
			// Any failure while reading the module or the database setting is reported, and the
			// flag stays false.
			hasInternalCalcAndOverallUniqueID = ProxyAppServer.getInstance().hasModule(ABSModules.INTERNALCALC) 
					&& ProxyAppServer.getInstance().getDatabaseSettingsCache(getDialogInfo()).isDatabaseSettingsOverAllUniqueGarmentID();
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
		
		try {
			isPrinterDefinedPerWorkStation = ProxyAppServer.getInstance().getApplicationAccessHelperMgr(getDialogInfo()).isAnyPrinterDefinedPerWorkStation(ABSSettings.getWorkstationSettings().getID());
		} catch (Exception e) {
			ExceptionHandler.handleWithLogOnly(e, e.getMessage());
		}
		

		lblCustomer = new JLabel();
		lblCustomer.setText(res.getString("lblCustomer_Text"));
		srfCustomer = new JABSCustomerSearchField(getDialogInfo());
		srfCustomer.setPreferredSize(ABSGridBagPanel.LONG_3_FIELD);
		srfCustomer.setFilterForBusinessUnit(true);
		srfCustomer.setFilterForGarmentCustomers(true);
		
		if (hasInternalCalcAndOverallUniqueID) {
			srfCustomer.setFilterCustomerActivitiesInternalProcessingCurrentBU(true);
		}
		lblCustomer.setLabelFor(srfCustomer);
		srfCustomer.getAccessibleContext().setAccessibleName(lblCustomer.getText());
		srfCustomerActionListener = new MyActionListener();
		srfCustomer.addActionListener(srfCustomerActionListener);

		wearerTable = new WearerSmallTable(getDialogInfo());
		wearerTable.setTitle(res.getString("titleChooseWearer"));
		wearerTable.setPreferredSize(new Dimension(500, 200));
		// Mapping Tab to an empty action name blocks the table's own Tab handling; the key
		// listener below moves focus to the product table.
		wearerTable.getTable().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0, false),"");
		
		wearerTableKeyListener = new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
	            if (e.getKeyCode() == KeyEvent.VK_TAB) {
	            	plpcTable.getTable().requestFocus();
	            }
	        }
		};
	    wearerTable.getTable().addKeyListener(wearerTableKeyListener);

		plpcTable = new PlpcSmallTable(this);
		plpcTable.setTitle(res.getString("titleChooseProduct"));
		plpcTable.setPreferredSize(new Dimension(500, 200));
		plpcTable.setParentPresentationObject(this);
		// Same Tab override; from the product table, focus goes to the ID code field.
		plpcTable.getTable().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0, false),"");
		
		plpcTableKeyListener = new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
	            if (e.getKeyCode() == KeyEvent.VK_TAB) {
	            	txtIDCode.requestFocus();
	            }
	        }
		};
	    plpcTable.getTable().addKeyListener(plpcTableKeyListener);

		lblScanIDCode = new JIDCodeLabel();
		lblScanIDCode.setText(res.getString("txtScan_ID_Code"));
		txtIDCode = new JIDCodeFieldNew(getDialogInfo());
		txtIDCode.setPreferredSize(ABSScanSettings.IDCODE_DIMENSION_1);
		
		txtIDCode.setStartReadingAfterTaskCompleted(true);

		// Finds primary-ID configurations of package type 1 for the current business unit that do
		// not generate codes; the ID field uses them to read scanned codes.
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("packageType", SelectionCriteria.EQUAL, Integer.valueOf(1), SelectionCriteria.AND);
		sc.addCondition("businessUnit", SelectionCriteria.EQUAL, Long.valueOf(ABSSettings.getCurrentBusinessUnit().getID()), SelectionCriteria.AND);
		sc.addCondition("primaryID", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
		sc.addCondition("generateIDCodes", SelectionCriteria.EQUAL, "N", SelectionCriteria.AND);

		try {
			configurations = ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).getAllUniqueIdConfigurations(sc);
		} catch (Exception e) {
			ExceptionHandler.handleWithDialog(e, res.getString("msgFailed_to_retrieveUI"));
			// A null list is still passed to the ID field when the lookup fails.
			configurations = null;
		}

		txtIDCode.setUniqueIdConfigurations(configurations);

		btnAssign = new JABSButton("F10-" + res.getString("btnAssign"));
		btnAssign.setFont(ABSScanSettings.IDCODE_FONT);
		
		btnAssign.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Ok.gif"));
		
		actionAssign = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				processAssign(false);
			}
		};
		btnAssign.setMargin(new Insets(5, 5, 5, 5));
		// The anonymous class name acts as the key joining the input map and the action map.
		String actionName = actionAssign.getClass().getName();
		// F10 fires on key release anywhere in the focused window and runs the assign path, the
		// same as a click.
		btnAssign.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0, true),actionName);
		btnAssign.getActionMap().put(actionName, actionAssign);
		btnAssign.addActionListener(actionAssign);

		boolean generate = false;
		
		// Generate is shown only if at least one code-generating configuration exists for the
		// current business unit; a failed lookup hides it.
		List<UniqueIdConfiguration> generateConfigurations = getGenerateIDCodeConfigurationCollection();
		generate = generateConfigurations != null && !generateConfigurations.isEmpty();

		btnGenerate = new JABSButton("F8-" + res.getString("btnGenerate"));
		btnGenerate.setFont(ABSScanSettings.IDCODE_FONT);
		
		btnGenerate.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/printlabel.gif"));
		
		actionGenerate = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				processAssign(true);
			}
		};
		String generateActionName = actionGenerate.getClass().getName();	

		btnGenerate.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0, true),generateActionName);
		// The action is bound and registered as a listener only if nothing is stored under that
		// name yet, so it is never added twice.
		if (btnGenerate.getActionMap().get(generateActionName) == null) {
			btnGenerate.getActionMap().put(generateActionName, actionGenerate);
			btnGenerate.addActionListener(actionGenerate);
		}
		
		btnGenerate.setMargin(new Insets(5, 5, 5, 5));
		btnGenerate.setVisible(generate);
		
		lblReasonCode = new JLabel(res.getString("lblReasonCode"));
        lblReasonCode.setBorder(new EmptyBorder(0, 0, 0, 34));
        lblReasonCode.setFont(new Font(ABSSettings.getABSFontName(), Font.PLAIN, 12));
        cmbReasonCode = ReasonCodeComboBox.createComboBoxForGarment(getDialogInfo(), "MakeUniqueCustomerOwnedItems");
        cmbReasonCode.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        // Starts with no reason; because a reason is required, enableAssignBtn keeps both buttons
        // disabled until one is chosen.
        cmbReasonCode.setSelectedItem(null);
        cmbReasonCode.setNotNull(true);
        cmbReasonCode.addActionListener(e -> enableAssignBtn());
        // With exactly one reason code, it is chosen and the combo is locked.
        if (cmbReasonCode.getDataArray().size() == 1) {
            cmbReasonCode.setSelectedItem(cmbReasonCode.getDataArray().get(0));
            cmbReasonCode.setAllowsEnabled(false);
        }
        lblReasonCode.setLabelFor(cmbReasonCode);

		cbGenerateOutscan = new JABSCheckBox();
		cbGenerateOutscan.setText(res.getString("cbGenerateOutscan_Text"));
		cbGenerateOutscan.setSelected(false);

		// Each toggle writes the new state to the user properties file straight away.
		cbGenerateOutscanActionListener = e -> saveSelections();
		cbGenerateOutscan.addActionListener(cbGenerateOutscanActionListener);
		
		txtGenerateLabels = new JABSNumberTextField(); 
		txtGenerateLabels.setNotNull(true);
		txtGenerateLabels.setPreferredSize(ABSScanSettings.TODO_DIMENSION_1);
		// Number of labels Generate creates in one run, from 1 by default up to 99.
		txtGenerateLabels.setMaxValue(99L);
		txtGenerateLabels.setFont(ABSScanSettings.IDCODE_FONT);
		txtGenerateLabels.setText("1");
	}
	
	/**
	 * Same query as the one in initialize, but it asks for configurations that do generate ID
	 * codes (generateIDCodes = Y); on failure it shows a dialog and returns null.
	 */
	private List<UniqueIdConfiguration> getGenerateIDCodeConfigurationCollection() {
		// prepare the selection criteria
		SelectionCriteria generateCriteria = new SelectionCriteria();
		generateCriteria.addCondition("packageType", SelectionCriteria.EQUAL, Integer.valueOf(1), SelectionCriteria.AND);
		generateCriteria.addCondition("businessUnit", SelectionCriteria.EQUAL, Long.valueOf(ABSSettings.getCurrentBusinessUnit().getID()), SelectionCriteria.AND);
		generateCriteria.addCondition("primaryID", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
		generateCriteria.addCondition("generateIDCodes", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);

		List<UniqueIdConfiguration> generateConfigurations = null;
		try {
			generateConfigurations = ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).getAllUniqueIdConfigurations(generateCriteria);
		} catch (Exception e) {
			ExceptionHandler.handleWithDialog(e, res.getString("msgFailed_to_retrieveUI"));
		}
		return generateConfigurations;
	}
	
	public void setInscanDate(Date inscanDate) {
		mInscanDate = inscanDate;
	}
	
	private String getMakeUniqueFileName() {
		return MainFrame.getFolders().getUserConfigFolder() + makeUniqueFileName ;
	}
	
	private void saveSelections() {
        Properties props = new Properties();

        // Stored as "1" or "0" under GenerateOutscan; loadSelections reads it back.
        String selectedValue = cbGenerateOutscan.isSelected() ? "1" : "0";
        props.setProperty("GenerateOutscan", selectedValue);
        
        try (FileOutputStream fos = new FileOutputStream(getMakeUniqueFileName())) {
            props.store(fos, null);
        } catch (IOException e) {
        	ExceptionHandler.handleWithDialog(e, "Error");
        }
        
	}
	
	private boolean loadSelections() {
		File f = new File(getMakeUniqueFileName());
        // A missing file returns false, so the caller clears the checkbox.
        if (! (f.isFile() && f.exists())) {
        	return false;
        }

        Properties props = new Properties();
        try (FileInputStream fio = new FileInputStream(getMakeUniqueFileName())) {
			props.load(fio);
		} catch (IOException e) {
			return false;
		}
        
        // A file without the key counts as "0", which leaves the box unchecked.
        cbGenerateOutscan.setSelected("1".equals(props.getProperty("GenerateOutscan", "0")));

        return true;
	}
	
	/**
	 * Makes one or more unique items and returns true on success. Assign (generate false) checks
	 * and sends the scanned ID code. Generate (generate true) skips the code check and requests
	 * qty items, with labels.
	 */
	protected boolean processAssign(final boolean generate) {

		try {
			// Wearer rows are lists: index 0 is the employment ID, index 34 the wearer ID and
			// index 35 a label layout.
			ArrayList wEmpl = (ArrayList) wearerTable.getSelectedObject();
			long wearerEmploymentID = -1;
			long wearerID = -1;
			if(wEmpl != null)
				wearerID = (Long) wEmpl.get(34);
			if(wEmpl != null)
				wearerEmploymentID = (Long) wEmpl.get(0);
			// An employment ID below 1 is treated the same as no selected wearer.
			if (wEmpl == null || wearerEmploymentID < 1) {
				JOptionPane.showMessageDialog(this, res.getString("msgWearerMustBeSelected"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
				return false;
			}

			// The selected view row is converted to a model row so sorting the product table still
			// finds the right product.
			int row = plpcTable.getTable().convertViewRowToModelRow(plpcTable.getTable().getSelectedRow());
			final ProductListPerCustomer plpc = (ProductListPerCustomer) plpcTable.getTableModel().getObjectAt(row);
			
			if (plpc == null) {
				JOptionPane.showMessageDialog(this, res.getString("msgProductMustBeS"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
				return false;
			}

			if (!generate) { // don't validate idCode when generate was pressed
				// The code is sent again as a successful scan event, so doValidateIDCode only
				// checks that no unique item already has it.
				if (!scanOk || !doValidateIDCode(new ScanEvent(txtIDCode.getText(), true, null))) {
					return false;
				}
			}
			
			long sizeDefID = -1;
			long fmID = -1;
			// Size and finishing method are sent only when COGSELECTSIZEFM is set, and are -1
			// otherwise; a non-null result means the wearer already holds this product with a
			// different finishing method, so the item is refused.
			if(isCOGSELECTSIZEFM) {
				sizeDefID = plpc.getSizeDefinition().getID();
				fmID = plpc.getFinishingMethod().getID();
				
				String finCode = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).existsWearerInventoryWithDifferentFinishMethod(customer.getID(), wearerID, wearerEmploymentID, plpc.getProduct().getID(), sizeDefID, fmID);
				
				if (finCode != null) {
					JOptionPane.showMessageDialog(this, res.getString("msgErrorWearerInv") , res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}
			
			boolean onlyOutScan = cbGenerateOutscan.isSelected();
			
			if(!generate) {
				// Assign stays disabled after this; the ID field is cleared at the end, so
				// enableAssignBtn keeps it off until a new code is read and scanOk is set.
				btnAssign.setEnabled(false);
			}
			
			LabelPrinter labelPrinter = null;
			
			LabelLayout labelLayoutWearerFunction = (LabelLayout) wEmpl.get(35);
			
			// The label layout is taken from the wearer row first, then from the product, then
			// from the customer; if all are null no label is printed.
			LabelLayout codeLabelLayout = labelLayoutWearerFunction != null ? labelLayoutWearerFunction :plpc.getCodeLabelLayout();
			codeLabelLayout = codeLabelLayout != null ? codeLabelLayout : customer.getCodeLabelLayout();
			
			//Label Layout: First try WearerFunction, after that ProductListPerCustomer, and last try Customer
			
			final boolean hasLabel = (codeLabelLayout != null);
			boolean printLabel = hasLabel && isPrinterDefinedPerWorkStation;
			// Read as an int with no range check here; the field's limit of 99 caps it.
			int qty = Integer.parseInt(txtGenerateLabels.getText());

			DTOUniqueCustomerOwnedItem item = new DTOUniqueCustomerOwnedItem();
    		item.setCustomerID(customer.getID());
    		item.setWearerEmploymentID(wearerEmploymentID);
    		item.setProductID(plpc.getProduct().getID());
    		item.setSizeDefinitionID(sizeDefID);
    		item.setFinishingMethodID(fmID);
    		// In generate mode this is whatever the ID field holds, often empty.
    		item.setPrimaryID(txtIDCode.getText());
    		item.setProcessingBU(processingBU);
			
			if (!generate) {
					
					// With no current garment batch, -1 goes as the batch ID. The selected reason
					// code is cast and its ID sent, so a reason must be selected.
					UniqueItemNonPool uniqueItem = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).makeUniqueCustomerOwnedItem(item, fromOutscanSortBatch,
								ABSDateUtils.fromDateToLong(mInscanDate), onlyOutScan, getCurrentGarmentBatch() != null ? getCurrentGarmentBatch().getID() : -1L, ((ReasonCode) cmbReasonCode.getSelectedItem()).getID());
					
					if (uniqueItem == null) {
						JOptionPane.showMessageDialog(this, res.getString("msgIDCodeAssigNot"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
						txtIDCode.requestFocus();
						return false;
					}
					
					// One item gets one preview dialog, opened only when a layout was found and
					// the workstation has a printer.
					if (printLabel) {
						final UniqueItemNonPool finalUniqueItem = uniqueItem;
							
							new PrintLabelPreviewDialog(getDialogInfo(), getParentFrame(), finalUniqueItem, 1, labelPrinter, codeLabelLayout, 1, null, true, false) {
								@Override
								public void dispose() {
									super.dispose();
								}
							};
					}
			}
			else {
				
				ArrayList<UniqueItemNonPool> uniqueItems = new ArrayList<>();
					
					// The same DTO goes to the server qty times; failed (null) results are
					// dropped. With qty 3 and one null, two labels are previewed.
					for (int i = 0; i < qty; i++) {	
					
					    // Force creation of a new unique item
						UniqueItemNonPool uniqueItem = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).makeUniqueCustomerOwnedItem(item, fromOutscanSortBatch,
									ABSDateUtils.fromDateToLong(mInscanDate), onlyOutScan, getCurrentGarmentBatch() != null ? getCurrentGarmentBatch().getID() : -1L, ((ReasonCode) cmbReasonCode.getSelectedItem()).getID());
						
						if (uniqueItem != null)
							uniqueItems.add(uniqueItem);
						
					}
				
				// Without a printer or layout the items are still created, but no preview opens
				// and no error appears even if none were made.
				if (printLabel) {
					if (uniqueItems == null || uniqueItems.isEmpty()) {
						JOptionPane.showMessageDialog(this, res.getString("msgIDCodeAssigNot"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
						return false;
					}
					
					// Generate stays disabled while the preview is open, and its dispose override
					// enables it again.
					btnGenerate.setEnabled(false);

					new PrintLabelPreviewDialog(getDialogInfo(), getParentFrame(), uniqueItems, labelPrinter, codeLabelLayout, 1, true, false) {
						@Override
						public void dispose() {
							btnGenerate.setEnabled(true);
							super.dispose();
						}
					};

				}
				
			}
			
		} catch (ScanException e) {
			// Scan rule errors show their own message; any other exception goes to the general
			// handler, and both return false.
			JOptionPane.showMessageDialog(this, e.getMessage(), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
			return false;
		} catch (Exception e) {
			ExceptionHandler.handleWithDialog(e, "", getParentFrame());
			return false;
		}
		
		if (!generate) {
			txtIDCode.requestFocus();
		}
		
        // Tells a parent InScanForm to refresh after a successful assign or generate.
        if (parentPanel instanceof InScanForm) {
        	((InScanForm) parentPanel).updateFieldsAfterScanCOG();
        }
        
		txtIDCode.setText("");
		
		return true;
	}
	
	public JPanel getCOMDevicesPanel() {
		return txtIDCode.getCOMDevicesPanel();
	}

	/**
	 * Rejects a customer whose customerRelated value is 0: it clears the search field, both tables
	 * and the customer field.
	 */
	protected void checkCustomerRelated() {
		// customer related
		if (customer != null && customer.getCustomerRelated() == 0) {
			JOptionPane.showMessageDialog(this, res.getString("msg_Customer_is_not_COG"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
			srfCustomer.setPersistentObject(null);
			wearerTable.clearTable();
			wearerTable.setCustomer(null);
			plpcTable.clearTable();
			plpcTable.setCustomer(null);
			customer = null;
			return;
		}
	}
	
	/**
	 * Batch scan mode needs a customer with garment batch sorting on, and any other mode needs it
	 * off. On a mismatch it shows a message, clears the customer and both tables, and returns
	 * false.
	 */
	protected boolean checkCustomerHasGarmentBatch() {
		if (getScanMode() == InScanForm.SCAN_MODE_BATCH && customer != null && customer.getGarmentBatchSorting() == 0) {
			JOptionPane.showMessageDialog(this, res1.getString("msgCustomerNotSetForGarmentBatchSorting"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
			srfCustomer.setPersistentObject(null);
			wearerTable.clearTable();
			wearerTable.setCustomer(null);
			plpcTable.clearTable();
			plpcTable.setCustomer(null);
			customer = null;
			return false;
		}
		
		if (getScanMode() != InScanForm.SCAN_MODE_BATCH && customer != null && customer.getGarmentBatchSorting() != 0) {
			JOptionPane.showMessageDialog(this, res1.getString("msgCustomerSetForGarmentBatchSorting"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
			
			srfCustomer.setPersistentObject(null);
			wearerTable.clearTable();
			wearerTable.setCustomer(null);
			plpcTable.clearTable();
			plpcTable.setCustomer(null);
			customer = null;
			return false;
		}
		
		return true;
	}

	protected void actionAfterSelectingCustomer() {
		
		if (customer == null) {
			wearerTable.setCustomer(null);
			wearerTable.clearTable();
			plpcTable.setCustomer(null);
			plpcTable.clearTable();
			return;
		}
		
		try {
			// Loads the full customer record; if that fails the error is only logged and the
			// object from the search field is used.
			customer =  (Customer) ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getCustomerInfo(customer.getID());
		} catch(Exception ex) {
			ExceptionHandler.handleWithLogOnly(ex, "");
		}
		
		if (!checkCustomerHasGarmentBatch()) {
			return;
		}
		
		// The tables are given the customer only when it changed, so picking the same customer
		// again does not reload them.
		if (wearerTable.getCustomer() == null || !wearerTable.getCustomer().equals(customer)) {
			wearerTable.setCustomer(customer);
		}

		if (plpcTable.getCustomer() == null || !plpcTable.getCustomer().equals(customer)) {
			plpcTable.setCustomer(customer);
		}
		
		enableAssignBtn();

		long overallBUID = ABSSettings.getCurrentBusinessUnit().getID();
		processingBU = null;
		// if customer default bu is another bu, look up the processing bu of the activity processed internally in the current bu
		if (hasInternalCalcAndOverallUniqueID 
				&& customer.getDefaultBU() != null && customer.getDefaultBU().getID() != ABSSettings.getCurrentBusinessUnit().getID()) {
			
			List<CustomerActivities> custActivities = null;
			try {
				custActivities = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getAllCustomerActivitiesExtraInfo(customer.getID(), -1L, false);
			} catch (Exception e) {
				ExceptionHandler.handle(e);
			}
			
			for (Object activity : custActivities) {
				if (((CustomerActivities) activity).getInternalProcessingBU() != null 
						&& ((CustomerActivities) activity).getInternalProcessingBU().getID() == ABSSettings.getCurrentBusinessUnit().getID()) {
					processingBU = ((CustomerActivities) activity).getProcessBusinessUnit();
				}
			}
			
		}
		
		// Generate and its label count are shown again or hidden each time a customer is chosen,
		// using a fresh configuration query.
		List<UniqueIdConfiguration> configurations = getGenerateIDCodeConfigurationCollection();
		btnGenerate.setVisible(configurations != null && !configurations.isEmpty());
		txtGenerateLabels.setVisible(configurations != null && !configurations.isEmpty());
	}
	
	protected void enableAssignBtn() {
	
		// Wearer, product and reason must all be chosen. Assign also needs a non-blank ID code and
		// scanOk. Generate also needs a workstation printer and a code label layout on the
		// customer.
		boolean shouldEnableButton = (wearerTable.getSelectedObject() != null && plpcTable.getSelectedObject() != null
										&& cmbReasonCode.getSelectedItem() != null);

		btnAssign.setEnabled(shouldEnableButton 
									&& (txtIDCode.getText() != null && !"".equals(txtIDCode.getText().trim())) && scanOk);
		
		if (btnGenerate != null) {
			btnGenerate.setEnabled(shouldEnableButton && (isPrinterDefinedPerWorkStation && customer.getCodeLabelLayout() != null));
		}
	}
	
	protected boolean doValidateIDCode(ScanEvent e) {
		try {
			if (!e.isScanOk()) {
				return false;
			}

			// Asks the server whether a unique item with this code already exists in the current
			// business unit; if so the code is refused.
			boolean uniqueNonPool = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).existsUniqueItem(ABSSettings.getCurrentBusinessUnit().getID(), e.getIDCode(), false);
			if (uniqueNonPool) {
				JOptionPane.showMessageDialog(this, res.getString("msgID_Code_already"), res.getString("msgError1"), JOptionPane.ERROR_MESSAGE);
				return false;
			}
		} catch (Exception ex) {
			// An exception whose message equals the "UI not found in DB" server text means the
			// code is free, so validation passes.
			if (!ex.getMessage().equals(res1.getString("msgUINotFoundInDB"))) {
				ExceptionHandler.handleWithDialog(ex, res.getString("msgError1"));
				return false;
			}
		}
		
		return true;
	}
	
	public void setParentPanel(JPanel parentPanel) {
		this.parentPanel = parentPanel;
		// The outscan checkbox is shown only in stand-alone use, and its saved state is reloaded
		// after the parent is set.
		cbGenerateOutscan.setVisible(parentPanel == null);
		
		setGenerateOutscan();
	}

	@Override
	public synchronized void actionPerformed(ActionEvent e) {
		// Only timer ticks are handled: the first tick stops the timer and restores the panel
		// colour.
		if (e.getSource() == timer) {
			if (timer.isRunning()) {
				timer.stop();
			}
			
			IDCodePanel.setBackground(savColor);
		}
	}
	
	public void setFilterForPlantDepartment(boolean filterForPlantDepartment) {
		wearerTable.setFilterForPlantDepartment(filterForPlantDepartment);
		
		// Customers are limited to the current plant department only when that filter is on, the
		// BATCHJOB module is present and a plant department is set.
		if (filterForPlantDepartment && useBatchJob && ABSSettings.getCurrentPlantDepartment() != null) {
			SelectionCriteria sc = new SelectionCriteria();
			sc.addCondition("plantdepartment_id", SelectionCriteria.EQUAL, Long.valueOf(ABSSettings.getCurrentPlantDepartment().getID()), SelectionCriteria.AND);
			srfCustomer.setAdditionalSelectionCriteria(sc);
		}
	}
	
	/**
	 * Turns off the business-unit and internal-processing customer filters and switches on the
	 * internal-calc/batch-job filter for the customer field and both tables.
	 */
	public void setFiltersForInternalCalcAndBatchJob() { // when required from outside 
		wearerTable.setFilterForInternalCalcAndBatchJob(true);
		plpcTable.setFilterForInternalCalcAndBatchJob(true);
		
		srfCustomer.setFilterForBusinessUnit(false);
		srfCustomer.setFilterCustomerActivitiesInternalProcessingCurrentBU(false);
		srfCustomer.setFilterForInternalCalcAndBatchJob(true);
	}
	
	public long getSelectedWearerId() {
		// The selected view row goes straight to the model; -1 is returned when there is no row
		// object.
		int selectedRow = wearerTable.getTable().getSelectedRow();
		ArrayList empl = (ArrayList) wearerTable.getTableModel().getObjectAt(selectedRow);
		
		if (empl != null) {
			return (Long) empl.get(34);
		}
		
		return -1;
	}
	
	public long getSelectedWearerEmploymentId() {
		int selectedRow = wearerTable.getTable().getSelectedRow();
		ArrayList empl = (ArrayList) wearerTable.getTableModel().getObjectAt(selectedRow);
		
		if (empl != null) {
			return (Long) empl.get(0);
		}
		
		return -1;
	}
	
	public void setGenerateVisible(boolean visible) {
		btnGenerate.setVisible(visible);
	}
	
	public void setProcessingBU(BusinessUnit bu) {
		this.processingBU = bu;
	}
	
	/**
	 * When a customer is picked in the search field, this stores it and runs the same follow-up as
	 * setCustomer.
	 */
	private class MyActionListener extends AbstractAction {

		public void actionPerformed(ActionEvent e) {
			customer = srfCustomer.getSelectedCustomer();
			actionAfterSelectingCustomer();
		}
	}
	
	public void setFromOutscanSortBatch() {
		fromOutscanSortBatch = true;
	}
	
	/**
	 * The parent InScanForm supplies the batch mode; without one the result is -1.
	 */
	public int getScanMode() {
    	if (parentPanel instanceof InScanForm) {
    		return ((InScanForm) parentPanel).getBatchMode();
    	} else {
    		return -1;
    	}
    }
	
	public GarmentBatch getCurrentGarmentBatch() {
    	if (parentPanel instanceof InScanForm) {
    		return ((InScanForm) parentPanel).getCurrentGarmentBatch();
    	} else {
    		return null;
    	}
	}
	
	public void setScanOk(boolean scanOk) {
		this.scanOk = scanOk;
	}
	
	public void setIdCodeFieldToBeInitializedAtFormDestroy(JIDCodeFieldNew idCodeFieldToBeInitializedAtFormDestroy) {
		this.idCodeFieldToBeInitializedAtFormDestroy = idCodeFieldToBeInitializedAtFormDestroy;
	}
	
	public JIDCodeFieldNew getIdCodeToBeInitializedAtFormDestroy() {
		return idCodeFieldToBeInitializedAtFormDestroy;
	}
	
	/**
	 * Always turns off the active-customer filter; the argument only sets the future-active
	 * filter.
	 */
	public void addCustomerFilterForFuture(boolean b) {
		srfCustomer.setFilterForActive(false);
		srfCustomer.setFilterForFutureActive(b);
	}
}
