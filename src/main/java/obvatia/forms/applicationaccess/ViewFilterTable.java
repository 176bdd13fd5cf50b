/*
 * Shows view filters in a table panel whose rows come only from populate, because getCollection
 * returns an empty list. Adding or editing a row opens the inner ViewFilterDialog, which edits the
 * same table model as the panel. The panel copies its access level, mode and parent from the
 * owning form when it is built. A second model, set through setActualTableModel, is handed to the
 * dialog's JFilterCriteria form each time the dialog opens, so it should be set before any row is
 * opened.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.ViewFilter;
import obvatia.models.applicationaccess.ViewFilterTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.Dialog;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ViewFilterTable extends JABSTablePanel
{

    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("SelectionCriteria_Res");
    /**
     * Model the criteria form works on. It is separate from the inherited tableModel and stays
     * null until setActualTableModel is called.
     */
    private transient IABSTableModel actualTableModel;

    public ViewFilterTable(DTODialogInfo dialogInfo, JABSPresentationObject parentDataEntryForm)
    {
        super(dialogInfo, false, 79);
        setTitle(res.getString("title_Define_Selection2"));
        // Access level and mode are copied once here from the parent form.
        setAccessLevel(parentDataEntryForm.getAccessLevel());
        setMode(parentDataEntryForm.getMode());
        setParentPresentationObject(parentDataEntryForm);
    }

    @Override
    public Collection getCollection(SelectionCriteria conditions) throws Exception
    {
        // Returns no rows; the table's contents are supplied through populate instead.
        return Collections.emptyList();
    }

    public void populate(List<ViewFilter> viewFilters)
    {
        // Replaces the model's data array with the given list.
        getTableModel().setDataArray(viewFilters);
    }

    @Override
    public void deleteRecord(long id) throws Exception
    {
        // Deletes the view filter with this ID on the server, through the application access
        // manager.
        ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).deleteViewFilter(id);
    }

    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception
    {
        // The dialog is given the panel's own tableModel, so edits made in it land in the rows
        // this panel shows.
        ViewFilterDialog dlg = new ViewFilterDialog(getDialogInfo(), getAccessLevel(), tableModel);
        // APPLICATION_EXCLUDE keeps this dialog from being blocked by any application-modal dialog
        // that is open.
        dlg.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
        return dlg;
    }

    @Override
    protected IABSTableModel initTableModel()
    {
        return new ViewFilterTableModel();
    }

    @Override
    protected TableColumnModel initTableColumnModel()
    {
        TableColumnModel tcm = new DefaultTableColumnModel();
        // Three columns map to model indices 0, 1 and 2, with widths of 150, 100 and 150.
        tcm.addColumn(new TableColumn(0, 150));
        tcm.addColumn(new TableColumn(1, 100));
        tcm.addColumn(new TableColumn(2, 150));
        return tcm;
    }

    public void setActualTableModel(IABSTableModel actualTableModel)
    {
        this.actualTableModel = actualTableModel;
    }

    private class ViewFilterDialog extends JDataEntryDialog
    {

        public ViewFilterDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception
        {
            super(dialogInfo, accessLevel, myModel, true);
            setTitleForm(res.getString("lblFilterCriteria"));
        }

        @Override
        protected JABSPresentationObjectGeneric createPresentationObject()
        {
            // The JFilterCriteria form is the content shown inside this dialog.
            return new JFilterCriteria(getDialogInfo());
        }

        /**
         * Passes actualTableModel to the criteria form before the base open runs, so the form
         * already has it when it is shown. The cast relies on absPresentationObject being the
         * JFilterCriteria built by createPresentationObject.
         */
        @Override
        public synchronized boolean actionOpen(int mode, JABSTablePanel tablePanel, JABSPresentationObjectGeneric parentPresentationObject)
        {
            ((JFilterCriteria) absPresentationObject).setActualTableModel(actualTableModel);
            return super.actionOpen(mode, tablePanel, parentPresentationObject);
        }

    }
}
