/*
 * Lists plants in four columns: code, name, synchronization user and timestamp. It builds on
 * POSequenceTableModel, where getValueAtColumn receives a row's IPOChild and casts it to Plant.
 * getColumnName and getColumnClass describe the same four positions, using headers from the
 * PredefinedContactNotes_Res bundle.
 */
package obvatia.models.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.plant.Plant;
import obvatia.models.POSequenceTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class PlantPredefinedContactNotesTabelModel extends
		POSequenceTableModel {

	private transient ABSResourceBundle res; 
	
	public PlantPredefinedContactNotesTabelModel() {
		super();
		res = ABSResourceBundle.getBundle("PredefinedContactNotes_Res");
	}
	
	
	/** 
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount() {
		// Plant Code + Plant Name + Synch User + Synch Timestamp
		return 4;
	}

	/**
	 * @see javax.swing.table.TableModel#getColumnName(int)
	 */
	public String getColumnName(int columnIndex) {
		switch (columnIndex) {
		case 0:
			return res.getString("lblPlantCode");
		case 1:
			return res.getString("lblPlantDescription");
		case 2:
			return res.getString("lblSystemUser");
		case 3:
			return res.getString("lblTimestamp");
		}
		// Any index outside 0 to 3 yields a null header.
		return null;
	}

	/**
	 * @see javax.swing.table.AbstractTableModel#getColumnClass(int)
	 */
	public Class<?> getColumnClass(int columnIndex) {
		switch (columnIndex) {
		case 0:
			return String.class;
		case 1:
			return String.class;
		case 2:
			return String.class;
		case 3:
			return Timestamp.class;
		}
		// Indexes outside 0 to 3 have no class and return null.
		return null;
	}

	/**
	 * @see obvatia.models.POSequenceTableModel#getValueAtColumn(obvatia.bl.IPOChild, int)
	 */
	protected Object getValueAtColumn(IPOChild obj, int columnIndex) {	
		// The cast assumes every row object is a Plant.
		Plant plant = (Plant) obj;
		switch (columnIndex) {
		case 0:
			return plant.getCode();
		case 1:
			return plant.getName();
		case 2:
			// The user ID is resolved to a name by the application server proxy on every read.
			return ProxyAppServer.getInstance().getSysUserName(plant.getSystemUserID());
		case 3:
			return plant.getTimestamp();
		}
		return null;
	}

}
