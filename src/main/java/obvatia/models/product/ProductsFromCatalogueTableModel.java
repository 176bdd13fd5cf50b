/*
 * Lists catalogue products in 18 columns. getValueAt takes the Product for the row and reads its
 * code and localized description, group, supplier, fabric, color and merchandise type. It then
 * gives seven yes/no columns that show whether each kind of attached product information is set.
 * References to the group, supplier, fabric, color and their descriptions are checked for null, so
 * a missing part shows as an empty cell rather than failing.
 */
package obvatia.models.product;

import obvatia.bl.DescriptionObject;
import obvatia.bl.product.Product;
import obvatia.forms.product.MerchandiseTypeRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class ProductsFromCatalogueTableModel extends ABSPOTableModel {
    private ABSResourceBundle res = ABSResourceBundle.getBundle("Catalogue_Res");

    public int getColumnCount() {
        return 18;
    }

    /**
     * Any index outside 0 to 17 gets an empty header.
     */
    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return res.getString("Code");
            case 1:
                return res.getString("Description");
            case 2:
                return res.getString("ProductGroup");
            case 3:
                return res.getString("ProductGroupDescription");
            case 4:
                return res.getString("SupplierNumber");
            case 5:
                return res.getString("SupplierName");
            case 6:
                return res.getString("FabricCode");
            case 7:
                return res.getString("FabricDescription");
            case 8:
                return res.getString("ColorCode");
            case 9:
                return res.getString("ColorDescription");
            case 10:
                return res.getString("TypeOfMerchandise");
            case 11:
                return res.getString("AttachmAdditionalInfo");
            case 12:
                return res.getString("AttachmCertificates");
            case 13:
                return res.getString("AttachmProductDataSheetIntern");
            case 14:
                return res.getString("AttachmProductDataSheetExtern");
            case 15:
                return res.getString("AttachmInternalMeasurementTable");
            case 16:
                return res.getString("AttachmMiscellaneous");
            case 17:
                return res.getString("AttachmTechnicalSketches");
        }
        return "";
    }

    /**
     * The product itself is not checked for null, only the objects it refers to. Each localized
     * text goes through a DescriptionObject, which is null when there is no description to return.
     * In that case the cell is null too.
     */
    public Object getValueAt(int row, int col) {
        DescriptionObject dObj = null;
        Product prod = (Product) getObjectAt(row);
        switch (col) {
            case 0:
                return prod.getCode();
            case 1:
                dObj = prod.getDescription(ABSSettings.getCurrentLanguage());
                return dObj == null ? null : dObj.getDescription();
            case 2:
                return prod.getProductGroup() == null ? null : prod.getProductGroup().getCode();
            case 3:
                // There are two null guards: a missing group and a missing description in the
                // current language both give null.
                dObj = prod.getProductGroup() == null ? null : prod.getProductGroup().getDescription(ABSSettings.getCurrentLanguage());
                return dObj == null ? null : dObj.getDescription();
            case 4:
                return prod.getSupplier() == null ? null : prod.getSupplier().getSupplierNumber();
            case 5:
                return prod.getSupplier() == null ? null : prod.getSupplier().getName();
            case 6:
                return prod.getFabric() == null ? null : prod.getFabric().getCode();
            case 7:
                dObj = prod.getFabric() == null ? null : prod.getFabric().getDescription(ABSSettings.getCurrentLanguage());
                return dObj == null ? null : dObj.getDescription();
            case 8:
                return prod.getColor() == null ? null : prod.getColor().getCode();
            case 9:
                dObj = prod.getColor() == null ? null : prod.getColor().getDescription(ABSSettings.getCurrentLanguage());
                return dObj == null ? null : dObj.getDescription();
            case 10:
                // The raw merchandise type value is returned. Column 10 declares
                // MerchandiseTypeRBBtnGroupModel as its class.
                return prod.getTypeOfMerchandise();
            case 11:
                // Columns 11 to 17 are true only when the matching attachment object is set on the
                // product; its content is not looked at.
                return prod.getProductInfo() != null;
            case 12:
                return prod.getProdInfoCertificates() != null;
            case 13:
                return prod.getProdInfoProductDataSheetIntern() != null;
            case 14:
                return prod.getProdInfoProductDataSheetExtern() != null;
            case 15:
                return prod.getProdInfoInternalMeasurementTable() != null;
            case 16:
                return prod.getProdInfoMiscellaneous() != null;
            case 17:
                return prod.getProdInfoTechnicalSketches() != null;
        }

        return null;
    }
    /**
     * Column 4 (supplier number) is Integer, column 10 uses the merchandise type class, and
     * columns 11 to 17 are Boolean to match the presence checks. Any other index, including one
     * out of range, falls back to String.
     */
    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Integer.class;
            case 5:
                return String.class;
            case 6:
                return String.class;
            case 7:
                return String.class;
            case 8:
                return String.class;
            case 9:
                return String.class;
            case 10:
                return MerchandiseTypeRBBtnGroupModel.class;
            case 11:
                return Boolean.class;
            case 12:
                return Boolean.class;
            case 13:
                return Boolean.class;
            case 14:
                return Boolean.class;
            case 15:
                return Boolean.class;
            case 16:
                return Boolean.class;
            case 17:
                return Boolean.class;
        }
    return String.class;
       }
}
