/*
 * Shows and edits per-plant size settings for products in a grid that sits inside a parent form,
 * whose plant, product group and product pickers decide which rows are loaded. Loading first asks
 * the user what to do with unsaved edits, then fetches rows from the product manager through
 * selection criteria filtered by product group and, when one is chosen, by product. Each cell edit
 * marks its row with the 'U' flag and sets somethingChanged, which enables save and cancel. Saving
 * sends only flagged rows and reloads. An optional toolbar button opens a dialog of
 * transport-article load limits for the selected row.
 */
package obvatia.forms.product;

import obvatia.bl.ABSModules;
import obvatia.bl.customer.Language;
import obvatia.bl.plant.Plant;
import obvatia.bl.product.PlantProductSizeSettings;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductGroup;
import obvatia.bl.product.ProductTransportArticle;
import obvatia.models.product.PlantProductSizeSettingsTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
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
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class PlantProductSizeSettingsTable extends JABSTablePanel {

    /**
     * Loaded again in getButtonsToolBarSpecial when still null, because instance field
     * initializers run only after the superclass constructor has returned.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("PlantProductSettings_Res");

    private JABSButton btnCancel;
    private JABSButton btnSave;
    private JABSButton btnMaxLoadPerTransportArticle;

    /**
     * True while the grid holds edits that are not yet saved; it is written only through
     * setSomethingChanged so the save and cancel buttons follow it.
     */
    private boolean somethingChanged;

    /**
     * When not null, it is cast to JPlantProductSettings wherever its pickers are read, so it must
     * be of that type.
     */
    private JABSPresentationObject parentDataEntryForm;

    /**
     * Plant, group and product of the last successful load; canChangeRecord puts them back into
     * the parent's pickers when the user cancels a change of selection.
     */
    private Plant plant;
    private ProductGroup productGroup;
    private Product product;
    private JABSComboBox specificStockroomComboBox;

    /**
     * At most one dialog is kept; opening a new one disposes the previous one first.
     */
    private MaxLoadQuantityPerTransportArticleDialog dlgMaxLoadQtyTranspArticle;

    /**
     * Row the transport-article dialog was last opened for.
     */
    PlantProductSizeSettings selectedRow;

    public PlantProductSizeSettingsTable(JABSPresentationObject parentDataEntryForm) {
        super(parentDataEntryForm.getDialogInfo(), true, 112);
        setTitle(res.getString("titleProductSizeTable"));
        this.parentDataEntryForm = parentDataEntryForm;
        setParentPresentationObject(parentDataEntryForm);
        getTable().getSelectionModel().addListSelectionListener(e -> actionSelectionChanged());
        // This dereferences btnSave and btnCancel, so both buttons must already have been built by
        // the time the constructor reaches this line.
        setSomethingChanged(false);
    }

    /**
     * The transport-article button exists only when its module and setting checks passed, hence
     * the null checks; when it exists, it is enabled exactly while a row is selected.
     */
    public void actionSelectionChanged() {
        if ((getSelectedObject()) == null) {
            if (btnMaxLoadPerTransportArticle != null) {
                btnMaxLoadPerTransportArticle.setEnabled(false);
            }
            return;
        }
        if (btnMaxLoadPerTransportArticle != null) {
            btnMaxLoadPerTransportArticle.setEnabled(true);
        }
    }

    /**
     * Reloads from the parent's current selections; populate first asks about unsaved edits.
     */
    public void actionPerformed(ActionEvent e) {
        populate();
    }

    @Override
    public void cancelEditing()
    {
        // editCellAt first tries to stop the open edit, which commits its value; if the editor
        // rejects the value, the method returns and the edit stays open. Otherwise any editor it
        // reopens on the same cell is removed by editingCanceled, so the pending value reaches the
        // model through setValueAt and no editor is left open.
        if (table.isEditing()) {
            if (!table.editCellAt(table.getEditingRow(), table.getEditingColumn())) {
                return;
            }
            table.editingCanceled(null);
        }
    }

    @Override
    public void actionRefreshGrid() {}

    @Override
    protected ArrayList getButtonsToolBarSpecial() {
        // Buttons are added in this order: save, cancel, then the optional transport-article
        // button.
        ArrayList listToolBar = new ArrayList();

        // If this runs from within the superclass constructor, res has not been initialised yet.
        if (res == null) {
            res = ABSResourceBundle.getBundle("PlantProductSettings_Res");
        }

        /* Save Button */
        btnSave = new JABSSaveButton(true);
        btnSave.setToolTipText(res.getString("Save"));
        btnSave.setFocusPainted(false);
        btnSave.setTABTraverseable(false);
        btnSave.addActionListener(e -> actionSave());

        // Add new key binding
        AbstractAction saveAction = new AbstractAction("save") {
            @Override
            public void actionPerformed(ActionEvent e) {
                actionSave();
            }
        };
        // The last argument makes F10 fire on key release, and WHEN_IN_FOCUSED_WINDOW makes it
        // work wherever focus is inside the window.
        btnSave.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0, true),
                "save");
        // The action is registered under its name "save", the same key the input map entry points
        // to.
        btnSave.getActionMap().put(saveAction.getValue(Action.NAME), saveAction);
        listToolBar.add(btnSave);

        /* Cancel Button */
        btnCancel = new JABSCancelButton(true);
        btnCancel.setToolTipText(res.getString("Cancel"));
        btnCancel.setFocusPainted(false);
        btnCancel.setTABTraverseable(false);
        btnCancel.addActionListener(e -> actionCancel());

        // Add new key binding
        AbstractAction cancelAction = new AbstractAction("cancel") {
            @Override
            public void actionPerformed(ActionEvent e) {
                actionCancel();
            }
        };
        // Escape, on key release, runs the same cancel as the button.
        btnCancel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true),
                "cancel");
        btnCancel.getActionMap().put(cancelAction.getValue(Action.NAME), cancelAction);
        listToolBar.add(btnCancel);

        boolean hasLoadOptimizer = ProxyAppServer.getInstance().hasModule(ABSModules.LOADOPTIMIZER);
        boolean hasTruckLoadAssistant = ProxyAppServer.getInstance().hasModule(ABSModules.TRUCKLOADASSISTANT);
        int svProductTransportArticles = ProxyAppServer.getInstance().getIntegerSettingValue("PRODUCTTRANSPORTARTICLES");

        // The button is made only when either load module is present and the setting equals 1;
        // otherwise the field stays null and the selection listener skips it.
        if ((hasLoadOptimizer || hasTruckLoadAssistant) && svProductTransportArticles == 1) {
            btnMaxLoadPerTransportArticle = new JABSButton(true);
            btnMaxLoadPerTransportArticle.setText(res.getString("btnMaxLoadPerTransportArticle"));
            btnMaxLoadPerTransportArticle.setIcon(
                    ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/assemblepack.gif"));
            btnMaxLoadPerTransportArticle.addActionListener(e -> openMaxLoadPerTransportArticleDialog());
            btnMaxLoadPerTransportArticle.setVisible(true);
            // Starts disabled; actionSelectionChanged enables it once a row is selected.
            btnMaxLoadPerTransportArticle.setEnabled(false);
            listToolBar.add(btnMaxLoadPerTransportArticle);
        }

        return listToolBar;
    }

    /**
     * Rows are loaded by populate(Plant, ProductGroup, Product) instead of through this query
     * path.
     */
    @Override
    public Collection getCollection(SelectionCriteria conditions) throws Exception {
        return Collections.emptyList();
    }

    /**
     * This empty list is what the table model's module check receives unless a subclass overrides
     * the method.
     */
    protected ArrayList<String> getPlantCodes() {
        return new ArrayList<>();
    }

    @Override
    protected IABSTableModel initTableModel() {
        return new PlantProductSizeSettingsTableModel(getDialogInfo()) {
            @Override
            public void setValueAt(Object value, int row, int col) {
                // Moving focus back to the table while a cell is being edited.
                if (PlantProductSizeSettingsTable.this.getTable().isEditing()) {
                    PlantProductSizeSettingsTable.this.getTable().requestFocus();
                }
                getValueAt(row, col);
                super.setValueAt(value, row, col);
                // Flagging the row 'U' is what lets actionSave pick it up; it happens on every
                // write, even when the value is the same as before.
                PlantProductSizeSettings pps = (PlantProductSizeSettings) getObjectAt(row);
                if (pps != null) {
                    pps.setDbFlag('U');
                }
                // Enables save and cancel after any cell write.
                PlantProductSizeSettingsTable.this.setSomethingChanged(true);
            }

            @Override
            protected boolean hasLoadOptimizerForAtLeastOnPlant() {
                // Asks the server whether the load optimizer module is active for at least one of
                // the plant codes supplied by getPlantCodes.
                return ProxyAppServer.getInstance().hasModuleAtLeastOnePlant(
                        PlantProductSizeSettingsTable.this.getPlantCodes(), ABSModules.LOADOPTIMIZER);
            }
        };
    }

    @Override
    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        // Each column is given a model index and a preferred width; the view starts with model
        // columns 0, 1, 7, 8 and 9 in that order.
        tcm.addColumn(new TableColumn(0, 78));
        tcm.addColumn(new TableColumn(1, 125));
        tcm.addColumn(new TableColumn(7, 75));
        tcm.addColumn(new TableColumn(8, 75));
        tcm.addColumn(new TableColumn(9, 75));

        return tcm;
    }

    @Override
    public void deleteRecord(long id) throws Exception {}

    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        return null;
    }

    /**
     * Committing an open edit first lets its setValueAt set the flag before the flag is read.
     */
    public boolean isSomethingChanged() {
        cancelEditing();
        return somethingChanged;
    }

    public void setSomethingChanged(boolean somethingChanged) {
        this.somethingChanged = somethingChanged;
        // Save and cancel are both enabled exactly when there are unsaved changes.
        btnSave.setEnabled(somethingChanged);
        btnCancel.setEnabled(somethingChanged);
        // Only when changes exist and the toolbar shows text is the save button's text set.
        if (somethingChanged && ABSSettings.isShowToolbarText()) {
            btnSave.setABSText();
        }
    }

    @Override
    public void populate(SelectionCriteria sc) {
        Plant plant_t = null;
        ProductGroup pg = null;
        Product p = null;
        if (parentDataEntryForm != null) {
            // Without a parent, all three stay null, and the two-argument populate then empties
            // the grid.
            plant_t = (Plant) ((JPlantProductSettings) parentDataEntryForm).cmbPlant.getSelectedItem();
            pg = (ProductGroup) ((JPlantProductSettings) parentDataEntryForm).cmbProductGroup.getSelectedItem();
            p = ((JPlantProductSettings) parentDataEntryForm).srfProduct.getSelectedProduct();
        }
        populate(plant_t, pg, p);
    }

    @Override
    public void populate() {
        Plant plant_t = null;
        ProductGroup pg = null;
        Product p = null;
        if (parentDataEntryForm != null) {
            plant_t = (Plant) ((JPlantProductSettings) parentDataEntryForm).cmbPlant.getSelectedItem();
            pg = (ProductGroup) ((JPlantProductSettings) parentDataEntryForm).cmbProductGroup.getSelectedItem();
            p = ((JPlantProductSettings) parentDataEntryForm).srfProduct.getSelectedProduct();
        }
        populate(plant_t, pg, p);
    }

    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        return getTableModel().isColumnSuposeToShow(columnIndex);
    }

    /**
     * Asks the user what to do with unsaved changes before another record is shown.
     *
     * @return true if there is nothing changed, the user discarded the changes or they were saved.
     */
    protected boolean canChangeRecord() {
        return canChangeRecord(false);
    }

    protected boolean canChangeRecord(boolean setPgAndPlant) {
        // Yes returns whatever actionSave returns; No clears the flag so the load that follows
        // replaces the edited rows; Cancel or closing keeps the edits and returns false.
        if (isSomethingChanged()) {
            int option = JOptionPane.showConfirmDialog(this, res.getString("msgYouMadeSomeChanges"),
                    res.getString("msgConfirmation"), JOptionPane.YES_NO_CANCEL_OPTION);
            if (JOptionPane.CANCEL_OPTION == option || JOptionPane.CLOSED_OPTION == option) {
                // The parent's pickers have already moved to the new selection, so they are set
                // back to the last loaded plant, group and product to keep them in step with the
                // rows still shown.
                if (setPgAndPlant) {
                    if (parentDataEntryForm != null) {
                        ((JPlantProductSettings) parentDataEntryForm).cmbProductGroup.setSelectedItem(productGroup);
                        ((JPlantProductSettings) parentDataEntryForm).cmbPlant.setSelectedItem(plant);
                        ((JPlantProductSettings) parentDataEntryForm).srfProduct.setPersistentObject(product);
                    }
                }
                return false;
            } else if (JOptionPane.NO_OPTION == option) {
                setSomethingChanged(false);
                return true;
            } else if (JOptionPane.YES_OPTION == option) {
                // actionSave reloads through populate, which comes back here with the flag already
                // false, so the user is not asked twice.
                return actionSave();
            }
        }
        return true;
    }

    public void populate(Plant pl, ProductGroup pg, Product p) {
        // When the user cancels, nothing changes and the old rows stay.
        if (!canChangeRecord(true)) {
            return;
        }
        ABSPOTableModel poTM = (ABSPOTableModel) tableModel;
        // A load needs both a plant and a product group; the product is optional and narrows the
        // rows further.
        if (pl != null && pg != null) {
            plant = pl;
            productGroup = pg;
            product = p;
            ((PlantProductSizeSettingsTableModel) tableModel).setSelectedPlantCode(pl.getCode());
            long plantID;
            long productGroupID;
            plantID = pl.getID();
            productGroupID = pg.getID();
            try {
                // Starts from the criteria saved for this grid, or from empty criteria when none
                // are stored.
                SelectionCriteria sc = getSelectionCriteriaFromDB();
                if (sc == null) {
                    sc = new SelectionCriteria();
                }
                // Removing any existing group condition first stops the stored criteria from
                // carrying a second group filter alongside the new one.
                SelectionCriteria.ConditionObject co = sc.getConditionForField("product.productGroup");
                if (co != null) {
                    sc.removeCondition(co);
                }
                sc.addCondition("product.productGroup", SelectionCriteria.EQUAL, 
                        Long.valueOf(productGroupID), SelectionCriteria.AND);
                if (p != null) {
                    sc.addCondition("product", SelectionCriteria.EQUAL, 
                            Long.valueOf(p.getID()), SelectionCriteria.AND);
                }
                List<PlantProductSizeSettings> data = ProxyAppServer.getInstance().getProductMgr(getDialogInfo())
                        .getAllProductSizesForPlant(plantID, sc);
                poTM.populate(data);
                // After a non-empty load, the first row is selected; focus goes to model column 6
                // only if that column is in the view, since convertColumnIndexToView returns -1
                // for a column that is not shown.
                if (poTM.getRowCount() != 0) {
                    table.setRowSelectionInterval(0, 0);
                    int viewCol = table.convertColumnIndexToView(6);
                    if (viewCol != -1) {
                        table.setColumnSelectionInterval(viewCol, viewCol);
                        table.requestFocus();
                    }
                }
            } catch (Exception e) {
                // A failed fetch is handed to the exception handler, and the rows already in the
                // model stay as they were.
                ExceptionHandler.handle(e);
            }
        } else {
            // The product field keeps its previous value here; only clearTable resets all three.
            plant = pl;
            productGroup = pg;
            poTM.populate((Collection) null);
        }
    }

    @Override
    protected void configureTable() {
        NumberCellEditor nce = NumberCellEditor.createNumberCellEditor(4, true);
        table.setCellEditor(10, nce);
        // do not move to the next row when ENTER is pressed
        table.setNextRowOnEnter(false);
        table.setRequestFocusEnabled(true);
        // The combo box is made once and then reused, both on later calls and for every row whose
        // editor opens.
        if (specificStockroomComboBox == null) {
            specificStockroomComboBox = ((PlantProductSizeSettingsTableModel)getTableModel()).createSpecificStockroomComboBox(getDialogInfo());
        }
        // When column 13 is not found, it gets neither the combo box editor nor the renderer.
        TableColumn specificStockroomColumn = table.getDataModelColumn(13);
        if (specificStockroomColumn != null) {
            specificStockroomColumn.setMinWidth(150);
            MyComboBoxCellEditor editor = new MyComboBoxCellEditor(specificStockroomComboBox) {
                @Override
                public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
                    ABSTableSorter model = (ABSTableSorter) table.getModel();
                    PlantProductSizeSettingsTableModel tableModel = (PlantProductSizeSettingsTableModel) model.getModel();
                    // The stockroom choices are rebuilt each time a cell editor opens, from that
                    // row's plant and merchandise type. The view row is turned into the row of the
                    // underlying model.
                    int typeOfMerchandise = ((PlantProductSizeSettings) tableModel.getObjectAt(model.getModelRow(row))).getProductSize().getProduct().getTypeOfMerchandise();
                    Plant plantAtRow = ((PlantProductSizeSettings) tableModel.getObjectAt(model.getModelRow(row))).getPlant();
                    ((IABSTableModel)((JABSComboBox)editorComponent).getModel()).setDataArray(tableModel.getSpecificStockroomList(plantAtRow, typeOfMerchandise));
                    ((JABSComboBox)editorComponent).setSelectedItem(value);
                    return editorComponent;
                }
            };
            specificStockroomColumn.setCellEditor(editor);
            specificStockroomColumn.setCellRenderer(PlantProductSizeSettingsTableModel.createSpecificStockroomRenderer());
        }
        BooleanCellEditor bce = BooleanCellEditor.createBooleanCellEditor();
        table.setCellEditor(14, bce);
        nce = NumberCellEditor.createNumberCellEditor(4, true);
        table.setCellEditor(15, nce);
        table.setCellEditor(20,
                RealCellEditor.createRealCellEditor(15, 4,
                        true, true));
        table.setCellRenderer(19,
                new AmountCellRenderer(4));
        table.setCellRenderer(20,
                new AmountCellRenderer(4));
    }

    /**
     * Returns true only when the save and reload ran; a blocked save or any exception returns
     * false and keeps the changed flag set.
     */
    protected boolean actionSave() {
        try {
            // Commits an open cell edit so its row is flagged before rows are collected.
            cancelEditing();

            StringBuffer noPackingGroupCodes = new StringBuffer("");
            List<PlantProductSizeSettings> lines = new ArrayList<PlantProductSizeSettings>();
            for (int i = 0; i < tableModel.getRowCount(); i++) {
                PlantProductSizeSettings pps = (PlantProductSizeSettings) tableModel.getObjectAt(i);
                if (pps.getDbFlag() == 'U') {
                    lines.add(pps);
                }
                // Every row with a positive max cart quantity is checked, not only the changed
                // ones; the product codes whose plant packing group is zero or negative are joined
                // with commas.
                if (pps.getMaxCartQty() > 0) {
                    Product prod = pps.getProductSize().getProduct();
                    int packingGrp = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getPlantProductPackingGroup(
                            pps.getPlant().getID(), prod.getID());
                    if (packingGrp <= 0) {
                        if (noPackingGroupCodes.length() > 0) {
                            noPackingGroupCodes.append(",");
                        }
                        noPackingGroupCodes.append(prod.getCode());
                    }
                }
            }
            // The save is stopped only when such products exist and the load optimizer module is
            // present; then nothing at all is saved.
            if (noPackingGroupCodes.length() > 0 && ProxyAppServer.getInstance().hasModule(ABSModules.LOADOPTIMIZER)) {
                JOptionPane.showMessageDialog(this, res.getString("msgMaxCartQtyNotZero2"), res.getString("msgError"),
                        JOptionPane.ERROR_MESSAGE);
                return false;
            }

            // When no row is flagged, the server call is skipped, yet the flag is still reset and
            // the grid reloaded.
            if (lines != null && !lines.isEmpty()) {
                ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).saveAllPlantProductSizeSettings(lines);
            }
            // Clearing the flag before populate stops canChangeRecord from asking about the edits
            // that were just saved.
            setSomethingChanged(false);
            populate();
        } catch (Exception e) {
            ExceptionHandler.handleWithDialog(e, res.getString("msgCannotSave"));
            return false;
        }
        return true;
    }

    protected void actionCancel() {
        // The flag is still set, so populate asks the user; answering No clears it and reloads the
        // stored values, and answering Yes saves instead.
        cancelEditing();
        populate();
    }

    @Override
    public boolean actionDestroy(boolean poolJPO) {
        if (isSomethingChanged()) {
            int option = JOptionPane.showConfirmDialog(this, res.getString("msgYouMadeSomeChanges"),
                    res.getString("msgConfirmation"), JOptionPane.YES_NO_CANCEL_OPTION);
            if (JOptionPane.CANCEL_OPTION == option || JOptionPane.CLOSED_OPTION == option) {
                return false;
            } else if (JOptionPane.NO_OPTION == option) {
                return true;
            } else if (JOptionPane.YES_OPTION == option) {
                return actionSave();
            }
        }

        if (dlgMaxLoadQtyTranspArticle != null) {
            dlgMaxLoadQtyTranspArticle.dispose();
            dlgMaxLoadQtyTranspArticle = null;
        }

        // Removes every selection listener, including the one added in the constructor, so the
        // selection model no longer calls into this panel.
        if (table.getSelectionModel() instanceof DefaultListSelectionModel) {
            DefaultListSelectionModel selectionModel = (DefaultListSelectionModel) table.getSelectionModel();
            ListSelectionListener[] listSelectionListeners = selectionModel.getListSelectionListeners();
            Stream.of(listSelectionListeners)
                  .forEach(selectionModel::removeListSelectionListener);
        }

        return super.actionDestroy(poolJPO);
    }

    /**
     * Each header row holds a label, a code and a description in the current language, or an empty
     * description when none exists in that language. Plant and product group rows are always
     * added, even with empty values, while the product row appears only when a product is chosen.
     */
    @Override
    public ArrayList getHeaderForPrint() {
        // Plant, Product Group, Product
        Plant plantForHeader = null;
        ProductGroup pg = null;
        Product p = null;
        if (parentDataEntryForm != null) {
            plantForHeader = (Plant) ((JPlantProductSettings) parentDataEntryForm).cmbPlant.getSelectedItem();
            pg = (ProductGroup) ((JPlantProductSettings) parentDataEntryForm).cmbProductGroup.getSelectedItem();
            p = ((JPlantProductSettings) parentDataEntryForm).srfProduct.getSelectedProduct();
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
        if (p != null) {
            String strP1 = "";
            String strP2 = "";
            strP1 = p.getCode();
            strP2 = p.getDescription(lng) != null ? p.getDescription(lng).getDescription() : "";
            header.add(new ABSPrintGridHeaderRow(res.getString("lblProduct_Text"), strP1, strP2));
        }
        return header;
    }

    @Override
    public void clearTable() {
        // Also forgets the last loaded selection, so a later cancelled change of selection puts
        // nulls back into the parent's pickers.
        super.clearTable();
        plant = null;
        productGroup = null;
        product = null;
    }

    public void openMaxLoadPerTransportArticleDialog() {

        // Any open dialog is disposed, even when no row is selected and so no new dialog is
        // opened.
        if (dlgMaxLoadQtyTranspArticle != null) {
            dlgMaxLoadQtyTranspArticle.dispose();
        }

        selectedRow = (PlantProductSizeSettings) getSelectedObject();

        if (selectedRow != null) {
            dlgMaxLoadQtyTranspArticle = new MaxLoadQuantityPerTransportArticleDialog(getDialogInfo(),
                    getParentPresentationObject().getParentFrame(), getParentPresentationObject(), selectedRow);
            List<ProductTransportArticle> data = null;
            long productID = selectedRow.getProductSize().getProduct().getID();
            long plantID = selectedRow.getPlant().getID();
            long sizeID = selectedRow.getProductSize().getID();
            // If the fetch fails, data stays null and the dialog is still filled with it and
            // shown.
            try {
                data = ProxyAppServer.getInstance().getProductMgr(getDialogInfo())
                        .getTransportArticlesPerPlantProductSize(plantID, productID, sizeID);
            } catch (Exception e) {
                ExceptionHandler.handle(e);
            }
            dlgMaxLoadQtyTranspArticle.populate(data);
            dlgMaxLoadQtyTranspArticle.setVisible(true);
            dlgMaxLoadQtyTranspArticle.requestFocus();

        }
    }

}
