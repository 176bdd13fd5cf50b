/*
 * Edits a customer's container settings: who owns the containers, whether completeness is checked,
 * and whether usage reports go by e-mail to a contact person. initialize builds the widgets and
 * jbInit places them in a grid. mapObjectToScreen fills them from a Customer, and
 * mapScreenToObject writes them back. The send-usage checkbox sets whether the contact-person
 * combo is enabled: in the listener for clicks, in mapObjectToScreen on load, and in jbInit at
 * start. validateObject then requires a contact with an e-mail address, and validateRecord wraps
 * that check with a wait cursor and an error dialog.
 */
package obvatia.forms.delivery;

import java.awt.GridBagConstraints;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.ContactPerson;
import obvatia.bl.customer.Customer;
import obvatia.forms.customer.ContactPersonComboBox;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSOptionsComboBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Cursor;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class JContainerRecording extends JABSPresentationObject
{
  private static final long serialVersionUID = 1L;
  
  protected transient ABSResourceBundle res = ABSResourceBundle.getBundle("Customer_Res");
  protected JABSFaddingLabel lblOwnership;
  protected JLabel lblOwnedContainer;
  protected JABSOptionsComboBox cmbOwnedContainer;
  protected JABSCheckBox cbCompletenessCheck;
  protected JABSFaddingLabel lblContainerReporting;
  protected JABSCheckBox cbSendContainerUsage;
  protected JLabel lblContactPerson;
  protected ContactPersonComboBox cmbContactPerson;
  
  public JContainerRecording(DTODialogInfo dialogInfo)
  {
    super(dialogInfo);
    
    setCurrentObject(new Customer());
  }
  
  public JContainerRecording(DTODialogInfo dialogInfo, Customer c) {
    super(dialogInfo);
    
    setCurrentObject(c);
  }
  
  /**
   * Picks option 0, the first label in OwnedContainerComboModel, and turns reporting off with the
   * contact combo disabled.
   */
  public void fillDefaultValues()
  {
    cmbOwnedContainer.setSelectedOption(0);
    cbSendContainerUsage.setSelected(false);
    cmbContactPerson.setEnabled(false);
  }
  
  public void create() throws Exception
  {}
  
  public PersistentObject load(long id)
    throws Exception
  {
    return null;
  }
  
  public void remove() throws Exception {}
  
  public void store() throws Exception
  {}
  
  protected void mapScreenToObject(PersistentObject po)
  {
    Customer c = (Customer)po;
    if (c == null) return;
    // With no selection, the customer's existing ownership value is kept instead of being
    // overwritten.
    if (cmbOwnedContainer.getSelectedItem() != null)
    {
      c.setOwnedContainer(cmbOwnedContainer.getSelectedOption());
    }
    c.setCompletnessCheckContainer(cbCompletenessCheck.isSelected());
    c.setcNTUsageReportToEmail(cbSendContainerUsage.isSelected());
    // The contact is copied even when reporting is off; unticking the box has already cleared the
    // combo through the listener.
    c.setcNTUsageReportContactPerson((ContactPerson)cmbContactPerson.getSelectedItem());
  }
  
  protected void mapObjectToScreen(PersistentObject po)
  {
    Customer c = (Customer)po;
    if (c == null) return;
    // Loads this customer's contact persons first, so the stored report contact can be selected
    // further down.
    cmbContactPerson.refresh(c.getID(), true);
    
    // Master account / bill-to ownership is only offered when that account owns its containers itself
    cmbOwnedContainer.setOptionVisible(3, (c.getUseMasterAccount() == 3) && (c.getMasterAccount().getOwnedContainer() == 1));
    
    // Bill-to ownership is shown only when a debtor exists, is a different customer (compared by
    // number), and owns its containers itself.
    cmbOwnedContainer.setOptionVisible(2, (c.getDebtor() != null) && (c.getDebtor().getNumber() != c.getNumber()) && (c.getDebtor().getOwnedContainer() == 1));
    
    cmbOwnedContainer.setSelectedOption(c.getOwnedContainer());
    cbCompletenessCheck.setSelected(c.isCompletnessCheckContainer());
    cbSendContainerUsage.setSelected(c.iscNTUsageReportToEmail());
    cmbContactPerson.setSelectedItem(c.getcNTUsageReportContactPerson());
    cmbContactPerson.setEnabled(cbSendContainerUsage.isSelected());
  }
  




  protected void initialize()
  {
    // Fetched again despite the field initializer: the field is transient, so it is null on a
    // deserialized panel, and the labels below need it.
    res = ABSResourceBundle.getBundle("Customer_Res");
    lblOwnership = new JABSFaddingLabel();
    lblOwnership.setText(res.getString("lblOwnership"));
    lblOwnedContainer = new JLabel();
    lblOwnedContainer.setText(res.getString("lblOwnedContainer_Text"));
    cmbOwnedContainer = new OwnedContainerComboModel().createComboBox(getDialogInfo());
    cmbOwnedContainer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
    cmbOwnedContainer.setNotNull(true);
    lblOwnedContainer.setLabelFor(cmbOwnedContainer);
    cbCompletenessCheck = new JABSCheckBox(res.getString("cbCompletnessContainer"));
    lblContainerReporting = new JABSFaddingLabel();
    lblContainerReporting.setText(res.getString("lblContainerReporting"));
    cbSendContainerUsage = new JABSCheckBox(res.getString("cbSendContainerUsage"));
    // Unticking both disables and clears the contact combo, so a contact picked earlier is dropped
    // once reporting is switched off.
    cbSendContainerUsage.addActionListener(e -> {
      cmbContactPerson.setEnabled(cbSendContainerUsage.isSelected());
      if (!cbSendContainerUsage.isSelected()) {
        cmbContactPerson.clearField();
      }
    });
    lblContactPerson = new JLabel();
    lblContactPerson.setText(res.getString("lblContactPerson_Text"));
    cmbContactPerson = ContactPersonComboBox.createComboBox(getDialogInfo(), true);
    cmbContactPerson.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
    cmbContactPerson.setOptimiseCombo(false);
    cmbContactPerson.setHighlightUnavailableObject(true);
    lblContactPerson.setLabelFor(cmbContactPerson);
  }
  
  protected void jbInit()
  {
    initialize();
    
    cmbContactPerson.setEnabled(cbSendContainerUsage.isSelected());
    
    ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
    
    // The first two numbers give row and column; the section headers stretch horizontally across
    // six columns.
    gridBagPanel.addFilledComponent(lblOwnership, 1, 1, 6, 1, GridBagConstraints.HORIZONTAL);
    gridBagPanel.addComponent(lblOwnedContainer, 2, 1);
    gridBagPanel.addComponent(cmbOwnedContainer, 2, 2, 2, 1);
    gridBagPanel.addComponent(cbCompletenessCheck, 2, 4, 1, 1);
    
    gridBagPanel.addFilledComponent(lblContainerReporting, 3, 1, 6, 1, GridBagConstraints.HORIZONTAL);
    gridBagPanel.addComponent(cbSendContainerUsage, 4, 1, 3, 1);
    
    gridBagPanel.addAnchoredComponent(lblContactPerson, 4, 3, GridBagConstraints.EAST);
    gridBagPanel.addComponent(cmbContactPerson, 4, 4, 2, 1);
    

    setLayout(new BorderLayout());
    add(gridBagPanel, "Center");
  }
  
  /**
   * Runs the base validation first. A contact is required only when reporting is on, and then only
   * a null e-mail address is rejected, with the msgNoEmail dialog and a false result.
   */
  protected boolean validateObject()
  {
    if (!super.validateObject())
    {
      return false;
    }
    if (!cbSendContainerUsage.isSelected())
    {
      return true;
    }
    
    ContactPerson cp = (ContactPerson)cmbContactPerson.getSelectedItem();
    if ((cp != null) && (cp.getEMail() != null))
    {
      return true;
    }
    
    JOptionPane.showMessageDialog(this, res.getString("msgNoEmail"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
    
    return false;
  }
  
  /**
   * The label order here fixes the option numbers used by setOptionVisible and setSelectedOption:
   * 0 laundry, 1 this customer, 2 bill-to customer, 3 master account.
   */
  public static class OwnedContainerComboModel extends ABSRBBtnGroupModel
  {
    private ABSResourceBundle res = ABSResourceBundle.getBundle("Customer_Res");
    
    OwnedContainerComboModel() {
      configureABSRBBtnGroup(false, new String[] { this.res.getString("rbLaundry"), this.res.getString("rbThisCustomer"), this.res.getString("rbBillToCustomer"), this.res.getString("rbMasterAccount") });
    }
  }
  






  /**
   * An exception is reported with msgCannot_save_records_ and yields false; the finally block
   * restores the default cursor on every path.
   */
  public boolean validateRecord()
  {
    setCursor(new Cursor(Cursor.WAIT_CURSOR));
    try
    {
      return validateObject();
    } catch (Exception ex) {
      ExceptionHandler.handleWithDialog(ex, res.getString("msgCannot_save_records_"), this);
    } finally {
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
    return false;
  }
  
  public ContactPersonComboBox getCmbContactPerson()
  {
    return cmbContactPerson;
  }
}
