/*
 * Provides a multi-select field listing depots, formatted as "code | description" and backed by a
 * depot combo table model. The candidates are fetched from the plant manager for one business
 * unit. The constructor sets the unit id to -1, so setBusinessUnitId must be called before
 * getInitialCollection runs if the query should target a real unit.
 */
package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.Depot;
import obvatia.exceptions.ServerArchipelException;
import obvatia.models.plant.DepotComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSMultiSelectField;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ExceptionHandler;

import java.awt.Window;
import java.util.List;

/**
 * DepotMultiSelectField.
 *
 */
public class DepotMultiSelectField extends JABSMultiSelectField<Depot>
{
    /**
     * Business unit passed to the server query; stays -1 until a caller sets it.
     */
    private long businessUnitId;

    public DepotMultiSelectField(DTODialogInfo dialogInfo, Window parentFrame, String title)
    {
        super(dialogInfo, parentFrame, title);
        setBusinessUnitId(-1);
    }

    @Override
    protected String getPersistentObjectAsString(final Depot po)
    {
        // A depot with code "D1" and description "North" displays as "D1 | North".
        return po.getCode() + " | " + po.getDescription();
    }

    @Override
    protected IABSTableModel initTableModel()
    {
        return new DepotComboModel();
    }

    @Override
    public List<Depot> getInitialCollection()
    {
        List<Depot> depots = null;
        try
        {
            // On a server error the exception goes to ExceptionHandler and the method returns null
            // rather than an empty list.
            depots = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).getAllDepotsPerBU(businessUnitId);
        }
        catch (final ServerArchipelException e)
        {
            ExceptionHandler.handle(e);
        }
        return depots;
    }

    public void setBusinessUnitId(long businessUnitId)
    {
        this.businessUnitId = businessUnitId;
    }
}
