/*
 * Processes a sub-batch one code at a time: issueStockDelivery is called once for each read code,
 * with a quantity of 1. Each call also carries the workstation's ID and the customer and product
 * from the fixed parameters. Validating uses the inherited register.
 */
package obvatia.scan.multiread.tasks;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.MultiReadScanBatch;
import obvatia.comm.MultiReadScanEvent;
import obvatia.dto.multiread.MultiReadDTO;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.scan.HeaderInfoKeys;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.multiread.events.MultiReadValidationEvent;
import obvatia.swing.ABSSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Issue of a stock delivery: each read item is issued, one piece each, for the customer and product
 * of the fixed parameters.
 */
public class ValidateAndProcessTaskIssueStockDelivery extends ValidateAndProcessStandardMultiRead {

	public ValidateAndProcessTaskIssueStockDelivery(DTODialogInfo dialogInfo, int screen, TaskOperationType operationType,
			Set<MultiReadScanEvent> events) {
		super(dialogInfo, screen, operationType, events);
	}

	@Override
	protected void doProcess(MultiReadValidationEvent event, MultiReadScanBatch batch, MultiReadDTO multiReadDTO)
			throws ServerArchipelException {
		// Copying the codes to a list gives each one an index, so the loop can tell which code
		// comes last.
		List<String> codes = new ArrayList<>(multiReadDTO.getIdCodes());
		for (int i = 0; i < codes.size(); i++) {
			// i == codes.size() - 1 is true only for the last code; with three codes, only at i =
			// 2. With no codes, no call is made at all. Both parameters are looked up again on
			// every pass of the loop.
			ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).issueStockDelivery(-1, ABSSettings.getWorkstationSettings().getID(),
					getLongParam(HeaderInfoKeys.PRODUCT_ID.name()), -1, codes.get(i), 1, false, null, null, i == codes.size() - 1, -1,
					getLongParam(HeaderInfoKeys.CUSTOMER.name()), null, 0, null, false, false);
		}
	}
}
