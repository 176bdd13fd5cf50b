/*
 * Shows transaction types in a combo box. Unlike an empty-start combo, the factory fills the model
 * at once by calling getAllTransactionTypes with null criteria. refresh reloads it with the
 * caller's SelectionCriteria. The model shows the ID in column 0, and in column 1 the description
 * for the current language, falling back to the factory description. If the factory load fails,
 * the box is still built with an empty model; if a refresh fails, the earlier rows stay.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.TransactionType;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSCodeMLDescriptionTableModel;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.List;

/** Combo Box implementation for transaction type */
public class TransactionTypeComboBox extends JABSComboBox {
    /**
     * This reference lets refresh replace the rows of the model that the superclass displays.
     */
    private TransactionTypeComboModel transactionCmbModel;
    
  
    /** constructor */
    private TransactionTypeComboBox(DTODialogInfo dialogInfo,TransactionTypeComboModel transactionCmbModel) {
        super(dialogInfo,transactionCmbModel);
        this.transactionCmbModel = transactionCmbModel;
    }

   
    /** static factory method */    
    public static TransactionTypeComboBox createComboBox(DTODialogInfo dialogInfo) {
        TransactionTypeComboModel transactionCmbModel = new TransactionTypeComboModel();
        try {
            // Null criteria are passed here, while refresh passes the criteria it receives.
            List<TransactionType> dataArray=ProxyAppServer.getInstance().getScanMgr(dialogInfo).getAllTransactionTypes(null);
            transactionCmbModel.setDataArray(dataArray);
        }catch (ServerArchipelException ex) {
            ExceptionHandler.handle(ex);
        }
        // The box is built even after a failed load, in which case it has no rows.
        return new TransactionTypeComboBox(dialogInfo,transactionCmbModel);
    }
    
    
    /** refresh type combo box based on the given selection criteria*/
    public void refresh(SelectionCriteria sc) {
        try {
          List<TransactionType>dataArray=ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getAllTransactionTypes(sc);
          transactionCmbModel.setDataArray(dataArray);
        }catch (ServerArchipelException ex) {
            ExceptionHandler.handle(ex);
        }
    }
     
        
    /** table model implementation for combo box*/
    static class TransactionTypeComboModel extends ABSCodeMLDescriptionTableModel {
        /*constructor*/
        public TransactionTypeComboModel() {}
        
        /*override super column count*/
        public int getColumnCount() {
            return 2;
        }
        
        /*override super get value at column*/
        public Object getValueAt(int row,int col){
            // The cast assumes each row is a TransactionType, which holds for rows loaded by the
            // factory or by refresh.
            TransactionType sc = (TransactionType)getObjectAt(row);
            switch(col) {
                case 0:
                    return sc.getID();
                case 1:
                    // When no description exists for the current language, the factory description
                    // is shown; otherwise the text of the language-specific description is shown.
                    if (sc.getDescription(ABSSettings.getCurrentLanguage()) == null)
                        return sc.getFactoryDescription();
                    else
                        return sc.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                default :
                    return null;
            }
        }
    }
}
