/*
 * Shows departments fetched through the customer manager in a grid, with a header holding a search
 * field combo, a search text, a find button and an only-active check box. The superclass
 * constructor runs createHeaderPanel, which builds the header from the table model's column names.
 * The Enter key, the find button and the check box each call populate. getCollection turns the
 * header state into AND conditions on a department selection. The combo index picks a grid column
 * and a property at the same position of two parallel arrays, so both arrays must keep the same
 * length and order.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Department;
import obvatia.models.customer.DepartmentSwitchBoardTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSOptionsComboBox;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSFindButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Department switchboard: the departments of all customers in one read-only grid with their
 * delivery point, cost center and delivery days, searched on one of the department's or
 * customer's fields.
 */
public class DepartmentSwitchBoardTable extends JABSTablePanel {

	/** The grid columns that can be searched, in the order of the search field combo. */
	private static final int[] SEARCH_COLUMNS = {3, 2, 4, 5, 8, 14};
	/** The department properties that those columns show, as conditions of the selection. */
	private static final String[] SEARCH_FIELDS = {"customer.number", "customer.name", "number", "description",
			"deliveryPointCode", "costCenter.code"};

	// assigned in createHeaderPanel, which runs inside the superclass constructor
	private transient ABSResourceBundle res;
	/**
	 * These fields have no initializers: createHeaderPanel sets them during the superclass
	 * constructor, and an initializer would reset them once that constructor returns.
	 */
	private JABSOptionsComboBox cmbSearchField;
	private JABSStringTextField txtSearchField;
	private JABSCheckBox cbOnlyShowActive;

	public DepartmentSwitchBoardTable(DTODialogInfo dialogInfo, Frame f) {
		super(dialogInfo, true, SHOW_COLUMNS | PRINT);
		setTitle(res.getString("titleDepartmentSwitchBoard"));
		setTitleVisible(false);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new DepartmentSwitchBoardTableModel(getDialogInfo());
	}

	@Override
	public Collection<?> getCollection(SelectionCriteria sc) throws Exception {
		// Conditions are added to the result of makeCopy, or to empty criteria when sc is null,
		// and each is joined with AND.
		SelectionCriteria mySC = sc != null ? (SelectionCriteria) sc.makeCopy() : new SelectionCriteria();
		if (cbOnlyShowActive.isSelected()) {
			mySC.addCondition("active", SelectionCriteria.EQUAL, Boolean.TRUE, SelectionCriteria.AND);
		}
		String text = txtSearchField.getText();
		// Empty text adds no search condition, so only the active filter applies, and only when it
		// is checked.
		if (!"".equals(text)) {
			// Example: option 1 picks column 2 and customer.name; when that column's class is not
			// Long, the text "ab" becomes a case-insensitive begins-with condition on
			// customer.name.
			int index = cmbSearchField.getSelectedOption();
			// number columns are compared whole, text columns on their beginning
			if (tableModel.getColumnClass(SEARCH_COLUMNS[index]) == Long.class) {
				mySC.addCondition(SEARCH_FIELDS[index], SelectionCriteria.EQUAL, Long.valueOf(text), SelectionCriteria.AND);
			} else {
				mySC.addCondition(SEARCH_FIELDS[index], SelectionCriteria.BEGIN_WITH_CASE_INSENSITIVE, text,
						SelectionCriteria.AND);
			}
		}
		return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericGetAll(mySC, Department.class);
	}

	@Override
	protected void createHeaderPanel() {
		res = ABSResourceBundle.getBundle("DepartmentSwitchBoard_Res");
		// The combo shows the grid's own headers for the searchable columns, so option i carries
		// the label of column SEARCH_COLUMNS[i].
		String[] texts = new String[SEARCH_COLUMNS.length];
		for (int i = 0; i < SEARCH_COLUMNS.length; i++) {
			texts[i] = tableModel.getColumnName(SEARCH_COLUMNS[i]);
		}
		ABSRBBtnGroupModel searchFields = new ABSRBBtnGroupModel();
		searchFields.configureABSRBBtnGroup(false, texts);
		cmbSearchField = searchFields.createComboBox(getDialogInfo());
		cmbSearchField.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
		cmbSearchField.setNotNull(true);
		// This selection is made before the listener below is added, so the listener does not run
		// for it.
		cmbSearchField.setSelectedOption(0);
		// the number columns take digits only
		cmbSearchField.addActionListener(e -> txtSearchField.setAllowOnlyDigits(
				tableModel.getColumnClass(SEARCH_COLUMNS[cmbSearchField.getSelectedOption()]) == Long.class));
		txtSearchField = new JABSStringTextField();
		txtSearchField.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
		txtSearchField.setNoOfChars(40);
		// Set here by hand because the listener only reacts to later changes of the combo; its
		// lambda reads txtSearchField when an event fires, after this field has been assigned.
		txtSearchField.setAllowOnlyDigits(true);
		txtSearchField.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					populate();
					// The event is consumed once the search has run, so the Enter key goes no
					// further.
					e.consume();
				}
			}
		});
		JABSFindButton btnFind = new JABSFindButton();
		btnFind.addActionListener(e -> populate());
		cbOnlyShowActive = new JABSCheckBox(res.getString("lblOnly_active"));
		// Checked by default, so searches start out limited to active departments.
		cbOnlyShowActive.setSelected(true);
		cbOnlyShowActive.addActionListener(e -> populate());
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		panel.addComponent(new JLabel(res.getString("lblSearch")), 1, 1);
		panel.addComponent(cmbSearchField, 1, 2);
		panel.addComponent(txtSearchField, 1, 3);
		panel.addComponent(btnFind, 1, 4);
		panel.addComponent(cbOnlyShowActive, 2, 2);
		headerPanel = new JPanel();
		headerPanel.setLayout(new BorderLayout());
		// In the WEST region the header keeps its preferred width at the left.
		headerPanel.add(panel, BorderLayout.WEST);
	}
}
