/*
 * Employee search dialog that builds a filter form, turns it into a SelectionCriteria for the
 * inherited search, and saves and restores the user's last choices. The form has plant scope radio
 * buttons, an active-only check box, an employee function combo, and a column list with exact,
 * starts-with and contains modes. initialiseInputControls creates the widgets and ends with
 * fillDefaultsForControls, and paintSearchDialog places them on myPanel. Radio changes go through
 * MyRBChangeListener into checkSelectPlant or checkSelectOption, which clear and enable the
 * dependent fields, and column list changes go through valueChanged into checkInputMethod, which
 * switches between digit-only and uppercase input. The restrict methods lock controls and set
 * flags that mapSelectionCriteriaToScreen reads, so restored choices do not override a
 * restriction.
 */
package obvatia.forms.plant;

import java.awt.GridBagConstraints;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.Employee;
import obvatia.bl.plant.EmployeeFunction;
import obvatia.bl.plant.Plant;
import obvatia.models.plant.SearchEmployeeTableModel;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSExclusiveSearchDialog;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSScrollableToolBar;
import obvatia.swing.JABSSearchField;
import obvatia.swing.button.JABSPrintButton;
import obvatia.swing.button.JABSShowColumnsButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * As a ListSelectionListener, valueChanged handles selection events from the column list's
 * selection model and updates the fading label and input mode.
 */
public class JABSEmployeeSearchDialog
    extends JABSExclusiveSearchDialog<Employee>
    implements javax.swing.event.ListSelectionListener {

    /**
     * Loaded from "Employee_Res" in initialiseInputControls and used for the two check box labels;
     * transient keeps it out of serialization.
     */
    protected transient ABSResourceBundle res2;
    /**
     * Plant scope group: value 0 is the current plant, and 1 and 2 are the alternative scopes, of
     * which only one is laid out.
     */
    protected ABSRBBtnGroup rbSelectPlant;
    protected JABSRedisplayField txtCurrentPlant;
    protected JABSCheckBox cbActiveOnly;
    protected JABSCheckBox cbEmployeeFunction;
    protected EmployeeFunctionComboBox cmbFunction;
    protected ABSRBBtnGroup rbSelectOption;
    protected static int defaultSearchConditionNr;
    protected static int defaultSearchOption;
    protected static String defaultSearchValue;

    /**
     * Starts at -2, a value getMinSelectionIndex never returns (an empty selection gives -1), so
     * the first selection event always passes the check in checkInputMethod.
     */
    int prevIdx = -2;
    //== private variables
    private EmployeeFunction restrictForEmployeeFunction = null;
    /**
     * Set to true by restrictForActiveOnly whatever its argument, which blocks restoring the saved
     * active-only state.
     */
    private boolean isRestrictForActive = false;
    /**
     * Holds the argument of restrictForCurrentPlantOnly; only a true value blocks restoring the
     * saved plant scope.
     */
    private boolean isRestrictForCurrentPlantOnly = false;

    public JABSEmployeeSearchDialog(DTODialogInfo dialogInfo, JABSSearchField searchField) {

        // Delegates with a null frame.
        this(dialogInfo, searchField, null);
    }

    public JABSEmployeeSearchDialog(DTODialogInfo dialogInfo, JABSSearchField searchField, JFrame frame) {

        super(dialogInfo, searchField, frame);
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {

        // Intermediate events during a drag are ignored, so the label and input mode change only
        // once the selection settles.
        if (e.getValueIsAdjusting()) {
            return;
        }
        ListSelectionModel lsm = (ListSelectionModel)e.getSource();
        if (!lsm.isSelectionEmpty()) {
            // With single selection, the lowest selected index is the chosen column, and its text
            // is appended after a space. For example, a label "Search" and a column "Name" give
            // "Search Name".
            Object obj = columnSelectionList.getModel().getElementAt(lsm.getMinSelectionIndex());
            lblFadding.setText(searchField.getFaddingLabelText().concat(" " + obj));
        }

        // This runs even for an empty selection; its index -1 then selects the text mode branch,
        // unless prevIdx is already -1.
        checkInputMethod(lsm);
    }

    @Override
    protected void saveUserSelections() {

        // Replaces the earlier saved criteria. The keys are control names read back by
        // mapSelectionCriteriaToScreen, not database fields.
        defaultSelectionCriteria = new SelectionCriteria();
        defaultSelectionCriteria.addCondition("cbActiveOnly", SelectionCriteria.EQUAL, cbActiveOnly.isSelected(),
                                              SelectionCriteria.AND);
        defaultSelectionCriteria.addCondition("rbSelectPlant", SelectionCriteria.EQUAL, rbSelectPlant.getSelectedValue(),
                                              SelectionCriteria.AND);
        // Function entries are saved only when the box is checked, so on restore an absent entry
        // leaves the box in its current state.
        if (cbEmployeeFunction.isSelected()) {
            defaultSelectionCriteria.addCondition("cbEmployeeFunction", SelectionCriteria.EQUAL,
                                                  cbEmployeeFunction.isSelected(), SelectionCriteria.AND);
            defaultSelectionCriteria.addCondition("cmbFunction", SelectionCriteria.EQUAL, cmbFunction.getSelectedItem(),
                                                  SelectionCriteria.AND);
        }
        defaultSelectionCriteria.addCondition("rbSelectOption", SelectionCriteria.EQUAL, rbSelectOption.getSelectedValue(),
                                              SelectionCriteria.AND);
        // Stays null for any option value other than 1, 11 or 12, and a null value is saved as is.
        String value = null;
        switch (rbSelectOption.getSelectedValue()) {
        case 1:
            value = txtSearchingFor.getText();
            break;
        case 11:
            value = txtStartsWith.getText();
            break;
        case 12:
            value = txtContains.getText();
            break;
        default:
        }
        defaultSelectionCriteria.addCondition("rbSelectOptionValue", SelectionCriteria.EQUAL, value, SelectionCriteria.AND);
        // Saves the selected list index, which is -1 when nothing is selected.
        defaultSelectionCriteria.addCondition("columnSelectionList", SelectionCriteria.EQUAL,
                                              columnSelectionList.getSelectedIndex(), SelectionCriteria.AND);
    }

    @Override
    public List enlargeCollectionToFitModel(List dataArray) {

        // Returns the list unchanged.
        return dataArray;
    }

    @Override
    public SelectionCriteria createSelectionCriteria() {

        // The search field must be a JABSEmployeeSearchField, or this cast throws
        // ClassCastException.
        JABSEmployeeSearchField csf = (JABSEmployeeSearchField)searchField;
        SelectionCriteria sc = csf.createSelectionCriteriaFromFilters();
        // The field may supply no filter, in which case the conditions start from an empty
        // criteria.
        if (sc == null) {
            sc = new SelectionCriteria();
        }
        // Plant conditions are added only while button 0 is enabled. Value 0 adds the current
        // plant's id, 1 adds WORKSPOT = 1, and 2 adds nothing, so every plant matches.
        if (rbSelectPlant.getRBButton(0).isEnabled()) {
            if (rbSelectPlant.getSelectedValue() == 0) {
                sc.addCondition("plant_id", SelectionCriteria.EQUAL,
                                new Long(csf.getCurrentPlant().getID()), SelectionCriteria.AND);
            } else if (rbSelectPlant.getSelectedValue() == 1) {
                sc.addCondition("WORKSPOT", SelectionCriteria.EQUAL, new Integer(1),
                                SelectionCriteria.AND);
            }
        }
        if (cbActiveOnly.isEnabled() && cbActiveOnly.isSelected()) {
            Date today = new java.sql.Date(System.currentTimeMillis());
            // Both bounds are inclusive, so an employee whose dateinactive is today still counts
            // as active.
            sc.addCondition("dateactive", SelectionCriteria.LOWER_OR_EQUAL, today, SelectionCriteria.AND);
            sc.addCondition("dateinactive", SelectionCriteria.GREATER_OR_EQUAL, today, SelectionCriteria.AND);
        }
        // The null check keeps a checked box with an empty combo from adding a FUNCTION condition.
        if (cbEmployeeFunction.isEnabled() && cbEmployeeFunction.isSelected() && cmbFunction.getSelectedItem() != null) {
            EmployeeFunction ef = (EmployeeFunction)cmbFunction.getSelectedItem();
            sc.addCondition("FUNCTION", SelectionCriteria.EQUAL, new Long(ef.getID()),
                            SelectionCriteria.AND);
        }

        String value = null;
        switch (rbSelectOption.getSelectedValue()) {
        case 1:
            value = txtSearchingFor.getText();
            break;
        case 11:
            value = txtStartsWith.getText();
            break;
        case 12:
            value = txtContains.getText();
            break;
        default: // do nothing
        }
        // Empty text still yields a condition with "". The radio value (1, 11 or 12) is passed
        // directly as the condition operator, so the group's values double as SelectionCriteria
        // operator codes.
        if (value != null) {
            
            // The search field maps the column list index to the property name to filter on.
            String field = csf.getPropertyNameForListIndex(columnSelectionList.getSelectedIndex());
            sc.addCondition(field, rbSelectOption.getSelectedValue(), value, SelectionCriteria.AND);
        }
        return sc;
    }

    @Override
    protected void updateSortCriterias() {
    }

    @Override
    protected void configureTable() {

        // Results are initially sorted on column 0.
        tblSearchResults.addSortCriteria(0, true, false);
    }

    @Override
    public int getMaxLength(int selectionCriteriaRow) {

        // The starting value 1 is always overwritten. Rows 0 to 5 map to 10, 19, 15, 30, 15 and
        // 30, and any other row gets 10; for example, row 3 gives 30.
        int i = 1;
        switch (selectionCriteriaRow) {
        case 0:
            i = 10;
            break;
        case 1:
            i = 19;
            break;
        case 2:
            i = 15;
            break;
        case 3:
            i = 30;
            break;
        case 4:
            i = 15;
            break;
        case 5:
            i = 30;
            break;
        default:
            i = 10;
        }
        return i;
    }

    @Override
    public void initialiseInputControls() {

        // The base controls are set up first, since the code below configures inherited fields
        // such as columnSelectionList, resultsScrollPane and the text fields.
        super.initialiseInputControls();
        initialiseInputControls2();
        res2 = ABSResourceBundle.getBundle("Employee_Res");
        rbSelectPlant = new SearchEmployeeTableModel.SelectPlantCmbModel().createABSRBBtnGroup();
        // One listener class serves both groups and tells them apart by the event source.
        rbSelectPlant.addPropertyChangeListener(new MyRBChangeListener());
        txtCurrentPlant = new JABSRedisplayField();
        txtCurrentPlant.setPreferredSize(ABSGridBagPanel.LONG_3_FIELD);
        rbSelectOption = new SearchEmployeeTableModel.SearchOptionCmbModel().createABSRBBtnGroup();
        rbSelectOption.addPropertyChangeListener(new MyRBChangeListener());
        cbActiveOnly = new JABSCheckBox(res2.getString("cbActiveOnly_Text"));
        cbActiveOnly.setName("cbActiveOnly");
        // Any toggle marks the selection as changed so the base dialog knows the criteria differ.
        cbActiveOnly.addActionListener(ev -> setSelectionChanged(true));
        cbEmployeeFunction = new JABSCheckBox(res2.getString("cbEmployeeFunction_Text"));
        cbEmployeeFunction.addActionListener((ActionEvent e) -> {
            // The combo's enabled state is updated before the change is flagged, so it follows the
            // box.
            checkSelectFunction();
            setSelectionChanged(true);
        });
        cmbFunction = EmployeeFunctionComboBox.createComboBox(getDialogInfo());
        cmbFunction.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        cmbFunction.refresh(false);
        cmbFunction.addActionListener(ev -> setSelectionChanged(true));

        selectionListDimension = this.
        getSelectionListDimension(columnSelectionModel);
        // The column list scroll pane gets a fixed 130 by 57 size, set as both preferred and
        // minimum.
        Dimension newDim2 = new Dimension(130, 57);
        scrollPane = new JScrollPane(columnSelectionList);
        scrollPane.setPreferredSize(newDim2);
        scrollPane.setMinimumSize(newDim2);
        scrollPane.getViewport().setBackground(columnSelectionList.getBackground());
        scrollPane.getViewport().add(columnSelectionList, null);

        // Single selection makes getMinSelectionIndex the one chosen column throughout this class.
        columnSelectionList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        columnSelectionList.setSelectedIndex(0);
        resultsScrollPane.setPreferredSize(ABSGridBagPanel.HUGE_3_FIELD);
        // Defaults are applied last because fillDefaultsForControls touches every control created
        // above.
        fillDefaultsForControls();
    }

    @Override
    public void paintSearchDialog() {

        // Grid rows start at 1. The current plant row comes first, then the alternative plant
        // button, then three rows holding the column list beside the three search modes, and
        // finally the function row.
        int index = 1;
        myPanel.addComponent(rbSelectPlant.getRBButton(0), index, 1, 1, 1);
        myPanel.addFilledComponent(txtCurrentPlant, index, 2, 5, 1, GridBagConstraints.HORIZONTAL);
        index++;
        // Only one of buttons 1 and 2 is placed, depending on whether the field filters for all
        // plants.
        if (((JABSEmployeeSearchField)searchField).isFilterForAllPlants()) {
            myPanel.addComponent(rbSelectPlant.getRBButton(2), index, 1, 1, 1);
        } else {
            myPanel.addComponent(rbSelectPlant.getRBButton(1), index, 1, 1, 1);
        }
        index++;
        myPanel.addComponent(scrollPane, index, 1, 2, 3, GridBagConstraints.WEST, GridBagConstraints.BOTH);
        myPanel.addComponent(rbSelectOption.getRBButton(11), index, 3, 1, 1);
        myPanel.addComponent(txtStartsWith, index, 4, 1, 1);
        myPanel.addComponent(cbActiveOnly, index, 5, 1, 1);
        index++;
        // This remembers the exact-match row so the find/stop and reload panel can start there in
        // column 5 and span three rows.
        int saveIdx = index;
        myPanel.addComponent(rbSelectOption.getRBButton(1), index, 3, 1, 1);
        myPanel.addComponent(txtSearchingFor, index, 4, 1, 1);
        index++;
        myPanel.addComponent(rbSelectOption.getRBButton(12), index, 3, 1, 1);
        myPanel.addComponent(txtContains, index, 4, 1, 1);
        index++;
        myPanel.addComponent(cbEmployeeFunction, index, 1, 1, 1);
        myPanel.addComponent(cmbFunction, index, 2, 3, 1);
        JPanel btnPanel = new JPanel(new BorderLayout());
        btnPanel.add(findStopPanel, BorderLayout.NORTH);
        btnPanel.add(btnReload, BorderLayout.SOUTH);
        myPanel.addFilledComponent(btnPanel, saveIdx, 5, 2, 3, GridBagConstraints.BOTH);
    }

    private void checkSelectPlant() {

        // Value 0 shows the current plant's code and name, so getCurrentPlant must not return
        // null. The other scopes clear the display.
        switch (rbSelectPlant.getSelectedValue()) {
        case 0:
            JABSEmployeeSearchField csf = (JABSEmployeeSearchField)searchField;
            Plant currentPlant = csf.getCurrentPlant();
            txtCurrentPlant.setText(currentPlant.getCode(), currentPlant.getName());
            break;
        case 1:
        case 2:
            txtCurrentPlant.clearField();
            break;
        default:
        } // rbSelectPlant

    }

    private void checkSelectFunction() {

        // Toggling the box always discards the previous choice. When the combo is enabled and
        // holds exactly one function, that function is selected automatically.
        cmbFunction.clearField();
        cmbFunction.setEnabled(cbEmployeeFunction.isSelected());
        if (cmbFunction.isEnabled() && cmbFunction.getModel().getSize() == 1) {
            cmbFunction.setSelectedIndex(0);
        }

    }

    private void checkSelectOption() {

        // Every mode change empties all three text fields. Only the field for the chosen mode is
        // enabled: 1 is exact, 11 is starts-with and 12 is contains.
        txtStartsWith.clearField();
        txtSearchingFor.clearField();
        txtContains.clearField();
        switch (rbSelectOption.getSelectedValue()) {
        case 1: {
            txtStartsWith.setEnabled(false);
            txtSearchingFor.setEnabled(true);
            txtContains.setEnabled(false);
            break;
        }
        case 11: {
            
            txtStartsWith.setEnabled(true);
            txtSearchingFor.setEnabled(false);
            txtContains.setEnabled(false);
            break;
        }
        case 12: {
            txtStartsWith.setEnabled(false);
            txtSearchingFor.setEnabled(false);
            txtContains.setEnabled(true);
            break;
        }
        default:
        } // rbSelectOption
    }

    private void checkInputMethod(ListSelectionModel lsm) {
        
        // The input mode is reapplied only when the selected column actually changes.
        if (lsm.getMinSelectionIndex() == prevIdx) {
            return;
        }
        prevIdx = lsm.getMinSelectionIndex();
        checkInputMethod(lsm.getMinSelectionIndex());
    }

    private void checkInputMethod(int listIndex) {

        // index 2 is the employee number column: digits only
        if (listIndex == 2) {
            txtStartsWith.setAllowOnlyDigits(true);
            txtStartsWith.setUppercase(false);
            txtStartsWith.setText(txtStartsWith.getText());
            txtSearchingFor.setAllowOnlyDigits(true);
            txtSearchingFor.setUppercase(false);
            txtSearchingFor.setText(txtSearchingFor.getText());
            txtContains.setAllowOnlyDigits(true);
            txtContains.setUppercase(false);
            txtContains.setText(txtContains.getText());
        } else {
            // Other columns switch to uppercase free text, without rewriting the text already
            // typed.
            txtStartsWith.setAllowOnlyDigits(false);
            txtStartsWith.setUppercase(true);
            txtSearchingFor.setAllowOnlyDigits(false);
            txtSearchingFor.setUppercase(true);
            txtContains.setAllowOnlyDigits(false);
            txtContains.setUppercase(true);
        }
    }

    protected void fillDefaultsForControls() {

        // The explicit settings below run after restoreLastSelectionCriteria, so for these
        // controls they take effect: plant scope from the search field, function off, starts-with
        // mode and active-only off.
        restoreLastSelectionCriteria();
        rbSelectPlant.setSelectedValue(((JABSEmployeeSearchField)searchField).getDefaultPlantSearchType());
        checkSelectPlant();
        cbEmployeeFunction.setSelected(false);
        checkSelectFunction();
        rbSelectOption.setSelectedValue(11);
        checkSelectOption();
        cbActiveOnly.setSelected(false);
    }

    /**
     * Selects column 2, the employee number column, in exact mode, then puts the number into the
     * exact-match field.
     */
    protected void setSearchByEmployeeNumber(String employeeNumber) {

        columnSelectionList.setSelectedIndex(2);
        rbSelectOption.setSelectedValue(1);
        txtSearchingFor.setText(employeeNumber);
        repaint();
    }

    @Override
    protected void mapSelectionCriteriaToScreen() {
        
        // Without saved criteria, or with an empty one, the defaults stay as they are.
        if (defaultSelectionCriteria == null) {
            return;
        }
        if (defaultSelectionCriteria.getConditions() == null ||
            defaultSelectionCriteria.getConditions().isEmpty()) {
            return;
        }

        SelectionCriteria.ConditionObject co = null;
        co = defaultSelectionCriteria.getConditionForField("cbActiveOnly");
        // Restoring is skipped once restrictForActiveOnly has been called.
        if (co != null && !isRestrictForActive) {
            cbActiveOnly.setSelected(((Boolean)co.getValue()).booleanValue());
        }
        co = defaultSelectionCriteria.getConditionForField("rbSelectPlant");
        if (co != null && !isRestrictForCurrentPlantOnly) {
            rbSelectPlant.setSelectedValue(((Integer)co.getValue()).intValue());
        }
        // Runs after the possible scope change so the current plant display matches the selected
        // button.
        checkSelectPlant();
        if (restrictForEmployeeFunction == null) {
            co = defaultSelectionCriteria.getConditionForField("cbEmployeeFunction");
            if (co != null) {
                cbEmployeeFunction.setSelected(((Boolean)co.getValue()).booleanValue());
            }
            checkSelectFunction();
            // The saved function is restored only if the restored check box enabled the combo;
            // checkSelectFunction has just cleared it.
            if (cmbFunction.isEnabled()) {
                co = defaultSelectionCriteria.getConditionForField("cmbFunction");
                if (co != null) {
                    cmbFunction.setSelectedItem(co.getValue());
                }
            }
        }

        co = defaultSelectionCriteria.getConditionForField("rbSelectOption");
        if (co != null) {
            rbSelectOption.setSelectedValue(((Integer)co.getValue()).intValue());
        }
        // checkSelectOption empties the text fields, so the saved text must be written after it,
        // into the field matching the restored mode.
        checkSelectOption();
        co = defaultSelectionCriteria.getConditionForField("rbSelectOptionValue");
        if (co != null) {
            switch (rbSelectOption.getSelectedValue()) {
            case 1:
                txtSearchingFor.setText((String)co.getValue());
                break;
            case 11:
                txtStartsWith.setText((String)co.getValue());
                break;
            case 12:
                txtContains.setText((String)co.getValue());
                break;
            default:
            }
        }
        co = defaultSelectionCriteria.getConditionForField("columnSelectionList");
        if (co != null) {
            columnSelectionList.setSelectedIndex(((Integer)co.getValue()).intValue());
        }
        // The int overload is called directly, bypassing the prevIdx check, so the input mode is
        // forced even if the index did not change; prevIdx is not updated here.
        checkInputMethod(columnSelectionList.getMinSelectionIndex());
    }

    /**
     * Always checks active-only. The argument only decides whether the user may uncheck it, since
     * true disables the box.
     */
    public void restrictForActiveOnly(boolean active) {

        cbActiveOnly.setSelected(true);
        cbActiveOnly.setEnabled(!active);
        isRestrictForActive = true;
    }

    public boolean userSelectedToSearchForActive() {

        // A disabled box counts as unselected here, just as it does in createSelectionCriteria.
        return (cbActiveOnly.isEnabled() && cbActiveOnly.isSelected());
    }

    public void restrictForEmployeeFunction(EmployeeFunction ef) {

        // A null function leaves the controls untouched and the restriction unset.
        if (ef == null) {
            return;
        }
        cbEmployeeFunction.setSelected(true);
        cbEmployeeFunction.setEnabled(false);
        // checkSelectFunction enables and clears the combo, because the box is now checked, before
        // the function is set and the combo is locked.
        checkSelectFunction();
        cmbFunction.setSelectedItem(ef);
        cmbFunction.setEnabled(false);
        restrictForEmployeeFunction = ef;
    }

    public void restrictForCurrentPlantOnly(boolean currentPlantOnly) {

        // When the current plant is not required, the visible alternative button is chosen, button
        // 1 before button 2. All three buttons end up disabled either way.
        if (currentPlantOnly) {
            rbSelectPlant.getRBButton(0).setSelected(true);
        }  else if (rbSelectPlant.getRBButton(1).isVisible()) {
            rbSelectPlant.getRBButton(1).setSelected(true);
        }  else {
           rbSelectPlant.getRBButton(2).setSelected(true);
        }
        rbSelectPlant.getRBButton(0).setEnabled(false);
        rbSelectPlant.getRBButton(1).setEnabled(false);
        rbSelectPlant.getRBButton(2).setEnabled(false);
        isRestrictForCurrentPlantOnly = currentPlantOnly;
    }

    
    @Override
    protected boolean checkAllFields() {
        
        // There is no field validation; the result is always true.
        return true;
    }

    /**
     * no load buttons panel at east; the load buttons are in the tool bar
     */
    @Override
    protected void paintLoadButtonsAtEast() {
        
        // Clearing eastPanel leaves no load buttons panel at the east; those buttons sit in the
        // tool bar.
        eastPanel = null;
    }
    
    @Override
    protected void paintToolBarPanel() {

        // Tool bar order: show columns, print, load more, load all.
        ArrayList tbList = new ArrayList();
        btnShowColumns = new JABSShowColumnsButton(true);
        btnShowColumns.addActionListener(ev -> actionShowColumns());
        btnPrint = new JABSPrintButton(true);
        btnPrint.addActionListener(ev -> actionPrint());

        tbList.add(btnShowColumns);
        tbList.add(btnPrint);
        tbList.add(btnLoadMore);
        tbList.add(btnLoadAll);
        toolBar = new JABSScrollableToolBar(tbList);
    }

    @Override
    public String getPrintTitle() {

        // A fixed English title that is not read from the resource bundle.
        return "Employee search results";
    }

    @Override
    public ArrayList getHeaderForPrint() {
        
        // The printout gets an empty header list.
        return new ArrayList();
    }
    
    @Override
    public ArrayList getControlsToSaveForDefaultTableModel() {

        // Only the active-only check box is included, and only once it has been created.
        ArrayList controls = new ArrayList();
        if (cbActiveOnly != null) {
            controls.add(cbActiveOnly);
        }
        return controls;
    }

    private class MyRBChangeListener
        implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            
            // Any change in either group marks the selection as changed, then refreshes the fields
            // that depend on the group that fired.
            setSelectionChanged(true);
            if (evt.getSource() == rbSelectPlant) {
                checkSelectPlant();
            }
            if (evt.getSource() == rbSelectOption) {
                checkSelectOption();
            }
        }
    }

}
