package obvatia.ts.counting;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.forms.JABSDialog;
import obvatia.swing.JABSFaddingLabel;
import obvatia.ts.ButtonCancel;
import obvatia.ts.ButtonOk;
import obvatia.ts.ButtonTS;
import obvatia.ts.TSSettings;
import obvatia.ts.ToggleButtonTS;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

/**
 * Touch-screen choice of a delivery date of a customer: one button for each of the customer's
 * delivery days (by its delivery schemes) in the coming weeks. OK takes the pressed date, cancel
 * drops it; subclasses redefine okAction and cancelAction to take over the result.
 */
public class DialogSelectDate extends JABSDialog implements ActionListener {

	private static final long serialVersionUID = 1L;
	/** Days ahead of today among which delivery days are offered. */
	private static final int DAYS_AHEAD = 28;
	private static final int GARMENTS = 2;

	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("TSSoilCountEntryPerConsumptionPoint_Res");
	private final JPanel datesPanel = new JPanel(new GridLayout(0, 4, 4, 4));
	private final ButtonGroup dateGroup = new ButtonGroup();
	private final List<ToggleButtonTS> dateButtons = new ArrayList<>();
	private final List<Date> dates = new ArrayList<>();
	private final ButtonTS btnOk = new ButtonOk();
	private final ButtonTS btnCancel = new ButtonCancel();
	private Date currentDeliveryDate;

	/**
	 * @param department shown in the title when given
	 * @param distributionPoint shown in the title when given
	 * @param typeOfMerchandise 2 offers the garment delivery days, any other value the linen days
	 */
	public DialogSelectDate(DTODialogInfo dialogInfo, Frame owner, Customer customer, Department department,
			DistributionPoint distributionPoint, int typeOfMerchandise) {
		super(dialogInfo, owner, true);
		setUndecorated(true);
		StringBuilder title = new StringBuilder(res.getString("titleSelectDate"));
		if (customer != null) {
			title.append(" - ").append(customer.getNumber()).append(" | ").append(customer.getName());
		}
		if (department != null) {
			title.append(" - ").append(department.getNumber()).append(" | ").append(department.getDescription());
		}
		if (distributionPoint != null) {
			title.append(" - ").append(distributionPoint.getDistributionPointNumber()).append(" | ").append(distributionPoint.getDescription());
		}
		JABSFaddingLabel titleLabel = new JABSFaddingLabel();
		titleLabel.setText(title.toString());
		titleLabel.setFont(TSSettings.TITLE_LABEL_FONT);

		// The weekday name follows the default locale.
		SimpleDateFormat format = new SimpleDateFormat("EEE dd/MM/yyyy");
		Date today = new Date(System.currentTimeMillis());
		// i starts at 0, so today is offered: with 28 days, today through today plus 27.
		for (int i = 0; i < DAYS_AHEAD; i++) {
			Date date = ABSDateUtils.getDatePlusDays(today, i);
			// Without a customer every day is offered.
			boolean delivered = customer == null || (typeOfMerchandise == GARMENTS ? customer.isDeliveredGarmOnDate(date)
					: customer.isDeliveredLinenOnDate(date));
			if (delivered) {
				ToggleButtonTS button = new ToggleButtonTS();
				button.setText(format.format(date));
				// Date buttons report here, so pressing one enables OK.
				button.addActionListener(this);
				dateGroup.add(button);
				dateButtons.add(button);
				dates.add(date);
				datesPanel.add(button);
			}
		}

		btnOk.addActionListener(this);
		btnCancel.addActionListener(this);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnOk);
		buttons.add(btnCancel);
		getContentPane().setLayout(new BorderLayout(5, 5));
		getContentPane().add(titleLabel, BorderLayout.NORTH);
		getContentPane().add(datesPanel, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(owner);
		// OK stays disabled until a date is chosen or preselected.
		updateOk();
	}

	/** Preselects the date's button when it is one of the offered days. */
	public void setCurrentDeliveryDate(Date date) {
		// Reset first, so a date that is not offered leaves no button pressed and OK disabled.
		currentDeliveryDate = null;
		dateGroup.clearSelection();
		for (int i = 0; date != null && i < dates.size(); i++) {
			if (ABSDateUtils.compareSQLDates(dates.get(i), date) == 0) {
				dateButtons.get(i).setSelected(true);
				currentDeliveryDate = dates.get(i);
			}
		}
		updateOk();
	}

	public Date getCurrentDeliveryDate() {
		return currentDeliveryDate;
	}

	private void updateOk() {
		btnOk.setEnabled(currentDeliveryDate != null);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == btnOk) {
			okAction();
		} else if (e.getSource() == btnCancel) {
			cancelAction();
		} else {
			// dateButtons and dates are index-aligned; any other source clears the date.
			int index = dateButtons.indexOf(e.getSource());
			currentDeliveryDate = index < 0 ? null : dates.get(index);
			updateOk();
		}
	}

	/** Closes the dialog keeping the chosen date. */
	protected void okAction() {
		// OK only hides the dialog, so the caller can still read the date afterwards.
		setVisible(false);
	}

	/** Closes the dialog without a date. */
	protected void cancelAction() {
		// Cancel clears the date and disposes the dialog, while OK only hides it.
		currentDeliveryDate = null;
		dispose();
	}
}
