/*
 * Lists general price or discount lists as code and description pairs, one row per object from
 * getObjectAt.
 */
package obvatia.models.customer;

import obvatia.bl.price.IGeneralPriceDiscountList;
import obvatia.swing.table.ABSCodeDescriptionTableModel;
import obvatia.util.StringAsNumber;

public class GeneralPriceListComboModel extends ABSCodeDescriptionTableModel {
	
	public GeneralPriceListComboModel() {
		super();
	}
		
	@Override
	public int getColumnCount() {
		return 2;
	}	
	
	@Override
	public Object getValueAt(int row, int col){
		IGeneralPriceDiscountList gpl = (IGeneralPriceDiscountList) getObjectAt(row);
		
		Object o;
		switch(col){
			// The code is wrapped in StringAsNumber; columns past 1 give null.
			case 0: o = new StringAsNumber(gpl.getCode());
					break;
			case 1:	o = gpl.getDescription();
					break;
			default: o = null;				
		}		
		return o;
	}	
}
