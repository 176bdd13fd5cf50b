/*
 * Collects the selection criteria for the scanning reconciliation report in a Swing dialog, checks
 * them and runs the report on a background thread. initializeMainPanel reads the ROUTESELECTION
 * setting and the AUSCUSTOM module, builds and lays out the controls, then calls fillDefaults.
 * Listeners on the check boxes keep the route, customer and day controls in step through
 * refreshRouteComboboxes, setDaySelectionEnabled and setCustomerSelectionEnabled. actionOk copies
 * the controls into a ReportScanningReconParamDTO, turning every "All" choice into a wide numeric
 * range or zero, and hands the DTO to MyThread. The thread stores the values on the server as one
 * ReportParam row, passes the returned run ID and the plain parameters to the report engine, and
 * then prints or previews.
 */
package obvatia.forms.scan;

import obvatia.ABSClientUtils;
import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Day;
import obvatia.bl.delivery.Route;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.scan.ReportScanningReconParamDTO;
import obvatia.forms.ABSReportFormSelectionDialog;
import obvatia.forms.customer.DayComboBox;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.forms.delivery.RouteComboBox;
import obvatia.forms.plant.BusinessUnitComboBox;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSSpinField;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class ReportScanningReconForm extends ABSReportFormSelectionDialog {

	/**
	 * Report file that MyThread loads into ReportEngineNew.
	 */
	private static final String REPORT_NAME = "ScanningRecon.rpt";

	/**
	 * Set in initializeMainPanel and read by every label and error message; marked transient, so
	 * it is skipped if the dialog is serialized.
	 */
	private transient ABSResourceBundle res;
	private BusinessUnitComboBox cmbFromBusinessUnit;
	/**
	 * Only one route pair exists per dialog: the combos in EU mode and the number fields
	 * otherwise. The other pair stays null, so any code that touches it must be guarded by
	 * selectionEU.
	 */
	private RouteComboBox cmbFromRoute;
	private RouteComboBox cmbToRoute;
	private JABSCheckBox cbAllRoutes;
	private JABSCustomerSearchField srfFromCustomer;
	private JABSCustomerSearchField srfToCustomer;
	private JABSCheckBox cbAllCustomers;
	private DayComboBox cmbDay;
	private JABSCheckBox cbAllDays;
	private JABSDateField dfFromDate;
	private JABSDateField dfToDate;
	private JABSFaddingLabel lblMiscellaneousSelection;
	private JABSCheckBox cbDiscrepancy;
	private JABSCheckBox cbSelections;
	private JABSCheckBox cbPreview;
	private JABSNumberTextField txtRouteMin;
	private JABSNumberTextField txtRouteMax;
	/**
	 * True when the server setting ROUTESELECTION is exactly "EU"; initializeMainPanel reads it
	 * once, and it does not change after that.
	 */
	private boolean selectionEU;
	/**
	 * Whether the AUSCUSTOM module is present; it decides the route and day defaults and whether
	 * the days spinner and the repairs box are placed on the panel.
	 */
	private boolean hasAUSCUSTOM;
	private JABSSpinField nrOfDays;
	private JABSCheckBox cbIncludeRepairs;
	/**
	 * Filled by setCustomerSelectionEnabled when customer selection is switched on, with the
	 * lowest and highest customers found; tempCust only holds the second lookup for comparison.
	 */
	private Customer minCustomer;
	private Customer maxCustomer;
	private Customer tempCust;

	/**
	 * res is assigned only in initializeMainPanel, so the title lookup relies on that method
	 * having run inside the superclass constructor; otherwise res would still be null here.
	 */
	public ReportScanningReconForm(DTODialogInfo dialogInfo, Frame f)
			throws Exception {
		super(dialogInfo, f);
		setTitle(res.getString("Report_Scanning_Recon"));
	}

	/**
	 * Called once at the end of initializeMainPanel, after every control exists. With AUSCUSTOM
	 * the "All" boxes for routes and days start cleared, so the user narrows them; without it both
	 * start checked.
	 */
	private void fillDefaults() {
		// Business unit defaults to the current one
		cmbFromBusinessUnit.setSelectedItem(ABSSettings.getCurrentBusinessUnit());
		cmbFromBusinessUnit.setEnabled(true);

		// Route
		cbAllRoutes.setSelected(!hasAUSCUSTOM);
		// In non-EU mode, refreshRouteComboboxes, called below, enables the box again whenever it
		// is checked.
		cbAllRoutes.setEnabled(hasAUSCUSTOM);
		if (selectionEU) {
			// In EU mode the combos start disabled; their contents come from
			// refreshRouteComboboxes once a day is known.
			setControlsSelectionEnabled(cmbFromRoute, cmbToRoute, false);
		} else {
			refreshRouteComboboxes();
		}
		// Customer
		cbAllCustomers.setSelected(true);
		cbAllCustomers.setEnabled(true);
		// Passing false clears both customer fields and skips the server lookups for the lowest
		// and highest customer.
		setCustomerSelectionEnabled(false);
		// default for AUSCUSTOM is not all days
		cbAllDays.setSelected(!hasAUSCUSTOM);
		cbAllDays.setEnabled(true);
		// Must run after cbAllDays is set, because it reads that box through
		// refreshRouteComboboxes. Without AUSCUSTOM in EU mode, this also forces "All routes" on
		// and locks the route combos.
		setDaySelectionEnabled(hasAUSCUSTOM);
		// Dates: last month until today
		dfFromDate.setEnabled(true);
		dfToDate.setEnabled(true);

		dfFromDate.setDate(ABSDateUtils.getDatePlusMonths(new Date(System.currentTimeMillis()), -1));
		dfToDate.setDate(new Date(System.currentTimeMillis()));
		
		// Miscellaneous selection
		cbDiscrepancy.setSelected(false);

		// default 28 days
		nrOfDays.setIntValue(28);

		// default selected for Print selections
		cbSelections.setSelected(true);
		cbPreview.setSelected(true);
		// include repairs (only shown for AUSCUSTOM)
		cbIncludeRepairs.setSelected(false);

	}

	/**
	 * Enabling day selection also makes the day combo mandatory through setNotNull. Disabling it
	 * in EU mode checks and locks "All routes", since the route combos are only filled for a given
	 * day. The final refresh then reloads or clears the routes for the new state.
	 */
	private void setDaySelectionEnabled(boolean p_enabled) {
		cmbDay.setNotNull(p_enabled);
		cmbDay.setEnabled(p_enabled);
		if (!p_enabled && selectionEU) {
			cbAllRoutes.setSelected(true);
			cbAllRoutes.setEnabled(false);
			cmbFromRoute.setEnabled(false);
			cmbToRoute.setEnabled(false);
		}
		refreshRouteComboboxes();
	}
	
	/**
	 * Brings the route controls in line with the "All routes" and day choices. In non-EU mode only
	 * the number fields take part: checking "All" clears and disables them, and unchecking enables
	 * them. In EU mode, a missing day when one is required empties both combos and locks "All". A
	 * chosen day reloads both combos with that day's routes. With "All days" checked nothing
	 * changes, and the combos keep their current items.
	 */
	private void refreshRouteComboboxes() {
		if (!selectionEU) {
			if (cbAllRoutes.isSelected()) {
				cbAllRoutes.setEnabled(true);
				txtRouteMin.setEnabled(false);
				txtRouteMax.setEnabled(false);
				txtRouteMin.clearField();
				txtRouteMax.clearField();
			} else {
				txtRouteMin.setEnabled(true);
				txtRouteMax.setEnabled(true);
			}
			return;
		}
		// clear comboboxes when no day is selected
		if (!cbAllDays.isSelected() && cmbDay.getSelectedItem() == null) {
			cmbFromRoute.removeAllItems();
			cmbToRoute.removeAllItems();
			cmbFromRoute.setSelectedItem(null);
			cmbToRoute.setSelectedItem(null);
			cbAllRoutes.setEnabled(false);
			return;
		}
		
		// refresh comboboxes of routes when day changes
		Day day = null;
		if (!cbAllDays.isSelected()) {
			day = (Day) cmbDay.getSelectedItem();
		}
		if (day != null) {
			cbAllRoutes.setEnabled(true);
			cmbFromRoute.refresh(day);
			cmbToRoute.refresh(day);
		}
	}

	/**
	 * Turning selection off clears both fields; turning it on prefills them with the widest range
	 * found for the session's current business unit, not the unit picked in the combo. Each end is
	 * looked up twice with different flags, and the wider result is kept: if the first minimum
	 * lookup returns customer 1200 and the second returns 1050, the from field gets 1050. Any
	 * failure, including a null result dereferenced inside the try, goes to ExceptionHandler, and
	 * neither field is prefilled.
	 */
	private void setCustomerSelectionEnabled(boolean p_enabled) {
		if (!p_enabled) {
			srfFromCustomer.clearField();
			srfToCustomer.clearField();
		}
		srfFromCustomer.setEnabled(p_enabled);
		srfToCustomer.setEnabled(p_enabled);
		if (p_enabled) {
			try {
				minCustomer = (Customer) ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getMinCustomer(true, false, ABSSettings.getCurrentBusinessUnit().getID(), false, null);
				tempCust = (Customer) ProxyAppServer.getInstance().getCustomerMgr(
						getDialogInfo()).getMinCustomer(false, false, ABSSettings.getCurrentBusinessUnit().getID(), true, null);
				if (minCustomer.getNumber() > tempCust.getNumber())
					minCustomer = tempCust;
				maxCustomer = (Customer) ProxyAppServer.getInstance().getCustomerMgr(
						getDialogInfo()).getMaxCustomer(true, false, ABSSettings.getCurrentBusinessUnit().getID(), false, null);
				tempCust = (Customer) ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getMaxCustomer(false, false, ABSSettings.getCurrentBusinessUnit().getID(), true, null);
				if (maxCustomer.getNumber() < tempCust.getNumber())
					maxCustomer = tempCust;

				srfFromCustomer.setPersistentObject(minCustomer);
				srfToCustomer.setPersistentObject(maxCustomer);
			} catch (Exception e) {
				ExceptionHandler.handle(e);
			}
		}
	}

	/**
	 * res, selectionEU and hasAUSCUSTOM are read first because every later step depends on them.
	 * Only the route controls that match selectionEU are created, and the layout puts either pair
	 * into the same cells. In each grid row the label sits in column 1, the from field starts in
	 * column 2 and spans 3, the "to" label sits in 5, the to field starts in 6, and the "All" box
	 * sits in 9.
	 */
	@Override
	public void initializeMainPanel() throws Exception {
		res = ABSResourceBundle.getBundle("ReportScanningReconForm_Res");
		selectionEU = "EU".equals(ProxyAppServer.getInstance()
				.getStringSettingValue("ROUTESELECTION"));
		hasAUSCUSTOM = ProxyAppServer.getInstance().hasModule(ABSModules.AUSCUSTOM);

		// Business unit
		JLabel lblFromBusinessUnit = new JLabel();
		lblFromBusinessUnit.setText(res.getString("lblBU"));
		cmbFromBusinessUnit = new BusinessUnitComboBox(getDialogInfo());
		// The combo lists the business units of the current unit's plant.
		cmbFromBusinessUnit.refresh(ABSSettings.getCurrentBusinessUnit().getPlant().getID());
		cmbFromBusinessUnit.setNotNull(true);
		cmbFromBusinessUnit.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

		// From route
		JLabel lblFromRoute = new JLabel();
		lblFromRoute.setText(res.getString("lblFrom_Route_Text")); // NOI18N
		if (!selectionEU) {
			txtRouteMin = new JABSNumberTextField();
			txtRouteMin.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			txtRouteMin.isPositive();
		} else {
			cmbFromRoute = RouteComboBox.createComboBox(getDialogInfo());
			cmbFromRoute.setOptimiseCombo(false);
			cmbFromRoute.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			// Picking a from route copies it into the to combo, so a single route takes one pick,
			// and the to route can still be changed. The lambda reads cmbToRoute only when it
			// fires, after that combo has been created below.
			cmbFromRoute.addActionListener(e -> cmbToRoute.setSelectedItem(cmbFromRoute.getSelectedItem()));
		}

		// To route
		JLabel lblToRoute = new JLabel();
		lblToRoute.setText(res.getString("to")); // NOI18N
		if (!selectionEU) {
			txtRouteMax = new JABSNumberTextField();
			txtRouteMax.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			txtRouteMax.isPositive();
		} else {
			cmbToRoute = RouteComboBox.createComboBox(getDialogInfo());
			cmbToRoute.setOptimiseCombo(false);
			cmbToRoute.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		}
		cbAllRoutes = new JABSCheckBox();
		cbAllRoutes.setText(res.getString("All"));
		// In EU mode setControlsSelectionEnabled gets true when the box is unchecked; the refresh
		// then updates the number fields or the combo contents.
		cbAllRoutes.addActionListener(e -> {
			if (selectionEU) {
				setControlsSelectionEnabled(cmbFromRoute, cmbToRoute, !cbAllRoutes.isSelected());
			}
			refreshRouteComboboxes();
		});

		// From customer
		JLabel lblFromCustomer = new JLabel();
		lblFromCustomer.setText(res.getString("lblFrom_Customer")); // NOI18N
		srfFromCustomer = new JABSCustomerSearchField(getDialogInfo());
		srfFromCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		srfFromCustomer.setNotNull(true);
		srfFromCustomer.setFilterForProcessedOrDefaultBU(true);
		// To customer
		JLabel lblToCustomer = new JLabel();
		lblToCustomer.setText(res.getString("to")); // NOI18N
		srfToCustomer = new JABSCustomerSearchField(getDialogInfo());
		srfToCustomer.setNotNull(true);
		srfToCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		srfToCustomer.setFilterForProcessedOrDefaultBU(true);
		linkFromToField(srfFromCustomer, srfToCustomer);
		cbAllCustomers = new JABSCheckBox();
		cbAllCustomers.setText(res.getString("All"));
		// Unchecking "All" triggers the server lookups that prefill the customer range.
		cbAllCustomers.addActionListener(e -> setCustomerSelectionEnabled(!cbAllCustomers.isSelected()));

		// Day
		JLabel lblDay = new JLabel();
		lblDay.setText(res.getString("lblDay")); // NOI18N
		cmbDay = DayComboBox.createComboBox(getDialogInfo());
		cmbDay.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbDay.addActionListener(e -> refreshRouteComboboxes());
		cbAllDays = new JABSCheckBox();
		cbAllDays.setText(res.getString("All"));
		// Checking "All days" first drops the chosen day, so refreshRouteComboboxes sees no day;
		// unchecking enables the day combo and makes it mandatory.
		cbAllDays.addActionListener(e -> {
			if (cbAllDays.isSelected()) {
				cmbDay.setSelectedItem(null);
			}
			setDaySelectionEnabled(!cbAllDays.isSelected());
		});
		cbAllDays.setSelected(true);

		// From date
		JLabel lblFromDate = new JLabel();
		lblFromDate.setText(res.getString("lblFrom_Date")); // NOI18N
		dfFromDate = new JABSDateField();
		
		JABSRedisplayDate rdFromDate = new JABSRedisplayDate();
		rdFromDate.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		rdFromDate.setRedisplayFor(dfFromDate);

		JLabel lblToDate = new JLabel();
		lblToDate.setText(res.getString("to")); // NOI18N
		dfToDate = new JABSDateField();
		
		JABSRedisplayDate rdToDate = new JABSRedisplayDate();
		rdToDate.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		rdToDate.setRedisplayFor(dfToDate);

		// Miscellaneous
		lblMiscellaneousSelection = new JABSFaddingLabel();
		lblMiscellaneousSelection.setText(res.getString("lblMiscellaneous"));
		// Discrepancy
		cbDiscrepancy = new JABSCheckBox();
		cbDiscrepancy.setText(res.getString("lblDiscrepancy")); // NOI18N

		// Nr of Days
		JLabel lblNrOfDays = new JLabel();
		lblNrOfDays.setText(res.getString("lblNrOfDays_Text")); // NOI18N
		nrOfDays = new JABSSpinField();
		// The days value may range from 0 to 90. actionOk sends it unchanged, and MyThread
		// subtracts it from the from date.
		nrOfDays.setMinMaxValues(0, 90);
		lblNrOfDays.setLabelFor(nrOfDays);

		// Include repairs
		cbIncludeRepairs = new JABSCheckBox();
		cbIncludeRepairs.setText(res.getString("lblIncludeRepairs")); // NOI18N

		// Print selections
		cbSelections = new JABSCheckBox();
		cbSelections.setText(res.getString("lblPrint_Selections")); // NOI18N
		cbPreview = new JABSCheckBox();
		cbPreview.setText(res.getString("lblPreview")); // NOI18N

		mainPanel = new ABSGridBagPanel(getDialogInfo());
		// Put the stuff on the gridbagpanel
		int line = 1;
		mainPanel.addComponent(lblFromBusinessUnit, line, 1);
		// line++ on the last component of a row moves the components that follow onto the next
		// row.
		mainPanel.addComponent(cmbFromBusinessUnit, line++, 1 + 1, 3, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0.5, 1.0);
		// From route
		mainPanel.addComponent(lblFromRoute, line, 1);
		if (selectionEU) {
			mainPanel.addComponent(cmbFromRoute, line, 1 + 1, 3, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0.5, 1.0);
		} else {
			mainPanel.addComponent(txtRouteMin, line, 1 + 1, 3, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0.5, 1.0);
		}
		// To route
		mainPanel.addComponent(lblToRoute, line, 5);
		if (selectionEU) {
			mainPanel.addComponent(cmbToRoute, line, 1 + 5, 3, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0.5, 1.0);
		} else {
			mainPanel.addComponent(txtRouteMax, line, 1 + 5, 3, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0.5, 1.0);
		}
		mainPanel.addComponent(cbAllRoutes, line++, 9, 1, 1);
		// Customer
		mainPanel.addComponent(lblFromCustomer, line, 1);
		mainPanel.addComponent(srfFromCustomer, line, 1 + 1, 3, 1);
		mainPanel.addComponent(lblToCustomer, line, 5);
		mainPanel.addComponent(srfToCustomer, line, 1 + 5, 3, 1);
		mainPanel.addComponent(cbAllCustomers, line++, 9, 1, 1);
		// Day
		mainPanel.addComponent(lblDay, line, 1);
		mainPanel.addComponent(cmbDay, line, 1 + 1, 3, 1);
		mainPanel.addComponent(cbAllDays, line++, 5, 2, 1);
		// From date - to date
		mainPanel.addComponent(lblFromDate, line, 1);
		mainPanel.addComponent(dfFromDate, line, 1 + 1, 2, 1);
		mainPanel.addComponent(rdFromDate, line, 4, 1, 1);
		mainPanel.addComponent(lblToDate, line, 5);
		mainPanel.addComponent(dfToDate, line, 1 + 5, 1, 1);
		mainPanel.addComponent(rdToDate, line++, 7, 1, 1);
		
		// Miscellaneous
		mainPanel.addFilledComponent(lblMiscellaneousSelection,
					line++, 1, 9, 1, GridBagConstraints.HORIZONTAL);
		mainPanel.addComponent(cbDiscrepancy, line, 1 + 1, 3, 1);
		mainPanel.addComponent(cbSelections, line++, 1 + 5, 3, 1);
		// The days spinner and the repairs box are placed only with AUSCUSTOM. Without it they
		// stay off the panel but keep their defaults, 28 and unchecked, which actionOk still
		// sends.
		if (hasAUSCUSTOM) {
			mainPanel.addComponent(nrOfDays, line, 1 + 1, 1, 1);
			mainPanel.addComponent(lblNrOfDays, line, 3, 2, 1);
		}
		// cbPreview ends this row, so line advances here whether or not AUSCUSTOM is present.
		mainPanel.addComponent(cbPreview, line++, 1 + 5, 3, 1);
		if (hasAUSCUSTOM) {
			mainPanel.addComponent(cbIncludeRepairs, line, 1 + 1, 3, 1);
		}
		// set the default settings
		fillDefaults();
	}

	/**
	 * Checks the selections in a fixed order (business unit, routes, customers, day, dates) and,
	 * at the first problem, shows an error dialog and returns false. Each "All" box becomes a
	 * range that covers every value: routes 0 to 999999, customers 0 to 999999999999, and day
	 * number 0. On success it starts the report thread and returns true at once, before the report
	 * is built; failures inside the thread do not change this result.
	 */
	@Override
	public boolean actionOk() {
		if (cmbFromBusinessUnit.getSelectedItem() == null) {	
			JOptionPane.showMessageDialog(
					this,
					res.getString("msgBU_should_be"), 
					res.getString("Error"),
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		ReportScanningReconParamDTO paramDTO = new ReportScanningReconParamDTO();
		paramDTO.setMinBUCode(((BusinessUnit) cmbFromBusinessUnit.getSelectedItem()).getCode());
		if (cbAllRoutes.isSelected()) {
			paramDTO.setMinRoute(0L);
			paramDTO.setMaxRoute(999999L);
		} else {
			if (selectionEU) {
				if (cmbFromRoute.getSelectedItem() == null) {
					JOptionPane.showMessageDialog(this,res.getString("msgMinimum_route_should"),res.getString("Error"),JOptionPane.ERROR_MESSAGE);
					return false;
				}
				if (cmbToRoute.getSelectedItem() == null) {
					JOptionPane.showMessageDialog(this,res.getString("msgMaximum_route_should"),res.getString("Error"),JOptionPane.ERROR_MESSAGE);
					return false;
				}
				paramDTO.setMinRoute(((Route) cmbFromRoute.getSelectedItem()).getRouteNumber());
				// Route numbers, not list positions, are compared next, so equal ends pass and a
				// range from 120 to 80 is rejected.
				paramDTO.setMaxRoute(((Route) cmbToRoute.getSelectedItem()).getRouteNumber());
				// check on real route selections
				if (paramDTO.getMinRoute() > paramDTO.getMaxRoute()) {
					JOptionPane.showMessageDialog(this,res.getString("msgMaximum_route_should1"),res.getString("Error"),JOptionPane.ERROR_MESSAGE);
					return false;
				}
			} else {
				// route selection via text fields
				if ("".equals(txtRouteMin.getText())) {
					JOptionPane.showMessageDialog(this, res.getString("msgMinimum_route_should"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
					return false;
				}
				if ("".equals(txtRouteMax.getText())) {
					JOptionPane.showMessageDialog(this, res.getString("msgMaximum_route_should"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
					return false;
				}
				// Only empty text is rejected above; getValue supplies the numbers that are
				// compared below.
				paramDTO.setMinRoute(txtRouteMin.getValue());
				paramDTO.setMaxRoute(txtRouteMax.getValue());
				// check on real route selections
				if (paramDTO.getMinRoute() > paramDTO.getMaxRoute()) {
					JOptionPane.showMessageDialog(this, 
							res.getString("msgMaximum_route_should1"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
					return false;
				}

			}
		}
		// customer selection
		if (cbAllCustomers.isSelected()) {
			paramDTO.setMinCustomerNo(0L);
			paramDTO.setMaxCustomerNo(999999999999L);
		} else {
			if (srfFromCustomer.getSelectedCustomer() == null) {
				JOptionPane.showMessageDialog(this,
						res.getString("msgMinimum_Customer_must"), res.getString("Error"),
						JOptionPane.ERROR_MESSAGE);
				return false;
			}
			paramDTO.setMinCustomerNo(srfFromCustomer.getSelectedCustomer().getNumber());

			if (srfToCustomer.getSelectedCustomer() == null) {
				JOptionPane.showMessageDialog(this,
						res.getString("msgMaximum_Customer_must"), res.getString("Error"),
						JOptionPane.ERROR_MESSAGE);
				return false;
			}
			paramDTO.setMaxCustomerNo(srfToCustomer.getSelectedCustomer().getNumber());

			// A single customer is allowed, because only a from number above the to number fails.
			if (paramDTO.getMinCustomerNo() > paramDTO.getMaxCustomerNo()) {
				JOptionPane.showMessageDialog(this,
						res.getString("msgMaximum_Customer_must1"), res.getString("Error"),
						JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		// day selection
		if (cbAllDays.isSelected()) {
			paramDTO.setDayNr(0);
		} else {
			if (cmbDay.getSelectedItem() == null) {
				JOptionPane.showMessageDialog(this,
						res.getString("msgDay_should_be"), res.getString("Error"),
						JOptionPane.ERROR_MESSAGE);
				return false;
			}
			paramDTO.setDayNr(((Day) cmbDay.getSelectedItem()).getDayNumber());
		}
		if (dfFromDate.getDate() == null) {
			JOptionPane.showMessageDialog(this,
					res.getString("msgMinimum_Date_should"), res.getString("Error"),
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
		paramDTO.setMinDate(dfFromDate.getSQLDate());
		if (dfToDate.getDate() == null) {
			JOptionPane.showMessageDialog(this,
					res.getString("msgMaximum_Date_should"), res.getString("Error"),
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
		paramDTO.setMaxDate(dfToDate.getSQLDate());

		// compareTo above zero means the from date is after the to date; the same day at both ends
		// passes.
		if (paramDTO.getMinDate().compareTo(paramDTO.getMaxDate()) > 0) {
			JOptionPane.showMessageDialog(this,
					res.getString("msgMaximum_Date_should1"), res.getString("Error"),
					JOptionPane.ERROR_MESSAGE);
			return false;
		}

		// The client's language code goes to the report as a plain parameter.
		paramDTO.setLanguageCode(ABSClientUtils.retrieveLanguageCode(getDialogInfo()));

		paramDTO.setDiscrepancy(cbDiscrepancy.isSelected());
		paramDTO.setNrOfDays(nrOfDays.getIntValue());

		paramDTO.setSelections(cbSelections.isSelected());
		paramDTO.setPreview(cbPreview.isSelected());
		paramDTO.setIncludeRepairs(cbIncludeRepairs.isSelected());

		// Run the report
		try {
			// The DTO is handed over whole, and the thread does not read the dialog controls
			// again.
			MyThread t = new MyThread(paramDTO);
			t.start();
			return true;
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
		return false;
	}

	/**
	 * Runs the report away from the calling thread. As a daemon it does not keep the JVM alive, so
	 * a report still running when the application exits is dropped.
	 */
	private class MyThread extends Thread {
		private ReportScanningReconParamDTO reportScanningReconParamDTO;

		MyThread(ReportScanningReconParamDTO p_ReportScanningReconParamDTO) {
			setDaemon(true);
			reportScanningReconParamDTO = p_ReportScanningReconParamDTO;
		}

		@Override
		public void run() {
			try {
				// Report parameters are passed as strings: numbers through String.valueOf,
				// booleans as "true" or "false", and java.sql.Date values in their yyyy-mm-dd text
				// form.
				ReportEngineNew ren = new ReportEngineNew(REPORT_NAME);
				ren.setParameter("{?PARAM_BUSINESSUNITCODE}",
						reportScanningReconParamDTO.getMinBUCode());
				ren.setParameter("{?PARAM_FROM_ROUTENR}",
						String.valueOf(reportScanningReconParamDTO
								.getMinRoute()));
				ren.setParameter("{?PARAM_TO_ROUTENR}",
						String.valueOf(reportScanningReconParamDTO
								.getMaxRoute()));
				ren.setParameter("{?PARAM_FROM_CUSTNO}",
						String.valueOf(reportScanningReconParamDTO
								.getMinCustomerNo()));
				ren.setParameter("{?PARAM_TO_CUSTNO}",
						String.valueOf(reportScanningReconParamDTO
								.getMaxCustomerNo()));
				ren.setParameter("{?PARAM_DAY}",
						String.valueOf(reportScanningReconParamDTO.getDayNr()));
				ren.setParameter("{?PARAM_FROM_DATE}", String.valueOf(reportScanningReconParamDTO.getMinDate()));
				ren.setParameter("{?PARAM_TO_DATE}", String.valueOf(reportScanningReconParamDTO.getMaxDate()));
				ren.setParameter("{?PARAM_DISCREPANCY}", String.valueOf(reportScanningReconParamDTO.isDiscrepancy()));
				ren.setParameter("{?PARAM_DAYSQUITWEARERINCLUDE}",
						String.valueOf(reportScanningReconParamDTO.getNrOfDays()));
				ren.setParameter("{?PARAM_PRINTSELECTIONS}",
						String.valueOf(reportScanningReconParamDTO.isSelections()));
				ren.setParameter("{?PARAM_LANGUAGECODE}", reportScanningReconParamDTO.getLanguageCode());
				ren.setParameter("{?PARAM_INCLUDEREPAIRS}",
						String.valueOf(reportScanningReconParamDTO.isIncludeRepairs()));

				// The same values are also stored on the server as one ReportParam row, with the
				// include-repairs flag encoded as 1.0 or 0.0.
				ReportParam rp = new ReportParam();
				rp.setNumber1Value(reportScanningReconParamDTO.getMinRoute());
				rp.setNumber2Value(reportScanningReconParamDTO.getMaxRoute());
				rp.setNumber3Value(reportScanningReconParamDTO.getMinCustomerNo());
				rp.setNumber4Value(reportScanningReconParamDTO.getMaxCustomerNo());
				rp.setNumber5Value(reportScanningReconParamDTO.getDayNr());
				rp.setNumber6Value(reportScanningReconParamDTO.getNrOfDays());
				rp.setNumber7Value(reportScanningReconParamDTO.isIncludeRepairs() ? 1.0 : 0.0);
				rp.setDateValue1(reportScanningReconParamDTO.getMinDate());
				// For the shift below, the default of 28 days and a from date on the 30th of a
				// month give the 2nd of that month as the third date value.
				rp.setDateValue2(reportScanningReconParamDTO.getMaxDate());
				// from date shifted back by the number of days
				rp.setDateValue3(ABSDateUtils.getDatePlusDays(reportScanningReconParamDTO.getMinDate(), -1 * reportScanningReconParamDTO.getNrOfDays()));
				rp.setDateValue4(reportScanningReconParamDTO.getMaxDate());
				rp.setStringValue(reportScanningReconParamDTO.getMinBUCode());
				// This is the session's current business unit ID, which can differ from the unit
				// picked in the dialog; the picked unit's code is the string value above.
				rp.setNumber9Value(ABSSettings.getCurrentBusinessUnit().getID());
				List<ReportParam> reportParams = new ArrayList<>();
				reportParams.add(rp);
				// The returned run ID is passed to the report as PARAM_REPORT_RUN_ID, so the row
				// has to be written before printing or previewing starts.
				long reportRunID = ProxyAppServer.getInstance()
						.getApplicationAccessMgr(getDialogInfo())
						.createReportParams(reportParams);
				ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));

				// print or preview
				if (!reportScanningReconParamDTO.isPreview())
					PrintingEngineManager.getInstance().print(ren);
				else
					PrintingEngineManager.getInstance().printPreview(ren);

			} catch (Exception e) {
				// Any failure, from building the engine to printing, is reported through
				// ExceptionHandler on this thread, and nothing goes back to actionOk.
				ExceptionHandler.handle(e);
			}
		}

	}

}
