/*
 * Lists the laundry bag types of one bag category, picked in a header combo box, with a checkbox
 * that limits the list to active types. Changing either control calls populate(), which turns the
 * current choices into SelectionCriteria and passes them to the inherited
 * populate(SelectionCriteria). Loading and deleting go to the server through the delivery
 * manager's generic calls for LaundryBagType. The edit dialog is a non-static inner class, so it
 * can read the same combo box and give each record it opens the category being shown.
 */
package obvatia.forms.laundrybag;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.bag.LaundryBagCategory;
import obvatia.bl.bag.LaundryBagType;
import obvatia.models.laundrybag.LaundryBagTypeTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.AmountCellRenderer;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.util.Collection;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class LaundryBagTypeTable extends  JABSTablePanel {

    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("LaundryBag_Res");
    /**
     * Created in createHeaderPanel and read by populate, the inner dialog and actionDestroy.
     */
    private LaundryBagCategoryComboBox cmbBagCategory;
    /**
     * Created in createAddToolPanel; populate reads it to decide whether to add the active filter.
     */
    protected JCheckBox cbShowOnlyActive;

    /**
     * @param dialogInfo     LoggedUser used for all communications
     * @param frame      which holds the Invoked DataEntryForm
     */
    public LaundryBagTypeTable(DTODialogInfo dialogInfo, Frame frame) {
        super(dialogInfo, true, 111);
        this.setTitle(res.getString("titleLaundryBagTypes"));
    }

    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        // Passes this panel's table model, so the dialog works on the same rows the table shows.
        return new LaundryBagTypeDialog(getDialogInfo(), this.getAccessLevel(), this.tableModel);
    }

    @Override
    protected IABSTableModel initTableModel() {
        return new LaundryBagTypeTableModel();
    }

    @Override
    public Collection<?> getCollection(SelectionCriteria sc) throws Exception {
        return ProxyAppServer
            .getInstance()
            .getDeliveryMgr(getDialogInfo())
            .genericGetAll(sc, LaundryBagType.class);
    }

    @Override
    public void deleteRecord(long id) throws Exception {
        ProxyAppServer
            .getInstance()
            .getDeliveryMgr(getDialogInfo())
            .genericDelete(id, LaundryBagType.class);
    }

    @Override
    protected TableColumnModel initTableColumnModel() {
        final TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(0, 100));
        tcm.addColumn(new TableColumn(1, 200));
        tcm.addColumn(new TableColumn(2, 300));
        tcm.addColumn(new TableColumn(3, 300));
        tcm.addColumn(new TableColumn(4, 100));
        return tcm;
    }
    
    @Override
    protected void configureTable() {
        // One shared renderer formats these columns with as many decimals as the integer setting
        // WEIGHTDECIMALSMANUALINPUT holds.
        int decimals = (ProxyAppServer.getInstance().getIntegerSettingValue("WEIGHTDECIMALSMANUALINPUT"));
        AmountCellRenderer cr = new AmountCellRenderer(decimals);
        this.table.setCellRenderer(2, cr);
        this.table.setCellRenderer(3, cr);
        this.table.setCellRenderer(5, cr);
    }

    @Override
    public void populate() {
    	LaundryBagCategory bagCategory = (LaundryBagCategory)cmbBagCategory.getSelectedItem();
    	// With no category selected, the table is emptied instead of loading every bag type.
    	if (bagCategory == null) {
    		clearTable();
    		return;
    	}
        final SelectionCriteria sc = new SelectionCriteria();
        // Example: category ID 7 with the checkbox ticked gives bagcategory = 7 AND active = "Y".
        // With the box cleared, only the category condition is used.
        sc.addCondition("bagcategory", SelectionCriteria.EQUAL, bagCategory.getID(), SelectionCriteria.AND);
        if(cbShowOnlyActive.isSelected()) {
            sc.addCondition("active", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
        }
        populate(sc);
    }

    @Override
    protected void createHeaderPanel() {
        // The field initializer has not run yet if this method is called from the superclass
        // constructor, so the bundle is loaded here when the field is still null.
        if (res == null) {
            res = ABSResourceBundle.getBundle("LaundryBag_Res");
        }
        headerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        final JLabel lblBagCategory = new JLabel();
        lblBagCategory.setText(res.getString("lblBagCategory"));
        this.cmbBagCategory = LaundryBagCategoryComboBox.createComboBox(getDialogInfo());
        cmbBagCategory.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        cmbBagCategory.setNotNull(true);
        lblBagCategory.setLabelFor(cmbBagCategory);
        cmbBagCategory.addItemListener((ItemEvent event) -> {
            // Only SELECTED events reload, so a change of category reloads once and not also for
            // the deselected item.
            if(event.getStateChange() == ItemEvent.SELECTED) {
                populate();
            }
        });
        this.headerPanel.add(lblBagCategory);
        this.headerPanel.add(cmbBagCategory);
    }

    @Override
    protected void createAddToolPanel() {
        // The checkbox label is looked up in this bundle, which replaces the one held in res.
        res = ABSResourceBundle.getBundle("ContainerRepairType_Res");
        this.addToolPanel = new JPanel();
        this.cbShowOnlyActive = new JCheckBox(res.getString("cbShowOnlyActive"));
        // Reacts to both ticking and clearing, so each toggle reloads with or without the active
        // filter.
        this.cbShowOnlyActive.addItemListener((ItemEvent itemEvent) -> {
            populate();
        });
        // Set after the listener is attached, so this also fires one populate().
        this.cbShowOnlyActive.setSelected(true);
        this.addToolPanel.add(cbShowOnlyActive);
    }
    
    @Override
    public boolean actionDestroy() {
        // The combo box is null if the header panel was never built.
        if (cmbBagCategory != null) {
            cmbBagCategory.actionDestroy();
        }
        return super.actionDestroy();
    }

    public class LaundryBagTypeDialog extends JDataEntryDialog {

        private transient ABSResourceBundle res = ABSResourceBundle.getBundle("LaundryBag_Res");

        public LaundryBagTypeDialog(DTODialogInfo dtoDialogInfo, int accesslevel, IABSTableModel myModel) throws Exception {
            super(dtoDialogInfo, accesslevel, myModel);
            this.setTitleForm(res.getString("titleLaundryBagType"));
        }

        @Override
        protected JABSPresentationObject createPresentationObject() {
            return new JLaundryBagType(getDialogInfo());
        }
        
        /**
         * Before the base open runs, the presentation object gets the category selected in the
         * table's combo box, so records opened here are tied to the category being listed.
         */
        @Override
        public synchronized boolean actionOpen(int accessLevel, final JABSTablePanel tablePanel, JABSPresentationObjectGeneric parentPresentationObject) {
            ((JLaundryBagType)getPresentationObject()).setLaundryBagCategory((LaundryBagCategory)cmbBagCategory.getObjectSelected());
            return super.actionOpen(accessLevel, tablePanel, parentPresentationObject);
        }
    
    }
    
}
