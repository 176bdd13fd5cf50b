package obvatia.models.billing;

import obvatia.bl.billing.States;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

import java.util.List;

/**
 * Two-column combo model of states showing code and name.
 */
public final class StatesComboModel extends ABSCodeDescriptionTableModel {

	public StatesComboModel(List<States> states) {
		super(states);
	}

	/** This <code>getValueAt</code> method is overritten to detect which table colum must be returned.*/
	public Object getValueAt(int row, int col) {

		switch (col) {
			case 0 :
				// Column 0 is the code and column 1 the name; any other column gives null.
				return ((States) getObjectAt(row)).getCode();
			case 1 :
				return ((States) getObjectAt(row)).getName();
		}

		return null;
	}

}
