/*
 * Presents an employee record as a data entry form. jbInit builds the widgets through initialize
 * and lays them out on one grid panel, with a tabbed pane for contact details, optional turnover
 * groups, optional purchasing authorization and an image. mapObjectToScreen and mapScreenToObject
 * copy values between the Employee and those widgets. Module flags read once from the application
 * server decide which widgets are built, shown and written back, and the route assistant flags are
 * recomputed whenever the shown employee has a plant. validateObject checks workspot uniqueness,
 * plant changes against unsettled routes, date order, PDA number reuse and email syntax before
 * create or store persist the employee through the plant manager and then save its turnover group
 * lines.
 */
package obvatia.forms.plant;

import java.awt.GridBagConstraints;
import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.Image;
import obvatia.bl.garment.MobileDevice;
import obvatia.bl.plant.Employee;
import obvatia.bl.plant.EmployeeFunction;
import obvatia.bl.plant.Plant;
import obvatia.exceptions.ValidateEmailException;
import obvatia.forms.GenericEmailAddressPanel;
import obvatia.forms.billing.EmployeeTurnoverGroupsTable;
import obvatia.forms.garment.JABSScrollablePicture;
import obvatia.forms.garment.MobileDeviceComboBox;
import obvatia.models.plant.EmployeeTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSFileChooserButton;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPasswordField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JDataEntryDialog;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;
import obvatia.util.HelperTools;
import obvatia.util.InternalImage;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * Data entry form for persistent Employee.
 */
public class JEmployee extends JABSPresentationObject {

    /**
     * Height and width bounds passed to buildResizedImageWebP when loadImage converts a chosen
     * picture file.
     */
    private static final int MAX_HEIGHT = 612;
    private static final int MAX_WIDTH = 816;
    /**
     * Supplies every label and message text; initialize assigns it again before any widget is
     * built.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Employee_Res");

    /**
     * Plant.
     */
    private JLabel lblPlant;
    /**
     * Read-only display of the plant code and name, built only when the AUSCUSTOM module is
     * absent; otherwise it stays null.
     */
    private JABSRedisplayField txtPlant;
    /**
     * Editable plant choice, built only with AUSCUSTOM; its selection is written to the employee
     * and drives the mobile device list and the route assistant flag.
     */
    private PlantComboBox cmbPlant;
    /**
     * Plant the employee had when last shown with AUSCUSTOM; employeePlantChanged compares the
     * combo selection against it, and while it is null no change is ever reported.
     */
    private Plant originalPlantOfEmployee;

    /**
     * EmployeeNumber.
     */
    private JLabel lblNumber;
    /**
     * Required employee number of up to 6 characters; validateObject also sends its value to the
     * workspot uniqueness lookup.
     */
    private JABSNumberTextField txtNumber;

    /**
     * Name.
     */
    private JLabel lblName;
    private JABSStringTextField txtName;

    /**
     * SearchName.
     */
    private JLabel lblSearchName;
    private JABSStringTextField txtSearchName;

    /**
     * EmployeeFunction.
     */
    private JLabel lblEmployeeFunction;
    private EmployeeFunctionComboBox cmbEmployeeFunction;

    /**
     * Workspot.
     */
    private JLabel lblWorkspot;
    /**
     * Workspot radio group; whether button 1 is selected is passed to every mobile device refresh,
     * and the group's value is stored as the employee workspot.
     */
    private ABSRBBtnGroup btnWorkspot;

    /**
     * DateActive.
     */
    private JLabel lblStartDate;
    private JABSDateField dfStartDate;

    /**
     * DateInactive.
     */
    private JLabel lblEndDate;
    /**
     * End of the active period; validateObject rejects a start date later than this date.
     */
    private JABSDateField dfEndDate;

    /**
     * PDANumber.
     */
    private JLabel lblPDANumber;
    /**
     * Hidden on every display by mapObjectToScreen, yet still filled from the employee and checked
     * for reuse within the plant by validateObject.
     */
    private JABSNumberTextField txtPDANumber;

    /**
     * Turnover groups table.
     */
    private EmployeeTurnoverGroupsTable turnoverGroupsTable;

    /**
     * Commission.
     */
    boolean commission;
    /**
     * Route assistant.
     */
    boolean hasRouteAssistantEU;
    /**
     * Route assistant.
     */
    boolean hasRouteAssistant;

    /**
     * Mobile device.
     */
    private MobileDeviceComboBox cmbMobileDevice;
    /**
     * Mobile device.
     */
    private JLabel lblMobileDevice;

    /**
     * Contact information.
     */
    private JABSFaddingLabel titleContactInformation;
    private JLabel lblPhone;
    private JLabel lblMobile;
    private JLabel lblFax;
    private JLabel lblEmail;
    private JLabel lblRemark;
    private JABSStringTextField txtPhone;
    private JABSStringTextField txtMobile;
    private JABSStringTextField txtFax;
    private JABSStringTextField txtRemark;
    /**
     * Enabled only at access level 0 while at least one of phone, mobile or email is filled; fax
     * and remark do not count.
     */
    private JABSCheckBox cbAllowShareContactInfo;

    /**
     * Relief driver.
     */
    private JABSCheckBox cbReliefDriver;

    /**
     * Purchasing Authorization.
     */
    private JABSFaddingLabel titlePurchasingAuthorization;
    private JLabel lblPincode;
    /**
     * Four-character pincode stored as the PO approval pincode; its tab is added only when the
     * POAPPROVALRULE setting is 1.
     */
    private JABSPasswordField txtPincode;

    /**
     * Image.
     */
    private JABSScrollablePicture scrollablePicture;
    /**
     * File chooser whose putSelectedFile override loads the chosen file through loadImage.
     */
    private ABSFileChooserButton btnChooseImage;
    private JABSCheckBox cbAllowShareImage;
    /**
     * Picture currently attached: taken from the employee on display, replaced by loadImage only
     * on success, and written back unchanged by mapScreenToObject.
     */
    private InternalImage image;

    /**
     * Main panel.
     */
    ABSGridBagPanel panel;
    /**
     * Tabbed pane.
     */
    JTabbedPane tabbedPane;

    /**
     * Grid row of the mobile device line, recorded by jbInit so that mapObjectToScreen can place
     * cmbMobileDevice on that row again, spanning columns 2 to 4 instead of starting at column 3.
     */
    int savMobileLine;

    /**
     * Has module RELIEFDRIVER.
     */
    private boolean hasReliefDriverModule;
    /**
     * Has module AUSCUSTOM.
     */
    private boolean hasAUSCustom;
    /**
     * Has module ROUTEASSISTANTANDROID.
     */
    private boolean hasRouteAssistantAndroidModule;
    
    /**
     * Holds the email text, which may carry several addresses; validateObject checks them all.
     */
    private transient GenericEmailAddressPanel emailAddressPanel;

    /**
     * Employee read by the workspot listener, null when no route assistant module applies.
     */
    private transient Employee workspotEmployee;
    /**
     * Guard so that the workspot action listener is registered at most once for the lifetime of
     * the form, although mapObjectToScreen runs for each employee shown.
     */
    private boolean workspotListenerAdded;

    /**
     * Constructor.
     *
     * @param dialogInfo DTODialogInfo
     */
    public JEmployee(DTODialogInfo dialogInfo) {
        super(dialogInfo);
        // Starts with a fresh Employee as the current object until one is loaded.
        setCurrentObject(new Employee());
    }

    /**
     * Load an object.
     *
     * @param id Object ID.
     * @return PersistentObject
     * @throws Exception
     */
    @Override
    public PersistentObject load(long id) throws Exception {
        // Reads the employee by id through the plant manager's generic load for the Employee
        // class.
        return ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).genericLoad(id, Employee.class);
    }

    /**
     * Store object.
     *
     * @throws Exception
     */
    @Override
    public void store() throws Exception {
        // The employee is updated first and the turnover group table saved second; if the update
        // throws, actionSave is not reached.
        ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).genericUpdate(getCurrentObject());
        turnoverGroupsTable.actionSave();
    }

    /**
     * Create an object.
     *
     * @throws Exception
     */
    @Override
    public void create() throws Exception {
        PersistentObject po = getCurrentObject();

        // The id returned by genericCreate is set on the object before the table receives it as
        // parent, so the turnover lines saved next can refer to the new employee.
        po.setID(ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).genericCreate(po));
        turnoverGroupsTable.setParentObject(po);
        turnoverGroupsTable.saveAllLines();
    }

    @Override
    protected void mapScreenToObject(PersistentObject po) {
        Employee employee = (Employee) po;

        // Only with AUSCUSTOM is the plant read from the screen; otherwise the plant assigned in
        // mapObjectToScreen stays on the employee.
        if (hasAUSCustom) {
            employee.setPlant((Plant) cmbPlant.getSelectedItem());
        }
        employee.setEmployeeNumber(txtNumber.getValue());
        employee.setName(txtName.getText());
        employee.setSearchName(txtSearchName.getText());
        employee.setEmployeeFunction((EmployeeFunction) cmbEmployeeFunction.getSelectedItem());
        employee.setWorkspot(btnWorkspot.getSelectedValue());
        // Both dates are converted from the date fields' java.util dates to SQL dates through
        // HelperTools.
        employee.setDateActive(HelperTools.util2SQLDate(dfStartDate.getDate()));
        employee.setDateInactive(HelperTools.util2SQLDate(dfEndDate.getDate()));
        // Without the relief driver module the employee's relief driver value is left untouched.
        if (hasReliefDriverModule) {
            employee.setReliefDriver(cbReliefDriver.isSelected());
        }
        // The mobile device is written only if a route assistant flag is set, as last computed by
        // mapObjectToScreen or refreshMobileDeviceCombo.
        if (hasRouteAssistant || hasRouteAssistantEU) {
            employee.setMobileDevice((MobileDevice) cmbMobileDevice.getSelectedItem());
        }
        employee.setPhoneNo(txtPhone.getText());
        employee.setMobileNo(txtMobile.getText());
        employee.setFaxNo(txtFax.getText());
        // The email text is stored as entered; validateObject has already checked each address in
        // it.
        employee.setEmail(emailAddressPanel.getEmailAddress());
        employee.setRemark(txtRemark.getText());
        employee.setAllowShareContactInfo(cbAllowShareContactInfo.isSelected());
        employee.setPoApprovalPincode(txtPincode.getText());
        employee.setAllowShareImage(cbAllowShareImage.isSelected());
        // Writes the picture held in the image field, which may be the one the employee already
        // had.
        employee.setImage(image);
    }

    @Override
    protected void mapObjectToScreen(PersistentObject po) {
        Employee employee = (Employee) po;

        Plant plant = (Plant) getParentObject();
        // For any mode other than 2, 3 or 4 the employee is attached to the parent plant; in those
        // three modes the plant is taken from the employee. Example: in mode 1 with parent plant
        // P, the employee's plant becomes P.
        if (getMode() != 2 && getMode() != 3 && getMode() != 4) {
            employee.setPlant(plant);
        } else {
            plant = employee.getPlant();
        }
        if (plant != null) {
            if (hasAUSCustom) {
                // Remembered as the starting point for employeePlantChanged and shown as the combo
                // selection.
                originalPlantOfEmployee = employee.getPlant();
                cmbPlant.setSelectedItem(originalPlantOfEmployee);
            } else {
                txtPlant.setText(plant.getCode(), plant.getName());
            }
        } else if (hasAUSCustom) {
            // Without a plant the original is cleared, so employeePlantChanged reports false for
            // this employee.
            originalPlantOfEmployee = null;
            cmbPlant.setSelectedItem(originalPlantOfEmployee);
        } else {
            txtPlant.setText(null);
        }
        if (!hasAUSCustom) {
            txtPlant.setEnabled(false);
        }
        txtNumber.setValue(employee.getEmployeeNumber());
        // In mode 1 the number just set is cleared, so the field starts empty.
        if (getMode() == 1) {
            txtNumber.setText("");
        }
        txtName.setText(employee.getName());
        txtSearchName.setText(employee.getSearchName());
        // The function list is refreshed before the employee's function is selected in it.
        cmbEmployeeFunction.refresh(true);
        cmbEmployeeFunction.setSelectedItem(employee.getEmployeeFunction());

        btnWorkspot.setSelectedValue(employee.getWorkspot());
        dfStartDate.setDate(employee.getDateActive());
        dfEndDate.setDate(employee.getDateInactive());

        if (hasReliefDriverModule) {
            cbReliefDriver.setSelected(employee.isReliefDriver());
        }
        // The route assistant flags are recomputed only when a plant is known; otherwise they keep
        // the values left by the previously shown employee. ROUTEASSISTANT is checked for the
        // plant code, the Android and EU modules globally.
        if (plant != null) {
            hasRouteAssistant = ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(),
                    ABSModules.ROUTEASSISTANT) || hasRouteAssistantAndroidModule;
            hasRouteAssistantEU = ProxyAppServer.getInstance().hasModule(ABSModules.ROUTEASSISTANTEU);
        }
        // The PDA number row is hidden on every display, while its value and enabled state are
        // still set below.
        lblPDANumber.setVisible(false);
        txtPDANumber.setVisible(false);
        // Mobile device
        lblMobileDevice.setVisible(hasRouteAssistantEU || hasRouteAssistant);
        cmbMobileDevice.setVisible(hasRouteAssistantEU || hasRouteAssistant);
        // Places the device combo again on the saved row, spanning columns 2 to 4.
        panel.addFilledComponent(cmbMobileDevice, savMobileLine, 2, 3, 1, GridBagConstraints.HORIZONTAL);
        // Set on each display so the single workspot listener acts on the employee shown last, and
        // does nothing when neither route assistant flag applies.
        workspotEmployee = (hasRouteAssistantEU || hasRouteAssistant) ? employee : null;
        if (hasRouteAssistantEU || hasRouteAssistant) {
            // In mode 4 the id becomes -1 and the device is cleared before the refresh, so the
            // list is built for id -1 and the employee carries no device.
            if (getMode() == 4) {
                employee.setID(-1L);
                employee.setMobileDevice(null);
            }
            // Registers the listener only on the first display with route assistant active; later
            // displays reuse it through workspotEmployee.
            if (!workspotListenerAdded) {
                workspotListenerAdded = true;
                if (hasAUSCustom) {
                    // The listener is added once and reads the employee shown last. The
                    // listener reads the plant from cmbPlant when the event fires, so it follows the
                    // current selection rather than the plant that was loaded.
                    btnWorkspot.addActionListener((ActionEvent e) -> {
                        if (workspotEmployee != null) {
                            cmbMobileDevice.refresh(workspotEmployee.getID(), btnWorkspot.getRBButton(1).isSelected(), ((Plant)cmbPlant.getSelectedItem()).getID());
                        }
                    });
                } else {
                    btnWorkspot.addActionListener((ActionEvent e) -> {
                        if (workspotEmployee != null) {
                            // Without AUSCUSTOM the plant comes from the employee shown last,
                            // since there is no plant combo.
                            cmbMobileDevice.refresh(workspotEmployee.getID(), btnWorkspot.getRBButton(1).isSelected(), workspotEmployee.getPlant().getID());
                        }
                    });
                }
            }
            // Fills the device list for this employee, using button 1's state and the employee's
            // plant id.
            cmbMobileDevice.refresh(employee.getID(), btnWorkspot.getRBButton(1).isSelected(), employee.getPlant().getID());
        }
        txtPDANumber.setValue(employee.getPDANumber());
        if (hasRouteAssistantEU || hasRouteAssistant) {
            if (employee.getMobileDevice() == null) {
                cmbMobileDevice.setSelectedItem(null);
            } else {
                cmbMobileDevice.setSelectedItem(employee.getMobileDevice());
            }
        }
        // The device combo and PDA field are editable only with a route assistant flag set and a
        // mode other than 3.
        cmbMobileDevice.setEnabled((hasRouteAssistant || hasRouteAssistantEU) && getMode() != 3);
        txtPDANumber.setEnabled((hasRouteAssistant || hasRouteAssistantEU) && getMode() != 3);
        // Contact information
        txtPhone.setText(employee.getPhoneNo());
        txtMobile.setText(employee.getMobileNo());
        txtFax.setText(employee.getFaxNo());
        emailAddressPanel.setEmailAddress(employee.getEmail());
        emailAddressPanel.enableBtnOpenEmailClient();
        txtRemark.setText(employee.getRemark());
        cbAllowShareContactInfo.setSelected(employee.isAllowShareContactInfo());
        // Applies the same enabling rule as actionChangeContactInfo, but keeps the stored
        // selection even when all three contact fields are empty.
        cbAllowShareContactInfo.setEnabled((getAccessLevel() == 0) && (txtPhone.isFilled() || txtMobile.isFilled() || emailAddressPanel.getTxtEmailAddress().isFilled()));
        // Turnover groups and commission
        SelectionCriteria sc = new SelectionCriteria();
        // The table gets its parent before populating; the criteria select only turnover rows
        // whose employee equals this employee's id.
        turnoverGroupsTable.setParentObject(employee);
        sc.addCondition("employee", SelectionCriteria.EQUAL, Long.valueOf(employee.getID()), SelectionCriteria.AND);
        turnoverGroupsTable.populate(sc);
        turnoverGroupsTable.displayCounter();
        // Purchasing Authorization
        txtPincode.setText(employee.getPoApprovalPincode());
        // Image
        cbAllowShareImage.setSelected(employee.isAllowShareImage());
        image = employee.getImage();
        // The icon is decoded from the WebP data of the image, or cleared when the employee has
        // none.
        scrollablePicture.setIcon(image != null ? image.getImageIconFromWebPImageData() : null);
        // Sharing the image can be changed only at access level 0 and only when a picture exists.
        cbAllowShareImage.setEnabled((getAccessLevel() == 0) && (image != null));

        // Repacks the enclosing dialog so it resizes to the rows and widgets made visible or
        // hidden above.
        if (getParentDataEntryForm() != null) {
            ((JDataEntryDialog) getParentDataEntryForm()).pack();
        }
    }

    /**
     * Initialize before jbInit().
     */
    protected void initialize() {
        // Fetches the bundle again before any label text is read.
        res = ABSResourceBundle.getBundle("Employee_Res");

        /**
         * PHONEFAXLENGTH.
         */
        int phoneFaxLength = ProxyAppServer.getInstance().getIntegerSettingValue("PHONEFAXLENGTH");

        /**
         * RELIEFDRIVER.
         */
        hasReliefDriverModule = ProxyAppServer.getInstance().hasModule(ABSModules.RELIEFDRIVER);
        /**
         * AUSCUSTOM.
         */
        hasAUSCustom = ProxyAppServer.getInstance().hasModule(ABSModules.AUSCUSTOM);
        /**
         * ROUTEASSISTANTANDROID.
         */
        hasRouteAssistantAndroidModule = ProxyAppServer.getInstance().hasModule(ABSModules.ROUTEASSISTANTANDROID);

        /**
         * Plant.
         */
        lblPlant = new JLabel();
        lblPlant.setText(res.getString("lblPlant_Text1"));
        // AUSCUSTOM decides between a plant combo and a read-only field; only one of cmbPlant and
        // txtPlant is built, and the other methods branch on hasAUSCustom to pick the right one.
        if (hasAUSCustom) {
            cmbPlant = PlantComboBox.createComboBox(getDialogInfo(), false);
            cmbPlant.setNotNull(true);
            cmbPlant.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
            lblPlant.setLabelFor(cmbPlant);
            // Choosing another plant refreshes the device list and recomputes hasRouteAssistant
            // for that plant.
            cmbPlant.addActionListener((ActionEvent e) -> {
                refreshMobileDeviceCombo();
            });
        } else {
            txtPlant = new JABSRedisplayField();
            txtPlant.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
            lblPlant.setLabelFor(txtPlant);
        }

        /**
         * EmployeeNumber.
         */
        lblNumber = new JLabel();
        lblNumber.setText(res.getString("lblNumber_Text"));

        txtNumber = new JABSNumberTextField();
        txtNumber.setNotNull(true);
        txtNumber.setNoOfChars(6);
        txtNumber.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        lblNumber.setLabelFor(txtNumber);

        /**
         * Name.
         */
        lblName = new JLabel();
        lblName.setText(res.getString("lblName_Text"));

        txtName = new JABSStringTextField();
        txtName.setNotNull(true);
        txtName.setNoOfChars(40);
        txtName.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblName.setLabelFor(txtName);

        /**
         * SearchName.
         */
        lblSearchName = new JLabel();
        lblSearchName.setText(res.getString("lblSearchName_Text"));

        txtSearchName = new JABSStringTextField();
        txtSearchName.setNotNull(true);
        txtSearchName.setNoOfChars(10);
        txtSearchName.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        lblSearchName.setLabelFor(txtSearchName);

        /**
         * Workspot.
         */
        lblWorkspot = new JLabel();
        lblWorkspot.setText(res.getString("lblWorkspot_Text"));

        // The radio group comes from the workspot model in EmployeeTableModel, and jbInit places
        // its buttons 0 and 1 on separate rows.
        btnWorkspot = (new EmployeeTableModel.WorkspotRBBtnGroupModel()).createABSRBBtnGroup();

        /**
         * EmployeeFunction.
         */
        lblEmployeeFunction = new JLabel();
        lblEmployeeFunction.setText(res.getString("lblEmployeeFunction_Text"));
        cmbEmployeeFunction = EmployeeFunctionComboBox.createComboBox(getDialogInfo());
        cmbEmployeeFunction.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        cmbEmployeeFunction.setNotNull(true);
        lblEmployeeFunction.setLabelFor(cmbEmployeeFunction);

        /**
         * DateActive.
         */
        lblStartDate = new JLabel();
        lblStartDate.setText(res.getString("lblStartDate_Text"));

        dfStartDate = new JABSDateField();
        dfStartDate.setNotNull(true);
        lblStartDate.setLabelFor(dfStartDate);

        /**
         * DateInactive.
         */
        lblEndDate = new JLabel();
        lblEndDate.setText(res.getString("lblEndDate_Text"));

        dfEndDate = new JABSDateField();
        dfEndDate.setNotNull(true);
        dfEndDate.setEndDateField();
        lblEndDate.setLabelFor(dfEndDate);

        /**
         * PDANumber.
         */
        lblPDANumber = new JLabel();
        lblPDANumber.setText(res.getString("PDANumber"));

        txtPDANumber = new JABSNumberTextField();
        txtPDANumber.setNoOfChars(4);
        // PDA number of up to 4 characters, required and positive.
        txtPDANumber.setPositive(true);
        txtPDANumber.setNotNull(true);
        txtPDANumber.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        lblPDANumber.setLabelFor(txtPDANumber);
        // Mobile device
        lblMobileDevice = new JLabel();
        lblMobileDevice.setText(res.getString("lblMobileDevice"));
        // Built unconditionally because mapObjectToScreen always sets its visibility and enabled
        // state.
        cmbMobileDevice = MobileDeviceComboBox.createComboBox(getDialogInfo());
        cmbMobileDevice.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        //
        // Contact information
        //
        titleContactInformation = new JABSFaddingLabel();
        titleContactInformation.setText(res.getString("titleContactInformation"));
        //
        lblPhone = new JLabel();
        lblPhone.setText(res.getString("lblPhone"));
        // A PHONEFAXLENGTH setting of 1 gives 30-character phone, mobile and fax fields with the
        // wider MEDIUM_2 size; any other value gives 15 characters at MEDIUM size.
        txtPhone = new JABSStringTextField(phoneFaxLength == 1 ? 30 : 15);
        txtPhone.setPreferredSize(phoneFaxLength == 1 ? ABSGridBagPanel.MEDIUM_2_FIELD : ABSGridBagPanel.MEDIUM_FIELD);
        // Leaving the phone, mobile or email field re-evaluates the contact sharing checkbox; fax
        // and remark have no such listener.
        txtPhone.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                actionChangeContactInfo();
            }

        });
        //
        lblMobile = new JLabel();
        lblMobile.setText(res.getString("lblMobile"));
        txtMobile = new JABSStringTextField(phoneFaxLength == 1 ? 30 : 15);
        txtMobile.setPreferredSize(phoneFaxLength == 1 ? ABSGridBagPanel.MEDIUM_2_FIELD : ABSGridBagPanel.MEDIUM_FIELD);
        txtMobile.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                actionChangeContactInfo();
            }
        });
        //
        lblFax = new JLabel();
        lblFax.setText(res.getString("lblFax"));
        txtFax = new JABSStringTextField(phoneFaxLength == 1 ? 30 : 15);
        txtFax.setPreferredSize(phoneFaxLength == 1 ? ABSGridBagPanel.MEDIUM_2_FIELD : ABSGridBagPanel.MEDIUM_FIELD);
        //
        lblEmail = new JLabel();
        lblEmail.setText(res.getString("lblEmail"));

        emailAddressPanel = new GenericEmailAddressPanel(getDialogInfo());

        lblEmail.setLabelFor(emailAddressPanel.getTxtEmailAddress());
        emailAddressPanel.getTxtEmailAddress().addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                actionChangeContactInfo();
            }
        });

        //
        lblRemark = new JLabel();
        lblRemark.setText(res.getString("lblRemark"));
        txtRemark = new JABSStringTextField(40);
        txtRemark.setNoOfChars(80);
        txtRemark.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        //
        cbAllowShareContactInfo = new JABSCheckBox(res.getString("lblAllowShareContactInfo"));
        //
        // Turnover groups table
        turnoverGroupsTable = new EmployeeTurnoverGroupsTable(this);
        // Built with this form as owner and created even without the commission module, since
        // create, store and mapObjectToScreen always use it.
        turnoverGroupsTable.setTitle(res.getString("tableTurnover_Groups"));
        // Purchasing Authorization
        titlePurchasingAuthorization = new JABSFaddingLabel();
        titlePurchasingAuthorization.setText(res.getString("titlePurchasingAuthorization"));
        //
        lblPincode = new JLabel();
        lblPincode.setText(res.getString("lblPincode"));
        // Password field, so the pincode is masked on screen.
        txtPincode = new JABSPasswordField();
        txtPincode.setNoOfChars(4);
        txtPincode.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        // RELIEFDRIVER.
        cbReliefDriver = new JABSCheckBox(res.getString("lblReliefDriver"));
        //
        // Image
        //
        scrollablePicture = new JABSScrollablePicture(null);
        // After the base handling, the selected file is loaded. If no picture is held afterwards,
        // the share box is cleared and disabled. The form is marked changed even when loading
        // failed, and after a failure any earlier picture stays in place.
        btnChooseImage = new ABSFileChooserButton() {
            public void putSelectedFile() {
                super.putSelectedFile();
                loadImage(file);
                if (image != null) {
                    cbAllowShareImage.setEnabled(true);
                } else {
                    cbAllowShareImage.setSelected(false);
                    cbAllowShareImage.setEnabled(false);
                }
                setSomethingChanged(true);
            }
        };
        // Restricts selection to the image types that Image reports as allowed.
        btnChooseImage.setFilters(Image.getAllowedImageTypes(), res.getString("btnChooseImage_Filters"));
        //
        cbAllowShareImage = new JABSCheckBox(res.getString("lblAllowShareImage"));
    }

    /**
     * Resizes the file into WebP data within 816 by 612 and shows it, replacing the image field
     * only after both steps succeed. On an IOException the handler reports it and the previous
     * image and icon stay. The wait cursor is reset afterwards in both cases.
     */
    protected void loadImage(File file) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        InternalImage internalImage = new InternalImage();
        try {
            internalImage.buildResizedImageWebP(file, MAX_WIDTH, MAX_HEIGHT);
            scrollablePicture.setIcon(internalImage.getImageIconFromWebPImageData());
            image = internalImage;
        } catch (IOException e) {
            ExceptionHandler.handle(e);
        }
        setCursor(Cursor.getDefaultCursor());
    }

    @Override
    protected void jbInit() {
        // Widgets must exist before they are placed, so initialize runs first.
        initialize();

        panel = new ABSGridBagPanel(getDialogInfo());

        /**
         * Commission.
         */
        commission = ProxyAppServer.getInstance().hasModule(ABSModules.COMMISSION);
        /**
         * POAPPROVALRULE.
         */
        int settingPOApprovalRule = ProxyAppServer.getInstance().getIntegerSettingValue("POAPPROVALRULE");

        // idx is the grid row, raised once per line. The relief driver checkbox adds a row only
        // with its module, which shifts every later row down by one.
        int idx = 1;
        panel.addComponent(lblPlant, idx, 1);
        if (hasAUSCustom) {
            panel.addFilledComponent(cmbPlant, idx, 2, 3, 1, GridBagConstraints.HORIZONTAL);
        } else {
            panel.addFilledComponent(txtPlant, idx, 2, 3, 1, GridBagConstraints.HORIZONTAL);
        }
        //
        idx++;
        panel.addComponent(lblNumber, idx, 1);
        panel.addComponent(txtNumber, idx, 2, 1, 1);
        //
        idx++;
        panel.addComponent(lblName, idx, 1);
        panel.addFilledComponent(txtName, idx, 2, 3, 1, GridBagConstraints.HORIZONTAL);
        //
        idx++;
        panel.addComponent(lblSearchName, idx, 1);
        panel.addComponent(txtSearchName, idx, 2, 1, 1);

        //
        idx++;
        panel.addComponent(lblEmployeeFunction, idx, 1);
        panel.addFilledComponent(cmbEmployeeFunction, idx, 2, 3, 1, GridBagConstraints.HORIZONTAL);
        //

        idx++;
        if (hasReliefDriverModule) {
            panel.addComponent(cbReliefDriver, idx, 2);
            idx++;
        }

        panel.addComponent(lblStartDate, idx, 1);
        panel.addComponent(dfStartDate, idx, 2, 1, 1);
        // The two workspot buttons sit in column 4, one on the start date row and one on the end
        // date row.
        panel.addComponent(lblWorkspot, idx, 3, 1, 1);
        panel.addComponent(btnWorkspot.getRBButton(0), idx, 4, 1, 1);
        //
        idx++;
        panel.addComponent(lblEndDate, idx, 1);
        panel.addComponent(dfEndDate, idx, 2, 1, 1);
        panel.addComponent(btnWorkspot.getRBButton(1), idx, 4, 1, 1);
        //
        idx++;
        // The second increment leaves an empty grid row before the PDA number line.
        idx++;
        panel.addComponent(lblPDANumber, idx, 2);
        panel.addComponent(txtPDANumber, idx, 3, 1, 1);
        //
        idx++;
        panel.addComponent(lblMobileDevice, idx, 1);
        // Saves this row for mapObjectToScreen, which places the device combo here again on each
        // display.
        savMobileLine = idx;
        panel.addFilledComponent(cmbMobileDevice, idx, 3, 2, 1, GridBagConstraints.HORIZONTAL);

        idx++;

        // Contact information
        ABSGridBagPanel panelContactInfo = new ABSGridBagPanel(getDialogInfo());
        int row = 1;
        panelContactInfo.addFilledComponent(titleContactInformation, row, 1, 3, 1, GridBagConstraints.HORIZONTAL);
        row++;
        panelContactInfo.addComponent(lblPhone, row, 1);
        panelContactInfo.addComponent(txtPhone, row, 2, 2, 1);
        row++;
        panelContactInfo.addComponent(lblMobile, row, 1);
        panelContactInfo.addComponent(txtMobile, row, 2, 2, 1);
        row++;
        panelContactInfo.addComponent(lblFax, row, 1);
        panelContactInfo.addComponent(txtFax, row, 2, 2, 1);
        row++;
        panelContactInfo.addComponent(lblEmail, row, 1);
        emailAddressPanel.setComponentsOnPanel(panelContactInfo, row, 2);
        row++;
        panelContactInfo.addComponent(lblRemark, row, 1);
        panelContactInfo.addComponent(txtRemark, row, 2, 2, 1);
        row++;
        panelContactInfo.addComponent(cbAllowShareContactInfo, row, 2, 2, 1);
        // 
        JPanel nPanel = new JPanel(new BorderLayout());
        nPanel.add(panelContactInfo, BorderLayout.NORTH);
        // Purchasing Authorization
        JPanel dummyPanelPurchasingAuthorization = new JPanel();
        ABSGridBagPanel panelPurchasingAuthorization = new ABSGridBagPanel(getDialogInfo());
        int rowPurchasing = 1;
        panelPurchasingAuthorization.addFilledComponent(titlePurchasingAuthorization, rowPurchasing, 1, 3, 1, GridBagConstraints.HORIZONTAL);
        rowPurchasing++;
        panelPurchasingAuthorization.addComponent(lblPincode, rowPurchasing, 1);
        panelPurchasingAuthorization.addComponent(txtPincode, rowPurchasing, 2, 2, 1);
        rowPurchasing++;
        //
        tabbedPane = new JTabbedPane();
        //
        tabbedPane.add(res.getString("titleTabContactInformation"), nPanel);
        // Turnover groups and commission
        if (commission) {
            ABSGridBagPanel panelTurnoverGroups = new ABSGridBagPanel(getDialogInfo());
            // The turnover table spans four columns and four rows and gets a fixed 400 by 300
            // preferred size.
            panelTurnoverGroups.addFilledComponent(turnoverGroupsTable, 1, 1, 4, 4, GridBagConstraints.HORIZONTAL);
            turnoverGroupsTable.setPreferredSize(new Dimension(400, 300));
            tabbedPane.add(res.getString("titleTabTurnoverGroupsAndCommision"), panelTurnoverGroups);
        }
        // Purchasing Authorization
        if (settingPOApprovalRule == 1) {
            dummyPanelPurchasingAuthorization.setLayout(new BorderLayout());
            dummyPanelPurchasingAuthorization.add(panelPurchasingAuthorization, BorderLayout.NORTH);
            tabbedPane.add(res.getString("titlePurchasingAuthorization"), dummyPanelPurchasingAuthorization);
        }

        // The image tab is always added last, after the optional tabs.
        tabbedPane.add(res.getString("titleTabImage"), jbInitTabImage());
        //
        panel.addFilledComponent(tabbedPane, idx, 1, 4, 4, GridBagConstraints.BOTH);
        // The grid panel fills the whole form through the center of a BorderLayout.
        setLayout(new BorderLayout());
        add(panel, BorderLayout.CENTER);
    }

    /**
     * Builds the image tab: a title row, the picture in a 300 by 500 scroll pane spanning two
     * rows, and the choose button and share checkbox beside it. The button is enabled only at
     * access level 0.
     */
    private JPanel jbInitTabImage() {
        ABSGridBagPanel panelImage = new ABSGridBagPanel(getDialogInfo());
        JABSFaddingLabel titleImage = new JABSFaddingLabel();
        titleImage.setText(res.getString("titleTabImage"));
        panelImage.addFilledComponent(titleImage, 1, 1, 3, 1, GridBagConstraints.HORIZONTAL);
        //
        JScrollPane scrollPane = new JScrollPane(scrollablePicture);
        scrollPane.setPreferredSize(new Dimension(300, 500));
        panelImage.addComponent(scrollPane, 2, 1, 1, 2);
        //
        panelImage.addComponent(btnChooseImage, 2, 2, 1, 1);
        panelImage.addComponent(cbAllowShareImage, 2, 3, 1, 1);
        //
        btnChooseImage.setEnabled(getAccessLevel() == 0);
        //
        JPanel tabImage = new JPanel(new BorderLayout());
        tabImage.add(panelImage, BorderLayout.NORTH);
        //
        return tabImage;
    }

    /**
     * Runs the base checks first, then the business rules, and stops at the first rule that fails,
     * showing an error or asking for confirmation.
     */
    @Override
    protected boolean validateObject() {
        if (!super.validateObject()) {
            return false;
        }
        Plant otherEmployeePlantWorkspot = null;
        boolean isDriverForUnsettledRoute = false;
        Employee emp = (Employee) getCurrentObject();
        //
        try {
            // Asks for a plant where the entered number and the object's workspot are already
            // used, excluding this employee's id; any non-null result rejects the form.
            otherEmployeePlantWorkspot = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).getPlantForEmployeeAndWorkspot(-1L, txtNumber.getValue(), emp.getWorkspot(), emp.getID());
            // The unsettled route check runs only with AUSCUSTOM and only when the plant combo
            // differs from the plant the employee was loaded with.
            if (hasAUSCustom && employeePlantChanged()) {
                isDriverForUnsettledRoute = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).isDriverForUnsettledRoute(emp.getID());
            }
        } catch (Exception ex) {
            // A failed lookup is reported and both results keep their defaults, so validation goes
            // on past these two checks.
            ExceptionHandler.handle(ex);
        }
        if (otherEmployeePlantWorkspot != null) {
            JOptionPane.showMessageDialog(this, res.getString("msgEmployeeWorkspotExists"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        if (isDriverForUnsettledRoute) {
            JOptionPane.showMessageDialog(this, res.getString("msgIsDriverForUnsettledRoute"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // The plant for the PDA check is the parent, except in mode 2, where it is the employee's
        // own plant.
        Plant plant = (Plant) getParentObject();
        if (getMode() == 2) {
            plant = emp.getPlant();
        }
        // Compares the two SQL dates; equal dates are accepted, only a start after the end is
        // rejected.
        if (dfStartDate.getSQLDate().compareTo(dfEndDate.getSQLDate()) > 0) {
            JOptionPane.showMessageDialog(this, res.getString("msgDate_end_should"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // Runs only for hasRouteAssistant, not for the EU flag alone, and only for a PDA number
        // above zero. The id found for that PDANUMBER in the plant is compared with this
        // employee's id. A different id, or mode 4, asks for confirmation; No rejects and Yes
        // continues. An exception from the lookup skips the warning.
        if (hasRouteAssistant && txtPDANumber.getValue() > 0) {
            try {
                long id = ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).getIDByCode("EMPLOYEE", "EMPLOYEE_ID", "PLANT_ID", Long.valueOf(plant.getID()), "PDANUMBER", Long.valueOf(txtPDANumber.getValue()));
                if (id != emp.getID() || getMode() == 4) {
                    int ret = JOptionPane.showConfirmDialog(this, res.getString("msgSamePDANumber"), res.getString("msgWarning"), JOptionPane.YES_NO_OPTION);
                    if (ret == JOptionPane.NO_OPTION) {
                        return false;
                    }
                }
            } catch (Exception e) {
            }
        }

        final String emailAddresses = emailAddressPanel.getEmailAddress();
        // Blank or null email text is skipped. Otherwise all addresses are validated, and the
        // exception names the invalid address, which is shown under the email label.
        if (emailAddresses != null && !"".equalsIgnoreCase(emailAddresses.trim())) {
            try {
                ABSStringUtils.validateMultipleEmailAddresses(emailAddresses);
            }
            catch(ValidateEmailException ex) {
                final String invalidEmail = ex.getInvalidEmailAddress();
                final String msg = res.getString("msgInvalidEmailAddress") + "\n" + res.getString("lblEmail") + ": " + invalidEmail;
                JOptionPane.showMessageDialog(this, msg, res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        
        return true;
    }

    /**
     * Does nothing without a selected plant. Otherwise it refreshes the device list for the
     * current object's id, button 1's state and the plant id, and then recomputes
     * hasRouteAssistant for that plant.
     */
    private void refreshMobileDeviceCombo() {
        Plant plant = (Plant) cmbPlant.getSelectedItem();
        if (plant == null) {
            return;
        }
        cmbMobileDevice.refresh(getObject().getID(), btnWorkspot.getRBButton(1).isSelected(), plant.getID());
        //
        hasRouteAssistant = ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(),
                ABSModules.ROUTEASSISTANT) || hasRouteAssistantAndroidModule;
    }

    /**
     * True only when both plants are known and differ; for example an original of null, or an
     * empty selection, yields false.
     */
    private boolean employeePlantChanged() {
        final Plant newPlant = (Plant) cmbPlant.getSelectedItem();
        return originalPlantOfEmployee != null && newPlant != null && newPlant.equals(originalPlantOfEmployee) == false;
    }

    /**
     * When phone, mobile and email are all empty, the sharing box is disabled and unchecked;
     * otherwise it is enabled at access level 0 and keeps its current selection.
     */
    private void actionChangeContactInfo() {
        if (!txtPhone.isFilled() && !txtMobile.isFilled() && !emailAddressPanel.getTxtEmailAddress().isFilled()) {
            cbAllowShareContactInfo.setEnabled(false);
            cbAllowShareContactInfo.setSelected(false);
        } else {
            cbAllowShareContactInfo.setEnabled(getAccessLevel() == 0);
        }
    }
}
