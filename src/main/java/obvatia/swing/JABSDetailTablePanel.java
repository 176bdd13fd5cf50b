package obvatia.swing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.forms.JABSDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSSaveAndExitButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.util.ExceptionHandler;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.JOptionPane;

/**
 * Grid of detail rows edited in place inside a dialog: add appends a new row (createNewRow) and
 * starts editing it, delete removes the selected row, and "save and exit" checks the rows
 * (validateRows), saves them (saveChanges) and closes the dialog. The type tells the subclass which
 * kind of detail the grid holds (for example a price type).
 */
public class JABSDetailTablePanel extends JABSTablePanel implements PropertyChangeListener {

	private static final long serialVersionUID = 1L;
	/**
	 * Carries the type into initTableModel while the super constructor runs, since this.type is
	 * still 0 then.
	 */
	private static final ThreadLocal<Integer> TYPE_IN_CONSTRUCTION = new ThreadLocal<>();

	protected final JABSDialog parentFrame;
	protected final int type;
	protected JABSButton btnSaveAndExit;
	protected boolean somethingChanged = false;

	public JABSDetailTablePanel(DTODialogInfo dialogInfo, JABSDialog parentFrame, int type) {
		// rememberType runs as an argument, so before the super constructor. Its false is the
		// boolean passed on.
		super(dialogInfo, rememberType(type), 0);
		// Cleared at once, so later initTableModel calls fall back on the type field.
		TYPE_IN_CONSTRUCTION.remove();
		this.parentFrame = parentFrame;
		this.type = type;
		// Any change of the model, including added and removed rows, counts as a change.
		tableModel.addTableModelListener(e -> somethingChanged = true);
		// Told when a cell editor starts and when it stops.
		table.addPropertyChangeListener("tableCellEditor", this);
	}

	private static boolean rememberType(int type) {
		TYPE_IN_CONSTRUCTION.set(type);
		return false;
	}

	@Override
	protected IABSTableModel initTableModel() {
		Integer pending = TYPE_IN_CONSTRUCTION.get();
		return initTableModel(pending != null ? pending : type);
	}

	/** Model of the grid for a detail type. */
	public IABSTableModel initTableModel(int type) {
		// Subclasses return the model for their type. The default null gives no model.
		return null;
	}

	@Override
	protected void createActionsAndButtons() {
		super.createActionsAndButtons();
		btnSaveAndExit = new JABSSaveAndExitButton(true);
		btnSaveAndExit.addActionListener(e -> actionSaveAndExit());
	}

	@Override
	protected ArrayList getButtonsToolBarStandard() {
		ArrayList<JABSButton> buttons = new ArrayList<>();
		// Toolbar order: save and exit, add, delete.
		buttons.add(btnSaveAndExit);
		buttons.add(btnAdd);
		buttons.add(btnDelete);
		return buttons;
	}

	/** A new, empty row. */
	protected Object createNewRow() {
		return null;
	}

	/** False (after telling why) keeps a row from being added. */
	protected boolean verifyBeforeAddAction() {
		return hasFullAccess();
	}

	/** False keeps the selected row from being deleted. */
	protected boolean validateDelete() {
		return table.getSelectedRow() >= 0;
	}

	/** Checks every row before saving. */
	protected boolean validateRows() {
		return true;
	}

	@Override
	protected void addAction() {
		if (!verifyBeforeAddAction()) {
			return;
		}
		Object row = createNewRow();
		// A null row (the default) adds nothing.
		if (row != null) {
			try {
				tableModel.addObject(row);
			} catch (TableModelConstraintException ex) {
				JOptionPane.showMessageDialog(this, ex.getMessage(), title, JOptionPane.ERROR_MESSAGE);
				return;
			}
			// The new row is selected by its model index, since the view may show it at another
			// place.
			setSelectedModelIndex(tableModel.getIndexOf(row));
			startEditing();
		}
	}

	/** Starts editing the selected row. */
	public void startEditing() {
		int row = table.getSelectedRow();
		if (row >= 0) {
			table.editCellAt(row, 0);
		}
	}

	@Override
	public boolean actionDelete() {
		if (!validateDelete()) {
			return false;
		}
		try {
			// The view row is converted because the view order can differ from the model's.
			deleteRow(table.convertViewRowToModelRow(table.getSelectedRow()));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return false;
		}
		refreshToolbar();
		return true;
	}

	/** Removes a model row. */
	public void deleteRow(int modelRow) throws Exception {
		tableModel.removeRow(modelRow);
	}

	/** Saves the rows. */
	public void saveChanges() throws Exception {
		// the owner of the rows saves them by default
	}

	/** Drops the changes of the rows. */
	public void cancelChanges() throws Exception {
		somethingChanged = false;
	}

	/** Checks, saves and closes the dialog. */
	public void actionSaveAndExit() {
		// An open cell edit is committed first. If its value is refused, nothing is checked or
		// saved.
		if (table.isEditing() && !table.getCellEditor().stopCellEditing()) {
			return;
		}
		if (!validateRows()) {
			return;
		}
		try {
			saveChanges();
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return;
		}
		// The change flag is cleared only after a successful save. The dialog is hidden, not
		// disposed.
		somethingChanged = false;
		if (parentFrame != null) {
			parentFrame.setVisible(false);
		}
	}

	/** Loads the user's profile again. */
	protected void loadCurrentUser() {
		currentUser = ProxyAppServer.getInstance().getSysUserProfile();
	}

	public void setTitleLabel(String title) {
		setTitle(title);
	}

	public void setLocationRelativeTo(Component component) {
		parentFrame.setLocationRelativeTo(component);
	}

	/** The grid is shown in its dialog: showing it shows the dialog. */
	@Override
	public void setVisible(boolean visible) {
		if (parentFrame == null) {
			super.setVisible(visible);
			return;
		}
		// The grid is put into the dialog on first showing only.
		if (getParent() == null) {
			parentFrame.getContentPane().add(this);
		}
		parentFrame.setVisible(visible);
	}

	/** A finished cell edit enables saving. */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if (btnSaveAndExit != null) {
			// Saving is enabled only for users with full access.
			btnSaveAndExit.setEnabled(hasFullAccess());
		}
	}
}
