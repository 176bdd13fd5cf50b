/*
 * Defines the dialog for changing a customer's revenue band. It takes its title from the localized
 * bundle and builds its form from a JCustomerChangeRevenueBand whose external-data check always
 * returns true. The bands table creates the dialog and passes itself in through setParentPanel.
 */
package obvatia.forms.customer.band;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

public class CustomerChangeRevenueBandDialog extends JDataEntryDialog
{
    // --- Localization labels
    transient ABSResourceBundle res = ABSResourceBundle.getBundle("PriceListPerCustomer_Res");
    /** The bands table the dialog was opened from. */
    private transient CustomerRevenueBandsTable parentPanel;

    public CustomerChangeRevenueBandDialog(DTODialogInfo dialogInfo, 
                        int accessLevel, 
                        IABSTableModel myModel) throws Exception 
    {
        super(dialogInfo, accessLevel, myModel, true);
        // res is set by a field initializer, which runs after super(...) returns, so the bundle is
        // loaded by this line.
        setTitleForm(res.getString("titleChangeRevenueBand"));
    }

    @Override
    protected JABSPresentationObject createPresentationObject() 
    {
        return new JCustomerChangeRevenueBand(getDialogInfo())
        {
            @Override
            public boolean isExternalDataChanged() 
            {
                // Returns true on every call, whatever the form's fields hold.
                return true;
            }            
        };
    }

    public void setParentPanel(CustomerRevenueBandsTable parentPanel)
    {
        this.parentPanel = parentPanel;
    }
}
