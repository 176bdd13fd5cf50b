/*
 * Combo box of size types that refresh reloads from the product manager, filtered on usage type.
 * The constructor is package-private, so code outside this package builds the combo through
 * createComboBox.
 */
package obvatia.forms.product;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.models.POCodeMLDescriptionTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

public class SizeTypeComboBox extends JABSComboBox {
	POCodeMLDescriptionTableModel model;

    SizeTypeComboBox(DTODialogInfo dialogInfo, POCodeMLDescriptionTableModel model) {
        super(dialogInfo, model);
        this.model = model;
    }

    static public SizeTypeComboBox createComboBox(DTODialogInfo dialogInfo) {
    	POCodeMLDescriptionTableModel myModel = new POCodeMLDescriptionTableModel(true);
        return new SizeTypeComboBox(dialogInfo, myModel);
    }

    public void refresh(int usageType) {
    	SelectionCriteria sc = new SelectionCriteria();
    	// usage type 1 filters on 1, any other usage type on 2
    	if (usageType == 1)
    		sc.addCondition("usagetype", SelectionCriteria.EQUAL, Integer.valueOf(1), SelectionCriteria.AND);
    	else
    		sc.addCondition("usagetype", SelectionCriteria.EQUAL, Integer.valueOf(2), SelectionCriteria.AND);
    	try {
        	// The model's rows are replaced as a whole by the fetched list.
        	model.setDataArray(ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllSizeTypes(sc));
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            // Clearing the rows on failure keeps the combo from still showing the size types of
            // the previous usage type.
            model.removeAllRows();
        }
    }
}
