package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSSpinField;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.util.Calendar;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The patient days of a customer in a year, per month (or per week): the customer and the year
 * are chosen in the header; the grid below is edited and saved by itself.
 */
public class JPatientDaysPerMonth extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	private JABSFaddingLabel lblTitle;
	JABSCustomerSearchField srfCustomer;
	JABSSpinField sfYear;
	private PatientDaysPerMonthsTable patientDaysTable;
	private boolean initialFocusTaken;

	public JPatientDaysPerMonth(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	@Override
	protected void jbInit() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("PatientDaysPerMonth_Res");
		lblTitle = new JABSFaddingLabel();
		srfCustomer = new JABSCustomerSearchField(getDialogInfo());
		srfCustomer.setNotNull(true);
		srfCustomer.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		// A new customer and a new year both go through actionSelectionChanged.
		srfCustomer.addActionListener(e -> actionSelectionChanged());
		sfYear = new JABSSpinField();
		// Years 1950 to 2099; the field starts at the current year.
		sfYear.setMinMaxValues(1950, 2099);
		sfYear.setIntValue(ABSCalendar.getInstance().get(Calendar.YEAR));
		sfYear.addChangeListener(e -> actionSelectionChanged());
		patientDaysTable = new PatientDaysPerMonthsTable(getDialogInfo(), this, false, res.getString("titlePatientDaysPerMonth")) {
			private static final long serialVersionUID = 1L;
		};
		JPanel header = new JPanel();
		header.add(new JLabel(res.getString("lblCustomer_Text")));
		header.add(srfCustomer);
		header.add(new JLabel(res.getString("lblYear_Text")));
		header.add(sfYear);
		JPanel north = new JPanel(new BorderLayout());
		north.add(lblTitle, BorderLayout.NORTH);
		north.add(header, BorderLayout.CENTER);
		setLayout(new BorderLayout());
		add(north, BorderLayout.NORTH);
		add(patientDaysTable, BorderLayout.CENTER);
	}

	/** The title over the grid (per month or per week). */
	public void setFormTitle(String title) {
		lblTitle.setText(title);
	}

	/** Another customer or year: the grid shows its patient days. */
	private void actionSelectionChanged() {
		// When the grid does not allow a change, neither the new customer nor the new year is
		// passed to it.
		if (!patientDaysTable.canChange()) {
			return;
		}
		// The customer is set before the year, so the grid gets both before its rows are loaded
		// below.
		patientDaysTable.setCustomer(srfCustomer.getSelectedCustomer());
		patientDaysTable.setYear(sfYear.getIntValue());
		// the grid ignores its first focus (the screen's initial one): it is taken here
		if (!initialFocusTaken) {
			initialFocusTaken = true;
			patientDaysTable.focusGained(null);
		}
		// the rows are loaded as entering the grid loads them (customer and year locked until Save or Cancel), so that the
		// first click into a month is not loaded over
		patientDaysTable.focusGained(null);
	}
}
