/*
 * Decides on each run whether the current stack-check read, held as the validated list of stack
 * contents, is finished. When it is, the task records the stack result on the server, starts a new
 * batch, clears the screen and opens the conveyor valves. Callers supply the list, panel, conveyor
 * controller, confirmation flag, sensor level, sensor time and interface request through setters
 * before scheduling run. validateContent and calculateStackSize write the hasRejectedReason and
 * isStackSizeNotCorrect fields that the later steps and openValves read, so they must run first.
 */
package obvatia.scan.multiread.tasks;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.MultiReadStackCheckStackContents;
import obvatia.bl.scan.WilgengroepInterfaceRequest;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.multiread.ConveyorBeltController;
import obvatia.scan.multiread.MultiReadFixedParametersManager;
import obvatia.scan.multiread.MultiReadScanBatchManager;
import obvatia.scan.multiread.StackCheckConveyorBeltController;
import obvatia.scan.multiread.configuration.ConfigurationFactory;
import obvatia.scan.multiread.view.ContinuousStackCheckReadingMultiReadPanel;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

public class PurgeStackCheckMultiReadTask implements Runnable {

	public static final int NOT_APPLICABLE = 0;
	public static final int STACK_CORRECT = 1;
	public static final int STACK_SIZE_DOES_NOT_MATCH_OR_HAS_REJECTED_REASON = 2;
	public static final int STACK_SIZE_DOES_NOT_MATCH = 3;
	public static final int HAS_REJECTED_REASON = 4;

	/**
	 * Status passed to the server's stack check processing: rejected when the computed result is
	 * true, approved otherwise.
	 */
	public static final int STACK_APPROVED = 0;
	public static final int STACK_REJECTED = 1;

	private List<MultiReadStackCheckStackContents> validatedList;
	private int expectedNumberOfTags;
	private boolean confirmStackCheck;
	private ConveyorBeltController conveyorBeltController;
	/**
	 * Sensor time handed to the valve controller; it is volatile so a value written by another
	 * thread is visible to run.
	 */
	private volatile long systime;
	private ContinuousStackCheckReadingMultiReadPanel continuousStackCheckReadingMultiReadPanel;
	private int noStackTimeOutMilliseconds;
	private boolean hasAutoStackCheckInterface;
	private boolean hasWilgengroepInterface;
	private int currentStackCheckMode;
	private int currentStackCheckNumberValue;
	private WilgengroepInterfaceRequest wilgengroepInterfaceRequest;
	private boolean refreshUponRemovedItems;
	private boolean allowConfirmIncompleteStacks;
	private boolean hasUHFCompleteBundleOutscan;
	private boolean createBundles;
	private boolean createBundlesNoStackSizeCheck;
	private boolean confirmValidStacks;
	private boolean batchDeleted = true;
	/**
	 * Starts true so the non-PED path can process before any sensor update arrives.
	 */
	private boolean sensorLow = true;
	private boolean isStackSizeNotCorrect;
	/**
	 * In PED mode this flag lets the valves open only once, until a caller resets it through
	 * setValvesAreAlreadyOpened.
	 */
	private boolean valvesAreAlreadyOpened;
	/**
	 * Recomputed by every calculateStackSize call and read later in the same run to decide whether
	 * an answer goes to the W interface.
	 */
	boolean shouldProcessForWInterface;
	private boolean hasRejectedReason;
	private DTODialogInfo dialogInfo;

	/**
	 * All stack check configuration and module flags are read once here, so this instance never
	 * sees later configuration changes.
	 */
	public PurgeStackCheckMultiReadTask(DTODialogInfo dialogInfo) {
		this.dialogInfo = dialogInfo;
		noStackTimeOutMilliseconds = ConfigurationFactory.getConfigurationManager()
				.getStackCheckProperties().getNoStackTimeOutMilliseconds();
		hasAutoStackCheckInterface = ProxyAppServer.getInstance().hasModule(ABSModules.AUTOSTACKCHECKINTERFACE);
		hasUHFCompleteBundleOutscan = ProxyAppServer.getInstance().hasModule(ABSModules.UHFCOMPLETEBUNDLEOUTSCAN);
		hasWilgengroepInterface = ConfigurationFactory.getConfigurationManager()
				.getStackCheckProperties().isWilgengroepInterface();
		refreshUponRemovedItems = ConfigurationFactory.getConfigurationManager()
				.getStackCheckProperties().isRefreshUponRemovedItems();
		allowConfirmIncompleteStacks = ConfigurationFactory.getConfigurationManager()
				.getStackCheckProperties().isAllowConfirmIncompleteStacks();
		createBundles = ConfigurationFactory.getConfigurationManager()
				.getStackCheckProperties().isCreateBundles();
		createBundlesNoStackSizeCheck = ConfigurationFactory.getConfigurationManager()
				.getStackCheckProperties().isCreateBundlesNoStackSizeCheck();
		confirmValidStacks = ConfigurationFactory.getConfigurationManager()
				.getStackCheckProperties().isConfirmValidStacks();
	}

	@Override
	public void run() {
		// Returning on an empty list also protects the list.get(0) calls in validateContent and
		// calculateStackSize.
		if (validatedList == null || validatedList.isEmpty()) {
			return;
		}

		// In PED mode the size check has to run before the decision below, because that decision
		// reads isStackSizeNotCorrect.
		if (continuousStackCheckReadingMultiReadPanel.isPEDfunctionality()) {
			refreshCurrentStackCheckModeAndValue();
			calculateStackSize(validatedList);
		}

		boolean purgeList = true;
		boolean haveIterated = false;
		for (MultiReadStackCheckStackContents next : validatedList) {
			haveIterated = true;
			// An entry still inside the no-stack timeout keeps the list alive. Example: timeout
			// 2000, now 10000, timestamp 8500 is at least 8000, so purgeList becomes false.
			if (next.getTimestamp() >= System.currentTimeMillis() - noStackTimeOutMilliseconds) {
				purgeList = false;
				break;
			}
		}

		boolean shouldProcess = false;

		if (continuousStackCheckReadingMultiReadPanel.isPEDfunctionality()) {
			// PED processes only when the sensor is low, the contents have no rejected reason, the
			// size is correct, and the panel is not in inspection mode, shows no confirmation
			// button and has no exceptions.
			shouldProcess = sensorLow && !validateContent(validatedList) && !isStackSizeNotCorrect()
					&& !continuousStackCheckReadingMultiReadPanel.isInspectionMode()
					&& !continuousStackCheckReadingMultiReadPanel.isBtnConfirmationForConveyorVisible()
					&& !continuousStackCheckReadingMultiReadPanel.hasExceptions();
		} else {
			// Non-PED processes when every entry has timed out with the sensor low, or when an
			// operator confirmation is pending.
			shouldProcess = (purgeList && haveIterated && sensorLow) || confirmStackCheck;
		}

		if (shouldProcess) {
			refreshCurrentStackCheckModeAndValue();
			// The flag is cleared so that the fresh calculation below alone decides it.
			isStackSizeNotCorrect = false;

			int answerForWInterface = 0;
			boolean stackComplete = calculateStackSize(validatedList);
			hasRejectedReason = validateContent(validatedList);
			if (shouldProcessForWInterface) {
				if (!isStackSizeNotCorrect && !hasRejectedReason) {
					// Interface answer: 0 on a size or content problem, 2 when the list size
					// matched the first entry's stack size, otherwise 1.
					answerForWInterface = stackComplete ? 2 : 1;
				}
				continuousStackCheckReadingMultiReadPanel.sendMessageToWInterface(answerForWInterface);
			}

			// The count sent to the server is the first entry's stack size, not the number of list
			// entries.
			int noOfScannedElements = (validatedList == null || validatedList.isEmpty()) ? 0
					: validatedList.get(0).getStackSize();

			// With incomplete stacks allowed and an operator confirmation, a short count is
			// raised. In mode 2 it becomes expectedNumberOfTags, which stops the next check from
			// applying. In other modes a fixed stack size wins; example: mode 1, expected 10,
			// scanned 7, stacksize 12 gives 12.
			if (allowConfirmIncompleteStacks && validatedList != null && noOfScannedElements < expectedNumberOfTags
					&& confirmStackCheck && currentStackCheckMode == 2) {
				noOfScannedElements = expectedNumberOfTags;
			}
			if (allowConfirmIncompleteStacks && validatedList != null && noOfScannedElements < expectedNumberOfTags
					&& confirmStackCheck && currentStackCheckNumberValue > 0) {
				noOfScannedElements = currentStackCheckNumberValue;
			}

			// Nothing is recorded or reset without a current batch, but the valves below still
			// open.
			if (MultiReadScanBatchManager.getInstance().get() != null) {
				try {
					if (hasUHFCompleteBundleOutscan && createBundles) {
						// With confirmValidStacks set, the confirmed pass records the result and a
						// later unconfirmed pass resets the batch; otherwise one pass does both.
						if (!confirmValidStacks || (confirmValidStacks && confirmStackCheck)) {

							boolean result;
							// A true result is sent as rejected: in mode 1 without
							// createBundlesNoStackSizeCheck always, otherwise only on a content or
							// size problem.
							if (currentStackCheckMode == 1 && !createBundlesNoStackSizeCheck) {
								result = true;
							} else {
								result = hasRejectedReason || isStackSizeNotCorrect;
							}

							// delete the current content if refreshUponRemovedItems == true
							if (refreshUponRemovedItems) {
								// Removes the current list's ID codes from the server batch before
								// the result is recorded.
								deleteBatchContent();
							}

							stackCheckProcessing(noOfScannedElements, result);

							// Marks that the current batch still holds this stack's record.
							setBatchDeleted(false);
						}

						if (!confirmValidStacks || (confirmValidStacks && !confirmStackCheck)) {
							// In PED mode the reset happens only for a valid stack, or for a wrong
							// size the operator has confirmed; otherwise the screen keeps the
							// stack.
							if (!continuousStackCheckReadingMultiReadPanel.isPEDfunctionality()
									|| (continuousStackCheckReadingMultiReadPanel.isPEDfunctionality()
											&& ((!isStackSizeNotCorrect && !hasRejectedReason)
													|| (isStackSizeNotCorrect && confirmStackCheck)))) {
								clearTableData();
								// create a new multiread scan batch record
								MultiReadScanBatchManager.getInstance().createNewMultiReadScanBatchRecord(dialogInfo);
								// clear the barcode set in the controller
								continuousStackCheckReadingMultiReadPanel.getController().clearBarcodeSet();
								setBatchDeleted(true);
							}
						}

						// The confirmation is consumed here, so the next pass starts unconfirmed.
						confirmStackCheck = false;
					} else {
						// create a new multiread scan batch record
						MultiReadScanBatchManager.getInstance().createNewMultiReadScanBatchRecord(dialogInfo);
						// clear the barcode set in the controller
						continuousStackCheckReadingMultiReadPanel.getController().clearBarcodeSet();
						setBatchDeleted(true);

						// Without bundle creation a new batch is always started, but in PED mode
						// the table is cleared only when the size is correct and every entry timed
						// out, or when a wrong size was confirmed.
						if (!continuousStackCheckReadingMultiReadPanel.isPEDfunctionality()
								|| (continuousStackCheckReadingMultiReadPanel.isPEDfunctionality()
										&& ((!isStackSizeNotCorrect && purgeList)
												|| (isStackSizeNotCorrect && confirmStackCheck)))) {
							// clear the table
							clearTableData();
						}
					}
					if (hasUHFCompleteBundleOutscan && createBundles && confirmValidStacks) {
						continuousStackCheckReadingMultiReadPanel.disableStackConfirmationButton();
					}
				} catch (final Exception e) {
					ExceptionHandler.handle(e);
				}
			}

			openValves();

			// reset sensorscaninprogress
			continuousStackCheckReadingMultiReadPanel.setSensorScanInProgress(false);
		}
	}

	/**
	 * Does nothing without a conveyor controller. In PED mode the valves open once with a reject
	 * when the contents were rejected or the panel has exceptions; otherwise they open on every
	 * call, with a reject only for rejected contents.
	 */
	public void openValves() {
		if (conveyorBeltController != null) {
			if (continuousStackCheckReadingMultiReadPanel.isPEDfunctionality()) {
				if (!valvesAreAlreadyOpened) {
					openValveForConveyorBelt(hasRejectedReason
							|| continuousStackCheckReadingMultiReadPanel.hasExceptions());
					valvesAreAlreadyOpened = true;
				}
			} else {
				openValveForConveyorBelt(hasRejectedReason);
			}
		}
	}

	/**
	 * Requires a current batch, since its ID goes to the server. A positive virtual bundle ID is
	 * shown on the panel, and the next label is printed in every case.
	 */
	public void stackCheckProcessing(int noOfScannedElements, boolean result) throws Exception {
		final long virtualBundleId = ProxyAppServer.getInstance().getScanMgr(dialogInfo).doStackCheckProcessing(
				MultiReadScanBatchManager.getInstance().get().getID(), noOfScannedElements,
				result ? PurgeStackCheckMultiReadTask.STACK_REJECTED : PurgeStackCheckMultiReadTask.STACK_APPROVED);
		if (virtualBundleId > 0) {
			continuousStackCheckReadingMultiReadPanel.setVirtualBundleMessage(virtualBundleId);
		}
		continuousStackCheckReadingMultiReadPanel.printNextLabel();
	}

	/**
	 * Compares customer, product and size definition of each non-pack entry with those of the
	 * first entry; other-product quantities, mixed customers or an exception ID on any entry also
	 * reject. The list must be non-empty, and the result is stored in the field as well as
	 * returned.
	 */
	public boolean validateContent(final List<MultiReadStackCheckStackContents> list) {
		boolean hasRejectedReason = false;
		MultiReadStackCheckStackContents first = null;

		first = list.get(0);

		for (final MultiReadStackCheckStackContents mrsc : list) {
			if (!mrsc.isPack()) {
				if (first != null && mrsc.getCustomerID() != first.getCustomerID()) {
					hasRejectedReason = true;
				}
				if (first != null && mrsc.getProductID() != first.getProductID()) {
					hasRejectedReason = true;
				}
				if (first != null && mrsc.getSizeDefinitionID() != first.getSizeDefinitionID()) {
					hasRejectedReason = true;
				}
			}
			if (mrsc.getOtherProductsQuantity() > 0) {
				hasRejectedReason = true;
			}
			if (mrsc.getMixedCustomers() > 0) {
				hasRejectedReason = true;
			}
			if (mrsc.getMultiReadExceptionID() > 0) {
				hasRejectedReason = true;
			}
		}

		this.hasRejectedReason = hasRejectedReason;
		return hasRejectedReason;
	}

	/**
	 * @return If stack calculated according expected size
	 */
	public boolean calculateStackSize(final List<MultiReadStackCheckStackContents> list) {

		// Only the W-interface path can return true. A stack size above zero takes precedence over
		// the mode. Example: stacksize 10 without refresh, pieces 4 and 5 sum to 9, so the size is
		// wrong unless incomplete stacks are allowed and confirmed.
		boolean stackComplete = false;

		this.shouldProcessForWInterface = hasAutoStackCheckInterface && hasWilgengroepInterface
				&& wilgengroepInterfaceRequest != null && currentStackCheckMode == 2;

		if (currentStackCheckNumberValue > 0) {
			if (refreshUponRemovedItems) {
				isStackSizeNotCorrect = (list.size() != currentStackCheckNumberValue);
				if (allowConfirmIncompleteStacks && list.size() < currentStackCheckNumberValue && confirmStackCheck) {
					isStackSizeNotCorrect = false;
				}
			} else {
				isStackSizeNotCorrect = (list.stream().mapToInt(x -> x.getNoPieces())
						.sum() != currentStackCheckNumberValue);
				if (allowConfirmIncompleteStacks && list.stream().mapToInt(x -> x.getNoPieces())
						.sum() < currentStackCheckNumberValue && confirmStackCheck) {
					isStackSizeNotCorrect = false;
				}
			}
		} else {
			if (currentStackCheckMode == 2) {
				// Mode 2 first takes the expected count from the first entry's stack size. The
				// interface path checks completeness against it, then replaces it with the
				// request's item count, or with 0 when the request has no RFID.
				expectedNumberOfTags = list.get(0).getStackSize();
				if (shouldProcessForWInterface) {
					continuousStackCheckReadingMultiReadPanel.setSendMessageTimeoutForWInterface(false);
					stackComplete = list.size() == expectedNumberOfTags;
					expectedNumberOfTags = wilgengroepInterfaceRequest.hasRFID()
							? wilgengroepInterfaceRequest.getNoOfItems()
							: 0;
				}

				if (!refreshUponRemovedItems) {
					// Without refresh, any nonzero missing quantity or a pieces sum that differs
					// from the expected count marks the size wrong.
					isStackSizeNotCorrect = list.stream().anyMatch(l -> l.getMissingQuantity() != 0)
							|| (list.stream().mapToInt(x -> x.getNoPieces()).sum() != expectedNumberOfTags);
				} else {
					isStackSizeNotCorrect = (list.size() != expectedNumberOfTags);
				}

				if (allowConfirmIncompleteStacks
						&& list.stream().mapToInt(x -> x.getNoPieces()).sum() < expectedNumberOfTags
						&& confirmStackCheck) {
					isStackSizeNotCorrect = false;
				}
			} else if (currentStackCheckMode == 1) {
				isStackSizeNotCorrect = false;
			}
		}
		return stackComplete;
	}

	private void refreshCurrentStackCheckModeAndValue() {
		// Both keys must be present in the fixed parameters, since unboxing an absent value
		// throws.
		currentStackCheckMode = (int) MultiReadFixedParametersManager.getInstance().getParams().get("stackmode");
		currentStackCheckNumberValue = (int) MultiReadFixedParametersManager.getInstance().getParams().get("stacksize");
	}

	/**
	 * The controller must be a StackCheckConveyorBeltController, or this cast throws.
	 */
	private void openValveForConveyorBelt(boolean hasRejectedReason) {
		((StackCheckConveyorBeltController) conveyorBeltController).openValvesFromProduction(hasRejectedReason,
				isStackSizeNotCorrect, systime);
	}

	private void clearTableData() {
		try {
			// invokeAndWait clears on the Swing event thread and blocks until that is done; it
			// throws when called on that thread, so run must not be called there.
			SwingUtilities.invokeAndWait(() -> {
				clearScreen();
			});
		} catch (final InterruptedException ie) {
			// Restores the interrupt flag that catching InterruptedException cleared.
			Thread.currentThread().interrupt();
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
	}

	private void clearScreen() {
		continuousStackCheckReadingMultiReadPanel.clearScreen();

		if (validatedList != null) {
			// Clears the list object the caller passed to setValidatedList, so the caller's own
			// list is emptied too.
			validatedList.clear();
		}

		continuousStackCheckReadingMultiReadPanel.refreshCurrentStackCheckModeAndValueWhenPrevNo();
	}

	private void deleteBatchContent() {
		// Sends every ID code in the list to the server for deletion from the current batch;
		// failures go to the exception handler.
		if (validatedList != null && !validatedList.isEmpty()) {
			try {
				ArrayList<String> idCodes = new ArrayList<>();
				for (MultiReadStackCheckStackContents m : validatedList) {
					idCodes.add(m.getIDCode());
				}
				ProxyAppServer.getInstance().getScanMgr(dialogInfo).deleteContentsForBatch(
						MultiReadScanBatchManager.getInstance().get().getID(), idCodes);
			} catch (Exception e) {
				ExceptionHandler.handle(e);
			}
		}
	}

	public void setWilgengroepMessageRequest(WilgengroepInterfaceRequest event) {
		this.wilgengroepInterfaceRequest = event;
	}

	public void setExpectedNumberOfTags(int expectedNumberOfTags) {
		this.expectedNumberOfTags = expectedNumberOfTags;
	}

	public void setConfirmStackCheck(boolean confirmStackCheck) {
		this.confirmStackCheck = confirmStackCheck;
	}

	public void setSysTimeFromSensor(long systime) {
		this.systime = systime;
	}

	public void setStackCheckMultiReadPanel(
			ContinuousStackCheckReadingMultiReadPanel continuousStackCheckReadingMultiReadPanel) {
		this.continuousStackCheckReadingMultiReadPanel = continuousStackCheckReadingMultiReadPanel;
	}

	public void setValidatedList(List<MultiReadStackCheckStackContents> validatedList) {
		this.validatedList = validatedList;
	}

	public List<MultiReadStackCheckStackContents> getValidatedList() {
		return this.validatedList;
	}

	public void setConveyorBeltController(ConveyorBeltController conveyorBeltController) {
		this.conveyorBeltController = conveyorBeltController;
	}

	public boolean isConfirmStackCheck() {
		return confirmStackCheck;
	}

	public boolean isBatchDeleted() {
		return batchDeleted;
	}

	public void setBatchDeleted(boolean batchDeleted) {
		this.batchDeleted = batchDeleted;
	}

	public void setSensorLow(boolean sensorLow) {
		this.sensorLow = sensorLow;
	}

	public boolean isStackSizeNotCorrect() {
		return isStackSizeNotCorrect;
	}

	public void setValvesAreAlreadyOpened(boolean valvesAreAlreadyOpened) {
		this.valvesAreAlreadyOpened = valvesAreAlreadyOpened;
	}

	public boolean isValvesAreAlreadyOpened() {
		return valvesAreAlreadyOpened;
	}

	public boolean isHasRejectedReason() {
		return hasRejectedReason;
	}
}
