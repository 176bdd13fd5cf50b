package obvatia.swing;

import obvatia.bl.DescriptionObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Language;
import obvatia.swing.table.StringCellEditor;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.AbstractTableModel;

/**
 * Grid of the descriptions of an object in the configured languages: one row per language (by
 * default every language but the user's, whose description has a field of its own), with one
 * description column, or more (each row then keeps its values in the description list). An edit
 * is told as a "text" property change.
 */
public class JABSDescriptionsGrid extends JPanel {

	private static final long serialVersionUID = 1L;
	private static final ABSResourceBundle res = ABSResourceBundle.getBundle("JABSDescriptionsGrid_Res");

	private final transient DTODialogInfo dialogInfo;
	private final int noOfColumns;
	private final boolean foreignLanguagesOnly;
	private final DescriptionsModel model = new DescriptionsModel();
	private final JABSTable table;
	private transient Language defaultLanguage = ABSSettings.getCurrentLanguage();
	private int descriptionLength = 0;
	private int descriptionLengthOtherColumns = 0;

	/** Rows: a language, whether the object had a description in it, and the column values. */
	private static final class Row {
		private final Language language;
		private final boolean stored;
		private final String[] values;

		private Row(Language language, boolean stored, String[] values) {
			this.language = language;
			this.stored = stored;
			this.values = values;
		}
	}

	/**
	 * Column 0 shows the language and cannot be edited. Columns 1 to noOfColumns edit the row's
	 * values array in place.
	 */
	private final class DescriptionsModel extends AbstractTableModel {
		private static final long serialVersionUID = 1L;
		/**
		 * setAllDescriptions replaces this list as a whole, and never edits it.
		 */
		private transient List<Row> rows = new ArrayList<>();

		@Override
		public int getRowCount() {
			return rows.size();
		}

		@Override
		public int getColumnCount() {
			return noOfColumns + 1;
		}

		@Override
		public String getColumnName(int column) {
			if (column == 0) {
				return res.getString("lblLanguage");
			}
			List<String> keys = getCustomeColumnHeaderKeys();
			// A key exists for a column when the list holds at least column entries. For example,
			// with 2 keys and 3 columns, column 3 gets the lblDescription title.
			return keys != null && keys.size() >= column ? res.getString(keys.get(column - 1)) : res.getString("lblDescription");
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			return column > 0 && JABSDescriptionsGrid.this.isEnabled();
		}

		@Override
		public Object getValueAt(int row, int column) {
			Row r = rows.get(row);
			return column == 0 ? r.language.getDescription() : r.values[column - 1];
		}

		@Override
		public void setValueAt(Object value, int row, int column) {
			String text = value == null ? "" : value.toString();
			String[] values = rows.get(row).values;
			// Setting the same text fires nothing. The old value passed is null, so every real
			// edit reaches the "text" listeners.
			if (!text.equals(values[column - 1])) {
				values[column - 1] = text;
				fireTableCellUpdated(row, column);
				JABSDescriptionsGrid.this.firePropertyChange("text", null, text);
			}
		}
	}

	public JABSDescriptionsGrid(DTODialogInfo dialogInfo) {
		this(dialogInfo, 1, true);
	}

	/** noOfColumns: description columns of each language. */
	public JABSDescriptionsGrid(DTODialogInfo dialogInfo, int noOfColumns) {
		this(dialogInfo, noOfColumns, true);
	}

	/** foreignLanguagesOnly false: the grid has a row for the default language too. */
	public JABSDescriptionsGrid(DTODialogInfo dialogInfo, boolean foreignLanguagesOnly) {
		this(dialogInfo, 1, foreignLanguagesOnly);
	}

	private JABSDescriptionsGrid(DTODialogInfo dialogInfo, int noOfColumns, boolean foreignLanguagesOnly) {
		super(new BorderLayout());
		this.dialogInfo = dialogInfo;
		this.noOfColumns = noOfColumns;
		this.foreignLanguagesOnly = foreignLanguagesOnly;
		table = new JABSTable(model);
		table.setNextRowOnEnter(true);
		add(new JScrollPane(table), BorderLayout.CENTER);
		// Even with no object, the grid starts with an empty row for each language.
		setAllDescriptions(null);
	}

	public DTODialogInfo getDialogInfo() {
		return dialogInfo;
	}

	/** Keys (in JABSDescriptionsGrid_Res) of the titles of the description columns; null: one title. */
	protected ArrayList<String> getCustomeColumnHeaderKeys() {
		return null;
	}

	/** Maximum length of the (first) description. */
	public void setDescriptionLength(int descriptionLength) {
		this.descriptionLength = descriptionLength;
		// Every description column gets a new editor. Column 1 takes descriptionLength, and the
		// others take descriptionLengthOtherColumns.
		setEditors();
	}

	/** Maximum length of the descriptions of the other columns. */
	public void setDescriptionLengthOtherColumns(int descriptionLengthOtherColumns) {
		this.descriptionLengthOtherColumns = descriptionLengthOtherColumns;
		setEditors();
	}

	private void setEditors() {
		for (int column = 1; column <= noOfColumns; column++) {
			table.setCellEditor(column, StringCellEditor.createStringCellEditor(column == 1 ? descriptionLength : descriptionLengthOtherColumns));
		}
	}

	/** The language whose description is not in the grid (with foreign languages only), or comes first. */
	public void setDefaultLanguage(Language language) {
		// The typed values are read before the rows are rebuilt, so they survive the change. With
		// foreign languages only, the row of the new default language disappears, and the old
		// default language gets a row.
		List<DescriptionObject> descriptions = getAllDescriptions();
		this.defaultLanguage = language;
		setAllDescriptions(descriptions);
	}

	/** Shows descriptions: a row for each language of the grid, empty where none is given. */
	public void setAllDescriptions(List<?> descriptions) {
		// A pending edit is dropped rather than written into the rows that replace the current
		// ones.
		if (table.isEditing()) {
			table.getCellEditor().cancelCellEditing();
		}
		List<Row> rows = new ArrayList<>();
		for (Language language : ABSSettings.getAllConfiguredLanguages()) {
			// Languages are matched by ID, not by identity.
			boolean isDefault = defaultLanguage != null && language.getID() == defaultLanguage.getID();
			if (isDefault && foreignLanguagesOnly) {
				continue;
			}
			DescriptionObject description = find(descriptions, language);
			Row row = new Row(language, description != null, valuesOf(description));
			// The default language's row goes first. The other rows keep the configured order.
			rows.add(isDefault ? 0 : rows.size(), row);
		}
		model.rows = rows;
		model.fireTableDataChanged();
	}

	private static DescriptionObject find(List<?> descriptions, Language language) {
		if (descriptions != null) {
			for (Object o : descriptions) {
				// Entries that are not DescriptionObjects, or that have no language, are skipped.
				// If there are duplicates, the first one for a language wins.
				if (o instanceof DescriptionObject d && d.getLanguage() != null && d.getLanguage().getID() == language.getID()) {
					return d;
				}
			}
		}
		return null;
	}

	private String[] valuesOf(DescriptionObject description) {
		String[] values = new String[noOfColumns];
		for (int i = 0; i < noOfColumns; i++) {
			String value = null;
			if (description != null) {
				List<String> list = description.getDescriptionList();
				// With one column, or without a list, the description fills column 1 and any other
				// columns stay empty. Otherwise column i takes list entry i. For example, 3
				// columns and the list ["a","b"] give "a", "b", "".
				value = noOfColumns == 1 || list == null ? (i == 0 ? description.getDescription() : null) : (i < list.size() ? list.get(i) : null);
			}
			// Values are never null, which getAllDescriptions relies on (trim, List.of).
			values[i] = value == null ? "" : value;
		}
		return values;
	}

	/**
	 * The descriptions typed in the grid, one per language that has any text: updated ('U') where
	 * the object had one, inserted ('I') otherwise. With more columns each keeps all its values in
	 * its description list.
	 */
	public List<DescriptionObject> getAllDescriptions() {
		if (table.isEditing()) {
			// The editor is stopped rather than cancelled, so the text being typed is included.
			table.getCellEditor().stopCellEditing();
		}
		List<DescriptionObject> descriptions = new ArrayList<>();
		for (Row row : model.rows) {
			boolean filled = false;
			for (String value : row.values) {
				// A row counts if any column holds non-blank text. A row left blank is not
				// returned, even if the object had a description in that language.
				filled |= !value.trim().isEmpty();
			}
			if (!filled) {
				continue;
			}
			char flag = row.stored ? 'U' : 'I';
			if (noOfColumns == 1) {
				descriptions.add(new DescriptionObject(flag, row.language, row.values[0]));
			} else {
				// The list is a copy, so later edits in the grid do not change it. List.of accepts
				// the values because none is null.
				DescriptionObject description = new DescriptionObject(flag, row.language, new ArrayList<>(List.of(row.values)));
				// The first column is also the object's single description.
				description.setDescription(row.values[0]);
				descriptions.add(description);
			}
		}
		return descriptions;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// isCellEditable checks this panel's state as well, so a disabled grid refuses edits.
		table.setEnabled(enabled);
	}
}
