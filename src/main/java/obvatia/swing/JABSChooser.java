/*
 * A modal dialog that shows the values of a list model for the user to pick from. OK, or a double
 * click, adds each picked value that the table model lacks, marks the parent form as changed and
 * hides the dialog. Cancel hides the dialog without adding anything. A nonzero access level
 * disables OK and also blocks the double-click path.
 */
package obvatia.swing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSOKButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;

/**
 * Dialog that lists objects to choose from (a list model); OK (or a double click) adds the chosen
 * ones to the rows of a grid's model, which changes the grid's object.
 */
public class JABSChooser extends JDialog {

	private static final long serialVersionUID = 1L;
	private final transient DTODialogInfo dialogInfo;
	private final transient IABSTableModel tableModel;
	private final JABSPresentationObject parentDataEntryForm;
	private final int accessLevel;
	private final JABSFaddingLabel titleLabel = new JABSFaddingLabel();
	/**
	 * Protected so that subclasses can reach the list from an override of configureList.
	 */
	protected JList list;

	public JABSChooser(DTODialogInfo dialogInfo, JFrame frame, IABSTableModel tableModel, ListModel listModel,
			JABSPresentationObject parentDataEntryForm, int accessLevel) {
		// Modal, so setVisible(true) blocks the caller until OK or Cancel hides the dialog.
		super(frame, true);
		this.dialogInfo = dialogInfo;
		this.tableModel = tableModel;
		this.parentDataEntryForm = parentDataEntryForm;
		this.accessLevel = accessLevel;
		list = new JList(listModel);
		// Runs inside this constructor, so an override sees the list but not the fields of a
		// subclass, which are not yet initialised.
		configureList();
		JABSOKButton btnOk = new JABSOKButton();
		btnOk.setEnabled(accessLevel == 0);
		btnOk.addActionListener(e -> actionOk());
		JABSCancelButton btnCancel = new JABSCancelButton();
		// Only hides the dialog; nothing is disposed and the grid stays as it was.
		btnCancel.addActionListener(e -> setVisible(false));
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnOk);
		buttons.add(btnCancel);
		titleLabel.setFont(UIManager.getFont("ABSTitleLabel.font"));
		getContentPane().add(titleLabel, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(frame);
	}

	/** Several objects may be chosen; a double click takes the one clicked. */
	protected void configureList() {
		list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		list.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// A plain double click leaves only the clicked row selected, so just that value is
				// added.
				if (e.getClickCount() == 2 && !list.isSelectionEmpty()) {
					actionOk();
				}
			}
		});
	}

	public void setTitleLabel(String title) {
		titleLabel.setText(title);
		setTitle(title);
	}

	public DTODialogInfo getDialogInfo() {
		return dialogInfo;
	}

	/** Adds the chosen objects that the grid does not have yet. */
	private void actionOk() {
		// Repeats the button's access check because a double click calls this method without the
		// button.
		if (accessLevel != 0) {
			return;
		}
		try {
			for (Object chosen : list.getSelectedValuesList()) {
				// Skips values the grid already has: picking A and B when the grid holds A adds
				// only B.
				if (tableModel.getIndexOf(chosen) < 0) {
					tableModel.addObject(chosen);
					if (parentDataEntryForm != null) {
						// The form is marked as changed only when a value was actually added.
						parentDataEntryForm.setSomethingChanged(true);
					}
				}
			}
		} catch (TableModelConstraintException ex) {
			// The exception ends the loop; values added before it stay in the grid.
			ExceptionHandler.handle(ex);
		}
		// Reached after an exception as well, so the dialog closes either way.
		setVisible(false);
	}
}
