/*
 * Builds the data-entry form for one UHF reader and moves its values between the form's fields and
 * a UhfReaderConfiguration. jbInit creates the fields, the antenna table, a one-second refresh
 * timer and the test button, and lays them out in a grid. mapObjectToScreen fills the fields from
 * a reader, and mapScreenToObject writes them back, while the antenna rows are only ever filled
 * from the reader. The timer runs only between calls of setDoCountInAntennaTable(true) and
 * (false), and a test dialog stays held in testDialog until closeUhfReaderConnection disposes it
 * or a new test replaces it.
 */
package obvatia.forms.uhf;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.Plant;
import obvatia.bl.uhf.UhfReaderConfiguration;
import obvatia.forms.plant.PlantComboBox;
import obvatia.models.uhf.UhfAntennaConfigurationTableModel;
import obvatia.models.uhf.UhfReaderConfigurationTableModel;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.Timer;

/**
 * A UHF reader: its plant, description, address and port, single or multi reading, session and
 * power range, with its antennas. The antennas show how many tags each reads while the dialog is
 * open, and the connection to the reader can be tested.
 */
public class JUhfReaderConfiguration extends JABSPresentationObject {

	private PlantComboBox cmbPlant;
	private JABSStringTextField txtDescription;
	private JABSStringTextField txtIpAddress;
	private JABSNumberTextField txtPortNumber;
	/**
	 * Button 0 stands for single reading, stored as "S", and button 1 for multi reading, stored as
	 * "M", in both mapping methods below.
	 */
	private ABSRBBtnGroup rbSingleMulti;
	private JABSNumberTextField txtMaxNumberAntennas;
	private JABSNumberTextField txtSessionNumber;
	private JABSNumberTextField txtMinPower;
	private JABSNumberTextField txtMaxPower;
	private AntennaTable antennaTable;
	/**
	 * While running, it fires a full data change on the antenna model every 1000 ms so that the
	 * per-antenna counts are redrawn; jbInit creates it stopped.
	 */
	private Timer antennaCountTimer;
	/**
	 * Holds the open test dialog, or null; closeUhfReaderConnection closes and clears it.
	 */
	private TestReaderConnectionDialog testDialog;

	/** The antennas of the reader and the tags read on each. */
	private static class AntennaTable extends JABSTablePanel {
		AntennaTable(DTODialogInfo dialogInfo) {
			// Of the table actions, only column selection and printing are offered, combined as
			// bit flags with |.
			super(dialogInfo, false, SHOW_COLUMNS | PRINT, true);
		}

		@Override
		protected IABSTableModel initTableModel() {
			return new UhfAntennaConfigurationTableModel();
		}
	}

	public JUhfReaderConfiguration(DTODialogInfo dialogInfo, JDataEntryDialog dialog) {
		super(dialogInfo, dialog);
		// The form begins on a new, unsaved UhfReaderConfiguration.
		setCurrentObject(new UhfReaderConfiguration());
	}

	/** Whether the grid shows readers of all plants, so that a reader may be of another plant. */
	protected boolean isAllPlantsShownInParentTable() {
		// Returning false keeps the plant combo disabled in mapObjectToScreen; a subclass can
		// return true to let the plant be changed.
		return false;
	}

	@Override
	protected void jbInit() throws Exception {
		ABSResourceBundle res = ABSResourceBundle.getBundle("UhfReaderConfiguration_Res");
		cmbPlant = PlantComboBox.createComboBox(getDialogInfo(), false);
		// Plant, description and address are marked required with setNotNull; the number fields
		// are only required to be positive.
		cmbPlant.setNotNull(true);
		cmbPlant.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtDescription = new JABSStringTextField(40);
		txtDescription.setNotNull(true);
		txtDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtIpAddress = new JABSStringTextField(40);
		txtIpAddress.setNotNull(true);
		txtIpAddress.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		// Field lengths are 5 for the port, 2 for the antenna count, 1 for the session and 4 for
		// each power limit.
		txtPortNumber = number(5);
		rbSingleMulti = new UhfReaderConfigurationTableModel.SingleMultiRBBtnGroup().createABSRBBtnGroup();
		txtMaxNumberAntennas = number(2);
		txtSessionNumber = number(1);
		txtMinPower = number(4);
		txtMaxPower = number(4);
		antennaTable = new AntennaTable(getDialogInfo());
		// The action keeps the model's rows and only fires a change, so the table re-reads its
		// cells, tag counts included, once a second.
		antennaCountTimer = new Timer(1000, e -> ((UhfAntennaConfigurationTableModel) antennaTable.getTableModel()).fireTableDataChanged());
		JABSButton btnTest = new JABSButton(res.getString("titleTestUHFReaderConfiguration"));
		btnTest.addActionListener(e -> actionTestConnection());

		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		// Rows count from 1, with labels in column 1 and fields in columns 2 and 3. Each row++
		// moves on, so rows 1 to 9 hold the fields, row 10 the test button and row 11 the antenna
		// table.
		int row = 1;
		addRow(panel, row++, res.getString("colPlantName"), cmbPlant);
		addRow(panel, row++, res.getString("colDescription"), txtDescription);
		addRow(panel, row++, res.getString("colAddress"), txtIpAddress);
		addRow(panel, row++, res.getString("colPortNumber"), txtPortNumber);
		// The single/multi row puts its label and both radio buttons side by side in columns 1 to
		// 3, and only the last of the three calls advances the row.
		panel.addComponent(new JLabel(res.getString("colSingleMulti")), row, 1);
		panel.addComponent(rbSingleMulti.getRBButton(0), row, 2);
		panel.addComponent(rbSingleMulti.getRBButton(1), row++, 3);
		addRow(panel, row++, res.getString("colMaxNumberAntennas"), txtMaxNumberAntennas);
		addRow(panel, row++, res.getString("colSession"), txtSessionNumber);
		addRow(panel, row++, res.getString("colMinPower"), txtMinPower);
		addRow(panel, row++, res.getString("colMaxPower"), txtMaxPower);
		panel.addComponent(btnTest, row++, 2);
		// The table spans columns 1 to 3 and stretches both ways in its cell.
		panel.addFilledComponent(antennaTable, row, 1, 3, 1, GridBagConstraints.BOTH);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.CENTER);
	}

	/**
	 * Shared setup for every numeric field: positive values only, at the short width, with length
	 * passed on to JABSNumberTextField.
	 */
	private static JABSNumberTextField number(int length) {
		JABSNumberTextField field = new JABSNumberTextField(length);
		field.setPositive(true);
		field.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		return field;
	}

	/**
	 * Puts the label in column 1 and the field across columns 2 and 3, one row high; setLabelFor
	 * ties the label to the field for mnemonics and accessibility.
	 */
	private static void addRow(ABSGridBagPanel panel, int row, String label, java.awt.Component field) {
		JLabel lbl = new JLabel(label);
		lbl.setLabelFor(field);
		panel.addComponent(lbl, row, 1);
		panel.addComponent(field, row, 2, 2, 1);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject object) {
		UhfReaderConfiguration reader = (UhfReaderConfiguration) object;
		// A reader without a plant, such as a new one, is shown with the current business unit's
		// plant.
		Plant plant = reader.getPlant() != null ? reader.getPlant() : ABSSettings.getCurrentBusinessUnit().getPlant();
		cmbPlant.refreshExtraObjectAndSelect(plant);
		// The plant can be edited only when the form is editable and the grid shows every plant,
		// so with the default false it stays locked.
		cmbPlant.setEnabled(canEnable() && isAllPlantsShownInParentTable());
		txtDescription.setText(reader.getDescription());
		txtIpAddress.setText(reader.getIpAddress());
		txtPortNumber.setValue(reader.getPortNumber());
		// A null or "S" value selects button 0 (single); any other value, such as "M", selects
		// button 1.
		rbSingleMulti.setSelectedValue("S".equals(reader.getSingleMulti()) || reader.getSingleMulti() == null ? 0 : 1);
		txtMaxNumberAntennas.setValue(reader.getMaxNumberAntennas());
		txtSessionNumber.setValue(reader.getSessionNumber());
		txtMinPower.setValue(reader.getMinPower());
		txtMaxPower.setValue(reader.getMaxPower());
		// Only this method fills the antenna table; mapScreenToObject does not read it back.
		antennaTable.getTableModel().populate(reader.getAllUhfAntennaConfiguration());
	}

	@Override
	protected void mapScreenToObject(PersistentObject object) {
		UhfReaderConfiguration reader = (UhfReaderConfiguration) object;
		reader.setPlant((Plant) cmbPlant.getObjectSelected());
		reader.setDescription(txtDescription.getText());
		reader.setIpAddress(txtIpAddress.getText());
		reader.setPortNumber((int) txtPortNumber.getValue());
		// Button 0 becomes "S" and any other selection "M", the inverse of the mapping in
		// mapObjectToScreen.
		reader.setSingleMulti(rbSingleMulti.getSelectedValue() == 0 ? "S" : "M");
		reader.setMaxNumberAntennas((int) txtMaxNumberAntennas.getValue());
		reader.setSessionNumber((int) txtSessionNumber.getValue());
		reader.setMinPower((int) txtMinPower.getValue());
		reader.setMaxPower((int) txtMaxPower.getValue());
	}

	/** Connects to the reader as configured on the screen and shows what it scans. */
	private void actionTestConnection() {
		// Any earlier test dialog is closed first, so at most one test connection is held at a
		// time.
		closeUhfReaderConnection();
		UhfReaderConfiguration reader = (UhfReaderConfiguration) getObject();
		// The test is built on the form's current object as getObject returns it.
		testDialog = new TestReaderConnectionDialog(getDialogInfo(), getParentFrame(), reader);
		testDialog.setVisible(true);
	}

	/** Closes the test connection to the reader, if one is open. */
	public void closeUhfReaderConnection() {
		// The null check makes repeated calls harmless, and clearing the field afterwards lets a
		// later call see that no dialog is open.
		if (testDialog != null) {
			testDialog.closeUhfReaderConnection();
			testDialog.dispose();
			testDialog = null;
		}
	}

	/** Counts the tags read on each antenna (refreshing the antennas every second) or stops. */
	public void setDoCountInAntennaTable(boolean doCount) {
		if (doCount) {
			// A Swing Timer fires on the event dispatch thread, so the table refresh it triggers
			// runs there.
			antennaCountTimer.start();
		} else {
			antennaCountTimer.stop();
		}
	}
}
