package obvatia.scan.multiread.tasks;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.MultiReadScanBatch;
import obvatia.comm.MultiReadScanEvent;
import obvatia.dto.multiread.MultiReadDTO;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.multiread.events.MultiReadValidationEvent;

import java.util.Set;

/**
 * Stack check: the server checks the stack read so far and returns its grouped contents, which the
 * stack check screen judges; booking happens when the stack is processed.
 */
public class ValidateAndProcessStackCheckMultiRead extends ValidateAndProcessTask {

	public ValidateAndProcessStackCheckMultiRead(DTODialogInfo dialogInfo, int screen, TaskOperationType operationType,
			Set<MultiReadScanEvent> events) {
		super(dialogInfo, screen, operationType, events);
	}

	@Override
	protected void doValidate(MultiReadValidationEvent event, MultiReadDTO multiReadDTO) throws ServerArchipelException {
		// The server's grouped contents travel on the validation event.
		event.setStackCheckData(ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).doValidateScanStackCheck(multiReadDTO, false));
	}

	@Override
	protected void doProcess(MultiReadValidationEvent event, MultiReadScanBatch batch, MultiReadDTO multiReadDTO)
			throws ServerArchipelException {
		// Processing a stack check is the same server check. Nothing is booked here, so all three
		// operation types give the same result.
		doValidate(event, multiReadDTO);
	}

	@Override
	protected void doValidateAndProcess(MultiReadValidationEvent event, MultiReadDTO multiReadDTO) throws ServerArchipelException {
		// Same check as validation.
		doValidate(event, multiReadDTO);
	}
}
