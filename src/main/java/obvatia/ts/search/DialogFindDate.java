/*
 * Modal month-calendar picker that writes the chosen day into a DateTS field when OK is pressed.
 * One Calendar holds both the displayed month and the selected day: the arrow buttons move it by a
 * month, clicks on the table set its day, and updateDays rebuilds the day grid, week numbers and
 * month label from it. The table has a header row and a week-number column, so cells are addressed
 * by position 8*row+col. The fields first and last bound the positions of the current month's
 * days, and only those cells can be selected or get the active-day renderer.
 */
package obvatia.ts.search;

import obvatia.ts.ButtonCancel;
import obvatia.ts.ButtonOk;
import obvatia.ts.ButtonTS;
import obvatia.ts.TSSettings;
import obvatia.ts.TextFieldTS;
import obvatia.ts.fields.DateTS;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSimpleDateFormat;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Date;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

public class DialogFindDate extends JDialog  implements ActionListener { 
	private ABSResourceBundle res = ABSResourceBundle.getBundle("TSGeneral_Res");
	/**
	 * Positions 8*row+col of day 1 and of the month's last day; cells outside this range show days
	 * of the neighbouring months.
	 */
	private int first;
	private int last;
	private SimpleDateFormat dateFormat;
	/**
	 * Holds the displayed month and the selected day; OK turns its time into the result.
	 */
	private Calendar calendar;
	/**
	 * Day-of-month numbers for 6 week rows by 7 weekdays, including days spilling in before and
	 * after the month.
	 */
	private int days[][];
	private String dayNames[];
	private int weekNumbers[];
	/**
	 * Number of grid cells before day 1 in the first week row, from 0 to 6.
	 */
	private int offset;
        private ButtonTS btnUp;
	private ButtonTS btnDown;
	private TextFieldTS txtMonth;
	private MonthTable tableMonth;
	private ButtonTS btnOk;
	private ButtonTS btnCancel;	
        private DateTS dateField;

    public void actionPerformed(ActionEvent e) {
        if(e.getSource() == btnDown)
            showPreviousMonth();
        if(e.getSource() == btnUp)
            showNextMonth();
        if(e.getSource() == btnOk){
            // The field is optional; without one, OK only closes the dialog.
            if(dateField != null)
                dateField.setDataObject(new Date(calendar.getTime().getTime()));
            dispose();
        }
        if(e.getSource() == btnCancel)
            dispose();
    }

    public DialogFindDate(Frame parent, DateTS dateField){
        super(parent);
        setModal(true);
        this.dateField = dateField;
        dateFormat = new ABSSimpleDateFormat("MMMMM, yyyy");
        calendar = ABSCalendar.getInstance();
        days = new int[6][7];
        dayNames = new String[7];
        weekNumbers = new int[6];
        DateFormatSymbols dateformatsymbols = new DateFormatSymbols();
        String dayNames[] = dateformatsymbols.getShortWeekdays();
        // day names in week order, starting from the calendar's first day of week
        for(int i = 0, j = calendar.getFirstDayOfWeek(); i < 7; j++){
            // getShortWeekdays is indexed by the Calendar day constants 1 to 7, so j starts at the
            // first day of the week and wraps: with Monday (2) first, j runs 2 to 7, is reset to 0
            // after 7 and incremented to 1, giving Monday through Sunday.
            this.dayNames[i] = dayNames[j];
            if(j + 1 > 7)
                j = 0;
            i++;
        }
        // jbInit must run before updateDays, which writes into txtMonth and selects cells in
        // tableMonth.
        jbInit();
        updateDays();
        pack();
    }
    
    public void showNextMonth(){
        
        // Calendar.add keeps the day of month where it can and clamps it otherwise, so 31 January
        // plus one month lands on the last day of February.
        calendar.add(Calendar.MONTH, 1);
        updateDays();
    }

    public void showPreviousMonth(){
        
        calendar.add(Calendar.MONTH, -1);
        updateDays();
    }

    public void setVisible(boolean flag){
        super.setVisible(flag);
    }

    private void updateDays(){
        Calendar tempCal = ABSCalendar.getInstance();
        tempCal.setTime(calendar.getTime());
        tempCal.set(Calendar.DAY_OF_MONTH, 1);
        int dayOfWeek = tempCal.get(Calendar.DAY_OF_WEEK);
        // With Monday first and day 1 on a Wednesday, (4 - 2 + 7) % 7 = 2 leading cells; the +7
        // keeps the result non-negative when day 1's weekday number is below the first day of the
        // week.
        offset = (dayOfWeek - tempCal.getFirstDayOfWeek() + 7) % 7;
        // Day 1 sits in table row 1, column offset + 1, past the header row and week column, so
        // offset 2 gives position 8 + 2 + 1 = 11.
        first = 8 + offset + 1;
        int lastDayOffset = tempCal.getActualMaximum(Calendar.DAY_OF_MONTH) + offset;
        // lastDayOffset counts the cells up to the last day; 31 days with offset 2 give 33, so
        // last = 8 * (4 + 1) + 5 = 45, which is row 5, column 5.
        last = 8 * (lastDayOffset / 7 + 1) + lastDayOffset % 7;
        // Rolling DAY_OF_YEAR back by offset leaves the year field unchanged and makes the loop
        // start at the first grid cell.
        tempCal.roll(Calendar.DAY_OF_YEAR, -offset);
        for(int i = 0; i < 42; i++){    	
        	// Written for every cell, so each row keeps the week number of its last column.
        	weekNumbers[i / 7] = tempCal.get(Calendar.WEEK_OF_YEAR);
        	days[i / 7][i % 7] = tempCal.get(Calendar.DAY_OF_MONTH);
        	tempCal.roll(Calendar.DAY_OF_YEAR, 1);
        }

        tableMonth.repaint();
        txtMonth.setText(dateFormat.format(calendar.getTime()));
        // select current day
        int n = calendar.get(Calendar.DAY_OF_MONTH);
        // Zero-based grid cell of the current day; its quotient by 7 is the week row and its
        // remainder the weekday column, each shifted by one past the header row and week column.
        // Day 15 with offset 2 gives cell 16, table row 3, column 3.
        int selectedCellsPosition = (n + offset) - 1;
        n = selectedCellsPosition / 7;
        int m = selectedCellsPosition % 7;
        n++;
        m++;
        // These calls do not pass through the changeSelection override, so they only mark the cell
        // and leave the calendar as it is.
        tableMonth.setRowSelectionInterval(n,n);
        tableMonth.setColumnSelectionInterval(m,m);
    }

    private void jbInit() {
		// month selection
		btnUp = new ButtonTS();
		btnUp.setText(res.getString("btnUp_Text"));
		btnUp.addActionListener(this);
		
		btnDown = new ButtonTS();
		btnDown.setText(res.getString("btnDown_Text"));
		btnDown.addActionListener(this);				
        
        txtMonth = new TextFieldTS();
        txtMonth.setEnabled(true);
        txtMonth.setEditable(false);
        txtMonth.setHorizontalAlignment(SwingConstants.CENTER);
        txtMonth.setForeground(Color.black);
        
        JPanel panelHeader = new JPanel();        
        panelHeader.setLayout(new BorderLayout());
        panelHeader.add(btnUp,BorderLayout.EAST);
        panelHeader.add(btnDown,BorderLayout.WEST);        
        panelHeader.add(txtMonth, BorderLayout.CENTER);
        getContentPane().add(panelHeader, BorderLayout.NORTH);
        

        tableMonth = new MonthTable();
        getContentPane().add(tableMonth, BorderLayout.CENTER);
        
        
        btnOk = new ButtonOk();
        btnOk.addActionListener(this);
        btnCancel = new ButtonCancel();
        btnCancel.addActionListener(this);
        
        JPanel panelFooter = new JPanel();
        panelFooter.add(btnOk,null);
        panelFooter.add(btnCancel,null);
        getContentPane().add(panelFooter, BorderLayout.SOUTH);
    }
    
    /**
     * Exposes the arrays as a 7 by 8 grid: row 0 holds the Week caption and weekday names, column
     * 0 the week numbers, and every other cell days[row-1][col-1].
     */
    class MonthTM extends AbstractTableModel{    	
    	public int getColumnCount(){
    		return 8;
    	}
    	
    	public int getRowCount() {
    		return 7;
    	}
    	
    	public Object getValueAt(int row, int col) {
    		if(row == 0 && col == 0) return res.getString("Week");
    		if(col == 0) return weekNumbers[row - 1]; 
    		if(row == 0) return dayNames[col - 1];
    		return days[row - 1][col - 1];    		
        }    	    	
    }
	
	class MonthTable extends JTable {
		HeaderRenderer headerRenderer = new HeaderRenderer();
		WeekRenderer weekRenderer = new WeekRenderer();
		DayRenderer dayRenderer = new DayRenderer();
		InactiveDayRenderer inactiveDayRenderer = new InactiveDayRenderer();
		
		public MonthTable(){
			setModel(new MonthTM());
			setRowHeight(55);;
			setAutoResizeMode(AUTO_RESIZE_ALL_COLUMNS);
			// Both selection models allow a single index, so one click picks exactly one cell.
			setCellSelectionEnabled(true);  
			setColumnSelectionAllowed(true);  
			getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);			
			getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);  
		}
		
		public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend){
			// ignore selection of the header
			if(rowIndex == 0)
				return;
			// ignore selection of the week number
			if(columnIndex == 0)
				return;
			// only active days can be chosen
			int pos = 8 * rowIndex + columnIndex;					
			// Rejects days of the previous or next month; with first 11 and last 45, row 1 column
			// 2 (position 10) is ignored.
			if(pos < first || pos > last) 
				return;
			
			super.changeSelection(rowIndex, columnIndex, toggle, extend);
			// Inverts the grid layout: row 1, column 3 with offset 2 gives 7 * 0 + 3 - 2 = day 1.
			calendar.set(Calendar.DAY_OF_MONTH, 7 * (rowIndex - 1) + columnIndex - offset);
			}
				
		public TableCellRenderer getCellRenderer(int row, int col){
			// month header row
			if(row == 0)
				return headerRenderer;
			// week number column
			if(col == 0)
				return weekRenderer;
			// inactive days
			int p = 8 * row + col;
			// Uses the same position bounds as changeSelection, so only selectable cells are drawn
			// as active.
			if(p < first || p > last)
				return inactiveDayRenderer;
			
			return dayRenderer;
		}
	}
	
	private class CalendarRenderer extends DefaultTableCellRenderer{		
		CalendarRenderer(){
			// Each subclass sets colours and font on every render call, because one renderer
			// component paints all the cells of its kind.
			super.setHorizontalTextPosition(SwingConstants.CENTER);
			super.setHorizontalAlignment(SwingConstants.CENTER);
		}
	}
	private class HeaderRenderer extends CalendarRenderer{

		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {
			super.setBackground(SystemColor.control);
			super.setForeground(SystemColor.controlText);
			this.setFont(new Font("Dialog", Font.BOLD | Font.ITALIC, 20));
			setValue(value);
			return this;
		}
	}
	
	
	private class WeekRenderer extends CalendarRenderer{
		
		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {
			super.setForeground(SystemColor.scrollbar);
			super.setBackground(table.getBackground());
			setFont(TSSettings.BUTTON_DIGIT_FONT);
			setValue(value);
			return this;
		}		
	}
	
	private class DayRenderer extends CalendarRenderer{
		
		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {
			// Selection colours mark the cell chosen in updateDays or by a click.
			if(isSelected){
				super.setForeground(table.getSelectionForeground());
				super.setBackground(table.getSelectionBackground());
			}else{
				super.setForeground(table.getForeground());
				super.setBackground(table.getBackground());
			}
			setFont(TSSettings.BUTTON_DIGIT_FONT);
			setValue(value);
			return this;
		}		
	}
	
	private class InactiveDayRenderer extends CalendarRenderer{
		
		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {
			// Fixed colours regardless of selection; changeSelection never lets these cells be
			// selected.
			super.setForeground(Color.white);
			super.setBackground(Color.lightGray);
			setFont(TSSettings.BUTTON_DIGIT_FONT);
			setValue(value);
			return this;
		}		
	}	
}
