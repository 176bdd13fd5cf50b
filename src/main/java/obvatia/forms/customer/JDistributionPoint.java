/*
 * Edits one distribution point, a record that belongs to a department of a customer, inside the
 * JABSPresentationObject dialog framework. jbInit reads module flags and system settings, builds
 * the components in initialize and then lays them out. Optional groups appear only when their
 * module flag is on: transport labels, driver instructions, linen fields, budget protection, flex
 * fields and the proof barcode. mapObjectToScreen fills the fields from the loaded object and its
 * parent department, and mapScreenToObject copies them back. checkNotNullFields and validateObject
 * prepare and check the values, and create and store send the object to the customer manager. load
 * captures the old active flag, and the inactivation option pane sets response, which
 * validateObject turns into the inactivateSDL flag that store passes on.
 */
package obvatia.forms.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.customer.CostCenter;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerBudgetProtection;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistribPointBgProtection;
import obvatia.bl.customer.DistributionPoint;
import obvatia.exceptions.NoDataFoundException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.JABSDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSLegacyCodeTextField;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTextArea;
import obvatia.swing.JFlexComponent;
import obvatia.swing.button.ChangeColorAdapter;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSColorChooserButton;
import obvatia.swing.button.JABSOKButton;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * <p>Title: ABSBase</p>
 * <p>Description:
 * Dialog for managing (add, edit, view, delete) distribution points
 * within the customer hierarchy. Every distribution point is a part
 * of a department which is part of the customer.</p>
 *
 */
public class JDistributionPoint extends JABSPresentationObject
{
    /** maximum value that is allowed for internal customer number. */
    public static final long MAX_VALUE_INTERNAL_CUST = 999999L;
    /** minimum value that is allowed for internal customer number. */
    public static final long MIN_VALUE_INTERNAL_CUST = 1L;

    /**
     * Loaded from "Department_Res" in initialize, so it is null until jbInit has run; every label,
     * tab title and message text comes from it.
     */
    private transient ABSResourceBundle res;

    private JLabel lblCustomer;
    private JABSRedisplayField txtCustomer;

    private JLabel lblDepartment;
    private JABSRedisplayField txtDepartment;

    private JLabel lblNumber;
    private JABSNumberTextField txtNumber;

    private JLabel lblLegacyCode;
    private JABSStringTextField txtLegacyCode;

    /** internal customer number for linen module*/
    private JLabel lblInternalCustNo;
    /**
     * Only created when moduleLinen is set; every use of it is guarded by that flag, because
     * otherwise it stays null.
     */
    private JABSNumberTextField txtInternalCustNo;

    /** direct load checkbox */
    private JABSCheckBox cbDirectLoad;

    /** print ub sticker checkbox */
    private JABSCheckBox cbPrintUBSticker;

    private JLabel lblDescription;
    private JABSStringTextField txtDescription;

    private JLabel lblCostCenter;
    private CostCenterComboBox cmbCostCenter;

    private JABSCheckBox cbActive;

    private JABSButton btnBudgetProtection;

    private JABSCheckBox cbProof;

    private JLabel lblBarcode;
    private JABSStringTextField txtBarcode;

    private JLabel lblLastVisit;
    private JABSStringTextField txtLastVisit;

    private JLabel lblDeliveryPoint;
    private DeliveryPointComboBox cmbDeliveryPoint;

    private JABSFaddingLabel lblRemarksOnPackingNote;
    private JABSTextArea txtRemarksOnPackingNote;

    private JLabel lblPackRemarkEndDate;
    private JABSDateField txtPackRemarkEndDate;

    private JABSFaddingLabel lblRemarksOnDeliveryNote;
    private JABSTextArea txtRemarksOnDeliveryNote;

    private JLabel lblDeliverRemarkEndDate;
    private JABSDateField txtDeliverRemarkEndDate;

    /**
     * Both route-assistant flags are filled in retrieveSystemSettingsAndModules;
     * isModuleRouteAssistant is true for either the ROUTEASSISTANT or the ROUTEASSISTANTANDROID
     * module.
     */
    protected boolean isModuleRouteAssistantEU;
    protected boolean isModuleRouteAssistant;

    /**
     * Value of the LEGACY_CODE setting: 2 keeps the legacy code field disabled, 1 leaves the
     * legacy code label and field off the layout, and any other value shows it and enables it by
     * access level and mode.
     */
    private int useLegacyCode;

    private JABSFaddingLabel lblDriverInstruction;
    private JABSTextArea txtDriverInstruction;

    private javax.swing.JTabbedPane tabbedPane;
    private ABSGridBagPanel packingNotePanel;
    private ABSGridBagPanel deliveryNotePanel;
    private ABSGridBagPanel driverInstructionsPanel;
    private ABSGridBagPanel transportLabelPanel;
    private JScrollPane scrollPanePN;
    private JScrollPane scrollPaneDN;
    private JScrollPane scrollPaneDriver;
    private JScrollPane scrollIntRemarkPanel;
    private JScrollPane scrollExtRemarkPanel;

    /**
     * Together with the two route-assistant flags, these decide whether the driver-instruction
     * components and tab exist; code touching txtDriverInstruction or scrollPaneDriver checks all
     * four flags.
     */
    private boolean hasRouteAssistantPDS;
    private boolean hasRouteOpttics;
    /**
     * When false, the budget protection button is not placed on the panel, and mapObjectToScreen
     * neither enables it nor loads any budget protection.
     */
    private boolean hasBudgetProtection;
    // label colour label
    protected JLabel lblColor;
    // label colour textfield
    protected JABSStringTextField txtColor;
    // label colour button
    protected JABSColorChooserButton btnColorChooser;
    /**
     * Set in setSystemSettingsAndModules, not in retrieveSystemSettingsAndModules; initialize,
     * jbInit and both mapping methods create or touch the colour and transport-label components
     * only when it is true.
     */
    private boolean hasPRINTTRANSPORTLABELINADV;

    private JLabel lblDefTransportLabels;
    private JLabel lblInternalEndDate;
    private JLabel lblExternalEndDate;

    /**
     * Spinner for the default number of transport labels, limited to 0 through 999 in initialize.
     */
    private JABSSpinField spTranspLabel;
    private javax.swing.JTabbedPane tabbedTranspPane;
    private JABSTextArea txtInternalRemark;
    private JABSTextArea txtExternalRemark;
    private JABSDateField dfInternalEndDate;
    private JABSDateField dfExternalEndDate;
    /**
     * Raw setting values for the internal and external transport-label remark lengths;
     * getCharNrFromSystemSetting turns them into character limits. Both stay 0, which gives 30
     * characters, when the setting is missing or cannot be read.
     */
    private int extentedIntRemTransLabel;
    private int extentedExtRemTransLabel;
    ABSGridBagPanel scrollIntPanel;
    ABSGridBagPanel scrollExtPanel;
    /**
     * Snapshot of isActive taken in load; validateObject compares it with the checkbox to detect a
     * switch from active to inactive.
     */
    private boolean active; // old active state of the dip

    /**
     * Written by the buttons of InactivateDistributionPointOptionPane (0, 1 or 2) and read by
     * validateObject; load resets it to -1, which matches no case in the switch there.
     */
    private int response;
    /**
     * Decided in validateObject and passed to the server by store; load resets it so a choice made
     * for one record is not reused for the next.
     */
    private boolean inactivateSDL;
    /**
     * At most one budget protection dialog is kept; actionOpenDialogBudgetProtection disposes the
     * previous one before creating another.
     */
    private DistributionPointBudgetProtectionDialog dialogBudgetProtection;

    /** Flex fields */
    protected boolean hasFlexFields;
    /**
     * Created in initializeTabFlexFields only when hasFlexFields is true, so every use is guarded
     * by that flag.
     */
    protected JFlexComponent jFlexComp;

    /** linen module */
    @LicenseModuleAvailable(module = ABSModules.LINEN)
    protected boolean moduleLinen;

    /**
     * Creates a new JDistributionPoint dialog
     * @param dialogInfo General info required to create the dialog.
     */
    public JDistributionPoint(DTODialogInfo dialogInfo)
    {
        super(dialogInfo);

        // Starts with an empty DistributionPoint so a current object exists before any record is
        // loaded.
        setCurrentObject(new DistributionPoint());
        // Read again in retrieveSystemSettingsAndModules when the GUI is built.
        useLegacyCode =
            ProxyAppServer.getInstance().getIntegerSettingValue("LEGACY_CODE");
    }

    /**
     * Get the number of character that can be handled in an TextField or  TextArea, depending on
     * the systemsetting.
     *
     * @param systemSetting value of the system setting
     * @return the number of characters
     */
    private int getCharNrFromSystemSetting(int systemSetting)
    {
        int i;
        // Maps the setting to a character limit: 0 gives 30, 1 gives 80, 2 gives 1000, and any
        // other value, for example 5 or -1, falls back to 30.
        switch (systemSetting)
        {
        case 0:
            i = 30;
            break;
        case 1:
            i = 80;
            break;
        case 2:
            i = 1000;
            break;
        default:
            i = 30;
            break;
        }
        return i;
    }

    @Override
    protected void setSystemSettingsAndModules()
    {
        // This flag and the two remark lengths must be set before initialize runs, because
        // initialize decides on them whether the transport-label components exist and how long
        // their text areas may be.
        hasPRINTTRANSPORTLABELINADV =
            ProxyAppServer.getInstance()
                .hasModule(ABSModules.PRINTTRANSPORTLABELSINADV);
        // remark lengths for the transport label
        extentedIntRemTransLabel = 0;
        // Each setting is read in its own try block, so a failure reading the internal length does
        // not prevent reading the external one; errors are only logged and the value stays 0.
        try
        {
            // getSettingValueNoMsg may return null for an unset value; the cast assumes an
            // Integer, and a ClassCastException is caught and logged like any other failure.
            Integer objVal = (Integer)ProxyAppServer.getInstance().
                getSettingValueNoMsg("EXTENDEDINTREMTRANSPLABEL");
            if (objVal != null)
            {
                extentedIntRemTransLabel = (objVal).intValue();
            }
        }
        catch (Exception e)
        {
            ExceptionHandler.handleWithLogOnly(e, e.getMessage());
        }
        extentedExtRemTransLabel = 0;
        try
        {
            Integer objVal = (Integer)ProxyAppServer.getInstance().
                getSettingValueNoMsg("EXTENDEDEXTREMTRANSPLABEL");
            if (objVal != null)
            {
                extentedExtRemTransLabel = (objVal).intValue();
            }
        }
        catch (Exception e)
        {
            ExceptionHandler.handleWithLogOnly(e, e.getMessage());
        }
    }

    /**
     * Creates and saves a new distribution point.
     * @throws Exception
     */
    @Override
    public void create() throws Exception
    {
        DistributionPoint distributionPoint =
            (DistributionPoint)getCurrentObject();

        // The server's add call returns the new ID, which is written back so the current object is
        // then known as persisted.
        distributionPoint.setID(
            ProxyAppServer.getInstance().getCustomerMgr(
                getDialogInfo()).addDistributionPoint(
                distributionPoint));
    }

    /**
     * Retrieves a distribution point from the database.
     * @param id The ID of the required distribution point.
     * @throws Exception
     * @see obvatia.bl.PersistentObject#getID()
     */
    @Override
    public PersistentObject load(long id) throws Exception
    {
        // The customer manager's genericLoad returns the record typed by the class passed in, so
        // no cast is needed here.
        DistributionPoint dip = (ProxyAppServer.getInstance().
            getCustomerMgr(getDialogInfo())
            .genericLoad(id, DistributionPoint.class));

            // The per-record state is reset on every load: the old active flag for the
            // inactivation check, the option pane answer, and the SDL inactivation choice.
            active = dip.isActive();
            response = -1;
            inactivateSDL = false;

            return dip;
    }

    /**
     * Removing a distribution point is not done here; does nothing.
     * @throws Exception
     */
    @Override
    public void remove() throws Exception
    {}

    /**
     * Saves the current distribution point to the database.
     * @throws Exception
     * @see obvatia.bl.PersistentObject#getID()
     */
    @Override
    public void store() throws Exception
    {
        // The SDL flag chosen in validateObject travels with the update, so the server can
        // inactivate the distribution point's SDLs in the same call.
        ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).
            updateDistributionPointInactivateSDL(
                (DistributionPoint)getCurrentObject(), inactivateSDL);
    }

    /**
     * Map the dialog's UI to the Distribution Point object.
     * @param po The current business object.
     */
    @Override
    protected void mapScreenToObject(PersistentObject po)
    {
        DistributionPoint dp = (DistributionPoint)po;

        // A null object is left untouched; no field is read.
        if (dp == null)
        {
            return;
        }

        // The parent department is always re-attached from the dialog's parent object, whatever
        // the object held before.
        dp.setDepartment((Department)getParentObject());
        dp.setDistributionPointNumber(txtNumber.getValue());
        if (hasPRINTTRANSPORTLABELINADV)
        {
            // With no colour chosen the button is set to black first, so getHexadecimalColor then
            // returns black's value and the stored label colour is never taken from an empty
            // button.
            if ( this.btnColorChooser.getColor() == null)
            {
                this.btnColorChooser.setColor(Color.BLACK);
                dp.setLabelColor(this.btnColorChooser.getHexadecimalColor());
            }
            else
            {
                dp.setLabelColor(this.btnColorChooser.getHexadecimalColor());
            }
            // These transport-label values are only copied when the module is on; without it the
            // object keeps whatever it already held.
            dp.setNoOfTransportLabels(spTranspLabel.getIntValue());
            dp.setInternalRemarkForTranspLabel(
                txtInternalRemark.getText());
            dp.setExternalRemarkForTranspLabel(
                txtExternalRemark.getText());
            dp.setTransLabInternalRemarkEndDate(
                dfInternalEndDate.getSQLDate());
            dp.setTransLabExternalRemarkEndDate(
                dfExternalEndDate.getSQLDate());
        }
        dp.setLegacyDistributionPointNumber(txtLegacyCode.getText());
        dp.setDescription(txtDescription.getText());
        dp.setCostCenter((CostCenter)cmbCostCenter.getSelectedItem());
        dp.setActive(cbActive.isSelected());
        dp.setDeliveryPoint(
            (DeliveryPoint)cmbDeliveryPoint.getSelectedItem());
        dp.setRemarkOnPackingNote(txtRemarksOnPackingNote.getText());
        // An empty end date is stored as null rather than as a date value.
        if (txtPackRemarkEndDate.getDate() != null)
        {
            dp.setPackRemarkEndDate(txtPackRemarkEndDate.getSQLDate());
        }
        else
        {
            dp.setPackRemarkEndDate(null);
        }
        dp.setRemarkOnDeliveryNote(txtRemarksOnDeliveryNote.getText());
        if (txtDeliverRemarkEndDate.getDate() != null)
        {
            dp.setDeliverRemarkEndDate(txtDeliverRemarkEndDate.getSQLDate());
        }
        else
        {
            dp.setDeliverRemarkEndDate(null);
        }
        dp.setProofOfVisitBarcode(txtBarcode.getText());
        // The driver instruction is only copied when one of the four route modules created the
        // text area.
        if (isModuleRouteAssistantEU
            || hasRouteAssistantPDS
            || hasRouteOpttics
            || isModuleRouteAssistant)
        {
            dp.setDriverInstruction(txtDriverInstruction.getText());
        }

        if (hasFlexFields)
        {
            jFlexComp.mapScreenToObject(dp);
        }

        if (moduleLinen)
        {
            // Zero or a negative value is stored as 0, for example -5 gives 0 and 42 stays 42.
            dp.setInternalCustomerNo(txtInternalCustNo.getValue() > 0 ?
                            txtInternalCustNo.getValue() : 0);

            dp.setDirectLoad(cbDirectLoad.isSelected());
            dp.setPrintUBSticker(cbPrintUBSticker.isSelected());
        }
    }

    /**
     * Map the Distribution Point object to the dialog's UI.
     * @param po The current business object.
     */
    @Override
    protected void mapObjectToScreen(PersistentObject po)
    {
        // Each display starts on the first tab, the packing-note tab.
        tabbedPane.setSelectedIndex(0);

        // The legacy code field is editable only with setting value not 2, access level 0 and a
        // mode other than 3.
        if (useLegacyCode == 2)
        {
            txtLegacyCode.setEnabled(false);
        }
        else
        {
            txtLegacyCode.setEnabled(
                getAccessLevel() == 0
                    && getMode() != 3);
        }
        // The department is the parent object; a missing department or customer leaves the
        // redisplay fields cleared and refreshes both combo boxes with -1 instead of a customer
        // ID.
        Department dep = (Department)getParentObject();

        Customer cust = null;
        if (dep != null)
        {
            cust = dep.getCustomer();
        }
        if (cust != null)
        {
            txtCustomer.setText(
                String.valueOf(cust.getNumber()),
                cust.getName(),
                cmbCostCenter);
            txtCustomer.setDisplayInactiveHighlighted(cust.isDisplayInactive());
            // Both combo boxes are refreshed with this customer's ID before their selections are
            // set further down; the selected cost centre and delivery point are applied only after
            // the lists have been loaded.
            cmbCostCenter.refresh(cust.getID());
            cmbDeliveryPoint.refresh(cust.getID());

        }
        else
        {
            txtCustomer.clearField();
            cmbCostCenter.refresh(-1);
            cmbDeliveryPoint.refresh(-1);
        }
        if (dep != null)
        {
            txtDepartment.setText(
                String.valueOf(dep.getNumber()),
                dep.getDescription(),
                cmbCostCenter);
        }
        else
        {
            txtDepartment.clearField();
        }
        // The department is never editable here, even when present.
        txtDepartment.setEnabled(false);

        DistributionPoint dp = (DistributionPoint)po;

        // A number of 0 is shown as an empty field instead of "0".
        if (dp.getDistributionPointNumber() == 0)
        {
            txtNumber.setText(null);
        }
        else
        {
            txtNumber.setValue(dp.getDistributionPointNumber());
        }

        // check erp integration system settings if dip number can be edited
        if (ErpSettings.getInstance().hasErpIntegrationModule())
        {
            // With ERP integration in modes 1 and 6, the number is editable only when the ERP
            // customer integration setting is 1 or 2; in mode 2 it is always locked, and in other
            // modes its enabled state is left as it was.
            if (getMode() == 1 || getMode() == 6)
            {
                txtNumber.setEnabled(
                    (ErpSettings.getInstance().getErpCustomerIntegrationSysSetting()
                        == 1)
                        || (ErpSettings.getInstance().getErpCustomerIntegrationSysSetting()
                            == 2));
            }

            if (getMode() == 2)
            {
                txtNumber.setEnabled(false);
            }
        }

        if (hasPRINTTRANSPORTLABELINADV)
        {
            // In mode 1 the label colour comes from the customer, or black without a customer; in
            // other modes the stored colour is shown when one exists, otherwise the button keeps
            // its current colour.
            if (getMode() == 1)
            {
                if (cust != null)
                {
                    this.btnColorChooser.setHexadecimalColor(cust.getLabelColor());
                }
                else
                {
                    this.btnColorChooser.setColor(Color.black);
                }
            }
            else if (dp.getLabelColor() != null)
            {
                this.btnColorChooser.setHexadecimalColor(dp.getLabelColor());
            }
            // show color field
            this.txtColor.setBackground(this.btnColorChooser.getColor());
            this.txtColor.setEditable(false);
            spTranspLabel.setIntValue(dp.getNoOfTransportLabels());
            txtInternalRemark.setText(dp.getInternalRemarkForTranspLabel());
            txtExternalRemark.setText(dp.getExternalRemarkForTranspLabel());
            dfInternalEndDate.setDate(dp.getTransLabInternalRemarkEndDate());
            dfExternalEndDate.setDate(dp.getTransLabExternalRemarkEndDate());
            // Each end date can only be edited when its remark has text; the key listeners keep
            // this in step while typing.
            dfInternalEndDate.setEnabled(
                (txtInternalRemark.getText() != null)
                    && !"".equals(txtInternalRemark.getText()));
            dfExternalEndDate.setEnabled(
                (txtExternalRemark.getText() != null)
                    && !"".equals(txtExternalRemark.getText()));
            // The transport-label sub-tabs also start on the first entry, the internal remarks.
            tabbedTranspPane.setSelectedIndex(0);
        }

        txtLegacyCode.setText(dp.getLegacyDistributionPointNumber());

        if (moduleLinen)
        {
            // The direct load and UB sticker boxes are only enabled when the department uses
            // standard pack amounts and the mode is not 3; without a department their enabled
            // state is left unchanged.
            txtInternalCustNo.setEnabled(getMode() != 3);

            if (dep != null)
            {
                cbDirectLoad.setEnabled(getMode() != 3 &&
                        dep.isStandardPackAmount());
                cbPrintUBSticker.setEnabled(getMode() != 3 &&
                        dep.isStandardPackAmount());
            }

            // The stored internal number and flags are shown only when the number is positive and
            // the mode is neither 1 nor 6; otherwise the field is emptied and both boxes are
            // cleared.
            if ((dp.getInternalCustomerNo() > 0) && (getMode() != 1)
                    && (getMode() != 6))
            {
                txtInternalCustNo.setValue(dp.getInternalCustomerNo());

                cbDirectLoad.setSelected(dp.isDirectLoad());
                cbPrintUBSticker.setSelected(dp.isPrintUBSticker());

                // The internal number becomes mandatory as soon as either checkbox is ticked.
                checkDirectLoadOrPrintUBSticker(cbDirectLoad.isSelected() ||
                                                cbPrintUBSticker.isSelected());
            }
            else
            {
                txtInternalCustNo.setText(null);

                cbDirectLoad.setSelected(false);
                cbPrintUBSticker.setSelected(false);

                checkDirectLoadOrPrintUBSticker(false);
            }
        }

        txtDescription.setText(dp.getDescription());
        // The combo boxes were filled for the customer above, so this selection finds its item in
        // the refreshed list.
        cmbCostCenter.setSelectedItem(dp.getCostCenter());
        cbActive.setSelected(dp.isActive());
        // The button is enabled only if the module is on and the customer has a budget protection
        // record; for no customer existsCustomerBudgetProtection returns false.
        btnBudgetProtection.setEnabled(
            hasBudgetProtection && existsCustomerBudgetProtection(cust));
        cmbDeliveryPoint.setSelectedItem(dp.getDeliveryPoint());
        txtRemarksOnPackingNote.setText(dp.getRemarkOnPackingNote());
        // A stored end date at or beyond the maximum date is shown as exactly the maximum date,
        // after the field is reinitialised with the current time.
        if (dp.getPackRemarkEndDate() != null
            && dp.getPackRemarkEndDate().compareTo(ABSDateUtils.getABSMaxDate()) >= 0)
        {
            txtPackRemarkEndDate.reinit(new java.sql.Date(System.currentTimeMillis()));
            txtPackRemarkEndDate.setDate(ABSDateUtils.getABSMaxDate());
        }
        else
        {
            txtPackRemarkEndDate.setDate(dp.getPackRemarkEndDate());
        }
        txtRemarksOnDeliveryNote.setText(dp.getRemarkOnDeliveryNote());
        if (dp.getDeliverRemarkEndDate() != null
            && dp.getDeliverRemarkEndDate().compareTo(ABSDateUtils.getABSMaxDate()) >= 0)
        {
            txtDeliverRemarkEndDate.reinit(new java.sql.Date(System.currentTimeMillis()));
            txtDeliverRemarkEndDate.setDate(ABSDateUtils.getABSMaxDate());
        }
        else
        {
            txtDeliverRemarkEndDate.setDate(dp.getDeliverRemarkEndDate());
        }
        // An end date is editable only when its remark text area is filled.
        txtPackRemarkEndDate.setEnabled(txtRemarksOnPackingNote.isFilled());
        txtDeliverRemarkEndDate.setEnabled(txtRemarksOnDeliveryNote.isFilled());

        // The proof checkbox is ticked exactly when a barcode is stored; checkProofBarcode then
        // enables the field and, in modes 1 and 2, shows the stored barcode.
        String barCode = dp.getProofOfVisitBarcode();
        txtBarcode.setText(barCode);
        cbProof.setSelected(dp.getProofOfVisitBarcode() != null);
        // txtNumber was already set above, which matters because checkProofBarcode may build a
        // default barcode from its text.
        checkProofBarcode(cbProof.isSelected(), barCode);

        if (isModuleRouteAssistantEU
            || hasRouteAssistantPDS
            || hasRouteOpttics
            || isModuleRouteAssistant)
        {
            // driver instruction field
            txtDriverInstruction.setText(dp.getDriverInstruction());
            // last visit text box
            txtLastVisit.setText(retrieveLastVisitDateTime());
        }

        // set the parent department and load the budget protection
        if (hasBudgetProtection && dep != null)
        {
            // The department must be on the object before setBudgetProtection runs, because for a
            // new distribution point it reads the customer through that department.
            dp.setDepartment(dep);
            setBudgetProtection(dp);
        }

        if (hasFlexFields)
        {
            jFlexComp.mapObjectToScreen(dp);
        }
    }

    /**
     * Checks if a Budget protection exists for the given customer
     * @param cust customer
     * @return true if exists a budget protection for given customer
     */
    private boolean existsCustomerBudgetProtection(Customer cust)
    {
        // Returns false for a null customer, false when the load throws NoDataFoundException, and
        // true otherwise; the loaded object itself is not used.
        if (cust == null)
        {
            return false;
        }
        try
        {
            ProxyAppServer
                .getInstance()
                .getCustomerMgr(getDialogInfo())
                .genericLoad(
                    cust.getID(),
                    CustomerBudgetProtection.class);
        }
        catch(NoDataFoundException ex)
        {
            return false;
        }
        catch (ServerArchipelException e)
        {
            // Other server errors are reported and the method still ends with true.
            ExceptionHandler.handle(e);
        }
        return true;
    }

    /*
     * Enables/disables the barcode field and fills it with a default value when handling barcodes is switched on
     */
    private void checkProofBarcode(
        boolean enabled,
        String barCode)
    {
        // Unticking clears the barcode; ticking enables it and, only in modes 1 and 2, fills it.
        txtBarcode.setEnabled(enabled);
        if (!enabled)
        {
            txtBarcode.clearField();
        }
        else
        {
            if (getMode() == 1 || getMode() == 2)
            {
                // With no barcode given, the default is the customer number, department number and
                // distribution point number text joined as strings, for example customer 12,
                // department 3 and number "7" give "1237". The checkbox action always passes null,
                // so ticking it again regenerates this default.
                if (barCode == null)
                {
                    Department d = (Department)getParentObject();
                    if (d != null)
                    {
                        Customer c = d.getCustomer();
                        barCode =
                            ""
                                + c.getNumber()
                                + d.getNumber()
                                + txtNumber.getText();
                    }
                }
                // With no department, barCode stays null and that is what is written into the
                // field.
                txtBarcode.setText(barCode);
            }
        }
    }

    /**
     * Checks the activation of the checkbox cbDirectLoad
     * and txtInternalCustNo
     *
     * @param enabled boolean
     */
    private void checkDirectLoadOrPrintUBSticker(boolean enabled)
    {
        // The internal customer number is required while direct load or UB sticker printing is
        // ticked; the not-null colour is reset to black each time.
        txtInternalCustNo.setNotNull(enabled);
        txtInternalCustNo.setNotNullColor(Color.BLACK);
    }

    /**
     * Retrieves the DateTime of the Last visit of driver for the current distribution point
     * The information is displayed in a text field out of the PDA Modul.
     * @return String
     */
    public String retrieveLastVisitDateTime()
    {
        // The server is asked only for a loaded object that has a proof barcode.
        if (getObject() != null &&
            ((DistributionPoint)getObject()).getProofOfVisitBarcode() != null)
        {
            String record = "";
            try
            {
                record = ProxyAppServer.getInstance().getCustomerMgr(
                    getDialogInfo()).getLastVisitInformation(getObject().getID());
                if (record != null)
                {
                    // A null record from the server, or any exception, results in an empty string.
                    return record;
                }
            }
            catch (Exception e)
            {
                ExceptionHandler.handle(e);
            }
        }
        return "";
    }

    /**
     * Initializes the components of the general data form.
     */
    protected void initialize()
    {
        res = ABSResourceBundle.getBundle("Department_Res");

        // EXTENDEDREMARK 0 limits the packing and delivery remarks to 80 characters; any other
        // value allows 1000.
        int isExtendedRemark = ProxyAppServer.getInstance().
                                 getIntegerSettingValue("EXTENDEDREMARK");

        lblCustomer = new JLabel(res.getString("lblCustomer_Text1"));
        txtCustomer = new JABSRedisplayField();
        txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
        lblCustomer.setLabelFor(txtCustomer);

        lblDepartment = new JLabel(res.getString("lblDepartment_Text"));
        txtDepartment = new JABSRedisplayField();
        txtDepartment.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
        lblDepartment.setLabelFor(txtDepartment);

        lblNumber = new JLabel(res.getString("lblNumber_Text"));
        txtNumber = new JABSNumberTextField();
        // The number is mandatory, positive and at most 2 characters.
        txtNumber.setNotNull(true);
        txtNumber.setNoOfChars(2);
        txtNumber.setPositive(true);
        txtNumber.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        lblNumber.setLabelFor(txtNumber);
        // The colour button's width is the short field width minus the colour text field's width
        // and 2 more, for example 100 - (60 + 2) = 38, so label swatch and button together fill
        // one short field.
        if (this.hasPRINTTRANSPORTLABELINADV)
        {
            // build color button
            int width = (int) (ABSGridBagPanel.SHORT_FIELD.getWidth() - (ABSGridBagPanel.SHORT_2_FIELD
                    .getWidth() + 2));
            int heigth = (int) (ABSGridBagPanel.SHORT_FIELD.getHeight());
            lblColor = new JLabel(res.getString("lblLabelColor"));
            txtColor = new JABSStringTextField();
            txtColor.setNoOfChars(6);
            txtColor.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);
            txtColor.setText(""); // set empty text field
            lblColor.setLabelFor(txtColor);
            btnColorChooser = new JABSColorChooserButton(false, Color.black, this);
            btnColorChooser.setPreferredSize(new Dimension(width, heigth));
            btnColorChooser.addChangeColorListener(
                new ChangeColorAdapter()
                {
                    // Picking a colour marks the dialog as changed and repaints the colour swatch
                    // in the text field.
                    @Override
                    public void colorChanged()
                    {
                        setSomethingChanged(true);
                        txtColor.setBackground(btnColorChooser.getColor());
                    }
                });
        }

        lblLegacyCode = new JLabel(res.getString("lblLegacyCode_Text1"));
        // The legacy code field is given its label at construction.
        txtLegacyCode = new JABSLegacyCodeTextField(lblLegacyCode);

        txtLegacyCode.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);

        if (moduleLinen)
        {
            lblInternalCustNo = new JLabel(res.getString(
                "lblInternalCustomerNumber"));
            txtInternalCustNo = new JABSNumberTextField();
            // Allowed internal customer numbers run from MIN_VALUE_INTERNAL_CUST to
            // MAX_VALUE_INTERNAL_CUST, 1 through 999999.
            txtInternalCustNo.setMaxValue(MAX_VALUE_INTERNAL_CUST);
            txtInternalCustNo.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
            txtInternalCustNo.setPositive(true);
            txtInternalCustNo.setMinValue(MIN_VALUE_INTERNAL_CUST);
            lblInternalCustNo.setLabelFor(txtInternalCustNo);

            cbDirectLoad = new JABSCheckBox(res.getString(
                "cbDirectLoad"));

            // Each checkbox applies only its own state to the mandatory rule, so unticking one
            // clears the rule even if the other stays ticked; mapObjectToScreen applies the
            // combined state.
            cbDirectLoad.addActionListener(e ->
                checkDirectLoadOrPrintUBSticker(cbDirectLoad.isSelected())
            );

            cbPrintUBSticker = new JABSCheckBox(res.getString(
                "cbPrintUBSticker"));

            cbPrintUBSticker.addActionListener(e ->
                checkDirectLoadOrPrintUBSticker(cbPrintUBSticker.isSelected())
            );
        }

        lblDescription = new JLabel(res.getString("lblDescription_Text"));
        txtDescription = new JABSStringTextField();
        txtDescription.setNotNull(true);
        txtDescription.setNoOfChars(30);
        txtDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblDescription.setLabelFor(txtDescription);

        lblCostCenter = new JLabel(res.getString("lblCostCenter_Text"));
        cmbCostCenter = CostCenterComboBox.createComboBox(getDialogInfo());
        // Combo optimisation is switched off for the cost centre list, which is refreshed per
        // customer in mapObjectToScreen.
        cmbCostCenter.setNotNull(true);
        cmbCostCenter.setOptimiseCombo(false);
        lblCostCenter.setLabelFor(cmbCostCenter);

        cbActive = new JABSCheckBox(res.getString("cbActive_Text1"));

        btnBudgetProtection = new JABSButton();
        btnBudgetProtection.setText(res.getString("btnBudgetProtection"));

        btnBudgetProtection.addActionListener(e ->
            actionOpenDialogBudgetProtection()
        );

        cbProof = new JABSCheckBox(res.getString("cbProof_Text"));

        // The action always passes a null barcode, so ticking proof builds the default barcode in
        // modes 1 and 2.
        cbProof.addActionListener(e ->
            checkProofBarcode(cbProof.isSelected(), null)
        );

        lblBarcode = new JLabel(res.getString("lblBarcode_Text"));
        txtBarcode = new JABSStringTextField(12);
        txtBarcode.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        // Barcodes are forced to upper case as they are typed.
        txtBarcode.setUppercase(true);

        lblLastVisit = new JLabel(res.getString("lblLastVisit_Text"));
        txtLastVisit = new JABSStringTextField();
        txtLastVisit.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        txtLastVisit.setNoOfChars(50);
        // Read only: filled from the server through retrieveLastVisitDateTime.
        txtLastVisit.setEditable(false);

        lblDeliveryPoint = new JLabel(res.getString("lblDeliveryPoint_Text"));
        cmbDeliveryPoint =
            DeliveryPointComboBox.createComboBox(getDialogInfo());
        cmbDeliveryPoint.setNotNull(true);
        lblDeliveryPoint.setLabelFor(cmbDeliveryPoint);

        lblRemarksOnPackingNote = new JABSFaddingLabel();
        lblRemarksOnPackingNote.setText(
            res.getString("lblRemarksOnPackingNote_Text"));
        txtRemarksOnPackingNote = new JABSTextArea(50, 20);
        txtRemarksOnPackingNote.setNoOfChars(isExtendedRemark == 0? 80 : 1000);
        txtRemarksOnPackingNote.setNotNull(false);
        txtRemarksOnPackingNote.setPreferredSize(new Dimension(200, 100));
        txtRemarksOnPackingNote.addKeyListener(
            new KeyAdapter()
            {
                // On key release the text has already changed, so isFilled reflects the new
                // content. An emptied remark disables its end date and resets it to the maximum
                // date.
                @Override
                public void keyReleased(KeyEvent e)
                {
                    txtPackRemarkEndDate.setEnabled(txtRemarksOnPackingNote.isFilled());
                    if (!txtPackRemarkEndDate.isEnabled())
                    {
                        txtPackRemarkEndDate.setDate(ABSDateUtils.getABSMaxDate());
                    }
                }

            });

        scrollPanePN = new JScrollPane(txtRemarksOnPackingNote);
        scrollPanePN.setPreferredSize(new Dimension(200, 100));

        lblPackRemarkEndDate = new JLabel(res.getString("lblEndDate1_Text"));
        txtPackRemarkEndDate = new JABSDateField();
        // The end dates are mandatory; checkNotNullFields fills an empty one with the maximum date
        // before the framework checks them.
        txtPackRemarkEndDate.setEndDateField();
        txtPackRemarkEndDate.setNotNull(true);
        lblPackRemarkEndDate.setLabelFor(txtPackRemarkEndDate);

        lblRemarksOnDeliveryNote = new JABSFaddingLabel();
        lblRemarksOnDeliveryNote.setText(
            res.getString("lblRemarksOnDeliveryNote_Text"));
        txtRemarksOnDeliveryNote = new JABSTextArea(50, 20);
        txtRemarksOnDeliveryNote.setNoOfChars(isExtendedRemark == 0? 80 : 1000);
        txtRemarksOnDeliveryNote.setNotNull(false);
        txtRemarksOnDeliveryNote.setPreferredSize(new Dimension(200, 100));

        txtRemarksOnDeliveryNote.addKeyListener(
            new KeyAdapter()
            {
                @Override
                public void keyReleased(KeyEvent e)
                {
                    txtDeliverRemarkEndDate.setEnabled(txtRemarksOnDeliveryNote.isFilled());
                    if (!txtDeliverRemarkEndDate.isEnabled())
                    {
                        txtDeliverRemarkEndDate.setDate(ABSDateUtils.getABSMaxDate());
                    }
                }

            });

        scrollPaneDN = new JScrollPane(txtRemarksOnDeliveryNote);
        scrollPaneDN.setPreferredSize(new Dimension(200, 100));

        lblDeliverRemarkEndDate = new JLabel(res.getString("lblEndDate1_Text"));
        txtDeliverRemarkEndDate = new JABSDateField();
        txtDeliverRemarkEndDate.setEndDateField();
        txtDeliverRemarkEndDate.setNotNull(true);
        lblDeliverRemarkEndDate.setLabelFor(txtDeliverRemarkEndDate);

        // The driver instruction components are only built when one of the four route modules is
        // licensed; all later uses check the same four flags.
        if (this.isModuleRouteAssistantEU
            || hasRouteAssistantPDS
            || hasRouteOpttics
            || isModuleRouteAssistant)
        {

            // initialize driver instructions components
            lblDriverInstruction = new JABSFaddingLabel();
            lblDriverInstruction.setText(
                res.getString("lblDriverInstruction"));
            txtDriverInstruction = new JABSTextArea(50, 20);
            txtDriverInstruction.setNoOfChars(1000);
            txtDriverInstruction.setNotNull(false);
            txtDriverInstruction.setPreferredSize(new Dimension(200, 100));
            scrollPaneDriver = new JScrollPane(txtDriverInstruction);
            scrollPaneDriver.setPreferredSize(new Dimension(200, 100));
            
        }

        if (this.hasPRINTTRANSPORTLABELINADV)
        {
            // transport label panel
            transportLabelPanel = new ABSGridBagPanel(getDialogInfo());

            // number of default transport labels
            lblDefTransportLabels = new JLabel(
                res.getString("lblDefTransportLabel"));
            spTranspLabel = new JABSSpinField();
            // The default transport label count may be 0 through 999.
            spTranspLabel.setMinMaxValues(0, 999);
            spTranspLabel.setNotNull(true);

            // intenal remark text area
            txtInternalRemark = new JABSTextArea(50, 20);
            // The internal and external remark lengths come from separate settings, for example 1
            // gives 80 characters and 2 gives 1000.
            txtInternalRemark.setNoOfChars(this.getCharNrFromSystemSetting(extentedIntRemTransLabel));
            txtInternalRemark.setNotNull(false);
            txtInternalRemark.setPreferredSize(new Dimension(200, 100));
            txtInternalRemark.addKeyListener(
                new KeyAdapter()
                {
                    // keyPressed runs before the key changes the text, so
                    // disableDateFieldForTransportLabel has to judge the text as it will be after
                    // the key.
                    @Override
                    public void keyPressed(KeyEvent e)
                    {
                        disableDateFieldForTransportLabel(dfInternalEndDate,
                            txtInternalRemark, e);
                    }
                });

            // external remark text area
            txtExternalRemark = new JABSTextArea(50, 20);
            txtExternalRemark.setNoOfChars(this.getCharNrFromSystemSetting(extentedExtRemTransLabel));
            txtExternalRemark.setNotNull(false);
            txtExternalRemark.setPreferredSize(new Dimension(200, 100));
            txtExternalRemark.addKeyListener(
                new KeyAdapter()
                {
                    @Override
                    public void keyPressed(KeyEvent e)
                    {
                        disableDateFieldForTransportLabel(dfExternalEndDate,
                            txtExternalRemark, e);
                    }
                });

            // internal endDate label
            lblInternalEndDate = new JLabel(res.getString("lblEndDate"));
            dfInternalEndDate = new JABSDateField();
            lblInternalEndDate.setLabelFor(dfInternalEndDate);

            // external endDate label
            lblExternalEndDate = new JLabel(res.getString("lblEndDate"));
            dfExternalEndDate = new JABSDateField();
            lblExternalEndDate.setLabelFor(dfExternalEndDate);

            // tabbed pane
            tabbedTranspPane = new javax.swing.JTabbedPane();

            // class internal scrollPanes, panels

            scrollIntPanel = new ABSGridBagPanel(getDialogInfo());
            scrollExtPanel = new ABSGridBagPanel(getDialogInfo());
            scrollIntRemarkPanel = new JScrollPane(txtInternalRemark);
            scrollIntRemarkPanel.setPreferredSize(new Dimension(200, 100));
            scrollExtRemarkPanel = new JScrollPane(txtExternalRemark);
            scrollExtRemarkPanel.setPreferredSize(new Dimension(200, 100));
        }

        packingNotePanel = new ABSGridBagPanel(getDialogInfo());
        deliveryNotePanel = new ABSGridBagPanel(getDialogInfo());
        driverInstructionsPanel = new ABSGridBagPanel(getDialogInfo());
        tabbedPane = new javax.swing.JTabbedPane();
        // Tab order is fixed: packing note at index 0, delivery note at index 1, then driver
        // instructions, transport label and flex fields only when their modules are on; later
        // indices shift when a tab is absent.
        tabbedPane.addTab(res.getString("tabPackingNote"), packingNotePanel);
        tabbedPane.addTab(res.getString("tabDeliveryNote"), deliveryNotePanel);

        if (isModuleRouteAssistantEU
            || hasRouteAssistantPDS
            || hasRouteOpttics
            || isModuleRouteAssistant)
        {
            tabbedPane.addTab(
                res.getString(
                    "tabDriverInstructions"),
                        driverInstructionsPanel);
        }
        if (this.hasPRINTTRANSPORTLABELINADV)
        {
            tabbedPane.addTab(
                res.getString(
                    "tabTransportLabel"),
                transportLabelPanel);
        }

        // jFlexComp must be created here before it is used just below.
        initializeTabFlexFields();

        if (hasFlexFields)
        {
            JPanel panelFlexComp = jFlexComp.initialize();
            // The flex tab is only added when the component returns a panel; it is anchored to the
            // north so its fields keep their size.
            if (panelFlexComp != null)
            {
                JPanel panel = new JPanel(new BorderLayout());
                panel.add(panelFlexComp,
                          BorderLayout.NORTH);

                tabbedPane.addTab(res.getString("titleFlexFields"), panel);
            }
        }
    }

    /**
     * disable the date endDate field for TransportLabel if no remark
     * @param dfDate end date field
     * @param textArea remark text area
     * @param e KeyEvents
     */
    private void disableDateFieldForTransportLabel(JABSDateField dfDate,
        JABSTextArea textArea, KeyEvent e)
    {
        int code = e.getKeyCode();

        // First the date is enabled only if the current text is non-empty; this is the text before
        // the pressed key takes effect.
        dfDate.setEnabled(
            (textArea.getText() != null) && !"".equals(textArea.getText()));

        // Delete or backspace on text of at most one character is treated as emptying it, for
        // example backspace on "A", so the date is disabled ahead of the change.
        boolean deleteKey = code == KeyEvent.VK_DELETE || code == KeyEvent.VK_BACK_SPACE;
        if (deleteKey)
        {
            if (textArea.getText() != null && textArea.getText().length() <= 1)
            {
                dfDate.setEnabled(false);
            }
        }
        // Any other key the text area accepts will add text, so a date disabled by the empty text
        // above is enabled again; typing into an empty area works this way.
        if (!deleteKey
            && textArea.isKeyValid(e)
            && !dfDate.isEnabled())
        {
            dfDate.setEnabled(true);
        }
    }

    /**
     * Disables the data fields and selects the given tab
     */
    public void disableAllAndSelTab(int tabNo)
    {
        // set all fields disabled but not the buttons
        this.txtCustomer.setEnabled(false);
        this.txtDepartment.setEnabled(false);
        // Only the main data fields are disabled; the tab's contents and the buttons stay as they
        // are.
        this.txtNumber.setEnabled(false);
        this.txtLegacyCode.setEnabled(false);
        this.txtDescription.setEnabled(false);
        this.cmbCostCenter.setEnabled(false);
        this.cbActive.setEnabled(false);
        this.cbProof.setEnabled(false);
        this.txtBarcode.setEnabled(false);
        this.txtLastVisit.setEnabled(false);
        this.cmbDeliveryPoint.setEnabled(false);
        if (this.isModuleRouteAssistantEU
            || hasRouteAssistantPDS
            || hasRouteOpttics
            || isModuleRouteAssistant)
        {
            // This matches the condition under which initialize creates these components, so they
            // are never null here.
            this.txtDriverInstruction.setEnabled(false);
            this.scrollPaneDriver.setEnabled(false);
        }
        // The index depends on which tabs were added; for example with a route module the driver
        // instructions tab is index 2, and without it the transport label tab takes index 2.
        this.tabbedPane.setSelectedIndex(tabNo);
    }

    /**
     * Builds the GUI for this dialog, this method is invoked automatically.
     */
    @Override
    protected void jbInit()
    {
        // Order matters: initialize branches on the module flags read here, and on
        // hasPRINTTRANSPORTLABELINADV and the remark lengths set in setSystemSettingsAndModules.
        retrieveSystemSettingsAndModules();
        initialize();

        ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());

        panel.addComponent(lblCustomer, 1, 1);
        panel.addFilledComponent(txtCustomer, 1, 2, 5, 1, GridBagConstraints.HORIZONTAL);
        panel.addComponent(lblDepartment, 2, 1);
        panel.addFilledComponent(txtDepartment, 2, 2, 5, 1, GridBagConstraints.HORIZONTAL);
        panel.addComponent(lblNumber, 3, 1);
        panel.addFilledComponent(txtNumber, 3, 2);
        // Columns after the number field are counted from 3; with transport labels the colour
        // label, swatch and button take columns 3, 4 and 5, leaving idxColumn at 6.
        int idxColumn = 3;
        if (this.hasPRINTTRANSPORTLABELINADV)
        {
            panel.addComponent(this.lblColor, 3, idxColumn++);
            panel.addComponent(this.txtColor, 3, idxColumn++);
            panel.addComponent(this.btnColorChooser, 3, idxColumn++, 1, 1);
        }
        // add dummy label to equalize the position of the business controls
        JLabel dummy = new JLabel();
        dummy.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        // The filler takes two columns from idxColumn, so the legacy code lands at idxColumn + 2
        // and + 3: columns 5 and 6 without transport labels, 8 and 9 with them.
        panel.addFilledComponent(dummy, 3, idxColumn, 2, 1, GridBagConstraints.HORIZONTAL);

        if (useLegacyCode != 1)
        {
            panel.addComponent(lblLegacyCode, 3, idxColumn + 2);
            panel.addAnchoredComponent(
                txtLegacyCode,
                3,
                idxColumn + 3,
                GridBagConstraints.EAST);
        }

        panel.addComponent(lblDescription, 4, 1);
        panel.addFilledComponent(txtDescription, 4, 2, 1, 1, GridBagConstraints.HORIZONTAL);

        // The linen fields share the right-hand columns with the legacy code, in rows 4 to 6.
        if (moduleLinen)
        {
            panel.addComponent(lblInternalCustNo, 4, idxColumn + 2);
            panel.addComponent(txtInternalCustNo, 4, idxColumn + 3);

            panel.addComponent(cbDirectLoad, 5, idxColumn + 2);

            panel.addComponent(cbPrintUBSticker, 6, idxColumn + 2);
        }

        panel.addComponent(this.lblCostCenter, 5, 1);
        panel.addFilledComponent(cmbCostCenter, 5, 2, 1, 1, GridBagConstraints.HORIZONTAL);
        panel.addComponent(lblDeliveryPoint, 6, 1);
        panel.addFilledComponent(cmbDeliveryPoint, 6, 2, 1, 1, GridBagConstraints.HORIZONTAL);
        panel.addComponent(cbActive, 7, 2);
        if (hasBudgetProtection)
        {
            panel.addComponent(btnBudgetProtection, 7, 4);
        }
        // The proof barcode and last visit rows are only laid out for the two route-assistant
        // flags, not for the PDS or OPTTICS modules.
        if (isModuleRouteAssistantEU || isModuleRouteAssistant)
        {
            panel.addComponent(cbProof, 8, 2);
            panel.addComponent(lblBarcode, 8, 3);
            panel.addAnchoredComponent(
                txtBarcode,
                8,
                4,
                2,
                1,
                GridBagConstraints.WEST);
            panel.addComponent(lblLastVisit, 9, 2);
            panel.addFilledComponent(
                txtLastVisit,
                9,
                3,
                6,
                1,
                GridBagConstraints.HORIZONTAL);
        }

        if (this.hasPRINTTRANSPORTLABELINADV)
        {
            // Each remark scroll pane spans six columns and two rows, with its end date below in
            // row 3.
            scrollIntPanel.addFilledComponent(scrollIntRemarkPanel, 1, 1, 6, 2, GridBagConstraints.BOTH);
            scrollIntPanel.addComponent(lblInternalEndDate, 3, 1);
            scrollIntPanel.addComponent(dfInternalEndDate, 3, 2);

            scrollExtPanel.addFilledComponent(scrollExtRemarkPanel, 1, 1, 6, 2, GridBagConstraints.BOTH);
            scrollExtPanel.addComponent(lblExternalEndDate, 3, 1);
            scrollExtPanel.addComponent(dfExternalEndDate, 3, 2);

            tabbedTranspPane.addTab(res.getString("lblInternalRemarks"), scrollIntPanel);
            tabbedTranspPane.addTab(res.getString("lblExtRemarks"), scrollExtPanel);

            transportLabelPanel.addComponent(lblDefTransportLabels, 1, 1);
            transportLabelPanel.addComponent(spTranspLabel, 1, 2);
            transportLabelPanel.addFilledComponent(tabbedTranspPane, 2, 1, 6,
                2, GridBagConstraints.BOTH);
        }

        packingNotePanel.addFilledComponent(lblRemarksOnPackingNote,
            1, 1, 6, 1, GridBagConstraints.HORIZONTAL);
        packingNotePanel.addFilledComponent(scrollPanePN, 2, 1, 6, 2, GridBagConstraints.BOTH);
        packingNotePanel.addComponent(lblPackRemarkEndDate, 4, 1);
        packingNotePanel.addComponent(txtPackRemarkEndDate, 4, 2);

        deliveryNotePanel.addFilledComponent(lblRemarksOnDeliveryNote,
            1, 1, 6, 1, GridBagConstraints.HORIZONTAL);
        deliveryNotePanel.addFilledComponent(scrollPaneDN, 2, 1, 6, 2, GridBagConstraints.BOTH);
        deliveryNotePanel.addComponent(lblDeliverRemarkEndDate, 4, 1);
        deliveryNotePanel.addComponent(txtDeliverRemarkEndDate, 4, 2);

        if (isModuleRouteAssistantEU
            || hasRouteAssistantPDS
            || hasRouteOpttics
            || isModuleRouteAssistant)
        {
            driverInstructionsPanel.addFilledComponent(lblDriverInstruction,
                1, 1, 6, 1, GridBagConstraints.HORIZONTAL);
            driverInstructionsPanel.addFilledComponent(scrollPaneDriver,
                2, 1, 6, 2, GridBagConstraints.BOTH);
        }

        // The data panel sits at the top and the tabbed remarks fill the remaining space.
        setLayout(new BorderLayout());
        add(panel, BorderLayout.NORTH);
        add(tabbedPane, BorderLayout.CENTER);
    }

    /**
     * Check if the required modules and settings are enabled
     */
    private void retrieveSystemSettingsAndModules()
    {
        // Re-reads the legacy code setting that the constructor also read, so layout and mapping
        // use the value current when the GUI is built.
        useLegacyCode =
            ProxyAppServer.getInstance().getIntegerSettingValue("LEGACY_CODE");

        isModuleRouteAssistantEU =
            ProxyAppServer.getInstance().
                hasModule(ABSModules.ROUTEASSISTANTEU);

        hasRouteAssistantPDS = ProxyAppServer.getInstance()
            .hasModule(ABSModules.ROUTEASSISTANTPDS);
        hasRouteOpttics = ProxyAppServer.getInstance()
            .hasModule(ABSModules.ROUTEOPTTCS);
        hasBudgetProtection = ProxyAppServer.getInstance()
            .hasModule(ABSModules.BUDGETPROTECTION);
        // Either route assistant module sets the same flag.
        isModuleRouteAssistant =
            (ProxyAppServer.getInstance().hasModule(ABSModules.ROUTEASSISTANT)
                || ProxyAppServer.getInstance().hasModule(
                    ABSModules.ROUTEASSISTANTANDROID));

        // has Flex fields module
        hasFlexFields = ProxyAppServer.getInstance()
            .hasModule(ABSModules.FLEXFIELDS);
    }

    /**
     * check the not null fields for existence and let the user enter the
     * missing field(s)
     * @return boolean - true if no empty data field, else false
     */
    @Override
    protected boolean checkNotNullFields()
    {
        // Filling the empty end dates first means the not-null flag set on both fields in
        // initialize is met when the superclass check runs.
        if (!txtPackRemarkEndDate.isFilled())
        {
            // an empty end date defaults to the maximum date
            txtPackRemarkEndDate.setDate(ABSDateUtils.getABSMaxDate());
        }
        if (!txtDeliverRemarkEndDate.isFilled())
        {
            // an empty end date defaults to the maximum date
            txtDeliverRemarkEndDate.setDate(ABSDateUtils.getABSMaxDate());
        }
        return super.checkNotNullFields();
    }

    /**
     * Validates the distribution point before storing it. When it is being
     * inactivated and has active SDLs, the user chooses whether to inactivate
     * the SDLs too.
     * @return true if the object may be stored
     */
    @Override
    protected boolean validateObject()
    {
        // Superclass validation runs first; a failure there skips the SDL check and the barcode
        // check.
        if (!super.validateObject())
        {
            return false;
        }
        DistributionPoint dp = (DistributionPoint)getCurrentObject();

        // The SDL question is only asked when the record was active at load and the active
        // checkbox is now cleared.
        if (active && !cbActive.isSelected())
        {
            //check if there is an active sdl
            boolean activeSdl = false;
            try
            {
                // The department argument is -1, so only the distribution point ID is given; an
                // exception leaves activeSdl false and no question is asked.
                activeSdl = ProxyAppServer.getInstance().getDeliveryMgr(
                    getDialogInfo()).
                    existsActiveSDLForDepartmentDistributionPoint( -1, dp.getID());
            }
            catch (Exception e)
            {}

            if (activeSdl)
            {
                // the modal dialog sets the response field
                new InactivateDistributionPointOptionPane(getDialogInfo(),
                    getParentFrame(), res.getString("msgInactivateDipSDL"),
                    res.getString("titleInactivateDip"));

                // 0 keeps SDLs active, 1 marks them for inactivation in store, and 2 cancels
                // validation; any other value, such as the -1 from load, leaves inactivateSDL
                // unchanged.
                switch (response)
                {
                    // inactivate Dip only
                case 0:
                    inactivateSDL = false;
                    break;
                    // inactivate Dip and SDLs
                case 1:
                    inactivateSDL = true;
                    break;
                case 2:
                    return false;
                }
            }
        }

        // Without either route assistant module only the flex fields are validated. With one of
        // them barcode uniqueness is checked first and then the flex fields.
        if (!isModuleRouteAssistantEU && !isModuleRouteAssistant)
        {
            // check flex fields
            if (hasFlexFields)
            {
                return jFlexComp.validateObject();
            }
            return true;
        }
        else
        {
            try
            {
                // The parent department and its customer are assumed to exist here; a failure in
                // this block, including a server error, makes validation fail.
                Department d = (Department)getParentObject();
                Customer c = d.getCustomer();
                String barcode = txtBarcode.getText();
                // Uniqueness is checked per customer and excludes this distribution point's own
                // ID, so re-saving an unchanged barcode passes.
                if (ProxyAppServer.getInstance().getCustomerMgr(
                    getDialogInfo()).isBarcodeUniquePerCustomer(
                        c.getID(), barcode, dp.getID()))
                {
                    // A unique barcode still requires the flex fields to validate when that module
                    // is on.
                    return !hasFlexFields || jFlexComp.validateObject();
                }
                JOptionPane.showMessageDialog(
                    this,
                    res.getString("msgExistsBarcode"),
                    res.getString("Warning"), JOptionPane.WARNING_MESSAGE);
                return false;
            }
            catch (Exception ex)
            {
                return false;
            }
        }
    }

    /**
     * Load the budget protection dialog.
     */
    protected void actionOpenDialogBudgetProtection()
    {
        try
        {
            // Any dialog still open is destroyed first, so only one budget protection dialog
            // exists at a time.
            this.destroyDialogBudgetProtection();
            // The parent data entry form is cast to Frame to serve as the dialog owner; the
            // current access level and mode are passed on.
            dialogBudgetProtection = new DistributionPointBudgetProtectionDialog(
                getDialogInfo(), getAccessLevel(), this,
                (java.awt.Frame) getParentDataEntryForm(), getMode());

            dialogBudgetProtection.setVisible(true);
            dialogBudgetProtection.requestFocus();
        }
        catch (Exception e)
        {
            ExceptionHandler.handle(e);
        }
    }

    /**
     * Release the budget protection dialog.
     */
    protected void destroyDialogBudgetProtection()
    {
        if (dialogBudgetProtection != null)
        {
            // The dialog's own cleanup runs before the window is disposed, and the field is
            // cleared so the next call creates a new one.
            dialogBudgetProtection.actionDestroy();
            dialogBudgetProtection.dispose();
            dialogBudgetProtection = null;
        }
    }

    /**
     * Option pane comprised of an OK, Cancel and some labels.
     */
    class InactivateDistributionPointOptionPane extends JABSDialog
    {
        /**
         * Each button stores its answer in the outer class's response field and disposes the pane,
         * which ends the modal wait in validateObject.
         */
        private JABSOKButton btnDepartment = new JABSOKButton(false);
        private JABSOKButton btnDepSDL;
        private JABSCancelButton btnCancel;
        private JLabel lblMessage;

        public InactivateDistributionPointOptionPane(
            DTODialogInfo dialogInfo,
            Frame parentFrame, String message, String title)
        {

            super(dialogInfo, parentFrame, title, false);

            btnDepartment.addActionListener(e ->
            {
                // 0 means inactivate the distribution point only.
                response = 0;
                dispose();
            });
            btnDepartment.setText(res.getString("btnInactivateDip"));

            btnDepSDL = new JABSOKButton(false);
            btnDepSDL.addActionListener(e ->
            {
                // 1 means inactivate the distribution point and its SDLs.
                response = 1;
                dispose();
            });
            btnDepSDL.setText(res.getString("btnInactivateDipSDL"));
            btnDepSDL.setIcon((ABSIconProvider.getInstance()).getImageIcon(
                "/obvatia/icons/Okplus.gif"));

            btnCancel = new JABSCancelButton(false);
            btnCancel.addActionListener(e ->
            {
                // 2 cancels, which makes validateObject return false.
                response = 2;
                dispose();
            });

            lblMessage = new JLabel(message);
            // Build the panel.
            getContentPane().setLayout(new BorderLayout());

            JPanel textPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
            textPanel.add(lblMessage);

            getContentPane().add(textPanel, BorderLayout.NORTH);

            // add buttons
            JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));

            buttonPanel.add(btnDepartment);
            buttonPanel.add(btnDepSDL);
            buttonPanel.add(btnCancel);

            getContentPane().add(buttonPanel, BorderLayout.CENTER);
            validate();
            pack();

            // Modality is set before setVisible, so showing the pane blocks the constructor until
            // a button disposes it.
            setModal(true);
            // Center the dialog/
            setLocationRelativeTo(parentFrame);
            setVisible(true);
        }
    }

    /**
     * Loads the budget protection of the given distribution point. A new
     * distribution point gets one built from the budget protection of the
     * parent customer.
     *
     * @param distributionPoint Distribution Point
     */
    protected void setBudgetProtection(DistributionPoint distributionPoint)
    {
        CustomerBudgetProtection customerBudgetProtection = null;
        DistribPointBgProtection distribPointBGProtection = null;

        // An ID above 0 means a stored record, so its own budget protection is loaded; otherwise
        // one is derived from the customer's protection. Load errors are reported for stored
        // records but only logged for new ones.
        if (distributionPoint.getID() > 0)
        {
            try
            {
                distribPointBGProtection =
                    ProxyAppServer.getInstance().
                    getCustomerMgr(getDialogInfo()).
                    genericLoad(distributionPoint.getID(),
                                DistribPointBgProtection.class);

                // set budget protection instance to the parent department
                distribPointBGProtection.setDepartment(distributionPoint.
                    getDepartment());

                distributionPoint.setDistributionPointBgProtection(
                    distribPointBGProtection);
            }
            catch (Exception e)
            {
                ExceptionHandler.handle(e);
            }
        }
        else
        {
            try
            {
                // The department must already be set on the object; mapObjectToScreen does this
                // just before the call.
                Department department = distributionPoint.getDepartment();
                customerBudgetProtection =
                    ProxyAppServer.getInstance().
                    getCustomerMgr(getDialogInfo()).
                    genericLoad(department.getCustomer().getID(),
                                CustomerBudgetProtection.class);

                // Without a customer protection, null is set on the distribution point.
                if (customerBudgetProtection != null)
                {
                    distribPointBGProtection = buildDipBudgetProtection(
                        customerBudgetProtection);

                    // set budget protection instance to the parent department
                    distribPointBGProtection.setDepartment(department);
                }
                distributionPoint.setDistributionPointBgProtection(
                    distribPointBGProtection);
            }
            catch (Exception e)
            {
                ExceptionHandler.handleWithLogOnly(e, e.getMessage());
            }
        }
    }

    /**
     * Build a DistribPointBgProtection object based on the given CustomerBudgetProtection object.
     *
     * @param customerBudgetProtection given CustomerBudgetProtection object.
     * @return the corresponding DistribPointBgProtection object.
     */
    protected DistribPointBgProtection buildDipBudgetProtection(
        CustomerBudgetProtection customerBudgetProtection)
    {
        DistribPointBgProtection distribPointBGProtection = null;
        distribPointBGProtection = new DistribPointBgProtection();
        // Percentage values become flags: greater than 0 means on, for example 2.5 gives true and
        // 0.0 gives false; the garment flags are copied as they are.
        distribPointBGProtection.setMaterialMaintenance(customerBudgetProtection.
            getMaterialMaintenancePercentage() > 0d);
        distribPointBGProtection.setMaterialLoss(customerBudgetProtection.
            getMaterialLossPercentage() > 0d);
        distribPointBGProtection.setGarmentLoss(customerBudgetProtection.
            isGarmentLoss());
        distribPointBGProtection.setGarmentMaintenance(customerBudgetProtection.
            isGarmentMaintenance());
        distribPointBGProtection.setGarmentRepair(customerBudgetProtection.
            isGarmentRepair());
        distribPointBGProtection.setGarmentSetup(customerBudgetProtection.
            isGarmentSetup());
        distribPointBGProtection.setMBYOProtection(customerBudgetProtection.
            getMBYOPercentage() > 0d);
        distribPointBGProtection.setGarmentEmblem(customerBudgetProtection.
            isGarmentEmblem());

        return distribPointBGProtection;
    }

    /**
     * initialize flex fields tab
     */
    protected void initializeTabFlexFields()
    {
        if (hasFlexFields)
        {
            // The flex component is registered under "Distributionpoint"; it is later initialized,
            // mapped and validated only when hasFlexFields is true.
            jFlexComp = new JFlexComponent(getDialogInfo(),
                                           "Distributionpoint");
        }
    }
}
