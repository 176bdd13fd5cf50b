/*
 * Extends the location table with six cleanroom batch columns, 9 to 14, after the nine inherited
 * ones, fifteen in total. Each method hands column indexes below the parent's count to the parent
 * and handles only the added ones itself. Every row must be a FlexibleStorageCleanroomBatch, since
 * getValueAtColumn casts to it before delegating, even for inherited columns.
 */
package obvatia.models.plant;

import obvatia.bl.IPOChild;
import obvatia.bl.ors.CRBCustomerStatus;
import obvatia.bl.ors.CleanroomBatchCustomer;
import obvatia.bl.plant.FlexibleStorageCleanroomBatch;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

public class FlexibleStorageOverviewTableModel extends FlexibleStorageLocationAndContentTableModel{

    /**
     * This class loads its own field from the same Plant_Res bundle, because the parent's field is
     * private.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Plant_Res");
    
    @Override
    public int getColumnCount() {
        // 9 inherited plus 6 added gives 15; the added switch cases assume the parent count stays
        // 9.
        return super.getColumnCount() + 6;
    }

    @Override
    public String getColumnName(int col) {
        if(col < super.getColumnCount())
            return super.getColumnName(col);
        switch (col){
            case 9:
                return res.getString("colCustomerNumber");
            case 10:
                return res.getString("colDepartmentNumber");
            case 11:
                return res.getString("colDistributionPointNumber");
            case 12:
                return res.getString("colDeliveryDate");
            case 13:
                return res.getString("colCustomerStatus");
            case 14:
                return res.getString("colSystemUser");                       
            default:
                return "";
        }
    }

    @Override
    public Class<?> getColumnClass(int col) {
        if (col<super.getColumnCount())
            return super.getColumnClass(col);

        switch (col) {
            case 9:
            case 10:
            case 11:
                // Customer, department and distribution point numbers are reported as Long.
                return Long.class;

            case 12: return Date.class;
            default:
                return String.class;

        }
    }

    @Override
    public Object getValueAtColumn(IPOChild poChild, int column) {
        final FlexibleStorageCleanroomBatch flexibleStorageCleanroomBatch= (FlexibleStorageCleanroomBatch) poChild;
        // The batch customer is fetched before the column check, so it is looked up for inherited
        // columns too; columns 12 and 13 read it directly.
        CleanroomBatchCustomer cleanroomBatchCustomer = flexibleStorageCleanroomBatch.getCleanroomBatchCustomer();

        if (column<super.getColumnCount()) return super.getValueAtColumn(poChild,column);
        switch (column){
            case 9:
                // As in the parent, a missing flexible storage or a missing referenced object
                // yields null.
                return (flexibleStorageCleanroomBatch.getFlexibleStorage()==null || flexibleStorageCleanroomBatch.getFlexibleStorage().getCustomer() == null) ? null : flexibleStorageCleanroomBatch.getFlexibleStorage().getCustomer().getNumber();
            case 10:
                return (flexibleStorageCleanroomBatch.getFlexibleStorage()==null || flexibleStorageCleanroomBatch.getFlexibleStorage().getDepartment() == null) ? null : flexibleStorageCleanroomBatch.getFlexibleStorage().getDepartment().getNumber();
            case 11:
                return (flexibleStorageCleanroomBatch.getFlexibleStorage()==null || flexibleStorageCleanroomBatch.getFlexibleStorage().getDistributionPoint() == null) ? null : flexibleStorageCleanroomBatch.getFlexibleStorage().getDistributionPoint().getDistributionPointNumber();
            case 12:
                return cleanroomBatchCustomer.getDeliveryDate();
            case 13:
                // The stored status value is converted with CRBCustomerStatus.statusOf before
                // display.
                return CRBCustomerStatus.statusOf(cleanroomBatchCustomer.getCrbCustomerStatus());
            case 14:
                // The system user name comes from the flexible storage's user ID, resolved through
                // the server proxy.
                return (flexibleStorageCleanroomBatch.getFlexibleStorage()==null)?null:ProxyAppServer.getInstance().getSysUserName(flexibleStorageCleanroomBatch.getFlexibleStorage().getSystemUserID());
            default:
                return null;
        }
    }

}
