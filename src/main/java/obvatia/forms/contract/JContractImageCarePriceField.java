package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.Contract;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.forms.customer.JGenericPriceField;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ExceptionHandler;

/**
 * Price field of the image care of a contract's product: it lists the contract's general image
 * care prices of the product (its product list line is the parent).
 */
public class JContractImageCarePriceField extends JGenericPriceField {

	private static final long serialVersionUID = 1L;

	private transient Contract contract;

	public JContractImageCarePriceField(DTODialogInfo dialogInfo, int type) {
		super(dialogInfo, type);
	}

	public void setContract(Contract contract) {
		this.contract = contract;
	}

	@Override
	public void refresh() {
		// Without a contract, or when the parent is not a product list line, the generic price
		// list is shown.
		if (contract == null || !(getParentPO() instanceof ProductListPerCustomer plpc)) {
			super.refresh();
			return;
		}
		try {
			// The size definition ID is -1 when the product has no size definition.
			setDataArray(ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getAllGeneralImageCarePricesForContractProduct(plpc,
					plpc.getSizeDefinition() == null ? -1 : plpc.getSizeDefinition().getID()));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}
}
