/*
 * Maps stack-check results onto the four valves of ConveyorBeltController, using per-output
 * settings read from the configuration manager: trigger rule, port number, delay, delay start and
 * pulse length. The constructor reads these settings and starts a worker only for outputs whose
 * trigger is positive. openValvesFromProduction decides, for each output, whether the current
 * stack result matches its trigger, and triggerOutput turns that decision into timed open and
 * close events. A pulse length of INDEFINITE or NOT_APPLICABLE schedules no automatic close, and
 * closeAllOpenValves closes only the INDEFINITE ones.
 */
package obvatia.scan.multiread;

import obvatia.scan.multiread.configuration.ConfigurationFactory;
import obvatia.scan.multiread.devices.MultiReadDevice;

import java.util.List;

public class StackCheckConveyorBeltController extends ConveyorBeltController {

	/**
	 * Pulse-length value meaning no automatic close; closeAllOpenValves closes only valves with
	 * this setting.
	 */
	public static final int INDEFINITE = -1;

	/**
	 * Pulse length 0: like INDEFINITE it schedules no close, but closeAllOpenValves leaves such
	 * valves alone.
	 */
	public static final int NOT_APPLICABLE = 0;

	/**
	 * Delay-start choices: timing counts from the high timestamp for 0 and from the low timestamp
	 * for any other value.
	 */
	public static final int DELAY_START_SENSOR_HIGH = 0;
	public static final int DELAY_START_SENSOR_LOW = 1;

	/**
	 * Trigger rules checked by shouldTriggerOutput. A trigger of 0 or below keeps the constructor
	 * from starting that valve's worker; a value above 4 starts the worker, but
	 * openValvesFromProduction never opens that valve.
	 */
	public static final int OUTPUT_TRIGGER_NOT_APPLICABLE = 0;
	public static final int OUTPUT_TRIGGER_STACK_CORRECT = 1;
	public static final int OUTPUT_TRIGGER_STACK_SIZE_DOES_NOT_MATCH_OR_HAS_REJECTED_REASON = 2;
	public static final int OUTPUT_TRIGGER_STACK_SIZE_DOES_NOT_MATCH = 3;
	public static final int OUTPUT_TRIGGER_HAS_REJECTED_REASON = 4;

	private int outputAPulseHighTime;
	private int outputADelay;
	private int outputBPulseHighTime;
	private int outputBDelay;
	private int outputCPulseHighTime;
	private int outputCDelay;
	private int outputDPulseHighTime;
	private int outputDDelay;

	/**
	 * Trigger and port fields are initialised before the constructor body runs, so the checks
	 * there already see configured values.
	 */
	private int outputATrigger = ConfigurationFactory.getConfigurationManager().getStackCheckProperties()
			.getOutputATrigger();
	private int outputBTrigger = ConfigurationFactory.getConfigurationManager().getStackCheckProperties()
			.getOutputBTrigger();
	private int outputCTrigger = ConfigurationFactory.getConfigurationManager().getStackCheckProperties()
			.getOutputCTrigger();
	private int outputDTrigger = ConfigurationFactory.getConfigurationManager().getStackCheckProperties()
			.getOutputDTrigger();

	private int outputAPortNumber = ConfigurationFactory.getConfigurationManager().getStackCheckProperties()
			.getOutputAPortNumber();
	private int outputBPortNumber = ConfigurationFactory.getConfigurationManager().getStackCheckProperties()
			.getOutputBPortNumber();
	private int outputCPortNumber = ConfigurationFactory.getConfigurationManager().getStackCheckProperties()
			.getOutputCPortNumber();
	private int outputDPortNumber = ConfigurationFactory.getConfigurationManager().getStackCheckProperties()
			.getOutputDPortNumber();

	private int outputADelayStart;
	private int outputBDelayStart;
	private int outputCDelayStart;
	private int outputDDelayStart;

	/**
	 * The base constructor has already created the queues and executors; workers start last, after
	 * all timing values are loaded.
	 */
	public StackCheckConveyorBeltController(List<MultiReadDevice> devices) {
		outputAPulseHighTime = ConfigurationFactory.getConfigurationManager().getStackCheckProperties()
				.getOutputAPulseHighTime();
		outputBPulseHighTime = ConfigurationFactory.getConfigurationManager().getStackCheckProperties()
				.getOutputBPulseHighTime();
		outputCPulseHighTime = ConfigurationFactory.getConfigurationManager().getStackCheckProperties()
				.getOutputCPulseHighTime();
		outputDPulseHighTime = ConfigurationFactory.getConfigurationManager().getStackCheckProperties()
				.getOutputDPulseHighTime();

		outputADelay = ConfigurationFactory.getConfigurationManager().getStackCheckProperties().getOutputADelay();
		outputBDelay = ConfigurationFactory.getConfigurationManager().getStackCheckProperties().getOutputBDelay();
		outputCDelay = ConfigurationFactory.getConfigurationManager().getStackCheckProperties().getOutputCDelay();
		outputDDelay = ConfigurationFactory.getConfigurationManager().getStackCheckProperties().getOutputDDelay();

		outputADelayStart = ConfigurationFactory.getConfigurationManager().getStackCheckProperties()
				.getOutputADelayStart();
		outputBDelayStart = ConfigurationFactory.getConfigurationManager().getStackCheckProperties()
				.getOutputBDelayStart();
		outputCDelayStart = ConfigurationFactory.getConfigurationManager().getStackCheckProperties()
				.getOutputCDelayStart();
		outputDDelayStart = ConfigurationFactory.getConfigurationManager().getStackCheckProperties()
				.getOutputDDelayStart();

		if (outputATrigger > 0) {
			createAndStartValveThread(VALVE1, outputAPortNumber, devices);
		}
		if (outputBTrigger > 0) {
			createAndStartValveThread(VALVE2, outputBPortNumber, devices);
		}
		if (outputCTrigger > 0) {
			createAndStartValveThread(VALVE3, outputCPortNumber, devices);
		}
		if (outputDTrigger > 0) {
			createAndStartValveThread(VALVE4, outputDPortNumber, devices);
		}
	}

	/**
	 * Queues the open or close at the chosen start timestamp plus the output delay. For an open
	 * with a pulse length other than 0 or INDEFINITE, a close follows one pulse later. Example:
	 * high 10000, delay 300, pulse 200 and high start give an open at 10300 and a close at 10500.
	 */
	public void triggerOutput(int valveNo, boolean shouldOpenValve, long highTimestamp, long lowTimestamp) {
		// This compares against the state the worker last applied, not queued events, so a request
		// repeated before the first is carried out is queued again.
		if ((shouldOpenValve && isValveOpened(valveNo)) || (!shouldOpenValve && !isValveOpened(valveNo))) {
			return;
		}

		long startTime = getStartTimeForDelay(valveNo, highTimestamp, lowTimestamp) + getOutputDelay(valveNo);

		addItemToValveNo(valveNo, shouldOpenValve, startTime);

		if (shouldOpenValve) {
			int outputPulseHighTime = getOutputPulseHighTime(valveNo);
			if (outputPulseHighTime != NOT_APPLICABLE && outputPulseHighTime != INDEFINITE) {
				// The start is recomputed the same way, so the close lands one pulse length after
				// the open.
				long stopTimestamp = getStartTimeForDelay(valveNo, highTimestamp, lowTimestamp)
						+ getOutputDelay(valveNo) + outputPulseHighTime;
				addItemToValveNo(valveNo, CLOSE_VALVE, stopTimestamp);
			}
		}
	}

	/**
	 * Closes only valves with an INDEFINITE pulse. The 100 ms margin lets the event pass the
	 * worker's not-yet-due check unless the worker reaches it more than 100 ms later, in which
	 * case the worker logs and skips it unless it is stopping. Closing an already closed valve
	 * does nothing.
	 */
	public void closeAllOpenValves() {
		if (outputAPulseHighTime == StackCheckConveyorBeltController.INDEFINITE) {
			addItemToValveNo(StackCheckConveyorBeltController.VALVE1, StackCheckConveyorBeltController.CLOSE_VALVE,
					System.currentTimeMillis() + 100);
		}
		if (outputBPulseHighTime == StackCheckConveyorBeltController.INDEFINITE) {
			addItemToValveNo(StackCheckConveyorBeltController.VALVE2, StackCheckConveyorBeltController.CLOSE_VALVE,
					System.currentTimeMillis() + 100);
		}
		if (outputCPulseHighTime == StackCheckConveyorBeltController.INDEFINITE) {
			addItemToValveNo(StackCheckConveyorBeltController.VALVE3, StackCheckConveyorBeltController.CLOSE_VALVE,
					System.currentTimeMillis() + 100);
		}
		if (outputDPulseHighTime == StackCheckConveyorBeltController.INDEFINITE) {
			addItemToValveNo(StackCheckConveyorBeltController.VALVE4, StackCheckConveyorBeltController.CLOSE_VALVE,
					System.currentTimeMillis() + 100);
		}
	}

	/**
	 * Picks which sensor timestamp the delay counts from for the given valve; an unknown valve
	 * number gives 0.
	 */
	private long getStartTimeForDelay(int valveNo, long highTimestamp, long lowTimestamp) {
		long l;
		switch (valveNo) {
		case VALVE1:
			l = outputADelayStart == DELAY_START_SENSOR_HIGH ? highTimestamp : lowTimestamp;
			break;
		case VALVE2:
			l = outputBDelayStart == DELAY_START_SENSOR_HIGH ? highTimestamp : lowTimestamp;
			break;
		case VALVE3:
			l = outputCDelayStart == DELAY_START_SENSOR_HIGH ? highTimestamp : lowTimestamp;
			break;
		case VALVE4:
			l = outputDDelayStart == DELAY_START_SENSOR_HIGH ? highTimestamp : lowTimestamp;
			break;
		default:
			l = 0;
			break;
		}
		return l;
	}

	/**
	 * Per-valve delay in milliseconds, added to the start timestamp; an unknown valve number gives
	 * 0.
	 */
	private int getOutputDelay(int valveNo) {
		int outputADelay;
		switch (valveNo) {
		case VALVE1:
			outputADelay = this.outputADelay;
			break;
		case VALVE2:
			outputADelay = this.outputBDelay;
			break;
		case VALVE3:
			outputADelay = this.outputCDelay;
			break;
		case VALVE4:
			outputADelay = this.outputDDelay;
			break;
		default:
			outputADelay = 0;
			break;
		}
		return outputADelay;
	}

	/**
	 * An unknown valve number gives 0, which triggerOutput treats as NOT_APPLICABLE, so no close
	 * is scheduled.
	 */
	private int getOutputPulseHighTime(int valveNo) {
		int outputAPulseHighTime;
		switch (valveNo) {
		case VALVE1:
			outputAPulseHighTime = this.outputAPulseHighTime;
			break;
		case VALVE2:
			outputAPulseHighTime = this.outputBPulseHighTime;
			break;
		case VALVE3:
			outputAPulseHighTime = this.outputCPulseHighTime;
			break;
		case VALVE4:
			outputAPulseHighTime = this.outputDPulseHighTime;
			break;
		default:
			outputAPulseHighTime = 0;
			break;
		}
		return outputAPulseHighTime;
	}

	/**
	 * Every output is evaluated against the same result and passed to triggerOutput, so an open
	 * output whose rule no longer matches gets a close. The current time serves as the low
	 * timestamp, so outputs with a low delay start count from when this method runs.
	 */
	public void openValvesFromProduction(boolean hasRejectedReason, boolean incompleteStack, long systimeHigh) {

		boolean shouldOpenValve1 = shouldTriggerOutput(this.outputATrigger, hasRejectedReason, incompleteStack);
		boolean shouldOpenValve2 = shouldTriggerOutput(this.outputBTrigger, hasRejectedReason, incompleteStack);
		boolean shouldOpenValve3 = shouldTriggerOutput(this.outputCTrigger, hasRejectedReason, incompleteStack);
		boolean shouldOpenValve4 = shouldTriggerOutput(this.outputDTrigger, hasRejectedReason, incompleteStack);

		triggerOutput(StackCheckConveyorBeltController.VALVE1, shouldOpenValve1, systimeHigh,
				System.currentTimeMillis());
		triggerOutput(StackCheckConveyorBeltController.VALVE2, shouldOpenValve2, systimeHigh,
				System.currentTimeMillis());
		triggerOutput(StackCheckConveyorBeltController.VALVE3, shouldOpenValve3, systimeHigh,
				System.currentTimeMillis());
		triggerOutput(StackCheckConveyorBeltController.VALVE4, shouldOpenValve4, systimeHigh,
				System.currentTimeMillis());
	}

	/**
	 * Rule 1 matches only a complete stack with no rejection. Rule 2 matches either fault. Rule 3
	 * matches only an incomplete stack without rejection. Rule 4 matches only a rejection on a
	 * complete stack. Example: a rejected and incomplete stack matches only rule 2, and any other
	 * rule value gives false.
	 */
	public boolean shouldTriggerOutput(int outputTrigger, boolean hasRejectedReason, boolean incompleteSatck) {
		return ((outputTrigger == OUTPUT_TRIGGER_STACK_CORRECT && !hasRejectedReason && !incompleteSatck)
				|| (outputTrigger == OUTPUT_TRIGGER_STACK_SIZE_DOES_NOT_MATCH_OR_HAS_REJECTED_REASON
						&& (hasRejectedReason || incompleteSatck))
				|| (outputTrigger == OUTPUT_TRIGGER_STACK_SIZE_DOES_NOT_MATCH && incompleteSatck && !hasRejectedReason)
				|| (outputTrigger == OUTPUT_TRIGGER_HAS_REJECTED_REASON && hasRejectedReason && !incompleteSatck));
	}

	/**
	 * Queues a close for each valve whose worker reports it open; with both timestamps set to now,
	 * the close fires at now plus that valve's output delay.
	 */
	public void switchOffAllValves() {
		triggerOutput(StackCheckConveyorBeltController.VALVE1, false, System.currentTimeMillis(),
				System.currentTimeMillis());
		triggerOutput(StackCheckConveyorBeltController.VALVE2, false, System.currentTimeMillis(),
				System.currentTimeMillis());
		triggerOutput(StackCheckConveyorBeltController.VALVE3, false, System.currentTimeMillis(),
				System.currentTimeMillis());
		triggerOutput(StackCheckConveyorBeltController.VALVE4, false, System.currentTimeMillis(),
				System.currentTimeMillis());
	}

}
