/*
 * Table model for the tax-area results listed in the cleaning dialog, with one DTOTaxAreaResult
 * per row shown in seven columns: confidence, city, county, state, country, tax area ID and
 * district. Column headers come from the same resource bundle the dialog uses. The dialog sorts on
 * column 0 and reads the selected row's object as the result to apply.
 */
package obvatia.forms.customer;

import obvatia.dto.customer.DTOTaxAreaResult;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class AddressTaxAreaReturnedAddressesTableModel extends ABSPOTableModel {
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("AddressTaxAreaCleaning_Res");


    @Override
    public int getColumnCount()
    {
        // Must match the seven cases in getValueAt, getColumnName and getColumnClass. A larger
        // count without new cases would yield null values and null headers.
        return 7;
    }

    @Override
    public Object getValueAt(int row, int col)
    {
        // Rows must hold DTOTaxAreaResult objects; any other row type fails this cast.
        DTOTaxAreaResult dtoTaxAreaResult = (DTOTaxAreaResult)getObjectAt(row);
        Object o;
        switch (col)
        {
            case 0:
                o = dtoTaxAreaResult.getConfidenceIndicator();
                break;
            case 1:
                o = dtoTaxAreaResult.getCity();
                break;
            case 2:
                o = dtoTaxAreaResult.getCounty();
                break;
            case 3:
                o = dtoTaxAreaResult.getState();
                break;
            case 4:
                o = dtoTaxAreaResult.getCountry();
                break;
            case 5:
                o = dtoTaxAreaResult.getTaxAreaID();
                break;
            case 6:
                o = dtoTaxAreaResult.getDistrict();
                break;
            default:
                o = null;
        }
        return o;
    }

    @Override
    public String getColumnName(int column)
    {
        String string;
        switch (column)
        {
            case 0:
                string = res.getString("lblConfidence");
                break;
            case 1:
                string = res.getString("lblCity");
                break;
            case 2:
                string = res.getString("lblCounty");
                break;
            case 3:
                string = res.getString("lblState");
                break;
            case 4:
                string = res.getString("lblCountry");
                break;
            case 5:
                string = res.getString("lblTaxArea");
                break;
            case 6:
                string = res.getString("lblDistrict");
                break;
            default:
                string = null;
        }
        return string;
    }


    @Override
    public Class<?> getColumnClass(int columnIndex)
    {
        Class c;
        switch (columnIndex)
        {
            case 0:
                // Only column 0 is declared Integer, matching the confidence value. Every other
                // index, including out-of-range ones, reports String.
                c = Integer.class;
                break;
            case 1:
                c = String.class;
                break;
            case 2:
                c = String.class;
                break;
            case 3:
                c = String.class;
                break;
            case 4:
                c = String.class;
                break;
            case 5:
                c = String.class;
                break;
            case 6:
                c = String.class;
                break;
            default:
                c = String.class;
        }
        return c;
    }

}
