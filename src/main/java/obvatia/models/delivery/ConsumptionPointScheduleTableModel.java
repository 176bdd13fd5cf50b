/*
 * Supplies a four-column table of StockCountScheduleDist children, each shown through its
 * distribution point. The columns are the department number and description, then the point's own
 * number and description. The base POSequenceTableModel reads each cell through getValueAtColumn,
 * and setFlagWhenPOChildInList sets the database flag of a child already in the list.
 */
package obvatia.models.delivery;

import obvatia.bl.IPOChild;
import obvatia.bl.delivery.StockCountScheduleDist;
import obvatia.models.POSequenceTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * Table model listing the departments and consumption points of a stock count schedule.
 */
public class ConsumptionPointScheduleTableModel extends POSequenceTableModel 
{
    private ABSResourceBundle res = ABSResourceBundle.getBundle("StockCountSchedule_Res");

    /**
     * A child flagged 'I' keeps that flag and is still inserted. Any other flag is replaced by
     * 'U', so the child is saved as an update.
     */
    protected void setFlagWhenPOChildInList(IPOChild poChild) {
        if (poChild.getDbFlag() != 'I') {
            poChild.setDbFlag('U');
        }
    }

    public int getColumnCount() {
        return 4;
    }

    public String getColumnName(int col) {
        String ret;
        switch (col) {
            case 0 :
                ret = res.getString("DepartmentNo");
                break;
            case 1 :
                ret = res.getString("DepDescription");
                break;
            case 2 :
                ret = res.getString("ConsumptionPointNo");
                break;    
            case 3 :
                ret = res.getString("ConsumptionPointDepDescription");
                break;    
            default :
                ret = null;
        }
        return ret;
    }

    /**
     * Columns 0 and 2 are Long and columns 1 and 3 are String. Any other index gives a null class,
     * just as getColumnName gives a null header.
     */
    public Class getColumnClass(int col) {
        Class ret;
        switch (col) {
            case 2 :
                ret = Long.class;
                break;
            case 0 :
                ret = Long.class;
                break;    
            case 3 :
                ret = String.class;
                break;
            case 1 :
                ret = String.class;
                break; 
            default :
                ret = null;
        }
        return ret;
    }

    protected Object getValueAtColumn(IPOChild poChild, int col) {
        // Each child is cast to StockCountScheduleDist, so a child of another type throws a
        // ClassCastException. Every column is read through the child's distribution point, and
        // columns 0 and 1 also go through that point's department.
        StockCountScheduleDist scsd = (StockCountScheduleDist)poChild;
        Object object;
        switch (col) {
            case 0 :
                object = scsd.getDistributionPoint().getDepartment().getNumber();
                break;
            case 1 :
                object = scsd.getDistributionPoint().getDepartment().getDescription();
                break;
            case 2 :
                object = scsd.getDistributionPoint().getDistributionPointNumber();
                break;    
            case 3 :
                object = scsd.getDistributionPoint().getDescription();
                break;
            default :
                object = null;
        }
        return object;
    }
}
