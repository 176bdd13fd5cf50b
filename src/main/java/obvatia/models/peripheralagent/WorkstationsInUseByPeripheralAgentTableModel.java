/*
 * Two-column table model that lists workstations, each a LinkedWorkstationDTO, by code and
 * description, with headers from the peripheral agent bundle.
 */
package obvatia.models.peripheralagent;

import obvatia.bl.peripheralagent.LinkedWorkstationDTO;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class WorkstationsInUseByPeripheralAgentTableModel extends ABSPOTableModel {

	private transient ABSResourceBundle res;

	public WorkstationsInUseByPeripheralAgentTableModel() {
		super();
		res = ABSResourceBundle.getBundle("PeripheralAgent_Res"); //$NON-NLS-1$
	}

	@Override
	public int getColumnCount() {
		return 2;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// Column indexes other than 0 and 1 fall through and give null.
		LinkedWorkstationDTO workstation = (LinkedWorkstationDTO) getObjectAt(rowIndex);
		Object value = null;
		switch (columnIndex) {
		case 0:
			value = workstation.getCode();
			break;
		case 1:
			value = workstation.getDescription();
			break;
		}
		return value;
	}

	@Override
	public String getColumnName(int col) {
		String s;
		switch (col) {
			case 0 :
				s = res.getString("lblCode");
				break;
			case 1 :
				s = res.getString("lblDescription");
				break;
			default :
				s = "";
				break;
		}
		return s;
	}

	@Override
	public Class<?> getColumnClass(int p_columnIndex) {
		// Both columns are text, so one class serves every index.
		return String.class;
	}

}
