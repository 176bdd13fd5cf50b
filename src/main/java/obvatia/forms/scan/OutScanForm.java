package obvatia.forms.scan;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.delivery.Route;
import obvatia.bl.delivery.SortBatchContents;
import obvatia.bl.garment.GarmentBatch;
import obvatia.bl.garment.SoundConfiguration;
import obvatia.bl.ors.CleanroomBatch;
import obvatia.bl.scan.UniqueItemScanInfo;
import obvatia.comm.BarCodeReader;
import obvatia.comm.PositekLED;
import obvatia.dto.DTONumber;
import obvatia.dto.ors.IInfoCustomer;
import obvatia.dto.scan.DTOUniqueItemForUndoOutScan;
import obvatia.forms.customer.JABSRedisplayCustomer;
import obvatia.forms.ors.SterilizationRunEntryCleanroomBatchDialog;
import obvatia.forms.ors.UndoOutScanPO;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.JGenericScanPanel;
import obvatia.scan.JScanButton;
import obvatia.scan.JSortInfo;
import obvatia.scan.ScanEvent;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSSpinField;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JTextPane;
import javax.swing.UIManager;

public final class OutScanForm extends JGenericScanPanel implements ABSProcessListener {

    // Private.
    private class NoDeliveryAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            actionNoDelivery();
        }
    }

    // Constants.
    private static final int BANK_NOT_SET = 0;
    private static final int BANK_SET = 1;
    private static final int PAIR_SCANNING_ON = 1;
    private static final int PAIR_SCANNING_OFF = 0;
    private static final int BATCH_MODE_NONE = 0;
    private static final int BATCH_MODE_GARMENTSORT = 2;
    private static final int BATCH_MODE_CLEANROOMBATCHES = 5;

    // indicating whether paired scanning for CRB is enabled. Only applicable to condition of outscan a CRB
    private static final int PAIR_SCANNING_DISABLED = 0;

    private static final int PAIR_SCANNING_ENABLED_AUTOMATICALLY = 2;

    // Resource management.
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("OutscanForm_Res");

    // wearer-customer related
    private JABSFaddingLabel[] titleGroup;
    private JLabel lblCustomer;
    private JABSRedisplayCustomer txtCustomer;
    private JLabel lblDepartment;
    private JABSRedisplayField txtDepartment;
    private JLabel lblWearer;
    private JABSRedisplayField txtWearer;
    private JSortInfo txtSortingSystem;
    private JLabel lblBatchNo;

    // Progress of the buffered unique item barcode scan for cleanroom batches
    private JLabel lblCleanroomBatchBufferScanProgress;
    private JProgressBar pbCleanroomBatchBufferScanProgress;

    private JABSRedisplayField txtBatchNo;
    private JLabel lblProcessingBU;
    private JABSRedisplayField txtProcessingBU;

    // product
    private JLabel lblProduct;
    private JABSRedisplayField txtProduct;
    private JABSRedisplayField txtProductDescription;
    private JLabel lblParentProduct;
    private JABSRedisplayField txtParentProduct;
    private JLabel lblSterilizer;
    private JABSRedisplayField txtSterilizer;
    private JLabel lblProgram;
    private JABSRedisplayField txtProgram;
    private JLabel lblChargeNo;
    private JABSRedisplayField txtChargeNo;
    private JLabel lblSize;
    private JABSRedisplayField txtSize;
    private JLabel lblStatus;
    private JABSRedisplayField txtStatus;
    private JLabel lblLastStay;
    private JABSRedisplayField txtLastStay;
    private JLabel lblSince;
    private JABSRedisplayDate txtSince;
    private JLabel lblFinishingMethod;
    private JABSRedisplayField txtFinishingMethod;
    private JLabel lblTransportArticle;
    private JABSRedisplayField txtTransportArticle;

    // container
    private JLabel lblCustomerContainer;
    private JLabel txtCustomerContainerCode;
    private JLabel lblDayTotal;
    private JABSRedisplayField txtDayTotal;
    // Container stickers quantity
    protected JLabel lblContainerStickers;
    protected JABSSpinField spContainerStickers;
    protected JScanButton btnContainerSticker;

    private boolean isCustomerSMG;

    // Buttons
    private JScanButton btnPutFlag;
    private JScanButton btnNewBatch;
    private JScanButton btnPrintSticker;
    private JScanButton btnRepairPointer;

    private JScanPrintButton btnReprintLabel;

    private JScanButton btnLatePieces;

    private JScanButton btnDeliveryNote;
    private JScanButton btnCompleteness;
    private JScanButton btnBackToOutscan;

    private JScanButton btnRewash;

    private MultiReadScanDialog multiReadScanDialog;
    private JScanButton btnMultiReadScan;

    private JScanButton btnNoDelivery;

    private JScanButton btnPairScan;

    private JScanButton btnChargeInfo;

    // Undo outscan mode
    private JScanButton btnUndoOutscan;

    private JScanButton btnNewCleanroomBatch;
    private JScanButton btnOutscanPool;

    private Date routeDate;

    private boolean scanByRoute;
    private int deliveryDetermination;
    private int confirmPlannedRoute = 1;
    private boolean outscanConfirmChangeRoute;
    private boolean outscanConfirmChangeDept;
    private boolean outscanConfirmCplChange;
    private int defConfirmDeptChangeScan = 1;
    private boolean outscanConfirmChangeCust;
    private boolean confirmAddCustBatch;
    private Route outgoingRoute;
    private Route prevRoute;

    private boolean lateScreen;

    ABSGridBagPanel gridBagPanel;
    JLabel lblIcon;
    long plantDep_id;
    BarCodeReader sortingSystemDevice;

    private long lastWearerNo = -1;
    boolean changeToPlannedRoute;
    private int outscanWearerChngMethod;

    private int crbPairScanningActive;
    private int crbPairScanningRule;

    long customerID;
    long customerTotal;

    private UniqueItemScanInfo prevuniqueItemScanInfo;

    // Content visible during outscan scenario
    private JABSRedisplayField txtSecondaryID;
    private JLabel lblSecondaryID;
    private JLabel lblReasonCodeDescription;

    // Cleanroom batches
    private SterilizationRunEntryCleanroomBatchDialog sterilizationRunDialog;
    private JLabel lblCleanroomBatchNumber;
    private JABSRedisplayField txtCleanroomBatchNumber;

    private JLabel lblCleanroomBatchCounter;
    private JABSRedisplayField txtCleanroomBatchCounter;

    private boolean usePrintCrSticker;
    private long cleanroomBatchCounter;
    private transient PrintCleanRoomSticker printCleanRoomSticker;
    private boolean useASSISTEDSORTING;
    private boolean canPrintSticker;

    private ArrayList<Long> lockersForPrintSticker = new ArrayList<Long>();

    private JTextPane cleanRoomBatchRemark;
    private boolean hasCleanRoomBatches;
    private boolean hasModuleBatchJob;

    /**
     * Flag used for showing Repair Button
     */
    private boolean isBnlRepairButtonEnabled;
    private JRepairPane repairPane;

    private CleanroomBatch cleanroomBatch;

    // variables used in case of Pair Scanning is enabled for CRB
    private int bankMode;
    private int pairScanningMode;
    private long pairScanningCustomerID;
    private long pairScanningProductID;
    private long pairScanningSizeID;
    private long pairScanningFinshingMethodID;
    private long pairScanningWearerID;
    private long pairWearerNumber;
    private String pairProductCode;
    private String pairSizeDescription;

    private JScanButton btnVariableCharges;

    private boolean isDestroy;

    private boolean hasVariableServices;
    private boolean hasSortingSupport;
    private boolean hasGuaranteedMinimumDelivery;

    private PositekLED positekLED;
    private int prevBatchPosition = -1;
    private SortBatchContents currentSortBatchContents;
    private boolean hasDigiSort;
    private JABSButton btnInfo;
    private Customer customer;

    private boolean hasGarmentBatchSort;
    private GarmentBatch currentGarmentBatch;
    private int batchMode;
    protected JFrame garmentBatchCompletnessCheckFrame;
    private boolean openSelectBatchAfterDeliveryNote;
    private OutscanMakeDeliveryNoteForm makeDeliveryNoteDialog;

    private int ssUnexpectedUIAtCRBOutScan;
    private boolean isCustomerPHS;
    private OutscanDialog outscanDialog;
    private String lastWashProcess;
    private SoundConfiguration soundWashChanged;
    private boolean sortingDeviceMessage;
    private boolean dialogInitialized;
    private int numberOfUniqueItemsScannedInBatch;
    private String containerMessage = "";
    private int ssUnexpAllowanceCRBOutScan;
    private int ssShowProduct;
    private ConfirmSortPositionDialog confirmSortPositionDialog;
    private boolean cancelPrevScan;
    private boolean matchedPairScanning;
    boolean scanRejected;
    private boolean uniquePoolItemException;
    private String messageUniquePoolItemException;

    private boolean fromPackPerCustomer;

    private boolean isPairUnmatched;

    // Buffered items for cleanroom batch scanning
    private transient IInfoCustomer	 currentObj;
    private transient List<DTONumber>  cleanroomBatches;
    private CleanroomBatch inscanCleanroomBatch;



    private transient FlexibleStorageBtnHandler<FlexibleStorageAction, JScanButton> flexibleStorageHandler;
    private transient ConfirmFlexibleStorageDlgHandler fslConfirmDlgHandler;

    protected UndoOutScanPO dto;
    protected DTOUniqueItemForUndoOutScan dtoUniqueItem;
    private int garmentBatchSortDisplayBox;

    public OutScanForm(DTODialogInfo dialogInfo, Frame f) throws Exception {
        this(dialogInfo, f, null);
    }

    public OutScanForm(DTODialogInfo dialogInfo, Frame f, CleanroomBatch cb) throws Exception {
        this(dialogInfo, f, cb, false);
    }

    public OutScanForm(DTODialogInfo dialogInfo, Frame f, CleanroomBatch cb, boolean fromPackPerCustomer) throws Exception {
        super(dialogInfo, f, 2);


        cleanroomBatch = cb;
        this.fromPackPerCustomer = fromPackPerCustomer;
        setTitle(res.getString("titleOutscan"));
        sortingDeviceMessage = false;

        loadModulesAndSystemSettings();
        initialize();

        // Configure the id code field to buffer rapid scans only when scanning
        // cleanroom batches at the outscan station with pair scanning active.
        if(hasCleanRoomBatches && cleanroomBatch != null
                && ABSSettings.getWorkstationSettings().getWorkstationOutClBatch() != null
                && crbPairScanningActive > 0){

            idCodeField.configureSettingsForCleanRoomBatch(
                    ABSSettings.getWorkstationSettings().getWorkstationOutClBatch().getNoOfItemsToProcessTogether(),
                    ABSSettings.getWorkstationSettings().getWorkstationOutClBatch().getTimeToProcessItems(),
                    lblCleanroomBatchBufferScanProgress,
                    pbCleanroomBatchBufferScanProgress
            );
        }

        // jbInit runs after initialize() and the buffering setup, so the controls it lays out
        // already exist.
        jbInit();


        // Without a plant department on the workstation, the first department of the current
        // business unit's plant is looked up; on failure the form is destroyed before the
        // exception is rethrown, so a half-built form is not left open.
        if (ABSSettings.getWorkstationSettings().getPlantDepartment() == null) {
            try {
                plantDep_id = ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).getFirstID("PLANTDEPARTMENT",
                        "PLANTDEPARTMENT_ID", "PLANT_ID", ABSSettings.getCurrentBusinessUnit().getPlant().getID());
            } catch (Exception e) {
                actionDestroy();
                throw new Exception(res.getString("msgPlant_department_for_plant"), e);
            }
        } else {
            plantDep_id = ABSSettings.getWorkstationSettings().getPlantDepartment().getID();
        }

        txtDayTotal.setText("" + countInfo.getDayTotal());
        // batchMode is decided in initControls, which runs during construction, so it is already
        // set here.
        if(batchMode == BATCH_MODE_CLEANROOMBATCHES) {
            txtBatchNo.setText("" + getBatchNumber());
            countInfo.setCleanroomBatchNo("" + getBatchNumber());
        }

        // Do not show Cleanroombatch counter when using garmentbatchsort
        if (batchMode != BATCH_MODE_GARMENTSORT) {
            txtCleanroomBatchCounter.setText("" + cleanroomBatchCounter);
        }

        showToolbar(true);

        if (hasDigiSort) {
            sortingSystemDevice = idCodeField.getSortingSystemDevice();
        }

        // With cleanroom stickers in use, a new batch is started right away with the "init"
        // command, and any failure aborts construction.
        if (usePrintCrSticker) {
            try {
                (new NewBatchAction()).actionPerformed(new ActionEvent(this, -1, "init"));
            } catch (Exception e) {
                throw e;
            }
            printCleanRoomSticker = new PrintCleanRoomSticker();
        }

        bankMode = BANK_NOT_SET;

        btnRepairPointer.setEnabled(false);

        getFormName();

        actionsAfterCompleteLoad();

        // Scans that arrive before this point are ignored by scanPerformed, so nothing is handled
        // while the form is still being built. The barcode and item counters start at zero for the
        // same reason.
        dialogInitialized = true;
        idCodeField.resetBarcodesScanned();
        numberOfUniqueItemsScannedInBatch = 0;

        // flexibleStorageHandler is used here and in the toolbar setup, so it must be created
        // before those calls run.
        flexibleStorageHandler.refreshBtn(false);
    }

    private String getBatchNumber() {
        // A batch number of -2 is shown as the localized "Multiple" text instead of the number.
        return cleanroomBatch.getCleanRoomBatchNumber() == -2 ? res.getString("Multiple") : String.valueOf(cleanroomBatch.getCleanRoomBatchNumber());
    }

    public void setDeliveryLoadID(long deliveryLoadID) {
        deliveryLoadInfo.setDeliveryLoadID(deliveryLoadID);
    }


    /**
     * An open sort position confirmation is closed by any new scan, even one that arrives during
     * initialization and is then dropped.
     */
    public void scanPerformed(ScanEvent se) {

        if (confirmSortPositionDialog != null && confirmSortPositionDialog.isVisible()) {
            confirmSortPositionDialog.dispose();
        }

        // This guard keeps scans from reaching the base class until the constructor has completed.
        if (!dialogInitialized) {
            return;
        }

        super.scanPerformed(se);
    }

    /**
     * Reads module flags and system settings once per form. If reading the workstation settings
     * fails, sticker printing is turned off and the display box falls back to 0 instead of
     * stopping the form.
     */
    private void loadModulesAndSystemSettings() {
        usePrintCrSticker = ProxyAppServer.getInstance().hasModule(ABSModules.PRINTCRSTICKER);

        try {
            // Sticker printing needs both the module and the workstation flag.
            usePrintCrSticker = usePrintCrSticker && ABSSettings.getWorkstationSettings().isPrintCrSticker();
            garmentBatchSortDisplayBox = ABSSettings.getWorkstationSettings().getWorkstationExtraInfo().getGarmentBatchSortDisplayBox();
        } catch (Exception ex) {
            ExceptionHandler.handleWithLogOnly(ex, res.getString("msgError"));
            usePrintCrSticker = false;
            garmentBatchSortDisplayBox = 0;
        }
        useASSISTEDSORTING = ProxyAppServer.getInstance().hasModule(ABSModules.ASSISTEDSORTING);
        hasDigiSort = ProxyAppServer.getInstance().hasModule(ABSModules.DIGISORT);

        scanByRoute = ProxyAppServer.getInstance().getBooleanSettingValue("SCANBYROUTE");
        ssUnexpectedUIAtCRBOutScan = ProxyAppServer.getInstance().getIntegerSettingValue("UNEXPECTEDUIATCRBOUTSCAN");

        deliveryDetermination = ProxyAppServer.getInstance().getIntegerSettingValue("DELIVERYDETERMINATION");
        confirmPlannedRoute = ProxyAppServer.getInstance().getIntegerSettingValue("OUTCONFIRMPLANNEDROUTE");
        outscanConfirmChangeRoute = ProxyAppServer.getInstance().getBooleanSettingValue("OUTSCANCONFIRMROUTECHANGE");
        outscanConfirmChangeDept = ProxyAppServer.getInstance().getBooleanSettingValue("OUTSCANCONFIRMDEPTCHANGE");
        outscanConfirmCplChange = ProxyAppServer.getInstance().getBooleanSettingValue("OUTSCANCONFIRMCPLCHANGE");
        defConfirmDeptChangeScan = ProxyAppServer.getInstance().getIntegerSettingValue("DEFCONFIRMDEPTCHANGESCAN");
        outscanConfirmChangeCust = ProxyAppServer.getInstance().getBooleanSettingValue("OUTSCANCONFIRMCUSTCHANGE");
        confirmAddCustBatch = ProxyAppServer.getInstance().getBooleanSettingValue("OUTSCANBTCHCONFIRMADDCUST");

        outscanWearerChngMethod = ProxyAppServer.getInstance().getIntegerSettingValue("OUTSCANWEARERCHNGMETHOD");
        crbPairScanningActive = ProxyAppServer.getInstance().getIntegerSettingValue("CRBPAIRSCANNINGACTIVE");
        crbPairScanningRule = ProxyAppServer.getInstance().getIntegerSettingValue("CRBPAIRSCANNINGRULE");

        ssUnexpAllowanceCRBOutScan = ProxyAppServer.getInstance().getIntegerSettingValue("UNEXPALLOWANCECRBOUTSCAN");
        ssShowProduct = ProxyAppServer.getInstance().getIntegerSettingValue("SHOWPRODUCT");

    }

    /********************************************************************************************************
     * Init the COMMports, including the sorting LEDs.
     ********************************************************************************************************/
    public void openComports() throws Exception {
        super.openComports();
        // The LED device is created lazily on first open, and it is cleared again on close so a
        // later open creates a fresh one. Errors from opening the port are reported but do not
        // stop the remaining ports.
        if (hasSortingSupport)
        {
            if (positekLED == null) {
                initializeSort();
            }
            try {
                if (positekLED != null) {
                    positekLED.openPort();
                }
            } catch (Exception e) {
                ExceptionHandler.handle(e, "");
            }
        }
    }

    public void closeComports() {
        super.closeComports();
        // All lights are turned off before the port closes so none stay lit. If closing throws,
        // positekLED keeps its reference.
        if (hasSortingSupport && positekLED != null) {
            try {
                positekLED.turnOffAllLights();
                positekLED.close();
                positekLED = null;
            } catch (Exception e) {
                ExceptionHandler.handle(e);
            }
        }
    }

    /********************************************************************************************************
     * Setup the toolbar.
     ********************************************************************************************************/
    private void showToolbar(boolean outscan) {
        // The toolbar is rebuilt from scratch each time; the else branch is the flag view, with
        // glue pushing the back button to the far end.
        toolBar.removeAll();
        toolBar.repaint();
        if (outscan) {
            showToolbarWhenOutscan();
        } else {
            addToToolBar(btnPutFlag);
            addToToolBar(Box.createHorizontalGlue());
            addToToolBar(Box.createHorizontalGlue());
            addToToolBar(Box.createHorizontalGlue());
            addToToolBar(Box.createHorizontalGlue());
            addToToolBar(Box.createHorizontalGlue());
            addToToolBar(Box.createHorizontalGlue());
            addToToolBar(btnBackToOutscan);
        }
    }

    private void showToolbarWhenOutscan() {
        // Outpool button is available only when not opened from PackPerCustomer btn
        if (batchMode == BATCH_MODE_CLEANROOMBATCHES && !fromPackPerCustomer) {
            addToToolBar(btnOutscanPool);
        }

        if (usePrintCrSticker || hasSortingSupport || hasGarmentBatchSort) {
            addToToolBar(btnNewBatch);
        }

        addToToolBar(btnPutFlag);

        if (useASSISTEDSORTING) {
            addToToolBar(btnPrintSticker);
        }

        // Do not show the button with cleanroom stickers, assisted sorting or cleanroom batches
        if (!usePrintCrSticker && !useASSISTEDSORTING && batchMode != BATCH_MODE_CLEANROOMBATCHES) {
            addToToolBar(btnRewash);
        }

        addToToolBar(btnRepairPointer);
        addToToolBar(btnReprintLabel);

        if (batchMode != BATCH_MODE_CLEANROOMBATCHES) {
            addToToolBar(btnLatePieces);
            addToToolBar(btnDeliveryNote);
            addToToolBar(btnCompleteness);
        }
        if (batchMode == BATCH_MODE_CLEANROOMBATCHES) {
            // Button should show only if pair scanning is active
            if (crbPairScanningActive > 0) {
                addToToolBar(btnPairScan);
            }

            addToToolBar(btnChargeInfo);

            // Do not show this new btn if Form is opened from PackPerCustomer btn
            if (!fromPackPerCustomer) {
                addToToolBar(btnNewCleanroomBatch);
            }


            addToToolBar(btnUndoOutscan);

        // Add flexibleStorage btn to toolbar
            if(flexibleStorageHandler.shouldDisplayButton()){
                addToToolBar(flexibleStorageHandler.getBtn());
            }
        }

        if (batchMode != BATCH_MODE_CLEANROOMBATCHES && (ABSSettings.getWorkstationSettings().isMultiReadScannerAttached() || ABSSettings.existsUHFMultiReader(getDialogInfo()))) {
            addToToolBar(btnMultiReadScan);
        }

        if (hasVariableServices) {
            addToToolBar(btnVariableCharges);
        }

    }

    /**
     * Initialize controls (also others) according to the active modules.
     */

    protected void initControls() {
        super.initControls();
        // initControls is called by the base constructor, before this class's field initializers
        // run, so res can still be null here and is loaded on demand.
        if (res == null) {
            res = ABSResourceBundle.getBundle("OutscanForm_Res");
        }

        btnNoDelivery = new JScanButton(123, res.getString("btnNoDelivery"), new NoDeliveryAction());
        btnNoDelivery.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/No.gif"));
        boolean hasOutscanNoDelivery = ProxyAppServer.getInstance().hasModule(ABSModules.OUTSCANNODELIVERY);
        btnNoDelivery.setVisible(hasOutscanNoDelivery);

        hasGarmentBatchSort = ProxyAppServer.getInstance().hasModule(ABSModules.GARMENTBATCHSORT);
        hasCleanRoomBatches = false;
        hasCleanRoomBatches = ProxyAppServer.getInstance().hasModule(ABSModules.CLEANROOMBATCHES);

        // Batch mode depends on the garment batch sort module and the workstation setting.
        if (hasGarmentBatchSort) {
            if (ABSSettings.getWorkstationSettings().getGarmentBatchScan() == 1) {
                batchMode = BATCH_MODE_GARMENTSORT; 
            } else {
                batchMode = BATCH_MODE_NONE;
            }
        } else {
            batchMode = BATCH_MODE_NONE;
        }

        // Let the operator choose between normal and batch mode
        if (hasGarmentBatchSort && ABSSettings.getWorkstationSettings().getGarmentBatchScan() ==  2) {
            Object[] options = {res.getString("btnNormal"), res.getString("btnBatch")};
            // UIManager settings are application-wide, so every option pane shown while these are
            // set loses its icons; they are reset right after the dialog.
            UIManager.put("OptionPane.okButtonIcon", null);
            UIManager.put("OptionPane.cancelButtonIcon", null);

            Object font = UIManager.get("OptionPane.messageFont");
            UIManager.put("OptionPane.messageFont", new Font(ABSSettings.getABSFontName(), Font.BOLD, 16));

            int nRet = JOptionPane.showOptionDialog(this,
                    res.getString("SelectMode"),
                    res.getString("msgOutscanModeSelection"),
                    JOptionPane.OK_CANCEL_OPTION,
                    JOptionPane.QUESTION_MESSAGE,
                    null,
                    options,
                    options[1]);
            // The dialog returns 0 only for the first option (normal); 1 (batch), -1 (closed) and
            // any other value all switch to garment batch sort, so dismissing the dialog selects
            // batch mode.
            if (nRet != 0) {
                batchMode = BATCH_MODE_GARMENTSORT;
            }
            // The font and both button icons were overridden globally in UIManager just for this
            // dialog; they are put back here so later option panes in the application look as
            // before. The restored icons are fixed paths, not the previous values.
            UIManager.put("OptionPane.messageFont", font);
            UIManager.put("OptionPane.okButtonIcon", ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Ok.gif"));
            UIManager.put("OptionPane.cancelButtonIcon", ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Cancel.gif"));
        }
    }
    /**
     * Garment sort mode opens the batch selection first. The server scan mode is set only for mode
     * none and for cleanroom batches not opened from pack per customer. A failure to load the wash
     * change sound leaves it null, so callers must handle that case.
     */
    public void actionsAfterCompleteLoad() {
        if (batchMode == BATCH_MODE_GARMENTSORT) {
            openSelectGarmentBatchDialog(true);
        }

        try {
            if (batchMode == BATCH_MODE_NONE) {
                ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).setScanMode(batchMode, countInfo.getCurrentBatchNo());
            }
            if (batchMode == BATCH_MODE_CLEANROOMBATCHES && !fromPackPerCustomer) {
                ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).setScanMode(batchMode, countInfo.getCleanroomBatchNo());
            }
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }

        try {
            soundWashChanged = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getSoundConfigurationForEvent("Scanning", "Washing Process Change");
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            soundWashChanged = null;
        }
    }

}
