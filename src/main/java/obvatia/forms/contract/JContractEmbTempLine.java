package obvatia.forms.contract;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.Contract;
import obvatia.bl.contract.ContractEmbTemp;
import obvatia.bl.contract.ContractEmbTempLine;
import obvatia.bl.customer.Currency;
import obvatia.forms.garment.JEmblem;
import obvatia.proxy.ProxyAppServer;

/**
 * An emblem of a contract emblem template: the emblem form, its prices in the contract's currency,
 * saved as a line of the contract's template.
 */
public class JContractEmbTempLine extends JEmblem {

	private static final long serialVersionUID = 1L;

	private transient Contract contract;
	private transient ContractEmbTemp contractEmbTemp;

	public JContractEmbTempLine(DTODialogInfo dialogInfo, int mode) {
		super(dialogInfo, mode);
		// The line gets its template through setContractEmbTemp.
		setCurrentObject(new ContractEmbTempLine());
	}

	/** The template of the line; a new line (add mode) starts empty. */
	public void setContractEmbTemp(ContractEmbTemp contractEmbTemp) {
		this.contractEmbTemp = contractEmbTemp;
		if (getMode() == 1) {
			setCurrentObject(new ContractEmbTempLine());
		}
		((ContractEmbTempLine) getCurrentObject()).setContractEmbTemp(contractEmbTemp);
	}

	public void setContract(Contract contract) {
		this.contract = contract;
	}

	/** The prices are in the contract's currency. */
	@Override
	protected Currency getCurrency() {
		// Falls back to JEmblem's currency when there is no contract or the contract has no
		// currency.
		return contract != null && contract.getCurrency() != null ? contract.getCurrency() : super.getCurrency();
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		// After the emblem fields are mapped, the line is attached to the template held here.
		super.mapScreenToObject(po);
		((ContractEmbTempLine) po).setContractEmbTemp(contractEmbTemp);
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericLoad(id, ContractEmbTempLine.class);
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericUpdate(getCurrentObject());
	}

	@Override
	public void create() throws Exception {
		// The ID returned by the server is set on the line.
		getCurrentObject().setID(ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericCreate(getCurrentObject()));
	}
}
