/*
 * Backs a five-column table of workflow steps, in which getValueAtColumn casts each child object
 * to WorkflowStep and maps the column to its description, step type label, active flag, timestamp
 * or system user name. getWorkflowType turns the numeric step type into a label from the
 * Workflow_Res bundle, and hasActiveSteps scans the loaded rows for any active step.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.WorkflowStep;
import obvatia.models.POSequenceTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSCollectionsUtils;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;
import java.util.Iterator;

public class WorkflowStepTableModel extends POSequenceTableModel {

    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Workflow_Res");

    public int getColumnCount() {
        return 5;
    }

    protected Object getValueAtColumn(IPOChild poChild, int col) {
        WorkflowStep workflowStep = (WorkflowStep) poChild;
        Object obj;

        switch (col) {
        case 0: // description
                // Without a description in the current language the cell is null, since there is
                // no fallback text.
                obj = workflowStep.getDescription(ABSSettings.getCurrentLanguage()) != null
                        ? workflowStep.getDescription(ABSSettings.getCurrentLanguage()).getDescription() : null;
            break;
        case 1: // stepType
            obj = getWorkflowType(workflowStep.getStepType());
            break;
        case 2: // Active
            obj = Boolean.valueOf(workflowStep.isActive());
            break;
        case 3: // Timestamp
            obj = workflowStep.getTimestamp();
            break;
        case 4: // System User
            // Only this column calls the application server proxy, which turns the stored user ID
            // into a name.
            obj = ProxyAppServer.getInstance().getSysUserName(workflowStep.getSystemUserID());
            break;
        default:
            obj = null;
        }
        return obj;
    }

    public String getColumnName(int col) {
        switch (col) {
        case 0: return res.getString("colDescription");
        case 1: return res.getString("colType");
        case 2: return res.getString("colActive");
        case 3: return res.getString("colTimestamp");
        case 4: return res.getString("colSystemUser");
        default: return null;
        }
    }


    public Class getColumnClass(int col) {
        switch (col) {
        case 0: return String.class;
        case 1: return String.class;
        case 2: return Boolean.class;
        case 3: return Timestamp.class;
        case 4: return String.class;
        default: return null;
        }
    }

    /**
     * Get descrition of workflow steep type
     */
    private String getWorkflowType(final int stepType) {
        String description;

        // Types 1 to 4 map to the dialog, text, web URL and report labels, and any other value,
        // such as 0 or 5, gives an empty string so the cell shows blank.
        switch (stepType) {
        case 1:// PODialog
            description = res.getString("dialogStepType");
            break;
        case 2:// text
            description = res.getString("textStepType");
            break;
        case 3: //URL
            description = res.getString("webURLStepType");
            break;
        case 4: //PODialog Report
            description = res.getString("reportStepType");
            break;
        default:
            description = "";
        }
        return description;
    }

    /**
     * Check if Workflow has some steps active
     */
    public boolean hasActiveSteps() {
        // Returns true at the first active step and stops there, while an empty data array, or one
        // with no active step, gives false; the iterator treats every row as a WorkflowStep.
        if (!ABSCollectionsUtils.isEmpty(getDataArray())) {
            Iterator<WorkflowStep> it = getDataArray().iterator();
            while (it.hasNext()) {
                if (it.next().isActive()) {
                    return true;
                }
            }
        }
        return false;
    }
}
