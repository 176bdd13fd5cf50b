/*
 * Dialog that copies another plant's purge table configuration to the destination plant. The main
 * panel builds the source plant combo and two numbered options, and the constructor fills the
 * combo from the destination plant's ID. OK stays disabled until a source is chosen. On success
 * the copied count is shown and the grid is repopulated. Both OK and Cancel tell the grid that the
 * dialog has closed.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.Plant;
import obvatia.forms.ABSSelectionDialog;
import obvatia.forms.plant.PlantComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.JABSTablePanel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.text.MessageFormat;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Copies the purge configuration of another plant to the plant of the purge grid: either only the
 * tables that the plant lacks (option 1) or all of them, replacing its own (option 2).
 */
public class CopyPurgePlantConfigurationsForm extends ABSSelectionDialog {

	/**
	 * These fields are only assigned in initializeMainPanel. They have no initializers on purpose,
	 * because an initializer would run after the super constructor and would overwrite what that
	 * method set.
	 */
	private ABSResourceBundle res;
	private PlantComboBox cmbSourcePlant;
	private ABSRBBtnGroup rbCopyOption;
	private final JABSTablePanel tablePanel;
	private final Plant destinationPlant;

	public CopyPurgePlantConfigurationsForm(DTODialogInfo dialogInfo, JFrame frame, JABSTablePanel tablePanel, Plant destinationPlant) {
		super(dialogInfo, frame, false, true, "");
		this.tablePanel = tablePanel;
		this.destinationPlant = destinationPlant;
		// res and cmbSourcePlant are used here, so initializeMainPanel must already have run
		// inside the super constructor.
		setTitle(res.getString("titleCopyFromPlant"));
		cmbSourcePlant.refreshForCopyPurgePlantConfiguration(destinationPlant.getID());
		// OK follows the combo: it is enabled only while a plant is selected.
		cmbSourcePlant.addActionListener(e -> btnOk.setEnabled(cmbSourcePlant.getObjectSelected() != null));
		btnOk.setEnabled(false);
		pack();
		setLocationRelativeTo(frame);
		setVisible(true);
	}

	@Override
	public void initializeMainPanel() throws Exception {
		res = ABSResourceBundle.getBundle("PurgePlantConfig_Res");
		JLabel lblSourcePlant = new JLabel(res.getString("lblCopyFromPlant"));
		cmbSourcePlant = PlantComboBox.createEmptyComboBox(getDialogInfo());
		cmbSourcePlant.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		lblSourcePlant.setLabelFor(cmbSourcePlant);
		ABSRBBtnGroupModel options = new ABSRBBtnGroupModel();
		options.configureABSRBBtnGroup(res.getString("rbAddMissingTables"), res.getString("rbReplaceAllTables"));
		rbCopyOption = options.createABSRBBtnGroup();
		rbCopyOption.setSelectedValue(1);
		mainPanel = new ABSGridBagPanel(getDialogInfo());
		mainPanel.addComponent(lblSourcePlant, 1, 1);
		mainPanel.addComponent(cmbSourcePlant, 1, 2);
		mainPanel.addComponent(rbCopyOption.getRBButton(1), 2, 2);
		mainPanel.addComponent(rbCopyOption.getRBButton(2), 3, 2);
	}

	@Override
	public boolean actionOk() {
		Plant sourcePlant = (Plant) cmbSourcePlant.getObjectSelected();
		// This guard still blocks OK if the combo was emptied after selection.
		if (sourcePlant == null) {
			return false;
		}
		int copied;
		try {
			copied = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo())
					.copyPurgeTableConfigurationPerPlant(sourcePlant.getID(), destinationPlant.getID(), rbCopyOption.getSelectedValue());
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return false;
		}
		// The count is an int, so MessageFormat formats it with locale grouping, for example 1200
		// as 1,200.
		JOptionPane.showMessageDialog(this, MessageFormat.format(res.getString("msgTablesCopied"), copied), getTitle(),
				JOptionPane.INFORMATION_MESSAGE);
		// dialogClosed is called before the refresh, and it is called here as well as in
		// actionCancel.
		tablePanel.dialogClosed();
		tablePanel.populate();
		return true;
	}

	@Override
	public void actionCancel() {
		super.actionCancel();
		// Cancel notifies the grid too but does not refresh it.
		tablePanel.dialogClosed();
	}
}
