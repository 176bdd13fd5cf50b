/*
 * Acts as the search field for SicCode records: it shows the chosen record's code and description,
 * opens a JABSSicCodeSearchDialog, and supplies the results table model and columns. The
 * searchable-column list it fills (description at index 0, code at index 1) must stay in the same
 * order as getPropertyNameForListIndex, which the dialog uses to name the searched property. A
 * typed code is looked up with an exact "code" equality criterion, and "?" is rejected as a code.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.SicCode;
import obvatia.models.customer.SicCodeTableModelForSearch;
import obvatia.swing.JABSExclusiveSearchField;
import obvatia.swing.JABSSearchDialog;
import obvatia.swing.JABSSearchField;
import obvatia.swing.JABSTable;
import obvatia.swing.table.ABSTableSorter;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class JABSSicCodeSearchField extends JABSExclusiveSearchField<SicCode> {
    private static final Logger logger = LogManager.getLogger();
    /**
     * Initialised before the constructor body runs, so the messages and titles below can use it.
     */
    private ABSResourceBundle res = ABSResourceBundle.getBundle("SicCode_Res");

    public JABSSicCodeSearchField(final DTODialogInfo _dialogInfo) {
        super(_dialogInfo);
        setErrorMessageNotFound(res.getString("msgSicCodeNotFound"));
        setTitle(res.getString("lblFindSicCode"));
        // The fading label starts as the title; the dialog appends the selected column name to it.
        setFaddingLabelText(getTitle());
        setInnerFaddingLabelText(res.getString("lblFoundSicCodes"));
    }

    @Override
    public void setPersistentObject(final PersistentObject _po) {

        po = _po;
        // With no object the field shows "?" and no description; validateCode rejects "?", so this
        // placeholder is never looked up.
        if (po == null) {
            setDisplayedCode("?");
            setDisplayedDescription(null);
            return;
        }
        final SicCode sicCode = (SicCode) po;
        setDisplayedCode(String.valueOf(sicCode.getCode()));
        setDisplayedDescription(sicCode.getDescription());
        ((JABSSearchField.ABSSearchControlEditor) editor).setItemFocusLost();
    }

    @Override
    public void initTableModel() {
        tblSearchResultsModel = new SicCodeTableModelForSearch();
    }


    /**
     * Two columns: model column 0 at default width and model column 1 at width 120.
     */
    private TableColumnModel getDefaultColumns() {
        TableColumn tc;
        final DefaultTableColumnModel tcmDefault = new DefaultTableColumnModel();
        tcmDefault.addColumn(new TableColumn(0));
        tc = new TableColumn(1, 120);
        tcmDefault.addColumn(tc);
        return tcmDefault;
    }


    @Override
    public void installDefaultforDialog() {
        // Uses the saved grid layout when there is one; if reading it throws, falls back to the
        // default columns and deletes the saved layout.
        if (tblSearchResultsModel != null) {
            tblSearchResults.setModel(tblSearchResultsModel);
            tableSorter = (ABSTableSorter) tblSearchResults.getModel();
            if (dialog.getGridInfo() == null) {
                tableColumnModel = getDefaultColumns();
                tblSearchResults.setColumnModel(tableColumnModel);
            } else {
                try {
                    tableColumnModel = dialog.getGridInfo().getTableColumnModel(tblSearchResultsModel.getColumnCount());
                    tblSearchResults.setColumnModel(tableColumnModel);
                } catch (final Exception e) {
                    tableColumnModel = getDefaultColumns();
                    tblSearchResults.setColumnModel(tableColumnModel);
                    dialog.deleteSavedGridInfo();
                }
            }
        }
        // Always builds a new table from the current model and column model, and takes the sorter
        // from that table's model.
        tblSearchResults = new JABSTable(tblSearchResultsModel, tableColumnModel);
        tableSorter = (ABSTableSorter) tblSearchResults.getModel();
    }


    @Override
    public void addRowsInListModel() {
        try {
            // Order fixes the list indexes: 0 is description, 1 is code. A failure is only logged
            // and may leave the list partly filled.
            columnSelectionModel.removeAllElements();
            columnSelectionModel.addElement(res.getString("lblDescription_Text"));
            columnSelectionModel.addElement(res.getString("lblCode_Text"));
        } catch (final Exception e) {
            logger.error("", e);
        }
    }


    public JABSSearchDialog createDialog() {
        // Disables this field before the dialog is returned.
        setEnabled(false);
        return new JABSSicCodeSearchDialog(getDialogInfo(), this, createDummyFrame());
    }

    public String getPropertyNameForListIndex(final int selectionCriteriaRow) {
        return switch (selectionCriteriaRow) {
            case 0 -> "description";
            case 1 -> "code";
            // Any index other than 0 or 1, e.g. 2, throws with the resource message followed by
            // the index.
            default ->
                    throw new IllegalArgumentException(res.getString("msgSicCode_search_field") + selectionCriteriaRow);
        };
    }

    @Override
    protected void handleEmptyCollection(String code) {
        JOptionPane.showMessageDialog(
                this,
                res.getString("msgSicCodeNotFoundReasons_1") + res.getString("msgSicCodeNotFoundReasons_2"),
                res.getString("msgWarning"),
                JOptionPane.ERROR_MESSAGE);
    }

    @Override
    protected boolean validateCode(String code) {
        // Trims first, so " ? " is also rejected.
        return super.validateCode(code) && !"?".equals(code.trim());
    }

    @Override
    protected String getSearchCode(SicCode obj) {
        return obj.getCode();
    }

    @Override
    protected SelectionCriteria getSelectionCriteriaForPO(String code) {
        SelectionCriteria sc = new SelectionCriteria();
        sc.addCondition("code", SelectionCriteria.EQUAL, code, SelectionCriteria.AND);
        return sc;
    }

}
