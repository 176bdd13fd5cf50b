package obvatia.ts;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSResourceBundle;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Screen of entity fields: one field at a time has the focus and receives the text typed on the
 * keypad; the keypad type follows the focused field. Subclasses build their fields in initialize,
 * lay them out in jbInit (placing panelKeypad) and give their tool bar in createToolBar.
 */
public abstract class ScreenEntityFieldsTS extends ScreenTS implements IScreenEntityFieldsTS {

	private static final long serialVersionUID = 1L;

	/** Where the application's numeric keypad is placed. */
	protected JPanel panelKeypad;
	/** Room under the fields for a letters keypad. */
	protected ABSGridBagPanel panelKeypadLetters;

	private final transient List<EntityFileldTS> entityFields = new ArrayList<>();
	private transient EntityFileldTS focusedField;
	private final Box toolBar;

	protected ScreenEntityFieldsTS(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		// Called from this constructor, so initialize and jbInit run before the subclass's own
		// field initializers. Fields must be built in initialize before jbInit lays them out.
		initialize();
		jbInit();
		// Runs after jbInit, so createToolBar can use the built fields.
		toolBar = createToolBar();
	}

	protected abstract void initialize();

	protected abstract void jbInit();

	/** The screen's own tool bar; null gives the bar of its action options. */
	protected Box createToolBar() {
		return null;
	}

	@Override
	public Box getToolBar() {
		return toolBar != null ? toolBar : super.getToolBar();
	}

	public void addEntityField(EntityFileldTS field) {
		// The parent is set first, so the field can report its focus to this screen.
		field.setParent(this);
		entityFields.add(field);
	}

	/**
	 * Told by a field when it gained or lost the focus; the field gaining it takes it from the others.
	 */
	@Override
	public void setFocusedField(EntityFileldTS field) {
		// Fields report both gaining and losing the focus; only a gain sets the keypad's type and
		// enabling.
		if (field.isFocused()) {
			focusedField = field;
			for (EntityFileldTS other : entityFields) {
				if (other != field && other.isFocused()) {
					// A field losing the focus here changes nothing unless it was focusedField.
					other.setFocused(false);
				}
			}
			if (tsParent != null) {
				tsParent.setKeypadType(field.getType());
				tsParent.setKeypadEnabled(field.isEnabled());
			}
		} else if (field == focusedField) {
			// A late loss reported by another field does not clear the new focus.
			focusedField = null;
		}
	}

	/**
	 * Gives the focus to the next enabled field after the focused one (the first one when none has
	 * it); the last field keeps it.
	 */
	@Override
	public void selectNextField() {
		// indexOf gives -1 for a field that was not added, so the search then starts at 0.
		int start = focusedField == null ? 0 : entityFields.indexOf(focusedField) + 1;
		// There is no wrap-around. If no enabled field follows, the focus stays where it is.
		for (int i = start; i < entityFields.size(); i++) {
			EntityFileldTS field = entityFields.get(i);
			if (field.isEnabled()) {
				field.setFocused(true);
				return;
			}
		}
	}

	/**
	 * The text goes to the focused field, which looks its object up; a refused text is shown to the
	 * user.
	 */
	@Override
	public void keypadTextEntered(String keypadText) {
		if (focusedField == null) {
			return;
		}
		try {
			// If either step throws, the message is shown and the field keeps the focus.
			focusedField.setText(keypadText);
			focusedField.actionsAfterSetText(keypadText);
		} catch (Exception ex) {
			// The dialog's parent is the application window when it is a Component, otherwise this
			// screen.
			OptionPaneTS.showMessageDialog(tsParent instanceof Component parent ? parent : this, ex.getMessage(),
					ABSResourceBundle.getBundle("TSGeneral_Res").getString("Error"), JOptionPane.ERROR_MESSAGE);
		}
	}

	@Override
	public void addKeyadNumeric(KeypadNumeric keypad) {
		if (panelKeypad != null) {
			panelKeypad.add(keypad);
			panelKeypad.revalidate();
		}
	}

	@Override
	public void removeKeyadNumeric(KeypadNumeric keypad) {
		if (panelKeypad != null) {
			panelKeypad.remove(keypad);
		}
	}

	/** The workstation may create batches (0 allows it). */
	protected boolean isAllowedToCreateBatch() {
		// Needs the workstation settings to be loaded.
		return ABSSettings.getWorkstationSettings().getAllowCreateBatch() == 0;
	}
}
