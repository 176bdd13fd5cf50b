/*
 * Shows a product's catalogue assignments as read-only rows, with one ProductCatalogue child per
 * row. Each row gives the catalogue code and description, the validity dates, catalogue type
 * details, the last user and the timestamp. The column indexes 0 to 8 are hard-coded and must stay
 * aligned across getValueAtColumn, getColumnName, getColumnClass and getColumnProperty.
 */
package obvatia.models.product;

import obvatia.bl.DescriptionObject;
import obvatia.bl.IPOChild;
import obvatia.bl.product.ProductCatalogue;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

public class ProductCatalogueTableModel extends ABSPOChildTableModel {

    /**
     * Column headings come from the ProductCatalogue_Res bundle.
     */
    private ABSResourceBundle res = ABSResourceBundle.getBundle("ProductCatalogue_Res");

    /**
     * Reads through the row's catalogue, and descriptions use the current UI language.
     */
    protected Object getValueAtColumn(IPOChild poChild, int col) {
        ProductCatalogue prodCatalogue = (ProductCatalogue) poChild;
        DescriptionObject dObj;
        switch (col) {
            case 0:
                // code
                return prodCatalogue.getCatalogue().getCode();
            case 1:
                // description
                dObj = prodCatalogue.getCatalogue().getDescription(ABSSettings.getCurrentLanguage());
                // A catalogue with no description in the current language shows an empty string.
                return dObj != null ? dObj.getDescription() : "";
            case 2:
                //startDate
                return prodCatalogue.getStartDate();
            case 3:
                //endDate
                return prodCatalogue.getEndDate();
            case 4:
                //catalogue type code
                return prodCatalogue.getCatalogue().getCatalogueType() == null ? null : prodCatalogue.getCatalogue().getCatalogueType().getCode();
            case 5:
                //catalogue type description
                dObj = prodCatalogue.getCatalogue().getCatalogueType() == null ? null : prodCatalogue.getCatalogue().getCatalogueType().getDescription(ABSSettings.getCurrentLanguage());
                return dObj != null ? dObj.getDescription() : "";
            case 6:
                //catalogue type active
                return prodCatalogue.getCatalogue().getCatalogueType() == null ? null : prodCatalogue.getCatalogue().getCatalogueType().isActive();
            case 7:
                //SystemUserID
                return ProxyAppServer.getInstance().getSysUserName(prodCatalogue.getSystemUserID());
            case 8:
                // timestamp
                return prodCatalogue.getTimestamp();
            default:
                return null;
        }
    }

    public int getColumnCount() {
        // Must match the nine cases handled in each switch.
        return 9;
    }

    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return res.getString("Code");
            case 1:
                return res.getString("Description");
            case 2:
                return res.getString("lblStartDate");
            case 3:
                return res.getString("lblEndDate");
            case 4:
                return res.getString("lblCatalogueType");
            case 5:
                return res.getString("CatalogueTypeDesc");
            case 6:
                return res.getString("CatalogueTypeActive");
            case 7:
                return res.getString("SystemUserID");
            case 8:
                return res.getString("Timestamp");
            default:
                return "";
        }
    }

    /**
     * Declares the class of each column; unknown indexes fall back to String.
     */
    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return java.sql.Date.class;
            case 3:
                return java.sql.Date.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return Boolean.class;
            case 7:
                return String.class;
            case 8:
                return java.sql.Timestamp.class;
            default:
                return String.class;
        }
    }

    /**
     * Gives each column a property path string, with dotted paths such as catalogueType.Code for
     * nested catalogue type values; unknown indexes give null.
     */
    public String getColumnProperty(int col) {
        switch (col) {
            case 0:
                return "code";
            case 1:
                return "description";
            case 2:
                return "startDate";
            case 3:
                return "endDate";
            case 4:
                return "catalogueType.Code";
            case 5:
                return "catalogueType.description";
            case 6:
                return "catalogueType.active";
            case 7:
                return "systemUser";
            case 8:
                return "timeStamp";
            default:
                return null;
        }
    }
}
