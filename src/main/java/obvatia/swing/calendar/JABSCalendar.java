/*
 * Builds the month-view date picker shown inside a popup menu for a date text field. It has a
 * header with year and month steppers, a day grid backed by ABSCalendarModel, and a footer naming
 * today's date. Buttons, arrow keys, Page Up/Down and the year field all change the model's
 * calendar; then populateAll refreshes the header texts and grid cells, and enableButtons limits
 * navigation to years 1900 through 2099. When the popup opens, the current calendar is cloned, and
 * when it closes without a confirmed choice that clone is restored, so browsing alone never
 * changes the selection. A confirmed choice raises the enableSetSelection flag before hiding the
 * popup, which suppresses the restore and writes the chosen date into the field.
 */
package obvatia.swing.calendar;

import obvatia.swing.ABSSettings;
import obvatia.swing.JABSPresentationObject;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.stream.Stream;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Listens to its own stepper buttons and year field; each action command carries either a signed
 * month offset or the word yearChanged.
 */
public class JABSCalendar extends JPanel implements ActionListener {

    private static final Logger logger = LogManager.getLogger();

    /**
     * Marked transient, so serializing the panel skips the bundle, and a deserialized panel would
     * hold null here. The bundle supplies the lblToday text for the footer.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ABSCalendar_Res");

    public static final Color COLOR_FOREGROUND = Color.white;

    public static final Color COLOR_BACKGROUND = Color.white;

    public static final Color COLOR_HEADER_BACKGROUND = new Color(0x0,0x0,0x99);

    public static final Color COLOR_HEADER_FOREGROUND = Color.white;

    public static final Color COLOR_SELECTION =  new Color(0x0,0x33,0x99);

    /**
     * Stroke colour of the ellipse that the footer label paints over itself.
     */
    public static final Color COLOR_TODAY_SELECTION = ABSStyleProperties.NEW_RED_COLOR;

    public static final Color COLOR_DAY_SELECTED = Color.white;

    public static final Color COLOR_DAYS = Color.black ;

    public static final Color COLOR_LINE_SEPARATOR = Color.GRAY;

    protected static final Font fontTableHeader = new Font(ABSSettings.getABSFontName(), Font.PLAIN, 10);

    public static final Font FONT_BUTTON = new Font(ABSSettings.getABSFontName(), Font.BOLD, 10);

    protected static final Font calendarFont = new Font(ABSSettings.getABSFontName(), Font.BOLD, 11);

    protected static final Font fontDays = new Font(ABSSettings.getABSFontName(), Font.BOLD, 11);

    protected static final Font fontDaySelected = new Font(ABSSettings.getABSFontName(), Font.BOLD, 11);

    /**
     * Holds the calendar whose date is the current selection; every navigation path mutates it in
     * place and then calls populateAll.
     */
    protected ABSCalendarModel modelMonth;

    protected DateCellRenderer dateCellRenderer;

    protected JABSCalendarTable tableMonth;

    private DefaultComboBoxModel comboModel;

    /**
     * True only while a confirmed selection is hiding the popup; the popup's will-become-invisible
     * handler checks it to skip restoring the pre-open calendar. Each setter resets it to false
     * right afterwards, so any other close still reverts.
     */
    private boolean enableSetSelection = false;

    /**
     * Taken from the model's calendar once, when jbInit runs; a double click on the footer selects
     * this captured instant, not the time of the click.
     */
    Date dateToday;

    /**
     * Footer label whose text is rebuilt each time the popup opens; it refuses focus so keyboard
     * focus stays with the grid and date field.
     */
    private JLabel lblTodayDate = new JLabel() {

        @Override
        public void paintComponent(Graphics g) {
            super.paintComponent(g);
            // Paints on a copy of the graphics context so the antialiasing hint and colour do not
            // leak into later painting; the copy is disposed at the end.
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(JABSCalendar.COLOR_TODAY_SELECTION);
            // Three full ellipse outlines share the corner (4,2) and width 25 but differ in height
            // (9, 11, 12), so their tops and sides coincide and the bottoms spread over three
            // pixels, which makes the ring look heavier below.
            g2.drawArc(4, 2, 25, 9, -145, 360);
            g2.drawArc(4, 2, 25, 11, -145, 360);
            g2.drawArc(4, 2, 25, 12, -145, 360);
            g2.dispose();
        }

        @Override
        public boolean isFocusable() {
            return false;
        };
    };

    protected JMonthYearTextField txtYear;
    protected JMonthYearTextField txtMonth;
    protected JArrowButton buttonMinus12;
    protected JArrowButton buttonPlus12;
    protected JArrowButton buttonMinus1;
    protected JArrowButton buttonPlus1;

    /**
     * The date field and popup this picker serves, both supplied by the caller and used to write
     * results, fire events and hide the picker.
     */
    private JABSBasicDateField txtDateField;
    private JABSCalendarPopupMenu popup;

    public JABSCalendar(final JABSCalendarPopupMenu popup, final JABSBasicDateField txtDateField) {
        this.popup = popup;
        this.txtDateField = txtDateField;
        try {
            // Registered before jbInit, yet its handlers read modelMonth, which only exists after
            // jbInit; this works because popup events fire later, once construction has finished.
            popup.addPopupMenuListener(new PopupMenuListener() {

                // Snapshot of the selection taken when the popup opens, restored on close unless a
                // choice was confirmed.
                Calendar calBeforeOpen;


                @Override
                public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                    txtDateField.grabFocus();
                    // The leading spaces shift the text right, away from the ellipse painted near
                    // the label's left edge.
                    lblTodayDate.setText(
                            "             " +
                                    res.getString("lblToday") +
                                    " : " +
                                    modelMonth.format(ABSCalendar.getInstance().getTime())
                    );
                    // Cloned rather than referenced because navigation mutates the model's
                    // calendar in place through add and set; a shared reference would move along
                    // with every step.
                    calBeforeOpen = (Calendar) modelMonth.getCalendar().clone();
                    enableButtons(calBeforeOpen);
                }

                @Override
                public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                    // Escape, or any close without the flag, rolls back to the snapshot.
                    if (enableSetSelection) return;
                    setCalendarSelection(calBeforeOpen);
                }

                @Override
                public void popupMenuCanceled(PopupMenuEvent e) {
                }
            }
            );
            popup.addFocusListener(new FocusListener() {
                @Override
                public void focusGained(FocusEvent e) {
                }

                @Override
                public void focusLost(FocusEvent e) {
                }
            });
            jbInit();
            // Added after jbInit because tableMonth is created there. When the grid loses focus,
            // focus is sent back to the date field, with guardKeyReleasedFromReqFocus raised on
            // that field first.
            tableMonth.addFocusListener(new FocusListener() {
                @Override
                public void focusGained(FocusEvent e) {
                }

                @Override
                public void focusLost(FocusEvent e) {
                    txtDateField.guardKeyReleasedFromReqFocus = true;
                    txtDateField.requestFocus();
                }
            });
        }
        catch (Exception e) {
            // Any failure during setup is only logged, so the constructor can return a partly
            // built panel.
            logger.error("", e);
        }
    }

    /**
     * Removes every listener of the listed kinds, including ones added elsewhere, from the popup,
     * year field, footer label and grid, then calls destroyComponents. Afterwards the buttons and
     * table are null, so enableButtons, setFocusOnGrid or a handler that reaches them would throw
     * NullPointerException.
     */
    public void actionDestroy()
    {
        if(popup!=null) {
            Stream.of(lblTodayDate.getMouseListeners()).forEach(lblTodayDate::removeMouseListener);
            Stream.of(txtYear.getActionListeners()).forEach(txtYear::removeActionListener);
            Stream.of(txtYear.getFocusListeners()).forEach(txtYear::removeFocusListener);
            txtMonth.removeAll();
            txtYear.removeAll();
            Stream.of(popup.getPopupMenuListeners()).forEach(popup::removePopupMenuListener);
            Stream.of(popup.getFocusListeners()).forEach(popup::removeFocusListener);
            Stream.of(popup.getMenuKeyListeners()).forEach(popup::removeMenuKeyListener);
            popup.removeAll();
        }
        if (buttonMinus12 != null) {
            buttonMinus12.removeAll();
            buttonMinus12 = null;
        }
        if (buttonPlus12 != null) {
            buttonPlus12.removeAll();
            buttonPlus12 = null;
        }
        if (buttonMinus1 != null) {
            buttonMinus1.removeAll();
            buttonMinus1 = null;
        }
        if (buttonPlus1 != null) {
            buttonPlus1.removeAll();
            buttonPlus1 = null;
        }
        if (tableMonth != null) {
            Stream.of(tableMonth.getFocusListeners()).forEach(tableMonth::removeFocusListener);
            Stream.of(tableMonth.getMouseListeners()).forEach(tableMonth::removeMouseListener);
            tableMonth = null;
        }
        JABSPresentationObject.destroyComponents(this);
    }

    public ABSCalendarModel getModelMonth() {
        return modelMonth;
    }

    @Override
    public Dimension getPreferredSize() {
        // Fixed size regardless of fonts or content; layouts that honour preferred size show the
        // picker at 200 by 150 pixels.
        return new Dimension(200, 150);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The four stepper commands are month offsets parsed directly: -12 and 12 move a year, -1
        // and 1 move a month. Calendar.add carries across years, so 1 in December gives January of
        // the next year.
        if ("-12".equals(e.getActionCommand()) || "-1".equals(e.getActionCommand()) ||
                "12".equals(e.getActionCommand()) || "1".equals(e.getActionCommand()))
            modelMonth.getCalendar().add(Calendar.MONTH, Integer.parseInt((e.getActionCommand())));
        if ("yearChanged".equals(e.getActionCommand())) {
            try {
                // A non-numeric year text is logged and leaves the year unchanged; the refresh
                // below still runs.
                int tempYear = Integer.parseInt(txtYear.getText());
                modelMonth.getCalendar().set(Calendar.YEAR, tempYear);
            }
            catch (Exception ex) {
                logger.error("", ex);
            }
        }
        // Every command, recognised or not, ends by refreshing the view and re-checking the
        // stepper limits for the new date.
        populateAll();
        enableButtons(modelMonth.getCalendar());

    }

    /**
     * Syncs the header and grid from the model's calendar. Calendar.MONTH is zero-based and
     * indexes straight into the month-name list, so month 2 shows the third name.
     */
    private void populateAll() {
        Calendar cal = modelMonth.getCalendar();
        txtYear.setText(String.valueOf(cal.get(Calendar.YEAR)));
        txtMonth.setText(comboModel.getElementAt(cal.get(Calendar.MONTH)).toString());
        modelMonth.populateCells();
    }

    /**
     * Refreshes the view and writes the model's formatted date into the date field, without firing
     * an event.
     */
    public void setSelection() {
        populateAll();
        txtDateField.setText(modelMonth.format());
    }

    /**
     * Same as setSelection, then fires a DateChangeEvent with the value the field reports after
     * taking the new text.
     */
    public void setSelectionAndNotify() {
        setSelection();
        txtDateField.fireDateChanged(new DateChangeEvent(txtDateField, txtDateField.getValue()));
    }

    /**
     * Sends the field's action listeners the command enterPressed; setDateAndClose sends it after
     * the change event.
     */
    public void actionPerformedNotify() {
        txtDateField.fireDateChangedActionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "enterPressed"));
    }

    /**
     * Unlike setSelectionAndNotify, this leaves the field's text untouched and fires the change
     * event with whatever value the field already holds.
     */
    public void setCalendarSelectionAndNotify() {
        populateAll();
        txtDateField.fireDateChanged(new DateChangeEvent(txtDateField, txtDateField.getValue()));
    }

    /**
     * Replaces the model's calendar and refreshes the view. The stepper buttons keep the state
     * left by the last enableButtons call.
     */
    public void setCalendarSelection(Calendar cal) {
        modelMonth.setCalendar(cal);
        populateAll();
    }

    /**
     * Creates the model, renderer and grid before the widgets that read them, lays out the header,
     * grid and footer, and wires every handler; the constructor calls it once.
     */
    private void jbInit() {

        modelMonth = new ABSCalendarModel();

        // Routes background lookups to getBackgroundCellColorForDay, so subclasses change day
        // backgrounds by overriding that hook.
        dateCellRenderer = new DateCellRenderer() {
            @Override
            protected Color getBackgroundColorForDay(java.sql.Date date) {
                return JABSCalendar.this.getBackgroundCellColorForDay(date);
            }
        };

        tableMonth = new JABSCalendarTable(modelMonth);

        // Month names become the list that populateAll indexes by Calendar.MONTH, so their order
        // must run from January at index 0.
        comboModel = new DefaultComboBoxModel<>(modelMonth.getMonthNames());

        txtMonth = new JMonthYearTextField(5);
        buttonMinus12 = new JArrowButton("<");
        buttonPlus12 = new JArrowButton(">");
        buttonMinus1 = new JArrowButton("<");
        buttonPlus1 = new JArrowButton(">");
        txtYear = new JMonthYearTextField(6);

        Insets buttonInsets = new Insets(2, 2, 2, 2);
        buttonMinus12.setMargin(buttonInsets);
        buttonPlus12.setMargin(buttonInsets);
        buttonMinus1.setMargin(buttonInsets);
        buttonPlus1.setMargin(buttonInsets);

        JPanel panelButtons = new JPanel();
        panelButtons.setLayout(new GridBagLayout());
        GridBagConstraints c1 = new GridBagConstraints();
        c1.fill = GridBagConstraints.BOTH;
        c1.weightx = 0;
        setLayout(new BorderLayout());

        c1 = new GridBagConstraints();
        c1.fill = GridBagConstraints.NONE;
        c1.weightx = 1.0;
        c1.anchor = GridBagConstraints.CENTER;
        GridBagConstraints c2 = new GridBagConstraints();
        c2.fill = GridBagConstraints.NONE;
        c2.weightx = 0.3;
        c2.anchor = GridBagConstraints.CENTER;

        Dimension dim = new Dimension(80, 17);
        txtYear.setHorizontalAlignment(SwingConstants.CENTER);
        txtMonth.setHorizontalAlignment(SwingConstants.CENTER);

        // The year group wraps the year field in the twelve-month buttons, and the month group
        // wraps the month field in the one-month buttons. Both groups are 80 by 17 pixels, with a
        // blank label between them as a spacer.
        JPanel panelButtons1 = new JPanel(new BorderLayout());
        panelButtons1.add(buttonMinus12, BorderLayout.WEST);
        panelButtons1.add(txtYear, BorderLayout.CENTER);
        panelButtons1.add(buttonPlus12, BorderLayout.EAST);
        panelButtons1.setPreferredSize(dim);

        JPanel panelButtons2 = new JPanel(new BorderLayout());
        panelButtons2.add(buttonMinus1, BorderLayout.WEST);
        panelButtons2.add(txtMonth, BorderLayout.CENTER);
        panelButtons2.add(buttonPlus1, BorderLayout.EAST);
        panelButtons2.setPreferredSize(dim);

        JLabel dummyLabel = new JLabel("       ");

        panelButtons.add(panelButtons1);
        panelButtons.add(dummyLabel);
        panelButtons.add(panelButtons2);

        add(panelButtons, BorderLayout.NORTH);

        JPanel panel = new JPanel(new BorderLayout());
        panel.add(tableMonth.getTableHeader(), BorderLayout.NORTH);
        panel.add(tableMonth, BorderLayout.CENTER);
        add(panel);

        JPanel south2 = new JPanel(new BorderLayout());
        south2.add(lblTodayDate, BorderLayout.CENTER);
        add(south2, BorderLayout.SOUTH);

        buttonMinus12.setFont(FONT_BUTTON);
        buttonPlus12.setFont(FONT_BUTTON);
        buttonMinus1.setFont(FONT_BUTTON);
        buttonPlus1.setFont(FONT_BUTTON);

        txtMonth.setFont(JABSCalendar.calendarFont);
        txtYear.setFont(JABSCalendar.calendarFont);

        tableMonth.setFont(fontDays);
        tableMonth.setForeground(COLOR_FOREGROUND);

        lblTodayDate.setFont(JABSCalendar.calendarFont);
        dateToday = modelMonth.getCalendar().getTime();
        // Only a double click counts. It puts the captured date into the field and the model,
        // raises enableSetSelection so hiding the popup keeps it, then calls setSelection rather
        // than setSelectionAndNotify.
        lblTodayDate.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() != 2) {
                    return;
                }
                Calendar calLocal = ABSCalendar.getInstance();
                calLocal.setTime(dateToday);
                txtDateField.setValue(calLocal);
                modelMonth.setCalendar(calLocal);
                enableSetSelection = true;
                popup.setVisible(false);
                setSelection();
                enableSetSelection = false;
            }
        });

        // The action commands double as the offsets actionPerformed adds, so changing a string
        // changes the step size.
        buttonMinus12.setActionCommand("-12");
        buttonPlus12.setActionCommand("12");
        buttonMinus1.setActionCommand("-1");
        buttonPlus1.setActionCommand("1");
        buttonMinus12.addActionListener(this);
        buttonPlus12.addActionListener(this);
        buttonMinus1.addActionListener(this);
        buttonPlus1.addActionListener(this);
        this.setBorder(new BevelBorder(BevelBorder.RAISED));
        // The date renderer becomes the default for Object, and both the row and column selection
        // models allow a single index, so at most one day cell is selected.
        tableMonth.setDefaultRenderer(Object.class, dateCellRenderer);
        tableMonth.setColumnSelectionAllowed(true);
        tableMonth.setRowSelectionAllowed(true);
        tableMonth.setCellSelectionEnabled(true);
        tableMonth.setShowHorizontalLines(false);
        tableMonth.setShowVerticalLines(false);
        tableMonth.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tableMonth.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tableMonth.getTableHeader().setResizingAllowed(false);
        tableMonth.getTableHeader().setReorderingAllowed(false);
        tableMonth.getTableHeader().setBorder(new BevelBorder(BevelBorder.RAISED));
        tableMonth.getTableHeader().setFont(fontTableHeader);
        tableMonth.getTableHeader().setBackground(COLOR_HEADER_BACKGROUND);
        tableMonth.getTableHeader().setDefaultRenderer(new HeaderCellRenderer());
        txtYear.setActionCommand("yearChanged");
        txtYear.addActionListener(this);
        // Presses, not clicks, drive the grid. Every press flags the renderer, a second press in
        // quick succession tries setDateAndClose, then the grid repaints and the event is
        // consumed.
        tableMonth.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent e) {
                dateCellRenderer.mouseClicked = true;
                if (e.getClickCount() == 2) {
                    setDateAndClose();
                }
                tableMonth.repaint();
                e.consume();
            }

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mouseClicked(MouseEvent e) {
            }
        });
        // Enter confirms through setDateAndClose, and Escape hides the popup without the flag, so
        // the close handler restores the snapshot. Page Up/Down step one month, or twelve with
        // Ctrl, only while the matching button is enabled. Keys other than these and the four
        // arrows are ignored.
        tableMonth.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                int code = e.getKeyCode();
                Calendar cal = modelMonth.getCalendar();
                int dayNo = cal.get(Calendar.DAY_OF_MONTH);
                int monthNo = cal.get(Calendar.MONTH);
                int yearNo = cal.get(Calendar.YEAR);
                int months = 0;
                switch (code) {
                    case KeyEvent.VK_ENTER:
                        setDateAndClose();
                        return;
                    case KeyEvent.VK_ESCAPE:
                        popup.setVisible(false);
                        return;
                    case KeyEvent.VK_PAGE_UP:
                        if (e.isControlDown()) {
                            months = 12;
                            if (buttonPlus12.isEnabled()) {
                                // Goes through actionPerformed with the button's own command
                                // string, so the refresh and limit checks match a click.
                                actionPerformed(new ActionEvent(buttonPlus12, 1, "" + months));
                            }
                        } else {
                            months = 1;
                            if (buttonPlus1.isEnabled()) {
                                actionPerformed(new ActionEvent(buttonPlus1, 1, "" + months));
                            }
                        }
                        return;
                    case KeyEvent.VK_PAGE_DOWN:
                        if (e.isControlDown()) {
                            months = -12;
                            if (buttonMinus12.isEnabled()) {
                                actionPerformed(new ActionEvent(buttonMinus12, 1, "" + months));
                            }
                        } else {
                            months = -1;
                            if (buttonMinus1.isEnabled()) {
                                actionPerformed(new ActionEvent(buttonMinus1, 1, "" + months));
                            }
                        }
                        return;
                    // Arrows change only the day number: one day for left and right, seven for up
                    // and down. Month and year stay as read unless the wrap below applies.
                    case KeyEvent.VK_RIGHT: {
                        dayNo = dayNo + 1;
                        break;
                    }
                    case KeyEvent.VK_LEFT: {
                        dayNo = dayNo - 1;
                        break;
                    }
                    case KeyEvent.VK_UP: {
                        dayNo = dayNo - 7;
                        break;
                    }
                    case KeyEvent.VK_DOWN: {
                        dayNo = dayNo + 7;
                        break;
                    }
                    default: return;
                }
                // Only Down past the month's last day wraps, and it lands on day 1 of the next
                // month rather than the same weekday: from the 28th of a 30-day month, 28 + 7 = 35
                // > 30 gives day 1. From December, monthNo becomes 12, and Calendar.set and the
                // check below handle it.
                int dayMax = ABSCalendarModel.getDayMax(yearNo, monthNo);
                if (dayNo > dayMax && code == KeyEvent.VK_DOWN) {
                    dayNo = 1;
                    monthNo++;
                }
                // Setting a clone keeps the live calendar unchanged when the probe rejects the
                // target date, so a refused key leaves the selection in place.
                Calendar calTestOverflow = (Calendar) cal.clone();
                calTestOverflow.set(yearNo, monthNo, dayNo);
                //checking if set overflow will appear
                if (JABSBasicDateField.isOverflowValue(calTestOverflow, Calendar.MONTH, 0)) return;

                // Writes the accepted date back, then refreshes the view and stepper limits.
                cal.set(yearNo, monthNo, dayNo);
                modelMonth.setCalendar(cal);
                populateAll();
                enableButtons(cal);
            }
        });
        // Both header fields are display-only; the year field keeps its yearChanged listener,
        // which only an action event on it would trigger.
        txtMonth.setEditable(false);
        txtYear.setEditable(false);
        tableMonth.setRequestFocusEnabled(true);
        tableMonth.requestFocus();
    }

    /**
     * enableSetSelection must be true before setVisible(false), so the close handler keeps the new
     * date; the change and action events then fire after the popup is hidden.
     */
    private void setDateAndClose() {
        // The popup closes only when the date picked in the calendar lies inside the renderer's
        // allowed interval. Otherwise the key or click is ignored and the popup stays open.
        enableSetSelection = isEnableSetSelectionAllowed();
        if (enableSetSelection) {
            popup.setVisible(false);
            setSelectionAndNotify();
            actionPerformedNotify();
            enableSetSelection = false;
        }
    }

    /**
     * Delegates to the renderer, which holds the allowed date range, comparing the model's date
     * rebuilt from its year, month and day.
     */
    private boolean isEnableSetSelectionAllowed() {
        java.sql.Date selectedDate = getSelectedSqlDate();
        return dateCellRenderer.isInsideAvailableTimeInterval(selectedDate);
    }

    /**
     * The month is passed one lower than ABSDateUtils.getMonthNumber returns, so these two helpers
     * must keep that offset between them.
     */
    private java.sql.Date getSelectedSqlDate() {
        java.util.Date time = modelMonth.getCalendar().getTime();
        int selectedDay = ABSDateUtils.getDayOfMonth(time);
        int selectedMonth = ABSDateUtils.getMonthNumber(time) - 1;
        int selectedYear = ABSDateUtils.getYearNumber(time);
        return ABSDateUtils.getDateFromYearMonthDay(selectedYear, selectedMonth, selectedDay);
    }

    /**
     * Keeps navigation within 1900 to 2099. Year steps stop at either end year, while month steps
     * in an end year stop only at its outer month. In January 1900 monthNo is 0 and 0 + 1 > 1
     * fails, so back is disabled, while February gives 2 > 1. Forward in 2099 works until
     * December, where 11 + 1 < 12 fails.
     */
    private void enableButtons(Calendar cal) {
        int yearNo = cal.get(Calendar.YEAR);
        int monthNo = cal.get(Calendar.MONTH);
        buttonMinus12.setEnabled(yearNo > 1900);
        buttonPlus12.setEnabled(yearNo < 2099);
        buttonMinus1.setEnabled(yearNo > 1900 || ((yearNo <= 1900) && ((monthNo + 1) > 1)));
        buttonPlus1.setEnabled(yearNo < 2099 || ((yearNo >= 2099) && ((monthNo + 1) < 12)));
    }

    public JTextField getTextMonthComponent() {
        return txtMonth;
    }

    public JTextField getTextYearComponent() {
        return txtYear;
    }

    /**
     * Returns the date field this picker writes to, typed as a plain JTextField.
     */
    public JTextField getTextDateComponent() {
        return txtDateField;
    }

    /**
     * Moves keyboard focus into the day grid, where the arrow, Enter and Escape handling lives.
     */
    public void setFocusOnGrid() {
        tableMonth.requestFocus();
    }

    /**
     * Called by the day renderer for each cell's background; it returns COLOR_BACKGROUND for every
     * date unless a subclass overrides it.
     */
    protected Color getBackgroundCellColorForDay(java.sql.Date date) {
        return COLOR_BACKGROUND;
    }

    /**
     * Header buttons never take focus and can never be the default button, so Enter stays with the
     * grid's key handler.
     */
    class JArrowButton extends JButton {

        JArrowButton(String txt) {
            super(txt);
            setDefaultCapable(false);
        }

        @Override
        public boolean isFocusable() {
            return false;
        }
    }

    /**
     * Header text field that refuses focus and mouse focus requests, so clicking it leaves focus
     * where it was.
     */
    class JMonthYearTextField extends JTextField {

        JMonthYearTextField(int columns) {
            super(columns);
            this.setRequestFocusEnabled(false);
        }

        @Override
        public boolean isFocusable() {
            return false;
        }
    }

    /**
     * Grid over the month model; before each cell is rendered it hands the date field to a
     * DateCellRenderer, so every cell is painted with the current field attached.
     */
    public class JABSCalendarTable extends JTable {

        public JABSCalendarTable(TableModel tm) {
            super(tm);
        }

        @Override
        public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
            if (renderer instanceof DateCellRenderer) {
                DateCellRenderer dateCellRender = (DateCellRenderer) renderer;
                dateCellRender.setTxtDateField(txtDateField);
            }
            return super.prepareRenderer(renderer, row, column);
        }
    }
}
