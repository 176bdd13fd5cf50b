/*
 * Edits one treatment check scheme line. A radio group chooses fixed or repeated, spin fields hold
 * the wash counts and the check percentage, and combo boxes pick the flag and the treatment type.
 * mapObjectToScreen loads the object into the controls and sets which wash fields are enabled.
 * validateObject checks the flag and the wash range. mapScreenToObject writes the controls back,
 * storing zero in the wash fields that do not belong to the chosen type. load, create, store and
 * remove go through the ORS manager on the application server, and unlinkFlagFromAutomaticFlags
 * goes through the scan manager and is not called from this class itself.
 */
package obvatia.forms.ors;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.Flag;
import obvatia.bl.ors.TreatmentCheckSchemeDetail;
import obvatia.bl.product.TreatmentType;
import obvatia.bl.scan.AutomaticFlag;
import obvatia.forms.garment.FlagComboBox;
import obvatia.forms.product.TreatmentTypeComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSSpinField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * A line of a treatment check scheme: after a fixed number of washes (fixed type) or every so many
 * washes between two counts (repeated type), the given percentage of the items of the treatment is
 * checked and gets the flag. The flag is one no automatic flag uses; after a save it is unlinked
 * from automatic flags that still point to it.
 */
public class JTreatmentCheckSchemeDetail extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	/**
	 * Value of the first radio button; any other selected value is treated as repeated.
	 */
	private static final int TYPE_FIXED = 0;
	/**
	 * Upper limit of all four wash spin fields.
	 */
	private static final int MAX_WASHES = 9999;

	/** 0 fixed, 1 repeated. */
	private static class SchemeTypeModel extends ABSRBBtnGroupModel {
		/**
		 * Option order gives the values: the first label is 0 (fixed), the second 1 (repeated).
		 */
		SchemeTypeModel(ABSResourceBundle res) {
			configureABSRBBtnGroup(false, res.getString("typeFixed"), res.getString("typeRepeated"));
		}
	}

	private transient ABSResourceBundle res;
	private ABSRBBtnGroup rbSchemeType;
	private JABSSpinField spWashes;
	private JABSSpinField spFromWashes;
	private JABSSpinField spToWashes;
	private JABSSpinField spRepeatWashes;
	private JABSSpinField spCheckPercentage;
	private FlagComboBox cmbFlag;
	private TreatmentTypeComboBox cmbTreatmentType;

	public JTreatmentCheckSchemeDetail(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		// The form starts with a new, unsaved detail as its current object, so the controls have
		// an object to map before anything is loaded.
		setCurrentObject(new TreatmentCheckSchemeDetail());
	}

	@Override
	protected void jbInit() throws Exception {
		res = ABSResourceBundle.getBundle("TreatmentCheckSchemeDetail_Res");
		rbSchemeType = new SchemeTypeModel(res).createABSRBBtnGroup();
		// Both buttons rerun enableWashFields, so switching the type enables or disables the wash
		// fields at once.
		rbSchemeType.getRBButton(0).addActionListener(e -> enableWashFields());
		rbSchemeType.getRBButton(1).addActionListener(e -> enableWashFields());
		spWashes = spin(0, MAX_WASHES);
		spFromWashes = spin(0, MAX_WASHES);
		spToWashes = spin(0, MAX_WASHES);
		spRepeatWashes = spin(0, MAX_WASHES);
		// The check percentage is limited to 0 through 100.
		spCheckPercentage = spin(0, 100);
		cmbFlag = FlagComboBox.createComboBox(getDialogInfo());
		cmbFlag.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		// Marks the flag as required; validateObject enforces it again before saving.
		cmbFlag.setNotNull(true);
		cmbTreatmentType = TreatmentTypeComboBox.createComboBox(getDialogInfo());
		cmbTreatmentType.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbTreatmentType.refreshAllSterilizationProcesses();
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		panel.addComponent(new JLabel(res.getString("lblType")), 1, 1);
		// The two type buttons fill rows 1 and 2, so the labelled rows start at row 3.
		panel.addComponent(rbSchemeType.getRBButton(0), 1, 2);
		panel.addComponent(rbSchemeType.getRBButton(1), 2, 2);
		addRow(panel, 3, res.getString("lblWashes"), spWashes);
		addRow(panel, 4, res.getString("lblFromWashes"), spFromWashes);
		addRow(panel, 5, res.getString("lblToWashes"), spToWashes);
		addRow(panel, 6, res.getString("lblRepeatWashes"), spRepeatWashes);
		addRow(panel, 7, res.getString("lblCheckPercentage"), spCheckPercentage);
		addRow(panel, 8, res.getString("lblFlagCode"), cmbFlag);
		addRow(panel, 9, res.getString("lblTTCode"), cmbTreatmentType);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.CENTER);
	}

	private static JABSSpinField spin(int min, int max) {
		JABSSpinField spin = new JABSSpinField();
		spin.setMinMaxValues(min, max);
		spin.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		return spin;
	}

	private static void addRow(ABSGridBagPanel panel, int row, String label, Component field) {
		JLabel lbl = new JLabel(label);
		lbl.setLabelFor(field);
		panel.addComponent(lbl, row, 1);
		panel.addComponent(field, row, 2);
	}

	/** A fixed line has one wash count; a repeated line a range and a repeat interval. */
	private void enableWashFields() {
		boolean fixed = rbSchemeType.getSelectedValue() == TYPE_FIXED;
		// canEnable gates all four fields, so when it returns false they stay disabled whatever
		// the type.
		boolean enabled = canEnable();
		spWashes.setEnabled(enabled && fixed);
		spFromWashes.setEnabled(enabled && !fixed);
		spToWashes.setEnabled(enabled && !fixed);
		spRepeatWashes.setEnabled(enabled && !fixed);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject object) {
		TreatmentCheckSchemeDetail detail = (TreatmentCheckSchemeDetail) object;
		rbSchemeType.setSelectedValue(detail.getSchemeType());
		spWashes.setIntValue(detail.getWashes());
		spFromWashes.setIntValue(detail.getFromWashes());
		spToWashes.setIntValue(detail.getToWashes());
		spRepeatWashes.setIntValue(detail.getRepeatWashes());
		spCheckPercentage.setIntValue(detail.getCheckPercentage());
		// The flag list is rebuilt for garment flags and given the line's own flag ID, or 0 when
		// the line has no flag.
		cmbFlag.refreshWithNoAutomflags(Flag.TYPE_GARMENT, detail.getFlag() == null ? 0 : detail.getFlag().getID());
		if (detail.getFlag() != null) {
			cmbFlag.refreshExtraObjectAndSelect(detail.getFlag());
		} else {
			cmbFlag.setSelectedNullItem();
		}
		if (detail.getTreatmentType() != null) {
			cmbTreatmentType.refreshExtraObjectAndSelect(detail.getTreatmentType());
		} else {
			cmbTreatmentType.setSelectedNullItem();
		}
		// Runs last, after the type button is set, so the enabled fields match the loaded type.
		enableWashFields();
	}

	@Override
	protected void mapScreenToObject(PersistentObject object) {
		TreatmentCheckSchemeDetail detail = (TreatmentCheckSchemeDetail) object;
		boolean fixed = rbSchemeType.getSelectedValue() == TYPE_FIXED;
		detail.setSchemeType(rbSchemeType.getSelectedValue());
		// For example, a fixed line with 5 left over in From and 20 in To stores only the washes
		// value, with from, to and repeat all 0; a repeated line stores washes as 0.
		detail.setWashes(fixed ? spWashes.getIntValue() : 0);
		detail.setFromWashes(fixed ? 0 : spFromWashes.getIntValue());
		detail.setToWashes(fixed ? 0 : spToWashes.getIntValue());
		detail.setRepeatWashes(fixed ? 0 : spRepeatWashes.getIntValue());
		detail.setCheckPercentage(spCheckPercentage.getIntValue());
		// The pattern match stores null when the null item, or anything that is not a Flag, is
		// selected.
		detail.setFlag(cmbFlag.getObjectSelected() instanceof Flag flag ? flag : null);
		detail.setTreatmentType(cmbTreatmentType.getObjectSelected() instanceof TreatmentType type ? type : null);
	}

	/** A flag is required; a repeated line needs a range that is not reversed. */
	@Override
	protected boolean validateObject() {
		// Superclass checks run first; a failure there stops before the checks below.
		if (!super.validateObject()) {
			return false;
		}
		if (!(cmbFlag.getObjectSelected() instanceof Flag)) {
			JOptionPane.showMessageDialog(this, res.getString("lblFlagCode"), res.getString("titleTreatmentCheckSchemeDetail"), JOptionPane.WARNING_MESSAGE);
			cmbFlag.requestFocusInWindow();
			return false;
		}
		// Only a repeated line is range-checked: from 10 to 5 is rejected, while from 10 to 10
		// passes.
		if (rbSchemeType.getSelectedValue() != TYPE_FIXED && spFromWashes.getIntValue() > spToWashes.getIntValue()) {
			JOptionPane.showMessageDialog(this, res.getString("lblToWashes"), res.getString("titleTreatmentCheckSchemeDetail"), JOptionPane.WARNING_MESSAGE);
			spToWashes.requestFocusInWindow();
			return false;
		}
		return true;
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		// Reads the line by ID through the ORS manager's generic load.
		return ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).genericLoad(id, TreatmentCheckSchemeDetail.class);
	}

	@Override
	public void create() throws Exception {
		// The server returns the new ID. Storing it on the current object makes later store and
		// remove calls target the created row.
		currentObject.setID(ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).genericCreate(currentObject));
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).genericUpdate(currentObject);
	}

	@Override
	public void remove() throws Exception {
		// Deletes by the current object's ID and the detail class.
		ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).genericDelete(currentObject.getID(), TreatmentCheckSchemeDetail.class);
	}

	/** Automatic flags that still raise the line's flag no longer do: the scheme sets it. */
	public void unlinkFlagFromAutomaticFlags() {
		Flag flag = ((TreatmentCheckSchemeDetail) currentObject).getFlag();
		// No lookup is made when the line has no flag or its flag has no positive ID.
		if (flag == null || flag.getID() <= 0) {
			return;
		}
		try {
			SelectionCriteria sc = new SelectionCriteria();
			// Selects the automatic flags whose FLAG equals this flag's ID.
			sc.addCondition(AutomaticFlag.FLAG, SelectionCriteria.EQUAL, Long.valueOf(flag.getID()), SelectionCriteria.AND);
			for (AutomaticFlag automaticFlag : ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericGetAll(sc, AutomaticFlag.class)) {
				// Each match is updated on its own. An exception stops the loop, so earlier
				// updates stay saved and later ones are not made, and the error goes to
				// ExceptionHandler rather than to the caller.
				automaticFlag.setFlag(null);
				ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).updateAutomaticFlag(automaticFlag);
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}
}
