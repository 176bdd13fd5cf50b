/*
 * Dialog that copies one plant's system settings to the destination plant, with a checkbox that
 * decides whether wholesale prices are copied too. It follows the same pattern as the purge copy
 * dialog. The main panel builds the widgets, the constructor fills the combo with plants other
 * than the destination, and OK is enabled only after a pick. On success a message is shown, the
 * grid is notified and then repopulated.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.Plant;
import obvatia.forms.ABSSelectionDialog;
import obvatia.forms.plant.PlantComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSTablePanel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Copies the system settings of another plant to the plant of the settings grid.
 */
public class CopySystemSettingsForm extends ABSSelectionDialog {

	/**
	 * These fields are assigned in initializeMainPanel and have no initializers, so the values set
	 * there are not reset when the constructor continues.
	 */
	private ABSResourceBundle res;
	private PlantComboBox cmbSourcePlant;
	private JABSCheckBox cbCopyWholesalePrices;
	private final JABSTablePanel tablePanel;
	private final Plant destinationPlant;

	public CopySystemSettingsForm(DTODialogInfo dialogInfo, JFrame frame, JABSTablePanel tablePanel, Plant destinationPlant) {
		super(dialogInfo, frame, false, true, "");
		this.tablePanel = tablePanel;
		this.destinationPlant = destinationPlant;
		// This line relies on initializeMainPanel having already run inside the super constructor,
		// because res and cmbSourcePlant would be null otherwise.
		setTitle(res.getString("titleCopySystemSettings"));
		cmbSourcePlant.refreshForOtherPlants(destinationPlant.getID());
		// OK is enabled whenever the combo holds a selection.
		cmbSourcePlant.addActionListener(e -> btnOk.setEnabled(cmbSourcePlant.getObjectSelected() != null));
		btnOk.setEnabled(false);
		pack();
		setLocationRelativeTo(frame);
		setVisible(true);
	}

	@Override
	public void initializeMainPanel() throws Exception {
		res = ABSResourceBundle.getBundle("SystemSetting_Res");
		JLabel lblSourcePlant = new JLabel(res.getString("cmbPlant"));
		cmbSourcePlant = PlantComboBox.createEmptyComboBox(getDialogInfo());
		cmbSourcePlant.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		lblSourcePlant.setLabelFor(cmbSourcePlant);
		cbCopyWholesalePrices = new JABSCheckBox(res.getString("cbCopyWholesalePrices"));
		mainPanel = new ABSGridBagPanel(getDialogInfo());
		mainPanel.addComponent(lblSourcePlant, 1, 1);
		mainPanel.addComponent(cmbSourcePlant, 1, 2);
		mainPanel.addComponent(cbCopyWholesalePrices, 2, 2);
	}

	@Override
	public boolean actionOk() {
		Plant sourcePlant = (Plant) cmbSourcePlant.getObjectSelected();
		if (sourcePlant == null) {
			return false;
		}
		try {
			// Whole Plant objects are passed here, not IDs, together with the checkbox state.
			ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).copySystemSettings(sourcePlant, destinationPlant,
					cbCopyWholesalePrices.isSelected());
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			// On failure the grid is neither notified nor refreshed.
			return false;
		}
		JOptionPane.showMessageDialog(this, res.getString("msgSystemSettingsCopied"), getTitle(), JOptionPane.INFORMATION_MESSAGE);
		// The grid is notified that the dialog closed before it reloads.
		tablePanel.dialogClosed();
		tablePanel.populate();
		return true;
	}

	@Override
	public void actionCancel() {
		super.actionCancel();
		tablePanel.dialogClosed();
	}
}
