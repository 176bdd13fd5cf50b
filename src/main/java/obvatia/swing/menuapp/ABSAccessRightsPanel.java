/*
 * An admin panel where the user picks a plant and a user group, then edits in a checkbox menu tree
 * which menus that group may use. The constructor fetches a system user profile from the
 * application server and builds the header fields and the tree. setPlant reloads the group combo
 * for the plant and may drop that profile's group from the list. Changing the combo reloads the
 * tree for the new group, but the change is refused while the tree has unsaved edits. saveTree
 * sends the tree's menus for the selected group to the server and then reloads them.
 */
package obvatia.swing.menuapp;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.applicationaccess.UserGroup;
import obvatia.bl.plant.Plant;
import obvatia.forms.JABSPanel;
import obvatia.forms.applicationaccess.UserGroupComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.menuapp.tree.MenuTreeModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * <p>Title: ABSAccessRightsPanel</p>
 * 
 */

public class ABSAccessRightsPanel extends JABSPanel
{
    /**
     * The root label "ADMINISTRATOR" is replaced by the group name each time
     * refreshTree(UserGroup) runs.
     */
    private final ABSCheckTreePanel treePanel;
    
    private UserGroupComboBox userGroup;
    private JABSRedisplayField txtLicence;
    /**
     * The last group whose tree was loaded; the combo listener compares against it and restores it
     * when a switch is refused.
     */
    private UserGroup prevSelectedUserGroup = null;
    private JABSRedisplayField txtPlant;
    private Plant plant = null;
    /**
     * Stays null if the server call in the constructor throws; setPlant checks for null before
     * filtering the group list.
     */
    private SysUserProfile absUser;
    
    /**
     * Accept DTODialogInfo information
     */
    public ABSAccessRightsPanel(DTODialogInfo dialogInfo)
    {
        super(dialogInfo);
        treePanel = new ABSCheckTreePanel(getDialogInfo(), "ADMINISTRATOR");
        try
        {
            // The profile is fetched before jbInit, so if this call throws, the header and tree
            // layout are skipped as well and the exception is only logged.
            absUser = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getABSSysUser();
            jbInit();
        } catch(Exception e)
        {
            ExceptionHandler.handleWithLogOnly(e, "An exception has occurred while trying to create the access rights panel: " + e.getMessage());
        }
    }
    
    private void jbInit()
    {
        this.setLayout(new BorderLayout());
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout());
        JPanel headerPanel = new JPanel();
        headerPanel.setLayout(new BorderLayout());
        headerPanel.setBorder(BorderFactory.createEmptyBorder(1, 10, 1, 10));
        ABSGridBagPanel fieldsPanel = new ABSGridBagPanel(getDialogInfo());

        this.add(mainPanel,  BorderLayout.CENTER);
        mainPanel.add(treePanel, BorderLayout.CENTER);
        JLabel user = new JLabel();
        user.setText("User Group");
        userGroup = UserGroupComboBox.createComboBox(getDialogInfo());
        userGroup.setMinValueSelected();
        userGroup.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        userGroup.addActionListener(e ->
        {
            UserGroupComboBox cb = (UserGroupComboBox)e.getSource();
            UserGroup ug = (UserGroup)cb.getSelectedItem();
            // Reselecting the current group does nothing. This check also stops the
            // setSelectedItem call in the else branch from looping, because that call fires this
            // listener again with ug equal to prevSelectedUserGroup.
            if(!ug.equals(prevSelectedUserGroup))
            {
                // saveTreeFirst returns true, after showing an error dialog, when the tree has
                // unsaved edits; the combo then snaps back to the previous group and the tree is
                // left as it is.
                if(!saveTreeFirst())
                {
                    refreshTree(ug);
                    prevSelectedUserGroup = ug;
                }
                else
                {
                    cb.setSelectedItem(prevSelectedUserGroup);
                }
            }
        });
        // Seeds the previous group so the first combo event is compared against the initial
        // selection.
        prevSelectedUserGroup = (UserGroup)userGroup.getSelectedItem();
        
        JLabel lblPlant = new JLabel();
        lblPlant.setText("Plant");
        txtPlant = new JABSRedisplayField();
        txtPlant.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        txtLicence = new JABSRedisplayField();
        txtLicence.setText("Single Task");
        txtLicence.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        fieldsPanel.addComponent(lblPlant, 1, 1);
        fieldsPanel.addComponent(txtPlant, 1, 2);
        fieldsPanel.addComponent(user, 2, 1);
        fieldsPanel.addComponent(userGroup, 2, 2);
        fieldsPanel.addAnchoredComponent(txtLicence, 2, 3,  GridBagConstraints.EAST);
        headerPanel.add(fieldsPanel, BorderLayout.WEST);
        mainPanel.add(headerPanel, BorderLayout.NORTH);
        // The tree starts read-only; callers enable editing through setTreeToEditable.
        setTreeToEditable(false);
    }
    
    /**
     * Set a plant
     */
    public void setPlant(Plant plant)
    {
        this.plant = plant;
        if(plant != null)
        {
            txtPlant.setText(plant.getCode(), plant.getName());
            userGroup.refresh(plant.getID());
            try
            {
                // Filtering runs only when the group of the proxy's own profile differs from
                // absUser's group. For example, if absUser's group is G1 and the proxy profile is
                // in G2, G1 is removed from the combo; if both are in G1, the list is kept whole.
                if(absUser != null && !ProxyAppServer.getInstance().getSysUserProfile().getUserGroup().equals(absUser.getUserGroup()))
                {
                    ABSPOTableModel model = (ABSPOTableModel)userGroup.getModel();
                    List data = model.getDataArray();
                    if(data != null && !data.isEmpty())
                    {
                        boolean found = false;
                        // The loop stops at the first match, so at most one entry is removed. The
                        // removal changes the list returned by getDataArray in place, and
                        // setDataArray then hands it back to the model.
                        for(Iterator it = data.iterator();it.hasNext() && !found;)
                        {
                            Object obj = it.next();
                            if(absUser.getUserGroup().equals(obj))
                            {
                                it.remove();
                                found = true;
                            }
                        }
                    }
                    model.setDataArray(data);
                }
            } catch(Exception e)
            {
                ExceptionHandler.handleWithLogOnly(e, "An exception has occurred while trying to set up the plant: " + e.getMessage());
            }
            // The selection is reset after the list may have changed, and this runs even when the
            // filtering above threw.
            userGroup.setMinValueSelected();
        }
        else
        {
            // A null plant clears only the text field; the combo keeps its current groups.
            txtPlant.setText(null);
        }
    }
    
    /**
     * Return the current plant
     */
    public Plant getPlant()
    {
        return plant;
    }
    
    /**
     * get the MenuTreeModel
     */
    public MenuTreeModel getTreeModel()
    {
        return treePanel.treeModel;
    }
    
    /**
     * Collapse all nodes
     */
    public void collapseAll()
    {
        treePanel.collapseAll();
    }
    
    /**
     * Expand all nodes
     */
    public void expandAll()
    {
        treePanel.expandAll();
    }
    
    /**
     * Expand one level of nodes
     */
    public void expandOneLevel()
    {
        treePanel.expandOneLevel();
    }
    
    /**
     * Return true if the menu tree has been changed (by the user)
     */
    public boolean isMenuTreeChanged()
    {
        return treePanel.isSomethingChanged();
    }
    
    /**
     * Save the current Tree
     * @throws Exception
     */
    public void saveTree() throws Exception
    {
        // Save first, then check the flag: saveUserGroupTree clears it only on success and shows
        // its own dialog on failure, so a flag still set here means the save failed and the tree
        // is not reloaded.
        UserGroup ug = (UserGroup)userGroup.getSelectedItem();
        if(ug == null) throw new Exception("Menu tree not saved! No user group selected!");
        saveUserGroupTree(ug);
        if(treePanel.isSomethingChanged()) throw new Exception("Menu tree not saved!");
        refreshTree(ug);
    }
    
    /**
     * Refresh the current tree (doesn't save the newly set data!!)
     * @throws Exception
     */
    public void refreshTree() throws Exception
    {
        // With no group selected the tree is disabled before the exception, so the user cannot
        // edit a tree that belongs to no group.
        UserGroup ug = (UserGroup)userGroup.getSelectedItem();
        if(ug == null)
        {
            treePanel.tree.setEnabled(false);
            throw new Exception("Menu tree not refreshed! No usergroup selected!");
        }
        treePanel.tree.setEnabled(true);
        refreshTree(ug);
    }
    /**
     * Change the tree appearance icons
     */
    public void changeIconType(int i)
    {
        // The repaint is needed for the new icons to appear, since changing the icon type alone
        // does not redraw the tree.
        treePanel.setIconType(i);
        treePanel.tree.repaint();
    }
    
    /**
     * Set the MenuTreeModel
     */
    public void setTreeModel(MenuTreeModel mdl)
    {
        // Both languages are set before loadTree so that the tree is built with the current
        // language.
        treePanel.treeModel = mdl;
        treePanel.setTreeLanguage(ABSSettings.getCurrentLanguage());
        treePanel.setDefaultTreeLanguage(ABSSettings.getCurrentLanguage());
        treePanel.loadTree();
    }
    
    /**
     * Set the Tree to editable
     */
    public void setTreeToEditable(boolean b)
    {
        treePanel.tree.setEditable(b);
    }
    
    /**
     * Warn and return true when the tree has unsaved changes
     */
    private boolean saveTreeFirst()
    {
        // True means "blocked, do not switch", not that a save happened; nothing is saved here.
        if(treePanel.isSomethingChanged())
        {
            JOptionPane.showMessageDialog(this, "Save user group access rights first! ", "Menu Application", JOptionPane.ERROR_MESSAGE);
            return true;
        }
        return false;
    }
    
    /**
     * Save the tree 
     */
    private void saveUserGroupTree(UserGroup ug)
    {
        try
        {
            // The server receives the group ID and the current menus, and its result replaces the
            // tree's menus. Both change flags are cleared only when this call returns.
            treePanel.treeModel.getMenuTree().setMenus(
                ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).updateAllMenusPerUserGroup(
                ug.getID(), treePanel.treeModel.getMenuTree().getMenus()));
            treePanel.setSomethingChanged(false);
            treePanel.setTreeChanged(false);
        } catch(Exception ex)
        {
            ExceptionHandler.handleWithDialog(ex, "User group access rights not saved!");
        }
    }
    
    /**
     * Refresh the tree 
     */
    private void refreshTree(UserGroup ug)
    {
        // This runs before the fetch, so it has already been applied even if the fetch below
        // fails.
        treePanel.treeModel.getMenuTree().restoreUserFlag(false);
        try
        {
            treePanel.treeModel.getMenuTree().setMenus(ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getAllMenusPerUserGroup(
                ug.getID(), treePanel.treeModel.getMenuTree().getMenus()));
        } catch(Exception ex)
        {
            ExceptionHandler.handleWithDialog(ex, "User group access rights not refreshed properly!");
        }

        // The root is relabelled and the licence mode is set even when the fetch failed, so the
        // header always matches the selected group.
        treePanel.setRootNode(ug.getGroupName());
        treePanel.tree.repaint();
        // Single-task mode makes ABSCheckTreePanel force "Read only" on any item that the model
        // does not mark as single-task.
        if(ug.isSingleTask())
        {
            txtLicence.setText("Single task");
            treePanel.setSingleTaskTree(true);
        }
        else
        {
            txtLicence.setText("Full task");
            treePanel.setSingleTaskTree(false);
        }
    }
}
