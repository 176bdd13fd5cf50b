/*
 * Edits one work-order reference number: its number, description, inactive date and a read-only
 * expected-complete date, plus tabs for linked customers and for the work orders using it. jbInit
 * calls initialize to build every component before laying them out, so the fields exist before
 * either map method reads or writes them. mapObjectToScreen fills the screen from the object,
 * taking a new number from a per-business-unit sequence when the mode is 1, and mapScreenToObject
 * copies the fields back. validateObject adds a rule that at least one customer row is not flagged
 * deleted, and load, create and store go through the garment manager on the application server.
 */
package obvatia.forms.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.WorkOrderReferenceCustomer;
import obvatia.bl.garment.WorkOrderReferenceNumber;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.sql.Date;
import java.util.Calendar;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class JWorkOrderReferenceNumber
    extends JABSPresentationObject {

  private ABSResourceBundle res;

  private JLabel lblNumber;
  private JABSRedisplayField txtNumber;

  private JLabel lblDescription;
  private JABSStringTextField txtDescription;

  private JLabel lblDateInactive;
  private JABSDateField dfDateInactive;

  private JLabel lblExpectedCompleteDate;
  private JABSDateField dfExpectedCompleteDate;

  private JTabbedPane tabbedPane;

  private WorkOrderReferenceCustomerTable customers;
  private InUseByWorkOrderTable inUseByWorkOrders;

  public JWorkOrderReferenceNumber(DTODialogInfo dialogInfo) {
    super(dialogInfo);
    // Starts with an empty object carrying ID -1 until a real one is loaded or created.
    setCurrentObject(new WorkOrderReferenceNumber( -1));
  }

  protected void mapObjectToScreen(PersistentObject po) {
    WorkOrderReferenceNumber woreferencenumber = (WorkOrderReferenceNumber) po;
    // The inactive date can never be edited here; it is either defaulted or copied from the object
    // below.
    dfDateInactive.setEnabled(false);

    // In mode 1 the number comes from a sequence whose name ends with the current business unit
    // code, so each unit has its own run of numbers.
    if (getMode() == 1) {
      long nextVal = 0;
      try {
        nextVal = ProxyAppServer.getInstance().getApplicationAccessMgr(
            getDialogInfo()).
            getSequenceNextVal("SEQ_WOREFERENCENUMBER_" +
                               ABSSettings.getCurrentBusinessUnit().
                               getCode());
      }
      catch (Exception e) {
        // After the error is reported nextVal is still 0, so the number field shows "0".
        ExceptionHandler.handle(e);
      }
      txtNumber.setText(nextVal + "");
      Calendar calendar = Calendar.getInstance();
      // DAY_OF_YEAR rolls over month and year ends, so a form opened on day 28 of a 30-day month
      // defaults to day 5 of the next month.
      calendar.add(Calendar.DAY_OF_YEAR, 7);
      dfDateInactive.setDate(new Date(calendar.getTimeInMillis()));

    }
    else {
      txtNumber.setText(woreferencenumber.getReferenceNumber() + "");
      dfDateInactive.setDate(woreferencenumber.getDateInactive());
    }
    txtDescription.setText(woreferencenumber.getDescription());

    // Customer rows are loaded before the expected date is computed, because
    // calculateExpectedDeliveryDate reads them from the table model.
    customers.populate(woreferencenumber.getAllWorkOrderRefereceCustomers());

    // The ID must be set before populate, which loads the work orders for that ID.
    inUseByWorkOrders.setWorkOrderReferenceNumberID(woreferencenumber.getID());
    inUseByWorkOrders.populate();

    dfExpectedCompleteDate.setEnabled(false);
    dfExpectedCompleteDate.setDate(calculateExpectedDeliveryDate());

  }

  protected void mapScreenToObject(PersistentObject po) {
    WorkOrderReferenceNumber woreferencenumber = (WorkOrderReferenceNumber) po;

    // Long.parseLong throws if the number field holds anything that is not a whole number.
    woreferencenumber.setReferenceNumber(Long.parseLong(txtNumber.getText()));
    woreferencenumber.setDescription(txtDescription.getText());
    woreferencenumber.setDateInactive(dfDateInactive.getSQLDate());
    // The business unit is always the one currently selected, not one carried by the loaded
    // object.
    woreferencenumber.setBusinessUnit(ABSSettings.getCurrentBusinessUnit());
    // The table model's own row list is handed to the object, so rows flagged deleted go along
    // with it.
    woreferencenumber.setAllWorkOrderRefereceCustomers(
        customers.getTableModel().getDataArray());

  }

  /**
   * The customer check runs only when the inherited validation passes; rows flagged 'D' do not
   * count, so an empty list or one where every row is 'D' shows the error and fails.
   */
  public boolean validateObject() {
    boolean superValidate = super.validateObject();
    if (superValidate) {
      boolean hasChildren = false;
      Iterator it = customers.getTableModel().getDataArray().iterator();
      IPOChild w;
      while (it.hasNext()) {
        w = (IPOChild) it.next();
        if (w.getDbFlag() != 'D')
          hasChildren = true;
      }
      if (!hasChildren) {
        JOptionPane.showMessageDialog(this,
                                      res.getString("AddAtLeastOneCustomer"),
                                      res.getString("Error"),
                                      JOptionPane.ERROR_MESSAGE);
        return false;
      }

    }
    return superValidate;
  }

  /**
   * On a server error the handler reports it and null is returned.
   */
  public PersistentObject load(long oID) {
    try {
      return ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).
          genericLoad(oID, WorkOrderReferenceNumber.class);
    }
    catch (Exception e) {
      ExceptionHandler.handle(e);
      return null;
    }
  }

  public void store() {
    try {
      ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericUpdate(
          getCurrentObject());
    }
    catch (Exception e) {
      ExceptionHandler.handle(e);
    }
  }

  public void create() {
    try {
      WorkOrderReferenceNumber w = (WorkOrderReferenceNumber) getCurrentObject();
      // The ID returned by the server replaces the object's ID; if the call throws, the old ID
      // stays.
      w.setID(ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).
              genericCreate(w));
    }
    catch (Exception e) {
      ExceptionHandler.handle(e);
    }
  }

  public void remove() {
  }

  protected void initialize() {
    // The bundle is loaded first because every label text below is read from it.
    res = ABSResourceBundle.getBundle("WorkOrderReferenceNumber_Res");

    lblNumber = new JLabel();
    lblNumber.setText(res.getString("lblNumber"));
    txtNumber = new JABSRedisplayField();
    txtNumber.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
    lblNumber.setLabelFor(txtNumber);

    lblDescription = new JLabel();
    lblDescription.setText(res.getString("lblDescription"));
    txtDescription = new JABSStringTextField();
    txtDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
    // Description is required and limited to 25 characters.
    txtDescription.setNotNull(true);
    txtDescription.setNoOfChars(25);
    lblDescription.setLabelFor(txtDescription);

    lblDateInactive = new JLabel();
    lblDateInactive.setText(res.getString("lblDateInactive"));
    dfDateInactive = new JABSDateField();
    dfDateInactive.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
    lblDateInactive.setLabelFor(dfDateInactive);

    lblExpectedCompleteDate = new JLabel();
    lblExpectedCompleteDate.setText(res.getString("lblExpectedCompleteDate"));
    dfExpectedCompleteDate = new JABSDateField();
    dfExpectedCompleteDate.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
    lblExpectedCompleteDate.setLabelFor(dfExpectedCompleteDate);

    tabbedPane = new JTabbedPane();
    // Once an object is shown and its inactive date is today or earlier, the add and delete
    // buttons are disabled; otherwise the table's own toolbar rules apply.
    customers = new WorkOrderReferenceCustomerTable(getDialogInfo()) {
      protected void refreshToolbar() {
        if (JWorkOrderReferenceNumber.this.getObject() != null &&
            ABSDateUtils.compareSQLDates(JWorkOrderReferenceNumber.this.dfDateInactive.getDate(), new Date(
                System.currentTimeMillis())) <= 0) {
          btnAdd.setEnabled(false);
          btnDelete.setEnabled(false);
        }
        else {
          super.refreshToolbar();
        }
      }
    };
    // Gives the table a link back to this form as its parent.
    customers.setParentPresentationObject(this);
    tabbedPane.add(res.getString("titleCustomers"), customers);

    inUseByWorkOrders = new InUseByWorkOrderTable(getDialogInfo());
    tabbedPane.add(res.getString("titleInUseBy"), inUseByWorkOrders);

  }

  protected void jbInit() {
    initialize();

    ABSGridBagPanel mainPanel = new ABSGridBagPanel(getDialogInfo());
    // line is increased only after the last component of a row, giving row 1 the number, row 2 the
    // description spanning two columns, and row 3 both dates side by side.
    int line = 1;
    mainPanel.addComponent(lblNumber, line, 1);
    mainPanel.addComponent(txtNumber, line++, 2);
    mainPanel.addComponent(lblDescription, line, 1);
    mainPanel.addComponent(txtDescription, line++, 2, 2, 1);
    mainPanel.addComponent(lblDateInactive, line, 1);
    mainPanel.addComponent(dfDateInactive, line, 2);
    mainPanel.addComponent(lblExpectedCompleteDate, line, 3, 1, 1);
    mainPanel.addComponent(dfExpectedCompleteDate, line++, 4);

    JPanel wrapperMainPanel = new JPanel(new BorderLayout());
    // Placing the grid WEST keeps it at its preferred width instead of stretching across the
    // window.
    wrapperMainPanel.add(mainPanel, BorderLayout.WEST);

    setLayout(new BorderLayout());
    add(wrapperMainPanel, BorderLayout.NORTH);
    // The tabs take the remaining space below the fields.
    add(tabbedPane, BorderLayout.CENTER);
  }

  public InUseByWorkOrderTable getInUseByWorkOrders() {
    return inUseByWorkOrders;
  }

  public WorkOrderReferenceCustomerTable getWOReferenceCustomerTable() {
    return customers;
  }

  /**
   * Starts from the minimum-date constant and keeps the latest expected complete date of all
   * customer rows; for rows with the 5th and the 12th of one month the result is the 12th.
   */
  protected Date calculateExpectedDeliveryDate() {
    Date maxExpectedDeliveryDate = ABSDateUtils.getABSMinDate();
    if (customers.getTableModel().getDataArray() != null &&
        !customers.getTableModel().getDataArray().isEmpty()) {
      WorkOrderReferenceCustomer wor;
      Iterator it = customers.getTableModel().getDataArray().iterator();
      while (it.hasNext()) {
        wor = (WorkOrderReferenceCustomer) it.next();
        if (ABSDateUtils.compareSQLDates(maxExpectedDeliveryDate,
                                         wor.getExpectedCompleteDate()) < 0) {
          maxExpectedDeliveryDate = wor.getExpectedCompleteDate();
        }
      }
    }
    // If nothing later than the minimum date was found, including for an empty list, null is
    // returned so the date field shows blank.
    if (ABSDateUtils.compareSQLDates(maxExpectedDeliveryDate,
                                     ABSDateUtils.getABSMinDate()) == 0) {
      maxExpectedDeliveryDate = null;
    }
    return maxExpectedDeliveryDate;
  }
}
