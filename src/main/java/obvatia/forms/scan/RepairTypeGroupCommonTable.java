/*
 * Lists repair type groups of one usage in an editable table panel, reading and deleting them
 * through the scan manager. populate always filters by the usage given to the constructor and also
 * by active flag when the checkbox built in createAddToolPanel is ticked. Toggling that checkbox
 * repopulates the table. New or edited records open in a RepairTypeGroupDialog that receives the
 * same usage.
 */
package obvatia.forms.scan;

import obvatia.bl.scan.RepairTypeGroup;
import obvatia.models.scan.RepairTypeGroupTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.Collection;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class RepairTypeGroupCommonTable extends JABSTablePanel {

    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("RepairTypeGroup_Res");
    /**
     * This field has no initializer, so the checkbox created in createAddToolPanel keeps its value
     * when the field initializers run, and populate reads it.
     */
    private JCheckBox cbOnlyShowActive;
    private final Integer usage;

    /**
     * Creates the table of repair type groups with the given usage.
     */
    public RepairTypeGroupCommonTable(JABSPresentationObject parent, Integer usage) {
        super(parent.getDialogInfo(), false, 111);
        this.usage = usage;
        setTitle(res.getString("title"));
        setAccessLevel(parent.getAccessLevel());
        setParentPresentationObject(parent);
        // This needs cbOnlyShowActive already built by createAddToolPanel. The checkbox starts
        // unticked, so the first load also shows inactive groups.
        populate();
    }

    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        RepairTypeGroupDialog repairTypeGroupDialog = new RepairTypeGroupDialog(getDialogInfo(),
                getAccessLevel(), tableModel);
        // usage is unboxed here, so a null usage throws NullPointerException when a dialog is
        // created.
        repairTypeGroupDialog.setUsage(usage);
        return repairTypeGroupDialog;
    }

    @Override
    protected IABSTableModel initTableModel() {
        return new RepairTypeGroupTableModel();
    }

    @Override
    public Collection<?> getCollection(SelectionCriteria conditions) throws Exception {
        if (conditions == null) {
            // Null conditions become an empty criteria, which loads every group.
            conditions = new SelectionCriteria();
        }
        return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericGetAll(conditions, RepairTypeGroup.class);
    }

    @Override
    public void deleteRecord(long id) throws Exception {
        ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericDelete(id, RepairTypeGroup.class);
    }

    @Override
    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        // Model columns 0, 1 and 2 get preferred widths of 200, 300 and 200.
        tcm.addColumn(new TableColumn(0, 200));
        tcm.addColumn(new TableColumn(1, 300));
        tcm.addColumn(new TableColumn(2, 200));
        return tcm;
    }

    @Override
    public void populate() {
        SelectionCriteria sc = new SelectionCriteria();
        sc.addCondition("USAGE", SelectionCriteria.EQUAL, usage, SelectionCriteria.AND);
        if (cbOnlyShowActive.isSelected()) {
            sc.addCondition("ACTIVE", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
        }

        populate(sc);
    }

    @Override
    protected void createAddToolPanel() {
        // called before the field initializers have run, so the bundle is loaded here as well
        res = ABSResourceBundle.getBundle("RepairTypeGroup_Res");
        addToolPanel = new JPanel();
        cbOnlyShowActive = new JCheckBox(res.getString("Show_Only_Active"));
        // Ticking or unticking the checkbox reloads the table with the new filter.
        cbOnlyShowActive.addActionListener(e -> populate());
        cbOnlyShowActive.setSelected(false);
        addToolPanel.add(cbOnlyShowActive);
    }
}
