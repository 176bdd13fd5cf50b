/*
 * Lets the user pick which business units belong to a workflow, turning each unit the plant
 * manager offers as available into a per-workflow row. The selected list is read from the parent
 * table panel, and saving is left to the superclass. Before the choice is accepted,
 * validateSelectedValues asks the application-access manager whether the parent workflow's dialogs
 * are licensed for every plant behind the chosen units. The resource bundle is assigned only in
 * createHeaderPanel, and the constructor and header code both use it.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.BusinessUnitPerWorkflow;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.Workflow;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Division;
import obvatia.bl.plant.Region;
import obvatia.dto.DTOCode;
import obvatia.exceptions.ServerArchipelException;
import obvatia.models.applicationaccess.BusinessUnitPerWorkflowTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;

public class AvailableBusinessUnitPerWorkflow extends JABSAvailableOptions {
	private transient ABSResourceBundle res;
	private JABSRedisplayField txtWorkflow;

	public AvailableBusinessUnitPerWorkflow(DTODialogInfo dialogInfo, int accessLevel, JABSTablePanel tablePanel) {
		super(dialogInfo, accessLevel, tablePanel);
		// res has no initializer, so these lookups depend on createHeaderPanel having already
		// assigned it; having no initializer also means that value is not overwritten once the
		// superclass constructor returns.
		setTitleForm(res.getString("titleAvailableBusinessUnits"));
		setTitleAvailable(res.getString("titleAvailable"));
		setTitleSelected(res.getString("titleSelected"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new BusinessUnitPerWorkflowTableModel() {
			@Override
			public void addObject(Object obj) throws TableModelConstraintException {
				BusinessUnitPerWorkflow buWf = (BusinessUnitPerWorkflow) obj;
				// The flag is saved before super.addObject and restored after it, so the row keeps
				// the flag it arrived with whatever the parent model does to it; the row is then
				// stamped with the current user and time.
				char dbFlag = buWf.getDbFlag();
				super.addObject(buWf);
				buWf.setDbFlag(dbFlag);
				buWf.setSystemUserID(ProxyAppServer.getInstance().getCurrentSysUserID());
				buWf.setTimestamp(new Timestamp(System.currentTimeMillis()));
			}
		};
	}

	@Override
	public List<BusinessUnit> getInitialCollectionAvailable() {
		// Stays null when the server returns null or the call throws, so callers must handle a
		// null list.
		List<BusinessUnit> allData = null;
		try {
			List<BusinessUnit> businessUnits = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo())
					.getAvailableBusinessUnitsForWorkflow();
			if (businessUnits != null) {
				allData = new ArrayList<>();
				for (BusinessUnit bu : businessUnits) {
					// Each available unit is copied into a new per-workflow row with the same ID,
					// and fresh Division and Region objects carry only the codes.
					BusinessUnitPerWorkflow buwf = new BusinessUnitPerWorkflow(bu.getID());
					buwf.setCode(bu.getCode());
					buwf.setDescription(bu.getDescription());
					buwf.setPlant(bu.getPlant());
					buwf.setDivision(new Division());
					buwf.getDivision().setCode(bu.getDivision().getCode());
					buwf.setRegion(new Region());
					// The region code is taken from the region of the business unit.
					buwf.getRegion().setCode(bu.getRegion().getCode());
					buwf.setSystemUserID(bu.getSystemUserID());
					buwf.setTimestamp(bu.getTimestamp());
					((List) allData).add(buwf);
				}
			}
		} catch (Exception ex) {
			ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
		}
		return allData;
	}

	@Override
	public ArrayList getCollectionSelected() {
		ArrayList selectedArray = new ArrayList();
		Iterator it = parentTablePanel.getTableModel().getDataArray().iterator();
		BusinessUnitPerWorkflow buwf;
		while (it.hasNext()) {
			buwf = (BusinessUnitPerWorkflow) it.next();
			// Rows in the parent table whose flag is 'D' are left out of the selected list.
			if (buwf.getDbFlag() != 'D') {
				selectedArray.add(buwf);
			}
		}
		return selectedArray;
	}

	@Override
	public PersistentObject selectedObject2TableObject(PersistentObject po) {
		// Available items are already BusinessUnitPerWorkflow rows built in
		// getInitialCollectionAvailable, so no conversion is needed.
		return po;
	}

	@Override
	public void fillHeaderPanelControls() {
		// Cleared first, so a null parent leaves the field empty rather than showing a previous
		// workflow.
		txtWorkflow.setText("");
		Workflow workflow = (Workflow) getParentObject();
		if (workflow != null) {
			try {
				txtWorkflow.setText(workflow.getCode(), workflow.getDescription());
			} catch (Exception ex) {
				ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
			}
		}
	}

	@Override
	protected void createHeaderPanel() {
		res = ABSResourceBundle.getBundle("Workflow_Res");
		headerPanel = new ABSGridBagPanel(getDialogInfo());
		JLabel lblWorkflow = new JLabel();
		lblWorkflow.setText(res.getString("lblWorkflow"));
		txtWorkflow = new JABSRedisplayField();
		txtWorkflow.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		lblWorkflow.setLabelFor(txtWorkflow);
		// Must run after txtWorkflow is created, since it writes into that field.
		fillHeaderPanelControls();
		((ABSGridBagPanel) headerPanel).addComponent(lblWorkflow, 1, 1);
		((ABSGridBagPanel) headerPanel).addComponent(txtWorkflow, 1, 2);
	}

	@Override
	public boolean validateSelectedValues() {
		JWorkflow parentPresWF = (JWorkflow) getParentPresentationObjectGeneric();
		List<String> dialogCodes = parentPresWF.getDialogCodes();
		List<Long> plantIDs = getPlantIDs();
		// Defaults to true, so the selection is accepted when nothing is unlicensed and also when
		// the server call fails after its error is handled.
		boolean result = true;
		try {
			Map<String, List<DTOCode>> notLicensedDialogs = ProxyAppServer.getInstance()
					.getApplicationAccessMgr(getDialogInfo()).getNotLicensedWorkflowDialogs(dialogCodes, plantIDs);
			if (notLicensedDialogs != null && !notLicensedDialogs.isEmpty()) {
				// The user's answer to the warning decides whether the selection is accepted.
				result = parentPresWF.showWarningMessageNotLicensedDialogs(notLicensedDialogs);
			}
		} catch (ServerArchipelException e) {
			ExceptionHandler.handle(e);
		}
		return result;
	}

	protected List<Long> getPlantIDs() {
		List<BusinessUnitPerWorkflow> businessUnits = model1.getDataArray();
		// Each selected unit contributes its plant ID once, e.g. units on plants 10, 10 and 12
		// give [10, 12].
		List<Long> plantIDs = businessUnits.stream().map(bu -> bu.getPlant().getID()).distinct().toList();
		return plantIDs;
	}
}
