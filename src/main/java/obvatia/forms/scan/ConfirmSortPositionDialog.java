/*
 * Builds a dialog that shows the sort position of a delivery load detail as a large centred
 * heading, with a grid below it of customer, product and quantity rows and an OK button that
 * closes it. The constructor builds everything and makes the dialog visible, so creating it is
 * enough to show it.
 */
package obvatia.forms.scan;

import obvatia.bl.customer.Customer;
import obvatia.bl.scan.DeliveryLoadDetail;
import obvatia.forms.JABSDialog;
import obvatia.scan.ABSScanSettings;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Shows, in large print, the sort position of the delivery load where the scanned item goes, with what
 * is still to be delivered there. The outscan goes on meanwhile: the next scan closes the dialog.
 */
public class ConfirmSortPositionDialog extends JABSDialog {

	private static final long serialVersionUID = 1L;

	public ConfirmSortPositionDialog(OutscanDialog owner, Customer customer, DeliveryLoadDetail detail) {
		// The owner may be null; then no dialog info is passed to the superclass, and the grid
		// panel below gets none either.
		super(owner != null ? owner.getDialogInfo() : null, owner, false);
		ABSResourceBundle res = ABSResourceBundle.getBundle("OutscanForm_Res");
		setTitle(res.getString("titleConfirmSortPosition"));

		// Uses the sort string when it is non-empty and falls back to the numeric sort position
		// otherwise; for example, a null sort string with position 12 shows "12".
		JLabel lblSortPosition = new JLabel(detail.getSortString() != null && !detail.getSortString().isEmpty()
				? detail.getSortString() : String.valueOf(detail.getSortPosition()), SwingConstants.CENTER);
		// Derives a bold 72-point version of the scan ID code font so the position can be read
		// from a distance.
		lblSortPosition.setFont(ABSScanSettings.IDCODE_FONT.deriveFont(Font.BOLD, 72f));

		ABSGridBagPanel info = new ABSGridBagPanel(owner != null ? owner.getDialogInfo() : null);
		// The row counter only moves on when a row is actually added, so the optional rows leave
		// no gaps; with no customer and no product, "to deliver" lands on row 1.
		int row = 1;
		if (customer != null) {
			info.addComponent(new JLabel(res.getString("lblCustomer")), row, 1);
			// The counter is incremented on the value cell, after the label, so that label and
			// value share one row.
			info.addComponent(new JLabel(customer.getNumber() + " " + customer.getName()), row++, 2);
		}
		// Both checks are needed because the product is read through the wearer inventory.
		if (detail.getWearerInventory() != null && detail.getWearerInventory().getProduct() != null) {
			info.addComponent(new JLabel(res.getString("lblProduct")), row, 1);
			info.addComponent(new JLabel(detail.getWearerInventory().getProduct().getCode() + " "
					+ detail.getWearerInventory().getProduct().getDescription()), row++, 2);
		}
		info.addComponent(new JLabel(res.getString("lblToDeliver")), row, 1);
		info.addComponent(new JLabel(String.valueOf(detail.getToDeliveryQty())), row++, 2);
		info.addComponent(new JLabel(res.getString("lblScannedPersonalized")), row, 1);
		info.addComponent(new JLabel(String.valueOf(detail.getScannedPersonalized())), row++, 2);
		info.addComponent(new JLabel(res.getString("lblScannedPool")), row, 1);
		info.addComponent(new JLabel(String.valueOf(detail.getScannedPool())), row++, 2);
		info.addComponent(new JLabel(res.getString("lblToDo")), row, 1);
		// This is the last row, so the counter is not incremented.
		info.addComponent(new JLabel(String.valueOf(detail.getToDo())), row, 2);

		JABSButton btnOk = new JABSButton(res.getString("btnOK"));
		btnOk.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnOk);
		// Enter triggers OK, which closes the dialog.
		getRootPane().setDefaultButton(btnOk);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(lblSortPosition, BorderLayout.NORTH);
		getContentPane().add(info, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// The dialog is packed before it is positioned, so its size is known when it is centred on
		// the owner (or on the screen when owner is null).
		pack();
		setLocationRelativeTo(owner);
		setVisible(true);
	}
}
