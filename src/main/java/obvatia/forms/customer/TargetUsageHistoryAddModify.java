/*
 * Edits one period of a target usage history: a target usage and a start and end date, of which
 * the usage and the start date are required. The two map methods copy between the fields and the
 * current object. create and store both send that object to the customer manager as a one-element
 * list. A new period, with an ID of 0 or less, first takes department, product, size, finishing
 * method and web user from the parent usage. So the parent object must be set before a new period
 * is saved.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.TargetUsagePerBudgetUnit;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSRealTextField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JLabel;

/**
 * A period of the history of a target usage per budget unit: the target usage and its start and
 * end date; saved through the customer manager.
 */
public class TargetUsageHistoryAddModify extends JABSPresentationObjectGeneric<TargetUsagePerBudgetUnit> {

	private static final long serialVersionUID = 1L;
	private JABSRealTextField txtTargetUsage;
	private JABSDateField dfStartDate;
	private JABSDateField dfEndDate;

	public TargetUsageHistoryAddModify(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		// The form starts with a blank object so there is something to map into before a period is
		// set.
		setCurrentObject(new TargetUsagePerBudgetUnit());
	}

	@Override
	protected void jbInit() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("TargetUsagePerBudgetUnit_Res");
		txtTargetUsage = new JABSRealTextField(8, 2);
		txtTargetUsage.setNotNull(true);
		txtTargetUsage.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		dfStartDate = new JABSDateField();
		dfStartDate.setNotNull(true);
		dfEndDate = new JABSDateField();
		dfEndDate.setEndDateField();
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		panel.addComponent(new JLabel(res.getString("colTargetUsage")), 1, 1);
		panel.addComponent(txtTargetUsage, 1, 2);
		panel.addComponent(new JLabel(res.getString("colStartDate")), 2, 1);
		panel.addComponent(dfStartDate, 2, 2);
		panel.addComponent(new JLabel(res.getString("colEndDate")), 3, 1);
		panel.addComponent(dfEndDate, 3, 2);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.CENTER);
	}

	@Override
	protected void mapObjectToScreen(TargetUsagePerBudgetUnit usage) {
		// A missing target usage is shown as 0.
		txtTargetUsage.setValue(usage.getTargetUsage() == null ? 0 : usage.getTargetUsage());
		dfStartDate.setDate(usage.getStartDate());
		dfEndDate.setDate(usage.getEndDate());
	}

	@Override
	protected void mapScreenToObject(TargetUsagePerBudgetUnit usage) {
		usage.setTargetUsage(txtTargetUsage.getValue());
		usage.setStartDate(dfStartDate.getSQLDate());
		usage.setEndDate(dfEndDate.getSQLDate());
	}

	@Override
	public void create() throws Exception {
		// New and existing periods take one path, and store tells them apart by ID.
		store();
	}

	@Override
	public void store() throws Exception {
		// a new period is one of the target usage whose history is shown
		if (getCurrentObject().getID() <= 0 && getParentObject() instanceof TargetUsagePerBudgetUnit usage) {
			// The keys are copied only when the parent object is a TargetUsagePerBudgetUnit.
			// Otherwise a new period is sent without them.
			getCurrentObject().setDepartment(usage.getDepartment());
			getCurrentObject().setProduct(usage.getProduct());
			getCurrentObject().setSizeDefinition(usage.getSizeDefinition());
			getCurrentObject().setFinishingMethod(usage.getFinishingMethod());
			getCurrentObject().setWebUser(usage.getWebUser());
		}
		// List.of wraps the one period in a list that cannot be changed.
		ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).updateTargetUsagesPerBudgetUnit(List.of(getCurrentObject()));
	}
}
