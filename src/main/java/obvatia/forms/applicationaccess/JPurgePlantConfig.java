/*
 * Edits one plant's purge setting: a purge table chosen from a combo and the number of weeks its
 * rows are kept. The constructor sets up a new configuration object, mapObjectToScreen fills the
 * combo and the weeks field from it, and mapScreenToObject writes both back. In add mode with a
 * parent plant, the combo is first reloaded from the server with the tables that plant does not
 * purge yet. The table can be changed only in add mode.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.PurgePlantConfig;
import obvatia.bl.applicationaccess.PurgeTable;
import obvatia.models.applicationaccess.PurgeTableComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSComboBox;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPresentationObject;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;

import javax.swing.JLabel;

/**
 * How long a plant keeps the rows of one purge table: the table (chosen when the configuration is
 * added) and the number of weeks.
 */
public class JPurgePlantConfig extends JABSPresentationObject {

	private JABSComboBox cmbPurgeTable;
	private JABSNumberTextField txtWeeksToKeep;

	public JPurgePlantConfig(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new PurgePlantConfig());
	}

	@Override
	protected void jbInit() throws Exception {
		ABSResourceBundle res = ABSResourceBundle.getBundle("PurgePlantConfig_Res");
		cmbPurgeTable = new JABSComboBox(getDialogInfo(), new PurgeTableComboModel());
		cmbPurgeTable.setNotNull(true);
		cmbPurgeTable.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtWeeksToKeep = new JABSNumberTextField(4);
		txtWeeksToKeep.setNotNull(true);
		// Together with setNotNull, the weeks field demands a filled, positive number.
		txtWeeksToKeep.setPositive(true);
		txtWeeksToKeep.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
		JLabel lblTable = new JLabel(res.getString("colTable"));
		lblTable.setLabelFor(cmbPurgeTable);
		JLabel lblWeeks = new JLabel(res.getString("colWeeksToKeep"));
		lblWeeks.setLabelFor(txtWeeksToKeep);
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		panel.addComponent(lblTable, 1, 1);
		panel.addComponent(cmbPurgeTable, 1, 2);
		panel.addComponent(lblWeeks, 2, 1);
		panel.addComponent(txtWeeksToKeep, 2, 2);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.CENTER);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject object) {
		PurgePlantConfig config = (PurgePlantConfig) object;
		// a new configuration chooses among the tables that the plant does not purge yet
		if (isAddMode() && getParentObject() != null) {
			try {
				((PurgeTableComboModel) cmbPurgeTable.getModel()).setDataArray(ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo())
						.getAvailablePurgeTablesForPlant(getParentObject().getID(), true));
			} catch (Exception ex) {
				// If loading the tables fails, the error is handled and the combo keeps whatever
				// data it had, so the screen is still shown.
				ExceptionHandler.handle(ex);
			}
		}
		// The configuration's own table is selected after any reload, so a reload in add mode does
		// not replace the stored choice.
		cmbPurgeTable.refreshExtraObjectAndSelect(config.getPurgeTable());
		// Outside add mode the table is fixed and only the weeks can change.
		cmbPurgeTable.setEnabled(isAddMode());
		txtWeeksToKeep.setValue(config.getNumberOfWeeksToKeep());
	}

	@Override
	protected void mapScreenToObject(PersistentObject object) {
		PurgePlantConfig config = (PurgePlantConfig) object;
		config.setPurgeTable((PurgeTable) cmbPurgeTable.getObjectSelected());
		// The field's value is narrowed to int by the cast before it is stored.
		config.setNumberOfWeeksToKeep((int) txtWeeksToKeep.getValue());
	}
}
