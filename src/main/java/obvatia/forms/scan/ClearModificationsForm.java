/*
 * Lists the modifications of an item, taken from ReturnToStockHelper.getModifications with null
 * entries skipped, and removes the selected ones from the item's full modification list when Clear
 * is pressed. The list model and the shown list are filled in step, so an index selected in the
 * JList maps to the modification at the same index in shown. With saveToServer the item is sent to
 * the scan manager before the dialog closes, and a failure keeps the dialog open. The caller reads
 * the item back through getUniqueItem.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.UniqueItem;
import obvatia.bl.scan.UniqueItemModification;
import obvatia.forms.JABSDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The modifications of an item returned to stock (up to three): the selected ones are cleared from the
 * item; saveToServer also saves the item at once (else the caller keeps the item with its changes).
 */
public class ClearModificationsForm extends JABSDialog {

	private static final long serialVersionUID = 1L;
	private final transient UniqueItem uniqueItem;
	private final DefaultListModel<String> modifications = new DefaultListModel<>();
	/**
	 * Entry i here is the modification displayed at row i; a separate index is needed because
	 * skipped nulls make row indices differ from the helper's positions.
	 */
	private final transient List<UniqueItemModification> shown = new ArrayList<>();

	public ClearModificationsForm(DTODialogInfo dialogInfo, JFrame owner, UniqueItem uniqueItem, boolean saveToServer) {
		super(dialogInfo, owner, true);
		this.uniqueItem = uniqueItem;
		ABSResourceBundle res = ABSResourceBundle.getBundle("ReturnToStock_Res");
		setTitle(res.getString("msgClearModifications"));
		for (UniqueItemModification modification : ReturnToStockHelper.getModifications(uniqueItem)) {
			if (modification != null) {
				shown.add(modification);
				modifications.addElement(modification.getSequenceNumber() + " " + modification.getCode() + " " + modification.getDescription());
			}
		}
		JList<String> lstModifications = new JList<>(modifications);
		JABSButton btnClear = new JABSButton(res.getString("btnClearModifications_Text"));
		btnClear.addActionListener(e -> {
			// Works on a copy of all modifications. List.remove(Object) matches by equals, so each
			// selected modification is taken out once.
			List<UniqueItemModification> kept = new ArrayList<>(uniqueItem.getAllUniqueItemModifications());
			for (int index : lstModifications.getSelectedIndices()) {
				kept.remove(shown.get(index));
			}
			// The item is changed in memory before the save below, so it keeps the removal
			// whatever the save's outcome.
			uniqueItem.setAllUniqueItemModifications(kept);
			if (saveToServer) {
				try {
					ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).updateUniqueItemAndStockInfo(uniqueItem);
				} catch (Exception ex) {
					ExceptionHandler.handle(ex);
					// Returning without dispose keeps the dialog open, so the user can retry or
					// cancel.
					return;
				}
			}
			dispose();
		});
		JABSButton btnCancel = new JABSButton(ABSResourceBundle.getBundle("OutscanForm_Res").getString("btnCancel"));
		// Cancel leaves the item's modifications as they were.
		btnCancel.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnClear);
		buttons.add(btnCancel);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(new JScrollPane(lstModifications), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(owner);
	}

	/** The item with the modifications left. */
	public UniqueItem getUniqueItem() {
		return uniqueItem;
	}
}
