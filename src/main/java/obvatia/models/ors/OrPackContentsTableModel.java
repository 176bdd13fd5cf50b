/*
 * Shows the contents of a pack as a 12-column read-only table with one PackContents per row and
 * headers from ORPack_Res. Cell values come from a PackContentsRowHelper created with the current
 * language when the model is built, so that language stays fixed for the model's lifetime. Editing
 * and row replacement are disabled: isCellEditable returns false, and setValueAt and updateObject
 * do nothing.
 */
package obvatia.models.ors;

import obvatia.bl.product.PackContents;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class OrPackContentsTableModel extends ABSPOTableModel {

	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ORPack_Res");
	/**
	 * Captures the current language once; descriptions don't follow a later language change until
	 * a new model is created.
	 */
	private transient PackContentsRowHelper tableRowHelper = new PackContentsRowHelper(ABSSettings.getCurrentLanguage());

	public OrPackContentsTableModel() {
		super();
	}
	
	public Object getValueAt(int row, int col) {
		PackContents packContents = (PackContents) this.getObjectAt(row);
		// Column indexes here must match those in the helper's switch, since the model has no
		// mapping of its own.
		return tableRowHelper.getValueAtColumn(packContents, col);
	}

	public void setValueAt(Object value, int row, int col) {
	}
	
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	public int getColumnCount() {
		return 12;
	}

	public String getColumnName(int col){
		String name = "";
		switch (col){
			case 0: name = res.getString("SequenceNumber");
					break;
			case 1: name = res.getString("Code");
					break;
			case 2: name = res.getString("Description");
					break;
			case 3: name = res.getString("SizeCode");
					break;
			case 4: name = res.getString("SizeDescription");
					break;
			case 5: name = res.getString("QuantityRequired");
					break;
			case 6: name = res.getString("QuantityAssembled");
					break;
			case 7: name = res.getString("Remark");
					break;
			case 8: name = res.getString("SystemUser");
					break;
			case 9: name = res.getString("Timestamp");
					break;
			case 10: name = res.getString("FinishingMethodCode");
					break;
			case 11: name = res.getString("FinishingMethodDescription");
					break;
		}
		return name;
	}

	/**
	 * Column 0 is the sequence number, and columns 5 and 6 are the required and assembled
	 * quantities; every other column is treated as text.
	 */
	public Class<?> getColumnClass(int col){
		Class<?> columnClass;
		switch (col){
			case 0: columnClass = Short.class;
					break;
			case 5: columnClass = Long.class;
					break;
			case 6: columnClass = Long.class;
					break;
			default: columnClass = String.class;
					break;
		}
		return columnClass;
	}

	/**
	 * Rows of this read-only table are never replaced.
	 */
	public void updateObject(int rowIndex, Object obj) {
	}
}
