/*
 * Lists the characteristic values recorded for a treatment scan, one TreatmentScanCharacteristic
 * per row. Column 0 shows the characteristic code and columns 1 to 3 show its number, string and
 * date values, with headers from the MaintainUnique_Res bundle.
 */
package obvatia.models.ors;

import obvatia.bl.scan.TreatmentScanCharacteristic;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

public class TreatmentScanCharacteristicsTableModel extends ABSPOTableModel
{

    ABSResourceBundle res;

    public TreatmentScanCharacteristicsTableModel()
    {
        super();

        res = ABSResourceBundle.getBundle("MaintainUnique_Res");
    }

    @Override
    public int getColumnCount()
    {
        // Must match the cases 0..3 in the class, name and value switches.
        return 4;
    }

    @Override
    public Class getColumnClass(int col)
    {
        switch(col)
        {
            case 0:
                return String.class;
            case 1:
                // Declared Double to match the number value column.
                return Double.class;
            case 2:
                return String.class;
            case 3:
                return Date.class;

            default:
                return String.class;
        }

    }
    
	 @Override
    public String getColumnName(int col)
    {
        switch (col)
        {
            case 0:
                return res.getString("lblCharacteristic");
            case 1:
                return res.getString("lblNumberValue");
            case 2:
                return res.getString("lblStringValue");
            case 3:
                return res.getString("lblDateValue");
            default:
                return null;
        }

    }
    
    @Override
    public Object getValueAt(int row, int col)
    {
        TreatmentScanCharacteristic tsc = (TreatmentScanCharacteristic)getObjectAt(row);
        
        // A missing row object gives an empty cell rather than an exception.
        if(tsc == null)
        {
            return null;
        }
        switch(col)
        {
            case 0:
                // The characteristic is read without a null check.
                return tsc.getCharacteristic().getCode();
            case 1:
                // Each value column returns its getter's result unchanged, with no formatting or
                // conversion.
                return tsc.getNumberValue();
            case 2:
                return tsc.getStringValue();
            case 3:
                return tsc.getDateValue();
            default:
                return null;
        }
    }
    
   
    
}
