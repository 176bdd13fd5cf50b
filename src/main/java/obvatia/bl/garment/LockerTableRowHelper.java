/*
 * Turns one Locker into the cell values of a locker table row. mapObjectToRow reads the locker,
 * its connected wearer and employment, sort group, customer, delivery point and tracking link, and
 * puts null in a cell whenever the object that cell comes from is missing. When the employment
 * number equals Locker.MULTIPLE_WEARERS, the wearer cells show the text given to the constructor,
 * and the inactive date and distribution point cells stay null.
 */
package obvatia.bl.garment;

import obvatia.proxy.ProxyAppServer;
import obvatia.util.ITableRowHelper;
import obvatia.util.TableRowHelper;

import java.util.ArrayList;

/** Rows of the locker table: the ID, then the 22 columns of LockerTableModel. */
public class LockerTableRowHelper extends TableRowHelper implements ITableRowHelper {

    /** Text shown instead of a wearer when several wearers share the locker. */
    private final String multipleText;

    public LockerTableRowHelper(String multipleText) {
        this.multipleText = multipleText;
    }

    public ArrayList mapObjectToRow(Object obj) {
        // Anything that is not a Locker throws ClassCastException here, and a null argument fails
        // on the first getter call below.
        Locker locker = (Locker) obj;
        WearerEmployment emp = locker.getConnectedWearerEmp();
        Wearer wearer = locker.getConnectedWearer();
        // Calling equals on the constant means a null employment number does not throw; it counts
        // as a single wearer.
        boolean multiple = Locker.MULTIPLE_WEARERS.equals(locker.getEmploymentNr());
        LockerSortGroup sortGroup = locker.getLockerSortGroup();
        // Capacity 23 matches the 23 add calls below, and their order sets the column index, so
        // inserting or moving a cell shifts every later column.
        ArrayList row = new ArrayList(23);
        row.add(Long.valueOf(locker.getID()));
        row.add(locker.getBank());
        row.add(locker.getLocker());
        row.add(Short.valueOf(locker.getLockerStatus()));
        // Example: with several wearers this cell holds multipleText even if getConnectedWearer
        // returns a wearer; with one wearer it holds that wearer's number as a String; with none
        // it holds null.
        row.add(multiple ? multipleText : wearer == null ? null : String.valueOf(wearer.getWearerNumber()));
        row.add(multiple ? multipleText : wearer == null ? null : wearer.getFullName());
        // Calls getSysUserName on the ProxyAppServer instance once for every row built.
        row.add(ProxyAppServer.getInstance().getSysUserName(locker.getSystemUserID()));
        row.add(locker.getTimestamp());
        row.add(locker.getRemark());
        row.add(locker.getSortAddress());
        row.add(multiple || wearer == null ? null : wearer.getDateInactive());
        row.add(locker.getKeyCombination());
        row.add(locker.getEmploymentNr());
        // Both distribution point cells need a single wearer whose employment has a distribution
        // point, and hasDp guards the two getDistributionPoint chains that follow.
        boolean hasDp = !multiple && emp != null && emp.getDistributionPoint() != null;
        row.add(hasDp ? String.valueOf(emp.getDistributionPoint().getDistributionPointNumber()) : null);
        row.add(hasDp ? emp.getDistributionPoint().getDescription() : null);
        // The narrowing cast keeps only the low 32 bits of the long sort group number.
        row.add(sortGroup == null ? null : Integer.valueOf((int) sortGroup.getLockerSortGroupNumber()));
        row.add(sortGroup == null ? null : sortGroup.getDescription());
        row.add(locker.getCustomer() == null ? null : Long.valueOf(locker.getCustomer().getNumber()));
        row.add(locker.getCustomer() == null ? null : locker.getCustomer().getName());
        row.add(locker.getDeliveryPoint() == null ? null : locker.getDeliveryPoint().getCode());
        row.add(locker.getDeliveryPoint() == null ? null : locker.getDeliveryPoint().getDescription());
        row.add(locker.getLockerTrackingIdLink() == null ? null : locker.getLockerTrackingIdLink().getTrackingID());
        row.add(sortGroup == null ? null : Boolean.valueOf(sortGroup.isActive()));
        return row;
    }
}
