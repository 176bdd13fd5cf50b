/*
 * Modal dialog offering seven buttons for the last seven days, from six days ago to today, to
 * choose a pick-up date for the customer and batch held in PWBSettings. Only the customer's
 * delivery days are enabled. Each button shows the date, prefixed by a day description when one is
 * available; the day already recorded as the pick-up date is green and disabled days are grey.
 * Pressing an enabled day writes its date into the given PickUpDayTS field and closes the dialog,
 * while Cancel closes it without changing the field.
 */
package obvatia.ts.pwb;

import obvatia.bl.customer.DeliveryDay;
import obvatia.bl.pwb.BatchPickUp;
import obvatia.proxy.ProxyAppServer;
import obvatia.ts.ButtonCancel;
import obvatia.ts.TSSettings;
import obvatia.ts.fields.PickUpDayTS;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class DialogSelectPickUpDay extends JDialog implements ActionListener {
	/**
	 * Field that receives the chosen date.
	 */
	PickUpDayTS pickupdayTS;
	ButtonCancel btnCancel;
	ArrayList allTheDays;
	/**
	 * Seven buttons: index 0 is six days before today and index 6 is today.
	 */
	DayButton[] btnDay;

	public DialogSelectPickUpDay(Frame parent, PickUpDayTS pickupdayTS) {
		super(parent);
		setModal(true);
		this.pickupdayTS = pickupdayTS;
		setLocationRelativeTo(parent);
		// Every server lookup runs here, so building the dialog waits on them.
		jbInit();
		setTitle("Select Pick Up Day");
		pack();
	}

	private void jbInit() {
		Date currentDate = new Date(System.currentTimeMillis());
		int dayOfWeek = ABSDateUtils.getABSDayOfWeek(currentDate);
		btnDay = new DayButton[7];

		// Passed as the merchandise type when loading the customer's delivery days.
		int typeOfMerchandise = 5;
		List<DeliveryDay> deliveryDays = new ArrayList<DeliveryDay>();

		// On failure the empty list stays in place, so every day button ends up disabled and grey.
		try {
			deliveryDays = ProxyAppServer.getInstance().getPWBMgr(null)
					.loadCustomerDeliveryDays(PWBSettings.customer.getID(),
							typeOfMerchandise);
		} catch (Exception e) {
			ExceptionHandler.handleWithDialog(e, e.getMessage());
		}

		// Day numbers are stored as boxed Integers so that contains can match the autoboxed
		// weekday index computed below.
		ArrayList deldays = new ArrayList();

		for (int i = 0; i < deliveryDays.size(); i++) {
			int dd = Integer.valueOf((deliveryDays.get(i).getDayNumber()));
			deldays.add(dd);
		}

		long languageID = ProxyAppServer.getInstance().getSysUserProfile()
				.getLanguage().getID();
		List<String> dayDescriptions = new ArrayList<String>();

		try {
			dayDescriptions = ProxyAppServer.getInstance().getPWBMgr(null)
					.determineDayDescriptionsForBPU(languageID);
		} catch (Exception e) {
			ExceptionHandler.handleWithDialog(e, e.getMessage());
		}
		// With the row count fixed at seven, GridLayout derives the column count from the number
		// of components, so the seven buttons form a single column.
		JPanel panelDays = new JPanel(new GridLayout(7, 2));

		for (int i = 0; i < 7; i++) { // 7 because a week has 7 days
			btnDay[i] = new DayButton();
			btnDay[i].setFont(TSSettings.BUTTON_BIG_FONT);
			btnDay[i].setFocusPainted(false);
			// Offset of i - 6 days from today: i = 0 gives six days ago and i = 6 gives today.
			Date date = ABSDateUtils.getDatePlusDays(currentDate, i - 6);
			
			// Day labels are taken modulo 7 from today's weekday; if the list holds fewer than 7
			// entries, only the date is shown.
			btnDay[i].setText((dayDescriptions.size() >= 7 ? dayDescriptions
					.get((dayOfWeek + i) % 7) + " " : "") + date);

			btnDay[i].setPreferredSize(new Dimension(300, 45));
			btnDay[i].setBatchPickUpDate(date);

			btnDay[i].addActionListener(this);

			// only delivery days can be chosen; the current pick up day is marked green
			if (deldays.contains((dayOfWeek + 1 + i) % 7)) {
				btnDay[i].setEnabled(true);

				Date tsPickUpDayDate = null;

				try {
					// The recorded pick-up date is fetched again for each enabled button.
					tsPickUpDayDate = ABSDateUtils.fromLongToDate(ProxyAppServer
							.getInstance().getPWBMgr(null)
							.determinePickUpDateForBPU(
									PWBSettings.batch.getID(),
									PWBSettings.customer.getID()));
				} catch (Exception ex) {
					ExceptionHandler.handleWithDialog(ex, ex.getMessage());
				}

				if (ABSDateUtils.compareSQLDates(btnDay[i].getBatchPickUpDate(),
						tsPickUpDayDate) == 0) {
					// Marks the button whose date equals the recorded pick-up date.
					btnDay[i].setBackground(ABSStringUtils
							.getColorFromHexaValue("00FF00"));
				}
			} else {
				// A disabled button fires no action, so only delivery days can be chosen.
				btnDay[i].setEnabled(false);
				btnDay[i].setBackground(ABSStringUtils
						.getColorFromHexaValue("C0C0C0"));
			}

			panelDays.add(btnDay[i]);
		}
		if (!deliveryDays.isEmpty()) {
			for (int i = 0; i < 7; i++) {
			}
		}

		// Cancel sits alone in a seven-row grid, so it gets the height of one row.
		JPanel panelButtons = new JPanel(new GridLayout(7, 2));
		btnCancel = new ButtonCancel();
		btnCancel.addActionListener(this);
		panelButtons.add(btnCancel);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(panelDays, BorderLayout.CENTER);
		getContentPane().add(panelButtons, BorderLayout.EAST);
	}

	// Button for a pickup day
	private class DayButton extends JButton {
		BatchPickUp batchpickup;
		int index;
		/**
		 * Date this button stands for; set in jbInit and handed to the field when the button is
		 * pressed.
		 */
		Date pickupdate;

		public DayButton() {

		}

		public void setBatchPickUp(BatchPickUp batchpickup) {
			this.batchpickup = batchpickup;
		}

		public BatchPickUp getBatchPickUp() {
			return batchpickup;
		}

		public void setBatchPickUpDate(Date pickupdate) {
			this.pickupdate = pickupdate;
		}

		public Date getBatchPickUpDate() {
			return pickupdate;
		}

		public void setIndex(int i) {
			index = i;
		}

		public int getIndex() {
			return index;
		}
	}

	/**
	 * Cancel returns without touching the field; a day button passes its java.sql.Date to
	 * setDataObject, turns green and closes the dialog.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == btnCancel) {
			dispose();
			return;
		} else if (e.getSource() instanceof DayButton) {
			pickupdayTS.setDataObject(((DayButton) e.getSource())
					.getBatchPickUpDate());

			((DayButton) e.getSource()).setBackground(ABSStringUtils
					.getColorFromHexaValue("00FF00"));
			dispose();
		}
	}
}
