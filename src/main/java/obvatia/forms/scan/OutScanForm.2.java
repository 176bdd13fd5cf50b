package obvatia.forms.scan;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.delivery.Route;
import obvatia.bl.delivery.SortBatchContents;
import obvatia.bl.garment.GarmentBatch;
import obvatia.bl.garment.SoundConfiguration;
import obvatia.bl.ors.CleanroomBatch;
import obvatia.bl.scan.UniqueItemScanInfo;
import obvatia.comm.PositekLED;
import obvatia.dto.DTONumber;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.customer.JABSRedisplayCustomer;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.JGenericScanPanel;
import obvatia.scan.JScanButton;
import obvatia.scan.JSortInfo;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSSpinField;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSoundsProvider;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;
import obvatia.util.SoundPlayer;
import java.awt.Color;
import java.awt.Component;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextPane;

public final class OutScanForm extends JGenericScanPanel implements ABSProcessListener {

	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("OutscanForm_Res");
	private JABSFaddingLabel[] titleGroup;
	private JABSRedisplayCustomer txtCustomer;
	private JABSRedisplayField txtDepartment;
	private JLabel lblWearer;
	private JABSRedisplayField txtWearer;
	private JSortInfo txtSortingSystem;
	private JABSRedisplayField txtBatchNo;
	private JABSRedisplayField txtProcessingBU;
	private JABSRedisplayField txtProduct;
	private JABSRedisplayField txtProductDescription;
	private JABSRedisplayField txtParentProduct;
	private JABSRedisplayField txtSize;
	private JABSRedisplayField txtStatus;
	private JABSRedisplayField txtLastStay;
	private JABSRedisplayDate txtSince;
	private JABSRedisplayField txtFinishingMethod;
	private JABSRedisplayField txtTransportArticle;
	private JLabel txtCustomerContainerCode;
	private JABSRedisplayField txtDayTotal;
	protected JABSSpinField spContainerStickers;
	private JScanButton btnDeliveryNote;
	private JScanButton btnCompleteness;
	private JScanButton btnNoDelivery;
	private boolean scanByRoute;
	private Route outgoingRoute;
	private Route prevRoute;
	private boolean lateScreen;
	JLabel lblIcon;
	private JABSRedisplayField txtSecondaryID;
	private JLabel lblReasonCodeDescription;
	private JABSRedisplayField txtCleanroomBatchNumber;
	private JABSRedisplayField txtCleanroomBatchCounter;
	private JTextPane cleanRoomBatchRemark;
	private CleanroomBatch cleanroomBatch;
	private JScanButton btnVariableCharges;
	private boolean hasVariableServices;
	private boolean hasSortingSupport;
	private boolean hasGuaranteedMinimumDelivery;
	private PositekLED positekLED;
	private int prevBatchPosition = -1;
	private SortBatchContents currentSortBatchContents;
	private JABSButton btnInfo;
	private Customer customer;
	private GarmentBatch currentGarmentBatch;
	private int batchMode;
	private boolean isCustomerPHS;
	private String lastWashProcess;
	private SoundConfiguration soundWashChanged;
	private boolean sortingDeviceMessage;
	private String containerMessage = "";
	private boolean fromPackPerCustomer;
	private transient List<DTONumber> cleanroomBatches;
	private CleanroomBatch inscanCleanroomBatch;

	private void openSelectGarmentBatchDialog(boolean batchClosedOrNull) {
		GarmentBatch previousBatch = null;
		try {
			if (!batchClosedOrNull) {
				previousBatch = currentGarmentBatch;
			}
			currentGarmentBatch = new SelectGarmentBatchDialog(getDialogInfo(), getParentFrame(),
					getAccessLevel(), 1).showSelectionDialog();

			// A cancelled dialog keeps the previous batch only when it was still open; with a
			// closed or missing batch the selection stays null and the scan fields are disabled
			// below.
			if ((currentGarmentBatch == null) && !batchClosedOrNull) {
				currentGarmentBatch = previousBatch;
			}

			if (currentGarmentBatch != null) {
				txtCleanroomBatchNumber.setText(String.valueOf(currentGarmentBatch.getGarmentBatchNumber()));
				// The counter and the batch total come from the server count of scans for the
				// selected batch, so switching batches never carries over the previous batch's
				// tally.
				int NrOfScans = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
						.getNumberOfScans(currentGarmentBatch.getID(), 1);
				txtCleanroomBatchCounter.setText(String.valueOf(NrOfScans));
				countInfo.setBatchTotal(NrOfScans);
				txtSortingSystem.setText("");

			} else {
				txtCleanroomBatchNumber.setText("");
				txtCleanroomBatchCounter.setText("");
				countInfo.setBatchTotal(0);
				txtSortingSystem.setText("");
			}
			disableEnableFieldsIfNoBatchSelected();
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}

	}

	/**
	 * Scanning and the delivery note and completeness buttons work only with a selected batch and
	 * only while guaranteed minimum delivery is off.
	 */
	private void disableEnableFieldsIfNoBatchSelected() {
		idCodeField.setEnabled(currentGarmentBatch != null && !hasGuaranteedMinimumDelivery);
		btnDeliveryNote.setEnabled(currentGarmentBatch != null && !hasGuaranteedMinimumDelivery);
		btnCompleteness.setEnabled(currentGarmentBatch != null && !hasGuaranteedMinimumDelivery);
	}

	@Override
	public Component getComponentNextToIdCode() {
		return btnNoDelivery;
	}

	/**
	 * Fills the whole form from one scanned item: the route line, the delivery-from-stock marker,
	 * customer, product and stay data, then the sorting display chosen by late screen, batch mode
	 * and sorting support.
	 */
	@Override
	protected void actionIDCodeScanned(UniqueItemScanInfo uniqueItemScanInfo) throws Exception {
		if (scanByRoute == true) {
			// The route in use before this scan is kept in prevRoute, even when scanning by route
			// finds no outgoing route.
			prevRoute = outgoingRoute;
			if (outgoingRoute != null) {
				// A positive planned route number is shown directly; otherwise the route and stop
				// text is fetched from the server by ID.
				if (uniqueItemScanInfo.getPlannedOutRouteNumber() > 0) {
					txtMessageArea.setText(
							uniqueItemScanInfo.getPlannedOutRouteNumber() + " "
									+ uniqueItemScanInfo.getPlannedOutRouteDescription() + " "
									+ res.getString("routeStop") + " : " + uniqueItemScanInfo.getOutRouteStopNr() + " "
									+ (outgoingRoute.getDummy() == null ? "" : outgoingRoute.getDummy())
									+ containerMessage);
				} else if (uniqueItemScanInfo.isOutgoingRouteIsPlanned()) {
					long routeID = uniqueItemScanInfo.getPlannedOutRouteID();
					long stopID = uniqueItemScanInfo.getPlannedOutStopID();

					if (routeID != -1 && stopID != -1) {
						String infoToDisplay = ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
								.getRouteNumberAndDescriptioForScanDisplay(routeID, stopID);
						// The server text holds the route part and the stop part separated by
						// "///"; both parts are required, since a text without the separator makes
						// info[1] throw.
						String[] info = infoToDisplay.split("///");
						txtMessageArea.setText(info[0] + " " + res.getString("routeStop") + " : " + info[1] + " "
								+ (outgoingRoute.getDummy() == null ? "" : outgoingRoute.getDummy()) + containerMessage);
					}

				} else {
					long routeID = uniqueItemScanInfo.getOutRouteID();
					long stopID = uniqueItemScanInfo.getOutStopID();
					// Without a stop ID the stop number shown comes from the scan info rather than
					// from the server text.
					if (stopID != -1) {
						String infoToDisplay = ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
								.getRouteNumberAndDescriptioForScanDisplay(routeID, stopID);
						String[] info = infoToDisplay.split("///");
						txtMessageArea.setText(info[0] + " " + res.getString("routeStop") + " : " + info[1] + " "
								+ (outgoingRoute.getDummy() == null ? "" : outgoingRoute.getDummy()) + containerMessage);
					} else {
						String infoToDisplay = ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
								.getRouteNumberAndDescriptioForScanDisplay(routeID, stopID);
						String[] info = infoToDisplay.split("///");
						txtMessageArea.setText(info[0] + " " + res.getString("routeStop") + " : "
								+ uniqueItemScanInfo.getOutRouteStopNr() + " "
								+ (outgoingRoute.getDummy() == null ? "" : outgoingRoute.getDummy()) + containerMessage);
					}
				}
			} else {
				txtMessageArea.setText(res.getString("txtMessageArea_Text2") + containerMessage);
			}
		} else {
			txtMessageArea.setText(res.getString("txtMessageArea_Text2") + containerMessage);
		}
		// The container message is shown with one scan only and then cleared.
		containerMessage = "";
		displayOutscanReasonCode(uniqueItemScanInfo);
		if (uniqueItemScanInfo.isDeliveryFromStock() == true) {
			lblIcon.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/deliveryfromstock.gif"));
			SoundPlayer.playSound(ABSSoundsProvider.getInstance().getDelFromStockScanningSound(), true);
		} else {
			lblIcon.setIcon(null);
		}
		// The customer is reset on every scan; it stays null when the scan has no positive
		// customer number, and later the customer display and the info button follow that.
		customer = null;
		if (uniqueItemScanInfo.getCustomerNumber() > 0) {
			customer = new Customer(uniqueItemScanInfo.getCustomerID());
			customer.setNumber(uniqueItemScanInfo.getCustomerNumber());
			customer.setName(uniqueItemScanInfo.getCustomerName());
			customer.setVariableServices(uniqueItemScanInfo.getVariableServices());
			if (hasVariableServices)
				btnVariableCharges.setEnabled(customer.getVariableServices() != 0);
		}

		if (hasInternalCalcAndOverallUnique()) {
			txtProcessingBU.setText(uniqueItemScanInfo.getProcessingBUCode(),
					uniqueItemScanInfo.getProcessingBUDescription());
		}

		txtCustomer.setCustomer(customer);
		// The info button is enabled only when the customer field is drawn in the user info colour
		// and a customer exists.
		addInfoBtn((txtCustomer.getBackground() == ABSSettings.COLOR_USERINFO) && customer != null);
		txtDepartment.setText(uniqueItemScanInfo.getDepartmentNumber() + "",
				uniqueItemScanInfo.getDepartmentDescription());
		lblWearer.setText(res.getString("lblWearer_Text"));
		txtWearer.setText(uniqueItemScanInfo.getWearerConsNumber() + "",
				uniqueItemScanInfo.getWearerConsDescription());

		txtParentProduct.setText(uniqueItemScanInfo.getParentProductCode(),
				uniqueItemScanInfo.getParentProductDescription());
		txtProduct.setText(uniqueItemScanInfo.getProductCode(), uniqueItemScanInfo.getProductDescription());
		txtProductDescription.setText(uniqueItemScanInfo.getProductDescription());

		txtSize.setText(uniqueItemScanInfo.getSizeCodeCrSticker(), uniqueItemScanInfo.getSizeDescription());

		txtStatus.setText(uniqueItemScanInfo.getStatusDescription());
		txtLastStay.setText(uniqueItemScanInfo.getStayDescription());
		if (uniqueItemScanInfo.getStayChangeDate() != null) {
			txtSince.setDate(uniqueItemScanInfo.getStayChangeDate());
		} else {
			txtSince.clearField();
			txtSince.setDate(null);
		}
		txtSecondaryID.setText(uniqueItemScanInfo.getSecondaryID());
		txtDayTotal.setText(String.valueOf(countInfo.getDayTotal()));
		txtTransportArticle.setText(uniqueItemScanInfo.getMatLabel(), uniqueItemScanInfo.getTransportArticleDesc());
		txtFinishingMethod.setText(uniqueItemScanInfo.getFinishingMethodCode(),
				uniqueItemScanInfo.getFinishingMethodDescr());
		
		// The normal dark blue look is set before the branches below; the late screen red and the
		// washing process colour override it.
		if (lateScreen == false) {
			txtSortingSystem.setBackground(java.awt.Color.blue.darker());
			txtSortingSystem.setForeground(Color.white);
		}
		
		if (lateScreen) {
			txtSortingSystem.setBackground(ABSStyleProperties.NEW_RED_COLOR);
			txtSortingSystem.setForeground(Color.white);
			txtSortingSystem.setText(res.getString("txtSortingSystem_Text"));
		} else if (batchMode == 2) {
			titleGroup[1].setText(res.getString("lblBoxNumber"));
			txtSortingSystem.setText("");
		} else if (!hasSortingSupport) {
			if (batchMode == 5 && !fromPackPerCustomer) {
				// In batch mode 5, unless packing per customer, the server receives the scan mode
				// and the batch number with each scan when no sorting support is present.
				ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).setScanMode(batchMode, ""+txtBatchNo.getText());
			}
			txtSortingSystem.setText(uniqueItemScanInfo.getSortingInfo1(), uniqueItemScanInfo.getSortingInfo2());
			// Sorting info 0 hides the sorting text; 7 and unlisted values keep the previous
			// title; 2 and 8 share the bank locker title.
			switch (uniqueItemScanInfo.getSortingInfo()) {
			case 0:
				titleGroup[1].setText(res.getString("txtNoSortingInfo"));
				txtSortingSystem.setBackground(this.getBackground());
				txtSortingSystem.setText("");
				break;
			case 1:
				titleGroup[1].setText(res.getString("txtDepartment"));
				break;
			case 2:
				titleGroup[1].setText(res.getString("txtBankLocker"));
				break;
			case 3:
				titleGroup[1].setText(res.getString("txtGarmentDispenser"));
				break;
			case 4:
				titleGroup[1].setText(res.getString("txtDeliveryPoint"));
				break;
			case 5:
				titleGroup[1].setText(res.getString("txtServiceTeam"));
				break;

			case 6:
				titleGroup[1].setText(res.getString("lblFinishingMethod"));
				break;
			case 8:
				titleGroup[1].setText(res.getString("txtBankLocker"));
				break;
			case 9:
				titleGroup[1].setText(res.getString("txtSortAddress"));
				break;

			case 10:
				titleGroup[1].setText(res.getString("lblWashingProcess"));

				txtSortingSystem.setBackground(uniqueItemScanInfo.getWashingProcessColor());
				// The wash-changed sound plays only when the washing process differs from the last
				// one seen, so a run of garments with the same process stays silent.
				if (soundWashChanged != null && uniqueItemScanInfo.getSortingInfo1() != null
						&& !uniqueItemScanInfo.getSortingInfo1().equals(lastWashProcess)) {
					lastWashProcess = uniqueItemScanInfo.getSortingInfo1();
					SoundPlayer.playSound(soundWashChanged.getSound(), true);
				}
				break;
			}
		} else {
			txtSortingSystem.setBackground(this.getBackground());
			txtSortingSystem.setText(null);
			titleGroup[1].setText(res.getString("txtSortingPosition"));
			if (uniqueItemScanInfo != null) {
				// This lookup depends on a customer being set for the scan, since customer.getID()
				// is called here.
				currentSortBatchContents = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
						.getSortBatchContentsForOutscan(uniqueItemScanInfo.getId(), 2,
								customer.getID(), uniqueItemScanInfo.getWearerConsNumber());
			}
			// A null result keeps the background and text cleared above and leaves the LEDs
			// untouched.
			if (currentSortBatchContents != null) {
				txtSortingSystem.setBackground(currentSortBatchContents.getSortBatch().getColor());
				txtSortingSystem.setText("" + currentSortBatchContents.getPosition());
				SoundConfiguration soundConfig = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
						.getSoundConfigurationForEvent("Sort",
								"" + currentSortBatchContents.getPosition());

				if (soundConfig != null)
					SoundPlayer.playSound(soundConfig.getSound(), true);
			}
			if (positekLED != null) {
				if (currentSortBatchContents != null) {
					// The position is kept in prevBatchPosition for later LED commands.
					prevBatchPosition = (int) currentSortBatchContents.getPosition();
					// Reset all LED positions, then signal the sort position of this garment
					try {
						positekLED.sendCommandToAllPositions((byte) 48);
						positekLED.sendCommand(prevBatchPosition, (byte) 50);
					} catch (Exception ex) {
						ExceptionHandler.handle(ex);
					}
					// A sort batch with no inscanned garments gets a different signal at its
					// position than a batch that already holds some.
					if (currentSortBatchContents.getSortBatch().getNumberOfGarmentsInscan() == 0) {
						try {
							positekLED.sendCommand(prevBatchPosition, (byte) 51);
						} catch (Exception ex) {
							ExceptionHandler.handle(ex);
						}
					} else {
						try {
							positekLED.sendCommand(prevBatchPosition, (byte) 49);
						} catch (Exception ex) {
							ExceptionHandler.handle(ex);
						}
					}
				}
			}
		}

		if (batchMode == 5) {
			// In batch mode 5 the customer is reloaded in full from the server, replacing the one
			// built from the scan, because the return-same-container flag is needed here.
			customer = (Customer) ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
					.getCustomerInfo(uniqueItemScanInfo.getCustomerID());
			if (customer.isReturnSameContainer()) {
				String container = getContainer(uniqueItemScanInfo);
				txtCustomerContainerCode.setText(container);
				countInfo.setCustomerContainer(container);
				setVisibleCustomerContainer(true);
			} else {
				setVisibleCustomerContainer(false);
			}
			// This branch depends on cleanroomBatch being set whenever batch mode is 5.
			if (cleanroomBatch.getRemark() != null) {
				cleanRoomBatchRemark.setText(cleanroomBatch.getRemark());
				cleanRoomBatchRemark.setBackground(java.awt.Color.blue.darker());
			} else {
				cleanRoomBatchRemark.setText("");
				cleanRoomBatchRemark.setBackground(this.getBackground());
			}
		}

		// The container sticker count goes back to one after every scan.
		spContainerStickers.setIntValue(1);

	}

	/**
	 * Prefers the inscan cleanroom batch when it is among the loaded batches, otherwise the one
	 * with the highest number; with no loaded batches it falls back to the single cleanroom batch,
	 * and -1 means no batch at all.
	 */
	private long getCurrentCleanroomBatchID() {
		if (cleanroomBatches != null && !cleanroomBatches.isEmpty()) {
			if (inscanCleanroomBatch != null) {
				Optional<DTONumber> x = cleanroomBatches.stream()
						.filter(p -> p.getID() == inscanCleanroomBatch.getID()).findFirst();
				if (x.isPresent()) {
					return inscanCleanroomBatch.getID();
				}
			}
			// For example, batches numbered 12 and 15 give the ID of number 15; equal numbers give
			// whichever max meets first.
			Optional<DTONumber> max = cleanroomBatches.stream()
					.max(Comparator.comparing(DTONumber::getNumber));
			return max.isPresent() ? max.get().getID() : -1;
		} else {
			return cleanroomBatch != null ? cleanroomBatch.getID() : -1;
		}
	}

	/**
	 * Returns null when the server call fails; the error is reported through the handler.
	 */
	private String getContainer(UniqueItemScanInfo uniqueItemScanInfo) {
		try {
			return ProxyAppServer.getInstance().getOrsMgr(getDialogInfo())
					.getCustomerContainerForOutscan(uniqueItemScanInfo, cleanroomBatch.getID());
		} catch (ServerArchipelException e) {
			ExceptionHandler.handle(e);
		}
		return null;
	}

	private void displayOutscanReasonCode(UniqueItemScanInfo uniqueItemScanInfo) {
		// The reason code is shown only for delivery from stock with the show flag set; the
		// description is preferred and the code is the fallback. The label is never hidden here,
		// so it stays visible on later scans.
		if (uniqueItemScanInfo.isDeliveryFromStock() && uniqueItemScanInfo.isShowReasonCodeOutscan()) {
			lblReasonCodeDescription.setVisible(true);
			lblReasonCodeDescription
					.setText(uniqueItemScanInfo.getReasonCodeDescription() != null ? uniqueItemScanInfo.getReasonCodeDescription()
							: uniqueItemScanInfo.getReasonCode());
		}
	}

	// Enables the info button when there is info for the customer
	private void addInfoBtn(boolean addInfo) {
		btnInfo.setEnabled(addInfo);
	}

	/**
	 * Returns null when no item has been scanned or the lookup fails.
	 */
	private DistributionPoint getDistribPoint() {
		if (uniqueItemScanInfo == null) {
			return null;
		}
		try {
			return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
					.getDistributionPointInfo(uniqueItemScanInfo.getDistributionPointID());
		} catch (ServerArchipelException e) {
			ExceptionHandler.handle(e);
		}
		return null;
	}

	private void initializeSort() {
		if (hasSortingSupport) {
			try {
				positekLED = ABSSettings.getInstance().searchPositekLED(getDialogInfo());
			} catch (Exception e) {
				ExceptionHandler.handle(e, "");
			}
			// The missing device warning appears at most once per form, and never for PHS
			// customers.
			if (positekLED == null && !isCustomerPHS && !sortingDeviceMessage) {
				sortingDeviceMessage = true;
				JOptionPane.showMessageDialog(getParent(), res.getString("msgNoDevice"), res.getString("msgError"),
						JOptionPane.WARNING_MESSAGE);
			}
		}
	}

}
