/*
 * Issues a sub-batch from stock with one processIDCodesIssueFromStock call. The call carries the
 * read codes, the customer and product from the fixed parameters, the current plant and
 * department, and the unique-stock flag. Validating uses the inherited register.
 */
package obvatia.scan.multiread.tasks;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.scan.MultiReadScanBatch;
import obvatia.comm.MultiReadScanEvent;
import obvatia.dto.multiread.MultiReadDTO;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.scan.HeaderInfoKeys;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.multiread.events.MultiReadValidationEvent;
import obvatia.swing.ABSSettings;

import java.util.ArrayList;
import java.util.Set;

/**
 * Issue of pool items from stock: the read items leave the stock for the customer and product of
 * the fixed parameters (unique stock or not).
 */
public class ValidateAndProcessTaskIssuePoolItemsFromStock extends ValidateAndProcessStandardMultiRead {

	public ValidateAndProcessTaskIssuePoolItemsFromStock(DTODialogInfo dialogInfo, int screen, TaskOperationType operationType,
			Set<MultiReadScanEvent> events) {
		super(dialogInfo, screen, operationType, events);
	}

	@Override
	protected void doProcess(MultiReadValidationEvent event, MultiReadScanBatch batch, MultiReadDTO multiReadDTO)
			throws ServerArchipelException {
		// This is the customer's ID, or -1 when the key is absent or unreadable. It fills two
		// argument places in the call below.
		long customerId = getLongParam(HeaderInfoKeys.CUSTOMER.name());
		// The raw object is passed on only when it is a Customer. An ID number or a string stored
		// under this key gives null there, while customerId still carries the value.
		Object customer = getParam(HeaderInfoKeys.CUSTOMER.name());
		// The department is -1 when no current department is set. The unique-stock flag is true
		// only for Boolean TRUE.
		ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).processIDCodesIssueFromStock(new ArrayList<>(multiReadDTO.getIdCodes()),
				customerId, getLongParam(HeaderInfoKeys.PRODUCT_ID.name()), -1, -1, ABSSettings.getCurrentBusinessUnit().getPlant().getID(),
				ABSSettings.getCurrentPlantDepartment() == null ? -1 : ABSSettings.getCurrentPlantDepartment().getID(),
				Boolean.TRUE.equals(getParam(HeaderInfoKeys.IS_UNIQUE_STOCK.name())), screen, false, null, null, true, -1, customerId,
				null, 0, customer instanceof Customer c ? c : null, 0, true, false);
	}
}
