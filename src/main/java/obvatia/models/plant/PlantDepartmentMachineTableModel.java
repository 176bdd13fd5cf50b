/*
 * Lists the machines attached to a plant department in a seven-column table. The last column, bag
 * registration, is edited in place. An edit to it writes through to the server at once and then
 * asks the owning table panel to repopulate. synchroniseWithModel merges a freshly loaded list
 * into the rows already held, matching entries by machine ID rather than by object. Matched rows
 * are kept, unmatched ones go to the base class's not-in-list handling, and new machines are
 * appended at the end.
 */
package obvatia.models.plant;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.plant.PlantDepartmentMachine;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * A Table model for the PlantDepartment PlantDepartmentMachine List
 */
public class PlantDepartmentMachineTableModel extends ABSPOChildTableModel {

    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Plant_Res");
    /**
     * The panel whose populate is called after a successful bag registration update. It must be
     * non-null before column 6 is edited.
     */
    private JABSTablePanel parentTable;

    public PlantDepartmentMachineTableModel(JABSTablePanel parentTable) {
        super();
        this.parentTable = parentTable;

    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        // Column 6 is always editable; every other column follows the base class rule.
        if (col == 6) {
            return true;
        }
        return super.isCellEditable(row, col);
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        // The row is cast before the column is checked, so every row must be a
        // PlantDepartmentMachine even for edits to other columns.
        PlantDepartmentMachine plantDepartmentMachine = (PlantDepartmentMachine) getObjectAt(rowIndex);
        if (columnIndex == 6) {
            // The flag is set on the row object before the server call. If the update throws, the
            // object still holds the new value while the dialog reports the error.
            plantDepartmentMachine.setEnableBagRegistration((Boolean) value);
            try {
                // The product manager is requested with null dialog info, and genericUpdate saves
                // this single object.
                ProxyAppServer.getInstance().getProductMgr(null).genericUpdate(plantDepartmentMachine);
                // Reached only when the update returns without a ServerArchipelException.
                parentTable.populate();
            } catch (ServerArchipelException ex) {
                ExceptionHandler.handleWithDialog(ex, "");
            }

        }
    }

    @Override
    public String getColumnName(int col) {
        String columnName;

        switch (col) {

            case 0:
                //code
                columnName = res.getString("colCode");
                break;
            case 1:
                //Description
                columnName = res.getString("Description");
                break;
            case 2:
                //Active
                columnName = res.getString("colActive");
                break;
            case 3:
                //Machine type

                columnName = res.getString("colMachineType");

                break;

            case 4:
                columnName = res.getString("System_user");

                break;

            case 5:

                columnName = res.getString("Timestamp");

                break;
            case 6:
                //Enable bag registration
                columnName = res.getString("colEnableBagRegistration");
                break;

            default:
                columnName = null;
        }
        return columnName;
    }

    @Override
    public Class<?> getColumnClass(int col) {
        // Columns 2 and 6 report Boolean, giving check boxes; any index outside 0 to 6 yields
        // null.
        Class columnClass;

        switch (col) {
            case 0:
                //code
                columnClass = String.class;
                break;
            case 1:
                //description
                columnClass = String.class;
                break;
            case 2:
                //active
                columnClass = Boolean.class;
                break;
            case 3:
                //type of machine
                columnClass = String.class;
                break;

            case 4:
                columnClass = String.class;
                break;
            case 5:
                columnClass = Timestamp.class;
                break;
            case 6:
                //Possible to add bags
                columnClass = Boolean.class;
                break;
            default:
                columnClass = null;

        }
        return columnClass;
    }

    @Override
    public Object getValueAtColumn(IPOChild poChild, int col) {
        PlantDepartmentMachine plantDepartmentMachine = (PlantDepartmentMachine) poChild;
        if (plantDepartmentMachine == null) {
            return null;
        }

        Object value;
        switch (col) {
            // Columns 0 to 3 read through the linked machine, and column 3 also reads through its
            // machine type, so neither may be null for a non-null row.
            case 0:
                //code
                value = plantDepartmentMachine.getMachine().getCode();
                break;
            case 1:
                //description
                value = plantDepartmentMachine.getMachine().getDescription();
                break;
            case 2:
                //active
                value = plantDepartmentMachine.getMachine().isActive();
                break;
            case 3:
                //type of machine
                value = plantDepartmentMachine.getMachine().getMachinetype().getDescription();
                break;
            case 4:
                //sys user
                value = ProxyAppServer.getInstance().getSysUserName(plantDepartmentMachine.getSystemUserID());
                break;
            case 5:
                //Timestamp

                value = plantDepartmentMachine.getTimestamp();
                break;
            // Read from the department-machine link itself, the same field that setValueAt writes.
            case 6:
                //Possible to add bags
                value = plantDepartmentMachine.isEnableBagRegistration();
                break;
            default:
                value = null;
        }
        return value;
    }

    /**
     * Example: the rows hold machines with IDs 3 and 5, and the new list holds 5 and 7. Machine
     * 5's existing row is flagged as in the list and kept. Machine 3's row goes to
     * setFlagWhenPoChildNOTInList, which receives the merge list and decides what goes into it.
     * Machine 7 is appended. A null new list sends every existing row down the not-in-list path
     * and appends nothing.
     */
    @Override
    public void synchroniseWithModel(List newObjectList) throws TableModelConstraintException {
        List mergeObjectList = new ArrayList();

        if (super.objectList != null) {
            for (PersistentObject po : (List<PersistentObject>) super.objectList) {
                IPOChild poChild = (IPOChild) po;

                if (newObjectList != null
                        && existMachineInTheList((PlantDepartmentMachine) po, newObjectList)) {
                    setFlagWhenPOChildInList(poChild);
                    mergeObjectList.add(po);
                } else {
                    setFlagWhenPoChildNOTInList(mergeObjectList, po, poChild);
                }
            }
        }
        // The merged list replaces the held rows before new objects are appended, so the check
        // below compares against the rows already kept.
        super.objectList = mergeObjectList;

        if (newObjectList != null) {
            // Each incoming machine whose ID is not already present is added through addObject.
            // Matched existing rows therefore stay as they are rather than being replaced by the
            // incoming objects.
            for (PersistentObject po : (List<PersistentObject>) newObjectList) {
                //add the new objects to the end of list
                if (!existMachineInTheList((PlantDepartmentMachine) po, super.objectList)) {
                    addObject(po);
                }
            }
        }
        // Visible indexes are restored before listeners are told that the whole table changed.
        restoreVisisbleIndexes();
        fireTableDataChanged();

    }

    //private methods
    private static boolean existMachineInTheList(PlantDepartmentMachine po,
            List<PlantDepartmentMachine> list) {

        // Compares machine IDs as long values; an empty list gives false. Each element and po must
        // have a non-null machine.
        return list.stream().mapToLong(obj -> obj.getMachine().getID())
                .anyMatch(m -> m == po.getMachine().getID());

    }
}
