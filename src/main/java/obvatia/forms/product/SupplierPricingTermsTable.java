/*
 * Grid panel that lists supplier price terms for one parent object at one of three levels, in a
 * mode fixed at construction: per-item terms, where order quantity is exactly 1, or volume terms,
 * where it is above 1. getCollection combines the parent filter from getSelectionCriteria, the
 * mode filter and the "only show active" checkbox, and fetches the rows through the product
 * manager; actionRefreshGrid clears the model and loads that result. The level field defaults to
 * 0, for which no parent filter is added, so setLevel decides which parent column is matched.
 * Deleting a term is refused when the parent is a supplier model or supplier product whose terms
 * are linked further down.
 */
package obvatia.forms.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.AggSupplierPriceTerms;
import obvatia.bl.product.AggSupplierProduct;
import obvatia.bl.product.SupplierModel;
import obvatia.models.product.SupplierPricingTermsTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.AmountCellRenderer;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.Collection;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SupplierPricingTermsTable extends JABSTablePanel {
    private static final Logger logger = LogManager.getLogger();

    private ABSResourceBundle res;
    /**
     * True for per-item terms (ORDERQUANTITY = 1), false for volume terms (ORDERQUANTITY > 1);
     * also chooses the title and is passed on to the entry dialog.
     */
    private boolean pricesPerItem;
    /**
     * 1 filters on SUPPLIERMODEL, 2 on AGGSUPPLIERPRODUCT, 3 on AGGSUPPLIERPRODUCTSIZE; see
     * getSelectionCriteria.
     */
    private int level;
    protected JCheckBox cbOnlyShowActive;
    protected AmountCellRenderer acr;

    public SupplierPricingTermsTable(DTODialogInfo dialogInfo, JABSPresentationObject parentPresentationObject,
                                     boolean pricesPerItem) {
        super(dialogInfo, false, 111);

        res = ABSResourceBundle.getBundle("ModelsPerSupplier_Res");

        this.pricesPerItem = pricesPerItem;

        if (pricesPerItem) {
            this.setTitle(res
                    .getString("titlePricesPerItem"));
            this.pricesPerItem = true;
        } else {
            this.setTitle(res
                    .getString("titleVolumePrices"));
        }

        // The access level is copied from the parent only when a parent is given; otherwise the
        // value set by the superclass stays.
        if (parentPresentationObject != null) {
            this.setAccessLevel(parentPresentationObject.getAccessLevel());
        }

        this.setParentPresentationObject(parentPresentationObject);
        this.setDelFromDatabase(true);
    }

    @Override
    public Collection<AggSupplierPriceTerms> getCollection(SelectionCriteria sc) throws Exception {

        // Adds the parent filter for the current level; a null argument is replaced by new
        // criteria there.
        sc = this.getSelectionCriteria(sc);

        // For example, a term with order quantity 1 only appears in the per-item grid, and one
        // with quantity 10 only in the volume grid.
        if (this.pricesPerItem) {
            sc.addCondition("ORDERQUANTITY", SelectionCriteria.EQUAL, Integer.valueOf(1), SelectionCriteria.AND);
        } else {
            sc.addCondition("ORDERQUANTITY", SelectionCriteria.GREATER, Integer.valueOf(1),
                    SelectionCriteria.AND);
        }

        // Any earlier onlyActive condition is dropped first, so the checkbox state at call time
        // alone decides whether the filter is present.
        var coActive = sc.getConditionForField("onlyActive");

        if (coActive != null) {
            sc.removeCondition(coActive);
        }

        // cbOnlyShowActive is created in createAddToolPanel, so that method must have run before
        // any load.
        if (this.cbOnlyShowActive.isSelected()) {
            sc.addCondition("onlyActive", SelectionCriteria.EQUAL, Boolean.valueOf(true), SelectionCriteria.AND);
        }

        return ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericGetAll(sc,
                AggSupplierPriceTerms.class);
    }

    @Override
    public void deleteRecord(long id) throws Exception {
        ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericDelete(id, AggSupplierPriceTerms.class);
    }

    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        AggSupplierPricingTermsDialog dlg = new AggSupplierPricingTermsDialog(getDialogInfo(),
                this.getAccessLevel(), this.tableModel, this.pricesPerItem);

        dlg.setParentPresentationObject(this.getParentPresentationObject());

        return dlg;
    }

    @Override
    protected IABSTableModel initTableModel() {
        return new SupplierPricingTermsTableModel();
    }

    @Override
    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(0, 100));
        tcm.addColumn(new TableColumn(1, 110));
        tcm.addColumn(new TableColumn(2, 130));
        tcm.addColumn(new TableColumn(3, 130));
        tcm.addColumn(new TableColumn(4, 130));
        tcm.addColumn(new TableColumn(5, 130));
        return tcm;
    }

    /**
     * The ID of the parent: a SupplierModel on level 1, a supplier product or product size on
     * levels 2 and 3.
     */
    public long getParentID() {
        // The parent object's ID is the value used by the level filter in getSelectionCriteria.
        PersistentObject obj = getParentObject();
        return obj.getID();
    }

    /**
     * Hands the given rows straight to the model, with no server query and no filters applied.
     */
    public void populate(List data) {
        SupplierPricingTermsTableModel model = (SupplierPricingTermsTableModel) this.tableModel;
        model.populate(data);
    }

    @Override
    public void actionRefreshGrid() {
        try {
            SupplierPricingTermsTableModel model = (SupplierPricingTermsTableModel) this.tableModel;
            // Passing null makes getCollection start from fresh criteria, so only the level, mode
            // and checkbox filters apply.
            List<AggSupplierPriceTerms> data = (List) this.getCollection(null);

            // Rows are removed only after the query succeeds; if getCollection throws, the grid
            // keeps its old rows.
            model.removeAllRows();
            model.populate(data);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }

    }

    protected SelectionCriteria getSelectionCriteria(SelectionCriteria sc) {
        if (sc == null) {
            sc = new SelectionCriteria();
        }

        // Each branch matches the parent ID against the column for that level; any level other
        // than 1, 2 or 3 adds no parent filter, so all parents' terms are returned.
        if (this.level == 2) {
            sc.addCondition("AGGSUPPLIERPRODUCT", SelectionCriteria.EQUAL, Long.valueOf(getParentID()), SelectionCriteria.AND);
        } else if (this.level == 1) {
            sc.addCondition("SUPPLIERMODEL", SelectionCriteria.EQUAL, Long.valueOf(getParentID()), SelectionCriteria.AND);
        } else if (this.level == 3) {
            sc.addCondition("AGGSUPPLIERPRODUCTSIZE", SelectionCriteria.EQUAL, Long.valueOf(getParentID()), SelectionCriteria.AND);
        }

        return sc;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return this.level;
    }

    @Override
    protected void refreshToolbar() {
        super.refreshToolbar();
        // Passes true to adjustToolbarButtons only when the access level equals 1.
        super.adjustToolbarButtons(this.getAccessLevel() == 1);
    }

    @Override
    protected void createAddToolPanel() {
        this.addToolPanel = new JPanel();

        // Loads the bundle itself rather than relying on res already being assigned when this
        // method runs.
        res = ABSResourceBundle.getBundle("ModelsPerSupplier_Res");

        this.cbOnlyShowActive = new JCheckBox(res.getString("lblOnly_Show_Active"));
        // Ticking or unticking reloads using the current selection criteria; with a
        // SelectionCriteria argument this resolves to an inherited populate overload, not
        // populate(List) above.
        this.cbOnlyShowActive.addActionListener(e -> {
            SelectionCriteria sc = this.getCurrentSelectionCriteria();
            this.populate(sc);
        });

        // Starts unticked, so active and inactive terms are both listed at first.
        this.cbOnlyShowActive.setSelected(false);
        this.addToolPanel.add(this.cbOnlyShowActive);
    }

    @Override
    protected boolean actionsBeforeDelete(Object obj) throws Exception {
        // The extra link checks run only when the base checks allow the delete.
        boolean result = super.actionsBeforeDelete(obj);

        if (result) {
            // A supplier model's term is kept while price terms are linked to its supplier
            // products, and a supplier product's term while terms are linked to its sizes; any
            // other parent type gets no extra check.
            if (getParentObject() instanceof SupplierModel) {
                SupplierModel supplierModel = (SupplierModel) getParentObject();

                boolean hasPTLinkedToSupplierProducts = ProxyAppServer.getInstance().getProductMgr(getDialogInfo())
                        .hasPriceTermsLinkedToSupplierProducts(supplierModel.getID());

                if (hasPTLinkedToSupplierProducts) {
                    // Shows an error dialog and returns false, which stops the delete.
                    JOptionPane.showMessageDialog(this,
                            this.res.getString("msgCannotDeleteSupplierModelPriceTerm"),
                            this.res.getString("msgError"),
                            JOptionPane.ERROR_MESSAGE);

                    return false;
                }
            } else if (getParentObject() instanceof AggSupplierProduct) {
                AggSupplierProduct supplierProduct = (AggSupplierProduct) getParentObject();

                boolean hasPTLinkedToSupplierProductSizes = ProxyAppServer.getInstance().getProductMgr(getDialogInfo())
                        .hasPriceTermsLinkedToSupplierProductSizes(supplierProduct.getID());

                if (hasPTLinkedToSupplierProductSizes) {
                    JOptionPane.showMessageDialog(this,
                            this.res.getString("msgCannotDeleteSupplierProductPriceTerm"),
                            this.res.getString("msgError"),
                            JOptionPane.ERROR_MESSAGE);

                    return false;
                }
            }
        }

        return result;
    }

    @Override
    protected void configureTable() {
        this.acr = new AmountCellRenderer();
        // Column 5 is drawn by the amount renderer, whose digit count setNumberOfPriceDecimals
        // changes.
        table.setCellRenderer(5, this.acr);
    }

    public void setNumberOfPriceDecimals(int decimals) {
        // acr is created in configureTable, so this must not be called before that method has run.
        this.acr.setFractionDigits(decimals);
    }

    /**
     * Unticks the active-only box and runs the query with fresh criteria; a failure is only logged
     * at debug level, not shown to the user.
     */
    public void showAllPriceTerms() {
        this.cbOnlyShowActive.setSelected(false);

        try {
            getCollection(null);
        } catch (Exception e) {
            logger.debug("ERR on SupplierPricingTermsTable.showAllPriceTerms() {}", e.getMessage());
        }
    }

}
