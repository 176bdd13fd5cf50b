/*
 * Shows SQItemInCirculation rows as a read-only eight-column table with headers from
 * ProductListPerCustomer_Res. getValueAt splits each item's year-week into year and week, then
 * reads department, distribution point, wearer, quantities and size code. setValueAt ignores
 * input, and isCellEditable refuses every cell.
 */
package obvatia.models.customer;

import obvatia.bl.garment.SQItemInCirculation;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class RealQuantityInCirculationTableModel extends ABSPOTableModel {
	ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");

	public RealQuantityInCirculationTableModel() {
		
	}

	@Override
	public Object getValueAt(int row, int col) {
	   Object o;
		SQItemInCirculation sq = (SQItemInCirculation)getObjectAt(row);
		switch (col) {
			case 0:
			   // Year and week are cut from the decimal text of getYearWeek, which needs at least
			   // six characters: for 202314, characters 0 to 3 give "2023" and 4 to 5 give "14".
			   o =(""+sq.getYearWeek()).substring(0, 4);
			   break;
			case 1:
			   o = (""+sq.getYearWeek()).substring(4, 6);
			   break;
			case 2:
			   // Department, distribution point and size definition are read without null checks,
			   // unlike the wearer column, so every item needs them set.
			   o = sq.getDepartment().getNumber();
			   break;
			case 3:
			   o = sq.getDistributionPoint().getDistributionPointNumber();
			   break;
			case 4:
			   // The wearer number and full name joined by one space, or null when the item has no
			   // wearer employment or that employment has no wearer.
			   o = sq.getWearerEmployment()!=null&&sq.getWearerEmployment().getWearer()!=null?((sq.getWearerEmployment().getWearer().getWearerNumber()+" "+ sq.getWearerEmployment().getWearer().getFullName())):null;
			   break;
			case 5:
			   o = sq.getQtyRentedPerPiece();
			   break;
			case 6:
			   o = sq.getBeyondLifeTimeCirc();
			   break;
			case 7:
			   o = sq.getSizeDefinition().getCode();
			   break;
			default:
			   o = null;
		}
		return o;
	}

	@Override
	public void setValueAt(Object value, int row, int col) {
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	@Override
	public int getColumnCount() {
		return 8;
	}

	@Override
	public String getColumnName(int col) {
		String string;
		switch (col) {
			case 0:
			   string = res.getString("colYear");
			   break;
			case 1:
			   string = res.getString("colWeek");
			   break;
			case 2:
			   string = res.getString("colDepartment");
			   break;
			case 3:
			   string = res.getString("colDistributionPoint");
			   break;
			case 4:
			   string = res.getString("colWearer");
			   break;
			case 5:
			   string = res.getString("colQuantitty");
			   break;
			case 6:
			   string = res.getString("colQtyBeyondLifeTime");
			   break;
			case 7:
			   string = res.getString("colSizeDefinition");
			   break;
			default:
			   string = "";
		}
		return string;
	}

	@Override
	public Class getColumnClass(int col) {

          Class c;
		switch (col) {
			case 0:
			   c =Integer.class;
			   break;
			case 1:
			   c =Integer.class;
			   break;
			case 2:
			   c =Integer.class;
			   break;
			case 3:
			   c =Integer.class;
			   break;
			case 4:
			   c =String.class;
			   break;
			case 5:
			   c =Integer.class;
			   break;
			case 6:
			   c =Integer.class;
			   break;
			case 7:
			   c =String.class;
			   break;
			default:
			   c =String.class;
		}
		return c;
	}

}
