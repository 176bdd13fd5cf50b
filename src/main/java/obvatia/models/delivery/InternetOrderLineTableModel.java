/*
 * Presents the lines of an internet order as a fourteen-column table in which each line is either
 * a count (type 1) or an order (type 2). The type decides which cells show a value, which cells
 * can be edited and, for the fixed-amount column, which cell class is reported. For that reason
 * getValueAt, isCellEditable, setValueAt and getCellClass all branch on the same type. A quantity
 * of -999 is shown as an empty cell, and writing -999 or null sets status -1 instead of storing a
 * quantity.
 */
package obvatia.models.delivery;

import obvatia.bl.delivery.InternetOrderLine;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSDynTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class InternetOrderLineTableModel extends ABSPOTableModel implements IABSDynTableModel {
	
	ABSResourceBundle res = ABSResourceBundle.getBundle("InternetOrder_Res");

	//***********************************
	// HELPER CLASSES
	//***********************************
	public static class TypeRBGroup extends ABSRBBtnGroupModel {
		
		static ABSResourceBundle res = ABSResourceBundle.getBundle("InternetOrder_Res");
		
		public TypeRBGroup() {
			configureABSRBBtnGroup(new String [] {
					res.getString("Count"), // 1
					res.getString("Order") // 2					
			});
		}
	}
	

	//***********************************
	// ACCESS METHODS
	//***********************************
	public Object getValueAt(int row, int col) {

		Object value = null;
		
		InternetOrderLine internetOrderLine = (InternetOrderLine)getObjectAt(row);

		// type 1 = count, type 2 = order; quantity -999 means not filled in
		switch (col) {

			// Product, size and finishing method may be absent, so columns 0 to 5 show null for a
			// missing one instead of dereferencing it.
			case 0: value = (internetOrderLine.getProduct() == null) ? null : internetOrderLine.getProduct().getCode(); break;
			case 1: value = (internetOrderLine.getProduct() == null) ? null : internetOrderLine.getProduct().getStrDescription(); break;
			case 2: value = (internetOrderLine.getSizeDefinition() == null) ? null : internetOrderLine.getSizeDefinition().getCode(); break;
			case 3: value = (internetOrderLine.getSizeDefinition() == null) ? null : internetOrderLine.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()); break;
			case 4: value = (internetOrderLine.getFinishingMethod() == null) ? null : internetOrderLine.getFinishingMethod().getCode(); break;
			case 5: value = (internetOrderLine.getFinishingMethod() == null) ? null : internetOrderLine.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()); break;
			case 6: value = internetOrderLine.getType(); break;
			// Minimum stock is shown only for count lines; order lines leave this cell empty.
			case 7: value = (internetOrderLine.getType() == 1) ? internetOrderLine.getMinStock() : null; break;
			case 8: value = internetOrderLine.getStandardDeliveryAmount() ; break;
			// For example, a count line with quantity 12 shows 12 here and null in column 10,
			// while an order line with 12 shows it only in column 10; a quantity of -999 leaves
			// both cells empty.
			case 9: value = (internetOrderLine.getType() == 1) && (internetOrderLine.getQuantity() != -999)  ? internetOrderLine.getQuantity() : null; break;
			case 10: value = (internetOrderLine.getType() == 2) && (internetOrderLine.getQuantity() != -999) ? internetOrderLine.getQuantity() : null; break;
			case 11: value = (internetOrderLine.getType() == 2) ? internetOrderLine.isFixedAmount() : null; break;
			case 12: value = ProxyAppServer.getInstance ().getSysUserName (internetOrderLine.getSystemUserID ()); break;
			case 13: value = internetOrderLine.getTimestamp(); break;
		}

		return value;

	}


	public void setValueAt(Object value, int row, int col) {

		InternetOrderLine internetOrderLine = (InternetOrderLine)getObjectAt(row);

		// Both quantity columns share one path, because only one of them is editable for a given
		// type. A non-null value other than -999 resets the status to 0 and stores the quantity;
		// null or -999 sets status -1 and keeps the previous quantity.
		if (col == 9 || col == 10) {
			if ((value != null) && (((Integer)value).intValue() != -999)) {
				internetOrderLine.setStatus(0);
				internetOrderLine.setQuantity(((Integer)value).intValue());
			}
			else {
				internetOrderLine.setStatus(-1);
			}
		}
		else if (col == 11){
			// The value must be a non-null Boolean, which is the class getCellClass reports for
			// order lines.
			internetOrderLine.setFixedAmount(((Boolean)value).booleanValue());
		}

	}

	public boolean isCellEditable(int row, int col) {
		
		boolean value = false;
		
		InternetOrderLine internetOrderLine = (InternetOrderLine)getObjectAt(row);

		// Count lines may edit only the count quantity (column 9); lines of every other type may
		// edit the order quantity (10) and the fixed flag (11).
		if (internetOrderLine.getType() == 1) {
			value = (col == 9);
		}
		else {
			value = ((col == 10) || (col == 11));
		}
		
		return value;

	}

	//***********************************
	// METADATA
	//***********************************
	@Override
	public int getColumnCount() {
		return 14;
	}

	@Override
	public String getColumnName(int col) {
		
		String string = "";
		
		switch (col) {
			case 0: string = res.getString("Product_Code"); break;			// Product Code
			case 1: string = res.getString("Product_Description"); break;	// Product Description
			case 2: string = res.getString("Size_Code"); break;				// Size
			case 3: string = res.getString("Size_Description"); break;		// Size Description			
			case 4: string = res.getString("Fin_Method_Code"); break;		// Fin 
			case 5: string = res.getString("Fin_Method"); break;			// Fin Meth. Desc.
			case 6: string = res.getString("Count_Order"); break;			// Tel/Besl.			
			case 7: string = res.getString("Norm_Stock"); break;			// Norm.Besl.
			case 8: string = res.getString("StandardDelAmount"); break;
			case 9: string = res.getString("Qty_Stock"); break;				// Qty.Besl.
			case 10: string = res.getString("Qty_Order"); break;			// Qty.Ord.
			case 11: string = res.getString("Fixed"); break;				// Fikse
			case 12: string = res.getString("System_User1"); break;			// Ind.Bruger
			case 13: string = res.getString("Timestamp1"); break;			// Ined.Tid
						
		}
		
		return string;
		
	}

	@Override
	public Class getColumnClass(int col) {
		
		Class c = String.class;
		
		switch (col) {
		case 0: c = String.class; break;
		case 1: c = String.class; break;
		case 2: c = String.class; break;
		case 3: c = String.class; break;
		case 4: c = String.class; break;
		case 5: c = String.class; break;
		// Column 11 is reported as Integer here; getCellClass switches it to Boolean, row by row,
		// for order lines.
		case 6: c = TypeRBGroup.class; break;
		case 7: c = Integer.class; break;
		case 8: c = Integer.class; break;
		case 9: c = Integer.class; break;
		case 10: c = Integer.class; break;
		case 11: c = Integer.class; break;
		case 12: c = String.class; break;
		case 13: c = Timestamp.class; break;
		}
		
		return c;
		
	}


	@Override
	public String getColumnProperty(int column) {
		return null;
	}
	
	@Override
	public Class getCellClass(int row, int col) {
		// Supplies the per-cell class for IABSDynTableModel: the fixed flag of an order line is a
		// Boolean, while every other cell uses the column class, including column 11 of a count
		// line, whose value is null.
		InternetOrderLine ioLine = (InternetOrderLine) getObjectAt(row);
		if (col == 11 && ioLine.getType() == 2) {
			return Boolean.class;
		}
		return getColumnClass(col);
	}

}
