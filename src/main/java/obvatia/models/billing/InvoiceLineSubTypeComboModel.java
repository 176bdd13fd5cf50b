/*
 * Read-only, one-column model listing invoice line subtypes by description, with the header label
 * taken from a resource bundle. Rows come from the superclass list, which can optionally be passed
 * to the constructor.
 */
package obvatia.models.billing;

import obvatia.bl.billing.InvoiceLineSubType;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;

public class InvoiceLineSubTypeComboModel extends ABSPOTableModel {

	public InvoiceLineSubTypeComboModel() {
		super();
	}
	public InvoiceLineSubTypeComboModel(ArrayList objectList) {
		super(objectList);
	}

	/**
	 * Only column 0 yields a value; any other index returns null.
	 */
	public Object getValueAt(int row, int col) {
		InvoiceLineSubType invoicelinetype = (InvoiceLineSubType) getObjectAt(row);

		switch (col) {
		case 0: return invoicelinetype.getDescription();
		}
		return null;
	}

	public boolean isCellEditable(int row, int col) {
		return false;
	}

	ABSResourceBundle res = ABSResourceBundle.getBundle("InvoiceLineType_Res");

	public int getColumnCount() {
		return 1;
	}

	public String getColumnName(int col) {
		switch (col) {
		case 0: return res.getString("Description");
		}
		return "";
	}

	public Class getColumnClass(int col) {
		switch (col) {
		case 0: return String.class;
		}

		return String.class;
	}

	/**
	 * Returns null for every column, so no column is bound to a property name.
	 */
	public String getColumnProperty(int col) {
		return null;
	}
}
