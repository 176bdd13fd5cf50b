/*
 * Shows, in a table panel, the supplier products that could fill the purchase request set as the
 * panel's parent object, and lets the user filter them by supplier type. Rows come from the
 * garment manager on the application server. It is called with the request's stock room, customer,
 * product and size definition plus the current selection criteria, and each returned product is
 * flagged as an alternative supplier. A three-button group in the tool panel rewrites the
 * supplier-type condition in the shared criteria, repopulates the table and stores the chosen
 * button in a properties file, which the constructors read back. Initial sorting follows a server
 * integer setting, and one column is coloured by comparing the calculated order quantity against
 * internal stock.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.PurchaseRequest;
import obvatia.bl.garment.SupplierTypeForSelectionCriteria;
import obvatia.bl.product.ProductsPerSupplierTableRowHelper;
import obvatia.bl.product.SupplierProduct;
import obvatia.forms.MainFrame;
import obvatia.models.product.ProductsPerSupplierTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSTable;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class AlternativeProductSupplierTable extends JABSTablePanel {

    /**
     * Assigned in initTableModel rather than at declaration; the constructors read it for the
     * title, so they rely on initTableModel having run by then.
     */
    transient ABSResourceBundle res;
    private ABSRBBtnGroup supplierTypeRBBtnGroup;
    private SelectionCriteria conditions;
    /**
     * Receives the requested quantity on every load that has a purchase request.
     */
    private transient ProductsPerSupplierTableRowHelper tableRowHelper = new ProductsPerSupplierTableRowHelper();
    /**
     * Appended directly to the user config folder path with no separator inserted, so that path
     * has to end with one.
     */
    String alternativeSupplierFileName = "AlternativeSupplierSelections.properties";

    /**
     * Sets the title, applies the default sort, then restores the last chosen supplier type; the
     * sort step uses the table, so it must already exist here.
     */
    public AlternativeProductSupplierTable(DTODialogInfo dialogInfo, Frame f) {
        super(dialogInfo, false, 96);
        setTitle(res.getString("titleAltSuppliers"));
        setSortingCriteria();
        loadSelections();
    }

    public AlternativeProductSupplierTable(DTODialogInfo dialogInfo) {
        super(dialogInfo, false, 96);
        setTitle(res.getString("titleAltSuppliers"));
        setSortingCriteria();
        loadSelections();
    }

    @Override
    public Collection getCollection(SelectionCriteria conditions) throws Exception {
        PurchaseRequest purchaseRequest = (PurchaseRequest) getParentObject();
        if (purchaseRequest == null) {
            return Collections.emptyList();
        }
        // Requested quantity is direct issue plus stock, e.g. 5 and 3 give 8.
        tableRowHelper.setRequestedQuantity(purchaseRequest.getRequestedDirectIssue() + purchaseRequest.getRequestedStock());
        Collection c = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
                .getSupplierProductsAndPreffered(conditions,
                purchaseRequest.getStockRoom(),
                purchaseRequest.getCustomer(),
                purchaseRequest.getProduct(),
                purchaseRequest.getSizeDefinition());
        // Every returned row is flagged as an alternative supplier before the collection is handed
        // back.
        Iterator it = c.iterator();
        while (it.hasNext()) {
            SupplierProduct supplierProduct = (SupplierProduct) it.next();
            supplierProduct.setAlternativeSupplier(true);
        }
        return c;
    }

    @Override
    public void setFocusFields() {
    }

    @Override
    public void deleteRecord(long id) throws Exception {
    }

    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        return null;
    }

    @Override
    protected IABSTableModel initTableModel() {
        // Loaded here because the constructors need it for the title right after the table model
        // is built.
        res = ABSResourceBundle.getBundle("Purchasing_Res");
        // Only the headers of model columns 16, 17, 15 and 4 are replaced with purchasing bundle
        // texts; every other column keeps the model's name.
        return new ProductsPerSupplierTableModel() {
            @Override
            public String getColumnName(int col) {
                String string;
                switch (col) {
                    case 16:
                        string = res.getString("lblSupplier");
                        break;
                    case 17:
                        string = res.getString("lblName");
                        break;
                    case 15:
                        string = res.getString("lblPrice");
                        break;
                    case 4:
                        string = res.getString("lblMinQty");
                        break;
                    default:
                        string = super.getColumnName(col);
                        break;
                }
                return string;
            }
        };
    }

    @Override
    protected TableColumnModel initTableColumnModel() {
        // Each TableColumn takes a model index and a preferred width in pixels, e.g. model column
        // 16 at 70; the add order sets the on-screen column order.
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(16, 70));
        tcm.addColumn(new TableColumn(17, 75));
        tcm.addColumn(new TableColumn(19, 60));
        tcm.addColumn(new TableColumn(15, 55));
        tcm.addColumn(new TableColumn(18, 60));
        tcm.addColumn(new TableColumn(20, 75));
        tcm.addColumn(new TableColumn(4, 60));
        tcm.addColumn(new TableColumn(5, 60));
        tcm.addColumn(new TableColumn(21, 75));
        return tcm;
    }

    @Override
    public ArrayList getHeaderForPrint() {
        return new ArrayList();
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        super.tableChanged(e);
    }

    @Override
    protected void createAddToolPanel() {
        addToolPanel = new JPanel();
        // Button 1 is preselected here; loadSelections may replace it with the stored value.
        supplierTypeRBBtnGroup = new AlternativeSupplierTypeRBBtnGroup().createABSRBBtnGroup();
        supplierTypeRBBtnGroup.setSelectedValue(1);
        supplierTypeRBBtnGroup.addPropertyChangeListener(new SupplierTypeChangeListener());

        // 1 = external, 2 = internal, 3 = both supplier types
        addToolPanel.add(supplierTypeRBBtnGroup.getRBButton(1));
        addToolPanel.add(supplierTypeRBBtnGroup.getRBButton(2));
        addToolPanel.add(supplierTypeRBBtnGroup.getRBButton(3));

    }

    /**
     * Reacts only to changes coming from the supplier-type button group, turning the selected
     * button into a filter condition on the shared criteria.
     */
    private class SupplierTypeChangeListener implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            if (evt.getSource() == supplierTypeRBBtnGroup) {
                SelectionCriteria sc = getConditions();
                // Without criteria there is nothing to filter, so neither a repopulate nor a save
                // happens.
                if(sc==null)
                    return;
                // The old supplier-type condition is removed first so that switching, say, from 1
                // to 2 replaces EXT with INT instead of adding both conditions.
                SelectionCriteria.ConditionObject co = sc.getConditionForField("filterOnSupplierType");
                if (co != null) {
                    sc.removeCondition(co);
                }
                switch (supplierTypeRBBtnGroup.getSelectedValue()) {
                    case 1:
                        sc.addCondition("filterOnSupplierType", SelectionCriteria.EQUAL, SupplierTypeForSelectionCriteria.EXT, SelectionCriteria.AND);
                        populate(sc);
                        break;
                    case 2:
                        sc.addCondition("filterOnSupplierType", SelectionCriteria.EQUAL, SupplierTypeForSelectionCriteria.INT, SelectionCriteria.AND);
                        populate(sc);
                        break;
                    case 3:
                        sc.addCondition("filterOnSupplierType", SelectionCriteria.EQUAL, SupplierTypeForSelectionCriteria.ALL, SelectionCriteria.AND);
                        populate(sc);
                        break;
                        // Any other value adds no condition and does not repopulate, but the
                        // selection is still saved below.
                        default:
                }
                saveSelections();
            }
        }

        // Stores the selected supplier type in the user config folder
        private void saveSelections() {
            // Writes a single key, GroupAction, holding the selected button number as text; a
            // write failure is only logged and the filter stays applied.
            Properties props = new Properties();
            if (supplierTypeRBBtnGroup != null) {
                int selectedValue = supplierTypeRBBtnGroup.getSelectedValue();
                props.setProperty("GroupAction", "" + selectedValue);
            }
            String fileName = getAlternativeSupplierSelectionsFileName();
            try (FileOutputStream fos = new FileOutputStream(fileName)) {
                props.store(fos, null);
            } catch (IOException e) {
                ExceptionHandler.handleWithLogOnly(e, e.getMessage());
            }
        }
    }

    public ABSRBBtnGroup getSupplierTypeRBBtnGroup() {
        return supplierTypeRBBtnGroup;
    }

    public void setConditions(SelectionCriteria conditions) {
        this.conditions = conditions;
    }

    public SelectionCriteria getConditions() {
        return conditions;
    }

    private void setSortingCriteria() {
        // Maps the server setting to a model column and converts it to a view index. A value of 0
        // or any unknown value picks column 16, 1 picks 15 and 2 picks 3, so a setting of 1 sorts
        // by the column headed lblPrice.
        int defPReqSupplierPriority = ProxyAppServer.getInstance().getIntegerSettingValue("DEFPREQSUPPLIERPRIORITY");
        int viewColumn = 0;
        switch (defPReqSupplierPriority) {
            case 0:
                viewColumn = table.convertColumnIndexToView(16);
                break;
            case 1:
                viewColumn = table.convertColumnIndexToView(15);
                break;
            case 2:
                viewColumn = table.convertColumnIndexToView(3);
                break;
            default:
                viewColumn = table.convertColumnIndexToView(16);
                break;
        }
        table.updateSortCriterias(viewColumn, false, true);
    }

    private String getAlternativeSupplierSelectionsFileName() {
        return MainFrame.getFolders().getUserConfigFolder() + alternativeSupplierFileName;
    }

    private void loadSelections() {
        File f = new File(getAlternativeSupplierSelectionsFileName());
        // A missing file or a path that is a directory leaves the default selection untouched.
        boolean exists = f.isFile() && f.exists();
        if (exists == false) {
            return;
        }
        Properties props = new Properties();
        try (FileInputStream fio = new FileInputStream(getAlternativeSupplierSelectionsFileName())) {
            props.load(fio);
        } catch (IOException e) {
            ExceptionHandler.handleWithLogOnly(e, "");
            return;
        }

        // The stored value is applied only if the button group already exists. A missing key falls
        // back to 1, and a non-numeric value is logged and ignored.
        if (supplierTypeRBBtnGroup != null) {
            try {
                supplierTypeRBBtnGroup.setSelectedValue(Integer.parseInt(props.getProperty("GroupAction", "1")));
            } catch (Exception e) {
                ExceptionHandler.handleWithLogOnly(e, "");
            }
        }
    }

    @Override
    protected void configureTable() {
        // Model column 24 gets the stock-colouring renderer.
        table.setCellRenderer(24, new QtyAvailableInternalStockCellRender(this));
    }

    /**
     * Colours a cell red when the calculated order quantity from PurchaseRequestTable exceeds the
     * row's internal stock and green otherwise, and right-aligns it.
     */
    public static class QtyAvailableInternalStockCellRender extends DefaultTableCellRenderer {

        private AlternativeProductSupplierTable alternativeProductSupplierTable;

        public QtyAvailableInternalStockCellRender(AlternativeProductSupplierTable table) {
            alternativeProductSupplierTable = table;
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {

             if (value != null && table instanceof JABSTable) {
                // The view row is converted to a model row because sorting reorders rows, e.g.
                // view row 0 may show model row 5.
                int modelRow = ((JABSTable) table).convertViewRowToModelRow(row);
                SupplierProduct productsPerSupplier = ((SupplierProduct) alternativeProductSupplierTable.getTableModel().getObjectAt(modelRow));

                // For example, a calculated order of 10 against 8 in internal stock gives red,
                // while 8 against 8 gives green.
                if (obvatia.forms.garment.PurchaseRequestTable.CalculatedOrderCellRender.getCalcOrder() > productsPerSupplier.getQtyAvailableInternalStock()) {
                    setForeground(Color.RED);
                } else {
                    setForeground(ABSStyleProperties.NEW_GREEN_COLOR);
                }

            }

            // The colour is set before this call because DefaultTableCellRenderer keeps it as the
            // unselected foreground it applies here; selected cells take the table's selection
            // colour instead.
            Component comp = super.getTableCellRendererComponent(table,
                    value, isSelected, hasFocus, row, column);
            JLabel label = (JLabel) comp;

            label.setHorizontalAlignment(SwingConstants.RIGHT);
            return label;
        }
    }
}
