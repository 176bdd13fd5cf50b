/*
 * Lists the predefined reports attached to a dialog, fetching them from the application access
 * manager each time the dialog id changes. The last loaded id is cached so repeated refreshes for
 * the same dialog cause no server call. When a dialog code is given, one report is filtered out
 * for one dialog unless the database belongs to the BDE customer.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.PredefinedReport;
import obvatia.bl.customer.CustomerCode;
import obvatia.models.applicationaccess.ReportComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;

import java.util.Iterator;
import java.util.List;

public class ReportComboBox extends JABSComboBox
{
    ReportComboModel model;
    /**
     * Id of the dialog whose reports the model holds; -2 at start, so the first refresh with any
     * other id loads data.
     */
    long lastDialogID;
    /**
     * Stays false when the database code cannot be read, so the BDE-only report is then filtered
     * out.
     */
    private boolean isBDE;

    public ReportComboBox(DTODialogInfo dialogInfo, ReportComboModel model)
    {
        super(dialogInfo, model);
        this.model = model;
        this.lastDialogID = -2;

        try
        {
            this.isBDE = CustomerCode.BDE.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode());
        }
        catch (Exception e)
        {
            ExceptionHandler.handle(e);
        }
    }

    public static ReportComboBox createComboBox(DTODialogInfo dialogInfo)
    {
        ReportComboModel reportModel = new ReportComboModel();
        return new ReportComboBox(dialogInfo, reportModel);
    }

    public void refresh(long dialogID)
    {
        refresh(dialogID, null);
    }

    public void refresh(long dialogID, String dialogCode)
    {
        // Skips the server call when the same dialog is asked for again, whatever dialog code is
        // passed.
        if (this.lastDialogID == dialogID)
        {
            return;
        }

        if (dialogID <= 0)
        {
            this.model.setDataArray(null);
        }

        List<PredefinedReport> data = null;
        try
        {
            data = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getAllPredefinedReportForDialog(dialogID);

            // Filtering happens only when a dialog code is given; the single-argument refresh
            // never removes anything.
            if (dialogCode != null)
            {
                for (Iterator<PredefinedReport> iterator = data.iterator(); iterator.hasNext();)
                {
                    PredefinedReport report = iterator.next();

                    // only for BDE, ContainerStickersInAdvance_RPT is allowed for "WorkOrderStatusControl" dialog
                    if (!this.isBDE && report.getRptFileName().equals("ContainerStickersInAdvance")
                            && dialogCode.equals("WorkOrderStatusControl"))
                    {
                        // Removing through the iterator avoids a ConcurrentModificationException
                        // while the list is walked.
                        iterator.remove();
                    }
                }
            }
        }
        catch (Exception ex)
        {
            ExceptionHandler.handle(ex);
        }
        finally
        {
            // Runs even after a failure, so the id is cached and the model gets whatever list was
            // reached, or null, clearing the combo box, if the fetch itself threw.
            this.lastDialogID = dialogID;
            this.model.setDataArray(data);
        }
    }
}
