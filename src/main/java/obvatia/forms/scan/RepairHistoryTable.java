/*
 * Base table for repair charges that loads RepairHistory rows for criteria set by the garment
 * charges screen it belongs to, and takes that screen's access level. When the VARIABLESERVICES
 * module is present, createAddToolPanel adds three checkboxes, all ticked at the start, and the
 * title uses the variable services text. Loading with null criteria, or criteria without
 * conditions, returns an empty list without asking the server.
 */
package obvatia.forms.scan;

import obvatia.bl.ABSModules;
import obvatia.bl.scan.RepairHistory;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSTablePanel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.FlowLayout;
import java.util.Collection;
import java.util.Collections;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * The repair charges of the selected customer or dates. With variable services the operator
 * chooses which kinds are shown: regular repairs, service charges, modification charges (the
 * screen turns the choice into conditions). Only loaded for criteria with conditions.
 */
public abstract class RepairHistoryTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	/**
	 * These three stay null when the module is absent, so code using them must check
	 * hasVariableServices first.
	 */
	protected JCheckBox cbRegularRepair;
	protected JCheckBox cbServiceCharge;
	protected JCheckBox cbModificationCharge;
	private boolean variableServices;

	protected RepairHistoryTable(JMaintainGarmentCharges parentDataEntryForm) {
		super(parentDataEntryForm.getDialogInfo(), false, SHOW_COLUMNS | PRINT, true, true, false, true);
		setAccessLevel(parentDataEntryForm.getAccessLevel());
		setParentPresentationObject(parentDataEntryForm);
		ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainGarmentCharges_Res");
		// The title reads variableServices, which only createAddToolPanel sets. The field has no
		// initializer, so a value set during the super constructor is kept.
		setTitle(res.getString(variableServices ? "tabVariableServices" : "tabRepairs"));
	}

	@Override
	protected void createAddToolPanel() {
		variableServices = ProxyAppServer.getInstance().hasModule(ABSModules.VARIABLESERVICES);
		if (!variableServices) {
			return;
		}
		ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainGarmentCharges_Res");
		cbRegularRepair = new JCheckBox(res.getString("cbRegularRepair"), true);
		cbServiceCharge = new JCheckBox(res.getString("cbServiceCharge"), true);
		cbModificationCharge = new JCheckBox(res.getString("cbModificationCharge"), true);
		addToolPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		addToolPanel.add(cbRegularRepair);
		addToolPanel.add(cbServiceCharge);
		addToolPanel.add(cbModificationCharge);
	}

	public boolean hasVariableServices() {
		return variableServices;
	}

	@Override
	public Collection<?> getCollection(SelectionCriteria sc) throws Exception {
		// Nothing is fetched until the screen has set at least one condition.
		if (sc == null || sc.getNoConditions() == 0) {
			return Collections.emptyList();
		}
		return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericDynamicGetAll(sc, RepairHistory.class);
	}
}
