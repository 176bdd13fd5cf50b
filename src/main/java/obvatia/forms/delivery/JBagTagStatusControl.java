/*
 * Builds a search form for bag tags above a BagTagStatusControlTable, which receives this form
 * when it is constructed. The form holds a customer, a primary ID, a status radio group and a
 * delivery date range. The Search button and a customer selection both call populate on the grid
 * with an empty SelectionCriteria. getConditions turns the field values into AND-joined
 * conditions. StatusRBModel maps radio options to status codes and supplies the renderer that the
 * grid uses for status columns.
 */
package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.delivery.Status;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Bag tag status control: finds bag tags by customer, primary ID, current status and delivery
 * date, and lists them in the bag tag grid, which asks this form for its conditions.
 */
public class JBagTagStatusControl extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;

	/** Current status of a bag tag; option 1 is any status, the others are the status codes in STATUS_CODES. */
	public static class StatusRBModel extends ABSRBBtnGroupModel {

		/** Status code of each option after the first ("any status"). */
		static final String[] STATUS_CODES = {"10", "20", "30", "40", "50"};

		/**
		 * Passes six labels, one per radio option, in option order; the first is the "any status"
		 * option.
		 */
		public StatusRBModel() {
			ABSResourceBundle res = ABSResourceBundle.getBundle("BagTagStatusControl_Res");
			configureABSRBBtnGroup(res.getString("lblAllStatuses"), res.getString("lblStatusPrinted"),
					res.getString("lblDeliveryDate"), res.getString("lblPickUpDate"), res.getString("lblUnloadedDate"),
					res.getString("lblSortedDate"));
		}

		/** The status code of an option; null for "any status". */
		public static String getStatusCode(int optionValue) {
			// Options start at 2 because option 1 has no code: option 2 gives "10" and option 6
			// gives "50", while option 1 or anything past 6 gives null.
			return optionValue >= 2 && optionValue - 2 < STATUS_CODES.length ? STATUS_CODES[optionValue - 2] : null;
		}

		/** The grid shows the status of a row by its description in the user's language. */
		@Override
		public TableCellRenderer createTableCellRenderer() {
			return new DefaultTableCellRenderer() {
				private static final long serialVersionUID = 1L;

				@Override
				public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
						int row, int column) {
					// A null or non-Status cell value renders as an empty string.
					String text = "";
					// Falls back to the raw status code when the status has no description in the
					// current language.
					if (value instanceof Status status) {
						text = status.getDescription(ABSSettings.getCurrentLanguage()) != null
								? status.getDescription(ABSSettings.getCurrentLanguage()).getDescription()
								: status.getCode();
					}
					// The computed text is handed to the default renderer in place of the Status
					// object, so the cell shows text rather than the object's toString.
					return super.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
				}
			};
		}
	}

	/**
	 * Transient, so it is not serialized with the form; jbInit loads it again.
	 */
	private transient ABSResourceBundle res;
	private JABSCustomerSearchField srfCustomer;
	private JABSStringTextField txtPrimaryID;
	private ABSRBBtnGroup rbStatus;
	private JABSDateField dfDeliveryFrom;
	private JABSDateField dfDeliveryTo;
	private BagTagStatusControlTable bagTagsTable;

	public JBagTagStatusControl(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	@Override
	protected void jbInit() {
		// Loaded first because every label and button text below comes from it.
		res = ABSResourceBundle.getBundle("BagTagStatusControl_Res");
		srfCustomer = new JABSCustomerSearchField(getDialogInfo());
		srfCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtPrimaryID = new JABSStringTextField(30);
		txtPrimaryID.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
		StatusRBModel statusModel = new StatusRBModel();
		rbStatus = statusModel.createABSRBBtnGroup();
		// Starts on option 1 so that status does not restrict the first search.
		rbStatus.setSelectedValue(1);
		dfDeliveryFrom = new JABSDateField();
		dfDeliveryTo = new JABSDateField();
		dfDeliveryTo.setEndDateField();
		JABSButton btnSearch = new JABSButton(false);
		btnSearch.setText(res.getString("btnSearch"));
		btnSearch.addActionListener(e -> actionSearch());

		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		panel.addComponent(new JLabel(res.getString("lblCustomer")), 1, 1);
		panel.addComponent(srfCustomer, 1, 2, 3, 1);
		JLabel lblPrimaryID = new JLabel(res.getString("lblPrimaryID"));
		lblPrimaryID.setLabelFor(txtPrimaryID);
		panel.addComponent(lblPrimaryID, 2, 1);
		panel.addComponent(txtPrimaryID, 2, 2);
		panel.addComponent(new JLabel(res.getString("lblDeliveryDate")), 3, 1);
		panel.addComponent(dfDeliveryFrom, 3, 2);
		panel.addComponent(dfDeliveryTo, 3, 3);
		panel.addComponent(new JLabel(res.getString("lblStatus")), 4, 1);
		JPanel statusPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		// Adds options 1 to 6 in order; the count follows the length of STATUS_CODES plus the "any
		// status" option.
		for (int option = 1; option <= StatusRBModel.STATUS_CODES.length + 1; option++) {
			statusPanel.add(rbStatus.getRBButton(option));
		}
		panel.addComponent(statusPanel, 4, 2, 3, 1);
		panel.addComponent(btnSearch, 5, 2);

		bagTagsTable = new BagTagStatusControlTable(getDialogInfo(), this);
		// JTable uses this renderer for every column whose class is StatusRBModel.
		bagTagsTable.getTable().setDefaultRenderer(StatusRBModel.class, statusModel.createTableCellRenderer());
		// Choosing a customer searches at once, without pressing Search.
		srfCustomer.addActionListener(e -> actionSearch());
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
		add(bagTagsTable, BorderLayout.CENTER);
	}

	private void actionSearch() {
		bagTagsTable.populate(new SelectionCriteria());
	}

	/**
	 * The conditions of the bag tags to list; null (nothing listed) while neither a customer nor a
	 * primary ID is given.
	 */
	public SelectionCriteria getConditions() {
		Customer customer = srfCustomer.getSelectedCustomer();
		// A null text counts as empty, and surrounding blanks are dropped before the prefix test.
		String primaryID = txtPrimaryID.getText() == null ? "" : txtPrimaryID.getText().trim();
		// Without a customer or a primary ID, no conditions are built at all, so status and dates
		// alone never narrow anything.
		if (customer == null && primaryID.isEmpty()) {
			return null;
		}
		SelectionCriteria sc = new SelectionCriteria();
		if (customer != null) {
			sc.addCondition("customer", SelectionCriteria.EQUAL, Long.valueOf(customer.getID()), SelectionCriteria.AND);
		}
		if (!primaryID.isEmpty()) {
			// Prefix match: "AB12" matches every primary ID that starts with those four
			// characters.
			sc.addCondition("primaryID", SelectionCriteria.BEGIN_WITH, primaryID, SelectionCriteria.AND);
		}
		String statusCode = StatusRBModel.getStatusCode(rbStatus.getSelectedValue());
		if (statusCode != null) {
			sc.addCondition("statusCode", SelectionCriteria.EQUAL, statusCode, SelectionCriteria.AND);
		}
		// Both date bounds are inclusive; giving only one leaves the range open on the other side,
		// so from the 1st with no end date takes every later date.
		if (dfDeliveryFrom.getSQLDate() != null) {
			sc.addCondition("deliveryDate", SelectionCriteria.GREATER_OR_EQUAL, dfDeliveryFrom.getSQLDate(), SelectionCriteria.AND);
		}
		if (dfDeliveryTo.getSQLDate() != null) {
			sc.addCondition("deliveryDate", SelectionCriteria.LOWER_OR_EQUAL, dfDeliveryTo.getSQLDate(), SelectionCriteria.AND);
		}
		return sc;
	}
}
