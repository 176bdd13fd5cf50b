/*
 * Offers a single-choice list of upcoming delivery dates for a customer and records the one
 * picked. The constructor first fills the shared list model in loadDates, which asks the contract
 * manager again and again for the next delivery date, and then builds the screen around that model
 * in jbInit, so the list already holds its dates when it is created. OK and Cancel set
 * plannedDeliveryDate before closing the dialog, and the caller reads it afterwards through
 * getPlannedDeliveryDate.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.scan.BatchJob;
import obvatia.forms.JABSDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.sql.Date;
import java.util.concurrent.TimeUnit;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Asks the planned delivery date of an item that belongs to no batch job content: the customer's next
 * delivery dates are offered (not after the batch job's maximum delivery date). Cancel leaves no date.
 */
public class ChooseDeliveryDateDialog extends JABSDialog {

	private static final long serialVersionUID = 1L;
	private static final int DEFAULT_NUMBER_OF_DATES = 3;
	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("OutscanSortBatchForm_Res");
	/**
	 * Filled by loadDates and shown by the list built in jbInit. Dates are in ascending order
	 * because loadDates only appends a date later than the last one.
	 */
	private final DefaultListModel<Date> dates = new DefaultListModel<>();
	private JList<Date> lstDates;
	/**
	 * Set only by the two buttons: the selected date on OK, null on Cancel. It stays null when the
	 * window is closed any other way.
	 */
	private Date plannedDeliveryDate;

	public ChooseDeliveryDateDialog(DTODialogInfo dialogInfo, Frame owner, boolean modal, Customer customer, Department department,
			DistributionPoint distributionPoint, BatchJob batchJob) {
		this(dialogInfo, owner, modal, customer, department, distributionPoint, batchJob, DEFAULT_NUMBER_OF_DATES);
	}

	/** numberOfDates: how many of the customer's next delivery dates are offered. */
	public ChooseDeliveryDateDialog(DTODialogInfo dialogInfo, Frame owner, boolean modal, Customer customer, Department department,
			DistributionPoint distributionPoint, BatchJob batchJob, int numberOfDates) {
		// The title comes from a static method because the arguments of super(...) cannot use
		// instance members such as res.
		super(dialogInfo, owner, title(), modal);
		// Dates are loaded before jbInit so that the first one can be preselected when the list is
		// built.
		loadDates(customer, batchJob, numberOfDates);
		jbInit(customer, department, distributionPoint);
		pack();
	}

	private static String title() {
		return ABSResourceBundle.getBundle("OutscanSortBatchForm_Res").getString("titleChooseDeliveryDate");
	}

	private void loadDates(Customer customer, BatchJob batchJob, int numberOfDates) {
		// Without a batch job there is no upper bound on the dates offered.
		Date maxDate = batchJob != null ? batchJob.getMaxDeliveryDate() : null;
		long from = System.currentTimeMillis();
		try {
			for (int i = 0; i < numberOfDates; i++) {
				long next = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getNextDeliveryDate(customer.getID(), from, 0, 0,
						false, false, 0, 0);
				// Stops at the first result that is not positive, that lies after the batch's
				// maximum date, or that does not move past the last date kept; the last check ends
				// the loop if the same date keeps coming back. Example: with a maximum of day 10
				// and results day 8, day 9 and day 11, only days 8 and 9 are offered.
				if (next <= 0 || (maxDate != null && next > maxDate.getTime()) || (!dates.isEmpty() && next <= dates.lastElement().getTime())) {
					break;
				}
				dates.addElement(new Date(next));
				// The next search starts one day after the date just found, so midnight of day 8
				// moves the start to midnight of day 9.
				from = next + TimeUnit.DAYS.toMillis(1);
			}
		} catch (Exception ex) {
			// On a server error the dates found so far are kept, and the dialog still opens,
			// possibly with an empty list.
			ExceptionHandler.handle(ex);
		}
	}

	private void jbInit(Customer customer, Department department, DistributionPoint distributionPoint) {
		JABSRedisplayField txtCustomer = new JABSRedisplayField();
		JABSRedisplayField txtDepartment = new JABSRedisplayField();
		JABSRedisplayField txtDistributionPoint = new JABSRedisplayField();
		if (customer != null) {
			txtCustomer.setText(String.valueOf(customer.getNumber()), customer.getName());
		}
		if (department != null) {
			txtDepartment.setText(String.valueOf(department.getNumber()), department.getDescription());
		}
		// A point number of zero or less leaves the field blank.
		if (distributionPoint != null && distributionPoint.getNumber() > 0) {
			txtDistributionPoint.setText(String.valueOf(distributionPoint.getNumber()), distributionPoint.getDescription());
		}
		lstDates = new JList<>(dates);
		lstDates.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		if (!dates.isEmpty()) {
			// The nearest date is preselected, so pressing Enter accepts it through the default OK
			// button.
			lstDates.setSelectedIndex(0);
		}

		ABSGridBagPanel fields = new ABSGridBagPanel(getDialogInfo());
		fields.addComponent(new JLabel(res.getString("lblCustomer_Text")), 1, 1);
		fields.addFilledComponent(txtCustomer, 1, 2);
		fields.addComponent(new JLabel(res.getString("lblDepartment_Text")), 2, 1);
		fields.addFilledComponent(txtDepartment, 2, 2);
		fields.addComponent(new JLabel(res.getString("lblDistributionPoint_Text")), 3, 1);
		fields.addFilledComponent(txtDistributionPoint, 3, 2);
		fields.addComponent(new JLabel(res.getString("lblDeliveryDate_Text")), 4, 1);
		fields.addFilledComponent(new JScrollPane(lstDates), 4, 2);

		JABSButton btnOk = new JABSButton(res.getString("btnOK"));
		btnOk.addActionListener(e -> {
			plannedDeliveryDate = lstDates.getSelectedValue();
			// With nothing selected (for example an empty list) OK keeps the dialog open.
			if (plannedDeliveryDate != null) {
				dispose();
			}
		});
		JABSButton btnCancel = new JABSButton(res.getString("btnCancel"));
		btnCancel.addActionListener(e -> {
			// Cancel clears any choice made earlier.
			plannedDeliveryDate = null;
			dispose();
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnOk);
		buttons.add(btnCancel);
		getRootPane().setDefaultButton(btnOk);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
	}

	/** The chosen date; null when the dialog was cancelled. */
	public Date getPlannedDeliveryDate() {
		return plannedDeliveryDate;
	}
}
