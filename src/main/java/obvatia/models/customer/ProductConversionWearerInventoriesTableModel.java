/*
 * Backs a table that lists wearer inventories for a product conversion and lets the user pick a
 * destination size and a destination emblem template for each row. Every row is a
 * ProductConvWrInventory taken through getObjectAt, and the sixteen column indexes must stay
 * aligned across getValueAt, getColumnName, getColumnClass and getColumnCount. Column 15 is
 * computed by shouldYellow, which checks the row against the allowed emblem template list set
 * through setAllowedEmblemTemplates. That check also uses a size ID that is fetched from the
 * product manager once and then kept in a field. Only columns 1 and 6 can be edited, and their
 * values are written straight into the row object.
 */
package obvatia.models.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.ProductConvWrInventory;
import obvatia.bl.garment.EmblemTemplate;
import obvatia.bl.product.SizeDefinition;
import obvatia.dto.customer.DTOPlpcEmblemTemplateInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Date;
import java.util.List;

public class ProductConversionWearerInventoriesTableModel extends ABSPOTableModel {

    /**
     * Transient, so the bundle is left out when the model is serialized.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("CustomerProductConversion_Res");
    /**
     * Holds the caller's list by reference, not a copy. While it is null or empty, shouldYellow
     * returns false for every row.
     */
    private List<DTOPlpcEmblemTemplateInfo> emblemTemplates;
    /**
     * Cache with a sentinel: -2 means not looked up yet, -1 means the lookup gave no size
     * definition or failed, and any other value is the fetched ID.
     */
    private long sizeStarId = -2;
    private DTODialogInfo dialogInfo;

    /**
     * The dialog info is kept only so it can be passed to the product manager when getSizeStarId
     * does its lookup.
     */
    public ProductConversionWearerInventoriesTableModel(DTODialogInfo dialogInfo) {
        super();
        this.dialogInfo = dialogInfo;
    }

    public void setAllowedEmblemTemplates(List<DTOPlpcEmblemTemplateInfo> emblTempls) {
        this.emblemTemplates = emblTempls;

    }

    /**
     * Asks the server only while the cached value is below -1. A failed or empty lookup stores -1,
     * so later calls return -1 without asking again. For example, the first call goes from -2 to
     * the ID or to -1, and later calls just return that value.
     */
    private long getSizeStarId() {
        if (sizeStarId < -1) {
            SizeDefinition sizeDefinition = null;
            try {
                sizeDefinition = ProxyAppServer.getInstance().getProductMgr(dialogInfo).getSizeDefinitionStar();
            } catch (Exception e) {
                // The exception is passed to the handler and not rethrown. sizeDefinition stays
                // null, so the cache falls back to -1.
                ExceptionHandler.handle(e);
            }
            sizeStarId = sizeDefinition == null ? -1l : sizeDefinition.getID();
        }
        return sizeStarId;
    }

    /**
     * Returns true when no allowed emblem template entry matches the row. An entry matches when
     * the customer ID is equal, the finishing method ID is equal, the emblem template IDs are
     * equal after normalisation, and the entry's size is either the cached size ID or the
     * inventory's own size ID.
     */
    public boolean shouldYellow(ProductConvWrInventory p) {

        long id = 0;

        if (p == null || p.getWearerInventory() == null || emblemTemplates == null || emblemTemplates.isEmpty()) {
            return false;
        }

        // Fetched before the loop, so any server lookup happens at most once per call rather than
        // once per entry.
        long specialSizeId = getSizeStarId();

        if (p.getWearerInventory().getEmblemTemplate() != null) {
            id = p.getWearerInventory().getEmblemTemplate().getID();
        }

        // Treats a missing template and a non-positive template ID as the same value, 0. The entry
        // side gets the same treatment in the loop, so an inventory with no template matches an
        // entry whose template ID is -1.
        if (id <= 0) {
            id = 0;
        }

        for (DTOPlpcEmblemTemplateInfo et : emblemTemplates) {
            // Wearer info, the inventory size definition and the finishing method are dereferenced
            // without a null check. A NullPointerException thrown here reaches the catch in
            // getValueAt, so column 15 then shows null.
            if (p.getDtoWearerInfo().getCustomerId() == et.getCustomerId()
                    && (et.getSizeDefinitionId() == specialSizeId
                    || p.getWearerInventory().getSizeDefinition().getID() == et.getSizeDefinitionId())
                    && p.getWearerInventory().getFinishingMethod().getID() == et.getFinishingMethodId()
                    && id == (et.getEmblemTemaplateId() <= 0 ? 0 : et.getEmblemTemaplateId())) {
                // The first matching entry is enough to stop the loop.
                return false;
            }
        }

        return true;
    }

    @Override
    public Object getValueAt(int row, int col) {
        
        // The row is cast with no null check. A null row throws NullPointerException at the first
        // dereference, which the catch below turns into a null cell value.
        ProductConvWrInventory productConvWrInventory = (ProductConvWrInventory) getObjectAt(row);
        
        try {
            switch (col) {
                case 0:  //"colSourceSize"
                    return productConvWrInventory.getWearerInventory().getSizeDefinition().getCode();
                case 1:  //"colDestinationSize"
                    return productConvWrInventory.getDestinationWiSizeDefinition();
                case 2:  //"colWearerNumber"
                    return productConvWrInventory.getDtoWearerInfo().getWearerNumber();
                case 3:  //"colWearerName"
                    return productConvWrInventory.getDtoWearerInfo().getWearerName();
                case 4:  //"colSeqNr"
                    return productConvWrInventory.getDtoWearerInfo().getWearerEmploymentSequenceNumber();
                case 5: //"colEmblemTemplateCode"
                    // When the row has no emblem template, this column shows an empty string
                    // instead of null.
                    return productConvWrInventory.getWearerInventory().getEmblemTemplate() != null
                            ? productConvWrInventory.getWearerInventory().getEmblemTemplate().getCode() : "";
                case 6:  //"colDestinationEmblemTemplate"
                    return productConvWrInventory.getDestinationWiEmblemTemplate();
                case 7:  //"colWiDateActive"
                    return productConvWrInventory.getWearerInventory().getDateActive();
                case 8:  //"colWiDateInActive"
                    return productConvWrInventory.getWearerInventory().getDateInActive();
                case 9:  //"colWiMaxInventory"
                    return productConvWrInventory.getWearerInventory().getMaxInventory();
                case 10: //"colWiMaxFreeOfCharge"
                    return productConvWrInventory.getWearerInventory().getMaxFreeOfCharge();
                case 11: //"colCustNumber"
                    return productConvWrInventory.getDtoWearerInfo().getCustomerNumber();
                case 12: //"colCustName"
                    return productConvWrInventory.getDtoWearerInfo().getCustomerName();
                case 13: // "colEmblemTemplateDescription"
                    return productConvWrInventory.getWearerInventory().getEmblemTemplate() != null
                            ? productConvWrInventory.getWearerInventory().getEmblemTemplate().getDescription() : "";
                case 14:  //"colFinishingMethodCode"
                    return productConvWrInventory.getWearerInventory().getFinishingMethod().getCode();
                case 15:  //"colSpecialEmblem"
                    // Computed again on every render; nothing is stored on the row.
                    return (shouldYellow(productConvWrInventory));
                default:
                    return null;
            }
        } catch (NullPointerException e) {
            return null;
        }
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
      
        if (col == 1) {  //"colDestinationSize"
            
            ProductConvWrInventory productConvWrInventory = (ProductConvWrInventory) getObjectAt(row);
            productConvWrInventory.setDestinationWiSizeDefinition((SizeDefinition) value);
            
        } else if (col == 6) {  //"colDestinationEmblemTemplate"
         
            ProductConvWrInventory productConvWrInventory = (ProductConvWrInventory) getObjectAt(row);
            productConvWrInventory.setDestinationWiEmblemTemplate((EmblemTemplate) value);
        }
    }

    @Override
    public boolean isCellEditable(int row, int col) {

        if (col == 1) {  //"colDestinationSize"
            
            ProductConvWrInventory productConversionSize = (ProductConvWrInventory) getObjectAt(row);
            
            // The destination size stays locked when the source size code is "*". Every other row
            // falls through to the overridable hook.
            if ((productConversionSize != null) && (productConversionSize.getWearerInventory() != null) && (productConversionSize.getWearerInventory().getSizeDefinition() != null) && ("*".equals(productConversionSize.getWearerInventory().getSizeDefinition().getCode())))
                return false;
            else
                return areSizeAndEmblemCellsEditable();       
        
        } else if (col == 6) {  //"colDestinationEmblemTemplate"
           
            // The emblem template column needs both hooks to allow editing.
            return (isEmblemTemplateEditableInModel() && areSizeAndEmblemCellsEditable());
        }
        
        return false;
    }

    /**
     * Overridable hook that returns true here, so column 6 depends only on
     * areSizeAndEmblemCellsEditable.
     */
    public boolean isEmblemTemplateEditableInModel() {
        return true;
    }

    /**
     * Overridable hook that gates both destination columns at once. It returns true here.
     */
    public boolean areSizeAndEmblemCellsEditable() {
        return true;
    }

    @Override
    public int getColumnCount() {
        // Must equal the number of cases, 0 to 15, in the three switches below.
        return 16;
    }

    @Override
    public String getColumnName(int col) {

        switch (col) {
            // The trailing numbers in these comments are one-based column positions. Any index
            // outside 0 to 15 gets an empty header.
            case 0: //1  
                return res.getString("colSourceSize");
            case 1: //2 
                return res.getString("colDestinationSize");
            case 2: //3 
                return res.getString("colWearerNumber");
            case 3: //4  
                return res.getString("colWearerName");
            case 4: // 5 
                return res.getString("colSeqNr");
            case 5: // 6 
                return res.getString("colEmblemTemplateCode");
            case 6: // 7 
                return res.getString("colDestinationEmblemTemplate");
            case 7: // 8 
                return res.getString("colWiDateActive");
            case 8: // 9 
                return res.getString("colWiDateInActive");
            case 9: // 10 
                return res.getString("colWiMaxInventory");
            case 10: // 11 
                return res.getString("colWiMaxFreeOfCharge");
            case 11: // 12 
                return res.getString("colCustNumber");
            case 12: // 13
                return res.getString("colCustName");
            case 13: // 14 
                return res.getString("colEmblemTemplateDescription");
            case 14: // 15 
                return res.getString("colFinishingMethodCode");
            case 15: // 16
                return (res.getString("colSpecialEmblem"));
        }
        return "";
    }

    @Override
    public Class getColumnClass(int col) {
        
        switch (col) {
            case 0: //  "colSourceSize"
                return String.class;
            case 1: // "colDestinationSize"
                return SizeDefinition.class;
            case 2: // "colWearerNumber"
                return Long.class;
            case 3: // "colWearerName"
                return String.class;
            case 4: // "colSeqNr"
                return Integer.class;
            case 5: // "colEmblemTemplateCode"
                return String.class;
            case 6: // "colDestinationEmblemTemplate"
                return EmblemTemplate.class;
            case 7: // "colWiDateActive"
                // This is java.sql.Date, as imported, to match the values that the wearer
                // inventory date getters return in getValueAt.
                return Date.class;
            case 8: // "colWiDateInActive"
                return Date.class;
            case 9: // "colWiMaxInventory"
                return Integer.class;
            case 10: // "colWiMaxFreeOfCharge"
                return Integer.class;
            case 11: // "colCustNumber"
                return Long.class;
            case 12: // "colCustName"
                return String.class;
            case 13: // "colEmblemTemplateDescription"
                return String.class;
            case 14:  // "colFinishingMethodCode"
                return String.class;
            case 15:  // "colSpecialEmblem"
                // Matches the Boolean that shouldYellow returns for column 15.
                return Boolean.class;
        }
        return String.class;
    }

}
