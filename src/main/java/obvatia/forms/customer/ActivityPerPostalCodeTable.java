/*
 * Shows a titled table of the activities linked to a postal code that is the parent object of an
 * enclosing form. getCollection loads the rows from the customer manager by the parent's ID.
 * initTableModel and initTableColumnModel set up the model and visible columns. Records are edited
 * in an inner dialog that shares this table's model and shows a JActivityPerPostalCode form.
 * deleteRecord removes the row currently selected in the table through a generic child delete.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.PostalCode;
import obvatia.bl.customer.PostalCodeActivities;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * <p>Title: Activity Per Postal Code Table</p>
 *
 * <p>Description: form</p>
 */
public class ActivityPerPostalCodeTable extends JABSTablePanel {
    /**
     * Transient, so it is null after deserialization; populate reloads it in that case.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ActivityPerPostalCode_Res");

    public ActivityPerPostalCodeTable(JABSPresentationObject parentDataEntryForm) {
        // Dialog info comes from the parent form, as do access level and parent link below, so
        // this panel follows the permissions of the form that holds it.
        super(parentDataEntryForm.getDialogInfo(), false,
              103);
        setTitle(res.getString("titleActivitesPerPostalCode"));
        setAccessLevel(parentDataEntryForm.getAccessLevel());
        setDelFromDatabase(true);
        setParentPresentationObject(parentDataEntryForm);
        setDisplayCounterInStatusBar(false);
    }

    /**
     * createDataEntryDialog
     *
     * @return DataEntryFormIC
     * @throws Exception
     * @override
     */
    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        // Passing tableModel lets the dialog work on the same rows the table shows.
        return new ActivityPerPostalCodeDialog(getDialogInfo(),
                                               getAccessLevel(), tableModel);
    }

    /**
     * getCollection
     *
     * @param conditions SelectionCriteria
     * @return Collection
     */
    @Override
    public Collection getCollection(SelectionCriteria conditions) throws Exception {
        // Requires a parent object; its ID selects which PostalCodeActivities are loaded, and the
        // conditions argument is not used.
        long parentID = getParentObject().getID();
        return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoadAll(parentID,PostalCodeActivities.class);
    }

    @Override
    public void deleteRecord(long id) throws Exception {
        PostalCodeActivities ac = new PostalCodeActivities();
        ac.setPostalCode( (PostalCode) this.getParentObject());

        // The record is taken from the current selection, converted from view to model index
        // because the view order can differ from the model order, not from the id argument.
        int row = getTable().convertViewRowToModelRow(getTable().
                getSelectedRow());

        ac = (PostalCodeActivities) tableModel.getObjectAt(row);

        // Deletes on the server through the customer manager; the row object itself is what
        // identifies the record.
        ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericChildDelete(ac, PostalCodeActivities.class);

    }

    /**
     * Inner, non-static class so it can reach the outer resource bundle for its title.
     */
    private class ActivityPerPostalCodeDialog extends JDataEntryDialog {

        /**
         * ActivityPerPostalCodeDialog
         *
         * @param dialogInfo DTODialogInfo
         * @param accessLevel int
         * @param myModel IABSTableModel
         * @throws Exception
         */
        public ActivityPerPostalCodeDialog(DTODialogInfo dialogInfo,
                                           int accessLevel,
                                           IABSTableModel myModel) throws Exception {
            super(dialogInfo, accessLevel,
                  myModel, true);
                  // Uses the same title key as the table panel.
                  setTitleForm(ActivityPerPostalCodeTable.this.res.getString("titleActivitesPerPostalCode"));
        }

        /**
         * createPresentationObject
         *
         * @return JABSPresentationObject
         * @override
         */
        @Override
        protected JABSPresentationObject createPresentationObject() {
            return new JActivityPerPostalCode(getDialogInfo());
        }
    }

    /**
     * initTableModel
     *
     * @return IABSTableModel
     * @override
     */
    @Override
    protected IABSTableModel initTableModel() {
        // The model defines twelve columns; the column model below shows only some of them.
        return new ActivityPerPostalCodeTableModel();
    }

    /**
     * initTableColumnModel
     *
     * @return TableColumnModel
     * @override
     */
    @Override
    protected TableColumnModel initTableColumnModel() {
        // These indices refer to model columns, so they must match the numbering in
        // ActivityPerPostalCodeTableModel; model columns 5 to 11 are left out of the visible
        // table.
        final int ACTIVITY_CODE = 0;
        final int ACTIVITY_DESC = 1;
        final int EMPL_NUMBER1 = 2;
        final int EMPL_NAME1 = 3;
        final int DATE_ACTIVE1 = 4;

        TableColumnModel tcm = new DefaultTableColumnModel();

        // The second argument is the preferred width, e.g. 150 for the description and 75 for the
        // code.
        tcm.addColumn(new TableColumn(ACTIVITY_CODE,75));
        tcm.addColumn(new TableColumn(ACTIVITY_DESC,150));
        tcm.addColumn(new TableColumn(EMPL_NUMBER1,75));
        tcm.addColumn(new TableColumn(EMPL_NAME1,75));
        tcm.addColumn(new TableColumn(DATE_ACTIVE1,85));
        return tcm;
    }

/**
 * populate
 *
 * @param data ArrayList
 */
    public void populate(ArrayList data) {
        if (res == null){
            res = ABSResourceBundle.getBundle("ActivityPerPostalCode_Res");
        }
        // Cast works because initTableModel returns a subclass of ABSPOChildTableModel.
        ABSPOChildTableModel poChildTM = (ABSPOChildTableModel)tableModel;
        poChildTM.populate(data);
    }

}
