/*
 * Product list panel that filters, shows and exports products and opens ProductDialog for data
 * entry. getCollection turns the panel's selection criteria into a product query. It always
 * restricts to model "N" and adds active, current-plant and central-stock conditions from the
 * checkboxes and modules. populateProductTable starts from criteria saved in the database and
 * reruns whenever a checkbox is toggled. The toolbar disables Add, Delete and Duplicate on a BNL
 * database and hides Add under ERP product integration setting 1, and an optional export button
 * appears with the LEANLIFT or KARDEXSHUTTLE module.
 */
package obvatia.forms.product;

import obvatia.bl.ABSModules;
import obvatia.bl.DescriptionObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.product.Product;
import obvatia.models.product.ProductTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSTable;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.AmountCellRenderer;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ProductTable extends JABSTablePanel {

    /**
     * Loaded in getButtonsToolBarSpecial but read in createAddToolPanel and the constructor, so
     * that method must run before both.
     */
    transient ABSResourceBundle res;
    protected JCheckBox cbOnlyShowActive;
    protected JCheckBox cbOnlyShowCurrentPlant;

    /**
     * These flags have no initializers; field initializers run after super(), so an initializer
     * would overwrite values assigned by createAddToolPanel or getButtonsToolBarSpecial if those
     * run inside the superclass constructor.
     */
    private boolean isCustomerBNL;
    private boolean hasKARDEXSHUTTLE;
    /**
     * Set in getButtonsToolBarSpecial and read in createAddToolPanel, so the plant checkbox is
     * created only if the toolbar buttons were built first.
     */
    private boolean hasModuleMULTIPLANTSETTINGS;
    private boolean hasCentralStock, hasErpProductInt;
    private int productIntegration;

    public ProductTable(DTODialogInfo dialogInfo, Frame f) {
        super(dialogInfo, true, 127, false, true, true, true);
        setTitle(res.getString("titleProducts"));
        // cbOnlyShowActive must already exist from createAddToolPanel; the plant checkbox exists
        // only with MULTIPLANTSETTINGS, hence the null check.
        this.cbOnlyShowActive.addActionListener(new MyActionListener());
        if(this.cbOnlyShowCurrentPlant != null){
            this.cbOnlyShowCurrentPlant.addActionListener(new MyActionListener());
        }
        // Assigned after the superclass constructor returns, so getCollection or
        // populateProductTable calls made before this line see false and skip the central-stock
        // condition.
        hasCentralStock = ProxyAppServer.getInstance().hasModule(ABSModules.CENTRALSTOCK);
    }

    @Override
    public void actionsAfterShowColumns() {
        populateProductTable();
    }

    @Override
    public Collection<?> getCollection(SelectionCriteria conditions) throws Exception {
        SelectionCriteria extraSC;
        if (conditions == null) {
            extraSC = new SelectionCriteria();
        }
        else {
            // Works on a copy so the caller's criteria are not changed by the conditions added or
            // removed below.
            extraSC = (SelectionCriteria) conditions.makeCopy();
        }

        extraSC.addCondition("model", SelectionCriteria.EQUAL, "N", SelectionCriteria.AND);
        if (cbOnlyShowActive.isSelected()) {
            extraSC.addCondition("active", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
        }
        if (cbOnlyShowCurrentPlant != null && cbOnlyShowCurrentPlant.isSelected()) {
            extraSC.addCondition("selectOnlyForPlant", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
        }else{
            SelectionCriteria.ConditionObject co = extraSC.getConditionForField("selectOnlyForPlant");
            if(co != null){
                extraSC.removeCondition(co);
            }
        }
        if(hasCentralStock){
            SelectionCriteria.ConditionObject co = extraSC.getConditionForField("forCentralStockRoom");
            // Added only when absent, so criteria from populateProductTable, which already hold
            // it, do not get it twice.
            if(co == null){
                extraSC.addCondition("forCentralStockRoom", SelectionCriteria.EQUAL, true, SelectionCriteria.AND);
            }
        }

        try {
            return ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericDynamicGetAll(extraSC, Product.class);
        }
        catch (Exception ex) {
             // A failed query is handled here and returns null instead of throwing.
             ExceptionHandler.handle(ex);
            return null;
        }
    }

    protected void populateProductTable() {
        SelectionCriteria sc = new SelectionCriteria();
        // Starts from the criteria saved in the database when there are any, copied so the stored
        // object is not altered; otherwise it starts from empty criteria.
        restoreLastSelectionCriteriaFromDB();
        if (selectionCriteriaFromDB != null) {
            sc = (SelectionCriteria) selectionCriteriaFromDB.makeCopy();
        }
        if(hasCentralStock){
            sc.addCondition("forCentralStockRoom", SelectionCriteria.EQUAL, true, SelectionCriteria.AND);
        }
         populate(sc);
    }

    public void deleteRecord(long id) throws Exception {
            ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).deleteProduct(id);
    }

    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        return new ProductDialog(getDialogInfo(), getAccessLevel(), tableModel, true);
    }

    protected IABSTableModel initTableModel() {
        return new ProductTableModel();
    }

    @Override
    protected void createAddToolPanel() {
        addToolPanel = new JPanel();
        cbOnlyShowActive = new JCheckBox(res.getString("cbOnly_show_active"));
        addToolPanel.add(cbOnlyShowActive);
        if (hasModuleMULTIPLANTSETTINGS){
            cbOnlyShowCurrentPlant = new JCheckBox(res.getString("cbOnly_show_CurrentPlant"));
            addToolPanel.add(cbOnlyShowCurrentPlant);
            cbOnlyShowCurrentPlant.setEnabled(true);
        }

        isCustomerBNL = false;
        try {
            this.isCustomerBNL = CustomerCode.BNL.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode());
        } catch (Exception e) {
            // A failure reading the database code counts as not BNL.
            this.isCustomerBNL = false;
            //ignore
        }

        this.hasErpProductInt = ProxyAppServer.getInstance().hasModule(ABSModules.ERPINTEGRATION);
        this.productIntegration = ProxyAppServer.getInstance().getIntegerSettingValue("ERPPRODUCTINTEGRATION");

    }

    @Override
    protected ArrayList getButtonsToolBarSpecial() {
        res = ABSResourceBundle.getBundle("Product_Res");
        ArrayList listToolBar = new ArrayList();

        boolean hasLEANLIFT = ProxyAppServer.getInstance().hasModule(ABSModules.LEANLIFT);
        hasKARDEXSHUTTLE = ProxyAppServer.getInstance().hasModule(ABSModules.KARDEXSHUTTLE);
        hasModuleMULTIPLANTSETTINGS = ProxyAppServer.getInstance().hasModule(ABSModules.MULTIPLANTSETTINGS);

        // With neither module, null is returned and no special button is added.
        if(!hasLEANLIFT && !hasKARDEXSHUTTLE){
            return null;
        }

        // One button serves both modules: LEANLIFT takes precedence for the label, and
        // actionExportLeanLift passes hasKARDEXSHUTTLE to the server.
        JABSButton btnExportLeanLift = new JABSButton(true);
        if(hasLEANLIFT) {
            btnExportLeanLift.setText(res.getString("btnExportLeanLift"));
            btnExportLeanLift.setToolTipText(res.getString("btnExportLeanLift"));
        }else{
            btnExportLeanLift.setText(res.getString("btnExportKardexshuttle"));
            btnExportLeanLift.setToolTipText(res.getString("btnExportKardexshuttle"));
        }
        btnExportLeanLift.setTABTraverseable(false);
        btnExportLeanLift.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Export.gif"));
        AbstractAction exportInvoicesAction = new AbstractAction("exportproducts") {
            @Override
            public void actionPerformed(ActionEvent e) {
                actionExportLeanLift();
            }
        };

        // Ctrl+E, on key release, also triggers the export.
        linkActionToButton(exportInvoicesAction, btnExportLeanLift, KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_DOWN_MASK, true));
        listToolBar.add(btnExportLeanLift);

        return listToolBar;
    }


    @Override
    protected TableColumnModel initTableColumnModel() {
        // Shows model columns 0, 1, 3, 4, 5 and 6 with preferred widths; model column 2 is not
        // shown.
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(0, 75));
        tcm.addColumn(new TableColumn(1, 300));
        tcm.addColumn(new TableColumn(3, 150));
        tcm.addColumn(new TableColumn(4, 62));
        tcm.addColumn(new TableColumn(5, 48));
        tcm.addColumn(new TableColumn(6, 52));
        return tcm;
    }

    public boolean isLST() {
        try {
            return CustomerCode.LST.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode());
        } catch (Exception e) {
            // Any failure reading the database code counts as not LST.
            return false;
        }
    }

    @Override
    protected void configureTable() {
        table.setCellRenderer(13, new AmountCellRenderer(4));

        if (isLST()) {
            table.setCellRenderer(46, new AmountCellRenderer(3));
        }

        // Under the LINEN module, columns 81, 82, 84 and 85 get the highlighting renderer.
        if (ProxyAppServer.getInstance().hasModule(ABSModules.LINEN)) {
            table.setCellRenderer(81, new TableColoredCellRenderer(81));
            table.setCellRenderer(82, new TableColoredCellRenderer(82));
            table.setCellRenderer(84, new TableColoredCellRenderer(84));
            table.setCellRenderer(85, new TableColoredCellRenderer(85));
        }
    }

    /**
     * Each instance keeps the column it was registered for and uses that, not the column argument,
     * to choose its rule.
     */
    private class TableColoredCellRenderer extends DefaultTableCellRenderer {
        int column;
        public TableColoredCellRenderer(int column){
            this.column = column;
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            setBackground(null);
            Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // map the view row to the model row so sorted tables color the right rows
            int modelRow = table instanceof JABSTable ? ((JABSTable)table).convertViewRowToModelRow(row) : row;
            List<Object> product = (List)tableModel.getObjectAt(modelRow);
            // Orange when column 81 or 82 holds a filled value and column 84 of the row is not
            // true, or for columns 84 and 85 when column 87 is not true. A null flag becomes the
            // string "null", which parses as false, so it also turns the cell orange.
            if ( ((this.column == 81 || this.column == 82) &&
                    (isPackingFamilyCodeFilled(value) || isPackingFamilyDescFilled(value)) &&
                    !Boolean.parseBoolean(String.valueOf(product.get(84)))) ||
                    ((this.column == 84 || this.column == 85) &&
                    !Boolean.parseBoolean(String.valueOf(product.get(87)))) ) {
                // The background is cleared before each render, so the colour does not carry over
                // to later cells.
                setBackground(Color.ORANGE);
            }
            return comp;
        }
    }

    /**
     * A value counts as a filled code when it is non-null and not a DescriptionObject.
     */
    public boolean isPackingFamilyCodeFilled(Object value){
        return !(value instanceof DescriptionObject) && value != null ;
    }

    public boolean isPackingFamilyDescFilled(Object value){
        // A DescriptionObject counts only if its description is not null, so one with a null
        // description is empty for both checks.
        return value instanceof DescriptionObject && ((DescriptionObject) value).getDescription() != null;
    }


    /**
     * Shared by both checkboxes: toggling either reloads the table with criteria rebuilt from the
     * saved state.
     */
    private class MyActionListener implements ActionListener {

           @Override
           public void actionPerformed(ActionEvent e) {
               populateProductTable();
           }

       }

    @Override
    protected void refreshToolbar() {
        // The restrictions are applied after the base refresh so they take precedence over its
        // button states.
        super.refreshToolbar();
        if (isCustomerBNL) {
            btnAdd.setEnabled(false);
            btnDelete.setEnabled(false);
            btnDuplicate.setEnabled(false);
        }

        if(hasErpProductInt && productIntegration == 1){
            btnAdd.setEnabled(false);
            btnAdd.setVisible(false);
        }
    }

    protected void actionExportLeanLift() {
        try {
            // The wait cursor is restored in finally whether the export succeeds or fails; on
            // success the message title depends on hasKARDEXSHUTTLE.
            this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).exportProductsToLeanLift(hasKARDEXSHUTTLE);
            JOptionPane.showMessageDialog(this, res.getString("msgExportedSuccesfulltToLL"), hasKARDEXSHUTTLE ? res.getString("msgExportKardex") : res.getString("msgExportLL"), JOptionPane.INFORMATION_MESSAGE);
        } catch (Exception e) {
            ExceptionHandler.handleWithDialog(e, res.getString("msgNotExportedToLL"));
        } finally {
            this.setCursor(Cursor.getDefaultCursor());
        }
    }
}
