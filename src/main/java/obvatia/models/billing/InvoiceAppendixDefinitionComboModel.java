/*
 * Lists invoice appendix definitions in two columns, type and description, for choosing one from a
 * combo. For the description, it first asks a separate InvoiceAppendixTableModel for a translated
 * text for the definition's type. Column titles are loaded lazily from the invoice appendix
 * bundle.
 */
package obvatia.models.billing;

import obvatia.bl.billing.InvoiceAppendixDefinition;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class InvoiceAppendixDefinitionComboModel extends ABSPOTableModel {
	/**
	 * Being transient, this is not serialized with the model, so getColumnName reloads it whenever
	 * it is null.
	 */
	private transient ABSResourceBundle res;
	/**
	 * This model is used only to look up translated descriptions by appendix type.
	 */
	private InvoiceAppendixTableModel resModel = new InvoiceAppendixTableModel();
	
	public String getColumnName(int col) {
		if  ( res == null ) res = ABSResourceBundle.getBundle("InvoiceAppendix_Res"); 
		switch(col) {
		case 0:
			return res.getString("colType");
		case 1:
			return res.getString("colDescription");
		default:
			return null;
		}			
	}

	public int getColumnCount() {
		return 2;
	}

	public Object getValueAt(int row, int col) {
		InvoiceAppendixDefinition i = (InvoiceAppendixDefinition)this.getObjectAt(row);
		switch(col) {
		case 0:
			return i.getInvoiceAppendixType();
		case 1:
			// prefer the translated description, fall back to the stored one
			String translatedDescription =  resModel.getDescriptionForInvoiceAppendixType(i.getInvoiceAppendixType());
			return (translatedDescription != null)?translatedDescription:i.getDescription();
		default:
			return null;
		}
	}

}
