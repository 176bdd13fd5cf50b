/*
 * Shows each DTOEDI_I_ContractPOLine row as seven columns: USPS product code, product code,
 * description, service type, quantity, price and error. Headers come from the
 * ContractPOAwaitingImport_Res bundle. The service type and error columns report radio button
 * group model classes, and ErrorRBBtnGroup defines the error column's three choices.
 */
package obvatia.forms.contract;

import obvatia.dto.contract.DTOEDI_I_ContractPOLine;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class ContractPOLinesAwaitingImportTableModel extends ABSPOTableModel {
	
  ABSResourceBundle res = ABSResourceBundle.getBundle("ContractPOAwaitingImport_Res");  
	  	  
	/**
	 * Must agree with the seven cases in getColumnName, getColumnClass and getValueAt.
	 */
	public int getColumnCount() {
		return 7;
	}
	
	public String getColumnName(int col) {
		switch(col) {
		  case 0: 
		    return res.getString("colUSPSProdCode");

		  case 1:
			return res.getString("colABSSoluteProdCode");
			 
		  case 2:
			 return res.getString("colDescription");

		  case 3:
		     return res.getString("colServiceType");
		     
		  case 4:
		     return res.getString("colQuantity");	     
		     	     
		  case 5:
			     return res.getString("colPrice");	
			     
		  case 6:
			     return res.getString("colError");	     
			     
		  default:
		    return "";
		}
	}
	
	/**
	 * Columns 3 and 6 report group model classes rather than plain value types; any other index
	 * outside 0 to 6 reports String.
	 */
	public Class getColumnClass(int col) {
		switch(col) {
		  case 0: 
		  case 1: 
		  case 2:
		    return String.class;
		    
		  case 3:
		    return ServiceTypeRBBtnGroupModel.class;

		  case 4:
			return Integer.class;
			
		  case 5:
			return Double.class;
			
		  case 6:
				return ErrorRBBtnGroup.class;				

		  default:
		    return String.class;
		}
	}
	
	public Object getValueAt(int rowIndex, int columnIndex) {
		
		Object o = null;
		
	    // Every row object must be a DTOEDI_I_ContractPOLine; a column index outside 0 to 6 leaves
	    // o null.
	    DTOEDI_I_ContractPOLine cpoLine = (DTOEDI_I_ContractPOLine)getObjectAt(rowIndex);
		
		switch(columnIndex) {
		
		  case 0:
			o = cpoLine.getUspsProductCode();
		    break;
		    
		  case 1:
			o = cpoLine.getAbssoluteProductCode();
		    break;

		  case 2:
			o = cpoLine.getAbssoluteProductDesc();
		    break;		    

		  case 3:
		    o = cpoLine.getServiceType();
		    break;

		  case 4:
			o = cpoLine.getQuantity();
			break;
			
		  case 5:
			o = cpoLine.getPrice();
			break;
			
		  case 6:
			o = cpoLine.getError();
			break;				
		}
		
		return o;
	}

  public static class ErrorRBBtnGroup extends ABSRBBtnGroupModel 
  {
		public ErrorRBBtnGroup() {
			super();
			// Loads its own bundle because this static nested class cannot reach the model's
			// instance field res. It then configures the group with false and three labels: no
			// product match, multiple product match and price error.
			ABSResourceBundle res = ABSResourceBundle.getBundle("ContractPOAwaitingImport_Res");
			configureABSRBBtnGroup(false,
		       new String[]{res.getString("errorNoProductMatch"),
		    	   			res.getString("errorMultipleProductMatch"),
		    	   			res.getString("errorOnPrice")});
		}
  }
}
