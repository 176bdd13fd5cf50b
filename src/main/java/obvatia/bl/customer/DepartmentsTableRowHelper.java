package obvatia.bl.customer;

import obvatia.proxy.ProxyAppServer;
import obvatia.util.ITableRowHelper;
import obvatia.util.StringAsNumber;
import obvatia.util.TableRowHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Maps a Department to one row of the departments table: ID, number, legacy code, description,
 * cost center code and description, contact person number and name, delivery note by e-mail,
 * occupancy, active, standard pack amount, one delivery flag per day (Monday first), system user,
 * timestamp, bulk deliveries, excluded from bulk, consignment note by e-mail, plant department,
 * sort address, item type and allowed for soil weighing. Module-bound cells stay null when the
 * module is off.
 */
public class DepartmentsTableRowHelper extends TableRowHelper implements ITableRowHelper {

    private final List<Day> days;
    private final boolean useBatchJob;
    private final boolean useAMTSort;
    private final boolean hasLinen;

    public DepartmentsTableRowHelper(List<Day> days, boolean useBatchJob, boolean useAMTSort, boolean hasLinen) {
        // Copies the list so the sort below never reorders the caller's list. A null list gives no
        // day columns.
        this.days = days == null ? new ArrayList<Day>() : new ArrayList<Day>(days);
        // Sorted by dayNumber, so the day columns run Monday first, whatever order the caller
        // used.
        Collections.sort(this.days);
        this.useBatchJob = useBatchJob;
        this.useAMTSort = useAMTSort;
        this.hasLinen = hasLinen;
    }

    @Override
    public ArrayList mapObjectToRow(Object obj) {
        Department department = (Department) obj;
        // 28 is the initial capacity: 21 fixed cells plus one per day, for seven days.
        ArrayList<Object> row = new ArrayList<Object>(28);
        row.add(Long.valueOf(department.getID()));
        row.add(Long.valueOf(department.getNumber()));
        row.add(new StringAsNumber(department.getLegacyDepartmentCode()));
        row.add(department.getDescription());
        CostCenter costCenter = department.getCostCenter();
        // A null cost center still adds two null cells, so every later cell keeps its column.
        row.add(costCenter == null ? null : new StringAsNumber(costCenter.getCode()));
        row.add(costCenter == null ? null : costCenter.getDescription());
        ContactPerson contactPerson = department.getContactPerson();
        // Same rule for a missing contact person: two null cells, never skipped.
        row.add(contactPerson == null ? null : Long.valueOf(contactPerson.getContactPersonNumber()));
        row.add(contactPerson == null ? null : contactPerson.getName());
        row.add(Boolean.valueOf(department.isDelNoteToEmail()));
        row.add(Integer.valueOf(department.getOccupancy()));
        row.add(Boolean.valueOf(department.isActive()));
        row.add(Boolean.valueOf(department.isStandardPackAmount()));
        // One cell per day in the list. The row length grows or shrinks with the days given.
        for (Day day : days) {
            row.add(Boolean.valueOf(department.isDeliveredOn(day.getDayNumber())));
        }
        // Calls the app server singleton once per row to turn the user ID into a name.
        row.add(ProxyAppServer.getInstance().getSysUserName(department.getSystemUserID()));
        row.add(department.getTimestamp());
        row.add(Boolean.valueOf(department.isBulkDeliveries()));
        row.add(Boolean.valueOf(department.isExcludeFromBulkDelivery()));
        // When a module is off, the cell is added as null rather than left out, so later columns
        // do not shift.
        row.add(useBatchJob ? Boolean.valueOf(department.isConsignmentnoteToEmail()) : null);
        // Needs both the AMT sort module and a plant department; otherwise the cell is null.
        row.add(useAMTSort && department.getPlantDepartment() != null ? department.getPlantDepartment().getDescription() : null);
        row.add(department.getSortAddress());
        row.add(hasLinen ? Integer.valueOf(department.getOnlyRentOrSalesItems()) : null);
        row.add(Boolean.valueOf(department.isAllowedForSoilWeighing()));
        return row;
    }
}
