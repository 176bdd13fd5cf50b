package obvatia.forms;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Address;
import obvatia.bl.customer.AddressTaxArea;
import obvatia.bl.customer.Country;
import obvatia.dto.customer.DTOTaxAreaResult;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JTaxAreaTextField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.text.MessageFormat;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * The fields of an address (street lines, zip code, city, state, county) and, with the tax area
 * module, its tax area ID and the confidence of the address cleaning. The fields can be laid out
 * on another form's panel with setComponentsOnPanel.
 */
public class GenericAddressPanel extends JABSPanel {

	private static final long serialVersionUID = 1L;

	protected final transient ABSResourceBundle res = ABSResourceBundle.getBundle("GenericAddress_Res");
	protected transient Country country;
	private final JLabel[] labels;
	private final JComponent[] fields;
	private final JABSStringTextField txtAddress1 = textField(60);
	private final JABSStringTextField txtAddress2 = textField(60);
	private final JABSStringTextField txtZipCode = textField(10);
	private final JABSStringTextField txtCity = textField(40);
	private final JABSStringTextField txtState = textField(40);
	private final JABSStringTextField txtCounty = textField(40);
	private final JTaxAreaTextField txtTaxAreaID;
	private final JLabel lblConfidence = new JLabel();
	/** The address last shown: its ID and tax area go with the address of the fields. */
	private transient Address shownAddress;
	private transient DTOTaxAreaResult dtoTaxAreaResult;
	private boolean updateAll = true;

	public GenericAddressPanel(DTODialogInfo dialogInfo, Country country) {
		super(dialogInfo, new BorderLayout());
		this.country = country;
		// Null without the VERTEX module. The last slot of fields is then null, and every loop
		// over fields skips it.
		txtTaxAreaID = ProxyAppServer.getInstance().hasModule(ABSModules.VERTEX) ? new JTaxAreaTextField() : null;
		// labels and fields pair by index, so they must keep the same length and order, with the
		// tax area last.
		labels = new JLabel[] {new JLabel(res.getString("lblAddress1")), new JLabel(res.getString("lblAddress2")),
				new JLabel(res.getString("lblZipCode")), new JLabel(res.getString("lblCity")), new JLabel(res.getString("lblState")),
				new JLabel(res.getString("lblCounty")), new JLabel(res.getString("lblTaxAreaID"))};
		fields = new JComponent[] {txtAddress1, txtAddress2, txtZipCode, txtCity, txtState, txtCounty, txtTaxAreaID};
		for (int i = 0; i < fields.length; i++) {
			labels[i].setLabelFor(fields[i]);
		}
		ABSGridBagPanel panel = new ABSGridBagPanel(dialogInfo);
		// This calls the overridable setComponentsOnPanel from the constructor, before a
		// subclass's own field initializers have run.
		setComponentsOnPanel(panel, 1, 1, 3);
		add(panel, BorderLayout.CENTER);
		// Street, zip code and city are required until a caller says otherwise.
		setNotNull(true);
	}

	private static JABSStringTextField textField(int noOfChars) {
		JABSStringTextField field = new JABSStringTextField();
		field.setNoOfChars(noOfChars);
		// Fields of more than 20 characters get the long width.
		field.setPreferredSize(noOfChars > 20 ? ABSGridBagPanel.LONG_FIELD : ABSGridBagPanel.MEDIUM_FIELD);
		return field;
	}

	/**
	 * Lays the labels (in labelColumn) and fields (next to them, fieldWidth columns wide) out on a
	 * form's panel from a row on; returns the first free row under them.
	 */
	public int setComponentsOnPanel(ABSGridBagPanel panel, int row, int labelColumn, int fieldWidth) {
		for (int i = 0; i < fields.length; i++) {
			if (fields[i] != null) {
				panel.addComponent(labels[i], row, labelColumn);
				// The last field, the tax area, spans one column, so the confidence label fits at
				// labelColumn + 2 (column 3 for labelColumn 1).
				panel.addComponent(fields[i], row, labelColumn + 1, i == fields.length - 1 ? 1 : fieldWidth, 1);
				if (fields[i] == txtTaxAreaID) {
					panel.addComponent(lblConfidence, row, labelColumn + 2);
				}
				// Only shown fields take a row: six rows without the tax area module, seven with
				// it.
				row++;
			}
		}
		return row;
	}

	/** The street, zip code and city are required (or not). */
	public void setNotNull(boolean notNull) {
		txtAddress1.setNotNull(notNull);
		txtZipCode.setNotNull(notNull);
		txtCity.setNotNull(notNull);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		for (JComponent field : fields) {
			if (field != null) {
				field.setEnabled(enabled);
			}
		}
	}

	/** False, after telling the user, when a required field is empty. */
	public boolean checkNotNullFields() {
		for (int i = 0; i < fields.length; i++) {
			// Only enabled, required, empty text fields count. The first one in field order gets
			// the message and the focus.
			if (fields[i] instanceof JABSStringTextField field && field.isNotNull() && field.isEnabled() && !field.isFilled()) {
				JOptionPane.showMessageDialog(this, MessageFormat.format(res.getString("msgFieldNotFilled"), labels[i].getText()),
						res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
				field.requestFocusInWindow();
				return false;
			}
		}
		return true;
	}

	public void mapObjectToPanel(Address address) {
		// Null is kept as null, while the fields are emptied from a new Address.
		shownAddress = address;
		// A cleaning result of the previous address must not be written into this one.
		dtoTaxAreaResult = null;
		Address a = address == null ? new Address() : address;
		txtAddress1.setText(a.getStreet());
		txtAddress2.setText(a.getStreet2());
		txtZipCode.setText(a.getZipCode());
		txtCity.setText(a.getCity());
		txtState.setText(a.getState());
		txtCounty.setText(a.getCounty());
		if (txtTaxAreaID != null) {
			String taxAreaID = a.getTaxAreaID();
			txtTaxAreaID.setText(taxAreaID);
			txtTaxAreaID.setInitialValue(taxAreaID);
			// An address without a tax area shows Address.CONFIDENCELEVEL, so it is not shown in
			// red.
			setConfidenceIndicator(a.getTaxArea() == null ? Address.CONFIDENCELEVEL : a.getTaxArea().getConfidenceIndicator());
		}
	}

	/** Copies the fields (and the tax area of the cleaning) to an address. */
	public void mapPanelToObject(Address address) {
		if (address == null) {
			return;
		}
		address.setStreet(txtAddress1.getText());
		address.setStreet2(txtAddress2.getText());
		address.setZipCode(txtZipCode.getText());
		address.setCity(txtCity.getText());
		address.setState(txtState.getText());
		address.setCounty(txtCounty.getText());
		if (txtTaxAreaID != null) {
			address.setTaxAreaID(txtTaxAreaID.getText());
			// An existing tax area is updated in place; otherwise a new one is attached.
			AddressTaxArea taxArea = address.getTaxArea() != null ? address.getTaxArea() : new AddressTaxArea();
			taxArea.setTaxAreaID(txtTaxAreaID.getText());
			// The confidence changes only when a cleaning result was set since the address was
			// last shown.
			if (dtoTaxAreaResult != null) {
				taxArea.setConfidenceIndicator(dtoTaxAreaResult.getConfidenceIndicator());
			}
			taxArea.markToSetManually(txtTaxAreaID.isManuallySet());
			address.setTaxArea(taxArea);
		}
	}

	/** The address of the fields, with the ID (and tax area) of the address shown. */
	public Address getPanelAddress() {
		// A new address is made each time, so the shown one is never changed. The ID is 0 when no
		// address is shown.
		Address address = new Address(shownAddress == null ? 0 : shownAddress.getID());
		if (shownAddress != null && shownAddress.getTaxArea() != null) {
			// Only the confidence of the shown tax area is carried over; mapPanelToObject fills in
			// the rest.
			AddressTaxArea taxArea = new AddressTaxArea();
			taxArea.setConfidenceIndicator(shownAddress.getTaxArea().getConfidenceIndicator());
			address.setTaxArea(taxArea);
		}
		mapPanelToObject(address);
		return address;
	}

	/** Whether the fields hold another address than this one. */
	public boolean hasDifferentAddress(Address address) {
		// Null counts as different. Both sides are compared after formatAdressWithNoNull.
		return address == null || !getPanelAddress().formatAdressWithNoNull().cleaningEquals(address.formatAdressWithNoNull());
	}

	/** Whether both the address and its tax area differ from this one. */
	public boolean hasDifferentAddressandDifferentTaxArea(Address address) {
		return hasDifferentAddress(address) && !getPanelAddress().verifyEqualOnTaxArea(address);
	}

	/** Shows how sure the address cleaning is of the tax area; under 100% in red. */
	public void setConfidenceIndicator(int confidence) {
		lblConfidence.setText(confidence + "%");
		// A confidence of exactly Address.CONFIDENCELEVEL is not red.
		lblConfidence.setForeground(confidence < Address.CONFIDENCELEVEL ? Color.RED : getForeground());
	}

	public void setDtoTaxAreaResult(DTOTaxAreaResult dtoTaxAreaResult) {
		this.dtoTaxAreaResult = dtoTaxAreaResult;
	}

	/** Whether the address cleaning may change the address fields as well as the tax area. */
	public boolean updateAll() {
		return updateAll;
	}

	public void setUpdateAll(boolean updateAll) {
		this.updateAll = updateAll;
	}

	public JTaxAreaTextField getTxtTaxAreaID() {
		return txtTaxAreaID;
	}

	public JABSStringTextField getTxtAddress1() {
		return txtAddress1;
	}

	public JABSStringTextField getTxtAddress2() {
		return txtAddress2;
	}

	public JABSStringTextField getTxtZipCode() {
		return txtZipCode;
	}

	public JABSStringTextField getTxtCity() {
		return txtCity;
	}

	public JABSStringTextField getTxtState() {
		return txtState;
	}

	public JABSStringTextField getTxtCounty() {
		return txtCounty;
	}
}
