/*
 * Turns each row, a ClientRentAdjustmentView, into ten cells. These are the client number, name
 * and first name, the description of the client's department by type, and the room number for
 * resident clients. Then come the adjustment quantity and date, the department number, and the
 * client's active and inactive dates. Headings come from the Client_Res bundle, and column classes
 * tell the table which values are numbers and which are dates.
 */
package obvatia.models.pwb;

import obvatia.bl.pwb.ClientRentAdjustmentView;
import obvatia.bl.pwb.ClientResident;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

public class InUseByClientsTableModel
	extends ABSPOTableModel {
	
	private ABSResourceBundle res = ABSResourceBundle.getBundle("Client_Res");

	public int getColumnCount() {
		return 10;
	}
	
	public Object getValueAt(int rowIndex, int columnIndex) {
		// Every row object must be a ClientRentAdjustmentView; any other type fails this cast.
		ClientRentAdjustmentView dto = (ClientRentAdjustmentView) getObjectAt(rowIndex);
		
		Object value;
		
		switch (columnIndex) {
			case 0 : 
				value = dto.getClient().getClientNumber();
				break;
			case 1 :
				value = dto.getClient().getName();
				break;
			case 2 :
				value = dto.getClient().getFirstName();
				break;
			case 3 : 
				value = dto.getClient().getDepartmentByTypeOfClient().getDescription();
				break;
			case 4 :
				// Only resident clients have a room; for any other client the cell is null and
				// shows empty.
				value = (dto.getClient() instanceof ClientResident)?dto.getClient().getDepartmentRoom().getRoomNumber():null;
				break;
			case 5 : 
				value = dto.getQuantity();
				break;
			case 6 :
				value = dto.getAdjustmentDate();
				break;
			case 7 :
				value = dto.getClient().getDepartmentByTypeOfClient().getNumber();
				break;
			case 8 :
				value = dto.getClient().getDateActive();
				break;
			case 9 :
				value = dto.getClient().getDateInactive();
				break;
			default :
				value = null;	
		}

		return value;
	}

	/**
	 * An unknown column index gets an empty heading rather than an error.
	 */
	public String getColumnName(int col) {
		String name;
		switch (col) {
			case 0 :
				name = res.getString("colClientNo");
				break;
			case 1 :
				name = res.getString("colClientName");
				break;
			case 2 :
				name = res.getString("colClientFirstName");
				break;
			case 3 :
				name = res.getString("colDepDesc");
				break;
			case 4 :
				name = res.getString("colRoomNo");
				break;
			case 5 :
				name = res.getString("colQty");
				break;
			case 6 :
				name = res.getString("colAdjDate");
				break;
			case 7 :
				name = res.getString("colDepNo");
				break;
			case 8 :
				name = res.getString("colDateActive");
				break;
			case 9 :
				name = res.getString("colDateInactive");
				break;
			default :
				name = "";
		}
		return name;
	}

	public Class getColumnClass(int col) {
		// Columns 0, 5 and 7 are Integer, and 6, 8 and 9 are java.sql.Date. Everything else,
		// including out-of-range indexes, is String.
		Class columnClass;
		switch (col) {
			case 0 :
				columnClass = Integer.class;
				break;
			case 5 :
				columnClass = Integer.class;
				break;
			case 6 :
				columnClass = Date.class;
				break;
			case 7 :
				columnClass = Integer.class;
				break;
			case 8 :
				columnClass = Date.class;
				break;
			case 9 :
				columnClass = Date.class;
				break;
			default :
				columnClass = String.class;
		}
		return columnClass;
	}
}
