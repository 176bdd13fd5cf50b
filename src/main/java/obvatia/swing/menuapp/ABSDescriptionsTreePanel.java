/*
 * A menu tree paired with a descriptions grid for editing the per-language texts of menus, groups
 * and items. When the selection moves, the grid's contents are first written back into the model
 * for the previous node, then loaded for the new node according to its depth. Property changes
 * named "text" set a local flag, which getDescriptionsForNode passes to the model's own change
 * flag on write-back. The grid is always created but is added to the panel only when the system
 * user has more than one configured language.
 */
package obvatia.swing.menuapp;

import obvatia.bl.DescriptionObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Language;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSDescriptionsGrid;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * <p>Title: ABSDescriptionsTreePanel</p>
 *
 */

public class ABSDescriptionsTreePanel extends ABSMenuTreePanel implements TreeSelectionListener, PropertyChangeListener
{
    private JABSDescriptionsGrid descriptionsGrid;
    private boolean somethingChanged = false;
    //Blank descriptions shown for nodes that have no descriptions of their own
    private List<DescriptionObject> nullDescriptions = new ArrayList<DescriptionObject>();

    /**
     * Accept DTODialogInfo information
     */
    public ABSDescriptionsTreePanel(DTODialogInfo dialogInfo)
    {
        this(dialogInfo,"Root node");
    }

    public ABSDescriptionsTreePanel(DTODialogInfo dialogInfo, String rootNode)
    {
        super(dialogInfo, rootNode);
        tree.addTreeSelectionListener(this);
        descriptionsGrid = new JABSDescriptionsGrid(getDialogInfo(), false);
        descriptionsGrid.setDescriptionLength(40);

        // With a single language the grid stays off-screen, but the selection handler still fills
        // it and reads it back.
        if(ABSSettings.getAllConfiguredLanguagesForSysUser().size() > 1)
        {
            this.add(descriptionsGrid, BorderLayout.SOUTH);
        }

        // The panel listens to its own and the grid's property changes; only "text" events count
        // as edits.
        this.addPropertyChangeListener(this);
        descriptionsGrid.addPropertyChangeListener(this);
        setNullDescriptions();
        setAcceptInvisible(false);
    }
    
    public boolean isSomethingChanged()
    {
        // Changed if the grid was edited since the last write-back or the model itself has
        // recorded changes.
        return somethingChanged || treeModel.isSomethingChanged();
    }
    
    public void setSomethingChanged(boolean b)
    {
        somethingChanged = b;
    }
    
    public void setDescriptionsForNode(DefaultMutableTreeNode node)
    {
        int level = node.getLevel();

        if(level == 3)
        {
            descriptionsGrid.setAllDescriptions(treeModel.getMenuItemDescriptions(node));
        }
        else if(level == 2)
        {
            descriptionsGrid.setAllDescriptions(treeModel.getMenuGroupDescriptions(node));
        }
        else if(level == 1)
        {
            descriptionsGrid.setAllDescriptions(treeModel.getMenuDescriptions(node));
        }
        else
        {
            // The same nullDescriptions list is handed to the grid each time; nothing is written
            // back for these depths.
            descriptionsGrid.setAllDescriptions(nullDescriptions);
        }
    }
    
    public void getDescriptionsForNode(DefaultMutableTreeNode node)
    {
        if(node == null) return;
        int level = node.getLevel();

        if(level == 3)
        {
            treeModel.setMenuItemDescriptions(node, descriptionsGrid.getAllDescriptions());
        }
        else if(level == 2)
        {
            treeModel.setMenuGroupDescriptions(node, descriptionsGrid.getAllDescriptions());
        }
        else if(level == 1)
        {
            treeModel.setMenuDescriptions(node, descriptionsGrid.getAllDescriptions());
        }

        // Every node at depth 1 to 3 is written to the model, but the model is flagged only if a
        // "text" event arrived since the last write-back. The local flag is then cleared so the
        // next node starts fresh.
        if(somethingChanged)
        {
            treeModel.setSomethingChanged(true);
        }
        somethingChanged = false;
    }

    public void refreshDescriptionsGrid(Language lang)
    {
        descriptionsGrid.setDefaultLanguage(lang);
    }
    
    public void valueChanged(TreeSelectionEvent e)
    {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)tree.getLastSelectedPathComponent();

        if(node == null)
        {
            return;
        }
        
        // The previous node's edits must be saved before the grid is reloaded; without this step,
        // the grid's text would be overwritten and the edits lost.
        TreePath tp = e.getOldLeadSelectionPath();
        if(tp != null)
        {
            DefaultMutableTreeNode previousNode = (DefaultMutableTreeNode)tp.getLastPathComponent();
            getDescriptionsForNode(previousNode);
        }
        setDescriptionsForNode(node);
    }

    public void propertyChange(PropertyChangeEvent evt)
    {
        if ("text".equals(evt.getPropertyName()))
        {
            somethingChanged = true;
        }
    }

    //Builds one blank description per configured language
    private void setNullDescriptions()
    {
        // This uses all configured languages, while the check in the constructor counts only the
        // system user's languages. Each blank entry has an empty description and the flag 'U'.
        Collection<Language> languages = ABSSettings.getAllConfiguredLanguages();
        Iterator<Language> it = languages.iterator();
        Language lang = null;

        while(it.hasNext())
        {
            lang = it.next();
            DescriptionObject descrObj = new DescriptionObject();
            descrObj.setDbFlag('U');
            descrObj.setDescription("");
            descrObj.setLanguage(lang);
            nullDescriptions.add(descrObj);
        }
    }
}
