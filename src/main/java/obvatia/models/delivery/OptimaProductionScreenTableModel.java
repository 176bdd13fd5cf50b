/*
 * Shows a read-only production table with one history entry per row: column 0 is the workstation
 * code and columns 1 to 8 are quantities per plant department. The column footer gives a "Total"
 * label under column 0 and a summed total under each quantity column.
 */
package obvatia.models.delivery;

import obvatia.bl.applicationaccess.OptimaHistory;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class OptimaProductionScreenTableModel extends ABSPOTableModel{
    private ABSResourceBundle res = ABSResourceBundle.getBundle("OptimaProductionScreen_Res");

    public Object getValueAt(int row, int col){
        OptimaHistory oh= (OptimaHistory)getObjectAt(row);
        switch (col){
            // A row with no workstation shows an empty cell instead of failing on getCode.
            case 0:  return oh.getWorkstation() != null ? oh.getWorkstation().getCode(): null;
            // Columns are shifted by one, so column 1 reads getPlantDeptQty(0) and column 8 reads
            // index 7.
            default: if (col >= 1)
                             return oh.getPlantDeptQty(col - 1);
                     else
                             return null;
        }
    }

    public Object getColumnFooterValue(int columnIndex){
        if (columnIndex==0){
            return res.getString("Total_txt");
        } else{
            // Sums every row of the column through getValueAt, which casts each value to Double.
            // For values 1.5 and 2.0 the footer shows "3.5", because the string is built with
            // string concatenation.
            double total=0;

            for (int i=0,r=getRowCount();i<r;i++){
                                     total+= ((Double)getValueAt(i, columnIndex)).doubleValue();
            }
            return ""+total;
        }
    }

    public int getColumnCount() {
      	return 9;
    }

    public String getColumnName(int col){
        // Reloads the bundle if it is null, so headers still resolve when the field has not been
        // set.
        if (res == null) res = ABSResourceBundle.getBundle("OptimaProductionScreen_Res");
        switch (col){
            case 0: return res.getString("lblWorkstation");
            default: if ((col >= 1) && (col <= 8)){
                            // Quantity headers are just the column number, "1" to "8", and are not
                            // taken from the bundle.
                            return String.valueOf(col);
                    } else{
                        return null;
                    }
        }
    }

    public Class getColumnClass(int col){
        switch (col){
            case 0: return String.class;
            default: return Double.class;
        }
    }

    @Override
    public String getColumnProperty(int col) {
        // No column has a property name.
        return null;
    }
}
