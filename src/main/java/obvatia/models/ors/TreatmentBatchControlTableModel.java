/*
 * Shows cleanroom batches, one CleanroomBatch per row, across 17 columns covering the batch
 * number, treatment type, creation, closing and completion details, users, timestamp and wash
 * cycle number. Stored user ids are turned into names through the application server, and closing
 * and completion users are looked up only when their id is positive. The three index switches must
 * stay aligned with NO_OF_COLUMNS. isColumnSuposeToShow hides the rejection reason and wash cycle
 * columns unless the matching system setting is at least 1, reading the setting on each call.
 */
package obvatia.models.ors;

import obvatia.bl.DescriptionObject;
import obvatia.bl.ors.CleanroomBatch;
import obvatia.bl.product.TreatmentType;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class TreatmentBatchControlTableModel extends ABSPOTableModel
{

    private ABSResourceBundle res;
    /**
     * Must equal the number of cases in getValueAt, getColumnName and getColumnClass.
     */
    private static final int NO_OF_COLUMNS = 17;

    public TreatmentBatchControlTableModel()
    {
        super();

        // Loaded once here; getColumnName and getValueAt assume it is set.
        res = ABSResourceBundle.getBundle("TreatmentBatchControl_Res");
    }

    @Override
    public int getColumnCount()
    {
        return NO_OF_COLUMNS;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {

        // The row object must be a CleanroomBatch.
        CleanroomBatch cleanroomBatch = (CleanroomBatch) getObjectAt(rowIndex);

        switch (columnIndex)
        {
            case 0:
                return cleanroomBatch.getCleanRoomBatchNumber();
            case 1:
                TreatmentType tt = cleanroomBatch.getTreatmentType();
                // The current-language description text is preferred; when it or its text is
                // missing, the treatment type's own description is used, and with no treatment
                // type the cell is null.
                String description = null;
                if (tt != null)
                {
                    DescriptionObject descriptionObject = tt.getDescription(ABSSettings.getCurrentLanguage());
                    if (descriptionObject != null && descriptionObject.getDescription() != null)
                    {
                        description = descriptionObject.getDescription();
                    }
                    if (description == null)
                    {
                        description = tt.getDescription();
                    }
                }
                return description;
            case 2:
                return cleanroomBatch.getCreationDate();
            case 3:
                // A missing workstation shows an empty string, whereas a missing rejection reason
                // in column 6 shows null.
                return (cleanroomBatch.getWorkstation() != null ? cleanroomBatch.getWorkstation().getCode() : "");
            case 4:
                // The plant department is read without a null check.
                return cleanroomBatch.getPlantDepartment().getCode();
            case 5:

                // The numeric status is turned into text by a static helper on CleanroomBatch.
                return CleanroomBatch.getStatusDescription(cleanroomBatch.getBatchStatus());
            case 6:
                return (cleanroomBatch.getRejectionReasonCode() != null ? cleanroomBatch.getRejectionReasonCode().getCode() : null);
            case 7:
                return cleanroomBatch.getClosingDate();
            case 8:
                return ProxyAppServer.getInstance().getSysUserName(cleanroomBatch.getCreationUser());
            case 9:
                // A closing user id of 0 or below means no closing user, so the cell is null and
                // no name lookup is made; for example, an unclosed batch with id 0 stays blank.
                return cleanroomBatch.getClosingUser() > 0 ? ProxyAppServer.getInstance().getSysUserName(cleanroomBatch.getClosingUser()) : null;
            case 10:
                return cleanroomBatch.getClosingWorkstation() != null ? cleanroomBatch.getClosingWorkstation().getCode() : "";
            case 11:
                // Same rule as the closing user: only a positive completion user id is resolved to
                // a name.
                return cleanroomBatch.getCompletionUser() > 0 ? ProxyAppServer.getInstance().getSysUserName(cleanroomBatch.getCompletionUser()) : null;
            case 12:
                return cleanroomBatch.getCompletionDate();
            case 13:
                return cleanroomBatch.getCompletionWorkstation() != null ? cleanroomBatch.getCompletionWorkstation().getCode() : "";
            case 14:
                // The system user is resolved without the positive-id check used for the closing
                // and completion users.
                return ProxyAppServer.getInstance().getSysUserName(cleanroomBatch.getSystemUserID());
            case 15:
                return cleanroomBatch.getTimestamp();
            case 16:
                return cleanroomBatch.getWashCycleNumber();
            default:
                return null;
        }
    }

    @Override
    public String getColumnName(int col)
    {
        switch (col)
        {
            case 0:
                return res.getString("colBatchNumber");
            case 1:
                return res.getString("colTreatmentType");
            case 2:
                return res.getString("colCreationDate");
            case 3:
                return res.getString("colWorkstation");
            case 4:
                return res.getString("colPlantDepartment");
            case 5:
                return res.getString("colStatus");
            case 6:
                return res.getString("colRejectionReasonCode");
            case 7:
                return res.getString("colClosingTimestamp");
            case 8:
                return res.getString("colCreationUser");
            case 9:
                return res.getString("colClosingUser");
            case 10:
                return res.getString("colClosingWorkstation");
            case 11:
                return res.getString("colCompletionUser");
            case 12:
                return res.getString("colCompletionDate");
            case 13:
                return res.getString("colCompletionWorkstation");
            case 14:
                return res.getString("colSystemUser");
            case 15:
                return res.getString("colTimestamp");
            case 16:
                return res.getString("colWashCycleNumber");
            default:
                return null;
        }
    }

    @Override
    public Class<?> getColumnClass(int col)
    {
        switch (col)
        {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                // Date columns 2, 7 and 12 declare java.sql.Date, matching the import at the top.
                return Date.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return String.class;
            case 7:
                return Date.class;
            case 8:
                return String.class;
            case 9:
                return String.class;
            case 10:
                return String.class;
            case 11:
                return String.class;
            case 12:
                return Date.class;
            case 13:
                return String.class;
            case 14:
                return String.class;
            case 15:
                return Timestamp.class;
            case 16:
                return String.class;

            default:
                // Unknown indexes declare String here, whereas getColumnName returns null for
                // them.
                return String.class;
        }
    }

    @Override
    public boolean isColumnSuposeToShow(int columnIndex)
    {
        // Column 6, the rejection reason code, is hidden when ALLOWBATCHREJECTION is below 1; for
        // example, a setting of 0 returns false.
        if (columnIndex == 6)
        {
            int systemSettingAllowBatchRejection = ProxyAppServer.getInstance().getIntegerSettingValue("ALLOWBATCHREJECTION");
            if (systemSettingAllowBatchRejection < 1)
            {
                return false;
            }
        }
        if (columnIndex == 16)
        {
            // Column 16, the wash cycle number, is hidden when WASHCYCLENUMBER is below 1; the
            // setting is fetched anew on every call.
            int systemSettingWashcyclenumber = ProxyAppServer.getInstance().getIntegerSettingValue("WASHCYCLENUMBER");
            if (systemSettingWashcyclenumber < 1)
            {
                return false;
            }
        }
        // All other columns, and columns 6 and 16 when their setting is 1 or more, are left to the
        // base class.
        return super.isColumnSuposeToShow(columnIndex);
    }
}
