/*
 * Dialog for entering delivery quantities: the user picks a delivery date, customer, department
 * and distribution point, and the products table is filled for the chosen point and date.
 * Selections cascade through listeners. A customer refreshes the departments, a department
 * refreshes the distribution points and recomputes the delivery date, and a point or date change
 * reloads products only when the point ID or date differs from the last load. Exiting saves
 * pending table changes first. A successful close repopulates whichever caller tables were passed
 * in, and setDepartment and setDistributionPoint let callers drive the same cascade in code.
 */
package obvatia.forms.scan;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.scan.BatchJob;
import obvatia.forms.ABSSimpleFrame;
import obvatia.forms.customer.DepartmentComboBox;
import obvatia.forms.customer.DistributionPointComboBox;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.forms.customer.JABSDateFieldDelivery;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSSelectDeliveryDateField;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.sql.Date;
import java.time.LocalDate;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public class OutScanSortBatchCountFrame
    extends ABSSimpleFrame {

  private transient ABSResourceBundle res = ABSResourceBundle.getBundle("OutscanSortBatchForm_Res");
  private JABSDateFieldDelivery txtDeliveryDate;
  private JABSCustomerSearchField srfCustomer;
  private DepartmentComboBox cmbDepartment;
  private DistributionPointComboBox cmbDistributionPoint;
  private CleanCountDeliveryTableForProducts productsTable;
  private BatchJob batchJob;
  private CustomerProcessListTable cplTable;
  private BatchJobContentTable bjcTable;
  private JOutscanSortBatch outscanScreen;
  /**
   * Captured once when the frame is built and used as the start date when setPlannedDeliveryDate
   * asks for the next delivery date, so it does not move while the dialog stays open.
   */
  private Date currentDate = Date.valueOf(LocalDate.now());
  /**
   * Together with lastDate this is the key of the last products load; -1 means nothing is loaded,
   * and resetting it forces the next distribution point action to repopulate.
   */
  private long lastDipID = -1;
  private Date lastDate;
  /**
   * Set in jbInit from the server's module list; with a batch job it selects the internal-calc
   * customer filter and department refresh instead of the plant-department ones.
   */
  boolean hasInternalCalc;

  public OutScanSortBatchCountFrame() throws Exception {
    this(null, null, null, null);
  }

  public OutScanSortBatchCountFrame(BatchJob batchJob,
                                    CustomerProcessListTable cplTable, BatchJobContentTable bjcTable, JOutscanSortBatch outscanScreen) throws Exception {
    // Dialog info comes from the calling outscan screen when there is one, otherwise null is
    // passed on.
    super(outscanScreen != null ? outscanScreen.getDialogInfo() : null);
    // Paired with actionClose, which switches back to the delivery note font once the dialog
    // closes.
    ABSSettings.setDefaultFont();
    this.batchJob = batchJob;
    this.cplTable = cplTable;
    this.bjcTable = bjcTable;
    this.outscanScreen = outscanScreen;
    jbInit();
    setTitleDialog(res.getString("Delivery_Quantities"));
    pack();
  }

  public void jbInit() throws
      Exception {
    super.jbInit();

    JLabel lblDeliveryDate = new JLabel();
    lblDeliveryDate.setText(res.getString("lblDeliveryDate_Text"));
    txtDeliveryDate = new JABSDateFieldDelivery(getDialogInfo());

    txtDeliveryDate.setOnlyDepartmentDays(true);
    // A date change runs the distribution point handler, so a new date reloads products for the
    // current point.
    txtDeliveryDate.addDateChangeListener(e -> actionDistributionPointSelected());

    JLabel lblCustomer = new JLabel();
    lblCustomer.setText(res.getString("lblCustomer_Text"));
    srfCustomer = new JABSCustomerSearchField(getDialogInfo()) {
      @Override
      public void setPersistentObject(PersistentObject po) {
        // The list of customers already shown is taken from the form singleton, so an
        // OutScanSortBatchForm must have been constructed before a customer is chosen here.
        super.setPersistentObject(po, OutScanSortBatchForm.getInstance().getAllCustomersShown());
        // Only in batch-job mode is each chosen customer appended to the form's list; addCustomer
        // does not skip duplicates.
        if (po != null && batchJob != null) {
          OutScanSortBatchForm.getInstance().addCustomer((Customer) po);
        }
      }
    };

    if (batchJob != null) {
      srfCustomer.setShowInstructions(true, this, "OutScanSortBatch");
    }

    hasInternalCalc = ProxyAppServer.getInstance().hasModule(ABSModules.INTERNALCALC);
    if (hasInternalCalc && batchJob != null) {
      srfCustomer.setFilterForInternalCalcAndBatchJob(true);
    }
    else {
      srfCustomer.setFilterForProcessedOrDefaultBUAndPlantDepartment(true);
    }
    srfCustomer.setNotNull(true);
    srfCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
    lblCustomer.setLabelFor(srfCustomer);
    // Only the selectedItem property starts the customer cascade; other property changes on the
    // field are ignored.
    srfCustomer.addPropertyChangeListener(evt -> {
      if ("selectedItem".equals(evt.getPropertyName())) {
        actionCustomerSelected();
      }
    });

    JLabel lblDepartment = new JLabel();
    lblDepartment.setText(res.getString("lblDepartment_Text"));
    cmbDepartment = DepartmentComboBox.createComboBox(getDialogInfo());
    cmbDepartment.setNotNull(true);
    cmbDepartment.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
    lblDepartment.setLabelFor(cmbDepartment);
    cmbDepartment.addActionListener(e -> actionDepartmentSelected());

    JLabel lblDistributionPoint = new JLabel();
    lblDistributionPoint.setText(res.getString("lblDistributionPoint_Text"));
    cmbDistributionPoint = DistributionPointComboBox.createComboBox(getDialogInfo());
    cmbDistributionPoint.setNotNull(true);
    cmbDistributionPoint.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
    lblDistributionPoint.setLabelFor(cmbDistributionPoint);
    cmbDistributionPoint.addActionListener(e -> actionDistributionPointSelected());

    // The products table gets the batch job and this frame, so it works on the same batch job as
    // the selection fields.
    productsTable = new CleanCountDeliveryTableForProducts(getDialogInfo(), batchJob, this);
    productsTable.setOutscanScreen(outscanScreen);
    productsTable.setPreferredSize(new Dimension(600, 200));

    ABSGridBagPanel northPanel = new ABSGridBagPanel(getDialogInfo());
    northPanel.addComponent(lblDeliveryDate, 1, 1);
    northPanel.addComponent(txtDeliveryDate, 1, 2);
    northPanel.addComponent(lblCustomer, 2, 1);
    northPanel.addComponent(srfCustomer, 2, 2);
    northPanel.addComponent(lblDepartment, 3, 1);
    northPanel.addComponent(cmbDepartment, 3, 2);
    northPanel.addComponent(lblDistributionPoint, 4, 1);
    northPanel.addComponent(cmbDistributionPoint, 4, 2);

    JPanel panel = new JPanel(new BorderLayout());
    panel.add(northPanel, BorderLayout.WEST);

    JPanel panel2 = new JPanel(new BorderLayout()) {
      @Override
      public boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) {
        // Ctrl+I
        if (e.isControlDown() && e.getKeyCode() == KeyEvent.VK_I && srfCustomer.getSelectedCustomer() != null) {
          // Shows the selected customer's manual info, then falls through to super so the panel's
          // normal key bindings still run.
          srfCustomer.showManualInfo(srfCustomer.getSelectedCustomer(), true);
        }
        return super.processKeyBinding(ks, e, condition, pressed);
      }
    };
    panel2.add(panel, BorderLayout.NORTH);
    panel2.add(productsTable, BorderLayout.CENTER);
    getContentPane().add(panel2, BorderLayout.CENTER);

    // The default exit listener is swapped out so unsaved table changes are saved first; if
    // actionSave returns false the dialog stays open.
    btnExit.removeActionListener(exitListener);
    btnExit.addActionListener(e -> {
        if (productsTable.isBtnSaveEnabled()) {
          if (!productsTable.actionSave()) {
            return;
          }
        }
        actionClose();
    });
  }

  private void actionCustomerSelected() {
    if (srfCustomer.getSelectedCustomer() != null) {
      // Population is switched off while the department combo is refreshed and its first entry
      // selected, because that selection runs the department and distribution point handlers; the
      // previous flag is restored rather than cleared.
      boolean prevDontPopulate = productsTable.isDoNotPopulate();
      productsTable.setDoNotPopulate(true);
      txtDeliveryDate.setCustomerID(srfCustomer.getSelectedCustomer().getID());
      // The internal-calc refresh leaves the department unselected, unlike the other two branches,
      // which select the first entry.
      if (hasInternalCalc && batchJob != null) {
        cmbDepartment.refreshForInternalCalcAndBatchJob(srfCustomer.getSelectedCustomer().getID());
      }
      else {
        if (batchJob != null) {
          // In batch-job mode the departments are also narrowed by the current plant department's
          // ID.
          cmbDepartment.refresh(srfCustomer.getSelectedCustomer().getID(), true,
                                ABSSettings.getCurrentPlantDepartment().getID());
        }
        else {
          cmbDepartment.refresh(srfCustomer.getSelectedCustomer().getID(), true);
        }
        if (cmbDepartment.getModel().getSize() >= 1) {
          cmbDepartment.setSelectedIndex(0);
        }
      }
      productsTable.setDoNotPopulate(prevDontPopulate);
      calculateDeliveryDate();

      lastDipID = -1; //if customer is changed but delivery point ID is the same, force product refresh
      actionDistributionPointSelected();
    }
    else {
      // With no customer the departments are emptied, which in turn leaves no distribution point
      // to work with.
      cmbDepartment.removeAllItems();
      productsTable.setOutscanPoolButtonEnabled(false);
    }
  }

  private void actionDepartmentSelected() {
    if (cmbDepartment.getSelectedItem() != null) {
      txtDeliveryDate.setDepartmentID( ( (Department) cmbDepartment.getSelectedItem()).getID());
      cmbDistributionPoint.refresh( ( (Department) cmbDepartment.getSelectedItem()).getID());
      // Runs the point handler directly only when the refreshed combo holds exactly one point;
      // with several, the user has to choose one.
      if (cmbDistributionPoint.getModel().getSize() == 1) {
        actionDistributionPointSelected();
      }
      calculateDeliveryDate();
    }
    else {
      cmbDistributionPoint.removeAllItems();
      productsTable.setOutscanPoolButtonEnabled(false);
    }
  }

  private void calculateDeliveryDate() {
    try {
      // The server computes the date from the batch job, the department (-1 when none is selected)
      // and the customer. If batchJob or the customer is null, or the call fails, the exception is
      // only logged and the date field keeps its old value.
      Date deliveryDate = ABSDateUtils.fromLongToDate(ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).
                                                      calculateDeliveryDateForOutscanSortBatch(batchJob.getID(),
          cmbDepartment.getSelectedItem() != null ? ( (Department) cmbDepartment.getSelectedItem()).getID() : -1,
          srfCustomer.getSelectedCustomer().getID()));
      txtDeliveryDate.setDate(deliveryDate);
    } catch (Exception ex) {
      ExceptionHandler.handleWithLogOnly(ex, "Error");
    }
  }

  private void actionDistributionPointSelected() {
    if (cmbDistributionPoint.getSelectedItem() != null) {
      DistributionPoint dp = (DistributionPoint) cmbDistributionPoint.getSelectedItem();
      txtDeliveryDate.setDistributionPointID(dp.getID());
      // The selected point is linked to the current department and customer before populate, so
      // the table receives the full customer-department-point chain.
      dp.setDepartment( (Department) cmbDepartment.getSelectedItem());
      if (dp.getDepartment() != null) {
        dp.getDepartment().setCustomer(srfCustomer.getSelectedCustomer());
      }
      // Without a date no products are loaded, but the outscan pool button is still enabled below.
      if(txtDeliveryDate.getSQLDate() != null){
        // For example, after loading point 42 for a given date, choosing point 42 again with the
        // same date skips the reload, while moving the date by one day makes compareSQLDates
        // nonzero and reloads.
        if(lastDipID != dp.getID() || ABSDateUtils.compareSQLDates(txtDeliveryDate.getSQLDate(), lastDate) != 0){
          lastDipID = dp.getID();
          lastDate = txtDeliveryDate.getSQLDate();
          productsTable.populate(dp, txtDeliveryDate.getSQLDate());
        }
      }
      productsTable.setOutscanPoolButtonEnabled(true);
    }
    else {
      // Clearing the rows and both keys means the next selected point always triggers a fresh
      // load.
      productsTable.getTableModel().removeAllRows();
      lastDipID = -1;
      lastDate = null;
      productsTable.setOutscanPoolButtonEnabled(false);
    }
  }

  public boolean actionClose() {
    // Caller tables are refreshed only when the superclass actually closed the dialog; a refused
    // close returns false and leaves them untouched.
    if (super.actionClose()) {
      ABSSettings.setDeliveryNoteFont();
      if (cplTable != null) {
        cplTable.populate();
      }
      if (bjcTable != null) {
        bjcTable.populate();
      }
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * When dep is null the customer field is left unchanged, but the customer and department
   * cascades still run for whatever is currently selected.
   */
  public void setDepartment(Department dep) {
    if(dep!=null){
        srfCustomer.setPersistentObject(dep.getCustomer());  
    }
    actionCustomerSelected();
    cmbDepartment.setSelectedItem(dep);
    actionDepartmentSelected();
  }

  public void setDistributionPoint(DistributionPoint dp) {
    setDistributionPoint(dp, false);
  }

  public void setDistributionPoint(DistributionPoint dp, boolean alwaysPerformAction) {
    cmbDistributionPoint.setSelectedItem(dp);
    // alwaysPerformAction forces the full point handler, and so a possible products reload.
    // Otherwise only a single-entry combo does; in the else branch only the ID reaches the date
    // field, so dp must not be null there.
    if (cmbDistributionPoint.getModel().getSize() == 1 || alwaysPerformAction) {
      actionDistributionPointSelected();
    }
    else{
      txtDeliveryDate.setDistributionPointID(dp.getID());
    }
  }

  public void setPlannedDeliveryDate(Date plannedDeliveryDate) {
    // Skipped when there is no planned date or when no caller screen or table was supplied, as
    // with the no-argument constructor.
    if (plannedDeliveryDate == null ||
        (cplTable == null && bjcTable == null && outscanScreen == null)) {
      return;
    }
    // A throwaway date field is set up only to test the planned date against the selected
    // customer's, department's and point's delivery calendar, with stop checking on; it requires a
    // selected customer.
    JABSSelectDeliveryDateField dfPanel = new JABSSelectDeliveryDateField(getDialogInfo(), 4, null);
    JABSDateFieldDelivery dfDate = dfPanel.getDateField();
    dfDate.setCustomerID(srfCustomer.getSelectedCustomer().getID());
    if (cmbDepartment.getSelectedItem() != null) {
      dfDate.setDepartmentID( ( (Department) cmbDepartment.getSelectedItem()).getID());
    }
    else {
      dfDate.setDepartmentID( -1);
    }
    if (cmbDistributionPoint.getSelectedItem() != null) {
      dfDate.setDistributionPointID( ( (DistributionPoint) cmbDistributionPoint.getSelectedItem()).getID());
    }
    else {
      dfDate.setDistributionPointID( -1);
    }
    dfDate.setCheckStops(true);
    // The planned date is kept if it is a delivery and visit day; otherwise the contract manager
    // supplies the next delivery date with a route stop, counted from currentDate.
    if(dfDate.isDeliveryAndVisitDay(plannedDeliveryDate)){
        txtDeliveryDate.setDate(plannedDeliveryDate);
    }
    else{
      try {
        txtDeliveryDate.setDate(ABSDateUtils.fromLongToDate(ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).
          getNextDeliveryDateWithRouteStop(ABSDateUtils.fromDateToLong(currentDate), srfCustomer.getSelectedCustomer().getID(), -1, 0, true, -1)));
      } catch (Exception ex) {
        // Unlike calculateDeliveryDate, a failure here goes to the full exception handler rather
        // than only the log.
        ExceptionHandler.handle(ex);
      }
    }
  }

  /**
   * Only the exit button's label and icon change; its listener already saves before closing.
   */
  public void setBtnExitToSaveAndExit(){
      ABSResourceBundle res2 = ABSResourceBundle.getBundle("Buttons_Res");
      btnExit.setText(res2.getString("btnSave_and_Exit"));
      btnExit.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Ok.gif"));
      if (ABSSettings.isShowToolbarText()) {
      btnExit.setABSText();
       }
  }
}
