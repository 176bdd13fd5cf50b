/*
 * Combo box of suppliers whose refresh methods each load or filter a supplier list and replace the
 * model's rows with it. The lists come from the stock-room manager, the product manager, a stock
 * room's supplier links or a list the caller passes in. Several methods store their result in
 * cachedData, which refresh() and refreshForStockRoom reuse when the inherited optimiseCombo flag
 * is on. Most methods set the rows in a finally block, so the model is updated even after a
 * handled error, with whatever the list held at that point, possibly null or partial. The
 * supplierDefined flag drives the highlight and the orange cell colour.
 */
package obvatia.forms.product;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.garment.StockRoomSupplier;
import obvatia.bl.product.Supplier;
import obvatia.bl.product.SupplierProduct;
import obvatia.models.product.SupplierTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.CacheUtils;
import obvatia.swing.JABSComboBox;
import obvatia.swing.JABSTable;
import obvatia.util.ABSDateUtils;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Color;
import java.awt.Component;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class SupplierComboBox extends JABSComboBox {
    private SupplierTableModel model;
    /**
     * Suppliers linked to products, loaded on the first refreshNotDefinedForSuppliers call and
     * reused by every later call on this combo.
     */
    private List<Supplier> suppliersPerProducts = null;
    /**
     * Last list stored by refresh(boolean), refreshForStockRoom or a refreshSmallInfo server load;
     * it is not keyed by stock room or by flags.
     */
    private List<Supplier> cachedData;

    private SupplierComboBox(DTODialogInfo dialogInfo, SupplierTableModel model2) {
        super(dialogInfo, model2);
        this.model = model2;
    }

    static public SupplierComboBox createComboBox(DTODialogInfo dialogInfo) {
        SupplierTableModel model = new SupplierTableModel();
        return new SupplierComboBox(dialogInfo, model);
    }

    static public SupplierComboBox createComboBoxWithHightlightInactive(DTODialogInfo dialogInfo) {
        SupplierTableModel myModel = new SupplierTableModel();
        SupplierComboBox combo = new SupplierComboBox(dialogInfo, myModel) {
            // Only a Supplier whose supplierDefined flag is false is highlighted. In this class,
            // refreshForActiveAndInactiveSuppliers is the method that sets that flag from the
            // dates.
            protected boolean shouldAppearHightlighted(Object obj) {
                if (!(obj instanceof Supplier)) {
                    return false;
                }
                return !((Supplier) obj).isSupplierDefined();
            }
        };
        combo.setHighlightUnavailableObject(true, false);
        return combo;
    }

    public void refreshForStockRoom(long stockRoomID) {
        refreshForStockRoom(stockRoomID, false);
    }

    public void refreshForStockRoom(long stockRoomID, boolean onlyActive) {
        // With optimiseCombo on, any earlier cached list is shown without a server call, whatever
        // stockRoomID and onlyActive are; otherwise the list is loaded and cached. If loading
        // fails, the previous cache, possibly null, is still set on the model.
        List<Supplier> data = cachedData;
        if (! optimiseCombo || data == null) {
            try {
                data = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).getSupplierForCombo(stockRoomID, onlyActive);
                cachedData = data;
            } catch (Exception ex) {
                ExceptionHandler.handle(ex);
            }
        }
        model.setDataArray(data);
    }

    public void refresh() {
        // With optimisation on and a list cached, the model keeps the rows it already has and
        // nothing is reloaded.
        if (optimiseCombo && cachedData != null)
            return;
        refresh(false);
    }

    public void refreshSmallInfo(boolean onlyActiveSuppliers) {
        List<Supplier> lines = null;
        SelectionCriteria sc = null;
        try {
            if (onlyActiveSuppliers) {
                sc = new SelectionCriteria();
                sc.addEqualCondition("onlyactive", Boolean.TRUE);
            }
            // The key holds the runtime class name and the flag, e.g.
            // obvatia.forms.product.SupplierComboBox.refreshSmallInfo(true). A combo from
            // createComboBoxWithHightlightInactive is an anonymous subclass, so its key carries
            // that subclass's name and shares no entries with plain combos.
            String cacheName = getClass().getName() + ".refreshSmallInfo(" + onlyActiveSuppliers + ")";
            List<Supplier> poCachedData = CacheUtils.getInstance().get(cacheName);
            if (poCachedData == null) {
                lines = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllSuppliersForCombo(sc);
                CacheUtils.getInstance().put(cacheName, lines);
                // cachedData changes only when the list came from the server, not on a
                // shared-cache hit.
                cachedData = lines;
            }else{
                lines = poCachedData;
            }
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            return;
        }finally {
            // Runs even after the catch returns, so on a failed lookup the model gets null.
            model.setDataArray(lines);
        }
    }

    public void refresh(boolean onlyActiveSuppliers) {
        List<Supplier> lines = null;
        SelectionCriteria sc = null;
        try {
            if (onlyActiveSuppliers) {
                sc = new SelectionCriteria();
                sc.addEqualCondition("onlyactive", Boolean.TRUE);
            }
            lines = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericGetAll(sc, Supplier.class);
            cachedData = lines;
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            return;
        }finally {
            model.setDataArray(lines);
        }
    }

    public void refreshNotDefinedForSuppliers(List productSuppliersToExclude) {
        List<Supplier> lines = null;
        try {
            if (suppliersPerProducts == null)
                suppliersPerProducts = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getSuppliersFromProductSupplier(null);

            // With nothing to exclude, or no linked suppliers, the full list (possibly null) is
            // used. The return still passes through finally, which sets that list on the model.
            if (suppliersPerProducts == null || suppliersPerProducts.isEmpty() || productSuppliersToExclude == null || productSuppliersToExclude.isEmpty()) {
                lines = suppliersPerProducts;
                return;
            }
            lines = new ArrayList<Supplier>();
            // Keeps each supplier whose ID matches no SupplierProduct's supplier ID; e.g. linked
            // suppliers 1, 2 and 3 with an exclusion for supplier 2 leave 1 and 3. The inner loop
            // stops at the first match.
            for (Supplier supplier : suppliersPerProducts) {
                boolean found = false;
                for (Iterator itToExclude = productSuppliersToExclude.iterator(); !found && itToExclude.hasNext();) {
                    SupplierProduct supplierProduct = (SupplierProduct) itToExclude.next();
                    if (supplier.getID() == supplierProduct.getSupplier().getID())
                        found = true;
                }
                if(! found)
                    lines.add(supplier);
            }

        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            return;
        }finally {
            model.setDataArray(lines);
        }
    }

    public void refresh(long stockRoomID, long productID) {
        List<Supplier> lines = null;
        try {
            lines = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).getStockRoomSuppliersPerProduct(stockRoomID, productID);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            return;
        }finally {
            model.setDataArray(lines);
        }
    }

    public void refresh(long stockRoomID) {
        refresh(stockRoomID, null);
    }

    public void refresh(long stockRoomID, Date requestedDate) {
        ArrayList lines = null;
        try {
            StockRoom stockroom = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).genericLoad(stockRoomID, StockRoom.class);
            if (stockroom.getAllSuppliers() != null) {
                for (Iterator it = stockroom.getAllSuppliers().iterator(); it.hasNext();) {
                    StockRoomSupplier srs = (StockRoomSupplier) it.next();
                    // lines is created at the first link, before any filtering, so it stays null
                    // only when the stock room has no linked suppliers.
                    if (lines == null)
                        lines = new ArrayList<Supplier>();

                    // With a date given, a supplier is skipped when compareSQLDates(dateactive,
                    // requestedDate) is positive or compareSQLDates(requestedDate, dateinactive)
                    // is zero or more. A zero result against dateinactive therefore drops the
                    // supplier, whereas refreshForActiveAndInactiveSuppliers counts that case as
                    // defined. A null date skips no supplier.
                    if (requestedDate != null && (ABSDateUtils.compareSQLDates(srs.getSupplier().getDateactive(), requestedDate) > 0 || ABSDateUtils.compareSQLDates(requestedDate, srs.getSupplier().getDateinactive()) >= 0))
                        continue;
                    lines.add(srs.getSupplier());
                }
            }
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            return;
        }finally {
            model.setDataArray(lines);
        }
    }

    public void refreshForSpecificSupplierType(long stockRoomID, int supplierType) {
        ArrayList lines = null;
        StockRoom stockroom = null;
        try {
            // A stockRoomID of -1 loads nothing and leaves the model with null rows.
            if (stockRoomID != -1)
                stockroom = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).genericLoad(stockRoomID, StockRoom.class);
            if (stockroom != null && stockroom.getAllSuppliers() != null) {
                for (Iterator it = stockroom.getAllSuppliers().iterator(); it.hasNext();) {
                    StockRoomSupplier srs = (StockRoomSupplier) it.next();
                    if (lines == null)
                        lines = new ArrayList<Supplier>();
                    // Only suppliers with exactly the requested supplierType are kept; lines
                    // exists as an empty list even when none match.
                    if (srs.getSupplier().getSupplierType() == supplierType)
                        lines.add(srs.getSupplier());
                }
            }
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            return;
        }finally {
            model.setDataArray(lines);
        }
    }

    public void refreshForActiveAndInactiveSuppliers() {
        SelectionCriteria sc = null;
        List<Supplier> lines = null;
        try {
            // Flags suppliers instead of filtering them, so every loaded supplier stays listed.
            // supplierDefined becomes true when compareSQLDates(dateactive, today) is zero or less
            // and compareSQLDates(dateinactive, today) is zero or more.
            Date currentDate = new java.sql.Date(System.currentTimeMillis());
            lines = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericGetAll(sc, Supplier.class);
            for (Iterator<Supplier> it = lines.iterator(); it.hasNext();) {
                Supplier supplier = it.next();
                supplier.setSupplierDefined(ABSDateUtils.compareSQLDates(supplier.getDateactive(), currentDate) <= 0 &&
                                            ABSDateUtils.compareSQLDates(supplier.getDateinactive(), currentDate) >= 0);
            }
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            return;
        }finally {
            model.setDataArray(lines);
        }
    }

    public class ColorCellRenderer extends DefaultTableCellRenderer {

        public Component getTableCellRendererComponent(JTable table, Object value,
                                                       boolean isSelected, boolean hasFocus, int row, int col) {
            this.setBackground(null);

            if (value == null) {
                // empty entry - render it blank with the default look
                return super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, col);
            }

            // The view row is mapped to a model row through this combo's table. Model row 0 is
            // never coloured, and a supplier turns orange only if its ID is positive and it is not
            // defined.
            int modelRow = getTable().convertViewRowToModelRow(row);
            if(modelRow > 0){
                Object oob = model.getDataArray().get(modelRow);
                if(oob instanceof Supplier){
                    if(((Supplier) oob).getID() > 0 && ! ((Supplier) oob).isSupplierDefined()){
                        // The background is set on the shared renderer and cleared again at the
                        // start of each call, so orange does not carry over to later cells.
                        this.setBackground(Color.ORANGE);
                    }
                }
            }

            Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
            // Makes the renderer paint its background so the orange shows.
            this.setOpaque(true);

            return comp;
        }

    }
    
    public void setColoredStandard(){
    	// Each of the first two columns gets its own renderer instance, and both read this combo's
    	// model.
    	table.setCellRenderer(0, new ColorCellRenderer());
    	table.setCellRenderer(1, new ColorCellRenderer());
    }

    public void backgroundColorForTextEditor(boolean needsColoring) {
        // Delegates to the inherited colouring only when asked; false leaves the editor unchanged.
        if(! needsColoring)
            return;

        super.backgroundColorForTextEditor();
    }

    public SupplierTableModel getSupplierTableModel(){
        return model;
    }

    public JABSTable getTable(){
        return table;
    }

    public void refreshForSpecificSupplierTypeFromList(int supplierType, List<StockRoomSupplier> stockRoomSuppliersList) {
        ArrayList lines = null;
        StockRoom stockroom = null;
        try {
            // Same type filter as refreshForSpecificSupplierType, but over a list the caller
            // already holds and without any server call; a null list leaves the model with null
            // rows.
            if (stockRoomSuppliersList != null) {
                for (Iterator it = stockRoomSuppliersList.iterator(); it.hasNext();) {
                    StockRoomSupplier srs = (StockRoomSupplier) it.next();
                    if (lines == null)
                        lines = new ArrayList<Supplier>();
                    if (srs.getSupplier().getSupplierType() == supplierType)
                        lines.add(srs.getSupplier());
                }
            }
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            return;
        }finally {
            model.setDataArray(lines);
        }
    }

    public void refreshForExternalSupplierWithLinkedSupplierProducts(long stockroomID, long laundryProductID, long laundrySizeID) {
        ArrayList lines = null;
        StockRoom stockroom = null;
        try {
            // The manager's result is cast to ArrayList; any failure, the cast included, is
            // handled and the model gets null.
            lines = (ArrayList) ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).getExternalSuppliersWithLinkedSupplierProducts(stockroomID, laundryProductID, laundrySizeID);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            return;
        }finally {
            model.setDataArray(lines);
        }
    }

}
