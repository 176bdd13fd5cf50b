/*
 * Lists the stockrooms that service a business unit, with their code, name, purchase-stockroom
 * flag and priority, and keeps the purchase flag on a single row. Row values come through the
 * getValueAtColumn hook that POSequenceTableModel calls with each child object. An edit to column
 * 2 clears the flag on every other row. synchroniseWithModel first drops the flag from rows marked
 * 'D', runs the inherited sync, and then flags row 0 if no row not marked 'D' still holds it.
 */
package obvatia.models.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.garment.StockRoomServicingBU;
import obvatia.models.POSequenceTableModel;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.util.ABSResourceBundle;

import java.util.Iterator;
import java.util.List;

public class BusinessUnitStockRoomsTableModel extends POSequenceTableModel {

	ABSResourceBundle res = ABSResourceBundle.getBundle("BusinessUnit_Res");

	public BusinessUnitStockRoomsTableModel() {
		super();
	}

	public int getColumnCount() {
		return 4;
	}

	public String getColumnName(int col) {
		// The bundle is set when the field is initialised, so it is reloaded here only if the
		// field was left null.
		if (res == null)
			res = ABSResourceBundle.getBundle("BusinessUnit_Res");
		
		switch (col) {
		case 0:	return  res.getString("StockRoom");
		case 1:	return  res.getString("Description");
		case 2:	return  res.getString("Make_Reservations");
		case 3:	return  res.getString("Priority");
		default:
			return null;
		}
	}

	public Class getColumnClass(int col) 
	{
		switch (col) {
		case 0:	return String.class	;	
		case 1:	return String.class;
		case 2: return Boolean.class;
		case 3:	return Integer.class;
		default:
			return null;
		}
	}

	protected Object getValueAtColumn(IPOChild poChild, int col) {
		StockRoomServicingBU po = (StockRoomServicingBU) poChild;
		switch (col) {
		case 0:	return  po.getCode();
		case 1:	return po.getName();
		// Boxes the primitive so the cell matches the Boolean class declared for column 2.
		case 2: return (Boolean)po.isPurchaseStockroom();
		case 3: return po.getPriority();
		default:
			return null;
		}
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		StockRoomServicingBU po = (StockRoomServicingBU) getObjectAt(rowIndex);
		// Only column 2 is editable, and only on rows that are not already flagged. The user can
		// therefore move the flag to another row but cannot untick it directly.
		return po != null && !po.isPurchaseStockroom() && columnIndex == 2;
	}

	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		if (columnIndex == 2 && aValue != null) {
			StockRoomServicingBU po = (StockRoomServicingBU) getObjectAt(rowIndex);
			if (po == null)
				return;
			boolean value = (Boolean) aValue;
			po.setPurchaseStockroom(value);
			// A row flagged 'X' is moved to 'U'; any other flag, such as 'D', is left as it is.
			if (po.getDbFlag() == 'X')
				po.setDbFlag('U');
			// only one stockroom can be the purchase stockroom
			for (int i = 0; i < getRowCount(); i++) 
			{
				StockRoomServicingBU srsb =(StockRoomServicingBU)getObjectAt(i);
				// The loop runs for any value passed in. For example, with rows 0 to 2 and row 0
				// flagged, setting row 2 to true clears row 0, marks row 0 'U' if it was 'X', and
				// leaves only row 2 flagged.
				if (i!=rowIndex && srsb.isPurchaseStockroom()
				) {
					srsb.setPurchaseStockroom(false);
					if (srsb.getDbFlag() == 'X')
					srsb.setDbFlag('U');
				}
			}	
			// Sets the inherited edit marker after any accepted change to column 2.
			isAnythingEdited = true;
		}
	}

	public void synchroniseWithModel(List newObjectList) throws TableModelConstraintException {
		// first pass: deleted stockrooms can no longer be the purchase stockroom
		Iterator it = objectList.iterator();
		while (it.hasNext()) {
			StockRoomServicingBU srsb = (StockRoomServicingBU)it.next();
			// Clearing the flag before the inherited sync stops a deleted row from counting as the
			// purchase stockroom in the check that follows.
			if (srsb.getDbFlag() == 'D') {
				srsb.setPurchaseStockroom(false);
			}
		}
		
		// now do normal synchronization
		super.synchroniseWithModel(newObjectList);
		
		// now make sure that we still have a purchase stock room, if not make the first one a purchase stockroom
		it = objectList.iterator();
		boolean foundPurchase = false;
		while (it.hasNext()) {
			StockRoomServicingBU srsb = (StockRoomServicingBU)it.next();
			if (srsb.getDbFlag() != 'D' && srsb.isPurchaseStockroom()) {
				foundPurchase = true;
			}
		}
		
		// Falls back to the object at row 0 and passes it back through updateObject so the model
		// takes in the change.
		if (!foundPurchase)	{
			StockRoomServicingBU srsb = (StockRoomServicingBU)getObjectAt(0);
			srsb.setPurchaseStockroom(true);
			updateObject(0, srsb);
		}
	}


}
