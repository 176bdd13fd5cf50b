/*
 * Drives the outscan sort-batch scan screen: each scanned garment is checked against the current
 * batch job, route, customer, department and wearer, and its details and sorting information are
 * then shown. validateUniqueItem decides whether a scan may proceed, usually by asking the
 * operator. actionIDCodeScanned fills the fields, and scanStart, scanEnd and actionsAfterProcess
 * enable buttons, refresh the sorting colour and feed the sorting-system device. The toolbar and
 * button-panel actions (replace, rewash, repair, withdrawal, late pieces, count, CPL, chip bar,
 * reprint) act on the shared uniqueItemScanInfo of the last scan. Each child window that needs the
 * scanner calls closeComports before it opens, and openComports runs again when it closes.
 */
package obvatia.forms.scan;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LabelPrinter;
import obvatia.bl.applicationaccess.OptimaNorm;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.delivery.Route;
import obvatia.bl.delivery.RouteStop;
import obvatia.bl.garment.LabelLayout;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.ReplacementRenewal;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.plant.PlantDepartment;
import obvatia.bl.product.SortingColor;
import obvatia.bl.scan.BatchJob;
import obvatia.bl.scan.InvalidBUScanException;
import obvatia.bl.scan.RagReason;
import obvatia.bl.scan.RepairType;
import obvatia.bl.scan.ScanException;
import obvatia.bl.scan.UniqueItem;
import obvatia.bl.scan.UniqueItemNonPool;
import obvatia.bl.scan.UniqueItemScanInfo;
import obvatia.comm.BarCodeReader;
import obvatia.dto.garment.DTOWoReplacement;
import obvatia.forms.MainFrame;
import obvatia.forms.applicationaccess.PrintLabelPreviewDialog;
import obvatia.forms.customer.JABSRedisplayCustomer;
import obvatia.forms.garment.GenerateWorkOrderForm;
import obvatia.forms.garment.IReplacementRenewal;
import obvatia.forms.garment.ReplaceThread;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.JGenericScanPanel;
import obvatia.scan.JScanButton;
import obvatia.scan.JSortInfo;
import obvatia.scan.ScanEvent;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSoundsProvider;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;
import obvatia.util.SoundPlayer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * Scan panel for one batch job, built with dialog type 22; it also acts as the process listener
 * while a process runs and as the replacement callback for the work-order form.
 */
public final class JOutscanSortBatch extends JGenericScanPanel implements ABSProcessListener, IReplacementRenewal {

    /** use local resource bundle by default */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("OutscanForm_Res");
    /**
     * Read-only batch-number box created in getComponentNextToIdCode; setBatchJob writes the
     * formatted number into it, so it must exist before setBatchJob runs.
     */
    private JTextField txtBatchNr;
    /**
     * Eight section titles made in initialize; index 1 is the sorting-info title that
     * actionIDCodeScanned rewrites for each scan.
     */
    private JABSFaddingLabel[] titleGroup;
    private JLabel lblCustomer;
    private JABSRedisplayCustomer txtCustomer;
    private JLabel lblDepartment;
    private JABSRedisplayField txtDepartment;
    private JLabel lblWearer;
    private JABSRedisplayField txtWearer;
    private JSortInfo txtSortingSystem;
    private JLabel lblProduct;
    private JABSRedisplayField txtProduct;
    private JLabel lblSize;
    private JABSRedisplayField txtSize;
    private JLabel lblStatus;
    private JABSRedisplayField txtStatus;
    private JLabel lblLastStay;
    private JABSRedisplayField txtLastStay;
    private JLabel lblSince;
    private JABSRedisplayDate txtSince;
    private JABSRedisplayField txtStation;
    private JABSRedisplayField txtLine;
    private JABSRedisplayField txtGoal;
    private JScanButton btnNew;
    private JScanButton btnDetails;
    private JScanButton btnCount;
    private JScanButton btnCPL;
    private JScanButton btnReplace;
    private JScanButton btnPutFlag;
    private JScanButton btnRewash;
    private JScanButton btnRepairPointer;
    private JScanPrintButton btnReprintLabel;
    private JScanButton btnLatePieces;
    private JScanButton btnBackToOutscan;
    private JScanButton btnMarkCog;
    
    /**
     * Read once in the constructor; when true, validation and post-process steps work out and show
     * the item's outgoing route and stop.
     */
    private boolean scanByRoute;

    /**
     * Settings that decide whether a change of route, department, CPL or customer between two
     * scans needs the operator to confirm it.
     */
    private boolean outscanConfirmChangeRoute;
    private boolean outscanConfirmChangeDept;
    private boolean outscanConfirmCplChange;
    private boolean outscanConfirmChangeCust;

    /**
     * Route worked out for the item being validated; -1 from the server becomes null, and it can
     * be replaced by the planned route.
     */
    private Route outgoingRoute;
    /**
     * Route of the previously shown item, copied from outgoingRoute in actionIDCodeScanned;
     * validateUniqueItem compares the next item's route against it.
     */
    private Route prevRoute;

    private boolean lateScreen = false; // state switch between normal screen and late screen
    ABSGridBagPanel gridBagPanel;
    JLabel lblIcon;
    /**
     * Plant department id from the workstation settings, or else the first one found for the
     * current plant.
     */
    long plantDep_id;
    /**
     * Sorting-system device taken from the ID code field; it may be null, and every call that
     * sends it a string checks for that first.
     */
    private transient BarCodeReader sortingSystemDevice;

    /**
     * Wearer consecutive number of the last non-pool item that passed the wearer check; -1 means
     * none yet, so the first item never triggers a wearer question.
     */
    private long lastWearerNo = -1;
    /**
     * True while items are being sent to their planned route instead of the route the server
     * reported; validation keeps following the planned route only while it equals the previous
     * route.
     */
    boolean changeToPlannedRoute;
    /**
     * Wearer-change check mode: 1 asks when the wearer number goes down, 2 asks on any change once
     * a wearer has been recorded.
     */
    private int outscanWearerChngMethod;
    long customerID;
    long customerTotal;
    /**
     * Last scan that reached scanEnd; it stands in for uniqueItemScanInfo when that is null, in
     * validation and in the chip-bar customer lookup.
     */
    private UniqueItemScanInfo prevuniqueItemScanInfo = null;
    // last scanned id code
    private long scanedIDCode;

    /**
     * Current batch job, set through setBatchJob and handed to the details, count and
     * delivery-date dialogs.
     */
    BatchJob batchJob;
    // reference to parent
    JOutScanSortBatchSelection parent;
    /**
     * Panel and ID code field backgrounds captured in the constructor after the layout is built.
     */
    Color savBackground;

    Color savBackground2;

    GenerateWorkOrderForm dialogGenerateWorkOrder;
    JFrame makeUniqueCustomerOwnedItemsFrame;
    MakeUniqueCustomerOwnedItemsForm makeUniqueCustomerOwnedItemsForm;

    CPLFrame cplFrame;
    OutScanSortBatchCountFrame countFrame;
    JRepairPane repairPane;
    JABSFaddingLabel msgAreaPanel2;
    JTextPane txtMessageArea2;
    /**
     * Set after the first successful server reload of the plant department in getOptimaGoal, so
     * later calls skip the reload.
     */
    boolean loadPlantDepartment = false;

    // used to check if it is a BNL company (special rules apply for that company)
    private boolean isBNL;
    private JABSButton btnInfo;
    /**
     * Whether the customer info button is shown now; addInfoBtn returns early when asked for the
     * same state, so the grid is not rebuilt on every scan.
     */
    private boolean saveInfo;
    private Customer customer;
    /**
     * Integer settings: a value of 1 rags the item after a replacement, and a value of 1 checks
     * for open work orders before a replacement.
     */
    private int settingRagAfterReplacement;
    private int settingCheckWOReplacement;
    boolean hasModuleNODELIVERYREASONS;
    private JScanButton btnVariableCharges;
    private boolean hasVariableServices;
    private JButton btnWithdrawal;
    /**
     * Gate for scanPerformed; while false, incoming scan events are dropped.
     */
    private boolean scanOK = true;
    /**
     * Becomes true when the operator cancels the planned-delivery-date dialog during validation;
     * exposed through isCancelSelectionPlannedDeliveryDate.
     */
    private boolean cancelSelectionPlannedDeliveryDate = false;
    /**
     * When greater than zero, setSortingColorAfterScan also writes the sorting colour number into
     * the large message area.
     */
    private int settingOutscanSortBatchColor;
    /**
     * Item handed over by the replacement form through setUniqueItem; startReplace reads it, so
     * that call must come first.
     */
    private UniqueItem uniqueItemForReplacement;
    /**
     * Access level passed to the parent when details are opened; refreshed on every scan start and
     * forced to 1 after an invalid business-unit scan.
     */
    private int accessLevelForBtns;

    /**
     * Convenience constructor for use without a selection screen; parent stays null, so actions
     * that call back to the parent cannot be used.
     */
    public JOutscanSortBatch(DTODialogInfo dlgInfo, Frame parentFrame) throws Exception {
        this(dlgInfo, parentFrame, null);
    }

    /**
     * Builds the panel with dialog type 22, reads all settings, resolves the plant department, and
     * then opens the scanner ports so scanning can start at once.
     */
    public JOutscanSortBatch(DTODialogInfo dlgInfo, Frame parentFrame, JOutScanSortBatchSelection parent) throws Exception {
        super(dlgInfo, parentFrame, 22);

        // Read before initialize and showToolbar, which add the withdrawal button and its
        // placeholder only when this module is present.
        hasModuleNODELIVERYREASONS = ProxyAppServer.getInstance().hasModule(ABSModules.NODELIVERYREASONS);
        setTitle("Outscan Sort Batch");
        // initialize creates the fields and buttons that jbInit then places on the grid, so the
        // two must run in this order.
        initialize();
        jbInit();

        // save reference to parent
        this.parent = parent;

        // find out if scanning by route is wanted
        scanByRoute = ProxyAppServer.getInstance().getBooleanSettingValue("SCANBYROUTE");
        // Confirmation switches used by validateUniqueItem; each is false unless the setting is
        // on.
        outscanConfirmChangeRoute = ProxyAppServer.getInstance().getBooleanSettingValue("OUTSCANCONFIRMROUTECHANGE");
        outscanConfirmChangeDept = ProxyAppServer.getInstance().getBooleanSettingValue("OUTSCANCONFIRMDEPTCHANGE");
        outscanConfirmCplChange = ProxyAppServer.getInstance().getBooleanSettingValue("OUTSCANCONFIRMCPLCHANGE");
        outscanConfirmChangeCust = ProxyAppServer.getInstance().getBooleanSettingValue("OUTSCANCONFIRMCUSTCHANGE");
        outscanWearerChngMethod = ProxyAppServer.getInstance().getIntegerSettingValue("OUTSCANWEARERCHNGMETHOD");
        settingCheckWOReplacement = ProxyAppServer.getInstance().getIntegerSettingValue("CHECKWOREPLACEMENT");

        // Only its sign matters: above zero turns on the colour-number text in
        // setSortingColorAfterScan.
        settingOutscanSortBatchColor = ProxyAppServer.getInstance().getIntegerSettingValue("OUTSCANSORTBATCHCOLOR");

        // Without a workstation plant department, the first plant-department id of the current
        // business unit's plant is looked up instead.
        if (ABSSettings.getWorkstationSettings().getPlantDepartment() == null) {
            try {
                plantDep_id = ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).getFirstID("PLANTDEPARTMENT", "PLANTDEPARTMENT_ID",
                        "PLANT_ID", ABSSettings.getCurrentBusinessUnit().getPlant().getID());
            } catch (Exception ex) {
                // If that lookup fails, the panel is torn down first and the constructor then
                // fails with a localized message wrapping the cause.
                actionDestroy();
                throw new Exception(res.getString("msgPlant_department_for_plant"), ex);
            }
        } else {
            plantDep_id = ABSSettings.getWorkstationSettings().getPlantDepartment().getID();
        }

        showToolbar(true);

        // Taken after the superclass has set up idCodeField; processException and
        // actionsAfterProcess send sorting strings to this device.
        sortingSystemDevice = idCodeField.getSortingSystemDevice();

        // Both colours are captured here, after jbInit has built the layout.
        savBackground = getBackground();
        savBackground2 = idCodeField.getBackground();
        // Starting value; scanStart and processException refresh it for each scan.
        accessLevelForBtns = getAccessLevel();

        // Fills the station, line and goal fields before the first scan, then opens the ports so
        // the ID code field accepts input.
        displayOptimaInformation();
        openComports();
    }

    /**
     * Asks the scan manager for a two-element list, station at index 0 and line at index 1, then
     * sets the goal from today's norm. If the call fails, the error is handled and the station and
     * line fields keep their previous text.
     */
    public void displayOptimaInformation() {
        List<Long> info = null;

        try {
            info = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getOptimaStationLineInformation();
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
        if (info != null) {
            txtStation.setText(info.get(0).toString());
            txtLine.setText(info.get(1).toString());
        }

        txtGoal.setText(getOptimaGoal());
    }

    /**
     * Returns today's norm quantity as text, or "" when no norm matches today. The first call
     * reloads the plant department from the server; later calls use the one in the settings.
     * Example: if today's ABS day id is 2 and a norm for day 2 has quantity 450, the result is
     * "450".
     */
    private String getOptimaGoal() {
        PlantDepartment pd = ABSSettings.getCurrentPlantDepartment();
        // If the reload fails, the flag stays false, the settings object is used, and the reload
        // is tried again on the next call.
        if (!loadPlantDepartment) {
            try {
                pd = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).genericLoad(pd.getID(), PlantDepartment.class);
                loadPlantDepartment = true;
            } catch (Exception ex) {
                ExceptionHandler.handle(ex);
            }
        }
        List norms = pd.getAllOptimaNorms();

        Date currentDate = new Date(System.currentTimeMillis());

        int daynr = ABSDateUtils.getABSDayOfWeek(currentDate);

        if (norms != null) {
            Iterator it = norms.iterator();
            while (it.hasNext()) {
                OptimaNorm on = (OptimaNorm) it.next();
                // The first norm whose day id equals today's ABS day of week wins; any later norms
                // for the same day are ignored.
                if (on.getDay().getID() == daynr) {
                    return on.getNormQuantity() + "";
                }
            }
        }
        return "";
    }

    /**
     * Synchronized so that a change to scanOK and an incoming scan cannot overlap; when scanOK is
     * false the event is dropped and never reaches the superclass.
     */
    @Override
    public synchronized void scanPerformed(ScanEvent se) {
        if (scanOK) {
            super.scanPerformed(se);
        }
    }

    /**
     * show buttons in tool bar
     *
     * @param outscan
     */
    private void showToolbar(boolean outscan) {
        // Clearing first is what lets this be called again without the buttons appearing twice.
        toolBar.removeAll();

        if (outscan) {
            addToToolBar(btnReplace);
            addToToolBar(btnPutFlag);
            addToToolBar(btnRewash);
            addToToolBar(btnRepairPointer);
            addToToolBar(btnReprintLabel);
            if (hasModuleNODELIVERYREASONS) {
                addToToolBar(btnWithdrawal);
            }
            addToToolBar(btnLatePieces);
            addToToolBar(btnMarkCog);
        } else {
            addToToolBar(btnPutFlag);
            addToToolBar(Box.createHorizontalGlue());
            addToToolBar(Box.createHorizontalGlue());
            addToToolBar(Box.createHorizontalGlue());
            addToToolBar(Box.createHorizontalGlue());
            addToToolBar(Box.createHorizontalGlue());
            if (hasModuleNODELIVERYREASONS) {
                addToToolBar(Box.createHorizontalGlue());
            }
            addToToolBar(btnBackToOutscan);
        }
        toolBar.repaint();
    }

    /**
     * Fills the display for an item that has passed validation: route message, stock icon,
     * customer, department, wearer, sorting info, product, size, status and stay. It also
     * refreshes the sorting colour and remembers the item id that actionRag later rags.
     */
    @Override
    protected void actionIDCodeScanned(UniqueItemScanInfo uis) throws Exception {

        // prevRoute takes the route that validation just worked out, so the next validation
        // compares against this item's route.
        if (scanByRoute) {
            // find out if customer and routestop is on route
            prevRoute = outgoingRoute;

            if (outgoingRoute != null) {
                txtMessageArea.setText(outgoingRoute.getRouteNumber() + " " + outgoingRoute.getDescription() + " " + res.getString("routeStop") + " : "
                        + uis.getOutRouteStopNr());
            } else {
                txtMessageArea.setText(res.getString("txtMessageArea_Text2"));
            }
        } else {
            txtMessageArea.setText(res.getString("txtMessageArea_Text2"));
        }

        // set sticker icon if item is delivered from stock
        if (uis.isDeliveryFromStock()) {
            // Items delivered from stock get an icon and their own sound, and any other item
            // clears the icon.
            lblIcon.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/deliveryfromstock.gif"));
            SoundPlayer.playSound(ABSSoundsProvider.getInstance().getDelFromStockScanningSound());
        } else
            lblIcon.setIcon(null);

        // A customer object is built only when the customer number is positive; otherwise null
        // goes to the customer field.
        customer = null;
        if (uis.getCustomerNumber() > 0) {
            customer = new Customer(uis.getCustomerID());
            customer.setNumber(uis.getCustomerNumber());
            customer.setName(uis.getCustomerName());
            customer.setVariableServices(uis.getVariableServices());
            // btnVariableCharges exists only with the variable-services module, so this guard also
            // keeps the code away from a null button.
            if (hasVariableServices) {
                if (customer.getVariableServices() != 0) {
                	btnVariableCharges.setEnabled(true);
                } else {
                	btnVariableCharges.setEnabled(false);
                }
            }
        }
        // Passing null here leaves the customer field with no customer for this scan.
        txtCustomer.setCustomer(customer, OutScanSortBatchForm.getInstance().getAllCustomersShown());
        // show info button if the customer field shows user info
        if (txtCustomer.getBackground() == ABSSettings.COLOR_USERINFO && customer != null)
            addInfoBtn(true, 3);
        else 
            addInfoBtn(false, 3);

        // add this customer to customer log
        OutScanSortBatchForm.getInstance().addCustomer(customer);

        txtDepartment.setText(uis.getDepartmentNumber() + "", uis.getDepartmentDescription());

        lblWearer.setText(res.getString("lblWearer_Text"));
        txtWearer.setText(uis.getWearerConsNumber() + "", uis.getWearerConsDescription());

        // The blue background is set first; case 0 below overrides it with the panel background.
        if (!lateScreen) {
        	txtSortingSystem.setBackground(Color.blue.darker());
            txtSortingSystem.setForeground(Color.white);
        }
        if (!lateScreen) {
            // output contains information from sorting
            txtSortingSystem.setText(uis.getSortingInfo1(), uis.getSortingInfo2());
            // Values 0 to 6 pick the sorting-info title; any other value keeps the previous title
            // while still showing the sorting texts.
            switch (uis.getSortingInfo()) {
                case 0:
                    titleGroup[1].setText(res.getString("txtNoSortingInfo"));
                	txtSortingSystem.setBackground(this.getBackground());
                    txtSortingSystem.setText("");
                    break;
                case 1:
                	titleGroup[1].setText(res.getString("txtDepartment"));
                	break;
                case 2:
                	titleGroup[1].setText(res.getString("txtBankLocker"));
                	break;
                case 3:
                	titleGroup[1].setText(res.getString("txtGarmentDispenser"));
                	break;
                case 4:
                	titleGroup[1].setText(res.getString("txtDeliveryPoint"));
                	break;
                case 5:
                	titleGroup[1].setText(res.getString("txtServiceTeam"));
                	break;
                case 6:
                	titleGroup[1].setText(res.getString("lblFinishingMethod"));
                	break;
            }
        } else {
        	// In late-item mode the sorting box shows a fixed text instead of the item's sorting
        	// info.
        	txtSortingSystem.setText(res.getString("txtSortingSystem_Text"));
        }

        txtProduct.setText(uis.getProductCode(), uis.getProductDescription());
        txtSize.setText(uis.getSizeCodeCrSticker() + "", uis.getSizeDescription());
        txtStatus.setText(uis.getStatusDescription());
        txtLastStay.setText(uis.getStayDescription());

        // A null stay-change date clears the date field instead of keeping the previous item's
        // date.
        if (uis.getStayChangeDate() != null) {
            txtSince.setDate(new java.sql.Date(uis.getStayChangeDate().getTime()));
        } else {
            txtSince.setDate(null);
        }

        setSortingColorAfterScan(uis);

        // Stored for actionRag, which rags the item by this id after a replacement.
        scanedIDCode = uis.getId();

    }

	/**
	 * Moves the customer field between two layouts on the given grid row: with the info button,
	 * the field spans four columns and the button sits at column 6; without it, the field fills
	 * five columns. Example: addInfoBtn(true, 3) while saveInfo is false removes both parts and
	 * re-adds them at row 3, and a second identical call returns at once.
	 */
	private void addInfoBtn(boolean addInfo, int lineNo) {
		if (addInfo == saveInfo) {
			return;
		}
		saveInfo = addInfo;
		
		// Both parts are removed before re-adding so the grid never holds the customer field
		// twice.
		gridBagPanel.remove(txtCustomer);
		gridBagPanel.remove(btnInfo);

		if (addInfo) {
            gridBagPanel.addComponent(txtCustomer, lineNo, 2, 4, 1);
            gridBagPanel.addAnchoredComponent(btnInfo, lineNo, 6,
                    GridBagConstraints.EAST);
		} else {
			gridBagPanel.addFilledComponent(txtCustomer, lineNo, 2, 5, 1, GridBagConstraints.HORIZONTAL);
		}

		repaint();
	}

	/**
     * initialize labels, fields etc.
     */
    private void initialize() {
        // Reloads the bundle here as well as at the field declaration.
        res = ABSResourceBundle.getBundle("OutscanForm_Res");

        try {
        	// Company short name compared case-insensitively with the BNL customer code; on any
        	// failure the flag stays false.
        	isBNL = CustomerCode.BNL.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getCompanyShortName()); 
        } catch (Exception ex) {
            isBNL = false;
            ExceptionHandler.handle(ex);
        }
        settingRagAfterReplacement = ProxyAppServer.getInstance().getIntegerSettingValue("RAGAFTERREPLACEMENT");

        // Eight titles are created; jbInit places indices 1 to 7 and uses the superclass title for
        // the previous-scan heading.
        titleGroup = new JABSFaddingLabel[8];
        for (int i = 0; i < 8; i++) {
            titleGroup[i] = new JABSFaddingLabel();
        }
        titleGroup[0].setText(res.getString("lblPreviousScan"));
        titleGroup[1].setText(res.getString("lblWashingProcess"));
        titleGroup[2].setText(res.getString("lblDetails"));
        titleGroup[3].setText(res.getString("Optima"));
        titleGroup[4].setText(res.getString("Station"));
        titleGroup[5].setText(res.getString("Line"));
        titleGroup[6].setText(res.getString("Goal"));
        titleGroup[7].setText(res.getString("Batch"));

        lblCustomer = new JLabel();
        lblCustomer.setText(res.getString("lblCustomer_Text"));
        txtCustomer = new JABSRedisplayCustomer(getDialogInfo(), parentFrame, UniqueItem.getDialogCodeForScanType(dialogType));
        btnInfo = new JABSButton(true);
		btnInfo.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/info.gif"));
		btnInfo.setPreferredSize(ABSGridBagPanel.TOUCH_FIELD);
		// The button shows the manual info of whichever customer the last scan set, read at click
		// time.
		btnInfo.addActionListener(evt -> txtCustomer.showManualInfo(customer));

        lblDepartment = new JLabel();
        lblDepartment.setText(res.getString("lblDepartment"));
        txtDepartment = new JABSRedisplayField();

        lblWearer = new JLabel();
      	lblWearer.setText(res.getString("lblWearer_Text"));
        txtWearer = new JABSRedisplayField();
        
        txtSortingSystem = new JSortInfo();

        lblProduct = new JLabel();
        lblProduct.setText(res.getString("lblProduct_Text"));
        txtProduct = new JABSRedisplayField();

        txtSize = new JABSRedisplayField();
        txtSize.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        lblSize = new JLabel();
        lblSize.setText(res.getString("lblSize"));
        lblSize.setLabelFor(txtSize);

        lblStatus = new JLabel();
        lblStatus.setText(res.getString("lblStatus_Text"));
        txtStatus = new JABSRedisplayField();

        lblLastStay = new JLabel();
        lblLastStay.setText(res.getString("lblLastStay_Text"));
        txtLastStay = new JABSRedisplayField();

        lblSince = new JLabel();
        lblSince.setText(res.getString("lblSince_Text"));
        txtSince = new JABSRedisplayDate();
        
        // clearField is overridden with an empty body in the station, line and goal fields, so a
        // general clear of the panel keeps the Optima figures.
        txtStation = new JABSRedisplayField() {
			@Override
			public void clearField() {
				return;
			}
		};
		txtStation.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
		
        txtLine = new JABSRedisplayField() {
			@Override
			public void clearField() {
				return;
			}
		};
		txtLine.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
		
		txtGoal = new JABSRedisplayField() {
			@Override
			public void clearField() {
				return;
			}
		};
		txtGoal.setPreferredSize(ABSGridBagPanel.TINY_FIELD);

        // Each scan button gets a number, a localized label and the action it runs.
        btnReplace = new JScanButton(113, res.getString("Replace"), new ReplaceAction());
        btnReplace.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/replaceitem.gif"));

        btnPutFlag = new JScanButton(114, res.getString("btnPut_Flag"), new PutFlagAction());
        btnPutFlag.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/placeflag.gif"));

        btnRewash = new JScanButton(115, res.getString("Rewash"), new RewashAction());
        btnRewash.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/rewash.gif"));

        btnRepairPointer = new JScanButton(116, res.getString("btnRepair_Pointer"), new RepairAction());
        btnRepairPointer.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/repairpointer.gif"));

        btnReprintLabel = new JScanPrintButton(getDialogInfo(), 117, res.getString("btnReprint_Label"), new ReprintAction());
        
        //Add Withdrawal button
        btnWithdrawal = new JButton();
        btnWithdrawal.setMargin(btnReplace.getMargin());
        btnWithdrawal.setFont(btnReplace.getFont());
        btnWithdrawal.setFocusPainted(false);
        btnWithdrawal.setText(res.getString("Withdrawal"));
        btnWithdrawal.setHorizontalTextPosition(SwingConstants.CENTER);
        btnWithdrawal.setVerticalTextPosition(SwingConstants.BOTTOM);        
        btnWithdrawal.addActionListener(new WithdrawalAction());        
        
        // Add late items button
        btnLatePieces = new JScanButton(118, res.getString("btnOutLine"), new LatePiecesAction());
        btnLatePieces.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/latepieces.gif"));

        btnBackToOutscan = new JScanButton(121, res.getString("btnBack_to_Outscan"), new BackToOutscanAction());
        
        // Add Chip Bar button
        btnMarkCog = new JScanButton(119, res.getString("MarkCOG"), new MarkCogAction());
        btnMarkCog.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/uniqueitem4.gif"));

        btnNew = new JScanButton(120, res.getString("New"), new NewAction());
        btnNew.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/newbatch.gif"));

        btnDetails = new JScanButton(121, res.getString("lblDetails"), new DetailsAction());
        btnDetails.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/details.gif"));

        btnCount = new JScanButton(122, res.getString("Count"), new CountAction());
        btnCount.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/autoorder.gif"));

        btnCPL = new JScanButton(123, res.getString("CPL"), new CPLAction());
        btnCPL.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/customer.gif"));
        
        hasVariableServices = ProxyAppServer.getInstance().hasModule(ABSModules.VARIABLESERVICES);
        if (hasVariableServices) {

            // Created only with the variable-services module; elsewhere the field stays null, and
            // every use checks hasVariableServices first.
            btnVariableCharges = new JScanButton(122, 16, res.getString("btnVariableCharges"), new VariableChargesAction());
            btnVariableCharges.setEnabled(false);
        }
        
        // disable some buttons until scan is done
        // are enabled in method scanEnd
        btnPutFlag.setEnabled(false);
        // Item actions stay disabled until scanEnd sees a scanned item.
        btnReplace.setEnabled(false);
        btnRepairPointer.setEnabled(false);
        btnRewash.setEnabled(false);
        btnWithdrawal.setEnabled(false);
        btnLatePieces.setEnabled(false);

        // panel with large message area.
        txtMessageArea2 = new JTextPane();
        txtMessageArea2.setEditable(false);
        txtMessageArea2.setFont(ABSScanSettings.MESSAGE_FONT_XLARGE);
        msgAreaPanel2 = new JABSFaddingLabel();
        msgAreaPanel2.setMinimumSize(new Dimension(10, 100));
        msgAreaPanel2.setMaximumSize(new Dimension(5000, 100));
        msgAreaPanel2.setPreferredSize(new Dimension(700, 100));

        msgAreaPanel2.setLayout(new BorderLayout());
        msgAreaPanel2.add(Box.createVerticalStrut(7), BorderLayout.NORTH);
        msgAreaPanel2.add(txtMessageArea2, BorderLayout.CENTER);
        msgAreaPanel2.add(Box.createVerticalStrut(7), BorderLayout.SOUTH);
    }

    /**
     * initialize panel
     */
    private void jbInit() {

        // create GridBagPanel. Helpful panel to place components
        gridBagPanel = new ABSGridBagPanel(getDialogInfo());
        // Rows: 1 titles, 2 sorting box, 3 customer, 4 department, 5 wearer, 6 product, 7 section
        // titles, 8 size, Optima figures and buttons, 9 to 11 status, stay and date, 13 the large
        // message area.
        int lineNo = 1;
        gridBagPanel.addFilledComponent(titlePreviousScan, lineNo, 1, 6, 1, GridBagConstraints.HORIZONTAL);

        titleGroup[1].setText(res.getString("lblSortingInfo"));
        gridBagPanel.addFilledComponent(titleGroup[1], lineNo, 7, 2, 1, GridBagConstraints.HORIZONTAL);

        lineNo++;

        // The sorting box spans two columns and five rows on the right, next to the customer to
        // product rows.
        gridBagPanel.addFilledComponent(txtSortingSystem, lineNo, 7, 2, 5, GridBagConstraints.BOTH);

        lineNo++;

        
        gridBagPanel.addComponent(lblCustomer, lineNo, 1);
        txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
        // Setting saveInfo to true makes the following addInfoBtn(false, ...) call do the first
        // layout of the customer field instead of returning early.
        saveInfo = true;    // trick to get next call working correct 
        addInfoBtn(false, lineNo);

        lineNo++;

        gridBagPanel.addComponent(lblDepartment, lineNo, 1);
        txtDepartment.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        gridBagPanel.addFilledComponent(txtDepartment, lineNo, 2, 5, 1, GridBagConstraints.HORIZONTAL);

        lineNo++;

        gridBagPanel.addComponent(lblWearer, lineNo, 1);

        txtWearer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        gridBagPanel.addFilledComponent(txtWearer, lineNo, 2, 5, 1, GridBagConstraints.HORIZONTAL);

        lineNo++;

        gridBagPanel.addComponent(lblProduct, lineNo, 1);

        txtProduct.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        gridBagPanel.addFilledComponent(txtProduct, lineNo, 2, 5, 1, GridBagConstraints.HORIZONTAL);

        lineNo++;
  
        gridBagPanel.addFilledComponent(titleGroup[2], lineNo, 1, 2, 1, GridBagConstraints.HORIZONTAL);
        gridBagPanel.addFilledComponent(titleGroup[3], lineNo, 3, 1, 1, GridBagConstraints.HORIZONTAL);
        gridBagPanel.addFilledComponent(titleGroup[4], lineNo, 4, 1, 1, GridBagConstraints.HORIZONTAL);
        gridBagPanel.addFilledComponent(titleGroup[5], lineNo, 5, 1, 1, GridBagConstraints.HORIZONTAL);
        gridBagPanel.addFilledComponent(titleGroup[6], lineNo, 6, 1, 1, GridBagConstraints.HORIZONTAL);
        gridBagPanel.addFilledComponent(titleGroup[7], lineNo, 7, 2, 1, GridBagConstraints.HORIZONTAL);

        lineNo += 1;

        gridBagPanel.addComponent(lblSize, lineNo, 1);
        gridBagPanel.addComponent(txtSize, lineNo, 2);
        // A blank label pushes the Optima figures into columns 4 to 6, under their titles.
        gridBagPanel.addComponent(new JLabel("                "), lineNo, 3);
        gridBagPanel.addComponent(txtStation, lineNo, 4);
        gridBagPanel.addComponent(txtLine, lineNo, 5);
        gridBagPanel.addComponent(txtGoal, lineNo, 6);

        // GridLayout with a fixed row count adds columns as needed: four buttons fill 2 by 2, five
        // buttons become 2 by 3, which is why the grid span below grows to three columns.
        JPanel panelButtons = new JPanel(new GridLayout(2, 2));
        panelButtons.add(btnNew);
        panelButtons.add(btnDetails);
		if (hasVariableServices) {
			panelButtons.add(btnVariableCharges);
		}
        panelButtons.add(btnCount);
        panelButtons.add(btnCPL);


        // add new/details.. panel on grid
        gridBagPanel.addComponent(panelButtons, lineNo, 7,
                hasVariableServices ? 3 : 2, 5);
 
        
        lineNo += 1;

        gridBagPanel.addComponent(lblStatus, lineNo, 1);

        txtStatus.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        gridBagPanel.addComponent(txtStatus, lineNo, 2);

        lineNo++;

        gridBagPanel.addComponent(lblLastStay, lineNo, 1);

        txtLastStay.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        gridBagPanel.addComponent(txtLastStay, lineNo, 2);

        lineNo++;

        gridBagPanel.addComponent(lblSince, lineNo, 1);

        txtSince.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        gridBagPanel.addComponent(txtSince, lineNo, 2);

        lineNo++;

        lineNo++;
        gridBagPanel.addFilledComponent(msgAreaPanel2, lineNo, 1, 10, 4, GridBagConstraints.BOTH);

        contentPanel.setLayout(new BorderLayout());
        JPanel innerPanel = new JPanel();
        innerPanel.setLayout(new BorderLayout());
        innerPanel.add(gridBagPanel, BorderLayout.CENTER);
        contentPanel.add(innerPanel, BorderLayout.NORTH);

        // add little icon next to field.
        lblIcon = new JLabel();
        // The stock-delivery icon sits at the east side of the ID code panel.
        idCodePanel.add(lblIcon, BorderLayout.EAST);
    }

    @Override
    protected Component getComponentNextToIdCode() {

        // Builds the fixed "Batch#" label and the read-only blue batch-number field placed next to
        // the ID code field; setBatchJob fills the field later.
        JLabel lblBatchNr = new JLabel();
        lblBatchNr.setText("Batch#");
        lblBatchNr.setFont(ABSScanSettings.IDCODE_FONT);

        txtBatchNr = new JTextField();
        txtBatchNr.setFont(ABSScanSettings.IDCODE_FONT);
        txtBatchNr.setEditable(false);
        txtBatchNr.setForeground(Color.white);
        txtBatchNr.setBackground(Color.blue);
        txtBatchNr.setPreferredSize(new Dimension(100, 35));

        JPanel batchPanel = new JPanel();
        batchPanel.add(lblBatchNr);
        batchPanel.add(txtBatchNr);

        return batchPanel;
    }

    /**
     * Turns scanPerformed on or off; while false, scans are ignored without any message.
     */
    public void setScanOK(boolean scanOK) {
        this.scanOK = scanOK;
    }

    public boolean isScanOK() {
        return scanOK;
    }

    public boolean isCancelSelectionPlannedDeliveryDate() {
        return cancelSelectionPlannedDeliveryDate;
    }

    /*
     * ****************** inner action classes ********************
     */
    private class LatePiecesAction extends AbstractAction {

        /**
         * Takes the shown item out of the line through the scan manager, then returns to normal
         * mode with dialog type 22 and scan counting on.
         */
        public void actionPerformed(ActionEvent e) {

            // Switches to the late-item mode with type 5 and stops counting scans while the item
            // is taken out of the line. Counting is turned back on after the item is taken out or
            // on the error path.
            lateScreen = true;
            JOutscanSortBatch.this.setDialogType(5);
            JOutscanSortBatch.this.setCountScans(false);

            try {
                if (uniqueItemScanInfo != null) {

                    // Uses the primary id of the last scan; on success the late-pieces button
                    // stays disabled until the next scan ends.
                    ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).outLineFromOutscanSortBatch(uniqueItemScanInfo.getPrimaryID());
                    btnLatePieces.setEnabled(false);
                    displayOptimaInformation();

                    // set focus on input
                    idCodeField.requestFocus();

                    lateScreen = false;
                    JOutscanSortBatch.this.setCountScans(true);
                    JOutscanSortBatch.this.setDialogType(22);
                }

            } catch (Exception ex) {
                // set focus on input
                idCodeField.requestFocus();

                // The error path restores the same mode, focus and counting as the success path
                // before showing the error.
                lateScreen = false;
                JOutscanSortBatch.this.setCountScans(true);
                JOutscanSortBatch.this.setDialogType(22);

                ExceptionHandler.handleWithDialog(ex, "Error");

            }

        }
    }

    private class BackToOutscanAction extends AbstractAction {
        /**
         * Leaves late-item mode: restores dialog type 22 and scan counting, clears the sorting
         * box, re-places the title labels at rows 1 and 7, rebuilds the outscan toolbar and
         * revalidates so the new layout takes effect.
         */
        public void actionPerformed(ActionEvent e) {
            // switch back to outscan and resume scanning
            lateScreen = false;
            JOutscanSortBatch.this.setDialogType(22);

            JOutscanSortBatch.this.setCountScans(true);
            JOutscanSortBatch.this.txtSortingSystem.setBackground(JOutscanSortBatch.this.getBackground());
            JOutscanSortBatch.this.txtSortingSystem.setText("");

            // -- then reset some visual fields and the tool bar
            JOutscanSortBatch.this.gridBagPanel.addFilledComponent(JOutscanSortBatch.this.titlePreviousScan, 1, 1, 4, 1, GridBagConstraints.HORIZONTAL);
            JOutscanSortBatch.this.gridBagPanel.addFilledComponent(JOutscanSortBatch.this.titleGroup[1], 1, 5, 2, 1, GridBagConstraints.HORIZONTAL);

            JOutscanSortBatch.this.gridBagPanel.addFilledComponent(JOutscanSortBatch.this.titleGroup[2], 7, 1, 4, 1, GridBagConstraints.HORIZONTAL);
            JOutscanSortBatch.this.gridBagPanel.addFilledComponent(JOutscanSortBatch.this.titleGroup[3], 7, 5, 2, 1, GridBagConstraints.HORIZONTAL);
            showToolbar(true);

            JOutscanSortBatch.this.revalidate();
        }
    }

    /*
     * close all child dialogs that are opened (and not closed yet)
     */
    public void closeChildDialogs() {
        // Each child window is checked for null, so this can be called whether or not it was ever
        // opened.
        if (dialogGenerateWorkOrder != null)
            dialogGenerateWorkOrder.dispose();
        if (makeUniqueCustomerOwnedItemsFrame != null)
            makeUniqueCustomerOwnedItemsFrame.dispose();
        if (makeUniqueCustomerOwnedItemsForm != null)
            makeUniqueCustomerOwnedItemsForm.actionDestroy();
        // Count and CPL frames get actionDestroy before dispose, so their own cleanup runs before
        // the window goes.
        if (cplFrame != null) {
            cplFrame.actionDestroy();
            cplFrame.dispose();
        }
        if (countFrame != null) {
            countFrame.actionDestroy();
            countFrame.dispose();
        }
        // The details frame belongs to the parent selection screen, so it is only reached when a
        // parent was given.
        if (parent != null && parent.detailsFrame != null) {
            parent.detailsFrame.dispose();
        }
    }

    @Override
    public boolean actionDestroy() {
        
        // Returns the customer field to its layout without the info button before the panel is
        // torn down.
        addInfoBtn(false, 3);
        
        closeChildDialogs();
        if (repairPane != null)
            repairPane.dispose();
        
        // Result of the superclass teardown.
        return super.actionDestroy();
    }

    /**
     * check validity of scanned item, including department, route, customer
     * and wearer changes.
     */
    @Override
    public boolean validateUniqueItem(UniqueItemScanInfo uisi) throws Exception {

        checkDuplicateUniqueItem(uisi.getFlags());

        // if there is no current batch job, let the parent lock it
        if (ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getCurrentBatchJobNumber() == 0) {
            if (parent != null) {
                if (!parent.lockcurrentBatchJob()) {
                    return false;
                }
            }
        }

        Date plannedDeliveryDate = null;
        if (!lateScreen) {
            // if department is on another batch job : ask if we want to continue with new item on this batch.
            String anotherWs = uisi.getDepartmentOnAnotherWS();
            // An empty workstation string is treated as "not on another workstation".
            if ("".equals(anotherWs))
            	anotherWs = null;
            if (anotherWs != null) {
                if (!confirmDepartmentOnAnotherBatchJobOrOnAnotherWS(anotherWs)) {
                    return false;
                }
            }
            // A content id of 0 means the item is not part of the current batch job; the operator
            // must agree and, unless isBNL is set, pick a planned delivery date.
            if (anotherWs == null && uisi.getBatchJobContentID() == 0) {
                if (!confirmItemNotBelongCurrentBatch()) {
                    return false;
                }
                if (!isBNL) {
                    ChooseDeliveryDateDialog selectDeliveryDateDlg = createDeliveryDateDlg(uisi);
                    plannedDeliveryDate = selectDeliveryDateDlg.getPlannedDeliveryDate();
                    // Cancelling the date dialog stops the scan and sets the flag that
                    // isCancelSelectionPlannedDeliveryDate returns.
                    if (plannedDeliveryDate == null) {
                        cancelSelectionPlannedDeliveryDate = true;
                        return false;
                    } 
                }
            }

            if (uisi.isReleasedBatchJobContent()) {
                if (!confirmDepartmentReleased()) {
                    return false;
                }
            }
            if (uisi.isClosedBatchJobContent()) {
                if (!confirmDepartmentWasClosed()) {
                    return false;
                }
            }
        }

        // Here the planned delivery date is still null unless the date dialog ran above.
        if (!isBNL) {
            setOutscanDate(plannedDeliveryDate);
        }
        
        boolean differentRoute = false;

        if (scanByRoute) {
            // find out if customer and routestop is on route
            outgoingRoute = uisi.getOutRouteID() == -1 ? null : new Route(uisi.getOutRouteID());
            if (outgoingRoute != null) {
                outgoingRoute.setRouteNumber(uisi.getOutRouteNumber());
                outgoingRoute.setDescription(uisi.getOutRouteDescription());
            }

            // While items are being moved to a planned route, an item keeps following that route
            // as long as the previous item went there. Example: out route 7, planned route 9,
            // previous route 9 and the flag set: the route becomes 9, no change is reported and no
            // new switch is made.
            if (!lateScreen && changeToPlannedRoute && prevRoute != null && prevRoute.getID() == uisi.getPlannedOutRouteID()) {

                // The stop is looked up for the item's out-route date; a failed lookup gives stop
                // number -1.
                RouteStop rs = getRouteStopForCustomerForRouteAndSetOutgoingRoute(uisi, uisi.getOutRouteDate());
                if (outgoingRoute == null) {
                    outgoingRoute = new Route();
                }
                outgoingRoute.setID(uisi.getPlannedOutRouteID());
                outgoingRoute.setRouteNumber(uisi.getPlannedOutRouteNumber());
                outgoingRoute.setDescription(uisi.getPlannedOutRouteDescription());
                uisi.setOutRouteStopNr(rs == null ? -1 : rs.getStopNumber());
            } else {
                changeToPlannedRoute = false;
            }

            if (!lateScreen) {

                // Asks only when both routes are known, they differ and the confirmation setting
                // is on; accepting clears the last wearer and ends planned-route mode.
                if (outgoingRoute != null && prevRoute != null && outscanConfirmChangeRoute && outgoingRoute.getID() != prevRoute.getID()) {
                    if (!confirmDifferentRoute()) {
                        return false;
                    } else {
                        // route changed, and accepted
                        differentRoute = true;

                        lastWearerNo = -1;
                        changeToPlannedRoute = false;
                    }
                }

                // Switches to the planned route when the current route is missing or differs from
                // it and the item has a planned route. Example: first scan with out route 7 and
                // planned route 9 switches to route 9 and turns planned-route mode on.
                if ((outgoingRoute != null && 
                		(outgoingRoute.getID() != uisi.getPlannedOutRouteID()) || outgoingRoute == null)
                        && uisi.getPlannedOutRouteID() != -1) { // route has changed
                    // The stop lookup passes no date for this switch.
                    RouteStop rs = getRouteStopForCustomerForRouteAndSetOutgoingRoute(uisi, null);

                    if (uisi.getPlannedOutRouteID() != -1) {
                        uisi.setOutRouteStopNr(rs == null ? -1 : rs.getStopNumber());
                        outgoingRoute = new Route();
                        outgoingRoute.setID(uisi.getPlannedOutRouteID());
                        outgoingRoute.setRouteNumber(uisi.getPlannedOutRouteNumber());
                        outgoingRoute.setDescription(uisi.getPlannedOutRouteDescription());
                        changeToPlannedRoute = true;
                    }
                }
            }
        }

        // check wearer of next item with previous.. if different, put up a
        // warning, depending on setting outscanWearerChngMethod
        boolean outscanConfirmChangeWearer = uisi.isOutScanConfirmWearerChng();
        
        // The item to compare against is the current scan or, when there is none, the last one
        // that finished.
        UniqueItemScanInfo uisi2 = getUniqueItemScanInfo();
        
        // changed customer?
        boolean differentCustomer = false;
        
        // With no earlier item, nothing counts as changed.
        boolean changedCustomer = uisi2 != null ? uisi2.getCustomerID() != uisi.getCustomerID() : false;
        changedCustomer = changedCustomer && (!differentRoute);

        if (!lateScreen) {
            if (outscanConfirmChangeCust && changedCustomer) {
                if (!confirmDifferentCustomer()) {
                    return false;
                }
                differentCustomer = true;
                lastWearerNo = -1;
            }
        }

        // changed department?
        boolean changedDepartment = uisi2 != null ? uisi2.getDepartmentID() != uisi.getDepartmentID() : false;
        changedDepartment = changedDepartment && (!differentRoute) && (!differentCustomer);

        // ask permission to continue with new department
        boolean differentDepartment = false;
        if (!lateScreen) {
            if (outscanConfirmChangeDept && changedDepartment) {
                if (!confirmDifferentDepartment()) {
                    return false;
                }
                differentDepartment = true;
            }
        }

        // Computed from department ids, and asked only when none of the earlier changes was
        // reported.
        boolean changedCPL = uisi2 != null ? uisi2.getDepartmentID() != uisi.getDepartmentID() : false;
        changedCPL = changedCPL && (!differentRoute) && (!differentCustomer) && (!differentDepartment);
        // check change of CPL
        if (!lateScreen) {
            if (outscanConfirmCplChange && changedCPL) {
                if (!confirmDefferentCPL()) {
                    return false;
                }
            }
        }

        if (!lateScreen) {
            if (!uisi.isPoolItem() && (!differentRoute) && (!differentCustomer) && outscanConfirmChangeWearer) {
                // Example with mode 1: last wearer 120, new wearer 95 asks; new wearer 130 does
                // not. With mode 2, any difference from a recorded positive wearer number asks.
                if (lastWearerNo > uisi.getWearerConsNumber() && outscanWearerChngMethod == 1) {
                    if (!confirmDifferentWearer()) {
                        return false;
                    }
                } else if (outscanWearerChngMethod == 2 && lastWearerNo > 0 && lastWearerNo != uisi.getWearerConsNumber()) {
                    if (!confirmDifferentWearer2()) {
                        return false;
                    }
                }
                // The wearer number is recorded after the check, so the next item is compared
                // against this one; it is not recorded in late-item mode or after a route or
                // customer change.
                lastWearerNo = uisi.getWearerConsNumber();
            }
        }
        return true;
    }

    private boolean confirmDifferentWearer2() {

        // Each confirm helper returns true only for YES (0); NO or closing the dialog counts as
        // no.
        return JOptionPane.showConfirmDialog(this, res.getString("msgDifferent_wearer2"), res.getString("msgQuestion"), JOptionPane.YES_NO_OPTION) == 0;

    }

    private boolean confirmDifferentWearer() {

        return JOptionPane.showConfirmDialog(this, res.getString("msgDifferent_wearer"), res.getString("msgQuestion"), JOptionPane.YES_NO_OPTION) == 0;
    }

    private boolean confirmItemNotBelongCurrentBatch() {
        return JOptionPane.showConfirmDialog(this, res.getString("msgItemNotBelongCurrentBatch"), res.getString("msgWarning"),
                JOptionPane.YES_NO_OPTION) == 0;
    }

    private boolean confirmDefferentCPL() {
        return JOptionPane.showConfirmDialog(this, res.getString("msgDifferentCpl"), res.getString("msgQuestion"), JOptionPane.YES_NO_OPTION) == 0;

    }

    private boolean confirmDifferentDepartment() {
        return JOptionPane.showConfirmDialog(this, res.getString("msgDifferent_department"), res.getString("msgQuestion"), JOptionPane.YES_NO_OPTION) == 0;
    }

    private boolean confirmDifferentCustomer() {
        return JOptionPane.showConfirmDialog(this, res.getString("msgDifferent_customer"), res.getString("msgQuestion"), JOptionPane.YES_NO_OPTION) == 0;

    }

    /**
     * Falls back to the last finished scan when no current scan info is set.
     */
    private UniqueItemScanInfo getUniqueItemScanInfo() {
        if (uniqueItemScanInfo != null) {
            return uniqueItemScanInfo;
        } else {
            return prevuniqueItemScanInfo;
        }
    }

    private boolean confirmDifferentRoute() {
        return JOptionPane.showConfirmDialog(this, res.getString("msgDifferent_route"), res.getString("msgWarning"), JOptionPane.YES_NO_OPTION) == 0;
    }

    /**
     * get the route stop of the customer on the planned route and set the
     * outgoing route; returns null on error
     */
    private RouteStop getRouteStopForCustomerForRouteAndSetOutgoingRoute(UniqueItemScanInfo uisi, Date date) {

        try {
            // Asks the scan manager for the customer's stop on the item's planned route, passing
            // the date as a long; any error is only logged and null is returned, which callers
            // turn into stop number -1.
            return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getRouteStopForCustomerForRouteAndSetOutgoingRoute(uisi.getId(), uisi.getCustomerID(),
                    uisi.getPlannedOutRouteID(), ABSDateUtils.fromDateToLong(date));
        } catch (Exception e) {
            ExceptionHandler.handleWithLogOnly(e, "Error");
            return null;
        }
    }

    private boolean confirmDepartmentWasClosed() {
        return JOptionPane.showConfirmDialog(this, res.getString("msgDepartmentWasClosed"), res.getString("msgWarning"), JOptionPane.YES_NO_OPTION) == 0;
    }

    private boolean confirmDepartmentOnAnotherBatchJobOrOnAnotherWS(String anotherWs) {
        // The message says "another batch job" when the reported workstation is this one, and
        // "another workstation" otherwise.
        return JOptionPane.showConfirmDialog(this, anotherWs.equals(ABSSettings.getWorkstationSettings().getCode()) ? 
        		res.getString("msgDepartmentOnAnotherBatchJob") : res.getString("msgDepartmentOnAnotherWS"), res.getString("msgWarning"), JOptionPane.YES_NO_OPTION) == 0;
    }

    private boolean confirmDepartmentReleased() {
        return JOptionPane.showConfirmDialog(this, res.getString("msgDepartmentWasReleased"), res.getString("msgWarning"), JOptionPane.YES_NO_OPTION) == 0;
    }

    /**
     * Opens the modal planned-delivery-date dialog for the item's customer, department and
     * distribution point in the current batch job, and returns it after it closes so the caller
     * can read the chosen date.
     */
    private ChooseDeliveryDateDialog createDeliveryDateDlg(UniqueItemScanInfo uisi) {
        Department department = new Department(uisi.getDepartmentID());
        department.setNumber(uisi.getDepartmentNumber());
        department.setDescription(uisi.getDepartmentDescription());
    
        Customer customerValidate = new Customer(uisi.getCustomerID());
        customerValidate.setName(uisi.getCustomerName());
        customerValidate.setNumber(uisi.getCustomerNumber());
    
        ChooseDeliveryDateDialog selectDeliveryDateDlg = new ChooseDeliveryDateDialog(getDialogInfo(), getParentFrame(), true, 
                customerValidate, department, new DistributionPoint(uisi.getWearerConsID()), batchJob, 5);    
        selectDeliveryDateDlg.setLocationRelativeTo(MainFrame.getInstance());
        selectDeliveryDateDlg.setVisible(true);
        return selectDeliveryDateDlg;
    }

    @Override
    protected void scanEnd() {

        // enable buttons after a scan
        if (uniqueItemScanInfo != null) {
            // Replacement is allowed only when the item has no replacement work order yet and,
            // when isBNL is set, only if the item allows replacement in its active PLPC.
            btnReplace.setEnabled(uniqueItemScanInfo.getReplacementWorkOrderID() <= 0
                    && ((!isBNL) || uniqueItemScanInfo.isAllowToReplaceInActivePLPC()));
            btnPutFlag.setEnabled(true);
            btnLatePieces.setEnabled(true);
            btnReprintLabel.setEnabled(true);
            // Repair depends on the customer's repair-charging setting, which checksBeforeRepair
            // reads from the server.
            btnRepairPointer.setEnabled(checksBeforeRepair());
            btnRewash.setEnabled(true);
            btnWithdrawal.setEnabled(true);
            btnLatePieces.setEnabled(true);
            // Remembered so validation and the chip-bar customer lookup still have an item once
            // the current scan info is gone.
            prevuniqueItemScanInfo = uniqueItemScanInfo;

            // get optima information after every scan
            displayOptimaInformation();
        }

        // Count and chip bar are enabled even when the scan left no item info.
        btnCount.setEnabled(true);
        btnMarkCog.setEnabled(true);
    }

    @Override
    protected void scanStart() {

        // disable fields
        btnReplace.setEnabled(false);
        btnPutFlag.setEnabled(false);
        btnLatePieces.setEnabled(false);
        btnReprintLabel.setEnabled(false);
        btnRepairPointer.setEnabled(false);
        btnRewash.setEnabled(false);
        btnWithdrawal.setEnabled(false);
        btnCount.setEnabled(false);

        // Row 3 is the customer row; the info button is hidden until actionIDCodeScanned decides
        // again.
        addInfoBtn(false, 3);
        
        accessLevelForBtns = getAccessLevel();
    }

    public void processStarted() {

        // While a background process runs, no new ID code can be typed and the item actions that
        // start processes are blocked.
        idCodeField.setEditable(false);
        btnPutFlag.setEnabled(false);
        btnReprintLabel.setEnabled(false);
        btnRepairPointer.setEnabled(false);
    }

    public void processFinished() {

        idCodeField.setEditable(true);
        // Buttons come back only when there is a scanned item to act on; repair is checked again
        // against the customer setting.
        if (uniqueItemScanInfo != null) {
            btnReprintLabel.setEnabled(true);
            btnPutFlag.setEnabled(true);
            btnRepairPointer.setEnabled(checksBeforeRepair());
        }
    }

    @Override
    protected boolean processException(Throwable thr) {
        return processException(thr, null);
    }

    /*
     * set color in Sorting color
     */
    private void setSortingColorAfterScan(UniqueItemScanInfo uisi) {
        try {
            if (!lateScreen) {
                SortingColor color;
                if (uisi != null)
                	color = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getLastSortingColor(new Department(uisi.getDepartmentID()));
               	else 
            		color = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getLastSortingColor();
                
                if (color != null) {
                    // The colour value is a hexadecimal string converted by ABSStringUtils.
                    setColor(ABSStringUtils.getColorFromHexaValue(color.getColor()));
                }
                if (settingOutscanSortBatchColor > 0) {
                	StyledDocument doc = txtMessageArea2.getStyledDocument();
                	
                    // set attribute to center text
                	SimpleAttributeSet center = new SimpleAttributeSet();
                	StyleConstants.setAlignment(center, StyleConstants.ALIGN_CENTER);
                	// Centring is applied to the whole current document before the text is
                	// replaced.
                	doc.setParagraphAttributes(0, doc.getLength(), center, false);
                	Style style = txtMessageArea2.addStyle("", null);
                	
                    txtMessageArea2.setText("");
                    StyleConstants.setForeground(style, Color.black);
                    if (color != null) {
                        try {
                            // Insertions always go at the current end of the document, so the
                            // location is always valid.
                            doc.insertString(doc.getLength(), Integer.toString(color.getColorNumber()), style);
                        } catch (BadLocationException ble) {
                        }
                        StyleConstants.setForeground(style, Color.white);
                        try {
                        	// add spaces in front of text 
                            doc.insertString(doc.getLength(), "                                      " + Integer.toString(color.getColorNumber()), style);
                        } catch (BadLocationException ble) {
                        }
                    }
                }
            } else {
                setColor(savColor);
            }
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
    }

    @Override
    protected boolean processException(Throwable thr, ScanEvent scanevt) {

        // An invalid business-unit scan leaves access level 1 for the details button; any other
        // error refreshes the real access level.
        accessLevelForBtns = (thr instanceof InvalidBUScanException) ? 1 : getAccessLevel(); 
        // The exact ScanException class is checked, not subclasses; for an hours-interval error
        // with a sorting string, the string is still sent to the sorting device before normal
        // error handling.
        if (thr.getClass() == ScanException.class && ((ScanException) thr).isHoursIntervalException()) {
            String sortingString = ((ScanException) thr).getSortingString();
            if (sortingString != null && !"".equals(sortingString) && sortingSystemDevice != null) {
                sortingSystemDevice.init(sortingString);
            }
        }

        return super.processException(thr, scanevt);
    }

    @Override
    public void checkAdditionalChecks() throws Exception {
        // Fails the scan when the item already has either kind of loss-charge invoice line.
        if (uniqueItemScanInfo.getLossChargeInvoicelineID() > 0 || uniqueItemScanInfo.getLossChargeUniqueInvoicelineID() > 0) {
            throw new Exception(res.getString("msgChargedForLoss"));
        }
    }

    /*
     * *************************** inner action classes ******************
     */
    private class RewashAction extends AbstractAction {

        public void actionPerformed(ActionEvent e) {

            try {
                // The scan manager returns a status code; 2 means the item is already on a packing
                // note, and the rewash is treated as done either way.
                int ret = ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
                        .rewashFromOutscanSortBatch(uniqueItemScanInfo.getPrimaryID());

                // item is already on a packing note
                if (ret == 2)
                    JOptionPane.showMessageDialog(null, res.getString("msgOutscanItemOnPackingNote"), res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);

                btnRewash.setEnabled(false);
                displayOptimaInformation();
                idCodeField.requestFocus();                

            } catch (Exception ex) {
                ExceptionHandler.handleWithDialog(ex, "Error");
            }

        }
    }

    private class MarkCogAction extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
        	actionChipBar();
        }
    }

    private class NewAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            // Starts a new batch: closes child windows and flag panes, stops scanning, shows the
            // parent's first screen, then releases the current batch job; a failed release is only
            // handled, not shown as blocking.
            closeChildDialogs();
            
            txtMessageArea.setText("");
            messageFlagPane.dispose();

            if (confirmFlagPane != null)
                confirmFlagPane.dispose();

            closeComports();
            parent.showFirstScreen();
            // release current batch
            try {
                ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).releaseBatchJob(false);
            } catch (Exception ex) {
                ExceptionHandler.handle(ex);
            }
        }
    }

    private class DetailsAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            closeComports();
            // The details screen gets the access level captured at the last scan start or error.
            parent.setAccessLevel(accessLevelForBtns);
            parent.actionDetails(true, batchJob);
        }
    }

    private class CountAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            actionCount();
        }
    }

    /**
     * Stops scanning and opens a new count frame for the batch job, hiding any visible old one.
     * When an item is shown, the frame is given its department, customer, planned delivery date
     * and distribution point. Closing the frame refreshes the Optima figures and reopens the ports
     * only if the frame's own close succeeds.
     */
    private void actionCount() {
        try {
            closeComports();
            if (countFrame != null && countFrame.isVisible())
                countFrame.setVisible(false);
            countFrame = new OutScanSortBatchCountFrame(batchJob, null, null, 
            		JOutscanSortBatch.this) {
                @Override
            	public boolean actionClose() {
					if (super.actionClose()) {
	           			JOutscanSortBatch.this.displayOptimaInformation();
	            		JOutscanSortBatch.this.openComports();
	            		return true;
					}
					return false;
				}
            };
            if (uniqueItemScanInfo != null) {
                Department dep = new Department(uniqueItemScanInfo.getDepartmentID());
                dep.setCustomer(new Customer(uniqueItemScanInfo.getCustomerID()));
                dep.getCustomer().setNumber(uniqueItemScanInfo.getCustomerNumber());
                dep.getCustomer().setName(uniqueItemScanInfo.getCustomerName());
                countFrame.setDepartment(dep);
                // planned delivery date
                try {
                    // A failed planned-date lookup is handled without aborting; the frame opens
                    // without that date.
                    Date date = ABSDateUtils.fromLongToDate(ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo())
                            .getPlannedDeliveryDate(uniqueItemScanInfo.getId()));
                    countFrame.setPlannedDeliveryDate(date);
                } catch (Exception ex) {
                    ExceptionHandler.handle(ex);
                }
                countFrame.setDistributionPoint(new DistributionPoint(uniqueItemScanInfo.getWearerConsID()));
            }
            // The window listener puts focus back on the ID code field when the frame closes.
            countFrame.addWindowListener(new MyWindowListener());
            countFrame.setLocationRelativeTo(parentFrame);
            countFrame.setVisible(true);
        } catch (Exception ex) {
            ExceptionHandler.handleWithDialog(ex, "Error");
        }
    }

    private class CPLAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            actionCPL();
        }
    }

	@Override
	public void closeComports() {
		
		// Besides closing the ports, the ID code field is disabled, made read-only and shut down;
		// openComports undoes the first two.
		super.closeComports();
        disableScanningOnIDCodeField();
	}

	/**
	 * Stops scanning and opens a new CPL frame with no batch job, hiding a visible old one first.
	 */
	private void actionCPL() {
        try {
            closeComports();
            if (cplFrame != null && cplFrame.isVisible())
                cplFrame.setVisible(false);
            cplFrame = new CPLFrame(null, // BatchJob
                    JOutscanSortBatch.this);
            cplFrame.addWindowListener(new MyWindowListener());
            cplFrame.setLocationRelativeTo(parentFrame);
            cplFrame.setVisible(true);
        } catch (Exception ex) {
            ExceptionHandler.handleWithDialog(ex, "Error");
        }
    }

    private void disableScanningOnIDCodeField() {
    	idCodeField.setEnabled(false);
        idCodeField.setEditable(false);
        idCodeField.shutdown();
    }

    /**
     * Takes a non-null batch job. A different job id resets the message-area colour; the number is
     * then left-padded to eight digits and split 2-2-4. Example: batch 12345 becomes 00012345 and
     * is shown as 00-01-2345.
     */
    public void setBatchJob(BatchJob batchJob) {
    	// if batchjob changed, reset color
    	if (this.batchJob != null && this.batchJob.getID() != batchJob.getID()) {
    		setColor(null);
    	}
        this.batchJob = batchJob;
        String text = ABSStringUtils.LeftPad("" + this.batchJob.getBatchNumber(), 8, '0');
        text = text.substring(0, 2) + "-" + text.substring(2, 4) + "-" + text.substring(4);
        txtBatchNr.setText(text);
        idCodeField.requestFocus();
    }

    @Override
    public void actionsAfterProcess(boolean accept) {

        // Passing null refreshes the colour from the overall last sorting colour.
        setSortingColorAfterScan(null);

        // Only an accepted item with a non-empty sorting string and a present device is sent to
        // the sorting system.
        if (accept && uniqueItemScanInfo.getSortingSystemString() != null && !"".equals(uniqueItemScanInfo.getSortingSystemString()) && sortingSystemDevice != null) {
            // Shows the characters at positions 5 and 6 of the sorting string, which therefore
            // must be at least seven characters long.
            txtSortingSystem.setAdditionalText("Sort: " + uniqueItemScanInfo.getSortingSystemString().substring(5, 7));
            try {
                sortingSystemDevice.init(uniqueItemScanInfo.getSortingSystemString());
            } catch (Exception ex) {
                ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
            }
        }

        // After processing, the route is fetched again and the message shows route and stop; if
        // the item has no route or the call fails, the message is left as it was.
        if (scanByRoute) {
            // find out if customer and routestop is on route
            UniqueItemScanInfo uisi = null;
            try {
                uisi = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getRouteInfo(uniqueItemScanInfo);
            } catch (Exception e) {
                ExceptionHandler.handle(e);
            }
            if (uisi != null) {
                outgoingRoute = uisi.getOutRouteID() == -1 ? null : new Route(uisi.getOutRouteID());
                if (outgoingRoute != null) {
                    outgoingRoute.setRouteNumber(uisi.getOutRouteNumber());
                    outgoingRoute.setDescription(uisi.getOutRouteDescription());
                    txtMessageArea.setText(outgoingRoute.getRouteNumber() + " " + outgoingRoute.getDescription() + " "
                            + res.getString("routeStop") + " : " + uniqueItemScanInfo.getOutRouteStopNr());
                }
            }
        }
    }

    /**
     * Null restores the saved colour of the message area.
     */
    public void setColor(Color color) {

        if (color == null) {
            txtMessageArea2.setBackground(savColor);
        } else {
            txtMessageArea2.setBackground(color);
        }
    }

    /*
     * replace item
     */
    @Override
    public void actionReplace() {
        try {
            UniqueItemNonPool uinp = (UniqueItemNonPool) ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
                    .getUniqueItem(uniqueItemScanInfo.getId());
            // check if open workorders exists
            if (settingCheckWOReplacement == 1
                    && ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
                            .existsNotCompletedWorkOrders(uinp.getWearerEmployment().getID(), uinp.getProduct().getID(), 
                            		uinp.getSizeDefinition().getID(), uinp.getFinishingMethod().getID())) {
                Object[] options = { res.getString("msgOtstandingWO") };
                // Anything other than OK ends the replacement before any button or field is
                // changed.
                if (JOptionPane.OK_OPTION != JOptionPane.showConfirmDialog(this, options, "", JOptionPane.OK_CANCEL_OPTION,
                        JOptionPane.QUESTION_MESSAGE)) {
                    return;
                }
            }
            
            // The replace button stays off until a later scan enables it again.
            btnReplace.setEnabled(false);
            try {
                if (dialogGenerateWorkOrder != null)
                    dialogGenerateWorkOrder.dispose();
                ArrayList<WearerInventory> inventories = null;
                // The item's wearer inventory, when present, goes to the form as a one-element
                // list; otherwise null is passed.
                if (uinp.getWearerInventory() != null) {
                    inventories = new ArrayList<WearerInventory>();
                    inventories.add(uinp.getWearerInventory());            
                }

                // ID code entry is blocked while the replacement form is open.
                idCodeField.setEditable(false);
                dialogGenerateWorkOrder = new GenerateWorkOrderForm(getDialogInfo(), MainFrame.getInstance(), 
                        null, null, true, false, false, false, false, null, inventories, false, false, 
                        null, true, false, true, 
                        true) {
                    
                    @Override
                    public void actionCancel() {
                        super.actionCancel();
                        JOutscanSortBatch.this.clearIDCode();
                        
                    }
                };

                dialogGenerateWorkOrder.setModal(true);
                // Passing this panel lets the form call back setUniqueItem, fillDTO and
                // startReplace.
                dialogGenerateWorkOrder.setReplacementRenewal(this, uinp.getCustomer(), uinp.getWearerEmployment().getWearer(), uinp,
                        "OutScanSortBatch");
                
                disableBottomToolBar();
                
            } catch (Exception e) {
            	ExceptionHandler.handle(e);
            }
        } catch (Exception e) {
        	ExceptionHandler.handle(e);
        }
    }

    @Override
    public void startReplace(DTOWoReplacement dto) {

        // Builds one replacement line from the item stored by setUniqueItem, adds it to the DTO
        // with the item's customer, marks the DTO as coming from outscan sort batch and runs it on
        // a ReplaceThread. When the thread finishes, actionAfterReplace gets the DTO and the
        // thread's work orders; any error is handled.
        try {
            UniqueItemNonPool uinp = (UniqueItemNonPool) uniqueItemForReplacement;
            // disable lot of buttons 
            disableBottomToolBar();

            ArrayList selections = new ArrayList();

            ReplacementRenewal rr = new ReplacementRenewal();
            rr.setWearerEmployment(uinp.getWearerEmployment());
            rr.setEmploymentNr(uinp.getWearerEmployment().getSequenceNumber());
            rr.setProduct(uinp.getProduct());
            rr.setSize(uinp.getSizeDefinition());
            rr.setFinishingMethod(uinp.getFinishingMethod());
            rr.addUniqueID(uinp.getID());
            rr.setStartDate(dto.getOrderedDate());
            // -1 is passed when the item has no wearer inventory.
            rr.setWearerInventoryId(uinp.getWearerInventory() != null ? uinp.getWearerInventory().getID() : -1);
            selections.add(rr);

            dto.setCustomerID(uinp.getCustomer().getID());
            dto.setSelections(selections);
            dto.setFromOutscanSortBatch(true);

            ReplaceThread thr = new ReplaceThread(getDialogInfo(), dto) {
                @Override
                public void processFinished() {
                    JOutscanSortBatch.this.actionAfterReplace(dto, workorders);
                }
            };

            thr.start();
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
    }

    /**
     * Rags the last displayed item by scanedIDCode with the given reasons; failure shows a dialog
     * and nothing more.
     */
    private void actionRag(RagReason ragReasonCode, ReasonCode reasonCode) {
        try {
            ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).ragUniqueItemForOutscanSortBatch(scanedIDCode, ragReasonCode,
                    reasonCode);
        } catch (Exception e) {
            ExceptionHandler.handleWithDialog(e, res.getString("msgCannot_rag_uniqueitem"));
        }
    }

    /**
     * Reads the customer's CHARGEREPAIRCOG column for customer-owned items, or CHARGEREPAIRS
     * otherwise; a positive value allows repair. A failed lookup counts as not allowed.
     */
    private boolean checksBeforeRepair() {

        // repairs are only allowed if the customer has repair charging set
        // (separate setting for customer owned items)
        long customerIDcheck = uniqueItemScanInfo.getCustomerID();
        boolean chargeRepair = false;
        try {
            if (uniqueItemScanInfo.isCustomerOwned()) {
                chargeRepair = ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).getIDByCode("CUSTOMER", "CUSTOMER_ID", "CHARGEREPAIRCOG",
                        customerIDcheck) > 0;
            } else {
                chargeRepair = ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).getIDByCode("CUSTOMER", "CUSTOMER_ID", "CHARGEREPAIRS",
                        customerIDcheck) > 0;
            }
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
        if (!chargeRepair)
            return false;

        return true;
    }

    /**
     * ************** inner class repair ***********
     */
    public class RepairAction extends AbstractAction {

        /**
         * Separate resource bundle for the repair pane texts; the keys are used with their leading
         * space as they stand.
         */
        private transient ABSResourceBundle res2 = ABSResourceBundle.getBundle("Repairscan_Res");

        public void actionPerformed(ActionEvent e) {
            // The check is repeated here because the customer setting may have changed since
            // scanEnd.
            if (!checksBeforeRepair()) {
                JOptionPane.showMessageDialog(parentFrame, res.getString("msgRepairNotAllowed"));
                return;
            }
            repairPane = null;
            try {
                // Repair types are loaded for the item's ownership and customer; if loading or
                // building the pane fails, repairPane stays null and no pane is shown.
                List<RepairType> data = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).loadRepairTypes(uniqueItemScanInfo.isCustomerOwned(),
                        uniqueItemScanInfo.getCustomerID());
                repairPane = new JRepairPane(getDialogInfo(), parentFrame, null, data) {
                    @Override
                    public void dispose() {
                        // Closing the repair pane refreshes the Optima figures.
                        super.dispose();
                        JOutscanSortBatch.this.displayOptimaInformation();
                    }
                };
                repairPane.setTitle(res2.getString(" repairPane_Title"));
                repairPane.setLocationRelativeTo(parentFrame);
            } catch (Exception ex) {
                ExceptionHandler.handle(ex);

            }
            if (repairPane != null) {
                repairPane.setTitleLabel(res2.getString(" repairPane_TitleLabel1") + " " + res2.getString(" repairPane_Title"));
                repairPane.setSelectedRepair(null);
                repairPane.showSelectRepairs(uniqueItemScanInfo);
            }
        }

    }

    /**
     * mark items for customer free chipbar
     */
    public void actionChipBar() {

    	closeComports();
    	// Disabled so a second frame cannot be opened; windowClosed enables it again.
    	btnMarkCog.setEnabled(false);

        makeUniqueCustomerOwnedItemsFrame = new JFrame();
        makeUniqueCustomerOwnedItemsFrame.setTitle(res.getString("titleMakeUnique"));
        makeUniqueCustomerOwnedItemsFrame.setIconImage(parentFrame.getIconImage());
        JPanel contentPane = (JPanel) makeUniqueCustomerOwnedItemsFrame.getContentPane();
        contentPane.setBorder(BorderFactory.createEmptyBorder(0, 2, 2, 2));
        contentPane.setLayout(new BorderLayout());

        contentPane.setPreferredSize(new Dimension(800, 600));

        makeUniqueCustomerOwnedItemsForm = new MakeUniqueCustomerOwnedItemsForm(getDialogInfo(), makeUniqueCustomerOwnedItemsFrame, true, JOutscanSortBatch.this);
        makeUniqueCustomerOwnedItemsForm.setTitle(res.getString("titleMakeUnique"));
        makeUniqueCustomerOwnedItemsForm.setFromOutscanSortBatch();
        contentPane.add(makeUniqueCustomerOwnedItemsForm);
        makeUniqueCustomerOwnedItemsFrame.pack();
        makeUniqueCustomerOwnedItemsFrame.setVisible(true);
        makeUniqueCustomerOwnedItemsFrame.setLocationRelativeTo(parentFrame);

        Customer customer = null;
        try {
            if (uniqueItemScanInfo != null && uniqueItemScanInfo.getCustomerID() > 0) {
            	customer = (Customer) ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getCustomerInfo(uniqueItemScanInfo.getCustomerID());
            } else if (prevuniqueItemScanInfo != null && prevuniqueItemScanInfo.getCustomerID() > 0) {
            	customer = (Customer) ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getCustomerInfo(prevuniqueItemScanInfo.getCustomerID());
            }
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
        makeUniqueCustomerOwnedItemsForm.setCustomer(customer);

        makeUniqueCustomerOwnedItemsFrame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent e) {
                try {
                    makeUniqueCustomerOwnedItemsForm.openComports();
                } catch (Exception f) {
                    ExceptionHandler.handle(f);
                }
            }
            @Override
            public void windowClosing(WindowEvent e) {
                // Closing the window goes through the form's own exit so it can clean up.
                makeUniqueCustomerOwnedItemsForm.actionExit();
            }
            @Override
            public void windowClosed(WindowEvent e) {
                try {
                    openComports();
                } catch (Exception e1) {
                    ExceptionHandler.handle(e1);
                }            
                btnMarkCog.setEnabled(true);
            }
        });
    }

    /**
     * Re-enables the ID code field and gives it focus before reopening the ports; a failure to
     * open them is shown in a dialog.
     */
    @Override
    public void openComports() {
        idCodeField.setEditable(true);
        idCodeField.setEnabled(true);
        idCodeField.requestFocusInWindow();

        try {
            super.openComports();
        } catch (Exception e) {
            ExceptionHandler.handleWithDialog(e, e.getMessage());
        }
    }

    /**
     * returns true if batchjob still not completed, otherwise shows a message
     * dialog and returns false.
     * 
     * @param gotoList if true, return to list screen when batch job is completed
     * @return true if the batch job is not completed
     */
    public boolean checkBatchJobNotCompleted(boolean gotoList) {
    	
    	return checkBatchJobNotCompleted(gotoList, true);
    }

    /**
     * Reads the batch job status through the helper manager: any status other than 3 returns true.
     * For a completed job it can show a message and, when gotoList is true, clicks the New button
     * to go back to the first screen. A lookup failure is handled and treated as not completed.
     */
    public boolean checkBatchJobNotCompleted(boolean gotoList, boolean displayMessageDialog) {
        try {
	        long status = ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).getIDByCode("BATCHJOB", "BATCHJOB_ID", "STATUS", batchJob.getID());
	        // status 3: batch job completed
	        if (status != 3) {
				return true;
			}
            if (displayMessageDialog) {
				JOptionPane.showMessageDialog(this, res.getString("msgBatchJobcompleted"));
            }
            if (gotoList) {
            	// Clicking the button runs NewAction, which releases the batch and shows the
            	// parent's first screen.
            	btnNew.doClick();
            }
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            return true;
        }
        return false;
    }
    
    @Override
    public void reprintLabel() {

        try {
            // The button and ports stay off until the preview dialog is disposed.
            btnReprintLabel.setEnabled(false);
            closeComports();
            if (uniqueItemScanInfo == null) {
                return;
            }

            // get uniqueItem for print label
            LabelPrinter labelPrinter = null;
            // The label is built from the item loaded by the previous ID code, while the layout id
            // comes from the current scan info.
            UniqueItem uniqueItem = (UniqueItem) ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getUniqueItem(prevIDCode, false,
            		super.hasInternalCalcAndOverallUnique());

            // get label layout
            LabelLayout labelLayout = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericLoad(uniqueItemScanInfo.getLabelLayoutID(),
                    LabelLayout.class);

            // The preview is shown only when the layout differs from the last one used; repeated
            // reprints with the same layout pass show as false.
            if (oldLabelLayout != null && oldLabelLayout.getID() == labelLayout.getID()) {
            	show = false;
            } else {
            	oldLabelLayout = labelLayout;
            	show = true;
            }
            // show label
            new PrintLabelPreviewDialog(getDialogInfo(), parentFrame, uniqueItem,
                    1, labelPrinter, labelLayout, 1, show) {
                @Override
                public void dispose() {
                    // Disposing the preview re-enables reprint and resumes scanning.
                    btnReprintLabel.setEnabled(true);
                    JOutscanSortBatch.this.openComports();
                    super.dispose();
                }
            };
        } catch (Exception ex) {

            ExceptionHandler.handleWithDialog(ex, res.getString("Cannot_retrieve_label"));
        }

    }

    /**
     * Used on the count and CPL frames; its only effect is to put focus back on the ID code field
     * when a frame closes.
     */
    public class MyWindowListener extends WindowAdapter {
        @Override
        public void windowOpened(WindowEvent e) {
        }
        @Override
        public void windowClosed(WindowEvent e) {
            idCodeField.requestFocus();
        }
        @Override
        public void windowDeactivated(WindowEvent e) {
        }
    }
    
	public class WithdrawalAction extends AbstractAction {

		public void actionPerformed(ActionEvent e) {
			actionWithdrawal();
		}
	}

    /**
     * Issue a withdrawal for the scanned item.
     */
    public void actionWithdrawal() {
        // Sends the withdrawal for the primary id of the current scan; a failure shows a localized
        // message.
        try {
            ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).withdrawalFromOutscanSortBatch(uniqueItemScanInfo.getPrimaryID());
        } catch (Exception ex) {
            ExceptionHandler.handleWithDialog(ex, res.getString("msgCould_not_do_witdhraw"));
        }
    }

	//Replacement interface
	@Override
	public void fillDTO(DTOWoReplacement dto) {
        // Marks the replacement as coming from this dialog and clears any free-of-charge reason
        // code.
        dto.setDlgCode("OutScanSortBatch");
		dto.setReasonCodeFreeOfCharge(null);
	}

	@Override
	public void setUniqueItem(UniqueItem item) {
		this.uniqueItemForReplacement = item;
	}

    
    /**
     * Called from the ReplaceThread when it finishes: clears the ID code and all fields, keeps the
     * bottom toolbar disabled, rags the item when that setting is 1, then uses a separate thread
     * to print work orders if requested, refresh the Optima figures and return focus.
     */
    private void actionAfterReplace(DTOWoReplacement dto, List workorders) {

        // done, clear panel
        clearIDCode();
        // The Optima fields ignore clearField, so their values survive this clear.
        clearAllFields(contentPanel);

        disableBottomToolBar();

        if (settingRagAfterReplacement == 1) {
            // The rag uses scanedIDCode, the id stored by the last actionIDCodeScanned.
            actionRag(dto.getRagReasonCode(), dto.getReasonCode());
        }

        // print workorder
        new Thread() {
            public void run() {
                if (dto.isPrintWorkOrders()) {
                    GenerateWorkOrderForm.printWorkOrders(getDialogInfo(), workorders);
                }
                displayOptimaInformation();
                
                idCodeField.requestFocusInWindow();
            }
        }.start();

    }
}
