/*
 * Edit panel for one component of a signal lights set, bound to a SignalLightsSetComponent that
 * the constructor starts empty. mapObjectToScreen and mapScreenToObject move the values between
 * the object and two radio groups plus a description field. The event is stored on the object as
 * the text of the selected option number. validateObject adds a check to the inherited ones: a
 * component type and an event must both be chosen.
 */
package obvatia.forms.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.SignalLightsSetComponent;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.text.MessageFormat;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * One component of a signal lights set: the kind of component, its description and the scan event that
 * switches it (scan accepted, scan rejected, any flag, a specific flag).
 */
public class JSignalLightsSetComponent extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	private transient ABSResourceBundle res;
	private ABSRBBtnGroup rbComponentType;
	private JABSStringTextField txtDescription;
	private ABSRBBtnGroup rbEvent;

	/** The kinds of component: a light (1) or a buzzer (2). */
	public static class SignalTypeRBBtnGroup extends ABSRBBtnGroupModel {

		public SignalTypeRBBtnGroup() {
			ABSResourceBundle res = ABSResourceBundle.getBundle("SignalLightsSet_Res");
			configureABSRBBtnGroup(res.getString("rbLight"), res.getString("rbBuzzer"));
		}
	}

	/** The events that switch a component, numbered as the signal lights know them (1 to 4). */
	public static class EventRBBtnGroup extends ABSRBBtnGroupModel {

		public EventRBBtnGroup() {
			ABSResourceBundle res = ABSResourceBundle.getBundle("SignalLightsSet_Res");
			configureABSRBBtnGroup(res.getString("rbScanAccepted"), res.getString("rbScanRejected"), res.getString("rbAllFlags"),
					res.getString("rbFlag"));
		}
	}

	public JSignalLightsSetComponent(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		// A fresh empty component is the current object from the start, so the panel edits a new
		// one until another object is set.
		setCurrentObject(new SignalLightsSetComponent());
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("SignalLightsSet_Res");
		rbComponentType = new SignalTypeRBBtnGroup().createABSRBBtnGroup();
		txtDescription = new JABSStringTextField();
		txtDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtDescription.setNotNull(true);
		rbEvent = new EventRBBtnGroup().createABSRBBtnGroup();
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		panel.addComponent(new JLabel(res.getString("ComponentType")), 1, 1);
		panel.addComponent(rbComponentType, 1, 2);
		JLabel lblDescription = new JLabel(res.getString("lblDescription"));
		lblDescription.setLabelFor(txtDescription);
		panel.addComponent(lblDescription, 2, 1);
		panel.addComponent(txtDescription, 2, 2);
		panel.addComponent(new JLabel(res.getString("Event")), 3, 1);
		panel.addComponent(rbEvent, 3, 2);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.CENTER);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		SignalLightsSetComponent component = (SignalLightsSetComponent) po;
		rbComponentType.setSelectedValue(component.getComponentType());
		txtDescription.setText(component.getDescription());
		// A null or empty event selects 0, meaning no option. Otherwise the text is trimmed and
		// parsed as the option number, so " 3" selects option 3, all flags; text that is not a
		// number throws NumberFormatException.
		rbEvent.setSelectedValue(component.getEvent() == null || component.getEvent().isEmpty() ? 0 : Integer.parseInt(component.getEvent().trim()));
	}

	/** A component has a description, a kind (light or buzzer) and the event that switches it, as its grid shows them. */
	@Override
	protected boolean validateObject() {
		if (!super.validateObject()) {
			return false;
		}
		// The type is checked before the event, so only the first missing field is named; with
		// neither chosen, the message names the component type.
		String missing = rbComponentType.getSelectedValue() == 0 ? res.getString("ComponentType")
				: rbEvent.getSelectedValue() == 0 ? res.getString("Event") : null;
		if (missing != null) {
			// Fills the required-field message with the label of the missing field.
			JOptionPane.showMessageDialog(this, MessageFormat.format(resPO.getString("msgFieldRequired"), missing),
					resPO.getString("msgError"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		SignalLightsSetComponent component = (SignalLightsSetComponent) po;
		component.setComponentType(rbComponentType.getSelectedValue());
		component.setDescription(txtDescription.getText());
		// Stores the event as the option number in text, for example "4" for a specific flag;
		// validateObject has already refused 0, no selection.
		component.setEvent(String.valueOf(rbEvent.getSelectedValue()));
	}
}
