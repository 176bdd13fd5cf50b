package obvatia.forms;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.Contract;
import obvatia.forms.contract.CompliancyDelegate;
import obvatia.forms.contract.ContractTreeDialogs;
import obvatia.swing.AbsTreeDialogListBuilder;
import obvatia.swing.IAbsTreeDialogCallbackAction;
import obvatia.swing.JABSPresentationObjectForCompliancy;
import obvatia.swing.JAbsTreeDialogPresentationObject;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * JDialog with a tree and a details panel.
 */
public class ABSCompliancyTreeDialog extends ABSTreeDialog implements IAbsTreeDialogCallbackAction {

    /**
     * Variable that contains the compliancy delegate
     */
    private transient CompliancyDelegate compliancyDelegate;
    private JLabel lblContract;

    public ABSCompliancyTreeDialog(DTODialogInfo dialogInfo, Frame parentFrame, int accessLevel) {
        super(dialogInfo, parentFrame, accessLevel, AbsTreeDialogListBuilder.TreeDialogType.CONTRACT_COMPONENTS);
    }

    /**
     * Class constructor to be used by the subclasses
     * @param dialogInfo Dialog info
     * @param parentFrame Parent frame
     * @param accessLevel the access level
     * @param treeDialogType the tree dialog type
     */
    public ABSCompliancyTreeDialog(DTODialogInfo dialogInfo, Frame parentFrame, int accessLevel,
            AbsTreeDialogListBuilder.TreeDialogType treeDialogType) {
        super(dialogInfo, parentFrame, accessLevel, treeDialogType);
    }

    /**
     * Overriden method. Initialization of the screen controls
     * @throws Exception In case of error during the initialization
     */
    @Override
    public void jbInit() throws Exception {
        super.jbInit();
        lblContract = new JLabel();
        lblContract.setForeground(Color.white);
        lblContract.setBorder(new EmptyBorder(0, 0, 0, 10));
        lblContract.setFont(UIManager.getFont("ABSTitleLabel.font"));
        // titleForm is created by the superclass jbInit, so super.jbInit must run first or this
        // add fails.
        titleForm.add(lblContract, BorderLayout.EAST);

        // The custom renderer replaces the default one so that nodes backed by presentation
        // objects can show their compliancy panel instead of plain text.
        setTreeCellRenderer(new CompilancyTreeRenderer());

    }

    /**
     * Refresh all screen buttons and recalculate the compliancy.
     */
    public void refreshAndCalculateCompliencyForGeneralButtons() {
        // Without a delegate nothing is refreshed; callers may call this before
        // setCompliancyDelegate.
        if (compliancyDelegate != null) {
            compliancyDelegate.refreshAndCalculateCompliencyForGeneralButtons(this);
        }
    }

    /**
     * @param compliancyDelegate The compliancyDelegate to set.
     */
    public void setCompliancyDelegate(CompliancyDelegate compliancyDelegate) {
        this.compliancyDelegate = compliancyDelegate;
        // The delegate is refreshed as soon as it is assigned, so it is set up against this dialog
        // at once.
        refreshCompliancyDelegate(this);
    }

    /**
     * Set the dialog parent object
     * @param ch Parent object
     */
    @Override
    public void setParentObject(PersistentObject ch) {
        super.setParentObject(ch);
        // lblContract exists only after jbInit, so this must not run before initialization;
        // parents that are not Contract objects leave the label text unchanged.
        if (ch instanceof Contract) {
            Contract contract = (Contract) ch;
            lblContract.setText(contract.getCode() + " " + contract.getDescription());
        }
    }

    /**
     * Return a JPanel that contains compliancy button for the current node in the tree
     * @param value the current tree node
     * @param selected whether the current node is selected or not
     * @return the compliancy panel
     */
    private JPanel getCompliancyPanel(Object value, boolean selected) {
        if (compliancyDelegate == null) {
            return null;
        }
        // The value is cast to DefaultMutableTreeNode, so every node in this tree has to be of
        // that type.
        return compliancyDelegate.renderCompliancyIcon(this, (DefaultMutableTreeNode) value, selected);
    }

    /**
     * Local Cell render
     */
    private final class CompilancyTreeRenderer extends DefaultTreeCellRenderer {

        /**
         * Overriden method. Change the selected panel
         * @param tree Tree object
         * @param value Current node value
         * @param selected whether the current node is selected or not
         * @param expanded Whether the current node is expanded or not
         * @param leaf Whether the current node is a leaf or not
         * @param row node row
         * @param hasFocus <code>true</code> if node has the focus
         * @return Selected component
         */
        @Override
        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
                boolean leaf, int row, boolean hasFocus) {
            // The superclass call runs first so that the default label is prepared even when a
            // compliancy panel is returned in its place.
            Component rendererComponent = super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf,
                    row, hasFocus);
            JPanel nodePanel;
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
            Object nodeInfo = node.getUserObject();
            // A compliancy panel is used only for presentation-object nodes and only when the
            // delegate gives one; otherwise the plain label below is used.
            if (nodeInfo instanceof JAbsTreeDialogPresentationObject) {
                nodePanel = getCompliancyPanel(value, selected);
                if (nodePanel != null) {
                    return nodePanel;
                }
            }
            // Selection is shown only by the bold font: the icon is removed and selection colors
            // match the normal white and black look.
            setIcon(null);
            setBackgroundSelectionColor(Color.WHITE);
            setTextSelectionColor(Color.black);
            setBorderSelectionColor(Color.white);
            if (selected) {
                setFont(new Font("Arial", Font.BOLD, 11));
            } else {
                setFont(new Font("Arial", Font.PLAIN, 11));
            }
            ((JComponent) rendererComponent).updateUI();
            return rendererComponent;
        }
    }

    /**
     * Disable all contract components except the Flagged components.
     */
    public void disableComponentsExceptFlaggedComponents() {
        getTreePanelComponent().disableControlsExceptFlaggedOrFlaggedControls(true);
    }

    /**
     * Disable flagged and mandadory flag components.
     */
    public void disableFlaggedComponents() {
        getTreePanelComponent().disableControlsExceptFlaggedOrFlaggedControls(false);
    }

    /**
     * @param dialog the child dialog
     * @see IAbsTreeDialogCallbackAction#call(JAbsTreeDialogPresentationObject)
     */
    @Override
    public void call(JAbsTreeDialogPresentationObject<? extends PersistentObject> dialog) {
        // The delegate is passed on only to child dialogs that are ContractTreeDialogs, contain a
        // compliancy-capable presentation object, and have compliancy turned on.
        if (dialog instanceof ContractTreeDialogs && dialog.getDialog() instanceof JABSPresentationObjectForCompliancy
                && ((ContractTreeDialogs) dialog).isUseCompliancy()) {
            dialog.getDialog().setCompliancyDelegate(compliancyDelegate);
        }
    }

    /**
     * Override method to close/dispose child dialogs opened on tree dialogs
     * @return Whether the current dialog can or not be closed
     */
    @Override
    public boolean actionsBeforeClosing() {
        // Child dialogs are closed before the superclass checks run, so they are closed even when
        // the superclass then refuses to close this dialog.
        this.getTreePanelComponent().closeChildDialogs();
        return super.actionsBeforeClosing();
    }
}
