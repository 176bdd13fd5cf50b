/*
 * Shows and edits the stack details of a stack check station, and keeps the PACKING_NOTE fixed
 * parameter in step with what the label shows. A PackingNote with ID -1 stands for the pool.
 * Opening the packing note selection sends IGNORE_SENSOR_INPUT to the registered listeners before
 * the dialog and START_SENSOR_INPUT after it. The pack/stack label is written by the station
 * through setPackStackLabel, setStackProcessedAtOtherStationLabel and clearScreen.
 */
package obvatia.scan.multiread.view.contentdetailspanels;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.scan.MultiReadScanBatch;
import obvatia.forms.ts.PackingNoteSelectionTSDialog;
import obvatia.scan.multiread.MultiReadFixedParametersManager;
import obvatia.scan.multiread.view.PEDStackCheckMultiReadPanel;
import obvatia.scan.multiread.view.events.ContentDetailsPanelEvent;
import obvatia.scan.multiread.view.listeners.ContentDetailsPanelListener;
import obvatia.swing.ABSGridBagPanel;
import obvatia.util.ABSResourceBundle;

import java.awt.Font;
import java.text.MessageFormat;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * The details of the stack on a stack check station: what the stack is (pack or stack, its product
 * and size), and the packing note it is booked for (or the pool). The operator selects the packing
 * note here; while the selection is open the station ignores its sensors.
 */
public class StackCheckContentDetailsPanel extends ABSGridBagPanel implements ContentDetailsPanel {

	private static final long serialVersionUID = 1L;
	private static final Font LABEL_FONT = new Font("Arial", Font.BOLD, 24);
	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("MultiReadStackCheck_Res");
	/**
	 * A copy-on-write list lets a listener add or remove listeners while a notification runs; each
	 * notification walks a snapshot. Duplicates are kept, so a listener added twice is notified
	 * twice.
	 */
	private final transient List<ContentDetailsPanelListener> listeners = new CopyOnWriteArrayList<>();
	private final JLabel lblPackStack = new JLabel(" ");
	private final JLabel lblPoolOrPN = new JLabel();
	private final JButton btnSelectPackingNote = new JButton();

	public StackCheckContentDetailsPanel(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		lblPackStack.setFont(LABEL_FONT);
		lblPoolOrPN.setFont(LABEL_FONT);
		btnSelectPackingNote.setFont(LABEL_FONT);
		btnSelectPackingNote.setText(res.getString("btnSelectPackingNote"));
		btnSelectPackingNote.addActionListener(e -> selectPackingNote());
		// Any value that is not a PackingNote, including a missing one, is replaced by the pool
		// marker PackingNote(-1), so readers of the parameter always find a PackingNote.
		if (!(MultiReadFixedParametersManager.getInstance().getParams().get(MultiReadScanBatch.PACKING_NOTE) instanceof PackingNote)) {
			MultiReadFixedParametersManager.getInstance().setParamter(MultiReadScanBatch.PACKING_NOTE, new PackingNote(-1));
		}
		// With pool true this shows the pool text and sets PACKING_NOTE to PackingNote(-1) again,
		// so each new panel starts on the pool.
		setPoolOrPNLabel(null, true);
		addComponent(lblPoolOrPN, 1, 1);
		addComponent(btnSelectPackingNote, 1, 2);
		addComponent(lblPackStack, 2, 1);
	}

	private void selectPackingNote() {
		notifyContentDetailPanelListeners(new ContentDetailsPanelEvent(PEDStackCheckMultiReadPanel.IGNORE_SENSOR_INPUT));
		PackingNoteSelectionTSDialog dialog = new PackingNoteSelectionTSDialog(getDialogInfo(), this);
		dialog.setVisible(true);
		// The selection is read after setVisible returns. When the dialog closes with neither a
		// note nor pool, label and parameter stay as they were.
		if (dialog.getSelectedPackingNote() != null || dialog.isPoolPressed()) {
			setPoolOrPNLabel(dialog.getSelectedPackingNote(), dialog.isPoolPressed());
		}
		dialog.actionDestroy();
		// Sensor input is restarted only after the dialog is destroyed.
		notifyContentDetailPanelListeners(new ContentDetailsPanelEvent(PEDStackCheckMultiReadPanel.START_SENSOR_INPUT));
	}

	/** The stack is booked on the packing note, or on the pool; the fixed parameters follow. */
	public void setPoolOrPNLabel(PackingNote packingNote, boolean pool) {
		// Pool wins over a given note. With pool false and a null note, the pool text is shown but
		// PACKING_NOTE is left unchanged.
		if (pool || packingNote == null) {
			if (pool) {
				MultiReadFixedParametersManager.getInstance().setParamter(MultiReadScanBatch.PACKING_NOTE, new PackingNote(-1));
			}
			lblPoolOrPN.setText(res.getString("lblPool"));
		} else {
			MultiReadFixedParametersManager.getInstance().setParamter(MultiReadScanBatch.PACKING_NOTE, packingNote);
			// String.valueOf keeps MessageFormat from formatting the ID as a number, so ID 4711
			// appears as "4711" rather than "4,711".
			lblPoolOrPN.setText(MessageFormat.format(res.getString("lblPackingNote"), String.valueOf(packingNote.getID())));
		}
	}

	/** Shows what the stack is: "Pack" or "Stack", its description and, when identified, its size. */
	public void setPackStackLabel(boolean pack, String packStackDescription, boolean productIdentified, int stackSize) {
		// Example: pack false, description "Towel", product identified, size 12 gives the stack
		// text followed by ": Towel (12)". With size 0 or the product unidentified the bracket is
		// left out, and a null description becomes empty.
		String kind = res.getString(pack ? "lblPack" : "lblStack");
		lblPackStack.setText(kind + ": " + (packStackDescription == null ? "" : packStackDescription)
				+ (productIdentified && stackSize > 0 ? " (" + stackSize + ")" : ""));
	}

	public void setStackProcessedAtOtherStationLabel() {
		lblPackStack.setText(res.getString("lblStackProcessedAtOtherStation"));
	}

	public void clearScreen() {
		// A single space rather than an empty text keeps the label's line height in the layout.
		// The pool/packing note label is not touched.
		lblPackStack.setText(" ");
	}

	public void enableBtnSelectPackingNote(boolean enable) {
		btnSelectPackingNote.setEnabled(enable);
	}

	@Override
	public void addContentDetailPanelListener(ContentDetailsPanelListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeContentDetailPanelListener(ContentDetailsPanelListener listener) {
		listeners.remove(listener);
	}

	@Override
	public void notifyContentDetailPanelListeners(ContentDetailsPanelEvent event) {
		// Listeners are called on the caller's thread, in the order they were added.
		listeners.forEach(l -> l.contentDetailsPanelEventOccurred(event));
	}
}
