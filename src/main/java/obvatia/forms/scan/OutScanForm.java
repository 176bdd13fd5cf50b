/*
 * Runs the outscan screen, where laundered items are scanned out. The constructor reads modules
 * and system settings, picks a batch mode (plain, garment batch sort, or cleanroom batches),
 * builds the controls, lays out the grid and enables scanning. Each scan goes through overridden
 * JGenericScanPanel hooks: validateUniqueItem checks route, customer, department, distribution
 * point, wearer, assisted sorting, cleanroom batch and pair rules and may ask the operator;
 * actionIDCodeScanned fills the display; actionsAfterProcess updates counters, stickers and sort
 * positions. scanStart/scanEnd and processStarted/processFinished disable and re-enable the
 * function-key buttons, while fields such as the previous scan, outgoing route, last wearer, bank
 * mode and pair keys carry state between scans and button actions.
 */
package obvatia.forms.scan;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.FormPrintConfiguration;
import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.applicationaccess.WorkstationOutClBatch;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.Language;
import obvatia.bl.delivery.Route;
import obvatia.bl.delivery.RouteStop;
import obvatia.bl.delivery.SortBatchContents;
import obvatia.bl.garment.GarmentBatch;
import obvatia.bl.garment.SoundConfiguration;
import obvatia.bl.ors.CleanroomBatch;
import obvatia.bl.ors.CleanroomBatchCountContent;
import obvatia.bl.ors.CleanroomBatchCustomer;
import obvatia.bl.scan.DeliveryLoadDetail;
import obvatia.bl.scan.RepairType;
import obvatia.bl.scan.ScanException;
import obvatia.bl.scan.UniqueItem;
import obvatia.bl.scan.UniqueItemFlag;
import obvatia.bl.scan.UniqueItemRoute;
import obvatia.bl.scan.UniqueItemScanInfo;
import obvatia.bl.scan.UniquePoolItemException;
import obvatia.comm.BarCodeReader;
import obvatia.comm.PositekLED;
import obvatia.diagnostics.ClientDiagnostics;
import obvatia.dto.DTONumber;
import obvatia.dto.ors.DTOCleanroomBatchDetails;
import obvatia.dto.ors.IInfoCustomer;
import obvatia.dto.scan.DTOUniqueItemForUndoOutScan;
import obvatia.exceptions.ServerArchipelException;
import obvatia.exceptions.UniqueConstrainedException;
import obvatia.forms.MainFrame;
import obvatia.forms.customer.JABSRedisplayCustomer;
import obvatia.forms.ors.SterilizationRunEntryCleanroomBatchDialog;
import obvatia.forms.ors.UndoOutScanPO;
import obvatia.newprintingengine.JReportPreviewFrameNew;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.JGenericScanPanel;
import obvatia.scan.JScanButton;
import obvatia.scan.JSortInfo;
import obvatia.scan.ScanEvent;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSMultipleOptionsPanel;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSSpinField;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSimpleDateFormat;
import obvatia.util.ABSSoundsProvider;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ABSSystemUtils;
import obvatia.util.ExceptionHandler;
import obvatia.util.SoundPlayer;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Date;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Outscan panel. Builds the labels, display fields and function-key buttons used when scanning
 * items out.
 *
 * <p>
 * This class extends the JGenericScanPanel.
 * </p>
 * <p>
 * It prints labels and delivery note.
 * </p>
 */
@SuppressWarnings("serial")
public final class OutScanForm extends JGenericScanPanel implements ABSProcessListener {

    // Private.
    private class NoDeliveryAction extends AbstractAction {
        /**
         * Bound to the no-delivery button that initControls creates with key code 123; it just
         * delegates to actionNoDelivery, which undoes the outscan of the item held in
         * uniqueItemScanInfo at the moment the button is pressed.
         */
        public void actionPerformed(ActionEvent e) {
            actionNoDelivery();
        }
    }

    // Constants.
    private static final int BANK_NOT_SET = 0;
    /**
     * bankMode becomes BANK_SET when assisted sorting starts filling one bank, so that locker IDs
     * can be gathered in lockersForPrintSticker. actionPrintSticker puts it back to BANK_NOT_SET
     * after every print attempt, whether the print worked or failed.
     */
    private static final int BANK_SET = 1;
    /**
     * Values of pairScanningMode. Only PAIR_SCANNING_ON makes validateUniqueItem call
     * validatePairScanning. PairScanAction toggles the mode, and in automatic mode
     * actionsAfterProcess, scanEnd and actionsScanError switch it as well.
     */
    private static final int PAIR_SCANNING_ON = 1;
    private static final int PAIR_SCANNING_OFF = 0;
    /**
     * Values of batchMode. NONE is plain outscan. GARMENTSORT comes from the garment batch sort
     * module plus the workstation setting or the operator's choice. CLEANROOMBATCHES is set in
     * initialize when a CleanroomBatch is given and the module is present. The number is also sent
     * to the server through setScanMode.
     */
    private static final int BATCH_MODE_NONE = 0;
    private static final int BATCH_MODE_GARMENTSORT = 2;
    private static final int BATCH_MODE_CLEANROOMBATCHES = 5;

    // indicating whether paired scanning for CRB is enabled. Only applicable to condition of outscan a CRB
    private static final int PAIR_SCANNING_DISABLED = 0;

    /**
     * Compared with crbPairScanningActive. With this value the form switches pair scanning on or
     * off by itself after accepted scans, errors and matches. Any value above zero is enough to
     * show the pair scan button and to buffer scans.
     */
    private static final int PAIR_SCANNING_ENABLED_AUTOMATICALLY = 2;

    // RESOURCES
    // Resource management.
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("OutscanForm_Res");

    //--------------------------------------------------------------------------------------------- GUI fields
    // wearer-customer related
    private JABSFaddingLabel[] titleGroup;
    private JLabel lblCustomer;
    private JABSRedisplayCustomer txtCustomer;
    private JLabel lblDepartment;
    private JABSRedisplayField txtDepartment;
    private JLabel lblWearer;
    private JABSRedisplayField txtWearer;
    // GUI COMPONENTS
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
    /**
     * Spinner for the number of container stickers, limited to 1..99 and reset to 1 after every
     * displayed scan; the container sticker action prints that many copies.
     */
    protected JABSSpinField spContainerStickers;
    protected JScanButton btnContainerSticker;

    /**
     * True when the server's database code equals the SMG customer code. Together with the
     * workstation setting it decides whether the container sticker spinner and button are laid
     * out.
     */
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

    /**
     * Delivery date that goes with the outgoing route. validateUniqueItem sets it on every scan
     * and falls back to today when none is known; the delivery note and completeness dialogs use
     * it as their date.
     */
    private Date routeDate;

    /**
     * System setting SCANBYROUTE. When false, route handling in validateUniqueItem is skipped,
     * routeDate becomes today and the message area shows the generic text instead of route and
     * stop.
     */
    private boolean scanByRoute;
    private int deliveryDetermination;
    /**
     * System setting OUTCONFIRMPLANNEDROUTE. With 1 the operator is asked before the outgoing
     * route switches to the item's planned route; with 2 it switches without asking and stays on
     * the planned route for later scans (changeToPlannedRoute).
     */
    private int confirmPlannedRoute = 1;
    private boolean outscanConfirmChangeRoute;
    private boolean outscanConfirmChangeDept;
    private boolean outscanConfirmCplChange;
    /**
     * System setting DEFCONFIRMDEPTCHANGESCAN: 1 means the plant-wide flags decide, 2 and 3 mean
     * per-customer flags, 4 means the per-customer per-screen value. See
     * isConfirmDeptChangePerPlant and its siblings.
     */
    private int defConfirmDeptChangeScan = 1;
    private boolean outscanConfirmChangeCust;
    private boolean confirmAddCustBatch;
    /**
     * Route the current item leaves on. It is rebuilt in validateUniqueItem from the item's actual
     * route or its planned route and shown with its stop number in actionIDCodeScanned.
     */
    private Route outgoingRoute;
    /**
     * Route of the scan before this one, copied in actionIDCodeScanned. validateUniqueItem
     * compares it with the new outgoing route to keep the planned route and to ask about route
     * changes.
     */
    private Route prevRoute;

    // DIVERSE VARIABELEN
    private boolean lateScreen;

    ABSGridBagPanel gridBagPanel;
    JLabel lblIcon;
    long plantDep_id;
    BarCodeReader sortingSystemDevice;

    /* the last wearer used */
    private long lastWearerNo = -1;
    /**
     * When true, the planned route picked for an earlier scan is kept for the next item that has
     * the same planned route, without asking again.
     */
    boolean changeToPlannedRoute;
    /**
     * System setting OUTSCANWEARERCHNGMETHOD. 1 asks when the wearer number goes down; 2 asks when
     * it differs at all. Any other value never asks.
     */
    private int outscanWearerChngMethod;

    /**
     * System setting CRBPAIRSCANNINGACTIVE. Zero hides the pair scan button and buffering. Any
     * positive value shows both, and PAIR_SCANNING_ENABLED_AUTOMATICALLY also lets the form toggle
     * the mode itself.
     */
    private int crbPairScanningActive;
    /**
     * System setting CRBPAIRSCANNINGRULE. With 1 an unmatched pair shows an
     * accept/reject/cancel-both dialog; any other value rejects the unmatched item with a message.
     */
    private int crbPairScanningRule;

    long customerID;
    long customerTotal;

    /**
     * Last item whose scan was not rejected, kept by scanEnd. It stands in when uniqueItemScanInfo
     * is null, for example after clearing, in validateUniqueItem, the delivery note and the
     * completeness check.
     */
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
    /**
     * Running number of scans in the current cleanroom sticker batch. It goes up once per accepted
     * scan when stickers are printed, and updateBatchAndCounter reloads it from the server when
     * the batch number changes.
     */
    private long cleanroomBatchCounter;
    private transient PrintCleanRoomSticker printCleanRoomSticker;
    private boolean useASSISTEDSORTING;
    /**
     * Set by validateUniqueItem to true only for assisted sorting items with sorting info 8. It
     * enables the print sticker button in scanEnd and processFinishedOnEDT and is cleared whenever
     * a scan is rejected.
     */
    private boolean canPrintSticker;

    /**
     * Distinct locker IDs gathered while bankMode is BANK_SET. A duplicate locker is not added
     * twice. The list is cleared when a new bank starts and is printed as one report run by
     * actionPrintSticker.
     */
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
    /**
     * Key of the item still waiting for its pair. existsPreviousPairScanning counts a pending pair
     * only when customer, product, size, finishing method and wearer IDs are all above zero;
     * resetPairScanningInfo sets them to zero.
     */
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
    /**
     * Sort position whose LED was last lit, or -1 before any. processException uses it to send a
     * command to that position again after a failed scan.
     */
    private int prevBatchPosition = -1;
    /**
     * Sort batch contents found for the last item. validateSortingUniqueItem compares its sort
     * batch with the next item's so that it can ask before a new sort batch starts; NewBatchAction
     * clears it.
     */
    private SortBatchContents currentSortBatchContents;
    private boolean hasDigiSort;
    private JABSButton btnInfo;
    private Customer customer;

    private boolean hasGarmentBatchSort;
    private GarmentBatch currentGarmentBatch;
    /**
     * Current batch mode, one of the BATCH_MODE constants. initControls sets it first and
     * initialize can override it with cleanroom mode; layout, toolbar and validation branch on it.
     */
    private int batchMode;
    /**
     * Frame for the garment batch completeness table; a new one is created every time the check
     * runs in garment sort mode.
     */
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
    /**
     * Items accepted since the last new batch or delivery note. Zero makes
     * validateDifferentCustomer ask again whether the customer may be added to the garment batch.
     */
    private int numberOfUniqueItemsScannedInBatch;
    /**
     * Extra line telling the operator that the customer container changed. validateUniqueItem sets
     * it, and actionIDCodeScanned appends it to the message once and clears it.
     */
    private String containerMessage = "";
    /**
     * System setting UNEXPALLOWANCECRBOUTSCAN (0..3). It is sent to the server's cleanroom
     * validations and picks the unexpected-item message in readUnexpectedItemMessage.
     */
    private int ssUnexpAllowanceCRBOutScan;
    private int ssShowProduct;
    private ConfirmSortPositionDialog confirmSortPositionDialog;
    /**
     * Set by validatePairScanning when the operator cancels both items of a pair. actionsScanError
     * then undoes the previous item's outscan.
     */
    private boolean cancelPrevScan;
    /**
     * Set when the scanned item completes the pending pair. scanEnd then clears the pair keys and,
     * in automatic mode, switches pair scanning off.
     */
    private boolean matchedPairScanning;
    /**
     * Set by rejecting validations. When it is true, scanEnd does not keep the item as
     * prevuniqueItemScanInfo.
     */
    boolean scanRejected;
    /**
     * Set by processException when a cleanroom scan fails on a pool item. The next actionPerformed
     * opens the pool item dialog with messageUniquePoolItemException and clears it.
     */
    private boolean uniquePoolItemException;
    private String messageUniquePoolItemException;

    /**
     * True when the form is opened from the pack-per-customer button. It hides the pool and new
     * batch buttons, skips the server's cleanroom validation in favour of
     * validateUIforPackPerCustomer, and sets the scan mode per current batch in scanStart.
     */
    private boolean fromPackPerCustomer;

    private boolean isPairUnmatched;

    // Buffered items for cleanroom batch scanning
    private transient IInfoCustomer	 currentObj;
    /**
     * Cleanroom batches set through setCleanroomBatches. getCurrentCleanroomBatchID picks from
     * this list, and the undo outscan action reads it when clicked.
     */
    private transient List<DTONumber>  cleanroomBatches;
    /**
     * First batch found for an inscan-stay item in pack-per-customer mode. When it is in
     * cleanroomBatches, getCurrentCleanroomBatchID prefers it.
     */
    private CleanroomBatch inscanCleanroomBatch;



    /**
     * Owns the flexible storage button shown in cleanroom mode. refreshBtn(false) runs at start of
     * scan and refreshBtn(true) after a scan with an item; actionDestroy releases it and sets it
     * to null.
     */
    private transient FlexibleStorageBtnHandler<FlexibleStorageAction, JScanButton> flexibleStorageHandler;
    /**
     * Confirmation handler created when the server reports flexible storage for the item's
     * distribution point. A new scan replaces it after destroying the old one, and actionDestroy
     * releases it.
     */
    private transient ConfirmFlexibleStorageDlgHandler fslConfirmDlgHandler;

    protected UndoOutScanPO dto;
    protected DTOUniqueItemForUndoOutScan dtoUniqueItem;
    /**
     * Workstation setting. 1 stretches the sorting box over the counter rows, hides the counters
     * and the counter title, and shows box numbers in a big font. Any other value uses the normal
     * layout.
     */
    private int garmentBatchSortDisplayBox;

    /**
     * Plain outscan form with no cleanroom batch.
     */
    public OutScanForm(DTODialogInfo dialogInfo, Frame f) throws Exception {
        this(dialogInfo, f, null);
    }

    /**
     * Outscan form for the given cleanroom batch, not opened from pack per customer.
     */
    public OutScanForm(DTODialogInfo dialogInfo, Frame f, CleanroomBatch cb) throws Exception {
        this(dialogInfo, f, cb, false);
    }

    public OutScanForm(DTODialogInfo dialogInfo, Frame f, CleanroomBatch cb, boolean fromPackPerCustomer) throws Exception {
        // The third argument is the dialog type. BackToOutscanAction sets the same value 2 again,
        // and LatePiecesAction switches to 5.
        super(dialogInfo, f, 2);


        cleanroomBatch = cb;
        this.fromPackPerCustomer = fromPackPerCustomer;
        setTitle(res.getString("titleOutscan"));
        sortingDeviceMessage = false;

        // Must run before initialize and jbInit, which read usePrintCrSticker,
        // crbPairScanningActive and garmentBatchSortDisplayBox to decide what to create and lay
        // out.
        loadModulesAndSystemSettings();
        // Sets cleanroom batch mode and creates every control; jbInit below places only components
        // that exist by then.
        initialize();

        // Configure the id code field to buffer rapid scans only when scanning
        // cleanroom batches at the outscan station with pair scanning active.
        if(hasCleanRoomBatches && cleanroomBatch != null
                && ABSSettings.getWorkstationSettings().getWorkstationOutClBatch() != null
                && crbPairScanningActive > 0){

            // The workstation values say how many scans to collect and how long to wait before
            // processing them together. The label and bar created in initialize show the progress
            // of that buffer.
            idCodeField.configureSettingsForCleanRoomBatch(
                    ABSSettings.getWorkstationSettings().getWorkstationOutClBatch().getNoOfItemsToProcessTogether(),
                    ABSSettings.getWorkstationSettings().getWorkstationOutClBatch().getTimeToProcessItems(),
                    lblCleanroomBatchBufferScanProgress,
                    pbCleanroomBatchBufferScanProgress
            );
        }

        // Builds the grid after the mode-dependent controls exist; the buffered progress widgets
        // are added to the id code panel here.
        jbInit();


        // Without a plant department on the workstation, the first plant department of the current
        // business unit's plant is looked up on the server.
        if (ABSSettings.getWorkstationSettings().getPlantDepartment() == null) {
            try {
                plantDep_id = ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).getFirstID("PLANTDEPARTMENT",
                        "PLANTDEPARTMENT_ID", "PLANT_ID", ABSSettings.getCurrentBusinessUnit().getPlant().getID());
            } catch (Exception e) {
                // Tears down the partly built form (dialogs, handlers, the global cleanroom batch
                // number) before the constructor fails with the plant department message.
                actionDestroy();
                throw new Exception(res.getString("msgPlant_department_for_plant"), e);
            }
        } else {
            plantDep_id = ABSSettings.getWorkstationSettings().getPlantDepartment().getID();
        }

        txtDayTotal.setText("" + countInfo.getDayTotal());
        // In cleanroom mode the batch number goes both to the display and to countInfo;
        // getBatchNumber turns -2 into the Multiple text.
        if(batchMode == BATCH_MODE_CLEANROOMBATCHES) {
            txtBatchNo.setText("" + getBatchNumber());
            countInfo.setCleanroomBatchNo("" + getBatchNumber());
        }

        // Do not show Cleanroombatch counter when using garmentbatchsort
        if (batchMode != BATCH_MODE_GARMENTSORT) {
            txtCleanroomBatchCounter.setText("" + cleanroomBatchCounter);
        }

        showToolbar(true);

        // DigiSort uses the sorting device owned by the id code field; actionsAfterProcess and
        // processException send sorting strings to it.
        if (hasDigiSort) {
            sortingSystemDevice = idCodeField.getSortingSystemDevice();
        }

        // Opens the new batch form at start through NewBatchAction with the command "init", which
        // calls actionNewBatch(true). A failure is rethrown so the form is not created without a
        // batch.
        if (usePrintCrSticker) {
            try {
                (new NewBatchAction()).actionPerformed(new ActionEvent(this, -1, "init"));
            } catch (Exception e) {
                throw e;
            }
            printCleanRoomSticker = new PrintCleanRoomSticker();
        }

        // Nothing is being collected for a bank sticker until assisted sorting starts a bank.
        bankMode = BANK_NOT_SET;

        btnRepairPointer.setEnabled(false);

        getFormName();

        actionsAfterCompleteLoad();

        // From here scanPerformed passes scans on; earlier ones are ignored. The scanned barcode
        // and batch item counters start at zero.
        dialogInitialized = true;
        idCodeField.resetBarcodesScanned();
        numberOfUniqueItemsScannedInBatch = 0;

        // The flexible storage button starts in its no-item state until a scan completes.
        flexibleStorageHandler.refreshBtn(false);
    }

    /**
     * Text for the cleanroom batch number: -2 gives the resource text Multiple, any other value
     * its digits, so 1234 gives "1234". It expects cleanroomBatch to be set.
     */
    private String getBatchNumber() {
        return cleanroomBatch.getCleanRoomBatchNumber() == -2 ? res.getString("Multiple") : String.valueOf(cleanroomBatch.getCleanRoomBatchNumber());
    }

    /**
     * A delivery load ID above zero makes actionsAfterProcess show the sort position confirmation
     * for every accepted item.
     */
    public void setDeliveryLoadID(long deliveryLoadID) {
        deliveryLoadInfo.setDeliveryLoadID(deliveryLoadID);
    }


    /**
     * Closes a sort position confirmation still on screen so it does not stay over the next scan,
     * then drops scans that arrive before the constructor has finished.
     */
    public void scanPerformed(ScanEvent se) {

        if (confirmSortPositionDialog != null && confirmSortPositionDialog.isVisible()) {
            confirmSortPositionDialog.dispose();
        }

        if (!dialogInitialized) {
            return;
        }

        super.scanPerformed(se);
    }

    /**
     * Reads module flags and system settings into fields once per form. Later changes on the
     * server are not seen until the form is opened again.
     */
    private void loadModulesAndSystemSettings() {
        usePrintCrSticker = ProxyAppServer.getInstance().hasModule(ABSModules.PRINTCRSTICKER);

        try {
            // The cleanroom sticker needs both the module and the workstation flag. If the
            // workstation settings cannot be read, the sticker is switched off and the normal sort
            // box layout (0) is used.
            usePrintCrSticker = usePrintCrSticker && ABSSettings.getWorkstationSettings().isPrintCrSticker();
            garmentBatchSortDisplayBox = ABSSettings.getWorkstationSettings().getWorkstationExtraInfo().getGarmentBatchSortDisplayBox();
        } catch (Exception ex) {
            ExceptionHandler.handleWithLogOnly(ex, res.getString("msgError"));
            usePrintCrSticker = false;
            garmentBatchSortDisplayBox = 0;
        }
        useASSISTEDSORTING = ProxyAppServer.getInstance().hasModule(ABSModules.ASSISTEDSORTING);
        hasDigiSort = ProxyAppServer.getInstance().hasModule(ABSModules.DIGISORT);

        // Route handling and the confirmation settings below feed validateUniqueItem; the integer
        // settings keep whatever range the server defines.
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
        // Sorting LEDs are opened after the base ports. initializeSort runs again when no LED
        // device was found before or closeComports set it to null. An open failure is reported
        // without stopping the base ports.
        super.openComports();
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

    /**
     * Closes the base ports and then the sorting LEDs.
     */
    public void closeComports() {
        super.closeComports();
        if (hasSortingSupport && positekLED != null) {
            try {
                // All lights are switched off before the port closes. Setting the field to null
                // makes openComports search for the device again.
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
        // Rebuilds the toolbar from scratch. true shows the outscan buttons for the current mode;
        // false shows the late-pieces toolbar with only put flag and back to outscan, pushed apart
        // by glue.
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

    /**
     * Adds toolbar buttons by mode and modules. Buttons that share a function key are kept apart:
     * print sticker and rewash, F4, are exclusive through useASSISTEDSORTING, and late pieces and
     * pair scan, F7, through cleanroom mode.
     */
    private void showToolbarWhenOutscan() {
        // Outpool button is available only when not opened from PackPerCustomer btn
        if (batchMode == BATCH_MODE_CLEANROOMBATCHES && !fromPackPerCustomer) {
            addToToolBar(btnOutscanPool);
        }

        // The new batch button makes sense only when there is a batch to switch: cleanroom
        // stickers, sort batches or garment batches.
        if (usePrintCrSticker || hasSortingSupport || hasGarmentBatchSort) {
            addToToolBar(btnNewBatch);
        }

        addToToolBar(btnPutFlag);

        if (useASSISTEDSORTING) {
            addToToolBar(btnPrintSticker);
        }

        // Do not show the button with cleanroom stickers, assisted sorting or cleanroom batches
        if (!usePrintCrSticker && !useASSISTEDSORTING && batchMode != BATCH_MODE_CLEANROOMBATCHES) {
            // Rewash is offered only for plain or garment sort outscan without cleanroom stickers
            // or assisted sorting; RewashAction checks the same flags again.
            addToToolBar(btnRewash);
        }

        addToToolBar(btnRepairPointer);
        addToToolBar(btnReprintLabel);

        // Late pieces, delivery note and completeness belong to normal outscan; cleanroom batch
        // mode uses the charge info, new batch and undo outscan buttons instead.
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
                // Only shown when the handler reports that the flexible storage button applies.
                addToToolBar(flexibleStorageHandler.getBtn());
            }
        }

        // The multi-read button appears only outside cleanroom mode and only when a multi-read
        // scanner is attached or a UHF multi-reader exists.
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
        // Creates the no-delivery button and decides the garment batch mode. initialize may later
        // replace batchMode with cleanroom mode.
        super.initControls();
        // The bundle may still be missing when this runs, so it is loaded here before any text is
        // read.
        if (res == null) {
            res = ABSResourceBundle.getBundle("OutscanForm_Res");
        }

        btnNoDelivery = new JScanButton(123, res.getString("btnNoDelivery"), new NoDeliveryAction());
        btnNoDelivery.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/No.gif"));
        boolean hasOutscanNoDelivery = ProxyAppServer.getInstance().hasModule(ABSModules.OUTSCANNODELIVERY);
        // The button is always created so getComponentNextToIdCode can return it; without the
        // module it is just hidden.
        btnNoDelivery.setVisible(hasOutscanNoDelivery);

        hasGarmentBatchSort = ProxyAppServer.getInstance().hasModule(ABSModules.GARMENTBATCHSORT);
        hasCleanRoomBatches = false;
        hasCleanRoomBatches = ProxyAppServer.getInstance().hasModule(ABSModules.CLEANROOMBATCHES);

        // Batch mode depends on the garment batch sort module and the workstation setting.
        if (hasGarmentBatchSort) {
            // Workstation GarmentBatchScan 1 forces batch mode; 2 lets the operator choose below;
            // any other value keeps plain mode.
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
            // Option 0 is normal mode and option 1 is batch mode, which is also the default focus.
            Object[] options = {res.getString("btnNormal"), res.getString("btnBatch")};
            // The option pane icons and message font are global UIManager settings, so they are
            // changed only for this dialog and put back after it.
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
            // Anything other than choosing Normal picks batch mode. Closing the dialog returns -1,
            // so it also selects garment sort.
            if (nRet != 0) {
                batchMode = BATCH_MODE_GARMENTSORT;
            }
            // Restores the saved message font and the application's standard OK and Cancel icons
            // for later dialogs.
            UIManager.put("OptionPane.messageFont", font);
            UIManager.put("OptionPane.okButtonIcon", ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Ok.gif"));
            UIManager.put("OptionPane.cancelButtonIcon", ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Cancel.gif"));
        }
    }
    /**
     * Runs at the end of construction. In garment sort mode it first asks for a garment batch,
     * then tells the server the scan mode, then loads the sound for a washing process change.
     */
    public void actionsAfterCompleteLoad() {
        if (batchMode == BATCH_MODE_GARMENTSORT) {
            openSelectGarmentBatchDialog(true);
        }

        try {
            // Plain mode sends the current batch number from countInfo; cleanroom mode sends the
            // cleanroom batch number. Garment sort mode and pack per customer send nothing here
            // (pack per customer sends the batch ID in scanStart).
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
            // A null sound configuration, including after a load error, turns off the washing
            // process change sound in actionIDCodeScanned.
            soundWashChanged = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getSoundConfigurationForEvent("Scanning", "Washing Process Change");
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            soundWashChanged = null;
        }
    }


    /**
     * Lets the operator pick a garment batch and shows its number and scan count. Passing true
     * means the old batch is closed or absent, so cancelling the selection leaves no batch; false
     * puts the previous batch back when the operator cancels.
     */
    private void openSelectGarmentBatchDialog(boolean batchClosedOrNull) {
        GarmentBatch previousBatch = null;
        try {
            if (!batchClosedOrNull) {
                previousBatch = currentGarmentBatch;
            }
            currentGarmentBatch = new SelectGarmentBatchDialog(getDialogInfo(), getParentFrame(),
                    getAccessLevel(), 1).showSelectionDialog();

            // Example: batch 12 is open, the operator chooses leave open and then cancels the
            // selection; currentGarmentBatch becomes batch 12 again.
            if ((currentGarmentBatch == null) && !batchClosedOrNull) {
                currentGarmentBatch = previousBatch;
            }

            if (currentGarmentBatch != null) {
                txtCleanroomBatchNumber.setText(String.valueOf(currentGarmentBatch.getGarmentBatchNumber()));
                // Scan count from the server for the chosen batch; it becomes both the counter
                // display and countInfo's batch total.
                int NrOfScans = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
                        .getNumberOfScans(currentGarmentBatch.getID(), 1);
                txtCleanroomBatchCounter.setText(String.valueOf(NrOfScans));
                countInfo.setBatchTotal(NrOfScans);
                txtSortingSystem.setText("");

            } else {
                txtCleanroomBatchNumber.setText("");
                txtCleanroomBatchCounter.setText("");
                countInfo.setBatchTotal(0);
                txtSortingSystem.setText("");
            }
            // Without a garment batch the scan field, delivery note and completeness are disabled,
            // and they stay disabled under guaranteed minimum delivery.
            disableEnableFieldsIfNoBatchSelected();
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }

    }

    /**
     * Enables scanning and the batch-related buttons only when a garment batch is selected and
     * guaranteed minimum delivery is off.
     */
    private void disableEnableFieldsIfNoBatchSelected() {
        idCodeField.setEnabled(currentGarmentBatch != null && !hasGuaranteedMinimumDelivery);
        btnDeliveryNote.setEnabled(currentGarmentBatch != null && !hasGuaranteedMinimumDelivery);
        btnCompleteness.setEnabled(currentGarmentBatch != null && !hasGuaranteedMinimumDelivery);
    }

    /**
     * The no-delivery button is placed next to the id code field, whether or not it is visible.
     */
    @Override
    public Component getComponentNextToIdCode() {
        return btnNoDelivery;
    }

    /**
     * Shows the result of an accepted scan: the route and stop message, reason code,
     * delivery-from-stock icon and sound, customer and item details, and the sorting box content
     * for the active mode. In cleanroom mode it also shows the customer container and batch
     * remark. It reads outgoingRoute and containerMessage set earlier by validateUniqueItem.
     */
    @Override
    protected void actionIDCodeScanned(UniqueItemScanInfo uniqueItemScanInfo) throws Exception {
        if (scanByRoute == true) {
            // The route shown for this item becomes the previous route for the next
            // validateUniqueItem, which uses it to keep a planned route and to ask about route
            // changes.
            prevRoute = outgoingRoute;
            if (outgoingRoute != null) {
                // Three cases: a planned route number already filled in the scan info is shown
                // directly; a planned route chosen during validation is looked up by planned route
                // and stop IDs; otherwise the actual outgoing route and stop are looked up.
                if (uniqueItemScanInfo.getPlannedOutRouteNumber() > 0) {
                    txtMessageArea.setText(
                            uniqueItemScanInfo.getPlannedOutRouteNumber() + " "
                                    + uniqueItemScanInfo.getPlannedOutRouteDescription() + " "
                                    + res.getString("routeStop") + " : " + uniqueItemScanInfo.getOutRouteStopNr() + " "
                                    + (outgoingRoute.getDummy() == null ? "" : outgoingRoute.getDummy())
                                    + containerMessage);
                } else if (uniqueItemScanInfo.isOutgoingRouteIsPlanned()) {
                    // Nothing is displayed when the planned route or stop ID is -1, so the message
                    // area keeps its previous text.
                    long routeID = uniqueItemScanInfo.getPlannedOutRouteID();
                    long stopID = uniqueItemScanInfo.getPlannedOutStopID();

                    if (routeID != -1 && stopID != -1) {
                        String infoToDisplay = ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
                                .getRouteNumberAndDescriptioForScanDisplay(routeID, stopID);
                        // The server returns route text and stop text in one string joined by
                        // "///"; the first part is shown as the route and the second as the stop
                        // number.
                        String[] info = infoToDisplay.split("///");
                        txtMessageArea.setText(info[0] + " " + res.getString("routeStop") + " : " + info[1] + " "
                                + (outgoingRoute.getDummy() == null ? "" : outgoingRoute.getDummy()) + containerMessage);
                    }

                } else {
                    long routeID = uniqueItemScanInfo.getOutRouteID();
                    long stopID = uniqueItemScanInfo.getOutStopID();
                    // With a known stop the stop text comes from the server. With stop -1 only the
                    // route text is used and the stop number comes from the scan info.
                    if (stopID != -1) {
                        String infoToDisplay = ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
                                .getRouteNumberAndDescriptioForScanDisplay(routeID, stopID);
                        String[] info = infoToDisplay.split("///");
                        txtMessageArea.setText(info[0] + " " + res.getString("routeStop") + " : " + info[1] + " "
                                + (outgoingRoute.getDummy() == null ? "" : outgoingRoute.getDummy()) + containerMessage);
                    } else {
                        String infoToDisplay = ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
                                .getRouteNumberAndDescriptioForScanDisplay(routeID, stopID);
                        String[] info = infoToDisplay.split("///");
                        txtMessageArea.setText(info[0] + " " + res.getString("routeStop") + " : "
                                + uniqueItemScanInfo.getOutRouteStopNr() + " "
                                + (outgoingRoute.getDummy() == null ? "" : outgoingRoute.getDummy()) + containerMessage);
                    }
                }
            } else {
                txtMessageArea.setText(res.getString("txtMessageArea_Text2") + containerMessage);
            }
        } else {
            txtMessageArea.setText(res.getString("txtMessageArea_Text2") + containerMessage);
        }
        // The container change notice is shown with exactly one scan.
        containerMessage = "";
        // Shows the red reason code banner only for delivery-from-stock items that request it;
        // scanStart hides it again.
        displayOutscanReasonCode(uniqueItemScanInfo);
        if (uniqueItemScanInfo.isDeliveryFromStock() == true) {
            lblIcon.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/deliveryfromstock.gif"));
            SoundPlayer.playSound(ABSSoundsProvider.getInstance().getDelFromStockScanningSound(), true);
        } else {
            lblIcon.setIcon(null);
        }
        // The customer is rebuilt for each scan and stays null when the scan has no customer
        // number, which also disables the info button below.
        customer = null;
        if (uniqueItemScanInfo.getCustomerNumber() > 0) {
            customer = new Customer(uniqueItemScanInfo.getCustomerID());
            customer.setNumber(uniqueItemScanInfo.getCustomerNumber());
            customer.setName(uniqueItemScanInfo.getCustomerName());
            customer.setVariableServices(uniqueItemScanInfo.getVariableServices());
            // Variable charges can be booked only for customers whose variable services value is
            // not zero.
            if (hasVariableServices)
                btnVariableCharges.setEnabled(customer.getVariableServices() != 0);
        }

        if (hasInternalCalcAndOverallUnique()) {
            txtProcessingBU.setText(uniqueItemScanInfo.getProcessingBUCode(),
                    uniqueItemScanInfo.getProcessingBUDescription());
        }

        txtCustomer.setCustomer(customer);
        // The info button is enabled only when the customer field took the user-info colour,
        // meaning the customer has instructions to show.
        addInfoBtn((txtCustomer.getBackground() == ABSSettings.COLOR_USERINFO) && customer != null);
        txtDepartment.setText(uniqueItemScanInfo.getDepartmentNumber() + "",
                uniqueItemScanInfo.getDepartmentDescription());
        lblWearer.setText(res.getString("lblWearer_Text"));
        txtWearer.setText(uniqueItemScanInfo.getWearerConsNumber() + "",
                uniqueItemScanInfo.getWearerConsDescription());

        txtParentProduct.setText(uniqueItemScanInfo.getParentProductCode(),
                uniqueItemScanInfo.getParentProductDescription());
        txtProduct.setText(uniqueItemScanInfo.getProductCode(), uniqueItemScanInfo.getProductDescription());
        txtProductDescription.setText(uniqueItemScanInfo.getProductDescription());

        txtSize.setText(uniqueItemScanInfo.getSizeCodeCrSticker(), uniqueItemScanInfo.getSizeDescription());

        txtStatus.setText(uniqueItemScanInfo.getStatusDescription());
        txtLastStay.setText(uniqueItemScanInfo.getStayDescription());
        // Without a stay change date the date field is cleared explicitly so the previous item's
        // date does not remain.
        if (uniqueItemScanInfo.getStayChangeDate() != null) {
            txtSince.setDate(uniqueItemScanInfo.getStayChangeDate());
        } else {
            txtSince.clearField();
            txtSince.setDate(null);
        }
        txtSecondaryID.setText(uniqueItemScanInfo.getSecondaryID());
        txtDayTotal.setText(String.valueOf(countInfo.getDayTotal()));
        txtTransportArticle.setText(uniqueItemScanInfo.getMatLabel(), uniqueItemScanInfo.getTransportArticleDesc());
        txtFinishingMethod.setText(uniqueItemScanInfo.getFinishingMethodCode(),
                uniqueItemScanInfo.getFinishingMethodDescr());
		
        // Outside the late screen the box is reset to the normal blue before a mode-specific
        // colour is set below.
        if (lateScreen == false) {
            txtSortingSystem.setBackground(java.awt.Color.blue.darker());
            txtSortingSystem.setForeground(Color.white);
        }
		
        // Priority: late screen first, then garment batch sort (box number filled later by
        // actionsAfterProcess), then no sorting support (sorting info from the scan), otherwise
        // sort batch positions with LEDs.
        if (lateScreen) {
            txtSortingSystem.setBackground(ABSStyleProperties.NEW_RED_COLOR);
            txtSortingSystem.setForeground(Color.white);
            txtSortingSystem.setText(res.getString("txtSortingSystem_Text"));
        } else if (batchMode == BATCH_MODE_GARMENTSORT) {
            titleGroup[1].setText(res.getString("lblBoxNumber"));
            txtSortingSystem.setText("");
        } else if (!hasSortingSupport) {
            if (batchMode == BATCH_MODE_CLEANROOMBATCHES && !fromPackPerCustomer) {
                // Cleanroom mode sends the displayed batch number to the server again before each
                // scan is displayed.
                ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).setScanMode(batchMode, ""+txtBatchNo.getText());
            }
            txtSortingSystem.setText(uniqueItemScanInfo.getSortingInfo1(), uniqueItemScanInfo.getSortingInfo2());
            // The sorting info type picks the title over the sorting box. Type 0 empties the box.
            // Values without a case, such as 7, leave the title from the previous scan.
            switch (uniqueItemScanInfo.getSortingInfo()) {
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
            case 8:
                titleGroup[1].setText(res.getString("txtBankLocker"));
                break;
            case 9:
                titleGroup[1].setText(res.getString("txtSortAddress"));
                break;

            case 10:
                titleGroup[1].setText(res.getString("lblWashingProcess"));

                // The box takes the washing process colour. The change sound plays only when the
                // process text differs from the last one: A then A is silent, then B plays.
                txtSortingSystem.setBackground(uniqueItemScanInfo.getWashingProcessColor());
                if (soundWashChanged != null && uniqueItemScanInfo.getSortingInfo1() != null
                        && !uniqueItemScanInfo.getSortingInfo1().equals(lastWashProcess)) {
                    lastWashProcess = uniqueItemScanInfo.getSortingInfo1();
                    SoundPlayer.playSound(soundWashChanged.getSound(), true);
                }
                break;
            }
        } else {
            // With sorting support the box shows the sort batch position in the sort batch colour;
            // a per-position sound is played when one is configured.
            txtSortingSystem.setBackground(this.getBackground());
            txtSortingSystem.setText(null);
            titleGroup[1].setText(res.getString("txtSortingPosition"));
            if (uniqueItemScanInfo != null) {
                // The customer ID is taken from the scan info, so this lookup also runs when no
                // customer was built for the scan.
                currentSortBatchContents = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
                        .getSortBatchContentsForOutscan(uniqueItemScanInfo.getId(), 2,
                                uniqueItemScanInfo.getCustomerID(), uniqueItemScanInfo.getWearerConsNumber());
            }
            // When no sort batch contents is found, the box stays empty with the panel background
            // and the LEDs are not touched.
            if (currentSortBatchContents != null) {
                txtSortingSystem.setBackground(currentSortBatchContents.getSortBatch().getColor());
                txtSortingSystem.setText("" + currentSortBatchContents.getPosition());
                SoundConfiguration soundConfig = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
                        .getSoundConfigurationForEvent("Sort",
                                "" + currentSortBatchContents.getPosition());

                if (soundConfig != null)
                    SoundPlayer.playSound(soundConfig.getSound(), true);
            }
            if (positekLED != null) {
                if (currentSortBatchContents != null) {
                    // Remembered so processException can send a command to the same position if a
                    // later scan fails.
                    prevBatchPosition = (int) currentSortBatchContents.getPosition();
                    // Reset all LED positions, then signal the sort position of this garment
                    try {
                        positekLED.sendCommandToAllPositions((byte) 48);
                        positekLED.sendCommand(prevBatchPosition, (byte) 50);
                    } catch (Exception ex) {
                        ExceptionHandler.handle(ex);
                    }
                    // Which command goes to the position depends on whether the sort batch still
                    // has garments in inscan: 51 when none remain, 49 otherwise.
                    if (currentSortBatchContents.getSortBatch().getNumberOfGarmentsInscan() == 0) {
                        try {
                            positekLED.sendCommand(prevBatchPosition, (byte) 51);
                        } catch (Exception ex) {
                            ExceptionHandler.handle(ex);
                        }
                    } else {
                        try {
                            positekLED.sendCommand(prevBatchPosition, (byte) 49);
                        } catch (Exception ex) {
                            ExceptionHandler.handle(ex);
                        }
                    }
                }
            }
        }

        if (batchMode == BATCH_MODE_CLEANROOMBATCHES) {
            // In cleanroom mode the customer is reloaded in full from the server, replacing the
            // one built from the scan info, because isReturnSameContainer is needed.
            customer = (Customer) ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
                    .getCustomerInfo(uniqueItemScanInfo.getCustomerID());
            if (customer.isReturnSameContainer()) {
                // The container is also stored in countInfo so the next validateUniqueItem can
                // compare it and set the container change notice.
                String container = getContainer(uniqueItemScanInfo);
                txtCustomerContainerCode.setText(container);
                countInfo.setCustomerContainer(container);
                setVisibleCustomerContainer(true);
            } else {
                setVisibleCustomerContainer(false);
            }
            // The batch remark is shown in white on dark blue when present; otherwise the pane is
            // emptied and takes the panel background.
            if (cleanroomBatch.getRemark() != null) {
                cleanRoomBatchRemark.setText(cleanroomBatch.getRemark());
                cleanRoomBatchRemark.setBackground(java.awt.Color.blue.darker());
            } else {
                cleanRoomBatchRemark.setText("");
                cleanRoomBatchRemark.setBackground(this.getBackground());
            }
        }

        // Each new item starts with one container sticker in the spinner.
        spContainerStickers.setIntValue(1);

    }

    /**
     * Picks the cleanroom batch ID that pack-per-customer scans work against. When a batch list is
     * set, it prefers the inscan batch if that batch is in the list, otherwise it takes the entry
     * with the highest number; without a list it uses cleanroomBatch, or -1. Example: list numbers
     * 5 and 9 with no inscan batch gives the ID of number 9.
     */
    private long getCurrentCleanroomBatchID() {
        if (cleanroomBatches != null && !cleanroomBatches.isEmpty()) {
            if (inscanCleanroomBatch != null) {
                Optional<DTONumber> x = cleanroomBatches.stream()
                        .filter(p -> p.getID() == inscanCleanroomBatch.getID()).findFirst();
                if (x.isPresent()) {
                    return inscanCleanroomBatch.getID();
                }
            }
            Optional<DTONumber> max = cleanroomBatches.stream()
                    .max(Comparator.comparing(DTONumber::getNumber));
            return max.isPresent() ? max.get().getID() : -1;
        } else {
            return cleanroomBatch != null ? cleanroomBatch.getID() : -1;
        }
    }

    /**
     * Asks the server for the customer container this item goes into within the current cleanroom
     * batch. On a server error the error is reported and null is returned, so callers get no
     * container.
     */
    private String getContainer(UniqueItemScanInfo uniqueItemScanInfo) {
        try {
            return ProxyAppServer.getInstance().getOrsMgr(getDialogInfo())
                    .getCustomerContainerForOutscan(uniqueItemScanInfo, cleanroomBatch.getID());
        } catch (ServerArchipelException e) {
            ExceptionHandler.handle(e);
        }
        return null;
    }

    /**
     * Shows nothing for other items. The banner stays hidden because scanStart hides it before
     * every scan.
     */
    private void displayOutscanReasonCode(UniqueItemScanInfo uniqueItemScanInfo) {
        if (uniqueItemScanInfo.isDeliveryFromStock() && uniqueItemScanInfo.isShowReasonCodeOutscan()) {
            lblReasonCodeDescription.setVisible(true);
            lblReasonCodeDescription
                    .setText(uniqueItemScanInfo.getReasonCodeDescription() != null ? uniqueItemScanInfo.getReasonCodeDescription()
                            : uniqueItemScanInfo.getReasonCode());
        }
    }

    // Enables the info button when there is info for the customer
    private void addInfoBtn(boolean addInfo) {
        btnInfo.setEnabled(addInfo);
    }

    /**
     * Loads the distribution point of the current item. It returns null with no current item or on
     * a server error, and FlexibleStorageAction then gets no distribution point.
     */
    private DistributionPoint getDistribPoint() {
        if (uniqueItemScanInfo == null) {
            return null;
        }
        try {
            return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
                    .getDistributionPointInfo(uniqueItemScanInfo.getDistributionPointID());
        } catch (ServerArchipelException e) {
            ExceptionHandler.handle(e);
        }
        return null;
    }

    /**
     * Looks up the LED device. The missing-device warning is shown at most once per form
     * (sortingDeviceMessage) and never for the PHS database.
     */
    private void initializeSort() {
        if (hasSortingSupport) {
            try {
                positekLED = ABSSettings.getInstance().searchPositekLED(getDialogInfo());
            } catch (Exception e) {
                ExceptionHandler.handle(e, "");
            }
            if (positekLED == null && !isCustomerPHS && !sortingDeviceMessage) {
                sortingDeviceMessage = true;
                JOptionPane.showMessageDialog(getParent(), res.getString("msgNoDevice"), res.getString("msgError"),
                        JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    /**
     * Prints the bank locker sticker through actionPrintSticker.
     */
    private class PrintStickerAction extends AbstractAction {
        @Override
        public void actionPerformed(ActionEvent e) {
            actionPrintSticker();
        }
    }

    /**
     * This class implements an Action: send the last scanned item back to rewash
     */
    private class RewashAction extends AbstractAction {
        /**
         * Sends the last item back to rewash through undoOutScan with action 0. It does nothing
         * with cleanroom stickers or assisted sorting, where the button is not offered.
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            if (usePrintCrSticker || useASSISTEDSORTING) {
                return;
            }
            undoOutScan(res.getString("Rewash"), 0);
        }
    }

    /**
     * Runs the completeness check for the last customer and department, or for the garment batch
     * in garment sort mode.
     */
    private class CompletenessAction extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            actionCompletenessCheck();
        }
    }

    /**
     * Sets cleanroom batch mode, reads more module and database flags, finds the LED device, and
     * creates every label, field, button and action used by jbInit, the toolbar and the scan
     * hooks.
     */
    private void initialize() {
        // Cleanroom batch mode needs both the module and a batch from the constructor; pair
        // scanning starts off.
        if (hasCleanRoomBatches && cleanroomBatch != null) {
            batchMode = BATCH_MODE_CLEANROOMBATCHES;
            pairScanningMode = PAIR_SCANNING_OFF;
        }
        isDestroy = false;
        hasModuleBatchJob = ProxyAppServer.getInstance().hasModule(ABSModules.BATCHJOB);
        hasSortingSupport = ProxyAppServer.getInstance().hasModule(
                ABSModules.SORTINGSUPPORT);
        isCustomerSMG = false;
        // Database code checks: SMG enables the container stickers, PHS suppresses the missing LED
        // warning. A failed lookup counts as neither.
        try {
            isCustomerSMG = CustomerCode.SMG.getCode().equalsIgnoreCase(
                    ProxyAppServer.getInstance().getDatabaseCode());
        } catch (Exception e) {
            ExceptionHandler.handleWithLogOnly(e,"");
            isCustomerSMG = false;
        }
        
        isCustomerPHS = false;
        try {
            isCustomerPHS = "PHS".equals(ProxyAppServer.getInstance()
                    .getDatabaseCode());
        } catch (Exception e) {
            ExceptionHandler.handleWithLogOnly(e,"");
            isCustomerPHS = false;
        }
        hasGuaranteedMinimumDelivery = ProxyAppServer.getInstance().hasModule(ABSModules.GUARANTEEDMINIMUMDELIVERY);
        // Runs after hasSortingSupport is known, because initializeSort does nothing without
        // sorting support.
        initializeSort();
        res = ABSResourceBundle.getBundle("OutscanForm_Res");
        titleGroup = new JABSFaddingLabel[4];
        for (int i = 0; i < 4; i++) {
            titleGroup[i] = new JABSFaddingLabel();
        }
        titleGroup[0].setText(res.getString("lblPreviousScan"));
        // Initial title for the sorting box; jbInit and each scan replace it for the active mode.
        titleGroup[1].setText(hasSortingSupport?res.getString("txtSortingPosition"):res.getString("lblWashingProcess"));
        titleGroup[2].setText(res.getString("lblDetails"));
        titleGroup[3].setText(res.getString("lblCounters"));
        
        lblBatchNo = new JLabel();
        lblBatchNo.setText(res.getString("lblBatchNo"));
        txtBatchNo = new JABSRedisplayField();
        txtBatchNo.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        lblBatchNo.setLabelFor(txtBatchNo);

        lblSterilizer = new JLabel();
        lblSterilizer.setText(res.getString("lblSterilizer"));
        txtSterilizer = new JABSRedisplayField();
        txtSterilizer.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);
        lblSterilizer.setLabelFor(txtSterilizer);

        lblProgram = new JLabel();
        lblProgram.setText(res.getString("lblProgram"));
        txtProgram = new JABSRedisplayField();
        txtProgram.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);
        lblProgram.setLabelFor(txtProgram);

        lblChargeNo = new JLabel();
        lblChargeNo.setText(res.getString("lblChargeNo"));
        txtChargeNo = new JABSRedisplayField();
        txtChargeNo.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);
        lblChargeNo.setLabelFor(txtChargeNo);

        lblCustomerContainer = new JLabel();
        lblCustomerContainer.setFont(new Font(null, Font.BOLD, 18));
        lblCustomerContainer.setText(res.getString("lblCustomerContainer"));
        txtCustomerContainerCode = new JLabel();
        txtCustomerContainerCode.setFont(new Font(null, Font.BOLD, 18));
        txtCustomerContainerCode.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        lblCustomerContainer.setLabelFor(txtCustomerContainerCode);
        // The container row is hidden until a cleanroom customer that returns the same container
        // is scanned.
        setVisibleCustomerContainer(false);

        lblCustomer = new JLabel();
        lblCustomer.setText(res.getString("lblCustomer_Text"));
        // The customer field gets the dialog code for this scan type, which the info button uses
        // to show the customer's instructions.
        txtCustomer = new JABSRedisplayCustomer(getDialogInfo(), parentFrame, UniqueItem.getDialogCodeForScanType(dialogType));
        
        btnInfo = new JABSButton(true);
        btnInfo.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/info.gif"));
        btnInfo.setPreferredSize(ABSGridBagPanel.TOUCH_FIELD);
        btnInfo.setEnabled(false);
        // The info button shows the instructions for the customer of the last displayed scan.
        btnInfo.addActionListener(evt -> txtCustomer.showManualInfo(customer));
  
        lblDepartment = new JLabel();
        lblDepartment.setText(res.getString("lblDepartment"));
        txtDepartment = new JABSRedisplayField();

        lblWearer = new JLabel();
        lblWearer.setText(res.getString("lblWearer_Text"));
        txtWearer = new JABSRedisplayField();
        txtSortingSystem = new JSortInfo();

        // Read-only, centred, bold white 30-point text; it shows the cleanroom batch remark in
        // cleanroom mode only.
        cleanRoomBatchRemark = new JTextPane();
        cleanRoomBatchRemark.setEditable(false);
        SimpleAttributeSet attribs = new SimpleAttributeSet();
        StyleConstants.setAlignment(attribs, StyleConstants.ALIGN_CENTER);
        StyleConstants.setBold(attribs, true);
        StyleConstants.setFontSize(attribs, 30);
        StyleConstants.setForeground(attribs, Color.WHITE);
        cleanRoomBatchRemark.setParagraphAttributes(attribs, true);
        cleanRoomBatchRemark.setBackground(getBackground());

        // Processing business unit fields exist only with internal calculation and overall unique;
        // every other use checks the same condition first.
        if (hasInternalCalcAndOverallUnique()) {
            lblProcessingBU = new JLabel();
            lblProcessingBU.setText(res.getString("lblProcessingBU_Text"));
            txtProcessingBU = new JABSRedisplayField();
        }

        lblProduct = new JLabel();
        lblProduct.setText(res.getString("lblProduct_Text"));
        txtProduct = new JABSRedisplayField();
        txtProductDescription = new JABSRedisplayField();

        lblParentProduct = new JLabel();
        lblParentProduct.setText(res.getString("lblParentProduct_Text"));
        txtParentProduct = new JABSRedisplayField();
        lblParentProduct.setLabelFor(txtParentProduct);

        lblSize = new JLabel();
        lblSize.setText(res.getString("lblSize_Text"));
        txtSize = new JABSRedisplayField();

        lblStatus = new JLabel();
        lblStatus.setText(res.getString("lblStatus_Text"));
        txtStatus = new JABSRedisplayField();

        lblLastStay = new JLabel();
        lblLastStay.setText(res.getString("lblLastStay_Text"));
        txtLastStay = new JABSRedisplayField();

        lblSince = new JLabel();
        lblSince.setText(res.getString("lblSince_Text"));
        txtSince = new JABSRedisplayDate();

        lblTransportArticle = new JLabel();
        lblTransportArticle.setText(res.getString("lblTransportArticle"));
        txtTransportArticle = new JABSRedisplayField();
        txtTransportArticle.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);

        lblFinishingMethod = new JLabel();
        lblFinishingMethod.setText(res.getString("lblFinishingMethod"));
        txtFinishingMethod = new JABSRedisplayField();
        txtFinishingMethod.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);

        lblDayTotal = new JLabel();
        lblDayTotal.setText(res.getString("lblDayTotal_Text"));
        txtDayTotal = new JABSRedisplayField();

        JLabel lblCustomerTotal = new JLabel();
        lblCustomerTotal.setText(res.getString("lblCustomerTotal_Text"));
        lblSecondaryID= new JLabel();
        
        lblSecondaryID.setText(res.getString("lblSecondaryID"));
        txtSecondaryID= new JABSRedisplayField();
        txtSecondaryID.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        
        // Red banner with white text for the delivery-from-stock reason code, hidden until
        // displayOutscanReasonCode shows it.
        lblReasonCodeDescription = new JLabel();
        lblReasonCodeDescription.setBackground(ABSStyleProperties.NEW_RED_COLOR);
        lblReasonCodeDescription.setHorizontalAlignment(SwingConstants.CENTER);
        lblReasonCodeDescription.setVerticalAlignment(SwingConstants.CENTER);
        lblReasonCodeDescription.setOpaque(true);
        lblReasonCodeDescription.setBorder(BorderFactory.createEmptyBorder(40, 40, 40, 40));
        lblReasonCodeDescription.setForeground(Color.WHITE);
        lblReasonCodeDescription.setFont(new Font("Arial", Font.BOLD, 22));
        lblReasonCodeDescription.setVisible(false);

        lblCleanroomBatchNumber = new JLabel();
        lblCleanroomBatchNumber.setText(res.getString("lblCleanroomBatchNumber_Text"));
        txtCleanroomBatchNumber = new JABSRedisplayField();
        txtCleanroomBatchNumber.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);

        lblCleanroomBatchCounter = new JLabel();
        lblCleanroomBatchCounter.setText(res.getString("lblCleanroomBatchCounter_Text"));
        txtCleanroomBatchCounter = new JABSRedisplayField();
        txtCleanroomBatchCounter.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        
        lblContainerStickers = new JLabel(res.getString("lblContainerStickers"));
        spContainerStickers = new JABSSpinField();
        // The spinner cannot be empty and stays within 1..99, so the report receives at least one
        // sticker.
        spContainerStickers.setNotNull(true);
        spContainerStickers.setMinMaxValues(1, 99);
        spContainerStickers.setSpinStep(1);
        spContainerStickers.setIntValue(1);
        spContainerStickers.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
        // Prints container stickers for the last item. The distribution point is the wearer's
        // delivery point or the one loaded from the server; the route is the item's planned route,
        // else the current outgoing route; the date is the planned out date, else the last out
        // date.
        AbstractAction actionContainerSticker = new AbstractAction("containerSticker") {
            public void actionPerformed(ActionEvent e) {
                if (uniqueItemScanInfo == null) {
                    JOptionPane.showMessageDialog(OutScanForm.this, res.getString("msgNoScanItem"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                } else {
                    DistributionPoint dp = new DistributionPoint(uniqueItemScanInfo.getWearerConsID());
                    UniqueItemRoute uir = new UniqueItemRoute(uniqueItemScanInfo.getId());
                    long routeID = -1;
                    long delPointID = -1L;
                    try {
                        // A wearer employment delivery point of 0 or less means none is stored, so
                        // the distribution point is loaded to get its delivery point.
                        if (uniqueItemScanInfo.getWearerEmploymentDelPointID()<=0) {
                            dp = ProxyAppServer.getInstance()
                                    .getScanMgr(getDialogInfo()).genericLoad(
                                            dp.getID(), DistributionPoint.class);
                            delPointID = dp.getDeliveryPoint().getID();
                        } else {
                            delPointID = uniqueItemScanInfo.getWearerEmploymentDelPointID();
                        }
                        // After a load error the values built before the failure are used, so the
                        // route may end up as -1 and fall back below.
                        uir = ProxyAppServer.getInstance()
                                .getScanMgr(getDialogInfo()).genericLoad(uir.getID(), UniqueItemRoute.class);
                        
                    } catch (Exception ex) {
                        ExceptionHandler.handle(ex);
                    }
                    routeID=(uir.getPlannedOutRoute()!=null)?uir.getPlannedOutRoute().getID():-1;
                    // Example: no planned route on the item (-1) while route 7 is the current
                    // outgoing route gives route 7.
                    if (routeID == -1 && outgoingRoute!=null) {
                        routeID = outgoingRoute.getID();
                    }
                    boolean wasPreview = printContainerStickers(routeID,
                            dp.getID(), delPointID,
                            uniqueItemScanInfo.getCustomerID(),
                            (uir.getPlannedOutDate()==null)?uir.getLastOutDate():uir.getPlannedOutDate(),
                            spContainerStickers.getIntValue());
                    
                    // printContainerStickers returns true only for a configured preview, which
                    // then gets focus; otherwise focus goes back to scanning.
                    if (!wasPreview) {
                        idCodeField.requestFocus();
                    } else { // Report Preview
                        JReportPreviewFrameNew.getInstance().requestFocus();
                    }
                }
            }
        };
        btnContainerSticker = new JScanButton(KeyEvent.VK_F12, res.getString("btnContainerSticker"), actionContainerSticker);
        btnContainerSticker.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/printgrid.gif"));

        // Print sticker and rewash share F4, and new batch and outscan pool share F2;
        // showToolbarWhenOutscan decides which of them are on the toolbar.
        btnPutFlag = new JScanButton(KeyEvent.VK_F3, res.getString("btnPut_Flag"), new PutFlagAction());
        btnPutFlag.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/placeflag.gif"));
        btnNewBatch = new JScanButton(KeyEvent.VK_F2, res.getString("btnNewBatch"), new NewBatchAction());
        btnNewBatch.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/newbatch.gif"));
        btnPrintSticker = new JScanButton(KeyEvent.VK_F4, res.getString("btnPrintSticker"), new PrintStickerAction());
        btnPrintSticker.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/printcontainerlabel.gif"));
        btnRewash = new JScanButton(KeyEvent.VK_F4, res.getString("Rewash"), new RewashAction());
        btnRewash.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/rewash.gif"));
        btnNewCleanroomBatch = new JScanButton(KeyEvent.VK_F9, res.getString("btnNewBatch"), new NewCleanroomBatchAction());
        btnNewCleanroomBatch.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/newbatch.gif"));
        
        // Supplies the flexible storage action with the current item's distribution point, with
        // the department and customer of the current scan attached, plus the form's frame and
        // access level.
        FlexibleStorageAction flexibleAction = new FlexibleStorageAction(getDialogInfo()) {

            public DistributionPoint getDistributionPoint() {
                DistributionPoint dip = OutScanForm.this.getDistribPoint();
                // No distribution point is given without a current item or when the server lookup
                // failed.
                if (uniqueItemScanInfo == null || dip == null) {
                    return null;
                }
                dip.setDepartment(OutScanForm.this.getDepartment());
                return dip;
            }

            protected Frame getFrame() {
                return OutScanForm.this.getParentFrame();
            }

            protected int getLevelOfAccess() {
                return OutScanForm.this.getAccessLevel();
            }
        };
        // The handler owns its own button and a Shift+F9 key binding, separate from the plain F9
        // buttons.
        flexibleStorageHandler = new FlexibleStorageBtnHandler<FlexibleStorageAction,
                JScanButton>(getDialogInfo(), flexibleAction, new JScanButton(KeyEvent.VK_F9, 16),
                        KeyStroke.getKeyStroke(KeyEvent.VK_F9, InputEvent.SHIFT_DOWN_MASK, true));

        // Starts in the off state, red; setPairScanningOn and setPairScanningOff change its text,
        // tooltip and colour.
        btnPairScan = new JScanButton(KeyEvent.VK_F7, res.getString("btnPairScanOff"), new PairScanAction());
        btnPairScan.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/pairScan.png"));
        btnPairScan.setBackground(ABSStyleProperties.NEW_RED_COLOR);

        btnChargeInfo = new JScanButton(KeyEvent.VK_F8, res.getString("btnChargeInfo"), new ChargeInfoAction());
        btnChargeInfo.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/shield.png"));

        // The overrides read currentObj and cleanroomBatches when the action runs, so values set
        // later through the setters are used; the batch number is -1 without a cleanroom batch.
        UndoOutscanActionForCleanroom undoOutscanAction = new UndoOutscanActionForCleanroom(getDialogInfo(), getParentFrame(),
                cleanroomBatch!=null ? cleanroomBatch.getCleanRoomBatchNumber() : -1) {
            @Override
            protected IInfoCustomer getCurrentobj() {
                return OutScanForm.this.currentObj;
            }

            @Override
            protected java.util.List<DTONumber> getCleanroomBatches() {
                return OutScanForm.this.cleanroomBatches;
            }
        };

        btnUndoOutscan = new JScanButton(KeyEvent.VK_F10, res.getString("btnUndoOutscan"),undoOutscanAction);
        btnUndoOutscan.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/UndoOutscan.gif"));
        btnUndoOutscan.setEnabled(true); 
        btnChargeInfo.setEnabled(false);
        
        // With the batch job module the repair button opens the BNL repair selection; otherwise it
        // uses the generic repair action of the base panel.
        if (hasModuleBatchJob) {
            btnRepairPointer = new JScanButton(KeyEvent.VK_F5, res.getString("btnRepair_Pointer"), new RepairActionBNL());
        } else {
            btnRepairPointer = new JScanButton(KeyEvent.VK_F5, res.getString("btnRepair_Pointer"), new JGenericScanPanel.RepairAction(false));
        }

        btnRepairPointer.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/repairpointer.gif"));
        btnReprintLabel = new JScanPrintButton(getDialogInfo(), KeyEvent.VK_F6, res.getString("btnReprint_Label"), new ReprintAction());
        btnLatePieces = new JScanButton(KeyEvent.VK_F7, res.getString("btnLate_Pieces"), new LatePiecesAction());
        btnLatePieces.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/latepieces.gif"));
        btnDeliveryNote = createBtnDeliveryNote();
        btnDeliveryNote.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/deliverynote.gif"));
        btnCompleteness = new JScanButton(KeyEvent.VK_F9, res.getString("btnCompleteness"), new CompletenessAction());
        btnCompleteness.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/completeness.gif"));
        btnBackToOutscan = new JScanButton(KeyEvent.VK_F10, res.getString("btnBack_to_Outscan"), new BackToOutscanAction());
        btnBackToOutscan.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/prior.gif"));
        btnMultiReadScan = new JScanButton(KeyEvent.VK_M, InputEvent.CTRL_DOWN_MASK, res.getString("btnMultiReadScan"), new MultiReadScanAction());
        btnMultiReadScan.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/multiread.gif"));
        // The button exists only with the variable services module; every use is guarded by
        // hasVariableServices.
        hasVariableServices = false;
        hasVariableServices = ProxyAppServer.getInstance().hasModule(obvatia.bl.ABSModules.VARIABLESERVICES);
        if (hasVariableServices) {
            btnVariableCharges = new JScanButton(KeyEvent.VK_F11, res.getString("btnVariableCharges"), new VariableChargesAction());
            btnVariableCharges.setEnabled(false);
        }
        btnOutscanPool = new JScanButton(KeyEvent.VK_F2, res.getString("btnOutscanPool"), new OutscanPoolAction());
        btnOutscanPool.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/OutscanPool.gif"));

        // Most buttons start disabled until scanEnd enables them for a scanned item.
        btnPutFlag.setEnabled(false);
        // currentSortBatchContents is still null here, so sorting support alone does not yet
        // enable new batch.
        btnNewBatch.setEnabled(usePrintCrSticker || (hasSortingSupport 
                && currentSortBatchContents != null) || batchMode == BATCH_MODE_GARMENTSORT);
        btnPrintSticker.setEnabled(false);
        btnRewash.setEnabled(false);
        btnLatePieces.setEnabled(!hasGuaranteedMinimumDelivery);
        btnCompleteness.setEnabled(!hasGuaranteedMinimumDelivery);
        // Before any scan the delivery note is possible only for a selected garment batch, and
        // never with guaranteed minimum delivery.
        btnDeliveryNote.setEnabled(batchMode == BATCH_MODE_GARMENTSORT
                && currentGarmentBatch != null && !hasGuaranteedMinimumDelivery);
        btnNoDelivery.setEnabled(false);
        btnPairScan.setEnabled(true);
        
        // Cleanroom Batch Buffer Scan Progress
        if (batchMode == BATCH_MODE_CLEANROOMBATCHES && crbPairScanningActive > 0) {
            lblCleanroomBatchBufferScanProgress = new JLabel();
            lblCleanroomBatchBufferScanProgress.setFont(new Font("Arial", Font.BOLD, 21));
            WorkstationOutClBatch workstationOutClBatch = ABSSettings.getWorkstationSettings().getWorkstationOutClBatch();
            lblCleanroomBatchBufferScanProgress.setText("0 / " + (workstationOutClBatch != null && workstationOutClBatch.getNoOfItemsToProcessTogether() > 0 
                ? workstationOutClBatch.getNoOfItemsToProcessTogether() : 1));
            lblCleanroomBatchBufferScanProgress.setHorizontalAlignment(SwingConstants.CENTER);
            lblCleanroomBatchBufferScanProgress.setVerticalAlignment(SwingConstants.CENTER);
            pbCleanroomBatchBufferScanProgress = new JProgressBar(0, 100);
            pbCleanroomBatchBufferScanProgress.setValue(0);
            pbCleanroomBatchBufferScanProgress.setStringPainted(true);
        }
    }

    /**
     * This class implements an Action: make a delivery note.
     */
    private class DeliveryNoteAction extends AbstractAction {
        @Override
        public void actionPerformed(ActionEvent e) {
            actionMakeDeliveryNote();
        }
    };

    /**
     * Picks the delivery note button text from the workstation's delivery note
     * print-and-processing value: 3 or 4 packing note, 5 or 6 finish packing, 7 delivery note in
     * progress, anything else delivery note. Every variant uses key code 119 and
     * DeliveryNoteAction.
     */
    private JScanButton createBtnDeliveryNote() {
        if (ABSSettings
            .getWorkstationSettings()
            .getDelNotePrintAndProcessing()
            == 3
            || ABSSettings
                .getWorkstationSettings()
                .getDelNotePrintAndProcessing()
                == 4) {
            JScanButton btnNote =
                new JScanButton(
                    119,
                    res.getString("btnPackingNote"),
                    new DeliveryNoteAction());
            btnNote.setToolTipText(res.getString("btnPackingNote"));
            btnNote.setIcon(
                ABSIconProvider.getInstance().getImageIcon(
                    "/obvatia/icons/deliverynote.gif"));
            return btnNote;
        } else if (
            ABSSettings
                .getWorkstationSettings()
                .getDelNotePrintAndProcessing()
                == 5
                || ABSSettings
                    .getWorkstationSettings()
                    .getDelNotePrintAndProcessing()
                    == 6) {
                    JScanButton btnNote =
                new JScanButton(
                    119,
                    res.getString("btnFinishPacking"),
                    new DeliveryNoteAction());
            btnNote.setToolTipText(res.getString("btnFinishPacking"));
            btnNote.setIcon(
                ABSIconProvider.getInstance().getImageIcon(
                    "/obvatia/icons/deliverynote.gif"));
            return btnNote;
        } 
        else if(ABSSettings
                .getWorkstationSettings()
                .getDelNotePrintAndProcessing()
                == 7 ){
                JScanButton btnNote = new JScanButton(
                            119,
                            res.getString("btnDeliveryNoteInProgress"),
                            new DeliveryNoteAction());
                    btnNote.setToolTipText(res.getString("btnDeliveryNoteInProgress"));
                    btnNote.setIcon(
                    ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/deliverynote.gif"));
                    return btnNote;
            } 
        else {
            JScanButton btnNote =
                new JScanButton(
                    119,
                    res.getString("btnDelivery_Note"),
                    new DeliveryNoteAction());
            btnNote.setToolTipText(res.getString("btnFinishPacking"));
            btnNote.setIcon(
                ABSIconProvider.getInstance().getImageIcon(
                    "/obvatia/icons/deliverynote.gif"));
            return btnNote;
        }
		
    }

    /**
     * Builds a department from the current scan info with the current customer attached, for
     * flexible storage. It returns null when there is no current item.
     */
    private Department getDepartment(){
        if (uniqueItemScanInfo == null)
            return null ;
        Department department = new Department(uniqueItemScanInfo.getDepartmentID());
        department.setNumber(uniqueItemScanInfo.getDepartmentNumber() );
        department.setDescription(uniqueItemScanInfo.getDepartmentDescription() );
        department.setCustomer(customer);
        return department ;
    }

    /**
     * Shows or hides the container label and code together.
     */
    private void setVisibleCustomerContainer(boolean visible) {
        this.lblCustomerContainer.setVisible(visible);
        this.txtCustomerContainerCode.setVisible(visible);
    }	

    /**
     * Prints the container-stickers-in-advance report with one parameter row per sticker. It
     * returns true only when a workstation print configuration exists and is set to preview; plain
     * printing and any failure return false.
     */
    public boolean printContainerStickers(long routeID, long distributionPointID, long deliveryPointID, long customerID, Date deliveryDate, int noOfStickers) {
        try {
            ReportEngineNew ren = new ReportEngineNew("ContainerStickersInAdvance.rpt");
            int stopNr = 0;
			
            try{
                // The stop number comes from the route stop for customer, route and delivery
                // point. Failing that, it comes from a lookup by delivery date, whose result holds
                // the stop number at index 1 and the route at index 2 and also replaces routeID.
                // Errors are only logged and leave the stop number at 0.
                RouteStop rs = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getRouteStopForCustRouteDelPoint(customerID, routeID, deliveryPointID, false);
                if(rs!=null){
                    stopNr = rs.getStopNumber();
                }else{
                    List result = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getStopNumberAndRouteForDelDateCustDelPoint(ABSDateUtils.fromDateToLong(deliveryDate),
                            customerID,deliveryPointID, false);
                    stopNr = ((Integer)result.get(1)).intValue();
                    routeID = ((Long)result.get(2)).longValue();				
                }
            }catch (Exception ex) {				
                ExceptionHandler.handleWithLogOnly(ex,res.getString("msgError"));
            }				
			
            // Descriptions are in the user's language when it translates descriptions, otherwise
            // in the plant's language; the language is reloaded to get its code.
            Language language = null;			
            if(ABSSettings.getCurrentLanguage().isTranslateDescription()){
                language = ABSSettings.getCurrentLanguage();
            }else{
                language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();		
            }
			
            language = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(language.getID(), Language.class);
						
            //Construct the parameter class
            ReportParam rp = null;
            List<ReportParam> parameters = new ArrayList<ReportParam>();
            // One row per copy, numbered from 1: three stickers give rows 1, 2 and 3, each with
            // the same route, delivery point and language.
            for (int k = 1; k <= noOfStickers; k++) {				
                rp = new ReportParam(distributionPointID,k);
                rp.setNumber1Value(routeID);
                rp.setNumber4Value(deliveryPointID);
                rp.setStringValue2(language.getCode());				
                parameters.add(rp);
            }
						
            // A missing delivery date is sent as the application's maximum date.
            ren.setParameter("{?PARAM_DELIVERYDATE}",(deliveryDate != null) ? String.valueOf(deliveryDate) : String.valueOf(ABSDateUtils.getABSMaxDate()));
            ren.setParameter("{?PARAM_STOP_NUMBER}",String.valueOf(stopNr));			
            ren.setParameter("{?PARAM_PLANT_NAME}",ABSSettings.getCurrentBusinessUnit().getPlant().getName());
            String phone = ABSSettings.getCurrentBusinessUnit().getPlant().getPhoneNo();
            if(phone == null){
                phone="";
            }
            ren.setParameter("{?PARAM_PLANT_PHONE_NO}",phone);
            ren.setParameter("{?PARAM_BUSINESSUNIT_DESC}",ABSSettings.getCurrentBusinessUnit().getDescription());
            ren.setParameter("{?PARAM_LANGUAGECODE}",language.getCode());			
			
            // When the server cannot store the rows, -1 is still passed as the report run ID and
            // printing goes ahead.
            long reportRunID = -1;
            try {
                reportRunID =
                    ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parameters);
            } catch (Exception e) {
                ExceptionHandler.handle(e);
            }

            ren.setParameter(
                "{?PARAM_REPORT_RUN_ID}",
                String.valueOf(reportRunID));
			
            // A print configuration for the OutScan form and this report decides printer and
            // preview; without one the report goes to the default print path.
            FormPrintConfiguration printConfigured = PrintingEngineManager.getInstance().hasPrintConfiguration("OutScan",ren.getReportFileName(),ABSSettings.getWorkstationSettings());
            if (printConfigured != null) {
                PrintingEngineManager.getInstance().doPrintConfigured(ren,null,0,"OutScan",true,0,ABSSettings.getWorkstationSettings());
                return printConfigured.isPreview();
            }else{
                PrintingEngineManager.getInstance().print(ren);
            }

        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
        return false;
    }

    /**
     * Lays out the grid panel row by row with lineNo. The left columns (1-5) hold customer and
     * item details; columns 6-7 hold the sorting box and mode-specific counters or cleanroom
     * charge fields. It also adds the remark pane and, in cleanroom mode, the batch number and
     * buffer progress to the id code panel.
     */
    private void jbInit() {
        gridBagPanel = new ABSGridBagPanel(getDialogInfo());

        int lineNo = 1;
		
        gridBagPanel.addFilledComponent(
            titlePreviousScan,
            lineNo,
            1,
            5,
            1,
            GridBagConstraints.HORIZONTAL);

        // The sorting box title starts as box number in garment sort mode and as sorting info
        // otherwise.
        if(this.batchMode==BATCH_MODE_GARMENTSORT)
            titleGroup[1].setText(res.getString("lblBoxNumber"));
        else titleGroup[1].setText(res.getString("lblSortingInfo"));

        gridBagPanel.addFilledComponent(
            titleGroup[1],
            lineNo,
            6,
            2,
            1,
            GridBagConstraints.HORIZONTAL);
		
        lineNo++;
		
        // The processing business unit row only appears when those fields were created in
        // initialize.
        if (hasInternalCalcAndOverallUnique()) {
            gridBagPanel.addComponent(lblProcessingBU, lineNo, 1);
            txtProcessingBU.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
            gridBagPanel.addFilledComponent(txtProcessingBU, lineNo, 2, 4, 1, GridBagConstraints.HORIZONTAL);
        }
		
        // The sorting box spans 5 rows normally, or 12 rows when display box 1 is set, covering
        // the column where counters would sit.
        if(garmentBatchSortDisplayBox!=1)
        gridBagPanel.addFilledComponent(txtSortingSystem, lineNo, 6, 2, 5, GridBagConstraints.BOTH);
        else gridBagPanel.addFilledComponent(txtSortingSystem, lineNo, 6, 2, 12, GridBagConstraints.BOTH);

        lineNo++;

        addInfoBtn(false);

		
        gridBagPanel.addComponent(lblCustomer, lineNo, 1);
        txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);		
        gridBagPanel.addFilledComponent(txtCustomer, lineNo, 2, 3, 1, GridBagConstraints.HORIZONTAL);
        gridBagPanel.addAnchoredComponent(btnInfo, lineNo, 5, GridBagConstraints.EAST);
										
        lineNo++;

        gridBagPanel.addComponent(lblDepartment, lineNo, 1);
        txtDepartment.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        gridBagPanel.addFilledComponent(txtDepartment, lineNo, 2, 4, 1, GridBagConstraints.HORIZONTAL);

        lineNo++;

        gridBagPanel.addComponent(lblWearer, lineNo, 1);
        txtWearer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        gridBagPanel.addFilledComponent(txtWearer, lineNo, 2, 4, 1, GridBagConstraints.HORIZONTAL);

        lineNo++;

        JLabel dummyLabel = new JLabel("    ");
        gridBagPanel.addComponent(dummyLabel, lineNo, 1);

        lineNo++;
		
        gridBagPanel.addFilledComponent(
            titleGroup[2],
            lineNo,
            1,
            5,
            1,
            GridBagConstraints.HORIZONTAL);

        // With display box 1 the counters title, day total and batch counters are left out,
        // because the enlarged sorting box takes their place.
        if(garmentBatchSortDisplayBox!=1)
        gridBagPanel.addFilledComponent(
            titleGroup[3],
            lineNo,
            6,
            2,
            1,
            GridBagConstraints.HORIZONTAL);

        lineNo++;

        gridBagPanel.addComponent(lblParentProduct, lineNo, 1);
        txtParentProduct.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        gridBagPanel.addFilledComponent(txtParentProduct, lineNo, 2, 4, 1, GridBagConstraints.HORIZONTAL);

        if(garmentBatchSortDisplayBox!=1){
        gridBagPanel.addComponent(lblDayTotal, lineNo, 6);
        txtDayTotal.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);
        gridBagPanel.addAnchoredComponent(txtDayTotal, lineNo, 7, GridBagConstraints.EAST);
        }
        lineNo++;

        gridBagPanel.addComponent(lblProduct, lineNo, 1);
        txtProduct.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        gridBagPanel.addFilledComponent(txtProduct, lineNo, 2, 4, 1, GridBagConstraints.HORIZONTAL);

        // Sterilizer, program and charge number fill the right column only in cleanroom mode;
        // setChargeInfo fills them.
        if(batchMode==BATCH_MODE_CLEANROOMBATCHES){
        gridBagPanel.addComponent(lblSterilizer, lineNo, 6);
        gridBagPanel.addAnchoredComponent(txtSterilizer, lineNo, 7, GridBagConstraints.EAST);
        }
		
        lineNo++;
        gridBagPanel.addComponent(lblSize, lineNo, 1);
        txtSize.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        gridBagPanel.addFilledComponent(txtSize, lineNo, 2, 4, 1, GridBagConstraints.HORIZONTAL);

        // The outer condition applies to the nested if: the sticker batch number is laid out only
        // with cleanroom stickers or garment sort, outside cleanroom mode and with the normal sort
        // box.
        if((usePrintCrSticker||batchMode==BATCH_MODE_GARMENTSORT)&&(batchMode!=BATCH_MODE_CLEANROOMBATCHES))
        if(garmentBatchSortDisplayBox!=1){
            gridBagPanel.addComponent(lblCleanroomBatchNumber, lineNo, 6);
            txtCleanroomBatchNumber.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);
            gridBagPanel.addAnchoredComponent(txtCleanroomBatchNumber, lineNo, 7, GridBagConstraints.EAST);			
        }
		
        if(batchMode==BATCH_MODE_CLEANROOMBATCHES){
        gridBagPanel.addComponent(lblProgram, lineNo, 6);
        gridBagPanel.addAnchoredComponent(txtProgram, lineNo, 7, GridBagConstraints.EAST);
        }
		
        lineNo++;

        gridBagPanel.addComponent(lblStatus, lineNo, 1);
        txtStatus.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        gridBagPanel.addComponent(txtStatus, lineNo, 2);

        gridBagPanel.addComponent(lblFinishingMethod, lineNo, 3);
        gridBagPanel.addFilledComponent(txtFinishingMethod, lineNo, 4, 2, 1, GridBagConstraints.HORIZONTAL);

        if((usePrintCrSticker||batchMode==BATCH_MODE_GARMENTSORT)&&(batchMode!=BATCH_MODE_CLEANROOMBATCHES))
        if(garmentBatchSortDisplayBox!=1){
            gridBagPanel.addComponent(lblCleanroomBatchCounter, lineNo, 6);
            txtCleanroomBatchCounter.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);
            gridBagPanel.addAnchoredComponent(txtCleanroomBatchCounter, lineNo, 7, GridBagConstraints.EAST);			
        }
				
        if(batchMode==BATCH_MODE_CLEANROOMBATCHES){
        gridBagPanel.addComponent(lblChargeNo, lineNo, 6);
        gridBagPanel.addAnchoredComponent(txtChargeNo, lineNo, 7, GridBagConstraints.EAST);
        }
		
        lineNo++;

        gridBagPanel.addComponent(lblLastStay, lineNo, 1);
        txtLastStay.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        gridBagPanel.addComponent(txtLastStay, lineNo, 2);

        gridBagPanel.addComponent(lblSince, lineNo, 3);
        gridBagPanel.addFilledComponent(txtSince, lineNo, 4, 2, 1, GridBagConstraints.HORIZONTAL);

        // The sticker count spinner needs SMG, the workstation container sticker flag, no
        // cleanroom mode and the normal sort box, while the print button below only needs SMG and
        // the flag.
        if(isCustomerSMG && ABSSettings.getWorkstationSettings().isPrintContainerSticker() && batchMode != BATCH_MODE_CLEANROOMBATCHES&&garmentBatchSortDisplayBox!=1){
            //if all customer are SMG show the print container sticker button
            gridBagPanel.addComponent(this.lblContainerStickers, lineNo, 6);
            gridBagPanel.addAnchoredComponent(spContainerStickers, lineNo, 7, GridBagConstraints.EAST);
        }
		
        if(batchMode == BATCH_MODE_CLEANROOMBATCHES){
            //batch mode 5 shows the customer container
            gridBagPanel.addComponent(lblCustomerContainer, lineNo, 6);
            gridBagPanel.addAnchoredComponent(txtCustomerContainerCode, lineNo, 7, GridBagConstraints.EAST);
        }
		
        lineNo++;
		
        gridBagPanel.addComponent(lblSecondaryID, lineNo, 1);
        gridBagPanel.addComponent(txtSecondaryID, lineNo, 2);
		 
         gridBagPanel.addComponent(lblTransportArticle, lineNo, 3);
         gridBagPanel.addFilledComponent(txtTransportArticle, lineNo, 4, 2, 1, GridBagConstraints.HORIZONTAL);
		 
         if (isCustomerSMG && ABSSettings.getWorkstationSettings().isPrintContainerSticker()){
             gridBagPanel.addAnchoredComponent(btnContainerSticker, lineNo, 7, GridBagConstraints.EAST);
         }

         lineNo++;
		 
        gridBagPanel.addFilledComponent(
                lblReasonCodeDescription,
                lineNo,
                1,
                5,
                4, //width 
                1);//height
		
        lineNo++;
	
        // When the SHOWPRODUCT setting asks for it, the product description is shown centred in
        // large type across the full width.
        if (ssShowProduct == SystemSettingValues.SS_SHOWPRODUCT_DO_SHOW) { 
            txtProductDescription.setHorizontalAlignment(JLabel.CENTER);
            txtProductDescription.setFont(new Font(ABSSettings.getABSFontName(), Font.PLAIN, 30));
            Border compound = BorderFactory.createCompoundBorder(
                    BorderFactory.createLineBorder(Color.LIGHT_GRAY), 
                    new EmptyBorder(20, 1, 20, 1));
            txtProductDescription.setBorder(compound);
            gridBagPanel.addFilledComponent(txtProductDescription, lineNo, 1, 7, 1, GridBagConstraints.HORIZONTAL);
        }
		
        contentPanel.setLayout(new BorderLayout());
        JPanel top = new JPanel();
        top.setLayout(new BorderLayout());
        top.add(gridBagPanel, BorderLayout.CENTER);

        contentPanel.add(top, BorderLayout.NORTH);
		
        // Cleanroom mode puts the batch remark pane under the grid.
        if (batchMode==BATCH_MODE_CLEANROOMBATCHES){
            JPanel buttonRemarek = new JPanel();
            buttonRemarek.setLayout(new BorderLayout());
            buttonRemarek.add(cleanRoomBatchRemark, BorderLayout.CENTER);
            contentPanel.add(buttonRemarek, BorderLayout.SOUTH);
        }
		
        // Icon beside the scan field; actionIDCodeScanned shows the delivery-from-stock icon here.
        lblIcon = new JLabel();
        idCodePanel.add(lblIcon, BorderLayout.EAST);
		
        // Cleanroom mode adds the batch number, and with pair scanning the buffer progress label
        // and bar, in the centre of the id code panel.
        if (batchMode==BATCH_MODE_CLEANROOMBATCHES){
            ABSGridBagPanel p = new ABSGridBagPanel(getDialogInfo());
			
            if (crbPairScanningActive>0){
                p.addFilledComponent(lblCleanroomBatchBufferScanProgress, 1, 1, 2, 1, GridBagConstraints.BOTH);
                p.addFilledComponent(pbCleanroomBatchBufferScanProgress, 2, 1, 2, 1, GridBagConstraints.HORIZONTAL);
            }
            p.addFilledComponent(lblBatchNo, 1, 3, 1, 1, GridBagConstraints.VERTICAL);
            p.addFilledComponent(txtBatchNo, 1, 4, 1, 1, GridBagConstraints.VERTICAL);
			
            idCodePanel.add(p, BorderLayout.CENTER);
        }
    }

    /**
     * Whether openSelectBatchAfterDeliveryNote should ask for a new garment batch once the
     * delivery note is done.
     */
    public boolean isOpenSelectBatchAfterDeliveryNote() {
        return openSelectBatchAfterDeliveryNote;
    }

    public void setOpenSelectBatchAfterDeliveryNote(boolean openSelectBatchAfterDeliveryNote) {
        this.openSelectBatchAfterDeliveryNote = openSelectBatchAfterDeliveryNote;
    }

    //----------------------------------------------------------------------- inner classes
    private class LatePiecesAction extends AbstractAction {
        @Override
        public void actionPerformed(ActionEvent e) {

            // Switches to the late-pieces screen: dialog type 5 and no counting of scans, which
            // the base panel applies to the following scans.
            lateScreen = true ;
            setDialogType(5) ;
            setCountScans(false) ;
            txtSortingSystem.setBackground(ABSStyleProperties.NEW_RED_COLOR);
            txtSortingSystem.setForeground(Color.white);
            txtSortingSystem.setText(res.getString("txtSortingSystem_Text")) ;
			
            // The sorting and counters titles are removed and the previous scan and details titles
            // are widened to 6 columns.
            gridBagPanel.remove(titleGroup[1]);
            gridBagPanel.remove(titleGroup[3]);
			
            gridBagPanel.addFilledComponent(
                    titlePreviousScan,
                    1,
                    1,
                    6,
                    1,
                    GridBagConstraints.HORIZONTAL);

            gridBagPanel.addFilledComponent(
                titleGroup[2],
                7,
                1,
                6,
                1,
                GridBagConstraints.HORIZONTAL);
			
            // Day totals are hidden because late pieces are not counted.
            lblDayTotal.setVisible(false);
            txtDayTotal.setVisible(false);
			
            // The toolbar shrinks to put flag and back to outscan.
            showToolbar(false);
			
            OutScanForm.this.revalidate();
        }
    }

    private class BackToOutscanAction extends AbstractAction {
        @Override
        public void actionPerformed(ActionEvent e) {
            // Undoes LatePiecesAction: dialog type 2, counting on, titles back in place, day
            // totals visible and the full toolbar again.
            lateScreen = false;
            setDialogType(2);
            setCountScans(true);
            txtSortingSystem.setBackground(getBackground());
            txtSortingSystem.setText("");
            gridBagPanel.addFilledComponent(titlePreviousScan, 1, 1, 4, 1, GridBagConstraints.HORIZONTAL);
            gridBagPanel.addFilledComponent(titleGroup[1], 1, 5, 2, 1, GridBagConstraints.HORIZONTAL);
            gridBagPanel.addFilledComponent(titleGroup[2], 7, 1, 4, 1, GridBagConstraints.HORIZONTAL);
            // The counters title returns only with the normal sort box, as in jbInit.
            if (garmentBatchSortDisplayBox != 1) {
                gridBagPanel.addFilledComponent(titleGroup[3], 7, 5, 2, 1, GridBagConstraints.HORIZONTAL);
            }
            lblDayTotal.setVisible(true);
            txtDayTotal.setVisible(true);
            showToolbar(true);
            revalidate();
        }
    }

    /**
     * This class implements an Action: start a new batch
     */
    private class NewBatchAction extends AbstractAction {
        /**
         * With sorting support it ends the current sort batch and turns the LEDs off, asking first
         * if garments are still in inscan. Otherwise it delegates to actionNewBatch, passing on
         * the constructor's "init" command.
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            if (hasSortingSupport) {
                // Declining the question keeps the current sort batch and its LEDs unchanged.
                if (currentSortBatchContents != null && currentSortBatchContents.getSortBatch().getNumberOfGarmentsInscan() > 0
                        && !showConfirmDialog(res.getString("msgNotCompletely1") + "\r\n" + res.getString("msgNotCompletely2"),
                        res.getString("msgQuestion"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)) {
                    return;
                }
                // Clearing the sort batch contents makes the next item start a new sort batch
                // without the question in validateSortingUniqueItem.
                currentSortBatchContents = null;
                btnNewBatch.setEnabled(false);
                if (positekLED != null) {
                    positekLED.turnOffAllLights();
                }
            } else {
                // Only the constructor sends the "init" command; button presses come through with
                // other commands.
                if (e != null && e.getActionCommand() != null && "init".equals(e.getActionCommand())) {
                    actionNewBatch(true);
                } else {
                    actionNewBatch();
                }
            }
        }
    }

    private void actionNewBatch() {
        actionNewBatch(false);
    }

    /**
     * In garment sort mode it lets the operator complete or leave open the current garment batch
     * and pick another. Otherwise it opens the new batch form and then reloads the sticker batch
     * number and counter. The batch item count restarts at 0 in both cases.
     */
    private void actionNewBatch(boolean frominit) {
        if (batchMode == BATCH_MODE_GARMENTSORT) {
            if (currentGarmentBatch != null) {
                try {
                    JButton first = new JButton(res.getString("btnMarkCompleted"), ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Print.gif"));
                    JButton second = new JButton(res.getString("btnLeaveOpen"), ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/No.gif"));
                    JButton third = new JButton(res.getString("btnCancel"), ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Cancel.gif"));
                    ArrayList<JButton> list = new ArrayList<>(4);
                    list.add(first);
                    list.add(second);
                    list.add(third);
                    // Options by index: 0 mark completed, 1 leave open, 2 cancel; cancel or
                    // closing keeps the current batch.
                    int nRet = new JABSMultipleOptionsPanel(getDialogInfo(), getParentFrame(), res.getString("msgQuestion"), res.getString("msgCgangeBatch"), null, list).showOptionsDialog();
                    if (nRet == 0) {
                        // set Completed for this one
                        try {
                            ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).setToCompletedGarmentBatch(currentGarmentBatch.getID());
                        } catch (Exception ex) {
                            ExceptionHandler.handle(ex);
                        }
                    } else if (nRet == 1) {
                        ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).releaseWorkstationForGarmentBatch(currentGarmentBatch.getID());
                    }
                    if (nRet == 0 || nRet == 1) {
                        // After completing, the old batch cannot come back (true); after leaving
                        // it open, cancelling the selection restores it (false).
                        openSelectGarmentBatchDialog(nRet == 0);
                    }
                } catch (Exception ex) {
                    ExceptionHandler.handle(ex);
                }
            } else {
                openSelectGarmentBatchDialog(true);
            }
        } else {
            try {
                NewBatchForm form = new NewBatchForm(getDialogInfo(), parentFrame, frominit);
                // The scan field stays read-only until the form's window closes, so no scan lands
                // in the wrong batch.
                idCodeField.setEditable(false);
                form.setVisible(true);
                form.addWindowListener(new WindowAdapter() {
                    @Override
                    public void windowClosed(WindowEvent e) {
                        idCodeField.setEditable(true);
                    }
                });

                //get the new batch and counter from settings
                updateBatchAndCounter();
            } catch (Exception ex) {
                ExceptionHandler.handleWithDialog(ex, "Error !");
                idCodeField.setEditable(true);
            }
        }
        numberOfUniqueItemsScannedInBatch = 0;
    }

    /**
     * With cleanroom stickers only, it clears the sort batch contents and shows the batch number
     * from ABSSettings. When that number differs from the one displayed, the counter is reloaded
     * from the server for business unit, workstation and batch. Example: shown "A1", now "A2": the
     * counter is reloaded; shown "A2" again: it keeps the local count.
     */
    private void updateBatchAndCounter() {
        if (!usePrintCrSticker) {
            return;
        }
        currentSortBatchContents = null;
        String oldBatch = txtCleanroomBatchNumber.getText();
        String newBatch = ABSSettings.getCleanroomBatchNumber();

        // if batch number changed than reload the counter
        if (oldBatch == null || !oldBatch.equals(newBatch)) {
            try {
                cleanroomBatchCounter = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getNoOfScansPerCleanroomBatch(ABSSettings.getCurrentBusinessUnit().getID(), ABSSettings.getWorkstationSettings().getCode(), newBatch);
            } catch (Exception ex) {
                // A failed reload only logs and keeps the previous counter.
                ExceptionHandler.handleWithLogOnly(ex, "");
            }
        }
        updateBatchAndCounterText(newBatch, cleanroomBatchCounter);
    }

    private void updateBatchAndCounterText(String batchNr, long batchCounter) {
        this.txtCleanroomBatchNumber.setText(batchNr);
        this.txtCleanroomBatchCounter.setText(batchCounter + "");
    }

    /**
     * Prints the bank locker sticker with language, business unit and today's production date. In
     * bank mode it prints every gathered locker; otherwise it prints the current item's locker.
     */
    private void actionPrintSticker() {
        try {
            String languageCode = "";
            Language language = null;
            if (ABSSettings.getCurrentLanguage().isTranslateDescription()) {
                language = ABSSettings.getCurrentLanguage();
            } else {
                language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
            }
            try {
                // When the reload fails the language from the settings is used as it is.
                language = ProxyAppServer.getInstance().getCustomerMgr(this.getDialogInfo()).genericLoad(language.getID(), Language.class);
            } catch (Exception ex) {
                ExceptionHandler.addToLog(ex.toString());
            }
            languageCode = language.getCode();
            // use parameters for report, then print
            ReportEngineNew ren = new ReportEngineNew("BankLockerSticker.rpt");
            ren.setParameter("{?PARAM_LANGUAGECODE}", languageCode);
            ren.setParameter("{?PARAM_BUSINESSUNIT_ID}", String.valueOf(ABSSettings.getCurrentBusinessUnit().getID()));
            ren.setParameter("{?PARAM_PRODUCTIONDATE}", String.valueOf(Date.valueOf(LocalDate.now())));
            List<ReportParam> parameters = new ArrayList<>();
            if (bankMode == BANK_NOT_SET) {
                ReportParam rp = new ReportParam(uniqueItemScanInfo.getLockerID());
                parameters.add(rp);
            } else {
                if (!lockersForPrintSticker.isEmpty()) {
                    Iterator it = lockersForPrintSticker.iterator();
                    while (it.hasNext()) {
                        parameters.add(new ReportParam(((Long) it.next()).longValue()));
                    }
                }
            }
            long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(this.getDialogInfo()).createReportParams(parameters);
            ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
            PrintingEngineManager.getInstance().print(ren);
        } catch (Exception e) {
            ExceptionHandler.handleWithDialog(e, res.getString("msgError"));
        }
        // after report print, reset bankMode to default value
        bankMode = BANK_NOT_SET;
    }

    /**
     * Called from the repair pane: undoes the outscan of the current item with action 2, but only
     * when the repaired item is still the one on screen.
     */
    public void undoOutscanForRepair(long uiID) {
        if (uniqueItemScanInfo != null && uniqueItemScanInfo.getId() == uiID) {
            undoOutScan(res.getString("repair"), 2);
        }

    }

    /**
     * Same check as undoOutscanForRepair, but action -999 only updates the screen and buttons
     * without calling the server.
     */
    public void undoOutscanForRepairNoAction(long uiID) {
        if (uniqueItemScanInfo != null && uniqueItemScanInfo.getId() == uiID) {
            undoOutScan(res.getString("repair"), -999);
        }

    }

    /**
     * It cancels the last Outscan Type = undo scan function varies depending on
     * the function calling it
     */
    private void undoOutScan(String undoTypeMsg, int actionType) {
        // Undoes the outscan of the current item by action type, marks the sorting box red with
        // the reason text, disables the item buttons and puts a cancelled-scan message in the
        // message area. It needs uniqueItemScanInfo to be set; server errors are shown in a
        // dialog.
        try {

            // A blank reason, as used for flags, leaves the sorting box as it is.
            if((undoTypeMsg!=null)&&(!"".equalsIgnoreCase(undoTypeMsg.trim()))){
                txtSortingSystem.setBackground(ABSStyleProperties.NEW_RED_COLOR);
                txtSortingSystem.setText(undoTypeMsg);
            }
            switch (actionType) {
                // available actionTypes:
                // 2 for repair point
                // 1 for put in flag
                // 0 for re wash
                //
                // -999 just set the last screen fields without any other action for repair

                case 0:

                    ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
                            .rewashFromOutscanSortBatch(uniqueItemScanInfo.getPrimaryID());
                    break;
                case 1:
                case 2:

                    // Flag and repair undo call the same server undo; a result of 2 is followed by
                    // a warning that the item is on a packing note.
                    int ret = ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
                            .undoOutscan(uniqueItemScanInfo.getPrimaryID(), 0);
                    if(ret == 2){
                        JOptionPane.showMessageDialog(this, res.getString("msgOutscanItemOnPackingNote"), res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
                    }
                    break;
                default:
                    break;
                // -999 do nothing for repair

            }
            // disable presently enabled buttons
            btnRewash.setEnabled(false);
            btnPutFlag.setEnabled(false);
            btnRepairPointer.setEnabled(false);
            btnReprintLabel.setEnabled(false);
            btnNoDelivery.setEnabled(false);

            idCodeField.requestFocus();

            txtMessageArea.setText(res.getString("msgScanCancelled1")+" "+uniqueItemScanInfo.getPrimaryID()+" "+res.getString("msgScanCancelled2"));

        } catch (Exception ex) {
            ExceptionHandler.handleWithDialog(ex, "Error");
        }
    }

    /**
     * After flags are saved for the item, a flag marked to cancel the scan undoes the outscan
     * (action 1). The loop stops at the first such flag, and empty or null lists do nothing.
     */
    @Override
    protected void actionAfterSavingFlags(ArrayList uiFlags) {
        if (uiFlags == null || uiFlags.isEmpty()) {
            return;
        }
        // check if any of the flags if for undo
        Iterator it = uiFlags.iterator();
        boolean found = false;
        UniqueItemFlag uif = null;
        while (!found && it.hasNext()) {
            uif = (UniqueItemFlag) it.next();
            if (uif.isAssignFlagCancelScan()) {
                found = true;
            }
        }
        if (found) {
            // undo the last scan for the uniqueItem
            undoOutScan("",1);
        }
    }

    /**
     * Opens the dialog for making a delivery note for the customer and department
     * of the last scanned item.
     */
    private void actionMakeDeliveryNote() {
        // Opens the delivery note dialog for the customer and department of the current or
        // previous scan, dated with routeDate or the customer's next delivery date. In garment
        // sort mode no customer or department is passed and the dialog uses screen mode 1 for the
        // garment batch.
        try {
            Department dept = null;
            Customer cust = null;
            Date date = routeDate;

            long processingBU = -1;
            if (batchMode != BATCH_MODE_GARMENTSORT) {
                if (this.uniqueItemScanInfo == null && this.prevuniqueItemScanInfo == null) {
                    JOptionPane.showMessageDialog(this.getParent(), res.getString("msgScan_first_an"), res.getString("msgError"), JOptionPane.WARNING_MESSAGE);
                    return;
                }
                // A normal delivery note must not reopen the garment batch selection afterwards.
                openSelectBatchAfterDeliveryNote = false;
                long custID = 0;
                long departmentID = 0;

                if (this.uniqueItemScanInfo != null) {
                    custID = uniqueItemScanInfo.getCustomerID();
                    departmentID = uniqueItemScanInfo.getDepartmentID();
                    processingBU = uniqueItemScanInfo.getBusinessUnitID();
                } else if (this.prevuniqueItemScanInfo != null) {
                    custID = prevuniqueItemScanInfo.getCustomerID();
                    departmentID = prevuniqueItemScanInfo.getDepartmentID();
                    processingBU = prevuniqueItemScanInfo.getBusinessUnitID();
                }
                cust = (Customer) ProxyAppServer.getInstance().getCustomerMgr(this.getDialogInfo()).getCustomerInfo(custID);
                dept = ProxyAppServer.getInstance().getCustomerMgr(this.getDialogInfo()).genericLoad(departmentID, Department.class);

                // Without a route date the contract manager gives the next delivery date for the
                // customer, starting from today.
                if (date == null) {
                    // set next delivery
                    // currentDate long
                    date = ABSDateUtils.fromLongToDate(
                            ProxyAppServer.getInstance().getContractMgr(this.getDialogInfo()).getNextDeliveryDate(
                                    ABSDateUtils.fromDateToLong(Date.valueOf(LocalDate.now())),
                                    cust.getID(), -1, 2, true, false, 0, -2));
                }
            }

            // Only one delivery note dialog exists at a time; an open one is disposed first.
            if (this.makeDeliveryNoteDialog != null) {
                this.makeDeliveryNoteDialog.dispose();
                makeDeliveryNoteDialog = null;
            }

            makeDeliveryNoteDialog = new OutscanMakeDeliveryNoteForm(getDialogInfo(), parentFrame, this, cust, dept, this.isConfirmDepartmentChange(cust), date, getFormName(), this.currentGarmentBatch) {

                @Override
                public void initAditionalObjects() {
                    super.initAditionalObjects();
                    if (batchMode == BATCH_MODE_GARMENTSORT) {
                        setScreenMode(1);
                    }

                }
            };

            // The processing business unit is passed only when it differs from the current one and
            // the current item does not allow product or pack contents.
            if (this.hasInternalCalcAndOverallUnique()
                    && processingBU != ABSSettings.getCurrentBusinessUnit().getID() && uniqueItemScanInfo != null && !uniqueItemScanInfo.isProductORPackContentsAllowed()) {
                makeDeliveryNoteDialog.setProcessingBU(processingBU);
            }
            // Scanning is blocked while the delivery note dialog is open and allowed again when
            // its window closes.
            idCodeField.setEditable(false);
            makeDeliveryNoteDialog.setVisible(true);
            makeDeliveryNoteDialog.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosed(WindowEvent e) {
                    idCodeField.setEditable(true);
                }
            });

        } catch (Exception ex) {
            ExceptionHandler.handleWithDialog(ex, "Error !");
            idCodeField.setEditable(true);
        }
    }

    /**
     * Called after a delivery note: in garment sort mode, and only if the flag was set, it asks
     * for a new garment batch. The flag and the batch item count are reset in every case.
     */
    public void openSelectBatchAfterDeliveryNote() {
        if (this.batchMode == BATCH_MODE_GARMENTSORT && openSelectBatchAfterDeliveryNote) {
            openSelectGarmentBatchDialog(true);
        }
        setOpenSelectBatchAfterDeliveryNote(false);
        numberOfUniqueItemsScannedInBatch = 0;
    }

    /**
     * Releases everything the form holds before the base class destroys it: asks to complete or
     * leave open the garment batch, closes dialogs, clears the global cleanroom batch number and
     * destroys the flexible storage handlers.
     */
    @Override
    public boolean actionDestroy() {

        addInfoBtn(false);
        if (currentGarmentBatch != null) {
            // set complete / leave open
            try {
                JButton first = new JButton(res.getString("btnMarkCompleted"), ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Print.gif"));
                JButton second = new JButton(res.getString("btnLeaveOpen"), ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/No.gif"));
                ArrayList<JButton> list = new ArrayList<>(4);
                list.add(first);
                list.add(second);
                // Options by index: 0 mark completed, 1 leave open; closing the dialog does
                // neither.
                int nRet = new JABSMultipleOptionsPanel(getDialogInfo(), getParentFrame(), res.getString("msgQuestion"), res.getString("msgCgangeBatch"), null, list).showOptionsDialog();
                if (nRet == 0) {
                    // set Completed for this one
                    try {
                        ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).setToCompletedGarmentBatch(currentGarmentBatch.getID());
                    } catch (Exception ex) {
                        ExceptionHandler.handle(ex);
                    }
                } else if (nRet == 1) {
                    ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).releaseWorkstationForGarmentBatch(currentGarmentBatch.getID());
                }
            } catch (Exception ex) {
                ExceptionHandler.handle(ex);
            }
        }
        txtCustomer.disposeInstructionsScreen();
        // The cleanroom batch number is a global setting, so it is cleared so it does not leak
        // into the next form.
        ABSSettings.setCleanroomBatchNumber(null);
        if (multiReadScanDialog != null) {
            multiReadScanDialog.dispose();
        }
        if (this.sterilizationRunDialog != null) {
            this.sterilizationRunDialog.actionClose();
        }
        currentGarmentBatch = null;
        if (fslConfirmDlgHandler != null) {
            fslConfirmDlgHandler.actionDestroy();
            fslConfirmDlgHandler = null;
        }
        if (flexibleStorageHandler != null) {
            flexibleStorageHandler.actionDestroy();
            flexibleStorageHandler = null;
        }
        // The base class is destroyed last; its result is stored and returned.
        isDestroy = super.actionDestroy();
        return isDestroy;
    }

    /**
     * Opens the completeness check for the customer and department of the last item, or the
     * garment batch table in garment sort mode. Without any scan it passes no customer, department
     * or route.
     */
    private void actionCompletenessCheck() {

        try {

            if (prevuniqueItemScanInfo != null && uniqueItemScanInfo == null) {
                // The previous scan is copied into uniqueItemScanInfo, so afterwards the form
                // treats it as the current item.
                uniqueItemScanInfo = prevuniqueItemScanInfo;
            }
            Customer cust;
            Department dept;
            if (uniqueItemScanInfo != null) {
                cust = new Customer(uniqueItemScanInfo.getCustomerID());
                cust.setNumber(uniqueItemScanInfo.getCustomerNumber());
                cust.setName(uniqueItemScanInfo.getCustomerName());
                dept = new Department(uniqueItemScanInfo.getDepartmentID());
                dept.setNumber(uniqueItemScanInfo.getDepartmentNumber());
                dept.setDescription(uniqueItemScanInfo.getDepartmentDescription());
            } else {

                cust = null;
                dept = null;
                // The outgoing route is cleared so the dialog is not limited to a route from an
                // earlier session.
                outgoingRoute = null;
            }
            if (this.batchMode == BATCH_MODE_GARMENTSORT) {
                // The garment batch table is shown in its own 800x500 frame centred on the parent.
                GarmentBatchCompletnessCheckTable table = new GarmentBatchCompletnessCheckTable(getDialogInfo(), garmentBatchCompletnessCheckFrame);
                garmentBatchCompletnessCheckFrame = new JFrame(res.getString("TitleGarmentBatch"));
                garmentBatchCompletnessCheckFrame.setIconImage(MainFrame.getInstance().getIconImage());
                JPanel contentPane = (JPanel) garmentBatchCompletnessCheckFrame.getContentPane();
                contentPane.setBorder(BorderFactory.createEmptyBorder(0, 2, 2, 2));
                contentPane.setLayout(new BorderLayout());
                table.setAccessLevel(this.getAccessLevel());
                contentPane.add(table);
                table.setCurrentGarmentBatch(currentGarmentBatch);
                garmentBatchCompletnessCheckFrame.pack();
                garmentBatchCompletnessCheckFrame.setSize(new Dimension(800, 500));
                garmentBatchCompletnessCheckFrame.setLocationRelativeTo(this.getParentFrame());
                garmentBatchCompletnessCheckFrame.setVisible(true);
            } else {

                // The dialog is created and left to show itself; the customer completeness option
                // is always enabled.
                new CompletnessCheckDialog(getDialogInfo(), (JFrame) parentFrame, "OutScan", cust, dept, outgoingRoute, outscanConfirmChangeRoute, routeDate, true, false, null, 0, ABSSettings.getCurrentBusinessUnit().getID(), -1, -1, -1, true, 0) {

                    @Override
                    public boolean enableCustomerCompletnessOption() {
                        return true;
                    }

                };
            }
        } catch (Exception ex) {
            ExceptionHandler.handleWithDialog(ex, res.getString("msgError"));
            idCodeField.setEditable(true);
        }
    }

    /**
     * The new cleanroom batch button closes this outscan and, when there is one, its parent
     * cleanroom dialog too, through actionBackToMainForm.
     */
    private class NewCleanroomBatchAction extends AbstractAction
    {
        public void actionPerformed(ActionEvent e)
        {
            actionBackToMainForm();
        }
    }

    /**
     * Requires setParentDialog to have been called; the parent cleanroom dialog is disposed only
     * when it exists.
     */
    private void actionBackToMainForm()
    {
        outscanDialog.actionCloseThis();
        if (outscanDialog.getParentCleanroomDialog() == null)
        {
            return;
        }
        outscanDialog.getParentCleanroomDialog().dispose();
    }

    /**
     * The enclosing outscan dialog. The cleanroom, pool and batch status actions reach the parent
     * cleanroom dialog through it.
     */
    public void setParentDialog(OutscanDialog outscanDialog)
    {
        this.outscanDialog = outscanDialog;
    }

    public OutscanDialog getParentDialog()
    {
        return outscanDialog;
    }

    /**
     * F7 toggles pair scanning between on and off.
     */
    private class PairScanAction extends AbstractAction
    {
        public void actionPerformed(ActionEvent e)
        {
            if (pairScanningMode == PAIR_SCANNING_OFF)
            {
                setPairScanningOn();
            }
            else
            {
                setPairScanningOff();
            }
        }
    }

    /**
     * Opens the sterilization run for the last scanned item, visible, so charge data can be
     * entered.
     */
    private class ChargeInfoAction extends AbstractAction
    {
        public void actionPerformed(ActionEvent e)
        {
            openSterilizationRun(true, lastItemScanned, true);
        }
    }

    /**
     * Creates the sterilization run dialog for the item's product, size, finishing method,
     * container and ID. When the dialog is visible and has no run for the batch yet, it is left
     * open and nothing is created. visible shows it at once; shouldBeVisible tells scanEnd to show
     * it later instead of saving.
     */
    private void openSterilizationRun(boolean visible, UniqueItemScanInfo uniqueItemScanInfo, boolean shouldBeVisible)
    {
        if (sterilizationRunDialog != null && sterilizationRunDialog.isVisible() && sterilizationRunDialog.getSterilizationRun(cleanroomBatch.getID()) == null)
        {
            return;
        }
        if (sterilizationRunDialog != null)
        {
            sterilizationRunDialog.dispose();
        }
        DTOCleanroomBatchDetails cleanroomBatchContent = new DTOCleanroomBatchDetails();
        cleanroomBatchContent.setProductID(uniqueItemScanInfo.getProductID());
        cleanroomBatchContent.setSizeID(uniqueItemScanInfo.getSizeID());
        cleanroomBatchContent.setFinishingMethodID(uniqueItemScanInfo.getFinishingMethodID());
        cleanroomBatchContent.setCustomerContainer(getContainer(uniqueItemScanInfo));
        cleanroomBatchContent.setUniqueItemId(uniqueItemScanInfo.getId());
        // Closing saves first. If saving is cancelled, the close is refused and the window stays
        // open; otherwise it is disposed.
        sterilizationRunDialog = new SterilizationRunEntryCleanroomBatchDialog(getDialogInfo(), cleanroomBatch.getID(), cleanroomBatchContent, false)
        {

            @Override
            public boolean actionsBeforeClosing()
            {
                actionSaveAndExit();
                if (isCancelled())
                {
                    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
                    return false;
                }
                setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                return true;
            }
        };
        if (visible)
        {
            sterilizationRunDialog.setVisible(true);
        }
        sterilizationRunDialog.setOutscanPanel(this);
        sterilizationRunDialog.setShouldBeVisible(shouldBeVisible);
    }

    /**
     * The button text is built with a fixed F7 prefix; turning pairing off does not clear the
     * pending pair keys.
     */
    public void setPairScanningOff()
    {
        btnPairScan.setText("F7 " + res.getString("btnPairScanOff"));
        btnPairScan.setToolTipText(KeyEvent.getKeyText(KeyEvent.VK_F7) + " " + res.getString("btnPairScanOff"));
        btnPairScan.setBackground(ABSStyleProperties.NEW_RED_COLOR);
        pairScanningMode = PAIR_SCANNING_OFF;
    }

    /**
     * Turns pair scanning on so the next validateUniqueItem checks pairs.
     */
    public void setPairScanningOn()
    {
        btnPairScan.setText("F7 " + res.getString("btnPairScanOn"));
        btnPairScan.setToolTipText(KeyEvent.getKeyText(KeyEvent.VK_F7) + " " + res.getString("btnPairScanOn"));
        btnPairScan.setBackground(ABSStyleProperties.NEW_GREEN_COLOR);
        pairScanningMode = PAIR_SCANNING_ON;
    }

    /**
     * Lets base class code reach this form.
     */
    @Override
    protected OutScanForm getOutScanForm()
    {
        return this;
    }

    /**
     * Filled by the sterilization run dialog; ITEM_OK validations clear all three.
     */
    public void setChargeInfo(String sterilizer, String program, String chargeNo)
    {
        txtSterilizer.setText(sterilizer);
        txtProgram.setText(program);
        txtChargeNo.setText(chargeNo);
    }

    /**
     * With sorting support, looks up the item's sort batch contents. When it belongs to a
     * different sort batch than the current one, it asks before starting a new batch: refusal
     * rejects the scan; acceptance turns off all green LEDs. It returns true without sorting
     * support or when no contents is found.
     */
    @Override
    public boolean validateSortingUniqueItem(UniqueItemScanInfo uisi)
    {
        if (hasSortingSupport)
        {
            SortBatchContents sortBatchContents = null;
            try
            {
                sortBatchContents = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getSortBatchContentsForOutscan(uisi.getId(), 2);
            }
            catch (Exception e)
            {
                ExceptionHandler.handle(e);
                sortBatchContents = null;
            }
            if (sortBatchContents != null)
            {
                if (currentSortBatchContents != null && !currentSortBatchContents.getSortBatch().equals(sortBatchContents.getSortBatch()))
                {
                    if (!showConfirmDialog(res.getString("msgStartNewBatch"), res.getString("msgQuestion"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE))
                    {
                        scanRejected = true;
                        canPrintSticker = false;
                        return (false);
                    }
                    else
                    {
                        if (positekLED != null)
                        {
                            try
                            {
                                positekLED.turnOffAllGreenLights();
                            }
                            catch (Exception ex)
                            {
                                ExceptionHandler.handle(ex);
                            }
                        }
                    }
                }
                currentSortBatchContents = sortBatchContents;
            }
        }
        return (true);
    }

    /**
     * Decides whether the scanned item may be outscanned. In order it checks duplicates and
     * business unit, then route, customer, department, distribution point, wearer, assisted
     * sorting bank, re-reads the item after any confirmed change, then sort batch, cleanroom batch
     * and pair rules. Confirmations can return false; cleanroom checks throw ScanException.
     */
    @Override
    public boolean validateUniqueItem(UniqueItemScanInfo uisi) throws Exception
    {
        //Check for duplicate
        checkDuplicateUniqueItem(uisi.getFlags());
        super.validateCurrentBusinessUnit(uisi);
        // Format used only for the optional scan timing log lines.
        SimpleDateFormat dateFormat = new ABSSimpleDateFormat("dd/MM/yyyy hh:mm:ss");


        boolean differentRoute = false;
        boolean existActiveStopsForCustomer = false;

        boolean isScansLoggingEnabled = ClientDiagnostics.isScansLoggingEnabled();
        // Route checks run only with SCANBYROUTE; otherwise the route date is today.
        if (scanByRoute)
        {


            // An out route ID of -1 means no actual route; it is marked as not planned until a
            // planned route is chosen below.
            outgoingRoute = (uisi.getOutRouteID() == -1)
                    ? null
                    : new Route(uisi.getOutRouteID());
            if (outgoingRoute != null)
            {
                outgoingRoute.setRouteNumber(uisi.getOutRouteNumber());
                outgoingRoute.setDescription(uisi.getOutRouteDescription());
                outgoingRoute.setDummy(uisi.getOutRouteDayOfWeek());
                uisi.setOutgoingRouteIsPlanned(false);
            }
            routeDate = uisi.getOutRouteDate();
            // The planned-route and route-change logic runs when route change confirmation is on
            // or the planned route setting is 1 or 2.
            if (outscanConfirmChangeRoute || confirmPlannedRoute == 2 ||
                    confirmPlannedRoute == 1)
            {
                // Keeps a planned route chosen earlier: if the previous item's route equals this
                // item's planned route, the planned route is used again without a question. Any
                // other case turns that off.
                if ((!lateScreen) && changeToPlannedRoute && (prevRoute != null) && (prevRoute.getID() == uisi.getPlannedOutRouteID()))
                {
                    if (outgoingRoute == null)
                    {
                        outgoingRoute = new Route();
                    }
                    outgoingRoute.setID(uisi.getPlannedOutRouteID());
                    outgoingRoute.setRouteNumber(uisi.getPlannedOutRouteNumber());
                    outgoingRoute.setDescription(uisi.getPlannedOutRouteDescription());
                    outgoingRoute.setDummy(uisi.getPlannedOutDayOfWeek());
                    uisi.setOutgoingRouteIsPlanned(true);
                    try
                    {
                        if (isScansLoggingEnabled)
                        {
                            ExceptionHandler.addToLog("getRouteStopForCustomerForRoute_WithSetOutgoingRoute: " + uisi.getId() + " TIME: " + dateFormat.format(new Date(System.currentTimeMillis())));
                        }
                        RouteStop rs = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getRouteStopForCustomerForRouteAndSetOutgoingRoute(uisi.getId(), uisi.getCustomerID(), uisi.getPlannedOutRouteID(), ABSDateUtils.fromDateToLong(null));
                        if (isScansLoggingEnabled)
                        {
                            ExceptionHandler.addToLog("getRouteStopForCustomerForRoute_WithSetOutgoingRoute: " + uisi.getId() + " TIME: " + dateFormat.format(new Date(System.currentTimeMillis())));
                        }
                        uisi.setOutRouteStopNr(rs == null
                                ? -1
                                : rs.getStopNumber());
                    }
                    catch (Exception ex)
                    {
                        ExceptionHandler.handleWithLogOnly(ex, "Error");
                    }
                }
                else
                {
                    changeToPlannedRoute = false;
                }
                // Offers the planned route when the item has one (not -1) and it differs from the
                // outgoing route by ID or date, or when there is no outgoing route at all. It is
                // skipped on the late screen.
                if ((!lateScreen) && ((outgoingRoute != null) && ((outgoingRoute.getID() != uisi.getPlannedOutRouteID()) ||
                        (0 != ABSDateUtils.compareSQLDates(routeDate, uisi.getPlannedOutDate()))) || (outgoingRoute == null)) &&
                        (uisi.getPlannedOutRouteID() != -1))
                {
                    JOptionPane opt = new JOptionPane();
                    opt.setInitialValue("N");
                    boolean changeToPlannedRouteAndDate = true;

                    // No switch when the planned out date is today or earlier: for example,
                    // planned yesterday compares as today >= planned and keeps the current route.
                    java.sql.Date sysDate = Date.valueOf(java.time.LocalDate.now());
                    if (uisi.getPlannedOutDate() != null)
                    {
                        if (ABSDateUtils.compareSQLDates(sysDate, uisi.getPlannedOutDate()) >= 0)
                        {
                            changeToPlannedRouteAndDate = false;
                        }
                    }
                    try
                    {
                        if (isScansLoggingEnabled)
                        {
                            ExceptionHandler.addToLog("existsActiveStopInRsc: " + uisi.getId() + " TIME: " + dateFormat.format(new Date(System.currentTimeMillis())));
                        }
                        // Whether the planned route has an active stop for this customer and
                        // delivery point on the planned date; a failure leaves it false.
                        existActiveStopsForCustomer = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).existsActiveStopInRsc(uisi.getPlannedOutRouteID(), ABSDateUtils.fromDateToLong(uisi.getPlannedOutDate()), uisi.getCustomerID(),uisi.getWearerEmploymentDelPointID());
                        if (isScansLoggingEnabled)
                        {
                            ExceptionHandler.addToLog("existsActiveStopInRsc: " + uisi.getId() + " TIME: " + dateFormat.format(new Date(System.currentTimeMillis())));
                        }
                    }
                    catch (Exception ex)
                    {
                        ExceptionHandler.handleWithLogOnly(ex, "Error");
                    }
                    String messageDifferentDate = null;
                    // When the dates differ, the question names the planned date; otherwise it
                    // asks about the route.
                    if (ABSDateUtils.compareSQLDates(routeDate, uisi.getPlannedOutDate()) != 0 && uisi.getPlannedOutDate() != null)
                    {
                        String pattern = res.getString("msgOutgoing_date");
                        MessageFormat messageFormat = new MessageFormat("");
                        messageFormat.applyPattern(pattern);
                        messageDifferentDate = messageFormat.format(new String[]{uisi.getPlannedOutDate().toString()});
                    }
                    // The switch needs a future planned date and either DELIVERYDETERMINATION 0,
                    // or 1 with an active stop. It also needs either confirmPlannedRoute 2 (no
                    // question) or 1 with a yes from the operator.
                    if (changeToPlannedRouteAndDate && (deliveryDetermination == 0 ||
                            (deliveryDetermination == 1 && existActiveStopsForCustomer)) &&
                            (confirmPlannedRoute == 2 ||
                                    (confirmPlannedRoute == 1 &&
                                            ((ABSDateUtils.compareSQLDates(routeDate, uisi.getPlannedOutDate()) != 0) ? showConfirmDialog(messageDifferentDate, res.getString("msgWarning"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, true) : showConfirmDialog(res.getString("msgOutgoing_route"), res.getString("msgWarning"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, true)))))
                    {
                        outgoingRoute = new Route();
                        outgoingRoute.setID(uisi.getPlannedOutRouteID());
                        outgoingRoute.setRouteNumber(uisi.getPlannedOutRouteNumber());
                        outgoingRoute.setDescription(uisi.getPlannedOutRouteDescription());
                        outgoingRoute.setDummy(uisi.getPlannedOutDayOfWeek());
                        // The chosen planned route also becomes the previous route, so the route
                        // change question below does not fire for this item.
                        prevRoute = outgoingRoute;
                        uisi.setOutgoingRouteIsPlanned(true);
                        try
                        {
                            if (isScansLoggingEnabled)
                            {
                                ExceptionHandler.addToLog("getRouteStopForCustomerForRoute_WithSetOutgoingRoute: " + uisi.getId() + " TIME: " + dateFormat.format(new Date(System.currentTimeMillis())));
                            }
                            RouteStop rs = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getRouteStopForCustomerForRouteAndSetOutgoingRoute(uisi.getId(), uisi.getCustomerID(), uisi.getPlannedOutRouteID(), ABSDateUtils.fromDateToLong(null));
                            if (isScansLoggingEnabled)
                            {
                                ExceptionHandler.addToLog("getRouteStopForCustomerForRoute_WithSetOutgoingRoute: " + uisi.getId() + " TIME: " + dateFormat.format(new Date(System.currentTimeMillis())));
                            }
                            uisi.setOutRouteStopNr(rs == null
                                    ? -1
                                    : rs.getStopNumber());
                        }
                        catch (Exception ex)
                        {
                            ExceptionHandler.handleWithLogOnly(ex, "Error");
                        }
                        // With setting 2 the planned route stays in use for following items with
                        // the same planned route.
                        if (confirmPlannedRoute != 1)
                        {
                            changeToPlannedRoute = true;
                        }
                    }
                }
                // When route change confirmation is on and the route differs from the previous
                // one, a no rejects the scan. A yes marks a different route, which skips the
                // customer, department and wearer checks below and resets the wearer sequence.
                if ((!lateScreen) && (outgoingRoute != null) && (prevRoute != null) && (outscanConfirmChangeRoute) && (outgoingRoute.getID() != prevRoute.getID()))
                {
                    if (!showConfirmDialog(res.getString("msgDifferent_route"), res.getString("msgQuestion"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE))
                    {
                        return false;
                    }
                    else
                    {
                        differentRoute = true;
                        lastWearerNo = -1;
                        changeToPlannedRoute = false;
                    }
                }
            }
        }
        else
        {
            routeDate = Date.valueOf(java.time.LocalDate.now());
        }
        // Any path that left routeDate empty falls back to today.
        if (routeDate == null)
        {
            routeDate = Date.valueOf(java.time.LocalDate.now());
        }
        UniqueItemScanInfo previousUisi = null;

        // The reference item is the current scan, or the last kept scan after clearing; none means
        // this is the first scan.
        if (uniqueItemScanInfo != null)
            previousUisi = uniqueItemScanInfo;
        else
            previousUisi = prevuniqueItemScanInfo;

        boolean differentCustomer = ((previousUisi != null) && (previousUisi.getCustomerID() != uisi.getCustomerID()));
        if (differentCustomer)
        {
            lastWearerNo = -1;
        }

        // Customer change or garment batch membership questions; a refusal rejects the scan.
        if (!validateDifferentCustomer(uisi, differentRoute, differentCustomer, (previousUisi == null)))
        {
            return false;
        }

        Customer cust = null;
        // The per-customer confirmation settings need the previous customer's flags, loaded only
        // for those settings.
        if (defConfirmDeptChangeScan > 1 && previousUisi != null)
        {
            try
            {
                cust = (Customer) ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getCustomerMinimalInfo(previousUisi.getCustomerID());
            }
            catch (Exception e)
            {
                ExceptionHandler.handle(e);
            }
        }

        boolean differentDepartment = false;
        // A department change is asked about only when the customer and route stay the same; a no
        // rejects the scan.
        if (isConfirmDepartmentChange(cust))
        {
            boolean changedDepartment = ((previousUisi != null) &&
                    (previousUisi.getDepartmentID() != uisi.getDepartmentID()) && (!(differentRoute)) && (!differentCustomer));
            if ((!lateScreen) && (changedDepartment))
            {
                if (!showConfirmDialog(res.getString("msgDifferent_department"), res.getString("msgQuestion"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE))
                {
                    return false;
                }
                else
                {
                    differentDepartment = true;
                }
            }
        }

        // A distribution point change counts only when route, customer and department are
        // unchanged, so one scan triggers at most one of these questions.
        boolean changedCPL = ((previousUisi != null) &&
                (previousUisi.getDistributionPointID() != uisi.getDistributionPointID()) && (!(differentRoute)) && (!differentCustomer) &&
                (!differentDepartment));

        boolean differentCPL = false;
        if (isConfirmCPLChange(cust))
        {
            if ((!lateScreen) && changedCPL)
            {
                if (!showConfirmDialog(res.getString("msgDifferentCpl"), res.getString("msgQuestion"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE))
                {
                    return false;
                }
                else
                {
                    differentCPL = true;
                }
            }
        }

        boolean differentWearer = false;
        // Whether to confirm a wearer change comes from the item's own flag; the method comes from
        // the system setting.
        boolean outscanConfirmChangeWearer = uisi.isOutScanConfirmWearerChng();
        // pool items skip the wearer change confirmation
        if ((!lateScreen) && (!uisi.isPoolItem()) && (!(differentRoute)) && (!differentCustomer)
                && (outscanConfirmChangeWearer))
        {
            // Method 1 asks only when the number goes down: last 120, now 115 asks; now 125 just
            // moves on.
            if ((lastWearerNo > uisi.getWearerConsNumber()) && (outscanWearerChngMethod == 1))
            {
                if (!showConfirmDialog(res.getString("msgDifferent_wearer"), res.getString("msgQuestion"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE))
                {
                    return false;
                }
                else
                {
                    lastWearerNo = uisi.getWearerConsNumber();
                    differentWearer = true;
                }
            }
            else if ((outscanWearerChngMethod == 2) && (lastWearerNo > 0) && (lastWearerNo != uisi.getWearerConsNumber()))
            {
                // Method 2 asks on any change once a wearer is known (lastWearerNo above 0).
                if (!showConfirmDialog(res.getString("msgDifferent_wearer2"), res.getString("msgQuestion"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE))
                {
                    return false;
                }
                else
                {
                    lastWearerNo = uisi.getWearerConsNumber();
                    differentWearer = true;
                }
            }
            else
            {
                lastWearerNo = uisi.getWearerConsNumber();
            }
        }
        // A new customer starts a new wearer sequence from this item.
        if (differentCustomer)
        {
            lastWearerNo = uisi.getWearerConsNumber();
        }

        // Assisted sorting with sorting info 8: while a bank is active, items of another customer
        // or another bank are refused and the previous bank text is shown again. With no active
        // bank, a non-empty bank asks whether to start it.
        if ((useASSISTEDSORTING) && (uisi.getSortingInfo() == 8))
        {
            if ((bankMode == BANK_SET) && (differentCustomer || !uisi.getSortingInfo1().equals(previousUisi.getSortingInfo1())))
            {
                showConfirmDialog(res.getString("msgErrBank_SET"), res.getString("msgError"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
                if (!lateScreen)
                {
                    txtSortingSystem.setText(prevuniqueItemScanInfo.getSortingInfo1(), prevuniqueItemScanInfo.getSortingInfo2());
                }
                scanRejected = true;
                canPrintSticker = false;
                return false;
            }

            if ((bankMode == BANK_NOT_SET) && (!"".equals(uisi.getSortingInfo1())))
            {
                if (showConfirmDialog(res.getString("msgStartSortingBank") + " " + uisi.getSortingInfo1() + "?", res.getString("msgQuestion"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == false)
                {
                    scanRejected = true;
                    canPrintSticker = false;
                    return false;
                }
            }
        }

        // After a confirmed change the item is loaded again with the extra outscan data before the
        // remaining checks.
        if (differentCustomer || differentRoute || differentDepartment || differentWearer || differentCPL)
        {
            String idCode = uisi.getPrimaryID();
            uisi = getUniqueItemForOutScanExtra(idCode);
        }

        if (validateSortingUniqueItem(uisi) == false)
        {
            return false;
        }

        // Assisted sorting bank items can get a sticker. The first such item starts a bank with an
        // empty locker list, and each new locker is added once.
        canPrintSticker = useASSISTEDSORTING && uisi != null && uisi.getSortingInfo() == 8;
        if (bankMode == BANK_NOT_SET && canPrintSticker)
        {
            bankMode = BANK_SET;
            lockersForPrintSticker.clear();
        }
        if (bankMode == BANK_SET && canPrintSticker && lockersForPrintSticker.contains(uisi.getLockerID()) == false)
        {
            lockersForPrintSticker.add(uisi.getLockerID());
        }
        // Cleanroom checks: a changed customer container is noted for the message area; then
        // either the server's batch validations or the pack-per-customer batch checks run.
        if (batchMode == BATCH_MODE_CLEANROOMBATCHES)
        {
            String prevContainer = countInfo.getCustomerContainer();
            String currentContainer = getContainer(uisi);

            if (previousUisi != null)
            {
                if (prevContainer != null && !prevContainer.equals(currentContainer))
                {
                    containerMessage = "\n" + res.getString("msgDifferentCustomerContainer");
                }
            }

            if (!fromPackPerCustomer)
            {
                List<CleanroomBatch.ItemValidation> validationList = ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).validateOutscannedItemInCleanroomBatch(uisi, cleanroomBatch, false, -1, -1, false, ssUnexpAllowanceCRBOutScan);
                for (Iterator<CleanroomBatch.ItemValidation> i = validationList.iterator(); i.hasNext(); )
                {
                    CleanroomBatch.ItemValidation validation = i.next();

                    if (uisi != null)
                    {
                        // show is true for the first scan or a change of distribution point,
                        // customer or department, so the flexible storage confirmation appears
                        // once per such change.
                        validateCleanroomBatchItem(uisi, previousUisi == null || changedCPL || differentCustomer || differentDepartment, validation);
                    }
                }
            }
            else
            {
                if (!validateUIforPackPerCustomer(uisi))
                {
                    return (false);
                }
            }
        }

        // Pair flags are reset for every scan so scanEnd and actionsScanError act only on this
        // scan's outcome.
        matchedPairScanning = false;
        cancelPrevScan = false;
        isPairUnmatched = false;

        if (pairScanningMode == PAIR_SCANNING_ON)
        {
            if (!validatePairScanning(uisi))
            {
                return false;
            }
        }


        // Reached only when every check passed; scanEnd then keeps this item as the previous scan.
        scanRejected = false;
        return (true);
    }

    /**
     * && binds tighter than ||: asks for distribution point changes when the plant or per-customer
     * mode is set and OUTSCANCONFIRMCPLCHANGE is on, or in per-screen mode when the customer's
     * value is 2.
     */
    private boolean isConfirmCPLChange(Customer cust)
    {
        return (isConfirmDeptChangePerPlant() || isConfirmDeptChangePerCustomer()) && outscanConfirmCplChange ||
                isConfirmDeptChangePerCustomerPerScreen() && cust != null &&
                        cust.getOutscanConfirmDeptCPChange() == 2;
    }

    /**
     * Plant mode follows OUTSCANCONFIRMDEPTCHANGE, per-customer mode the customer's flag, and
     * per-screen mode any non-zero customer value; the last two need the customer.
     */
    private boolean isConfirmDepartmentChange(Customer cust)
    {
        return isConfirmDeptChangePerPlant() && outscanConfirmChangeDept ||
                isConfirmDeptChangePerCustomer() && cust != null && cust.isInOutscanConfirmDept() ||
                isConfirmDeptChangePerCustomerPerScreen() && cust != null &&
                        cust.getOutscanConfirmDeptCPChange() != 0;
    }

    private boolean isConfirmDeptChangePerCustomerPerScreen()
    {
        return defConfirmDeptChangeScan == 4;
    }

    private boolean isConfirmDeptChangePerCustomer() {
        // Values 2 and 3 are per customer.
        return defConfirmDeptChangeScan > 1 && defConfirmDeptChangeScan < 4;
    }

    private boolean isConfirmDeptChangePerPlant() {
        return defConfirmDeptChangeScan == 1;
    }

    /**
     * Acts on one server validation result. Customer not in batch and different batch always
     * throw. An unexpected item throws with setting 0, asks with 1, and is accepted otherwise, but
     * only when the server allows it at the same level. Sterilization opens the run dialog and
     * blocks the scan field; OK clears the charge info; flexible storage may open its
     * confirmation.
     */
    private void validateCleanroomBatchItem(UniqueItemScanInfo uisi, boolean show,
            CleanroomBatch.ItemValidation validation) throws ScanException, ServerArchipelException {
        switch (validation) {
            case CUSTOMER_NOT_IN_BATCH:
                String message = res.getString("UnexpectedItemDiffCust");
                throw new ScanException(message);
            case UNEXPECTED_ITEM:
                // The server decides whether the unexpected item is allowed under the allowance
                // setting; if not, it is always refused.
                if (ProxyAppServer.getInstance().getOrsMgr(getDialogInfo())
                        .validateScanInGarmentInCRBC(uisi, cleanroomBatch.getID(), ssUnexpAllowanceCRBOutScan)) {
                    message = readUnexpectedItemMessage(true);
                    if (ssUnexpectedUIAtCRBOutScan == 0) {
                        throw new ScanException(message + " " + res.getString("UnexpectedItemScan"));
                    }
                    if (ssUnexpectedUIAtCRBOutScan == 1
                            && !showConfirmDialog(
                                    message + " " + res.getString("UnexpectedItemAdd"),
                                    res.getString("msgTitleUnexpectedItem"),
                                    JOptionPane.YES_NO_OPTION,
                                    JOptionPane.QUESTION_MESSAGE)) {
                        throw new ScanException(message + res.getString("UnexpectedItemAdd"));
                    }
                } else {
                    message = readUnexpectedItemMessage(false);
                    throw new ScanException(message + " " + res.getString("UnexpectedItemScan"));
                }
                break;
            case DIFFERENT_BATCH:
                message = res.getString("msgItemWasOutscannedInOtherOpenBatch");
                MessageFormat mf = new MessageFormat(message);
                // The refusal names this batch number and the number of the other open batch that
                // holds the item.
                String otherBatchNo = String
                        .valueOf(ProxyAppServer.getInstance().getOrsMgr(getDialogInfo())
                                .isItemScannedInOtherBatch(uisi.getId(), cleanroomBatch.getID()));
                throw new ScanException(mf.format(new Object[] { String.valueOf(cleanroomBatch.getCleanRoomBatchNumber()),
                        otherBatchNo }));
            case STERILIZATION_REQUIRED:
                openSterilizationRun(
                        false,
                        uisi,
                        sterilizationRunDialog == null || sterilizationRunDialog.isShouldBeVisible());
                btnChargeInfo.setEnabled(true);
                // Scanning stays blocked while sterilization data is needed; charge info becomes
                // available to open the run.
                idCodeField.setEnabled(false);
                break;
            case ITEM_OK:
                setChargeInfo("", "", "");
                break;
            case EXISTS_FLEXIBLE_STORAGE:
                if (show) {
                    if (fslConfirmDlgHandler != null) {
                        fslConfirmDlgHandler.actionDestroy();
                    }
                    fslConfirmDlgHandler =
                            new ConfirmFlexibleStorageDlgHandler(
                                    getDialogInfo(),
                                    uisi != null ? uisi.getDistributionPointID() : -1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Pack-per-customer check: items in an inscan stay must have inscan batches in an allowed
     * status, and the first of them becomes inscanCleanroomBatch; other items must match a product
     * batch's finishing method. A missing or empty batch list throws, and a null item returns
     * false.
     */
    private boolean validateUIforPackPerCustomer(UniqueItemScanInfo uisi) throws ScanException {
        if (uisi == null) {
            return false;
        }
        boolean inscanStay = isInscanStay(uisi.getStayNr());
        inscanCleanroomBatch = null;
        List<?> batchList = null;
        try {
            batchList = getBatches(uisi, inscanStay);
        } catch (ServerArchipelException e) {
            ExceptionHandler.handle(e);
        }
        if (batchList == null || batchList.isEmpty()) {
            throw new ScanException(res.getString("noBatch"));
        } else if (!inscanStay) {
            return validateBatchForFM(batchList, uisi.getFinishingMethodID());
        } else {
            validateBatchForStatus(batchList);
            inscanCleanroomBatch = (CleanroomBatch) batchList.get(0);
        }
        return true;
    }

    /**
     * Throws when any count content in the list has a different finishing method. Elements of
     * other types are ignored, and an empty list passes.
     */
    private boolean validateBatchForFM(List<?> batchList, long fmID) throws ScanException {
        Optional<?> x =
                batchList
                        .stream()
                        .filter(
                                p -> p instanceof CleanroomBatchCountContent
                                        && ((CleanroomBatchCountContent) p)
                                                .getFinishingMethod().getID() != fmID)
                        .findAny();
        if (x.isPresent()) {
            throw new ScanException(res.getString("itemNotFoundInBatch"));
        }
        return true;
    }

    /**
     * forUI selects the inscan batches for this item, using currentObj's delivery date and
     * consumption point; otherwise the batches holding this product for the distribution point.
     */
    private List<?> getBatches(UniqueItemScanInfo uisi, boolean forUI) throws ServerArchipelException {
        if (!forUI) {
            return
                    ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
                            .getCleanroomBatchForProduct(uisi.getProductID(),
                                    uisi.getDistributionPointID());
        } else {
            return
                    ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
                            .getInscanCleanroomBatchForUniqueItem(uisi.getId(),
                                    ABSDateUtils.fromDateToLong(currentObj.getDeliveryDate()),
                                    currentObj.getConsPointID());
        }
    }

    /**
     * Throws when any CleanroomBatch in the list has a status other than 7 or 8; an empty list
     * passes.
     */
    private boolean validateBatchForStatus(List<?> batches) throws ScanException {
        List<Integer> allowedStatuses = Arrays.asList(7, 8);
        Optional<?> otherStatus =
                batches.stream().filter(
                        p -> p instanceof CleanroomBatch
                                && !allowedStatuses.contains(((CleanroomBatch) p).getBatchStatus()))
                        .findAny();
        if (otherStatus.isPresent()) {
            throw new ScanException(res.getString("batchNotReady"));
        }
        return true;
    }

    /**
     * True for stay numbers 30 to 39, 41 and 44: 35 and 41 give true, 40 gives false.
     */
    private boolean isInscanStay(int stayNr) {
        return stayNr >= 30 && stayNr <= 39 || stayNr == 41 || stayNr == 44;
    }

    /**
     * Picks the unexpected-item text by allowance setting 0..3: one set of texts when the server
     * allows the item at the same level, another when it does not. Values outside 0..3 give an
     * empty string.
     */
    private String readUnexpectedItemMessage(boolean existsSameLevel) {
        if (existsSameLevel) {
            switch (this.ssUnexpAllowanceCRBOutScan) {
                case 0:
                    return res.getString("UnexpectedItemAllowance0");
                case 1:
                    return res.getString("UnexpectedItemAllowance1");
                case 2:
                    return res.getString("UnexpectedItemAllowance2");
                case 3:
                    return res.getString("UnexpectedItemAllowance3");
            }
        } else {
            switch (this.ssUnexpAllowanceCRBOutScan) {
                case 0:
                    return res.getString("UnexpectedItemAllowance4");
                case 1:
                    return res.getString("UnexpectedItemAllowance5");
                case 2:
                    return res.getString("UnexpectedItemAllowance6");
                case 3:
                    return res.getString("UnexpectedItemAllowance7");
            }
        }
        return "";
    }

    /**
     * Skips on the late screen or after a route change. In garment sort mode with batch
     * confirmation on, the first scan, a new customer or an empty batch asks whether the customer
     * belongs in the batch. Otherwise a customer change is confirmed when OUTSCANCONFIRMCUSTCHANGE
     * is on.
     */
    private boolean validateDifferentCustomer(UniqueItemScanInfo uisi,
            boolean differentRoute,
            boolean differentCustomer,
            boolean firstOutScanInBatch) {
        if (lateScreen || differentRoute) {
            return true;
        }
        if (confirmAddCustBatch && batchMode == BATCH_MODE_GARMENTSORT
                && (firstOutScanInBatch || differentCustomer
                        || this.numberOfUniqueItemsScannedInBatch == 0)) {
            return validateGarmentSortBatch(
                    uisi,
                    outscanConfirmChangeCust ? "msgGarmentBatchCust3" : "msgGarmentBatchCust2");
        } else {
            boolean differentCustomerRejected = outscanConfirmChangeCust && differentCustomer
                    && !showConfirmDialog(
                            res.getString("msgDifferent_customer"),
                            res.getString("msgQuestion"),
                            JOptionPane.YES_NO_OPTION,
                            JOptionPane.QUESTION_MESSAGE);
            if (differentCustomerRejected) {
                scanRejected = true;
                return false;
            }
        }
        return true;
    }

    /**
     * Accepts at once if the customer already has scans in the garment batch; otherwise asks with
     * the given message key. A server error is reported and the scan accepted.
     */
    private boolean validateGarmentSortBatch(UniqueItemScanInfo uisi,
            String message) {
        try {
            if (ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
                    .isCustomerScannedInBatch(currentGarmentBatch.getID(),
                            uisi.getCustomerID())
                    || showConfirmDialog(
                            res.getString("msgGarmentBatchCust1") + " " + uisi.getCustomerName()
                                    + " "
                                    + res.getString(message),
                            res.getString("msgQuestion"),
                            JOptionPane.YES_NO_OPTION,
                            JOptionPane.QUESTION_MESSAGE)) {
                return true;
            } else {
                scanRejected = true;
                return false;
            }
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
        return true;

    }

    /**
     * With a pending pair, an item matching all five keys completes it. A non-matching item is
     * either offered to the operator under rule 1 or rejected. With no pending pair, an item whose
     * product is a pair product becomes the pending pair. It returns false when rejected.
     */
    private boolean validatePairScanning(UniqueItemScanInfo uisi) {
        if (uisi == null) {
            return false;
        }
        scanRejected = false;
        if (existsPreviousPairScanning()) {
            if (isMatchingPairScanning(uisi)) {
                matchedPairScanning = true;
            } else {
                isPairUnmatched = true;
                if (crbPairScanningRule == 1) {
                    String pairScanning = res.getString("msgPairScanning1") + " " + pairProductCode
                            + " " +
                            res.getString(
                                    "msgPairSize") + " " + pairSizeDescription + " " +
                            res.getString(
                                    "msgPairWearer") + " " + pairWearerNumber + " " +
                            res.getString(
                                    "msgPairScanning2") + " " + uisi.getProductCode() + ". \r\n" +
                            res.getString(
                                    "msgPairScanning3");
                    String[] buttons = { res.getString("btnAccept"), res.getString("btnReject"),
                            res.getString("btnCancelBoth") };
                    int rc = JOptionPane.showOptionDialog(OutScanForm.this,
                            pairScanning, res.getString("msgWarning"),
                            JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE, null,
                            buttons, null);
                    // 0 accepts the item and makes it the new pending pair if its product is a
                    // pair product, or clears the pair if not. 1 rejects only this item. Cancel
                    // both or closing rejects it and undoes the previous item too.
                    switch (rc) {
                        case 0:
                            if (isProductPair(uisi.getProductID())) {
                                setPairScanningInfo(uisi);
                            } else {
                                resetPairScanningInfo();
                            }
                            break;
                        case 1:
                            scanRejected = true;
                            txtMessageArea.setText(res.getString("msgPairScanRejected"));
                            break;
                        default:
                            scanRejected = true;
                            cancelPrevScan = true;
                            break;
                    }
                } else {
                    scanRejected = true;
                    txtMessageArea.setText(res.getString("msgPairNeeded1") + " " + pairProductCode +
                            " "
                            + res.getString("msgPairSize") + " " + pairSizeDescription + " " +
                            res.getString("msgPairWearer") + " " + pairWearerNumber +
                            " "
                            + res.getString("msgPairNeeded2"));
                }
            }

        } else if (isProductPair(uisi.getProductID()) && !(existsPreviousPairScanning())) {
            setPairScanningInfo(uisi);
        }
        return !scanRejected;
    }

    /**
     * Undoes the previous item's outscan in the current cleanroom batch, using its batch customer
     * record and getCurrentCleanroomBatchID as the packing note line. Errors are shown in a
     * dialog.
     */
    private void actionCancelPrevScan(String primaryID) {
        try {
            CleanroomBatchCustomer crbcust =
                    ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
                            .getCleanroomBatchCustomerByUiId(uniqueItemScanInfo.getId(),
                                    cleanroomBatch.getID());
            this.dtoUniqueItem = new DTOUniqueItemForUndoOutScan();
            this.dtoUniqueItem.setID(uniqueItemScanInfo.getId());
            this.dtoUniqueItem.setCleanroomBatchCustomerID(crbcust.getID());
            this.dtoUniqueItem.setPackingNoteLine(new DTONumber(getCurrentCleanroomBatchID()));
            try {
                ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
                        .undoOutscan(primaryID, 0, this.dtoUniqueItem);
            } catch (Exception ex) {
                ExceptionHandler.handleWithDialog(ex, "Error");
            }
        } catch (Exception ex) {
            ExceptionHandler.handleWithDialog(ex, "Error");
        }
    }

    /**
     * Stores the IDs used for matching and the texts shown in pair messages.
     */
    private void setPairScanningInfo(UniqueItemScanInfo uisi) {
        pairProductCode = uisi.getProductCode();
        pairScanningCustomerID = uisi.getCustomerID();
        pairScanningProductID = uisi.getProductID();
        pairScanningSizeID = uisi.getSizeID();
        pairSizeDescription = uisi.getSizeDescription();
        pairScanningFinshingMethodID = uisi.getFinishingMethodID();
        pairScanningWearerID = uisi.getWearerConsID();
        pairWearerNumber = uisi.getWearerConsNumber();
    }

    /**
     * Server check whether the product is scanned in pairs; a failure counts as not a pair.
     */
    private boolean isProductPair(long productID) {
        boolean isProductPair = false;
        try {
            isProductPair = ProxyAppServer.getInstance().getProductMgr(getDialogInfo())
                    .isProductScanCleanroomPair(productID);
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
        return isProductPair;
    }

    /**
     * Only the IDs are cleared, which is enough for existsPreviousPairScanning; the display texts
     * keep their old values.
     */
    private void resetPairScanningInfo() {
        pairScanningCustomerID = 0;
        pairScanningProductID = 0;
        pairScanningSizeID = 0;
        pairScanningFinshingMethodID = 0;
        pairScanningWearerID = 0;
    }

    /**
     * The partner must match on customer, product, size, finishing method and wearer.
     */
    private boolean isMatchingPairScanning(UniqueItemScanInfo uisi) {
        return uisi.getCustomerID() == pairScanningCustomerID
                && uisi.getProductID() == pairScanningProductID
                && uisi.getSizeID() == pairScanningSizeID
                && uisi.getFinishingMethodID() == pairScanningFinshingMethodID
                && uisi.getWearerConsID() == pairScanningWearerID;

    }

    /**
     * A zero in any key means no pair is pending.
     */
    private boolean existsPreviousPairScanning() {
        return pairScanningCustomerID > 0 && pairScanningProductID > 0 && pairScanningSizeID > 0
                && pairScanningFinshingMethodID > 0 && pairScanningWearerID > 0;

    }

    /**
     * Re-enables buttons after a scan by what is known now: item buttons need a current item;
     * repair needs server permission and either the BNL flag or an image; delivery note and
     * completeness need a current or previous item. It also updates cleanroom pair state and the
     * sterilization dialog.
     */
    @Override
    protected void scanEnd() {
        btnBackToOutscan.setEnabled(true);
        if (uniqueItemScanInfo != null) {
            btnPutFlag.setEnabled(true);
        }
        if (uniqueItemScanInfo != null) {
            btnReprintLabel.setEnabled(true);
        }
        if (uniqueItemScanInfo != null) {
            boolean bIsAllowToRepair = false;
            try {
                if (uniqueItemScanInfo.getCustomerID() > 0) {
                    bIsAllowToRepair =
                            ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
                                    .isAllowedToRepair(uniqueItemScanInfo.getId(),
                                            uniqueItemScanInfo.getCustomerID());
                }

            } catch (Exception ex) {
                ExceptionHandler.handle(ex);
            }
            if (hasModuleBatchJob) {
                btnRepairPointer.setEnabled(isBnlRepairButtonEnabled && bIsAllowToRepair);
            } else {
                btnRepairPointer.setEnabled(uniqueItemScanInfo.isHasImage() && bIsAllowToRepair);
            }
        }
        if (uniqueItemScanInfo == null && prevuniqueItemScanInfo == null) {
            // Without any scan the delivery note is possible only for a selected garment batch.
            btnDeliveryNote.setEnabled(batchMode == BATCH_MODE_GARMENTSORT && currentGarmentBatch != null);
        } else {
            btnCompleteness.setEnabled(true);
            btnDeliveryNote.setEnabled(true);
        }
        // When the parent dialog reports opened form 54 the delivery note stays disabled.
        if (outscanDialog instanceof OutscanDialog && outscanDialog.getOpenedForm() == 54) {
            btnDeliveryNote.setEnabled(false);
        }
        if (!hasGuaranteedMinimumDelivery) {
            btnLatePieces.setEnabled(true);
        }
        btnNewBatch.setEnabled(
                usePrintCrSticker
                        || hasSortingSupport && currentSortBatchContents != null
                        || batchMode == BATCH_MODE_GARMENTSORT);
        btnPrintSticker.setEnabled(canPrintSticker);

        btnRewash.setEnabled(uniqueItemScanInfo != null && !usePrintCrSticker && !useASSISTEDSORTING);

        // Rejected scans are not kept, so the next scan compares with the last accepted one.
        if (uniqueItemScanInfo != null && !scanRejected) {
            prevuniqueItemScanInfo = uniqueItemScanInfo;
        }
        btnMultiReadScan.setEnabled(true);
        if (uniqueItemScanInfo != null) {
            btnNoDelivery.setEnabled(true);
        }
        if (batchMode == BATCH_MODE_CLEANROOMBATCHES) {
            enableScanPoolButton();
            btnPairScan.setEnabled(true);
            btnUndoOutscan.setEnabled(true);
            // In automatic mode pair scanning turns off after a completed pair, or after an
            // unmatched item while a pair is still pending.
            if (crbPairScanningActive == PAIR_SCANNING_ENABLED_AUTOMATICALLY
                    && (matchedPairScanning || existsPreviousPairScanning() && isPairUnmatched)) {
                setPairScanningOff();
            }
            if (matchedPairScanning) {
                resetPairScanningInfo();
            }
            btnNewCleanroomBatch.setEnabled(true);
            flexibleStorageHandler.refreshBtn(uniqueItemScanInfo != null);
        }

        // Shows the pending sterilization run dialog, or saves and closes it when it should not be
        // shown.
        setSterilizationRunDialogVisibleAndRequestFocus();
    }

    /**
     * Enables outscan pool only when the parent cleanroom dialog allows it; without a parent
     * cleanroom dialog the button is left as it is.
     */
    public void enableScanPoolButton() {
        if(this.outscanDialog.getParentCleanroomDialog() == null) {
            return;
        }
        btnOutscanPool.setEnabled(this.outscanDialog.getParentCleanroomDialog().enableOutscanPoolButton());
    }

    /**
     * Runs after each scan; a destroyed or missing dialog is left alone.
     */
    private void setSterilizationRunDialogVisibleAndRequestFocus() {
        if (sterilizationRunDialog != null && !sterilizationRunDialog.isDestroyed()) {
            sterilizationRunDialog.requestFocus();
            if (sterilizationRunDialog.isShouldBeVisible()) {
                sterilizationRunDialog.setShouldBeVisible(false);
                sterilizationRunDialog.setVisible(true);
            } else {
                sterilizationRunDialog.actionSaveAndExit();
            }
        }
    }

    /**
     * Disables item buttons while a scan runs, hides the reason code, resets all LED positions
     * (0x30, the same value as 48 in actionIDCodeScanned) and disables the info button.
     */
    @Override
    protected void scanStart() {
        btnMultiReadScan.setEnabled(false);
        btnPutFlag.setEnabled(false);
        btnNewBatch.setEnabled(false);
        btnPrintSticker.setEnabled(false);
        btnRewash.setEnabled(false);
        // Under guaranteed minimum delivery these three are left as they are.
        if (!hasGuaranteedMinimumDelivery) {
            btnLatePieces.setEnabled(false);
            btnDeliveryNote.setEnabled(false);
            btnCompleteness.setEnabled(false);
        }
        btnReprintLabel.setEnabled(false);
        btnRepairPointer.setEnabled(false);
        btnChargeInfo.setEnabled(false);
        btnNoDelivery.setEnabled(false);
        btnBackToOutscan.setEnabled(false);
        if (batchMode == BATCH_MODE_CLEANROOMBATCHES) {
            btnOutscanPool.setEnabled(false);
            btnPairScan.setEnabled(false);
            btnNewCleanroomBatch.setEnabled(false);
            btnUndoOutscan.setEnabled(false);
        }
        lblReasonCodeDescription.setVisible(false);
        try {
            if (positekLED != null) {
                positekLED.sendCommandToAllPositions((byte) 0x30);
            }
        } catch (final Exception ex) {
            ExceptionHandler.handle(ex);
        }
        addInfoBtn(false);
        // Pack per customer tells the server which cleanroom batch ID the coming scan belongs to,
        // since the current batch can change between scans.
        if (batchMode == BATCH_MODE_CLEANROOMBATCHES && fromPackPerCustomer) {
            try {
                ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).setScanMode(batchMode, getCurrentCleanroomBatchID());
            } catch (ServerArchipelException e) {
                ExceptionHandler.handle(e);
            }
        }
        flexibleStorageHandler.refreshBtn(false);
    }

    /**
     * Callback for a long process; the button changes run on the Swing event dispatch thread.
     */
    @Override
    public void processStarted() {
        ABSSystemUtils.executeOnEventDispatchThreadSilently(this::processStartedOnEDT);
    }

    /**
     * Blocks scanning and the item buttons while the process runs.
     */
    public void processStartedOnEDT() {
        idCodeField.setEditable(false);
        btnPutFlag.setEnabled(false);
        btnNewBatch.setEnabled(false);
        btnPrintSticker.setEnabled(false);
        btnRewash.setEnabled(false);
        if (!this.hasGuaranteedMinimumDelivery) {
            btnLatePieces.setEnabled(false);
            btnDeliveryNote.setEnabled(false);
        }
        btnReprintLabel.setEnabled(false);
        btnRepairPointer.setEnabled(false);
        btnNoDelivery.setEnabled(false);

    }

    @Override
    public void processFinished() {
        // Hands the re-enable work to the event dispatch thread.
        ABSSystemUtils.executeOnEventDispatchThreadSilently(this::processFinishedOnEDT);
    }

    /**
     * Re-enables scanning and buttons by current state, the same way scanEnd does.
     */
    public void processFinishedOnEDT() {
        idCodeField.setEditable(true);
        btnPutFlag.setEnabled(true);

        btnNewBatch.setEnabled(usePrintCrSticker
                || (hasSortingSupport && (currentSortBatchContents != null))
                || (batchMode == BATCH_MODE_GARMENTSORT));
        btnPrintSticker.setEnabled(canPrintSticker);

        btnRewash.setEnabled((uniqueItemScanInfo != null) && !usePrintCrSticker && !useASSISTEDSORTING);
        if (!hasGuaranteedMinimumDelivery) {
            btnLatePieces.setEnabled(true);
            btnDeliveryNote.setEnabled(
                    ((batchMode == BATCH_MODE_GARMENTSORT) && (currentGarmentBatch != null))
                            || (uniqueItemScanInfo != null));
        }
        if (uniqueItemScanInfo != null) {
            btnReprintLabel.setEnabled(true);
            btnRepairPointer.setEnabled(!hasModuleBatchJob || isBnlRepairButtonEnabled);
            btnNoDelivery.setEnabled(true);
        }

    }

    /**
     * Before the base handling, it resets the LED when the sort batch is now empty and restores
     * sorting or route data carried by hours-interval ScanExceptions. Pool item errors in
     * cleanroom mode are handled here and return true without the base handling. It shows the sort
     * position dialog when the exception asks for it.
     */
    @Override
    protected boolean processException(Throwable thr, ScanEvent se) {
        if ((positekLED != null)
                && (prevBatchPosition != -1)
                && (currentSortBatchContents != null)
                && (currentSortBatchContents.getSortBatch().getNumberOfGarmentsInscan() == 0)) {
            try {
                // send LED command 51 to the previous sort position
                positekLED.sendCommand(prevBatchPosition, (byte) 51);
            } catch (Exception ex) {
                ExceptionHandler.handle(ex);
            }
        }
        // Compares the exact class, so subclasses of ScanException skip this block, unlike the
        // instanceof checks below.
        if (thr.getClass() == ScanException.class) {
            if (((ScanException) thr).isHoursIntervalException()) {
                // init sorting system, if present
                final String sortingString = ((ScanException) thr).getSortingString();
                if ((sortingString != null) && !"".equals(sortingString) && (sortingSystemDevice != null)) {
                    sortingSystemDevice.init(sortingString);
                }
                // set outgoing route
                final UniqueItemScanInfo exceptionUISI = ((ScanException) thr).getUiScanInfo();
                if (exceptionUISI != null && exceptionUISI.getOutRouteID() > 0) {
                    outgoingRoute = new Route(exceptionUISI.getOutRouteID());
                }
            }
        }
        // A box number above zero from the exception is shown in the sorting box.
        if ((thr instanceof ScanException) && (((ScanException) thr).getBoxNumber() > 0) && (txtSortingSystem != null)) {
            txtSortingSystem.setText(String.valueOf(((ScanException) thr).getBoxNumber()));
        }
        if (thr instanceof UniquePoolItemException && batchMode == BATCH_MODE_CLEANROOMBATCHES) {
            uniquePoolItemException = true;
            messageUniquePoolItemException = thr.getMessage() != null ? thr.getMessage() : thr.toString();
            txtMessageArea.setText(messageUniquePoolItemException);
            return uniquePoolItemException;
        }
        if ((thr instanceof ScanException) && ((ScanException) thr).shouldShowSortPosition()) {
            // Takes the item from the exception as current, with a minimal customer, so the sort
            // position dialog can show it.
            uniqueItemScanInfo = ((ScanException) thr).getUiScanInfo();
            customer = new Customer(uniqueItemScanInfo.getCustomerID());
            customer.setNumber(uniqueItemScanInfo.getCustomerNumber());
            customer.setName(uniqueItemScanInfo.getCustomerName());
            showSortPositionDialog();
        }
        return super.processException(thr, se);

    }

    /**
     * Replaces the batch used by validations, container lookups and the sterilization dialog.
     */
    public void setCleanroomBatch(CleanroomBatch cb) {
        cleanroomBatch = cb;
    }

    /**
     * Refuses outscan of an item that has already been invoiced as a loss.
     */
    @Override
    public void checkAdditionalChecks() throws Exception {
        if (uniqueItemScanInfo.getLossChargeUniqueInvoicelineID() > 0) {
            throw new Exception(res.getString("msgChargedForLoss"));
        }
    }

    /**
     * The base class clears every field, so the day total and sticker batch number and counter are
     * saved and restored around it, and the cleanroom batch number is written again.
     */
    @Override
    @SuppressWarnings("squid:S3776")
    protected void clearAllFields(final JPanel panel) {
        final String dayTotal = txtDayTotal.getText();
        final String batch = txtCleanroomBatchNumber.getText();
        final String batchCnt = txtCleanroomBatchCounter.getText();
        super.clearAllFields(panel);
        if (batchMode == BATCH_MODE_CLEANROOMBATCHES) {
            txtBatchNo.setText("" + getBatchNumber());
        }
        txtDayTotal.setText(dayTotal);
        // keep batch and counter for cleanroom
        txtCleanroomBatchNumber.setText(batch);
        txtCleanroomBatchCounter.setText(batchCnt);
        txtSortingSystem.setText(null);
    }

    /*******************************************************************************************************************
     * INNER CLASSES
     ******************************************************************************************************************/
    private class MultiReadScanAction extends AbstractAction {

        /**
         * Stops normal reading and opens the multi-read dialog.
         */
        @Override
        public void actionPerformed(final ActionEvent e) {
            actionMultiReadScan();
        }

    }

    /**
     * Stops reading and opens the multi-read scan dialog.
     */
    public void actionMultiReadScan() {
        // Reading is stopped, any older dialog disposed and the field shut down before the dialog
        // opens on the event dispatch thread.
        idCodeField.stopReading();
        if (multiReadScanDialog != null) {
            multiReadScanDialog.dispose();
        }
        idCodeField.shutdown();
        ABSSystemUtils.executeOnEventDispatchThreadSilently(this::openMultiReadDlg);

    }

    /**
     * restartReading runs after showDialog returns.
     */
    private void openMultiReadDlg() {
        multiReadScanDialog = new MultiReadScanDialog(getDialogInfo(), parentFrame, 1);
        multiReadScanDialog.showDialog(parentFrame);
        restartReading();
    }

    /**
     * Puts the scan field back into reading state after the multi-read dialog.
     */
    public void restartReading() {
        idCodeField.initializeAndStartReading();
        idCodeField.startReading();
    }

    /**
     * Undoes the outscan of the current unique item, indicating that it has not been or will not be delivered. The
     * button is enabled after an outscan of the unique item.
     */
    public void actionNoDelivery() {
        // A unique constraint failure schedules one more undo after 1000 ms on a separate timer
        // thread, using the primary ID captured now, and still shows the first error. The button
        // is disabled afterwards in every case.
        try {
            ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).
                    undoOutscan(uniqueItemScanInfo.getPrimaryID(), 1);
        } catch (UniqueConstrainedException uce) {
            // retry once after a second
            final String primaryID = uniqueItemScanInfo.getPrimaryID();
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).
                                undoOutscan(primaryID, 1);
                    } catch (Exception ex) {
                        ExceptionHandler.handleWithDialog(ex, "Error");
                    }
                }
            }, 1000);
            ExceptionHandler.handleWithDialog(uce, "Error");
        } catch (Exception ex) {
            ExceptionHandler.handleWithDialog(ex, "Error");
        }
        btnNoDelivery.setEnabled(false);
    }

    /**
     * After an accepted scan: pair auto mode, the batch item count, BNL repair permission, the
     * sorting device, the cleanroom sticker counter and printing, the garment box number, the
     * cleanroom batch status and the delivery load sort position. A refused scan only gets the
     * cancelled message.
     */
    @Override
    public void actionsAfterProcess(final boolean accept) {
        if (accept) {
            // In automatic mode a pair product turns pairing on and, with none pending, becomes
            // the pending pair; other products turn it off.
            if (crbPairScanningActive == PAIR_SCANNING_ENABLED_AUTOMATICALLY) {
                if (isProductPair(uniqueItemScanInfo.getProductID())) {
                    setPairScanningOn();

                    if (!existsPreviousPairScanning()) {
                        setPairScanningInfo(uniqueItemScanInfo);
                    }
                } else {
                    setPairScanningOff();
                }
            }

            numberOfUniqueItemsScannedInBatch++;
            isBnlRepairButtonEnabled = isBnlRepairButtonEnabled();
            // activate sorting system, if present
            if ((uniqueItemScanInfo.getSortingSystemString() != null)
                    && !"".equals(uniqueItemScanInfo.getSortingSystemString())
                    && (sortingSystemDevice != null)) {
                // Characters 5 and 6 of the sorting string are shown (for "ABCDE12XYZ" that is
                // "12"), so the string needs at least 7 characters.
                txtSortingSystem.setAdditionalText("Sort: " + uniqueItemScanInfo.getSortingSystemString().substring(5, 7));
                sortingSystemDevice.init(uniqueItemScanInfo.getSortingSystemString());
            }
            if ((usePrintCrSticker) && (uniqueItemScanInfo != null)) {
                // Garment sort keeps its own counter display, so only other modes refresh the
                // sticker batch number and counter.
                cleanroomBatchCounter++;
                if (batchMode != BATCH_MODE_GARMENTSORT) {
                    updateBatchAndCounter();
                }
                // Stickers are printed on a background thread, and only for items with a non-zero
                // expiry days value.
                if (uniqueItemScanInfo.getExpirationDays() != 0) {
                    if (printCleanRoomSticker == null) {
                        printCleanRoomSticker = new PrintCleanRoomSticker();
                    }
                    final ArrayList<UniqueItemScanInfo> all = new ArrayList<>(1);
                    all.add(uniqueItemScanInfo);
                    repaint();
                    printCleanRoomSticker.printStickersWithinThread(all, txtCleanroomBatchNumber.getText());
                }
            }
            if ((batchMode == BATCH_MODE_GARMENTSORT) && !lateScreen) {
                try {
                    // The box number comes from the server for this item in the garment batch;
                    // display box 1 shows it in a big font.
                    final int srtNr = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getBoxNumberInBatchForId(currentGarmentBatch
                            .getID(), uniqueItemScanInfo.getId());
                    if (garmentBatchSortDisplayBox != 1) {
                        txtSortingSystem.setText(String.valueOf(srtNr));
                    } else {
                        txtSortingSystem.setTextBigFont(String.valueOf(srtNr));
                    }

                    txtCleanroomBatchCounter.setText(String.valueOf(countInfo.getBatchTotal()));
                } catch (final Exception ex) {
                    ExceptionHandler.handle(ex);
                }
            }
            if (batchMode == BATCH_MODE_CLEANROOMBATCHES) {
                // The parent dialog refreshes its cleanroom batch status after every accepted
                // scan.
                getParentDialog().refreshBatchStatus();
            }
            if (deliveryLoadInfo.getDeliveryLoadID() > 0) {
                showSortPositionDialog();
            }

        } else {
            txtMessageArea.setText(
                    res.getString("msgScanCancelled1") + " " + uniqueItemScanInfo.getPrimaryID() + " "
                            + res.getString("msgScanCancelled2"));
        }

    }

    /**
     * Opens the sort position confirmation when the server has a delivery load detail for this
     * item; a server error is reported and nothing opens.
     */
    private void showSortPositionDialog() {
        try {
            final DeliveryLoadDetail deliveryLoadDetail = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).
                    getDeliveryLoadDetailForConfirmSortPosition(deliveryLoadInfo.getDeliveryLoadID(),
                            uniqueItemScanInfo.getId());
            if (deliveryLoadDetail != null) {
                confirmSortPositionDialog = new ConfirmSortPositionDialog(getParentDialog(), customer,
                        deliveryLoadDetail);
            }
        } catch (ServerArchipelException e) {
            ExceptionHandler.handle(e);
        }
    }

    /**
     * <p>
     * This method verifies if we should authorize the use of the BNL Repair Button. If the item is customer owned, the
     * button is authorized only if the customer is found by CHARGEREPAIRCOG. Otherwise, the button is authorized only
     * if the customer is found by CHARGEREPAIRS.
     * </p>
     *
     * @return true if button is to be enabled, false otherwise.
     */
    private boolean isBnlRepairButtonEnabled() {
        // A helper lookup that returns an ID above 0 means the customer matched the repair charge
        // column; a failure counts as not allowed.
        final long custID = uniqueItemScanInfo.getCustomerID();
        boolean chargeRepair = false;
        try {
            if (uniqueItemScanInfo.isCustomerOwned()) {
                chargeRepair = ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).getIDByCode("CUSTOMER",
                        "CUSTOMER_ID", "CHARGEREPAIRCOG", Long.valueOf(custID)) > 0;
            } else {
                chargeRepair = ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).getIDByCode("CUSTOMER",
                        "CUSTOMER_ID", "CHARGEREPAIRS", Long.valueOf(custID)) > 0;
            }

        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
        return chargeRepair;
    }

    /**
     * <p>
     * Opens the repair selection pane for the current item.
     * </p>
     *
     */
    public class RepairActionBNL extends AbstractAction {

        /**
         * Repair pane texts come from the repair scan bundle.
         */
        private transient ABSResourceBundle res2 = ABSResourceBundle.getBundle("Repairscan_Res");

        @Override
        public void actionPerformed(final ActionEvent e) {
            // Loads the repair types for this item, customer-owned or not, falling back to every
            // repair type when none are returned, and shows the repair selection. The pane is
            // reset first so a failed load opens nothing.
            repairPane = null;
            try {
                List<RepairType> data = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).loadRepairTypes(
                        uniqueItemScanInfo.isCustomerOwned(), uniqueItemScanInfo.getCustomerID());

                if (data == null || data.isEmpty()) {
                    data = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericGetAll(null,
                            RepairType.class);
                }
                repairPane = new JRepairPane(getDialogInfo(), parentFrame, null, data);
                repairPane.setTitle(res2.getString(" repairPane_Title"));
                repairPane.setLocationRelativeTo(parentFrame);
                repairPane.setOutscanForm(OutScanForm.this);
            } catch (final Exception ex) {
                ExceptionHandler.handle(ex);
            }

            if (repairPane != null) {
                repairPane.setTitleLabel(res2.getString(" repairPane_TitleLabel1") + " " + res2.getString(
                        " repairPane_Title"));
                repairPane.setSelectedRepair(null);
                repairPane.showSelectRepairs(uniqueItemScanInfo);

            }
        }
    }

    /**
     * When the operator cancelled both items of a pair, the previous item's outscan is undone
     * before the base error handling, and automatic pairing turns off.
     */
    @Override
    protected void actionsScanError(final boolean display, ScanEvent se) {
        // cancel previous scan
        if (cancelPrevScan) {
            actionCancelPrevScan(prevuniqueItemScanInfo.getPrimaryID());
            if (crbPairScanningActive == PAIR_SCANNING_ENABLED_AUTOMATICALLY) {
                setPairScanningOff();
            }
        }
        super.actionsScanError(display, se);
    }

    /**
     * Switches the parent cleanroom dialog to the pool outscan view, if there is one.
     */
    private class OutscanPoolAction extends AbstractAction {

        @Override
        public void actionPerformed(final ActionEvent e) {
            if ((getParentDialog() != null)
                    && (getParentDialog().getParentCleanroomDialog() != null)) {
                getParentDialog().getParentCleanroomDialog().switchBetweenOutscanAndOutscanPoolDialog(true);
            }
        }
    }

    /**
     * After the base handling, a pending pool item error opens its dialog once and clears the
     * flag, except in pack per customer.
     */
    @Override
    public synchronized void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);
        if (fromPackPerCustomer) {
            return;
        }
        if (uniquePoolItemException) {
            CleanroomBatchUniquePoolItemScannedDialog dialog = new CleanroomBatchUniquePoolItemScannedDialog(
                    getDialogInfo(), getParentFrame(), this, messageUniquePoolItemException);
            uniquePoolItemException = false;
            dialog.setVisible(true);
        }
    }

    /**
     * Sets the selection used by getBatches and the undo outscan action.
     */
    public void setCurrentObj(IInfoCustomer currentSelection) {
        this.currentObj = currentSelection;
    }

    /**
     * Sets the batch list used by getCurrentCleanroomBatchID and the undo outscan action.
     */
    public void setCleanroomBatches(List<DTONumber> batches) {
        this.cleanroomBatches = batches;
    }
}
