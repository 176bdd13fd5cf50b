/*
 * Presents emblem template lines as a read-only table, one row per child object cast to
 * EmblemTemplateLine. getValueAtColumn builds each cell from the line and its related product,
 * price, size, colours, fabric, placement and wearer function subtype, with labels resolved in the
 * current language. Headers and emblem type names come from the EmblemTemplate_Res bundle. Two
 * server settings are read once when the instance is created. One decides whether the four wearer
 * function columns 24 to 27 exist, and the other changes the headers of columns 11 and 12.
 */
package obvatia.models.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.garment.EmblemTemplateLine;
import obvatia.bl.garment.WearerFunctionSubtype;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class EmblemsTableModel extends ABSPOChildTableModel {

    /**
     * Filled when the field is initialised; getColumnName refills it if it is ever null, but the
     * other methods read it directly.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("EmblemTemplate_Res");
    /**
     * Read once per instance. Any value other than 0 makes columns 11 and 12 use the generic
     * colour code and description headers instead of the background colour ones; cell values are
     * unaffected.
     */
    private int ssEMBLEMCOLORANDSIZEFILTER = ProxyAppServer.getInstance().getIntegerSettingValue("EMBLEMCOLORANDSIZEFILTER");
    /**
     * Read once per instance and used only by getColumnCount, so changing the setting needs a new
     * model to take effect.
     */
    private boolean ssUseWearerFunctionSubtype = ProxyAppServer.getInstance().getBooleanSettingValue("USEWEARERFUNCTIONSUBTYPE");

    @Override
    public Object getValueAtColumn(IPOChild obj, int col) {
        EmblemTemplateLine line = (EmblemTemplateLine) obj;
        // Any NullPointerException raised while building a cell becomes an empty string, so a line
        // without a size definition, fabric or placement shows "" in columns 5, 6, 13, 14 or 16
        // instead of failing the table paint.
        try {
            switch (col) {
                case 0:
                    return getEmblemTypeDescr(line.getEmblemType());
                case 1:
                    // Without a product the code column shows "" while the description column
                    // below returns null.
                    if (line.getProduct() != null) {
                        return line.getProduct().getCode();
                    } else {
                        return "";
                    }
                case 2:
                    if (line.getProduct() != null) {
                        return line.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                    } else {
                        return null;
                    }
                case 3:
                    return line.getQtyPerGarment();
                case 4:
                    // A missing price shows as 0.0, which keeps the value a Double as
                    // getColumnClass declares for column 4.
                    if (line.getPrice() != null) {
                        return line.getPrice().getPrice();
                    } else {
                        return 0.0;
                    }
                case 5:
                    return line.getSizeDefinition().getCode();
                case 6:
                    return line.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                case 7://Column with Text Color Code
                    return line.getTextColor() != null ? line.getTextColor().getCode() : "";
                case 8://Column with Text Color Desc
                    // The colour must exist and have a description in the current language;
                    // otherwise the cell is "".
                    return line.getTextColor() != null && line.getTextColor().getDescription(ABSSettings.getCurrentLanguage()) != null ? line.getTextColor().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "";
                case 9://Column with Border Color Code
                    return line.getBorderColor() != null ? line.getBorderColor().getCode() : "";
                case 10://Column with Border Color Desc
                    return line.getBorderColor() != null && line.getBorderColor().getDescription(ABSSettings.getCurrentLanguage()) != null ? line.getBorderColor().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "";
                case 11://Column with Background Color Code
                    return line.getBkgColor() != null ? line.getBkgColor().getCode() : "";
                case 12://Column with Background Color Desc
                    // If the background colour has no description in the current language, the
                    // language-free getDescription() is used instead. When the colour itself is
                    // null, that fallback dereferences it, and the resulting NullPointerException
                    // is caught below, so the cell is still "".
                    return line.getBkgColor() != null && line.getBkgColor().getDescription(ABSSettings.getCurrentLanguage()) != null ? line.getBkgColor().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : (null != line.getBkgColor().getDescription() ? line.getBkgColor().getDescription() : "");
                case 13:
                    return line.getFabric().getCode();
                case 14:
                    return line.getFabric().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                case 15:
                    return line.getFont() != null ? line.getFont().getDescription() : "";
                case 16:
                    return line.getPlacement().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                case 17:
                    return line.getAttachmentByDescr();
                case 18:
                    // The user name is looked up through the server proxy each time this cell is
                    // read.
                    return ProxyAppServer.getInstance().getSysUserName(line.getSystemUserID());
                case 19:
                    return line.getTimestamp();
                case 20:
                    return line.getDescription();
                case 21:
                    return line.getContractCode();
                case 22:
                    return line.getContractDescription();
                case 23:
                    return line.isActive();
                case 24://Column with Wearer Function Code
                    // A present subtype whose wearer function is null throws here, and the catch
                    // turns that into "".
                    return line.getWearerFunctionSubtype() != null ? line.getWearerFunctionSubtype().getWearerFunction().getCode() : "";
                case 25://Column with Wearer Function Desc
                    return line.getWearerFunctionSubtype() != null ? line.getWearerFunctionSubtype().getWearerFunction().getDescription() : "";
                case 26://Column with Wearer Function Subtype Code
                    // The helper builds a new object on every call, so a "*" subtype shows the
                    // localized "all" label instead of the raw code.
                    return line.getWearerFunctionSubtype() != null ? getWearerFunctionSubtypeCodeandDesc(line.getWearerFunctionSubtype()).getCode() : "";
                case 27://Column with Wearer Function Subtype Desc
                    return line.getWearerFunctionSubtype() != null ? getWearerFunctionSubtypeCodeandDesc(line.getWearerFunctionSubtype()).getDescription() : "";
            }
        } catch (NullPointerException e) {
            return "";
        }
        // Columns outside 0 to 27 produce null.
        return null;
    }

    /**
     * Works on the object returned by makeCopy so that replacing the "*" code and description with
     * the localized "colAll" text is applied to that object rather than to wfs. Any other code is
     * returned as makeCopy produced it.
     */
    private WearerFunctionSubtype getWearerFunctionSubtypeCodeandDesc(WearerFunctionSubtype wfs) {
        WearerFunctionSubtype wearerFunctionSubtype = (WearerFunctionSubtype) wfs.makeCopy();
        if("*".equals(wfs.getCode())) {
            wearerFunctionSubtype.setCode(res.getString("colAll"));
            wearerFunctionSubtype.setDescription(res.getString("colAll"));
        }
        return wearerFunctionSubtype;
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
        // With the subtype setting on, the table has 28 columns; with it off, it has 24, so
        // columns 24 to 27 are never requested.
        return ssUseWearerFunctionSubtype ? 28 : 24;
    }

    @Override
    public String getColumnName(int col) {
        if (res == null) {
            res = ABSResourceBundle.getBundle("EmblemTemplate_Res");
        }
        switch (col) {
            case 0:
                return res.getString("lblType");
            case 1:
                return res.getString("colProductCode");
            case 2:
                return res.getString("colProductDescription");
            case 3:
                return res.getString("lblQuantity");
            case 4:
                return res.getString("lblPrice_Piece");
            case 5:
                return res.getString("lblSize");
            case 6:
                return res.getString("lblSize_Description");
            case 7:
                return res.getString("lblText_Color");
            case 8:
                return res.getString("lblText_Color1");
            case 9:
                return res.getString("lblBorder_Color");
            case 10:
                return res.getString("lblBorder_Color1");
            case 11:
                // A filter setting of 0 keeps the background colour headers; for example, a value
                // of 1 shows the generic colour code header here.
                return ssEMBLEMCOLORANDSIZEFILTER == 0 ? res.getString("lblBkg_Color") : res.getString("cColorCode");
            case 12:
                return ssEMBLEMCOLORANDSIZEFILTER == 0 ? res.getString("lblBkg_Color_Description") : res.getString("cColorDescription");
            case 13:
                return res.getString("lblFabric");
            case 14:
                return res.getString("lblFabric_Description");
            case 15:
                return res.getString("lblFont");
            case 16:
                return res.getString("lblPlacement");
            case 17:
                return res.getString("lblAttachment_By");
            case 18:
                return res.getString("lblSystem_user");
            case 19:
                return res.getString("lblTimestamp");
            case 20:
                return res.getString("lblDescription");
            case 21:
                return res.getString("colContractCode");
            case 22:
                return res.getString("colContractDescription");
            case 23:
                return res.getString("cbActive_Text");
            case 24:
                return res.getString("colWearerFunctionCode");
            case 25:
                return res.getString("colWearerFunctionDesc");
            case 26:
                return res.getString("colWearerFunctionSubTypeCode");
            case 27:
                return res.getString("colWearerFunctionSubTypeDesc");
        }
        // Columns outside 0 to 27 get an empty header.
        return "";
    }

    @Override
    public Class getColumnClass(int col) {
        // The declared types match what getValueAtColumn returns: an Integer quantity, a Double
        // price with 0.0 as the default, a Timestamp and a Boolean active flag. Every other column
        // is declared as String.
        switch (col) {
            case 3:
                return Integer.class;
            case 4:
                return Double.class;
            case 19:
                return Timestamp.class;
            case 23:
                return Boolean.class;
        }
        return String.class;
    }

    /**
     * Maps the stored emblem type 1 to 4 to its localized label; any other value, for example 0 or
     * 5, yields "".
     */
    public String getEmblemTypeDescr(int emblemType) {
        if (emblemType == 1) {
            return res.getString("lblCompany");
        }
        if (emblemType == 2) {
            return res.getString("lblName");
        }
        if (emblemType == 3) {
            return res.getString("lblOther_Not_Defined");
        }
        if (emblemType == 4) {
            return res.getString("lblTitle");
        }
        return "";
    }

    @Override
    public String getColumnProperty(int col) {
        return null;
    }
}
