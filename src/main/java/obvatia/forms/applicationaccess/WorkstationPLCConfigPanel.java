/*
 * Panel for a workstation's PLC settings: a title, address and port fields, and a grid of relay
 * rows. The grid reads the WorkstationPLCConfig rows of the workstation held by the workstation
 * form passed in. The fields have package access, so other code in this package can read and fill
 * them; this panel only creates and places them.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.WorkstationPLCConfig;
import obvatia.models.applicationaccess.WorkstationPLCRelaisTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.GridBagConstraints;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JLabel;

/**
 * The PLC of a workstation that ships from a stock room: its address and port, and the relays that
 * signal each business unit and depot.
 */
public class WorkstationPLCConfigPanel extends ABSGridBagPanel {

	/**
	 * Package-private so code in the same package can reach these components directly.
	 */
	JABSFaddingLabel titlePLCConfiguration;
	JABSStringTextField txtPLCIPAddress;
	JABSNumberTextField txtPLCPort;
	WorkstationPLCRelaisTable workstationPLCRelaisTable;

	/** The relays of the workstation shown by the parent form. */
	static class WorkstationPLCRelaisTable extends JABSTablePanel {

		/**
		 * Takes its dialog info from the parent form and shows column and print actions only.
		 */
		WorkstationPLCRelaisTable(JABSPresentationObject parent) {
			super(parent.getDialogInfo(), false, SHOW_COLUMNS | PRINT);
			setParentPresentationObject(parent);
		}

		@Override
		protected IABSTableModel initTableModel() {
			return new WorkstationPLCRelaisTableModel();
		}

		@Override
		public Collection getCollection(SelectionCriteria sc) throws Exception {
			PersistentObject workstation = getParentObject();
			// A missing or unsaved workstation (ID 0 or below) gives an empty grid without a
			// server call.
			if (workstation == null || workstation.getID() <= 0) {
				return new ArrayList<>();
			}
			// Restricts the rows to the workstation's ID.
			sc.addConditionWithDeletePrevious("WORKSTATION_ID", SelectionCriteria.EQUAL, Long.valueOf(workstation.getID()), SelectionCriteria.AND);
			return ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericGetAll(sc, WorkstationPLCConfig.class);
		}
	}

	public WorkstationPLCConfigPanel(DTODialogInfo dialogInfo, JABSPresentationObject workstationForm) {
		super(dialogInfo);
		ABSResourceBundle res = ABSResourceBundle.getBundle("StockroomShipping_Res");
		titlePLCConfiguration = new JABSFaddingLabel(res.getString("titlePLCConfiguration"));
		// The address field is 15 columns wide and the port field 5.
		txtPLCIPAddress = new JABSStringTextField(15);
		txtPLCIPAddress.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		txtPLCPort = new JABSNumberTextField(5);
		txtPLCPort.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		// The relay grid reads its workstation from this form, so it must be the workstation form
		// that holds the current record.
		workstationPLCRelaisTable = new WorkstationPLCRelaisTable(workstationForm);
		JLabel lblAddress = new JLabel(res.getString("lblPLCIPAddress"));
		lblAddress.setLabelFor(txtPLCIPAddress);
		JLabel lblPort = new JLabel(res.getString("lblPLCPort"));
		lblPort.setLabelFor(txtPLCPort);
		// Row 1 is the title across all 4 columns. Row 2 pairs the address and port labels with
		// their fields.
		addFilledComponent(titlePLCConfiguration, 1, 1, 4, 1, GridBagConstraints.HORIZONTAL);
		addComponent(lblAddress, 2, 1);
		addComponent(txtPLCIPAddress, 2, 2);
		addComponent(lblPort, 2, 3);
		addComponent(txtPLCPort, 2, 4);
		// Row 3 holds the relay grid across all 4 columns, growing in both directions.
		addFilledComponent(workstationPLCRelaisTable, 3, 1, 4, 1, GridBagConstraints.BOTH);
	}
}
