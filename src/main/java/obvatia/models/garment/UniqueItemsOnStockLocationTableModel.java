/*
 * Feeds a read-only Swing table of unique items on a stock location in eleven columns. Rows may be
 * either UniqueItem or DTOUniqueItemInfoForCorrection, and the same columns are read from each. A
 * product, size or grade set through setProductSizeGrade overrides the per-row values in columns 1
 * to 4, so that one value is shown on every row. Weeks on stock and weeks in use are derived from
 * day counts by whole-week division. Column 10 is the OOS flag and is shown only when the app
 * server reports the PSPOOS module, which is checked once when the model is built.
 */
package obvatia.models.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.garment.QualityGrade;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.scan.UniqueItem;
import obvatia.dto.scan.DTOUniqueItemInfoForCorrection;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

public class UniqueItemsOnStockLocationTableModel extends ABSPOTableModel {

    private static final long serialVersionUID = 1L;
    /**
     * Transient, so it is not serialized with the model; getColumnName loads it lazily, and so
     * reloads it after deserialization.
     */
    private transient ABSResourceBundle res;

    /**
     * Optional overrides for columns 1 to 4; null means each row shows its own value.
     */
    Product product;
    SizeDefinition size;
    QualityGrade grade; 
    /**
     * Whether the PSPOOS module is present, read once in the constructor and not checked again.
     */
    private boolean hasPSPOOS;

    public UniqueItemsOnStockLocationTableModel() {
        super();
        hasPSPOOS = ProxyAppServer.getInstance().hasModule(ABSModules.PSPOOS);
    }

    @Override
    public Object getValueAt(int row, int col) {        
        // Rows of any other type, and columns without a case, fall through to null at the end.
        if(getObjectAt(row) instanceof UniqueItem){            
            UniqueItem ui = (UniqueItem) getObjectAt(row);
            switch (col) {
                case 0:
                    return ui.getPrimaryID();
                case 1:
                    if (product != null)
                        return product.getCode();
                    else
                        return ui.getProduct().getCode();
                case 2:
                    if (product != null)
                        return product.getDescription(ABSSettings.getCurrentLanguage());
                    else
                        return ui.getProduct().getDescription(ABSSettings.getCurrentLanguage());
                case 3:
                    if (size != null)
                        return size.getCode();
                    else
                        return ui.getSizeDefinition().getCode();
                // Without a grade override, the grade is read through the item's fixed info.
                case 4:
                    if (grade != null)
                        return grade.getCode();
                    else
                        return ui.getUniqueItemFixedInfo().getQualityGrade().getCode();                   
                case 5:
                    return ui.getUniqueItemFixedInfo().getLastOnStockDate();
                case 6:
                    // weeks on stock: days since last on stock plus earlier days on stock
                    int daysOnStockBetween = ABSDateUtils.getDaysBetween(new java.sql.Date(System.currentTimeMillis()), ui.getUniqueItemFixedInfo().getLastOnStockDate());
                    // Integer division rounds down to whole weeks: 10 days since last on stock
                    // plus 11 earlier days gives 21 / 7 = 3, while 20 days gives 2.
                    return (daysOnStockBetween+ui.getUniqueItemFixedInfo().getDaysInStockPrevious())/7;
                case 7:
                    // Weeks in use come from the previous circulation days alone; for example, 13
                    // days gives 1 week.
                    return (ui.getUniqueItemFixedInfo().getDaysInCircPrevIssue())/7;
                case 8:
                    return ui.getWashesTotal();
                case 9:
                    return ui.getSecondaryID();
                case 10:
                    return ui.isOOS();
            }
        } else if(getObjectAt(row) instanceof DTOUniqueItemInfoForCorrection){
            // Correction DTO rows carry codes and descriptions directly instead of nested product,
            // size and grade objects, but fill the same columns.
            DTOUniqueItemInfoForCorrection ui = (DTOUniqueItemInfoForCorrection) getObjectAt(row);
            switch (col) {
                case 0 :
                    return ui.getPrimaryId();
                case 1 :
                    if(product!=null)return product.getCode();
                    else return ui.getProductCode();
                case 2 :
                    if(product!=null)return product.getDescription(ABSSettings.getCurrentLanguage());
                    else return ui.getProductDescription();
                case 3 :
                    if(size!=null)return size.getCode();
                    else return ui.getSizeDefinitionCode();
                case 4 :
                    if(grade!=null)return grade.getCode();
                    else return ui.getQualityGradeCode();
                case 5 : 
                    return ui.getLastOnStockDate();
                case 6 : 
                    // weeks on stock: days since last on stock plus earlier days on stock
                    int daysOnStockBetween = ABSDateUtils.getDaysBetween(new java.sql.Date(System.currentTimeMillis()), ui.getLastOnStockDate());
                    // Same whole-week rounding down as for UniqueItem rows.
                    return (daysOnStockBetween+ui.getDaysInStockPrevious())/7;
                case 7:
                    return (ui.getDaysInCircPrevIssue())/7;
                case 8 :
                    return ui.getWashesTotal();
                case 9 :
                    return ui.getSecondaryUniqueItemID();
                case 10:
                    return ui.isOOS();
                        
            } 
        } 
        return null; 
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 11;
    }

    @Override
    public String getColumnName(int col) {
        if (res == null) {
            res = ABSResourceBundle.getBundle("StockCorrectionUnique_Res");
        }
        switch (col) {
            case 0:
                return res.getString("ID_code");
            case 1:
                return res.getString("Product_Code");
            case 2:
                return res.getString("Description");
            case 3:
                return res.getString("Size_Code");
            case 4:
                return res.getString("Grade");
            case 5:
                return res.getString("Date_in_stock");
            case 6:
                return res.getString("Weeks_on_stock");
            case 7:
                return res.getString("Weeks_in_Use");
            case 8 : 
                return res.getString("Number_of_Washes");
            case 9 : 
                return res.getString("Secondary_ID");
            case 10:
                return res.getString("colOOS");
        }
        // Unknown columns get an empty header.
        return "";
    }

    @Override
    public Class getColumnClass(int col) {
        // IDs and codes are String, the week counts and washes are Integer, and OOS is Boolean.
        switch (col) {
            case 5:
                return Date.class;
            case 6:
                return Integer.class;
            case 7:
                return Integer.class;
            case 8 : 
                return Integer.class;
            case 10:
                 return Boolean.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        // Hides the OOS column when the PSPOOS module is absent.
        if(columnIndex == 10) return hasPSPOOS;
        else return true;
    }

    @Override
    public String getColumnProperty(int col) {
        return null;
    }

    /**
     * Passing null for any argument makes that column fall back to each row's own value; no change
     * event is fired here.
     */
    public void setProductSizeGrade(Product p, SizeDefinition s, QualityGrade g) {
        product = p;
        size = s;
        grade = g;
    }
    
}
