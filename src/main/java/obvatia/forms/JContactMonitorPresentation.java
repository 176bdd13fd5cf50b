package obvatia.forms;

import obvatia.bl.applicationaccess.ContactCategory;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.forms.applicationaccess.ContactCategoryComboBox;
import obvatia.forms.applicationaccess.ContactTable;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * The contact monitor: filters (open contacts only, category, creation dates) over the grid of
 * contacts; the grid's own check boxes add "created by me" and "followed up by me".
 */
public class JContactMonitorPresentation extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	/** Status of a closed contact. */
	private static final int STATUS_CLOSED = 6;
	/** Days back that the monitor looks by default. */
	private static final int DEFAULT_DAYS_BACK = 30;

	private ABSGridBagPanel headerPanel;
	private JABSCheckBox cbOpenOnly;
	private ContactCategoryComboBox cmbCategory;
	private JABSDateField dfFromDate;
	private JABSDateField dfToDate;
	private JButton btnSearch;
	private ContactTable contactTable;

	public JContactMonitorPresentation(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	@Override
	protected void jbInit() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("ContactManager_Res");
		cbOpenOnly = new JABSCheckBox(res.getString("cbOpenContactsOnly"));
		cmbCategory = ContactCategoryComboBox.createComboBox(getDialogInfo());
		dfFromDate = new JABSDateField();
		dfToDate = new JABSDateField();
		btnSearch = new JButton(res.getString("btnSearch"));
		btnSearch.addActionListener(e -> populateGrid());
		JLabel lblCategory = new JLabel(res.getString("lblContactCategory"));
		lblCategory.setLabelFor(cmbCategory);
		JLabel lblFromDate = new JLabel(res.getString("lblFromDate"));
		lblFromDate.setLabelFor(dfFromDate);
		JLabel lblToDate = new JLabel(res.getString("lblToDate"));
		lblToDate.setLabelFor(dfToDate);

		headerPanel = new ABSGridBagPanel(getDialogInfo());
		// Row 1 holds only the check box, in the column of the fields below it.
		headerPanel.addComponent(cbOpenOnly, 1, 2);
		headerPanel.addComponent(lblCategory, 2, 1);
		headerPanel.addComponent(cmbCategory, 2, 2);
		headerPanel.addComponent(lblFromDate, 3, 1);
		headerPanel.addComponent(dfFromDate, 3, 2);
		headerPanel.addComponent(lblToDate, 3, 3);
		headerPanel.addComponent(dfToDate, 3, 4);
		headerPanel.addComponent(btnSearch, 3, 5);

		contactTable = new ContactTable(this);
		setLayout(new BorderLayout());
		add(headerPanel, BorderLayout.NORTH);
		add(contactTable, BorderLayout.CENTER);
	}

	public ContactTable getContactTable() {
		return contactTable;
	}

	/** The filters are the form's key fields: they stay usable between edits. */
	public void enableHeaderControls() {
		// Every header component, labels included, is enabled again.
		for (java.awt.Component c : headerPanel.getComponents()) {
			c.setEnabled(true);
		}
	}

	/** Open contacts of the last days, of any category; then the grid is loaded. */
	public void initDefaults() {
		cbOpenOnly.setSelected(true);
		// No selection means no category condition, since populateGrid filters only on a
		// ContactCategory.
		cmbCategory.setSelectedItem(null);
		Calendar from = ABSCalendar.getInstance();
		// The from date is today minus 30 days. With no to date the range is open-ended.
		from.add(Calendar.DAY_OF_MONTH, -DEFAULT_DAYS_BACK);
		dfFromDate.setDate(from.getTime());
		dfToDate.setDate(null);
		populateGrid();
	}

	/** From the notification of new contacts to follow up: all open contacts followed up by the user. */
	public void setDefaultsWhenShowNotificationsForNewContactsFollowUpByMeInPreferences() {
		cbOpenOnly.setSelected(true);
		cmbCategory.setSelectedItem(null);
		// Without date limits, open contacts of any age are shown.
		dfFromDate.setDate(null);
		dfToDate.setDate(null);
		// If the box is already on, selecting it again fires no change, so the grid is loaded
		// here. Otherwise the box's listener loads it once.
		if (contactTable.getCbShowOnlyFollowedUpByMe().isSelected()) {
			populateGrid();
		} else {
			// the check box's listener loads the grid
			contactTable.getCbShowOnlyFollowedUpByMe().setSelected(true);
		}
	}

	/** Loads the grid with the contacts of the filters. */
	public void populateGrid() {
		SelectionCriteria sc = new SelectionCriteria();
		if (cbOpenOnly.isSelected()) {
			// Open only means any status but closed.
			sc.addCondition("status", SelectionCriteria.NOEQUAL, STATUS_CLOSED, SelectionCriteria.AND);
		}
		if (cmbCategory.getSelectedItem() instanceof ContactCategory category) {
			sc.addCondition("contactCategory", SelectionCriteria.EQUAL, category.getID(), SelectionCriteria.AND);
		}
		// Both date bounds are inclusive. A from date after the to date leaves the grid empty.
		if (dfFromDate.getSQLDate() != null) {
			sc.addCondition("newDate", SelectionCriteria.GREATER_OR_EQUAL, dfFromDate.getSQLDate(), SelectionCriteria.AND);
		}
		if (dfToDate.getSQLDate() != null) {
			sc.addCondition("newDate", SelectionCriteria.LOWER_OR_EQUAL, dfToDate.getSQLDate(), SelectionCriteria.AND);
		}
		// Both "by me" conditions are always sent, 1 when the box is on and -1 when it is off.
		sc.addCondition("FILTER_CREATED_BY_ME", SelectionCriteria.EQUAL, contactTable.isShowOnlyCreatedByMe() ? 1 : -1, SelectionCriteria.AND);
		sc.addCondition("FILTER_FOLLOWUP_BY_ME", SelectionCriteria.EQUAL, contactTable.isShowOnlyFollowedUpByMe() ? 1 : -1, SelectionCriteria.AND);
		// The criteria must be set before populate, which reads them.
		contactTable.setContactMonitorSelectionCriteria(sc);
		contactTable.populate();
	}
}
