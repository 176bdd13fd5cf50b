/*
 * Each of the three hooks hands the sub-batch's read codes to the scan manager through the
 * register helper, with its own MultiReadOperationTypeEnum value. Validating, processing and doing
 * both therefore differ only in the operation number sent with the screen. Subclasses replace
 * doProcess with their own server calls and read the fixed parameters through getLongParam and
 * getParam.
 */
package obvatia.scan.multiread.tasks;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.MultiReadScanBatch;
import obvatia.bl.scan.MultiReadScanBatch.MultiReadOperationTypeEnum;
import obvatia.comm.MultiReadScanEvent;
import obvatia.dto.multiread.MultiReadDTO;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.multiread.events.MultiReadValidationEvent;
import obvatia.scan.multiread.MultiReadFixedParametersManager;

import java.util.Set;

/**
 * The server registers the read codes of the sub-batch for the screen: validates them, processes
 * them, or both at once.
 */
public class ValidateAndProcessStandardMultiRead extends ValidateAndProcessTask {

	public ValidateAndProcessStandardMultiRead(DTODialogInfo dialogInfo, int screen, TaskOperationType operationType,
			Set<MultiReadScanEvent> events) {
		super(dialogInfo, screen, operationType, events);
	}

	@Override
	protected void doValidate(MultiReadValidationEvent event, MultiReadDTO multiReadDTO) throws ServerArchipelException {
		register(MultiReadOperationTypeEnum.VALIDATE_ONLY, multiReadDTO);
	}

	@Override
	protected void doProcess(MultiReadValidationEvent event, MultiReadScanBatch batch, MultiReadDTO multiReadDTO)
			throws ServerArchipelException {
		register(MultiReadOperationTypeEnum.PROCESS_ONLY, multiReadDTO);
	}

	@Override
	protected void doValidateAndProcess(MultiReadValidationEvent event, MultiReadDTO multiReadDTO) throws ServerArchipelException {
		register(MultiReadOperationTypeEnum.VALIDATE_AND_PROCESS, multiReadDTO);
	}

	private void register(MultiReadOperationTypeEnum operation, MultiReadDTO multiReadDTO) throws ServerArchipelException {
		// operation.type is the numeric code of the enum value, and it is sent together with the
		// screen number this task was built with.
		ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).registerScannedTagsForMultiRead(screen, operation.type, multiReadDTO);
	}

	/** A fixed parameter as an ID: its number, or the ID of the object; -1 when it is not set. */
	protected static long getLongParam(String key) {
		// The map is read again on every call, so each sub-batch sees the fixed parameters as they
		// stand at that moment.
		Object value = MultiReadFixedParametersManager.getInstance().getParams().get(key);
		// Any boxed number is turned into a long; for example, an Integer 42 gives 42.
		if (value instanceof Number n) {
			return n.longValue();
		}
		if (value instanceof PersistentObject po) {
			return po.getID();
		}
		try {
			// Any other value is parsed from its text: "17" gives 17, while "abc" throws and falls
			// to -1 below. An absent key gives -1 without any parsing.
			return value == null ? -1 : Long.parseLong(value.toString());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/**
	 * Returns the raw value, or null when the key is absent; callers check or cast its type
	 * themselves.
	 */
	protected static Object getParam(String key) {
		return MultiReadFixedParametersManager.getInstance().getParams().get(key);
	}
}
