/*
 * A table panel that shows the secondary contracts of a parent contract. Rows can be loaded two
 * ways: getCollection, which queries the contract manager with the given criteria or, when those
 * are empty, with criteria from encapsulateIndexes(null); and populateGrid, which queries by the
 * parent contract ID, stores the result on the Contract and pushes it into the child table model.
 * The data field holds whichever list was loaded last. The panel offers no data entry dialog, and
 * its delete and selection handlers do nothing.
 */
package obvatia.forms.contract;

import obvatia.bl.contract.Contract;
import obvatia.bl.contract.ContractDTO;
import obvatia.models.customer.ContractSecondaryContractsTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.Collection;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ContractSecondaryContractsTable extends JABSTablePanel
        implements ListSelectionListener {

   
    private ABSResourceBundle res = ABSResourceBundle.getBundle("Contract_Res");

    private List<ContractDTO> data;

    /**
     *
     * @param parentDataEntryForm JABSPresentationObject
     */
    public ContractSecondaryContractsTable(JABSPresentationObject parentDataEntryForm) {
        super(parentDataEntryForm.getDialogInfo(), false, 98);
        setTitle(res.getString("ContractSecondaryContracts"));
        this.setAccessLevel(parentDataEntryForm.getAccessLevel());
        this.setParentPresentationObject(parentDataEntryForm);
        this.setDisplayCounterInStatusBar(false);
        // Registered here and removed again in actionDestroy.
        table.getSelectionModel().addListSelectionListener(this);
    }

    /**
     *
     * @return TableColumnModel
     */
    @Override
    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        // Six view columns map to model columns 0 to 5 with fixed widths.
        tcm.addColumn(new TableColumn(0, 75));
        tcm.addColumn(new TableColumn(1, 200));
        tcm.addColumn(new TableColumn(2, 75));
        tcm.addColumn(new TableColumn(3, 100));
        tcm.addColumn(new TableColumn(4, 75));
        tcm.addColumn(new TableColumn(5, 75));
        return tcm;
    }

 
    /**
     *
     * @return DataEntryFormIC
     * @throws Exception
     */
    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        return null;
    }

    /**
     *
     * @return IABSTableModel
     */
    @Override
    protected IABSTableModel initTableModel() {
        return new ContractSecondaryContractsTableModel();
    }

    /**
     *
     * @param conditions SelectionCriteria
     * @return Collection
     * @throws Exception
     */
    @Override
    public Collection<ContractDTO> getCollection(SelectionCriteria conditions) throws Exception {
        // Null or empty criteria are replaced by those built by encapsulateIndexes(null).
        if (conditions == null || conditions.getConditions().isEmpty()) {
            conditions = super.encapsulateIndexes(null);
        }
        // The result is cached in data as well as returned.
        data =  ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getSecondaryContractsPerContract(conditions);
        return data;
    }
    

    /**
     *
     * @param id long
     * @throws Exception
     */
    @Override
    public void deleteRecord(long id) throws Exception {
        // not needed
    }

    public void populateGrid() {
        // The cast and the getID call run before the try block, so exceptions from them are not
        // caught here. The parent object must be a Contract.
        Contract contract = (Contract)getParentObject();
        SelectionCriteria sc = new SelectionCriteria();
        sc.addCondition("contract", SelectionCriteria.EQUAL, this.getParentObject().getID(), SelectionCriteria.AND);
        try {
            // The list is stored on the parent Contract, so the contract and the table refer to
            // the list from the same fetch.
            contract.setSecondaryContractsList(ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getSecondaryContractsPerContract(sc));
            populate(contract.getSecondaryContractsList());
        } catch (Exception e) {
            // The error is handled with a log entry only; if the fetch fails, the table keeps its
            // previous rows.
            ExceptionHandler.handleWithLogOnly(e, e.getMessage());
        }
    }


    /**
     *
     * @param data List
     */
    public void populate(List data) {
        // The cast requires the model from initTableModel to be an ABSPOChildTableModel; data is
        // updated before the model so both hold the same list.
        ABSPOChildTableModel poChildTM = (ABSPOChildTableModel)this.tableModel;
        this.data = data;
        poChildTM.populate(data);
    }

    @Override
    public void actionsAfterShowColumns() {
        // Once the columns are shown, the table reloads through the inherited no-argument
        // populate.
        populate();
    }

    /**
     *
     * @return boolean
     */
    @Override
    public boolean actionDestroy(boolean poolJPO) {
        // Removing the listener added in the constructor keeps the selection model from holding
        // this panel after it is destroyed.
        table.getSelectionModel().removeListSelectionListener(this);
        return super.actionDestroy(poolJPO);
    }

    /**
     *
     * @param e ListSelectionEvent
     */
    @Override
    public void valueChanged(ListSelectionEvent e) {
        // not implemented
    }

}
