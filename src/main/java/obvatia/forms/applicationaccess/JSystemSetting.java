/*
 * Edits one system setting in a form: plant, group, name, type and description are shown
 * read-only, and the value editor (with a disabled factory-default editor below it) is chosen by
 * the setting's type character. mapObjectToScreen copies the type, limits and allowed characters
 * into fields, swaps the matching editors into grid rows 5 and 7, and refreshes the other-plants
 * table. validateObject and mapScreenToObject then read those fields to check and copy back the
 * entered value, so mapping must run first. store sends the setting to the server and then
 * refreshes the client-side caches that depend on it.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SystemSetting;
import obvatia.bl.applicationaccess.SystemSettingPassword;
import obvatia.bl.customer.CustomerCode;
import obvatia.dto.DTOCode;
import obvatia.forms.customer.ErpSettings;
import obvatia.forms.scan.ReturnToStockSettings;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPasswordField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRadioButton;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTextArea;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.text.ParseException;
import java.util.HashMap;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * <p>Title: SystemSetting</p>
 *
 * <p>Description: System Setting class </p>
 */
public class JSystemSetting extends JABSPresentationObject {

	/**
	 * Upper bound for long-typed settings; mapObjectToScreen parses it into maxLongLength each
	 * time a setting is shown.
	 */
	private static final String MAXLONGVALUE="999999999999";
	/**
	 * Not serialized; init loads the bundle before any widget is built, because initialize reads
	 * every label text from it.
	 */
	private transient ABSResourceBundle res;
	//Objects
	private JLabel lblPlantName;
	private JABSRedisplayField txtPlantName;
	private JLabel lblGroupName;
	private JABSStringTextField txtGroupName;
	private JLabel lblName;
	private JABSStringTextField txtName;
	private JLabel lblType;
	private JABSStringTextField txtType;
	private JLabel lblValue;
	private JABSStringTextField txtStringValue;
	/**
	 * Used instead of txtStringValue for string settings whose names SystemSettingPassword reports
	 * as sensitive, both when showing and when reading back.
	 */
	private JABSPasswordField txtPasswordValue;
	private JABSSpinField spValue;
	/**
	 * Shared by float and long settings; the fraction digits are set per setting in
	 * mapObjectToScreen.
	 */
	private JABSRealTextField txtRealValue;
	private JABSDateField dfValue;
	private JABSRadioButton rbYES;
	private JABSRadioButton rbNO;
	private JLabel lblFactoryDefault;
	private JABSStringTextField txtStringValueDefault;
	private JABSSpinField spValueDefault;
	private JABSRealTextField txtRealValueDefault;
	private JABSDateField dfValueDefault;
	private JABSRadioButton rbYESDefault;
	private JABSRadioButton rbNODefault;
	private JLabel lblDescription;
	private JABSTextArea txtDescription;
	private SystemSettingOtherPlantsTable otherPlantsTable;
	/**
	 * When true, init puts the description and the other-plants table on two tabs; otherwise the
	 * description sits directly in row 8.
	 */
	private boolean showTabOtherPlants;

	private JABSRadioButton rbFixedValue;
	private JABSRadioButton rbDefaultValue;

	/**
	 * Type of the setting on screen, set by mapObjectToScreen; it selects the branch in
	 * mapScreenToObject and validateObject.
	 */
	private char charType;
	private ABSGridBagPanel panel;
	private JPanel radioButtonsPanelYN;
	private JPanel radioButtonsPanelYNDefault;
	/**
	 * Value editor now placed in row 5; mapObjectToScreen removes it before adding the one for the
	 * next setting, so the row never holds two editors.
	 */
	private JComponent lastComponent;
	/**
	 * Same as lastComponent, for the factory-default editor in row 7.
	 */
	private JComponent lastComponentDefault;
	private JLabel dummyLabel;
	private JLabel dummyFactoryDefaultLabel;
	/**
	 * Bounds copied from the setting's min and max, truncated to int; they mean a value range for
	 * integer and float settings and a length range for strings, where 0 means unchecked.
	 */
	private int minLength = 0;
	private int maxLength = 0;
	/**
	 * Range for long settings: always 0 to MAXLONGVALUE, whatever the setting's own limits.
	 */
	private long minLongLength = 0;
	private long maxLongLength = 0;
	private String allowedCharacters;
	private boolean hasCentralStock;
	/**
	 * One-shot flag set when USESTOCKROOMPRIORITY is forced to NO on screen; actionsAfterOpen
	 * consumes it.
	 */
	private boolean useStockroomPriorityEnableSave;
	/**
	 * Plant ID to code and short description; a failed lookup is stored as null, so it is not
	 * retried for that ID while the form lives.
	 */
	private HashMap<Long, DTOCode> cachedPlants;
	private boolean hasAdvancedPicking;
	private boolean hasWebWOFBasics;
	/**
	 * Plant of the shown setting, or null if the lookup failed; plant-specific module checks in
	 * validateObject are skipped or fall back to global checks when it is null.
	 */
	private DTOCode plant;

	/**
	 * Constructor
	 */
	public JSystemSetting(DTODialogInfo dialogInfo) {
		// Delegates with the other-plants tab shown.
		this(dialogInfo, true);
	}

	public JSystemSetting(DTODialogInfo dialogInfo, boolean showTabOtherPlants) {
		super(dialogInfo);
		cachedPlants = new HashMap<Long, DTOCode>(0);
		this.showTabOtherPlants = showTabOtherPlants;
		// Builds the bundle, widgets and layout before the first object is set.
		init();
		setCurrentObject(new SystemSetting());
	}

	/**
	 * @param id long
	 */
	public PersistentObject load(long id) throws Exception {
		// Always returns null, whatever the ID.
		return null;
	}

	/**
	 * Stores the current system setting and refreshes the dependent caches
	 */
	public void store() throws Exception {
		SystemSetting ss = (SystemSetting) getCurrentObject();
		// The server is updated before the client cache, so the cache only reflects a setting the
		// server accepted; a thrown exception skips every later step.
		ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).updateSystemSetting(ss);
		ProxyAppServer.getInstance().updateOneSSForCurrentPlantInClientCache(ss);
		// Name is null-checked before equals; only these two names trigger their specific reloads.
		if (ss.getName()!=null && ss.getName().equals("CHUNKSIZEROWLOAD")) {
			ABSSettings.resetChunkSizeRowLoad();
		}
		if(ss.getName() != null && ss.getName().equals("ERPCUSTOMERINTEGRATION")) {
			ErpSettings.getInstance().reloadSettings();
		}
		// Reloaded after every store, whichever setting changed.
		ReturnToStockSettings.getInstance().reload();
	}

	/**
	 * Map the Screen Data tot a SystemSetting object
	 */
	protected void mapScreenToObject(PersistentObject po) {
		SystemSetting ss = (SystemSetting) po;
		try {
			// Reads the editor that mapObjectToScreen chose for this type; DATE and BOOLEAN use
			// the same widgets here as there.
			switch (charType) {
				case SystemSetting.TYPE_INTEGER: {
					ss.setIntValue(spValue.getIntValue());
					break;
				}
				case SystemSetting.TYPE_CHAR: {
					// An empty field makes charAt(0) throw; the catch below hands it to
					// ExceptionHandler and the default flag is then not written.
					ss.setCharValue(txtStringValue.getText().charAt(0));
					break;
				}
				case SystemSetting.TYPE_STRING: {
					// Must pick the same field that mapObjectToScreen filled for this name, or the
					// value read back would be the unused widget's text.
					ss.setStringValue(SystemSettingPassword.isSensitiveSS(ss.getName()) ? txtPasswordValue.getText() : txtStringValue.getText());
					break;
				}
				case SystemSetting.TYPE_DATE: {
					ss.setDateValue(dfValue.getSQLDate());
					break;
				}
				case SystemSetting.TYPE_BOOLEAN: {
					ss.setBooleanValue(rbYES.isSelected());
					break;
				}
				case SystemSetting.TYPE_FLOAT: {
					ss.setFloatValue(txtRealValue.getValue());
					break;
				}
				case SystemSetting.TYPE_LONG: {
					// Long settings share txtRealValue with floats but read it through
					// getLongValue.
					ss.setLongValue(txtRealValue.getLongValue());
					break;
				}
			}
			// When defaults are not allowed the fixed/default choice is left as stored, since
			// those radio buttons are disabled anyway.
			if (ss.isDefaultAllowed()) {
				ss.setUseAsDefault(rbDefaultValue.isSelected());
			}
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
	}

	/**
	 * Method to call on startupform
	 */
	public void actionsAfterOpen() {
		// Marks the form changed so the forced NO from mapObjectToScreen can be saved, then clears
		// the flag so this happens once per mapping.
		if (useStockroomPriorityEnableSave) {
			setSomethingChanged(true);
			useStockroomPriorityEnableSave = false;
		}
	}

	/***
	 * Retrieves the plant info for the current System Setting (retrieved from cache if exists)
	 * @param plantID
	 *            the system setting's plant ID
	 * @return a custom DTO having set in the code  field the plant code and in the description the plant short description
	 */
	private DTOCode retrievePlantInfo(long plantID) {
		DTOCode dtoCode = null;
		// containsKey, not a null check on get, so a cached null from an earlier failure counts as
		// a hit.
		if (!cachedPlants.containsKey(plantID)){
			try {
				dtoCode = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).getPlantCodeAndNameByID(plantID);
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
			// Stores the result even when the lookup threw and dtoCode is still null.
			cachedPlants.put(plantID, dtoCode);
		} else {
			dtoCode = cachedPlants.get(plantID);
		}
		return dtoCode;
	}

	/**
	 * Map SystemSetting object to Screen Data
	 */
	protected void mapObjectToScreen(PersistentObject po) {
		SystemSetting ss = (SystemSetting) po;
		long plantID;
		// A null setting or one with no value leaves the screen and the validation fields as they
		// were.
		if (null == ss)
			return;
		if (null == ss.getValue())
			return;
		//set globals to allow validation
		this.charType = ss.getTypeOfValue();
		// Narrowing a double to int saturates: a max of 3.0E9 becomes Integer.MAX_VALUE
		// (2147483647).
		this.minLength = (int) ss.getMinValue();
		this.maxLength = (int) ss.getMaxValue();
		this.minLongLength = 0; //long not implemented
		this.maxLongLength = Long.parseLong(MAXLONGVALUE);
		this.allowedCharacters = ss.getAllowedChars();

		txtGroupName.setText(ss.getGroup().getGroupName());
		txtGroupName.setEnabled(false);

		plantID = ss.getPlant().getID();
		this.plant = retrievePlantInfo(plantID);
		if (null != this.plant) {
			txtPlantName.setText(plant.getCode(), plant.getDescription());
		} else {
			txtPlantName.clearField();
		}
		txtPlantName.setEnabled(false);

		txtName.setText(ss.getName());
		txtName.setEnabled(false);

		txtType.setText(getTypeDescription(this.charType));
		txtType.setEnabled(false);

		// Both buttons are set explicitly so the pair always matches the stored flag, even before
		// the user has touched them.
		rbDefaultValue.setSelected(ss.isUseAsDefault());
		rbFixedValue.setSelected(!ss.isUseAsDefault());
		// if default is allowed, enable or disable the radio buttons depending on the access right, otherwise disable
		// them
		if (ss.isDefaultAllowed()) {
			// Editable only at access level 0; otherwise the choice is shown but locked.
			rbDefaultValue.setEnabled(getAccessLevel() == 0);
			rbFixedValue.setEnabled(getAccessLevel() == 0);
		} else {
			rbDefaultValue.setEnabled(false);
			rbFixedValue.setEnabled(false);
		}
		// in any case factory default should be always visible
		lblFactoryDefault.setVisible(true);
		txtStringValueDefault.setVisible(true);

		txtDescription.setText(ss.getDescription());
		txtDescription.setEnabled(false);

		/* reset components */
		if (lastComponent != null) {
			// The old editor leaves both the access-level list and the panel, so later enabling by
			// access level no longer touches it.
			removeComponent(lastComponent);
			panel.remove(lastComponent);
		}

		if (lastComponentDefault != null) {
			removeComponent(lastComponentDefault);
			panel.remove(lastComponentDefault);
		}
		panel.revalidate();
		panel.repaint();

		/* reset end */

		// Determine for every type of value which component should be visible
		// This will be added to the list of components revalidated by the
		// access level.
		switch (charType) {
			case SystemSetting.TYPE_CHAR:
				txtStringValue.setNoOfChars(1);
				txtStringValue.setText(ss.getValue());
				lastComponent = txtStringValue;

				txtStringValueDefault.setText(ss.getFactoryDefault());
				txtStringValueDefault.setNoOfChars(1);
				lastComponentDefault = txtStringValueDefault;
				break;

			case SystemSetting.TYPE_STRING:
				// Display width is the max length capped at 64, e.g. max 200 gives 64 and max 30
				// gives 30.
				int stringLength = Math.min(64, Double.valueOf(ss.getMaxValue()).intValue());
				txtStringValueDefault.setNoOfChars(stringLength);
				txtStringValueDefault.setText(ss.getFactoryDefault());
				txtStringValueDefault.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
				lastComponentDefault = txtStringValueDefault;
				if (SystemSettingPassword.isSensitiveSS(ss.getName())) {
					// Password fields use the full max length, or 70 when no positive max is set,
					// instead of the 64 cap.
					stringLength = ss.getMaxValue() > 0 ? (int) ss.getMaxValue() : 70;
					txtPasswordValue.setNoOfChars(stringLength);
					txtPasswordValue.setText(ss.getValue());
					txtPasswordValue.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
					// The factory default of a sensitive setting is not shown.
					txtStringValueDefault.setVisible(false);
					lblFactoryDefault.setVisible(false);
					lastComponent = txtPasswordValue;
				} else {
					txtStringValue.setNoOfChars(stringLength);
					txtStringValue.setText(ss.getValue());
					txtStringValue.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
					lastComponent = txtStringValue;
				}
				break;

			case SystemSetting.TYPE_INTEGER:
				double m = ss.getMaxValue();
				// Divides by 10 until the bound fits an int, e.g. 99999999999 becomes
				// 9999999999.9, then 999999999.99, so the spinner max is 999999999.
				while (m > Integer.MAX_VALUE) { //since we cannot handle bigger integer values
					m = m / 10;
				}
				spValue.setMinMaxValues((int) ss.getMinValue(), (int) m);
				spValue.setIntValue(ss.getIntValue());
				lastComponent = spValue;

				// The default spinner takes the max with a plain cast, which saturates at
				// Integer.MAX_VALUE.
				spValueDefault.setMinMaxValues((int) ss.getMinValue(), (int) ss.getMaxValue());
				if (ss.getFactoryDefault() == null) {
					spValueDefault.setIntValue(0);
				} else {
					// The default text is parsed as a long and then truncated to int; text that is
					// not an integer throws NumberFormatException out of this method.
					spValueDefault.setIntValue(Long.valueOf(ss.getFactoryDefault()).intValue());
				}
				lastComponentDefault = spValueDefault;
				break;

			case SystemSetting.TYPE_LONG:
				txtRealValue.setValue(ss.getLongValue());
				txtRealValue.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
				lastComponent = txtRealValue;

				if (ss.getFactoryDefault() == null) {
					txtRealValueDefault.setValue(0.0);
				} else {
					// Parsed as a long; non-numeric default text throws out of this method, while
					// a null default shows 0.
					txtRealValueDefault.setValue(Long.parseLong(ss.getFactoryDefault()));
				}
				txtRealValueDefault.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
				lastComponentDefault = txtRealValueDefault;
				break;

			case SystemSetting.TYPE_FLOAT:
				// One fraction digit for these three names, two for every other float; the name is
				// not null-checked here.
				if (ss.getName().equals("REDUCEFACTORA") || ss.getName().equals("REDUCEFACTORB") || ss.getName().equals("REDUCEFACTORC")) {
					txtRealValue.setFractionDigits(1);
				} else {
					txtRealValue.setFractionDigits(2);
				}
				txtRealValue.setValue(ss.getFloatValue());
				txtRealValue.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
				lastComponent = txtRealValue;

				if (ss.getFactoryDefault() == null) {
					txtRealValueDefault.setValue(0.0);
				} else {
					txtRealValueDefault.setValue(Double.parseDouble(ss.getFactoryDefault()));
				}
				txtRealValueDefault.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
				lastComponentDefault = txtRealValueDefault;
				break;

			case SystemSetting.TYPE_DATE:
				try {
					dfValue.setDate(ss.getDateValue());
				} catch (ParseException pe) {
					ExceptionHandler.handle(pe);
				}
				dfValue.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
				lastComponent = dfValue;

				try {
					dfValueDefault.setDate(ss.getDateFactoryDefault());
				} catch (ParseException pe) {
					ExceptionHandler.handle(pe);
				}
				dfValueDefault.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
				lastComponentDefault = dfValueDefault;
				break;

			case SystemSetting.TYPE_BOOLEAN:
				// With central stock, a stored YES for USESTOCKROOMPRIORITY is shown as NO when
				// the user may edit (access level 0) in mode 2 or 4, and the flag lets
				// actionsAfterOpen enable saving that change.
				if (ss.getName().equals("USESTOCKROOMPRIORITY") && hasCentralStock && ss.getBooleanValue() && getAccessLevel() == 0 && (getMode() == 2 || getMode() == 4)) {
					useStockroomPriorityEnableSave = true;
					rbYES.setSelected(false);
					rbNO.setSelected(true);
				} else {
					rbYES.setSelected(ss.getBooleanValue());
					rbNO.setSelected(!ss.getBooleanValue());
				}
				// A fresh panel each time, because the previous one was removed from the grid;
				// adding rbYES and rbNO moves them into it, as a Swing component has only one
				// parent.
				radioButtonsPanelYN = new JPanel(new GridLayout(1, 2));
				radioButtonsPanelYN.add(rbYES);
				radioButtonsPanelYN.add(rbNO);
				rbYES.setEnabled(getAccessLevel() == 0);
				rbNO.setEnabled(getAccessLevel() == 0);
				radioButtonsPanelYN.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
				lastComponent = radioButtonsPanelYN ;

				// Only the exact text "Y" shows YES; null or any other default shows NO.
				if (ss.getFactoryDefault() != null && "Y".equals(ss.getFactoryDefault())) {
					rbYESDefault.setSelected(true);
					rbNODefault.setSelected(false);
				} else {
					rbYESDefault.setSelected(false);
					rbNODefault.setSelected(true);
				}
				radioButtonsPanelYNDefault = new JPanel(new GridLayout(1, 2));
				radioButtonsPanelYNDefault.add(rbYESDefault);
				radioButtonsPanelYNDefault.add(rbNODefault);
				radioButtonsPanelYNDefault.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
				lastComponentDefault = radioButtonsPanelYNDefault;
				rbNODefault.setEnabled(false);
				rbYESDefault.setEnabled(false);
				// With either module, the YES/NO buttons are locked while the plant has stock
				// rooms registered for picking from stock; a failed lookup leaves them as set
				// above.
				if ("REGISTERPICKINGFROMSTOCK".equals(ss.getName())) {
					if (hasWebWOFBasics || hasAdvancedPicking) {
						try {
							boolean hasStockRoomsRegisteredForPickingFromStock = ProxyAppServer.getInstance()
									.getStockRoomMgr(getDialogInfo())
									.hasStockRoomsRegisteredForPickingFromStock(plantID);
							rbNO.setEnabled(!hasStockRoomsRegisteredForPickingFromStock);
							rbYES.setEnabled(!hasStockRoomsRegisteredForPickingFromStock);
						} catch (Exception e) {
							ExceptionHandler.handle(e);
						}
					}
				}
				break;

			default:
				// Unknown types get the placeholder labels so the grid rows stay filled, and the
				// user is told the type is wrong.
				lastComponent = dummyLabel;
				lastComponentDefault = dummyFactoryDefaultLabel;
				JOptionPane.showMessageDialog(null, res.getString("msgWrong_Setting_type"));
				break;
		}
		

		lblValue.setLabelFor(lastComponent);
		// Row 5, column 2 is where init put the value placeholder; row 7 below holds the factory
		// default.
		panel.addComponent(lastComponent, 5, 2, 1, 1);
		// For boolean settings this enables the panel, which in Swing does not cascade to its
		// children, so the radio buttons keep the states set above.
		lastComponent.setEnabled(getAccessLevel() == 0);
		addComponent(lastComponent);

		lblFactoryDefault.setLabelFor(lastComponentDefault);
		panel.addFilledComponent(lastComponentDefault, 7, 2, 2, 1, GridBagConstraints.NONE);
		// The factory default is always read-only.
		lastComponentDefault.setEnabled(false);
		addComponent(lastComponentDefault);
		
		// The other-plants table is refreshed with the same setting each time it is shown.
		otherPlantsTable.refresh(ss);
		
		panel.revalidate();
		panel.repaint();
	}

	/**
	 * Creates every widget once; the value and default editors are reused for all settings, and
	 * mapObjectToScreen only reconfigures and re-places them.
	 */
	protected void initialize() {

		lblPlantName = new JLabel();
		lblPlantName.setText(res.getString("lblPlantName_Text"));
		txtPlantName = new JABSRedisplayField();
		txtPlantName.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		lblPlantName.setLabelFor(txtPlantName);

		lblGroupName = new JLabel();
		lblGroupName.setText(res.getString("lblGroupName_Text"));
		txtGroupName = new JABSStringTextField();
		txtGroupName.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		lblGroupName.setLabelFor(txtGroupName);
		txtGroupName.setNoOfChars(29);

		lblName = new JLabel();
		lblName.setText(res.getString("lblName_Text"));
		txtName = new JABSStringTextField();
		txtName.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		lblName.setLabelFor(txtName);
		txtName.setNoOfChars(25);

		lblType = new JLabel();
		lblType.setText(res.getString("lblType_Text"));
		txtType = new JABSStringTextField();
		txtType.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		lblType.setLabelFor(txtType);
		txtType.setNoOfChars(20);

		lblValue = new JLabel();
		lblValue.setText(res.getString("lblValue_Text"));

		dummyLabel = new JLabel("                                 ");
		dummyLabel.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		dummyLabel.setMinimumSize(ABSGridBagPanel.MEDIUM_FIELD);
		lblValue.setLabelFor(dummyLabel);
		// Placeholder for row 5 until the first setting is mapped.
		lastComponent = dummyLabel;

		spValue = new JABSSpinField();
		spValue.setNotNull(true);
		spValue.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		spValue.setMinimumSize(ABSGridBagPanel.MEDIUM_FIELD);

		txtRealValue = new JABSRealTextField(12, 2);
		txtRealValue.setNotNull(true);
		txtRealValue.setNoOfChars(40);
		txtRealValue.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		txtRealValue.setMinimumSize(ABSGridBagPanel.MEDIUM_FIELD);

		dfValue = new JABSDateField();
		dfValue.setNotNull(true);
		dfValue.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		dfValue.setMinimumSize(ABSGridBagPanel.MEDIUM_FIELD);

		txtPasswordValue = new JABSPasswordField();
		txtPasswordValue.setNotNull(true);
		txtPasswordValue.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		txtPasswordValue.setMinimumSize(ABSGridBagPanel.MEDIUM_FIELD);

		txtStringValue = new JABSStringTextField();
		txtStringValue.setNotNull(true);
		txtStringValue.setNoOfChars(40);
		txtStringValue.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		txtStringValue.setMinimumSize(ABSGridBagPanel.MEDIUM_FIELD);

		// Module flags are read once, when the form is built, and reused for every setting shown.
		hasCentralStock = ProxyAppServer.getInstance().hasModule(ABSModules.CENTRALSTOCK);
		hasAdvancedPicking = ProxyAppServer.getInstance().hasModule(ABSModules.ADVANCEDPICKING);
		hasWebWOFBasics = ProxyAppServer.getInstance().hasModule(ABSModules.WEBWOFBASICS);

		rbYES = new JABSRadioButton(res.getString("rbYes"));
		// Choosing YES for USESTOCKROOMPRIORITY while central stock is active shows a message and
		// reselects NO, so that value cannot be entered.
		rbYES.addActionListener(e -> {
			SystemSetting ss = (SystemSetting) getCurrentObject();
			if (ss.getName().equals("USESTOCKROOMPRIORITY") && hasCentralStock) {
				JOptionPane.showMessageDialog(this, res.getString("msgCentralStockActive"));
				rbNO.setSelected(true);
			}
		});

		rbNO = new JABSRadioButton(res.getString("rbNo"));
		ButtonGroup groupOfButtonsYN = new ButtonGroup();
		groupOfButtonsYN.add(rbYES);
		groupOfButtonsYN.add(rbNO);

		rbFixedValue = new JABSRadioButton(res.getString("rbFixed_Value"));
		rbDefaultValue = new JABSRadioButton(res.getString("rbDefault_Value"));
		ButtonGroup groupOfButtons = new ButtonGroup();
		groupOfButtons.add(rbFixedValue);
		groupOfButtons.add(rbDefaultValue);

		// Switching between fixed and default marks the form changed, since no value field changes
		// with it.
		rbFixedValue.addActionListener(ev -> setSomethingChanged(true));

		rbDefaultValue.addActionListener(ev -> setSomethingChanged(true));

		lblFactoryDefault = new JLabel();
		lblFactoryDefault.setText(res.getString("lblFactoryDefault_Text"));

		dummyFactoryDefaultLabel = new JLabel("                            ");
		dummyFactoryDefaultLabel.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		dummyFactoryDefaultLabel.setMinimumSize(ABSGridBagPanel.MEDIUM_FIELD);
		lblFactoryDefault.setLabelFor(dummyFactoryDefaultLabel);
		lastComponentDefault = dummyFactoryDefaultLabel;

		spValueDefault = new JABSSpinField();
		spValueDefault.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		spValueDefault.setMinimumSize(ABSGridBagPanel.MEDIUM_FIELD);

		// Unlike txtRealValue, this field is built without a fraction-digit argument.
		txtRealValueDefault = new JABSRealTextField(12);
		txtRealValueDefault.setNoOfChars(40);
		txtRealValueDefault.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		txtRealValueDefault.setMinimumSize(ABSGridBagPanel.MEDIUM_FIELD);

		dfValueDefault = new JABSDateField();
		dfValueDefault.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		dfValueDefault.setMinimumSize(ABSGridBagPanel.MEDIUM_FIELD);

		txtStringValueDefault = new JABSStringTextField();
		txtStringValueDefault.setNoOfChars(40);
		txtStringValueDefault.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		txtStringValueDefault.setMinimumSize(ABSGridBagPanel.MEDIUM_FIELD);

		rbYESDefault = new JABSRadioButton(res.getString("rbYes"));
		rbNODefault = new JABSRadioButton(res.getString("rbNo"));
		ButtonGroup groupOfButtonsYNDefault = new ButtonGroup();
		groupOfButtonsYNDefault.add(rbYESDefault);
		groupOfButtonsYNDefault.add(rbNODefault);

		lblDescription = new JLabel();
		lblDescription.setText(res.getString("lblDescription_Text"));
		txtDescription = new JABSTextArea();
		txtDescription.setPreferredSize(new Dimension(600, 200));
		lblDescription.setLabelFor(txtDescription);
		txtDescription.setNoOfChars(1000);
		txtDescription.setMaxCharsPerLine(1000);
		
		// Built here so init can place it in the other-plants tab; it also gets this form.
		otherPlantsTable = new SystemSettingOtherPlantsTable(getDialogInfo(), this);
	}

	/**
	 * Empty; all construction happens in initialize and init.
	 */
	protected void jbInit() {

	}

	private void init() {
		// Must come before initialize, which reads every label text from the bundle.
		res = ABSResourceBundle.getBundle("SystemSetting_Res");
		initialize();

		panel = new ABSGridBagPanel(getDialogInfo());
		JPanel radioButtonsPanel = new JPanel(new GridLayout(1, 2));
		// Placeholder panels; for boolean settings mapObjectToScreen replaces them with new panels
		// holding the same buttons.
		radioButtonsPanelYN = new JPanel(new GridLayout(1, 2));
		radioButtonsPanelYNDefault = new JPanel(new GridLayout(1, 2));
		radioButtonsPanel.add(rbFixedValue);
		radioButtonsPanel.add(rbDefaultValue);
		radioButtonsPanel.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		radioButtonsPanelYN.add(rbYES);
		radioButtonsPanelYN.add(rbNO);
		radioButtonsPanelYN.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		radioButtonsPanelYNDefault.add(rbYESDefault);
		radioButtonsPanelYNDefault.add(rbNODefault);
		radioButtonsPanelYNDefault.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);

		// Rows 1 to 4 hold the read-only fields, row 5 the value, row 6 the fixed/default choice,
		// row 7 the factory default and row 8 the description or tabs.
		panel.addComponent(lblPlantName, 1, 1);
		panel.addFilledComponent(txtPlantName, 1, 2, 2, 1, GridBagConstraints.HORIZONTAL);

		panel.addComponent(lblGroupName, 2, 1);
		panel.addFilledComponent(txtGroupName, 2, 2, 2, 1, GridBagConstraints.HORIZONTAL);

		panel.addComponent(lblName, 3, 1);
		panel.addFilledComponent(txtName, 3, 2, 2, 1, GridBagConstraints.HORIZONTAL);

		panel.addComponent(lblType, 4, 1);
		panel.addFilledComponent(txtType, 4, 2, 1, 1, GridBagConstraints.NONE);

		panel.addComponent(lblValue, 5, 1);
		// Dummy labels reserve rows 5 and 7 until a setting's editors replace them.
		panel.addFilledComponent(dummyLabel, 5, 2, 2, 1, GridBagConstraints.NONE);

		panel.addFilledComponent(radioButtonsPanel, 6, 2, 2, 1, GridBagConstraints.NONE);

		panel.addComponent(lblFactoryDefault, 7, 1);
		panel.addFilledComponent(dummyFactoryDefaultLabel, 7, 2, 2, 1, GridBagConstraints.NONE);
		
		if(showTabOtherPlants){
			/* Panel for description tab */
			ABSGridBagPanel panelTab1 = new ABSGridBagPanel(getDialogInfo());
			panelTab1.addFilledComponent(txtDescription, 1, 1, 4, 2, GridBagConstraints.BOTH);
			
			/* Panel for other plants tab */
			ABSGridBagPanel panelTab2 = new ABSGridBagPanel(getDialogInfo());
			panelTab2.addFilledComponent(otherPlantsTable, 1, 2, 3, 2, GridBagConstraints.BOTH);
			
			JTabbedPane mainPanel = new JTabbedPane();
			mainPanel.addTab(res.getString("tabDescription"), panelTab1);
			mainPanel.addTab(res.getString("tabOtherPlants"), panelTab2);
			
			panel.addFilledComponent(mainPanel, 8, 1, 4, 2, GridBagConstraints.BOTH);
		} else {
			panel.addComponent(lblDescription, 8, 1);
			panel.addFilledComponent(txtDescription, 8, 2, 3, 2, GridBagConstraints.BOTH);
		}

		this.setLayout(new BorderLayout());
		this.add(panel, BorderLayout.CENTER);

		// Points at the placeholders so the first mapObjectToScreen removes them before adding
		// real editors.
		lastComponent = dummyLabel;
		lastComponentDefault = dummyFactoryDefaultLabel;
	}

	protected boolean validateObject() {
		// Base-class validation runs first; a failure there skips every setting-specific check.
		if (!super.validateObject()) {
			return false;
		}

		switch (charType) {
			case SystemSetting.TYPE_INTEGER:
				int newIntValue = spValue.getIntValue();
				// Both bounds are inclusive, e.g. with min 0 and max 5 the value 5 passes and 6 is
				// rejected with a message ending "0, 5".
				if (newIntValue <= maxLength && newIntValue >= minLength) {
					// Name-specific rules are keyed on the name field's text, not on the object.
					if("STORAGESCANASSIGN".equals(txtName.getText())) {
						String matStorageModuleValue = ProxyAppServer.getInstance().getModuleValue(ABSModules.MATSTORAGE);
						
						// Value 3 is accepted only when the material-storage module value equals
						// the HUE customer code.
						if (!matStorageModuleValue.equals(CustomerCode.HUE.getCode()) && newIntValue == 3) {
							JOptionPane.showMessageDialog(this, res.getString("msgValueOnlyForHUE"));
							return false;
						}
				}
					
					if("USESTOCKROOMLOCATIONAREA".equals(txtName.getText())) {
						boolean hasAdvancedPurchasing = ProxyAppServer.getInstance().hasModule(ABSModules.ADVANCEDPURCHASING);
						// With advanced purchasing only 1 is allowed; the spinner is reset to 1
						// before rejecting.
						if(spValue.getIntValue()!=1 && hasAdvancedPurchasing) {
							spValue.setIntValue(1);
							JOptionPane.showMessageDialog(this,res.getString("msgUsetStockroomLocationAreaErr"));
							return false;
						}
					}
					
					// Values 2 and 3 need the soil-to-delivery-note module for this plant; without
					// a known plant the check is skipped.
					if ("WCPCCHARGESOILWTDEFAULT".equals(txtName.getText()) && (newIntValue == 2 || newIntValue == 3) && plant != null) {
						try {
							if (!ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.SOILTODELIVERYNOTE)) {
								spValue.setIntValue(1);
								if (newIntValue == 2) {
									JOptionPane.showMessageDialog(this, res.getString("msgCannotSelectSoilTransferToClean"));
								} else {
									JOptionPane.showMessageDialog(this, res.getString("msgCannotSelectSoilTransferToCleanOpt3"));
								}
								return false;
							}
						} catch (Exception e) {
							// A failed module lookup also rejects the value, so it cannot be saved
							// unchecked.
							ExceptionHandler.handleWithDialog(e, "Error");
							return false;
						}
					}

					// Level 4 needs the packing-note-by-reference module (per plant, or global
					// when the plant is unknown) unless CONSIGNMENTDVREFERENCE is 1.
					if ("CONSIGNMENTNOTELEVEL".equals(txtName.getText()) && newIntValue == 4) {
						boolean hasPackingNoteByReference;
						if (plant != null) {
							hasPackingNoteByReference = ProxyAppServer.getInstance().hasModuleForPlant(plant.getCode(), ABSModules.PACKINGNOTEBYREFERENCE);
						} else {
							hasPackingNoteByReference = ProxyAppServer.getInstance().hasModule(ABSModules.PACKINGNOTEBYREFERENCE);
						}
						int ssConsigmentDVReference = ProxyAppServer.getInstance().getIntegerSettingValue("CONSIGNMENTDVREFERENCE");
						if (!hasPackingNoteByReference && ssConsigmentDVReference != 1) {
							JOptionPane.showMessageDialog(this, res.getString("msgCannotSelectConsignmentNoteOnCustRefLvl"));
							return false;
						}
					}
					return true;
				}
				JOptionPane.showMessageDialog(this, res.getString("msgWrong_value_Should_be") + minLength + ", " + maxLength);
				return false;

			case SystemSetting.TYPE_STRING:
				// Validates whichever field mapObjectToScreen filled for this name.
				return SystemSettingPassword.isSensitiveSS(txtName.getText()) ? validateStringValues(txtPasswordValue) : validateStringValues(txtStringValue);

			case SystemSetting.TYPE_LONG:
				// The double is truncated toward zero before the 0 to 999999999999 range check.
				long newValue = (long) txtRealValue.getValue();
				if (newValue <= this.maxLongLength && newValue >= this.minLongLength) {
					return true;
				}
				JOptionPane.showMessageDialog(this, res.getString("msgWrong_value_Should_be") + this.minLongLength + ", " + this.maxLongLength);
				return false;

			case SystemSetting.TYPE_CHAR:
				// Passes when the entered text occurs as a substring of the allowed characters.
				if (allowedCharacters.indexOf(txtStringValue.getText()) >= 0) {
					return true;
				}
				JOptionPane.showMessageDialog(this, res.getString("msgWrong_value_Allowed") + allowedCharacters);
				return false;

			case SystemSetting.TYPE_FLOAT:
				double newDoubleValue = txtRealValue.getValue();
				// Uses the same int-truncated bounds that integer settings use.
				if (newDoubleValue <= maxLength && newDoubleValue >= minLength) {
					return true;
				}
				JOptionPane.showMessageDialog(this, res.getString("msgWrong_value_Should_be") + minLength + ", " + maxLength);
				return false;

			default:
				// Dates, booleans and unknown types need no check here.
				return true;
		}
	}

	private boolean validateStringValues(JTextField fld) {
		// && binds before ||, so each bound applies only when non-zero; e.g. min 0 and max 10
		// rejects 11 characters and accepts any shorter text.
		if (fld.getText().length() > maxLength && maxLength != 0 || fld.getText().length() < minLength && minLength != 0) {
			JOptionPane.showMessageDialog(this, res.getString("msgWrong_value_Length") + minLength + res.getString("KEY") + maxLength);
			return false;
		}
		// A null or blank allowed set accepts any character.
		if (allowedCharacters != null && !allowedCharacters.trim().isEmpty() && !isStringIncludedInString(fld.getText(), allowedCharacters)) {
			JOptionPane.showMessageDialog(this, res.getString("msgWrong_allowed") + " " + allowedCharacters + " " + res.getString("msgWrong_allowed1"));
			return false;
		}
		return true;
	}


	/**
	 * Return description for the type
	 *
	 * @param type
	 *            Character type
	 * @return type description
	 */
	protected String getTypeDescription(char type) {
		String string;
		// Maps the type character to its localized label; any other character gets the
		// Unknown_type text.
		switch (type) {
			case SystemSetting.TYPE_INTEGER:
				string = res.getString("itemInteger");
				break;

			case SystemSetting.TYPE_STRING:
				string = res.getString("itemString");
				break;

			case SystemSetting.TYPE_CHAR:
				string = res.getString("itemCharacter");
				break;

			case SystemSetting.TYPE_FLOAT:
				string = res.getString("itemFloat");
				break;

			case SystemSetting.TYPE_DATE:
				string = res.getString("itemDate");
				break;

			case SystemSetting.TYPE_BOOLEAN:
				string = res.getString("itemBoolean");
				break;

			case SystemSetting.TYPE_LONG:
				string = res.getString("itemLong");
				break;

			default:
				string = res.getString("Unknown_type");
				break;
		}
		return string;
	}

	/**
	 * True when each character of the first string occurs somewhere in the second, e.g. "AB1"
	 * against "ABC" fails at '1'; an empty first string gives true.
	 */
	private static boolean isStringIncludedInString(String strToBeIncluded, String strToInclude) {
		char[] myChars = strToBeIncluded.toCharArray();
		for (int k = 0; k < myChars.length; k++) {
			if (strToInclude.indexOf(myChars[k]) == -1) {
				return false;
			}
		}
		return true;
	}
}
