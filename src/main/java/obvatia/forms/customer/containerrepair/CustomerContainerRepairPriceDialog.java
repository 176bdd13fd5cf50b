/*
 * Dialog for entering one customer-specific container repair price. It takes its title from the
 * PriceListPerCustomer_Res bundle and uses a `JCustomerContainerRepairPrice` as its presentation
 * object. After a successful save it refreshes the owning table.
 */
package obvatia.forms.customer.containerrepair;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.price.CustomerContainerRepPrice;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

public class CustomerContainerRepairPriceDialog
        extends JDataEntryDialog {
    protected transient ABSResourceBundle res =
            ABSResourceBundle.getBundle("PriceListPerCustomer_Res");
    
    public CustomerContainerRepairPriceDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception {
        super(dialogInfo, accessLevel, myModel, true);
        setTitleForm(res.getString("titleCustomerSpecificContainerRepairPrice"));
    }

    @Override
    protected JABSPresentationObjectGeneric<CustomerContainerRepPrice> createPresentationObject() {
        return new JCustomerContainerRepairPrice( getDialogInfo() );
    }

    @Override
    public boolean saveCurrentRecord() {
        // The owning table panel is repopulated only after a successful save, so the list shows
        // the stored record. A failed save leaves the list as it was.
        boolean ret = super.saveCurrentRecord();
        if (ret){
            tablePanel.populate();
        }
        
        return ret;
    }
}
