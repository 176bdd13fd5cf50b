package obvatia.forms.garment.wostatuscontrolcomponents;

import obvatia.bl.garment.WorkOrder;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

/**
 * Button of a work order status control grid that acts on the work orders selected in the grid
 * (parentTablePanel). A subclass gives the button its text and action (configureButton); the grid
 * tells the button when the selection changed (refreshButton).
 */
public abstract class WOSCFunctionButton extends JABSButton {

	private static final long serialVersionUID = 1L;

	/** The grid whose selected work orders the button acts on. */
	protected transient JABSTablePanel parentTablePanel;

	protected WOSCFunctionButton() {
		super(true);
	}

	/** Gives the button its text, action and key. */
	protected abstract void configureButton();

	/** The work order of a selected row (a view row of the grid). */
	protected WorkOrder getCurrentWorkOrder(int selectedRow) {
		if (selectedRow < 0) {
			return null;
		}
		// The selected index is a view row. It is converted to the model row so that sorting or
		// filtering the grid does not pick the wrong work order.
		Object row = parentTablePanel.getTableModel().getObjectAt(parentTablePanel.getTable().convertViewRowToModelRow(selectedRow));
		// Rows of another type give null.
		return row instanceof WorkOrder wo ? wo : null;
	}

	/** The work orders of all selected rows, in the order of the grid. */
	public ArrayList<WorkOrder> getSelectedWorkOrderList() {
		ArrayList<WorkOrder> list = new ArrayList<>();
		for (int row : parentTablePanel.getTable().getSelectedRows()) {
			WorkOrder wo = getCurrentWorkOrder(row);
			// Rows that are not work orders are left out, so the list may be shorter than the
			// selection.
			if (wo != null) {
				list.add(wo);
			}
		}
		return list;
	}

	/**
	 * Enables the button when the grid may be changed, rows are selected and the given rule
	 * accepts the selected work orders (the rule gets the retrieve data option of the screen).
	 */
	public void refreshButton(int retrieveDataOption, int tabNo, BiFunction<Integer, List<WorkOrder>, Boolean> enableRule) {
		// Any access level other than 0 keeps the button disabled.
		boolean enabled = parentTablePanel.getAccessLevel() == 0 && parentTablePanel.getTable().getSelectedRowCount() > 0;
		if (enabled) {
			List<WorkOrder> selected = getSelectedWorkOrderList();
			// If no selected row is a work order, the button is disabled without asking the rule.
			// A null result from the rule counts as false.
			enabled = !selected.isEmpty() && Boolean.TRUE.equals(enableRule.apply(retrieveDataOption, selected));
		}
		setEnabled(enabled);
	}

	/** Enables the button when exactly one row is selected. */
	public void refreshButton() {
		setEnabled(parentTablePanel.getTable().getSelectedRowCount() == 1 && getCurrentWorkOrder(parentTablePanel.getTable().getSelectedRow()) != null);
	}
}
