/*
 * Presents sterilizer processes as a Swing-style table of 15 columns, one process per row.
 * getColumnName, getColumnClass and getValueAtColumn each switch on the same column index, so
 * header, declared type and cell value stay aligned only while the three switches agree. Each row
 * object is read both as a SterilizerProcess (code, description, user, timestamp) and as a
 * TreatmentType (flags, colour, times, temperature). The header bundle is loaded lazily on the
 * first header request. Only the code and description columns report a property name.
 */
package obvatia.models.ors;

import obvatia.bl.IPOChild;
import obvatia.bl.garment.CharacteristicsTemplate;
import obvatia.bl.ors.SterilizerProcess;
import obvatia.bl.product.TreatmentType;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;

import java.awt.Color;
import java.sql.Timestamp;

public class SterilizerProcessesTableModel extends ABSPOChildTableModel
{

    /**
     * Stays null until the first getColumnName call loads it; no other method here reads it.
     */
    ABSResourceBundle res;
    boolean hasInvoicePerActivity = false;

    @Override
    public int getColumnCount()
    {
        // Must equal the number of cases 0..14 in the three switches below; adding a column means
        // extending all of them.
        return 15;
    }

    @Override
    public String getColumnName(int col)
    {
        // Lazy load, so a model that never asks for headers never opens the bundle.
        if (res == null)
        {
            res = ABSResourceBundle.getBundle("Sterilizer_Res");
        }

        switch (col)
        {
            case 0:
                return res.getString("lblCode");
            case 1:
                return res.getString("lblDescription");
            case 2:
                return res.getString("colActive");
            case 3:
                return res.getString("colTemplateCode");
            case 4:
                return res.getString("colTemplateDescription");
            case 5:
                return res.getString("colRegisterByDefault");
            case 6:
                return res.getString("colColor");
            case 7:
                return res.getString("colTreatmenttypetype");
            case 8:
                return res.getString("colSortcode");
            case 9:
                return res.getString("colSterilizationtime");
            case 10:
                return res.getString("colSterilizationtemperature");
            case 11:
                return res.getString("colCooldowntime");
            case 12:
                return res.getString("colAllowresterilization");
            case 13:
                return res.getString("lblSystem_user");
            case 14:
                return res.getString("lblTimestamp");
            default:
                // An index outside 0..14 yields a null header instead of an exception.
                return null;
        }
    }

    @Override
    public Class getColumnClass(int col)
    {
        switch (col)
        {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return Boolean.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Boolean.class;
            case 6:
                // Matches case 6 of getValueAtColumn, which converts the stored hex string into a
                // Color.
                return Color.class;
            case 7:
                return Integer.class;
            case 8:
                return String.class;
            case 9:
                return Integer.class;
            case 10:
                return Double.class;
            case 11:
                return Integer.class;
            case 12:
                return Boolean.class;
            case 13:
                return String.class;
            case 14:
                return Timestamp.class;
            default:
                return null;
        }
    }

    @Override
    public Object getValueAtColumn(IPOChild po, int col)
    {
        // The row object must be a SterilizerProcess, and the next cast succeeds only if it is
        // also a TreatmentType; otherwise a ClassCastException is thrown for any column.
        SterilizerProcess sp = (SterilizerProcess) po;
        TreatmentType tt = (TreatmentType) sp;
        // Read once per cell call and may be null; columns 3 and 4 check it before use.
        CharacteristicsTemplate cTemplate = tt.getCharacteristicsTemplate();

        switch (col)
        {
            case 0:
                return sp.getCode();
            case 1:
                try
                {
                    return sp.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                }
                catch (NullPointerException npe)
                {
                    return "";
                }
            case 2:
                return tt.isActive();
            case 3:
                return cTemplate != null ? cTemplate.getCode() : null;
            case 4:
                // Looks up the current-language description twice, once for the null check and
                // once for the value; null when the template or that description is missing.
                return (cTemplate != null && cTemplate.getDescription(ABSSettings.getCurrentLanguage()) != null) ? cTemplate.getDescription(ABSSettings.getCurrentLanguage()).getDescription() : null;
            case 5:
                return tt.isRegisterByDefault();
            case 6:
                // A null colour stays null, so the cell is empty rather than showing a default
                // colour.
                return (tt.getColor() == null ? null : ABSStringUtils.getColorFromHexaValue(tt.getColor()));
            case 7:
                return tt.getTreatmenttypetype();
            case 8:
                return tt.getSortcode();
            case 9:
                return tt.getSterilizationtime();
            case 10:
                return tt.getSterilizationtemperature();
            case 11:
                return tt.getCooldowntime();
            case 12:
                return tt.isAllowresterilization();
            case 13:
                // The stored user id is resolved to a name through the application server each
                // time this cell is read.
                return ProxyAppServer.getInstance().getSysUserName(sp.getSystemUserID());
            case 14:
                return sp.getTimestamp();
            default:
                return null;
        }
    }

    @Override
    public long getRowID(int row)
    {
        // The row index itself serves as the row id, so the id changes whenever rows are reordered
        // or removed.
        return row;
    }

    @Override
    public String getColumnProperty(int col)
    {
        // Only columns 0 and 1 map to a property name; every other column returns null.
        switch (col)
        {
            case 0:
                return "code";
            case 1:
                return "description";
            default:
                return null;
        }
    }

}
