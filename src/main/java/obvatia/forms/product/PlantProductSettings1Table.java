/*
 * Shows and edits the per-plant settings for the products of one product group in an editable grid
 * inside a parent plant-product settings form. That form's plant and product group combo boxes
 * decide what is loaded. populate() reads those combos and asks the application server for the
 * rows. Edits made through the table model mark a row with the 'U' flag and set somethingChanged,
 * which enables Save and Cancel. actionSave() gathers the flagged rows, runs confirmation and
 * validation checks, sends them to the server and reloads. Toolbar buttons, some present only when
 * a module is licensed, open side dialogs for the selected row, and configureTable() fits cell
 * editors and renderers to model columns.
 */
package obvatia.forms.product;

import obvatia.bl.ABSModules;
import obvatia.bl.customer.Language;
import obvatia.bl.garment.CharacteristicsTemplate;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.plant.Plant;
import obvatia.bl.product.PlantProductSettings;
import obvatia.bl.product.ProductGroup;
import obvatia.bl.product.ProductTransportArticle;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.billing.bm6.PlantSpecificProductBM6Dialog;
import obvatia.models.product.PlantProductSettingsTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.ABSSettings;
import obvatia.swing.ABSValidator;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSComboBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSSaveButton;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.ABSTableSorter;
import obvatia.swing.table.AmountCellRenderer;
import obvatia.swing.table.BooleanCellEditor;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.MyComboBoxCellEditor;
import obvatia.swing.table.NumberCellEditor;
import obvatia.swing.table.RealCellEditor;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Stream;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Panel that holds the grid. Its parent presentation object is cast to JPlantProductSettings in
 * several methods, so it must be of that type.
 */
public class PlantProductSettings1Table extends JABSTablePanel {

    /**
     * Resource bundle for every label and message here. getButtonsToolBarSpecial reloads it when
     * it is still null.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("PlantProductSettings_Res");
    private JABSButton btnCancel;
    private JABSButton btnSave;
    private JABSButton btnShowBM6;
    private JABSButton btnShowFlexfields;
    private JABSButton btnMaxLoadPerTransportArticle;
    /**
     * True while the grid holds unsaved edits. It is kept in step with the enabled state of Save
     * and Cancel through setSomethingChanged.
     */
    private boolean somethingChanged;
    private JABSPresentationObject parentDataEntryForm;
    protected JABSCheckBox cbOnlyShowActive;
    /**
     * Plant and product group of the last load. They are set by populate(Plant, ProductGroup) and
     * cleared by clearTable. canChangeRecord puts them back into the parent combos when the user
     * cancels a switch.
     */
    private Plant plant;
    private ProductGroup productGroup;
    /**
     * Combo boxes used as cell editors. configureTable builds each one only while its field is
     * null, so repeated calls reuse the same boxes.
     */
    private JABSComboBox putUpTypeComboBox;
    private JABSComboBox packingProductTypeComboBox;
    private JABSComboBox specificStockroomComboBox;
    private JABSComboBox treatmentCheckComboBox;
    private JABSComboBox codeTapePlacementComboBox;
    private JABSComboBox washComboBox;
    private JABSComboBox suppressOnPackingReportsComboBox;
    private JABSComboBox packingFamilyComboBox;
    private JABSComboBox productPackingFamilyComboBox;

    /**
     * Last read value of the ADDPRODUCTPERPLANT server setting and last seen state of the
     * only-active checkbox, as recorded by populate().
     */
    private int addProductPerPlantSetting;
    private boolean showActive;

    private PlantProductSettingsTableModel plantProductsModel;
    private PlantSpecificProductGroupSettingsForm dlgPlantProductGroup;
    private PlantSpecificProductFlexFieldForm dlgPlantSpecificProductFlexField;
    private PlantSpecificProductBM6Dialog dlgPlantSpecificProductBM6;
    private MaxLoadQuantityPerTransportArticleDialog dlgMaxLoadQtyTranspArticle;
    /**
     * Row object that the side dialogs work on. It is set from the current selection before a
     * dialog opens.
     */
    PlantProductSettings selectedRow;
    /**
     * Last selected view row index, kept so the selection can be put back after the grid reloads.
     * It keeps its old value, starting at 0, when nothing is selected.
     */
    private int sav;
    /**
     * Set while the toolbar is built. Until then it stays false, so checkCodeTapeTemplate skips
     * its check.
     */
    private boolean hasAUSCUSTOM;

    public PlantProductSettings1Table(JABSPresentationObject parentDataEntryForm) {
        super(parentDataEntryForm.getDialogInfo(), true, 112);
        this.setTitle(res.getString("titleProductTable"));
        this.parentDataEntryForm = parentDataEntryForm;
        this.setParentPresentationObject(parentDataEntryForm);
        // Each selection change re-evaluates which row-dependent toolbar buttons are enabled.
        getTable().getSelectionModel().addListSelectionListener(e -> actionSelectionChanged());
        // This call dereferences btnSave and btnCancel, so the toolbar buttons must already exist
        // when the constructor reaches this line.
        setSomethingChanged(false);
    }

    /**
     * Enables the BM6, flex-field and max-load buttons for the selected row. Each button is null
     * when its module or setting is absent, which is why every button is checked before use.
     */
    public void actionSelectionChanged() {
        int row = getTable().convertViewRowToModelRow(getTable().getSelectedRow());
        PlantProductSettings pps = (PlantProductSettings) getTableModel().getObjectAt(row);
        // When no row object comes back, for example when nothing is selected, all three buttons
        // are turned off.
        if (pps == null) {
            if (this.btnShowBM6 != null) {
                this.btnShowBM6.setEnabled(false);
            }
            if (this.btnShowFlexfields != null) {
                this.btnShowFlexfields.setEnabled(false);
            }
            if (this.btnMaxLoadPerTransportArticle != null) {
                this.btnMaxLoadPerTransportArticle.setEnabled(false);
            }
            return;
        }
        if (this.btnShowBM6 != null) {
            this.btnShowBM6.setEnabled(isPlantProductBM6Enabled(pps));
        }
        if (this.btnShowFlexfields != null) {
            this.btnShowFlexfields.setEnabled(isFlexFieldEnabled(row));
        }
        if (this.btnMaxLoadPerTransportArticle != null) {
            this.btnMaxLoadPerTransportArticle.setEnabled(row >= 0);
        }
    }

    /**
     * Returns true only when a row is selected and the server reports at least one flex-field
     * template for the "PlantProductSettings" dialog. The server is asked again on every selection
     * change. A server error is handled and counts as false.
     */
    private Boolean isFlexFieldEnabled(int row) {
        try {
            List<CharacteristicsTemplate> characteristicTemp = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getAllFlexFieldsPerDialog("PlantProductSettings");
            if (row >= 0 && !characteristicTemp.isEmpty()) {
                return true;
            }
        } catch (ServerArchipelException e) {
            ExceptionHandler.handle(e);
        }
        return false;
    }

    /**
     * The BM6 button applies only to a product whose merchandise type is 1, and only while a
     * product group is loaded. In that case the server decides whether the group is set up for
     * billing method 6. Any error is reported and leaves the answer false.
     */
    private boolean isPlantProductBM6Enabled(PlantProductSettings pps) {
        if (pps.getProduct() == null || productGroup == null || pps.getProduct().getTypeOfMerchandise() != 1) {
            return false;
        } else {
            boolean isProdGroupSetForBM6 = false;
            try {
                isProdGroupSetForBM6 = ProxyAppServer.getInstance().getBillingMethod6Mgr(getDialogInfo())
                        .isProductGroupSetForBM6(productGroup.getID());
            } catch (Exception ex) {
                ExceptionHandler.handle(ex);
            }
            return isProdGroupSetForBM6;
        }
    }

    @Override
    protected void createAddToolPanel() {
        // Adds the only-active checkbox. Toggling it reloads the grid through ShowActiveListener.
        addToolPanel = new JPanel();
        cbOnlyShowActive = new JABSCheckBox(res.getString("lblOnly_active"));
        cbOnlyShowActive.addItemListener(new ShowActiveListener());
        showActive = false;
        addToolPanel.add(cbOnlyShowActive);
    }

    /**
     * Any action routed to the panel reloads the grid.
     */
    public void actionPerformed(ActionEvent e) {
        populate();
    }

    @Override
    public void cancelEditing() {
        // To cancel, the cell being edited is first passed to editCellAt again. If that refuses,
        // the edit is left as it is; otherwise editingCanceled removes the editor and drops the
        // typed value without storing it.
        if (table.isEditing()) {
            if (!table.editCellAt(table.getEditingRow(), table.getEditingColumn())) {
                return;
            }
            table.editingCanceled(null);
        }
    }

    @Override
    public void actionRefreshGrid() {

    }

    @Override
    protected ArrayList<?> getButtonsToolBarSpecial() {
        ArrayList<JButton> listToolBar = new ArrayList<>();
        // Instance field initializers run only after the superclass constructor returns, so a call
        // made during construction would find res still unset.
        if (res == null) {
            res = ABSResourceBundle.getBundle("PlantProductSettings_Res");
        }

        //Save button
        btnSave = new JABSSaveButton(true);
        btnSave.setToolTipText(res.getString("Save"));
        btnSave.setFocusPainted(false);
        btnSave.setTABTraverseable(false);

        btnSave.addActionListener(e -> actionSave());
        AbstractAction saveAction = new AbstractAction("save") {

            @Override
            public void actionPerformed(ActionEvent e) {
                actionSave();
            }
        };
        // F10 triggers save on key release whenever the window has focus. The input map key "save"
        // must match the action name under which saveAction is stored in the action map.
        btnSave.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0, true), "save");
        btnSave.getActionMap().put(saveAction.getValue(Action.NAME), saveAction);
        listToolBar.add(btnSave);
        //Cancel button
        btnCancel = new JABSCancelButton(true);
        btnCancel.setToolTipText(res.getString("Cancel"));
        btnCancel.setFocusPainted(false);
        btnCancel.setTABTraverseable(false);

        btnCancel.addActionListener(e -> actionCancel());
        AbstractAction cancelAction = new AbstractAction("cancel") {

            @Override
            public void actionPerformed(ActionEvent e) {
                actionCancel();
            }
        };
        // Escape, on key release anywhere in the focused window, runs actionCancel through the
        // "cancel" binding.
        btnCancel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), "cancel");
        btnCancel.getActionMap().put(cancelAction.getValue(Action.NAME), cancelAction);
        listToolBar.add(btnCancel);

        //Copy per product group button
        JABSButton btnCopyPerProductGroup = new JABSButton(true);
        btnCopyPerProductGroup.setText(res.getString("btnCopyPerProductGroup"));
        btnCopyPerProductGroup.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/AddWizard.gif"));
        btnCopyPerProductGroup.addActionListener(e -> actionListenerBtnCopyPerProductGroup());
        btnCopyPerProductGroup.setVisible(true);
        // In a read-only dialog this button is kept from being enabled, even though
        // setEnabled(true) is called next.
        btnCopyPerProductGroup.setAllowsEnabled(!getDialogInfo().isReadOnly());
        btnCopyPerProductGroup.setEnabled(true);
        listToolBar.add(btnCopyPerProductGroup);

        boolean hasLoadOptimizer = ProxyAppServer.getInstance().hasModule(ABSModules.LOADOPTIMIZER);
        boolean hasTruckLoadAssistant = ProxyAppServer.getInstance().hasModule(ABSModules.TRUCKLOADASSISTANT);
        int svProductTransportArticles = ProxyAppServer.getInstance().getIntegerSettingValue("PRODUCTTRANSPORTARTICLES");
        // The max-load button exists only when the load optimizer or the truck load assistant
        // module is present and the PRODUCTTRANSPORTARTICLES setting equals 1. It starts disabled
        // until a row is selected.
        if ((hasLoadOptimizer || hasTruckLoadAssistant) && svProductTransportArticles == 1) {
            //Max load qty per transport article button
            btnMaxLoadPerTransportArticle = new JABSButton(true);
            btnMaxLoadPerTransportArticle.setText(res.getString("btnMaxLoadPerTransportArticle"));
            btnMaxLoadPerTransportArticle.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/assemblepack.gif"));
            btnMaxLoadPerTransportArticle.addActionListener(e -> {
                // The row is captured before the dialog opens, because the dialog reads
                // selectedRow.
                setSelectedRow();
                openMaxLoadPerTransportArticleDialog();
            });
            btnMaxLoadPerTransportArticle.setVisible(true);
            btnMaxLoadPerTransportArticle.setEnabled(false);
            listToolBar.add(btnMaxLoadPerTransportArticle);
        }
        hasAUSCUSTOM = ProxyAppServer.getInstance().hasModule(ABSModules.AUSCUSTOM);

        boolean hasBM6 = ProxyAppServer.getInstance().hasModule(ABSModules.BILLINGMETHOD6);

        if (hasBM6) {
            btnShowBM6 = new JABSButton(true);
            btnShowBM6.setText(res.getString("btnShowPlantProductBM6"));
            btnShowBM6.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Add.gif"));
            btnShowBM6.addActionListener(e -> actionListenerBtnShowBM6());
            btnShowBM6.setEnabled(false);
            listToolBar.add(btnShowBM6);
        }
        boolean hasFlexFields = ProxyAppServer.getInstance().hasModule(ABSModules.FLEXFIELDS);
        if (hasFlexFields) {
            btnShowFlexfields = new JABSButton(true);
            btnShowFlexfields.setText(res.getString("btnFlexFields"));
            btnShowFlexfields.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/NewLook/systemsetting4.gif"));
            btnShowFlexfields.addActionListener(e -> actionListenerBtnShowFlexField());
            btnShowFlexfields.setEnabled(false);
            listToolBar.add(btnShowFlexfields);
        }
        return listToolBar;
    }

    /**
     * Remembers the selected view row and reloads the grid. The reload asks about unsaved edits.
     * It then opens the copy dialog and selects the remembered row again.
     */
    private void actionListenerBtnCopyPerProductGroup() {
        setSelectedRow();
        if (table.getSelectedRow() >= 0) {
            sav = table.getSelectedRow();
        }
        actionCancel();
        openPlantSpecificProductGroupDialog();
        if (table != null) {
            // setRowSelectionInterval needs sav to be a valid row after the reload, so the
            // selection is restored only when the table still has that row.
            if (sav < table.getRowCount()) {
                table.setRowSelectionInterval(sav, sav);
            }
        }
    }

    /**
     * Same sequence as the copy button: remember the row, reload, reselect it, then open the
     * flex-field form for selectedRow.
     */
    private void actionListenerBtnShowFlexField() {
        setSelectedRow();
        if (table.getSelectedRow() >= 0) {
            sav = table.getSelectedRow();
        }
        actionCancel();
        if (table != null) {
            table.setRowSelectionInterval(sav, sav);
        }
        openFlexFieldsDialog();
    }

    /**
     * Remembers the row, reloads, reselects it and then opens the BM6 dialog for selectedRow.
     */
    private void actionListenerBtnShowBM6() {
        setSelectedRow();

        if (table.getSelectedRow() >= 0) {
            sav = table.getSelectedRow();
        }
        actionCancel();
        if (table != null) {
            table.setRowSelectionInterval(sav, sav);
        }
        openPlantSpecificProductBM6Dialog();
    }

    /**
     * Throws away any earlier copy dialog and builds a new one. The new dialog gets the plant and
     * product group currently chosen in the parent combos, which can differ from the loaded ones,
     * plus the load-optimizer flag of the model.
     */
    public void openPlantSpecificProductGroupDialog() {
        if (dlgPlantProductGroup != null) {
            dlgPlantProductGroup.dispose();
            dlgPlantProductGroup = null;
        }
        // selectedRow is only filled from the table when no caller set it first.
        if (selectedRow == null) {
            selectedRow = (PlantProductSettings) getSelectedObject();
        }
        dlgPlantProductGroup = new PlantSpecificProductGroupSettingsForm(getDialogInfo(), getParentPresentationObject().getParentFrame(),
                getParentPresentationObject(),
                (Plant) ((JPlantProductSettings) getParentPresentationObject()).cmbPlant.getSelectedItem(),
                (ProductGroup) ((JPlantProductSettings) getParentPresentationObject()).cmbProductGroup.getSelectedItem(), selectedRow, plantProductsModel.isIsLoadOptimizerActive());

    }

    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        return getTableModel().isColumnSuposeToShow(columnIndex);
    }

    /**
     * Unlike the other dialogs, this one always takes selectedRow from the current selection. It
     * loads the transport articles for that plant and product. When the server call fails, null is
     * still passed to the dialog's populate.
     */
    public void openMaxLoadPerTransportArticleDialog() {
        if (dlgMaxLoadQtyTranspArticle != null) {
            dlgMaxLoadQtyTranspArticle.dispose();
        }
        selectedRow = (PlantProductSettings) getSelectedObject();
        if (selectedRow != null) {
            dlgMaxLoadQtyTranspArticle = new MaxLoadQuantityPerTransportArticleDialog(getDialogInfo(), getParentPresentationObject().getParentFrame(), getParentPresentationObject(), selectedRow);
            List<ProductTransportArticle> data = null;
            long productID = selectedRow.getProduct().getID();
            long plantID = selectedRow.getPlant().getID();
            try {
                data = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getTransportArticlesPerPlantProduct(plantID, productID);
            } catch (Exception e) {
                ExceptionHandler.handle(e);
            }

            dlgMaxLoadQtyTranspArticle.populate(data);
            dlgMaxLoadQtyTranspArticle.setVisible(true);
            dlgMaxLoadQtyTranspArticle.requestFocus();
        }
    }

    @Override
    public Collection getCollection(SelectionCriteria conditions) throws Exception {
        return new ArrayList();
    }

    @Override
    protected IABSTableModel initTableModel() {
        // Anonymous model whose setValueAt records every cell edit. Without the 'U' flag,
        // actionSave would not pick the row up, and without setSomethingChanged(true) Save would
        // stay disabled.
        plantProductsModel = new PlantProductSettingsTableModel(getDialogInfo()) {
            @Override
            public void setValueAt(Object value, int row, int col) {

                // Focus goes back to the table before the value is stored whenever an editor is
                // active.
                if (PlantProductSettings1Table.this.getTable().isEditing()) {
                    PlantProductSettings1Table.this.getTable().requestFocus();
                }

                super.setValueAt(value, row, col);
                PlantProductSettings pps = (PlantProductSettings) getObjectAt(row);

                if (pps != null) {
                    pps.setDbFlag('U');

                }
                setSomethingChanged(true);
            }
        };
        return plantProductsModel;
    }
    public PlantProductSettingsTableModel getPlantProductsModel() {
        return plantProductsModel;
    }

    @Override
    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();

        tcm.addColumn(new TableColumn(0, 78));
        tcm.addColumn(new TableColumn(1, 125));

        tcm.addColumn(new TableColumn(7, 75));
        tcm.addColumn(new TableColumn(8, 75));
        if (getTableModel().getColumnCount() >=11){
            tcm.addColumn(new TableColumn(11, 75));
        }

        return tcm;
    }

    @Override
    public void deleteRecord(long ID) throws Exception {

    }

    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception {

        return null;
    }

    public boolean isSomethingChanged() {
        return somethingChanged;
    }

    /**
     * Save and Cancel are enabled exactly while unsaved edits exist. The toolbar text of Save is
     * refreshed only on a change to true, and only when toolbar text is shown.
     */
    public void setSomethingChanged(boolean somethingChanged) {
        this.somethingChanged = somethingChanged;
        btnSave.setEnabled(somethingChanged);
        btnCancel.setEnabled(somethingChanged);
        if (somethingChanged && ABSSettings.isShowToolbarText()) {
            btnSave.setABSText();
        }
    }

    @Override
    public void populate() {
        Plant plant_t = null;
        ProductGroup pg_t = null;
        if (parentDataEntryForm != null) {
            plant_t = (Plant) ((JPlantProductSettings) parentDataEntryForm).cmbPlant.getSelectedItem();
            pg_t = (ProductGroup) ((JPlantProductSettings) parentDataEntryForm).cmbProductGroup.getSelectedItem();
        }
        int addProductPerPlantSettingTemp = ProxyAppServer.getInstance().getIntegerSettingValue("ADDPRODUCTPERPLANT");

        if (plant == null || productGroup == null || !plant.equals(plant_t) || !productGroup.equals(pg_t) || addProductPerPlantSettingTemp != addProductPerPlantSetting
                || showActive != cbOnlyShowActive.isSelected()) {
            addProductPerPlantSetting = addProductPerPlantSettingTemp;
            showActive = cbOnlyShowActive.isSelected();
        }
        populate(plant_t, pg_t);
    }

    protected boolean canChangeRecord() {
        return canChangeRecord(false);
    }

    /**
     * Asks what to do with unsaved edits and returns whether the caller may go on. Yes saves, and
     * the answer is whether the save worked. No drops the edits. Cancel or closing the dialog
     * stops the caller, and when setPgAndPlant is true the parent combos are set back to the
     * loaded plant and group.
     */
    protected boolean canChangeRecord(boolean setPgAndPlant) {
        if (isSomethingChanged()) {
            int option = JOptionPane.showConfirmDialog(PlantProductSettings1Table.this, res.getString("msgYouMadeSomeChanges"), res.getString("msgConfirmation"), JOptionPane.YES_NO_CANCEL_OPTION);

            if (JOptionPane.CANCEL_OPTION == option || JOptionPane.CLOSED_OPTION == option) {
                if (setPgAndPlant && parentDataEntryForm != null) {
                    ((JPlantProductSettings) parentDataEntryForm).cmbProductGroup.setSelectedItem(productGroup);
                    ((JPlantProductSettings) parentDataEntryForm).cmbPlant.setSelectedItem(plant);
                }
                return false;
            } else if (JOptionPane.NO_OPTION == option) { // not save and refresh
                setSomethingChanged(false);
                return true;
            } else if (JOptionPane.YES_OPTION == option) { // save, and refresh
                return actionSave();
            }
        }
        // With no pending edits the caller may always go on without a prompt.
        return true;
    }

    /**
     * Loads the rows for one plant and product group. If either is null, the grid is emptied and
     * both fields take the given values, nulls included.
     */
    public void populate(Plant pl, ProductGroup pg) {
        if (!canChangeRecord(true)) {// if the user cancels, the combo boxes are reset to the old values
            return;
        }

        ABSPOTableModel poTM = (ABSPOTableModel) tableModel;
        if (null == pl || null == pg) {
            plant = pl;
            productGroup = pg;

            poTM.populate(null);
            return;
        }

        plant = pl;
        productGroup = pg;
        ((PlantProductSettingsTableModel) tableModel).setSelectedPlantCode(pl.getCode());
        long plantID = pl.getID();
        long productGroupID = pg.getID();
        try {

            // Stored selection criteria, or new empty criteria, are narrowed here: product group
            // equals the given group, active flag "Y" only while the checkbox is ticked, and
            // includeSales and includeEmblems both true.
            SelectionCriteria sc = getSelectionCriteriaFromDB();
            if (sc == null) {
                sc = new SelectionCriteria();
            }
            sc.addCondition("product.productGroup", SelectionCriteria.EQUAL, Long.valueOf(productGroupID), SelectionCriteria.AND);

            if (cbOnlyShowActive.isSelected()) {
                sc.addCondition("productsettings_active", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
            }

            sc.addCondition("includeSales", SelectionCriteria.EQUAL, Boolean.valueOf(true), SelectionCriteria.AND);

            sc.addCondition("includeEmblems", SelectionCriteria.EQUAL, Boolean.valueOf(true), SelectionCriteria.AND);

            List<PlantProductSettings> data = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllProductsForPlant(plantID, sc);

            poTM.populate(data);
            // After a non-empty load the first row is selected. The cursor moves to model column 6
            // when that column is visible; convertColumnIndexToView returns -1 for a hidden
            // column.
            if (poTM.getRowCount() != 0) {
                table.setRowSelectionInterval(0, 0);
                int viewCol = table.convertColumnIndexToView(6);
                if (viewCol != -1) {
                    table.setColumnSelectionInterval(viewCol, viewCol);
                    table.requestFocus();
                }
            }

        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }

    }

    @Override
    protected void configureTable() {
        NumberCellEditor nce = NumberCellEditor.createNumberCellEditor(6, true);

        table.setCellEditor(8, nce);
        table.setNextRowOnEnter(false);
        table.setRequestFocusEnabled(true);

        // accepts only the fulfillment groups 1, 3 and 4
        NumberCellEditor nce3 = NumberCellEditor.createNumberCellEditor(1, true);
        nce3.setValidator(new ABSValidator() {
            @Override
            public boolean validateObject(Object obj) {

                if (obj != null) {
                    // The value comes in as an Integer. Null is accepted. Example: 2 shows the
                    // error message, returns false and sends focus back to the table, while 3
                    // passes.
                    int val = ((Integer) obj).intValue();
                    boolean accept = val == 1 || val == 3 || val == 4;

                    if (!accept) {
                        JOptionPane.showMessageDialog(getRootPane(), res.getString("msgFulfillmentGroup"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                        table.setCompFocusWhenEditStop(table);
                        return false;
                    }
                }
                return true;
            }

        });
        TableColumn tc11 = table.getDataModelColumn(18);
        if (tc11 != null) {
            NumberCellEditor nce2 = NumberCellEditor.createNumberCellEditor(4, true);
            // Column 18 takes the plain four-argument number editor when the load optimizer or
            // truck load assistant is active, and otherwise the editor that checks fulfillment
            // groups.
            if (((PlantProductSettingsTableModel) getTableModel()).isIsLoadOptimizerActive() || ((PlantProductSettingsTableModel) getTableModel()).hasTruckLoadAssistant()) {
                tc11.setCellEditor(nce2);
            } else {
                tc11.setCellEditor(nce3);
            }

        }

        TableColumn tc = table.getDataModelColumn(20);
        if (tc != null) {
            tc.setCellEditor(nce3);
        }

        // Each combo column follows the same pattern: build the shared box once, then, if the
        // column exists, set a minimum width, an editor wrapping the box and the matching
        // renderer.
        if (this.putUpTypeComboBox == null) {
            putUpTypeComboBox = PlantProductSettingsTableModel.createPutUpTypeComboBox(getDialogInfo());
        }
        TableColumn puUpTc = table.getDataModelColumn(9);
        if (puUpTc != null) {
            puUpTc.setMinWidth(150);
            MyComboBoxCellEditor editor = new MyComboBoxCellEditor(putUpTypeComboBox);
            puUpTc.setCellEditor(editor);
            puUpTc.setCellRenderer(PlantProductSettingsTableModel.createPutUpTypeRenderer());
        }
        if (this.packingProductTypeComboBox == null) {
            packingProductTypeComboBox = PlantProductSettingsTableModel.createPackingProductTypeComboBox(getDialogInfo());
        }
        TableColumn pptTc = table.getDataModelColumn(25);
        if (pptTc != null) {
            pptTc.setMinWidth(150);
            MyComboBoxCellEditor editor = new MyComboBoxCellEditor(packingProductTypeComboBox);
            pptTc.setCellEditor(editor);
            pptTc.setCellRenderer(PlantProductSettingsTableModel.createPackingProductTypeRenderer());
        }

        NumberCellEditor nce_pg = NumberCellEditor.createNumberCellEditor(6, true);

        table.setCellEditor(24, nce_pg);
        if (treatmentCheckComboBox == null) {
            treatmentCheckComboBox = PlantProductSettingsTableModel.createTreatmentCheckComboBox(getDialogInfo());
        }
        TableColumn treatmentCheckColumn = table.getDataModelColumn(10);
        if (treatmentCheckColumn != null) {
            treatmentCheckColumn.setMinWidth(150);
            MyComboBoxCellEditor editor2 = new MyComboBoxCellEditor(treatmentCheckComboBox);
            treatmentCheckColumn.setCellEditor(editor2);
            treatmentCheckColumn.setCellRenderer(PlantProductSettingsTableModel.createTreatmentCheckRenderer());
        }
        if (codeTapePlacementComboBox == null) {
            codeTapePlacementComboBox = PlantProductSettingsTableModel.createCodeTapeComboBox(getDialogInfo());
        }
        TableColumn codeTapeColumn = table.getDataModelColumn(31);
        if (codeTapeColumn != null) {
            codeTapeColumn.setMinWidth(150);
            MyComboBoxCellEditor editor2 = new MyComboBoxCellEditor(codeTapePlacementComboBox);
            codeTapeColumn.setCellEditor(editor2);
            codeTapeColumn.setCellRenderer(PlantProductSettingsTableModel.createCodeTapeRenderer());
        }


        if (specificStockroomComboBox == null) {
            // Unlike the other boxes, this one is created by the table model instance, and its
            // column gets StockroomComboBoxCellEditor so the choices are refilled per row.
            specificStockroomComboBox = ((PlantProductSettingsTableModel) getTableModel()).createSpecificStockroomComboBox(getDialogInfo());
        }
        TableColumn specificStockroomColumn = table.getDataModelColumn(13);
        if (specificStockroomColumn != null) {
            specificStockroomColumn.setMinWidth(150);
            MyComboBoxCellEditor editor2 = new StockroomComboBoxCellEditor(specificStockroomComboBox);
            specificStockroomColumn.setCellEditor(editor2);
            specificStockroomColumn.setCellRenderer(PlantProductSettingsTableModel.createSpecificStockroomRenderer());
        }


        if (this.washComboBox == null) {
            washComboBox = PlantProductSettingsTableModel.createWashProcessComboBox(getDialogInfo());
        }
        TableColumn washColumn = table.getDataModelColumn(16);
        if (washColumn != null) {
            washColumn.setMinWidth(240);
            MyComboBoxCellEditor washEditor = new MyComboBoxCellEditor(washComboBox);
            washColumn.setCellEditor(washEditor);
            washColumn.setCellRenderer(PlantProductSettingsTableModel.createWashProcessRenderer());
        }
        if(suppressOnPackingReportsComboBox == null){
            suppressOnPackingReportsComboBox = PlantProductSettingsTableModel.createSuppressOnPackingReportsComboBox(getDialogInfo());
        }
        TableColumn suppressOnPackingReportsColumn = table.getDataModelColumn(34);
        if(suppressOnPackingReportsColumn !=null){
            suppressOnPackingReportsColumn.setMinWidth(150);
            MyComboBoxCellEditor suppressEditor = new MyComboBoxCellEditor(suppressOnPackingReportsComboBox);
            suppressOnPackingReportsColumn.setCellEditor(suppressEditor);
            suppressOnPackingReportsColumn.setCellRenderer(PlantProductSettingsTableModel.createSuppressPackingReportsRenderer());
        }
        
        if(productPackingFamilyComboBox == null){
            productPackingFamilyComboBox = PlantProductSettingsTableModel.createProductPackingFamilyComboBox(getDialogInfo(),false);
        }
        TableColumn productPackingFamilyColumn = table.getDataModelColumn(35);
        if(productPackingFamilyColumn !=null){
            productPackingFamilyColumn.setMinWidth(150);
            MyComboBoxCellEditor suppressEditor = new MyComboBoxCellEditor(productPackingFamilyComboBox);
            productPackingFamilyColumn.setCellEditor(suppressEditor);
            productPackingFamilyColumn.setCellRenderer(PlantProductSettingsTableModel.creatProductPackingFamilyRenderer());
        }
        if(packingFamilyComboBox == null){
            packingFamilyComboBox = PlantProductSettingsTableModel.createPackingFamilyComboBox(getDialogInfo(),true);
        }
        TableColumn ppsPackingFamilyColumn = table.getDataModelColumn(36);
        if(ppsPackingFamilyColumn !=null){
            ppsPackingFamilyColumn.setMinWidth(150);
            MyComboBoxCellEditor suppressEditor = new MyComboBoxCellEditor(packingFamilyComboBox);
            ppsPackingFamilyColumn.setCellEditor(suppressEditor);
            ppsPackingFamilyColumn.setCellRenderer(PlantProductSettingsTableModel.creatPackingFamilyRenderer());
        }
        BooleanCellEditor bce = BooleanCellEditor.createBooleanCellEditor();
        table.setCellEditor(15, bce);
        table.setCellEditor(14, bce);
        table.setCellEditor(21, bce);
        
        table.setCellEditor(33, bce);
        
        TableColumn pps_minApproval = table.getDataModelColumn(23);
        if(pps_minApproval!=null){
            pps_minApproval.setCellEditor(nce);
        }
        
        // Column 38 edits real numbers with the given precision settings, and columns 37 and 38
        // are drawn with four decimals by AmountCellRenderer.
        table.setCellEditor(38, RealCellEditor.createRealCellEditor(15, 4, true, true));
        
        table.setCellRenderer(37, new AmountCellRenderer(4));
        table.setCellRenderer(38, new AmountCellRenderer(4));
        
    }

    /**
     * Fills the stockroom choices for each row from that row's plant and merchandise type before
     * editing. The view row is turned into the row of the inner model.
     */
    public static class StockroomComboBoxCellEditor extends MyComboBoxCellEditor {

        public StockroomComboBoxCellEditor(JABSComboBox cmbField) {
            super(cmbField);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

            StockRoom defaultStockroom = null;
            ABSTableSorter model = (ABSTableSorter) table.getModel();
            PlantProductSettingsTableModel tableModel = (PlantProductSettingsTableModel) model.getModel();

            int typeOfMerchandise = ((PlantProductSettings) tableModel.getObjectAt(model.getModelRow(row))).getProduct().getTypeOfMerchandise();
            defaultStockroom = ((PlantProductSettings) tableModel.getObjectAt(model.getModelRow(row))).getDefaultStockroom();
            
            Plant plantAtRow = ((PlantProductSettings) tableModel.getObjectAt(model.getModelRow(row))).getPlant();

            //stockrooms for specific stockRom
            ((IABSTableModel) ((JABSComboBox) editorComponent).getModel()).setDataArray(tableModel.getSpecificStockroomList(plantAtRow, typeOfMerchandise));

            ((JABSComboBox) editorComponent).setSelectedItem(value);
            // When the current value is not among the plant's stockrooms and a default stockroom
            // exists, the default is appended to the combo data and the value is selected again,
            // so the cell can still show it.
            if (((JABSComboBox) editorComponent).getSelectedItem() == null && defaultStockroom != null) {
                // the default stockroom is not in the list, add it so that it can be shown
                try {
                    List comboList = ((IABSTableModel) ((JABSComboBox) editorComponent).getModel()).getDataArray();
                    comboList.add(defaultStockroom);
                    ((IABSTableModel) ((JABSComboBox) editorComponent).getModel()).setDataArray(comboList);
                } catch (Exception ex) {
                    ExceptionHandler.handle(ex);
                }
                ((JABSComboBox) editorComponent).setSelectedItem(value);
            }

            // The same combo box serves every row, and its data is replaced on each edit.
            return editorComponent;
        }
    }

    /**
     * Saves the rows marked 'U' and returns whether the save went through. The order matters: the
     * inactive-product question first, then the code-tape check, the packing-group check and the
     * packing-family check. Any failed check returns false before the server is called.
     */
    protected boolean actionSave() {
        try {
            // Ends any active cell editor first by discarding the typed value, so only values
            // already stored in the model are saved.
            cancelEditing();

            StringBuilder notActiveCodes = new StringBuilder("");
            List<PlantProductSettings> notActivePPS = new ArrayList();
            boolean noPackingGroupCodes = false;
            boolean inactivePackingFamily = false;
            ArrayList<PlantProductSettings> lines = new ArrayList<PlantProductSettings>();

            for (int i = 0; i < tableModel.getRowCount(); i++) {
                PlantProductSettings pps = (PlantProductSettings) tableModel.getObjectAt(i);
                if (pps.getDbFlag() == 'U') {
                    // A changed row is listed for the inactive prompt when it is inactive or its
                    // ID is not 1. Its product code is gathered comma-separated, for example
                    // "A12,B7".
                    if (pps.isChangedForUpdate() && (!pps.isActive() || pps.getID() != 1L)) {
                        if (notActiveCodes.length() > 0) {
                            notActiveCodes.append(",");
                        }
                        notActiveCodes.append(pps.getProduct().getCode());
                        notActivePPS.add(pps);
                    }
                    // Flags a row with a positive max cart quantity but no positive packing group.
                    // This blocks saving only when the load optimizer module is present.
                    if (pps.getMaxCartQty() != null && pps.getMaxCartQty().intValue() > 0 && (pps.getPackingGroup() == null || pps.getPackingGroup().intValue() <= 0)) {
                        noPackingGroupCodes = true;
                    }
                    if (pps.getPackingFamily() != null && !pps.getPackingFamily().isActive()) {
                        inactivePackingFamily = true;
                    }
                    lines.add(pps);
                }
            }
            // The option is CLOSED_OPTION when no code was listed, NO when the user declined, and
            // YES when every line was made active. Only YES is passed on to the server as true.
            int option = checkAndGetProductInactiveOption(notActiveCodes, lines);
            if (option == JOptionPane.NO_OPTION) {
                return false;
            }
            if (!checkCodeTapeTemplate(notActivePPS, lines)) {
                return false;
            }

            if (noPackingGroupCodes && ProxyAppServer.getInstance().hasModule(ABSModules.LOADOPTIMIZER)) {
                JOptionPane.showMessageDialog(this, res.getString("msgMaxCartQtyNotZero2"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                return false;
            }
            if (inactivePackingFamily) {
                JOptionPane.showMessageDialog(this, res.getString("msgPackingFamilyIsNotActive"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                return false;
            }
            if (!lines.isEmpty()) {
                // With no changed rows the server is not called, but the grid is still reset and
                // reloaded below.
                ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).saveOrUpdatePlantProductSettings(lines, JOptionPane.YES_OPTION == option ? true : false);
            }
            setSomethingChanged(false);
            // Flipping showActive makes it differ from the checkbox, so populate() reads the
            // checkbox state back into it before reloading.
            showActive = !showActive;
            populate();
            return true;
        } catch (Exception e) {
            ExceptionHandler.handleWithDialog(e, res.getString("msgCannotSave"));
        }
        return false;
    }

    /**
     * With the AUSCUSTOM module, saving is refused while any active line of merchandise type 2 has
     * no code-tape placement. The lines listed in the inactive prompt are then set inactive again,
     * which undoes what a Yes answer changed.
     */
    private boolean checkCodeTapeTemplate(List<PlantProductSettings> notActivePPS, ArrayList<PlantProductSettings> lines) {
        if (hasAUSCUSTOM && lines.stream().anyMatch(plantProdSetting -> {
            return (plantProdSetting.isActive() && plantProdSetting.getProduct().getTypeOfMerchandise() == 2)
                    && plantProdSetting.getCodeTapePlacement() == null;
        })) {
            JOptionPane.showMessageDialog(this, res.getString("msgCodeTapeTemplate"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            for (PlantProductSettings pps : lines) {
                if (notActivePPS.contains(pps)) {
                    pps.setActive(false);
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Asks whether the listed products should be activated for the loaded plant. The message is
     * built from three resource parts around the codes and the plant code. A Yes answer sets every
     * changed line active, not just the listed ones.
     */
    private int checkAndGetProductInactiveOption(StringBuilder notActiveCodes, ArrayList<PlantProductSettings> lines) {
        int option = JOptionPane.CLOSED_OPTION;
        if (notActiveCodes.length() > 0) {
            String message = res.getString("productInactiveMessage1") + " " + notActiveCodes.toString() + " " + res.getString("productInactiveMessage2") + " " + plant.getCode() + " " + res.getString("productInactiveMessage3");
            option = JOptionPane.showConfirmDialog(this, message, res.getString("msgConfirmation"), JOptionPane.YES_NO_OPTION);
            if (option == JOptionPane.YES_OPTION) {
                for (PlantProductSettings pps : lines) {
                    pps.setActive(true);
                }
            }
        }
        return option;
    }

    protected void actionCancel() {
        // Drops the active edit and reloads. The reload asks first about pending changes through
        // canChangeRecord.
        cancelEditing();
        populate();
    }

    protected void setSelectedRow() {
        selectedRow = (PlantProductSettings) getSelectedObject();
    }

    /**
     * Disposes each open side dialog, with the BM6 dialog also getting actionDestroy, and asks the
     * model to delete its static lists. It then removes every list selection listener, including
     * the one added in the constructor, before the superclass teardown.
     */
    @Override
    public boolean actionDestroy(boolean poolJPO) {
        if (dlgPlantProductGroup != null) {
            dlgPlantProductGroup.dispose();
            dlgPlantProductGroup = null;
        }
        if (dlgPlantSpecificProductFlexField != null) {
            dlgPlantSpecificProductFlexField.dispose();
            dlgPlantSpecificProductFlexField = null;
        }
        if (dlgPlantSpecificProductBM6 != null) {
            dlgPlantSpecificProductBM6.actionDestroy();
            dlgPlantSpecificProductBM6.dispose();
            dlgPlantSpecificProductBM6 = null;
        }
        if (dlgMaxLoadQtyTranspArticle != null) {
            dlgMaxLoadQtyTranspArticle.dispose();
            dlgMaxLoadQtyTranspArticle = null;
        }
        plantProductsModel.deleteStaticLists();        
        if (table.getSelectionModel() instanceof DefaultListSelectionModel ) {
            DefaultListSelectionModel selectionModel = (DefaultListSelectionModel)table.getSelectionModel();
            ListSelectionListener[] listSelectionListeners = selectionModel.getListSelectionListeners();
            Stream.of(listSelectionListeners).forEach(selectionModel::removeListSelectionListener);
        }
        return super.actionDestroy(poolJPO);
    }

    //adds the selected plant and product group to the print header
    @Override
    public ArrayList getHeaderForPrint() {
        // Reads the combos at print time, not the loaded fields. A missing plant, group or
        // description prints as an empty string.
        Plant plantForHeader = null;
        ProductGroup pg = null;
        if (parentDataEntryForm != null) {
            plantForHeader = (Plant) ((JPlantProductSettings) parentDataEntryForm).cmbPlant.getSelectedItem();
            pg = (ProductGroup) ((JPlantProductSettings) parentDataEntryForm).cmbProductGroup.getSelectedItem();
        }

        Language lng = ABSSettings.getCurrentLanguage();
        String strPlant1 = "";
        String strPlant2 = "";
        if (plantForHeader != null) {
            strPlant1 = plantForHeader.getCode();
            strPlant2 = plantForHeader.getDescription(lng) != null ? plantForHeader.getDescription(lng).getDescription() : "";
        }
        String strPG1 = "";
        String strPG2 = "";
        if (pg != null) {
            strPG1 = pg.getCode();
            strPG2 = pg.getDescription(lng) != null ? pg.getDescription(lng).getDescription() : "";
        }
        ArrayList header = new ArrayList();

        header.add(new ABSPrintGridHeaderRow(res.getString("lblPlant_Text"), strPlant1, strPlant2));
        header.add(new ABSPrintGridHeaderRow(res.getString("lblProductGroup_Text"), strPG1, strPG2));

        return header;
    }

    @Override
    public void clearTable() {
        super.clearTable();
        plant = null;
        productGroup = null;
    }

    /**
     * Reloads when the only-active checkbox changes, so the active-only condition in populate is
     * applied at once.
     */
    private class ShowActiveListener implements ItemListener {

        @Override
        public void itemStateChanged(ItemEvent ie) {
            populate();
        }
    }

    /**
     * Throws away any earlier BM6 dialog and builds a new one for selectedRow and the plant and
     * group in the parent combos. A construction error is shown in a dialog and leaves the field
     * null.
     */
    public void openPlantSpecificProductBM6Dialog() {
        if (dlgPlantSpecificProductBM6 != null) {
            dlgPlantSpecificProductBM6.actionDestroy();
            dlgPlantSpecificProductBM6.dispose();
            dlgPlantSpecificProductBM6 = null;
        }
        if (selectedRow == null) {
            selectedRow = (PlantProductSettings) getSelectedObject();
        }
        try {
            dlgPlantSpecificProductBM6 = new PlantSpecificProductBM6Dialog(getDialogInfo(), selectedRow,
                    (Plant) ((JPlantProductSettings) getParentPresentationObject()).cmbPlant.getSelectedItem(),
                    (ProductGroup) ((JPlantProductSettings) getParentPresentationObject()).cmbProductGroup.getSelectedItem()
            );
        } catch (Exception ex) {
            ExceptionHandler.handleWithDialog(ex, ex.toString(), this.getParentFrame());
        }
    }

    /**
     * Rebuilds the flex-field form for selectedRow, which falls back to the current selection, and
     * for the plant chosen in the parent combo.
     */
    public void openFlexFieldsDialog() {
        if (dlgPlantSpecificProductFlexField != null) {
            dlgPlantSpecificProductFlexField.dispose();
            dlgPlantSpecificProductFlexField = null;
        }
        if (selectedRow == null) {
            selectedRow = (PlantProductSettings) getSelectedObject();
        }                    
        dlgPlantSpecificProductFlexField = new PlantSpecificProductFlexFieldForm(getDialogInfo(), getParentPresentationObject().getParentFrame(), getParentPresentationObject(),
                (Plant) ((JPlantProductSettings) getParentPresentationObject()).cmbPlant.getSelectedItem(), selectedRow);
    }

}
