package obvatia.forms.scan;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.WorkstationOutClBatch;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.delivery.Route;
import obvatia.bl.delivery.SortBatchContents;
import obvatia.bl.garment.GarmentBatch;
import obvatia.bl.ors.CleanroomBatch;
import obvatia.bl.scan.UniqueItem;
import obvatia.bl.scan.UniqueItemRoute;
import obvatia.dto.DTONumber;
import obvatia.dto.ors.IInfoCustomer;
import obvatia.forms.customer.JABSRedisplayCustomer;
import obvatia.newprintingengine.JReportPreviewFrameNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.JGenericScanPanel;
import obvatia.scan.JScanButton;
import obvatia.scan.JSortInfo;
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
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Outscan panel. Builds the labels, display fields and function-key buttons used when scanning
 * items out.
 */
public final class OutScanForm extends JGenericScanPanel implements ABSProcessListener {
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle ("OutscanForm_Res");
    
    private JABSFaddingLabel[] titleGroup;
    private JLabel lblCustomer;
    private JABSRedisplayCustomer txtCustomer;
    private JLabel lblDepartment;
    private JABSRedisplayField txtDepartment;
    private JLabel lblWearer;
    private JABSRedisplayField txtWearer;
    private JSortInfo txtSortingSystem;
    private JLabel lblBatchNo;
    private JLabel lblCleanroomBatchBufferScanProgress;
	private JProgressBar pbCleanroomBatchBufferScanProgress;
    private JABSRedisplayField txtBatchNo;
    private JLabel lblProcessingBU;
    private JABSRedisplayField txtProcessingBU;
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
    private JLabel lblCustomerContainer;
    private JLabel txtCustomerContainerCode;
    private JLabel lblDayTotal;
    private JABSRedisplayField txtDayTotal;
    protected JLabel lblContainerStickers;
    protected JABSSpinField spContainerStickers;
    protected JScanButton btnContainerSticker;
    private boolean isCustomerSMG;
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
    private JScanButton btnMultiReadScan;
    private JScanButton btnNoDelivery;
    private JScanButton btnPairScan;
    private JScanButton btnChargeInfo;
    private JScanButton btnUndoOutscan;
    private JScanButton btnNewCleanroomBatch;
    private JScanButton btnOutscanPool;
    private obvatia.bl.delivery.Route outgoingRoute;
    private int crbPairScanningActive;
    private JABSRedisplayField txtSecondaryID;
    private JLabel lblSecondaryID;

    private JLabel lblReasonCodeDescription;
    private JLabel lblCleanroomBatchNumber;
    private JABSRedisplayField txtCleanroomBatchNumber;
    private JLabel lblCleanroomBatchCounter;
    private JABSRedisplayField txtCleanroomBatchCounter;
    private boolean usePrintCrSticker;
    private JTextPane cleanRoomBatchRemark;
    private boolean hasCleanRoomBatches;
    private boolean hasModuleBatchJob;
    private obvatia.bl.ors.CleanroomBatch cleanroomBatch;
    private int pairScanningMode;
    private JScanButton btnVariableCharges;
    private boolean isDestroy;
    private boolean hasVariableServices;
    private boolean hasSortingSupport;
    private boolean hasGuaranteedMinimumDelivery;
    private SortBatchContents currentSortBatchContents;
    private JABSButton btnInfo;
    private Customer customer;
    private GarmentBatch currentGarmentBatch;
    private int batchMode;
    private boolean isCustomerPHS;
    private transient IInfoCustomer currentObj;
    private transient java.util.List<DTONumber> cleanroomBatches;
    
    private transient FlexibleStorageBtnHandler<FlexibleStorageAction, JScanButton> flexibleStorageHandler;
    
    private class PrintStickerAction extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            actionPrintSticker();
        }
    }
    
    private class RewashAction extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            if (usePrintCrSticker || useASSISTEDSORTING) {
                return;
            }
            undoOutScan(res.getString("Rewash"), 0);
        }
    }
  
    private class CompletenessAction extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            actionCompletenessCheck();
        }
    }
  
    
    /**
     * Builds every component of the form. The module and database-code flags are read first
     * because the title text, the optional fields and the initial enabled states depend on them.
     * The fields batchMode, usePrintCrSticker, currentSortBatchContents, currentGarmentBatch and
     * crbPairScanningActive must already hold their values before this runs.
     */
    private void initialize() {
        // A cleanroom batch forces batch mode 5 and turns pair scanning off. This decides whether
        // the buffer-progress widgets at the end of this method are created.
        if (hasCleanRoomBatches && cleanroomBatch != null) {
            batchMode = 5;
            pairScanningMode = 0;
        }
        isDestroy = false;
        hasModuleBatchJob = ProxyAppServer.getInstance().hasModule(ABSModules.BATCHJOB);
        hasSortingSupport = ProxyAppServer.getInstance().hasModule(
                ABSModules.SORTINGSUPPORT);
        isCustomerSMG = false;
        // If the database code lookup fails, the error is only logged and the form carries on as a
        // non-SMG site. It does not abort.
        try {
            isCustomerSMG = CustomerCode.SMG.getCode().equalsIgnoreCase(
                    ProxyAppServer.getInstance().getDatabaseCode());
        } catch (Exception e) {
            ExceptionHandler.handleWithLogOnly(e,"");
            isCustomerSMG = false;
        }
        
        isCustomerPHS = false;
        try {
            // Unlike the SMG check, this comparison is case-sensitive, so a code of "phs" does not
            // count.
            isCustomerPHS = "PHS".equals(ProxyAppServer.getInstance()
                    .getDatabaseCode());
        } catch (Exception e) {
            ExceptionHandler.handleWithLogOnly(e,"");
            isCustomerPHS = false;
        }
        hasGuaranteedMinimumDelivery = ProxyAppServer.getInstance().hasModule(ABSModules.GUARANTEEDMINIMUMDELIVERY);
        initializeSort();
        // The bundle is loaded again here even though the field initializer already set it.
        // Because the field is transient, it would otherwise be null on a deserialized instance.
        res = ABSResourceBundle.getBundle("OutscanForm_Res");
        // Four title sections. Index 1 is shared: it shows the sorting position when sorting
        // support is on, and the washing process otherwise.
        titleGroup = new JABSFaddingLabel[4];
        for (int i = 0; i < 4; i++) {
            titleGroup[i] = new JABSFaddingLabel();
        }
        titleGroup[0].setText(res.getString("lblPreviousScan"));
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
        // A null font name gives the default logical font, shown in bold at size 18 so the
        // container code stands out.
        lblCustomerContainer.setFont(new Font(null, Font.BOLD, 18));
        lblCustomerContainer.setText(res.getString("lblCustomerContainer"));
        txtCustomerContainerCode = new JLabel();
        txtCustomerContainerCode.setFont(new Font(null, Font.BOLD, 18));
        txtCustomerContainerCode.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        lblCustomerContainer.setLabelFor(txtCustomerContainerCode);
        // The container label and code start hidden.
        setVisibleCustomerContainer(false);

        lblCustomer = new JLabel();
        lblCustomer.setText(res.getString("lblCustomer_Text"));
        txtCustomer = new JABSRedisplayCustomer(getDialogInfo(), parentFrame, UniqueItem.getDialogCodeForScanType(dialogType));
        
        btnInfo = new JABSButton(true);
        btnInfo.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/info.gif"));
        btnInfo.setPreferredSize(ABSGridBagPanel.TOUCH_FIELD);
        btnInfo.setEnabled(false);
        // The info button starts disabled. When clicked, it shows whatever customer is current at
        // that moment, not the customer from the time the button was built.
        btnInfo.addActionListener(evt -> txtCustomer.showManualInfo(customer));
  
        lblDepartment = new JLabel();
        lblDepartment.setText(res.getString("lblDepartment"));
        txtDepartment = new JABSRedisplayField();

        lblWearer = new JLabel();
        lblWearer.setText(res.getString("lblWearer_Text"));
        txtWearer = new JABSRedisplayField();
        txtSortingSystem = new JSortInfo();

        cleanRoomBatchRemark = new JTextPane();
        cleanRoomBatchRemark.setEditable(false);
        SimpleAttributeSet attribs = new SimpleAttributeSet();
        StyleConstants.setAlignment(attribs, StyleConstants.ALIGN_CENTER);
        StyleConstants.setBold(attribs, true);
        StyleConstants.setFontSize(attribs, 30);
        StyleConstants.setForeground(attribs, Color.WHITE);
        // The remark pane is centred, bold, size 30 and white, on the panel's own background.
        cleanRoomBatchRemark.setParagraphAttributes(attribs, true);
        cleanRoomBatchRemark.setBackground(getBackground());

        // The processing-BU fields exist only when this check is true. Any code that uses
        // lblProcessingBU or txtProcessingBU must check for null.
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
        
        lblReasonCodeDescription = new JLabel();
        lblReasonCodeDescription.setBackground(ABSStyleProperties.NEW_RED_COLOR);
        lblReasonCodeDescription.setHorizontalAlignment(SwingConstants.CENTER);
        lblReasonCodeDescription.setVerticalAlignment(SwingConstants.CENTER);
        lblReasonCodeDescription.setOpaque(true);
        // The 40-pixel empty border leaves room around the text in the red banner. The banner
        // starts hidden.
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
        spContainerStickers.setNotNull(true);
        // The sticker count always stays between 1 and 99 and defaults to 1. Because setNotNull is
        // true, the spinner never returns an empty value to the print call.
        spContainerStickers.setMinMaxValues(1, 99);
        spContainerStickers.setSpinStep(1);
        spContainerStickers.setIntValue(1);
        spContainerStickers.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
        AbstractAction actionContainerSticker = new AbstractAction("containerSticker") {
            public void actionPerformed(ActionEvent e) {
                // The container sticker needs a scanned item. Without one, it shows an error and
                // prints nothing.
                if (uniqueItemScanInfo == null) {
                    JOptionPane.showMessageDialog(OutScanForm.this, res.getString("msgNoScanItem"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                } else {
                    DistributionPoint dp = new DistributionPoint(uniqueItemScanInfo.getWearerConsID());
                    UniqueItemRoute uir = new UniqueItemRoute(uniqueItemScanInfo.getId());
                    // A value of -1 means no route or delivery point has been resolved yet.
                    long routeID = -1;
                    long delPointID = -1L;
                    try {
                        // A positive employment delivery point is used directly. A value of zero
                        // or less means there is none, so the distribution point is loaded and its
                        // delivery point is used instead.
                        if (uniqueItemScanInfo.getWearerEmploymentDelPointID()<=0) {
                            dp = (DistributionPoint) ProxyAppServer.getInstance()
                                    .getScanMgr(getDialogInfo()).genericLoad(
                                            dp.getID(), DistributionPoint.class);
                            delPointID = dp.getDeliveryPoint().getID();
                        } else {
                            delPointID = uniqueItemScanInfo.getWearerEmploymentDelPointID();
                        }
                        uir = (UniqueItemRoute) ProxyAppServer.getInstance()
                                .getScanMgr(getDialogInfo()).genericLoad(uir.getID(), UniqueItemRoute.class);
                        
                    } catch (Exception ex) {
                        // If a load fails, the exception is handled and printing still goes ahead.
                        // It uses whatever dp and uir hold at that point: the unloaded objects
                        // built above, and a delivery point that may still be -1.
                        ExceptionHandler.handle(ex);
                    }
                    // The planned out-route on the item route wins. The form's outgoingRoute is
                    // only used when the planned route is missing. If both are missing, -1 is
                    // passed on.
                    routeID=(uir.getPlannedOutRoute()!=null)?uir.getPlannedOutRoute().getID():-1;
                    if (routeID == -1 && outgoingRoute!=null) {
                        routeID = outgoingRoute.getID();
                    }
                    boolean wasPreview = printContainerStickers(routeID,
                            dp.getID(), delPointID,
                            uniqueItemScanInfo.getCustomerID(),
                            (uir.getPlannedOutDate()==null)?uir.getLastOutDate():uir.getPlannedOutDate(),
                            spContainerStickers.getIntValue());
                    
                    // After a direct print, focus goes back to the scan field so the next item can
                    // be scanned straight away. A preview keeps focus on the preview frame
                    // instead.
                    if (!wasPreview) {
                        idCodeField.requestFocus();
                    } else { // Report Preview
                        JReportPreviewFrameNew.getInstance().requestFocus();
                    }
                }
            }
        };
        // Several buttons share function keys, such as F2, F4, F7, F9 and F10, across different
        // button sets. Which one responds depends on which buttons are placed in the panel.
        btnContainerSticker = new JScanButton(KeyEvent.VK_F12, res.getString("btnContainerSticker"), actionContainerSticker);
        btnContainerSticker.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/printgrid.gif"));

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
        
        // This returns null when no item has been scanned or no distribution point is available.
        // When it does return a point, the form's current department is written into it first.
        FlexibleStorageAction flexibleAction = new FlexibleStorageAction(getDialogInfo()) {

            public DistributionPoint getDistributionPoint() {
                DistributionPoint dip = OutScanForm.this.getDistribPoint();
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
        // Flexible storage uses a plain F9 button, plus a separate Shift+F9 keystroke created with
        // onKeyRelease set to true.
        flexibleStorageHandler = new FlexibleStorageBtnHandler<FlexibleStorageAction,
                JScanButton>(getDialogInfo(), flexibleAction, new JScanButton(KeyEvent.VK_F9, 16),
                        KeyStroke.getKeyStroke(KeyEvent.VK_F9, InputEvent.SHIFT_DOWN_MASK, true));

        btnPairScan = new JScanButton(KeyEvent.VK_F7, res.getString("btnPairScanOff"), new PairScanAction());
        btnPairScan.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/pairScan.png"));
        btnPairScan.setBackground(ABSStyleProperties.NEW_RED_COLOR);

        btnChargeInfo = new JScanButton(KeyEvent.VK_F8, res.getString("btnChargeInfo"), new ChargeInfoAction());
        btnChargeInfo.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/shield.png"));

        // The cleanroom batch number is captured once, at build time, or -1 when there is no
        // batch. The current object and the batch list are read through the overrides each time
        // they are asked for, so they reflect later changes.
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
        
        // Which repair action is used depends on the BATCHJOB module.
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
        hasVariableServices = false;
        // The variable-charges button exists only when the VARIABLESERVICES module is present.
        // Otherwise btnVariableCharges stays null.
        hasVariableServices = ProxyAppServer.getInstance().hasModule(obvatia.bl.ABSModules.VARIABLESERVICES);
        if (hasVariableServices) {
            btnVariableCharges = new JScanButton(KeyEvent.VK_F11, res.getString("btnVariableCharges"), new VariableChargesAction());
            btnVariableCharges.setEnabled(false);
        }
        btnOutscanPool = new JScanButton(KeyEvent.VK_F2, res.getString("btnOutscanPool"), new OutscanPoolAction());
        btnOutscanPool.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/OutscanPool.gif"));

        btnPutFlag.setEnabled(false);
        // New batch is enabled for cleanroom sticker printing, for sorting support with active
        // sort contents, or in batch mode 2.
        btnNewBatch.setEnabled(usePrintCrSticker || (hasSortingSupport 
                && currentSortBatchContents != null) || batchMode == 2);
        btnPrintSticker.setEnabled(false);
        btnRewash.setEnabled(false);
        // With guaranteed minimum delivery, the late-pieces and completeness buttons are disabled.
        // Delivery note is also disabled in that case.
        btnLatePieces.setEnabled(!hasGuaranteedMinimumDelivery);
        btnCompleteness.setEnabled(!hasGuaranteedMinimumDelivery);
        // Delivery note also needs batch mode 2 and a current garment batch.
        btnDeliveryNote.setEnabled(batchMode == 2
                && currentGarmentBatch != null && !hasGuaranteedMinimumDelivery);
        // btnNoDelivery is not assigned anywhere in this method, so it must already be set when
        // this line runs.
        btnNoDelivery.setEnabled(false);
        btnPairScan.setEnabled(true);
        
        // Cleanroom Batch Buffer Scan Progress
        if (batchMode == 5 && crbPairScanningActive > 0) {
            lblCleanroomBatchBufferScanProgress = new JLabel();
            lblCleanroomBatchBufferScanProgress.setFont(new Font("Arial", Font.BOLD, 21));
            WorkstationOutClBatch workstationOutClBatch = ABSSettings.getWorkstationSettings().getWorkstationOutClBatch();
            // The expected count is the workstation's number of items to process together. It
            // falls back to 1 when that setting is missing or zero or less. For example, a setting
            // of 12 shows "0 / 12", and a missing setting shows "0 / 1".
            lblCleanroomBatchBufferScanProgress.setText("0 / " + (workstationOutClBatch != null && workstationOutClBatch.getNoOfItemsToProcessTogether() > 0 
                ? workstationOutClBatch.getNoOfItemsToProcessTogether() : 1));
            lblCleanroomBatchBufferScanProgress.setHorizontalAlignment(SwingConstants.CENTER);
            lblCleanroomBatchBufferScanProgress.setVerticalAlignment(SwingConstants.CENTER);
            // The progress bar runs from 0 to 100 and starts empty. It and its label exist only in
            // batch mode 5 with cleanroom pair scanning active, and are null otherwise.
            pbCleanroomBatchBufferScanProgress = new JProgressBar(0, 100);
            pbCleanroomBatchBufferScanProgress.setValue(0);
            pbCleanroomBatchBufferScanProgress.setStringPainted(true);
        }
    }
}
