package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.UniqueItemScanInfo;
import obvatia.scan.JGenericScanPanel;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JLabel;

/**
 * Temporary assignment of pool garments to the wearers of a delivery load: each scanned pool garment
 * is processed (dialog type 55) for that delivery load; the dialog's title counts the garments assigned.
 */
public class TemporaryAssignPoolGarmentsForm extends JGenericScanPanel {

	private static final long serialVersionUID = 1L;
	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("TemporaryAssignPoolGarmentsForm_Res");
	private final TemporaryAssignPollGarmentsDialog parentDialog;
	private final JABSRedisplayField txtProduct;
	private int noOfAssigned;

	public TemporaryAssignPoolGarmentsForm(DTODialogInfo dialogInfo, Frame parentFrame, long deliveryLoadId,
			TemporaryAssignPollGarmentsDialog parentDialog) throws Exception {
		// The scans are processed as dialog type 55, each one for the delivery load set below.
		super(dialogInfo, parentFrame, 55);
		this.parentDialog = parentDialog;
		setTitle(res.getString("titleTempAssignPoolGarment"));
		deliveryLoadInfo.setDeliveryLoadID(deliveryLoadId);
		txtProduct = new JABSRedisplayField();
		txtProduct.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		ABSGridBagPanel panel = new ABSGridBagPanel(dialogInfo);
		panel.addComponent(new JLabel(res.getString("lblProduct")), 1, 1);
		panel.addComponent(txtProduct, 1, 2);
		contentPanel.setLayout(new BorderLayout());
		contentPanel.add(panel, BorderLayout.NORTH);
	}

	/** Assigns the scanned pool garment for the delivery load and counts it. */
	@Override
	protected void actionIDCodeScanned(UniqueItemScanInfo uisi) throws Exception {
		// The product is shown before processing, so it stays visible if processScan throws.
		txtProduct.setText(uisi.getProductCode(), uisi.getProductDescription());
		processScan();
		// A garment is counted only when processScan returns; an exception leaves the count as it
		// was.
		noOfAssigned++;
		// The title is built from the base title each time, so the count replaces itself: after
		// three garments it reads "Title (3)".
		parentDialog.setTitleDialog(getTitle() + " (" + noOfAssigned + ")");
	}

	@Override
	protected boolean validateUniqueItem(UniqueItemScanInfo uisi) throws Exception {
		// Only a missing scan result is refused; every item found goes on to processing.
		return uisi != null;
	}

	@Override
	protected void scanStart() {
		txtProduct.setText("");
	}

	@Override
	protected void scanEnd() {
		// the item shows until the next scan
	}
}
