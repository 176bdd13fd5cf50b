/*
 * Shows one month as a touch-screen table, with previous and next month buttons around the month
 * name. The table is a 7 × 8 grid whose first row holds weekday names and whose first column holds
 * week numbers. One Calendar holds the selected date: the buttons move it by a month, and a click
 * on a day of the shown month sets its day. After each change, updateDays recomputes the day
 * numbers, week numbers and selectable range. Cells are addressed as 8 × row + column, and
 * selection and rendering both test that value against first and last.
 */
package obvatia.ts;

import obvatia.ABSClientUtils;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSimpleDateFormat;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Date;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Panel for selecting the date
 */
public final class ChooseDatePanel extends JPanel implements ActionListener {

    private ABSResourceBundle res =
            ABSResourceBundle.getBundle("TSGeneral_Res");
    /**
     * Positions, as 8 × row + column, bounding the days of the shown month; set by updateDays and
     * read by selection and rendering.
     */
    private int first, last;
    /**
     * Full month name and year, for the header text.
     */
    private SimpleDateFormat dateFormat = new ABSSimpleDateFormat("MMMMM, yyyy");
    /**
     * Holds the selected date; the shown month is this calendar's month.
     */
    private Calendar calendar = ABSCalendar.getInstance();
    /**
     * Day numbers for six week rows, including the leading and trailing days of the adjacent
     * months.
     */
    private int[][] days;
    private String[] dayNames;
    private int[] weekNumbers;
    /**
     * Number of grid cells before day 1 in the first week row, from 0 to 6.
     */
    private int offset;
    private ButtonTS btnUp;
    private ButtonTS btnDown;
    private TextFieldTS txtMonth;
    private MonthTable tableMonth;

    /** Constructor */
    public ChooseDatePanel() {
        // Adjusted before getFirstDayOfWeek is read below, so the names and the grid start on the
        // same weekday.
        ABSDateUtils.correctCLDRFirstDayOfWeekIfISO(calendar);

        days = new int[6][7];
        dayNames = new String[7];
        weekNumbers = new int[6];
        String[] daySymbols = new DateFormatSymbols().getShortWeekdays();

        //Adjust the day names to the first day of the week
        //GregorianCalendar.SUNDAY = 1
        //GregorianCalendar.MONDAY = 2
        int day = calendar.getFirstDayOfWeek();

        // getShortWeekdays is indexed by the Calendar constants 1 (SUNDAY) to 7 (SATURDAY), so the
        // names start at the first day of the week and wrap after SATURDAY; with Monday first they
        // run Monday to Sunday.
        for (int i = 0; i < 7; i++) {
            dayNames[i] = daySymbols[day];
            day++;

            if (day > Calendar.SATURDAY) {
                day = Calendar.SUNDAY;
            }
        }

        // jbInit must come first because updateDays writes to the table and the month field.
        jbInit();
        updateDays();
    }

    /**
     * Set the date to be selected
     *
     * @param date the date to be selected
     */
    public void setSelectedDate(Date date) {
        calendar.setTime(date);
        updateDays();
    }

    /**
     * get the selected date
     */
    public Date getSelectedDate() {
        // A new java.sql.Date built from the calendar's milliseconds, so the time of day is
        // carried along.
        return new Date(calendar.getTime().getTime());
    }

    /**
     * Action Handler method
     *
     * @param e the widget that activated the action
     */
    public void actionPerformed(ActionEvent e) {
        // btnDown, on the left, goes back one month; btnUp, on the right, goes forward one month.
        if (e.getSource() == btnDown) {
            showPreviousMonth();
        }

        if (e.getSource() == btnUp) {
            showNextMonth();
        }
    }

    private void showNextMonth() {
        // Calendar.add keeps the day of the month when it exists and otherwise clamps it, e.g. 31
        // January plus one month gives the last day of February.
        calendar.add(Calendar.MONTH, 1);
        updateDays();
    }

    private void showPreviousMonth() {
        calendar.add(Calendar.MONTH, -1);
        updateDays();
    }

    private void updateDays() {
        // Works on a copy, so the selected day in calendar survives while the grid is walked.
        Calendar cal = ABSCalendar.getInstance();
        cal.setTime(calendar.getTime());
        ABSClientUtils.synchronizeFirstDayOfWeek(cal, calendar);
        cal.set(Calendar.DAY_OF_MONTH, 1);

        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        // With Monday first and the 1st on a Wednesday, offset is 4 - 2 = 2; with the 1st on a
        // Sunday, 1 - 2 = -1 becomes 6.
        offset = dayOfWeek - cal.getFirstDayOfWeek();

        if (offset < 0) {
            offset += 7;
        }

        // Day 1 sits at row 1, column offset + 1; with offset 2, first is 11.
        first = 8 + offset + 1;

        int lastDayOffset = cal.getActualMaximum(Calendar.DAY_OF_MONTH) + offset;
        // A 30-day month with offset 2 gives 32, so last = 8 × 5 + 4 = 44, row 5 column 4. When
        // the sum is a multiple of 7, last lands on column 0 of the next row, which is never
        // selectable, so the range still ends at the last day.
        last = 8 * ((lastDayOffset / 7) + 1) + (lastDayOffset % 7);
        // Steps back to the grid's first cell, a day of the previous month unless offset is 0.
        cal.add(Calendar.DAY_OF_YEAR, -offset);

        // Fills all 42 cells; each row keeps the week number of its last cell, because later cells
        // overwrite it.
        for (int i = 0; i < 42; i++) {
            weekNumbers[i / 7] = cal.get(Calendar.WEEK_OF_YEAR);
            days[i / 7][i % 7] = cal.get(Calendar.DAY_OF_MONTH);
            cal.add(Calendar.DAY_OF_YEAR, 1);
        }

        tableMonth.repaint();
        txtMonth.setText(dateFormat.format(calendar.getTime()));

        // Selects the calendar's day: day 15 with offset 2 gives 16, so row 3, column 3.
        int totalOffset = (calendar.get(Calendar.DAY_OF_MONTH) + offset - 1);
        int selRow = (totalOffset / 7) + 1;
        int selCol = (totalOffset % 7) + 1;

        tableMonth.setRowSelectionInterval(selRow, selRow);
        tableMonth.setColumnSelectionInterval(selCol, selCol);
    }

    /**
     * Initialize controls
     */
    private void jbInit() {
        btnUp = new ButtonTS();
        btnUp.setMargin(new java.awt.Insets(0, 0, 0, 0));
        btnUp.setIconResource("/obvatia/ts/icons/PriorVert.gif");
        btnUp.setMinimumSize(TSSettings.MIN_BUTTON_SIZE);
        btnUp.setMaximumSize(TSSettings.MIN_BUTTON_SIZE);
        btnUp.setPreferredSize(TSSettings.MIN_BUTTON_SIZE);
        btnUp.addActionListener(this);
        btnDown = new ButtonTS();
        btnDown.setMargin(new java.awt.Insets(0, 0, 0, 0));
        btnDown.setIconResource("/obvatia/ts/icons/NextVert.gif");
        btnDown.setMinimumSize(TSSettings.MIN_BUTTON_SIZE);
        btnDown.setMaximumSize(TSSettings.MIN_BUTTON_SIZE);
        btnDown.setPreferredSize(TSSettings.MIN_BUTTON_SIZE);

        btnDown.addActionListener(this);
        txtMonth = new TextFieldTS();
        txtMonth.setEnabled(true);
        txtMonth.setEditable(false);
        txtMonth.setHorizontalAlignment(TextFieldTS.CENTER);
        txtMonth.setForeground(java.awt.Color.black);

        JPanel panelHeader = new JPanel();
        panelHeader.setLayout(new BorderLayout());
        panelHeader.add(btnUp, BorderLayout.EAST);
        panelHeader.add(btnDown, BorderLayout.WEST);
        panelHeader.add(txtMonth, BorderLayout.CENTER);

        tableMonth = new MonthTable();

        setLayout(new BorderLayout());
        add(panelHeader, BorderLayout.NORTH);
        add(tableMonth, BorderLayout.CENTER);

        setBorder(BorderFactory.createLoweredBevelBorder());
    }

    /**
     * Seven rows and eight columns: one header row and one week column around the 6 × 7 days.
     */
    class MonthTM extends AbstractTableModel {
        public int getColumnCount() {
            return 8;
        }

        public int getRowCount() {
            return 7;
        }

        /**
         * Row 0 holds the day names, column 0 the week numbers
         */
        public Object getValueAt(int row, int col) {
            if ((row == 0) && (col == 0)) {
                return res.getString("Week1");
            }

            if (col == 0) {
                return weekNumbers[row - 1];
            }

            if (row == 0) {
                return dayNames[col - 1];
            }

            return days[row - 1][col - 1];
        }
    }

    class MonthTable extends JTable {
        HeaderRenderer headerRenderer = new HeaderRenderer();
        WeekRenderer weekRenderer = new WeekRenderer();
        DayRenderer dayRenderer = new DayRenderer();

        InactiveDayRenderer inactiveDayRenderer = new InactiveDayRenderer();

        /**
         * Creates a new MonthTable object.
         */
        public MonthTable() {
            setModel(new MonthTM());

            setRowHeight(55);
            setAutoResizeMode(AUTO_RESIZE_ALL_COLUMNS);
            setCellSelectionEnabled(true);
            setColumnSelectionAllowed(true);
            // Single selection on both rows and columns, so one day cell is selected at a time.
            getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        }

        /**
         * Only days of the shown month can be selected
         */
        public void changeSelection(int rowIndex, int columnIndex,
                                    boolean toggle, boolean extend) {
            // Clicks on the header row, the week column or days of other months leave the
            // selection and the date unchanged.
            if (rowIndex == 0) {
                return;
            }

            if (columnIndex == 0) {
                return;
            }

            int pos = 8 * rowIndex + columnIndex;

            if ((first <= pos) && (pos <= last)) {
                super.changeSelection(rowIndex, columnIndex, toggle, extend);
                // The day is the cell's index within the grid minus the leading cells, e.g. row 1,
                // column 3 with offset 2 gives day 1.
                calendar.set(Calendar.DAY_OF_MONTH,
                        ((7 * (rowIndex - 1)) + columnIndex) - offset);
            }
        }

        /**
         * Uses the same range test as changeSelection, so the day cells rendered inactive are
         * exactly those a click cannot select.
         */
        public TableCellRenderer getCellRenderer(int row, int col) {
            if (row == 0) {
                return headerRenderer;
            }

            if (col == 0) {
                return weekRenderer;
            }

            int pos = 8 * row + col;

            if ((first <= pos) && (pos <= last)) {
                return dayRenderer;
            }

            return inactiveDayRenderer;
        }
    }

    /**
     * Centers the text; each subclass is a single shared instance that sets its colors and font on
     * every call, because one component paints many cells.
     */
    private class CalendarRenderer extends DefaultTableCellRenderer {
        /**
         * Creates a new CalendarRenderer object.
         */
        CalendarRenderer() {
            setHorizontalTextPosition(CENTER);
            setHorizontalAlignment(CENTER);
        }
    }

    private class HeaderRenderer extends CalendarRenderer {
        public Component getTableCellRendererComponent(JTable table,
                                                       Object value,
                                                       boolean isSelected,
                                                       boolean hasFocus,
                                                       int row, int column) {
            super.setBackground(SystemColor.control);
            super.setForeground(SystemColor.controlText);
            setFont(new Font("Dialog", Font.BOLD | Font.ITALIC, 20));
            setValue(value);

            return this;
        }
    }

    private class WeekRenderer extends CalendarRenderer {
        public Component getTableCellRendererComponent(JTable table,
                                                       Object value,
                                                       boolean isSelected,
                                                       boolean hasFocus,
                                                       int row, int column) {
            super.setForeground(SystemColor.scrollbar);
            super.setBackground(table.getBackground());
            setFont(TSSettings.BUTTON_DIGIT_FONT);
            setValue(value);

            return this;
        }
    }

    private class DayRenderer extends CalendarRenderer {
        public Component getTableCellRendererComponent(JTable table,
                                                       Object value,
                                                       boolean isSelected,
                                                       boolean hasFocus,
                                                       int row, int column) {
            // Days of the shown month follow the table's selection colors.
            if (isSelected) {
                super.setForeground(table.getSelectionForeground());
                super.setBackground(table.getSelectionBackground());
            } else {
                super.setForeground(table.getForeground());
                super.setBackground(table.getBackground());
            }

            setFont(TSSettings.BUTTON_DIGIT_FONT);
            setValue(value);

            return this;
        }
    }

    private class InactiveDayRenderer extends CalendarRenderer {
        public Component getTableCellRendererComponent(JTable table,
                                                       Object value,
                                                       boolean isSelected,
                                                       boolean hasFocus,
                                                       int row, int column) {
            // Days of the adjacent months are white on light gray, whether selected or not.
            super.setForeground(Color.white);
            super.setBackground(Color.lightGray);
            setFont(TSSettings.BUTTON_DIGIT_FONT);
            setValue(value);

            return this;
        }
    }
}
