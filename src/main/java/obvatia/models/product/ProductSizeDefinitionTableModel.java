/*
 * Backs a Swing table of one product's sizes, one ProductSize per row, with 25 columns drawn from
 * the size, its first supplier product and name lookups through the application server proxy.
 * Which columns show and which cells can be edited depend on the flags and the module check fixed
 * at construction, and on the parent product given through setParentProduct; until that is set, no
 * cell is editable. Edits write straight into the ProductSize and mark it for update. Setting a
 * size as standard length clears that flag on the other sizes of the same size grouping. The rows
 * shown are a filtered list of positions in objectList, rebuilt on populate and whenever the
 * active-only filter changes.
 */
package obvatia.models.product;

import obvatia.bl.ABSModules;
import obvatia.bl.IPOActive;
import obvatia.bl.IPOChild;
import obvatia.bl.IPOSequence;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.PickListLineOrigin;
import obvatia.bl.price.GenericPrice;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductSize;
import obvatia.bl.product.SupplierProduct;
import obvatia.exceptions.ServerArchipelException;
import obvatia.exceptions.WarningException;
import obvatia.models.POSequenceTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Model for product size's
 *
 */
public class ProductSizeDefinitionTableModel extends POSequenceTableModel {

    /**
     * Only used to log failures while clearing the standard length of sibling sizes.
     */
    private static final Logger logger = LogManager.getLogger();

    /**
     * Supplies the column headers and the texts for the executed-by column.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Product_Res");

    /**
     * Stays null until setParentProduct is called, and while it is null isCellEditable returns
     * false for every cell.
     */
    private Product product;
    boolean hasAMTSort;
    boolean hasBDE;
    boolean hasCentralStock;
    boolean hasChargeSpecialSize;
    boolean isLST;

    /**
     * Controls whether columns 20 to 22 are shown and whether column 20 can be edited.
     */
    private boolean ssALLOWALTERNATIVESIZES;
    private boolean ssAllowDeactivateSize;

    /**
     * When true, only rows that count as active are listed; see updateVisibleRows.
     */
    protected boolean showOnlyActive = false;
    /**
     * When true, a PickListLineOrigin row counts as active while it is not completed, instead of
     * by its isActive flag.
     */
    private boolean fromPickListBasedIssue = false;
    /**
     * Passed to the product manager when asking whether a size may be deleted.
     */
    private DTODialogInfo dialogInfo;

    public ProductSizeDefinitionTableModel(DTODialogInfo dialogInfo, boolean hasAMTSort, boolean hasBDE, boolean isLST, boolean hasCentralStock, boolean ssALLOWALTERNATIVESIZES,
            boolean ssAllowDeactivateSize) {
        this.dialogInfo = dialogInfo;
        this.hasAMTSort = hasAMTSort;
        this.hasBDE = hasBDE;
        this.isLST = isLST;
        this.hasCentralStock = hasCentralStock;
        this.ssALLOWALTERNATIVESIZES = ssALLOWALTERNATIVESIZES;
        this.ssAllowDeactivateSize = ssAllowDeactivateSize;
        // Column 24 is shown only if the server reports the CHARGESPECIALSIZE module; this is
        // checked once, here.
        hasChargeSpecialSize = ProxyAppServer.getInstance().hasModule(ABSModules.CHARGESPECIALSIZE);
    }

    @Override
    public int getColumnCount() {
        // Columns are indexed 0 to 24, and that range must agree with the switches in
        // getColumnName, getColumnClass and getValueAtColumn.
        return 25;
    }

    @Override
    public boolean isColumnSuposeToShow(int col) {
        // Columns 0 to 13 fall through to the final return and are always shown; for example,
        // columns 17 to 19 appear only with central stock.
        if (col == 14) {
            return hasAMTSort;
        } else if (col == 15) {
            return hasBDE;
        } else if (col == 16) {
            return isLST;
        } else if (col == 17 || col == 18 || col == 19) {
            return hasCentralStock;
        }else if (col == 20 || col == 21 || col == 22) {
            return  ssALLOWALTERNATIVESIZES;
        } else if(col == 23){
            return  ssAllowDeactivateSize;
        } else if(col == 24){
            return hasChargeSpecialSize;
        }

        return true;
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
            case 0: return res.getString("Code");
            case 1: return res.getString("Description");
            case 2: return res.getString("Special");
            case 3: return res.getString("Unfinished");
            case 4: return res.getString("lblPackAmount_Text1");
            case 5: return res.getString("Theoretical_Weight");
            case 6: return res.getString("System_User");
            case 7: return res.getString("Timestamp");
            case 8: return res.getString("SupplierProductCode");
            case 9: return res.getString("SupplierSizeCode");
            case 10: return res.getString("SupplierDateActive");
            case 11: return res.getString("SupplierDateInactive");
            case 12: return res.getString("colLegacyCode");
            case 13: return res.getString("lblExecutedBy");
            case 14: return res.getString("txtSortAddress");
            case 15: return res.getString("cmbProvisionGroup_Text");
            case 16: return res.getString("lblSquareMeters_Text");
            case 17: return res.getString("stockRoomCode_Text");
            case 18: return res.getString("stockRoomDesc_Text");
            case 19: return res.getString("fixedStockroom_Text");
            case 20: return res.getString("colStandardLength");
            case 21: return res.getString("colSizeGrouping_Code");
            case 22: return res.getString("colSizeGrouping_Desc");
            case 23: return res.getString("cbActive");
            case 24: return res.getString("colSizeGroupDescription");
            default: return "";
        }
    }

    /**
     * The column classes have to match the values returned by getValueAtColumn, or the renderers
     * and editors cast wrongly.
     */
    @Override
    public Class getColumnClass(int col) {
        // setValueAt casts column 4 as any Number but columns 5 and 16 as Double, so the editors
        // chosen from these classes must hand back those types.
        switch (col) {
            case 0: return String.class;
            case 1: return String.class;
            case 2: return Boolean.class;
            case 3: return Boolean.class;
            case 4: return Long.class;
            case 5: return Double.class;
            case 6: return String.class;
            case 7: return Timestamp.class;
            case 8: return String.class;
            case 9: return String.class;
            case 10: return Date.class;
            case 11: return Date.class;
            case 12: return String.class;
            case 13: return String.class;
            case 14: return String.class;
            case 15: return String.class;
            case 16: return Double.class;
            case 17: return String.class;
            case 18: return String.class;
            case 19: return Boolean.class;
            case 20: return Boolean.class;
            case 21: return String.class;
            case 22: return String.class;
            case 23: return Boolean.class;
            case 24: return String.class;
            default: return String.class;
        }
    }

    @Override
    protected Object getValueAtColumn(IPOChild poChild, int col) {
        // Assumes every row in this model is a ProductSize.
        ProductSize ps = (ProductSize) poChild;

        switch (col) {
            case 0: return ps.getCode();
            case 1:
                try {
                    // A missing description in the current language ends in a NullPointerException
                    // and is shown as an empty cell.
                    return ps.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                } catch (NullPointerException npe) {
                    //do not care.
                    return null;
                }
            case 2: return ps.isSpecialSize();
            case 3: return ps.isUnfinishedLength();
            case 4: return ps.getPackingAmount();
            case 5: return ps.getTheoreticalWeight();
            case 6: return ProxyAppServer.getInstance().getSysUserName(ps.getSystemUserID());
            case 7: return ps.getTimestamp();
            // Columns 8 to 11 look only at the first supplier product of the size.
            case 8: return getTextToDisplay(col, ps.getAllSuppliersToDisplay());
            case 9: return getTextToDisplay(col, ps.getAllSuppliersToDisplay());
            case 10: return getTextToDisplayDate(col, ps.getAllSuppliersToDisplay());
            case 11: return getTextToDisplayDate(col, ps.getAllSuppliersToDisplay());
            case 12: return ps.getLegacyCode();
            case 13:
                // Maps the executed-by code to a label: 1 gives Internal, 2 gives External, 0
                // gives FromSizeDefinition, and any other value gives an empty cell.
                if (ps.getExecutedBy() == 1)
                    return res.getString("Internal");
                else if (ps.getExecutedBy() == 2)
                    return res.getString("External");
                else if (ps.getExecutedBy() == 0)
                    return res.getString("FromSizeDefinition");
                else
                    return "";
            case 14: return ps.getSortAddress();
            case 15: return ps.getProvisionGroup() == null ? null : ps.getProvisionGroup().getCode();
            case 16: return ps.getSquareMeters();
            // Without a default stock room, columns 17 and 18 show an empty string, while columns
            // 21 and 22 show null when there is no size grouping.
            case 17: return ps.getDefaultStockRoom() != null ? ps.getDefaultStockRoom().getCode() : "";
            case 18: return ps.getDefaultStockRoom() != null ? ps.getDefaultStockRoom().getName() : "";
            case 19: return ps.isFixedStockRoom();
            case 20: return ps.isStandardLength();
            case 21: return ps.getSizeGroupingCode() != null ? ps.getSizeGroupingCode().getCode() : null;
            case 22: return ps.getSizeGroupingCode() != null ? ps.getSizeGroupingCode().getDescription() : null;
            case 23: return ps.isActive();
            case 24: return ps.getMySizeBillingGroup() != null ? ps.getMySizeBillingGroup().getDescription() : "";

            default: return null;
        }
    }

    @Override
    public void setValueAt(Object value, int row, int col){
        if (col != 2 && col != 4 && col != 5 && col != 12 &&
            ((hasAMTSort && !isLST && col != 14) || (!hasAMTSort && isLST && col != 14)) &&
                (hasAMTSort && isLST && col != 15))
            return;

        ProductSize ps = (ProductSize) getObjectAt(row);

        switch (col) {
            case 2:
                // The setter is only called when the checkbox value really changes.
                if (ps.isSpecialSize() != ((Boolean)value).booleanValue())
                    ps.setSpecialSize((Boolean)value);
                break;
            // A cleared cell stores 0, and any Number is accepted, so a value of 12.0 is stored as
            // 12.
            case 4: ps.setPackingAmount(value == null ? 0 : ((Number)value).longValue()); break;
            case 5: ps.setTheoreticalWeight(value == null ? 0 : ((Double)value).doubleValue()); break;
            case 12: ps.setLegacyCode(value == null ? "" : (String) value); break;
            case 14: ps.setSortAddress(value == null ? "" : (String) value); break;
            case 16: ps.setSquareMeters(value == null ? 0 : ((Double)value).doubleValue()); break;
            // Turning the flag on also clears it on the other standard-length sizes of the same
            // grouping.
            case 20:
                ps.setStandardLength((Boolean)value);
                standardLengthCheckedFor(ps);
                break;
        }

        // A row flagged 'I' is still a pending insert and keeps that flag; any other row becomes
        // 'U'.
        if ( ps.getDbFlag() != 'I') ps.setDbFlag('U');

        // Marks the whole table as changed for callers that check the inherited edited flag.
        isAnythingEdited = true;
    }

    public void setParentProduct(Product product) {
        this.product = product;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        // Without a parent product there is nothing to decide by, so the whole table is read-only.
        if (product == null) return false;
        boolean editable = false;
        int typeOfMerchandize = product.getTypeOfMerchandise();

        // Merchandise type 4 makes columns 2, 4, 5, 12, 14 and 16 read-only. Column 16 is also
        // read-only for type 2, even when isLST is set.
        if (typeOfMerchandize != 4) {
            editable = editable || col == 2 || col == 4 || col == 5 || col == 12;

            if (!editable && hasAMTSort)
                editable = editable || col == 14;

            if (!editable && isLST)
                if (typeOfMerchandize != 2)
                 editable = editable || col == 16;
        }

        // Column 20 is editable only if alternative sizes are allowed and the row's size says its
        // standard length may be changed.
        if (!editable && ssALLOWALTERNATIVESIZES) {
            ProductSize productSize = (ProductSize)getObjectAt(row);
            editable = editable || col == 20;
            editable = editable && productSize.canModifyStandardLength();
        }

        return editable;
    }

    /**
     * Reads columns 8 and 9 from the first supplier product only, and returns null when there is
     * none or for any other column.
     */
    protected String getTextToDisplay(int column, ArrayList allSupplierProducts) {
        if (allSupplierProducts == null || allSupplierProducts.isEmpty())
            return null;

        SupplierProduct supplierProduct = (SupplierProduct) allSupplierProducts.get(0);
        String supplierProductCode;

        switch (column) {
            case 8:
                supplierProductCode = supplierProduct.getSupplierProductCode();
                break;
            case 9:
                supplierProductCode = ((SupplierProduct) allSupplierProducts.get(0)).getSupplierSizeCode();
                break;
            default: supplierProductCode = null;
        }

        return supplierProductCode;
    }

    /**
     * Reads columns 10 and 11 from the supplier of the first supplier product, and returns null
     * when the list is empty, the supplier is missing or the column is another one.
     */
    protected Date getTextToDisplayDate(int column, ArrayList allSupplierProducts) {
        if (allSupplierProducts == null || allSupplierProducts.isEmpty())
            return null;

        SupplierProduct supplierProduct = (SupplierProduct) allSupplierProducts.get(0);
        Date date;

        switch (column) {
            case 10:
                 date = supplierProduct.getSupplier() != null ? supplierProduct.getSupplier().getDateactive() : null;
                break;
            case 11:
                 date = supplierProduct.getSupplier() != null ? supplierProduct.getSupplier().getDateinactive() : null;
                 break;
            default: date = null;
        }

        return date;
    }

    @Override
    public void updateObject(int row, Object obj) throws TableModelConstraintException {
        // A null object is ignored and nothing is updated.
        if(obj == null)
            return;

        super.updateObject(row, obj);
        // Runs after the superclass update, so the row already holds the new object when its
        // sibling sizes are checked.
        standardLengthCheckedFor((ProductSize)obj);
    }

    /**
     * Keeps at most one standard-length size per size grouping among the model's rows, leaving the
     * given size as the one that holds the flag.
     */
    private void standardLengthCheckedFor(ProductSize productSize) {
        if(!productSize.isStandardLength())
            return;

        ProductSize modelPS;
        for(int i=0; i < getRowCount(); i++){
            modelPS = (ProductSize)getObjectAt(i);
            // Rows are matched by size grouping ID, and rows where either side has no grouping are
            // left untouched. The given size itself is skipped by its ID.
            if(modelPS.getID() != productSize.getID()
                    && modelPS.isStandardLength()
                    && modelPS.getSizeGroupingCode() != null
                    && productSize.getSizeGroupingCode() != null
                    && modelPS.getSizeGroupingCode().getID() == productSize.getSizeGroupingCode().getID()) {
                System.out.println("upd " + modelPS.getID() + ", " + modelPS.isStandardLength());
                modelPS.setStandardLength(false);
                try {
                    // Uses the three-argument overload, not this class's updateObject, so the
                    // standard-length check is not run again from here.
                    updateObject(i, modelPS, true);
                } catch (TableModelConstraintException e) {
                    // A failed update is logged and the loop goes on with the remaining rows.
                    logger.error("",e);
                }
            }
        }
    }

     /**
      * Changes the filter and always fires a table data change event.
      */
     public void setShowOnlyActive(boolean showOnlyActive) {
         setShowOnlyActive(showOnlyActive, true);
     }
    public void setShowOnlyActive(boolean showOnlyActive, boolean fireEvent) {
        // Setting the same value again does nothing, so no event is fired.
        if(this.showOnlyActive == showOnlyActive) return;

        this.showOnlyActive = showOnlyActive;
        updateVisibleRows(fireEvent);
    }

    @Override
    public void addObject(Object obj) throws TableModelConstraintException {
        IPOActive poActive = (IPOActive) obj;
        // A hook that does nothing here; subclasses can reject a duplicate by throwing before
        // anything is added.
        this.checkDuplicate(obj);
        if(obj instanceof IPOChild)
            ((IPOChild)poActive).setDbFlag('I');
        objectList.add(poActive);
        int vIndex = objectList.size() - 1;
        // With the filter off every added object is shown; with it on, only an active one is,
        // since checkAllActive returns true here.
        if( showOnlyActive && poActive.isActive() && checkAllActive() || !showOnlyActive) {
           visibleIndexes.add(vIndex);
           // The new row is reported at the end of the visible list, so with 3 visible rows it is
           // inserted at row 3.
           fireTableRowsInserted(visibleIndexes.size() - 1, visibleIndexes.size() - 1);
        }
    }

    public void updateVisibleRows() {
        updateVisibleRows(true);
    }
    public void updateVisibleRows(boolean fireEvent) {
        // Rebuilds the list of shown rows from scratch as positions in objectList.
        visibleIndexes = new ArrayList<Integer>();
        int index = 0;
        Iterator it = objectList.iterator();
        while (it.hasNext()) {
            IPOChild poChild = (IPOChild) it.next();
            IPOActive poActive = (IPOActive) poChild;
            // Rows flagged 'D' are pending deletes and are never shown.
            if (poChild.getDbFlag() != 'D') {
                if (!(poChild instanceof GenericPrice)) {
                    boolean isActive = poActive.isActive();
                    if (fromPickListBasedIssue && poActive instanceof PickListLineOrigin) {
                        isActive = !((PickListLineOrigin)poActive).isCompleted();
                    }
                    if (showOnlyActive && isActive && checkAllActive() || !showOnlyActive)
                        visibleIndexes.add(index);
                } else {
                    // For prices, active-only shows only the last active defined price.
                    if ((showOnlyActive && ((GenericPrice)poChild).isLastActiveDefinedPrice()) || !showOnlyActive) {
                        visibleIndexes.add(index);
                    }
                }
            }

            // Counts every object, shown or not, so the list holds real positions: for A, a 'D'
            // row B and C it becomes [0, 2].
            index ++;
        }

        // Callers that make several changes can pass false and refresh the table once at the end.
        if(fireEvent) fireTableDataChanged();
    }

    @Override
    public void populate(Collection c){
        // The visible list has to be rebuilt after loading, or it would still point at the old
        // rows.
        super.populate(c);
        updateVisibleRows();
    }

    /**
     * An extra condition for active rows; it always returns true here, so subclasses can narrow
     * it.
     */
    public boolean checkAllActive() {
        return true;
    }

    public void setFromPickListBasedIssue(boolean b) {
        fromPickListBasedIssue = b;
    }

    /**
     * Called by addObject before an object is added; it throws TableModelConstraintException to
     * refuse the object.
     */
    public void checkDuplicate(Object obj) throws TableModelConstraintException {
        // do nothing by default.
    }

    @Override
    public boolean actionBeforeRemove(IPOSequence poChild) {
        // The server check signals a refusal by throwing, not by returning a value.
        try {
            ProxyAppServer.getInstance().getProductMgr(dialogInfo).canDeleteProductSize((ProductSize) poChild);
        } catch (WarningException we) {
            ExceptionHandler.handleWithDialog(we, "");
            // A warning is shown to the user and stops the removal.
            return false;
        } catch (ServerArchipelException e) {
            // Other server errors are reported, but the removal still goes ahead.
            ExceptionHandler.handle(e);
        }
        return true;
    }
}
