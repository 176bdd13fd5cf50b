/*
 * Lets the user choose the washing processes of the machine that is this form's parent object.
 * Every washing process from the product manager is offered. The selected list holds the washing
 * process of each parent-table row not flagged 'D'. Saving empties the parent table and fills it
 * with one new link per chosen process, each flagged 'I', so links that were in the table before
 * are replaced rather than updated.
 */
package obvatia.forms.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.Machine;
import obvatia.bl.product.MachineWashingProcess;
import obvatia.bl.product.WashingProcess;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

public class AvailableMachineWashingProcess extends JABSAvailableOptions {

	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Machine_Res");

	private JABSRedisplayField txtCode;

	public AvailableMachineWashingProcess(final DTODialogInfo dialogInfo, final int accessLevel, final JABSTablePanel tablePanel) {
		super(dialogInfo, accessLevel, tablePanel, true);
		setTitleForm(res.getString("Wash_Processes"));
		setTitleAvailable(res.getString("titleAvailable_Wash_Processes"));
		setTitleSelected(res.getString("titleSelected_Wash_Processes"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new DefaultAvailableTableModel() {
			@Override
			public Object getValueAt(final int row, final int col) {
				// Column 0 shows the code and column 1 the description in the current language, or
				// "" if there is none. Any other column gives null.
				String item = null;
				final WashingProcess wp = (WashingProcess) getObjectAt(row);
				switch (col) {
				case 0:
					item = wp.getCode();
					break;
				case 1:
					item = wp.getDescription(ABSSettings.getCurrentLanguage()) != null
					? wp.getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "";
					break;
				}
				return item;
			}
		};
	}

	@Override
	public void fillHeaderPanelControls() {
		final Machine machine = (Machine) getParentObject();
		if (machine != null) {
			txtCode.setText(machine.getCode(), machine.getDescription());
		} else {
			txtCode.setText("");
		}
	}

	@Override
	public PersistentObject selectedObject2TableObject(final PersistentObject po) {
		// Always builds a new link flagged 'I' with no ID copied, even for a process the machine
		// already had.
		final WashingProcess wp = (WashingProcess) po;
		final MachineWashingProcess mwp = new MachineWashingProcess();
		mwp.setMachine((Machine) getParentObject());
		mwp.setWashingProcess(wp);
		mwp.setDbFlag('I');
		return mwp;

	}

	@Override
	public ArrayList<WashingProcess> getCollectionSelected() {
		final ArrayList<WashingProcess> selectedArray = new ArrayList<WashingProcess>();
		final List<MachineWashingProcess> mwpList = parentTablePanel.getTableModel().getDataArray();
		for (final MachineWashingProcess mwp : mwpList) {
			if (mwp.getDbFlag() != 'D') {
				selectedArray.add(mwp.getWashingProcess());
			}
		}
		return selectedArray;
	}

	@Override
	public List<WashingProcess> getInitialCollectionAvailable() {
		List<WashingProcess> allData = new ArrayList<WashingProcess>();
		try {
			// On failure the exception is handled and the empty list set above is returned
			// instead.
			allData = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericGetAll(new SelectionCriteria(), WashingProcess.class);
		} catch (final Exception ex) {
			ExceptionHandler.handle(ex);
		}
		return allData;
	}

	@Override
	protected void createHeaderPanel() {
		// The header label keys are looked up in WashingProcess_Res, which replaces the bundle
		// held in res.
		res = ABSResourceBundle.getBundle("WashingProcess_Res");
		headerPanel = new ABSGridBagPanel(getDialogInfo());
		final JLabel lblCode = new JLabel();
		lblCode.setText(res.getString("lblCode"));
		txtCode = new JABSRedisplayField();
		txtCode.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblCode.setLabelFor(txtCode);
		fillHeaderPanelControls();

		((ABSGridBagPanel) headerPanel).addComponent(lblCode, 1, 1);
		((ABSGridBagPanel) headerPanel).addComponent(txtCode, 1, 2);
	}

	@Override
	protected boolean saveSelectedItems() {
		// The form is marked as changed on every save, whether or not the selection was edited.
		setSomethingChanged(true);
		final List<WashingProcess> m1 = model1.getDataArray();
		final ArrayList<MachineWashingProcess> model2 = new ArrayList<MachineWashingProcess>();
		m1.stream().forEach((x) -> {
			final PersistentObject tablePo = selectedObject2TableObject(x);
			model2.add((MachineWashingProcess) tablePo);
		});
		try {
			// Rows are removed before the rebuilt list is added. For example, a machine with A and
			// B saved with A and C selected ends with new links for A and C, both flagged 'I', and
			// no row for B.
			parentTablePanel.getTableModel().removeAllRows();
			parentTablePanel.getTableModel().populate(model2);
		} catch (final Exception tmce) {
			ExceptionHandler.handle(tmce);
		}
		return true;
	}

}
