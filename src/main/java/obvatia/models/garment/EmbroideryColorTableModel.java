/*
 * Shows embroidery colours as a read-only five-column table of sequence number, system user name,
 * timestamp, colour code and colour description. Labels come from the EmblemTemplate_Res bundle,
 * loaded once in the constructor, and descriptions use the current language.
 */
package obvatia.models.garment;

import obvatia.bl.DescriptionObject;
import obvatia.bl.garment.EmbroideryColor;
import obvatia.bl.product.Color;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class EmbroideryColorTableModel extends ABSPOTableModel {

    private ABSResourceBundle res;

    public EmbroideryColorTableModel() {
        res = ABSResourceBundle.getBundle("EmblemTemplate_Res");
    }

    @Override
    public Object getValueAt(int row, int col) {
        EmbroideryColor embroiderycolor = (EmbroideryColor) getObjectAt(row);
        switch (col) {
            case 0:
                // Sequence number is returned as stored; getColumnClass declares it Integer.
                return embroiderycolor.getSequenceNumber();
            case 1:
                // Resolved through the server proxy on every read of this cell.
                return ProxyAppServer.getInstance().getSysUserName(embroiderycolor.getSystemUserID());
            case 2:
                return embroiderycolor.getTimestamp();
            case 3:
                // Without a colour, the code cell is null rather than "".
                return embroiderycolor.getColor() == null ? null : embroiderycolor.getColor().getCode();
            case 4:
                Color color = embroiderycolor.getColor();
                // A missing colour gives null, but a colour lacking a description in the current
                // language gives "", so the two cases render differently.
                if (null == color) {
                return null;
            }
                DescriptionObject descr = color.getDescription(ABSSettings.getCurrentLanguage());
                if (null == descr) {
                    return "";
                } else {
                    return descr.getDescription();
                }
        }
        // Columns outside 0 to 4 produce null.
        return null;
    }

    @Override
    public void setValueAt(Object obj, int row, int col) {
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return res.getString("lblSequenceNumber_Text");
            case 1:
                return res.getString("cSystem_user");
            case 2:
                return res.getString("lblTimestamp");
            case 3:
                return res.getString("cColorCode");
            case 4:
                return res.getString("cColorDescription");
        }
        // Unknown columns get an empty header.
        return "";
    }

    @Override
    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return Integer.class;
            case 1:
                return String.class;
            case 2:
                return Timestamp.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
        }
        // Columns outside 0 to 4 also fall back to String.
        return String.class;
    }
}
