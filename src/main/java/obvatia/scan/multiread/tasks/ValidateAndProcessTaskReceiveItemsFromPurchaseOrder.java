/*
 * Books a sub-batch into stock with one receiveItemIntoStockMultiRead call. The call carries the
 * read codes, the customer and product from the fixed parameters, the current department and
 * plant, and the purchase order line's ID. Validating uses the inherited register.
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
 * Receipt of purchased items: the read items enter the stock for the purchase order line and product
 * of the fixed parameters.
 */
public class ValidateAndProcessTaskReceiveItemsFromPurchaseOrder extends ValidateAndProcessStandardMultiRead {

	public ValidateAndProcessTaskReceiveItemsFromPurchaseOrder(DTODialogInfo dialogInfo, int screen, TaskOperationType operationType,
			Set<MultiReadScanEvent> events) {
		super(dialogInfo, screen, operationType, events);
	}

	@Override
	protected void doProcess(MultiReadValidationEvent event, MultiReadScanBatch batch, MultiReadDTO multiReadDTO)
			throws ServerArchipelException {
		// The purchase order line counts only when the stored value is a PurchaseOrderLine, and
		// then its ID is passed. Any other value, like a missing key, gives -1. Customer and
		// product are -1 when their keys are absent or unreadable, and so is the department when
		// none is current.
		ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).receiveItemIntoStockMultiRead(new ArrayList<>(multiReadDTO.getIdCodes()),
				getLongParam(HeaderInfoKeys.CUSTOMER.name()), getLongParam(HeaderInfoKeys.PRODUCT_ID.name()), -1,
				ABSSettings.getCurrentPlantDepartment() == null ? -1 : ABSSettings.getCurrentPlantDepartment().getID(), 1, 0, -1, false,
				ABSSettings.getCurrentBusinessUnit().getPlant().getID(), new ArrayList<>(), false, null, null, null, null,
				getParam(HeaderInfoKeys.PURCHASE_ORDER_LINE.name()) instanceof PurchaseOrderLine pol ? pol.getID() : -1, true, null, false, false, true, -1);
	}
}
