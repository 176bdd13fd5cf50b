package obvatia.swing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.GridView;
import obvatia.bl.applicationaccess.ViewFilter;
import obvatia.forms.applicationaccess.ViewFilterTable;
import obvatia.models.applicationaccess.GridViewTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSOKButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Dialog of the columns of a grid: a check box for each column that the grid may show; OK shows
 * the checked ones, in the grid's order, and a name given saves a view of the grid with the filters
 * listed (the first commit's grid of view filters); without a name the filters of the chosen view are
 * stored. Below, the grid's views with their filters.
 */
public class JABSGridSettingsNew extends JDialog {

	private static final long serialVersionUID = 1L;

	private final transient DTODialogInfo dialogInfo;
	private final transient IGridSettings grid;
	private final List<JCheckBox> boxes = new ArrayList<>();
	private final List<TableColumn> columns = new ArrayList<>();
	/** A name given here saves the grid as a view of that name. */
	private final JABSStringTextField txtViewName = new JABSStringTextField(20);
	/** The filters of the view. */
	private final ViewForm viewForm;
	/** The grid's views, each with its filters as text. */
	private final GridViewTableModel views = new GridViewTableModel();

	/** The view being saved: its filters in the first commit's grid of view filters, which adds them with its filter dialog. */
	private static final class ViewForm extends JABSPresentationObject {
		private static final long serialVersionUID = 1L;
		private final ViewFilterTable filters;

		ViewForm(DTODialogInfo dialogInfo, IGridSettings grid) {
			super(dialogInfo);
			filters = new ViewFilterTable(dialogInfo, this);
			filters.setActualTableModel(grid.getTableModel());
			setLayout(new BorderLayout());
			add(filters, BorderLayout.CENTER);
		}

		/** The filters listed and not deleted. */
		List<ViewFilter> listedFilters() {
			List<ViewFilter> listed = new ArrayList<>();
			for (Object row : filters.getTableModel().getDataArray()) {
				if (((ViewFilter) row).getDbFlag() != 'D') {
					listed.add((ViewFilter) row);
				}
			}
			return listed;
		}
	}

	/** gridName: the grid's class; view: the grid's view whose columns are shown (may be null). */
	public JABSGridSettingsNew(DTODialogInfo dialogInfo, IGridSettings grid, String title, String gridName, GridView view) {
		// The owner is the frame holding the grid's table. It is null when the table is not in a
		// Frame.
		super((Frame) SwingUtilities.getAncestorOfClass(Frame.class, grid.getTable()),
				view == null || view.getName() == null ? title : title + " - " + view.getName(), true);
		this.dialogInfo = dialogInfo;
		this.grid = grid;
		JPanel choices = new JPanel(new GridLayout(0, 1));
		// the grid's own columns first, then the other columns of its model (a grid's editors wait on them)
		List<TableColumn> offered = new ArrayList<>(Collections.list(grid.getDefaultTableColumnModel().getColumns()));
		for (TableColumn column : grid.getTable().getDataModelColumns()) {
			// Columns are told apart by model index, so the grid's own column wins over a model
			// column with the same index.
			if (column != null && offered.stream().noneMatch(each -> each.getModelIndex() == column.getModelIndex())) {
				offered.add(column);
			}
		}
		for (TableColumn column : offered) {
			// A column the grid may not show gets no check box, so OK leaves it out of the grid.
			if (!grid.isColumnSuposeToShow(column.getModelIndex())) {
				continue;
			}
			JCheckBox box = new JCheckBox(String.valueOf(column.getHeaderValue()));
			boxes.add(box);
			columns.add(column);
			choices.add(box);
		}
		JABSOKButton btnOk = new JABSOKButton();
		btnOk.addActionListener(e -> actionOk());
		JABSCancelButton btnCancel = new JABSCancelButton();
		btnCancel.addActionListener(e -> setVisible(false));
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(new JABSLabel(ABSResourceBundle.getBundle("SelectionCriteria_Res").getString("lblDescription")));
		buttons.add(txtViewName);
		buttons.add(btnOk);
		buttons.add(btnCancel);
		viewForm = new ViewForm(dialogInfo, grid);
		viewForm.setPreferredSize(new Dimension(ABSGridBagPanel.HUGE_FIELD.width, 200));
		JScrollPane viewList = new JScrollPane(new JABSTable(views));
		viewList.setPreferredSize(new Dimension(ABSGridBagPanel.HUGE_FIELD.width, 100));
		JPanel center = new JPanel(new BorderLayout());
		JScrollPane choiceList = new JScrollPane(choices);
		// a model of many columns scrolls in the height of ten check boxes
		choiceList.setPreferredSize(new Dimension(choiceList.getPreferredSize().width + 20, Math.min(choiceList.getPreferredSize().height, 200)));
		center.add(choiceList, BorderLayout.NORTH);
		center.add(viewForm, BorderLayout.CENTER);
		center.add(viewList, BorderLayout.SOUTH);
		getContentPane().add(center, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
	}

	public DTODialogInfo getDialogInfo() {
		return dialogInfo;
	}

	/** Checks the columns that the grid shows now. */
	@Override
	public void setVisible(boolean visible) {
		if (visible) {
			TableColumnModel shown = grid.getTable().getColumnModel();
			for (int i = 0; i < columns.size(); i++) {
				boolean isShown = false;
				for (int j = 0; j < shown.getColumnCount(); j++) {
					// A box is checked when any shown column has the same model index.
					isShown |= shown.getColumn(j).getModelIndex() == columns.get(i).getModelIndex();
				}
				boxes.get(i).setSelected(isShown);
			}
			GridView view = grid.getCurrentGridView();
			// The filter list is copied, but the ViewFilter objects in it are shared with the
			// view.
			viewForm.filters.populate(new ArrayList<>(view == null || view.getViewFilters() == null ? List.of() : view.getViewFilters()));
			// A null list of views shows as an empty grid.
			List<GridView> all = grid.getAllGridViews() == null ? new ArrayList<>() : new ArrayList<>(grid.getAllGridViews());
			for (GridView each : all) {
				loadFilters(each);
			}
			views.setDataArray(all);
			setLocationRelativeTo(grid.getTable());
		}
		super.setVisible(visible);
	}

	/** The filters of a saved view, from the server when the view does not carry them. */
	private void loadFilters(GridView view) {
		try {
			// Only saved views (ID > 0) without filters are fetched. If fetching fails, the error
			// is reported and that view shows no filters, but the other views still load.
			if (view.getViewFilters() == null && view.getID() > 0) {
				view.setViewFilters(ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).getViewFiltersForGridView(view.getID()));
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	private void actionOk() {
		// The new column model follows the order of the boxes: the grid's columns first, then the
		// other model columns. An unchecked column is taken out of the table.
		TableColumnModel shown = new DefaultTableColumnModel();
		for (int i = 0; i < columns.size(); i++) {
			if (boxes.get(i).isSelected()) {
				shown.addColumn(columns.get(i));
			}
		}
		grid.getTable().setColumnModel(shown);
		grid.actionsAfterShowColumns();
		GridView view = grid.getCurrentGridView();
		// The name is trimmed. Only a JABSTablePanel saves a named view. With a name on any other
		// grid, no filters are stored at all.
		if (!txtViewName.getText().isBlank() && grid instanceof JABSTablePanel panel) {
			panel.saveGridView(txtViewName.getText().trim(), viewForm.listedFilters());
		} else if (view != null && view.getID() > 0) {
			view.setViewFilters(viewForm.listedFilters());
			try {
				ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).storeGridView(view);
			} catch (Exception ex) {
				// If storing fails, the error shows in a dialog, but the grid is still refreshed
				// with the filters set on the view.
				ExceptionHandler.handleWithDialog(ex, getTitle());
			}
			grid.refreshGridView(view);
		}
		// The name is cleared so that the next OK does not save the same view again.
		txtViewName.setText("");
		setVisible(false);
	}
}
