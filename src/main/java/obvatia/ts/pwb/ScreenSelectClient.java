/*
 * Lets the operator pick the customer and client for a soil receiving, counting, outscan, label or
 * add-ID step, then opens the next screen. initialize builds the customer, client, ID code,
 * weighing category, weight and pick-up day fields, and createToolBar builds the five buttons.
 * jbInit lays the fields out, and setInitialMode sets visibility, enabling and focus for the
 * current mode. stateChanged reacts to each field change by loading settings, route stops,
 * delivery notes and pick-up dates. The toolbar actions call processingOk, which validates the
 * selection, finds or creates the client delivery note and writes the result into the static
 * PWBSettings fields that the other screens read.
 */
package obvatia.ts.pwb;

import obvatia.bl.ABSModules;
import obvatia.bl.DescriptionObject;
import obvatia.bl.applicationaccess.CountInfo;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.customer.Day;
import obvatia.bl.customer.DeliveryDay;
import obvatia.bl.customer.Language;
import obvatia.bl.garment.Flag;
import obvatia.bl.product.WeighingCategory;
import obvatia.bl.pwb.Batch;
import obvatia.bl.pwb.BatchPickUp;
import obvatia.bl.pwb.Client;
import obvatia.bl.pwb.ClientDeliveryNote;
import obvatia.bl.pwb.ClientPrivatePerson;
import obvatia.bl.pwb.ClientResident;
import obvatia.bl.pwb.CustomerResidentialSettings;
import obvatia.bl.pwb.URIScanInfo;
import obvatia.exceptions.RecordChangedException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSFaddingLabel;
import obvatia.ts.ActionTS;
import obvatia.ts.ButtonTS;
import obvatia.ts.DialogErrorTS;
import obvatia.ts.EntityFileldTS;
import obvatia.ts.OptionPaneTS;
import obvatia.ts.ScreenEntityFieldsTS;
import obvatia.ts.TSSettings;
import obvatia.ts.TextFieldTS;
import obvatia.ts.fields.ClientTS;
import obvatia.ts.fields.CustomerTS;
import obvatia.ts.fields.IDCodeTS;
import obvatia.ts.fields.IIDCodeParent;
import obvatia.ts.fields.PickUpDayTS;
import obvatia.ts.fields.WeightTS;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.sql.Date;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.Box;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.event.ChangeEvent;

/**
 * initialize registers the screen with tsIDCode as its IIDCodeParent, and validateURI and getURI
 * are the overrides it supplies for that role.
 */
public class ScreenSelectClient extends ScreenEntityFieldsTS implements IIDCodeParent {

	/**
	 * Loaded in initialize; every title, button text and message on this screen comes from this
	 * bundle, so any method that reads it must run after initialize.
	 */
	private transient ABSResourceBundle res;

	/**
	 * Values of the inherited mode field. Modes 1 and 2 are grouped as mode12 in several methods;
	 * only that pair shows the ID code, weight and COM device panel together with the inscan and
	 * in-count buttons.
	 */
	public static final int MODE_FIRST_SOIL_REC = 1;
	public static final int MODE_NEXT_SOIL_REC = 2;
	public static final int MODE_COUNT_BULK = 3;
	public static final int MODE_GEN_LABEL = 4;
	public static final int MODE_COUNT_OUTSCAN = 5;
	public static final int MODE_ADD_UNKNOWN_ID = 6;
	public static final int MODE_SELECT_CUSTOMER = 7;

	private transient CustomerTS tsCustomer;
	private transient ClientTS tsClient;

	/**
	 * Spacer above the ID code row. jbInit creates it only when showIDCode is true, so it stays
	 * null otherwise and setInitialMode touches it only under the same flag.
	 */
	private JABSFaddingLabel dummy1;
	private transient IDCodeTS tsIDCode;

	private JABSFaddingLabel dummy2;
	private JABSFaddingLabel dummy3;

	/**
	 * Read-only display of the weighing category that stateChanged finds for the customer; both
	 * text fields are disabled in initialize so the user cannot type into them.
	 */
	private JLabel lblWCategory;
	private TextFieldTS txtWCategoryCode;
	private TextFieldTS txtWCategoryDescription;
	private transient WeightTS tsWeight;

	private transient PickUpDayTS tsPickUpDay;

	/**
	 * Kept as fields rather than locals because stateChanged starts actionInscanPerClient directly
	 * and setFocusedField toggles actionReadScales.
	 */
	private ActionTS actionInscanPerClient;
	private ActionTS actionReadScales;

	private ButtonTS btnNextScreen;
	private ButtonTS btnInscanPerClient;
	private ButtonTS btnInCount;
	private ButtonTS btnReadScales;
	private ButtonTS btnNextBatch;

	/**
	 * Screen and mode to return to. MODE_GEN_LABEL and MODE_ADD_UNKNOWN_ID use them in
	 * ActionNextScreen and ActionNextBatch, so the caller must set both before those modes are
	 * used.
	 */
	private int callingScreen;
	private int callingScreenMode;

	/**
	 * Set in jbInit to true only when PWBSettings.uiConfigurations is non-empty; it decides
	 * whether the ID code row and dummy1 are laid out at all.
	 */
	boolean showIDCode;

	/**
	 * Date from the soil receiving batch selection screen; it is the reference date for the
	 * residential weighing category lookup in stateChanged.
	 */
	Date deliveryDate;

	/**
	 * Value of the PRINTBATCHCARDS setting; ActionNextBatch prints batch cards only when it equals
	 * 1.
	 */
	private int ssPrintBatchCards;
	/**
	 * Value of the BATCHPICKUP setting, reread on every setInitialMode. Only the value 1 turns on
	 * pick-up day handling: the field becomes visible, stored pick-up dates are looked up, and
	 * inscan and in-count stay disabled until a date exists.
	 */
	private int settingBatchPickUp;
	boolean hasINTERNALCALC;
	boolean isSMG;

	/**
	 * Set to true by validateBulkCustomer once the bulk prompt has been answered for a scanned ID.
	 * This stops stateChanged from asking a second time when the scan then fills the customer
	 * field. The customer field's own listener clears it when the user changes the customer by
	 * hand.
	 */
	private boolean isBulkCustomerAlreadyShown;

	public ScreenSelectClient(DTODialogInfo di) {
		super(di);
	}

	@Override
	protected void initialize() {
		// Settings and module checks are read once here, before any field is built, because the
		// selection criteria below depend on hasINTERNALCALC.
		ssPrintBatchCards = ProxyAppServer.getInstance().getIntegerSettingValue("PRINTBATCHCARDS");
		hasINTERNALCALC = ProxyAppServer.getInstance().hasModule(ABSModules.INTERNALCALC);
		isSMG = false;
		try {
			// Compares the company short name to the SMG code without regard to case; if the
			// lookup throws, the error is only logged and isSMG stays false.
			isSMG = CustomerCode.SMG.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getCompanyShortName());
		} catch (Exception e) {
			ExceptionHandler.handleWithLogOnly(e, "");
		}
		res = ABSResourceBundle.getBundle("TSPWB_Res");
		setTitle(res.getString("Title2"));

		// Together with the conditions below, this limits customers to those flagged active with
		// dateactive <= today <= dateinactive, belonging to the current business unit and passing
		// filterForPWB.
		Date today = new Date(System.currentTimeMillis());
		// customer
		tsCustomer = new CustomerTS(getDialogInfo(), false, false, true) {
			@Override
			public void itemStateChanged(ItemEvent ie) {
				super.itemStateChanged(ie);
				if (isFocused()) {
					isBulkCustomerAlreadyShown = false;
				}
			}
		};
		tsCustomer.setNoOfRedisplays(1);
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("active_YN", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
		sc.addCondition("dateactive", SelectionCriteria.LOWER_OR_EQUAL, today, SelectionCriteria.AND);
		sc.addCondition("dateinactive", SelectionCriteria.GREATER_OR_EQUAL, today, SelectionCriteria.AND);
		sc.addCondition("DPbusinessunit_id", SelectionCriteria.EQUAL, ABSSettings.getCurrentBusinessUnit().getID(), SelectionCriteria.AND);
		sc.addCondition("filterForPWB", SelectionCriteria.EQUAL, true, SelectionCriteria.AND);
		// With the INTERNALCALC module, customers must also have the current business unit as
		// their internal process unit.
		if (hasINTERNALCALC) {
			sc.addCondition("CAinternalProcesssBU_id", SelectionCriteria.EQUAL, ABSSettings.getCurrentBusinessUnit().getID(), SelectionCriteria.AND);
		}

		tsCustomer.setAdditionalSC(sc);

		// select client
		tsClient = new ClientTS(getDialogInfo());

		// id code
		tsIDCode = new IDCodeTS(getDialogInfo(), new String[] { "BAR", "CHP", "MAT", "PRN" }, false,
				new Dimension(120, 45)) {

			@Override
			public void clear() {
				idCodeField.setText(null);
				uriScanInfo = null;
			}
		};

		tsIDCode.setIDCodeParent(this);

		// static field WeightCategory
		lblWCategory = new JLabel();
		lblWCategory.setText(res.getString("lblWCategory_Text"));
		lblWCategory.setFont(TSSettings.TEXT_FIELD_FONT);
		// 1. code
		txtWCategoryCode = new TextFieldTS();
		txtWCategoryCode.setEnabled(false);
		txtWCategoryCode.setPreferredSize(TSSettings.MIN_BUTTON_SIZE);
		// 2. desc
		txtWCategoryDescription = new TextFieldTS();
		txtWCategoryDescription.setEnabled(false);
		// GW
		tsWeight = new WeightTS(getDialogInfo());

		tsPickUpDay = new PickUpDayTS(getDialogInfo());

		// stateChanged ends with selectNextField, which by its comment advances by index, so this
		// registration order is the order in which focus moves: customer, client, ID code, weight,
		// pick-up day.
		addEntityField(tsCustomer);
		addEntityField(tsClient);
		addEntityField(tsIDCode);
		addEntityField(tsWeight);
		addEntityField(tsPickUpDay);
	}

	@Override
	public void setInitialMode() {
		// Resetting the previous customer ID to -1 makes the route stop check in stateChanged run
		// for the first customer chosen, because that check fires only when the ID differs from
		// the stored one.
		tsIDCode.clear();
		tsCustomer.setPrevCustID(-1);
		// Disabled by default. It is enabled again below when no customer is known, for
		// MODE_GEN_LABEL under special scans, when the batch has no customer, and in
		// MODE_SELECT_CUSTOMER.
		tsCustomer.setEnabled(false);
		if (getTSParent() instanceof TSAppSoilReceiving) {
			deliveryDate = (Date) ((TSAppSoilReceiving) getTSParent()).getSelectBatchScreen().getTsDate()
					.getDataObject();
		} else if (getTSParent() instanceof TSAppSpecialScans && mode == MODE_GEN_LABEL) {
			tsCustomer.setEnabled(true);
			setFocusedField(tsCustomer);
			tsClient.setFocused(PWBSettings.customer != null);
		}
		if (PWBSettings.customer == null) {
			tsCustomer.setEnabled(true);

			setFocusedField(tsCustomer);
		}
		tsCustomer.setFocused(PWBSettings.customer == null);
		// Prefers the customer of the stored client when that client has a customer with a
		// non-zero number; otherwise it falls back to PWBSettings.customer, which may be null.
		if (PWBSettings.client == null || PWBSettings.client.getCustomer() == null
				|| PWBSettings.client.getCustomer().getNumber() == 0) {
			tsCustomer.setDataObject(PWBSettings.customer);
		} else {
			tsCustomer.setDataObject(PWBSettings.client.getCustomer());
		}

		if (getTSParent() instanceof TSAppSoilReceiving) {
			tsCustomer.setShowInstructions(true, (JFrame) getTSParent(), "TSSoilReceiving");
			// The parent's criteria take over from the client field's current ones. When the two
			// objects differ, every old condition except excludeClientsWithoutFinishingMethodID is
			// added onto the parent's object, so that one condition is kept only if the parent's
			// criteria already carry it.
			SelectionCriteria additionalSC = ((TSAppSoilReceiving) getTSParent()).getAdditionalSC();
			if (additionalSC != null) {
				SelectionCriteria previousAdditionalSC = tsClient.getAdditionalSC();
				if (previousAdditionalSC != null && previousAdditionalSC != additionalSC) {
					for (SelectionCriteria.ConditionObject conditionObject : previousAdditionalSC.getConditions()) {
						if (!"excludeClientsWithoutFinishingMethodID".equals(conditionObject.getField())) {
							additionalSC.addCondition(conditionObject);
						}
					}
				}
				tsClient.setAdditionalSC(additionalSC);
			}
		} else if (getTSParent() instanceof TSAppOutscanSort) {
			tsCustomer.setShowInstructions(true, (JFrame) getTSParent(), "TSOutscanSort");
		}

		// A client can be chosen only once a customer or a client is known.
		tsClient.setEnabled(PWBSettings.customer != null || PWBSettings.client != null);
		boolean focusOnID = false;
		if (PWBSettings.customer != null) {
			// When the customer's contract reports unique coding, focus goes to the ID code field
			// instead of the client (in modes 1 and 2 only). If the check fails it is logged,
			// focusOnID stays false and focus goes to the client.
			try {
				focusOnID = ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
						.isPLPCUniqueCoded(PWBSettings.customer.getID());
			} catch (Exception e) {
				ExceptionHandler.handleWithLogOnly(e, "isPLPCUniqueCoded error");
			}
		}
		tsClient.setFocused(PWBSettings.customer != null && !focusOnID);
		boolean mode12 = mode == MODE_FIRST_SOIL_REC || mode == MODE_NEXT_SOIL_REC;
		if (PWBSettings.customer != null) {
			if (!focusOnID) {
				setFocusedField(tsClient);
			} else {
				if (mode12) {
					setFocusedField(tsIDCode);
					tsIDCode.setFocused(true);
				}
			}
		}

		if (PWBSettings.batch != null && PWBSettings.batch.getCustomer() == null) {
			tsCustomer.setEnabled(true);
		}
		tsClient.setDataObject(PWBSettings.client);

		settingBatchPickUp = ProxyAppServer.getInstance().getIntegerSettingValue("BATCHPICKUP");

		// From here on, the pair of modes 1 and 2 drives what is shown. The weighing category and
		// weight rows also need a workstation that weighs soil.
		getTSParent().setWeighUnitVersionVisible(mode12);
		if (showIDCode)
			dummy1.setVisible(mode12);
		tsIDCode.setVisible(mode12);
		lblWCategory.setVisible(mode12 && ABSSettings.getWorkstationSettings().isWeightSoil());
		txtWCategoryCode.setVisible(mode12 && ABSSettings.getWorkstationSettings().isWeightSoil());
		txtWCategoryDescription.setVisible(mode12 && ABSSettings.getWorkstationSettings().isWeightSoil());
		tsWeight.setVisible(mode12 && ABSSettings.getWorkstationSettings().isWeightSoil());
		// Pick-up day is shown only with BATCHPICKUP 1 in modes 1, 2 or 6. The field can be edited
		// only when the customer has more than one delivery day. With no customer the list stays
		// empty, so the field is disabled, and it is blanked when no pick-up date is stored for
		// the batch and customer.
		if (settingBatchPickUp == 1 && (mode12 || mode == MODE_ADD_UNKNOWN_ID)) {
			tsPickUpDay.setVisible(settingBatchPickUp == 1 && (mode12 || mode == MODE_ADD_UNKNOWN_ID));

			List<DeliveryDay> deliveryDays = new ArrayList<DeliveryDay>();
			Date tsPickUpDayDate = null;
			int typeOfMerchandise = 5;
			if (PWBSettings.customer != null) {
				try {
					deliveryDays = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo())
							.loadCustomerDeliveryDays(PWBSettings.customer.getID(), typeOfMerchandise);
					tsPickUpDayDate = ABSDateUtils.fromLongToDate(ProxyAppServer.getInstance()
							.getPWBMgr(getDialogInfo())
							.determinePickUpDateForBPU(PWBSettings.batch.getID(), PWBSettings.customer.getID()));
				} catch (Exception e) {
					// A failed load shows a dialog but leaves the empty list and null date in
					// place, so the field ends up disabled and blank.
					ExceptionHandler.handleWithDialog(e, e.getMessage());
				}
			}
			tsPickUpDay.setEnabled(deliveryDays.size() > 1);
			if (tsPickUpDayDate == null) {
				try {
					tsPickUpDay.setText("");
					tsPickUpDay.setDataObject(null);
				} catch (Exception e) {
					ExceptionHandler.handleWithDialog(e, "Error");
				}
			}
		} else {
			tsPickUpDay.setVisible(false);
		}
		dummy2.setVisible(mode12);
		dummy3.setVisible(mode12);

		if (mode12) {
			getTSParent().setCOMPanel(tsIDCode.getCOMDevicesPanel());
		}

		btnNextScreen.setVisible(!mode12);
		btnInscanPerClient.setVisible(mode12);
		btnInCount.setVisible(mode12);
		btnReadScales.setVisible(mode12 && tsWeight.isWeighingScaleAttached());

		// Looked up again independently of the block above, so the buttons are also gated in modes
		// where the field is hidden.
		Date tsPickUpDayDate = null;
		try {
			if (PWBSettings.customer != null && PWBSettings.batch != null) {

				tsPickUpDayDate = ABSDateUtils.fromLongToDate(ProxyAppServer.getInstance().getPWBMgr(getDialogInfo())
						.determinePickUpDateForBPU(PWBSettings.batch.getID(), PWBSettings.customer.getID()));
			}
		} catch (Exception e) {
			ExceptionHandler.handleWithDialog(e, e.getMessage());
		}

		// With pick-up handling on and no stored date, inscan and in-count stay disabled.
		// stateChanged enables them once a date is stored for the pick-up day field, or when a
		// stored date is found for a newly chosen customer.
		if (settingBatchPickUp == 1 && tsPickUpDayDate == null) {
			btnInscanPerClient.setEnabled(false);
			btnInCount.setEnabled(false);
		}

		btnNextBatch.setText(mode12 ? res.getString(".btnNextBatch_Text") : res.getString(".btnNextBatch_Text1"));
		btnNextScreen.setEnabled(tsClient.getDataObject() != null);

		// Outside modes 1, 2 and 6 the shared delivery note is dropped, so processingOk looks it
		// up again for the chosen client.
		if (mode != MODE_FIRST_SOIL_REC && mode != MODE_NEXT_SOIL_REC && mode != MODE_ADD_UNKNOWN_ID)
			PWBSettings.clientDeliveryNote = null;

		// The counting modes 3 and 5 label the button Ok, because there it confirms the selection
		// instead of moving to a follow-up screen.
		if (mode != MODE_COUNT_BULK && mode != MODE_COUNT_OUTSCAN) {
			btnNextScreen.setText(res.getString("Next_Screen"));
			btnNextScreen.setIconResource("/obvatia/ts/icons/NextScreen.gif");
		} else {
			btnNextScreen.setText(res.getString("Ok1"));
			btnNextScreen.setIconResource("/obvatia/ts/icons/Ok.gif");
		}
		// MODE_SELECT_CUSTOMER needs only a customer: the client field is locked and Next follows
		// the customer field.
		if (mode == MODE_SELECT_CUSTOMER) {
			tsCustomer.setEnabled(true);
			tsClient.setEnabled(false);
			btnNextScreen.setEnabled(tsCustomer.getDataObject() != null);
		}
		if (mode == MODE_COUNT_BULK) {
			tsCustomer.setEnabled(false);
			tsClient.setEnabled(true);
		}

	}

	@Override
	public void close() {
		// Focus is set back to the client before closing; through setFocusedField this also closes
		// the ID code COM ports.
		setFocusedField(tsClient);
		tsIDCode.closeComPorts();
		boolean mode12 = mode == MODE_FIRST_SOIL_REC || mode == MODE_NEXT_SOIL_REC;
		if (mode12) {
			tsClient.setFocused(true);
			setFocusedField(tsClient);
			// The COM panel was added in setInitialMode only for modes 1 and 2, so it is removed
			// only for those modes.
			getTSParent().removeCOMPanel(tsIDCode.getCOMDevicesPanel());
		}
		if (PWBSettings.messageFlagPane != null)
			PWBSettings.messageFlagPane.setVisible(false);
	}

	@Override
	protected void jbInit() {
		panelKeypad = new JPanel();
		// Each display call places its field starting at the given row and returns a row index,
		// which is then advanced by one. The keypad sits beside the fields in column 6, starting
		// at row 1 and spanning 12 rows.
		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());

		int rowIndex = 1;

		rowIndex = tsCustomer.display(rowIndex, gridBagPanel, 2);
		rowIndex++;
		rowIndex = tsClient.display(rowIndex, gridBagPanel, 2);
		rowIndex++;
		// Must be computed here, not in setInitialMode, because the ID code row is either laid out
		// now or never. setInitialMode still sets the field's visibility even when it was not laid
		// out.
		showIDCode = PWBSettings.uiConfigurations != null && !PWBSettings.uiConfigurations.isEmpty();
		tsIDCode.setUniqueIdConfigurations(PWBSettings.uiConfigurations);
		if (showIDCode) {
			dummy1 = new JABSFaddingLabel();
			dummy1.setText("  ");
			gridBagPanel.addFilledComponent(dummy1, rowIndex++, 1, 5, 1, GridBagConstraints.HORIZONTAL);
			rowIndex = tsIDCode.display(rowIndex, gridBagPanel, 2);
			rowIndex++;
		}

		dummy2 = new JABSFaddingLabel();
		dummy2.setText("  ");
		gridBagPanel.addFilledComponent(dummy2, rowIndex++, 1, 5, 1, GridBagConstraints.HORIZONTAL);

		gridBagPanel.addComponent(lblWCategory, rowIndex, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH);
		gridBagPanel.addFilledComponent(txtWCategoryCode, rowIndex, 2, GridBagConstraints.BOTH);
		gridBagPanel.addFilledComponent(txtWCategoryDescription, rowIndex, 3, 3, 1, GridBagConstraints.BOTH);
		rowIndex++;
		rowIndex = tsWeight.display(rowIndex, gridBagPanel, 2);
		rowIndex++;
		rowIndex = tsPickUpDay.display(rowIndex, gridBagPanel, 3);
		rowIndex++;
		dummy3 = new JABSFaddingLabel();
		dummy3.setText("  ");
		gridBagPanel.addFilledComponent(dummy3, rowIndex++, 1, 5, 1, GridBagConstraints.HORIZONTAL);

		// The ID code message area spans 5 columns and 3 rows below the last spacer with zero
		// insets, so it also shows when the ID code row was not laid out.
		gridBagPanel.addComponent(tsIDCode.getMessageArea(), rowIndex, 1, 5, 3, GridBagConstraints.NORTH,
				GridBagConstraints.BOTH, 1, 1, new Insets(0, 0, 0, 0));

		gridBagPanel.addComponent(panelKeypad, 1, 6, 2, 12);

		// Placing the grid at NORTH keeps the rows at their preferred height at the top instead of
		// stretching them to fill the screen.
		setLayout(new BorderLayout());
		add(gridBagPanel, BorderLayout.NORTH);
	}

	@Override
	public void setFocusedField(EntityFileldTS ef) {
		super.setFocusedField(ef);
		// Read Scales works only while the weight field has focus. This runs after
		// super.setFocusedField so isFocused reflects the new field.
		actionReadScales.setEnabled(tsWeight.isFocused());

		// The ID code COM ports are open only while that field has focus; every other focus change
		// closes them.
		if (tsIDCode.isFocused()) {
			tsIDCode.openComPorts();
		} else {
			tsIDCode.closeComPorts();
		}
	}

	@Override
	protected Box createToolBar() {
		// The actions must exist before the buttons. setInitialMode later changes the texts,
		// icons, visibility and enabled state of these buttons, so createToolBar has to run before
		// it.
		ActionTS actionNextScreen = new ActionNextScreen(getDialogInfo(), res.getString("Next_Screen"));
		actionInscanPerClient = new ActionInscanPerClient(getDialogInfo(), res.getString("Inscan_per_Client"));
		ActionTS actionInCount = new ActionInCount(getDialogInfo(), res.getString("In_Count"));
		actionReadScales = new ActionReadScales(getDialogInfo(), res.getString("Read_Scales"));
		ActionTS actionNextBatch = new ActionNextBatch(getDialogInfo(), res.getString(".btnNextBatch_Text"));

		Box toolBarPanel = Box.createHorizontalBox();
		btnNextScreen = new ButtonTS();
		btnNextScreen.setAction(actionNextScreen);
		btnInscanPerClient = new ButtonTS();
		btnInscanPerClient.setAction(actionInscanPerClient);
		btnInCount = new ButtonTS();
		btnInCount.setAction(actionInCount);
		btnReadScales = new ButtonTS();
		btnReadScales.setAction(actionReadScales);
		btnNextBatch = new ButtonTS();
		btnNextBatch.setAction(actionNextBatch);

		JPanel panel = new JPanel();
		panel.setLayout(new GridLayout(1, 5, 4, 1));
		panel.add(btnNextScreen);
		panel.add(btnInscanPerClient);
		panel.add(btnInCount);
		panel.add(btnReadScales);
		panel.add(btnNextBatch);
		toolBarPanel.add(panel);

		// The rigid area is 55 pixels high and keeps the toolbar at least that tall whatever
		// buttons are visible.
		toolBarPanel.add(Box.createRigidArea(new Dimension(1, 55)));

		return toolBarPanel;
	}

	@Override
	public void stateChanged(ChangeEvent ce) {
		// The blocks below each test the event source. They are not exclusive by structure, but
		// one event has one source, so normally one block runs and then selectNextField. Every
		// early return also skips selectNextField, which leaves focus on the rejected field.
		try {
			if (ce.getSource() == tsCustomer) {
				Customer customer = (Customer) tsCustomer.getDataObject();
				if (customer != null) {

					// Residential settings and delivery days (merchandise type 5) are loaded into
					// the customer object before any check, because the checks below read them.
					CustomerResidentialSettings crs = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo())
							.getCustomerResidentialSettings(customer.getID());
					customer.setPwbDeliveryDays(ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
							.getDeliveryDaysPerCustomer(customer.getID(), 5));
					customer.setCustomerResidentialSettings(crs);

					// The bulk prompt is skipped when validateBulkCustomer already asked for this
					// scan. Answering No clears the customer and stops.
					if (!isBulkCustomerAlreadyShown && !isBulkCustomerAccepted(crs, customer.getNumber(), customer.getName())) {
						tsCustomer.setDataObject(null);
						return;
					} else if (crs.isOutscanBulk() || crs.isPresortCustomer()) {
						Batch batch = PWBSettings.batch;
						if (batch != null && batch.getStatus() != Batch.NEW && batch.getCustomer() == null) {
							String message = (crs.isOutscanBulk() ? res.getString("Customer_is_scanned")
									: res.getString("Customer_is_presorted"));
							DialogErrorTS.getInstance().showDialogError(getDialogInfo(), (JFrame) getTSParent(), message);
							tsCustomer.setDataObject(null);
							return;
						}
					}
					// The route stop is looked up only when the customer differs from the last one
					// that passed this check; it uses the batch date. With no stop, the customer
					// is refused with the route number in the message. On success the ID is stored
					// so that picking the same customer again skips the lookup.
					if (PWBSettings.route != null && PWBSettings.batch != null
							&& tsCustomer.getPrevCustID() != customer.getID()) {
						PWBSettings.routeStop = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo())
								.getRouteStopForCustomerForRoute(customer.getID(), PWBSettings.route.getID(),
										ABSDateUtils.fromDateToLong(PWBSettings.batch.getBatchDate()));
						if (PWBSettings.routeStop == null) {
							DialogErrorTS.getInstance().showDialogError(getDialogInfo(), (JFrame) getTSParent(),
									res.getString("Customer_is_not_in") + PWBSettings.route.getRouteNumber());
							tsCustomer.setDataObject(null);
							return;
						}
						tsCustomer.setPrevCustID(customer.getID());
					}
				} else {
					PWBSettings.routeStop = null;
				}
				// clean tsClient
				String clientNumberStr = null;
				if (customer != null) {
					try {
						Date today = new Date(System.currentTimeMillis());
						// Prefills the client number only when the server returns a positive
						// number, which it does when the customer has exactly one client active
						// today. A failed lookup is reported and the client field is left empty.
						long clientNr = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo())
								.getActiveClientNumberIfOnlyOne(customer.getID(), ABSDateUtils.fromDateToLong(today),
										true);
						if (clientNr > 0) {
							clientNumberStr = "" + clientNr;
						}
					} catch (Exception e) {
						ExceptionHandler.handle(e);
					}
				}
				tsClient.setEnabled(customer != null && mode != MODE_SELECT_CUSTOMER);

				// In a presort batch the client list is restricted by PWBSettings.presortNumber;
				// otherwise -1 is passed.
				tsClient.setCustomerAndPresort(customer,
						PWBSettings.batch != null && PWBSettings.batch.isPresortBatch() ? PWBSettings.presortNumber : -1);

				// Any earlier client is dropped whenever the customer changes, even if the new
				// customer is null.
				tsClient.setDataObject(null);
				if (clientNumberStr != null) {
					tsClient.setText(clientNumberStr);
				}
				if ((mode == MODE_FIRST_SOIL_REC || mode == MODE_NEXT_SOIL_REC)
						&& ABSSettings.getWorkstationSettings().isWeightSoil()) {
					// get WC
					if (customer != null) {
						// The weighing category is taken from the contract at deliveryDate.
						// Weighing is enabled only when a category exists, and the code and
						// description fields show it in the current language.
						WeighingCategory wc = ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
								.getResidentialWeighingCategory(customer.getID(),
										ABSDateUtils.fromDateToLong(deliveryDate));
						tsWeight.setEnabled(wc != null);
						tsWeight.setWeighingCategory(wc);
						txtWCategoryCode.setText(wc == null ? null : wc.getCode());
						DescriptionObject dObj = wc == null ? null : wc.getDescription(ABSSettings.getCurrentLanguage());
						txtWCategoryDescription.setText(dObj == null ? null : dObj.getDescription());
					} else {
						tsWeight.setEnabled(false);
						tsWeight.setWeighingCategory(null);
						txtWCategoryCode.setText(null);
						txtWCategoryDescription.setText(null);
					}
				}
				// In MODE_SELECT_CUSTOMER the shared customer is left alone here; ActionNextScreen
				// writes it after processingOk.
				if (mode != MODE_SELECT_CUSTOMER) {
					PWBSettings.customer = customer;
				}

				if (mode == MODE_SELECT_CUSTOMER) {
					btnNextScreen.setEnabled(customer != null);
				}

				if (customer != null && PWBSettings.batch != null && settingBatchPickUp == 1) {
					Date tsPickUpDayDate = null;
					try {
						tsPickUpDayDate = ABSDateUtils.fromLongToDate(ProxyAppServer.getInstance()
								.getPWBMgr(getDialogInfo()).determinePickUpDateForBPU(PWBSettings.batch.getID(), customer.getID()));
					} catch (Exception e) {
						ExceptionHandler.handleWithDialog(e, e.getMessage());
					}

					// A stored pick-up date is shown and unblocks inscan and in-count; without
					// one, the field shows the not-specified text and the buttons keep their
					// state.
					if (tsPickUpDayDate != null) {
						try {
							tsPickUpDay.setDataObject(tsPickUpDayDate);
						} catch (Exception e) {
							ExceptionHandler.handleWithDialog(e, "Error");
						}
						btnInscanPerClient.setEnabled(true);
						btnInCount.setEnabled(true);
					} else {
						try {
							tsPickUpDay.setDataObject(null);
							tsPickUpDay.setText(res.getString("msgNotSpecified"));
						} catch (Exception e) {
							ExceptionHandler.handleWithDialog(e, "Error");
						}
					}

					int noOfDeliveryDays = 0;
					List<DeliveryDay> deliveryDays = new ArrayList<DeliveryDay>();

					if (tsCustomer.getDataObject() != null) {
						if (PWBSettings.customer != null) {
							int typeOfMerchandise = 5;
							try {
								deliveryDays = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo())
										.loadCustomerDeliveryDays(PWBSettings.customer.getID(), typeOfMerchandise);
								noOfDeliveryDays = deliveryDays.size();
							} catch (Exception e) {
								ExceptionHandler.handleWithDialog(e, e.getMessage());
							}
						}
					}

					// With exactly one delivery day and no stored date, the date is derived and
					// stored without asking. For example, if getABSDayOfWeek gives 2 for today and
					// the day number is 5, the difference is 3 and the date is today plus 3 days.
					// If the day number is 1 and today gives 4, the difference is -3 and the date
					// falls earlier in the same week.
					if (noOfDeliveryDays == 1) {
						if (tsPickUpDayDate == null) {
							tsPickUpDay.setEnabled(false);
							Date currentDate = new Date(System.currentTimeMillis());
							int dayOfWeek = ABSDateUtils.getABSDayOfWeek(currentDate);
							int dd = Integer.valueOf(deliveryDays.get(0).getDayNumber());
							int dayDifference = dd - dayOfWeek;
							Date pickupdate = ABSDateUtils.getDatePlusDays(currentDate, dayDifference);
							BatchPickUp batchPickUp = new BatchPickUp();
							batchPickUp.setBatch(PWBSettings.batch);
							batchPickUp.setCustomer(PWBSettings.customer);

							batchPickUp.setPickUpDate(pickupdate);
							batchPickUp.setPickUpDay(deliveryDays.get(0));
							try {
								ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).createBPU(batchPickUp);
							} catch (Exception e) {
								ExceptionHandler.handleWithDialog(e, e.getMessage());
							}
							try {
								tsPickUpDay.setDataObject(pickupdate);
							} catch (Exception e) {
								ExceptionHandler.handleWithDialog(e, "Error");
							}
						}

					} else if (noOfDeliveryDays > 1) {
						tsPickUpDay.setEnabled(true);
					}
				}
			}

			if (ce.getSource() == tsClient) {
				Client c = (Client) tsClient.getDataObject();
				Customer customer = (Customer) tsCustomer.getDataObject();
				if (customer != null) {
					// Loaded here because the deceased check below needs the customer's
					// allowInactiveClients value.
					CustomerResidentialSettings crs = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo())
							.getCustomerResidentialSettings(customer.getID());

					// select cdn
					if (mode == MODE_FIRST_SOIL_REC || mode == MODE_NEXT_SOIL_REC || mode == MODE_ADD_UNKNOWN_ID) {

						// In modes 1, 2 and 6 the client's delivery note in the batch is looked
						// up, and an ID of 0 or less means none. When the client is cleared, mode
						// 2 keeps the previous note, while modes 1 and 6 drop it.
						if (c != null) {
							long clientDelNoteID = PWBSettings.getClientDeliveryNoteInBatch((Frame) getTSParent(), c, mode);
							PWBSettings.clientDeliveryNote = clientDelNoteID <= 0 ? null
									: new ClientDeliveryNote(clientDelNoteID);
						} else {
							if (mode != MODE_NEXT_SOIL_REC) {
								PWBSettings.clientDeliveryNote = null;
							}
						}
						// The loaded note's gross weight, sequence number and timestamp prefill
						// the weight field. If the note is missing or fails to load, the weight is
						// reset to 0 with no timestamp.
						if (PWBSettings.clientDeliveryNote != null) {
							try {
								PWBSettings.clientDeliveryNote = ProxyAppServer.getInstance()
										.getPWBMgr(getDialogInfo())
										.genericLoad(PWBSettings.clientDeliveryNote.getID(), ClientDeliveryNote.class);
								tsWeight.setWeight(PWBSettings.clientDeliveryNote.getGrossWeight(),
										PWBSettings.clientDeliveryNote.getWeightSequenceNumber());
								tsWeight.setWeightTimestamp(PWBSettings.clientDeliveryNote.getWeighingTimestamp());
							} catch (Exception e) {
								tsWeight.setWeight(0, null);
								tsWeight.setWeightTimestamp(null);
							}
						} else {
							tsWeight.setWeight(0, null);
							tsWeight.setWeightTimestamp(null);
						}
					}
					// The client is reloaded from the server by ID, so the checks below use its
					// full data. A resident whose deceased date is today or earlier is cleared
					// with an error unless the settings allow inactive clients.
					if (c != null && c.getID() > 0) {
						c = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getClient(c.getID());

						ClientResident cr = null;
						if (c instanceof ClientResident) {
							cr = (ClientResident) c;
							if (cr.getDeceseadDate() != null && crs.getAllowInactiveClients() == 0 && ABSDateUtils
									.compareSQLDates(cr.getDeceseadDate(), new Date(System.currentTimeMillis())) <= 0) {
								tsClient.setDataObject(null);
								OptionPaneTS.showMessageDialog((Frame) getTSParent(),
										res.getString("msgResidentialSrv"), res.getString("Error1"),
										JOptionPane.ERROR_MESSAGE);
							}
						}
						// The client's flag counts only for non-resident clients, for residents
						// without a flag start date, or once the start date is reached. If
						// confirmFlags reports a confirmation and the pane was not accepted, the
						// client is cleared and the method stops; otherwise the flags not
						// confirmed are shown.
						if (c.getFlag() != null) {
							Flag f = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
									.genericLoad(c.getFlag().getID(), Flag.class);
							ArrayList flags = new ArrayList();
							if (cr == null || cr.getFlagStartDate() == null || ABSDateUtils.compareSQLDates(
									cr.getFlagStartDate(), new Date(System.currentTimeMillis())) <= 0) {
								flags.add(f);
							}
							if (PWBSettings.confirmFlags((Frame) getTSParent(), flags)) {
								if (!PWBSettings.getConfirmFlagPane().isAccepted()) {
									tsClient.setDataObject(null);
									return;
								}
								// something is not confirmed
								PWBSettings.showNotConfirmedFlags(getDialogInfo(), (Frame) getTSParent(), flags);
							}
						}
						c.setCustomer((Customer) ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
								.getCustomerInfo(c.getCustomer().getID()));
					}
					if (c != null) {
						// The previous client is kept in prevClient before being replaced, so
						// later screens can compare the two.
						PWBSettings.prevClient = PWBSettings.client;
						PWBSettings.client = c;
					}
					btnNextScreen.setEnabled(c != null);
				}
			}
			if (ce.getSource() == tsIDCode) {
				// A scan may arrive with no customer selected; in that case the customer is loaded
				// from the scan's customer ID.
				Customer customer = (Customer) tsCustomer.getDataObject();
				URIScanInfo uri = tsIDCode.getURIScanInfo();
				// The placeholder client with ID -1 is kept for customer pool scans. processingOk
				// then skips delivery note creation, which runs only for IDs above -1. Other scans
				// replace it with the real client through actionChangeStateIDCode.
				Client c = new Client(-1);

				if (customer == null && uri != null && uri.getCustomerID() > 0) {
					customer = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
							.genericLoad(uri.getCustomerID(), Customer.class);
				}

				c.setCustomer(customer);

				if (uri != null) {
					try {
						if (!uri.isCustomerPoolScan()) {
							c = actionChangeStateIDCode(customer, uri);
						}
						tsCustomer.setDataObject(c.getCustomer());
						tsClient.setDataObject(c);
						// The daily scan counter for this workstation is bumped for each scan that
						// gets this far.
						incrementValueForCountInfo();
						// With pick-up handling on and no date yet, inscan and in-count are locked
						// and the pick-up field's action is fired so a day is asked for.
						if (settingBatchPickUp == 1 && tsPickUpDay.getDataObject() == null) {
							btnInscanPerClient.setEnabled(false);
							btnInCount.setEnabled(false);
							tsPickUpDay.actionPerformed(new ActionEvent(tsIDCode, 1001, ""));
						}

						// Auto-start the inscan-per-client action if no weighing category is defined
						// and the pick up day is selected or not required
						if (tsWeight.getWeighingCategory() == null
								&& (settingBatchPickUp == 0 || tsPickUpDay.getDataObject() != null)) {
							actionInscanPerClient.actionPerformed(null);
							return;
						}

					} catch (Exception e) {
						// Any failure while applying the scan is shown to the user and the client
						// is cleared, so Next stays blocked.
						DialogErrorTS.getInstance().showDialogError(getDialogInfo(), (JFrame) getTSParent(),
								e.getMessage());
						tsClient.setDataObject(null);
					}
				}
			}

			if (settingBatchPickUp == 1) {
				if (ce.getSource() == tsPickUpDay && tsPickUpDay.getDataObject() != null) {
					// The pick-up record's day is the ABS weekday of the chosen date. A record is
					// created when none is stored for this batch and customer; otherwise the
					// stored one is updated with storeBPU.
					Date batchPickUpDate = (Date) tsPickUpDay.getDataObject();

					int batchPickUpDay = ABSDateUtils.getABSDayOfWeek(batchPickUpDate);

					Day day = new Day(batchPickUpDay);

					Date tsPickUpDayDate = null;
					try {
						tsPickUpDayDate = ABSDateUtils.fromLongToDate(ProxyAppServer.getInstance()
								.getPWBMgr(getDialogInfo()).determinePickUpDateForBPU(PWBSettings.batch.getID(), PWBSettings.customer.getID()));
					} catch (Exception e) {
						ExceptionHandler.handleWithDialog(e, e.getMessage());
					}

					BatchPickUp batchPickUp = new BatchPickUp();
					batchPickUp.setBatch(PWBSettings.batch);
					batchPickUp.setCustomer(PWBSettings.customer);

					batchPickUp.setPickUpDate(batchPickUpDate);
					batchPickUp.setPickUpDay(day);

					if (tsPickUpDayDate == null) {
						try {
							ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).createBPU(batchPickUp);
						} catch (Exception e) {
							ExceptionHandler.handleWithDialog(e, e.getMessage());
						}
					} else {
						try {
							ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).storeBPU(batchPickUp);
						} catch (Exception e) {
							ExceptionHandler.handleWithDialog(e, e.getMessage());
						}
					}

					int noOfDeliveryDays = 0;

					if (tsCustomer.getDataObject() != null) {
						int typeOfMerchandise = 5;
						try {
							List<DeliveryDay> deliveryDays = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo())
									.loadCustomerDeliveryDays(PWBSettings.customer.getID(), typeOfMerchandise);
							noOfDeliveryDays = deliveryDays.size();
						} catch (Exception e) {
							ExceptionHandler.handleWithDialog(e, e.getMessage());
						}
					}

					// With a single delivery day the choice is fixed, so the field is locked
					// again. With any stored date, inscan and in-count are unblocked.
					if (noOfDeliveryDays == 1) {
						tsPickUpDay.setEnabled(false);
					}
					btnInscanPerClient.setEnabled(true);
					btnInCount.setEnabled(true);
				}
			}

			// do not remove - this will set the focus to the next panel (++index)
			super.selectNextField();

		} catch (Exception e) {
			ExceptionHandler.handleWithDialog(e, e.getMessage());
		}

	}

	private Client actionChangeStateIDCode(Customer customer, URIScanInfo uri) throws ServerArchipelException {
		// Returns the scanned client with its customer attached. A customer is loaded when none is
		// given or when it is not the client's customer. A deceased resident (unless inactive
		// clients are allowed) gets an error and a cleared ID code, and keeps the customer loaded
		// with the client.
		Client c = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getClient(uri.getClientID());

		if (customer == null || customer.getID() != c.getCustomer().getID()) {
			customer = (Customer) ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
					.getCustomerInfo(c.getCustomer().getID());
		}

		CustomerResidentialSettings crs = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo())
				.getCustomerResidentialSettings(customer.getID());
		boolean idCodeClear = false;
		if (c instanceof ClientResident) {
			ClientResident cr = (ClientResident) c;

			if (cr.getDeceseadDate() != null && crs.getAllowInactiveClients() == 0
					&& ABSDateUtils.compareSQLDates(cr.getDeceseadDate(), new Date(System.currentTimeMillis())) <= 0) {
				OptionPaneTS.showMessageDialog((Frame) getTSParent(), res.getString("msgResidentialSrv"),
						res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
				tsIDCode.clear();
				idCodeClear = true;
			}
		}
		if (!idCodeClear) {

			c.setCustomer(customer);
			// A scan for another customer is accepted only while the customer field is editable.
			// Otherwise the scan must match the selected customer, or an error is shown and the ID
			// code is cleared, though the client is still returned.
			if (tsCustomer.isEnabled() || c.getCustomer().getID() == ((Customer) tsCustomer.getDataObject()).getID())
				return c;

			OptionPaneTS.showMessageDialog((Frame) getTSParent(), res.getString("Item_belongs_to_a2"),
					res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
			tsIDCode.clear();
		}
		return c;
	}

	private boolean isBulkCustomerAccepted(CustomerResidentialSettings crs, long customerNumber, String customerName) {
		// Only an inscanBulkAllowed value of exactly 1 triggers the question; every other value
		// accepts silently. The message gets the customer number as {0} and the name as {1}, and
		// only a Yes answer accepts.
		if (crs.getInscanBulkAllowed() != 1) {
			return true;
		}

		String msg = MessageFormat.format(res.getString("msgBulkCustomer"), String.valueOf(customerNumber), customerName);
		return JOptionPane.YES_OPTION == OptionPaneTS.showConfirmDialog((JFrame) getTSParent(), msg, res.getString("Warning"),
				JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
	}

	// Validate UI
	private boolean validateData() {
		// Customer is checked before client, so a screen missing both reports the customer first
		// and focuses it.
		if (tsCustomer.getDataObject() == null) {
			DialogErrorTS.getInstance().showDialogError(getDialogInfo(), (JFrame) getTSParent(),
					res.getString("Customer_must_be_filled"));
			tsCustomer.setFocused(true);
			setFocusedField(tsCustomer);
			return false;
		}

		if (tsClient.getDataObject() == null) {
			DialogErrorTS.getInstance().showDialogError(getDialogInfo(), (JFrame) getTSParent(),
					res.getString("Client_must_be_filled"));
			tsClient.setFocused(true);
			setFocusedField(tsClient);
			return false;
		}
		return true;
	}

	// checks if at least one CDN exists in the current batch for the current customer
	private boolean existsCDNForCustomerInBatch() {
		long idCDN = 0;
		// A failed lookup is reported and leaves the ID at 0, which reads as no delivery note.
		try {
			idCDN = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo())
					.getAnyClientDelNoteIDInBatch(PWBSettings.customer.getID(), PWBSettings.batch.getID());
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}

		return idCDN > 0;
	}

	private boolean processingOk() {
		try {
			// MODE_SELECT_CUSTOMER needs no client or delivery note, so it passes without
			// validation.
			if (mode == MODE_SELECT_CUSTOMER) {
				return true;
			}
			if (!validateData()) {
				return false;
			}

			// get actual dataobjects
			Customer customer = (Customer) tsCustomer.getDataObject();
			Client client = (Client) tsClient.getDataObject();
			// Modes 1 and 2 already set the delivery note in stateChanged; other modes look it up
			// here. MODE_COUNT_BULK uses the helper without validations, the rest use the one that
			// may show dialogs.
			if (mode != MODE_FIRST_SOIL_REC && mode != MODE_NEXT_SOIL_REC) {
				long clientDelNoteID = -1;
				if (mode == MODE_COUNT_BULK) {
					clientDelNoteID = PWBSettings.getClientDeliveryNoteInBatchNoValidations(client);
				} else {
					clientDelNoteID = PWBSettings.getClientDeliveryNoteInBatch((Frame) getTSParent(), client, mode);
				}
				PWBSettings.clientDeliveryNote = clientDelNoteID <= 0 ? null : new ClientDeliveryNote(clientDelNoteID);

				if (PWBSettings.clientDeliveryNote != null) {
					PWBSettings.clientDeliveryNote = ProxyAppServer.getInstance()
							.getPWBMgr(getDialogInfo())
							.genericLoad(PWBSettings.clientDeliveryNote.getID(), ClientDeliveryNote.class);
				}
			}
			// In outscan counting, when neither the client nor any other client of the customer
			// has a note in the batch, the user must confirm continuing. Answering No clears the
			// client and the note.
			if (mode == MODE_COUNT_OUTSCAN && PWBSettings.clientDeliveryNote == null && !existsCDNForCustomerInBatch()) {
				int opt = OptionPaneTS.showConfirmDialog(this, res.getString("There_is_no_delivery"),
						res.getString("Question1"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
				if (opt != JOptionPane.YES_OPTION) {
					tsClient.setDataObject(null);
					PWBSettings.clientDeliveryNote = null;
					return false;
				}
			}

			if (mode != MODE_COUNT_BULK) {
				if (PWBSettings.clientDeliveryNote == null) {
					try {
						// SMG add flow!!!
						if (isSMG && PWBSettings.route == null) {
							Batch b = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo())
									.updateRouteForBatch(PWBSettings.batch.getID(), customer.getID());
							if (b != null && b.getRoute() != null) {
								PWBSettings.route = b.getRoute();
								PWBSettings.routeStop = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo())
										.getRouteStopForCustomerForRoute(customer.getID(), PWBSettings.route.getID(),
												ABSDateUtils.fromDateToLong(PWBSettings.batch.getBatchDate()));
							} else {
								ExceptionHandler.addToLog("updateRouteForBatch do not return route!!");
							}
						}
					} catch (Exception e) {
						ExceptionHandler.addToLog("Err. on updateRouteForBatch:" + e.getMessage());
					}

					ClientDeliveryNote cdn = null;
					if (client.getID() > -1) {
						// The weighing category is passed only when net weight is non-zero. For
						// example, gross 12.5 and tare 12.5 give 0, so null is passed. A null note
						// from createCDN aborts processing.
						cdn = PWBSettings.createCDN(getDialogInfo(), (JFrame) getTSParent(), client,
								tsWeight.getGrossWeight() - tsWeight.getTareWeight() == 0 ? null
										: tsWeight.getWeighingCategory(),
								tsWeight.getGrossWeight(), tsWeight.getTareWeight(), tsWeight.getWeightDecimals(),
								tsWeight.getSequenceNr(), tsWeight.getWeightTimestamp(), mode);
						if (cdn == null) {
							return false;
						}
						PWBSettings.clientDeliveryNote = cdn;
					} else if (PWBSettings.clientDeliveryNote != null && (
					PWBSettings.clientDeliveryNote.getWeighingTimestamp() == null ||
							(PWBSettings.clientDeliveryNote.getWeighingTimestamp() != null
									&& tsWeight.getWeightTimestamp() != null
									&& !PWBSettings.clientDeliveryNote.getWeighingTimestamp()
											.equals(tsWeight.getWeightTimestamp())
								))) {
						if (tsWeight.getGrossWeight() != 0) {
							PWBSettings.clientDeliveryNote.setWeighingCategory(tsWeight.getWeighingCategory());
						}
						PWBSettings.clientDeliveryNote.setGrossWeight(
								PWBSettings.clientDeliveryNote.getGrossWeight() + tsWeight.getGrossWeight());

						ProxyAppServer.getInstance().getPWBMgr(getDialogInfo())
								.updateClientDeliveryNote(PWBSettings.clientDeliveryNote);
					}
					PWBSettings.setPrevClientDeliveryNote(PWBSettings.clientDeliveryNote);
				}
				// Shared state is updated for the next screens: previous client, current client
				// with this customer, and a fresh copy of the batch from the server.
				PWBSettings.prevClient = PWBSettings.client;
				PWBSettings.client = client;
				PWBSettings.client.setCustomer(customer);
				PWBSettings.batch = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo())
						.genericLoad(PWBSettings.batch.getID(), Batch.class);

				// In outscan counting of a presort batch, the client's presort number becomes the
				// shared one and filters client lists later.
				if (mode == MODE_COUNT_OUTSCAN && PWBSettings.batch.isPresortBatch()) {
					PWBSettings.presortNumber = client.getPresortNumber();
				}

				// A scan that led here is processed against the delivery note before moving on: a
				// customer pool scan ends in processLinenPoolItems, and any other scan in
				// processURIforINSCANClient with the note ID and the confirmed scan flags.
				if (tsIDCode.getURIScanInfo() != null) {
					if (tsIDCode.getURIScanInfo().isCustomerPoolScan()) {
						if (PWBSettings.lastURI != null && !tsIDCode.getURIScanInfo().isCustomerPoolScan()
								&& mode != MODE_COUNT_BULK && mode != MODE_COUNT_OUTSCAN) {
							ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).processURIforINSCANClient(
									tsIDCode.getURIScanInfo() != null ? tsIDCode.getURIScanInfo().getId()
											: PWBSettings.lastURI.getId(),
									PWBSettings.clientDeliveryNote.getID(), PWBSettings.getConfirmFlagPane().getScanFlags(),
									false, -1);
						} else {
							ProxyAppServer.getInstance().getPWBMgr(getDialogInfo())
									.processLinenPoolItems(tsIDCode.getURIScanInfo());
						}
						return true;
					} else {
						ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).processURIforINSCANClient(
								tsIDCode.getURIScanInfo() != null ? tsIDCode.getURIScanInfo().getId()
										: PWBSettings.lastURI.getId(),
								PWBSettings.clientDeliveryNote.getID(), PWBSettings.getConfirmFlagPane().getScanFlags(),
								false, -1);
						return true;
					}
				}

			}

			return true;

		} catch (RecordChangedException rce) {
			// The delivery note was changed by someone else. The message names the system user
			// stored on the note when that name can be loaded; otherwise it falls back to the
			// plain locked message.
			String sysUserName = null;
			try {
				long sysUserId = PWBSettings.clientDeliveryNote.getSystemUserID();
				sysUserName = ProxyAppServer.getInstance().getSysUserName(sysUserId);
				if (sysUserName != null) {
					ExceptionHandler.handleWithDialog(rce, res.getString("msgCDNLockedByUser") + " " + sysUserName);
				} else {
					ExceptionHandler.handleWithDialog(rce, res.getString("msgCDNLocked"));
				}
			} catch (Exception ex) {
				ExceptionHandler.handleWithDialog(rce, res.getString("msgCDNLocked"));
			}
			return false;
		} catch (Exception e) {
			ExceptionHandler.handleWithDialog(e, e.getMessage());
			return false;
		}
	}

	@Override
	public boolean validateURI(URIScanInfo uri, JTextPane txtMessageArea) throws Exception {
		// Three checks run in order, and the first to fail stops the scan: the accept-customer
		// question, the bulk customer question, then the full inscan validations of the soil
		// inscan screen.
		if (!validateShouldAllowCust(uri, res, (Frame) getTSParent())) {
			return false;
		}
		if (!validateBulkCustomer(uri)) {
			return false;
		}

		// pass 3 as mode for the inscan validations
		return ((ScreenSoilReceivingInscan) getTSParent().getScreen(PWBSettings.SCREEN_SOIL_INSCAN))
				.validateURIForInscan(getDialogInfo(), (Frame) getTSParent(),
						tsIDCode.getText(), uri, ScreenSoilReceivingInscan.MODE_SCAN_SELECT_CLIENT, false);
	}

	private boolean validateBulkCustomer(URIScanInfo uri) {
		// Reset first, so a scan with no customer, or whose settings fail to load, leaves the flag
		// false and stateChanged asks later if needed.
		isBulkCustomerAlreadyShown = false;
		if (uri.getCustomerID() <= 0) {
			return true;
		}

		CustomerResidentialSettings crs = null;
		try {
			crs = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo())
					.getCustomerResidentialSettings(uri.getCustomerID());
		} catch (ServerArchipelException e) {
			ExceptionHandler.handleWithLogOnly(e, "");
		}

		if (crs == null) {
			return true;
		}

		boolean accept = isBulkCustomerAccepted(crs, uri.getCustomerNumber(), uri.getCustomerName());

		// if accepted it's going to be shown or denied with msg
		isBulkCustomerAlreadyShown = true;
		if (!accept) {
			tsCustomer.setDataObject(null);
		}

		return accept;
	}

	@Override
	public URIScanInfo getURI(String idCode) throws Exception {
		// Uses the same lookup as the soil inscan screen, so a code resolves here exactly as it
		// does there.
		return ScreenSoilReceivingInscan.getURIForInscan(idCode, 1, false);
	}

	public void setCallingScreen(int callingScreen) {
		this.callingScreen = callingScreen;
	}

	public void setCallingScreenMode(int callingScreenMode) {
		this.callingScreenMode = callingScreenMode;
	}

	public void setCustomerNumber(long customerNumber) {
		try {
			// Puts the number into the customer field as text; on failure an error dialog is
			// shown.
			tsCustomer.setText("" + customerNumber);
		} catch (Exception e) {
			ExceptionHandler.handleWithDialog(e, "Error");
		}
	}

	private class ActionNextScreen extends ActionTS {

		ActionNextScreen(DTODialogInfo dialogInfo, String description) {
			super(dialogInfo, description, 155, "/obvatia/ts/icons/NextScreen.gif");
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			if (mode == MODE_COUNT_OUTSCAN) {
				DialogSelectClientDeliveryNote dlg = null;
				Client client = PWBSettings.client;
				// A private person without a delivery point may have several delivery notes. The
				// dialog is shown only when there is more than one; closing it runs processingOk
				// and opens outscan counting. With one note or none, processingOk runs directly.
				if (client instanceof ClientPrivatePerson
						&& ((ClientPrivatePerson) client).getDeliveryPoint() == null) {
					dlg = new DialogSelectClientDeliveryNote((JFrame) getTSParent()) {

						@Override
						public void actionClose() {
							super.actionClose();
							if (ScreenSelectClient.this.processingOk()) {
								ScreenSelectClient.this.getTSParent().showScreen(PWBSettings.SCREEN_SOIL_COUNT, CountProductsScreen.MODE_OUTSCAN_SORT);
							}
						}
					};

				}
				if (dlg != null && dlg.getNumberOfCDN() > 1) {
					dlg.setVisible(true);
				} else if (processingOk()) {
					getTSParent().showScreen(PWBSettings.SCREEN_SOIL_COUNT, CountProductsScreen.MODE_OUTSCAN_SORT);
				}
			}
			if (mode == MODE_COUNT_BULK || mode == MODE_SELECT_CUSTOMER) {
				if (processingOk()) {
					// This mode skips the shared-customer update in stateChanged, so it is written
					// here after processingOk passes.
					if (mode == MODE_SELECT_CUSTOMER) {
						PWBSettings.customer = (Customer) tsCustomer.getDataObject();
					}
					getTSParent().showScreen(PWBSettings.SCREEN_SOIL_COUNT, CountProductsScreen.MODE_INSCAN_BULK);
				}
			}
			if (mode == MODE_GEN_LABEL) {
				// Label and add-ID modes return to the screen that opened this one and pass a flag
				// telling it what to do next.
				HashMap params = new HashMap<String, Boolean>();
				params.put("genLabel", true);
				getTSParent().showScreen(callingScreen, callingScreenMode, params);
			}
			if (mode == MODE_ADD_UNKNOWN_ID) {
				HashMap params = new HashMap<String, Boolean>();
				params.put("addID", true);
				getTSParent().showScreen(callingScreen, callingScreenMode, params);
			}
		}
	}

	private class ActionInscanPerClient extends ActionTS {

		ActionInscanPerClient(DTODialogInfo dialogInfo, String description) {
			super(dialogInfo, description, 155, "/obvatia/ts/icons/inscan4.gif");
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			if (processingOk()) {
				PWBSettings.lastURI = tsIDCode.getURIScanInfo();
				PWBSettings.lastIDCode = tsIDCode.getText();
				getTSParent().showScreen(PWBSettings.SCREEN_SOIL_INSCAN, ScreenSoilReceivingInscan.MODE_PER_CLIENT);
				// When a flag message pane is active, the inscan screen shows it and the frame is
				// brought to the front; focus then goes to the inscan ID code field in every case.
				if (PWBSettings.messageFlagPane != null && PWBSettings.messageFlagPane.isBackgroundSet()
						&& PWBSettings.messageFlagPane.getIt() != null) {
					((ScreenSoilReceivingInscan) getTSParent().getCurrentScreen()).setMessageFlagPanOnVisible();
					((Frame) getTSParent()).toFront();

					((ScreenSoilReceivingInscan) getTSParent().getCurrentScreen()).requestFocusInWindow();
				}
				((ScreenSoilReceivingInscan) getTSParent().getCurrentScreen()).idCodeField.requestFocus();
			}
		}
	}

	private class ActionInCount extends ActionTS {

		ActionInCount(DTODialogInfo dialogInfo, String description) {
			super(dialogInfo, description, 155, "/obvatia/ts/icons/soilcountentry.gif");
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			if (processingOk()) {
				getTSParent().showScreen(PWBSettings.SCREEN_SOIL_COUNT, CountProductsScreen.MODE_SOIL_RECEIV);
			}
		}
	}

	private class ActionReadScales extends ActionTS {

		ActionReadScales(DTODialogInfo dialogInfo, String description) {
			super(dialogInfo, description, 155, "/obvatia/ts/icons/container.gif");
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			if (tsWeight != null) {
				tsWeight.startSendingEvents();
				tsWeight.sendInitStringWScale();
			}
		}
	}

	private class ActionNextBatch extends ActionTS {

		ActionNextBatch(DTODialogInfo dialogInfo, String description) {
			super(dialogInfo, description, 155, "/obvatia/ts/icons/newbatch.gif");
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// The flag message pane is hidden and dropped so it does not carry over to the next
			// batch.
			if (PWBSettings.messageFlagPane != null) {
				PWBSettings.messageFlagPane.setVisible(false);
				PWBSettings.messageFlagPane = null;
			}
			if (mode == MODE_FIRST_SOIL_REC || mode == MODE_NEXT_SOIL_REC) {
				boolean enableDelivNoteButtons = false;
				// In modes 1 and 2, delivery notes are printed when the server reports customers
				// in the batch that qualify. A failed check is logged and counts as none. Batch
				// cards follow when PRINTBATCHCARDS is 1, and the batch selection screen opens.
				try {
					enableDelivNoteButtons = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo())
							.existsCustomersInBatchForDeliveryNotePrinting(PWBSettings.batch.getID(),
									List.of(2));
				} catch (Exception ex) {
					ExceptionHandler.handleWithLogOnly(ex, "Error");
					enableDelivNoteButtons = false;
				}

				if (enableDelivNoteButtons)
					PrintClientDeliveryNoteUtil.printClientDeliveryNotes(getDialogInfo(), PWBSettings.batch.getID(),
							"SoilReceiving", res.getString("Error1"));

				if (ssPrintBatchCards == 1) {
					printBatchCards(getDialogInfo(), "SoilReceiving", PWBSettings.batch.getID());
				}

				getTSParent().showScreen(PWBSettings.SCREEN_SELECT_BATCH);
			}
			if (mode == MODE_COUNT_OUTSCAN) {
				// For outscan counting, the scan flag chooses between batch selection and the
				// outscan screen, which opens in mode 2 for bulk and mode 1 otherwise.
				if (!PWBSettings.scan) {
					getTSParent().showScreen(PWBSettings.SCREEN_OUTSCAN_SELECT_BATCH);
				} else {
					PWBSettings.scan = true;
					getTSParent().showScreen(PWBSettings.SCREEN_OUTSCAN, PWBSettings.bulk ? 2 : 1);
				}
			}
			if (mode == MODE_GEN_LABEL) {
				getTSParent().showScreen(callingScreen, callingScreenMode);
			}
			if (mode == MODE_COUNT_BULK) {
				HashMap params = new HashMap<String, Boolean>();
				params.put("Dezactivate", true);
				getTSParent().showScreen(PWBSettings.SCREEN_SOIL_COUNT, CountProductsScreen.MODE_INSCAN_BULK, params);
			}
			if (mode == MODE_ADD_UNKNOWN_ID) {
				HashMap params = new HashMap<String, Boolean>();
				params.put("addID", false);
				getTSParent().showScreen(callingScreen, callingScreenMode, params);
			}

			if (mode == MODE_SELECT_CUSTOMER) {
				getTSParent().showScreen(PWBSettings.SCREEN_SOIL_COUNT, CountProductsScreen.MODE_INSCAN_BULK);
			}
		}
	}

	private void incrementValueForCountInfo() {

		try {
			CountInfo countInfo = ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo())
					.getCountInfoForResidentials(ABSSettings.getWorkstationSettings().getID(), 1);
			boolean sameInscanDay = ABSDateUtils.compareSQLDates(countInfo.getCountDate(),
					new Date(System.currentTimeMillis())) == 0;

			if (!sameInscanDay) {
				countInfo.setCountDate(new Date(System.currentTimeMillis()));
				countInfo.setBatchTotal(0);
				countInfo.setDayTotal(0L);
			}

			countInfo.setBatchTotal(countInfo.getBatchTotal() + 1);
			countInfo.setDayTotal(countInfo.getDayTotal() + 1);
			ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).updateCountInfo(countInfo);
		} catch (Exception e) {
			ExceptionHandler.handleWithLogOnly(e, "Cannot save count info !");
		}
	}

	/**
	 * The server returns the batches that need cards, and one report per batch is queued on a
	 * single-thread executor. The reports therefore print one after another, in list order, off
	 * the caller's thread.
	 */
	public static void printBatchCards(DTODialogInfo dialogInfo, final String dialogCode, long batchID) {
		final ExecutorService service = Executors.newSingleThreadExecutor();
		try {
			List<Batch> batchesToPrint = ProxyAppServer.getInstance().getPWBMgr(dialogInfo)
					.updateBatchesForPrintBatchCards(batchID);
			if (batchesToPrint != null && !batchesToPrint.isEmpty()) {

				// Reports use the language of the current business unit's plant.
				Language language = ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).genericLoad(
						ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage().getID(), Language.class);

				// One report is queued for each entry in batchesToPrint, and each one gets the
				// PARAM_BATCH_ID of its own batch. A list of three batches queues three reports,
				// one per batch.
				for (int i = 0; i < batchesToPrint.size(); i++) {
					final ReportEngineNew ren = new ReportEngineNew("BatchCards.rpt");
					ren.setParameter("{?PARAM_WORKSTATION_CODE}",
							String.valueOf(ABSSettings.getWorkstationSettings().getCode()));
					ren.setParameter("{?PARAM_LANGUAGECODE}", language.getCode());
					ren.setParameter("{?PARAM_GARMENTS}", "false");
					ren.setParameter("{?PARAM_BATCH_ID}", String.valueOf(batchesToPrint.get(i).getID()));
					service.execute(() -> printBatchCardReport(dialogCode, ren));
				}
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		} finally {
			// shutdown in finally stops new tasks but lets the queued reports finish, and it also
			// runs when loading the batches fails.
			service.shutdown();
		}

	}

	private static void printBatchCardReport(final String dialogCode, final ReportEngineNew ren) {
		// Each report handles its own print error, so one failed card does not stop the reports
		// queued after it.
		try {
			PrintingEngineManager.getInstance().doPrintConfigured(ren, ren.getReportFileName(),
					1, dialogCode, true, 0,
					ABSSettings.getWorkstationSettings());
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	private boolean validateShouldAllowCust(URIScanInfo uri, ABSResourceBundle res, Frame f) {
		// The question is asked only when the scan's warning text contains askAcceptCustomer; any
		// other scan passes. The message gets the customer number as {0} and the name as {1}.
		if (uri.getWarning() != null
				&& uri.getWarning().contains("askAcceptCustomer")) {
			String acceptCustomerMsg = res.getString("askAllowedToAddThisCust");

			String msg = MessageFormat.format(acceptCustomerMsg, String.valueOf(uri.getCustomerNumber()),
					uri.getCustomerName());
			int opt = OptionPaneTS.showConfirmDialog(f, msg, res.getString("Question"), JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE);

			return opt == JOptionPane.YES_OPTION;
		}
		return true;
	}
}
