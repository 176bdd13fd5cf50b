/*
 * Screen for reversing an item's outscan. Typing an ID code and pressing Return runs actionFind,
 * which asks the scan manager for the item and then either fills the read-only fields through
 * mapObjectToScreen or clears them. The Undo button is enabled only while an item is found.
 * actionUndo sends the remembered ID code and the found item back to the scan manager, reports how
 * many were undone and resets the form. The fields item and foundIDCode carry the state from the
 * first action to the second.
 */
package obvatia.forms.ors;

import obvatia.bl.PersistentObject;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.dto.scan.DTOUniqueItemForUndoOutScan;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTextField;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Component;
import java.text.MessageFormat;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Undoes the outscan of an item from a cleanroom batch: the ID code typed (Return) shows the item's
 * product, size, finishing method and treatment, the batch and expiration, and the packing note it
 * was linked to; Undo outscan undoes it.
 */
public class UndoOutScanPO extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;

	private JABSTextField txtIDCode;
	private JABSRedisplayField txtProduct;
	private JABSRedisplayField txtSize;
	private JABSRedisplayField txtFinishingMethod;
	private JABSRedisplayField txtTreatment;
	private JABSRedisplayField txtBatch;
	private JABSRedisplayField txtExpiration;
	private JABSRedisplayField txtPackingNote;
	private JABSButton btnUndo;
	/**
	 * Set in jbInit and used by both actions for their messages; like item, it is not serialized
	 * with the panel.
	 */
	private transient ABSResourceBundle outscanRes;
	private transient DTOUniqueItemForUndoOutScan item;
	/** The ID code that found the item. */
	private String foundIDCode;

	public UndoOutScanPO(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	@Override
	protected void jbInit() throws Exception {
		// Labels come from the pack status control bundle, while the button text and the messages
		// come from the outscan bundle.
		ABSResourceBundle res = ABSResourceBundle.getBundle("ORPackStatusControl_Res");
		outscanRes = ABSResourceBundle.getBundle("OutscanForm_Res");
		txtIDCode = new JABSTextField();
		txtIDCode.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtIDCode.addActionListener(e -> actionFind());
		btnUndo = new JABSButton(outscanRes.getString("btnUndoOutscan"));
		// Stays disabled until actionFind finds an item, so Undo cannot be pressed without one.
		btnUndo.setEnabled(false);
		btnUndo.addActionListener(e -> actionUndo());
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
		panel.addComponent(btnUndo, 9, 2);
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

	/**
	 * Shows the code and the description together in one redisplay field. The description is taken
	 * in the current language and left empty when that language has none. A null code shows as
	 * empty, and a null object clears the field.
	 */
	private static void show(JABSRedisplayField field, String code, PersistentObjectDesc po) {
		if (po == null) {
			field.setText("");
			return;
		}
		String description = "";
		if (po.getDescription(ABSSettings.getCurrentLanguage()) != null) {
			description = po.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
		}
		field.setText(code == null ? "" : code, description);
	}

	/** The outscanned item of the typed ID code. */
	private void actionFind() {
		// The code is trimmed and upper-cased before the lookup, so " ab12 " is searched as
		// "AB12".
		String idCode = txtIDCode.getText().trim().toUpperCase();
		// Reset first, so a failed lookup cannot leave the previous item behind and enable Undo
		// for it.
		item = null;
		try {
			item = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getDTOUniqueItemForUndoOutScanByIDCode(idCode, 0, false, true);
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, outscanRes.getString("msgUndoOutscanFailed"));
		}
		if (item == null) {
			clear();
			// An empty entry clears the form silently, and only a non-empty code that finds
			// nothing shows the failure message. If the server call threw, the handler has already
			// shown a dialog, and this message follows it too.
			if (!idCode.isEmpty()) {
				JOptionPane.showMessageDialog(this, outscanRes.getString("msgUndoOutscanFailed"));
			}
		} else {
			mapObjectToScreen(item);
			// mapObjectToScreen writes the item's own primary ID into the field, so this puts the
			// typed, normalized code back.
			txtIDCode.setText(idCode);
			// Kept apart from the text field, so edits made after the find do not change which
			// code actionUndo sends.
			foundIDCode = idCode;
		}
		btnUndo.setEnabled(item != null);
	}

	private void actionUndo() {
		if (item == null) {
			return;
		}
		try {
			// undone is the count the server reports. MessageFormat fills argument 0 with the ID
			// code and argument 1 with that count.
			int undone = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).undoOutscan(foundIDCode, 0, item);
			JOptionPane.showMessageDialog(this, MessageFormat.format(outscanRes.getString("msgUndoOutscanDone"), foundIDCode, undone));
			// The state is reset only on success. On an exception, item and the enabled button
			// stay as they are, so the user can try again.
			item = null;
			btnUndo.setEnabled(false);
			txtIDCode.setText("");
			clear();
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, outscanRes.getString("msgUndoOutscanFailed"));
		}
	}

	private void clear() {
		// The ID code field is not in this list; actionUndo clears it itself.
		for (JABSRedisplayField field : new JABSRedisplayField[] {txtProduct, txtSize, txtFinishingMethod, txtTreatment, txtBatch, txtExpiration, txtPackingNote}) {
			field.setText("");
		}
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
		// A null expiration date shows empty; any other date shows in its toString form.
		txtExpiration.setText(item.getExpirationDate() == null ? "" : item.getExpirationDate().toString());
		// A packing note number of zero or less means no linked note and shows empty.
		txtPackingNote.setText(item.getLinkedPackingNoteNumber() > 0 ? String.valueOf(item.getLinkedPackingNoteNumber()) : "");
	}
}
