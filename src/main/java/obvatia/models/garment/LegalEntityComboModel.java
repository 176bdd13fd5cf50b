/*
 * Two-column combo model listing legal entities by code and name, with header texts taken from the
 * stockroom bundle. Rows can be passed in at construction as a list handed to the base class.
 */
package obvatia.models.garment;

import obvatia.bl.billing.LegalEntity;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;

/**
 * <p>Description: Legal entity combobox table model.</p>
 */
public class LegalEntityComboModel extends ABSPOTableModel {

	/** 
	 * ABS resource bundle.
	 */
		ABSResourceBundle res = ABSResourceBundle.getBundle("StockRoom_Res");
  public LegalEntityComboModel() {
    super();
  }
  public LegalEntityComboModel(ArrayList list){    
    // The list goes to the ABSPOTableModel constructor as the row data.
    super(list);
  }
      public int getColumnCount() {
        return 2;
      }

      public String getColumnName(int col) {
        switch(col){
            case 0 :{
                return res.getString("lblLegalEntityCode");
            }
            case 1 :{
                return res.getString("lblLegalEntityName");
            }
                    
        }
        // Any column other than 0 or 1 gets a null header.
        return null;
      }
    public Class getColumnClass(int col){
      switch(col){
          case 0:{
             return String.class; 
              
          }
           case 1:{
             return String.class; 
              
          }
       }
       // Unknown columns get a null class rather than String, unlike the header and value
       // fallbacks.
       return null;
    }

      public Object getValueAt(int row, int col) {
        LegalEntity le = (LegalEntity) getObjectAt(row);
        // A null row shows as empty in both columns instead of throwing.
        if(le == null)
            return null;
        switch(col){
            case 0:{
                return le.getCode();
            }
            case 1 :{
                return le.getName(); 
            }
            
        }
         
        return null;
     }
    }
