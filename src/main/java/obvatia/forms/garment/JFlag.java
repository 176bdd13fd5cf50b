/*
 * Edits one flag record through the form cycle: jbInit builds the fields, mapObjectToScreen fills
 * them from a Flag, mapScreenToObject copies them back, validateObject checks the code, and load,
 * create, store and remove call the garment manager of the app server. When createScreensTable
 * returns a table, the table is laid out under the fields, filled with each shown flag and saved
 * after the flag in create and store. A subclass that returns null drops all of that. The outscan
 * dialog ID is looked up once in the constructor and kept for the screens table, which gets this
 * form.
 */
package obvatia.forms.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.Flag;
import obvatia.bl.garment.ReasonCode;
import obvatia.models.garment.FlagTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JABSTextField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Flag definition: a flag that items, wearers or employments can get (its code, type, priority,
 * colour and behaviour) and, per screen, how the screens react to it (ScreensTable: show, ask to
 * accept, confirm, remove).
 */
public class JFlag extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	/**
	 * Loaded from Flag_Res in jbInit; transient, so it is not serialized with the panel.
	 */
	protected transient ABSResourceBundle res;
	protected JABSRedisplayField txtTypeOfFlag;
	protected JABSTextField txtCode;
	protected JABSTextField txtColor;
	protected JABSSpinField sfPriority;
	protected JABSTextField txtExportGDCode;
	protected JABSCheckBox cbExportToGarmentDispenser;
	protected JABSCheckBox cbRecallItemsFromGD;
	protected JABSCheckBox cbUseInWebApplication;
	protected JABSCheckBox cbExportToPDA;
	protected JABSCheckBox cbPrintOnWashList;
	protected JABSCheckBox cbProhibitDelivery;
	protected ReasonCodeComboBox cmbDefaultReasonCode;
	/**
	 * Protected so a subclass can add rows after those placed in jbInit, which uses rows 1 to 7
	 * for the fields and starts the screens table, if there is one, at row 8.
	 */
	protected ABSGridBagPanel detailsPanel;
	/**
	 * Null when createScreensTable returns null, and every use below checks for that.
	 */
	private ScreensTable screensTable;
	/**
	 * ID of the DIALOGS row whose CODE is OutScan; stays 0 when the lookup fails, because that
	 * failure is only logged.
	 */
	private long dialogIdOutscan;

	public JFlag(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		// Starts with an empty Flag, so the form has an object before any load.
		setCurrentObject(new Flag());
		try {
			dialogIdOutscan = ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).getIDByCode("DIALOGS", "CODE", "dialog_id", "OutScan");
		} catch (Exception ex) {
			// A failed lookup does not stop the form from opening.
			ExceptionHandler.handleWithLogOnly(ex, "");
		}
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("Flag_Res");
		txtTypeOfFlag = new JABSRedisplayField();
		txtCode = new JABSTextField(10);
		txtColor = new JABSTextField(10);
		txtColor.setNotNull(false);
		sfPriority = new JABSSpinField();
		// Priority is held to 0..999, which also fits the short it is cast to in
		// mapScreenToObject.
		sfPriority.setMinMaxValues(0, 999);
		txtExportGDCode = new JABSTextField(10);
		txtExportGDCode.setNotNull(false);
		cbExportToGarmentDispenser = new JABSCheckBox(res.getString("lblExportToGarmentDispenser"));
		// The export code can only be edited while export to the garment dispenser is ticked and
		// the form allows editing. mapObjectToScreen applies the same rule when a flag is shown.
		cbExportToGarmentDispenser.addActionListener(e -> txtExportGDCode.setEnabled(cbExportToGarmentDispenser.isSelected() && canEnable()));
		cbRecallItemsFromGD = new JABSCheckBox(res.getString("lblRecallItemsFromGD"));
		cbUseInWebApplication = new JABSCheckBox(res.getString("lblUseInWebApplication"));
		cbExportToPDA = new JABSCheckBox(res.getString("cbExportToPDA"));
		cbPrintOnWashList = new JABSCheckBox(res.getString("cbPrintOnWashList"));
		cbProhibitDelivery = new JABSCheckBox(res.getString("cbProhibitDelivery"));
		cmbDefaultReasonCode = ReasonCodeComboBox.createComboBoxForGarment(getDialogInfo(), "Flag");
		cmbDefaultReasonCode.setNotNull(false);
		// Must be set before the layout below, which places the table only when it exists.
		screensTable = createScreensTable();

		detailsPanel = new ABSGridBagPanel(getDialogInfo());
		// Each ++row opens a new grid row. Labels go in column 1 or 3 with their fields in column
		// 2 or 4, and checkboxes span two columns.
		int row = 0;
		detailsPanel.addComponent(new JLabel(res.getString("lblTypeOfFlag_Text")), ++row, 1);
		detailsPanel.addComponent(txtTypeOfFlag, row, 2);
		detailsPanel.addComponent(new JLabel(res.getString("lblFlag_Text")), ++row, 1);
		detailsPanel.addComponent(txtCode, row, 2);
		detailsPanel.addComponent(new JLabel(res.getString("lblPriority")), row, 3);
		detailsPanel.addComponent(sfPriority, row, 4);
		detailsPanel.addComponent(new JLabel(res.getString("lblColor")), ++row, 1);
		detailsPanel.addComponent(txtColor, row, 2);
		detailsPanel.addComponent(new JLabel(res.getString("cbDefaultReasonCode")), row, 3);
		detailsPanel.addComponent(cmbDefaultReasonCode, row, 4);
		detailsPanel.addComponent(cbExportToGarmentDispenser, ++row, 1, 2, 1);
		detailsPanel.addComponent(new JLabel(res.getString("lblExportGDCode")), row, 3);
		detailsPanel.addComponent(txtExportGDCode, row, 4);
		detailsPanel.addComponent(cbRecallItemsFromGD, ++row, 1, 2, 1);
		detailsPanel.addComponent(cbUseInWebApplication, row, 3, 2, 1);
		detailsPanel.addComponent(cbExportToPDA, ++row, 1, 2, 1);
		detailsPanel.addComponent(cbPrintOnWashList, row, 3, 2, 1);
		detailsPanel.addComponent(cbProhibitDelivery, ++row, 1, 2, 1);
		if (screensTable != null) {
			detailsPanel.addFilledComponent(screensTable, ++row, 1, 4, 6, GridBagConstraints.BOTH);
		}
		setLayout(new BorderLayout());
		add(detailsPanel, BorderLayout.CENTER);
	}

	/** The screens whose reaction to the flag is set (null: the flag type has no screens). */
	protected ScreensTable createScreensTable() {
		return new ScreensTable(this);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		Flag flag = (Flag) po;
		// A new flag (ID 0 or below) without a type takes the type currently chosen in FlagTable.
		// For example, ID 0 and type 0 become FlagTable's type, and that type is then shown and
		// saved.
		if (flag.getID() <= 0 && flag.getFlagType() == 0) {
			flag.setFlagType(FlagTable.getFlagType());
		}
		txtTypeOfFlag.setText(FlagTableModel.getTypeOfFlag(flag.getFlagType()));
		txtCode.setText(flag.getCode());
		// The code can only be typed in modes 1 and 4; in any other mode it stays fixed.
		txtCode.setEnabled(getMode() == 1 || getMode() == 4);
		sfPriority.setIntValue(flag.getPriority());
		txtColor.setText(flag.getColor());
		cmbDefaultReasonCode.setSelectedItem(flag.getDefaultReasonCode());
		cbExportToGarmentDispenser.setSelected(flag.isExportToGarmentDispenser());
		txtExportGDCode.setText(flag.getExportGDCode());
		// Repeats the rule of the checkbox listener, because Swing's setSelected does not fire
		// action events.
		txtExportGDCode.setEnabled(flag.isExportToGarmentDispenser() && canEnable());
		cbRecallItemsFromGD.setSelected(flag.isRecallItemsFromGD());
		cbUseInWebApplication.setSelected(flag.isUseInWebApplication());
		cbExportToPDA.setSelected(flag.isExportToPDA());
		cbPrintOnWashList.setSelected(flag.isPrintOnWashList());
		cbProhibitDelivery.setSelected(flag.isProhibitDelivery());
		if (screensTable != null) {
			// Cleared first so that rows of the previously shown flag do not remain. The second
			// argument of populate is false in modes 1 and 6 and true otherwise.
			screensTable.clearTable();
			screensTable.populate(flag, getMode() != 1 && getMode() != 6);
			if (getMode() == 4) {
				screensTable.setTableForDuplicateMode();
			}
		}
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		Flag flag = (Flag) po;
		flag.setCode(txtCode.getText());
		// The cast to short holds because the spin field keeps the value within 0..999.
		flag.setPriority((short) sfPriority.getIntValue());
		flag.setColor(txtColor.getText());
		// May be null, since the combo box is set to allow no selection.
		flag.setDefaultReasonCode((ReasonCode) cmbDefaultReasonCode.getSelectedItem());
		flag.setExportToGarmentDispenser(cbExportToGarmentDispenser.isSelected());
		flag.setExportGDCode(txtExportGDCode.getText());
		flag.setRecallItemsFromGD(cbRecallItemsFromGD.isSelected());
		flag.setUseInWebApplication(cbUseInWebApplication.isSelected());
		flag.setExportToPDA(cbExportToPDA.isSelected());
		flag.setPrintOnWashList(cbPrintOnWashList.isSelected());
		flag.setProhibitDelivery(cbProhibitDelivery.isSelected());
	}

	@Override
	protected boolean validateObject() {
		// Only the code is required. A null, empty or whitespace-only code shows a warning built
		// from the field label and msgShouldFill, and saving is blocked.
		if (txtCode.getText() == null || txtCode.getText().trim().isEmpty()) {
			JOptionPane.showMessageDialog(this, res.getString("lblFlag_Text") + " " + res.getString("msgShouldFill"), res.getString("msgWarning"),
					JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericLoad(id, Flag.class);
	}

	@Override
	public void create() throws Exception {
		Flag flag = (Flag) getCurrentObject();
		// The ID returned by the server is put on the flag before the screen options are saved
		// with it.
		flag.setID(ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericCreate(flag));
		if (screensTable != null) {
			screensTable.saveFlagOptions(flag);
		}
	}

	@Override
	public void store() throws Exception {
		Flag flag = (Flag) getCurrentObject();
		// The flag is updated first, then the table saves its rows under the flag's existing ID.
		ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericUpdate(flag);
		if (screensTable != null) {
			screensTable.actionSave(flag.getID());
		}
	}

	@Override
	public void remove() throws Exception {
		// Only the flag itself is deleted here; the screens table is not called.
		ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericDelete(getCurrentObject().getID(), Flag.class);
	}

	/** The ID of the outscan screen, whose row of the screens table gets its own rules. */
	public long getDialogIdOutscan() {
		return dialogIdOutscan;
	}
}
