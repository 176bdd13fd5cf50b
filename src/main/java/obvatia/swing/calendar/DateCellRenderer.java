package obvatia.swing.calendar;

import obvatia.util.ABSCalendar;
import obvatia.util.ABSDateUtils;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.sql.Date;
import java.util.Calendar;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renderer for the date cells of the calendar's table.
 */
public class DateCellRenderer extends JLabel implements TableCellRenderer {

    /**
     * Composite object for cell selection.
     */
    private Composite selectionComposite;
    /**
     * Current day date object.
     */
    private Calendar cal;
    /**
     * Flag used to control selection of a date.
     */
    private boolean isSelectionDisplayable = false;
    private boolean isTodayDisplayable = false;

    /**
     * Flag used to determine whether or not the mouse is clicked.
     */
    protected boolean mouseClicked;
    private boolean isWeekColumn = false;
    private Date dateValue = null;

    private String stringValueCell = "";

    /**
     * Current instance of the JABSBasicDateField
     */
    private JABSBasicDateField txtDateField;


    /**
     * Used to simulate cell margins
     */
    private static final int dayRectMargin = 1;

    /**
     * DateRenderer Constructor
     */
    public DateCellRenderer() {
        selectionComposite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f);
        // Today's date is captured once when the renderer is built, so a renderer that stays alive
        // past midnight keeps circling the earlier day.
        cal = ABSCalendar.getInstance();
        setHorizontalAlignment(CENTER);
    }

    /**
     * Paints the cell
     *
     * @param g Graphics object passed by component's GUI.
     */
    public void paintComponent(Graphics g) {
        // Drawing goes to a copy of the graphics so the hint, composite and color changes don't
        // leak back to the table; the copy is disposed at the end.
        Graphics2D g2 = (Graphics2D) g.create();

        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        // The label paints first with the original graphics, and the custom background, ring and
        // text are drawn over it.
        super.paintComponent(g);

        if (isSelectionDisplayable) {
            g2.setComposite(selectionComposite);
            g2.setColor(JABSCalendar.COLOR_SELECTION);
            if (!isWeekColumn) {
                Color previousColor = g2.getColor();
                // The week column keeps the label's own background; only day cells get the per-day
                // fill.
                g2.setColor(getBackgroundColorForDay(dateValue));
                g2.fillRect(dayRectMargin,
                        dayRectMargin,
                        this.getWidth() - dayRectMargin, this.getHeight() - dayRectMargin);
                g2.setColor(previousColor);
            }
            // A full 360 degree arc is drawn as a filled oval inset by the margin on every side.
            g2.fillArc(dayRectMargin, dayRectMargin,
                    this.getWidth() - dayRectMargin * 2, this.getHeight() - dayRectMargin * 2, -145, 360);
            Font saved = g2.getFont();
            g2.setFont(JABSCalendar.fontDaySelected);
            g2.setColor(JABSCalendar.COLOR_DAY_SELECTED);
            // The text position is measured with the original graphics, whose font is the label's
            // font, not the selected-day font set on the copy.
            Point2D.Float point = getStringPositionInLabel(g);
            g2.drawString(stringValueCell, point.x, point.y);
            g2.setFont(saved);
        } else {
            Point2D.Float point = getStringPositionInLabel(g);
            if (!isWeekColumn) {
                Color previousColor = g2.getColor();
                g2.setColor(getBackgroundColorForDay(dateValue));
                g2.fillRect(dayRectMargin,
                        dayRectMargin,
                        this.getWidth() - dayRectMargin, this.getHeight() - dayRectMargin);
                g2.setColor(previousColor);
            }
            g2.drawString(stringValueCell, point.x, point.y);
        }

        if (isTodayDisplayable) {
            g2.setColor(JABSCalendar.COLOR_TODAY_SELECTION);

            // Three ovals of slightly different sizes are stroked to give a thicker ring around
            // today's date.
            g2.drawArc(dayRectMargin, dayRectMargin,
                    this.getWidth() - dayRectMargin * 2, this.getHeight() - (dayRectMargin * 4), -145, 360);
            g2.drawArc(dayRectMargin, dayRectMargin,
                    this.getWidth() - dayRectMargin, this.getHeight() - dayRectMargin, -145, 360);

            g2.drawArc(dayRectMargin, dayRectMargin,
                    this.getWidth() - dayRectMargin * 3, this.getHeight() - dayRectMargin * 3, -145, 360);
        }
        // Dispose the graphics2D object
        g2.dispose();
    }

    /**
     * Returns a Point2D.Float object indicating the position of the string
     * inside the cell, so that it can be centered.
     *
     * @param g Graphics object from paintComponent
     * @return point
     */
    private Point2D.Float getStringPositionInLabel(Graphics g) {
        FontMetrics fm = g.getFontMetrics();

        Rectangle2D rect = fm.getStringBounds(stringValueCell, g);

        double width = rect.getWidth();
        // Removing the descent from the string height centres the digits on their baseline part,
        // so the text doesn't sit too high in the cell.
        double height = rect.getHeight() - fm.getDescent();
        double correction = height + rect.getY();
        double widthLabel = this.getWidth();
        double heightLabel = this.getHeight();

        float x = ((float) (widthLabel - width)) / 2;
        // Centres the text block vertically, then moves it down to its baseline by removing the
        // bounds offset. For example, with a 20 pixel cell and a text height of 10 the block
        // starts at 5.
        float y = (float) (((heightLabel - height) / 2) + height - correction);

        return new Point2D.Float(x, y);
    }

    /**
     * Returns a Component object for this cell. This method is necessary as
     * this Renderer extends JLabel and implements TableCellRenderer
     *
     * @param table      Component object that owns the cell
     * @param value      Object being displayed
     * @param isSelected boolean indicating if this is the selected cell
     * @param hasFocus   boolean indicating if this component has focus
     * @param row        int value of the current row
     * @param col        int value of the current column
     * @return cell Component object
     */
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, int row, int col) {

        // A single renderer instance paints every cell, so state left over from the previous cell
        // must be cleared before this one is set up.
        resetFlags();

        // Only the week column (col 0) and cells holding a cell model are drawn with text; any
        // other day-column value is shown blank.
        if (col > 0 && !(value instanceof ABSCalendarCellModel)) {
            //In this case the value is an empty string
            stringValueCell = "";
            return this;
        }

        setFont(JABSCalendar.fontDays);

        if (col == 0) {
            // This is a week number column
            setForeground(JABSCalendar.COLOR_HEADER_BACKGROUND);
            isWeekColumn = true;
            // The week column value is used without a null check, so column 0 must always hold a
            // value.
            stringValueCell = value.toString();
            return this;
        }

        // Valid day cell has passed
        ABSCalendarCellModel cellModel = (ABSCalendarCellModel) value;

        //Calendar object with the date for a day cell
        Calendar tempCalendar = getCalendarFromCellModel(cellModel);

        // Assign date value for this cell
        dateValue = new Date(tempCalendar.getTimeInMillis());

        stringValueCell = value.toString();

        applyDateColoring(cellModel, tempCalendar, row);

        checkIfToday(tempCalendar);

        checkIfSelected(table, isSelected, hasFocus, tempCalendar);

        return this;
    }

    /**
     * Reset all flags
     */
    private void resetFlags() {
        isTodayDisplayable = false;
        isSelectionDisplayable = false;
        isWeekColumn = false;
        dateValue = null;
    }

    /**
     * Get a new calendar instance and set it to the date in the cellModel.
     *
     * @param cellModel ABSCalendarCellModel with the date to set in calendar
     * @return Calendar instance with date passed by the cellModel
     */
    private static Calendar getCalendarFromCellModel(ABSCalendarCellModel cellModel) {
        Calendar calendar = ABSCalendar.getInstance();
        calendar.setTime(cellModel.getDay());
        return calendar;
    }


    /**
     * Applies a different color to a date that is out of range
     *
     * @param cellModel    Cell's model
     * @param tempCalendar Java Calendar object with date from model
     * @param row          Current row number
     */
    private void applyDateColoring(ABSCalendarCellModel cellModel, Calendar tempCalendar, int row) {
        // return the numeric representation of the cellModel
        int cellValue = Integer.parseInt(cellModel.toString());

        // The date is rebuilt from the cell's day number with the month and year of the cell
        // calendar, so it can differ from the cell's own date for days of neighbouring months.
        Date selectedDate = getSelectedSqlDate(cellValue, tempCalendar);

        // A month grid has days of the previous month in the first row and days of the next month
        // from the fifth row on; a first-row number above 7 or a later-row number below 15 can
        // only belong to a neighbouring month. For example, 30 in row 0 or 3 in row 5 is greyed
        // out.
        boolean isOutOfRangeRow = ((row == 0) && (cellValue > 7) || ((row >= 4) && (cellValue < 15)));

        boolean isOutOfAvailableTimeInterval = !isInsideAvailableTimeInterval(selectedDate);

        if (isOutOfRangeRow || isOutOfAvailableTimeInterval) {
            setForeground(JABSCalendar.COLOR_LINE_SEPARATOR);
        } else {
            setForeground(JABSCalendar.COLOR_DAYS);
        }
    }

    /**
     * Return a boolean value indicating whether the SQL Date passed by the
     * calendar cell is inside the available time range of the date field
     *
     * @param selectedDate java.sql.Date relative to the calendar cell selected
     * @return boolean value indicating whether time is within range of
     * available min and max dates
     */
    public boolean isInsideAvailableTimeInterval(Date selectedDate) {
        // Both limits are inclusive, so the minimum and maximum dates themselves stay in range.
        // This needs a date field to have been set through setTxtDateField, otherwise the call
        // fails with a NullPointerException.
        boolean validTime = ABSDateUtils.compareSQLDates(selectedDate, getTxtDateField().getMinAvailableDate()) >= 0
                && ABSDateUtils.compareSQLDates(selectedDate, getTxtDateField().getMaxAvailableDate()) <= 0;

        return validTime;
    }


    /**
     * Returns a valid java.sql.Date object from a day of the calendar cell in
     * its relative tempCalendar object
     *
     * @param selectedDay The day of the calendar's cell selected
     * @param tempCalendar Calendar object used to query the currently selected month and year
     * @return date java.sql.Date object containing the element passed by the cell
     */
    private static Date getSelectedSqlDate(int selectedDay, Calendar tempCalendar) {

        int selectedMonth = tempCalendar.get(Calendar.MONTH);

        int selectedYear = tempCalendar.get(Calendar.YEAR);

        return ABSDateUtils.getDateFromYearMonthDay(selectedYear, selectedMonth, selectedDay);
    }

    /**
     * Checks if this day is the same as today's date and set the relative flag
     * that will enable painting code
     *
     * @param tempCalendar Calendar for the current date cell
     */
    private void checkIfToday(Calendar tempCalendar) {
        // Only day, month and year are compared, so the time of day has no effect.
        if (isSameDay(cal, tempCalendar)) {
            isTodayDisplayable = true;
        }
    }

    /**
     * Decides whether the circled selection is drawn on the cell and updates
     * the model's calendar when a cell is clicked
     *
     * @param table        whose model will get modified
     * @param isSelected   whether the cell is selected
     * @param hasFocus     whether the cell has focus
     * @param tempCalendar calendar date
     */
    private void checkIfSelected(JTable table, boolean isSelected, boolean hasFocus, Calendar tempCalendar) {
        ABSCalendarModel model = (ABSCalendarModel) table.getModel();

        // the mouse has clicked on this selected cell: store its date in the model
        if (mouseClicked && isSelected) {
            // The model keeps this calendar object itself, so the renderer must not change it
            // afterwards; every cell gets a new calendar.
            model.setCalendar(tempCalendar);
            isSelectionDisplayable = hasFocus;
            return;
        }

        Calendar originalCalendar = model.getCalendar();

        // this cell shows the date currently held by the model
        if (isSameDay(tempCalendar, originalCalendar)) {
            // always show the selection while the mouse hasn't clicked yet,
            // afterwards only when the cell has focus
            isSelectionDisplayable = !mouseClicked || hasFocus;
        }
    }

    /**
     * Compare date fields of first and second
     *
     * @param first Calendar object
     * @param second Calendar object
     * @return true if date fields are the same, false otherwise
     */
    private static boolean isSameDay(Calendar first, Calendar second) {
        boolean areSame = (first.get(Calendar.DATE) == second.get(Calendar.DATE) &&
                first.get(Calendar.MONTH) == second.get(Calendar.MONTH) &&
                first.get(Calendar.YEAR) == second.get(Calendar.YEAR));
        return areSame;
    }

    /**
     * Return a background color according to the date, or some other aspect of
     * this calendar's date.
     * This can be customized by overriding this method.
     *
     * @param date Value for the date for which a background must be assigned
     * @return The color which will be assigned to this day's cell background
     */
    protected Color getBackgroundColorForDay(Date date){
        return JABSCalendar.COLOR_BACKGROUND;
    }


    /**
     * @return the txtDateField
     */
    public JABSBasicDateField getTxtDateField() {
        return txtDateField;
    }

    /**
     * @param txtDateField the txtDateField to set
     */
    public void setTxtDateField(JABSBasicDateField txtDateField) {
        this.txtDateField = txtDateField;
    }

}
