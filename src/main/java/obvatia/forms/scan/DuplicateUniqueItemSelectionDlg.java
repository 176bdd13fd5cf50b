/*
 * Lets the user pick one of several unique items that share a scanned ID code. The constructor
 * fills a table from the DTO's item list, and OK writes the selected row back into that same DTO
 * before closing. showDialog clears the DTO's chosen item first, so a null item afterwards means
 * no choice was made.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.UniqueItem;
import obvatia.dto.scan.DTOUniqueItemDuplicateIDs;
import obvatia.forms.JABSDialog;
import obvatia.models.scan.UniqueItemSmallTableModel;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JPanel;

/**
 * More than one unique item has the scanned ID code: the user chooses the one meant, which is given back
 * in the same DTO (none when cancelled).
 */
public class DuplicateUniqueItemSelectionDlg extends JABSDialog {

	private static final long serialVersionUID = 1L;
	/**
	 * Shared with the caller: it supplies the candidate items and receives the chosen one.
	 */
	private final transient DTOUniqueItemDuplicateIDs duplicates;
	private final JABSTablePanel itemsTable;

	public DuplicateUniqueItemSelectionDlg(DTODialogInfo dialogInfo, Frame owner, DTOUniqueItemDuplicateIDs duplicates) {
		super(dialogInfo, owner, true);
		this.duplicates = duplicates;
		ABSResourceBundle res = ABSResourceBundle.getBundle("ReturnToStock_Res");
		setTitle(res.getString("msgDuplicateUniqueItem"));
		itemsTable = new JABSTablePanel(dialogInfo, false, JABSTablePanel.SHOW_COLUMNS, true, true, false) {
			private static final long serialVersionUID = 1L;

			@Override
			protected IABSTableModel initTableModel() {
				return new UniqueItemSmallTableModel();
			}
		};
		itemsTable.setTitleVisible(false);
		itemsTable.getTableModel().populate(duplicates.getUiList());
		JABSButton btnOk = new JABSButton(res.getString("btnProcess"));
		btnOk.addActionListener(e -> {
			// With no row selected, OK does nothing and the dialog stays open until a row is
			// chosen or Cancel is pressed.
			if (itemsTable.getSelectedObject() != null) {
				duplicates.setObj((UniqueItem) itemsTable.getSelectedObject());
				dispose();
			}
		});
		JABSButton btnCancel = new JABSButton(ABSResourceBundle.getBundle("OutscanForm_Res").getString("btnCancel"));
		// Cancel closes without touching the DTO, leaving the null that showDialog set.
		btnCancel.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnOk);
		buttons.add(btnCancel);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(itemsTable, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setSize(new Dimension(700, 300));
		setLocationRelativeTo(owner);
	}

	/** Shows the items; the chosen one is in the DTO afterwards (none when cancelled). */
	public void showDialog() {
		// Cleared before showing, so a value left from an earlier use of the DTO is not taken as
		// this choice.
		duplicates.setObj(null);
		setVisible(true);
	}
}
