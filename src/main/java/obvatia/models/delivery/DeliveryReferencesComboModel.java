/*
 * Implements a one-column table model whose rows are delivery reference strings passed to the
 * constructor; every column index reports the same header, String class and property name.
 */
package obvatia.models.delivery;

import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;

public class DeliveryReferencesComboModel  extends ABSPOTableModel{
	private ABSResourceBundle res = ABSResourceBundle.getBundle("ConsignmentNote_Res");
	
	 public int getColumnCount() {
		 return 1;
	 }
	 
	 public String getColumnName(int col) {
		 return res.getString("lblReference");
	 }

	 public Class<?> getColumnClass(int columnIndex) {
			return String.class;
	 }
	 
		
		
	 /**
	  * Ignores the column and casts the row object to String, so the list must hold only strings.
	  */
	 public Object getValueAt(int row, int col) {
		 return (String)getObjectAt(row);
	 }

	 public String getColumnProperty(int col){
		 return "referencenumber"; 
	 }

	 public DeliveryReferencesComboModel(ArrayList<String>objectList) {
		 super(objectList);

	 }
}
