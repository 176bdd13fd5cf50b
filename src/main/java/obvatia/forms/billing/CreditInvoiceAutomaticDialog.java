package obvatia.forms.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.garment.ReasonCode;
import obvatia.dto.invgen.CreditFlowDTO;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.JABSDialog;
import obvatia.forms.delivery.RouteComboBox;
import obvatia.forms.garment.ReasonCodeComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSScrollableToolBar;
import obvatia.swing.JABSTextArea;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSSaveAndExitButton;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

public class CreditInvoiceAutomaticDialog extends JABSDialog {
    //property for all labels
    transient ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainInvoices_Res");
    //remarks
    private JABSTextArea txtComment;
    private JABSTextArea txtInternalComment;
    private String initialInvoiceComment;
    private String initialInternalComment;
    //CheckBoxes
    private JABSCheckBox cbAssignToRoute;
    private JABSCheckBox cbHouseRouteOnly;
    private JABSCheckBox cbImmediatelySettle;
    private JABSCheckBox cbApplyCreditOrCashApplication;
    private JABSCheckBox cbLockOnRouteAssistant;
    //Date field and route combobox
    private JABSDateField dfDate;
    private RouteComboBox cmbRoute;
    //reason code combobox
    private JLabel lblCreditReason;
    private ReasonCodeComboBox cmbCreditReasonCode;
    //ABS settings
    private int ssCREDITFLOWCASHAPPLY;
    private boolean isDefaultSsCREDITFLOWCASHAPPLY;
    private int ssCREDITFLOWHOUSEROUTE;
    private boolean isDefaultSsCREDITFLOWHOUSEROUTE;
    private int ssCREDITFLOWSETTLE;
    private boolean isDefaultSsCREDITFLOWSETTLE;
    private boolean ssRAINVLOCKANDAUTOSETTLE;
    private boolean isDefaultSsRAINVLOCKANDAUTOSETTLE;
    //dialog
    private CreditFlowDTO creditFlowDTO;
    private InvoiceHeader originalInvoiceHeader;
    //labels
    private JLabel lblDate;
    private JLabel lblRoute;
    private JLabel lblInvoiceRemark;
    private JABSFaddingLabel titleCreditRemark;
    private JABSFaddingLabel titleFaddingLabelInternalRemark;
    //panels
    private JPanel headerPanel;
    private JPanel mainPanel;
    //buttons
    private JABSSaveAndExitButton btnOk;
    private JABSCancelButton btnCancel;
    //parameters
    private boolean isOpenCashApplication;
    private boolean isNegativeManualInvoiceFlow;

    private boolean hasAUSCUSTOM;

    private boolean isCreditFlow;

    /**
     * Dialog is based on ABSGridBagPanel
     *
     * @param dialogInfoDTO             - Dialog info
     * @param parent                    - Parent frame
     * @param initialComment            - Initial comment for front layer.
     * @param internalComment           - Internal comment for back layer.
     * @param isConsolidatedInvoice     - Whether the credit is for a consolidated invoice; shortens the maximum length of the comment.
     * @param originalInvoiceHeader     - Core object on which credit invoices are based.
     * @param isOpenCashApplication     - In case of automatic credit flow, it means we have an open cash application which needs to have values applied.
     * @param isNegativeManualInvoiceFlow - In case of automatic credit flow, it means we have a negative credit invoice based on a route based manual invoice and possibly a route based route control.
     * @param isCreditFlow              - Whether the dialog is used in the credit flow.
     */
    private CreditInvoiceAutomaticDialog(DTODialogInfo dialogInfoDTO, Frame parent, String initialComment,
                                         String internalComment, final boolean isConsolidatedInvoice,
                                         InvoiceHeader originalInvoiceHeader, boolean isOpenCashApplication,
                                         boolean isNegativeManualInvoiceFlow, boolean isCreditFlow) {
        super(dialogInfoDTO, parent);
        this.setTitle(res.getString("titleCredit"));
        //
        this.initialInvoiceComment = initialComment;
        this.initialInternalComment = internalComment;
        //Credit Invoice only initializations
        this.originalInvoiceHeader = originalInvoiceHeader;
        this.isOpenCashApplication = isOpenCashApplication;
        this.isNegativeManualInvoiceFlow = isNegativeManualInvoiceFlow;
        //
        this.isCreditFlow = isCreditFlow;
        //Get system settings
        getSystemSettingsAndModules();
        //initialization
        try {
            // Components must exist before setComponentScreenDefaults runs, since that method
            // reads and writes every checkbox, the date field and the route combo box.
            jbInit(isConsolidatedInvoice);
            setComponentScreenDefaults();
        }
        catch(Exception e) {
            ExceptionHandler.handle(e);
        }
        pack();
        centerDialog();
        // Modality must be set before setVisible(true), otherwise the constructor would return at
        // once and getInvoiceComment would read a null DTO.
        setModal(true);
        setVisible(true);
    }

    private void setComponentScreenDefaults() {
        //get value
        int ssCREDITFLOWROUTEASSIGN = ProxyAppServer.getInstance().getIntegerSettingValue("CREDITFLOWROUTEASSIGN");
        boolean isDefaultSsCREDITFLOWROUTEASSIGN = ProxyAppServer.getInstance().isSettingUsedAsDefault("CREDITFLOWROUTEASSIGN");
        // True only for a negative manual invoice whose original header carries a route control
        // with a route; in that case the original route control and invoice date are reused
        // instead of asking the server.
        boolean hasRouteAndIsNegativeManualInvoiceFlow = isNegativeManualInvoiceFlow &&
                                                         originalInvoiceHeader.getRouteControl() != null &&
                                                         originalInvoiceHeader.getRouteControl().getRoute() != null;
        //if this additional check evaluates to true it means we have a route based manual invoice,
        //depending on the logic below if it has a route (spare or house), this will be pre-selected
        //if false it means we have a house route or we don't have a route control at all
        //if a spare route exists "cb house route only" setting will be modified automatically
        cbAssignToRoute.setEnabled(isDefaultSsCREDITFLOWROUTEASSIGN);
        //use value as selected state
        cbAssignToRoute.setSelected(ssCREDITFLOWROUTEASSIGN == 1 || hasRouteAndIsNegativeManualInvoiceFlow);
        //house route only check
        cbHouseRouteOnly.setEnabled(!hasAUSCUSTOM && cbAssignToRoute.isSelected() &&
                                    isDefaultSsCREDITFLOWHOUSEROUTE);
        // A spare route on the original route control forces "house route only" on even when the
        // setting value is not 1; with AUSCUSTOM it is always off.
        cbHouseRouteOnly.setSelected(!hasAUSCUSTOM && (ssCREDITFLOWHOUSEROUTE == 1 || //Add this 2nd condition as well for route based spare route allocation
                                                       hasRouteAndIsNegativeManualInvoiceFlow &&
                                                       originalInvoiceHeader.getRouteControl().getRoute().isSpareRoute()));
        // The date is mandatory only while assigning to a route, so an unassigned credit can be
        // confirmed with an empty date.
        dfDate.setEnabled(cbAssignToRoute.isSelected());
        dfDate.setNotNull(dfDate.isEnabled());
        if (cbAssignToRoute.isSelected()) {
            setDefaultDate();
        }
        else {
            dfDate.clearField();
        }
        //
        if (hasRouteAndIsNegativeManualInvoiceFlow) {
            // The combo box is limited to the single original route control so the user cannot
            // pick another route for a route based manual invoice.
            cmbRoute.refreshForUseWithRouteControlObjects(new ArrayList<RouteControl>(Collections.singletonList(originalInvoiceHeader.getRouteControl())));
            cmbRoute.setSelectedItem(originalInvoiceHeader.getRouteControl());
        }
        else {
            refreshCmbRoute();
        }
        //
        cbImmediatelySettle.setEnabled(!hasAUSCUSTOM && isDefaultSsCREDITFLOWSETTLE && cbAssignToRoute.isSelected() && cbHouseRouteOnly.isSelected());
        // When the settle checkbox is disabled because the setting is not used as default, a
        // setting value of 1 still preselects it.
        cbImmediatelySettle.setSelected(!hasAUSCUSTOM && ((cbImmediatelySettle.isEnabled() ||
                                                           //Update this to have the same value in situations where
                                                           //default is used by system. If default is used value validation
                                                           //is already done. In case default is used this check is not required.
                                                           (!isDefaultSsCREDITFLOWSETTLE && ssCREDITFLOWSETTLE == 1))));//Take bool value as selected state
        enableDisableImmediatelyApply();
        enableDisableLockOnRouteAssistant();
        enableDisableCreditReasonCode();
    }

    /**
     * The invoice date of the original is kept for a route based negative manual invoice;
     * otherwise the server is asked for the next free date.
     */
    private void setDefaultDate() {
        boolean hasRouteAndIsNegativeManualInvoiceFlow = isNegativeManualInvoiceFlow &&
                                                         originalInvoiceHeader.getRouteControl() != null &&
                                                         originalInvoiceHeader.getRouteControl().getRoute() != null;
        if (hasRouteAndIsNegativeManualInvoiceFlow) {
            dfDate.setDate(originalInvoiceHeader.getInvoiceDate());
        }
        else {
            refreshDfDate();
        }
    }

    private void refreshDfDate() {
        dfDate.setDate(getNextAvailableDateToBeCredited(originalInvoiceHeader.getDelToCustomerID(),
                                                        cbHouseRouteOnly.isSelected()));
    }

    /**
     * Returns null when the server answers -999, which signals that no house route is available;
     * the user is warned first.
     */
    private Date getNextAvailableDateToBeCredited(long customerId, boolean houseRoute) {
        // Stays 0 when the server call throws, so the returned date is then built from 0 rather
        // than being null.
        long nextAvailableDate = 0;
        try {
            nextAvailableDate = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).
                    getNextAvailableDateToBeCredited(ABSSettings.getCurrentBusinessUnit().getPlant().getID(),
                            customerId, houseRoute);
            //-999 means no house route is available
            if (ABSNumberUtils.compareLongs(nextAvailableDate, -999L) == 0) {
                JOptionPane.showMessageDialog(this, res.getString("msgNoHouseRoutesAvailable"),
                        res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
                return null;
            }
        }
        catch(ServerArchipelException e) {
            ExceptionHandler.handle(e);
        }
        // Converts the server's long value into a SQL date.
        return ABSDateUtils.fromLongToDate(nextAvailableDate);
    }

    /**
     * Reloads the route controls for the current customer, date and house route choice, then
     * recomputes the settle and apply checkboxes, which depend on the selected route.
     */
    private void refreshCmbRoute() {
        //enable this combo box if we have a selected date
        cmbRoute.setEnabled(dfDate.isFilled());
        //now that date is enabled, check for any route controls
        //in case no route controls are found from the interface default they are cleared
        if (dfDate.isFilled()) {
            try {
                List<RouteControl> routeControls = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).
                        getAllRouteControlsForCreditInvoiceAutomatic(ABSSettings.getCurrentBusinessUnit().getPlant().getID(),
                                originalInvoiceHeader.getDelToCustomerID(),
                                ABSDateUtils.fromDateToLong(dfDate.getSQLDate()),
                                cbHouseRouteOnly.isSelected());
                cmbRoute.refreshForUseWithRouteControlObjects(routeControls);
                // The first route control is preselected so a route is set whenever one exists.
                if (!routeControls.isEmpty()) {
                    cmbRoute.setSelectedItem(routeControls.get(0));
                }
                else {
                    // With no route control found, confirming is allowed only for house routes;
                    // for spare routes OK stays disabled.
                    btnOk.setEnabled(cbHouseRouteOnly.isSelected());
                }
            }
            catch(ServerArchipelException e) {
                //first clear items
                cmbRoute.removeAllItems();
                //Show error
                ExceptionHandler.handle(e);
            }
        }
        else {
            //first clear items
            cmbRoute.clearField();
        }
        //Check for enable/disable of immediately settle checkbox
        enableDisableImmediatelySettle();
    }

    /**
     * Immediate settling is offered only for a selected spare route on a date that is today or
     * later, and only when the setting is used as default.
     */
    private void enableDisableImmediatelySettle() {
        //enable this checkbox if we have a selected spare route
        boolean enable = cmbRoute.getSelectedItem() != null &&
                         ((RouteControl)cmbRoute.getSelectedItem()).getRoute().isSpareRoute() &&
                         dfDate.isFilled() &&
                         (ABSDateUtils.compareSQLDates(dfDate.getSQLDate(), new Date(System.currentTimeMillis())) >= 0);
        cbImmediatelySettle.setEnabled(isDefaultSsCREDITFLOWSETTLE && enable);
        // With AUSCUSTOM this is always deselected; otherwise it needs a spare route and either an
        // enabled box or a non default setting value of 1.
        cbImmediatelySettle.setSelected(!hasAUSCUSTOM && (cmbRoute.isFilled() &&
                                                          ((RouteControl)cmbRoute.getSelectedItem()).getRoute().isSpareRoute() &&
                                                          (cbImmediatelySettle.isEnabled() ||
                                                           //Update this to have the same value in situations where
                                                           //default is used by system. If default is used value validation
                                                           //is already done. In case default is used this check is not required.
                                                           (!isDefaultSsCREDITFLOWSETTLE && ssCREDITFLOWSETTLE == 1))));//Take bool value as selected state
        //Check for enable/disable of immediately apply checkbox
        enableDisableImmediatelyApply();
    }

    private void enableDisableLockOnRouteAssistant() {
        // Only AUSCUSTOM shows this option; it is editable only when the setting is used as
        // default.
        cbLockOnRouteAssistant.setEnabled(hasAUSCUSTOM && isDefaultSsRAINVLOCKANDAUTOSETTLE);
        cbLockOnRouteAssistant.setSelected(hasAUSCUSTOM && (isNegativeManualInvoiceFlow || isCreditFlow) && ssRAINVLOCKANDAUTOSETTLE);
    }

    private void enableDisableImmediatelyApply() {
        // Applying the credit or cash application depends on immediate settling; deselecting
        // settle therefore also deselects apply.
        cbApplyCreditOrCashApplication.setEnabled(!hasAUSCUSTOM && (cbImmediatelySettle.isSelected() && isDefaultSsCREDITFLOWCASHAPPLY));
        cbApplyCreditOrCashApplication.setSelected(!hasAUSCUSTOM &&(cbImmediatelySettle.isSelected() &&
                                                                    ((cbApplyCreditOrCashApplication.isEnabled() ||
                                                                      //if evaluates to true it means we have a selected settle box, but value is not used as default,
                                                                      //and the value of credit auto apply is active - so select immediately apply
                                                                      (ssCREDITFLOWCASHAPPLY == 1 && !isDefaultSsCREDITFLOWCASHAPPLY)))));//Take bool value as selected state
    }

    private void enableDisableCreditReasonCode() {
        lblCreditReason.setEnabled(hasAUSCUSTOM && isCreditFlow);
        cmbCreditReasonCode.setEnabled(hasAUSCUSTOM && isCreditFlow);
    }

    /**
     * Reads every setting value together with whether it is used as default; "used as default"
     * decides whether the user may change the related checkbox.
     */
    private void getSystemSettingsAndModules() {
        ssCREDITFLOWHOUSEROUTE = ProxyAppServer.getInstance().getIntegerSettingValue("CREDITFLOWHOUSEROUTE");
        isDefaultSsCREDITFLOWHOUSEROUTE = ProxyAppServer.getInstance().isSettingUsedAsDefault("CREDITFLOWHOUSEROUTE");
        ssCREDITFLOWSETTLE = ProxyAppServer.getInstance().getIntegerSettingValue("CREDITFLOWSETTLE");
        isDefaultSsCREDITFLOWSETTLE = ProxyAppServer.getInstance().isSettingUsedAsDefault("CREDITFLOWSETTLE");
        ssCREDITFLOWCASHAPPLY = ProxyAppServer.getInstance().getIntegerSettingValue("CREDITFLOWCASHAPPLY");
        isDefaultSsCREDITFLOWCASHAPPLY = ProxyAppServer.getInstance().isSettingUsedAsDefault("CREDITFLOWCASHAPPLY");
        ssRAINVLOCKANDAUTOSETTLE = ProxyAppServer.getInstance().getBooleanSettingValue("RAINVLOCKANDAUTOSETTLE");
        isDefaultSsRAINVLOCKANDAUTOSETTLE = ProxyAppServer.getInstance().isSettingUsedAsDefault("RAINVLOCKANDAUTOSETTLE");
        //auscustom
        hasAUSCUSTOM = ProxyAppServer.getInstance().hasModule(ABSModules.AUSCUSTOM);
    }

    /**
     * Opens the modal dialog and returns the DTO built on confirm or cancel; the DTO is null only
     * if the dialog was hidden without either action.
     */
    public static CreditFlowDTO getInvoiceComment(DTODialogInfo dialogInfoDTO, Frame parent, String initialComment,
                                                  String internalComment, boolean forConsolidatedInvoice,
                                                  InvoiceHeader originalInvoiceHeader, boolean isOpenCashApplication,
                                                  boolean isNegativeManualInvoiceFlow, boolean isCreditFlow) {
        // The constructor blocks until the modal dialog is hidden, because setVisible(true) on a
        // modal dialog returns only after actionOk, actionClose or window closing hides it; so the
        // DTO is read here after the user has finished.
        CreditInvoiceAutomaticDialog dlg = new CreditInvoiceAutomaticDialog(dialogInfoDTO, parent, initialComment,
                                                                            internalComment, forConsolidatedInvoice,
                                                                            originalInvoiceHeader, isOpenCashApplication,
                                                                            isNegativeManualInvoiceFlow, isCreditFlow);
        //Get creditFlowDTO after the modal dialog was closed
        CreditFlowDTO response = dlg.getCreditFlowDTO();
        dlg.dispose();
        return response;
    }


    private void jbInit(boolean consolidatedInvoice) {
        initialize(consolidatedInvoice);

        // Grid rows are counted from 1; rows whose components are hidden for AUSCUSTOM are skipped
        // so no empty rows appear.
        int index = 1;

        ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
        //add components
        //Assign to route
        panel.addFilledComponent(cbAssignToRoute, index++, 1);
        //House route
        if (!hasAUSCUSTOM) {
            panel.addFilledComponent(cbHouseRouteOnly, index++, 3);
        }
        //Date
        panel.addFilledComponent(lblDate, index, 2);
        panel.addFilledComponent(dfDate, index++, 3);
        //Route
        panel.addFilledComponent(lblRoute, index, 2);
        panel.addFilledComponent(cmbRoute, index++, 3);
        //settle from flow
        if (!hasAUSCUSTOM) {
            panel.addFilledComponent(cbImmediatelySettle, index++, 1);
            panel.addFilledComponent(cbApplyCreditOrCashApplication, index++, 1);
        }
        if(hasAUSCUSTOM){
            panel.addFilledComponent(cbLockOnRouteAssistant, index++, 1);
            if(isCreditFlow){
                panel.addFilledComponent(lblCreditReason, index, 1);
                // The reason code spans two columns next to its label on the same row.
                panel.addFilledComponent(cmbCreditReasonCode, index++, 2, 2, 1, GridBagConstraints.HORIZONTAL);
            }
        }

        //Invoice remark fields
        panel.addFilledComponent(titleCreditRemark, index++, 1, 3, 1, GridBagConstraints.HORIZONTAL);
        panel.addFilledComponent(lblInvoiceRemark, index++, 1, 3, 1, GridBagConstraints.HORIZONTAL);
        panel.addFilledComponent(txtComment, index++, 1, 3, 1, GridBagConstraints.HORIZONTAL);
        panel.addFilledComponent(titleFaddingLabelInternalRemark, index++, 1, 3, 1, GridBagConstraints.HORIZONTAL);
        // Last row, so the index is not incremented.
        panel.addFilledComponent(txtInternalComment, index, 1, 3, 1, GridBagConstraints.HORIZONTAL);
        //add panel to main panel
        mainPanel.add(panel);
        getContentPane().setLayout(new java.awt.BorderLayout());
        getContentPane().add(headerPanel, BorderLayout.NORTH);
        getContentPane().add(mainPanel, BorderLayout.CENTER);
        // Escape released on the dialog itself closes it as a cancel.
        addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                e.consume();
                switch(e.getKeyCode()) {
                case KeyEvent.VK_ESCAPE:
                    actionClose();
                    break;
                }
            }
        });
    }

    private void initialize(boolean isConsolidatedInvoice) {
        List<JABSButton> listToolbar = new ArrayList<JABSButton>();
        headerPanel = new JPanel(new BorderLayout());
        mainPanel = new JPanel(new BorderLayout());
        JABSFaddingLabel titleFaddingLabel = new JABSFaddingLabel();
        titleFaddingLabel.setFont(UIManager.getFont("ABSTitleLabel.font"));
        titleFaddingLabel.setText(res.getString("titleCredit"));
        //OK and cancel buttons
        addOkCancelButtons();
        //checkboxes
        cbAssignToRoute = new JABSCheckBox(res.getString("cbAssignToRoute"));
        cbAssignToRoute.setName("cbAssignToRoute");
        cbAssignToRoute.addActionListener(ev -> actionAssignToRouteChanged());
        cbHouseRouteOnly = new JABSCheckBox(res.getString("cbHouseRouteOnly"));
        cbHouseRouteOnly.setName("cbHouseRouteOnly");
        cbHouseRouteOnly.addActionListener(ev -> actionHouseRouteChanged());
        cbHouseRouteOnly.setVisible(!hasAUSCUSTOM);
        //Date
        lblDate = new JLabel();
        lblDate.setText(res.getString("lblDate"));
        dfDate = prepareDateField();
        // Calling focusLost once with no event runs the date validation on the empty field at
        // start.
        dfDate.focusLost(null);
        lblDate.setLabelFor(dfDate);
        //Route control/Route
        lblRoute = new JLabel();
        lblRoute.setText(res.getString("lblRoute"));
        cmbRoute = RouteComboBox.createComboBox(getDialogInfo());
        cmbRoute.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        cmbRoute.addActionListener(ev -> actionCmbRouteChanged());
        cmbRoute.setName("cmbRoute");
        lblRoute.setLabelFor(cmbRoute);
        //other checkboxes
        cbImmediatelySettle = new JABSCheckBox(res.getString("cbImmediatelySettle"));
        cbImmediatelySettle.addActionListener(ev -> actionImmediatelySettleChanged());
        cbImmediatelySettle.setName( "cbImmediatelySettle");
        cbImmediatelySettle.setVisible(!hasAUSCUSTOM);
        //Only the label differs for cash application, the value stays the same
        String lblApplyCreditOrCashApplication = res.getString(isOpenCashApplication ? "lblOpenCashApplication" : "lblImmediatelyApplyCredit");
        cbApplyCreditOrCashApplication = new JABSCheckBox(lblApplyCreditOrCashApplication);
        cbApplyCreditOrCashApplication.setName("cbApplyCreditOrCashApplication");
        cbApplyCreditOrCashApplication.setVisible(!hasAUSCUSTOM);
        //Add check and then visible also, all will be dependant than on system settings
        cbLockOnRouteAssistant = new JABSCheckBox(res.getString("cbLockOnRouteAssistant"));
        cbLockOnRouteAssistant.setName("cbLockOnRouteAssistant");
        cbLockOnRouteAssistant.setVisible(hasAUSCUSTOM && (isNegativeManualInvoiceFlow || isCreditFlow));
        //for auscustom
        //reason code with label
        lblCreditReason = new JLabel(res.getString("lblCreditReason_Text"));
        cmbCreditReasonCode = ReasonCodeComboBox.createComboboxForCreditInvoice(getDialogInfo());
        cmbCreditReasonCode.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        lblCreditReason.setLabelFor(cmbCreditReasonCode);
        cmbCreditReasonCode.setNotNull(true);
        cmbCreditReasonCode.setName("cmbCreditReasonCode");
        cmbCreditReasonCode.setVisible(hasAUSCUSTOM && isCreditFlow);
        lblCreditReason.setVisible(hasAUSCUSTOM && isCreditFlow);
        //title for front layer
        titleCreditRemark = new JABSFaddingLabel();
        titleCreditRemark.setFont(UIManager.getFont("ABSTitleLabel.font"));
        titleCreditRemark.setText(res.getString("titleCreditRemark"));
        //label to add actual remark
        lblInvoiceRemark = new JLabel();
        lblInvoiceRemark.setText(res.getString("lblInvoiceRemark"));
        txtComment = new JABSTextArea();
        txtComment.setPreferredSize(new Dimension(500, 150));
        //consolidated invoices allow three characters less than the usual 300
        txtComment.setNoOfChars(isConsolidatedInvoice ? 297 : 300);
        txtComment.setText(initialInvoiceComment);
        txtComment.setName("txtComment");
        // title for back layer
        titleFaddingLabelInternalRemark = new JABSFaddingLabel();
        titleFaddingLabelInternalRemark.setFont(UIManager.getFont("ABSTitleLabel.font"));
        titleFaddingLabelInternalRemark.setText(res.getString("lblEdit") + " " + res.getString("titleInternalRemark"));
        //Limit to 300 chars
        txtInternalComment = new JABSTextArea();
        txtInternalComment.setPreferredSize(new Dimension(500, 150));
        txtInternalComment.setName("txtInternalComment");
        txtInternalComment.setNoOfChars(300);
        txtInternalComment.setText(initialInternalComment);
        //add OK and cancel buttons to list to add to toolbar
        listToolbar.add(btnOk);
        // With AUSCUSTOM there is no cancel button; closing then goes through the window close
        // confirmation.
        if (!hasAUSCUSTOM) {
            listToolbar.add(btnCancel);
        }
        JABSScrollableToolBar toolBar = new JABSScrollableToolBar(listToolbar);
        headerPanel.add(titleFaddingLabel, BorderLayout.NORTH);
        headerPanel.add(toolBar, BorderLayout.CENTER);
    }

    private JABSDateField prepareDateField() {
        // Every time the date field loses focus, the date is checked against today.
        JABSDateField dateField = new JABSDateField() {
            @Override
            public void focusLost(FocusEvent focusEvent) {
                super.focusLost(focusEvent);
                actionDateValidation();
            }
        };
        dateField.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        dateField.setName("dfDate");
        dateField.addDateChangeListener(ev -> actionDateChanged());
        return dateField;
    }

    private void actionCmbRouteChanged() {
        //refresh the enable/disabled state of the "cb immediately settle"
        enableDisableImmediatelySettle();
    }

    private void actionImmediatelySettleChanged() {
        enableDisableImmediatelyApply();
    }

    private void addOkCancelButtons() {
        /*
         * OK button
         */
        btnOk = new JABSSaveAndExitButton(true);
        btnOk.addActionListener(e -> actionOk());
        //Create action
        Action saveAction = new AbstractAction("save") {
            public void actionPerformed(ActionEvent e) {
                actionOk();
            }
        };
        //Create custom action for the F10 key in the root pane. This action does nothing.
        Action emptyAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                //this action has no content
            }
        };
        //Create the F10 key stroke and create the action map entry F10 in the root pane
        //create input map, and link f10 to "F10" entry
        KeyStroke f10 = KeyStroke.getKeyStroke("F10");
        InputMap rootPaneInputMap = getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        //put entry
        rootPaneInputMap.put(f10, "F10");
        //create/add entry in action map
        getRootPane().getActionMap().put("F10", emptyAction);
        //releasing F10 anywhere in the window triggers the save action
        btnOk.setTABTraverseable(false);
        // The true argument binds to key release, so the save runs once when F10 is let go.
        btnOk.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0, true), "save");
        btnOk.getActionMap().put(saveAction.getValue(Action.NAME), saveAction);//Here custom action is added
        /*
         * Cancel button
         */
        btnCancel = new JABSCancelButton(true);
        Action cancelAction = new AbstractAction("cancel") {
            public void actionPerformed(ActionEvent e) {
                actionClose();
            }
        };
        btnCancel.setTABTraverseable(false);
        // Escape is also bound on release to the cancel action anywhere in the focused window.
        btnCancel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), "cancel");
        btnCancel.getActionMap().put(cancelAction.getValue(Action.NAME), cancelAction);//Here custom action is added
        btnCancel.addActionListener(e -> actionClose());
    }

    private void actionAssignToRouteChanged() {
        //enable disable label, combobox route and date field
        boolean isAssignToRoute = cbAssignToRoute.isSelected();
        //house route only check
        cbHouseRouteOnly.setEnabled(!hasAUSCUSTOM && isAssignToRoute &&
                                    isDefaultSsCREDITFLOWHOUSEROUTE);
        dfDate.setEnabled(isAssignToRoute);
        if (isAssignToRoute) {
            //Add this check because we want to default to invoice date in case of a negative route based manual invoice
            if (isNegativeManualInvoiceFlow) {
                dfDate.setDate(originalInvoiceHeader.getInvoiceDate());
            }
            else {
                refreshDfDate();
            }
        }
        else {
            dfDate.clearField();
        }
        //Route and date are mandatory when assigning to a route
        cmbRoute.setNotNull(isAssignToRoute);
        dfDate.setNotNull(isAssignToRoute);
        //finally refresh the route control drop down
        refreshCmbRoute();
        // With AUSCUSTOM, unassigning re-enables OK in case an empty route list had disabled it.
        if(hasAUSCUSTOM && !isAssignToRoute){
            btnOk.setEnabled(true);
        }
    }

    /**
     * The next free date depends on the house route choice, so the date is refreshed before the
     * route list that depends on it.
     */
    private void actionHouseRouteChanged() {
        refreshDfDate();
        refreshCmbRoute();
    }

    /**
     * A past date disables OK and leaves the route list untouched; today or later re-enables OK
     * and reloads the routes.
     */
    private void actionDateChanged() {
        if (ABSDateUtils.compareSQLDates(dfDate.getSQLDate(), new Date(System.currentTimeMillis())) >= 0) {
            btnOk.setEnabled(true);
            refreshCmbRoute();
        }
        else {
            btnOk.setEnabled(false);
        }
    }

    /**
     * A past or empty date is replaced by the default date after a warning; an empty field
     * compares as past here.
     */
    private void actionDateValidation() {
        if (ABSDateUtils.compareSQLDates(dfDate.getSQLDate(), new Date(System.currentTimeMillis())) < 0) {
            if (dfDate.isFilled()) {
                JOptionPane.showMessageDialog(this, res.getString("msgPastDate"), res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
            }
            else {
                JOptionPane.showMessageDialog(this, res.getString("msgDateIsMandatory"), res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
            }
            setDefaultDate();
            refreshCmbRoute();
        }
    }

    public void actionOk() {
        // Nothing is returned and the dialog stays open when validation fails.
        if (validateFields()) {
            creditFlowDTO = new CreditFlowDTO();
            creditFlowDTO.setAssignToRoute(cbAssignToRoute.isSelected());
            creditFlowDTO.setHouseRouteOnly(cbHouseRouteOnly.isSelected());
            creditFlowDTO.setRouteControl((RouteControl) cmbRoute.getSelectedItem());
            creditFlowDTO.setSettleNow(cbImmediatelySettle.isSelected());
            creditFlowDTO.setOpenCashApplication(isOpenCashApplication);
            creditFlowDTO.setApplyOrOpenCashApplicationSelected(cbApplyCreditOrCashApplication.isSelected());
            creditFlowDTO.setCreditRemark(txtComment.getText());
            creditFlowDTO.setInternalRemark(txtInternalComment.getText());
            creditFlowDTO.setOriginalInvoiceHeader(originalInvoiceHeader);
            creditFlowDTO.setNegativeManualInvoiceFlow(isNegativeManualInvoiceFlow);
            // Marks whether the original invoice has a route control with a route, regardless of
            // the negative manual flow flag.
            creditFlowDTO.setRouteBasedManualInvoice((originalInvoiceHeader.getRouteControl() != null &&
                                                      originalInvoiceHeader.getRouteControl().getRoute() != null));
            creditFlowDTO.setCancelAction(false);
            creditFlowDTO.setLockAndAutoSettleOnRA(cbLockOnRouteAssistant.isSelected());
            //AUSCUSTOM INFO
            //set reason code, if from auscustom and when credit flow
            creditFlowDTO.setCreditReasonCode((hasAUSCUSTOM && isCreditFlow && cmbCreditReasonCode != null)?
                    (ReasonCode)cmbCreditReasonCode.getSelectedItem():
                    null);
            setVisible(false);
        }
    }

    /**
     * Without route assignment only the reason code is checked; with it a route, a filled date and
     * a date not before today are required.
     */
    private boolean validateFields() {
        //for auscustom, check if reason code is null, if so, show error message
        if(hasAUSCUSTOM && isCreditFlow && cmbCreditReasonCode != null && cmbCreditReasonCode.getSelectedItem() == null){
            JOptionPane.showMessageDialog(this, res.getString("msgEmptyCreditReasonCode"),
                    res.getString("msgError2"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return !cbAssignToRoute.isSelected() ||
               (cbAssignToRoute.isSelected() && cmbRoute.getSelectedItem() != null && dfDate.isFilled() &&
                (ABSDateUtils.compareSQLDates(dfDate.getSQLDate(), new Date(System.currentTimeMillis())) >= 0));
    }

    /**
     * Cancelling returns the initial remarks cut to the text area limits, e.g. a 310 character
     * comment on a consolidated invoice becomes its first 297 characters.
     */
    public void actionClose() {
        //If closed, keep the original remarks
        creditFlowDTO = new CreditFlowDTO();
        //Cut off the remarks if they are longer than the maximum length of their text areas
        creditFlowDTO.setCreditRemark(initialInvoiceComment.substring(0, Math.min(initialInvoiceComment.length(), txtComment.getNoOfChars())));
        creditFlowDTO.setInternalRemark(initialInternalComment.substring(0, Math.min(initialInternalComment.length(), txtInternalComment.getNoOfChars())));
        creditFlowDTO.setOriginalInvoiceHeader(originalInvoiceHeader);
        //Set cash application checkbox as not selected and use cancel action flag as true
        creditFlowDTO.setApplyOrOpenCashApplicationSelected(false);
        creditFlowDTO.setCancelAction(true);
        creditFlowDTO.setLockAndAutoSettleOnRA(false);//Set to false if canceled
        // A cancel never carries a reason code or the lock and auto settle flag.
        creditFlowDTO.setCreditReasonCode(null);//If closed, then canceled, so reject application of reason code
        setVisible(false);
    }

    @Override
    protected void processWindowEvent(WindowEvent evt) {
        // With AUSCUSTOM the user must confirm the cancel; answering no returns before the
        // superclass sees the event, so the window stays open.
        if (evt.getID() == WindowEvent.WINDOW_CLOSING) {
            if(hasAUSCUSTOM){
                //If cancelling warn with message (yes no)
               int optionYesNo = JOptionPane.showConfirmDialog(
                        this.getParent(),
                       res.getString("msgQuestionCancelCreditAUSCustom"),
                        res.getString("msgWarning"),
                       JOptionPane.YES_NO_OPTION,
                       JOptionPane.QUESTION_MESSAGE);
               if(optionYesNo != JOptionPane.YES_OPTION){
                   return;
               }
            }
            // Closing by the window frame is treated exactly like cancel, so the caller always
            // receives a DTO with the cancel flag set.
            actionClose();
            setVisible(false);
        }
        super.processWindowEvent(evt);
    }

    public CreditFlowDTO getCreditFlowDTO() {
        return creditFlowDTO;
    }
}
