/*
 * Combo box model that shows a locker sort group's number in column 0 and its description in
 * column 1.
 */
package obvatia.models.garment;

import obvatia.bl.garment.LockerSortGroup;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

import java.util.List;

public class LockerSortGroupComboModel extends ABSCodeDescriptionTableModel {

	public LockerSortGroupComboModel(List<LockerSortGroup> data) {
		super(data);
	}

        @Override
	public Object getValueAt(int row, int col) {
		switch (col){
			case 0:
				return ((LockerSortGroup)getObjectAt(row)).getLockerSortGroupNumber();
			case 1:
				try{
					return	((LockerSortGroup)getObjectAt(row)).getDescription();
				} catch (NullPointerException e){
					return null;
				}
		}
		return null;
	}
}
