/*
 * Screen for returning items against a credit note, which is a work order. Once an order is set,
 * mapObjectToScreen fills the lines grid and enables the button. Each ID code then goes through
 * returnItem, whether it comes from the scanner via actionScanPerformed or is typed and sent with
 * the button. returnItem asks the scan manager for the item, picks the order line with findLine
 * and posts one returned item on that line. It then reloads the order from the garment manager so
 * the grid shows the new returned quantities. showResult gives a sound and colours the ID field
 * for each outcome that reaches it, and opens a dialog only on failure.
 */
package obvatia.forms.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.garment.WorkOrderLine;
import obvatia.bl.scan.UniqueItem;
import obvatia.bl.scan.UniqueItemNonPool;
import obvatia.forms.garment.JABSWorkOrderSearchField;
import obvatia.models.scan.CreditNoteLinesTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.ScanEvent;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSoundsProvider;
import obvatia.util.SoundPlayer;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Return of the items of a credit note (a work order): the lines to be credited with what was returned,
 * and the ID code of the returned item, scanned or typed and returned with the action button.
 */
public class JReturnCreditItems extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	private transient ABSResourceBundle res;
	JABSWorkOrderSearchField srfCreditNote;
	JIDCodeFieldNew txtPrimaryID;
	JABSButton btnAction;
	JABSTablePanel linesTable;

	public JReturnCreditItems(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("ReturnCreditItems_Res");
		srfCreditNote = new JABSWorkOrderSearchField(getDialogInfo());
		srfCreditNote.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtPrimaryID = new JIDCodeFieldNew(getDialogInfo());
		txtPrimaryID.setScanConsumer(this::actionScanPerformed);
		btnAction = new JABSButton(res.getString("Returned"));
		// Stays disabled until an order is shown: mapObjectToScreen enables it, and setWo(null)
		// disables it again.
		btnAction.setEnabled(false);
		// Typed codes take the same path as scans; returnItem ignores the click when no order is
		// loaded or the field is blank.
		btnAction.addActionListener(e -> returnItem(txtPrimaryID.getText()));
		linesTable = new JABSTablePanel(getDialogInfo(), false, JABSTablePanel.SHOW_COLUMNS | JABSTablePanel.PRINT, true, true, false) {
			private static final long serialVersionUID = 1L;

			@Override
			protected IABSTableModel initTableModel() {
				return new CreditNoteLinesTableModel();
			}
		};
		linesTable.setTitleVisible(false);

		ABSGridBagPanel header = new ABSGridBagPanel(getDialogInfo());
		JLabel lblCreditNote = new JLabel(res.getString("lblCreditNote_Text"));
		lblCreditNote.setLabelFor(srfCreditNote);
		header.addComponent(lblCreditNote, 1, 1);
		header.addComponent(srfCreditNote, 1, 2);
		header.addFilledComponent(txtPrimaryID, 2, 1, 2, 1, GridBagConstraints.HORIZONTAL);
		header.addComponent(btnAction, 2, 3);
		setLayout(new BorderLayout());
		add(header, BorderLayout.NORTH);
		add(linesTable, BorderLayout.CENTER);
	}

	public JABSWorkOrderSearchField getWorkOrderSearchField() {
		return srfCreditNote;
	}

	/** Puts the focus where the user goes on: the credit note while none is loaded, else the ID code. */
	public void selectAction() {
		if (getCurrentObject() == null) {
			srfCreditNote.requestFocus();
		} else {
			txtPrimaryID.requestFocus();
		}
	}

	/** Shows the credit note (null: none). */
	public void setWo(WorkOrder wo) {
		setCurrentObject(wo);
		if (wo == null) {
			// For null the grid and button are reset here, because mapObjectToScreen casts to
			// WorkOrder and only handles a loaded order.
			linesTable.getTableModel().removeAllRows();
			btnAction.setEnabled(false);
		}
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		WorkOrder wo = (WorkOrder) po;
		// Lists every line of the order, including lines with nothing left to return.
		linesTable.getTableModel().populate(wo.getAllWorkOrderLines());
		btnAction.setEnabled(true);
		txtPrimaryID.requestFocus();
	}

	private void actionScanPerformed(ScanEvent se) {
		// A failed read reports the scanner's own message and returns nothing.
		if (!se.isScanOk()) {
			showResult(false, se.getErrorMessage());
			return;
		}
		returnItem(se.getIDCode());
	}

	/**
	 * Returns the item with this ID code on the credit note's line of its product and size (the selected
	 * line when it has none); the line's grade becomes the item's grade.
	 */
	private void returnItem(String idCode) {
		WorkOrder wo = (WorkOrder) getCurrentObject();
		// A missing order or a blank or whitespace-only code does nothing at all: no sound, no
		// message, and the field is not cleared, because this return comes before the try whose
		// finally clears it.
		if (wo == null || idCode == null || idCode.trim().isEmpty()) {
			return;
		}
		try {
			WorkOrderLine selected = (WorkOrderLine) linesTable.getSelectedObject();
			// The selected line's size ID is passed to the lookup, or 0 when no line or no size is
			// selected; the other two numeric arguments are always 0.
			UniqueItem ui = (UniqueItem) ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getUniqueItemForReturnCreditItems(idCode.trim(), 0,
					selected != null && selected.getSizeDefinition() != null ? selected.getSizeDefinition().getID() : 0, 0);
			WorkOrderLine line = findLine(wo, ui, selected);
			// The remaining quantity is to-be-credited minus returned. For example, 5 to credit
			// with 5 returned leaves 0, so the item is refused; no matching line and no selection
			// also end here.
			if (line == null || line.getQuantityToBeCredited() - line.getQuantityReturned() <= 0) {
				showResult(false, res.getString("msgNothingToReturn"));
				return;
			}
			// Only a non-pool item whose wearer employment has a wearer supplies a wearer ID; pool
			// items and incomplete chains send 0.
			long wearerId = ui instanceof UniqueItemNonPool nonPool && nonPool.getWearerEmployment() != null
					&& nonPool.getWearerEmployment().getWearer() != null ? nonPool.getWearerEmployment().getWearer().getID() : 0;
			// Returns exactly one item (quantity 1) on the found line, and passes the line's
			// requested grade as the item's grade.
			ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).returnCreditItems(ui, wearerId, true, false, line.getID(), 1, true, null, true, 0,
					line.getRequestedGrade(), false, null);
			// The reload makes the grid, and the remaining-quantity check of the next scan, see
			// this return.
			setCurrentObject(ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getWorkOrder(wo.getID()));
			showResult(true, idCode.trim());
		} catch (Exception ex) {
			// Any failure in the lookup or the return shows the exception message, or its toString
			// when the message is null.
			showResult(false, ex.getMessage() != null ? ex.getMessage() : ex.toString());
		} finally {
			// Runs after success and after failure, so the field is empty for the next code.
			txtPrimaryID.setText("");
		}
	}

	/**
	 * Walks the lines in order. A line matches when both products are set with equal IDs and the
	 * sizes are equal or missing on either side. The first match with quantity left wins;
	 * otherwise the first match is returned, which the caller then refuses; only when nothing
	 * matches is the selected line used. Example: lines A (size M, 2 to credit, 2 returned) and B
	 * (size M, 3 to credit, 1 returned) give B; if B were also full, they give A.
	 */
	private static WorkOrderLine findLine(WorkOrder wo, UniqueItem ui, WorkOrderLine selected) {
		WorkOrderLine firstMatch = null;
		for (WorkOrderLine line : wo.getAllWorkOrderLines()) {
			if (line.getProduct() != null && ui.getProduct() != null && line.getProduct().getID() == ui.getProduct().getID()
					&& (line.getSizeDefinition() == null || ui.getSizeDefinition() == null
							|| line.getSizeDefinition().getID() == ui.getSizeDefinition().getID())) {
				if (line.getQuantityToBeCredited() - line.getQuantityReturned() > 0) {
					return line;
				}
				if (firstMatch == null) {
					firstMatch = line;
				}
			}
		}
		return firstMatch != null ? firstMatch : selected;
	}

	private void showResult(boolean ok, String message) {
		SoundPlayer.playSound(ok ? ABSSoundsProvider.getInstance().getGoodScanningSound() : ABSSoundsProvider.getInstance().getErrorScanningSound());
		// The colour is left in place until the next result sets it again.
		txtPrimaryID.setBackground(ok ? ABSScanSettings.COLOR_OK : ABSScanSettings.COLOR_ERROR);
		if (!ok) {
			JOptionPane.showMessageDialog(this, message, res.getString("Error"), JOptionPane.ERROR_MESSAGE);
		}
	}
}
