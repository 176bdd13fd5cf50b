/*
 * Shows OrLabelsPerWorkstation rows as a five-column table of product code, product description,
 * size code, finishing method and quantity. Headers come from the
 * SterilizationRunStatusControl_Res bundle.
 */
package obvatia.models.ors;

import obvatia.bl.ors.OrLabelsPerWorkstation;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;

public class CleanRoomProductsTableModel extends ABSPOTableModel {
	
	ABSResourceBundle res = ABSResourceBundle.getBundle("SterilizationRunStatusControl_Res");
	
	public CleanRoomProductsTableModel(ArrayList arrayList) {
		super(arrayList);
	}
	
	public CleanRoomProductsTableModel() {
		super();
	}

	public int getColumnCount() {
    	return 5;
    }
	
	public String getColumnName (int index) {
		switch(index) {
			case 0:return res.getString("ProductCode");
			case 1:return res.getString("ProductDesc");
			case 2:return res.getString("SizeCode");
			case 3:return res.getString("FinishingMethodDesc");
			case 4:return res.getString("Quantity");
			default:return "";
		}
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
    	OrLabelsPerWorkstation or = (OrLabelsPerWorkstation)getObjectAt(rowIndex);
    	switch(columnIndex) {
			
			case 0:return or.getProduct().getCode();
			// The description is looked up in ABSSettings.getCurrentLanguage() on every cell read,
			// so the text follows whatever language is current at that moment; the same holds for
			// column 3.
			case 1:return or.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
			case 2:return or.getSize().getCode();
			case 3:return or.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
			case 4:return or.getQuantity();
			// An unknown column gives an empty string here, not null.
			default:return "";
		}
	}
	
	public Class getColumnClass(int col) {
		switch(col) {
			case 0:return String.class;
			case 1:return String.class;
			case 2:return String.class;
			case 3:return String.class;
			// Only the quantity column is typed Integer; the other columns and any unknown index
			// are String.
			case 4:return Integer.class;
			default:return String.class;
		}
	}

}
