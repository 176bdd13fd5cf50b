/*
 * Table model for editing tax definitions, with one TaxDefinition per row. Five fixed columns show
 * the tax group and the state-tax suppression flag, and 35 boolean columns show whether each
 * invoice line type is taxable. The constructor loads the invoice line type names from the billing
 * manager into a 35-slot list. Cell reads and writes turn a column back into a line type ID with
 * the inverse of the same skip-14-and-18 arithmetic, so the two mappings must change together.
 */
package obvatia.models.billing;

import obvatia.bl.DescriptionObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.InvoiceLineType;
import obvatia.bl.billing.TaxDefinition;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class TaxDefinitionsTableModel extends ABSPOTableModel{

    ABSResourceBundle res = ABSResourceBundle.getBundle("TaxGroup_Res");
    /**
     * Index of the first invoice line type column. Header names are read at col minus this, while
     * cell values use col minus (this - 1) to get a 1-based ID.
     */
    private int posStartingInvLineTypes = 5;
    /**
     * One slot per invoice line type column, prefilled with empty strings. This lets set() place
     * names by index, and a column with no matching type shows a blank header.
     */
    private List<String> invLineTypeColNames = new ArrayList(
			Collections.nCopies(35, ""));
    private DTODialogInfo dialogInfo;
    
    public TaxDefinitionsTableModel(DTODialogInfo dialogInfo) {
    	this.dialogInfo = dialogInfo;
    	try{
			List<InvoiceLineType> ilTypes = ProxyAppServer.getInstance()
					.getBillingMgr(dialogInfo)
					.genericGetAll(null, InvoiceLineType.class);
			Iterator it = ilTypes.iterator();
			// Reads at most 37 types, which covers IDs 1 to 37 less the two skipped IDs.
			for (int count = 1; count <= invLineTypeColNames.size() + 2; count++) {
				if (it.hasNext()) {
					InvoiceLineType ilt = (InvoiceLineType) it.next();
					DescriptionObject dObj = ilt.getDescription(ABSSettings
							.getCurrentLanguage());
					int index = (int) ilt.getID();
					// Invoice line types 18 and 14 get no column
					if (index != 18 && 
							index != 14){	
						// Turns the 1-based ID into a slot and closes the gaps left by 18 and 14.
						// For example, ID 20 becomes 19, then 18, then slot 17. An ID outside 1 to
						// 37 gives a slot outside the list, and the resulting exception ends the
						// loop and is reported in the catch below.
						if (index >= 18) index--;
						if (index >= 14) index--;	
						index--;
						// Uses the description in the current language, or the factory description
						// when there is none.
						invLineTypeColNames.set(index, dObj == null ? ilt
								.getFactoryDescription() : dObj.getDescription());
					}
				} else
					break;
			}
		}catch(Exception ex){
			// After a failure the slots not yet filled keep their empty names, and the model is
			// still built.
			ExceptionHandler.handleWithDialog(ex, "Cannot retrieve Invoice Line Types");
		}
    }

    public int getColumnCount() {
        // 5 fixed columns plus 35 line type columns, 40 in all, which matches the size of the name
        // list.
        return posStartingInvLineTypes + 
        	37 - 2;
    }

    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return res.getString ("Code");
            case 1:
                return res.getString ("Description");
            case 2:
                return res.getString ("System_User");
            case 3:
                return res.getString ("Timestamp");
            case 4:
                return res.getString("lblSuppressStateTax");
            default: 
            	return invLineTypeColNames.get(col - 
            			posStartingInvLineTypes);
        }
    }
    
    public Class getColumnClass(int col) { 
		switch (col) {
		case 0:
			return String.class;
		case 1:
			return String.class;
		case 2:
			return String.class;
		case 3:
			return Timestamp.class;
		case 4:
			return Boolean.class; 
		default:
			return Boolean.class;

		}
	}

    public Object getValueAt(int row, int col) {
    	TaxDefinition td = (TaxDefinition) getObjectAt(row);
    	try{
            switch (col) {
                case 0:
                    return td.getTaxGroup().getCode();
                case 1:
                    return td.getTaxGroup().getDescription();
                case 2:
                    return ProxyAppServer.getInstance().getSysUserName(
                    		td.getTaxGroup().getSystemUserID());
                case 3:
                    return td.getTaxGroup().getTimestamp();
                case 4:
                	return td.isSuppressStateTax();
                default:
                	// Map the column back to the invoice line type id, skipping 14 and 18
                	int index = col - (posStartingInvLineTypes -1);
					// Inverse of the constructor mapping. Column 21 gives 17, which passes 14 and
					// becomes 18, then passes 18 and becomes ID 19. The second test sees the
					// already incremented value, and that is what skips ID 18.
					if (index >= 14) index++;
					if (index >= 18) index++;
                	return td.isInvoiceLineTaxable(index);   
            }
    	}catch(NullPointerException npe){
    		return null;
    	}
    }
    
    public void setValueAt(Object value, int row, int col) {
        // Columns 0 to 3 describe the tax group and are read-only, in line with isCellEditable.
        if (col < 4) return;
        TaxDefinition td = (TaxDefinition)getObjectAt(row);
        if (col == 4){
        	td.setSuppressStateTax((Boolean)value);
            // Marks the definition for update and sets the model's inherited edited flag.
            td.setDbFlag('U');
            isAnythingEdited = true; 
            return;
        }
        else{
        	// Same column-to-ID mapping as getValueAt, so the two must be kept in step.
        	int index = col - (posStartingInvLineTypes -1);
			if (index >= 14) index++;
			if (index >= 18) index++;
        	td.setInvoiceLineTaxable(index, (Boolean) value);
            td.setDbFlag('U');
            isAnythingEdited = true;                
        }
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
    	return columnIndex >= 4;
    }

	public DTODialogInfo getDialogInfo() {
		return dialogInfo;
	}
}
