/*
 * Presents RejectReason records as a read-only ten-column table. getColumnName, getColumnClass and
 * getValueAtColumn share one column numbering: sequence number, code, description, type, action,
 * show-on-web flag, creation user, creation timestamp, last user and timestamp. Columns 3 and 4
 * are declared with the nested radio-button group models, whose labels come from the same resource
 * bundle. getColumnProperty gives a property name only for the code, type and action columns. For
 * an index outside 0 to 9 the getters fall back to an empty name, the String class or a null
 * value.
 */
package obvatia.models.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.garment.RejectReason;
import obvatia.models.POSequenceTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class ServiceExceptionReasonsTableModel extends POSequenceTableModel {

    /**
     * Transient, so it is null after deserialization, because field initializers do not run then;
     * getColumnName reloads it in that case.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("RejectReason_Res");

    @Override
    public boolean isCellEditable(int row, int col) {
        // Every cell is read-only, whatever the row or column.
        return false;
    }

    @Override
    public int getColumnCount() {
        // Must stay equal to the number of cases in the column switches below (0 to 9).
        return 10;
    }

    @Override
    public String getColumnName(int col) {
        if (res == null) {
            res = ABSResourceBundle.getBundle("RejectReason_Res");
        }
        String string;
        switch (col) {
            case 0:
                string = res.getString("colSequenceNumber");
                break;
            case 1:
                string = res.getString("colCode");
                break;
            case 2:
                string = res.getString("colDescription");
                break;
            case 3:
                string = res.getString("colType");
                break;
            case 4:
                string = res.getString("colAction");
                break;
            case 5:
                string = res.getString("cbShowOnWeb_Text");
                break;
            case 6:
                string = res.getString("colCreationSystem_User");
                break;
            case 7:
                string = res.getString("colCreationTimestamp");
                break;
            case 8:
                string = res.getString("colSystem_User");
                break;
            case 9:
                string = res.getString("colTimestamp");
                break;
            // Indexes outside 0 to 9 give an empty header.
            default:
                string = "";
                break;
        }
        return string;
    }

    @Override
    public Class getColumnClass(int col) {
        Class c;
        switch (col) {
            case 0:
                // The sequence number column is declared as Short; getValueAtColumn places the
                // value from getSequenceNumber there unchanged.
                c = Short.class;
                break;
            case 1:
                c = String.class;
                break;
            case 2:
                c = String.class;
                break;
            case 3:
                // The type and action columns are declared with the nested radio-button model
                // classes rather than a plain value type.
                c = TypeRBBtnGroup.class;
                break;
            case 4:
                c = ActionRBBtnGroup.class;
                break;
            case 5:
                c = Boolean.class;
                break;
            case 6:
                c = String.class;
                break;
            case 7:
                c = Timestamp.class;
                break;
            case 8:
                c = String.class;
                break;
            case 9:
                c = Timestamp.class;
                break;
            default:
                c = String.class;
                break;
        }
        return c;
    }

    @Override
    public String getColumnProperty(int col) {
        String s;
        switch (col) {
            case 1:
                s = "CODE";
                break;
            case 3:
                s = "rejectReasonType";
                break;
            case 4:
                s = "ACTION";
                break;
            default:
                s = null;
                break;
        }
        return s;
    }

    @Override
    protected Object getValueAtColumn(IPOChild poChild, int col) {
        RejectReason rejectReason = (RejectReason) poChild;
        Object o;
        switch (col) {
            case 0:
                o = rejectReason.getSequenceNumber();
                break;
            case 1:
                o = rejectReason.getCode();
                break;
            case 2:
                // The description for the current language is looked up twice; the cell is null
                // when the reason has none in that language.
                o = rejectReason.getDescription(ABSSettings.getCurrentLanguage()) == null
                        ? null
                        : rejectReason.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                break;
            case 3:
                o = rejectReason.getRejectReasonType();
                break;
            case 4:
                o = rejectReason.getAction();
                break;
            case 5:
                o = rejectReason.isShowOnWeb();
                break;
            case 6:
                // The creation user is shown as its ID turned into text by string concatenation,
                // so ID 42 gives "42". Column 8 instead resolves a user name through the
                // application server.
                o = "" + rejectReason.getCreationSystemUserID();
                break;
            case 7:
                o = rejectReason.getCreationTimestamp();
                break;
            case 8:
                // One application-server lookup for each read of this cell.
                o = ProxyAppServer.getInstance().getSysUserName(rejectReason.getSystemUserID());
                break;
            case 9:
                o = rejectReason.getTimestamp();
                break;
            // Indexes outside 0 to 9 give null.
            default:
                o = null;
                break;
        }
        return o;
    }

    /**
     * InnerClass used as custom model for selection between
     * service exception/production reject types in Table Column
     */
    public static class TypeRBBtnGroup extends ABSRBBtnGroupModel {

        /**
         * Loads the bundle each time it is constructed and configures the group with two labels in
         * a fixed order: service exception first, production reject second.
         */
        public TypeRBBtnGroup() {
            ABSResourceBundle res = ABSResourceBundle.getBundle(
                    "RejectReason_Res");
            configureABSRBBtnGroup(false, new String[]{
                res.getString("rbTypeServiceException"),
                res.getString("rbTypeProductionReject")});
        }
    }

    /**
     * InnerClass used as custom model for selection between
     * no delivery/delivery changed/no delivery FOC actions in Table Column
     */
    public static class ActionRBBtnGroup extends ABSRBBtnGroupModel {

        /**
         * Follows the same pattern as TypeRBBtnGroup, with three labels in order: no delivery,
         * delivery changed, no delivery FOC.
         */
        public ActionRBBtnGroup() {
            ABSResourceBundle res = ABSResourceBundle.getBundle(
                    "RejectReason_Res");
            configureABSRBBtnGroup(false, new String[]{
                res.getString("rbActionNoDelivery"),
                res.getString("rbActionDeliveryChanged"),
                res.getString("rbActionNoDeliveryFOC")});
        }
    }
}
