/*
 * Shows and edits one garment batch. mapObjectToScreen fills mostly display-only fields from the
 * batch: delivery date, status, number of boxes, and scan counts with their percentage.
 * mapScreenToObject writes back only the number, remark and infection flag. store then updates the
 * whole current batch through the garment manager, which is also where load reads it from.
 */
package obvatia.forms.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.GarmentBatch;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTextField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;

import javax.swing.JLabel;

/**
 * Garment batch: a batch of garments delivered together (its number, delivery date and status,
 * how many were scanned in and out, the boxes) with a remark and whether it is infected.
 */
public class JGarmentBatch extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;

	/** Status of a garment batch: 1 open, 2 scanned in, 3 scanned out, 4 closed. */
	public static class StatusRBTnGroup extends ABSRBBtnGroupModel {

		/**
		 * The labels come from GarmentBatch_Res, which is read each time a group is built.
		 */
		public StatusRBTnGroup() {
			ABSResourceBundle res = ABSResourceBundle.getBundle("GarmentBatch_Res");
			configureABSRBBtnGroup(res.getString("rbStatusOpen"), res.getString("rbStatusScannedIn"), res.getString("rbStatusScannedOut"),
					res.getString("rbStatusClosed"));
		}
	}

	private transient ABSResourceBundle res;
	private JABSNumberTextField txtNumber;
	private JABSRedisplayField txtDeliveryDate;
	private JABSRedisplayField txtStatus;
	private JABSRedisplayField txtScans;
	private JABSRedisplayField txtBoxes;
	private JABSTextField txtRemark;
	private JABSCheckBox cbInfection;

	public JGarmentBatch(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		// Starts with an empty batch, so the form has an object before any load.
		setCurrentObject(new GarmentBatch());
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("GarmentBatch_Res");
		txtNumber = new JABSNumberTextField(10);
		// The number is required, while the remark may be left empty.
		txtNumber.setNotNull(true);
		txtDeliveryDate = new JABSRedisplayField();
		txtStatus = new JABSRedisplayField();
		txtScans = new JABSRedisplayField();
		txtBoxes = new JABSRedisplayField();
		txtRemark = new JABSTextField(100);
		txtRemark.setNotNull(false);
		cbInfection = new JABSCheckBox(res.getString("Infection"));
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		JLabel lblNumber = new JLabel(res.getString("BatchNumber"));
		// Ties the label to the number field, so Swing's label mnemonic and accessibility refer to
		// that field.
		lblNumber.setLabelFor(txtNumber);
		panel.addComponent(lblNumber, 1, 1);
		panel.addComponent(txtNumber, 1, 2);
		panel.addComponent(new JLabel(res.getString("Status")), 1, 3);
		panel.addComponent(txtStatus, 1, 4);
		panel.addComponent(new JLabel(res.getString("DeliveryDate")), 2, 1);
		panel.addComponent(txtDeliveryDate, 2, 2);
		panel.addComponent(new JLabel(res.getString("NoOfBoxes")), 2, 3);
		panel.addComponent(txtBoxes, 2, 4);
		// In-scans and out-scans share one label and one field, and the field spans three columns.
		panel.addComponent(new JLabel(res.getString("ScannedIn") + " / " + res.getString("ScannedOut")), 3, 1);
		panel.addComponent(txtScans, 3, 2, 3, 1);
		panel.addComponent(new JLabel(res.getString("Remark")), 4, 1);
		panel.addComponent(txtRemark, 4, 2, 3, 1);
		panel.addComponent(cbInfection, 5, 2);
		setLayout(new BorderLayout());
		// NORTH keeps the rows at their natural height at the top of the panel.
		add(panel, BorderLayout.NORTH);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		GarmentBatch batch = (GarmentBatch) po;
		// A batch number of 0 shows as an empty field instead of 0.
		txtNumber.setText(batch.getGarmentBatchNumber() == 0 ? "" : String.valueOf(batch.getGarmentBatchNumber()));
		txtDeliveryDate.setText(batch.getDeliveryDate() == null ? "" : batch.getDeliveryDate().toString());
		// Shown as code and description, both empty when the batch has no status.
		txtStatus.setText(batch.getBatchStatus() == null ? "" : batch.getBatchStatus().getCode(),
				batch.getBatchStatus() == null ? "" : batch.getBatchStatus().getDescription());
		txtBoxes.setText(String.valueOf(batch.getNoOfBoxes()));
		// For example, 40 in-scans, 30 out-scans and a percentage of 75 show as "40 / 30 (75%)".
		// The percentage is read from the batch, not computed here.
		txtScans.setText(batch.getInscans() + " / " + batch.getOutscans() + " (" + batch.getPercentageOutscanned() + "%)");
		txtRemark.setText(batch.getRemark());
		cbInfection.setSelected(batch.isInfection());
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		GarmentBatch batch = (GarmentBatch) po;
		// Only these three values are written back; the other fields are for display only.
		batch.setGarmentBatchNumber(txtNumber.getValue());
		batch.setRemark(txtRemark.getText());
		batch.setInfection(cbInfection.isSelected());
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericLoad(id, GarmentBatch.class);
	}

	@Override
	public void store() throws Exception {
		// Sends the whole current object, including the values the form only displays.
		ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericUpdate(getCurrentObject());
	}
}
