/*
 * Quick-entry panel shown in a JABSDialog next to a JApplyCash screen, sharing that screen's open
 * charges model. Pressing Enter in the amount field runs actionAdd, which finds the typed invoice
 * number in the shared model, ticks the row and sets its amount through JApplyCash, and lists the
 * charge in the panel's own table. OK calls JApplyCash.actionApply and then closes the dialog;
 * Cancel only closes it.
 */
package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.ARTransaction;
import obvatia.forms.JABSDialog;
import obvatia.models.billing.QuickOpenChargesTableModel;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSTable;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSOKButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Quick entry of the apply cash screen: the user types invoice (or statement) numbers with the
 * amount to apply; each is selected among the open charges with that amount, and OK applies them.
 */
public class ApplyCashQuickEntryForm extends JPanel {

	private static final long serialVersionUID = 1L;
	private final transient IABSTableModel openChargesModel;
	private final JApplyCash applyCash;
	private final JABSDialog frame;
	private final QuickOpenChargesTableModel quickModel = new QuickOpenChargesTableModel();
	private final JABSNumberTextField txtNumber = new JABSNumberTextField();
	private final JABSRealTextField txtAmount = new JABSRealTextField();
	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("ApplyCashQuickEntry_Res");

	/** The charges already selected in the apply cash screen are listed at once. */
	public ApplyCashQuickEntryForm(DTODialogInfo dialogInfo, int accessLevel, Frame parentFrame, ARTransaction payment, List<ARTransaction> selected,
			IABSTableModel openChargesModel, JApplyCash applyCash, JABSDialog frame) {
		super(new BorderLayout());
		this.openChargesModel = openChargesModel;
		this.applyCash = applyCash;
		this.frame = frame;
		quickModel.setDataArray(selected);
		// The amount field takes the payment currency's invoice amount decimals, or 2 when there
		// is no payment or it has no currency.
		txtAmount.setFractionDigits(payment != null && payment.getCurrency() != null ? payment.getCurrency().getInvoiceAmountDecimals() : 2);
		txtNumber.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		txtAmount.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		// Only access level 0 may type or press OK; at other levels the listed rows can be viewed
		// and Cancel still closes the dialog.
		txtNumber.setEnabled(accessLevel == 0);
		txtAmount.setEnabled(accessLevel == 0);
		txtAmount.addActionListener(e -> actionAdd());
		JABSButton btnOk = new JABSOKButton();
		btnOk.setEnabled(accessLevel == 0);
		// Apply runs first, so the selections made here are applied before the dialog is disposed.
		btnOk.addActionListener(e -> {
			applyCash.actionApply();
			frame.dispose();
		});
		JABSButton btnCancel = new JABSCancelButton();
		btnCancel.addActionListener(e -> frame.dispose());
		ABSGridBagPanel entry = new ABSGridBagPanel(dialogInfo);
		entry.addComponent(new JLabel(res.getString("lblInvStatementNo")), 1, 1);
		entry.addComponent(txtNumber, 1, 2);
		entry.addComponent(new JLabel(res.getString("lblApplyAmount")), 2, 1);
		entry.addComponent(txtAmount, 2, 2);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnOk);
		buttons.add(btnCancel);
		add(entry, BorderLayout.NORTH);
		add(new JScrollPane(new JABSTable(quickModel)), BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
	}

	/** Selects the open charge of the number typed with the amount typed (Enter on the amount). */
	private void actionAdd() {
		long number = txtNumber.getValue();
		// Rows are matched by invoice number only, scanning in model order; the first match wins
		// and the method returns, so a later row with the same number is never chosen.
		for (int row = 0; row < openChargesModel.getRowCount(); row++) {
			ARTransaction at = (ARTransaction) openChargesModel.getObjectAt(row);
			if (at.getInvoiceNumber() == number) {
				// Column 0 receives the selection tick and column 7 the typed amount; both go
				// through JApplyCash with the row index of the shared model.
				applyCash.setValueAtOpenChargesTable(Boolean.TRUE, row, 0, at);
				applyCash.setValueAtOpenChargesTable(txtAmount.getValue(), row, 7, at);
				// A charge entered again is not added twice; the table is only redrawn to show its
				// new values.
				if (quickModel.getIndexOf(at) < 0) {
					quickModel.addObject(at);
				} else {
					quickModel.fireTableDataChanged();
				}
				// Fields are cleared and focus returns to the number so the next entry can be
				// typed at once.
				txtNumber.setText("");
				txtAmount.setText("");
				txtNumber.requestFocusInWindow();
				return;
			}
		}
		// Reached only when no row has the number, which includes an empty open charges model.
		JOptionPane.showMessageDialog(this, res.getString("msgNotOpen"), frame.getTitle(), JOptionPane.WARNING_MESSAGE);
	}

	/** Lets go of the entered rows when the dialog closes. */
	public void actionDestroy() {
		quickModel.removeAllRows();
		removeAll();
	}
}
