/*
 * Builds a modal, read-only grid that shows how one invoice line's amount is made up: code and
 * description, billed quantity, price, discount, adjustment, any rows a subclass adds in
 * addDetails, and the amount last. Every row goes through addLine, which puts a resource label and
 * its field on the same grid row and then advances the shared row counter, so rows appear in call
 * order. The constructor shows the dialog itself, and because it is modal the call returns only
 * once the dialog is closed.
 */
package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.InvoiceLine;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSRealRedisplayField;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.button.JABSExitButton;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * How the amount of an invoice line is made up: the quantity billed, the price, the discount and
 * the adjustment, and the resulting amount.
 */
public class InquireCostReportDialog extends JDialog {

	private static final long serialVersionUID = 1L;
	protected final transient ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainInvoices_Res");
	protected final ABSGridBagPanel panel;
	protected int row = 1;

	public InquireCostReportDialog(DTODialogInfo dialogInfo, Frame owner, InvoiceLine invoiceLine, int decimals) {
		// The title is read from a fresh bundle because the res field is not yet initialized while
		// the super constructor call is evaluated.
		super(owner, ABSResourceBundle.getBundle("MaintainInvoices_Res").getString("btnCostReport"), true);
		panel = new ABSGridBagPanel(dialogInfo);
		JABSRedisplayField txtLine = new JABSRedisplayField();
		txtLine.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtLine.setText(invoiceLine.getCode(), invoiceLine.getDescription());
		addLine("titleInvoice_Line", txtLine);
		addAmount("lblBilledQty", invoiceLine.getBilledQty(), decimals);
		addAmount("Price", invoiceLine.getPrice(), 2);
		addAmount("lblDiscountPercentage", invoiceLine.getDiscountPercentage(), 2);
		addAmount("Adj_Amount", invoiceLine.getAdjustmentAmount(), 2);
		// addDetails runs inside this constructor, before a subclass's own field initializers, so
		// an override may rely only on its parameter and this class's members.
		addDetails(invoiceLine);
		addAmount("Amount", invoiceLine.getAmount(), 2);
		JABSExitButton btnExit = new JABSExitButton(false);
		btnExit.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnExit);
		getContentPane().add(panel, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(owner);
		setVisible(true);
	}

	/** Lines of a kind of report of its own, shown before the amount. */
	protected void addDetails(InvoiceLine invoiceLine) {
		// the general report has none
	}

	protected void addAmount(String key, double value, int fractionDigits) {
		JABSRealRedisplayField field = new JABSRealRedisplayField();
		field.setFractionDigits(fractionDigits);
		field.setValue(value);
		addLine(key, field);
	}

	private void addLine(String key, java.awt.Component field) {
		panel.addComponent(new JLabel(res.getString(key)), row, 1);
		panel.addComponent(field, row++, 2);
	}
}
