/*
 * Shows a product list per distribution point as a read-only header (customer, department,
 * consumption point, product, size, finishing method) above an editable table of free-of-charge
 * adjustments. mapObjectToScreen walks from the product list up to the customer, asks the server
 * which customer product list is valid today to flag inactive values, and loads the stored
 * adjustments and the delivered total. A table-model listener keeps the quantity field, and any
 * parent FreeOfChargeAdjustmentsDialog, in step with the table's total. mapScreenToObject writes
 * the table rows and the parsed quantity back onto the object.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.FreeOfChargeAdjustment;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.customer.ProductListPerDistributionPoint;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.exceptions.ServerArchipelException;
import obvatia.models.customer.GenericRentPriceTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.sql.Date;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

public class JFreeOfChargeAdjustments extends JABSPresentationObject {

  /**
   * Transient, so it is not serialized with the panel; initialize() sets it and every later text
   * lookup depends on that.
   */
  private transient ABSResourceBundle res;

  private javax.swing.JLabel lblCustomer;
  private JABSRedisplayField txtCustomer;

  private javax.swing.JLabel lblDepartment;
  private JABSRedisplayField txtDepartment;

  private javax.swing.JLabel lblConsumptionPoint;
  private JABSRedisplayField txtConsumptionPoint;

  private javax.swing.JLabel lblProduct;
  private JABSRedisplayField txtProduct;

  private javax.swing.JLabel lblSize;
  private JABSRedisplayField txtSize;

  private JABSRedisplayField txtFinishingMethod;

  private javax.swing.JLabel lblQuantity;
  private JABSRedisplayField txtQuantity;

  private JLabel lblQuantityDelivered;
  private JABSRedisplayField txtQuantityDelivered;

  /**
   * The frequency buttons are only displayed: setEnabled keeps them all disabled, and their
   * selection changes only through mapObjectToScreen and refreshFrequency.
   */
  private ABSRBBtnGroup rbFreeOfChargeFreqencyForPLPDP;
  private JABSRedisplayField txtFreeQtyPeriod;

  private FreeOfChargeAdjustmentTable freeOfChargeAdjustmentTable;

  /**
   * Integer setting FREEOFCHARGECPL, read once in initialize(). When it equals 2, jbInit lays out
   * the third frequency button, the period field and the delivered-quantity fields.
   */
  private int ssFreeOfChargeCpl;

  public JFreeOfChargeAdjustments(DTODialogInfo dialogInfo) {
    this(dialogInfo, null);
  }

  public JFreeOfChargeAdjustments(DTODialogInfo dialogInfo, DataEntryFormIC dataEntryFormIC) {
    super(dialogInfo, dataEntryFormIC);
    // The table is created in initialize(), so it must already exist when this line runs;
    // otherwise a NullPointerException is thrown. The listener is registered only here, once per
    // instance.
    freeOfChargeAdjustmentTable.getTableModel().addTableModelListener(new MyRTableModelListener());
  }

  /**
   * Returns the table model's live row list, so a change to this list changes the table's data.
   */
  public List getAllAdjustments(){
    return freeOfChargeAdjustmentTable.getTableModel().getDataArray();
  }

  public void refreshFrequency(ProductListPerDistributionPoint productListPerDistributionPoint) {
    if (productListPerDistributionPoint != null) {
      // The dirty flag is saved and restored around the update, so changing the frequency in code
      // does not mark the form as edited.
      boolean isSomethingChanged = isSomethingChanged();
      this.rbFreeOfChargeFreqencyForPLPDP.setSelectedValue(productListPerDistributionPoint.getFreeQtyFrequency());
      if (this.freeOfChargeAdjustmentTable != null) {
        this.freeOfChargeAdjustmentTable.refreshFrequency(productListPerDistributionPoint);
      }
      setSomethingChanged(isSomethingChanged);
    }
  }

  public void create() throws Exception {
    // Not used for this view.
  }

  public PersistentObject load(long id) throws Exception {
    return null;
  }

  public void remove() throws Exception {
    FreeOfChargeAdjustment fca = (FreeOfChargeAdjustment) this.getCurrentObject();

    // Confirmation is asked only for adjustments whose type is above zero. A NO answer returns at
    // once, and any other answer also ends the method.
    if (fca.getAdjustmentType() > 0) {
      int answer = JOptionPane.showConfirmDialog(this,res.getString("msgAreYouSure"), res.getString("msgDelete1")
                                                 + " " + res.getString("msgDelete2"),
                                                 JOptionPane.YES_NO_OPTION);
      if (answer != JOptionPane.YES_OPTION) {
        return;
      }
    }
   }

  public void store() throws Exception {
  }

  protected void mapObjectToScreen(PersistentObject po)
  {
    ProductListPerDistributionPoint plpdp = (ProductListPerDistributionPoint) po;
    Department dep = null;
    Customer cust = null;
    DistributionPoint dp = null;
    Product product = null;
    SizeDefinition sizeDef = null;
    FinishingMethod fimMeth = null;

    // Each level is looked up only when the one before it exists, so a missing link leaves every
    // level above it null and its field blank.
    if ( plpdp != null ) {
      dp = plpdp.getDistributionPoint();
    }

    if ( dp != null ) {
      dep = dp.getDepartment();
    }

    if ( dep != null ) {
      cust = dep.getCustomer();
    }

    ProductListPerCustomer plpc = null;
    if ( plpdp != null ) {
      product = plpdp.getProduct();
      sizeDef = plpdp.getSizeDefinition();
      fimMeth = plpdp.getFinishingMethod();
      // The customer product list is looked up only when all four keys exist. If the lookup fails,
      // the error is handled and plpc stays null, which later shows product, size and finishing
      // method as inactive.
      if (cust != null && product != null && sizeDef != null && fimMeth != null) {
          //get the Product_List_Per_Customer for (customer-product-size-finishingMeth) valid today
          try {
            plpc = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).
               getProductListPerCustomer(cust.getID(), product.getID(), sizeDef.getID(), fimMeth.getID(), ABSDateUtils.fromDateToLong(new Date(System.currentTimeMillis())));
          } catch (Exception e) {
              ExceptionHandler.handle(e, "");
          }
      }
    }

    // One timestamp is used for every isActive check below, so all three fields are judged at the
    // same moment.
    java.sql.Date now = new java.sql.Date(System.currentTimeMillis());

    // Customer
    if ( cust == null )
    {
      txtCustomer.setText("");
    }
    else
    {
      txtCustomer.setText(String.valueOf(cust.getNumber()),
                          cust.getName(),
                          cust.isDisplayInactive());
    }
    // Department
    if ( dep != null ) {
      txtDepartment.setText(String.valueOf(dep.getNumber()),
                            dep.getDescription(),
                            !dep.isActive() );
    }
    else {
      txtDepartment.setText("");
    }
    // Consumption Point
    if ( dp != null ) {
      txtConsumptionPoint.setText(String.valueOf(dp.getDistributionPointNumber()),
                                  dp.getDescription(),
                                  !dp.isActive() );
    }
    else {
      txtConsumptionPoint.setText("");
    }
    // Product
    if ( product == null ) {
      txtProduct.setText("");
    } else {
      // Without a description in the current language, only the code is shown. The inactive rule
      // is the same in both branches.
      if ( product.getDescription(ABSSettings.getCurrentLanguage())!= null )
      {
        // Display inactive if: there is no product-list per customer
        //                      product is inactive
        //                      product list per customer is not active today
        //
        txtProduct.setText(product.getCode(),
                           product.getDescription(ABSSettings.getCurrentLanguage()).getDescription(),
                           ((plpc == null) || (!plpc.getProduct().isActive()) || (!plpc.isActive(now))) );
      }
      else
      {
        txtProduct.setText(product.getCode(),
                           ((plpc == null) || (!plpc.getProduct().isActive()) || (!plpc.isActive(now))) );
      }
    }

    //if it is phased out cpl, change the bg color of product field
    if(plpdp != null){
      // A non-empty phase-out list for this product list turns the product field yellow. An empty
      // or null list leaves the background as it is.
      try {
        List phaseOutCplList = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getPhaseOutCPLForDIP(plpdp.getID());
        if(phaseOutCplList != null && !phaseOutCplList.isEmpty()){
            txtProduct.setBackground(ABSStyleProperties.NEW_YELLOW_COLOR);
        }
       } catch (Exception ex) {
           ExceptionHandler.handle(ex, "");
        }
    }
    // Size Def
    if ( sizeDef == null ) {
      txtSize.setText("");
    } else {

      if ( sizeDef.getDescription(ABSSettings.getCurrentLanguage())!= null )
      {
        // Display inactive if: there is no product-list per customer
        //                      product list per customer is not active today
        txtSize.setText(sizeDef.getCode(),
                                 sizeDef.getDescription(ABSSettings.getCurrentLanguage()).getDescription(),
                                 ( (plpc == null) || (!plpc.isActive(now))));
      } else
      {
        txtSize.setText(sizeDef.getCode(),
                          ( (plpc == null) || (!plpc.isActive(now))));
       }
    }
    // Finishing Method
    if ( fimMeth == null ) {
      txtFinishingMethod.setText("");
    } else {
      if ( fimMeth.getDescription(ABSSettings.getCurrentLanguage())!= null )
      {
        // Display inactive if: there is no product-list per customer
        //                      finishing method is inactive
        //                      product list per customer is not active today
        txtFinishingMethod.setText(fimMeth.getCode(),
                                 fimMeth.getDescription(ABSSettings.getCurrentLanguage()).getDescription(),
                                 ((plpc == null) || !(plpc.getFinishingMethod().isActive()) || (!plpc.isActive(now))));
      } else
      {
        txtFinishingMethod.setText(fimMeth.getCode(),
                                 ( (plpc == null) || (!plpc.getFinishingMethod().isActive()) || (!plpc.isActive(now))));
      }

    }

    // The first button's label is the option text for the number returned by getInvFreqNo for this
    // customer and product. A null customer or product is passed on unchanged.
    int freqNr =
        JStandardDeliveryHistory.getInvFreqNo(getDialogInfo(), cust, product);

    rbFreeOfChargeFreqencyForPLPDP.getRBButton(0).
        setText(GenericRentPriceTableModel.createRBPriceFrequencyNumber().getOptionText(freqNr));

    // With no object, the table is cleared and frequency value 0 is selected.
    if(plpdp == null){
        this.freeOfChargeAdjustmentTable.getTableModel().setDataArray(null);
        rbFreeOfChargeFreqencyForPLPDP.setSelectedValue(0);
    }
    else{
        // An ID of -1L marks an object that has not been stored yet. Server lookups are skipped,
        // and the adjustments already held on the object are shown.
        if(plpdp.getID() != -1L){
            SelectionCriteria sc = new SelectionCriteria();
            // The condition selects only the adjustment rows whose PRODUCTLISTPERDISTRIBUTIONPOINT
            // equals this object's ID.
            sc.addCondition("PRODUCTLISTPERDISTRIBUTIONPOINT", SelectionCriteria.EQUAL, new Long(plpdp.getID()), SelectionCriteria.AND);
            try {
                plpdp.setAllFreeOfChargeAdjustments(
                    (List) ProxyAppServer.getInstance().
                    getContractMgr(this.getDialogInfo()).genericGetAll(sc,
                    FreeOfChargeAdjustment.class));
            }
                catch (Exception e) {
                    // A failed load is only logged, so the object keeps whatever adjustment list
                    // it already held.
                    ExceptionHandler.handleWithLogOnly(e,"");
                }
            rbFreeOfChargeFreqencyForPLPDP.setSelectedValue(plpdp.getFreeQtyFrequency());
            try {
                // The delivered total is keyed by the product list, the distribution point, the
                // product, the size and the finishing method. A server error is only logged and
                // leaves the previous text in place.
                this.txtQuantityDelivered.
                setText(String.valueOf(ProxyAppServer.getInstance().
                                           getDeliveryMgr(getDialogInfo()).getTotalDelivered(plpdp.getID(), dp.
                    getID(), product.getID(), sizeDef.getID(), fimMeth.getID())));
            }
            catch (ServerArchipelException ex) {
                ExceptionHandler.handleWithLogOnly(ex,"");
            }

        }
        // Frequency value 2 shows the period text and the delivered fields. Any other value hides
        // them, for example 1 shows "NotApplicable" hidden.
        this.txtFreeQtyPeriod.setText((plpdp.getFreeQtyFrequency()==2)?res.getString("PerYear"):res.getString("NotApplicable"));

        this.txtFreeQtyPeriod.setVisible(plpdp.getFreeQtyFrequency() == 2);
        lblQuantityDelivered.setVisible(plpdp.getFreeQtyFrequency() == 2);
        txtQuantityDelivered.setVisible(plpdp.getFreeQtyFrequency() == 2);
        // Loading the table fires the table listener, which rewrites the quantity field from the
        // table's total.
        freeOfChargeAdjustmentTable.getTableModel().setDataArray(
            plpdp.getAllFreeOfChargeAdjustments());

    }
    // Cleared last, so the text and table updates made above do not count as user edits.
    setSomethingChanged(false);
  }

  protected void mapScreenToObject(PersistentObject po)
  {
    ProductListPerDistributionPoint plpdp = (ProductListPerDistributionPoint) po;

    if ( plpdp == null )
      return;

    // The table's row list is stored on the object as it stands.
    List qtys = freeOfChargeAdjustmentTable.getTableModel().getDataArray();
    plpdp.setAllFreeOfChargeAdjustments(qtys);

    try {
      // Empty or non-numeric text stores 0. For example, "" gives 0 and "12" gives 12.
      plpdp.setFreeOfChargeQuantity(Integer.parseInt(txtQuantity.getText()));
    } catch (NumberFormatException nfe) {
      plpdp.setFreeOfChargeQuantity(0);
    }

  }

  protected void initialize()
  {
    res = ABSResourceBundle.getBundle("JABSFreeOfChargeAdjQtyField_Res");

    ssFreeOfChargeCpl = ProxyAppServer.getInstance().getIntegerSettingValue("FREEOFCHARGECPL");

    // Customer
    lblCustomer = new JLabel();
    lblCustomer.setText(res.getString("lblCustomer_Text"));
    txtCustomer = new JABSRedisplayField();
    txtCustomer.setPreferredSize( ABSGridBagPanel.LONG_2_FIELD );
    lblCustomer.setLabelFor(txtCustomer);

    // Department
    lblDepartment = new JLabel();
    lblDepartment.setText(res.getString("lblDepartment_Text"));
    txtDepartment = new JABSRedisplayField();
    txtDepartment.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
    lblDepartment.setLabelFor(txtDepartment);

    // Consumption Point
    lblConsumptionPoint = new JLabel();
    // txtConsumptionPoint is created twice. The second instance is the one labelled and laid out,
    // and it gets no preferred size.
    txtConsumptionPoint = new JABSRedisplayField();
    lblConsumptionPoint.setText(res.getString("lblConsumptionPoint_Text"));
    txtConsumptionPoint = new JABSRedisplayField();
    lblConsumptionPoint.setLabelFor(txtConsumptionPoint);

    // Product
    lblProduct = new JLabel();
    lblProduct.setText(res.getString("lblProduct_Text"));
    txtProduct = new JABSRedisplayField();
    txtProduct.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
    lblProduct.setLabelFor(txtProduct);

    // Size
    lblSize = new JLabel();
    lblSize.setText(res.getString("lblSize_Text"));
    txtSize = new JABSRedisplayField();
    txtSize.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
    lblSize.setLabelFor(txtSize);

    // Finishing Method
    txtFinishingMethod = new JABSRedisplayField();
    txtFinishingMethod.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);

    // Quantity
    lblQuantity = new JLabel();
    lblQuantity.setText(res.getString("lblQuantity_Text"));
    txtQuantity = new JABSRedisplayField();
    txtQuantity.setPreferredSize( ABSGridBagPanel.TINY_FIELD );
    lblQuantity.setLabelFor(txtQuantity);

    //Quantity delivered
    lblQuantityDelivered=new JLabel(res.getString("lblQuantityDelivered_Text"));
    this.txtQuantityDelivered = new JABSRedisplayField();
    this.txtQuantityDelivered.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
    lblQuantityDelivered.setLabelFor(txtQuantityDelivered);

    // Free Quantity Frequency
    rbFreeOfChargeFreqencyForPLPDP = (new JStandardDeliveryHistory.FreeOfChargeFreqencyRBGroup()).createABSRBBtnGroup();
    this.txtFreeQtyPeriod = new JABSRedisplayField();

    // Free Of Charge Adjustment Table
    freeOfChargeAdjustmentTable = new FreeOfChargeAdjustmentTable(this);
    freeOfChargeAdjustmentTable.setPreferredSize(ABSGridBagPanel.HUGE_3_FIELD);
  }

  protected void jbInit()
  {
    // initialize() must run first, because every component placed below is created there.
    initialize();

    ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
    panel.addComponent(lblCustomer, 1, 1);
    panel.addFilledComponent(txtCustomer, 1, 2, 3, 1, GridBagConstraints.HORIZONTAL );
    panel.addComponent(lblDepartment, 2, 1);
    panel.addFilledComponent(txtDepartment, 2, 2, 3, 1, GridBagConstraints.HORIZONTAL  );
    panel.addComponent(lblConsumptionPoint, 3, 1);
    panel.addFilledComponent(txtConsumptionPoint, 3, 2, 3,1, GridBagConstraints.HORIZONTAL );
    panel.addComponent(lblProduct, 4, 1);
    panel.addFilledComponent(txtProduct, 4, 2, 3, 1, GridBagConstraints.HORIZONTAL );
    panel.addComponent(lblSize, 5, 1);
    // Size and finishing method share row 5. Size fills one column, and finishing method spans the
    // next two.
    panel.addFilledComponent(txtSize, 5, 2,1, 1, GridBagConstraints.HORIZONTAL);
    panel.addFilledComponent(txtFinishingMethod, 5, 3,2,1, GridBagConstraints.HORIZONTAL);
    panel.addComponent(lblQuantity, 6, 1);
    panel.addComponent(txtQuantity, 6, 2);
    panel.addComponent(rbFreeOfChargeFreqencyForPLPDP.getRBButton(0), 6, 3);
    panel.addComponent(rbFreeOfChargeFreqencyForPLPDP.getRBButton(1), 7, 3);
    // The delivered fields, the third button and the period field are added only for setting value
    // 2. Otherwise they exist but are not in the layout.
    if (ssFreeOfChargeCpl == 2){
        panel.addComponent(this.lblQuantityDelivered, 7, 1);
        panel.addComponent(this.txtQuantityDelivered, 7, 2);
        panel.addComponent(rbFreeOfChargeFreqencyForPLPDP.getRBButton(2), 8, 3);
        panel.addComponent(this.txtFreeQtyPeriod,8,4);
    }

    this.setLayout(new BorderLayout());
    // The grid sits WEST inside a NORTH holder, so it keeps its preferred width at the top. The
    // tabbed table in CENTER takes the remaining space.
    JPanel dummyPanel=new JPanel();
    dummyPanel.setLayout(new BorderLayout());
    dummyPanel.add(panel,BorderLayout.WEST);
    add(dummyPanel, BorderLayout.NORTH );
    JTabbedPane tabbedPanel = new JTabbedPane();
    tabbedPanel.add(res.getString("tabCurrentAndFuture_Adjustments"),this.freeOfChargeAdjustmentTable);

    add(tabbedPanel, BorderLayout.CENTER);
  }

  public void setEnabled(boolean b) {
    super.setEnabled(b);
    // All three buttons stay disabled whatever b is, including button 2 when it is not laid out.
    rbFreeOfChargeFreqencyForPLPDP.getRBButton(0).setEnabled(false);   //Disable RBButton
    rbFreeOfChargeFreqencyForPLPDP.getRBButton(1).setEnabled(false);   //Disable RBButton
    rbFreeOfChargeFreqencyForPLPDP.getRBButton(2).setEnabled(false);   //Disable RBButton
  }

  private class MyRTableModelListener implements TableModelListener {

    public MyRTableModelListener() {
    }


    /**
     * Any table change recomputes the free total from the table and writes it into the quantity
     * field.
     */
    public void tableChanged(TableModelEvent e) {
        long newFreeOfChargeQuantity = JFreeOfChargeAdjustments.this.freeOfChargeAdjustmentTable.getFreeOfChargeAmount();
        JFreeOfChargeAdjustments.this.txtQuantity.setText(String.valueOf(newFreeOfChargeQuantity));
      // Only a FreeOfChargeAdjustmentsDialog parent is updated. It gets the new total, and its
      // save and exit buttons are enabled only while its product list still has ID -1L.
      if (JFreeOfChargeAdjustments.this.getParentDataEntryForm() instanceof FreeOfChargeAdjustmentsDialog) {
           FreeOfChargeAdjustmentsDialog dialog = (FreeOfChargeAdjustmentsDialog) JFreeOfChargeAdjustments.this.
              getParentDataEntryForm();
          dialog.getFreeOfChargeQtyField().setFreeOfChargeQuantity(newFreeOfChargeQuantity);
          dialog.enableSaveExitButtons(dialog.getFreeOfChargeQtyField().getProductListPerDistributionPoint().getID() == -1L);

        }
    }
  }
}
