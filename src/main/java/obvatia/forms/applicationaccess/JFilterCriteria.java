/*
 * Edits one filter condition of a grid view: a column, a comparison and a value.
 * setActualTableModel fills the column combo from a grid's table model, and the operator combo
 * shows labels from OPERATOR_KEYS, paired by position with the SelectionCriteria codes in
 * OPERATORS. mapObjectToScreen finds the stored column by its name and the stored operator by its
 * code, and mapScreenToObject turns the chosen label back into its code. create and store send the
 * filter to the application access manager, and create keeps the ID that the manager returns.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.GridColumn;
import obvatia.bl.applicationaccess.ViewFilter;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSComboBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

/**
 * One filter condition of a grid view: a column of the grid, an operator and a value.
 */
public class JFilterCriteria extends JABSPresentationObject {

	/** The operators offered, in the order of their labels. */
	private static final int[] OPERATORS = {SelectionCriteria.EQUAL, SelectionCriteria.NOEQUAL, SelectionCriteria.GREATER,
			SelectionCriteria.GREATER_OR_EQUAL, SelectionCriteria.LOWER_OR_EQUAL, SelectionCriteria.LOWER, SelectionCriteria.LIKE,
			SelectionCriteria.BEGIN_WITH, SelectionCriteria.BEGIN_WITH_CASE_INSENSITIVE, SelectionCriteria.LIKE_CASE_INSENSITIVE,
			SelectionCriteria.IS_NULL, SelectionCriteria.IS_NOT_NULL, SelectionCriteria.ENDS_WITH, SelectionCriteria.EQUAL_CASE_INSENSITIVE};
	/**
	 * Resource keys of the operator labels; entry i labels OPERATORS[i], so both arrays must keep
	 * the same order and length.
	 */
	private static final String[] OPERATOR_KEYS = {"item_equal_to", "item_not_equal_to", "item_greater_than", "item_greater_or_equal_to",
			"item_lower_or_equal_to", "item_lower_than", "item_like", "item_begin_with", "item_begin_with_case", "like_case_insensitive",
			"is_empty", "is_not_empty", "ends_with", "equals_case_insensitive"};

	/** A grid column shown by its user-friendly name. */
	private static class ColumnComboModel extends ABSPOTableModel {
		@Override
		public Object getValueAt(int row, int col) {
			Object column = getObjectAt(row);
			// Anything other than a GridColumn is shown as null.
			return column instanceof GridColumn gc ? gc.getUserFriendlyColumnName() : null;
		}
	}

	private JABSComboBox cmbColumn;
	private JABSComboBox cmbOperator;
	private JABSStringTextField txtValue;
	/**
	 * Translated operator labels in OPERATOR_KEYS order; the index of a label here is its index
	 * into OPERATORS.
	 */
	private List<String> operatorLabels;

	public JFilterCriteria(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new ViewFilter());
	}

	@Override
	protected void jbInit() throws Exception {
		ABSResourceBundle res = ABSResourceBundle.getBundle("SelectionCriteria_Res");
		cmbColumn = new JABSComboBox(getDialogInfo(), new ColumnComboModel());
		cmbColumn.setNotNull(true);
		cmbColumn.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		operatorLabels = new ArrayList<>();
		for (String key : OPERATOR_KEYS) {
			operatorLabels.add(res.getString(key));
		}
		ABSPOTableModel operators = new ABSPOTableModel(new ArrayList<>(operatorLabels));
		cmbOperator = new JABSComboBox(getDialogInfo(), operators);
		operators.setNullValueShown(false);
		cmbOperator.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtValue = new JABSStringTextField(100);
		txtValue.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		addRow(panel, 1, res.getString("lblFields_Text"), cmbColumn);
		addRow(panel, 2, res.getString("lbl_Operator"), cmbOperator);
		addRow(panel, 3, res.getString("lblValue_Text"), txtValue);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.CENTER);
	}

	private static void addRow(ABSGridBagPanel panel, int row, String label, java.awt.Component field) {
		JLabel lbl = new JLabel(label);
		lbl.setLabelFor(field);
		panel.addComponent(lbl, row, 1);
		panel.addComponent(field, row, 2);
	}

	/** The grid whose columns can be filtered: each column with a property is offered. */
	public void setActualTableModel(IABSTableModel actualTableModel) {
		List<GridColumn> columns = new ArrayList<>();
		// A null model leaves the combo empty, and columns whose property is null are skipped; a
		// grid with a Name column bound to a property and an Action column without one, for
		// example, offers only Name.
		for (int col = 0; actualTableModel != null && col < actualTableModel.getColumnCount(); col++) {
			if (actualTableModel.getColumnProperty(col) != null) {
				GridColumn column = new GridColumn();
				column.setName(actualTableModel.getColumnProperty(col));
				column.setUserFriendlyColumnName(actualTableModel.getColumnName(col));
				columns.add(column);
			}
		}
		((ABSPOTableModel) cmbColumn.getModel()).setDataArray(columns);
	}

	/** A new filter of a grid view is stored as one. */
	@Override
	public void create() throws Exception {
		// The ID returned by the server becomes the filter's ID.
		getCurrentObject().setID(ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createViewFilter((ViewFilter) getCurrentObject()));
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).storeViewFilter((ViewFilter) getCurrentObject());
	}

	@Override
	protected void mapObjectToScreen(PersistentObject object) {
		ViewFilter filter = (ViewFilter) object;
		// The selection is cleared first, so a filter with no column, or with a column the grid
		// does not offer, shows none; otherwise the row whose column name equals the stored name
		// is selected.
		cmbColumn.setSelectedNullItem();
		for (int row = 0; filter.getGridColumn() != null && row < cmbColumn.getModel().getSize(); row++) {
			if (cmbColumn.getModel().getElementAt(row) instanceof GridColumn gc && gc.getName().equals(filter.getGridColumn().getName())) {
				cmbColumn.setSelectedIndex(row);
			}
		}
		// An operator code not in OPERATORS falls back to index 0, equal to; LIKE, for example, is
		// found at index 6 and selects the item_like label.
		int index = 0;
		for (int i = 0; i < OPERATORS.length; i++) {
			if (OPERATORS[i] == filter.getOperator()) {
				index = i;
			}
		}
		cmbOperator.setSelectedItem(operatorLabels.get(index));
		txtValue.setText(filter.getValue());
	}

	@Override
	protected void mapScreenToObject(PersistentObject object) {
		ViewFilter filter = (ViewFilter) object;
		filter.setGridColumn((GridColumn) cmbColumn.getObjectSelected());
		// indexOf gives -1 when no operator label is selected; Math.max turns that into 0, so the
		// filter is then saved with EQUAL.
		int index = operatorLabels.indexOf(cmbOperator.getObjectSelected());
		filter.setOperator(OPERATORS[Math.max(index, 0)]);
		filter.setValue(txtValue.getText());
	}
}
