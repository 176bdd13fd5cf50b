package obvatia.forms.contract;

import obvatia.bl.PersistentObject;
import obvatia.bl.contract.Contract;
import obvatia.bl.contract.ContractSpecialCharge;
import obvatia.forms.customer.CustomerSpecialChargesTable;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The special charges of a contract (the current object of its page); the customer special charges
 * grid works on them as contract special charges.
 */
public class ContractSpecialChargeTable extends CustomerSpecialChargesTable {

	private static final long serialVersionUID = 1L;

	public ContractSpecialChargeTable(JABSPresentationObjectGeneric<?> parentPresentationObject) {
		super(parentPresentationObject.getDialogInfo(), false, 39, false, true, true, false);
		setTitle(ABSResourceBundle.getBundle("ContractComponents_Res").getString("titleSpecialCharges"));
		setAccessLevel(parentPresentationObject.getMode() == 3 ? 1 : parentPresentationObject.getAccessLevel());
		setDelFromDatabase(true);
		// The parent is set last; until then getContract returns null, so the grid lists nothing.
		setParentPresentationObject(parentPresentationObject);
	}

	public Contract getContract() {
		// none while the grid is built, before its page is set as its parent
		return getParentPresentationObjectGeneric() == null ? null : (Contract) getParentPresentationObjectGeneric().getCurrentObject();
	}

	/** The grid's parent is a contract: the customer special charges grid finds no customer in it. */
	@Override
	public PersistentObject getParentObject() {
		return null;
	}

	/** Lists the contract's special charges (the customer grid's list reads a customer's). */
	@Override
	public void populate() {
		// A failed load is reported here and not thrown to the caller.
		try {
			((ABSPOChildTableModel) tableModel).populate(getCollection(null));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	public long getContractID() {
		// -1 when no contract is current, which getCollection and populate treat as nothing to
		// list.
		return getContract() == null ? -1 : getContract().getID();
	}

	@Override
	public Collection<?> getCollection(SelectionCriteria sc) throws Exception {
		// A missing contract or one not yet saved gives an ID of 0 or less, and the grid lists
		// nothing instead of querying by it.
		if (getContractID() <= 0) {
			return new ArrayList<>();
		}
		SelectionCriteria criteria = sc != null ? sc : new SelectionCriteria();
		// The contract condition goes into the criteria object passed in, so a caller's criteria
		// are changed too.
		criteria.addConditionWithDeletePrevious("CONTRACT_ID", SelectionCriteria.EQUAL, getContractID(), SelectionCriteria.AND);
		return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericGetAll(criteria, ContractSpecialCharge.class);
	}

	@Override
	public void deleteRecord(long id) throws Exception {
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).deleteContractSpecialCharge(getContractID(), id, false);
	}
}
