/*
 * A menu tree with a right-click popup of three check items, "Read only", "Visible" and "Default
 * menu", that edit attributes of the selected node in the tree model. When a node is selected, the
 * selection listener sets each item's checked and enabled state from the model according to the
 * node's depth. Toggling an item writes that attribute back through treeModel and sets
 * somethingChanged. Nothing in this class clears that flag; callers reset it through
 * setSomethingChanged, for example after a save.
 */
package obvatia.swing.menuapp;

import obvatia.bl.applicationaccess.DTODialogInfo;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * <p>Title: ABSCheckTreePanel</p>
 *
 */
public class ABSCheckTreePanel extends ABSMenuTreePanel
{
    /**
     * The component names below are what PopupItemListener uses to tell the three items apart;
     * VISIBLE serves as both the text and the name.
     */
    private static final String DEFAULT_MENU_NAME = "DefaultMenu";
    private static final String DEFAULT_MENU_TEXT = "Default menu";
    private static final String READ_ONLY_NAME = "ReadOnly";
    private static final String READ_ONLY_TEXT = "Read only";
    private static final String VISIBLE  = "Visible";
    
    private JCheckBoxMenuItem cbPopupReadOnly = new JCheckBoxMenuItem();
    private JCheckBoxMenuItem cbPopupVisible  = new JCheckBoxMenuItem();
    private JCheckBoxMenuItem cbPopupDefaultMenu = new JCheckBoxMenuItem();
    
    private JPopupMenu treePopup = new JPopupMenu();
    
    /**
     * Set on any popup item state change; cleared only through setSomethingChanged.
     */
    private boolean somethingChanged = false;
    
    public ABSCheckTreePanel(DTODialogInfo dialogInfo)
    {
        this(dialogInfo,"Root node");
    }
    
    public ABSCheckTreePanel(DTODialogInfo dialogInfo, String rootNode)
    {
        super(dialogInfo, rootNode);
        tree.addMouseListener(new MyMouseListener());
        tree.addTreeSelectionListener(new MyTreeSelectionListener());
        createTreePopup();
        setAcceptInvisible(true);
    }
    
    public void setSomethingChanged(boolean somethingChanged)
    {
        this.somethingChanged = somethingChanged;
    }
    
    public boolean isSomethingChanged()
    {
        return somethingChanged;
    }

    private void createTreePopup()
    {
        cbPopupReadOnly.setText(READ_ONLY_TEXT);
        cbPopupReadOnly.setName(READ_ONLY_NAME);
        cbPopupVisible.setText(VISIBLE);
        cbPopupVisible.setName(VISIBLE);
        cbPopupDefaultMenu.setText(DEFAULT_MENU_TEXT);
        cbPopupDefaultMenu.setName(DEFAULT_MENU_NAME);
        treePopup.add(cbPopupReadOnly);
        treePopup.add(cbPopupVisible);
        treePopup.add(cbPopupDefaultMenu);
        
        // Each item gets its own listener instance, and all of them route the event by the
        // source's name. Swing also calls them when setSelected changes an item's state from code,
        // as checkForNode does.
        cbPopupReadOnly.addItemListener(new PopupItemListener());
        cbPopupVisible.addItemListener(new PopupItemListener());
        cbPopupDefaultMenu.addItemListener(new PopupItemListener());
    }
    
    
    private class PopupItemListener implements ItemListener
    {
        public void itemStateChanged(ItemEvent e)
        {
            JMenuItem source = (JMenuItem)e.getSource();
            somethingChanged = true;
            // True when the item has just been checked, false when it has been unchecked.
            boolean stateChanged = e.getStateChange() == ItemEvent.SELECTED;
            if(READ_ONLY_NAME.equals(source.getName()))
            {
                setReadOnlyAttribute(stateChanged);
            }
            else if(VISIBLE.equals(source.getName()))
            {
                setVisibleAttribute(stateChanged);
            }
            else if(DEFAULT_MENU_NAME.equals(source.getName()))
            {
                setDefaultMenuAttribute(stateChanged);
            }
        }
        
        private void setReadOnlyAttribute(boolean bool)
        {
            // Each attribute setter acts on getCurrentNode, the node selected when the popup was
            // opened.
            treeModel.setReadOnlyAttribute(getCurrentNode(), bool);
            tree.repaint();
        }
        
        private void setVisibleAttribute(boolean bool)
        {
            treeModel.setVisibleAttribute(getCurrentNode(), bool);
            tree.repaint();
        }
        
        private void setDefaultMenuAttribute(boolean bool)
        {
            treeModel.setDefaultMenuAttribute(getCurrentNode(), bool);
            // Turning "Default menu" on forces the node visible: for example, if the node was
            // hidden, "Visible" is checked, the visible attribute is written, and the item is
            // locked so that a default menu cannot be hidden.
            if(bool && !cbPopupVisible.isSelected())
            {
                cbPopupVisible.setSelected(bool);
                setVisibleAttribute(bool);
                cbPopupVisible.setEnabled(false);
            }
            else
            {
                // Unchecking "Default menu" leaves the "Visible" item's enabled state as it is
                // until checkForNode runs on the next selection.
                if(bool) cbPopupVisible.setEnabled(false);
                tree.repaint();
            }
        }
    }

    private class MyMouseListener extends MouseAdapter
    {
        public void mousePressed(MouseEvent e)
        {
            // The popup opens only on a right-button press over a row that is already selected.
            if(SwingUtilities.isRightMouseButton(e) && treeNodeHasFocus(e.getX(), e.getY()))
            {
                treePopup.show(e.getComponent(), e.getX(), e.getY());
            }
        }
        
        private boolean treeNodeHasFocus(int x, int y)
        {
            if(getCurrentNode() == null) return false;
            
            // getRowForLocation returns -1 off any row, and isRowSelected(-1) is false, so clicks
            // on empty space show no popup.
            return tree.isRowSelected(tree.getRowForLocation(x,y));
        }
    }
    
    
    private class MyTreeSelectionListener implements TreeSelectionListener
    {
        public void valueChanged(TreeSelectionEvent e)
        {
            DefaultMutableTreeNode node;
            node = (DefaultMutableTreeNode)tree.getLastSelectedPathComponent();
            if(node == null)
            {
                return;
            }
            // The depth from the root picks the rules: 1 is a menu, 2 a group, 3 an item, and
            // anything else, such as the root, disables every item.
            int level = node.getLevel();
            checkForNode(node, level);
        }
        
        private void checkForNode(DefaultMutableTreeNode node, int level)
        {
            // For an item, "Visible" is editable only when the parent group is visible and the
            // item is not a default menu. "Read only" is enabled if either the parent or the item
            // itself is visible. A single-task tree then forces "Read only" checked and locked for
            // items that are not single-task.
            if(level == 3)
            {
                if(treeModel.isMenuItemVisible((DefaultMutableTreeNode)node.getParent()))
                {
                    cbPopupVisible.setEnabled(!(treeModel.isDefaultMenu(node, 3)));
                    cbPopupReadOnly.setEnabled(true);
                }
                else
                {
                    cbPopupVisible.setEnabled(false);
                    cbPopupReadOnly.setEnabled(false);
                }
                cbPopupVisible.setSelected(treeModel.isMenuItemVisible(node));
                if(cbPopupVisible.isSelected())
                {
                    cbPopupReadOnly.setEnabled(true);
                }
                cbPopupReadOnly.setSelected(treeModel.isMenuItemReadOnly(node));
                if(isSingleTaskTree() && !treeModel.isSingleTask(node))
                {
                    cbPopupReadOnly.setSelected(true);
                    cbPopupReadOnly.setEnabled(false);
                }
                cbPopupDefaultMenu.setSelected(treeModel.isDefaultMenu(node, 3));
                // "Default menu" is shown for items but can only be set at menu level.
                cbPopupDefaultMenu.setEnabled(false);
            }
            else if(level == 2)
            {
                // A group's visibility is editable only when its parent menu is visible and the
                // group is not a default menu; groups have no read-only attribute.
                if(treeModel.isMenuItemVisible((DefaultMutableTreeNode)node.getParent()))
                {
                    cbPopupVisible.setEnabled(!(treeModel.isDefaultMenu(node, 2)));
                }
                else
                {
                    cbPopupVisible.setEnabled(false);
                }
                // For a group, the check shows the group's own visibility.
                cbPopupVisible.setSelected(treeModel.isMenuItemVisible(node));
                cbPopupReadOnly.setEnabled(false);
                cbPopupReadOnly.setSelected(false);
                cbPopupDefaultMenu.setEnabled(false);
                cbPopupDefaultMenu.setSelected(treeModel.isDefaultMenu(node, 2));
            }
            else if (level == 1)
            {
                // Level 1 is the only depth where "Default menu" is enabled, and "Visible" is
                // locked while the menu is a default menu.
                cbPopupVisible.setEnabled(!(treeModel.isDefaultMenu(node, 1)));
                cbPopupVisible.setSelected(treeModel.isMenuItemVisible(node));
                cbPopupReadOnly.setEnabled(false);
                cbPopupReadOnly.setSelected(false);
                cbPopupDefaultMenu.setEnabled(true);
                cbPopupDefaultMenu.setSelected(treeModel.isDefaultMenu(node, 1));
            }
            else
            {
                cbPopupDefaultMenu.setEnabled(false);
                cbPopupDefaultMenu.setSelected(false);
                cbPopupVisible.setEnabled(false);
                cbPopupVisible.setSelected(false);
                cbPopupReadOnly.setEnabled(false);
                cbPopupReadOnly.setSelected(false);
            }
        }
    }
}
