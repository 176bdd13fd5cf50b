/*
 * Shows a selection dialog of the distribution points that belong to one customer and one
 * department, built on the generic option list of DialogSelectOptions. getData asks the
 * application server's customer manager for the points, and getCode and getDescription turn each
 * point into the code and text the list shows. A header shows which customer and department the
 * list is for. Changing either one through its setter updates only the header, and refresh must be
 * called to reload the list.
 */
package obvatia.ts.counting;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSRedisplayField;
import obvatia.ts.DialogSelectOptions;
import obvatia.ts.TSSettings;
import obvatia.util.ExceptionHandler;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class DialogSelectConsumptionPoint extends DialogSelectOptions{
  
  // members
  private Customer         customer = null;
  private Department       department = null;
  private JABSRedisplayField customerInfo;
  private JLabel           labelCustomer;
  private JABSRedisplayField departmentInfo;
  private JLabel           labelDepartment;
  
  public DialogSelectConsumptionPoint(DTODialogInfo dialogInfo, Frame f, Customer customer, Department dep) throws Exception{
    super(dialogInfo,f);
    setTitle(res.getString("titleSelectCnsPoint"));
    setCustomer(customer);
    setDepartment(dep);
    // Customer and department are set first because getData returns null unless both are present.
    setDataObjects(getData());
  }
  
  public DialogSelectConsumptionPoint(DTODialogInfo dialogInfo, Dialog f, Customer customer, Department dep) throws Exception{
    super(dialogInfo,f);
    setTitle(res.getString("titleSelectCnsPoint"));
    setCustomer(customer);
    setDepartment(dep);
    setDataObjects(getData());
  }
  
  @Override
  public JPanel createHeader(){
    ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
    JABSFaddingLabel title = new JABSFaddingLabel();
    title.setText(res.getString("titleSelectCnsPoint"));
    customerInfo = new JABSRedisplayField();
    customerInfo.setPreferredSize(new Dimension(250,25));
    customerInfo.setBackground(getBackground());
    departmentInfo = new JABSRedisplayField();
    departmentInfo.setPreferredSize(new Dimension(250,25));
    departmentInfo.setBackground(getBackground());
    labelCustomer   = new JLabel(res.getString("txtCustomerForDep"), JLabel.LEFT);
    labelCustomer.setBackground(getBackground());
    labelCustomer.setLabelFor(customerInfo);
    labelCustomer.setPreferredSize(new Dimension(120,25));
    labelCustomer.setFont(TSSettings.BUTTON_BIG_FONT);
    labelDepartment = new JLabel(res.getString("txtDep"), JLabel.LEFT);
    labelDepartment.setBackground(getBackground());
    labelDepartment.setLabelFor(departmentInfo);
    labelDepartment.setPreferredSize(new Dimension(120,25));
    labelDepartment.setFont(TSSettings.BUTTON_BIG_FONT);
    
    panel.addFilledComponent(title, 1,1,2,1, GridBagConstraints.HORIZONTAL);
    panel.addComponent(labelCustomer, 2,1,1,1);
    panel.addFilledComponent(customerInfo, 2,2,1,1, GridBagConstraints.HORIZONTAL);
    panel.addComponent(labelDepartment, 3,1,1,1);
    panel.addFilledComponent(departmentInfo, 3,2,1,1, GridBagConstraints.HORIZONTAL);
    
    return panel;
  }

  @Override
  protected String getCode(Object obj) {
    DistributionPoint dip = (DistributionPoint) obj;
    // Concatenating with the empty string turns the point number into text, so a number of 17
    // gives the code "17".
    return ""+(dip).getDistributionPointNumber();
  }

  @Override
  protected String getDescription(Object dataObject) {
    DistributionPoint dip = (DistributionPoint) dataObject;
    String dObj = dip.getDescription();
    // A point without a description is listed as "??" rather than as an empty or null entry.
    if(dObj == null)
      return "??";
    else
      return dObj;
  }

  /**
   * If loading fails, the exception is only logged and setDataObjects is not called, so the list
   * keeps its previous entries.
   */
  public void refresh() {
    try {
      setDataObjects(getData());
    } catch (Exception e) {
      ExceptionHandler.handleWithLogOnly(e, "");
    }
  }

  private List<DistributionPoint> getData() throws Exception {
    // When the customer or the department is null, no server call is made and the list is given
    // null.
    if(customer != null && department != null)
      return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getDistributionPointsForCustomerAndDepartment(customer.getID(), department.getID());
    else
      return null;
  }

  /**
   * Writes into customerInfo, which createHeader creates, so the header must exist before this
   * runs; for customer number 42 named North the field reads "42 | North".
   */
  public void setCustomer(Customer customer) {
    this.customer = customer;
    if(this.customer != null){
      customerInfo.setText(customer.getNumber() +" | "+customer.getName());
    }
    else
      customerInfo.setText("??");
  }

  public Customer getCustomer() {
    return customer;
  }

  /**
   * Like setCustomer, this only updates the header text, and a department without a description
   * shows its number followed by " | ??".
   */
  public void setDepartment(Department department) {
    this.department = department;
    if(this.department != null){
      departmentInfo.setText(department.getNumber() +" | "+(department.getDescription()==null?"??":department.getDescription()));
    }
    else
      departmentInfo.setText("??");
  }

  public Department getDepartment() {
    return department;
  }

}
