/*
 * Feeds a two-column combo of quality test types: the code wrapped as StringAsNumber and the
 * description in the current language. Headers come from the QualityTestType_Res bundle.
 */
package obvatia.models.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.QualityTestType;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.StringAsNumber;

public class QualityTestTypeComboModel extends ABSPOTableModel {
    
    //Resource bundle
    ABSResourceBundle res = ABSResourceBundle.getBundle("QualityTestType_Res");
 
    @Override
    public int getColumnCount() {
        return 2;
    }
  
    public String getColumnName(int col) {
    	
        switch (col) {
            case 0:
                return res.getString("lblCode_Text");
            case 1:
                return res.getString("lblDescription_Text");
        }
        return null;
    }
  
    public Class getColumnClass(int col) {
        switch(col){ 
	        case 0:
	            return StringAsNumber.class;
	        case 1:
	            return String.class; 
	      }
	        // Out-of-range columns get a null class here, whereas the table models in this package
	        // fall back to String.
	        return null;
	    }
  
	 @Override public Object getValueAt( int row,int col )
	{
	    // A row equal to the inherited nullValue shows null in both columns.
	    if ( ((PersistentObject)getObjectAt(row)).equals(nullValue))
	           return null;
	    
	    switch(col)
	    {
	      case 0: return new StringAsNumber(((QualityTestType)getObjectAt(row)).getCode());
	      case 1: 
	      // A type with no description in the current language makes this chained call throw
	      // NullPointerException, which is caught so the cell shows an empty string.
	      try{
	    	  return ((QualityTestType)getObjectAt(row)).getDescription(ABSSettings.getCurrentLanguage()).getDescription();
	      }catch(NullPointerException npe){
	    	  return "";
	      }
	    }
	       
	    return null;
   }
}
