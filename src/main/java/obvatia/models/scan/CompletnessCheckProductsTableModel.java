/*
 * Shows per-product garment counts for a completeness check, where each row is a list holding a
 * Product and an int array of counters. Columns read those counters in an order that differs from
 * the array order, and a Total column sums all but the out counter. The footer adds each numeric
 * column over all rows. The last three columns are shown, and filled, only when the constructor
 * flag is set.
 */
package obvatia.models.scan;

import obvatia.bl.product.Product;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;

public class CompletnessCheckProductsTableModel extends ABSPOTableModel
{
	ABSResourceBundle res = ABSResourceBundle.getBundle("CompletenessCheck_Res");
	/**
	 * Fixed at construction; the no-argument constructor leaves it false.
	 */
	boolean showNoDeliveryColumns;

	public CompletnessCheckProductsTableModel()
	{
		this(false);
	}

	public CompletnessCheckProductsTableModel(boolean showNoDeliveryColumns)
	{
		this.showNoDeliveryColumns = showNoDeliveryColumns;
	}

	public int getColumnCount()
	{
		return 13;
	}

	@Override
	public boolean isColumnSuposeToShow(int col)
	{
		// Columns 10 to 12 depend on the flag; all earlier columns are always shown.
		if (col > 9)
			return showNoDeliveryColumns;
		return true;
	}

	public Class getColumnClass(int column)
	{
		switch(column)
		{
			case 0: return String.class;
			case 1: return String.class;
			default: return Integer.class;
		}
	}

	public String getColumnName(final int column)
	{
		switch(column)
		{
			case 0: return res.getString("Product");
			case 1: return res.getString("Product_Description");
			case 2: return res.getString("In");
			case 3: return res.getString("Repair");
			case 4: return res.getString("Rewash");
			case 5: return res.getString("Other");
			case 6: return res.getString("Late");
			case 7: return res.getString("Stock");
			case 8: return res.getString("Total");
			case 9: return res.getString("Out");
			case 10: return res.getString("Replacement");
			case 11: return res.getString("Withdrawal");
			case 12: return res.getString("OutLine");
			default: return null;
		}
	}

	public Object getValueAt(final int row, final int col)
	{
		ArrayList oneDataRow = (ArrayList)getObjectAt(row);
		Product product = (Product) oneDataRow.get(0);
		// The array must hold at least 8 counters, or 11 when the extra columns are shown, since
		// index 10 is then read.
		int noGarments[] = (int[])oneDataRow.get(1);
		String productDescr = null;
		// A missing description in the current language leaves the description cell null instead
		// of failing.
		if(product.getDescription(ABSSettings.getCurrentLanguage())!=null)
			productDescr = product.getDescription(ABSSettings.getCurrentLanguage()).getDescription();

		switch(col)
		{
			case 0: return product.getCode();
			case 1: return productDescr;
			case 2: return noGarments[0];
			case 3: return noGarments[1];
			case 4: return noGarments[2];
			// Column 5 reads counter 5, while columns 6 and 7 read counters 3 and 4.
			case 5: return noGarments[5];
			case 6: return noGarments[3];
			case 7: return noGarments[4];
			case 8:
				{
					// counters 0-5 plus 7; the "out" counter (6) is not part of the total
					int sum = 0;
					for(int i=0; i<6; i++)
						sum+=noGarments[i];
					return sum+noGarments[7];
				}
			case 9: return noGarments[6];
			// Hidden columns report 0, so their footer totals are 0 as well.
			case 10: return showNoDeliveryColumns ? noGarments[8] : 0;
			case 11: return showNoDeliveryColumns ? noGarments[9] : 0;
			case 12: return showNoDeliveryColumns ? noGarments[10] : 0;
			default: return null;
		}
	}

	@Override
	public Object getColumnFooterValue(int columnIndex)
	{
		// Columns 0 and 1 get a label and a blank; every other column is summed into a long and
		// returned as text, e.g. two rows of 3 and 4 give "7".
		if(columnIndex == 0)
			return res.getString("lblTotals_Text");
		else
		if(columnIndex == 1)
			return "";
		long s = 0;
		for(int i=0, r=getRowCount(); i<r;)
			s += ((Integer)getValueAt(i++,columnIndex)).intValue();
		return ""+s;
	}
}
