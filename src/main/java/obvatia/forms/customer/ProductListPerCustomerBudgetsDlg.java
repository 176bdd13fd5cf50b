/*
 * Modal dialog where the user picks the wash, rent and sales customer budget definitions for one
 * customer product-list entry. refresh fills all three combo boxes with the same server list: the
 * customer's budget definitions whose end date is on or after the given start date.
 * setParentPlpcAndSelect records the entry's current definitions as a baseline, and each combo
 * turns orange when its selected ID differs from that baseline. Rent and sales are shown and
 * required only when the entry has a product. The fill and equality checks read those required
 * flags, so a hidden combo counts as satisfied.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.CustomerBudgetDefinition;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.forms.ABSSelectionToolbarDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.table.ABSCodeDescriptionTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.util.Date;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

public class ProductListPerCustomerBudgetsDlg extends ABSSelectionToolbarDialog {

  private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");

  private ProductListPerCustomer parentPlpc;

  private JLabel lblRent;
  private JLabel lblSales;

  private CustomerBudgetDefinitionComboBox cmbWash;
  private CustomerBudgetDefinitionComboBox cmbRent;
  private CustomerBudgetDefinitionComboBox cmbSales;

  /**
   * Customer and date range of the last refresh that got past the skip check. prevCustID starts at
   * 0 and the dates start null, so the first refresh always queries the server.
   */
  private long prevCustID;
  private Date prevStartDate;
  private Date prevEndDate;

  /**
   * Budget definitions the entry held when setParentPlpcAndSelect ran. They are the baseline for
   * the orange highlighting and for isFieldOrange and isFieldResidentialOrange.
   */
  private CustomerBudgetDefinition prevWash;
  private CustomerBudgetDefinition prevRent;
  private CustomerBudgetDefinition prevSales;

  /**
   * Errors from jbInit are passed to ExceptionHandler instead of being thrown, so the dialog is
   * still packed, made modal and centred.
   */
  public ProductListPerCustomerBudgetsDlg(DTODialogInfo dialogInfo, Frame frame) {
    super(dialogInfo, frame);
    try {
      jbInit();
    }
    catch(Exception e) {
      ExceptionHandler.handle(e);
    }
    pack();
    setModal(true);
    centerDialog();
  }

  public void jbInit() throws Exception {
    super.jbInit();

    ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());

    btnSave.setText(res.getString("btnSaveAndExit_Text"));

    JLabel lblWash = new JLabel();
    lblWash.setText(res.getString("lblBudgetForWash"));

    lblRent = new JLabel();
    lblRent.setText(res.getString("lblBudgetForRent"));

    lblSales = new JLabel();
    lblSales.setText(res.getString("lblBudgetForSales"));

    cmbWash = CustomerBudgetDefinitionComboBox.createComboBox(getDialogInfo(), true);
    cmbWash.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
    // Wash is required from the start. The required flag for rent and sales is set later in
    // setParentPlpcAndSelect, depending on whether the entry has a product.
    cmbWash.setNotNull(true);
    cmbWash.setBgColor(Color.WHITE);
    // Recolours on every selection action. It is orange only when a baseline exists, a selection
    // exists and their IDs differ. For example, with baseline ID 5, choosing 7 turns it orange,
    // and going back to 5 or to no selection turns it white.
    cmbWash.addActionListener(e -> cmbWash.setBgColor((prevWash != null &&
                                                              getWashSelectedItem() != null &&
                                                              getWashSelectedItem().getID() != prevWash.getID()) ?
                                                      Color.ORANGE : Color.WHITE));

    cmbRent = CustomerBudgetDefinitionComboBox.createComboBox(getDialogInfo(), true);
    cmbRent.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
    cmbRent.setBgColor(Color.WHITE);
    cmbRent.addActionListener(e -> cmbRent.setBgColor((prevRent != null &&
                                                              getRentSelectedItem() != null &&
                                                              getRentSelectedItem().getID() != prevRent.getID()) ?
                                                      Color.ORANGE : Color.WHITE));

    cmbSales = CustomerBudgetDefinitionComboBox.createComboBox(getDialogInfo(), true);
    cmbSales.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
    cmbSales.setBgColor(Color.WHITE);
    cmbSales.addActionListener(e -> cmbSales.setBgColor((prevSales != null &&
                                                                getSalesSelectedItem() != null &&
                                                                getSalesSelectedItem().getID() != prevSales.getID()) ?
                                                        Color.ORANGE : Color.WHITE));

    gridBagPanel.addComponent(lblWash, 1, 1);
    gridBagPanel.addComponent(cmbWash, 1, 2);
    gridBagPanel.addComponent(lblRent, 2, 1);
    gridBagPanel.addComponent(cmbRent, 2, 2);
    gridBagPanel.addComponent(lblSales, 3, 1);
    gridBagPanel.addComponent(cmbSales, 3, 2);

    gridBagPanel.setBorder(new EmptyBorder(10,10,10,10));

    setTitleDialog(res.getString("titleBudgetsPerCustomerProduct"));
    getContentPane().add(gridBagPanel, BorderLayout.CENTER);
  }

  public void setSelectedNullItems() {
    cmbWash.setSelectedNullItem();
    cmbRent.setSelectedNullItem();
    cmbSales.setSelectedNullItem();
  }

  public ProductListPerCustomer getParentPlpc() {
    return parentPlpc;
  }

  /**
   * Requires a non-null entry. It passes the entry to each combo, takes its current definitions as
   * the new baseline and resets all colours to white. Choosing the combo values is done separately
   * by setSelectedItems.
   */
  public void setParentPlpcAndSelect(ProductListPerCustomer parentPlpc) {
    this.parentPlpc = parentPlpc;
    cmbWash.setParentPlpc(parentPlpc);
    cmbRent.setParentPlpc(parentPlpc);
    cmbSales.setParentPlpc(parentPlpc);
    prevWash = parentPlpc.getCustomerBudegetDef();
    prevRent = parentPlpc.getRentCustBudgetDefinition();
    prevSales = parentPlpc.getSalesCustBudgetDefinition();

    cmbWash.setBgColor(Color.WHITE);
    cmbRent.setBgColor(Color.WHITE);
    cmbSales.setBgColor(Color.WHITE);

    // With no product, rent and sales are hidden and marked not required, so isAllItemsFilled,
    // canBeClosed and isSameValueForAllFields ignore their contents.
    cmbRent.setVisible(parentPlpc.getProduct() != null);
    lblRent.setVisible(parentPlpc.getProduct() != null);
    cmbRent.setNotNull(parentPlpc.getProduct() != null);

    cmbSales.setVisible(parentPlpc.getProduct() != null);
    lblSales.setVisible(parentPlpc.getProduct() != null);
    cmbSales.setNotNull(parentPlpc.getProduct() != null);
  }

  /**
   * Returns early when the customer matches the previous call and both dates compare equal to the
   * previous ones. The previous values are stored before the server call, so a call that fails is
   * not repeated for the same arguments.
   */
  public void refresh(long custID, java.sql.Date startDate, java.sql.Date endDate) {
    if (custID == prevCustID &&
        prevStartDate != null &&
        prevEndDate != null &&
        ABSDateUtils.compareSQLDates(startDate, prevStartDate) == 0 &&
        ABSDateUtils.compareSQLDates(endDate, prevEndDate) == 0) {
      // no need to refresh
      return;
    }

    prevCustID = custID;
    prevStartDate = startDate;
    prevEndDate = endDate;

    List<CustomerBudgetDefinition> data = null;
    SelectionCriteria sc = new SelectionCriteria();
    // Only the start date is part of the query: definitions ending on or after it. endDate only
    // takes part in the skip check above.
    sc.addCondition("CUSTOMER_ID", SelectionCriteria.EQUAL, custID, SelectionCriteria.AND);
    sc.addCondition("ENDDATE", SelectionCriteria.GREATER_OR_EQUAL, startDate, SelectionCriteria.AND);
    try {
      data = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).
              genericGetAll(sc, CustomerBudgetDefinition.class);
      // All three models get the same list, so every combo offers the same definitions.
      cmbWash.getCustomerBudgetDefinitionTableModel().setDataArray(data);
      cmbRent.getCustomerBudgetDefinitionTableModel().setDataArray(data);
      cmbSales.getCustomerBudgetDefinitionTableModel().setDataArray(data);
    } catch (Exception ex) {
      ExceptionHandler.handle(ex);
    }
  }

  public CustomerBudgetDefinition getWashSelectedItem() {
    return (CustomerBudgetDefinition)cmbWash.getSelectedItem();
  }

  public CustomerBudgetDefinition getRentSelectedItem() {
    return (CustomerBudgetDefinition)cmbRent.getSelectedItem();
  }

  public CustomerBudgetDefinition getSalesSelectedItem() {
    return (CustomerBudgetDefinition)cmbSales.getSelectedItem();
  }

  /**
   * True when the wash model holds at least one definition. Because refresh gives every combo the
   * same list, this also reflects the rent and sales lists.
   */
  public boolean existsCustomerBudgetDef() {
    return ((ABSCodeDescriptionTableModel)cmbWash.getModel()).getDataArray().size() > 0;
  }

  public void setSelectedItems(ProductListPerCustomer plpc) {
    cmbWash.setSelectedItem(plpc.getCustomerBudegetDef());
    cmbRent.setSelectedItem(plpc.getRentCustBudgetDefinition());
    cmbSales.setSelectedItem(plpc.getSalesCustBudgetDefinition());
  }

  /**
   * Each combo passes when it is not required, or when it is required and filled. For example,
   * with no product only wash is required, so the result depends on wash alone.
   */
  public boolean isAllItemsFilled() {
    return ((cmbWash.isFilled() && cmbWash.isNotNull()) || !cmbWash.isNotNull()) &&
           ((cmbSales.isFilled() && cmbSales.isNotNull()) || !cmbSales.isNotNull()) &&
           ((cmbRent.isFilled() && cmbRent.isNotNull()) || !cmbRent.isNotNull());
  }

  private boolean isCmbSalesFilled() {
    return cmbSales.isFilled() && cmbSales.isNotNull();
  }

  private boolean isCmbRentFilled() {
    return cmbRent.isFilled() && cmbRent.isNotNull();
  }

  private boolean isCmbWashFilled() {
    return cmbWash.isFilled() && cmbWash.isNotNull();
  }

  /**
   * True when wash changed from its baseline and, at the same time, all required combos hold one
   * common definition.
   */
  public boolean isFieldOrange() {
    return isSameValueForAllFields() &&
           prevWash != null && getWashSelectedItem() != null && getWashSelectedItem().getID() != prevWash.getID();
  }

  /**
   * Only the wash-versus-baseline check, without the equality requirement of isFieldOrange.
   */
  public boolean isFieldResidentialOrange() {
    return prevWash != null && getWashSelectedItem() != null && getWashSelectedItem().getID() != prevWash.getID();
  }

  /**
   * Needs all required combos filled. Then rent must share wash's ID, and rent must share sales's
   * ID. A pair passes without comparison if either of its combos is not required. In the second
   * group && binds tighter than ||, giving the same shape as the first. For example, wash 3, rent
   * 3, sales 4 gives false.
   */
  public boolean isSameValueForAllFields() {
    return isAllItemsFilled() &&
          ((
          (isCmbWashFilled() && isCmbRentFilled() &&
          getRentSelectedItem().getID() == getWashSelectedItem().getID()) ||
          !cmbWash.isNotNull() || !cmbRent.isNotNull())) &&
          ((isCmbSalesFilled() && isCmbRentFilled() &&
            getRentSelectedItem().getID() == getSalesSelectedItem().getID() ||
            !cmbSales.isNotNull() || !cmbRent.isNotNull()));
  }

  /**
   * Unlike isAllItemsFilled, wash must be both required and filled. Rent and sales only need to be
   * filled when they are required.
   */
  public boolean canBeClosed() {
    return cmbWash.isFilled() && cmbWash.isNotNull() &&
           ((cmbRent.isFilled() && cmbRent.isNotNull()) || !cmbRent.isNotNull()) &&
           ((cmbSales.isFilled() && cmbSales.isNotNull()) || !cmbSales.isNotNull());
  }

}
