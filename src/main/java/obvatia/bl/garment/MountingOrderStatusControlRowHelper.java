/*
 * Maps a WorkOrder and a column index to the value shown in that cell of the mounting order status
 * control table. getValueAtColumn first works out the department and the business unit that
 * manages the processing stock room. A switch then returns one value for each column from 0 to 34,
 * with null when a related object is missing. Texts that depend on language use the language given
 * to the constructor. Shared helpers of WorkOrderStatusControlRowHelper supply the department, the
 * status value and the code, description and text lookups.
 */
package obvatia.bl.garment;

import obvatia.bl.customer.Department;
import obvatia.bl.customer.Language;
import obvatia.bl.plant.BusinessUnit;
import obvatia.util.TableRowHelper;

/** Cell values of the mounting order status control table (35 columns, see MountingOrderStatusControlTableModel). */
public class MountingOrderStatusControlRowHelper extends TableRowHelper {

    /**
     * Used for every multilingual description in the row; it is final, so showing another language
     * needs a new helper.
     */
    private final Language crtLanguage;

    public MountingOrderStatusControlRowHelper(Language crtLanguage) {
        this.crtLanguage = crtLanguage;
    }

    public Object getValueAtColumn(WorkOrder wo, int col) {
        // A null work order gives null for every column instead of throwing.
        if (wo == null) {
            return null;
        }
        // Both values are worked out before the switch, even for columns that do not use them;
        // procBU is null when there is no processing stock room.
        Department dept = WorkOrderStatusControlRowHelper.department(wo);
        BusinessUnit procBU = wo.getProcessingStockRoom() == null ? null : wo.getProcessingStockRoom().getManagedByBU();
        switch (col) {
            case 0: return wo.getWorkOrderNumber();
            case 1: return WorkOrderStatusControlRowHelper.statusValue(wo);
            case 2: return wo.getNeededDate();
            case 3: return wo.getExpectedCompleteDate();
            // The route columns are null without a route, and column 5 also needs a driving day.
            case 4: return wo.getRoute() == null ? null : wo.getRoute().getRouteNumber();
            case 5: return wo.getRoute() == null || wo.getRoute().getDrivingDay() == null ? null
                    : WorkOrderStatusControlRowHelper.text(wo.getRoute().getDrivingDay().getDescription(crtLanguage));
            case 6: return wo.getReferenceNumber();
            case 7: return dept == null ? null : dept.getNumber();
            case 8: return dept == null ? null : dept.getDescription();
            case 9: return wo.getExpectedMountingDate();
            case 10: return wo.getMountingDate();
            case 11: return wo.getConfirmationDate();
            case 12: return wo.getCompletionDate();
            case 13: return wo.getReasonCode() == null ? null : wo.getReasonCode().getCode();
            case 14: return wo.getReasonCode() == null ? null
                    : WorkOrderStatusControlRowHelper.text(wo.getReasonCode().getDescription(crtLanguage));
            case 15: return WorkOrderStatusControlRowHelper.code(wo.getPlantDepartment());
            case 16: return WorkOrderStatusControlRowHelper.description(wo.getPlantDepartment());
            case 17: return wo.getUserName();
            case 18: return WorkOrderStatusControlRowHelper.code(wo.getServiceTeam());
            case 19: return WorkOrderStatusControlRowHelper.description(wo.getServiceTeam());
            case 20: return wo.getDistributionPoint() == null ? null : wo.getDistributionPoint().getDistributionPointNumber();
            case 21: return wo.getDistributionPoint() == null ? null : wo.getDistributionPoint().getDescription();
            case 22: return wo.getCustomer() == null ? null : wo.getCustomer().getNumber();
            case 23: return wo.getAvailability();
            // A pick list number of 0 gives an empty cell; any other number, such as 12, is boxed
            // and returned as 12.
            case 24: return wo.getPickListNumber() == 0 ? null : wo.getPickListNumber();
            case 25: return wo.getProcessingStockRoom() == null ? null : wo.getProcessingStockRoom().getCode();
            case 26: return wo.getProcessingStockRoom() == null ? null : wo.getProcessingStockRoom().getName();
            case 27: return procBU == null ? null : procBU.getCode();
            // Needs both the business unit and its plant; if either is missing, the result is
            // null.
            case 28: return procBU == null || procBU.getPlant() == null ? null : procBU.getPlant().getCode();
            // The ranking is turned into a String through String.valueOf, not returned as a
            // number.
            case 29: return wo.getCustomer() == null || wo.getCustomer().getCustomerRanking() == null ? null
                    : String.valueOf(wo.getCustomer().getCustomerRanking().getRanking());
            case 30: return wo.getOpportunity();
            // Columns 31 to 34 all read the same delivery address and are null together when it is
            // missing.
            case 31: return wo.getDeliveryAddress() == null ? null : wo.getDeliveryAddress().getStreet();
            case 32: return wo.getDeliveryAddress() == null ? null : wo.getDeliveryAddress().getStreet2();
            case 33: return wo.getDeliveryAddress() == null ? null : wo.getDeliveryAddress().getZipCode();
            case 34: return wo.getDeliveryAddress() == null ? null : wo.getDeliveryAddress().getCity();
            // An index below 0 or above 34 gives null rather than throwing, so any extra table
            // column shows empty cells.
            default: return null;
        }
    }
}
