/*
 * Shows a dialog that collects a delivery date and options for generating packing notes, then
 * hands them to the delivery-variations table that opened it. initializeMainPanel builds the
 * components, reads module flags and settings, and wires listeners that keep dependent check boxes
 * consistent. When a distribution point is available, the constructor fills in the customer and
 * the next delivery date. A date-change listener refreshes the bulk packing status that drives the
 * bulk/putup check box and a later warning. actionOk validates the input, checks route status when
 * the setting is on, and passes everything to generatePackingNotes before disposing the dialog.
 */
package obvatia.forms.delivery;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.customer.DistributionPoint;
import obvatia.dto.DTOTwoIntegers;
import obvatia.forms.ABSSelectionDialog;
import obvatia.forms.MainFrame;
import obvatia.forms.customer.JABSDateFieldDelivery;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSExternalField;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSRemarkExternalField;
import obvatia.swing.JABSSelectDeliveryDateField;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.calendar.DateChangeEvent;
import obvatia.swing.calendar.DateChangeListener;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class GenerationDeliveryDateDialog extends ABSSelectionDialog {
	/**
	 * Maximum number of characters accepted in the reference field.
	 */
	private static final int REFERENCE_LENGTH_LIMIT = 15;
    JLabel lblDate;
    JABSDateFieldDelivery dfDate;
    JLabel lblDay;
    JABSRedisplayDate txtDay;
    JABSCheckBox cbAllDepartments;
    private transient ABSResourceBundle res;
    JABSTablePanel tablePanel;
    
    protected JABSSelectDeliveryDateField dfPanel;
    
    private ABSRBBtnGroup rbDeliveriesType;
	private JABSCheckBox cbOnlyWithReference;
	
	private JABSCheckBox cbPrintTransportLabels;
    private JABSCheckBox cbPrintBulkPutupPackingNote;
    private JABSCheckBox cbGeneratePrePackingNotes;
	private JABSStringTextField txtReference;
    /**
     * Module and setting flags below are read once in initializeMainPanel; optional components are
     * only created when their flag is set, so every use of them must be guarded by the same flag.
     */
    private boolean hasPrintTransportLabelsInAdv;
    private boolean showCbGeneratePrePackingNotes;
	private boolean hasStackLabel;
	private int routeStatusRestrictionsSetting;
	
	private JABSCheckBox cbSpecificPNRemark;
	private int isExtendedRemark;
    private JABSStringTextField txtPNRemark;
	private JABSExternalField efPNRemark;
    
	private JABSCheckBox cbSpecificDNRemark;
    private JABSStringTextField txtDNRemark;
	private JABSExternalField efDNRemark;
	private boolean isPED;
	
    private boolean hasPackingNoteByReference;
    
    private JABSCheckBox cbSplitByReference;
    private JLabel lblGenerateNotes;
    
    private boolean showAllDepCheckBox;
    private boolean isSsSplitByReferenceDefault;
    
    private JABSSpinField spNrOfContainers;

    /**
     * Customer of the parent distribution point; stays 0 when the dialog is opened without one.
     */
    private long customerID;

	/**
	 * Packing and bulk packing statuses from the last date-change lookup. They are 0 until the
	 * first lookup and -1 after a failed one, and neither value counts as selected or completed.
	 */
	private int packingStatusRC;
    private int bulkPackingStatusRCEI;
    private boolean hasBULKPACKINGASSISTANT;

    public GenerationDeliveryDateDialog(DTODialogInfo dialogInfo) {
        this(dialogInfo, MainFrame.getInstance(), null, true, true);
    }
    
    public GenerationDeliveryDateDialog(DTODialogInfo dialogInfo, Frame frame, JABSTablePanel tablePanel, boolean showAllDepCheckBox, boolean showCbPrintBulkPutupPackingNote) {
        super(dialogInfo, frame);
        this.tablePanel = tablePanel;
        this.showAllDepCheckBox = showAllDepCheckBox;
        // Relies on the check box already existing once the super constructor returns.
        cbPrintBulkPutupPackingNote.setVisible(showCbPrintBulkPutupPackingNote);

        java.sql.Date defaultDate = new java.sql.Date(System.currentTimeMillis());
        
        DistributionPoint dp = null;
		// Only a DeliveryVariationsChildTable supplies a distribution point; with any other panel
		// or none, the date field keeps no default.
		if (tablePanel != null && tablePanel.getClass() == DeliveryVariationsChildTable.class) {
			dp = (DistributionPoint) tablePanel.getParentObject();
		}
		
		if (dp != null) {
			try {
				// Asks the contract manager for the next delivery date from today for this
				// customer and department. If the call fails, the error is handled and today's
				// date is kept.
				defaultDate = ABSDateUtils.fromLongToDate(ProxyAppServer.getInstance().
						getContractMgr(getDialogInfo()).
						getNextDeliveryDate(
									ABSDateUtils.fromDateToLong(defaultDate),
									dp.getDepartment().getCustomer().getID(),
									dp.getDepartment().getID(),
									1,
									true,
									false,
									0L,
									-2L));
			} catch (Exception e) {
				ExceptionHandler.handle(e);
			}
			
			// The customer and ID setters run before setDate, so any lookup triggered by the new
			// date already sees this customer.
			customerID = dp.getDepartment().getCustomer().getID();
			dfDate.setCustomerID(customerID);
			dfDate.setDepartmentID(dp.getDepartment().getID());
			dfDate.setDistributionPointID(dp.getID());
			
			boolean isRouteObligated = false;
			isRouteObligated = ProxyAppServer.getInstance()
					.getBooleanSettingValue("ROUTEOBLIGATED");				
			dfDate.setCheckStops(isRouteObligated);
			
			dfDate.setDate(defaultDate);
		}

        // Focus goes to OK so the user can accept the proposed date directly.
        btnOk.requestFocus();
    }
    
	/**
	 * Keeps the bulk/putup check box in step with the chosen date. It does nothing while that box
	 * is hidden, which saves a server lookup.
	 */
	private class MyDateListener implements DateChangeListener {
		@Override
		public void dateChanged(DateChangeEvent ev) {
			if (cbPrintBulkPutupPackingNote.isVisible()) {
				enableSelectCbPrintBulkPutupPackingNote();
			}
		}

		private void enableSelectCbPrintBulkPutupPackingNote() {
			Date selectedDate = dfDate.getSQLDate();
			// Returns early only when there is neither a date nor a customer.
			if (selectedDate == null && customerID < 1) {
				return;
			}
			
			Workstation workstation = ABSSettings.getWorkstationSettings();
			// The box is usable only for workstation put-up document modes 0 and 2. It is
			// pre-selected only when also packingStatusRC is 4, so a status of -1 after a failed
			// lookup leaves it unselected.
			boolean isEnabled = (workstation.getPutUpDocuments() == 0 || workstation.getPutUpDocuments() == 2);
			
			setBulkPackingStatusValuesForRouteControl(selectedDate);
			boolean isSelected = isEnabled && packingStatusRC == 4;
			
			cbPrintBulkPutupPackingNote.setEnabled(isEnabled);
			cbPrintBulkPutupPackingNote.setSelected(isSelected);
		}

		private void setBulkPackingStatusValuesForRouteControl(Date selectedDate) {
			DTOTwoIntegers dtoPackingStatus = null;
			try {
				dtoPackingStatus = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo())
						.getBulkPackingStatusDTOForRouteControl(ABSDateUtils.fromDateToLong(selectedDate), customerID);
			} catch (Exception e) {
				ExceptionHandler.handle(e);
			}
			// A null DTO, whether returned or left by an exception, sets both statuses to -1.
			packingStatusRC = dtoPackingStatus != null ? dtoPackingStatus.getValue1() : -1;
			bulkPackingStatusRCEI = dtoPackingStatus != null ? dtoPackingStatus.getValue2() : -1;
		}
	}    
	
	@Override
	public void initializeMainPanel() {
		// All settings are fetched before any component is built, because the builders below
		// branch on them.
		isPED = CustomerCode.PED.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getCompanyShortName());
		hasPrintTransportLabelsInAdv = ProxyAppServer.getInstance().hasModule(ABSModules.PRINTTRANSPORTLABELSINADV);
		routeStatusRestrictionsSetting = ProxyAppServer.getInstance().getIntegerSettingValue("ROUTESTATUSRESTRICTIONS");
		isExtendedRemark = ProxyAppServer.getInstance().getIntegerSettingValue("EXTENDEDREMARK");
		boolean hasLinenSmoothener = ProxyAppServer.getInstance().hasModule(ABSModules.LINENSMOOTHENER);
		boolean hasRelatedLoanBilling = ProxyAppServer.getInstance().hasModule(ABSModules.RELATEDLOANBILLING);
		hasPackingNoteByReference = ProxyAppServer.getInstance().hasModule(ABSModules.PACKINGNOTEBYREFERENCE);
		hasStackLabel = ProxyAppServer.getInstance().hasModule(ABSModules.STACKLABEL);
		boolean hasLoadOptimizer = ProxyAppServer.getInstance().hasModule(ABSModules.LOADOPTIMIZER);
		boolean hasInwatecCleanPacking = ProxyAppServer.getInstance().hasModule(ABSModules.INWATECCLEANPACKING);
		hasBULKPACKINGASSISTANT = ProxyAppServer.getInstance().hasModule(ABSModules.BULKPACKINGASSISTANT);
		showCbGeneratePrePackingNotes = hasLinenSmoothener && !hasRelatedLoanBilling;
		
		res = ABSResourceBundle.getBundle("StockCountOrderStatus_Res");
		
		setTitle(res.getString("titleChooseDeliveryDate"));
		
		/*
		 * Date panel
		 */
		lblDate = new JLabel();
		lblDate.setText(res.getString("lblDate_Text"));
		
        // Date changes driven by left/right keys are blocked while the reference field has focus,
        // so those keys move the caret in the text.
        dfPanel = new JABSSelectDeliveryDateField(getDialogInfo(), 4) {
			@Override
			public boolean changeDateOnLeftOrRight() {
				return !txtReference.hasFocus();
			}
        };
		dfDate = dfPanel.getDateField();
		dfDate.addDateChangeListener(new MyDateListener());
		// The delivery-day field only accepts days valid for the department.
		dfDate.setOnlyDepartmentDays(true);
        
		lblDay = new JLabel();
		lblDay.setText(res.getString("lblDay_Text"));
		
		// Shows the weekday of the selected date and follows changes to the date field.
		txtDay = new JABSRedisplayDate(JABSRedisplayDate.DAY_WEEK);
		txtDay.setRedisplayFor(dfDate);        

		cbAllDepartments = new JABSCheckBox();
		cbAllDepartments.setText(res.getString("cbGenerateALLDep"));
		if (!showAllDepCheckBox) {
			cbAllDepartments.setVisible(false);
		}
		
		/*
		 * Deliveries panel
		 */
		JLabel lblInclude = new JLabel();
		lblInclude.setText(res.getString("lblInclude"));
		
		JLabel lblNrOfContainers = new JLabel(res.getString("lblNrOfContainers"));
		spNrOfContainers = new JABSSpinField();
		// Container count is limited to 1..99; it is only shown and read when the stack label
		// module is present.
		spNrOfContainers.setMinMaxValues(1, 99);
		spNrOfContainers.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
        
        rbDeliveriesType = new DeliveryTypeBtnGroup().createABSRBBtnGroup();
        // The initial value is set before the listener is attached, so no event reaches the
        // listener while cbOnlyWithReference and txtReference are still null.
        rbDeliveriesType.setSelectedValue(isPED ? 2 : 1);
        rbDeliveriesType.addPropertyChangeListener(ev -> {
			// All deliveries (1) turns reference filtering off and clears it. Because
			// cbOnlyWithReference is then unselected, split-by-reference becomes enabled again
			// when its setting is a default. Variations only (2) allows reference filtering unless
			// split-by-reference is ticked.
			switch (rbDeliveriesType.getSelectedValue()) {
			case 1:
				cbOnlyWithReference.setEnabled(false);
				cbOnlyWithReference.setSelected(false);
				txtReference.setEnabled(false);
				txtReference.setText(null);
				if (hasPackingNoteByReference && isSsSplitByReferenceDefault) {
					cbSplitByReference.setEnabled(!cbOnlyWithReference.isSelected());
				}
				break;
			case 2:
				// When the module is absent cbSplitByReference is null, and the left operand
				// short-circuits before it is touched.
				cbOnlyWithReference.setEnabled(!hasPackingNoteByReference || !cbSplitByReference.isSelected());
				break;
			}
		});
        
		cbOnlyWithReference = new JABSCheckBox();
		cbOnlyWithReference.setText(res.getString("cbReference"));
        cbOnlyWithReference.setEnabled(isPED);
		// Ticking enables the reference input and moves focus to it. Unticking clears the
		// reference. When split-by-reference is a default setting, the two options exclude each
		// other.
		cbOnlyWithReference.addActionListener(ev -> {
					txtReference.setEnabled(cbOnlyWithReference.isSelected());
					if (hasPackingNoteByReference && isSsSplitByReferenceDefault) {
						cbSplitByReference.setEnabled(!cbOnlyWithReference.isSelected());
						cbSplitByReference.setSelected(false);
					}
					if (!cbOnlyWithReference.isSelected())
						txtReference.setText(null);
					else {
						txtReference.requestFocus();
					}
				});

		txtReference = new JABSStringTextField();
		txtReference.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		txtReference.setNoOfChars(REFERENCE_LENGTH_LIMIT);
		txtReference.setEnabled(false);
		
		if (hasPrintTransportLabelsInAdv) {
			cbPrintTransportLabels = new JABSCheckBox();
			cbPrintTransportLabels.setText(res.getString("cbPrintTransportLabels"));
			// Created only with the advance transport label module and ticked by default; later
			// uses test hasPrintTransportLabelsInAdv first.
			cbPrintTransportLabels.setSelected(true);
		}

		cbPrintBulkPutupPackingNote = new JABSCheckBox();
		cbPrintBulkPutupPackingNote.setText(res.getString("cbPrintBulkPutupPackingNote"));
		
		if (showCbGeneratePrePackingNotes) {
			cbGeneratePrePackingNotes = new JABSCheckBox();
			cbGeneratePrePackingNotes.setText(res.getString("cbGeneratePrePackingNotes_Text"));
			// Pre-selected only when the smoothener, load optimizer and clean packing modules are
			// all present.
			cbGeneratePrePackingNotes.setSelected(hasLinenSmoothener && hasLoadOptimizer && hasInwatecCleanPacking);
			// Generating pre-packing notes unticks transport label printing and locks it while
			// selected; unticking re-enables it, but it stays unticked.
			cbGeneratePrePackingNotes.addActionListener(ev -> {
				if (hasPrintTransportLabelsInAdv) {
					cbPrintTransportLabels.setSelected(false);
					cbPrintTransportLabels.setEnabled(!cbGeneratePrePackingNotes.isSelected());
				}
			});
		}
		
		/*
		 * Remark
		 */
		cbSpecificPNRemark = new JABSCheckBox();
		cbSpecificPNRemark.setText(res.getString("cbSpecificPNRemark"));
		// Only one of txtPNRemark and efPNRemark exists, chosen by isExtendedRemark, and this
		// listener uses the same test. Unticking clears the text so a stale remark is not sent.
		cbSpecificPNRemark.addItemListener(ev -> {
			boolean selected = cbSpecificPNRemark.isSelected();
			if (isExtendedRemark == 0) {
				txtPNRemark.setEnabled(selected);
				if (!selected) {
					txtPNRemark.setText(null);
				}
			} else {
				efPNRemark.setEnabled(selected);
				if (!selected) {
					efPNRemark.setText(null);
				}
			}
		});
		
		// Setting 0 gives a plain 80-character field; any other value gives the external remark
		// editor.
		if (isExtendedRemark == 0) {
			txtPNRemark = new JABSStringTextField();
			txtPNRemark.setNoOfChars(80);
			txtPNRemark.moveCaretPosition(0);
			txtPNRemark.setSelectionEnd(0);
			txtPNRemark.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
			txtPNRemark.setEnabled(isPED);
		} else {
			efPNRemark = new JABSRemarkExternalField(getDialogInfo(), (Frame) getOwner());
			efPNRemark.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
			efPNRemark.setEnabled(false);
		}

		cbSpecificDNRemark = new JABSCheckBox();
		cbSpecificDNRemark.setText(res.getString("cbSpecificDNRemark"));
		// Mirrors the packing-note remark handling for the delivery-note remark.
		cbSpecificDNRemark.addItemListener(ev -> {
			boolean selected = cbSpecificDNRemark.isSelected();
			if (isExtendedRemark == 0) {
				txtDNRemark.setEnabled(selected);
				if (!selected) {
					txtDNRemark.setText(null);
				}
			} else {
				efDNRemark.setEnabled(selected);
				if (!selected) {
					efDNRemark.setText(null);
				}
			}
		});
		
		if (isExtendedRemark == 0) {
			txtDNRemark = new JABSStringTextField();
			txtDNRemark.setNoOfChars(80);
			txtDNRemark.moveCaretPosition(0);
			txtDNRemark.setSelectionEnd(0);
			txtDNRemark.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
			txtDNRemark.setEnabled(false);
		} else {
			efDNRemark = new JABSRemarkExternalField(getDialogInfo(), (Frame) getOwner());
			efDNRemark.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
			efDNRemark.setEnabled(false);
		}

        if (hasPackingNoteByReference) {
			// The setting value 1 pre-ticks split-by-reference. The user may only change it when
			// the setting is used as a default.
			int ssSplitByReference = ProxyAppServer.getInstance().getIntegerSettingValue("PNSPLITBYDVREFERENCE");
			isSsSplitByReferenceDefault = ProxyAppServer.getInstance().isSettingUsedAsDefault("PNSPLITBYDVREFERENCE");
        	cbSplitByReference = new JABSCheckBox(res.getString("cbSplitByReference"));
        	lblGenerateNotes = new JLabel(res.getString("lblGenerateNotes"));
        	cbSplitByReference.setVisible(true);
        	cbSplitByReference.setEnabled(isSsSplitByReferenceDefault);        	
        	cbSplitByReference.setSelected(ssSplitByReference == 1);
        	// Toggling split re-evaluates whether reference filtering is allowed.
        	cbSplitByReference.addActionListener(ev -> enableDisableOnlyDVWithReference());
        }
        
		//		    <-- 1 --><-- 2 --><-- 3 --><-- 4  -->	
		//  					Date
		//  					  Day
		//						GENERATE NOTES
		//						GENERATE ALL DEPARTMENTS
		//  			Include	  DVs + Net IDs
		//  				 	  DVs WITHOUT Net IDs
		//  					  Reference
		//         				       Print Transport Labels...
		//		    				       Print Bulk/Putup Packing Notes...
		//									   Generate Pre-Packing Notes..
		//						Nr of containers
		//                                                Remarks
		mainPanel = new ABSGridBagPanel(getDialogInfo());
		// Row counter. Each optional block advances it only when added, so later rows move up when
		// a module is absent; for example, without PACKINGNOTEBYREFERENCE the all-departments box
		// sits on row 3 instead of 4.
		int line = 1;
		
		mainPanel.addComponent(lblDate, line, 2, 1, 1);
		mainPanel.addComponent(dfPanel, line++, 3, 1, 1);
		
		mainPanel.addComponent(lblDay, line, 2, 1, 1);
		mainPanel.addComponent(txtDay, line++, 3, 1, 1);
				
		if (hasPackingNoteByReference) {
			mainPanel.addComponent(lblGenerateNotes, line, 2, 1,1);
			mainPanel.addComponent(cbSplitByReference, line++, 3, 1,1);
		}
		
		mainPanel.addComponent(cbAllDepartments, line++, 2, 2, 1);
		
		mainPanel.addComponent(lblInclude, line, 2, 1, 1);
		mainPanel.addComponent(rbDeliveriesType.getRBButton(DeliveryTypeBtnGroup.ALL_DELIVERIES), line++, 3, 1, 1);
		mainPanel.addComponent(rbDeliveriesType.getRBButton(DeliveryTypeBtnGroup.DV_DELIVERIES), 	line++, 3, 1, 1);
		
		// The reference check box is right-aligned in column 3 so the text field beside it in
		// column 4 reads as its value.
		mainPanel.addAnchoredComponent(cbOnlyWithReference, line, 3, GridBagConstraints.EAST);
        mainPanel.addComponent(txtReference, line++, 4, 1, 1);
		if (hasPrintTransportLabelsInAdv) {
			mainPanel.addComponent(cbPrintTransportLabels, line++, 3, 1, 1);
		}

        mainPanel.addComponent(cbPrintBulkPutupPackingNote, line++, 3, 1, 1);
		if (showCbGeneratePrePackingNotes) {
			mainPanel.addComponent(cbGeneratePrePackingNotes, line++, 3, 1, 1);
		}
		if (hasStackLabel) {
			mainPanel.addComponent(lblNrOfContainers, line, 2, 1, 1);
			mainPanel.addComponent(spNrOfContainers, line++, 3, 1, 1);
		}

		mainPanel.addComponent(cbSpecificPNRemark, line++, 2, 2, 1);
		if (isExtendedRemark == 0) {
			// The remark fields span four columns starting at column 2.
			mainPanel.addComponent(txtPNRemark, line++, 2, 4, 1);
		} else {
			mainPanel.addComponent(efPNRemark, line++, 2, 4, 1);
		}
		
		mainPanel.addComponent(cbSpecificDNRemark, line++, 2, 2, 1);
		if (isExtendedRemark == 0) {
			mainPanel.addComponent(txtDNRemark, line++, 2, 4, 1);
		} else {
			mainPanel.addComponent(efDNRemark, line++, 2, 4, 1);
		}
	}

	/**
	 * Reference filtering is allowed only for delivery-variation deliveries without
	 * split-by-reference, and any previous tick is cleared.
	 */
	private void enableDisableOnlyDVWithReference() {
		cbOnlyWithReference.setEnabled(rbDeliveriesType.getSelectedValue() 
				== DeliveryTypeBtnGroup.DV_DELIVERIES && !cbSplitByReference.isSelected());
		cbOnlyWithReference.setSelected(false);
	}
    
	@Override
	public boolean actionOk() {
		// An enabled reference field means reference filtering is on, so an empty reference is
		// rejected.
		if (txtReference.isEnabled() && (txtReference.getText() == null || txtReference.getText().length() == 0)) {
			JOptionPane.showMessageDialog(this, res.getString("msgReferenceMandatory"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		// A ticked packing-note remark must contain non-blank text in whichever remark field
		// exists. The message differs for PED.
		if (cbSpecificPNRemark.isSelected() 
				&& ((isExtendedRemark == 0 && (txtPNRemark.getText() == null || txtPNRemark.getText().trim().isEmpty())) 
						|| (isExtendedRemark != 0 && (efPNRemark.getText() == null || efPNRemark.getText().trim().isEmpty())))) {
			JOptionPane.showMessageDialog(this
							, isPED ? res.getString("msgContainersNoMandatory")
									: res.getString("msgSpecificPNRemarkMandatory")
							, res.getString("msgError")
							, JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		// Route restrictions may cancel here, either as a hard error or when the user declines a
		// warning.
		if (!validateRouteStatusControl()) {
			return false;
		}
		
		// Uses the status fetched on the last date change; a completed status of 3 or 4 only warns
		// and does not stop generation.
		if (hasBULKPACKINGASSISTANT && isBulkPackingStatusCompleted()) {
			JOptionPane.showMessageDialog(this, res.getString("msgBulkPackingAlreadyCompleted"),
					res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
		}
		
		try {
			boolean generatePrePackingNotes = showCbGeneratePrePackingNotes && cbGeneratePrePackingNotes.isSelected();
			boolean printBulkPutupPackingNotesIfVisible =
					cbPrintBulkPutupPackingNote.isVisible() && cbPrintBulkPutupPackingNote.isSelected();
			
			boolean isSplitByReference = false;
			if (hasPackingNoteByReference) {
				isSplitByReference = cbSplitByReference.isSelected();
			}
			
			// -1 is passed when the stack label module is absent and no container count was asked
			// for.
			long nrOfContainers = -1;
			if (hasStackLabel) {
				nrOfContainers = ((Integer) spNrOfContainers.getValue()).longValue();
			}
			
			((DeliveryVariationsChildTable) tablePanel).generatePackingNotes(
					dfDate.getSQLDate(),
					rbDeliveriesType.getSelectedValue(),
					txtReference.getText(),
					hasPrintTransportLabelsInAdv && cbPrintTransportLabels.isSelected(),
					getPNRemark(),
					getDNRemark(),
					generatePrePackingNotes,
					isSplitByReference,
					nrOfContainers,
					printBulkPutupPackingNotesIfVisible
			);
			// Generation has run, so the parent is marked as having no unsaved changes.
			tablePanel.getParentPresentationObject().setSomethingChanged(false);

			// The panel reference is dropped before dispose, so the dialog no longer refers to the
			// table.
			tablePanel = null;
			
			dispose();
			return true;
		} catch (Exception e) {
			ExceptionHandler.handle(e);
			return false;
		}
	}

    private boolean isBulkPackingStatusCompleted() {
     	// -1 from a failed lookup and the initial 0 both count as not completed.
     	return bulkPackingStatusRCEI == 3 || bulkPackingStatusRCEI == 4;
     }

	/**
	 * An inner class because its labels come from the dialog's resource bundle, so it must be
	 * created after res is loaded. ALL_DELIVERIES and DV_DELIVERIES are the values read through
	 * getSelectedValue.
	 */
	public class DeliveryTypeBtnGroup extends ABSRBBtnGroupModel {

	    static final int ALL_DELIVERIES = 1;
	    static final int DV_DELIVERIES = 2;

	    DeliveryTypeBtnGroup() {
	    	configureABSRBBtnGroup(new String[]{
	                               res.getString("lblAllDeliveries"),         //All deliveries
	                               res.getString("lblDeliveryVariationsOnly") //Delivery variations only
	    });
        }
	}

	/**
	 * If the application setting ROUTESTATUSRESTRICTIONS is applied 
	 * check to see if a packing note can be generated for the Route.
	 * 
	 *  Note: the user can override the warning.
	 */
	public boolean validateRouteStatusControl() {
		// Only setting value 1 enables the check; any other value passes straight through.
		if (routeStatusRestrictionsSetting == 1) {
			List<RouteControl> routeControls = null;
			ArrayList<Long> arCustomers = new ArrayList<Long>();
			// Route controls are requested for the date field's single customer on the chosen
			// date.
			arCustomers.add(Long.valueOf(dfDate.getCustomerID()));
			try {
				routeControls = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getRouteControlForSelectedDeliveryDate(
						ABSDateUtils.fromDateToLong(dfDate.getSQLDate()), arCustomers);
			} catch (Exception e) {
				ExceptionHandler.handle(e);
				// A failed lookup counts as no route data, so validation passes.
				routeControls = null;
			}

			if (routeControls != null && !routeControls.isEmpty()) {
				Iterator<RouteControl> itRouteControls = routeControls.iterator();
				while (itRouteControls.hasNext()) {
					// Each route is checked in order. The first blocking status stops at once,
					// even after earlier warnings were confirmed; null entries are skipped.
					RouteControl rc = itRouteControls.next();
					
					if (rc != null) {							
						// CHECK STATUS :                 
						//        NO packing note can be generated  for the route
						if (rc.getPocketPCStatus() == 2
								|| rc.getSoilcountstatus() == 3) {
							JOptionPane.showMessageDialog(this,
									res.getString("msg_No_packing_note_can_be_generated")
											+ " " + rc.getRoute().getRouteNumber(),
									res.getString("msgError"),
									JOptionPane.ERROR_MESSAGE);
							return false;
						}
						
						//       		Route (Nr) already in progress
						if (rc.getPocketPCStatus() == 1 
								|| rc.getPocketPCStatus() == 3 
								|| rc.getPackingstatus() != 1
								|| rc.getSoilcountstatus() == 2) {
							int option = JOptionPane
									.showConfirmDialog(
											this,
											res.getString("msg_Route")
													+ " "
													+ rc.getRoute()
															.getRouteNumber()
													+ " "
													+ res.getString("msg_Route_already_in_progress"),
											res.getString("msgWarning"),
											JOptionPane.YES_NO_OPTION,
											JOptionPane.WARNING_MESSAGE);
							// do not allow to generate if not confirmed
							if (option != JOptionPane.YES_OPTION) {
								return false;
							}
						}
					}
				} // end itRouteControls
			}
		}
		
		return true;
	}
	
	/**
	 * Null when no specific remark is ticked. The extended editor's null text becomes an empty
	 * string, while the plain field's text is passed as it is.
	 */
	private String getPNRemark() {
		String remark = null;
		if (cbSpecificPNRemark != null && cbSpecificPNRemark.isSelected()) {
			if (isExtendedRemark == 0) {
				remark = txtPNRemark.getText();
			} else {
				remark = efPNRemark.getText() == null ? "" : efPNRemark.getText();
			}
		}
		return remark;
	}

	/**
	 * Same rules as getPNRemark, applied to the delivery-note remark.
	 */
	private String getDNRemark() {
		String remark = null;
		if (cbSpecificDNRemark != null && cbSpecificDNRemark.isSelected()) {
			if (isExtendedRemark == 0) {
				remark = txtDNRemark.getText();
			} else {
				remark = efDNRemark.getText() == null ? "" : efDNRemark.getText();
			}
		}
		return remark;
	}
	
}
