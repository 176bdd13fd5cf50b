/*
 * Data-entry panel for one customer cost specification: a code, a description, and active and
 * default flags, shown under the owning customer. create, load, remove and store each pass the
 * current object or its ID to the customer manager from ProxyAppServer. mapObjectToScreen fills
 * the widgets from a CustomerCostSpecification, and mapScreenToObject writes them back and links
 * the record to the parent customer. jbInit calls initialize first, so every widget exists before
 * it is laid out. validateObject lets an active record through, but asks two server counts before
 * an inactive one may be saved.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerCostSpecification;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDescriptionField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JDataEntryDialog;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class JCostSpecPerCustomer extends JABSPresentationObject
{
    /**
     * Loaded in initialize; the labels and every message in validateObject read their text from
     * it.
     */
    private transient ABSResourceBundle res;

    // GUI Components
    protected JPanel panelMain;

    protected JLabel  lblCustomer;
    protected JABSRedisplayField txtCustomer;

    protected JLabel  lblCode;
    protected JABSStringTextField txtCode;

    protected JLabel  lblDescription;
    protected JABSDescriptionField txtDescription;

    private JABSCheckBox cbActive;
    private JABSCheckBox cbDefault;

    /**
     * Reset from getParentObject in both mapping methods, so it follows whichever customer the
     * parent form holds.
     */
    Customer customer;

    /***************************************************************************
     * Constructor.
     */
    public JCostSpecPerCustomer(DTODialogInfo dialogInfo)
    {
        super(dialogInfo);
        // Starts with an empty specification, so the mapping methods have an object before
        // anything is loaded.
        setCurrentObject(new CustomerCostSpecification());
    }

    /**
     * Create object
     * 
     * @throws Exception
     */
    public void create() throws Exception
    {
        PersistentObject po = getCurrentObject();

        // The manager returns the new ID, and it is stored on the same object so later store or
        // remove calls can address it.
        po.setID(ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).
                genericCreate(po));
    }

    /**
     * Retrieves persistent object
     * 
     * @param id long
     * @return retrieved object
     * @throws Exception 
     */
    public PersistentObject load(long id) throws Exception
    {
        // The id is used as a row index into the parent dialog's table model, not as a database
        // key; for id 3, row 3 is read and column 0 holds the real ID as a Long.
        ArrayList row = (ArrayList) ((JDataEntryDialog)getParentDataEntryForm()).
                getTableModel().getObjectAt( (int) id);
        long ccsID = ( (Long) row.get(0)).longValue();

        return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).
                genericLoad(ccsID, CustomerCostSpecification.class);
    }

    /**
     * Remove object
     * 
     * @throws Exception
     */
    public void remove() throws Exception
    {
        ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericDelete(
                getCurrentObject().getID(), CustomerCostSpecification.class);
    }

    /**
     * Save modified object
     * 
     * @throws Exception
     */
    public void store() throws Exception
    {
        ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericUpdate(
                getCurrentObject());
    }

    protected void mapScreenToObject(PersistentObject po)
    {
        CustomerCostSpecification c = (CustomerCostSpecification) po;
        customer = (Customer)getParentObject();
        // Sets the owner link on every write, so the customer ID read in validateObject comes from
        // here.
        c.setCustomerLink(customer);
        c.setCode(txtCode.getText());
        c.setDescription(txtDescription.getText());
        c.setActive(cbActive.isSelected());
        c.setUseAsDefault(cbDefault.isSelected());
    }

    protected void mapObjectToScreen(PersistentObject po)
    {
        CustomerCostSpecification c = (CustomerCostSpecification) po;
        customer = (Customer)getParentObject();
        if (customer != null)
        {
            // Skipped when there is no parent customer, leaving the customer field as it was.
            txtCustomer.setText(String.valueOf(customer.getNumber()), customer.getName());              
        }
        txtCode.setText(c.getCode());
        txtDescription.setText(c.getDescription());
        cbActive.setSelected(c.isActive());
        // For access level 0 in mode 1 or 6, Active is ticked whatever the stored value is.
        if (getAccessLevel() == 0 &&
        	( getMode() == 1 || getMode() == 6))
        {
            cbActive.setSelected(true);
        }
        cbDefault.setSelected(c.isUseAsDefault());
        if (getAccessLevel() == 0)
        {
            // In mode 2 a ticked default box is disabled, so it cannot be cleared here; an
            // unticked one stays enabled. In any other mode it is always enabled.
            cbDefault.setEnabled(getMode() != 2
                                 || !cbDefault.isSelected());
        }
    }

    public JComponent getFocusedComponent(int mode)
    {
        // Mode 2 puts focus on the description; every other mode, including unknown ones, puts it
        // on the code.
        switch (mode)
        {
            case 2:
                return txtDescription;
            default:
                return txtCode;
        }
    }

    protected void initialize()
    {
        res = ABSResourceBundle.getBundle("CostSpecPerCustomer_Res");
        lblCustomer = new JLabel();
        lblCustomer.setText(res.getString("lblCustomer_Text"));
        txtCustomer = new JABSRedisplayField();
        txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblCustomer.setLabelFor(txtCode);


        lblCode = new JLabel();
        lblCode.setText(res.getString("Code"));
        txtCode = new JABSStringTextField();
        // The code is required, at most 12 characters and upper case.
        txtCode.setNotNull(true);
        txtCode.setNoOfChars(12);
        txtCode.setUppercase(true);
        txtCode.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        lblCode.setLabelFor(txtCode);

        lblDescription = new JLabel();
        lblDescription.setText(res.getString("Description"));
        txtDescription = new JABSDescriptionField();
        txtDescription.setNoOfChars(40);
        txtDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblDescription.setLabelFor(txtDescription);

        cbActive = new JABSCheckBox();
        cbActive.setText(res.getString("Active"));
        
        cbDefault = new JABSCheckBox();
        cbDefault.setText(res.getString("Default"));
    }

    protected void jbInit()
    {
        initialize();

        ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
        gridBagPanel.addComponent(lblCustomer, 1, 1);
        // The customer and description fields span two columns, so they line up with the code
        // field and the default box.
        gridBagPanel.addFilledComponent(txtCustomer, 1, 2, 2, 1, GridBagConstraints.HORIZONTAL);
        gridBagPanel.addComponent(lblCode, 2, 1);
        gridBagPanel.addComponent(txtCode, 2, 2);
        gridBagPanel.addComponent(lblDescription, 3, 1);
        gridBagPanel.addFilledComponent(txtDescription, 3, 2, 2, 1, GridBagConstraints.HORIZONTAL);
        gridBagPanel.addComponent(cbActive, 4, 2);
        gridBagPanel.addComponent(cbDefault, 4, 3);
        setLayout(new BorderLayout());
        add(gridBagPanel, BorderLayout.WEST);

    }

    protected boolean validateObject()
    {
        if (!super.validateObject())
        {
            return false;
        }
        // Needs a non-null customer link on the current object, or this line throws.
        long custID = ((CustomerCostSpecification) getCurrentObject()).
                getCustomerLink().getID();
        
        if (!cbActive.isSelected()) // if selected - valid
        {
            // an inactive specification must not be used in PLPC
            int countActivePLPC = 0;
            try
            {
                // If this call throws, the exception is ignored and the count stays 0, so the
                // check passes.
                countActivePLPC = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).
                        getCountCustomerCostSpecificationForPLPC(custID, getCurrentObject().getID());
                
            } catch(Exception e){ }
            if (countActivePLPC > 0)
            {
                // The count sits between two resource texts; a count of 3 gives the first text, "
                // 3 ", then the second.
                JOptionPane.showMessageDialog(this,
                         res.getString("msgCheckActivePLPC_1") + " " + countActivePLPC + " " +
                         res.getString("msgCheckActivePLPC_2"),
                         res.getString("msgWarning"),
                         JOptionPane.ERROR_MESSAGE);
                return false;
            }

            
            // ask for confirmation when no other active one remains
            int countActive = 0;
            try
            {
                // Passes the customer ID and this record's ID; as above, a failed call leaves the
                // count at 0.
                countActive = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).
                        getCountCustomerCostSpecificationForActive(custID, 
                                getCurrentObject().getID());
                
            } catch(Exception e){ }
            // A count of 0 makes the user confirm; only YES saves, and NO or closing the dialog
            // returns false.
            if (countActive == 0)
            {
                int option = JOptionPane.showConfirmDialog(this,
                        res.getString("msgCheckActive"),
                        res.getString("msgQuestion"),
                        JOptionPane.YES_NO_OPTION);
                return (option == JOptionPane.YES_OPTION);
            }
        }
        // Reached when the record is active, or when it is inactive and both counts allow it.
        return true;
    }
}
