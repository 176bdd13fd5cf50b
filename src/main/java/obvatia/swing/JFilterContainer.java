package obvatia.swing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.ProductGroup;
import obvatia.models.product.ProductGroupComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.FlowLayout;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Filters of a price grid: the prices of one product group, and only prices per finishing method
 * (for grids whose prices have a finishing method). A checked product group loads the grid only
 * once a group is chosen.
 */
public class JFilterContainer extends JPanel {

	private static final long serialVersionUID = 1L;
	private static final ABSResourceBundle res = ABSResourceBundle.getBundle("JFilterContainer_Res");

	private final JABSTablePanel table;
	private final JCheckBox cbProductGroup;
	private final JABSComboBox cmbProductGroup;
	private final JCheckBox cbFinishingMethod;

	public JFilterContainer(DTODialogInfo dialogInfo, JABSTablePanel table) {
		super(new FlowLayout(FlowLayout.LEFT));
		this.table = table;
		cbProductGroup = new JCheckBox(res.getString("cbProductGroup"));
		// Toggling the product group filter enables or disables the combo and clears a group left
		// chosen.
		cbProductGroup.addActionListener(e -> updateEnableState());
		ProductGroupComboModel model = new ProductGroupComboModel();
		try {
			// If loading fails, the error is reported and the combo is still built, but without
			// the loaded groups.
			model.setDataArray(ProxyAppServer.getInstance().getProductMgr(dialogInfo).genericGetAll(new SelectionCriteria(), ProductGroup.class));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		cmbProductGroup = new JABSComboBox(dialogInfo, model);
		cmbProductGroup.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cbFinishingMethod = new JCheckBox(res.getString("cbFinishingMethod"));
		add(cbProductGroup);
		add(cmbProductGroup);
		add(cbFinishingMethod);
		// This runs last because updateEnableState uses the combo, which must exist first.
		resetComponentsState();
	}

	public JCheckBox getCbProductGroup() {
		return cbProductGroup;
	}

	public JABSComboBox getCmbProductGroup() {
		return cmbProductGroup;
	}

	/** No filter: nothing checked, no group chosen. */
	public void resetComponentsState() {
		cbProductGroup.setSelected(false);
		cmbProductGroup.setSelectedItem(null);
		cbFinishingMethod.setSelected(false);
		updateEnableState();
	}

	/** The group can be chosen while its filter is checked. */
	public void updateEnableState() {
		cmbProductGroup.setEnabled(cbProductGroup.isSelected());
		if (!cbProductGroup.isSelected()) {
			// Clearing the group means that checking the filter again blocks loading until a group
			// is chosen anew.
			cmbProductGroup.setSelectedItem(null);
		}
	}

	/** Whether the grid may load: a checked product group needs a chosen group. */
	public boolean enableConditionForBtnLoad() {
		return !cbProductGroup.isSelected() || cmbProductGroup.getObjectSelected() != null;
	}

	/** Adds the conditions of the checked filters. */
	public SelectionCriteria addSelectionCriteriaBasedOnConditions(SelectionCriteria sc) {
		// A null argument gets fresh criteria; otherwise the given criteria are changed and
		// returned.
		SelectionCriteria criteria = sc == null ? new SelectionCriteria() : sc;
		// A selection that is not a ProductGroup adds no condition, even when the filter is
		// checked.
		if (cbProductGroup.isSelected() && cmbProductGroup.getObjectSelected() instanceof ProductGroup group) {
			criteria.addConditionWithDeletePrevious("productgroup_id", SelectionCriteria.EQUAL, group.getID(), SelectionCriteria.AND);
		}
		// A hidden finishing method box never filters, whatever its checked state.
		if (cbFinishingMethod.isVisible() && cbFinishingMethod.isSelected()) {
			criteria.addConditionWithDeletePrevious("finishingmethod_id", SelectionCriteria.IS_NOT_NULL, null, SelectionCriteria.AND);
		}
		return criteria;
	}

	/** Offers the finishing method filter only when the grid's prices have a finishing method column. */
	public void disableFinishingMethodOptionBasedOnTable() {
		boolean hasFinishingMethod = false;
		for (int column = 0; column < table.getTableModel().getColumnCount(); column++) {
			String property = table.getTableModel().getColumnProperty(column);
			// Case-insensitive substring match, so "FinishingMethod_ID" counts. Locale.ROOT keeps
			// the lowercasing of 'I' independent of the default locale.
			hasFinishingMethod |= property != null && property.toLowerCase(Locale.ROOT).contains("finishingmethod");
		}
		cbFinishingMethod.setVisible(hasFinishingMethod);
		if (!hasFinishingMethod) {
			cbFinishingMethod.setSelected(false);
		}
		updateEnableState();
	}

	public void actionDestroy() {
		cmbProductGroup.actionDestroy();
		// Releases the combo before dropping the children.
		removeAll();
	}
}
