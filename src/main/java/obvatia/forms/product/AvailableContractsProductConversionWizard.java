package obvatia.forms.product;

import java.awt.GridBagConstraints;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.Contract;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.ABSTableSorter;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Available-options dialog for choosing the contracts a product conversion applies to. The
 * available list starts empty and is filled only on demand through the Load button, filtered by
 * contract code and/or partial description. On a successful save the chosen contracts are pushed
 * back to the parent search field.
 */
public class AvailableContractsProductConversionWizard extends JABSAvailableOptions {

    //MASTER PROPERTIES
    private transient ABSResourceBundle res;
    private JABSContractsProdConversionWizardSearchField parentField;

    //PRIVATE FIELDS
    private JLabel lblPartialContractDesc;
    private JLabel lblContractCode;
    private JABSStringTextField txtPartialContractDesc;
    private JABSStringTextField txtContractCode;
    private JABSButton btnLoad;

    /**
     * Creates a new instance of AvailableContractsProductConversionWizard
     * @param dialogInfo DTODialogInfo machine name from where the client comes
     * @param parentField the parentField of this dialog
     */
    public AvailableContractsProductConversionWizard(DTODialogInfo dialogInfo, JABSContractsProdConversionWizardSearchField parentField) {
        // res is not assigned yet when this line runs; the super constructor is expected to call
        // createHeaderPanel, which loads the bundle. The setTitle calls below depend on that
        // having happened first.
        super(dialogInfo, 0, null);
        setTitleForm(res.getString("titleIncludeExcludeContract"));
        setTitleAvailable(res.getString("lblAvailable_Contracts"));
        setTitleSelected(res.getString("lblSelected_Contracts"));
        // Sorting must stay on: getOrderedColumnsIndexes casts the table model to ABSTableSorter
        // and sends its order-by columns to the server.
        table.setSortingAllowed(true);  // Enable sorting for the forms
        this.parentField = parentField;
        setSize(800,400);
    }

    /**
     * Creates the upper panel of the form
     */
    @Override
    protected void createHeaderPanel() {
        // The bundle is loaded here, not in a field initializer, because this method runs from the
        // super constructor before subclass initializers and the constructor body.
        res = ABSResourceBundle.getBundle("Contract_Res");
        headerPanel = new ABSGridBagPanel(getDialogInfo());

        lblPartialContractDesc = new JLabel();
        lblPartialContractDesc.setName("lblPartialContractDescription");
        lblPartialContractDesc.setText(res.getString("lblPartialContractDescription"));
        txtPartialContractDesc = new JABSStringTextField();
        txtPartialContractDesc.setUppercase(true);
        txtPartialContractDesc.setName("txtPartialContractDescription");
        txtPartialContractDesc.setPreferredSize(ABSGridBagPanel.LONG_3_FIELD);
        lblPartialContractDesc.setLabelFor(txtPartialContractDesc);
        // Recomputes the Load button state on any property change of the field, so the button is
        // enabled only while at least one filter holds non-blank text.
        txtPartialContractDesc.addPropertyChangeListener(evt -> {
            btnLoad.setEnabled(shouldLoadBeEnabled());
        });
        
        lblContractCode = new JLabel();
        lblContractCode.setName("lblContractCode");
        lblContractCode.setText(res.getString("lblContractCode"));
        txtContractCode = new JABSStringTextField();
        txtContractCode.setUppercase(true);
        txtContractCode.setName("txtContractCode");
        txtContractCode.setPreferredSize(ABSGridBagPanel.LONG_3_FIELD);
        lblContractCode.setLabelFor(txtContractCode);
        txtContractCode.addPropertyChangeListener(evt -> {
            btnLoad.setEnabled(shouldLoadBeEnabled());
        });
        
        btnLoad = new JABSButton();
        btnLoad.setName("btnLoad");
        btnLoad.setText(res.getString("btnCompliancyButton"));
        btnLoad.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/RefreshGrid.gif"));
        // Starts disabled because both filters start empty; the listeners above keep it in step
        // after that.
        btnLoad.setEnabled(false);
        btnLoad.addActionListener(ev -> {
            actionLoad();
        });
        
        drawComponents();
    }

    /**
     * Draw components on panel at given coordinates
     */
    private void drawComponents() {
        // i++ puts the description on row 1 and moves the code field and Load button to row 2.
        int i = 1;
        ((ABSGridBagPanel) headerPanel).addComponent(lblPartialContractDesc, i, 1);
        ((ABSGridBagPanel) headerPanel).addFilledComponent(txtPartialContractDesc, i++, 2, 2, 1, GridBagConstraints.HORIZONTAL);
        ((ABSGridBagPanel) headerPanel).addComponent(lblContractCode, i, 1);
        ((ABSGridBagPanel) headerPanel).addFilledComponent(txtContractCode, i, 2, 2, 1, GridBagConstraints.HORIZONTAL);
        ((ABSGridBagPanel) headerPanel).addComponent(btnLoad, i, 4);
    }

    /**
     * Fill the controls from the upper part of the form
     */
    @Override
    public void fillHeaderPanelControls() {
        // does nothing
    }

    /**
     * Initializes the table model
     * @return IABSTableModel
     */
    @Override
    protected IABSTableModel initTableModel() {
        return new ContractsProductConversionWizardTableModel();
    }

    /**
     * Initializes the table column model
     * @return TableColumnModel
     */
    @Override
    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(0, 130));//code
        tcm.addColumn(new TableColumn(1, 250));//description
        return tcm;
    }

    /**
     * Returns the PersistentObject that must be populated into the table from the given PersistentObject
     * @param po PersistentObject
     * @return PersistentObject
     */
    @Override
    public PersistentObject selectedObject2TableObject(PersistentObject po) {
        return po;
    }

    /**
     * Return the collection with the selected elements
     * @return List
     */
    @Override
    public List getCollectionSelected() {
        return model1.getDataArray();
    }

    /**
     * Returns the initial collection of available elements. Usually this is an empty collection, but it can retain the original available elements
     * @return List
     */
    @Override
    public List getInitialCollectionAvailable() {
        // The branch's assignment is always overwritten on the next line, so the result is always
        // the current available model's data, whatever the selected side holds.
        if (model1.getDataArray() == null || model1.getDataArray().isEmpty()) {           
            initialCollectionAvailable = null; //initially there are no available records, so the user clicks the load button to load them
        }
        initialCollectionAvailable = model.getDataArray();
        return initialCollectionAvailable;
    }

    /**
     * Returns the collection of available elements
     * @return List
     */
    public List<Contract> getContractCollectionAvailable(){
        // Contracts already on the selected side are removed from the server result by ID, so the
        // same contract never appears in both lists.
        List<Contract> selectedArray = model1.getDataArray();
        List<Contract> availableContracts;
        try {
            SelectionCriteria sc = createSelectionCriteriaFromFilters();
            availableContracts = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getAllContractsForSearchFieldTable(sc);
            selectedArray.forEach(contract -> {
                // IDs are compared with ==, which compares values only if getID returns a
                // primitive.
                availableContracts.removeIf(initialContract -> initialContract.getID() == contract.getID());
            });
            if (availableContracts.isEmpty()) {
                // Shows a warning when nothing is left after filtering, including the case where
                // every match is already selected.
                JOptionPane.showMessageDialog(this, res.getString("msgNoRecordsFound"), res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
            }
            return availableContracts;
        } catch (ServerArchipelException ex) {
            // Server errors are only logged; the user sees an empty available list and no message.
            ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
            return new ArrayList<>();
        } 
    }

    /**
     * Saves the selection; when the save succeeds, the selected contracts are redisplayed in the parent field.
     * @return boolean
     */
    @Override
    public boolean actionSave() {
        boolean result = super.actionSave();
        if (result && parentField != null) {
            parentField.redisplayText(model1.getDataArray());
        }
        return result;
    }
    
    /**
     * Sets the parent field
     * @param parentField the parent field
     */
    public void setParentField(JABSContractsProdConversionWizardSearchField parentField) {
        this.parentField = parentField;
    }

    /**
     * Action executed when the user clicks on the Load Button
     */
    private void actionLoad() {
        // Clears the remembered initial list before repopulating, so each load replaces the
        // available side with a fresh server result.
        initialCollectionAvailable = null;
        model.populate(getContractCollectionAvailable());
    }

    /**
     * Returns the indexes of the visible columns of the table
     * @return ArrayList of Integer
     */
    public ArrayList<Integer> getVisibleColumnsIndexes() {
        ArrayList<Integer> result = new ArrayList<>();
        TableColumnModel tcm = table.getColumnModel();
        // indexes in the table model of the visible columns
        for (int i = 0; i < table.getColumnCount(); i++) {
            result.add(tcm.getColumn(i).getModelIndex());
        }
        // Sorted by model index, so the result follows model column order, not the on-screen
        // column order.
        Collections.sort(result);
        return result;
    }

    /**
     * Returns the indexes of the columns on which an order by is applied in the model of the table
     * @return ArrayList of Integer
     */
    public ArrayList<Integer> getOrderedColumnsIndexes() {
        ABSTableSorter tableSorter = (ABSTableSorter)table.getModel();
        return tableSorter.getOrderByColumns();
    }

    /**
     * Creates a selection criteria object that will used when asking the server for the available contracts (those in the form's table)
     * @return SelectionCriteria with all the user defined conditions
     */
    public SelectionCriteria createSelectionCriteriaFromFilters() {
        SelectionCriteria sc = new SelectionCriteria();
        // Rows 1 to 2147483647 (Integer.MAX_VALUE) ask for every matching row in one go, with no
        // paging.
        sc.setBeginRow(1L);
        sc.setEndRow(2147483647L);
        sc.setOrderedColumns(getOrderedColumnsIndexes());
        sc.setVisibleColumns(getVisibleColumnsIndexes());
        
        if (txtContractCode.isFilled()){
            sc.addCondition("code", SelectionCriteria.EQUAL,
                    txtContractCode.getText(), SelectionCriteria.AND);
        }                 
        
        if (txtPartialContractDesc.isFilled()) {
            // The description is trimmed and wrapped in %, e.g. "ab" becomes "%ab%", so it matches
            // anywhere in the description. The code filter is passed as typed, with no wildcards.
            String partialContractDesc = "%" + txtPartialContractDesc.getText().trim() + "%";
            sc.addCondition("description", SelectionCriteria.LIKE_CASE_INSENSITIVE,
                    partialContractDesc, SelectionCriteria.AND);
        }
        return sc;
    }
    
    /**
     * Blank-only input counts as empty, so spaces alone never enable Load.
     */
    private boolean shouldLoadBeEnabled(){
        return !txtContractCode.getText().trim().isEmpty() || !txtPartialContractDesc.getText().trim().isEmpty();
    }
}
