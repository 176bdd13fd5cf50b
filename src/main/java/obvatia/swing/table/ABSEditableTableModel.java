/*
 * Extends the default table model with per-column settings and with edit tracking. The settings
 * are an editable flag, a digit or character width and a decimal count, each kept in a list
 * indexed by the underlying model column. Getters take a visible column index and translate it
 * through visibleColumns first. setValueAt records a changed flag, the rows that were modified and
 * each cell's value before its first edit, keyed by row and visible column. restoreOldValues later
 * writes those saved values back through setValueAtNonEditable.
 */
package obvatia.swing.table;

import obvatia.util.ExceptionHandler;

import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ABSEditableTableModel extends ABSDefaultTableModel {
    //J-
	protected List<Boolean> columnEditable = null ;
	/**
	 * One list serves both purposes: it holds digits for numeric columns and the maximum number of
	 * characters for String columns.
	 */
	protected List<Integer> columnDigitsChars = null ;
	protected List<Integer> columnDecimals = null ;
	/**
	 * Set by setValueAt when a value really changes, and cleared only through setSomethingChanged.
	 */
	protected boolean		  somethingChanged ;
	/**
	 * Row indices in the order they were first edited, each listed once.
	 */
	protected List<Integer>  modifiedRows     = null ;

	//J+

	protected transient HashMap<Point, Object> oldValues = new HashMap<Point, Object>();

    public ABSEditableTableModel() {
    	//J-
		columnEditable   = new ArrayList<Boolean>();
		columnDigitsChars = new ArrayList<Integer>();
		columnDecimals    = new ArrayList<Integer>();
    	modifiedRows     = new ArrayList<Integer>();
    	//J+
    }

    public void addColumn(String dbColumnName, String columnName,
                          Class columnClass, boolean isEditable, boolean visible) {
    	//J-
        // store editable value corresponding to column
        columnEditable.add(Boolean.valueOf(isEditable));
        // each list takes one entry per column (0 where the column has no width or decimals), so
        // that it is read and set by the column's index
        if (columnClass == Integer.class
            || columnClass == Long.class ||
               columnClass == Number.class)
            columnDigitsChars.add(Integer.valueOf(6));  // 6 digits default
        if (columnClass == Double.class || columnClass == Float.class) {
            columnDigitsChars.add(Integer.valueOf(8));  // 8 digits default
            columnDecimals.add(Integer.valueOf(2));   // 2 decimals default
        }
        if (columnClass == String.class)
            columnDigitsChars.add(Integer.valueOf(30));   // max 30 chars string default
        // Pads the lists so they stay the same length as columnEditable. A Boolean column, for
        // example, gets width 0 and 0 decimals, and an Integer column gets 6 digits and 0
        // decimals.
        if (columnDigitsChars.size() < columnEditable.size())
            columnDigitsChars.add(Integer.valueOf(0));
        if (columnDecimals.size() < columnEditable.size())
            columnDecimals.add(Integer.valueOf(0));
    	//J+
    	super.addColumn(dbColumnName, columnName, columnClass, visible, null);
    }


    /**
     * Takes a model column index directly, unlike the getters, and replaces the entry by removing
     * it and inserting the new value at the same position.
     */
    public void setDigitsDecimals(int columnIndex, int digits, int decimals) {
        columnDigitsChars.remove(columnIndex);
        columnDigitsChars.add(columnIndex, Integer.valueOf(digits));
        columnDecimals.remove(columnIndex);
        columnDecimals.add(columnIndex, Integer.valueOf(decimals));
    }

    public List<Integer> getModifiedRows() { return modifiedRows; }

    public int getNoOfDigits(int columnIndex) {
        int noOfDigits = 0;
        // Falls back to 6 digits, the same default that addColumn uses for integer columns, when
        // there is no entry for the column.
        int col = visibleColumns.get(columnIndex).intValue();
        try {
            noOfDigits = (columnDigitsChars.get(col)).intValue();
        } catch (IndexOutOfBoundsException ex) {
            return 6;
        }
        return noOfDigits;
    }

    public int getNoOfChars(int columnIndex) {
        int col = visibleColumns.get(columnIndex).intValue();
        int noOfChars = 0;
        try {
            // Reads the same list as getNoOfDigits but falls back to 30 characters, the String
            // default.
            noOfChars = (columnDigitsChars.get(col)).intValue();
        } catch (IndexOutOfBoundsException ex) {
            return 30;
        }
        return noOfChars;
    }

    public int getNoOfDecimals(int columnIndex) {
        int noOfDecimals = 0;
        int col = visibleColumns.get(columnIndex).intValue();
        try {
            noOfDecimals = (columnDecimals.get(col)).intValue();
        } catch (IndexOutOfBoundsException ex) {
            // Falls back to 2 decimals for a column that was not added through addColumn above.
            return 2;
        }

        return noOfDecimals;
    }

    /**
     * Like setDigitsDecimals, this takes a model column index and changes only the width entry.
     */
    public void setNoOfChars(int columnIndex, int chars) {
        columnDigitsChars.remove(columnIndex);
        columnDigitsChars.add(columnIndex, Integer.valueOf(chars));
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        Boolean isEditable;
        // A column without an entry in columnEditable is treated as read-only.
        int col = visibleColumns.get(columnIndex).intValue();
        try {
            isEditable = columnEditable.get(col);
            if (!isEditable.booleanValue()) return false;
        } catch (IndexOutOfBoundsException ex) {
            return false;
        }

        return true;
    }

    public void setValueAt(Object aValue, int row, int column) {
        Object prevValue;
        try {
            int col = visibleColumns.get(column).intValue();
            prevValue = ( (ArrayList) dataArray.get(row)).get(col);

        	// Values are compared by their toString forms, so replacing the Integer 5 with the
        	// String "5" counts as no change, and no update event fires.
        	if ((prevValue == null && aValue != null)
        		|| (prevValue != null && (aValue == null || !prevValue.toString().equals(aValue.toString())))){
        		somethingChanged	=	true;

        		if (modifiedRows.indexOf(Integer.valueOf(row)) == -1) {
        			modifiedRows.add(Integer.valueOf(row));
        		}

        		//J-
        		Point key = new Point(row, column);
        		// Only the value before the first edit is kept. Later edits to the same cell do
        		// not overwrite it, so a restore goes back to that first value.
        		if(!oldValues.containsKey(key))	{
        			oldValues.put(key, prevValue);
        		}
        		//J+

        		( (ArrayList) dataArray.get(row)).set(col, aValue);
        		fireTableCellUpdated(row, column);
        		isAnythingEdited = true;
        	}

        } catch (IndexOutOfBoundsException ex) {
        	ExceptionHandler.handle(ex);
        }
    }

    public boolean isSomethingChanged()	{
    	return	somethingChanged;
    }

    public void	setSomethingChanged(boolean flag)	{
    	somethingChanged	=	flag;
    }

    /**
     * Set value on a cell (non editable).
     * @param aValue
     * @param row
     * @param column
     */
    public void setValueAtNonEditable(Object aValue, int row, int column) {
        // Writes and fires an update without touching somethingChanged, modifiedRows or oldValues,
        // so restoreOldValues can use it without the restore being recorded as a new edit.
        int col = visibleColumns.get(column).intValue();
        try {
            ( (ArrayList) dataArray.get(row)).set(col, aValue);
            fireTableCellUpdated(row, column);
        } catch (IndexOutOfBoundsException ex) {
        	ExceptionHandler.handle(ex);
        }
    }

    /**
     * Restore old values of modified cells.
     */
    public void restoreOldValues()	{
    	// Checks every column of each modified row and removes each saved value once it is
    	// restored. modifiedRows and somethingChanged are left as they are.
    	int index = modifiedRows.size();

    	for (int i = 0; i < index; i++) {
    		int nrCol = getColumnCount();
    		int row = modifiedRows.get(i).intValue();
    		for (int j = 0; j < nrCol; j ++) {
    			//J-
    			Point key = new Point(row, j);
    			if (oldValues.containsKey(key)) {
    				setValueAtNonEditable(oldValues.get(key), row, j);
    				oldValues.remove(key);
    			}
    			//J+
    		}
    	}

    }
}
