package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.UniqueItemScanInfo;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Part of the checkpoint scan with guaranteed minimum delivery: the customer and product of the scanned
 * item, and whether scanned items go on the shelf (kept for the guaranteed minimum) instead of on to
 * delivery.
 */
public class GuaranteedMinDeliveryPanel {

	private final transient DTODialogInfo dialogInfo;
	private JABSRedisplayField txtCustomer;
	private JABSRedisplayField txtProduct;
	private JABSCheckBox cbPutOnShelf;
	private JPanel panel;

	public GuaranteedMinDeliveryPanel(DTODialogInfo dialogInfo) {
		this.dialogInfo = dialogInfo;
	}

	/** Creates the fields. */
	public void initialize() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("CheckPointScan_Res");
		txtCustomer = new JABSRedisplayField();
		txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		txtProduct = new JABSRedisplayField();
		txtProduct.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		cbPutOnShelf = new JABSCheckBox(res.getString("cbPutOnShelf"));
	}

	/** Lays the fields out on the background colour of the scan screen. */
	public void jbInit(Color background) {
		ABSResourceBundle res = ABSResourceBundle.getBundle("CheckPointScan_Res");
		ABSGridBagPanel fields = new ABSGridBagPanel(dialogInfo);
		fields.setBackground(background);
		// Not opaque, so the fields panel's background shows through the check box.
		cbPutOnShelf.setOpaque(false);
		fields.addComponent(new JLabel(res.getString("lblCustomer_Text")), 1, 1);
		fields.addComponent(txtCustomer, 1, 2);
		fields.addComponent(new JLabel(res.getString("lblProduct_Text")), 2, 1);
		fields.addComponent(txtProduct, 2, 2);
		fields.addComponent(cbPutOnShelf, 3, 2);
		panel = new JPanel(new BorderLayout());
		panel.setBackground(background);
		panel.add(fields, BorderLayout.CENTER);
	}

	/**
	 * Only valid after jbInit, which creates the panel; the CENTER constraint assumes the parent
	 * has a BorderLayout.
	 */
	public void addToPanel(JPanel parent) {
		parent.add(panel, BorderLayout.CENTER);
	}

	/** Shows the customer and product of the scanned item (nothing when the scan found none). */
	public void mapObjectToPanel(UniqueItemScanInfo uisi) {
		// A null scan clears both number and name; the number is shown as text.
		txtCustomer.setText(uisi == null ? "" : String.valueOf(uisi.getCustomerNumber()), uisi == null ? "" : uisi.getCustomerName());
		txtProduct.setText(uisi == null ? "" : uisi.getProductCode(), uisi == null ? "" : uisi.getProductDescription());
	}

	/** Whether the scanned items go on the shelf. */
	public boolean isPutOnShelf() {
		return cbPutOnShelf.isSelected();
	}
}
