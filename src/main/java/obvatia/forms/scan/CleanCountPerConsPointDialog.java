/*
 * Edits one CleanCountDelivery row of a table model: the product and the quantity to deliver are
 * shown read-only, and the delivered and delivered COG counts can be changed. The JDataEntryDialog
 * base works through the JCleanCountDelivery presentation object, whose mapObjectToScreen and
 * mapScreenToObject move values between a row and the fields. setDistributionPoint builds the
 * title from whatever context the caller knows.
 */
package obvatia.forms.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.delivery.CleanCountDelivery;
import obvatia.bl.scan.BatchJob;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.sql.Date;

import javax.swing.JLabel;

/**
 * Changes the delivered quantities of one clean count line of a consumption point; the grid saves them
 * with its other lines.
 */
public class CleanCountPerConsPointDialog extends JDataEntryDialog<CleanCountDelivery> {

	private static final long serialVersionUID = 1L;
	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("OutscanSortBatchForm_Res");

	public CleanCountPerConsPointDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel tableModel) throws Exception {
		super(dialogInfo, accessLevel, tableModel);
		// Database access is off so that the edited line is left for the grid to save with its
		// other lines.
		setDbAccessEnabled(false);
	}

	@Override
	protected JABSPresentationObjectGeneric createPresentationObject() {
		// Creates the presentation object that holds the fields of one clean count line.
		return new JCleanCountDelivery(getDialogInfo());
	}

	/** Names the consumption point, delivery date and batch (and route stop, when known) in the title. */
	public void setDistributionPoint(DistributionPoint distributionPoint, Date deliveryDate, long routeNumber, long stopNumber, BatchJob batchJob) {
		// Each part is added only when it is known, joined by " - ". Example: point 12 "Ward A",
		// no date, route 3, no stop and no batch gives "12 Ward A - <route label> 3". Without a
		// point, the title starts with " - ".
		StringBuilder title = new StringBuilder();
		if (distributionPoint != null) {
			title.append(distributionPoint.getNumber()).append(' ').append(distributionPoint.getDescription());
		}
		if (deliveryDate != null) {
			title.append(" - ").append(deliveryDate);
		}
		// Route and stop numbers of zero or less count as unknown and are left out.
		if (routeNumber > 0) {
			title.append(" - ").append(res.getString("routeNumber")).append(' ').append(routeNumber);
		}
		if (stopNumber > 0) {
			title.append(" - ").append(res.getString("stopNumber")).append(' ').append(stopNumber);
		}
		if (batchJob != null) {
			title.append(" - ").append(res.getString("Batch_")).append(' ').append(batchJob.getBatchNumber());
		}
		setTitleForm(title.toString());
	}

	/** One clean count line: the product, what is to be delivered and what was delivered. */
	private static class JCleanCountDelivery extends JABSPresentationObject {

		private static final long serialVersionUID = 1L;
		private JABSRedisplayField txtProduct;
		private JABSRedisplayField txtToDeliver;
		private JABSSpinField sfDelivered;
		private JABSSpinField sfDeliveredCOG;

		JCleanCountDelivery(DTODialogInfo dialogInfo) {
			super(dialogInfo);
			// Starts from an empty line, so the fields have an object before the first row is
			// mapped in.
			setCurrentObject(new CleanCountDelivery());
		}

		@Override
		protected void jbInit() {
			ABSResourceBundle res = ABSResourceBundle.getBundle("OutscanSortBatchForm_Res");
			txtProduct = new JABSRedisplayField();
			txtProduct.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
			txtToDeliver = new JABSRedisplayField();
			sfDelivered = new JABSSpinField();
			// Both delivered counts are limited to the range 0 to 99999.
			sfDelivered.setMinMaxValues(0, 99999);
			sfDeliveredCOG = new JABSSpinField();
			sfDeliveredCOG.setMinMaxValues(0, 99999);
			ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
			panel.addComponent(new JLabel(res.getString("Product")), 1, 1);
			panel.addComponent(txtProduct, 1, 2);
			panel.addComponent(new JLabel(res.getString("ToBeDelivered")), 2, 1);
			panel.addComponent(txtToDeliver, 2, 2);
			panel.addComponent(new JLabel(res.getString("Delivered")), 3, 1);
			panel.addComponent(sfDelivered, 3, 2);
			panel.addComponent(new JLabel(res.getString("DeliveredCOG")), 4, 1);
			panel.addComponent(sfDeliveredCOG, 4, 2);
			setLayout(new BorderLayout());
			add(panel, BorderLayout.CENTER);
		}

		@Override
		protected void mapObjectToScreen(PersistentObject po) {
			CleanCountDelivery ccd = (CleanCountDelivery) po;
			// Without a product, both parts of the field are left blank.
			txtProduct.setText(ccd.getProduct() == null ? "" : ccd.getProduct().getCode(), ccd.getProduct() == null ? "" : ccd.getProduct().getDescription());
			txtToDeliver.setText(String.valueOf(ccd.getQuantity()));
			sfDelivered.setIntValue(ccd.getDelivered());
			sfDeliveredCOG.setIntValue(ccd.getDeliveredCOG());
		}

		@Override
		protected void mapScreenToObject(PersistentObject po) {
			CleanCountDelivery ccd = (CleanCountDelivery) po;
			// Only the two delivered counts are written back; the product and the quantity to
			// deliver are display only.
			ccd.setDelivered(sfDelivered.getIntValue());
			ccd.setDeliveredCOG(sfDeliveredCOG.getIntValue());
		}
	}
}
