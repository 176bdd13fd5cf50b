/*
 * Lists the stored history of one target usage per budget unit in a table panel that belongs to a
 * JTargetUsagePerBudgetUnitHistory dialog. Rows are fetched from the customer manager for the
 * dialog's current object. Deleting a row removes it on the server and then calls
 * actionCancelChanges on the dialog's parent table when that is a by-department or by-product
 * table. The nested AddModifyDialog opens rows with saving disabled, reloads the panel after a
 * successful save, and on cancel hides itself, restores an iconified parent frame and hands focus
 * back to the table.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.TargetUsagePerBudgetUnit;
import obvatia.exceptions.ServerArchipelException;
import obvatia.models.customer.TargetUsagePerBudgetUnitHistoryTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class TargetUsagePerBudgetUnitHistoryTable extends JABSTablePanel {
	private transient ABSResourceBundle res;
	private JTargetUsagePerBudgetUnitHistory parentDialog;

	public TargetUsagePerBudgetUnitHistoryTable(JTargetUsagePerBudgetUnitHistory parentDialog, String title) {
		super(parentDialog.getDialogInfo(), true, 39, false, true, true, false);
		setTitle(title);
		setOneFaddingLabel();
		this.parentDialog = parentDialog;
		res = ABSResourceBundle.getBundle("TargetUsagePerBudgetUnit_Res");
	}

	@Override
	protected void configureTable() {}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		return new AddModifyDialog(getDialogInfo(), getAccessLevel(), tableModel);
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new TargetUsagePerBudgetUnitHistoryTableModel();
	}

	@Override
	protected TableColumnModel initTableColumnModel() {
		// Columns map to model indexes 0 to 5 in order, each starting 100 pixels wide.
		TableColumnModel tcm = new DefaultTableColumnModel();
		tcm.addColumn(new TableColumn(0, 100));
		tcm.addColumn(new TableColumn(1, 100));
		tcm.addColumn(new TableColumn(2, 100));
		tcm.addColumn(new TableColumn(3, 100));
		tcm.addColumn(new TableColumn(4, 100));
		tcm.addColumn(new TableColumn(5, 100));
		return tcm;
	}

	@Override
	public PersistentObject getParentObject() {
		return parentDialog.getCurrentObject();
	}

	@Override
	public List<TargetUsagePerBudgetUnit> getCollection(SelectionCriteria sc) throws Exception {
		List<TargetUsagePerBudgetUnit> historyList = null;
		// The parent dialog's current object is cast directly, so any other type throws
		// ClassCastException; when it is null the method returns null rather than an empty list.
		TargetUsagePerBudgetUnit tubu = (TargetUsagePerBudgetUnit) getParentObject();
		if (tubu != null) {
			historyList = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getTargetUsagePerBudgetUnitHistory(tubu);
		}

		return historyList;
	}

	@Override
	public void populate() {
		// The selection is kept by row index, not by record, and the same index is selected again
		// after reloading.
		int row = table.getSelectedRow();
		populate(getSelectionCriteriaFromDB());
		table.setRowSelectionInterval(row, row);
	}

	@Override
	public void deleteRecord(long id) throws Exception {
		try {
			// Server errors are reported through ExceptionHandler and not rethrown, so the parent
			// table below is still processed; other exceptions propagate and skip it.
			ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericDelete(id, TargetUsagePerBudgetUnit.class);
		}
		catch (ServerArchipelException e) {
			ExceptionHandler.handle(e);
		}
		// Only the two known parent table types are handled; any other parent table is left as it
		// is.
		if (parentDialog.getParentTable() instanceof TargetUsagePerBudgetUnitByDepTable)
			((TargetUsagePerBudgetUnitByDepTable)parentDialog.getParentTable()).actionCancelChanges();
		if (parentDialog.getParentTable() instanceof TargetUsagePerBudgetUnitByProdTable)
			((TargetUsagePerBudgetUnitByProdTable)parentDialog.getParentTable()).actionCancelChanges();
	}

	public static class AddModifyDialog extends JDataEntryDialog {
		/**
		 * Each dialog instance loads its own copy of the bundle for the title texts.
		 */
		ABSResourceBundle res = ABSResourceBundle.getBundle("TargetUsagePerBudgetUnit_Res");
		public AddModifyDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception {
			super(dialogInfo, accessLevel, myModel);
			setTitleForm(res.getString("titleModifyTargetUsage"));
			titleLabel.setText(res.getString("titleModifyTargetUsage"));
			// Save starts disabled whenever the dialog opens.
			btnSave.setEnabled(false);
		}

		@Override
		protected JABSPresentationObjectGeneric<TargetUsagePerBudgetUnit> createPresentationObject() {
			return new TargetUsageHistoryAddModify(getDialogInfo());
		}

		@Override
		public boolean actionSave() {
			// The owning panel is reloaded only when the inherited save reports success.
			boolean save =  super.actionSave();
			if(save)
				getTablePanel().populate();
			return save;
		}

		@Override
		public void actionCancel() {
			try {
				// Returns at once if the dialog is already hidden or has no table, so repeated
				// cancels do nothing.
				if (!isVisible())
					return;
				if (table == null) return;
				table.repaint();
				setVisible(false);
				tablePanel.dialogClosed();
				JFrame frame = tablePanel.getParentFrame();
				if (frame != null)
					if ((frame.getState() == Frame.ICONIFIED)) {
						Point p = frame.getLocation();
						Dimension size = frame.getSize();
						frame.setState(Frame.NORMAL);
						frame.setLocation(p);
						frame.setSize(size);
						frame.setVisible(true);
					}
				// Focus goes to the frame first and then to the table.
				if (frame != null) frame.requestFocus();
				table.requestFocus();
			} catch (Exception e) {
				ExceptionHandler.handle(e);
			}
		}
	}
}
