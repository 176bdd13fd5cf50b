package obvatia.swing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.GridView;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSOKButton;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.ArrayList;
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
 * the checked ones, in the grid's order, and a name given saves a view of the grid.
 */
public class JABSGridSettingsNew extends JDialog {

	private static final long serialVersionUID = 1L;

	private final transient DTODialogInfo dialogInfo;
	private final transient IGridSettings grid;
	private final String gridName;
	private final List<JCheckBox> boxes = new ArrayList<>();
	private final List<TableColumn> columns = new ArrayList<>();
	/** A name given here saves the grid as a view of that name. */
	private final JABSStringTextField txtViewName = new JABSStringTextField(20);

	/** gridName: the grid's class; view: the grid's view whose columns are shown (may be null). */
	public JABSGridSettingsNew(DTODialogInfo dialogInfo, IGridSettings grid, String title, String gridName, GridView view) {
		super((Frame) SwingUtilities.getAncestorOfClass(Frame.class, grid.getTable()),
				view == null || view.getName() == null ? title : title + " - " + view.getName(), true);
		this.dialogInfo = dialogInfo;
		this.grid = grid;
		this.gridName = gridName;
		JPanel choices = new JPanel(new GridLayout(0, 1));
		TableColumnModel defaults = grid.getDefaultTableColumnModel();
		for (int i = 0; i < defaults.getColumnCount(); i++) {
			TableColumn column = defaults.getColumn(i);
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
		getContentPane().add(new JScrollPane(choices), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
	}

	public DTODialogInfo getDialogInfo() {
		return dialogInfo;
	}

	public String getGridName() {
		return gridName;
	}

	/** Checks the columns that the grid shows now. */
	@Override
	public void setVisible(boolean visible) {
		if (visible) {
			TableColumnModel shown = grid.getTable().getColumnModel();
			for (int i = 0; i < columns.size(); i++) {
				boolean isShown = false;
				for (int j = 0; j < shown.getColumnCount(); j++) {
					isShown |= shown.getColumn(j).getModelIndex() == columns.get(i).getModelIndex();
				}
				boxes.get(i).setSelected(isShown);
			}
			setLocationRelativeTo(grid.getTable());
		}
		super.setVisible(visible);
	}

	private void actionOk() {
		TableColumnModel shown = new DefaultTableColumnModel();
		for (int i = 0; i < columns.size(); i++) {
			if (boxes.get(i).isSelected()) {
				shown.addColumn(columns.get(i));
			}
		}
		grid.getTable().setColumnModel(shown);
		grid.actionsAfterShowColumns();
		if (!txtViewName.getText().isBlank() && grid instanceof JABSTablePanel panel) {
			panel.saveGridView(txtViewName.getText().trim());
		}
		txtViewName.setText("");
		setVisible(false);
	}
}
