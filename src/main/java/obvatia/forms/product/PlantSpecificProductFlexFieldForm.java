package obvatia.forms.product;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.Plant;
import obvatia.bl.product.PlantProductSettings;
import obvatia.forms.JABSDialog;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JFlexComponent;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The flex fields of the settings of a product in a plant: the free characteristics defined for
 * the plant product settings. OK takes the values over in the settings, which are saved with the
 * grid of the plant product settings.
 */
public class PlantSpecificProductFlexFieldForm extends JABSDialog {

	private static final long serialVersionUID = 1L;
	private final transient PlantProductSettings settings;
	private final transient JABSPresentationObject parentPresentationObject;
	private final JFlexComponent flexComponent;

	public PlantSpecificProductFlexFieldForm(DTODialogInfo dialogInfo, JFrame owner, JABSPresentationObject parentPresentationObject, Plant plant,
			PlantProductSettings settings) {
		super(dialogInfo, owner, true);
		this.settings = settings;
		this.parentPresentationObject = parentPresentationObject;
		ABSResourceBundle res = ABSResourceBundle.getBundle("PlantProductSettings_Res");
		// Without a plant the title has no plant suffix.
		setTitle(res.getString("titleFlexFields") + (plant == null ? "" : " - " + plant.getName()));
		flexComponent = new JFlexComponent(dialogInfo, "PlantProductSettings");
		JPanel fields = flexComponent.initialize();
		getContentPane().setLayout(new BorderLayout());
		// A null panel means no flex fields are defined. A message is shown in their place, and OK
		// stays disabled.
		getContentPane().add(fields != null ? fields : new JLabel(res.getString("msgNoFlexFields")), BorderLayout.CENTER);
		flexComponent.mapObjectToScreen(settings);
		ABSResourceBundle buttons = ABSResourceBundle.getBundle("Buttons_Res");
		JABSButton btnOK = new JABSButton(buttons.getString("btnOK"));
		// OK is enabled only when there are fields and the parent's access level is 0; at any
		// other level the dialog only shows the values.
		btnOK.setEnabled(fields != null && parentPresentationObject.getAccessLevel() == 0);
		btnOK.addActionListener(e -> actionOK());
		JABSButton btnCancel = new JABSButton(buttons.getString("btnCancel"));
		btnCancel.addActionListener(e -> dispose());
		JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonsPanel.add(btnOK);
		buttonsPanel.add(btnCancel);
		getContentPane().add(buttonsPanel, BorderLayout.SOUTH);
		// pack runs before setLocationRelativeTo so the size is known when the dialog is centred.
		// The constructor shows the dialog itself.
		pack();
		setLocationRelativeTo(owner);
		setVisible(true);
	}

	/** Takes the values over in the settings; the grid of the plant product settings is to be saved. */
	private void actionOK() {
		// Invalid values, or missing settings, keep the dialog open and change nothing.
		if (!flexComponent.validateObject() || settings == null) {
			return;
		}
		flexComponent.mapScreenToObject(settings);
		// Settings that are not stored yet keep 'I' so they are still inserted; others are marked
		// for update.
		if (settings.getDbFlag() != 'I') {
			settings.setDbFlag('U');
		}
		// Only a JPlantProductSettings parent is told about the change; other parents are not
		// notified.
		if (parentPresentationObject instanceof JPlantProductSettings plantSettings) {
			plantSettings.changedProductTable();
		}
		dispose();
	}
}
