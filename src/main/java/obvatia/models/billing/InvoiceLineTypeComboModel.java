/*
 * Read-only, two-column model of invoice line types. Column 0 shows the type, declared as an
 * Integer column, and column 1 shows the description in the language set in ABSSettings when the
 * cell is read. Header labels come from a resource bundle and rows come from the superclass list.
 */
package obvatia.models.billing;

import obvatia.bl.billing.InvoiceLineType;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;

public class InvoiceLineTypeComboModel extends ABSPOTableModel {

	public InvoiceLineTypeComboModel() {
		super();
	}
	public InvoiceLineTypeComboModel(ArrayList objectList) {
		super(objectList);
	}

	public Object getValueAt(int row, int col) {
		InvoiceLineType invoicelinetype = (InvoiceLineType) getObjectAt(row);

		switch (col) {
		case 0: return invoicelinetype.getType();
		// The language is read on each call, so a change of language shows in the descriptions on
		// the next read.
		case 1: return invoicelinetype.getDescription(ABSSettings.getCurrentLanguage());
		}
		return null;
	}

	public boolean isCellEditable(int row, int col) {
		return false;
	}

	ABSResourceBundle res = ABSResourceBundle.getBundle("InvoiceLineType_Res");

	public int getColumnCount() {
		return 2;
	}

	public String getColumnName(int col) {
		switch (col) {
		case 0: return res.getString("Type");
		case 1:	return res.getString("Description");
		}
		// Indexes beyond 1 get an empty header label.
		return "";
	}

	public Class getColumnClass(int col) {
		switch (col) {
		case 0: return Integer.class;
		case 1: return String.class;
		}

		return String.class;
	}

	public String getColumnProperty(int col) {
		return null;
	}
}
