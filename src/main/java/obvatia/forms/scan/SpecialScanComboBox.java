/*
 * Shows the special scans available for one business unit in a combo box. The factory wraps an
 * empty model, and the list stays empty until refresh is called. refresh asks the plant manager
 * for that unit's special scans and replaces the model's rows. The model shows the scan ID in
 * column 0 and its transaction type's description in column 1. If the server call fails, the error
 * goes to ExceptionHandler and the previous rows stay in place.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.SpecialScan;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSCodeMLDescriptionTableModel;
import obvatia.util.ExceptionHandler;

import java.util.List;

public class SpecialScanComboBox extends JABSComboBox {
    
    /**
     * The same model instance is handed to the superclass, and this reference lets refresh swap
     * its rows later.
     */
    private SpecialScanComboModel specialScanCmbModel;
  
    /** constructor */
    private SpecialScanComboBox(DTODialogInfo dialogInfo, SpecialScanComboModel specialScanCmbModel) {
        super(dialogInfo,specialScanCmbModel);
        this.specialScanCmbModel = specialScanCmbModel;
    }
   
    /** static factory method */    
    public static SpecialScanComboBox createComboBox(DTODialogInfo dialogInfo) {
        // The model starts with no rows, because nothing is loaded until refresh runs.
        SpecialScanComboModel transactionCmbModel = new SpecialScanComboModel();
        return new SpecialScanComboBox(dialogInfo, transactionCmbModel);
    }
    
    
    /** refresh combo box with the special scans available for the given business unit */
    public void refresh(long businessUnitID) {
        try {   
            // Uses the dialog info held by the superclass, so the lookup runs in the context of
            // the owning dialog.
            List<SpecialScan> dataArray = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).getAvailableSpecialScansForBU(businessUnitID);
            specialScanCmbModel.setDataArray(dataArray);
        }catch(ServerArchipelException ex) {
            // setDataArray is skipped when the call throws, so the combo keeps whatever rows it
            // showed before.
            ExceptionHandler.handle(ex);
        }
    }
        
        
    /** table model implementation for combo box*/
    static class SpecialScanComboModel extends ABSCodeMLDescriptionTableModel {
        /*constructor*/
        public SpecialScanComboModel() {}
        
        /*override super column count*/
        public int getColumnCount() {
            return 2;
        }
        
        /*override super get value at column*/
        public Object getValueAt(int row,int col){
            // The cast assumes every row object is a SpecialScan, which holds as long as rows come
            // only from refresh.
            SpecialScan sc = (SpecialScan) getObjectAt(row);
            switch(col) {
                case 0:
                    return sc.getID();
                case 1:
                    // Falls back to the factory description when the transaction type has no
                    // description of its own.
                    if (sc.getTransactionType().getDescription() == null)
                        return sc.getTransactionType().getFactoryDescription();
                    else
                        return sc.getTransactionType().getDescription();
                default :
                    return null;
            }
        }
    }
}
