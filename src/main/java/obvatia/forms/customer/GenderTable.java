/*
 * Table panel for maintaining genders through the customer manager, with generic load and delete
 * by ID. A "show only active" checkbox in the extra tool panel rebuilds the criteria and reloads
 * rows whenever it changes. Adding and editing use the nested GenderDialog, which shows a JGender
 * presentation object.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Gender;
import obvatia.models.customer.GenderTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.Frame;
import java.util.Collection;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class GenderTable extends JABSTablePanel {

    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Gender_Res");
    protected JCheckBox cbShowOnlyActive;

    /**
     * A constructor.
     */
    public GenderTable(DTODialogInfo dialogInfo, Frame f) {
        // The Frame argument is not used here.
        super(dialogInfo, true, 99);
        setTitle(res.getString("titleGenders"));
    }


    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        // Each call builds a new GenderDialog over the shared table model.
        return new GenderDialog(getDialogInfo(), getAccessLevel(), tableModel);
    }

    /**
     * Method called at tablepanel constructor to initiate the tablemodel
     * @see obvatia.swing.JABSTablePanel#initTableModel()
     */
    @Override
    protected IABSTableModel initTableModel(){
        return new GenderTableModel();
    }

    @Override
    public Collection<?> getCollection(SelectionCriteria sc) throws Exception {
        return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericGetAll(sc, Gender.class);
    }

    @Override
    public void deleteRecord(long id) throws Exception {
        ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericDelete(id, Gender.class);
    }

    /**
     * Called at table constructor
     * @see obvatia.swing.JABSTablePanel#initTableColumnModel()
     */
    @Override
    protected TableColumnModel initTableColumnModel(){
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(0, 100)); //Code
        tcm.addColumn(new TableColumn(1, 200)); //Name
        tcm.addColumn(new TableColumn(2, 100)); //Active
        return tcm;
    }

    @Override
    public void populate() {
        SelectionCriteria sc = new SelectionCriteria();
        // The active filter compares against the string "Y"; unchecked, every gender is loaded.
        if (cbShowOnlyActive.isSelected()) {
        	sc.addCondition("active", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
        }
        populate(sc);
    }

	@Override
	protected void createAddToolPanel() {
		// The bundle is loaded again into the field right before use, so the checkbox label can be
		// read in this method.
		res = ABSResourceBundle.getBundle("Gender_Res");
		 addToolPanel = new JPanel();
	        cbShowOnlyActive = new JCheckBox(res.getString("cbShowOnlyActive"));
	        // Every check or uncheck triggers a reload with the matching filter.
	        cbShowOnlyActive.addItemListener(itemEvent -> {
	        	populate();
	        });
	        // Selecting after the listener is attached fires it, so the panel first loads active
	        // genders only; populate needs this checkbox to exist.
	        cbShowOnlyActive.setSelected(true);
	        addToolPanel.add(cbShowOnlyActive);
		
	}

    /**
     * Nested editor dialog that sets its title from the Gender bundle and edits a record through
     * JGender.
     */
    public class GenderDialog extends JDataEntryDialog
    {
        private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("Gender_Res");

        public GenderDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception
        {
            super(dialogInfo, accessLevel, myModel);
            setTitleForm(res.getString("titleGender"));
        }
        @Override
        protected JABSPresentationObject createPresentationObject(){
            return new JGender(getDialogInfo());
        }
    }

}
