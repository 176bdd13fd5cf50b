/*
 * Provides a data-entry form for a user role: a grid of code, description, role group, remark and
 * flag fields sits above three tabs of related tables, and values are copied between those widgets
 * and a UserRole. jbInit calls initialize first, so every widget exists before it is placed. The
 * MFA checkbox is created only when the injected MULTIFACTORAUTHENTICATION setting equals 1, and
 * the layout and both mapping methods test it for null. load, store and create go through the scan
 * manager of the app server proxy. A unique-constraint failure on save shows the entered code in
 * an error dialog and is then rethrown.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.RoleGroup;
import obvatia.bl.applicationaccess.SystemSettingValue;
import obvatia.bl.applicationaccess.UserRole;
import obvatia.exceptions.UniqueConstrainedException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTextArea;
import obvatia.swing.JDataEntryDialog;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.text.MessageFormat;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * Configuration of User roles
 */
public class JUserRole extends JABSPresentationObject
{
    /**
     * Filled from the system setting named in the annotation and read by initialize; any value
     * other than 1, including the int default 0, leaves cbMFARequired null.
     */
    @SystemSettingValue(settingCode = "MULTIFACTORAUTHENTICATION")
    private int ssMULTIFACTORAUTHENTICATION;
    
    private JLabel                              lblCode;
    private JABSStringTextField                 txtCode;
    private JLabel                              lblDescription;
    private JABSStringTextField                 txtDescription;
    private JLabel                              lblRoleGroup;
    private RoleGroupComboBox                   cmbRoleGroup;                   
    private JABSCheckBox                        cbActive;
    /**
     * Stays null unless the MFA setting is 1, so jbInit, mapScreenToObject and mapObjectToScreen
     * all check it before use.
     */
    private JABSCheckBox                        cbMFARequired;
    private JLabel                              lblRemark;
    private JABSTextArea                        txtRemark;                   
    /**
     * Holds label and message texts; being transient, it is skipped by Java serialization.
     */
    private transient ABSResourceBundle         res;
    /**
     * Rows of this table's model become the role's template list in mapScreenToObject.
     */
    private UserRoleTemplatesTable              userRoleTemplatesTable;
    /**
     * Filled by user role ID in mapObjectToScreen rather than from the UserRole object, as is
     * userGroupsTable below.
     */
    private SystemUsersPerUserRoleTable         systemUserTable;
    private UserGroupsPerUserRoleTable          userGroupsTable;
    
    public JUserRole(DTODialogInfo dialogInfo) 
    {
        super(dialogInfo);
        // The form starts with a new, empty UserRole as its current object.
        setCurrentObject(new UserRole());
    }

    /*
     * Initializes all the variables for this class.
     * All strings for labels come from the corresponding 
     * resource bundle of this class.
     */
    protected void initialize()
    {
        // Loaded first because every label and checkbox text below is read from it.
        res = ABSResourceBundle.getBundle("UserRole_Res");
        
        lblCode = new JLabel();
        lblCode.setText(res.getString("lblCode"));
        txtCode = new JABSStringTextField();
        // The code is required, forced to upper case and limited to 6 characters.
        txtCode.setNotNull(true);
        txtCode.setUppercase(true); 
        txtCode.setNoOfChars(6);
        txtCode.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
        lblCode.setLabelFor(txtCode);
        
        lblDescription = new JLabel();
        lblDescription.setText(res.getString("lblDescription"));
        txtDescription = new JABSStringTextField();
        txtDescription.setPreferredSize(ABSGridBagPanel.MEDIUM_9_FIELD);
        txtDescription.setNotNull(true);
        txtDescription.setNoOfChars(30);
        lblDescription.setLabelFor(txtDescription);
      
        lblRoleGroup = new JLabel();
        lblRoleGroup.setText(res.getString("lblRoleGroup"));
        cmbRoleGroup = RoleGroupComboBox.createComboBox(getDialogInfo(), false);  
        cmbRoleGroup.setPreferredSize(ABSGridBagPanel.MEDIUM_9_FIELD);
        lblRoleGroup.setLabelFor(cmbRoleGroup);
        
        lblRemark = new JLabel();
        lblRemark.setText(res.getString("lblRemark"));
        // The remark area is 6 rows by 50 columns and accepts at most 500 characters.
        txtRemark = new JABSTextArea(6, 50);
        txtRemark.setNoOfChars(500);
        lblRemark.setLabelFor(txtRemark);
        
        cbActive = new JABSCheckBox();
        cbActive.setText(res.getString("cbActive"));
        cbActive.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        
        // The MFA checkbox exists only for a setting value of exactly 1.
        if(ssMULTIFACTORAUTHENTICATION == 1)
        {
            cbMFARequired = new JABSCheckBox();
            cbMFARequired.setText(res.getString("cbMFARequired"));
            cbMFARequired.setPreferredSize(ABSGridBagPanel.MEDIUM_9_FIELD);
        }
        
        // The templates table also receives this form; the other two tables get only the dialog
        // info.
        userRoleTemplatesTable = new UserRoleTemplatesTable(getDialogInfo(), this);
        systemUserTable = new SystemUsersPerUserRoleTable(getDialogInfo());
        userGroupsTable = new UserGroupsPerUserRoleTable(getDialogInfo());
    }

    @Override
    protected void jbInit()
    {
        // Builds all widgets before any of them is added to a panel.
        initialize();
        
        ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
        JTabbedPane tabPanel = new JTabbedPane();
        
        // Row counter: row 1 holds code and remark, and each post-increment moves the next field
        // down, so description lands in row 2, role group in 3, active in 4 and MFA in 5.
        int line = 1; //line used for display fields
        gridBagPanel.addComponent(lblCode, line, 1);
        gridBagPanel.addComponent(txtCode, line, 2, 1, 1);

        // Remark & Text field
        gridBagPanel.addComponent(lblRemark, line, 3);
        JScrollPane scrollPane = new JScrollPane(txtRemark);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // Remark scrolls horizontally as needed; the post-increment here is what puts description
        // on the next row.
        gridBagPanel.addComponent(scrollPane, line++, 4, 1, 5);
        
        //Description and their fields
        gridBagPanel.addComponent(lblDescription, line, 1);
        gridBagPanel.addComponent(txtDescription, line++, 2, 1, 1);
              
        //Role Group field 
        gridBagPanel.addComponent(lblRoleGroup, line, 1);
        gridBagPanel.addComponent(cmbRoleGroup, line++, 2, 1, 1);
        
        //Active field 
        gridBagPanel.addComponent(cbActive, line++, 2, 1, 1);
        
        if (cbMFARequired != null)
        {  
            gridBagPanel.addComponent(cbMFARequired, line, 2, 1, 1);
        }
        
        //add templates
        tabPanel.addTab(res.getString("titleUserRoleTemplates"), userRoleTemplatesTable);
        tabPanel.addTab(res.getString("titleSystemUsers"), systemUserTable);
        tabPanel.addTab(res.getString("titleUserGroups"), userGroupsTable);

        // The field grid goes at the top and the tabbed tables fill the remaining space.
        setLayout(new BorderLayout());
        add(gridBagPanel, BorderLayout.NORTH);
        add(tabPanel, BorderLayout.CENTER);
    }
    
    @Override
    public PersistentObject load(long oID) throws Exception
    {
        // Loads the role by its ID through the generic load of the scan manager.
        return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericLoad(oID, UserRole.class);
    }

    /**
     * Updates the user role on the server; shows an error
     * if the code already exists.
     */
    @Override
    public void store() throws Exception
    {
        try
        {
            // Sends the current object to the server's generic update.
            ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericUpdate(getCurrentObject());
        }
        catch(UniqueConstrainedException ex)
        {
            // The already-exists message gets the text of the code field as its only argument.
            JOptionPane.showMessageDialog(
                this, 
                MessageFormat.format(res.getString("msgUserRoleAlreadyExists"), txtCode.getText()), 
                res.getString("msgError"), 
                JOptionPane.ERROR_MESSAGE);
            // Rethrown after the dialog so the caller still sees the save as failed.
            throw ex;
        }
    }
    
    /**
     * Creates the user role on the server; shows an error
     * if the code already exists.
     */
    @Override
    public void create() throws Exception
    {
        try
        {
            long id = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericCreate(getCurrentObject());
            // The ID returned by the server is stored on the current object.
            getCurrentObject().setID(id);                 
        }
        catch(UniqueConstrainedException ex)
        {
            JOptionPane.showMessageDialog(
            this, 
            MessageFormat.format(res.getString("msgUserRoleAlreadyExists"), txtCode.getText()), 
            res.getString("msgError"), 
            JOptionPane.ERROR_MESSAGE);
            throw ex;
        }
    }
    
    @Override
    protected void mapScreenToObject(PersistentObject po)
    {
        UserRole userRole = (UserRole) po;
        userRole.setCode(txtCode.getText());
        userRole.setDescription(txtDescription.getText()); 
        RoleGroup selectedRoleGroup = (RoleGroup)cmbRoleGroup.getSelectedItem();
        // With no role group selected, an empty RoleGroup is set rather than null.
        userRole.setRoleGroup(selectedRoleGroup == null ? new RoleGroup() : selectedRoleGroup);
        userRole.setRemark(txtRemark.getText());
        userRole.setActive(cbActive.isSelected());
        if(cbMFARequired != null)
        {
            userRole.setMfaRequired(cbMFARequired.isSelected());
        }
        // The template table's rows replace the role's template list.
        userRole.setAllUserRoleTemplates(userRoleTemplatesTable.getTableModel().getDataArray()); 
    }

    @Override
    protected void mapObjectToScreen(PersistentObject po)
    {
        UserRole userRole = (UserRole)po;
        txtCode.setText(userRole.getCode());
        txtDescription.setText(userRole.getDescription());
        txtRemark.setText(userRole.getRemark());
        // Selects the stored role group by ID; in create mode this may be replaced below.
        cmbRoleGroup.setSelectedItemByID(userRole.getRoleGroup().getID());
        
        // mode 1: create
        if(getMode() == 1)
        {
            RoleGroup roleGroup = null;
            //Get the selected role group
            if(getParentDataEntryForm() != null && ((JDataEntryDialog)getParentDataEntryForm()).getTablePanel() != null)
            {
                roleGroup = ((UserRoleTable)((JDataEntryDialog)getParentDataEntryForm()).getTablePanel()).getRoleGroup();
                cmbRoleGroup.setSelectedItem(roleGroup);
                cmbRoleGroup.setEnabled(roleGroup.getID() == 0);
            }
        }

        cbActive.setSelected(userRole.isActive());
        if(cbMFARequired != null)
        {
            cbMFARequired.setSelected(userRole.isMfaRequired());
        }
        // Cleared first so a role without templates shows an empty table instead of the previous
        // role's rows.
        userRoleTemplatesTable.clearTable();
        if (userRole.getAllUserRoleTemplates() != null)
        {
            userRoleTemplatesTable.populate(userRole.getAllUserRoleTemplates());
            
        }
        // System users and user groups are both fetched by this role's ID.
        systemUserTable.setUserRoleID(userRole.getID());
        systemUserTable.populate();
        userGroupsTable.setUserRoleID(userRole.getID());
        userGroupsTable.populate();
    }
}
