/*
 * Shows ID code range configurations for one package type at a time, chosen in a header combo box,
 * and locks rows that belong to another business unit. createHeaderPanel loads the resource bundle
 * and module flags before it builds the combo, because the combo's option list and the
 * constructor's visibility rules both read them. The constructor and every change of type run
 * actionPopulateTable, which rebuilds the shared selection criteria and parent object and
 * repopulates the table; getCollection then loads rows with those criteria. Selecting a row
 * re-evaluates the toolbar, and deleting a range whose codes are still in use asks for
 * confirmation first.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.bl.customer.Country;
import obvatia.models.applicationaccess.IDCodeRangeTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSOptionsComboBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.AmountCellRenderer;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table panel window for {@link UniqueIdConfiguration} objects
 * 
 */
public class IDCodeRangeTable extends JABSTablePanel {

    /**
     * None of the fields here has an initializer, so any value assigned while the superclass
     * constructor runs is kept when it returns.
     */
    private transient ABSResourceBundle res;

    private JABSOptionsComboBox cmbIdCodeType;
    private SelectionCriteria conditions;
    /**
     * Module flags filled by loadModules; they decide which package types the combo offers, which
     * of them are visible, and which are treated as unique per plant.
     */
    private boolean containerModuleActive;
    private boolean matModuleActive;
    private boolean hasUniqueBundles;
    private boolean hasPwbBasis;
    private boolean hasORS;
    /**
     * Set from the ORS manager for the current business unit; if the lookup fails, the error is
     * only logged and the previous value stays.
     */
    private boolean isServicedByORBU;
    private boolean hasLCTTRANSACTIONS;
    private boolean hasBagTags;
    private boolean hasOutscanBulkByRoute;
    private boolean hasBundleSort;
    private boolean hasCleanroom;
    private boolean hasCleanroomBatches;
    private boolean hasSTACKLABEL;
    private boolean hasCurtains;
    private boolean hasLinen;
    private boolean hasLVMInternet;

    /**
     * Constructs new table models and GUI components. Populates table.
     * 
     * @param dialogInfo
     *            {@link DTODialogInfo}
     * @param f
     *            frame
     */
    public IDCodeRangeTable(DTODialogInfo dialogInfo, Frame f) {
        super(dialogInfo, true, 111);
        // res and cmbIdCodeType are assigned only in createHeaderPanel, so they must already be
        // set when this line runs. Option 1 is the default selection.
        setTitle(res.getString("titleID_Code_Ranges"));
        cmbIdCodeType.setSelectedOption(1);

        getTable().getSelectionModel().addListSelectionListener(e -> actionSelectionChanged());
        // option visibility per package type depends on the active modules
        cmbIdCodeType.setOptionVisible(2, matModuleActive);
        cmbIdCodeType.setOptionVisible(3, containerModuleActive);
        // Option 4 is shown when any one of three bundle-related modules is active.
        cmbIdCodeType.setOptionVisible(4, hasUniqueBundles || hasBundleSort || hasSTACKLABEL);
        cmbIdCodeType.setOptionVisible(5, hasPwbBasis);

        cmbIdCodeType.setOptionVisible(9, hasOutscanBulkByRoute);

        cmbIdCodeType.setOptionVisible(10, hasCurtains);

        // Option 11 is shown with either of two modules, and options 12 to 16 only with the linen
        // module. Options 1, 6, 7 and 8 get no visibility call here.
        cmbIdCodeType.setOptionVisible(11, hasLVMInternet || hasLinen);
        cmbIdCodeType.setOptionVisible(12, hasLinen);
        cmbIdCodeType.setOptionVisible(13, hasLinen);
        cmbIdCodeType.setOptionVisible(14, hasLinen);
        cmbIdCodeType.setOptionVisible(15, hasLinen);
        cmbIdCodeType.setOptionVisible(16, hasLinen);

        // Loads the rows for the default type, then applies the row-selection rule once.
        actionPopulateTable();
        actionSelectionChanged();
    }

    protected void actionSelectionChanged() {

        // The record is read from the table model, so the view row is converted first; a negative
        // model row means there is no row to act on.
        int row = getTable().convertViewRowToModelRow(getTable().getSelectedRow());
        if (row < 0) {
            return;
        }
        @SuppressWarnings("rawtypes")
        ArrayList record = (ArrayList) getTableModel().getObjectAt(row);
        // The disabling below runs after refreshToolbar, so these three buttons end up disabled
        // whatever state it left them in. Element 1 of the record is compared as text with the
        // current business unit's code. With type 1 selected, a row of another unit is locked;
        // with type 3 and the container module active, the same row stays editable.
        refreshToolbar();
        if (!isIdCodeTypeUniqueByPlant(cmbIdCodeType.getSelectedOption())
                && !record.get(1).toString().equals(ABSSettings.getCurrentBusinessUnit().getCode())) {
            btnModify.setEnabled(false);
            btnDelete.setEnabled(false);
            btnDuplicate.setEnabled(false);
        }
    }

    // container type (with the container module) and the linen bag types (with the linen module)
    private boolean isIdCodeTypeUniqueByPlant(int idCodeType) {
        // Any other type, or a listed type whose module is inactive, gives false.
        return (containerModuleActive && idCodeType == 3)
                || (hasLinen && (idCodeType == 11
                        || idCodeType == 12
                        || idCodeType == 13
                        || idCodeType == 14
                        || idCodeType == 15
                        || idCodeType == 16));
    }

    @Override
    public Collection<UniqueIdConfiguration> getCollection(SelectionCriteria sc) throws Exception {
        // Uses the conditions field built by actionPopulateTable rather than the passed criteria,
        // so the rows match the selected package type.
        return ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).getAllUniqueIdConfigurations(conditions);
    }

    @SuppressWarnings("rawtypes")
    @Override
    protected boolean actionsBeforeDelete(Object obj) throws Exception {
        // Element 0 of the row is the configuration's ID as a Long, and the full object is loaded
        // to read its count of codes in use. Only a Yes answer returns true, and with no codes in
        // use the method returns true without asking.
        ArrayList row = (ArrayList) obj;
        UniqueIdConfiguration po = (UniqueIdConfiguration) ProxyAppServer.getInstance()
                .getConfigurationMgr(getDialogInfo()).getUniqueIdConfiguration((Long) row.get(0));
        // A range that still has ID codes in use needs explicit confirmation.
        if (po.getNrIDCodesInUse() > 0) {
            return JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(getParentFrame(), res.getString("msgThere_are_still_ID"),
                    res.getString("msgWarning"), JOptionPane.YES_NO_OPTION);
        }
        return true;
    }

    @Override
    public void deleteRecord(long id) throws Exception {
        ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).deleteUniqueIdConfiguration(id);
    }

    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        return new IDCodeRangeDialog(getDialogInfo(), getAccessLevel(), tableModel);
    }

    @Override
    protected IABSTableModel initTableModel() {
        return new IDCodeRangeTableModel();
    }

    @Override
    protected TableColumnModel initTableColumnModel() {
        // Seven columns over model indexes 0 to 6, with preferred widths in pixels.
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(0, 100));
        tcm.addColumn(new TableColumn(1, 80));
        tcm.addColumn(new TableColumn(2, 80));
        tcm.addColumn(new TableColumn(3, 60));
        tcm.addColumn(new TableColumn(4, 100));
        tcm.addColumn(new TableColumn(5, 100));
        tcm.addColumn(new TableColumn(6, 80));
        return tcm;
    }

    @Override
    protected void configureTable() {
        // Defaults to 2 fraction digits; if loading the plant's country or its default currency
        // fails, that default is kept without any message.
        int decimals = 2;
        try {
            Country country = ABSSettings.getCurrentBusinessUnit().getPlant().getCountry();
            country = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(country.getID(),
                    Country.class);
            decimals = country.getDefaultCurrency().getDecimals();
        } catch (Exception e) {
        }

        AmountCellRenderer renderer = new AmountCellRenderer();
        renderer.setFractionDigits(decimals);
        table.setCellRenderer(10, renderer);
    }

    @Override
    protected void createHeaderPanel() {
        // res and the module flags must be set before the combo is built, because
        // IdCodeTypeComboModel reads both while it builds its option list.
        res = ABSResourceBundle.getBundle("IDCodeRange_Res");
        headerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel lblIdCodeType = new JLabel();
        lblIdCodeType.setText(res.getString("lblIdCodeType_Text"));

        loadModules();

        try {
            isServicedByORBU = ProxyAppServer.getInstance().getOrsMgr(getDialogInfo())
                    .isDeliverToBU(ABSSettings.getCurrentBusinessUnit().getID());
        } catch (Exception ex) {
            ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
        }

        cmbIdCodeType = new IdCodeTypeComboModel().createComboBox(getDialogInfo());
        cmbIdCodeType.setNotNull(true);
        cmbIdCodeType.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
        cmbIdCodeType.setToolTipText(res.getString("cmbIdCodeType_ToolTipText"));
        lblIdCodeType.setLabelFor(cmbIdCodeType);

        // Every selection change reloads the table for the new type.
        cmbIdCodeType.addActionListener(e -> actionPopulateTable());

        headerPanel.add(lblIdCodeType);
        headerPanel.add(cmbIdCodeType);
    }

    private void actionPopulateTable() {
        // With no type selected there is nothing to filter on, so the table is emptied instead.
        if (null == cmbIdCodeType.getSelectedItem()) {
            clearTable();
            return;
        }

        // The criteria object is created once and then reset, so getCollection keeps reading the
        // same instance with only the current type's condition.
        if (conditions == null) {
            conditions = new SelectionCriteria();
        } else {
            conditions.resetConditions();
        }
        int packageType = cmbIdCodeType.getSelectedOption();
        conditions.addCondition("packageType", SelectionCriteria.EQUAL, packageType, SelectionCriteria.AND);

        // The parent object carries the selected type; selecting option 5 gives a parent
        // configuration with package type 5.
        UniqueIdConfiguration configuration = new UniqueIdConfiguration();
        configuration.setPackageType(packageType);
        setParentObject(configuration);

        populate(conditions);
    }

    public class IDCodeRangeDialog extends JDataEntryDialog {
        /**
         * When true, the owning table panel is repopulated each time this dialog window is
         * deactivated.
         */
        private boolean refreshParentTable = false;

        public IDCodeRangeDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception {
            super(dialogInfo, accessLevel, myModel);
            setTitleForm(res.getString("titleID_Code_Range"));
        }

        @Override
        protected JABSPresentationObject createPresentationObject() {
            return new JIDCodeRange(getDialogInfo());
        }

        @Override
        public void actionWindowDeActivated(WindowEvent we) {
            if (refreshParentTable)
                getTablePanel().populate();
        }

        /**
         * @param refreshParentTable
         *            the refreshParentTable to set
         */
        public void setRefreshParentTable(boolean refreshParentTable) {
            this.refreshParentTable = refreshParentTable;
        }

        /**
         * @return the refreshParentTable
         */
        public boolean isRefreshParentTable() {
            return refreshParentTable;
        }

    }

    /**
     * Builds parallel value and text lists, so optionValues[i] is the package type shown as
     * optionText[i]. Types 1 to 5 and 10 are always listed. Type 6 is added with ORS or when
     * isServicedByORBU is true, and 7 to 9 and 11 to 16 only with their modules. The constructor
     * reads res and the enclosing table's module flags, so they must be set first.
     */
    private class IdCodeTypeComboModel extends ABSRBBtnGroupModel {

        IdCodeTypeComboModel() {
            ArrayList<Integer> optionValuesArrayList = new ArrayList<>();
            ArrayList<String> optionTextArrayList = new ArrayList<>();

            optionValuesArrayList.add(1);
            optionTextArrayList.add(res.getString("lblProduct"));

            optionValuesArrayList.add(2);
            optionTextArrayList.add(res.getString("lblOR_Pack"));

            optionValuesArrayList.add(3);
            optionTextArrayList.add(res.getString("lblContainer"));

            optionValuesArrayList.add(4);
            optionTextArrayList.add(res.getString("lblBundles"));

            optionValuesArrayList.add(5);
            optionTextArrayList.add(res.getString("lblResidentialDomestic"));

            optionValuesArrayList.add(10);
            optionTextArrayList.add(res.getString("lblCurtains"));

            if (hasORS || isServicedByORBU) {
                optionValuesArrayList.add(6);
                optionTextArrayList.add(res.getString("lblORPacks"));
            }
            if (hasORS || hasCleanroom || hasCleanroomBatches) {
                optionValuesArrayList.add(7);
                optionTextArrayList.add(res.getString("lblCarts"));
            }

            if (hasLCTTRANSACTIONS || hasBagTags) {
                optionValuesArrayList.add(8);
                optionTextArrayList.add(res.getString("lblBags"));
            }

            if (hasOutscanBulkByRoute) {
                optionValuesArrayList.add(9);
                optionTextArrayList.add(res.getString("lblPackers"));
            }

            if (hasLVMInternet || hasLinen) {
                optionValuesArrayList.add(11);
                optionTextArrayList.add(res.getString("lblRejectBags"));
            }
            if (hasLinen) {
                optionValuesArrayList.add(12);
                optionTextArrayList.add(res.getString("lblLaundryBags"));

                optionValuesArrayList.add(13);
                optionTextArrayList.add(res.getString("lblBiohazardBags"));

                optionValuesArrayList.add(14);
                optionTextArrayList.add(res.getString("lblSpecialtyBags"));

                optionValuesArrayList.add(15);
                optionTextArrayList.add(res.getString("lblResidentialServicesBags"));

                optionValuesArrayList.add(16);
                optionTextArrayList.add(res.getString("lblSockNets"));
            }

            // Copies the lists into the inherited arrays in insertion order; with only the linen
            // module active, the values run 1, 2, 3, 4, 5, 10, 11, 12, 13, 14, 15, 16.
            optionValues = new int[optionValuesArrayList.size()];
            for (int i = 0; i < optionValuesArrayList.size(); i++) {
                optionValues[i] = optionValuesArrayList.get(i);
            }

            optionText = new String[optionTextArrayList.size()];
            for (int i = 0; i < optionTextArrayList.size(); i++) {
                optionText[i] = optionTextArrayList.get(i);
            }
        }
    }

    /**
     * Reads the modify button's state, which actionSelectionChanged turns off for another unit's
     * row when the type is not unique per plant.
     */
    protected boolean isAnotherBusinessUnit() {
        return !btnModify.isEnabled();
    }

    /**
     * Each flag asks the application server whether that module is present. isServicedByORBU is
     * also set here, and a failure is only logged.
     */
    protected void loadModules() {
        hasORS = ProxyAppServer.getInstance().hasModule(ABSModules.ORS);
        hasLCTTRANSACTIONS = ProxyAppServer.getInstance().hasModule(ABSModules.LCTTRANSACTIONS);
        hasBagTags = ProxyAppServer.getInstance().hasModule(ABSModules.BAGTAGS);
        hasOutscanBulkByRoute = ProxyAppServer.getInstance().hasModule(ABSModules.OUTSCANBULKPUTUPPERROUTE);
        hasCleanroom = ProxyAppServer.getInstance().hasModule(ABSModules.CLEANROOM);
        hasCleanroomBatches = ProxyAppServer.getInstance().hasModule(ABSModules.CLEANROOMBATCHES);
        hasSTACKLABEL = ProxyAppServer.getInstance().hasModule(ABSModules.STACKLABEL);

        containerModuleActive = ProxyAppServer.getInstance().hasModule(ABSModules.KNT);
        matModuleActive = ProxyAppServer.getInstance().hasModule(ABSModules.MATSTORAGE);
        hasUniqueBundles = ProxyAppServer.getInstance().hasModule(ABSModules.UNIQUEBUNDLES);
        hasPwbBasis = ProxyAppServer.getInstance().hasModule(ABSModules.PWBBASIS);
        hasBundleSort = ProxyAppServer.getInstance().hasModule(ABSModules.BUNDLESORT);
        hasCurtains = ProxyAppServer.getInstance().hasModule(ABSModules.CURTAINS);
        hasLinen = ProxyAppServer.getInstance().hasModule(ABSModules.LINEN);
        hasLVMInternet = ProxyAppServer.getInstance().hasModule(ABSModules.LVMINTERNET);
        try {
            isServicedByORBU = ProxyAppServer.getInstance().getOrsMgr(getDialogInfo())
                    .isDeliverToBU(ABSSettings.getCurrentBusinessUnit().getID());
        } catch (Exception ex) {
            ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
        }
    }

}
