package obvatia.forms.scan;

import obvatia.bl.delivery.SortBatchContents;
import obvatia.bl.garment.GarmentBatch;
import obvatia.bl.ors.CleanroomBatch;
import obvatia.bl.ors.CleanroomBatchCountContent;
import obvatia.bl.ors.CleanroomBatchCustomer;
import obvatia.bl.scan.ScanException;
import obvatia.bl.scan.UniqueItemScanInfo;
import obvatia.comm.PositekLED;
import obvatia.dto.DTONumber;
import obvatia.dto.ors.IInfoCustomer;
import obvatia.dto.scan.DTOUniqueItemForUndoOutScan;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.ors.SterilizationRunEntryCleanroomBatchDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.JGenericScanPanel;
import obvatia.scan.JScanButton;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSystemUtils;
import obvatia.util.ExceptionHandler;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

@SuppressWarnings("serial")
public final class OutScanForm extends JGenericScanPanel implements ABSProcessListener {

	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("OutscanForm_Res");

	private JScanButton btnPutFlag;
	private JScanButton btnNewBatch;
	private JScanButton btnPrintSticker;
	private JScanButton btnRepairPointer;
	private JScanPrintButton btnReprintLabel;
	private JScanButton btnLatePieces;
	private JScanButton btnDeliveryNote;
	private JScanButton btnCompleteness;
	private JScanButton btnBackToOutscan;
	private JScanButton btnRewash;
	private JScanButton btnMultiReadScan;
	private JScanButton btnNoDelivery;
	private JScanButton btnPairScan;
	private JScanButton btnChargeInfo;
	private JScanButton btnUndoOutscan;
	private JScanButton btnNewCleanroomBatch;
	private JScanButton btnOutscanPool;

	private int defConfirmDeptChangeScan = 1;

	private boolean outscanConfirmChangeCust;

	private boolean confirmAddCustBatch;

	private boolean lateScreen;

	private int crbPairScanningActive;
	private int crbPairScanningRule;
	private UniqueItemScanInfo prevuniqueItemScanInfo;
	private JLabel lblReasonCodeDescription;
	private SterilizationRunEntryCleanroomBatchDialog sterilizationRunDialog;

	private boolean usePrintCrSticker;

	private boolean useASSISTEDSORTING;

	private boolean canPrintSticker;

	private boolean hasModuleBatchJob;

	private boolean isBnlRepairButtonEnabled;
	private CleanroomBatch cleanroomBatch;

	private long pairScanningCustomerID;
	private long pairScanningProductID;
	private long pairScanningSizeID;
	private long pairScanningFinshingMethodID;
	private long pairScanningWearerID;
	private long pairWearerNumber;
	private String pairProductCode;
	private String pairSizeDescription;
	private boolean hasSortingSupport;
	private boolean hasGuaranteedMinimumDelivery;

	private PositekLED positekLED;
	private SortBatchContents currentSortBatchContents;
	private GarmentBatch currentGarmentBatch;
	private int batchMode;

	private int ssUnexpectedUIAtCRBOutScan;
	private OutscanDialog outscanDialog;
	private int numberOfUniqueItemsScannedInBatch;
	private int ssUnexpAllowanceCRBOutScan;
	private boolean cancelPrevScan;
	private boolean matchedPairScanning;
	boolean scanRejected;
	private boolean fromPackPerCustomer;

	private boolean isPairUnmatched;
	private transient IInfoCustomer currentObj;
	private CleanroomBatch inscanCleanroomBatch;

	private transient FlexibleStorageBtnHandler<FlexibleStorageAction, JScanButton> flexibleStorageHandler;
	private transient ConfirmFlexibleStorageDlgHandler fslConfirmDlgHandler;
	protected DTOUniqueItemForUndoOutScan dtoUniqueItem;

	private boolean isConfirmDeptChangePerCustomer() {
		// Values 2 and 3 mean per customer, 1 means per plant, so 0 and 4 or more match neither
		// check.
		return defConfirmDeptChangeScan > 1 && defConfirmDeptChangeScan < 4;
	}

	private boolean isConfirmDeptChangePerPlant() {
		return defConfirmDeptChangeScan == 1;
	}

	/**
	 * Outcomes that block the scan throw ScanException; a sterilization requirement or a flexible
	 * storage match only changes the form state and lets the scan go on.
	 */
	private void validateCleanroomBatchItem(UniqueItemScanInfo uisi, boolean show,
			CleanroomBatch.ItemValidation validation) throws ScanException, ServerArchipelException {
		switch (validation) {
			case CUSTOMER_NOT_IN_BATCH:
				String message = res.getString("UnexpectedItemDiffCust");
				throw new ScanException(message);
			case UNEXPECTED_ITEM:
				if (ProxyAppServer.getInstance().getOrsMgr(getDialogInfo())
						.validateScanInGarmentInCRBC(uisi, cleanroomBatch.getID(), ssUnexpAllowanceCRBOutScan)) {
					message = readUnexpectedItemMessage(true);
					// Setting 0 rejects every unexpected item; setting 1 asks the operator first;
					// any other value accepts it without asking.
					if (ssUnexpectedUIAtCRBOutScan == 0) {
						throw new ScanException(message + " " + res.getString("UnexpectedItemScan"));
					}
					if (ssUnexpectedUIAtCRBOutScan == 1
							&& !showConfirmDialog(
									message + " " + res.getString("UnexpectedItemAdd"),
									res.getString("msgTitleUnexpectedItem"),
									JOptionPane.YES_NO_OPTION,
									JOptionPane.QUESTION_MESSAGE)) {
						// Unlike the rejection above, this message has no space before the
						// appended text.
						throw new ScanException(message + res.getString("UnexpectedItemAdd"));
					}
				} else {
					message = readUnexpectedItemMessage(false);
					throw new ScanException(message + " " + res.getString("UnexpectedItemScan"));
				}
				break;
			case DIFFERENT_BATCH:
				message = res.getString("msgItemWasOutscannedInOtherOpenBatch");
				MessageFormat mf = new MessageFormat(message);
				String otherBatchNo = String
						.valueOf(ProxyAppServer.getInstance().getOrsMgr(getDialogInfo())
								.isItemScannedInOtherBatch(uisi.getId(), cleanroomBatch.getID()));
				// Slot 0 of the message gets this batch's number and slot 1 gets the other batch's
				// number, both passed as strings.
				throw new ScanException(mf.format(new Object[] { String.valueOf(cleanroomBatch.getCleanRoomBatchNumber()),
						otherBatchNo }));
			case STERILIZATION_REQUIRED:
				// The last argument is true when no sterilization dialog exists yet or when the
				// current one is still marked to be shown.
				openSterilizationRun(
						false,
						uisi,
						sterilizationRunDialog == null || sterilizationRunDialog.isShouldBeVisible());
				btnChargeInfo.setEnabled(true);
				// Scanning stays disabled until the sterilization run is handled.
				idCodeField.setEnabled(false);
				break;
			case ITEM_OK:
				setChargeInfo("", "", "");
				break;
			case EXISTS_FLEXIBLE_STORAGE:
				if (show) {
					// Any earlier handler is destroyed first, so at most one confirm handler is
					// live at a time.
					if (fslConfirmDlgHandler != null) {
						fslConfirmDlgHandler.actionDestroy();
					}
					fslConfirmDlgHandler =
							new ConfirmFlexibleStorageDlgHandler(
									getDialogInfo(),
									uisi != null ? uisi.getDistributionPointID() : -1);
				}
				break;
			default:
				break;
		}
	}

	private boolean validateUIforPackPerCustomer(UniqueItemScanInfo uisi) throws ScanException {
		if (uisi == null) {
			return false;
		}
		// The stay number decides which server lookup runs and which check is applied.
		boolean inscanStay = isInscanStay(uisi.getStayNr());
		inscanCleanroomBatch = null;
		List<?> batchList = null;
		try {
			batchList = getBatches(uisi, inscanStay);
		} catch (ServerArchipelException e) {
			ExceptionHandler.handle(e);
		}
		if (batchList == null || batchList.isEmpty()) {
			throw new ScanException(res.getString("noBatch"));
		} else if (!inscanStay) {
			return validateBatchForFM(batchList, uisi.getFinishingMethodID());
		} else {
			validateBatchForStatus(batchList);
			// Only the first batch returned is kept as the inscan batch.
			inscanCleanroomBatch = (CleanroomBatch) batchList.get(0);
		}
		return true;
	}

	private boolean validateBatchForFM(List<?> batchList, long fmID) throws ScanException {
		// This fails as soon as any count-content batch has a finishing method different from the
		// item's; batches of other types are not checked.
		Optional<?> x =
				batchList
						.stream()
						.filter(
								p -> p instanceof CleanroomBatchCountContent
										&& ((CleanroomBatchCountContent) p)
												.getFinishingMethod().getID() != fmID)
						.findAny();
		if (x.isPresent()) {
			throw new ScanException(res.getString("itemNotFoundInBatch"));
		}
		return true;
	}

	private List<?> getBatches(UniqueItemScanInfo uisi, boolean forUI) throws ServerArchipelException {
		if (!forUI) {
			return
					ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
							.getCleanroomBatchForProduct(uisi.getProductID(),
									uisi.getDistributionPointID());
		} else {
			// This needs currentObj to be set; its delivery date and consumption point narrow the
			// lookup.
			return
					ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
							.getInscanCleanroomBatchForUniqueItem(uisi.getId(),
									ABSDateUtils.fromDateToLong(currentObj.getDeliveryDate()),
									currentObj.getConsPointID());
		}
	}

	private boolean validateBatchForStatus(List<?> batches) throws ScanException {
		// Only batches whose status is 7 or 8 pass; any other CleanroomBatch in the list fails the
		// whole check. Elements that are not CleanroomBatch are ignored rather than rejected.
		List<Integer> allowedStatuses = Arrays.asList(7, 8);
		Optional<?> otherStatus =
				batches.stream().filter(
						p -> p instanceof CleanroomBatch
								&& !allowedStatuses.contains(((CleanroomBatch) p).getBatchStatus()))
						.findAny();
		if (otherStatus.isPresent()) {
			throw new ScanException(res.getString("batchNotReady"));
		}
		return true;
	}

	private boolean isInscanStay(int stayNr) {
		// Stay numbers 30 to 39, 41 and 44 count as an inscan stay; every other value, including
		// 40, 42 and 43, takes the non-inscan path.
		return stayNr >= 30 && stayNr <= 39 || stayNr == 41 || stayNr == 44;
	}

	/**
	 * Allowance values 0 to 3 map to messages 0 to 3 when a same-level item exists and to messages
	 * 4 to 7 otherwise; any other value gives an empty string.
	 */
	private String readUnexpectedItemMessage(boolean existsSameLevel) {
		if (existsSameLevel) {
			switch (this.ssUnexpAllowanceCRBOutScan) {
				case 0:
					return res.getString("UnexpectedItemAllowance0");
				case 1:
					return res.getString("UnexpectedItemAllowance1");
				case 2:
					return res.getString("UnexpectedItemAllowance2");
				case 3:
					return res.getString("UnexpectedItemAllowance3");
			}
		} else {
			switch (this.ssUnexpAllowanceCRBOutScan) {
				case 0:
					return res.getString("UnexpectedItemAllowance4");
				case 1:
					return res.getString("UnexpectedItemAllowance5");
				case 2:
					return res.getString("UnexpectedItemAllowance6");
				case 3:
					return res.getString("UnexpectedItemAllowance7");
			}
		}
		return "";
	}

	private boolean validateDifferentCustomer(UniqueItemScanInfo uisi,
			boolean differentRoute,
			boolean differentCustomer,
			boolean firstOutScanInBatch) {
		// Late-screen scans and route changes are never questioned about a customer change.
		if (lateScreen || differentRoute) {
			return true;
		}
		// In batch mode 2 the garment batch check runs for the first scan, for a new customer, or
		// while the batch is still empty.
		if (confirmAddCustBatch && batchMode == 2
				&& (firstOutScanInBatch || differentCustomer
						|| this.numberOfUniqueItemsScannedInBatch == 0)) {
			return validateGarmentSortBatch(
					uisi,
					outscanConfirmChangeCust ? "msgGarmentBatchCust3" : "msgGarmentBatchCust2");
		} else {
			// Only rejecting the confirm dialog marks the scan as rejected; without the
			// outscanConfirmChangeCust setting no dialog appears.
			boolean differentCustomerRejected = outscanConfirmChangeCust && differentCustomer
					&& !showConfirmDialog(
							res.getString("msgDifferent_customer"),
							res.getString("msgQuestion"),
							JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE);
			if (differentCustomerRejected) {
				scanRejected = true;
				return false;
			}
		}
		return true;
	}

	private boolean validateGarmentSortBatch(UniqueItemScanInfo uisi,
			String message) {
		try {
			// The dialog is shown only when the customer has not been scanned into the garment
			// batch yet.
			if (ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
					.isCustomerScannedInBatch(currentGarmentBatch.getID(),
							uisi.getCustomerID())
					|| showConfirmDialog(
							res.getString("msgGarmentBatchCust1") + " " + uisi.getCustomerName()
									+ " "
									+ res.getString(message),
							res.getString("msgQuestion"),
							JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE)) {
				return true;
			} else {
				scanRejected = true;
				return false;
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		return true;

	}

	private boolean validatePairScanning(UniqueItemScanInfo uisi) {
		if (uisi == null) {
			return false;
		}
		// The flag is reset on every pair check because the result is read back from it.
		scanRejected = false;
		if (existsPreviousPairScanning()) {
			if (isMatchingPairScanning(uisi)) {
				matchedPairScanning = true;
			} else {
				isPairUnmatched = true;
				if (crbPairScanningRule == 1) {
					String pairScanning = res.getString("msgPairScanning1") + " " + pairProductCode
							+ " " +
							res.getString(
									"msgPairSize") + " " + pairSizeDescription + " " +
							res.getString(
									"msgPairWearer") + " " + pairWearerNumber + " " +
							res.getString(
									"msgPairScanning2") + " " + uisi.getProductCode() + ". \r\n" +
							res.getString(
									"msgPairScanning3");
					String[] buttons = { res.getString("btnAccept"), res.getString("btnReject"),
							res.getString("btnCancelBoth") };
					// Button indexes follow the buttons array: 0 is accept, 1 is reject, and 2 or
					// closing the dialog cancels both scans.
					int rc = JOptionPane.showOptionDialog(OutScanForm.this,
							pairScanning, res.getString("msgWarning"),
							JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE, null,
							buttons, null);
					switch (rc) {
						case 0:
							// After accepting, the new item starts a pair only if its own product
							// is a pair product; otherwise the pending pair is dropped.
							if (isProductPair(uisi.getProductID())) {
								setPairScanningInfo(uisi);
							} else {
								resetPairScanningInfo();
							}
							break;
						case 1:
							scanRejected = true;
							txtMessageArea.setText(res.getString("msgPairScanRejected"));
							break;
						default:
							scanRejected = true;
							cancelPrevScan = true;
							break;
					}
				} else {
					// With any rule other than 1 an unmatched item is always rejected, and the
					// pending pair stays in place.
					scanRejected = true;
					txtMessageArea.setText(res.getString("msgPairNeeded1") + " " + pairProductCode +
							" "
							+ res.getString("msgPairSize") + " " + pairSizeDescription + " " +
							res.getString("msgPairWearer") + " " + pairWearerNumber +
							" "
							+ res.getString("msgPairNeeded2"));
				}
			}

		} else if (isProductPair(uisi.getProductID()) && !(existsPreviousPairScanning())) {
			setPairScanningInfo(uisi);
		}
		return !scanRejected;
	}

	/**
	 * uniqueItemScanInfo and cleanroomBatch must be set; a null result from the customer lookup
	 * raises an exception that is shown in the Error dialog.
	 */
	private void actionCancelPrevScan(String primaryID) {
		try {
			CleanroomBatchCustomer crbcust =
					ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
							.getCleanroomBatchCustomerByUiId(uniqueItemScanInfo.getId(),
									cleanroomBatch.getID());
			this.dtoUniqueItem = new DTOUniqueItemForUndoOutScan();
			this.dtoUniqueItem.setID(uniqueItemScanInfo.getId());
			this.dtoUniqueItem.setCleanroomBatchCustomerID(crbcust.getID());
			this.dtoUniqueItem.setPackingNoteLine(new DTONumber(getCurrentCleanroomBatchID()));
			try {
				ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
						.undoOutscan(primaryID, 0, this.dtoUniqueItem);
			} catch (Exception ex) {
				ExceptionHandler.handleWithDialog(ex, "Error");
			}
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, "Error");
		}
	}

	private void setPairScanningInfo(UniqueItemScanInfo uisi) {
		pairProductCode = uisi.getProductCode();
		pairScanningCustomerID = uisi.getCustomerID();
		pairScanningProductID = uisi.getProductID();
		pairScanningSizeID = uisi.getSizeID();
		pairSizeDescription = uisi.getSizeDescription();
		pairScanningFinshingMethodID = uisi.getFinishingMethodID();
		pairScanningWearerID = uisi.getWearerConsID();
		pairWearerNumber = uisi.getWearerConsNumber();
	}

	/**
	 * A server error is reported and counts as "not a pair product".
	 */
	private boolean isProductPair(long productID) {
		boolean isProductPair = false;
		try {
			isProductPair = ProxyAppServer.getInstance().getProductMgr(getDialogInfo())
					.isProductScanCleanroomPair(productID);
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
		return isProductPair;
	}

	/**
	 * Only the ID fields are cleared; pair info counts as absent once any of them is 0, so the
	 * stale code, size and wearer strings are left unused.
	 */
	private void resetPairScanningInfo() {
		pairScanningCustomerID = 0;
		pairScanningProductID = 0;
		pairScanningSizeID = 0;
		pairScanningFinshingMethodID = 0;
		pairScanningWearerID = 0;
	}

	/**
	 * All five IDs must be equal; the display strings play no part in matching.
	 */
	private boolean isMatchingPairScanning(UniqueItemScanInfo uisi) {
		return uisi.getCustomerID() == pairScanningCustomerID
				&& uisi.getProductID() == pairScanningProductID
				&& uisi.getSizeID() == pairScanningSizeID
				&& uisi.getFinishingMethodID() == pairScanningFinshingMethodID
				&& uisi.getWearerConsID() == pairScanningWearerID;

	}

	private boolean existsPreviousPairScanning() {
		// Every ID must be positive, so a single zero ID means no pair is pending.
		return pairScanningCustomerID > 0 && pairScanningProductID > 0 && pairScanningSizeID > 0
				&& pairScanningFinshingMethodID > 0 && pairScanningWearerID > 0;

	}

	@Override
	protected void scanEnd() {
		btnBackToOutscan.setEnabled(true);
		if (uniqueItemScanInfo != null) {
			btnPutFlag.setEnabled(true);
		}
		if (uniqueItemScanInfo != null) {
			btnReprintLabel.setEnabled(true);
		}
		if (uniqueItemScanInfo != null) {
			boolean bIsAllowToRepair = false;
			try {
				if (uniqueItemScanInfo.getCustomerID() > 0) {
					bIsAllowToRepair =
							ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
									.isAllowedToRepair(uniqueItemScanInfo.getId(),
											uniqueItemScanInfo.getCustomerID());
				}

			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
			if (hasModuleBatchJob) {
				// With the batch job module, the repair button follows a configured switch instead
				// of whether the item has an image; in both cases the server must allow the
				// repair.
				btnRepairPointer.setEnabled(isBnlRepairButtonEnabled && bIsAllowToRepair);
			} else {
				btnRepairPointer.setEnabled(uniqueItemScanInfo.isHasImage() && bIsAllowToRepair);
			}
		}
		if (uniqueItemScanInfo == null && prevuniqueItemScanInfo == null) {
			// With no scan so far, the delivery note is only offered for a garment batch in mode
			// 2.
			btnDeliveryNote.setEnabled(batchMode == 2 && currentGarmentBatch != null);
		} else {
			btnCompleteness.setEnabled(true);
			btnDeliveryNote.setEnabled(true);
		}
		// Form 54 always disables the delivery note, overriding what was set above.
		if (outscanDialog instanceof OutscanDialog && outscanDialog.getOpenedForm() == 54) {
			btnDeliveryNote.setEnabled(false);
		}
		if (!hasGuaranteedMinimumDelivery) {
			btnLatePieces.setEnabled(true);
		}
		btnNewBatch.setEnabled(
				usePrintCrSticker
						|| hasSortingSupport && currentSortBatchContents != null
						|| batchMode == 2);
		btnPrintSticker.setEnabled(canPrintSticker);

		btnRewash.setEnabled(uniqueItemScanInfo != null && !usePrintCrSticker && !useASSISTEDSORTING);

		// A rejected scan does not replace the previous item, so later checks still see the last
		// accepted scan.
		if (uniqueItemScanInfo != null && !scanRejected) {
			prevuniqueItemScanInfo = uniqueItemScanInfo;
		}
		btnMultiReadScan.setEnabled(true);
		if (uniqueItemScanInfo != null) {
			btnNoDelivery.setEnabled(true);
		}
		if (batchMode == 5) {
			enableScanPoolButton();
			btnPairScan.setEnabled(true);
			btnUndoOutscan.setEnabled(true);
			// With pair rule 2, pair scanning is switched off once a pair is matched or a pending
			// pair was left unmatched.
			if (crbPairScanningActive == 2
					&& (matchedPairScanning || existsPreviousPairScanning() && isPairUnmatched)) {
				setPairScanningOff();
			}
			// This reset comes after the check above, which needs the pair info to still be
			// present.
			if (matchedPairScanning) {
				resetPairScanningInfo();
			}
			btnNewCleanroomBatch.setEnabled(true);
			// flexibleStorageHandler must already exist whenever scanStart or scanEnd runs.
			flexibleStorageHandler.refreshBtn(uniqueItemScanInfo != null);
		}

		setSterilizationRunDialogVisibleAndRequestFocus();
	}

	public void enableScanPoolButton() {
		// Without a parent cleanroom dialog the pool button keeps its current state.
		if(this.outscanDialog.getParentCleanroomDialog() == null) {
			return;
		}
		btnOutscanPool.setEnabled(this.outscanDialog.getParentCleanroomDialog().enableOutscanPoolButton());
	}

	private void setSterilizationRunDialogVisibleAndRequestFocus() {
		if (sterilizationRunDialog != null && !sterilizationRunDialog.isDestroyed()) {
			sterilizationRunDialog.requestFocus();
			// The visible flag is used once: the dialog is shown and the flag is cleared; on the
			// next pass the dialog saves and closes.
			if (sterilizationRunDialog.isShouldBeVisible()) {
				sterilizationRunDialog.setShouldBeVisible(false);
				sterilizationRunDialog.setVisible(true);
			} else {
				sterilizationRunDialog.actionSaveAndExit();
			}
		}
	}

	@Override
	protected void scanStart() {
		btnMultiReadScan.setEnabled(false);
		btnPutFlag.setEnabled(false);
		btnNewBatch.setEnabled(false);
		btnPrintSticker.setEnabled(false);
		btnRewash.setEnabled(false);
		// With guaranteed minimum delivery these buttons are left as they are during a scan.
		if (!hasGuaranteedMinimumDelivery) {
			btnLatePieces.setEnabled(false);
			btnDeliveryNote.setEnabled(false);
			btnCompleteness.setEnabled(false);
		}
		btnReprintLabel.setEnabled(false);
		btnRepairPointer.setEnabled(false);
		btnChargeInfo.setEnabled(false);
		btnNoDelivery.setEnabled(false);
		btnBackToOutscan.setEnabled(false);
		if (batchMode == 5) {
			btnOutscanPool.setEnabled(false);
			btnPairScan.setEnabled(false);
			btnNewCleanroomBatch.setEnabled(false);
			btnUndoOutscan.setEnabled(false);
		}
		lblReasonCodeDescription.setVisible(false);
		try {
			if (positekLED != null) {
				// This byte command is sent to every LED position when a scan starts; a failure
				// only gets logged.
				positekLED.sendCommandToAllPositions((byte) 0x30);
			}
		} catch (final Exception ex) {
			ExceptionHandler.handle(ex);
		}
		addInfoBtn(false);
		// The server is told the scan mode only for cleanroom mode 5 when the form was opened from
		// pack per customer.
		if (batchMode == 5 && fromPackPerCustomer) {
			try {
				ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).setScanMode(batchMode, getCurrentCleanroomBatchID());
			} catch (ServerArchipelException e) {
				ExceptionHandler.handle(e);
			}
		}
		flexibleStorageHandler.refreshBtn(false);
	}

	@Override
	public void processStarted() {
		// Listener callbacks may come from any thread, so the Swing changes run on the event
		// dispatch thread.
		ABSSystemUtils.executeOnEventDispatchThreadSilently(this::processStartedOnEDT);
	}

	public void processStartedOnEDT() {
		idCodeField.setEditable(false);
		btnPutFlag.setEnabled(false);
		btnNewBatch.setEnabled(false);
		btnPrintSticker.setEnabled(false);
		btnRewash.setEnabled(false);
		if (!this.hasGuaranteedMinimumDelivery) {
			btnLatePieces.setEnabled(false);
			btnDeliveryNote.setEnabled(false);
		}
		btnReprintLabel.setEnabled(false);
		btnRepairPointer.setEnabled(false);
		btnNoDelivery.setEnabled(false);

	}

	@Override
	public void processFinished() {
		ABSSystemUtils.executeOnEventDispatchThreadSilently(this::processFinishedOnEDT);
	}

}
