/*
 * Keeps two parallel arrays, option values and their display texts, and builds Swing views over
 * them: a radio button group, a table cell renderer and combo boxes backed by a one-column table
 * model. A configure method must run first; it fills both arrays by position, so index i pairs
 * optionValues[i] with optionText[i]. Each view reads those arrays through the enclosing instance,
 * so they see whatever was configured last. Combo box entries are MyOption objects that match each
 * other by value alone.
 */
package obvatia.swing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.table.ABSCodeDescriptionTableModel;
import obvatia.util.ABSStringUtils;

import java.awt.Component;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

public class ABSRBBtnGroupModel {
	
	/**
	 * Parallel to optionText: each entry is the value of the option whose label sits at the same
	 * index. Both stay null until a configure method receives at least one text.
	 */
	protected int optionValues[] = null;
	protected String optionText[] = null;
	
	public ABSRBBtnGroup createABSRBBtnGroup() {
		// Returns null rather than an empty group when no configure method has filled the arrays
		// yet.
		if (optionValues == null) return null;
		
		int noOptions = optionValues.length;
		JABSRadioButton rbButtons[] = new JABSRadioButton[noOptions];
		for (int i = 0; i < noOptions; i++) {
			rbButtons[i] = new JABSRadioButton();
			rbButtons[i].setText(optionText[i]);
			rbButtons[i].setRadioGroup(true);
		}
				
		ABSRBBtnGroup parentGroup = new ABSRBBtnGroup(optionValues, rbButtons);
		
		// Only the first button is given a link back to the group; the length check guards the
		// case of zero options.
		if (rbButtons.length > 0) {
			rbButtons[0].setParentRadioGroup(parentGroup);
		}
		
		return parentGroup;
	}
	
	/**
	 * Linear scan for the first index holding optionValue; an unknown value yields an empty
	 * string, unlike the String lookup below, which throws.
	 */
	public String getOptionText(int optionValue) {
		for (int index = 0; index < optionValues.length; index++) {
			if (optionValue == optionValues[index]) {
				return optionText[index];
			}
		}
		return "";
	}
	
	/**
	 * A result of 0 from ABSStringUtils.compareStrings counts as a match and the first matching
	 * label wins; a label not present raises OptionNotFoundException carrying the searched text.
	 */
	public int getOptionValue(String text) throws OptionNotFoundException {
		for (int index = 0; index < optionText.length; index++) {
			if (0 == ABSStringUtils.compareStrings(text, optionText[index])) {
				return optionValues[index];
			}
		}
		throw(new OptionNotFoundException(text));
	}
	
	public void configureABSRBBtnGroup(String... texts) {
		configureABSRBBtnGroup(true, texts);
	}
	
	/**
	 * Numbers options by position, from 1 when shouldIncrementValues is true and from 0 otherwise:
	 * texts "Yes", "No" give values 1, 2 or 0, 1. Null or empty input returns early and keeps the
	 * arrays configured before.
	 */
	public void configureABSRBBtnGroup(boolean shouldIncrementValues, String... texts) {
		if (texts == null || texts.length == 0) 
			return;
		
		optionValues = new int[texts.length];
		optionText = new String[texts.length];
		
		for (int index = 0; index < texts.length; index++) {
			optionValues[index] = index + (shouldIncrementValues?1:0);
			optionText[index] = texts[index];
		}
	}
	
	public void configureABSRBBtnGroupForList(boolean shouldIncrementValues, List<String> texts) {
		if (texts == null || texts.isEmpty()) 
			return;
		
		optionValues = new int[texts.size()];
		optionText = new String[texts.size()];
		
		for (int index = 0; index < texts.size(); index++) {
			optionValues[index] = index + (shouldIncrementValues?1:0);
			optionText[index] = texts.get(index);
		}
	}
	
	public int getOptionValue(int index) {
		return optionValues[index];
	}
	
	protected class MyCellRenderer extends DefaultTableCellRenderer
	{
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column){
			String text = "";
			try {
				// Unboxes the cell value as an Integer; a null or non-Integer value throws inside
				// the try, and the cell then renders as an empty string, as it does for a value
				// with no matching option.
				int val = Integer.valueOf((int)value).intValue();
				boolean found = false;
				for (int index = 0; !found && index < optionValues.length; index++) {
					if (val == optionValues[index]) {
						text = optionText[index];
						found = true;
					}
				}
			} catch (Exception e) {}
			
			return super.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
		}
	}
	
	public TableCellRenderer createTableCellRenderer() {
		return new MyCellRenderer();
	}
	
	public JABSOptionsComboBox createComboBox(DTODialogInfo dialogInfo) {
		return new MyComboBox(dialogInfo, new MyTableModel());
	}
	
	public JABSOptionsComboBox createComboBox(DTODialogInfo dialogInfo, final boolean defaultSort) {
		return new MyComboBox(dialogInfo, new MyTableModel()) {
			@Override
			protected boolean isSortingByDefault() {
				return defaultSort;
			}
		};
	}
		
	public JABSOptionsComboBox createComboBox(DTODialogInfo dialogInfo, String name) {
		return new MyComboBox(dialogInfo, new MyTableModel(name));
	}
	
	public class MyComboBox extends JABSOptionsComboBox {
		
		private MyTableModel tm;
		
		public MyComboBox(DTODialogInfo dialogInfo, MyTableModel tm) {
			super(dialogInfo, tm);
			this.tm = tm;
		}
		
		public void setDefaultOptionValue(int defaultOptionValue) {
			this.defaultOptionValue = defaultOptionValue;
		}
		
		public int getDefaultOptionValue() {
			return defaultOptionValue;
		}
		
		/**
		 * Returns 0 when nothing is selected; when values are numbered from 0 this is also the
		 * first option's value.
		 */
		public int getSelectedOption() {
			if (super.getObjectSelected() == null || super.getSelectedItem() == null) 
				return 0;
			else {
				MyOption opt = super.getObjectSelected() instanceof MyOption ? (MyOption)super.getObjectSelected() : (MyOption)super.getSelectedItem();
				if (opt == null) {
					opt = (MyOption)super.getSelectedItem();
				}
				return opt.getValue();
			}
		}
		
		/**
		 * Selects a fresh MyOption for the first index carrying the value, relying on
		 * MyOption.equals matching by value; a value that is not configured clears the selection.
		 */
		public void setSelectedOption(int optionValue) {
			for (int index = 0; index < optionValues.length; index++) {
				if (optionValue == optionValues[index]) {
					super.setSelectedItem(new MyOption(index));
					return;
				}
			}
			super.setSelectedItem(null);
		}
		
		/**
		 * Adds or removes the option's row in the model, then re-selects the value selected
		 * before. Nothing happens while the inherited restrictedOptionIndex is above 0 or when the
		 * value is not configured.
		 */
		public void setOptionVisible(int optionValue, boolean visible) {
			if (restrictedOptionIndex > 0) return;
			
			int savOption = getSelectedOption();
			
			for (int i = 0; i < optionValues.length; i++) {
				if (optionValues[i] == optionValue) {
					MyOption opt = new MyOption(i);
					if (tm.getIndexOf(opt) == -1) {
						if (visible) {
							tm.addObject(new MyOption(i));
						}
					} else {
						if (!visible) {
							tm.removeRow(tm.getIndexOf(opt));
						}
					}
					setSelectedOption(savOption);
					return;
				}
			}
		}

		public boolean isOptionVisible(int optionValue) {
			MyOption opt = null;
			for (int i = 0; i < optionValues.length; i++) {
				if (optionValues[i] == optionValue) {
					opt = new MyOption(i);
				}
			}
			
			if (opt != null) {
				for (int i = 0; i < tm.getDataArray().size(); i++) {
					if (((MyOption)(tm.getDataArray().get(i))).getValue() == opt.getValue()) {
						return true;
					}
				}
			}
			
			return false;
		}	
	};
			
	/**
	 * Takes value and text from the arrays at construction; equals and compareTo look only at
	 * value, so compareTo orders by value, e.g. 2 against 5 gives -1.
	 */
	public class MyOption {
		int value;
		String text;
		
		public MyOption(int index) {
			value = optionValues[index];
			text = optionText[index];
		}
		
		public boolean equals(Object obj) {
			if (!(obj instanceof MyOption))
				return false;
			MyOption opt = (MyOption)obj;
			return value == opt.value;		
		}
		
		public int hashCode() {
			return super.hashCode();
		}
		
		public int getValue() {
			return value;
		}
		
		public void setValue(int value) {
			this.value = value;
		}
		
		public String toString() {
			return text;
		}
		
		public int compareTo(Object obj) {
			MyOption opt = (MyOption)obj;
			if (value == opt.value) return 0;
			if (value < opt.value) return -1;
			return 1;
		}

		public void setText(String text) {
			this.text = text;
		}

		public String getText() {
			return text;
		}
	}
		
	/**
	 * One row per configured option in array order, shown as a single String column holding each
	 * option's text.
	 */
	@SuppressWarnings("unchecked")
	protected class MyTableModel extends ABSCodeDescriptionTableModel {
		//Constructor
		public MyTableModel() {
			super();

			for (int i = 0; i < optionValues.length; i++) {
				addObject(new MyOption(i));
			}
		}
		
		//Constructor
		public MyTableModel(String name) {
			super(null, name, "");

			for (int i = 0; i < optionValues.length; i++) {
				addObject(new MyOption(i));
			}
		}
		
		public int getColumnCount() {
			return 1;
		}
		
		public Class getColumnClass(int col) {
			return String.class;
		}
		
		public Object getValueAt(int row, int col) {
			MyOption opt = (MyOption)getObjectAt(row);
			return opt.toString();
		}
	};

	public static class OptionNotFoundException extends Exception {
		private String text;
		public OptionNotFoundException(String text) {
			this.text = text;
		}
		public void setText(String text) {
			this.text = text;
		}
		public String getText() {
			return text;
		}		
	}
	
}
