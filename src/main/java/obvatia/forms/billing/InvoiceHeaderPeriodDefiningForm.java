/*
 * Lets the user set the period of an invoice header in a non-modal dialog: one of three options
 * and a start and end date, prefilled from the header or, failing that, its invoice date. actionOk
 * checks the dates, stretches the end to whole weeks for option 2, writes the dates with their
 * week-years, weeks and months to the header, and tells the invoice form the option chosen and
 * that it changed. Each way of closing disposes the dialog, and the windowClosed listener then
 * enables the invoice form's controls again.
 */
package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.JABSDateField;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSOKButton;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * The period a manual invoice covers: 1 from a start to an end date, 2 a rent period of whole
 * weeks, 3 the weeks and months of the dates. OK writes it on the invoice; either way the invoice
 * form's controls are enabled again.
 */
public class InvoiceHeaderPeriodDefiningForm extends JDialog {

	private static final long serialVersionUID = 1L;
	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainInvoices_Res");
	private final JMaintainInvoiceHeader invoiceForm;
	private final transient InvoiceHeader invoiceHeader;
	private final ABSRBBtnGroup rbPeriod;
	private final JABSDateField dfStart = new JABSDateField();
	private final JABSDateField dfEnd = new JABSDateField();

	public InvoiceHeaderPeriodDefiningForm(DTODialogInfo dialogInfo, JDialog owner, JMaintainInvoiceHeader invoiceForm, InvoiceHeader invoiceHeader,
			int selectedOption) {
		// The title comes from a static method because instance fields such as res are not usable
		// before the super constructor returns.
		super(owner, dialogTitle(), false);
		this.invoiceForm = invoiceForm;
		this.invoiceHeader = invoiceHeader;
		rbPeriod = new ABSRBBtnGroupModel() {
			{
				configureABSRBBtnGroup(res.getString("optPeriodDates"), res.getString("optPeriodRentWeeks"), res.getString("optPeriodWeeksMonths"));
			}
		}.createABSRBBtnGroup();
		// A selectedOption of zero or less selects option 1.
		rbPeriod.setSelectedValue(selectedOption > 0 ? selectedOption : 1);
		dfStart.setDate(invoiceHeader.getStartDate() != null ? invoiceHeader.getStartDate() : invoiceHeader.getInvoiceDate());
		dfEnd.setDate(invoiceHeader.getEndDate() != null ? invoiceHeader.getEndDate() : invoiceHeader.getInvoiceDate());
		ABSGridBagPanel p = new ABSGridBagPanel(dialogInfo);
		p.addComponent(rbPeriod.getRBButton(1), 1, 1);
		p.addComponent(rbPeriod.getRBButton(2), 2, 1);
		p.addComponent(rbPeriod.getRBButton(3), 3, 1);
		p.addComponent(new JLabel(res.getString("lblStartDate")), 4, 1);
		p.addComponent(dfStart, 4, 2);
		p.addComponent(new JLabel(res.getString("lblEndDate")), 5, 1);
		p.addComponent(dfEnd, 5, 2);
		JABSOKButton btnOk = new JABSOKButton();
		btnOk.addActionListener(e -> actionOk());
		JABSCancelButton btnCancel = new JABSCancelButton();
		btnCancel.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnOk);
		buttons.add(btnCancel);
		getContentPane().add(p, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// Disposing fires windowClosed, so OK, Cancel and the close box all re-enable the invoice
		// form.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				invoiceForm.enableControlsForInvoicePeriodDlg(true);
			}
		});
		pack();
		setLocationRelativeTo(owner);
		setVisible(true);
	}

	private static String dialogTitle() {
		return ABSResourceBundle.getBundle("MaintainInvoices_Res").getString("btnDefinePeriod");
	}

	private void actionOk() {
		java.sql.Date start = dfStart.getSQLDate();
		java.sql.Date end = dfEnd.getSQLDate();
		// A missing date or a start after the end shows an error and keeps the dialog open with
		// nothing written.
		if (start == null || end == null || ABSDateUtils.compareSQLDates(start, end) > 0) {
			JOptionPane.showMessageDialog(this, res.getString("msgPeriodInvalid"), getTitle(), JOptionPane.ERROR_MESSAGE);
			return;
		}
		int option = rbPeriod.getSelectedValue();
		if (option == 2) {
			// a rent period covers whole weeks from the start date
			int weeks = Math.max(1, (ABSDateUtils.getDaysBetween(start, end) + 1 + 6) / 7);
			end = ABSDateUtils.getDatePlusDays(start, weeks * 7 - 1);
		}
		invoiceHeader.setStartDate(start);
		invoiceHeader.setEndDate(end);
		invoiceHeader.setStartYear(ABSDateUtils.getYearNumberOfWeek(start));
		invoiceHeader.setEndYear(ABSDateUtils.getYearNumberOfWeek(end));
		invoiceHeader.setStartWeek(ABSDateUtils.getWeekNumber(start));
		invoiceHeader.setEndWeek(ABSDateUtils.getWeekNumber(end));
		invoiceHeader.setStartMonth(ABSDateUtils.getMonthNumber(start));
		invoiceHeader.setEndMonth(ABSDateUtils.getMonthNumber(end));
		// The chosen option goes back to the invoice form, and the form is marked changed because
		// the header was edited directly.
		invoiceForm.setDefaultSelectedRBBtnValue(option);
		invoiceForm.setSomethingChanged(true);
		dispose();
	}
}
