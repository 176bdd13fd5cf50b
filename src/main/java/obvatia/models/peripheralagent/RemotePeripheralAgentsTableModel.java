/*
 * Child-table model that lists remote peripheral agent uses by the code and description of the
 * workstation they come from. Rows are held in objectList and shown through visibleIndexes, which
 * maps each visible row to a list position. addObject flags a new child for insert and appends it
 * as visible. updateVisibleRows rebuilds the map so that children flagged 'D' are hidden, and
 * populate fills the list and then rebuilds the map.
 */
package obvatia.models.peripheralagent;

import obvatia.bl.IPOChild;
import obvatia.bl.peripheralagent.RemotePeripheralAgentUse;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class RemotePeripheralAgentsTableModel extends ABSPOChildTableModel {
	private transient ABSResourceBundle res;
	
	public RemotePeripheralAgentsTableModel(){
		super();
		res=ABSResourceBundle.getBundle("PeripheralAgent_Res");//$NON-NLS-1$
	}

	@Override
	public void addObject(Object obj) throws TableModelConstraintException{
		if(obj instanceof IPOChild ){
			IPOChild poChild = (IPOChild) obj;
			// 'I' marks the child for insert; objects that are not IPOChild are still added but
			// get no flag.
			poChild.setDbFlag('I');
		}
		objectList.add(obj);
		// The new object is last in objectList, so its list index is appended to visibleIndexes
		// and reported as one inserted row.
		int vIndex=objectList.size()-1;
		visibleIndexes.add(vIndex);
		this.fireTableRowsInserted(vIndex, vIndex);
	}
	
	public void updateVisibleRows() {
		updateVisibleRows(true);
	}
	public void updateVisibleRows(boolean fireEvent){
		visibleIndexes=new ArrayList<Integer>();
		int index=0;
		
		Iterator it = objectList.iterator();
		while (it.hasNext()) {
			IPOChild poChild = (IPOChild) it.next();
			// rows flagged as deleted stay hidden
			if(poChild.getDbFlag() != 'D'){
				visibleIndexes.add(index);
			}
			index++;
		}
		if (fireEvent){
			fireTableDataChanged();
		};
	}
	
	@Override
	public long getRowID(int row) {
		// The row ID is simply the row index.
		return row;
	}
	
	/**
	 * Adds all to objectList and updates the visible rows.
	 */
	@Override
	public void populate(Collection c){
		super.populate(c);
		updateVisibleRows();
	}
	
	@Override
	public int getColumnCount() {
		return 2;
	}

	@Override
	public String getColumnName(int col) {

		String s;
		// The bundle is fetched again on every header request.
		res=ABSResourceBundle.getBundle("PeripheralAgent_Res");//$NON-NLS-1$

		switch (col) {
		case 0:
			s = res.getString("lblCode");//$NON-NLS-1$
			break;
		case 1:
			s = res.getString("lblDescription");//$NON-NLS-1$
			break;
		default:
			s = null;
		}
		return s;
	}

	@Override
	protected Object getValueAtColumn(IPOChild poChild, int col) {
		// Every child in this table must be a RemotePeripheralAgentUse, or the cast throws.
		RemotePeripheralAgentUse rpa = (RemotePeripheralAgentUse) poChild;
		String s = null;
		switch (col) {
		case 0:
			s = rpa.getFromWorkstationCode();
			break;
		case 1:
			s = rpa.getFromWorkstationDescription();
			break;
		}
		return s;
	}
}
