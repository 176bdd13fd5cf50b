/*
 * Lists CleanroomBatchPKBoxQty rows for box labels: product, finishing method, size, quantity,
 * system user, timestamp, and three columns about an additional batch. Those three are filled only
 * when the row's customer has a cleanroom batch. Quantity is the only editable column, except on
 * rows whose ID is -999. Each accepted edit updates the row object and records it by row index, so
 * callers can read the edited boxes with getBoxQuantitiesEditedByTheUser and reset the record with
 * clearBoxQuantitiesEditedByTheUser.
 */
package obvatia.models.ors;

import obvatia.bl.ors.CleanroomBatchCustomer;
import obvatia.bl.ors.CleanroomBatchPKBoxQty;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("serial")
public class CleanroomBoxLabelProductsTabelModel extends ABSPOTableModel 
								implements IABSTableModel{

	private ABSResourceBundle res = ABSResourceBundle.getBundle
			("CleanRoomBatchPacking_Res");

	//tracks the boxes for which the user has manually modified the quantity, keyed by row
	private Map<Integer, CleanroomBatchPKBoxQty> boxQuantitiesEditedByTheUser = new HashMap<>();

	/**
	 * Must equal the number of cases (0 to 8) in getColumnName and getValueAt; other indexes give
	 * an empty header and a null value.
	 */
	public static final int COLUMNS=9;
	@Override
	public 	int getColumnCount() { return COLUMNS;}
	@Override
	public String getColumnName(int index) {
		String colName ;
		switch(index)
		{
		case 0:
			colName = res.getString("lblDescription");
			break;
		case 1:
			colName = res.getString("colFM");
			break;
		case 2:
			colName = res.getString("colSize");
			break;
		case 3:
			colName = res.getString("colQuantityThisBatch");
			break;
		case 4:
			colName = res.getString("colSystemUser") ;
			break;
		case 5:
			colName = res.getString("colTimestamp") ;
			break;
		case 6:
			colName = res.getString("colAdditionalBatchNumber") ;
			break;
		case 7:
			colName = res.getString("colAdditionalBatchStatus") ;
			break;
		case 8:
			colName = res.getString("colAdditionalBatchQuantity") ;
			break;
		default:
			colName = "";
		}
		return colName; 
	}
	@Override
	public Object getValueAt(int rowIndex, int columnIndex){
		CleanroomBatchPKBoxQty cleanroomBatchPKBoxQty = (CleanroomBatchPKBoxQty) getObjectAt(rowIndex);
		Object res;
		// A row without a customer, or whose customer has no cleanroom batch, leaves columns 6 to
		// 8 empty.
		CleanroomBatchCustomer cleanroomBatchCustomer = cleanroomBatchPKBoxQty.getCleanroomBatchCustomer();
		boolean showAdditionalBatchesInfo = cleanroomBatchCustomer != null
								&& cleanroomBatchCustomer.getCleanroomBatch() != null;
		switch(columnIndex)
		{
			case 0:
				res = cleanroomBatchPKBoxQty.getProduct().getDescription();
				break;
			case 1:
				res = cleanroomBatchPKBoxQty.getFinishingMethod().getDescription();
				break;
			case 2:
				// A missing size definition gives an empty size cell instead of failing.
				res = cleanroomBatchPKBoxQty.getSizeDefinition() != null ?
						cleanroomBatchPKBoxQty.getSizeDefinition().getDescription() :
						null;
				break;
			case 3:   // QUANTITY
				res = cleanroomBatchPKBoxQty.getQuantity();
				break;
			case 4:
				// The user name is fetched through ProxyAppServer each time this cell is read.
				res = ProxyAppServer.getInstance().getSysUserName((cleanroomBatchPKBoxQty.getSystemUserID()));
				break;
			case 5:
				res = cleanroomBatchPKBoxQty.getTimestamp();
				break;
			case 6:
				res = showAdditionalBatchesInfo ? cleanroomBatchCustomer.getCleanroomBatch().getCleanRoomBatchNumber()
												: null;
				break;
			case 7:
				res = showAdditionalBatchesInfo ? cleanroomBatchCustomer.getCleanroomBatch().getBatchStatus() :
												null;
				break;
			case 8:
				res = showAdditionalBatchesInfo ? cleanroomBatchPKBoxQty.getQuantityInAdditionalBatch() :
						null;
				break;
			default: res = null;
		}
		return res;
	}
	@Override
	public Class<?> getColumnClass(int col){
		// Columns 0, 1, 2, 4 and 6 stay String.
		Class<?> colClass = String.class;
		switch(col){
			case 3: // QUANTITY
			colClass=Long.class;
			break;
			case 5:	colClass = Timestamp.class;	break;
			// The status column uses the group model of CleanroomBatchPackingTableModel, not the
			// one in CleanroomBatchStatusControlTableModel.
			case 7:	colClass = CleanroomBatchPackingTableModel.CleanroomBatchStatusRBBtnGroupModel.class; break;
			case 8: colClass = Integer.class;
		}
		return colClass;
	}
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex){
		boolean res = false;
		// Only the quantity column can be edited, and only on rows whose ID is not -999.
		if (columnIndex == 3) {
			CleanroomBatchPKBoxQty cleanroomBatchPKBoxQty = (CleanroomBatchPKBoxQty) getObjectAt(rowIndex);
			res = cleanroomBatchPKBoxQty.getID() != -999L;
		}
		return res;
	}
	
	@Override
	public void setValueAt(Object value, int row, int col) 
	{
		CleanroomBatchPKBoxQty cleanroomBatchPKBoxQty = (CleanroomBatchPKBoxQty) this.getObjectAt(row);
		if(value != null) {
			// The editor must deliver a Number; negative values are dropped without changing the
			// row.
			int valueTyped = ((Number)value).intValue();
			if(valueTyped >= 0) {
				// intValue drops any fraction, so a typed 2.7 is stored as 2.
				cleanroomBatchPKBoxQty.setQuantity(valueTyped);
				updateObject(row, cleanroomBatchPKBoxQty);
				// The row is stored after updateObject, so the map holds the same object the model
				// shows.
				boxQuantitiesEditedByTheUser.put(row, cleanroomBatchPKBoxQty);
			}
		}
	}

	public Collection<CleanroomBatchPKBoxQty> getBoxQuantitiesEditedByTheUser(){
		// Outside the empty case this returns the map's live values view, so later edits or a
		// clear show through in a collection a caller still holds.
		return boxQuantitiesEditedByTheUser.isEmpty() ? Collections.emptyList() : boxQuantitiesEditedByTheUser.values();
	}
	public void clearBoxQuantitiesEditedByTheUser(){
		// Call after the edited quantities have been used, so the next read does not return them
		// again.
		boxQuantitiesEditedByTheUser.clear();
	}
}//end class
