/*
 * Builds a Swing panel that creates unique residential items for one client and prints their
 * labels. There are two modes: one item per scanned ID code, or a typed quantity of items whose
 * codes come from the server. jbInit calls initialize (settings first, then components), lays
 * everything out, adds listeners, runs fillDefaults and then prepareConfiguration to start the
 * scanner. The customer and client search fields drive the default label layout, the charge-labels
 * checkbox and the patching choice, while the when group turns the product controls on or off.
 * Scans and the Generate button both run generateButtonPressed, which goes through validateData to
 * generateURI; a Swing timer clears the scan field after SCANMESSAGETIME milliseconds unless a
 * scan is still being processed.
 */
package obvatia.forms.pwb;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LabelPrinter;
import obvatia.bl.applicationaccess.PrintQueueResidentialItem;
import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.bl.customer.Customer;
import obvatia.bl.delivery.Status;
import obvatia.bl.garment.LabelLayout;
import obvatia.bl.garment.Stay;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.price.IPOPrice;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.product.WashingProcess;
import obvatia.bl.pwb.Client;
import obvatia.bl.pwb.CustomerResidentialSettings;
import obvatia.bl.pwb.UniqueResidentialItem;
import obvatia.bl.pwb.UniqueResidentialItemProduct;
import obvatia.exceptions.InvalidWorkstationException;
import obvatia.exceptions.InvalidWorkstationPrintLabelException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.forms.garment.LabelLayoutComboBox;
import obvatia.forms.product.ColorComboBox;
import obvatia.forms.product.FinishingMethodComboBox;
import obvatia.forms.product.ProductComboBox;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.forms.product.WashingProcessComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.ScanEvent;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRadioButton;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JABSTextField;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSoundsProvider;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;
import obvatia.util.SoundPlayer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class GenerateLabelsPresentation extends JABSPresentationObject {

    /**
     * Shared by every instance and by the inner radio group models; supplies all visible texts and
     * error messages.
     */
    private static ABSResourceBundle res = ABSResourceBundle.getBundle("GenerateLabels_Res");
    // presentation components
    protected JABSCustomerSearchField srfCustomer;
    /**
     * Search field for the client; actionSelectCustomer narrows it to the chosen customer and to
     * clients whose dateInactive lies after today.
     */
    protected JABSClientSearchField srfClient;
    private LabelLayoutComboBox cmbLabelLayout;
    private JLabel lblLabelLayout;
    /**
     * The code treats value 2 as "now": the product controls are enabled and the product data is
     * written into each item. Value 1 clears and disables them, and fillDefaults selects it as the
     * default.
     */
    protected ABSRBBtnGroup btnGroupWhen;
    /**
     * Value 1 charges patching and value 2 does not; enableDisablePatchingPrice enables the group
     * only when the customer has a patching price.
     */
    protected ABSRBBtnGroup rbGroupPatching;
    protected ProductComboBox cmbProduct;
    private SizeDefinitionComboBox cmbSizeDefinition;
    private FinishingMethodComboBox cmbFinishingMethod;
    private JABSCheckBox cbWashingProcess;
    private WashingProcessComboBox cmbWashingProcess;
    private JABSCheckBox cbColor;
    private ColorComboBox cmbColor;
    private JABSTextField txtRemark;
    private JABSCheckBox cbGenerateClientDeliveryNote;
    private JABSCheckBox cbChargeLabels;
    private JABSRadioButton rbScanID;
    /**
     * Scanner input whose scan consumer is actionIDCodeScanned; its connection is closed on
     * destroy and whenever rbGenerate gains focus.
     */
    protected JIDCodeFieldNew idCodeField;
    private JABSRadioButton rbGenerate;
    private JABSRealTextField spQty;
    /**
     * Its setEnabled override also requires generateActive, and it carries the invalidToGenerate
     * flag shared by the scan and generate paths.
     */
    private JABSButtonGenerate btnGenerate;
    private JPanel scanPanel;
    /**
     * Shows the last code that was accepted for generation, appended to the resource text.
     */
    private JABSFaddingLabel titlePreviousScan;
    // relations
    private Client client;
    /**
     * Optional grid that generateURI refreshes after each attempt when it is set.
     */
    private JABSTablePanel tablePanel;
    // values of system settings
    private int batchNrForLabels;
    /**
     * A value of 0 disables the label layout combo, and any other value enables it (see
     * enableDisableLabelLayoutCombo).
     */
    private int sysSetting_ClientLabelLayoutChoice;
    /**
     * Only values 3 and 5 show, enable and check cbChargeLabels and give it its own grid row.
     */
    private int sysSetting_ChargeResidentialLabels;
    // other private members for dialog handling
    private Status inCirculationStatus;
    private Status unassignedStatus;
    private Stay inScanStay;
    /**
     * Set to true at the start of every generateURI call and never reset, so it reports that
     * generation was attempted at least once.
     */
    private boolean wereLabelsGenerated;
    /**
     * Reentrancy guards between the two search-field listeners: each listener returns early while
     * the other one is changing the opposite field.
     */
    private boolean fromClient;
    private boolean fromCustomer;
    /**
     * Holds -1 when no customer is selected; it lets actionSelectCustomer keep the chosen client
     * when the same customer is selected again.
     */
    private long previousCustomerID;
    // Dimensions
    private static Dimension LONG_4_FIELD = new Dimension(505,
                    19);
    private JLabel lblCustomer;
    private JLabel lblClient;
    private JLabel lblAssignProduct;
    private JLabel lblProduct;
    private JLabel lblSize;
    private JLabel lblFinishingMethod;
    private JLabel lblRemark;
    private JLabel lblPatching;
    /**
     * The scan panel's original background, restored by clearIDCode after the OK or error colour
     * was shown.
     */
    private Color savColor;
    /**
     * Delay in milliseconds before the scan field is cleared, read from SCANMESSAGETIME.
     */
    private int scanMessageTime;
    private Timer timer;
    /**
     * True while actionIDCodeScanned runs, so that a timer firing during that time does not wipe
     * the field.
     */
    private boolean processing;

    /**
     * The code last taken for generation, kept for the previous-scan caption.
     */
    private String prevIDCode;
    
   
    /**
     * When the INTERNALCALC module is present, the customer search is limited by the current
     * business unit's internal process.
     */
    boolean hasINTERNALCALC;
    /**
     * Computed in fillDefaults from whether matching ID configurations exist. The setEnabled
     * overrides AND their argument with these flags, so no caller can enable the scan or generate
     * controls while the matching flag is false.
     */
    private boolean scanIDActive;
    private boolean generateActive;

    /**
     * Only stores the dialog info; the components are built later in jbInit.
     */
    public GenerateLabelsPresentation(DTODialogInfo dialogInfo) {
        super(dialogInfo);
    }

    /**
     * the when button group radio buttons.
     */
    private class WhenRBBtnGroup extends ABSRBBtnGroupModel {
        /**
         * Options in this order: later, then now; the rest of the code reads value 1 and value 2
         * of this group.
         */
        WhenRBBtnGroup() {
            configureABSRBBtnGroup(new String[]
                            {
                                res.getString("rbLater_Text"),
                                res.getString("rbNow_Text")
                            });
        }
    }

    /**
     * patching settings radio buttons.
     */
    private class PatchingRBBtnGroup extends ABSRBBtnGroupModel {
        /**
         * Options in this order: charge patching, then no charge; elsewhere the code reads value 1
         * as charging.
         */
        PatchingRBBtnGroup() {
            configureABSRBBtnGroup(new String[]
                            {
                                res.getString("rbChargePatching_Text"),
                                res.getString("rbNoChargePatching_Text")
                            });
        }
    }

    /**
     * Returns the client given to setClient, or null when none was set.
     */
    public Client getClient() {
        return client;
    }

    public void setTablePanel(JABSTablePanel tablePanel) {
        this.tablePanel = tablePanel;
    }
    
    /**
     * Releases the scanner connection; actionDestroy calls it when the panel closes.
     */
    void closeComPorts() {
        closeConnectionToIDCodeField(idCodeField);
    }

    /**
     * Expects a non-null client and components that are already built. Both search fields are
     * filled and locked, then the layout, charge and patching controls are recomputed for this
     * client's customer.
     */
    public void setClient(Client client) {
        this.client = client;
        srfCustomer.setPersistentObject(client.getCustomer());
        srfCustomer.setEnabled(false);
        srfClient.setPersistentObject(client);
        srfClient.setEnabled(false);
        this.enableDisableLabelLayoutCombo();
        this.disableChargelabelsCheckbox();
        enableDisablePatchingPrice();
    }
    
    /**
     * Loads the PWB configurations of the current business unit that use a primary ID and do not
     * generate codes, hands them to the scan field, and starts reading input; jbInit runs it last.
     */
    void prepareConfiguration() {
         List<UniqueIdConfiguration> configurations = GenerateLabelsPresentation.getUniqueIdConfigurations(getDialogInfo());
         idCodeField.setUniqueIdConfigurations(configurations);
         idCodeField.startReading();
         idCodeField.setEditable(true);
        
    }

    /**
     * Only ever clears and disables the charge checkbox, for a client that has free-of-charge
     * labels; it never enables it again. A server error counts as "no free labels" and leaves the
     * checkbox as it was.
     */
    private void disableChargelabelsCheckbox() {

        if (srfClient.getPersistentObject() == null) {
            return;
        }
        Client clientPO = (Client) srfClient.getPersistentObject();
        boolean existsFreeOfCharge = false;
        try {
            existsFreeOfCharge = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).existsFreeChargeLabels(clientPO.getID());
        } catch (ServerArchipelException e) {
            ExceptionHandler.handleWithLogOnly(e, "Error");
            existsFreeOfCharge = false;
        }
        if (existsFreeOfCharge && cbChargeLabels.isEnabled()) {
            cbChargeLabels.setEnabled(false);
            cbChargeLabels.setSelected(false);
        }
    }
    
  
    private void enableDisableLabelLayoutCombo() {
        CustomerResidentialSettings crs = null;
        LabelLayout defaultLabelLayout = null;
        // -1 stands for "no customer"; the server lookup is then skipped and the layout stays
        // null.
        long customerID = (srfCustomer.getSelectedCustomer() != null) ? srfCustomer.getSelectedCustomer().getID() : -1;
        try {       
            if (customerID > 0) {
                crs = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getCustomerResidentialSettings(customerID);
            }
            if (crs != null) {
                defaultLabelLayout = crs.getLabelLayout();
            }
        } catch (ServerArchipelException ex) {
                ExceptionHandler.handleWithLogOnly(ex, res.getString("Error_NotCustomerResidentialSettings"));
        }
        // The selection is set even when it is null, so a previous customer's layout does not stay
        // selected when there is no settings record or the lookup failed.
        cmbLabelLayout.setSelectedItem(defaultLabelLayout);
        // Example: with the setting 0 the combo shows the customer's default but cannot be
        // changed; with 1 or any other value the user can pick another layout.
        switch (sysSetting_ClientLabelLayoutChoice) {
                case 0:
                    if (cmbLabelLayout.isEnabled()) {
                        cmbLabelLayout.setEnabled(false);
                    }
                    break;
                case 1:
                default:
                    if (!cmbLabelLayout.isEnabled()) {
                        cmbLabelLayout.setEnabled(true);	 
                    }
                    break;  
            }
    }

    // Methods for initializing the GUI
    protected void initialize() {
        // Must run first: batchNrForLabels, the charge setting, hasINTERNALCALC and
        // scanMessageTime are all read further down in this method.
        this.getModulesAndSystemSettings();
        srfCustomer = new JABSCustomerSearchField(getDialogInfo());
        srfCustomer.setPreferredSize(LONG_4_FIELD);
        srfCustomer.setFilterForPWB(true);
        srfCustomer.setFilterForDefaultBU(false);
        srfCustomer.setFilterForBusinessUnit(true);
        if (hasINTERNALCALC){
            srfCustomer.setFilterCustActivitiesInternalProcessBU(ABSSettings.getCurrentBusinessUnit().getID());
        }
        
        // The client search shows only active clients and leaves out residents that have stops.
        srfClient = new JABSClientSearchField(getDialogInfo());
        srfClient.setPreferredSize(LONG_4_FIELD);
        srfClient.setFilterForActive(true);
        srfClient.setNoResidentsWithStopsFilter(true);
        lblLabelLayout = new JLabel();
        lblLabelLayout.setText(res.getString("lblLabelLayout_txt"));
        cmbLabelLayout = LabelLayoutComboBox.createComboBox(getDialogInfo(), 3);
        cmbLabelLayout.setPreferredSize(LONG_4_FIELD);
        btnGroupWhen = new WhenRBBtnGroup().createABSRBBtnGroup();
        // fill dropdowns for assign products
        cmbProduct = ProductComboBox.createComboBox(getDialogInfo());
        cmbProduct.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
        cmbSizeDefinition = SizeDefinitionComboBox.createComboBox(getDialogInfo());
        cmbSizeDefinition.setOptimiseCombo(false);
        cmbSizeDefinition.setNotNull(true);
        cmbSizeDefinition.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
        cmbFinishingMethod = FinishingMethodComboBox.createComboBox(getDialogInfo());
        cmbFinishingMethod.setOptimiseCombo(false);
        cmbFinishingMethod.setNotNull(true);
        cmbFinishingMethod.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
        cbWashingProcess = new JABSCheckBox();
        cbWashingProcess.setText(res.getString("cbWashingProcess_txt"));
        cmbWashingProcess = WashingProcessComboBox.createComboBox(getDialogInfo());
        cmbWashingProcess.setNotNull(true);
        cmbWashingProcess.setPreferredSize(new Dimension(390,19));
        cbColor = new JABSCheckBox();
        cbColor.setText(res.getString("cbColor_txt"));
        cmbColor = ColorComboBox.createComboBox(getDialogInfo());
        cmbColor.setNotNull(true);
        cmbColor.setPreferredSize(new Dimension(390,19));
        txtRemark = new JABSTextField();
        txtRemark.setPreferredSize(LONG_4_FIELD);
        // The 80-character limit matches the length check in validateData.
        txtRemark.setNoOfChars(80);
        cbGenerateClientDeliveryNote = new JABSCheckBox();
        cbGenerateClientDeliveryNote.setText(res.getString("cbGenerateClientDeliveryNote_txt"));
        // The delivery-note checkbox depends only on the BATCHNRFORLABELS setting read just above.
        if (batchNrForLabels == 0) {
            cbGenerateClientDeliveryNote.setSelected(false);
            cbGenerateClientDeliveryNote.setEnabled(false);
        } else {
            cbGenerateClientDeliveryNote.setSelected(true);
            cbGenerateClientDeliveryNote.setEnabled(true);
        }
        cbChargeLabels = new JABSCheckBox();
        cbChargeLabels.setText(res.getString("chargeLabels"));
        rbGroupPatching = new PatchingRBBtnGroup().createABSRBBtnGroup();
        rbGroupPatching.setVisible(true);
        // True only for setting values 3 and 5, the same condition that decides in jbInit whether
        // the checkbox gets a grid row.
        this.cbChargeLabelsSelection(sysSetting_ChargeResidentialLabels == 3
                || sysSetting_ChargeResidentialLabels == 5);
        // The override ANDs every enable request with scanIDActive, because fillDefaults and the
        // rbGenerate item path call setEnabled without checking the configuration.
        rbScanID = new JABSRadioButton() {
            
            @Override
            public void setEnabled(boolean aFlag) {
                super.setEnabled(aFlag && scanIDActive);
            }
        };
        rbScanID.setText(res.getString("rbScanID_txt"));
        rbScanID.setFont(ABSScanSettings.IDCODE_FONT);
        rbGenerate = new JABSRadioButton() {

            @Override
            public void setEnabled(boolean aFlag) {
                super.setEnabled(aFlag && generateActive);
            }

        };
        rbGenerate.setPreferredSize(new Dimension(290,19));
        rbGenerate.setText(res.getString("rbGenerate_txt"));
        rbGenerate.setFont(ABSScanSettings.IDCODE_FONT);
        // The ButtonGroup makes scan and generate mutually exclusive, so the rbScanID item
        // listener fires for both switches.
        ButtonGroup bgScan = new ButtonGroup();
        bgScan.add(rbScanID);
        bgScan.add(rbGenerate);
        idCodeField = new JIDCodeFieldNew(getDialogInfo());
        idCodeField.setPreferredSize(new Dimension(410,28));
        // Quantity field: a whole, positive number of at most four digits, enabled only when
        // generateActive is true; generateURI casts its value to an int item count.
        spQty = new JABSRealTextField() {

            @Override
            public void setEnabled(boolean enabled) {
                super.setEnabled(enabled && generateActive);
            }

        };
        spQty.setNotNull(true);
        spQty.setNoOfChars(4);
        spQty.setFractionDigits(0);
        spQty.setPositive(true);
        spQty.setSize(ABSGridBagPanel.TINY_FIELD);
        spQty.setFont(ABSScanSettings.IDCODE_FONT);
        // Same gating as rbGenerate: the button can only be enabled when generating configurations
        // exist.
        btnGenerate = new JABSButtonGenerate() {

            @Override
            public void setEnabled(boolean aFlag) {
                super.setEnabled(aFlag && generateActive);
            }

        };
        btnGenerate.setText(res.getString("btnGenerate_txt"));
        btnGenerate.setFont(ABSScanSettings.IDCODE_FONT);
        btnGenerate.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Ok.gif"));
        btnGenerate.setMargin(new Insets(3, 0, 3, 0));
        // add labels
        lblCustomer = new JLabel(res.getString("lblCustomer_txt"));
        lblClient = new JLabel(res.getString("lblClient_txt"));
        lblAssignProduct = new JLabel(res.getString("lblAssignProduct_txt"));
        lblProduct = new JLabel(res.getString("lblProduct_txt"));
        lblSize = new JLabel(res.getString("lblSize_txt"));
        lblFinishingMethod = new JLabel(res.getString("lblFinishingMethod_txt"));
        lblRemark = new JLabel(res.getString("lblRemark_txt"));
        lblPatching = new JLabel(res.getString("lblPatching_txt"));
        scanPanel = new JPanel();
        savColor = scanPanel.getBackground();
        // The listener stops the timer on its first tick, so each start gives one delayed clear.
        // The clear is skipped while processing is true, and actionIDCodeScanned then clears the
        // field in its finally block.
        timer = new Timer(scanMessageTime, new ActionListener() {
            public synchronized void actionPerformed(ActionEvent e) {
                if (e.getSource() == timer) {
                    if (timer.isRunning()) {
                        timer.stop();
                    }
                    if (!processing) {
                        clearIDCode();
                    }
                }
            }
        });
    }

    /**
     * Drives visibility, enabled state and selection together from one flag.
     */
    private void cbChargeLabelsSelection(boolean enable) {
        cbChargeLabels.setVisible(enable);
        cbChargeLabels.setEnabled(enable);
        cbChargeLabels.setSelected(enable);
    }

    /**
     * Reads the system settings and the module flag once per panel, from initialize.
     */
    protected void getModulesAndSystemSettings() {
        batchNrForLabels = ProxyAppServer.getInstance().getIntegerSettingValue("BATCHNRFORLABELS");
        sysSetting_ClientLabelLayoutChoice = ProxyAppServer.getInstance().getIntegerSettingValue("CLIENTLABELLAYOUTCHOICE");
        sysSetting_ChargeResidentialLabels = ProxyAppServer.getInstance().getIntegerSettingValue("CHARGERESIDENTIALLABELS");
        hasINTERNALCALC = ProxyAppServer.getInstance().hasModule(ABSModules.INTERNALCALC);
        scanMessageTime = ProxyAppServer.getInstance().getIntegerSettingValue("SCANMESSAGETIME");
    }
    
    /**
     * The flag marks a failed validation or print attempt. While it is set, generateButtonPressed
     * refuses a scanned code, and actionIDCodeScanned takes the next good scan only to clear the
     * flag without generating anything.
     */
    private class JABSButtonGenerate extends JABSButton {
        private boolean invalidToGenerate;
        public void setInvalidToGenerate(boolean invalidToGenerate) {
            this.invalidToGenerate = invalidToGenerate;
        }
        public boolean isInvalidToGenerate() {
            return invalidToGenerate;
        }
    }
  
    /**
     * Empties the field and makes it editable again, restores the panel colour and turns the scan
     * signal lights off; focus ends in the ID code field.
     */
    private void clearIDCode() {
        idCodeField.setText("");
        idCodeField.setEditable(true);
        scanPanel.setBackground(savColor);
        ABSSettings.sendEventSignalLightScanALLOff();
        scanPanel.requestFocus();
        idCodeField.requestFocus();
    }

    /**
     * The order matters: the components must exist before the layout uses them. The listeners are
     * added before fillDefaults, so its default selections already run through the listeners.
     * prepareConfiguration starts the scanner only once everything is in place.
     */
    protected void jbInit() {
        initialize();
        ABSGridBagPanel mainPanel = new ABSGridBagPanel(getDialogInfo());
        // add labels
        mainPanel.addComponent(lblCustomer, 2, 1);
        mainPanel.addComponent(lblClient, 3, 1);
        mainPanel.addComponent(lblLabelLayout, 4, 1);
        mainPanel.addComponent(lblAssignProduct, 5, 1);
        mainPanel.addComponent(lblRemark, 14, 1);
        mainPanel.addComponent(lblPatching, 17, 1);
        // add srfs, text fields and combos
        mainPanel.addFilledComponent(srfCustomer, 2, 2, 5, 1, GridBagConstraints.HORIZONTAL);
        mainPanel.addFilledComponent(srfClient, 3, 2, 5, 1, GridBagConstraints.HORIZONTAL);
        mainPanel.addFilledComponent(cmbLabelLayout, 4, 2, 5, 1, GridBagConstraints.HORIZONTAL);
        // The when buttons sit in rows 5 and 6; the product sub-form fills rows 7 to 13 in column
        // 3.
        mainPanel.addComponent(btnGroupWhen.getRBButton(1), 5, 2);
        mainPanel.addComponent(btnGroupWhen.getRBButton(2), 6, 2);
        mainPanel.addComponent(lblProduct, 7, 2);
        mainPanel.addComponent(lblSize, 8, 2);
        mainPanel.addComponent(lblFinishingMethod, 9, 2);
        mainPanel.addFilledComponent(cmbProduct, 7, 3, 4, 1, GridBagConstraints.HORIZONTAL);
        mainPanel.addFilledComponent(cmbSizeDefinition, 8, 3, 4, 1, GridBagConstraints.HORIZONTAL);
        mainPanel.addFilledComponent(cmbFinishingMethod, 9, 3, 4, 1, GridBagConstraints.HORIZONTAL);
        mainPanel.addFilledComponent(cbWashingProcess, 10, 3, 4, 1, GridBagConstraints.HORIZONTAL);
        // An empty label of fixed width indents the washing-process combo under its checkbox; the
        // colour combo below uses the same trick.
        JLabel l1 = new JLabel();
        l1.setPreferredSize(ABSGridBagPanel.TINY_3_FIELD);
        JPanel panel_1 = new JPanel();
        panel_1.add(l1);
        panel_1.add(cmbWashingProcess);
        mainPanel.addComponent(panel_1, 11, 3, 3, 1);
        JLabel l2 = new JLabel();
        l2.setPreferredSize(ABSGridBagPanel.TINY_3_FIELD);
        JPanel panel_2 = new JPanel();
        panel_2.add(l2);
        panel_2.add(cmbColor);
        mainPanel.addFilledComponent(cbColor, 12, 3, 4, 1, GridBagConstraints.HORIZONTAL);
        mainPanel.addComponent(panel_2, 13, 3, 3, 1);
        mainPanel.addComponent(txtRemark, 14, 2, 5, 1);
        mainPanel.addComponent(cbGenerateClientDeliveryNote, 15, 2, 2, 1);
        // Row 16 is used by the charge checkbox, or stays empty when it is hidden, so the later
        // rows do not move. Trace: the patching buttons go to rows 17 and 18, the scan row to 19,
        // the previous-scan caption to 20 and the generate row to 21; lblPatching at row 17 lines
        // up with them.
        int row = 16;
        if (sysSetting_ChargeResidentialLabels == 3 || sysSetting_ChargeResidentialLabels == 5) {
            mainPanel.addComponent(cbChargeLabels, row++, 2, 2, 1);
        } else {
            row++;
        }
        mainPanel.addFilledComponent(rbGroupPatching.getRBButton(1), row++, 2, 1, 1, GridBagConstraints.HORIZONTAL);
        mainPanel.addFilledComponent(rbGroupPatching.getRBButton(2), row++, 2, 1, 1, GridBagConstraints.HORIZONTAL);
        mainPanel.addComponent(rbScanID, row, 1, 3, 1);
        scanPanel.add(idCodeField);
        mainPanel.addFilledComponent(scanPanel, row++, 3, 4, 1, GridBagConstraints.HORIZONTAL);
        titlePreviousScan = new JABSFaddingLabel();
        titlePreviousScan.setText(res.getString("titlePreviousScan_Text"));
        mainPanel.addFilledComponent(titlePreviousScan, row++, 4, 4, 1, GridBagConstraints.HORIZONTAL);
        mainPanel.addComponent(rbGenerate, row, 1, 3, 1);
        mainPanel.addComponent(spQty, row, 4);
        mainPanel.addFilledComponent(btnGenerate, row, 5, 1, 1, GridBagConstraints.HORIZONTAL);
        // Putting the grid WEST inside a NORTH panel keeps it at its preferred size in the
        // top-left corner.
        setLayout(new BorderLayout());
        JPanel pn = new JPanel(new BorderLayout());
        pn.add(mainPanel, BorderLayout.WEST);
        add(pn,BorderLayout.NORTH);
        // add listeners
        addListeners();
        fillDefaults();
        prepareConfiguration();
    }

    
    /**
     * Initializes the PO
     */
    protected void initPO() {
        // The defaults are reset first; disabling the product controls is queued with invokeLater,
        // so it runs after the events already waiting on the Swing event thread.
        fillDefaults();
        SwingUtilities.invokeLater( () -> setProductsRelatedControlsEnabled(false));
    }

    /*
     * call this method when new data has been put into data source or when
     * updating of data has been done on-the-fly to refresh the GUI
     */
    public void fillDefaults() {
        // First query: PWB configurations of the current business unit with a primary ID that do
        // not generate codes; at least one enables the scan mode.
        SelectionCriteria sc = new SelectionCriteria();
        sc.addCondition("packageType", SelectionCriteria.EQUAL, Integer.valueOf(UniqueIdConfiguration.PACK_PWB), SelectionCriteria.AND);
        sc.addCondition("primaryID", SelectionCriteria.EQUAL, Boolean.TRUE, SelectionCriteria.AND);
        sc.addCondition("generateIDCodes", SelectionCriteria.NOEQUAL, Boolean.TRUE, SelectionCriteria.AND);
        sc.addCondition("businessUnit", SelectionCriteria.EQUAL, Long.valueOf(ABSSettings.getCurrentBusinessUnit().getID()), SelectionCriteria.AND);
        try {
            List<UniqueIdConfiguration> data = ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).getAllUniqueIdConfigurations(sc);
            // On a server error the flag keeps its previous value, which is false on the first
            // call.
            scanIDActive = !data.isEmpty() ? true : false;
        } catch (ServerArchipelException e) {
            ExceptionHandler.handle(e);
        }

        // Second query: PWB configurations of the current business unit that generate codes; at
        // least one enables the generate mode.
        sc = new SelectionCriteria();
        sc.addCondition("packageType", SelectionCriteria.EQUAL, Integer.valueOf(UniqueIdConfiguration.PACK_PWB), SelectionCriteria.AND);
        sc.addCondition("generateIDCodes", SelectionCriteria.EQUAL, Boolean.TRUE, SelectionCriteria.AND);
        sc.addCondition("businessUnit", SelectionCriteria.EQUAL, Long.valueOf(ABSSettings.getCurrentBusinessUnit().getID()), SelectionCriteria.AND);
        try {
            List<UniqueIdConfiguration> data = ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).getAllUniqueIdConfigurations(sc);
            generateActive = !data.isEmpty() ? true : false;
        } catch (ServerArchipelException e) {
            ExceptionHandler.handle(e);
        }

        srfCustomer.setNotNull(true);
        srfClient.setNotNull(true);
        // With a preset client, the customer field is filled and locked; otherwise the customer
        // search is limited to the business unit filter.
        if (null != client) {
            srfCustomer.setPersistentObject(client.getCustomer());
            srfCustomer.setEnabled(false);
            srfClient.setPersistentObject(client);
        } else {
            srfCustomer.setFilterForDefaultBU(false);
            srfCustomer.setFilterForBusinessUnit(true);
        }
        // the others
        sc = new SelectionCriteria();
        sc.addCondition("useForResidentialServices", SelectionCriteria.EQUAL, Byte.valueOf((byte) 1), SelectionCriteria.AND);
        cmbColor.refresh(sc);
        // defaults when/patching
        btnGroupWhen.setSelectedValue(1);
        rbScanID.setEnabled(scanIDActive);
        idCodeField.setEnabled(scanIDActive);
        // When both modes are active, rbGenerate is selected second, so through the ButtonGroup it
        // ends up as the selected mode.
        if (scanIDActive) {
            rbScanID.setSelected(true);
        }
        rbGenerate.setEnabled(generateActive);
        spQty.setEnabled(generateActive);
        if (generateActive) {
            // The generate mode starts with a quantity of 1.
            spQty.setValue(1.0);
            rbGenerate.setSelected(true);
        }
        
        // Runs last because these checks read the customer and client that were just set above.
        this.enableDisableLabelLayoutCombo();
        this.disableChargelabelsCheckbox();
        enableDisablePatchingPrice();
    }

    /**
     * Adds listeners to all necessary components.
     */
    private void addListeners() {
        // the customer
        srfCustomer.addActionListener((ActionEvent ev) -> {
            actionSelectCustomer();
        });
        // clients
        srfClient.addActionListener((ActionEvent ev) -> {
            actionSelectClient();
        });
        // product
        cmbProduct.addActionListener((ActionEvent event) -> {
            // Product controls are enabled only in "now" mode (value 2). For a chosen product, the
            // sizes are reloaded from the customer's contract for that product and the washing
            // processes for that product. The product list is filled only for a selected customer,
            // so a customer is expected here.
            Product product = (Product) cmbProduct.getSelectedItem();
            setProductsRelatedControlsEnabled(2 == btnGroupWhen.getSelectedValue());
            if (null != product) {
                Customer customer = srfCustomer.getSelectedCustomer();
                cmbSizeDefinition.refreshContractSizesForUniqueResidentialItem(customer.getID(), product.getID());
                // Size selection stays disabled in "later" mode (value 1).
                cmbSizeDefinition.setEnabled(1 != btnGroupWhen.getSelectedValue());
                cmbWashingProcess.refreshForProduct(product.getID());
            }
        });
        // size
        cmbSizeDefinition.addActionListener((ActionEvent ev) -> {
            // A size change reloads the finishing methods, which depend on the size.
            actionRefreshFinishingMethods();
        });
        // when
        btnGroupWhen.addPropertyChangeListener((PropertyChangeEvent event) -> {
            String propertyName = event.getPropertyName();
            Object newValue = event.getNewValue();
            // Only changes of selectedValue matter; other property changes of the group are
            // ignored.
            if ("selectedValue".equals(propertyName)) {
                int nv = ((Integer) newValue).intValue();
                // "Now": the product controls open, patching defaults to charged when that is
                // allowed, and the products are loaded for the selected customer, if there is one.
                if (2 == nv) { // enable product related data
                    setProductsRelatedControlsEnabled(true);
                    if (rbGroupPatching.isEnabled()) {
                        rbGroupPatching.setSelectedValue(1); // charge patching
                    }
                    Customer customer = srfCustomer.getSelectedCustomer();
                    if (null == customer) {
                        return;
                    }
                    cmbProduct.refreshForUniqueResidentialItem(customer.getID());
                } else { // clear product related data
                    cmbProduct.setSelectedItem(null);
                    cmbSizeDefinition.removeAllItems();
                    cmbFinishingMethod.removeAllItems();
                    cmbWashingProcess.setSelectedItem(null);
                    cmbColor.setSelectedItem(null);
                    setProductsRelatedControlsEnabled(false);
                    if (rbGroupPatching.isEnabled()) {
                        rbGroupPatching.setSelectedValue(2); // no charge
                                                          // patching
                    }
                }
            }
        });
        // washing process check box
        cbWashingProcess.addActionListener((ActionEvent event) -> {
            // Unchecking clears the washing process, so validateData and generateURI see no value
            // for it.
            if (!cbWashingProcess.isSelected()) {
                cmbWashingProcess.setSelectedItem(null);
                cmbWashingProcess.setEnabled(false);
            } else {
                cmbWashingProcess.setEnabled(true);
            }
        });
        // color check box
        cbColor.addActionListener((ActionEvent event) -> {
            // Colour works the same way: unchecking clears the colour and disables its combo.
            if (!cbColor.isSelected()) {
                cmbColor.setSelectedItem(null);
                cmbColor.setEnabled(false);
            } else {
                cmbColor.setEnabled(true);
            }
        });
        // select scanID
        rbScanID.addItemListener((ItemEvent event) -> {
            // The listener fires on both selection and deselection. Scan mode enables the ID field
            // and restarts reading; generate mode enables the quantity and the button and resets
            // the quantity to 1. In both cases the field, the lights and the colour are reset.
            idCodeField.setEnabled(rbScanID.isSelected());
            if (idCodeField.isEnabled()) {
                 idCodeField.startReading();
            }
            spQty.setEnabled(!rbScanID.isSelected());
            btnGenerate.setEnabled(!rbScanID.isSelected());
            idCodeField.setText("");
            spQty.clearField();
            if (!rbScanID.isSelected()) {
                spQty.setValue(1.0);
            }
            ABSSettings.sendEventSignalLightScanALLOff(false);
            scanPanel.setBackground(savColor);
        });
        // Focus on the scan radio is passed straight on to the ID code field.
        rbScanID.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent fe) {
                idCodeField.grabFocus();
            }
        });
        idCodeField.setScanConsumer(this::actionIDCodeScanned);
        // click generate
        rbGenerate.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent fe) {
                spQty.grabFocus();
                closeConnectionToIDCodeField(idCodeField);
            }
        });
        // generate button
        btnGenerate.addActionListener((ActionEvent event) -> {
            // The button and the scan consumer share generateButtonPressed.
            generateButtonPressed();
        });
    } 

    /**
     * Called for every scan. processing keeps the timer from clearing the field in the middle of
     * the work. If the method returns before timer.start, for example on a duplicate code, the
     * finally block finds the timer stopped and clears the field at once.
     */
    private void actionIDCodeScanned(ScanEvent event) {
        try {
            processing = true;
            idCodeField.setEditable(false);
            if (event.isScanOk()) {
                // The code is refused before generation when this business unit already has an
                // item with the same primary ID; a server error counts as a duplicate.
                if (primaryIDAlreadyExist(idCodeField.getText())) {
                    scanPanel.setBackground(ABSScanSettings.COLOR_ERROR);
                    SoundPlayer.playSound(ABSSoundsProvider.getInstance().getErrorScanningSound(false));
                    JOptionPane.showMessageDialog(idCodeField.getRootPane(), res.getString("primaryIDAlreadyExdists_Msg"), res.getString("msgError1"), JOptionPane.ERROR_MESSAGE);
                    return;
                }
                prevIDCode = event.getIDCode();
                // A good scan that follows a failed attempt only clears the flag; that code is not
                // used, and the next scan proceeds normally.
                if (!btnGenerate.isInvalidToGenerate()) {
                    scanPanel.setBackground(ABSScanSettings.COLOR_OK);
                    SoundPlayer.playSound(ABSSoundsProvider.getInstance().getGoodScanningSound(false));
                    titlePreviousScan.setText(res.getString("titlePreviousScan_Text") + " " + prevIDCode);
                    generateButtonPressed();
                } else {
                    btnGenerate.setInvalidToGenerate(false);
                }
            } else if (!event.isScanOk()) {
                scanPanel.setBackground(ABSScanSettings.COLOR_ERROR);
                SoundPlayer.playSound(ABSSoundsProvider.getInstance().getErrorScanningSound(false));
                JOptionPane.showMessageDialog(idCodeField.getRootPane(), event.getErrorMessage(), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            }
            // The timer keeps the OK or error colour visible for scanMessageTime before clearing.
            timer.start();
        } finally {
            processing = false;
            if (!timer.isRunning()) {
                clearIDCode();
            }
        }
    }
    
    /**
     * Common generation path. When validation fails, the invalid flag is set and the timer is
     * started, so a scanned code is cleared later and the next scan only resets the flag.
     */
    private void generateButtonPressed() {
        // validate mask
        if (!validateData()) {
            btnGenerate.setInvalidToGenerate(true);
            timer.start();
            return;
        }
            // handle scanID / generate
         // check if scanned
            if (rbScanID.isSelected()) {
                // An empty scan field in scan mode flags the attempt as invalid and returns
                // without starting the timer.
                if (idCodeField.getText().isEmpty()) {
                    idCodeField.grabFocus();
                    btnGenerate.setInvalidToGenerate(true);
                    return;
                }
                prevIDCode = idCodeField.getText();
                boolean scanOK = !btnGenerate.isInvalidToGenerate();
                if (!scanOK) {
                    idCodeField.grabFocus();
                    scanPanel.setBackground(ABSScanSettings.COLOR_ERROR);
                    SoundPlayer.playSound(ABSSoundsProvider.getInstance().getErrorScanningSound(false));
                    ABSSettings.sendEventSignalLightScanALLOff(false);
                } else {
                    // check if already exists a unique item with this id
                    if (primaryIDAlreadyExist(idCodeField.getText())) {
                        scanPanel.setBackground(ABSScanSettings.COLOR_ERROR);
                        SoundPlayer.playSound(ABSSoundsProvider.getInstance().getErrorScanningSound(false));
                        JOptionPane.showMessageDialog(idCodeField.getRootPane(), res.getString("primaryIDAlreadyExdists_Msg"), res.getString("msgError1"), JOptionPane.ERROR_MESSAGE);
                        idCodeField.setEditable(true);
                    } else {
                        // generate the unique item for the scanned id
                        scanPanel.setBackground(ABSScanSettings.COLOR_OK);
                        try {
                            generateURI();
                            titlePreviousScan.setText(res.getString("titlePreviousScan_Text") + " " + prevIDCode);
                        } catch (InvalidWorkstationPrintLabelException iwple) {
                            scanPanel.setBackground(ABSScanSettings.COLOR_ERROR);
                            SoundPlayer.playSound(ABSSoundsProvider.getInstance().getErrorScanningSound(false));
                            JOptionPane.showMessageDialog(idCodeField.getRootPane(), res.getString("error_gen") + ": " + iwple.getOriginalMessage(), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                            btnGenerate.setInvalidToGenerate(true);
                            ExceptionHandler.handleWithLogOnly(iwple, "");
                        } catch (Exception e) {
                            scanPanel.setBackground(ABSScanSettings.COLOR_ERROR);
                            SoundPlayer.playSound(ABSSoundsProvider.getInstance().getErrorScanningSound(false));
                            JOptionPane.showMessageDialog(idCodeField.getRootPane(), res.getString("error_gen"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                            ExceptionHandler.handleWithLogOnly(e, "");
                        }
                        idCodeField.setEditable(true);
                    }
                }
            } else {
                // Generate mode: generateURI shows its own dialogs for server errors, so other
                // exceptions are only logged here.
                scanPanel.setBackground(ABSScanSettings.COLOR_OK);
                try {
                    generateURI();
                } catch (Exception e) {
                    ExceptionHandler.handleWithLogOnly(e, "");
                }
            }
        // Reached on every path except the empty-field return, so a scan field that still holds a
        // code is cleared after the delay.
        timer.start();
    }

    
    
    /**
     * Each control also depends on the ones before it. Example: b is true, a product is chosen and
     * no size is chosen, so the size combo is enabled and the finishing-method combo stays
     * disabled. The washing and colour combos also need their checkbox to be ticked.
     */
    void setProductsRelatedControlsEnabled(boolean b) {
        cmbProduct.setEnabled(b);
        Product product = (Product) cmbProduct.getSelectedItem();
        SizeDefinition sd = (SizeDefinition) cmbSizeDefinition.getSelectedItem();
        cmbSizeDefinition.setEnabled(b && null != product);
        cmbFinishingMethod.setEnabled(b && null != product && null != sd);
        cbWashingProcess.setEnabled(b && null != product);
        cmbWashingProcess.setEnabled(b && cbWashingProcess.isSelected() && null != product);
        cbColor.setEnabled(b && null != product);
        cmbColor.setEnabled(b && cbColor.isSelected() && null != product);
    } 

    /**
     * The finishing methods are filtered by customer, product and client. A size can only be
     * chosen after a product, so the product is present whenever sd is non-null; without a client
     * the list is emptied.
     */
    private void actionRefreshFinishingMethods() {
        SizeDefinition sd = (SizeDefinition) cmbSizeDefinition.getSelectedItem();
        cmbFinishingMethod.setEnabled(null != sd);
        if (sd != null && srfClient.getPersistentObject() != null) {
            cmbFinishingMethod.refreshForClientFilter(srfCustomer.getSelectedCustomer().getID(), 
                    ((Product)cmbProduct.getSelectedItem()).getID(), 
                    ((Client)srfClient.getPersistentObject()).getID());
        } else {
            cmbFinishingMethod.removeAllItems();
        }
    } 

    private void actionSelectCustomer() {
        // Returns while actionSelectClient is changing the client filter, so the two listeners do
        // not call each other in a loop.
        if (fromClient){
            return;
        }
        Customer customer = srfCustomer.getSelectedCustomer();
        // With no customer, the client is cleared with fromCustomer set, so actionSelectClient
        // ignores that change; the filter is dropped and the mode goes back to "later".
        if (null == customer) {
            fromCustomer = true;
            srfClient.setPersistentObject(null);
            fromCustomer = false;
            srfClient.setCustomerToFilterFor(null);
            btnGroupWhen.setSelectedValue(1);
            previousCustomerID = -1;
        } else {
            fromCustomer = true;
            // Only a different customer resets the client and the product; selecting the same
            // customer again keeps both.
            if (customer.getID()!= previousCustomerID) {
                srfClient.setPersistentObject(null);
                srfClient.setCustomerToFilterFor(customer);
                SelectionCriteria sc = new SelectionCriteria();
                // The client search is limited to clients whose dateInactive lies after today.
                sc.addCondition("dateInactive", SelectionCriteria.GREATER, new java.sql.Date(System.currentTimeMillis()), SelectionCriteria.AND);
                srfClient.setAdditionalSelectionCriteria(sc);
                cmbProduct.setEnabled(2 == btnGroupWhen.getSelectedValue());
                cmbProduct.setSelectedItem(null);
            }
            fromCustomer = false;
            previousCustomerID = customer.getID();
        }
        // Clears the guard on every path before the dependent controls are recomputed.
        fromCustomer = false;
        this.enableDisableLabelLayoutCombo();
        enableDisablePatchingPrice();
    } 

    private void actionSelectClient() {
        if (fromCustomer){
            return;
        }
        // The client is reloaded from the server. When no customer is selected yet, the client's
        // own customer is loaded and put into the customer field.
        Client clientPO = (Client) srfClient.getPersistentObject();
        if (null == clientPO) {
            cmbFinishingMethod.setSelectedItem(null);
        } else {
            try {
                clientPO = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getClient(clientPO.getID());
                Customer customerSelected = srfCustomer.getSelectedCustomer();
                Customer cc = null;
                if (customerSelected != null) {
                    cc = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(customerSelected.getID(), Customer.class);
                } else {
                    cc = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(clientPO.getCustomer().getID(), Customer.class);
                    srfCustomer.setPersistentObject(cc);
                }
                // fromClient is set while the customer filter changes, so actionSelectCustomer
                // returns early for any event this raises.
                fromClient = true;
                srfClient.setCustomerToFilterFor(cc);
                fromClient = false;
                cmbFinishingMethod.setSelectedItem(null);
                // In "now" mode the product controls are reopened and the products are reloaded
                // for the client's customer.
                if (btnGroupWhen.getSelectedValue() == 2) {
                    setProductsRelatedControlsEnabled(true);
                    cmbProduct.refreshForUniqueResidentialItem(cc.getID());
                }
            } catch (ServerArchipelException e) {
                ExceptionHandler.handle(e);
            }
        }
        this.enableDisableLabelLayoutCombo();
        this.disableChargelabelsCheckbox();
        enableDisablePatchingPrice();
    }

    /**
     * Action Controller for the Ok Button. Always returns true.
     */
    public boolean actionOk() {
            return true;

    }

    /**
     * Controller action that is called after this GenerateLabels has been
     * closed.
     */
    public void actionDestroy() {
        // The scanner connection is closed and a running timer is stopped, so no delayed clear
        // runs after the panel closes.
        super.actionDestroy();
        closeComPorts();
        if (timer.isRunning()) {
            timer.stop();
        }
    } 
    
    /**
     * Tells the caller whether generateURI ran at least once.
     */
    boolean wereLabelsGenerated() {
        return wereLabelsGenerated;
    } 
    /**
     * Builds one UniqueResidentialItemProduct from the screen, then either stores it under the
     * scanned code and prints it, or asks the server for a number of items and prints those, and
     * finally refreshes the grid. An InvalidWorkstationPrintLabelException from the scan branch is
     * thrown on to generateButtonPressed.
     */
    private void generateURI() throws ServerArchipelException{
        wereLabelsGenerated = true;
        if (null == inCirculationStatus) {
            try {
                // Status lookups by fixed group and code keys; the results are cached in the
                // fields.
                inCirculationStatus = (Status) ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getStatus("UR", "10");
            } catch (ServerArchipelException e) {
                ExceptionHandler.handle(e);
            }
        }
        if (null == unassignedStatus) {
            try {
                unassignedStatus = (Status) ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getStatus("UR", "20");
            } catch (ServerArchipelException e) {
                ExceptionHandler.handle(e);
            }
        }
        if (null == inScanStay) {
            try {
                // The scan stay is looked up by stay type and number, and the first match is
                // cached.
                SelectionCriteria sc = new SelectionCriteria();
                sc.addCondition("stayType", SelectionCriteria.EQUAL, Integer.valueOf(5), SelectionCriteria.AND);
                sc.addCondition("stayNr", SelectionCriteria.EQUAL, Integer.valueOf(90), SelectionCriteria.AND);		  
                List<Stay> data = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericGetAll(sc, Stay.class);
                inScanStay = data.get(0);
            } catch (ServerArchipelException e) {
                ExceptionHandler.handle(e);
            }
        }
        long labelLayoutID = -1;
        try {
            // A null selection fails on getID and is caught here: a message is shown and the
            // method returns without creating anything.
            labelLayoutID = ((LabelLayout) cmbLabelLayout.getSelectedItem()).getID();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, res.getString("labelLayout_null"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            cmbLabelLayout.getEditor().getEditorComponent().requestFocus();
            return;
        }
        //
        // create the unique residential item
        //
        UniqueResidentialItemProduct urip = new UniqueResidentialItemProduct();
        urip.setSequenceNumber(1);
        Client clientPO = (Client) srfClient.getPersistentObject();
        try {
           // The client is reloaded for fresh server data; on error the object from the search
           // field is used.
           clientPO = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getClient(clientPO.getID());
        } catch (ServerArchipelException e) {
           ExceptionHandler.handle(e);
        }
        java.sql.Date date = new java.sql.Date(System.currentTimeMillis());
        java.sql.Timestamp timestamp = new java.sql.Timestamp(System.currentTimeMillis());
        urip.setClient(clientPO);
        urip.setPrintDate(date);
        // "Later" (value 1) gives the unassigned status, "now" gives the in-circulation status.
        urip.setStatus((1 == btnGroupWhen.getSelectedValue()) ? unassignedStatus : inCirculationStatus);
        urip.setStatusChangeDate(timestamp);
        urip.setLastStatus(null);
        urip.setStay(inScanStay);
        urip.setLastStayDate(timestamp);
        urip.setLastStay(null);
        urip.setLastInScanDate(null);
        urip.setLastOutScanDate(null);
        urip.setLastRewashDate(null);
        urip.setLastRepairDate(null);
        // A new item starts with zero washes, repairs and rewashes and a price of 0.
        urip.setNumberOfWashes(0);
        urip.setNumberOfRepairs(0);
        urip.setNumberOfRewashes(0);
        urip.setPrice(0.0);
        urip.setRemark(txtRemark.getText());
        urip.setLastChangeDate(date);
        // Product, size, finishing method, colour and washing process are assigned only in "now"
        // mode; the colour and washing process may be null when their checkboxes are unticked.
        if (2 == btnGroupWhen.getSelectedValue()) {
            urip.setProduct((Product) cmbProduct.getSelectedItem());
            urip.setSizeDefinition((SizeDefinition) cmbSizeDefinition.getSelectedItem());
            urip.setFinishingMethod((FinishingMethod) cmbFinishingMethod.getSelectedItem());
            urip.setSpecificColor((obvatia.bl.product.Color) cmbColor.getSelectedItem());
            urip.setSpecificWashingProcess((WashingProcess) cmbWashingProcess.getSelectedItem());
            urip.setAssignDate(date);
        }
        long processBuId = -1;
        try {
            // Without a product, -1 is sent as the product ID. A server error also gives -1, so
            // the current business unit is used.
            processBuId = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getProcessBUForPWBProduct(urip.getClient().getCustomer().getID(), (urip.getProduct()!= null) ? urip.getProduct().getID(): -1);
        } catch (ServerArchipelException ex){
            ExceptionHandler.handle(ex);
            processBuId = -1;
        }
        // A positive ID from the server chooses that business unit; otherwise the workstation's
        // current business unit owns the item.
        if (processBuId > 0){
            urip.setBusinessunit(new BusinessUnit(processBuId));
        } else{
            urip.setBusinessunit(ABSSettings.getCurrentBusinessUnit());
        }

        if (rbScanID.isSelected()) {
            try {
                // Scan mode: the item is stored under the scanned code, its ID is taken back into
                // urip, and it is queued and printed. Only InvalidWorkstationPrintLabelException
                // is thrown on; other server errors end here after handling.
                urip.setPrimaryid(idCodeField.getText());
                long id = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).addUniqueResidentialItem(urip);
                urip.setID(id);
                List<PrintQueueResidentialItem> posToPrint = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).addUniqueResidentialItemForPrintingLabels(urip, cbGenerateClientDeliveryNote.isSelected(), labelLayoutID);
                ProxyAppServer.getInstance().getApplicationAccessHelperMgr(getDialogInfo()).printLabelDirectly(posToPrint);
            } catch (ServerArchipelException e) {
                ExceptionHandler.handle(e);
                if (e instanceof InvalidWorkstationPrintLabelException){
                    throw e;
                }
            }
        } else if (rbGenerate.isSelected()) {
            // Generate mode: the server creates qt items from urip as a template and returns the
            // print queue entries for them.
            int qt = (int) spQty.getValue();
            try {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // Charging needs the control both selected and enabled. Example: cbChargeLabels is
            // ticked but was disabled because free labels exist, so userSaysToCharge is false.
            boolean userSaysToCharge = cbChargeLabels.isSelected() && cbChargeLabels.isEnabled();
            boolean userSaysToChargePatching = (1 == rbGroupPatching.getSelectedValue() && rbGroupPatching.isEnabled());
            List<PrintQueueResidentialItem> posToPrint = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).createUniqueResidentialItems(urip, qt, cbGenerateClientDeliveryNote.isSelected(), labelLayoutID, userSaysToCharge, userSaysToChargePatching);
            ProxyAppServer.getInstance().getApplicationAccessHelperMgr(getDialogInfo()).printLabelDirectly(posToPrint);
            } catch (ServerArchipelException e) {
                ExceptionHandler.handle(e);
                // An InvalidWorkstationException adds the missing-workstation text to the generic
                // error message.
                JOptionPane.showMessageDialog(this, res.getString("error_gen")+ (e instanceof InvalidWorkstationException?": "+res.getString("workstation_null"):""), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            } finally {
                // The wait cursor is always reset, whether printing succeeded or failed.
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        }
         if (tablePanel != null) {
            tablePanel.actionRefreshGrid();
        }    
    } 
    
    /**
     * Static lookup with the same filter as prepareConfiguration: PWB package, current business
     * unit, primary ID, code generation off. A server error shows a dialog and returns an empty
     * list, so the result is never null.
     */
    public static List<UniqueIdConfiguration> getUniqueIdConfigurations(DTODialogInfo dialogInfo) {
        // create and fill the selection criteria object
        SelectionCriteria sc = new SelectionCriteria();
        sc.addCondition("packageType", SelectionCriteria.EQUAL, Integer.valueOf(UniqueIdConfiguration.PACK_PWB), SelectionCriteria.AND);
        sc.addCondition("businessUnit", SelectionCriteria.EQUAL, Long.valueOf(ABSSettings.getCurrentBusinessUnit().getID()), SelectionCriteria.AND);
        sc.addCondition("primaryID", SelectionCriteria.EQUAL, Boolean.TRUE, SelectionCriteria.AND);
        sc.addCondition("generateIDCodes", SelectionCriteria.EQUAL, Boolean.FALSE, SelectionCriteria.AND);
        try {
            return ProxyAppServer.getInstance().getConfigurationMgr(dialogInfo).getAllUniqueIdConfigurations(sc);
        } catch (ServerArchipelException e) {
            ExceptionHandler.handleWithDialog(e, "Failed to retrieve unique ID configurations!");
        }
        return Collections.emptyList();
    }
    
    /**
     * Returns the first configuration that generates ID codes, or null for a null or empty list or
     * when none matches; every element is cast to UniqueIdConfiguration.
     */
    public static UniqueIdConfiguration getGenerationConfiguration(ArrayList configurations) { 
        if (configurations != null && !configurations.isEmpty()) {
            Iterator it = configurations.iterator();
            while (it.hasNext()) {
                UniqueIdConfiguration config = (UniqueIdConfiguration) it.next();
                if (config.isGenerateIDCodes()) {
                    return  config;
                }
            }
            return null;
        }
        return null;
    }
  
    /**
     * Looks up items of the current business unit with this primary ID. A server error returns
     * true, so a code is refused rather than stored twice.
     */
    private boolean primaryIDAlreadyExist(String primaryID) {
        SelectionCriteria sc = null;
        try{
            sc = new SelectionCriteria();
            sc.addCondition("businessunit", SelectionCriteria.EQUAL, Long.valueOf(ABSSettings.getCurrentBusinessUnit().getID()), SelectionCriteria.AND);
            sc.addCondition("primaryid", SelectionCriteria.EQUAL, primaryID, SelectionCriteria.AND);
            List<UniqueResidentialItem> data = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericGetAll(sc, UniqueResidentialItem.class);
            return !data.isEmpty();
        } catch (ServerArchipelException e) {
            ExceptionHandler.handle(e);
            return true;
        }
    }
    
    /**
     * Checks the fields in a fixed order and stops at the first failure, showing a message and
     * focusing the field where it can. "Now" mode also requires product, size and finishing
     * method, plus a washing process and colour when their boxes are ticked. The remark is checked
     * in both modes; generate mode additionally needs a quantity and a label printer.
     */
    private boolean validateData() {
        Customer customer = srfCustomer.getSelectedCustomer();
        if (null == customer) {
            JOptionPane.showMessageDialog(this, res.getString("customer_null"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            srfCustomer.getEditor().getEditorComponent().requestFocus();
            return false;
        }
        Client clientPO = (Client) srfClient.getPersistentObject();
        if (null == clientPO) {
            JOptionPane.showMessageDialog(this, res.getString("client_null"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            srfClient.getEditor().getEditorComponent().requestFocus();
            return false;
        }
        LabelLayout labelLayout = (LabelLayout) cmbLabelLayout.getSelectedItem();
        if (labelLayout == null) {
            JOptionPane.showMessageDialog(this, res.getString("labelLayout_null"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            cmbLabelLayout.getEditor().getEditorComponent().requestFocus();
            return false;
        }
        if (2 == btnGroupWhen.getSelectedValue()) { // now
            Product product = (Product) cmbProduct.getSelectedItem();
            if (null == product) {
                JOptionPane.showMessageDialog(this, res.getString("product_null"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                return false;
            }
            SizeDefinition sd = (SizeDefinition) cmbSizeDefinition.getSelectedItem();
            if (null == sd) {
                JOptionPane.showMessageDialog(this, res.getString("size_definition_null"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                cmbSizeDefinition.getEditor().getEditorComponent().requestFocus();
                return false;
            }
            FinishingMethod fm = (FinishingMethod) cmbFinishingMethod.getSelectedItem();
            if (null == fm) {
                JOptionPane.showMessageDialog(this, res.getString("finishing_method_null"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                cmbFinishingMethod.getEditor().getEditorComponent().requestFocus();
                return false;
            }
            if (cbWashingProcess.isSelected()) {
                WashingProcess wp = (WashingProcess) cmbWashingProcess.getSelectedItem();
                if (null == wp) {
                    JOptionPane.showMessageDialog(this, res.getString("washing_process_null"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                    cmbWashingProcess.getEditor().getEditorComponent().requestFocus();
                    return false;
                }
            }
            if (cbColor.isSelected()) {
                obvatia.bl.product.Color cl = (obvatia.bl.product.Color) cmbColor.getSelectedItem();
                if (null == cl) {
                    JOptionPane.showMessageDialog(this, res.getString("color_null"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                    cmbColor.getEditor().getEditorComponent().requestFocus();
                    return false;
                }
            }
        }
        // Same 80-character limit as setNoOfChars on txtRemark.
        if (txtRemark.getDocument().getLength() > 80) {
            JOptionPane.showMessageDialog(this, res.getString("remark_too_big"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        if (rbGenerate.isSelected()) {
            // An empty quantity or one below 1, such as 0, is rejected.
            if (!spQty.isFilled() || spQty.getValue() < 1) {
                JOptionPane.showMessageDialog(this, res.getString("quantity_null"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                return false;
            }
            LabelPrinter codeLabelPrinter = null;
            try {
                // A printer must be configured for the chosen layout and this workstation; a
                // lookup error counts as no printer. Scan mode skips this check.
                codeLabelPrinter = ProxyAppServer.getInstance().getScanMgr(this.getDialogInfo()).getConfiguredLabelPrinter(labelLayout.getID(), ABSSettings.getWorkstationSettings().getID());
            } catch (Exception ex) {
                ExceptionHandler.handleWithLogOnly(ex, res.getString("Error_NoPrinterLabel"));
                codeLabelPrinter = null;
            }
            if (codeLabelPrinter == null) {
                JOptionPane.showMessageDialog(this, res.getString("Error_NoPrinterLabel"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        return true;
    }

    /**
     * The persistence hooks do nothing; items are stored through generateURI instead.
     */
    public void create() throws Exception {
    }
    public PersistentObject load(long id) throws Exception {
        return null;
    }
    public void remove() throws Exception {
    }
    public void store() throws Exception {
    }

    /**
     * The passed object is ignored; only the customer-dependent controls are recomputed.
     */
    protected void mapObjectToScreen(PersistentObject po) {
        this.enableDisableLabelLayoutCombo();
        this.disableChargelabelsCheckbox();
        enableDisablePatchingPrice();
    }

    protected void mapScreenToObject(PersistentObject po) {
    }

    /**
     * A customer with a current patching price enables the group and gets a default from the when
     * mode: "now" charges and "later" does not. Without a price, or on error, the group is
     * disabled and set to no charge; generateURI charges only when the group is enabled.
     */
    protected void enableDisablePatchingPrice() {
        long customerID = (srfCustomer.getSelectedCustomer() != null) ? srfCustomer.getSelectedCustomer().getID() : -1;
        boolean hasPatchingPrice = false;
        try {
            if (customerID > 0) {
                IPOPrice patchingPrice = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getActualPrice(customerID, "CUSTOMERLABELLAYOUTPRICE_PWB_PATCHING");
                if (patchingPrice != null) {
                    hasPatchingPrice = true;
                }
            }
        } catch (ServerArchipelException ex) {
            ExceptionHandler.handleWithLogOnly(ex, res.getString("Error_PatchingPrice"));
        }
        if (hasPatchingPrice) {
            rbGroupPatching.setEnabled(true);
            if (btnGroupWhen.getSelectedValue() == 2) {
                rbGroupPatching.setSelectedValue(1); // charge patching
            } else {
                rbGroupPatching.setSelectedValue(2); // no charge patching
            }
        } else {
            rbGroupPatching.setEnabled(false);
            rbGroupPatching.setSelectedValue(2); // no charge patching
        }
    }

    /**
     * Always returns true.
     */
    protected boolean checkProductFMFilter() {
        return true;
    }
    
    /**
     * Puts the scanner's device panel on the east side of the given caption; idCodeField must
     * already be built.
     */
    public void addCOMDevicePanel(JABSFaddingLabel titleLabel){
        titleLabel.add(idCodeField.getCOMDevicesPanel(), BorderLayout.EAST);
    }
}
