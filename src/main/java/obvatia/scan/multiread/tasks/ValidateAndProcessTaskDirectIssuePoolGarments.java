/*
 * Processes a sub-batch of pool garments with one processIDCodes call. The call carries the
 * customer and product IDs from the fixed parameters, the current plant and department, a fresh
 * list of the read codes, the unique-stock flag and the purchase order line. Validating still goes
 * through the inherited register.
 */
package obvatia.scan.multiread.tasks;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.PurchaseOrderLine;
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
 * Direct issue of pool garments: the read items are issued to the customer for the work order
 * line of the fixed parameters (product, purchase order line, unique stock).
 */
public class ValidateAndProcessTaskDirectIssuePoolGarments extends ValidateAndProcessStandardMultiRead {

	public ValidateAndProcessTaskDirectIssuePoolGarments(DTODialogInfo dialogInfo, int screen, TaskOperationType operationType,
			Set<MultiReadScanEvent> events) {
		super(dialogInfo, screen, operationType, events);
	}

	@Override
	protected void doProcess(MultiReadValidationEvent event, MultiReadScanBatch batch, MultiReadDTO multiReadDTO)
			throws ServerArchipelException {
		// -1 marks an ID that is not given; for example, the department is -1 when no current
		// department is set. IS_UNIQUE_STOCK counts only when it is Boolean TRUE, so a missing key
		// or the string "true" gives false. A missing purchase order line is passed as null.
		ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).processIDCodes(getLongParam(HeaderInfoKeys.CUSTOMER.name()),
				getLongParam(HeaderInfoKeys.PRODUCT_ID.name()), -1, -1, -1, ABSSettings.getCurrentBusinessUnit().getPlant().getID(),
				ABSSettings.getCurrentPlantDepartment() == null ? -1 : ABSSettings.getCurrentPlantDepartment().getID(), -1, -1, null, -1,
				false, false, false, new ArrayList<>(multiReadDTO.getIdCodes()), Boolean.TRUE.equals(getParam(HeaderInfoKeys.IS_UNIQUE_STOCK.name())),
				true, false, false, (PurchaseOrderLine) getParam(HeaderInfoKeys.PURCHASE_ORDER_LINE.name()), screen, multiReadDTO);
	}
}
