package obvatia.swing;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.plaf.basic.ABSBasicComboBoxUI;
import obvatia.swing.table.ABSPOTableModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.ComboBoxEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.UIManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Combo box on an ABSPOTableModel: each entry shows the columns of its row (for example code and
 * description). Unless the field is required, the list starts with an empty entry that stands for
 * "nothing selected". getObjectSelected gives the selected object (null for the empty entry).
 */
public class JABSComboBox extends JComboBox<Object> implements ABSDataEntryField {

	private static final long serialVersionUID = 1L;
	protected static final Logger logger = LogManager.getLogger();

	private final transient DTODialogInfo dialogInfo;
	protected final ABSPOTableModel tableModel;
	/** Table of the popup, with the columns of the model. */
	protected JABSTable table;
	protected ComboBoxEditor comboBoxEditor;
	protected boolean optimiseCombo = false;
	private int lastRefresh = -1;
	private boolean notNull = false;
	private Color notNullColor = UIManager.getColor("ABSDataEntryField.notNullColor");
	private String notNullText;
	private String fieldName;
	private String helpText;
	private boolean highlightUnavailableObject = false;
	private boolean autoFireListeners = true;
	private boolean autoSelectFirstRow = false;
	private boolean changeBackgroundColorWhenDisabled = false;
	private Color bgColor;
	private transient Object defaultSelectedObject;
	private int codeLengthForAutoFill = 0;

	public JABSComboBox(DTODialogInfo dialogInfo, ABSPOTableModel model) {
		super(model);
		this.dialogInfo = dialogInfo;
		this.tableModel = model;
		this.table = new JABSTable(model);
		this.comboBoxEditor = getEditor();
		JABSPresentationObjectGeneric.fillSettingFields(this);
		setUI(new ABSBasicComboBoxUI());
		if (getBorder() == null) {
			// a look and feel without a border for the basic combo: it shows as a text field, not a lone arrow
			setBorder(UIManager.getBorder("TextField.border"));
			setBackground(UIManager.getColor("TextField.background"));
		}
		// The empty entry is shown by default; setNotNull(true) hides it.
		model.setNullValueShown(true);
		// A fallback colour for when the look and feel gives no notNullColor.
		if (notNullColor == null) {
			notNullColor = new Color(255, 255, 210);
		}
		setRenderer(new RowRenderer());
		setKeySelectionManager(this::selectionForKey);
		// Every change of the rows may select the first row, but only when autoSelectFirstRow is
		// set and nothing is selected yet.
		model.addTableModelListener(e -> selectFirstRowWhenAsked());
	}

	private void selectFirstRowWhenAsked() {
		if (autoSelectFirstRow && getObjectSelected() == null && getModel() instanceof ABSPOTableModel model && model.getRowCount() > 0) {
			setSelectedItem(model.getObjectAt(0));
		}
	}

	/** Shows an entry as the values of its row, highlighted when it is not available. */
	private class RowRenderer extends DefaultListCellRenderer {
		private static final long serialVersionUID = 1L;

		@Override
		public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
				boolean cellHasFocus) {
			super.getListCellRendererComponent(list, getDisplayText(value), index, isSelected, cellHasFocus);
			if (highlightUnavailableObject && value != null && shouldAppearHightlighted(value)) {
				setForeground(Color.gray);
			}
			return this;
		}
	}

	/** Text of an entry: the values of its row in the columns its model shows, separated by " - ". */
	protected String getDisplayText(Object value) {
		if (value == null || value == tableModel.getNullValue()) {
			// A space rather than an empty text keeps the list cell at full height.
			return " ";
		}
		int row = tableModel.getIndexOf(value);
		if (row < 0) {
			// Values that are not rows of the model show their toString.
			return value.toString();
		}
		StringBuilder text = new StringBuilder();
		for (int column = 0; column < tableModel.getColumnCount(); column++) {
			Object cell = tableModel.isColumnSuposeToShow(column) ? tableModel.getValueAt(row, column) : null;
			// Hidden and empty columns are skipped without leaving a separator: a code "A1" with
			// an empty description shows as "A1".
			if (cell != null && !cell.toString().isEmpty()) {
				text.append(text.length() > 0 ? " - " : "").append(cell);
			}
		}
		return text.length() == 0 ? " " : text.toString();
	}

	/** Typing selects the first entry whose text starts with the typed key (or code). */
	private int selectionForKey(char key, javax.swing.ComboBoxModel<?> model) {
		// Matching ignores case and looks only at the one typed character.
		String prefix = String.valueOf(key).toLowerCase();
		for (int i = 0; i < model.getSize(); i++) {
			String text = getDisplayText(model.getElementAt(i)).toLowerCase();
			// A codeLengthForAutoFill of 0 sets no limit. With 3, an entry whose text is "ab" is
			// never picked.
			if (text.startsWith(prefix) && (codeLengthForAutoFill == 0 || text.length() >= codeLengthForAutoFill)) {
				return i;
			}
		}
		// -1 leaves the selection as it is.
		return -1;
	}

	public JABSTable getTable() {
		return table;
	}

	public DTODialogInfo getDialogInfo() {
		return dialogInfo;
	}

	/** Whether an entry shows highlighted as not available (for example inactive). */
	protected boolean shouldAppearHightlighted(Object object) {
		return false;
	}

	public void setHighlightUnavailableObject(boolean highlight) {
		this.highlightUnavailableObject = highlight;
	}

	public void setHighlightUnavailableObject(boolean highlight, boolean repaintNow) {
		this.highlightUnavailableObject = highlight;
		if (repaintNow) {
			repaint();
		}
	}

	/** The selected object, null for the empty entry. */
	public Object getObjectSelected() {
		return getSelectedItem();
	}

	/** The selected entry, null for the empty entry (callers never see the model's null value). */
	@Override
	public Object getSelectedItem() {
		Object selected = super.getSelectedItem();
		// Compared by identity with the model's null value.
		return selected == tableModel.getNullValue() ? null : selected;
	}

	/** Nothing selected is the empty entry where the list has one, so the arrow keys move on from it. */
	@Override
	public int getSelectedIndex() {
		int index = super.getSelectedIndex();
		// the model is not yet kept while the combo box is built
		return index < 0 && tableModel != null && tableModel.isNullValueShown() && getModel().getSelectedItem() == null ? 0 : index;
	}

	/**
	 * The callers' index 0 is the first row (they fill a list and select index 0), not the empty entry; the user's
	 * keys still reach the empty entry before it: in a form the combo has the focus, in a grid's cell (where the grid
	 * keeps the focus and hands the keys on) it is the cell's editor.
	 */
	@Override
	public void setSelectedIndex(int anIndex) {
		boolean userKeys = hasFocus() || Boolean.TRUE.equals(getClientProperty("JComboBox.isTableCellEditor"));
		// With the empty entry shown and rows present, a caller's index 0 becomes 1. An empty
		// list, or the user's own keys, keep index 0.
		super.setSelectedIndex(anIndex == 0 && !userKeys && tableModel.isNullValueShown() && tableModel.getRowCount() > 0 ? 1 : anIndex);
	}

	/** Selecting nothing while nothing is selected changes nothing and tells no listener. */
	@Override
	public void setSelectedItem(Object item) {
		// This avoids firing selection events for a change that is not one.
		if ((item == null || item == tableModel.getNullValue()) && getSelectedItem() == null) {
			return;
		}
		super.setSelectedItem(item);
	}

	public Object getObjectAt(int row) {
		return tableModel.getObjectAt(row);
	}

	public void setSelectedItemByID(long id) {
		int row = tableModel.getIndexOf(id);
		// An id that is not in the list clears the selection.
		setSelectedItem(row < 0 ? null : tableModel.getObjectAt(row));
	}

	public void setSelectedItemByID(Long id) {
		if (id == null) {
			setSelectedNullItem();
		} else {
			setSelectedItemByID(id.longValue());
		}
	}

	public void setSelectedNullItem() {
		// A required combo has no empty entry, so null is selected instead.
		setSelectedItem(tableModel.isNullValueShown() ? tableModel.getNullValue() : null);
	}

	public void setDefaultSelectedObject(Object defaultSelectedObject) {
		this.defaultSelectedObject = defaultSelectedObject;
	}

	public void setMinValueSelected() {
		if (tableModel.getRowCount() > 0) {
			setSelectedItem(tableModel.getObjectAt(0));
		}
	}

	public void setMaxValueSelected() {
		if (tableModel.getRowCount() > 0) {
			setSelectedItem(tableModel.getObjectAt(tableModel.getRowCount() - 1));
		}
	}

	/** Adds an object that the list lacks (for example an inactive one that a record still uses). */
	public void refreshExtraObject(PersistentObject object) {
		if (object != null && tableModel.getIndexOf(object) < 0) {
			tableModel.addObject(object);
		}
	}

	public void refreshExtraObjectAndSelect(PersistentObject object) {
		refreshExtraObject(object);
		setSelectedItem(object);
	}

	@Override
	public void removeAllItems() {
		// The rows are cleared in the table model, which is the combo's model as well.
		tableModel.removeAllRows();
	}

	/** Lists only this object, selected. */
	public void refresh(PersistentObject only) {
		removeAllItems();
		refreshExtraObjectAndSelect(only);
	}

	/** With optimising on, the data of a refresh kind is loaded only once in a row. */
	public void setOptimiseCombo(boolean optimiseCombo) {
		this.optimiseCombo = optimiseCombo;
	}

	public boolean isOptimisedRefreshFor(int refreshKind) {
		// The caller checks this before loading and records the kind it loaded with
		// setLastRefresh.
		return optimiseCombo && lastRefresh == refreshKind;
	}

	public void setLastRefresh(int refreshKind) {
		this.lastRefresh = refreshKind;
	}

	public void setAutoFireListeners(boolean autoFireListeners) {
		this.autoFireListeners = autoFireListeners;
	}

	@Override
	protected void fireActionEvent() {
		// With automatic firing off, action events reach listeners only while the combo has the
		// focus.
		if (autoFireListeners || hasFocus()) {
			super.fireActionEvent();
		}
	}

	/** A combo that is filled already takes its first row now, else when its rows come. */
	public void setAutoSelectFirstRow(boolean autoSelectFirstRow) {
		this.autoSelectFirstRow = autoSelectFirstRow;
		selectFirstRowWhenAsked();
	}

	public void setCodeLenghtForAutoFill(int codeLength) {
		this.codeLengthForAutoFill = codeLength;
	}

	public void setBgColor(Color bgColor) {
		this.bgColor = bgColor;
		setBackground(bgColor);
		backgroundColorForTextEditor();
	}

	/** Gives the editor the combo's background. */
	protected void backgroundColorForTextEditor() {
		if (getEditor() != null && getEditor().getEditorComponent() != null && bgColor != null) {
			getEditor().getEditorComponent().setBackground(bgColor);
		}
	}

	public void setChangeBackgroundColorWhenDisabled(boolean change) {
		this.changeBackgroundColorWhenDisabled = change;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (changeBackgroundColorWhenDisabled) {
			// Enabled, the combo takes bgColor, or the look and feel's colour when none is set.
			// Disabled, it takes the settings' disabled colour.
			setBackground(enabled ? (bgColor != null ? bgColor : UIManager.getColor("ComboBox.background")) : ABSSettings.getDisabledColor());
		}
	}

	// ABSDataEntryField

	@Override
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	@Override
	public String getFieldName() {
		return fieldName;
	}

	@Override
	public void setNotNullColor(Color notNullColor) {
		this.notNullColor = notNullColor;
	}

	@Override
	public Color getNotNullColor() {
		return notNullColor;
	}

	@Override
	public void setNotNullText(String notNullText) {
		this.notNullText = notNullText;
	}

	@Override
	public String getNotNullText() {
		return notNullText;
	}

	/** A required combo without a choice shows the colour of the empty required text fields. */
	@Override
	public Color getBackground() {
		return notNull && isEnabled() && !isFilled() ? notNullColor : super.getBackground();
	}

	/** Without its choices yet (they come with another field's choice) as wide as a medium field, not its arrow only. */
	@Override
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		// A width below SHORT_FIELD is raised to MEDIUM_FIELD. An explicitly set preferred size is
		// left alone.
		if (!isPreferredSizeSet() && size.width < ABSGridBagPanel.SHORT_FIELD.width) {
			size.width = ABSGridBagPanel.MEDIUM_FIELD.width;
		}
		return size;
	}

	/** A required combo has no empty entry. */
	@Override
	public void setNotNull(boolean notNull) {
		this.notNull = notNull;
		// The selection is read before the model changes.
		Object selected = getObjectSelected();
		tableModel.setNullValueShown(!notNull);
		// With no choice, the combo gets the empty entry back, or null once it is required.
		if (selected == null) {
			setSelectedNullItem();
		}
	}

	@Override
	public boolean isNotNull() {
		return notNull;
	}

	@Override
	public boolean isFilled() {
		return getObjectSelected() != null;
	}

	@Override
	public void setABSToolTipText(String toolTip) {
		this.helpText = toolTip;
	}

	@Override
	public String getABSToolTipText() {
		return helpText;
	}

	@Override
	public void clearField() {
		if (defaultSelectedObject != null) {
			setSelectedItem(defaultSelectedObject);
		} else {
			setSelectedNullItem();
		}
	}

	@Override
	public void actionDestroy() {
		// Every action and item listener is removed, including ones this class did not add.
		for (ActionListener l : getActionListeners()) {
			removeActionListener(l);
		}
		for (ItemListener l : getItemListeners()) {
			removeItemListener(l);
		}
	}
}
