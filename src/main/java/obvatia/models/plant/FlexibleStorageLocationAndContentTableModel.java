/*
 * Lists flexible storage locations as child rows. Columns 0 to 2 describe the location itself,
 * columns 3 to 7 the content of the flexible storage attached to it, and column 8 is an editable
 * selection checkbox. The checkbox has no field of its own: it reads and writes the row's database
 * flag, where 'D' marks a selected row. Edits flow through the base class updateObject.
 */
package obvatia.models.plant;

import obvatia.bl.IPOChild;
import obvatia.bl.plant.FlexibleStorageLocation;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Timestamp;

/**
 * Table model used in to specifie the content and the location of a FlexibleStorage
 */
public class FlexibleStorageLocationAndContentTableModel extends ABSPOChildTableModel {


    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Plant_Res");

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
            /** Storage location*/
            case 0:
                return res.getString("colSection");
            case 1:
                return res.getString("colLocation");
            case 2:
                return res.getString("colUniqueId");

            /** Content*/
            case 3:
                return res.getString("colCustomer");
            case 4:
                return res.getString("colDepartment");
            case 5:
                return res.getString("colDistributionPoint");
            case 6:
                return res.getString("colItem");
            case 7:
                return res.getString("colStorageTimestamp");

            case 8:
                return res.getString("colSelected");

            default:
                // Unknown columns get an empty header rather than null.
                return "";
        }
    }

    @Override
    public Class<?> getColumnClass(int col) {
       // Only the timestamp and the selection column have their own classes; every other column,
       // including the unique ID, is reported as String.
       if (col == 7) return Timestamp.class;
       if (col == 8) return Boolean.class;
       return String.class;
    }

    @Override
    public Object getValueAtColumn(IPOChild poChild, int col) {
        final FlexibleStorageLocation flexibeStorageLocation = (FlexibleStorageLocation) poChild;
        switch (col) {
            case 0: return flexibeStorageLocation.getSection();
            case 1: return flexibeStorageLocation.getLocation();
            case 2: return flexibeStorageLocation.getUniqueID();
            // Content columns return null when the location has no flexible storage or the
            // referenced customer, department or distribution point is missing, so empty locations
            // show blank cells.
            case 3: return (flexibeStorageLocation.getFlexibleStorage()==null || flexibeStorageLocation.getFlexibleStorage().getCustomer() == null)?null:flexibeStorageLocation.getFlexibleStorage().getCustomer().getName();
            case 4: return (flexibeStorageLocation.getFlexibleStorage()==null || flexibeStorageLocation.getFlexibleStorage().getDepartment() == null)?null:flexibeStorageLocation.getFlexibleStorage().getDepartment().getDescription();
            case 5: return (flexibeStorageLocation.getFlexibleStorage()==null || flexibeStorageLocation.getFlexibleStorage().getDistributionPoint() == null)?null:flexibeStorageLocation.getFlexibleStorage().getDistributionPoint().getDescription();
            case 6: return (flexibeStorageLocation.getFlexibleStorage()==null)?null:flexibeStorageLocation.getFlexibleStorage().getItemDescription();
            case 7: return (flexibeStorageLocation.getFlexibleStorage()==null)?null:flexibeStorageLocation.getFlexibleStorage().getStorageTimestamp();
            // The checkbox is ticked exactly when the flag is 'D'; any other flag value shows
            // unticked.
            case 8: return (flexibeStorageLocation.getDbFlag()=='D');
            default: return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Ticking sets the flag to 'D' and unticking sets it to 'X'. The object's flag and
        // isAnythingEdited are both set before updateObject, so they stay changed even when the
        // update throws and the exception goes to ExceptionHandler.
        if (columnIndex == 8) {
            FlexibleStorageLocation fsl = (FlexibleStorageLocation) getObjectAt(rowIndex);
            fsl.setDbFlag(((Boolean)aValue)?'D':'X');
            isAnythingEdited = true;
            try {
                updateObject(rowIndex,fsl, true);
            } catch (Exception ex) {
                ExceptionHandler.handle(ex);
            }
        } else  {
            super.setValueAt(aValue, rowIndex, columnIndex);
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The selection column is editable only while it is shown; other columns follow the base
        // class rule.
        if (columnIndex == 8) {
            return isColumnSuposeToShow(columnIndex);
        } else{
            return super.isCellEditable(rowIndex, columnIndex);
        }
    }
}
