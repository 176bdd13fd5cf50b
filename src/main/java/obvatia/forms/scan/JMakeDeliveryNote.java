/*
 * Builds a Swing panel for making a delivery note. It shows read-only route, customer, department,
 * consumption point and work order fields, and takes a delivery date, plus an optional employee,
 * parcel tracking code and colli count. jbInit runs initialize, which reads workstation and server
 * settings to decide which optional rows exist and then lays them out. setRedisplayFields fills
 * the read-only fields from the scanned selection and picks a default date. validateFields then
 * checks that date against the history setting and checks the employee. The persistence overrides
 * do nothing, and subclasses shape the form through printAlsoBDEStickers and calledForSalesOrder.
 */
package obvatia.forms.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.customer.CustomerLink;
import obvatia.bl.customer.DepartmentLink;
import obvatia.bl.customer.DistributionPointLink;
import obvatia.bl.plant.Employee;
import obvatia.dto.delivery.DTODeliveryScan;
import obvatia.forms.customer.JABSDateFieldDelivery;
import obvatia.forms.plant.JABSEmployeeSearchField;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTablePanel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.sql.Date;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class JMakeDeliveryNote extends JABSPresentationObject {

    /**
     * Loaded in initialize and used for every label and message, so any message shown before
     * initialize runs would fail.
     */
    private transient ABSResourceBundle res;
    private JABSRedisplayField txtRoute;
    private JABSRedisplayField txtCustomer;
    private JABSRedisplayField txtDepartment;
    private JABSRedisplayField txtConsumptionPoint;
    private JABSRedisplayField txtWorkOrderNumber;
    private JLabel lblRoute;
    private JLabel lblEmployee;
    
    protected JABSDateField dfDate;
    protected JABSDateFieldDelivery dfDateDelivery;

    JABSEmployeeSearchField srfEmployee;
    private JLabel lblColli1;
    private JLabel lblColli2;
    private JABSSpinField sfNoOfColi;

    /**
     * When true, the route row stays visible even without a single resolved route control; set
     * through setWithRoute before setRedisplayFields is called.
     */
    private boolean withRoute;

    /**
     * Holds -1 when no employee is selected; only validateFields writes it, from the search
     * field's current selection.
     */
    protected long employeeID = -1;
    /**
     * Read from the workstation settings in initialize; when false, lblEmployee and srfEmployee
     * are never created and the employee check is skipped.
     */
    protected boolean recordEmployee;
    /**
     * Used only by the history check, to read planned dates of selected rows when the date field
     * is empty.
     */
    protected JABSTablePanel parentTable;
    private Employee systemUserEmployee;

    JABSStringTextField txtParcelTracking;
    JLabel lblParcelTracking;
    /**
     * Server setting read once in initialize and applied to the date field's stop checks when a
     * single customer is redisplayed.
     */
    private boolean isRouteObligated;
    private JABSCheckBox cbScanContainer;
    /**
     * Read in initialize and in setRedisplayFields, so it must be set before those calls to reach
     * the date field.
     */
    private long processingBusinessUnitID;

    public JMakeDeliveryNote(DTODialogInfo dialogInfo) {
        super(dialogInfo);
    }

    /**
     * The panel holds no persistent object: mapping, store, create and remove are empty hooks,
     * load gives no object and no change is ever reported.
     */
    @Override
    protected void mapObjectToScreen(PersistentObject po) {
    }

    @Override
    protected void mapScreenToObject(PersistentObject po) {
    }

    @Override
    public PersistentObject load(long oID) {
        return null;
    }

    @Override
    public void store() {
    }

    @Override
    public void create() {
    }

    @Override
    public void remove() {
    }

    @Override
    public boolean isSomethingChanged() {
        return false;
    }

    /**
     * Settings are read first because they decide which optional components are built and which
     * rows the layout adds.
     */
    protected void initialize() {
        res = ABSResourceBundle.getBundle("BatchDeliveryNote_Res"); //$NON-NLS-1$
        recordEmployee = ABSSettings.getWorkstationSettings().isDelNoteReqEmployeeNumber();
        boolean printContainerSticker = ABSSettings.getWorkstationSettings().isPrintContainerSticker();
        isRouteObligated = ProxyAppServer.getInstance().getBooleanSettingValue("ROUTEOBLIGATED");

        lblRoute = new JLabel();
        lblRoute.setText(res.getString("lblRoute_Text")); //$NON-NLS-1$
        txtRoute = new JABSRedisplayField();
        txtRoute.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
        lblRoute.setLabelFor(txtRoute);
        JLabel lblCustomer = new JLabel();
        lblCustomer.setText(res.getString("lblCustomer_Text")); //$NON-NLS-1$
        txtCustomer = new JABSRedisplayField();
        txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
        lblCustomer.setLabelFor(txtCustomer);
        JLabel lblDepartment = new JLabel();
        lblDepartment.setText(res.getString("lblDepartment_Text1")); //$NON-NLS-1$
        txtDepartment = new JABSRedisplayField();
        txtDepartment.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
        lblDepartment.setLabelFor(txtDepartment);
        JLabel lblConsumptionPoint = new JLabel();
        lblConsumptionPoint.setText(res.getString("lblConsumptionPoint_Text1")); //$NON-NLS-1$
        txtConsumptionPoint = new JABSRedisplayField();
        txtConsumptionPoint.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
        lblConsumptionPoint.setLabelFor(txtConsumptionPoint);
        JLabel lblWorkOrderNumber = new JLabel();
        lblWorkOrderNumber.setText(res.getString("lblWorkOrderNumber"));
        txtWorkOrderNumber = new JABSRedisplayField();
        txtWorkOrderNumber.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
        lblWorkOrderNumber.setLabelFor(txtWorkOrderNumber);
        JLabel lblDate = new JLabel();
        lblDate.setText(res.getString("lblDate_Text")); //$NON-NLS-1$
        dfDateDelivery = new JABSDateFieldDelivery(getDialogInfo());
        // Warns when a non-empty date is neither a delivery and visit day nor a move-in day;
        // answering No clears the date, while Yes or closing the dialog keeps it.
        dfDateDelivery.addDateChangeListener(e -> {
            if (dfDateDelivery.isNotNull() && !dfDateDelivery.isDeliveryAndVisitDay() && !dfDateDelivery.isDayWithMoveIn(dfDateDelivery.getSQLDate())) {
                int userResponse = JOptionPane.showConfirmDialog(getParentFrame(), res.getString("msgNotDeliveryDate"), res.getString("msgWarning"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                if (userResponse == JOptionPane.NO_OPTION) {
                    dfDateDelivery.setDate(null);
                }
            }
        });
        // Uses whatever business unit was set before initialize runs; setRedisplayFields reapplies
        // it when a single customer is found.
        dfDateDelivery.setProcessingBusinessUnitID(getProcessingBusinessUnitID());
        dfDateDelivery.setGarmentVisitDaysOnly(true);
        dfDateDelivery.setCheckStops(true);
        // Mirrors the delivery date field in a disabled, read-only field beside it.
        JABSRedisplayDate txtRedisplayDate = new JABSRedisplayDate();
        txtRedisplayDate.setRedisplayFor(dfDateDelivery);
        txtRedisplayDate.setEnabled(false);
        txtRedisplayDate.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        if (recordEmployee) {
            lblEmployee = new JLabel();
            lblEmployee.setText(res.getString("lblEmployee_Text")); //$NON-NLS-1$
            boolean allowSecretEmplyeeNumber = ProxyAppServer.getInstance().getBooleanSettingValue("SECRETEMPLOYEENUMBER");
            // A failure loading the system user profile is passed to the handler and leaves
            // systemUserEmployee null, so no employee is preselected.
            try {
                systemUserEmployee = ProxyAppServer.getInstance().getSysUserProfile().getEmployee();
            } catch (Exception e) {
                ExceptionHandler.handle(e);
            }
            srfEmployee = new JABSEmployeeSearchField(getDialogInfo(), "BatchDeliveryNote");
            // With secret employee numbers allowed, the field cannot be searched and accepts
            // asterisks, so the number must be typed.
            if (allowSecretEmplyeeNumber) {
                srfEmployee.setSearchable(false);
                srfEmployee.setAllowAsterix(true);
            }

            srfEmployee.setNotNull(true);
            srfEmployee.setShowErrorMessage(false);
            srfEmployee.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
            // The active-plant and dialog filter is set before the lookup below, so the
            // preselection only happens if the user's employee passes that filter.
            srfEmployee.setFilterForActivePlantAndDialog(true);
            lblEmployee.setLabelFor(srfEmployee);

            // Preselects the logged-in user's employee only when the number resolves in the search
            // field.
            if (systemUserEmployee != null && srfEmployee.getPersistentObjectForCode(String.valueOf(systemUserEmployee.getEmployeeNumber())) != null) {
                srfEmployee.setPersistentObject(systemUserEmployee);
                // With secret numbers, the real number is kept as the saved secret value so the
                // masked editor still holds it.
                if (allowSecretEmplyeeNumber) {
                    ((JABSStringTextField) srfEmployee.getEditor().getEditorComponent()).setSavedSecretValue(String.valueOf(systemUserEmployee.getEmployeeNumber()));
                }
            }
        }
        if (printContainerSticker) {
            lblColli1 = new JLabel();
            lblColli1.setText(res.getString("lblColli1_Text"));
            // The second colli label is added only when BDE stickers are not printed as well; the
            // base class always adds it.
            if (!printAlsoBDEStickers()) {
                lblColli2 = new JLabel();
                lblColli2.setText(res.getString("lblColli2_Text"));
            }
            sfNoOfColi = new JABSSpinField();
            // The count is limited to 0 through 99 and starts at 1.
            sfNoOfColi.setMinMaxValues(0, 99);
            sfNoOfColi.setIntValue(1);
            lblColli1.setLabelFor(sfNoOfColi);
        }
        if (calledForSalesOrder()) {
            lblParcelTracking = new JLabel();
            lblParcelTracking.setText(res.getString("lblParcelTracking_txt"));
            txtParcelTracking = new JABSStringTextField(30);
            txtParcelTracking.setNoOfChars(30);
            txtParcelTracking.setUppercase(true);
            lblParcelTracking.setLabelFor(txtParcelTracking);
        }
        ABSGridBagPanel mainPanel = new ABSGridBagPanel(getDialogInfo());

        // idx is the current row; each row's last component takes idx++ so optional rows push
        // later ones down. With neither employee nor parcel tracking, the colli row lands on row
        // 7; with both it lands on row 9. The colli row is last, so idx is not advanced there.
        int idx = 1;
        mainPanel.addComponent(lblRoute, idx, 1);
        mainPanel.addComponent(txtRoute, idx++, 2, 3, 1);
        mainPanel.addComponent(lblCustomer, idx, 1);
        mainPanel.addComponent(txtCustomer, idx++, 2, 3, 1);
        mainPanel.addComponent(lblDepartment, idx, 1);
        mainPanel.addComponent(txtDepartment, idx++, 2, 3, 1);
        mainPanel.addComponent(lblConsumptionPoint, idx, 1);
        mainPanel.addComponent(txtConsumptionPoint, idx++, 2, 4, 1);
        mainPanel.addComponent(lblWorkOrderNumber, idx, 1);
        mainPanel.addComponent(txtWorkOrderNumber, idx++, 2, 4, 1);
        mainPanel.addComponent(lblDate, idx, 1);
        mainPanel.addComponent(dfDateDelivery, idx, 2);
        mainPanel.addComponent(txtRedisplayDate, idx++, 3);
        if (recordEmployee) {
            mainPanel.addComponent(lblEmployee, idx, 1);
            mainPanel.addComponent(srfEmployee, idx++, 2, 4, 1);
        }
        if (calledForSalesOrder()) {
            mainPanel.addComponent(lblParcelTracking, idx, 1);
            mainPanel.addComponent(txtParcelTracking, idx++, 2, 4, 1);
        }
        if (printContainerSticker) {
            mainPanel.addComponent(lblColli1, idx, 1);
            mainPanel.addComponent(sfNoOfColi, idx, 2);
            if (!printAlsoBDEStickers()) {
                mainPanel.addComponent(lblColli2, idx, 3);
            }
        }
        this.setLayout(new BorderLayout());
        this.add(mainPanel, BorderLayout.CENTER);
    }

    @Override
    protected void jbInit() {
        initialize();
    }

    /**
     * Runs the history check first, then the employee check; each failure shows its own message
     * and returns false before any later check.
     */
    protected boolean validateFields() {
        if (!validateDeliveryNoteHistoryConsult(dfDateDelivery)) {
            return false;
        }

        // employeeID is recomputed on every call, so clearing the selection after an earlier valid
        // check resets it to -1 and fails again.
        if (recordEmployee) {
            if (srfEmployee.getSelectedEmployee() != null) {
                employeeID = srfEmployee.getSelectedEmployee().getID();
            } else {
                employeeID = -1;
            }
            if (employeeID == -1) {
                JOptionPane.showMessageDialog(this, res.getString("msgEmployee_mandatory"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$ //$NON-NLS-2$
                // Focus returns to the employee field so the user can correct it straight away.
                srfEmployee.grabFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Setting 3 turns the check off. Values 1 and 2 are enforced by
     * checkDeliveryNoteHistoryConsult, and any other value passes. A date in the field takes
     * precedence over the table selection.
     */
    private boolean validateDeliveryNoteHistoryConsult(JABSDateField dfDate) {
        int deliveryNoteHistoryConsult = ABSSettings.getWorkstationSettings().getDelNoteHistoryConsult();
        // setting value 3 disables the history check
        if (deliveryNoteHistoryConsult != 3 && dfDate != null) {
            Date currentDateValidateFields = ABSDateUtils.getTruncSysdate();
            // The first day of the week before the current one, found by stepping back one week
            // from today and taking that week's first day; setting 2 uses it.
            Date firstDayLastWeek = ABSDateUtils.getDateABSFirstDayOfWeek(ABSDateUtils.getDatePlusWeeks(currentDateValidateFields, -1));
            
            if (dfDate.getSQLDate() != null) {
                return checkDeliveryNoteHistoryConsult(deliveryNoteHistoryConsult, dfDate.getSQLDate(), currentDateValidateFields, firstDayLastWeek);
            }
            // With an empty date, the planned dates of all selected scans are checked, but only
            // for a scan table with more than one selected row. A single selected row with no date
            // passes.
            if (parentTable instanceof AllDeliveryScanTable && parentTable.getTable().getSelectedRows().length > 1) {
                int[] selectedRows = parentTable.getTable().getSelectedRows();
                int index = 0;

                while (index < selectedRows.length) {
                    // Selected indices are view rows, so they are converted to model rows before
                    // lookup; otherwise a sorted or filtered table would check the wrong scan.
                    // Rows with no object are skipped.
                    DTODeliveryScan currentDeliveryScan = (DTODeliveryScan) parentTable.getTableModel().getObjectAt(parentTable.getTable().convertViewRowToModelRow(selectedRows[index++]));
                    if (currentDeliveryScan != null) {
                        // Stops at the first selected scan whose date fails, so only one error
                        // message is shown.
                        if (!checkDeliveryNoteHistoryConsult(deliveryNoteHistoryConsult, currentDeliveryScan.getPlannedDelDate(), currentDateValidateFields, firstDayLastWeek)) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    // 1: no dates before today, 2: no dates before the first day of last week
    private boolean checkDeliveryNoteHistoryConsult(int deliveryNoteHistoryConsult, Date deliveryDate, Date currentDateValidateFields, Date firstDayLastWeek) {
        // A negative compare result means the delivery date is earlier. For example, under setting
        // 2 a date in the week before last is rejected, while any day of last week passes.
        if ((deliveryNoteHistoryConsult == 1 && ABSDateUtils.compareSQLDates(deliveryDate, currentDateValidateFields) < 0)
                || (deliveryNoteHistoryConsult == 2 && ABSDateUtils.compareSQLDates(deliveryDate, firstDayLastWeek) < 0)) {

            // Picks the message that matches the rule that failed.
            String resourceKey = deliveryNoteHistoryConsult == 1 ? "msgNotAllowedDeliveryNoteForPast" : "msgNotAllowedDeliveryNoteForPastWeek";
            JOptionPane.showMessageDialog(this, res.getString(resourceKey), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }


    protected void setWithRoute(boolean b) {
        withRoute = b;
    }

    /**
     * Shows a value only when the selection holds exactly one route control, customer, department
     * or distribution point. Empty or multiple entries show a placeholder, except for the route
     * row, which is blanked or hidden. Only the keys of the customer map are read. The date is set
     * in steps, and each later step overrides the earlier ones.
     */
    protected void setRedisplayFields(List<RouteControl> routecontrols, Map<CustomerLink, List<Date>> customers, List<DepartmentLink> departments, List<DistributionPointLink> distributionPoints, Date date, long workOrderNumber) {
        RouteControl rc = null;
        // Without withRoute, a single control is used only if its ID is positive.
        if (routecontrols != null && routecontrols.size() == 1 && (withRoute || routecontrols.get(0).getID() > 0)) {
            rc = routecontrols.get(0);
        }
        if (rc != null && rc.getRoute() != null) {
            txtRoute.setVisible(true);
            lblRoute.setVisible(true);
            txtRoute.setText(String.valueOf(rc.getRoute().getRouteNumber()),
                    rc.getRoute().getDescription());
        } else {
            // With withRoute the row stays visible, showing a multiple marker in angle brackets
            // for several controls and blank text for none or one with no route.
            if (withRoute) {
                txtRoute.setVisible(true);
                lblRoute.setVisible(true);
                txtRoute.setText((routecontrols != null && routecontrols.size() > 1) ? "<" + res.getString("lblMultiple") + ">" : "");
            } else {
                txtRoute.setVisible(false);
                lblRoute.setVisible(false);
            }
        }
        CustomerLink customer = null;
        if (customers != null && customers.size() == 1) {
            customer = customers.keySet().iterator().next();
        }
        if (customer != null) {
            txtCustomer.setText(String.valueOf(customer.getCustomerNumber()),
                    customer.getName());
        } else {

            // The department and consumption point fields use the same placeholder key when no
            // single entry exists.
            txtCustomer.setText(res.getString("txtCustomer_Text"));
        }
        DepartmentLink department = null;
        if (departments != null && departments.size() == 1) {
            department = departments.get(0);
        }
        if (department != null) {
            txtDepartment.setText(String.valueOf(department.getDepartmentNumber()),
                    department.getDescription());
        } else {
            txtDepartment.setText(res.getString("txtCustomer_Text"));
        }
        DistributionPointLink distributionPoint = null;
        if (distributionPoints != null && distributionPoints.size() == 1) {
            distributionPoint = distributionPoints.get(0);
        }
        if (distributionPoint != null) {
            txtConsumptionPoint.setText(String.valueOf(distributionPoint.getDistributionPointNumber()),
                    distributionPoint.getDescription());
        } else {
            txtConsumptionPoint.setText(res.getString("txtCustomer_Text"));
        }
        // The work order number is always shown as given, even when it is 0.
        txtWorkOrderNumber.setText(String.valueOf(workOrderNumber));
        if (customer != null) {
            // Customer, department and distribution point IDs go to the date field only for a
            // single customer. IDs that are not set here are not cleared, so values from an
            // earlier call remain.
            dfDateDelivery.setCustomerID(customer.getID());
            if (department != null) {
                dfDateDelivery.setDepartmentID(department.getID());
            }
            if (distributionPoint != null) {
                dfDateDelivery.setDistributionPointID(distributionPoint.getID());
            }
            dfDateDelivery.setProcessingBusinessUnitID(getProcessingBusinessUnitID());
            dfDateDelivery.setCheckStops(isRouteObligated);
            dfDateDelivery.setCheckStopsWithoutDistributionPoint(isRouteObligated);
            // Default date: the customer's next delivery or move-in date from today onward.
            dfDateDelivery.setDate(dfDateDelivery.getNextDeliveryOrMovedInDate(Date.valueOf(java.time.LocalDate.now()))); // only one customer
        }
        // Precedence of the later steps: the route's driving date overrides the customer default,
        // an explicit date overrides that, and sales-order mode recomputes the next date last. For
        // example, with one customer, a driving date and no explicit date, the driving date is
        // shown.
        if (rc != null && rc.getDrivingDate() != null) {
            dfDateDelivery.setDate(rc.getDrivingDate());
        }
        if (date != null) {
            dfDateDelivery.setDate(date);
        }
        if (calledForSalesOrder()) {
            dfDateDelivery.setDate(dfDateDelivery.getNextDeliveryOrMovedInDate(Date.valueOf(java.time.LocalDate.now())));
        }
    }

    /**
     * Hook for subclasses; returning true drops the second colli label and lets getNumberOfColli
     * read the spinner.
     */
    protected boolean printAlsoBDEStickers() {
        return false;
    }

    /**
     * Defaults to 1. The spinner exists only if container stickers were enabled when initialize
     * ran, so when the setting is off and no BDE stickers are printed the result stays 1.
     */
    public int getNumberOfColli() {
        int result = 1;
        if ((ABSSettings.getWorkstationSettings().isPrintContainerSticker() || printAlsoBDEStickers()) && sfNoOfColi != null) {
            result = sfNoOfColi.getIntValue();
        }
        return result;
    }

    public void setParentTable(JABSTablePanel table) {
        parentTable = table;
    }

    public boolean isRecordEmployee() {
        return recordEmployee;
    }

    /**
     * Hook for subclasses; returning true adds the parcel tracking row and makes
     * setRedisplayFields end by recomputing the date from today.
     */
    protected boolean calledForSalesOrder() {
        return false;
    }

    /**
     * Valid only when calledForSalesOrder() returned true during initialize, because the field is
     * built only then.
     */
    public String getParcelTracking() {
        return txtParcelTracking.getText();
    }
    
    /**
     * True only when the container checkbox exists and is selected.
     */
    public boolean isScanContainers() {
        return cbScanContainer!=null && cbScanContainer.isSelected();
    }

    /**
     * Takes effect on the date field at the next initialize, or at setRedisplayFields with a
     * single customer.
     */
    public void setProcessingBusinessUnitID(long processingBusinessUnitID) {
        this.processingBusinessUnitID = processingBusinessUnitID;
    }

    public long getProcessingBusinessUnitID() {
        return processingBusinessUnitID;
    }
}
