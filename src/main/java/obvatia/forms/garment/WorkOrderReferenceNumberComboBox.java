/*
 * Fills a combo box with work order reference numbers fetched from the application server's
 * garment manager. The static factory loads the list with empty selection criteria before building
 * the box, and refresh later reloads the same model with criteria for one customer. On any
 * exception both paths pass it to ExceptionHandler and skip setDataArray, so the model keeps its
 * earlier data.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.WorkOrderReferenceNumber;
import obvatia.models.garment.WorkOrderReferenceNumberComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.List;

public class WorkOrderReferenceNumberComboBox extends JABSComboBox
{
    /**
     * The same model instance handed to super, kept so refresh can replace its data in place.
     */
    private WorkOrderReferenceNumberComboModel model;

    /**
     * Constructor
     *
     * @param dialogInfo dialog info
     * @param model combo model
     */
    public WorkOrderReferenceNumberComboBox(
        DTODialogInfo dialogInfo
    ,   WorkOrderReferenceNumberComboModel model
    )
    {
        super(dialogInfo, model);
        this.model = model;
    }

    /**
     * Create combobox
     *
     * @param dialogInfo dialog info
     */
    public static WorkOrderReferenceNumberComboBox createComboBox(
        DTODialogInfo dialogInfo
    )
    {
        WorkOrderReferenceNumberComboModel model = new WorkOrderReferenceNumberComboModel();
        try
        {
            // No conditions are added, so the request carries empty criteria.
            SelectionCriteria sc = new SelectionCriteria();
            List<WorkOrderReferenceNumber> dataArray =
                ProxyAppServer.getInstance()
                    .getGarmentMgr(dialogInfo)
                        .getAllWorkOrderReferenceNumbersForCombo(sc);
            model.setDataArray(dataArray);
        }
        catch(Exception ex)
        {
            ExceptionHandler.handle(ex);
        }
        return new WorkOrderReferenceNumberComboBox(dialogInfo,model);
    }

    /**
     * Builds AND-joined criteria: customer id equal to customerID, expectedcompletedate compared
     * EQUAL to null, and dateinactive compared EQUAL to null only when filterDateInactive is true.
     */
    public void refresh(long customerID, boolean filterDateInactive){
        try
        {
            SelectionCriteria sc = new SelectionCriteria();
            sc.addCondition("wc.customer_id", SelectionCriteria.EQUAL, Long.valueOf(customerID), SelectionCriteria.AND);
            if (filterDateInactive) {
                sc.addCondition("dateinactive", SelectionCriteria.EQUAL, null, SelectionCriteria.AND);
            }
            sc.addCondition("expectedcompletedate", SelectionCriteria.EQUAL, null, SelectionCriteria.AND);
            // Uses the dialog info held by the base class rather than a parameter, so this works
            // on any built box.
            List<WorkOrderReferenceNumber> dataArray =
                ProxyAppServer.getInstance()
                    .getGarmentMgr(getDialogInfo())
                        .getAllWorkOrderReferenceNumbersForCombo(sc);
            model.setDataArray(dataArray);
        }
        catch(Exception ex)
        {
            ExceptionHandler.handle(ex);
        }
    }

    @Override
    public void setEnabled(boolean enabled){
        super.setEnabled(enabled);
    }
}
