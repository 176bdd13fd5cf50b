/*
 * Edits the serial device attached to one COM port of a workstation. The device type combo shows
 * translated labels built from TYPE_KEYS, and TYPE_CODES holds, at the same positions, the type
 * codes stored on a SerialDevice. Choosing a type reloads the device list and enables the three
 * sorting fields only for the sorting system type. mapObjectToScreen works back from the stored
 * device's type code to a label before it selects the device, and mapScreenToObject copies the
 * port, the device and the sorting numbers back.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.ComportConfiguration;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SerialDevice;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSComboBox;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

/**
 * A serial device on a COM port of a workstation: the port, the kind of device and the device;
 * a sorting system also has its device number, rows and boxes per row.
 */
public class JComportConfiguration extends JABSPresentationObject {

	/** Device type codes, in the order of their labels. */
	private static final String[] TYPE_CODES = {"BAR", "CHP", "WEI", "MAT", "SRT", "PRN"};
	/**
	 * Resource keys of the type labels; entry i here must match entry i of TYPE_CODES, because
	 * codes and labels are paired only by their index.
	 */
	private static final String[] TYPE_KEYS = {"Barcode_Reader", "Chipcode_Reader", "Weighing_Scale", "Datamatrix", "Sorting_System",
			"Serial_Printer"};

	private JABSNumberTextField txtComport;
	private JABSComboBox cmbDeviceType;
	private SerialDeviceComboBox cmbSerialDevice;
	private JABSNumberTextField txtSortDeviceNumber;
	private JABSNumberTextField txtSortRows;
	private JABSNumberTextField txtSortBoxesPerRow;
	/**
	 * The translated labels in TYPE_KEYS order; the combo holds the same strings, so the position
	 * of a selected item in this list gives its index into TYPE_CODES.
	 */
	private List<String> typeLabels;

	public JComportConfiguration(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new ComportConfiguration());
	}

	@Override
	protected void jbInit() throws Exception {
		ABSResourceBundle res = ABSResourceBundle.getBundle("Workstation_Res");
		txtComport = new JABSNumberTextField(2);
		txtComport.setNotNull(true);
		txtComport.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
		typeLabels = new ArrayList<>();
		for (String key : TYPE_KEYS) {
			typeLabels.add(res.getString(key));
		}
		ABSPOTableModel types = new ABSPOTableModel(new ArrayList<>(typeLabels));
		cmbDeviceType = new JABSComboBox(getDialogInfo(), types);
		cmbDeviceType.setNotNull(true);
		cmbDeviceType.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbSerialDevice = SerialDeviceComboBox.createComboBox(getDialogInfo());
		cmbSerialDevice.setNotNull(true);
		cmbSerialDevice.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbDeviceType.addActionListener(e -> actionDeviceTypeSelected());
		txtSortDeviceNumber = new JABSNumberTextField(3);
		txtSortRows = new JABSNumberTextField(3);
		txtSortBoxesPerRow = new JABSNumberTextField(3);

		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		addRow(panel, 1, res.getString("lblCOM_Port"), txtComport);
		addRow(panel, 2, res.getString("lblDevice_Type"), cmbDeviceType);
		addRow(panel, 3, res.getString("lblName"), cmbSerialDevice);
		addRow(panel, 4, res.getString("lblSortDeviceNumber"), txtSortDeviceNumber);
		addRow(panel, 5, res.getString("lblSortRows"), txtSortRows);
		addRow(panel, 6, res.getString("lblSortBoxesPerRow"), txtSortBoxesPerRow);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.CENTER);
	}

	private static void addRow(ABSGridBagPanel panel, int row, String label, java.awt.Component field) {
		JLabel lbl = new JLabel(label);
		lbl.setLabelFor(field);
		panel.addComponent(lbl, row, 1);
		panel.addComponent(field, row, 2);
	}

	/** The devices of the type chosen; the sorting fields apply to a sorting system only. */
	private void actionDeviceTypeSelected() {
		Object type = cmbDeviceType.getObjectSelected();
		// With no type chosen the device list is left as it was.
		if (type != null) {
			cmbSerialDevice.refresh((String) type);
		}
		// Index 4 is the Sorting_System label, whose code is SRT; any other label, or no selection
		// (indexOf gives -1), disables the three sorting fields. Even for a sorting system they
		// stay disabled when canEnable is false.
		boolean sorting = typeLabels.indexOf(type) == 4;
		txtSortDeviceNumber.setEnabled(sorting && canEnable());
		txtSortRows.setEnabled(sorting && canEnable());
		txtSortBoxesPerRow.setEnabled(sorting && canEnable());
	}

	@Override
	protected void mapObjectToScreen(PersistentObject object) {
		ComportConfiguration cc = (ComportConfiguration) object;
		txtComport.setValue(cc.getComport());
		int type = -1;
		// The loop runs only when the configuration has a device. A type code that matches none of
		// TYPE_CODES leaves type at -1, which clears the type combo; a device of type WEI, for
		// example, gives index 2 and selects the Weighing_Scale label.
		for (int i = 0; cc.getSerialDevice() != null && i < TYPE_CODES.length; i++) {
			if (TYPE_CODES[i].equals(cc.getSerialDevice().getDevicetype())) {
				type = i;
			}
		}
		cmbDeviceType.setSelectedItem(type < 0 ? null : typeLabels.get(type));
		// Also run here, not only from the listener, so the device list is refreshed for the shown
		// type before the stored device is selected below.
		actionDeviceTypeSelected();
		cmbSerialDevice.refreshExtraObjectAndSelect(cc.getSerialDevice());
		txtSortDeviceNumber.setValue(cc.getSortDeviceNumber());
		txtSortRows.setValue(cc.getSortRows());
		txtSortBoxesPerRow.setValue(cc.getSortBoxesPerRow());
	}

	@Override
	protected void mapScreenToObject(PersistentObject object) {
		ComportConfiguration cc = (ComportConfiguration) object;
		cc.setComport((int) txtComport.getValue());
		cc.setSerialDevice((SerialDevice) cmbSerialDevice.getObjectSelected());
		cc.setSortDeviceNumber((int) txtSortDeviceNumber.getValue());
		cc.setSortRows((int) txtSortRows.getValue());
		cc.setSortBoxesPerRow((int) txtSortBoxesPerRow.getValue());
	}
}
