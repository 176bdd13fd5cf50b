/*
 * Panel with a 53-row table, one row per week. The first column holds the week number, and seven
 * day columns hold an integer state that is shown only as a background colour. setAmountPerWeek
 * writes a state into a cell. The renderer maps the state to STATE_COLOR, treats a negative value
 * as index 0, and treats an empty or non-Integer cell as 4 (white).
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.text.DateFormatSymbols;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * The weeks of a year (rows) by day (columns) with the state of each day: 1 delivery, 2 delivery
 * on a closed day, 3 closed day without delivery, 4 nothing; -1 marks a week the year lacks.
 */
public class ABSDeliveryScheme extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Indexed by state: 0 light grey (also used for negative states), 1 green, 2 dark grey, 3 red,
	 * 4 white. Valid states are therefore 4 or below.
	 */
	private static final Color[] STATE_COLOR = {Color.LIGHT_GRAY, new Color(0, 195, 0), new Color(100, 100, 100), Color.RED, Color.WHITE};
	private final DefaultTableModel model;

	public ABSDeliveryScheme(DTODialogInfo dialogInfo, boolean readOnly) {
		super(new BorderLayout());
		String[] columns = new String[8];
		columns[0] = ABSResourceBundle.getBundle("Customer_Res").getString("colWeek");
		String[] weekdays = DateFormatSymbols.getInstance().getShortWeekdays();
		for (int day = 1; day <= 7; day++) {
			// getShortWeekdays runs from Sunday at index 1 to Saturday at index 7, so day % 7 + 1
			// maps column 1 to index 2 (Monday) and column 7 to index 1 (Sunday). The columns
			// therefore run Monday to Sunday.
			columns[day] = weekdays[day % 7 + 1];
		}
		model = new DefaultTableModel(columns, 53) {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean isCellEditable(int row, int column) {
				// Only day cells are editable, and only when the panel is not read-only; the week
				// numbers stay fixed.
				return !readOnly && column > 0;
			}
		};
		for (int week = 1; week <= 53; week++) {
			model.setValueAt(week, week - 1, 0);
		}
		JTable table = new JTable(model);
		table.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			public Component getTableCellRendererComponent(JTable t, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				// Day cells show no text, only their colour; the week column keeps its number.
				super.getTableCellRendererComponent(t, column == 0 ? value : "", isSelected, hasFocus, row, column);
				int state = column > 0 && value instanceof Integer i ? i : 4;
				setBackground(column == 0 ? t.getBackground() : STATE_COLOR[state < 0 ? 0 : state]);
				return this;
			}
		});
		JScrollPane scrollPane = new JScrollPane(table);
		scrollPane.setPreferredSize(new Dimension(400, 300));
		add(scrollPane, BorderLayout.CENTER);
	}

	/** The state of a day (1 Monday .. 7) of a week (1 .. 53). */
	public void setAmountPerWeek(int week, int state, int day) {
		// A week or day out of range is ignored. Week 1 goes to row 0, and day 1 goes to the
		// Monday column.
		if (week >= 1 && week <= 53 && day >= 1 && day <= 7) {
			model.setValueAt(state, week - 1, day);
		}
	}
}
