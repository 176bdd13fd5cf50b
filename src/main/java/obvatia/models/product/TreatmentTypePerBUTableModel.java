/*
 * Shows TreatmentTypePerBU child objects as a six-column table that cannot be edited. The columns
 * are treatment type code, description, register-by-default flag, sequence number, system user
 * name and timestamp. getValueAtColumn turns one child and a column index into a cell value.
 * getColumnName, getColumnClass and getColumnProperty use the same index scheme. Adding a column
 * means raising getColumnCount and extending all four switches together.
 */
package obvatia.models.product;

import obvatia.bl.IPOChild;
import obvatia.bl.product.TreatmentTypePerBU;
import obvatia.models.POSequenceTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class TreatmentTypePerBUTableModel extends POSequenceTableModel {

    /**
     * The bundle is loaded once per model instance and supplies only header text.
     */
    private ABSResourceBundle res = ABSResourceBundle.getBundle("TreatmentTypesPerBU_Res");

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }
    
    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public String getColumnName(int col) {
        String name;
        switch (col) {
            case 0:
                name = res.getString("colTreatmentTypeCode");
                break;
            case 1:
                name = res.getString("colTreatmentTypeDesc");
                break;
            case 2:
                name = res.getString("colRegisterByDefault");
                break;
            case 3:
                name = res.getString("colSequenceNumber");
                break;
            case 4:
                name = res.getString("colSystemUser");
                break;
            case 5:
                name = res.getString("colTimestamp");
                break;
            default:
                // An unknown index gets an empty header, not null.
                name = "";
                break;
        }
        return name;
    }

    @Override
    public Class getColumnClass(int col) {
        Class columnClass;
        switch (col) {
            case 0:
                columnClass = String.class;
                break;
            case 1:
                columnClass = String.class;
                break;
            case 2:
                columnClass = Boolean.class;
                break;
            case 3:
                columnClass = Integer.class;
                break;
            case 4:
                columnClass = String.class;
                break;
            case 5:
                columnClass = Timestamp.class;
                break;
            default:
                // Out-of-range columns fall back to String.class, so callers never get a null
                // class.
                columnClass = String.class;
                break;
        }
        return columnClass;
    }

    @Override
    public String getColumnProperty(int col) {
        String property;
        switch (col) {
            case 0:
                property = "treatmenttypecode";
                break;
            case 1:
                property = "treatmenttypedesc";
                break;
            case 2:
                property = "registerbydefault";
                break;
            case 3:
                property = "sequencenumber";
                break;
            case 4:
                property = "userName";
                break;
            case 5:
                property = "timestamp";
                break;
            default:
                // A null here means the column has no property name; only indexes 0 to 5 have one.
                property = null; 
                break;
        }
        return property;
    }

    @Override
    protected Object getValueAtColumn(IPOChild poChild, int col) {
        // Assumes the child is a TreatmentTypePerBU; any other IPOChild throws ClassCastException.
        TreatmentTypePerBU treatmenttypeperbu = (TreatmentTypePerBU)poChild;
        Object value;
        switch (col) {
            case 0:
                // A child with no treatment type shows an empty code cell instead of throwing.
                value = (treatmenttypeperbu.getTreatmentType() == null ?
                    null : treatmenttypeperbu.getTreatmentType().getCode());
                break;
            case 1:
                // Null if either the treatment type or its description in the current language is
                // missing. The description lookup runs twice, once for the check and once for the
                // value.
                value = (treatmenttypeperbu.getTreatmentType() == null ||
                    treatmenttypeperbu.getTreatmentType().getDescription(ABSSettings.getCurrentLanguage()) == null ?
                    null : treatmenttypeperbu.getTreatmentType().getDescription(ABSSettings.getCurrentLanguage()).getDescription());
                break;
            case 2:
                value = treatmenttypeperbu.isRegisterByDefault();
                break;
            case 3:
                // The value is narrowed to int, so it boxes to Integer and matches
                // getColumnClass(3).
                value = (int) treatmenttypeperbu.getSequenceNumber();
                break;
            case 4:
                // Turns the stored system user ID into a name through the app server proxy each
                // time this cell is read.
                value = ProxyAppServer.getInstance().getSysUserName(treatmenttypeperbu.getSystemUserID());
                break;
            case 5:
                value = treatmenttypeperbu.getTimestamp();
                break;
            default:
                value = null; 
                break;
        }
        return value;
    }
}
