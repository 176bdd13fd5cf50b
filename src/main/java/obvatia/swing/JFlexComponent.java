/*
 * Builds a form from the flex characteristics that the garment manager returns for one dialog
 * name, then moves values between those fields and an IFlexFieldsAwarePO. initialize must run
 * first, because it fills the ordered characteristic-to-field map that the mapping, validation and
 * setEnabled methods walk. The fields sit on the panel that initialize returns, not on this
 * component itself. Validation should come before mapScreenToObject, since that method turns the
 * text of a characteristic with limits into a Double.
 */
package obvatia.swing;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.DialogFlexFields;
import obvatia.bl.applicationaccess.IFlexFieldsAwarePO;
import obvatia.bl.garment.Characteristic;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * The flex fields of a screen: the free characteristics that the users defined for it (by its
 * dialog name), each with a label and a text. A characteristic with a minimum or maximum takes a
 * number within them; a mandatory one must be filled.
 */
public class JFlexComponent extends JPanel {

	private static final long serialVersionUID = 1L;
	private static final ABSResourceBundle res = ABSResourceBundle.getBundle("JFlexComponent_Res");

	private final transient DTODialogInfo dialogInfo;
	private final String dialogName;
	/**
	 * Insertion order keeps validation and saving in the same order as the rows on screen.
	 */
	private final transient Map<Characteristic, JABSTextField> fields = new LinkedHashMap<>();

	public JFlexComponent(DTODialogInfo dialogInfo, String dialogName) {
		this.dialogInfo = dialogInfo;
		this.dialogName = dialogName;
	}

	/** Reads the screen's characteristics and lays out their fields; null when it has none. */
	public JPanel initialize() {
		List<Characteristic> characteristics;
		try {
			// A failed server call goes to ExceptionHandler and yields no panel, the same result
			// as an empty list.
			characteristics = ProxyAppServer.getInstance().getGarmentMgr(dialogInfo).getAllFlexFieldsForDialog(dialogName);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return null;
		}
		if (characteristics == null || characteristics.isEmpty()) {
			return null;
		}
		ABSGridBagPanel panel = new ABSGridBagPanel(dialogInfo);
		// Each characteristic takes one row, with its label in column 1 and its field in column 2,
		// starting at row 1.
		int row = 1;
		for (Characteristic characteristic : characteristics) {
			JLabel label = new JLabel(labelOf(characteristic));
			JABSTextField field = new JABSTextField(characteristic.getLength());
			field.setNotNull(characteristic.isMandatory());
			field.setFieldName(label.getText());
			field.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			label.setLabelFor(field);
			panel.addComponent(label, row, 1);
			panel.addComponent(field, row++, 2);
			fields.put(characteristic, field);
		}
		return panel;
	}

	private static String labelOf(Characteristic characteristic) {
		DescriptionObject description = characteristic.getDescription(ABSSettings.getCurrentLanguage());
		// Falls back to the characteristic code when there is no description in the current
		// language.
		return description != null && description.getDescription() != null ? description.getDescription() : characteristic.getCode();
	}

	/** Shows the object's values of the characteristics. */
	public void mapObjectToScreen(PersistentObject po) {
		// Every field is cleared first, so a field the object has no value for does not keep the
		// previous object's text.
		for (JABSTextField field : fields.values()) {
			field.clearField();
		}
		if (po instanceof IFlexFieldsAwarePO flexPO && flexPO.getAllDialogFlexFields() != null) {
			for (DialogFlexFields flexField : flexPO.getAllDialogFlexFields()) {
				JABSTextField field = fieldOf(flexField.getCharacteristic());
				Object value = flexField.getFlexObject() == null ? null : flexField.getFlexObject().getValue();
				// Values for characteristics that have no field on this screen, and null values,
				// are skipped.
				if (field != null && value != null) {
					field.setText(value.toString());
				}
			}
		}
	}

	private JABSTextField fieldOf(Characteristic characteristic) {
		for (Map.Entry<Characteristic, JABSTextField> entry : fields.entrySet()) {
			// Matching by ID rather than by map key lets another instance of the same
			// characteristic find its field; a null characteristic finds nothing.
			if (characteristic != null && entry.getKey().getID() == characteristic.getID()) {
				return entry.getValue();
			}
		}
		return null;
	}

	/** Gives the object the values typed, a number for a characteristic with limits. */
	public void mapScreenToObject(PersistentObject po) {
		if (!(po instanceof IFlexFieldsAwarePO flexPO)) {
			return;
		}
		// The object's list is replaced as a whole, with one entry per field and a null value for
		// each empty one; with no fields it gets an empty list.
		List<DialogFlexFields> values = new ArrayList<>();
		for (Map.Entry<Characteristic, JABSTextField> entry : fields.entrySet()) {
			DialogFlexFields flexField = new DialogFlexFields();
			flexField.setCharacteristic(entry.getKey());
			DialogFlexFields.FlexObject value = new DialogFlexFields.FlexObject();
			String text = entry.getValue().getText().trim();
			// For example, "12.5" under a characteristic with a minimum becomes Double 12.5, while
			// "abc" without limits stays a String; non-numeric text under limits makes
			// Double.valueOf throw.
			value.setValue(text.isEmpty() ? null : isNumber(entry.getKey()) ? Double.valueOf(text) : text);
			flexField.setFlexObject(value);
			values.add(flexField);
		}
		flexPO.setAllDialogFlexFields(values);
	}

	private static boolean isNumber(Characteristic characteristic) {
		return characteristic.getMinValue() != null || characteristic.getMaxValue() != null;
	}

	/** Checks the values: mandatory ones filled, numbers within their limits. */
	public boolean validateObject() {
		// The first failing field stops the check: its message is shown, it gets the focus and
		// false is returned.
		for (Map.Entry<Characteristic, JABSTextField> entry : fields.entrySet()) {
			Characteristic characteristic = entry.getKey();
			JABSTextField field = entry.getValue();
			String text = field.getText().trim();
			String message = null;
			// An empty optional field passes even when it has limits, because the range check runs
			// only on text.
			if (text.isEmpty()) {
				message = characteristic.isMandatory() ? MessageFormat.format(res.getString("msgFieldRequired"), field.getFieldName()) : null;
			} else if (isNumber(characteristic)) {
				message = checkNumber(characteristic, text, field.getFieldName());
			}
			if (message != null) {
				JOptionPane.showMessageDialog(this, message, res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
				field.requestFocusInWindow();
				return false;
			}
		}
		return true;
	}

	private static String checkNumber(Characteristic characteristic, String text, String name) {
		double value;
		try {
			value = Double.parseDouble(text);
		} catch (NumberFormatException ex) {
			return MessageFormat.format(res.getString("msgNotANumber"), name);
		}
		Double min = characteristic.getMinValue();
		Double max = characteristic.getMaxValue();
		// Both bounds are inclusive: with minimum 1 and maximum 10, "10" passes and "10.5" fails;
		// a missing bound shows as empty text in the message.
		if ((min != null && value < min) || (max != null && value > max)) {
			return MessageFormat.format(res.getString("msgOutOfRange"), name, min == null ? "" : min, max == null ? "" : max);
		}
		return null;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		for (JABSTextField field : fields.values()) {
			field.setEnabled(enabled);
		}
	}
}
