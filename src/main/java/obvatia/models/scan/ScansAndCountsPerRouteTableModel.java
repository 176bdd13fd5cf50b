/*
 * Turns a list of per-route DTOs into a 15-column read-only table of route data, scan and count
 * totals, packing state and driving dates. Each row object is read through getObjectAt and cast to
 * DTOScansAndCountsPerRouteDate, and each cell is computed on request. The scan and count columns
 * stay blank until the DTO reports its quantities as collected. Column headers come from the
 * resource bundle named in the field.
 */
package obvatia.models.scan;

import obvatia.dto.scan.DTOScansAndCountsPerRouteDate;
import obvatia.models.billing.RouteStatusControlTableModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Time;

/**
 * ScansAndCountsPerRouteTableModel.java
 */
public class ScansAndCountsPerRouteTableModel extends ABSPOTableModel {
    /**
     * Marked transient, so the bundle is not written out if the model is serialized; it is loaded
     * once per instance.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ComplenenessCheckScansAndCounts_Res");
    
    /**
     * Builds each cell straight from the row's DTO. The index cases here must line up with
     * getColumnName and getColumnClass.
     */
    public Object getValueAt(int row, int col) {
        Object columnValue;
        final DTOScansAndCountsPerRouteDate dto = (DTOScansAndCountsPerRouteDate)getObjectAt(row);
        switch (col) {
            case 0:  columnValue = dto.getRouteNumber(); break;
            case 1:  columnValue = dto.getRouteDescription(); break;
            case 2:  columnValue = dto.getPackingDeadline(); break;
            // Columns 3 to 8 return null rather than 0 while isQuantitiesCollected is false, which
            // keeps them empty instead of showing a false zero.
            case 3:  columnValue = !dto.isQuantitiesCollected() ? null : Long.valueOf(dto.getScansIn()); break;
            case 4:  columnValue = !dto.isQuantitiesCollected() ? null : Long.valueOf(dto.getScansOut()); break;
            // The scan difference is clamped at zero, so more scans out than in shows 0. For
            // example, 5 in and 8 out gives max(0, -3) = 0.
            case 5:  columnValue = !dto.isQuantitiesCollected() ? null : Long.valueOf(Math.max(0L, dto.getScansIn() - dto.getScansOut())); break;
            case 6:  columnValue = !dto.isQuantitiesCollected() ? null : Long.valueOf(dto.getCountsIn()); break;
            case 7:  columnValue = !dto.isQuantitiesCollected() ? null : Long.valueOf(dto.getCountsOut()); break;
            case 8:  columnValue = !dto.isQuantitiesCollected() ? null : Long.valueOf(Math.max(0L, dto.getCountsIn() - dto.getCountsOut())); break;
            case 9:  columnValue = dto.getDepotCode(); break;
            case 10: columnValue = dto.getPackingStatus(); break;
            case 11: columnValue = dto.getDriverName(); break;
            case 12: columnValue = dto.getTruckCode(); break;
            case 13: columnValue = dto.getDrivingDate(); break;
            case 14: columnValue = dto.getOriginalDrivingDate(); break;
            default:
                columnValue = null;
        }
        return columnValue;
    }

    public String getColumnName(int col) {
        String string;
        switch (col) {
            case 0:  string = res.getString("colRouteNumber"); break;
            case 1:  string = res.getString("colRouteDescription"); break;
            case 2:  string = res.getString("colDeadline"); break;
            case 3:  string = res.getString("lblScansIN"); break;
            case 4:  string = res.getString("lblScansOUT"); break;
            case 5:  string = res.getString("lblScanDiff"); break;
            case 6:  string = res.getString("lblCountsIN"); break;
            case 7:  string = res.getString("lblCountsOUT"); break;
            case 8:  string = res.getString("lblCountDiff"); break;
            case 9:  string = res.getString("colDepot"); break;
            case 10: string = res.getString("colPackingStatus"); break;
            case 11: string = res.getString("colDriver"); break;
            case 12: string = res.getString("colTruck"); break;
            case 13: string = res.getString("colDrivingDate"); break;
            case 14: string = res.getString("colOriginalDrivingDate"); break;
            default: string = "";
        }
        return string;
    }
    
    public Class getColumnClass(int col) {
        Class clazz;
        switch (col) {
            case 0: clazz = Long.class; break;
            case 1: clazz = String.class; break;
            case 2: clazz = Time.class; break;
            case 3: clazz = Long.class; break;
            case 4: clazz = Long.class; break;
            case 5: clazz = Long.class; break;
            case 6: clazz = Long.class; break;
            case 7: clazz = Long.class; break;
            case 8: clazz = Long.class; break;
            case 9: clazz = String.class; break;
            // The packing status column reports a nested type of another table model as its class,
            // so that cells in this column can be matched to its renderer or editor.
            case 10: clazz = RouteStatusControlTableModel.PackingStatusRBBtnGroup.class; break;
            case 11: clazz = String.class; break;
            case 12: clazz = String.class; break;
            case 13: clazz = Date.class; break;
            case 14: clazz = Date.class; break;
            default: clazz = String.class;
        }
        return clazz;
    }
    
    /**
     * Must stay equal to the number of cases handled in the three switches above. Any index past
     * 14 falls to their defaults.
     */
    public int getColumnCount() {
        return 15;
    }
    
    /**
     * No column is bound to a named object property, because every value is computed in
     * getValueAt.
     */
    public String getColumnProperty(int col) {
        return null;
    }
}
