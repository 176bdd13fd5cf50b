/*
 * Lists BatchJobContent rows in four columns: batch number, planned delivery date, status text,
 * and the workstation where the batch job is in use. Status numbers 1 to 4 are mapped to localized
 * words, and headers come from the same bundle.
 */
package obvatia.models.scan;

import obvatia.bl.scan.BatchJobContent;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class SearchCustomerInBatchTableModel extends ABSPOTableModel {
    /**
     * This field is neither private nor final, and getColumnName reloads it when it is null.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("OutscanSortBatchForm_Res");

    @Override
    public Object getValueAt(int row, int col) {
        BatchJobContent bjc = (BatchJobContent) getObjectAt(row);
        switch (col){
            case 0 : return bjc.getBatchJob().getBatchNumber();
            case 1 : return bjc.getPlannedDeliveryDate();
            // Statuses 1 to 4 show localized words. Any other status shows the batch job's
            // workstation, the same value as column 3. Every branch of the inner switch returns,
            // so control never falls through into case 3.
            case 2 : {switch (bjc.getStatus()){       case 1 : return res.getString("New");
                                                      case 2 : return res.getString("InProgress");
                                                      case 3 : return res.getString("Released");
                                                      case 4 : return res.getString("Processed");
                                                      default : return bjc.getBatchJob().getUseAtWorkstation();
                }
            }
            case 3 : return bjc.getBatchJob().getUseAtWorkstation();
        }
        return null;
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public String getColumnName(int col) {
        // The bundle is loaded again if the field has been set to null.
        if(res == null)
            res = ABSResourceBundle.getBundle("OutscanSortBatchForm_Res");
        String name;
        switch (col)
		{
			case 0 : name = res.getString("BatchNo"); break;
			case 1 : name = res.getString("DelDate");  break;
			case 2 : name = res.getString("Status"); break;
                        case 3 : name = res.getString("InProgresAt"); break;
			default : name = "";
		}
		return name;
    }

    /**
     * The raw Class return type matches the classes returned in getValueAt: Long for the batch
     * number, java.sql.Date for the delivery date, and String otherwise.
     */
    @Override
    public Class getColumnClass(int col) {
        Class columnClass;
		switch (col)
		{
			case 0 : columnClass = Long.class; break;
			case 1 : columnClass = java.sql.Date.class;  break;
			case 2 : columnClass = String.class; break;
                        case 3 : columnClass = String.class; break;
			default : columnClass = String.class;
		}
		return columnClass;
    }   
}
