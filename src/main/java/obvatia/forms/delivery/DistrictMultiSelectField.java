/*
 * Provides a multi-select field listing districts, formatted as "code | description" and backed by
 * a district combo table model. The candidates come from the plant manager's district query for
 * one business unit. The constructor sets the unit id to -1, so a caller sets the real id through
 * setBusinessUnitId before getInitialCollection queries the server; getBusinessUnitId reads the
 * current value.
 */
package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.District;
import obvatia.exceptions.ServerArchipelException;
import obvatia.models.delivery.DistrictComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSMultiSelectField;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ExceptionHandler;

import java.awt.Window;
import java.util.List;

/**
 * DistrictMultiSelectField.
 *
 */
public class DistrictMultiSelectField extends JABSMultiSelectField<District>
{
    /**
     * Business unit sent to getDistrictPlantsForBU; -1 until set.
     */
    private long businessUnitId;

    public DistrictMultiSelectField(DTODialogInfo dialogInfo, Window parentFrame, String title)
    {
        super(dialogInfo, parentFrame, title);
        setBusinessUnitId(-1);
    }

    @Override
    protected String getPersistentObjectAsString(final District po)
    {
        // A district with code "Z3" and description "East" shows as "Z3 | East".
        return po.getCode() + " | " + po.getDescription();
    }

    @Override
    protected IABSTableModel initTableModel()
    {
        return new DistrictComboModel();
    }

    @Override
    public List<District> getInitialCollection()
    {
        List<District> districts = null;
        try
        {
            // If the server call throws ServerArchipelException, the handler is invoked and null
            // is returned to the caller.
            districts = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).getDistrictPlantsForBU(businessUnitId);
        }
        catch (final ServerArchipelException e)
        {
            ExceptionHandler.handle(e);
        }
        return districts;
    }

    public long getBusinessUnitId()
    {
        return businessUnitId;
    }

    public void setBusinessUnitId(long businessUnitId)
    {
        this.businessUnitId = businessUnitId;
    }
}
