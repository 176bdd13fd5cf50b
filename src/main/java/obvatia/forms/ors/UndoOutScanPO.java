package obvatia.forms.ors;

import obvatia.bl.PersistentObject;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.dto.scan.DTOUniqueItemForUndoOutScan;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;

/**
 * Read-only view of an item whose outscan from a cleanroom batch is to be undone: its ID code,
 * product, size, finishing method and treatment, the batch and expiration, and the packing note it
 * was linked to.
 */
public class UndoOutScanPO extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;

	private JABSRedisplayField txtIDCode;
	private JABSRedisplayField txtProduct;
	private JABSRedisplayField txtSize;
	private JABSRedisplayField txtFinishingMethod;
	private JABSRedisplayField txtTreatment;
	private JABSRedisplayField txtBatch;
	private JABSRedisplayField txtExpiration;
	private JABSRedisplayField txtPackingNote;

	public UndoOutScanPO(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	@Override
	protected void jbInit() throws Exception {
		ABSResourceBundle res = ABSResourceBundle.getBundle("ORPackStatusControl_Res");
		txtIDCode = redisplay();
		txtProduct = redisplay();
		txtSize = redisplay();
		txtFinishingMethod = redisplay();
		txtTreatment = redisplay();
		txtBatch = redisplay();
		txtExpiration = redisplay();
		txtPackingNote = redisplay();
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		addRow(panel, 1, res.getString("lblIDCode"), txtIDCode);
		addRow(panel, 2, res.getString("lblProductCode"), txtProduct);
		addRow(panel, 3, res.getString("lblSizeCode"), txtSize);
		addRow(panel, 4, res.getString("lblFinishingMethodCode"), txtFinishingMethod);
		addRow(panel, 5, res.getString("lblTreatmentTypeCode"), txtTreatment);
		addRow(panel, 6, res.getString("ChargeNumber"), txtBatch);
		addRow(panel, 7, res.getString("lblExpirationDate"), txtExpiration);
		addRow(panel, 8, res.getString("lblPackingNoteNumber"), txtPackingNote);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.CENTER);
	}

	private static JABSRedisplayField redisplay() {
		JABSRedisplayField field = new JABSRedisplayField();
		field.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		return field;
	}

	private static void addRow(ABSGridBagPanel panel, int row, String label, Component field) {
		JLabel lbl = new JLabel(label);
		lbl.setLabelFor(field);
		panel.addComponent(lbl, row, 1);
		panel.addComponent(field, row, 2);
	}

	private static void show(JABSRedisplayField field, String code, PersistentObjectDesc po) {
		String description = "";
		if (po != null && po.getDescription(ABSSettings.getCurrentLanguage()) != null) {
			description = po.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
		}
		field.setText(code == null ? "" : code, description);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject object) {
		DTOUniqueItemForUndoOutScan item = (DTOUniqueItemForUndoOutScan) object;
		txtIDCode.setText(item.getUiPrimaryID());
		show(txtProduct, item.getProduct() == null ? null : item.getProduct().getCode(), item.getProduct());
		show(txtSize, item.getSize() == null ? null : item.getSize().getCode(), item.getSize());
		show(txtFinishingMethod, item.getFinishingMethod() == null ? null : item.getFinishingMethod().getCode(), item.getFinishingMethod());
		show(txtTreatment, item.getTreatmentType() == null ? null : item.getTreatmentType().getCode(), item.getTreatmentType());
		txtBatch.setText(item.getBatchNumber());
		txtExpiration.setText(item.getExpirationDate() == null ? "" : item.getExpirationDate().toString());
		txtPackingNote.setText(item.getLinkedPackingNoteNumber() > 0 ? String.valueOf(item.getLinkedPackingNoteNumber()) : "");
	}
}
