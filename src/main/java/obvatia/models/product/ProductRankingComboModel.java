/*
 * Single-column table model for choosing a product ranking. Each row shows its ranking text under
 * the lblRanking header from ProductRanking_Res, and getColumnProperty exposes the same column
 * under the name RANKING.
 */
package obvatia.models.product;

import obvatia.bl.product.ProductRanking;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;

public class ProductRankingComboModel extends ABSPOTableModel{

    /**
     * Loaded once per instance and used only for the header.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("ProductRanking_Res");

    public ProductRankingComboModel() {
        super();
    }

    /**
     * Starts the model with the given row objects, which are passed to the inherited list
     * handling.
     */
    public ProductRankingComboModel(ArrayList objectList) {
        super(objectList);
    }


    @Override
    public int getColumnCount()
    {
        return 1;
    }

    @Override
    public String getColumnName(int col)
    {
        String columnName;

        switch(col)
        {
            case 0: columnName = res.getString("lblRanking"); break;


            default: columnName = null;
        }
        return columnName;
    }

    @Override
    public Class getColumnClass(int col)
    {
        Class columnClass;
        switch(col)
        {
            case 0: columnClass = String.class; break;
            default: columnClass = null;
        }
        return columnClass;
    }

    /**
    * @param row index of row
    * @param col index of col
    */
    @Override
    public Object getValueAt(int row, int col)
    {
        // Rows are cast to ProductRanking. A null row object yields null, and so does any column
        // other than 0.
        ProductRanking productRanking = (ProductRanking)getObjectAt(row);
        // some fields can be null
        if (productRanking == null) {
            return null;
        }

        String value;
        switch(col)
        {
            case 0: value = productRanking.getRanking(); break;
            default: value = null;
        }
        return value;
    }

    
    @Override
    public String getColumnProperty(int col)
    {
        String property;
        switch(col)
        {
            // Upper-case name, the same one ProductRankingTableModel uses for its ranking column.
            case 0: property = "RANKING"; break;
            default: property = null;
        }
        return property;
    }

}
