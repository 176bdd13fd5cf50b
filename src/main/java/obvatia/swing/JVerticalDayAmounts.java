package obvatia.swing;

import obvatia.bl.AmountPerDay;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Day;
import obvatia.bl.customer.DeliveryDay;
import obvatia.bl.delivery.RouteStop;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.customer.JStandardDeliveryHistory;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSCollectionsUtils;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormatSymbols;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;

/**
 * A vertical panel for selecting a number of {@link Day}s and for entering an
 * amount which is related to the {@link Day}s. Only the {@link Day}s which are
 * passed in the <code>setDays</code> method are available to select.
 */
public class JVerticalDayAmounts extends ABSGridBagPanel implements ABSDataEntryField {
    ABSResourceBundle res = ABSResourceBundle.getBundle("Dialog_Res");
    private JLabel lblDaysHeader;
    private JABSCheckBox cbDays[];
    private JLabel lblAmountsHeader;
    private JABSSpinField spFields[];
    private JABSRedisplayField[] txtPrevAmounts;
    private JABSButton[] btnTxt;
    /**
     * When false, btnTxt stays null, so every access to btnTxt below is guarded by this flag.
     */
    private boolean hasRouteOpttcs;
    private Day[] days;
    private boolean amountsEnabled;
    private JStandardDeliveryHistory parent;

    private String absTooltipText = "";

    // Allows multiselection without quantities
    private boolean splitCbQty = false;

    private boolean isBM6Product = false;

    private boolean enableSpin = false;

    /**
     * Days without a route detail button and without a parent form; the seven slots are labelled
     * from allDbDays.
     */
    public JVerticalDayAmounts(DTODialogInfo dialogInfo, List<Day> allDbDays) {
        this(dialogInfo, allDbDays, false, null);
    }

    public JVerticalDayAmounts(DTODialogInfo dialogInfo, List<Day> allDbDays, boolean hasRouteOpttcs) {
        this(dialogInfo, allDbDays, hasRouteOpttcs, null);
    }

    public JVerticalDayAmounts(DTODialogInfo dialogInfo, List<Day> allDbDays, boolean hasRouteOpttcs,
            JStandardDeliveryHistory parent) {
        this(dialogInfo, allDbDays, hasRouteOpttcs, parent, null);
    }

    /**
     * headerDim, when not null, is applied to both header labels so they get the same preferred
     * size.
     */
    public JVerticalDayAmounts(DTODialogInfo dialogInfo, List<Day> allDbDays, boolean hasRouteOpttcs,
            JStandardDeliveryHistory parent, Dimension headerDim) {
        super(dialogInfo);
        this.parent = parent;
        // Slots stay null until setDays fills them from the day numbers of the given list.
        this.days = new Day[7];
        this.lblDaysHeader = new JLabel("Head1"); // NON-NLS
        this.cbDays = new JABSCheckBox[7];
        this.lblAmountsHeader = new JLabel("Head2"); // NON-NLS
        this.spFields = new JABSSpinField[7];
        this.txtPrevAmounts = new JABSRedisplayField[7];
        this.hasRouteOpttcs = hasRouteOpttcs;
        if (hasRouteOpttcs) {
            this.btnTxt = new JABSButton[7];
        }

        MyCBListener cbListener = new MyCBListener();
        MySPListener spListener = new MySPListener();
        for (int i = 0; i < 7; i++) {
            // The checkboxes.
            this.cbDays[i] = new JABSCheckBox();
            this.cbDays[i].addItemListener(cbListener);
            // A single listener is shared by all seven checkboxes, so the source is matched
            // against the array to find the day index passed to actionCheckSelectedDays.
            this.cbDays[i].addActionListener(e -> {
                for (int j = 0; j < 7; j++) {
                    if (e.getSource() == this.cbDays[j]) {
                        actionCheckSelectedDays(j);
                    }
                }
            });
            // The Spin fields.
            this.spFields[i] = new JABSSpinField();
            // Not-null is turned off so an empty amount field is allowed, which setAmountsEnabled
            // and clearField rely on when they set the value to null.
            this.spFields[i].setNotNull(false);
            this.spFields[i].addPropertyChangeListener(spListener);
            // The Previous amount fields.
            this.txtPrevAmounts[i] = new JABSRedisplayField();
            this.txtPrevAmounts[i].setPreferredSize(TINY_FIELD);
            // The detail buttons.
            if (hasRouteOpttcs) {
                this.btnTxt[i] = new JABSButton();
            }
        }
        // Output the checkboxes's texts.
        setDays(allDbDays);
        if (hasRouteOpttcs) {
            setBtnText();
        }
        if (headerDim != null) {
            this.lblDaysHeader.setPreferredSize(headerDim);
            this.lblAmountsHeader.setPreferredSize(headerDim);
        }
        // Build panel.
        addComponent(this.lblDaysHeader, 1, 1);
        addFilledComponent(this.lblAmountsHeader, 1, 2, 2, 1, GridBagConstraints.HORIZONTAL);
        for (int i = 0; i < 7; i++) {
            addComponent(this.cbDays[i], i + 2, 1);
            addComponent(this.spFields[i], i + 2, 2);
            addComponent(this.txtPrevAmounts[i], i + 2, 3);
            if (hasRouteOpttcs) {
                addComponent(this.btnTxt[i], i + 2, 4);
            }
        }
        // Runs after the layout is built. It enables all spin fields and sets any empty value to
        // 0.
        setAmountsEnabled(true);
        getAccessibleContext().setAccessibleName(this.res.getString("msgControl_for_all_days"));

        // Hook called as the last step of construction; it does nothing here.
        addListener();
    }

    /**
     * Define the min and max allowed amount per day.
     * 
     * @param min
     *            minimum value
     * @param max
     *            maximum value
     */
    public void setMinMaxValues(int min, int max) {
        for (int i = 0; i < 7; i++) {
            this.spFields[i].setMinMaxValues(min, max);
        }
    }

    public void addListener() {
        // do nothing
    }

    /**
     * Sizes the detail buttons and sets their icon.
     */
    public void setBtnText() {
        for (int i = 0; i < 7; i++) {
            this.btnTxt[i].setPreferredSize(TINY_FIELD);
            this.btnTxt[i].setIcon(ABSIconProvider.getInstance().getImageIcon(
                    "/obvatia/icons/3Dots.gif"));
        }
    }

    /**
     * Shows or hides the amount fields. Hiding the amounts also hides the
     * previous amounts.
     * 
     * @param visible
     *            true to set the amounts visible.
     */
    public void setAmountsVisible(boolean visible) {
        this.lblAmountsHeader.setVisible(visible);
        for (int i = 0; i < 7; i++) {
            this.spFields[i].setVisible(visible);
            // A spin field is enabled only when its checkbox is both selected and enabled,
            // whatever the visibility.
            this.spFields[i].setEnabled(this.cbDays[i].isSelected() && this.cbDays[i].isEnabled());
            // Hiding the amounts also hides the previous amounts, but showing them leaves the
            // previous amounts unchanged; use setPrevAmountsVisible for that.
            if (!visible) {
                this.txtPrevAmounts[i].setVisible(visible);
            }
        }
    }

    /**
     * Prev amount may be never visible if amount is invisible
     * 
     * @param visible
     *            true to set the prev amounts visible.
     */
    public void setPrevAmountsVisible(boolean visible) {
        // Previous amounts are shown only while the amount header is visible, so a request to show
        // them is ignored while the amounts are hidden.
        if (visible && !this.lblAmountsHeader.isVisible()) {
            return;
        }
        for (int i = 0; i < 7; i++) {
            this.txtPrevAmounts[i].setVisible(visible);
        }
    }

    /**
     * Set the text for the header over the checkboxes.
     * 
     * @param daysHeaderText
     *            text to be displayed.
     */
    public void setDaysHeaderText(String daysHeaderText) {
        this.lblDaysHeader.setText(daysHeaderText);
    }

    /**
     * Set the text for the header over the amounts.
     * 
     * @param amountsHeaderText
     *            text to be displayed.
     */
    public void setAmountsHeaderText(String amountsHeaderText) {
        this.lblAmountsHeader.setText(amountsHeaderText);
    }

    /**
     * Assign the given root name to the components of this
     * <code>JVerticalDayAmounts</code>.
     * 
     * @param name
     *            root component name
     */
    public void setNames(String name) {
        for (int i = 0; i < 7; i++) {
            this.cbDays[i].setName(name + "Day_" + i); // NON-NLS
            this.spFields[i].setName(name + "Amount_" + i); // NON-NLS
            this.txtPrevAmounts[i].setName(name + "PrevAmount_" + i); // NON-NLS
        }
    }

    /**
     * Puts the given values into the corresponding components of this panel.
     * 
     * @param list
     *            input data for the visible components
     */
    public void setValues(List<AmountPerDay> list) {
        // All seven days are reset first, so any day missing from the list ends up unchecked with
        // amount 0 and previous amount "0".
        for (int i = 0; i < 7; i++) {
            this.cbDays[i].setSelected(false);
            this.spFields[i].setIntValue(0);
            this.txtPrevAmounts[i].setText("0");
        }
        if (list == null) {
            return;
        }

        Iterator it = list.iterator();
        while (it.hasNext()) {
            AmountPerDay amountday = (AmountPerDay) it.next();
            // The day number must be 1..7; any other number throws ArrayIndexOutOfBoundsException.
            this.cbDays[amountday.getDayNumber() - 1].setSelected(true);
            this.spFields[amountday.getDayNumber() - 1].setIntValue(amountday.getAmount());

            // For a BM6 product with enableSpin set, the amount follows the checkbox alone.
            // Otherwise a BM6 product never gets an editable amount, and other products get one
            // when the checkbox is enabled and selected or all amounts are enabled.
            if (this.isBM6Product && this.enableSpin) {
                this.spFields[amountday.getDayNumber() - 1].setEnabled(this.cbDays[amountday.getDayNumber() - 1]
                        .isSelected());
            } else {
                this.spFields[amountday.getDayNumber() - 1].setEnabled(!isBM6Product
                        && (this.cbDays[amountday.getDayNumber() - 1].isEnabled()
                        && this.cbDays[amountday.getDayNumber() - 1].isSelected() || this.amountsEnabled));
            }

            this.txtPrevAmounts[amountday.getDayNumber() - 1].setText(String.valueOf(amountday.getPreviousAmount()));
        }
    }

    /**
     * Puts the given values into the corresponding components of this panel.
     * 
     * @param amountsPerDay
     *            days to be selected
     * @param maxOrderQty
     *            amounts to be shown in the spin fields
     */
    public void setValues(List<AmountPerDay> amountsPerDay, List<AmountPerDay> maxOrderQty) {
        // Same reset as the one-argument setValues. Here the selections come from the first list
        // and the amounts from the second, and neither list changes the enabled state.
        for (int i = 0; i < 7; i++) {
            this.cbDays[i].setSelected(false);
            this.spFields[i].setIntValue(0);
            this.txtPrevAmounts[i].setText("0");
        }
        if (amountsPerDay != null) {
            Iterator<AmountPerDay> it = amountsPerDay.iterator();
            while (it.hasNext()) {
                AmountPerDay amountday = it.next();
                this.cbDays[amountday.getDayNumber() - 1].setSelected(true);
            }
        }
        if (maxOrderQty != null) {
            Iterator<AmountPerDay> it = maxOrderQty.iterator();
            while (it.hasNext()) {
                AmountPerDay amountday = it.next();
                this.spFields[amountday.getDayNumber() - 1].setIntValue(amountday.getAmount());
            }
        }
    }

    /**
     * Set the currently selected value.
     * 
     * @param value
     *            the currently selected value
     */
    public void setSelectedValue(Day value) {
        for (int i = 0; i < 7; i++) {
            // Days are compared with equals; every day that matches is checked and no other
            // checkbox is cleared.
            if (this.days[i].equals(value)) {
                this.cbDays[i].setSelected(true);
            }
        }
    }

    /**
     * Get the currently selected value.
     * 
     * @return the currently selected value or <tt>null</tt> if no value is
     *         selected
     */
    public Day getSelectedValue() {
        // Returns the first checked day in weekday order, even when several are checked.
        for (int i = 0; i < 7; i++) {
            if (this.cbDays[i].isSelected()) {
                return this.days[i];
            }
        }
        return null;
    }

    /**
     * Check if the checkbox of a particular {@link Day} is enabled.
     * 
     * @param i
     *            index of the {@link Day} to be checked
     * @return true if the {@link Day}'s checkbox is enabled
     */
    public boolean isDaySelected(int i) {
        // Reports whether the checkbox is enabled, not whether it is checked; an index outside
        // 0..6 gives false.
        if (i >= 0 && i < 7) {
            return this.cbDays[i].isEnabled();
        }
        return false;
    }

    /**
     * Get the amounts of the selected {@link Day}s, or of all {@link Day}s
     * when the amounts are enabled.
     * 
     * @return list with day, amount and previous amount
     */
    public List<AmountPerDay> getValues() {
        List<AmountPerDay> values = new ArrayList();
        for (int i = 0; i < 7; i++) {
            // While amountsEnabled is true every day is returned, checked or not. The null checks
            // keep this working after actionDestroy has cleared the arrays.
            if ((this.cbDays[i] != null && this.cbDays[i].isSelected() || this.amountsEnabled)
                    && this.spFields[i] != null) {
                AmountPerDay amt = new AmountPerDay(this.days[i], this.spFields[i].getIntValue());
                // Text that cannot be read as a number counts as previous amount 0.
                amt.setPreviousAmount(ABSNumberUtils.toInt(this.txtPrevAmounts[i].getText(), 0));
                values.add(amt);
            }
        }
        return values;
    }

    /**
     * Get the amounts of all {@link Day}s regardless of the checkbox state.
     * 
     * @return list with day and amount
     */
    public List<AmountPerDay> getValuesNoDayCheck() {
        // Always returns one entry per remaining spin field, without previous amounts.
        List<AmountPerDay> values = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            if (this.spFields[i] != null) {
                AmountPerDay amt = new AmountPerDay(this.days[i], this.spFields[i].getIntValue());
                values.add(amt);
            }
        }
        return values;
    }

    /**
     * Fill the {@link Day}s into this panel's checkboxes.
     * 
     * @param dbDays
     *            list of {@link Day}s
     */
    public void setDays(List<Day> dbDays) {
        // A null list leaves both the labels and the days unchanged.
        if (dbDays == null) {
            return;
        }

        // fall back to the locale's short day names
        String[] weekDays = new DateFormatSymbols().getShortWeekdays();

        Iterator it = dbDays.iterator();
        while (it.hasNext()) {
            Day day = (Day) it.next();
            // Each day lands in the slot for its day number; a repeated number overwrites the
            // earlier day, and slots not covered by the list keep their previous contents.
            this.days[day.getDayNumber() - 1] = day;
            String dayText = (day.getCode(ABSSettings.getCurrentLanguage()) == null) ? null : day.getCode(
                    ABSSettings.getCurrentLanguage()).getDescription();
            if (dayText == null) {
                dayText = weekDays[ABSDateUtils.fromABSToJavaDayOfWeek(day.getDayNumber())];
            }
            this.cbDays[day.getDayNumber() - 1].setText(dayText);
        }
    }

    /**
     * Enables all the given days, beside the actions realized switch the
     * respective spin fields also on.
     * 
     * @param enabledDays
     *            the {@link Day}s to be enabled
     */
    public void setEnabledDays(List<Day> enabledDays, List<DeliveryDay> plpcDeliveryDays, long plpcId,
            boolean checkforActiveRouteStop, Date sdlDateActive, Date sdlDateInactive) {
        // Passes true for an active delivery scheme and false for both keepOldValues and the
        // delivery day restriction.
        setEnabledDays(enabledDays, true, plpcDeliveryDays, plpcId, checkforActiveRouteStop, sdlDateActive,
                sdlDateInactive, false, false);
    }

    /**
     * @param keepOldValues
     *            true to keep the current amounts and selections of enabled days
     */
    public void setEnabledDays(List<Day> daysToEnable, boolean isActiveDeliveryScheme,
            List<DeliveryDay> plpcDeliveryDays, long plpcId, boolean checkRouteStop, Date sdlDateActive,
            Date sdlDateInactive, boolean keepOldValues, boolean isDeliveryDaysUS) {

        // With no days to enable, every day is unchecked and disabled together with its amount,
        // and no server call is made.
        if (ABSCollectionsUtils.isEmpty(daysToEnable)) {
            for (int idxDay = 0; idxDay < 7; idxDay++) {
                this.cbDays[idxDay].setSelected(false);
                this.cbDays[idxDay].setEnabled(false);
                this.spFields[idxDay].setEnabled(false);
            }
            return;
        }

        // make sure the selected day is enabled only if it is a possible
        // delivery day.
        List<Byte> sdlDeliveryDays = new ArrayList<>();
        // If the server call fails, the error is handled and the list stays empty, so any day that
        // reaches the delivery day restriction below is disabled.
        try {
            sdlDeliveryDays = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo())
                    .getStandardDeliveryDayList(plpcId);
        } catch (ServerArchipelException e) {
            ExceptionHandler.handle(e);
        }

        for (int idxWeekDay = 0; idxWeekDay < 7; idxWeekDay++) {
            // idxDayToEnable is a position in daysToEnable, not a weekday index;
            // enableDayForRouteStop needs it to find the day's route stops.
            int idxDayToEnable = daysToEnable.indexOf(this.days[idxWeekDay]);
            boolean enableTheDay = ((idxDayToEnable >= 0) && isActiveDeliveryScheme);
            // make sure the selected day is enabled only if it is a possible
            // delivery day.
            if (enableTheDay && (plpcDeliveryDays != null)
                    && (plpcDeliveryDays.indexOf(this.days[idxWeekDay]) == -1)
                    && isDeliveryDaysUS) {
                // The day ID is narrowed to a byte to match the element type of the server list.
                enableTheDay = sdlDeliveryDays.contains((byte) (int) this.days[idxWeekDay].getID());
            }

            if (enableTheDay && (checkRouteStop)) {
                enableTheDay = enableDayForRouteStop(idxDayToEnable, daysToEnable, sdlDateActive, sdlDateInactive);
            }
            this.cbDays[idxWeekDay].setEnabled(enableTheDay);
            int spFieldAmount = 0;
            // The amount is read before the spin field's state changes and written back
            // afterwards, so the old value is kept. A checked day that has just been disabled is
            // unchecked.
            if (keepOldValues) {
                spFieldAmount = this.spFields[idxWeekDay].getIntValue();
                this.cbDays[idxWeekDay].setSelected(this.cbDays[idxWeekDay].isEnabled()
                        &&
                        this.cbDays[idxWeekDay].isSelected());
            }
            this.spFields[idxWeekDay].setEnabled(this.amountsEnabled ||
                    this.cbDays[idxWeekDay].isSelected() && this.cbDays[idxWeekDay].isEnabled());
            if (keepOldValues) {
                this.spFields[idxWeekDay].setIntValue(spFieldAmount);
            }

            if (this.hasRouteOpttcs) {
                // The detail button follows the enabled state of its amount field.
                this.btnTxt[idxWeekDay].setEnabled(this.spFields[idxWeekDay].isEnabled());
            }
        }
    }

    /**
     * Enables the spin fields of the given days.
     */
    public void setEnabledAmounts(List<Day> daysToEnable, boolean checkRouteStop, Date sdlDateActive,
            Date sdlDateInactive, boolean isActiveDeliveryScheme) {
        // Unlike setEnabledDays, only a null list disables everything here; an empty list simply
        // matches no day. Checkboxes are never touched.
        if (daysToEnable == null) {
            for (int idxDay = 0; idxDay < 7; idxDay++) {
                this.spFields[idxDay].setEnabled(false);
            }
            return;
        }

        for (int idxWeekDay = 0; idxWeekDay < 7; idxWeekDay++) {
            int idxDayToEnable = daysToEnable.indexOf(this.days[idxWeekDay]);
            boolean enableTheDay = ((idxDayToEnable >= 0) && (isActiveDeliveryScheme));

            if (checkRouteStop && enableTheDay) {
                enableTheDay = enableDayForRouteStop(idxDayToEnable, daysToEnable, sdlDateActive, sdlDateInactive);
                this.spFields[idxWeekDay].setEnabled(enableTheDay);
            } else {
                this.spFields[idxWeekDay].setEnabled(enableTheDay);
            }
        }

    }

    private boolean enableDayForRouteStop(int idxDayToEnable, List<Day> daysToEnable,
            Date sdlDateActive, Date sdlDateInactive) {

        // today is truncated to a date with no time, so it can be compared with the SQL dates.
        Date today = java.sql.Date.valueOf(LocalDate.now());
        // The reference date is the later of the schedule start and today; for example, a schedule
        // starting next month is checked against that start instead of today.
        Date refDate = (ABSDateUtils.compareSQLDates(sdlDateActive, today) > 0) ? sdlDateActive : today;
        boolean enableTheDay = false;

        // Assumes a non-null route stop list; an empty list leaves the day disabled.
        List<RouteStop> routeStops = daysToEnable.get(idxDayToEnable).getRouteStops();
        for (RouteStop rsIter : routeStops) {
            // route stop active on the reference date
            if ((ABSDateUtils.compareSQLDates(rsIter.getActiveDate(), refDate) <= 0) &&
                    (ABSDateUtils.compareSQLDates(rsIter.getInactiveDate(), refDate) >= 0)) {
                // found the active routestop --> no more checks are necessary
                enableTheDay = true;
                break;
            } else {
                // route stop overlapping the sdl period and not ended before the reference date
                if (ABSDateUtils.compareSQLDates(rsIter.getInactiveDate(), sdlDateActive) >= 0
                        && ABSDateUtils.compareSQLDates(rsIter.getActiveDate(), sdlDateInactive) <= 0
                        && ABSDateUtils.compareSQLDates(rsIter.getInactiveDate(), refDate) >= 0) {
                    enableTheDay = true;
                }
            }
        }

        return enableTheDay;
    }

    /**
     * Activates all the {@link Day}s.
     */
    public void setEnabledDaysAll() {
        for (int i = 0; i < 7; i++) {
            this.cbDays[i].setEnabled(true);
            // Checkboxes are enabled first, so each amount field simply follows whether its day is
            // checked.
            this.spFields[i].setEnabled(this.cbDays[i].isSelected() && this.cbDays[i].isEnabled());
        }
    }

    /**
     * This method disables all day check boxes.
     */
    public void setDisabledDaysAll() {
        // Only the checkboxes are disabled; amount fields and detail buttons keep their state.
        for (int i = 0; i < 7; i++) {
            this.cbDays[i].setEnabled(false);
        }
    }

    /**
     * Activates all the spin fields.
     */
    public void setEnabledAmountDaysAll() {
        for (int i = 0; i < 7; i++) {
            this.spFields[i].setEnabled(true);
        }
    }

    /**
     * This method disables amounts and spin buttons for all days.
     */
    public void setDisabledAll() {
        for (int i = 0; i < 7; i++) {
            this.spFields[i].setEnabled(false);
            if (this.hasRouteOpttcs) {
                this.btnTxt[i].setEnabled(false);
            }
            this.cbDays[i].setEnabled(false);
        }
    }

    /**
     * Unchecks all the {@link Day}s.
     */
    public void setUncheckAll() {
        for (int i = 0; i < 7; i++) {
            this.cbDays[i].setSelected(false);
        }
    }

    /**
     * Sets all the available {@link Day}s as "selected".
     */
    public void setSelectedDaysAll() {
        // Disabled days are never checked by this method.
        for (int i = 0; i < 7; i++) {
            if (this.cbDays[i].isEnabled()) {
                this.cbDays[i].setSelected(true);
            }
        }
    }

    /**
     * Enables all the spin fields even if the corresponding checkbox is not
     * selected.
     * 
     * @param amountsEnabled
     *            set true if all the amount components shall be enabled
     */
    public void setAmountsEnabled(boolean amountsEnabled) {
        /*
         * This method is not restricted to enable/disable but initializes the
         * values of the spin fields as well; check the UI impact of any change.
         */

        this.amountsEnabled = amountsEnabled;
        // Besides setting the enabled state, this rewrites every value: an empty field becomes 0
        // only when enabling, and in every other case, including an enabled field that already
        // holds a value, the value is cleared to null.
        for (int i = 0; i < 7; i++) {
            this.spFields[i].setEnabled(amountsEnabled ||
                    this.cbDays[i].isSelected() && this.cbDays[i].isEnabled());
            if (amountsEnabled && this.spFields[i].getValue() == null) {
                this.spFields[i].setIntValue(0);
            } else {
                this.spFields[i].setValue(null);
            }
        }
    }

    /**
     * Enables all the spin fields even if the corresponding checkbox is not
     * selected.
     * 
     * @param enabled
     *            set true if all the amount components shall be enabled
     */
    public void setEnabledSpinFields(boolean enabled) {
        for (int i = 0; i < 7; i++) {
            this.spFields[i].setEnabled(enabled);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        for (int i = 0; i < 7; i++) {
            this.cbDays[i].setEnabled(enabled);
            // A field is enabled only when the whole panel is enabled and its own amount rule
            // holds.
            this.spFields[i].setEnabled(enabled && (this.amountsEnabled ||
                    this.cbDays[i].isSelected() && this.cbDays[i].isEnabled()));
        }
    }

    @Override
    public void setFieldName(String fieldName) {
        // Left empty as the field name is not used, at all.

    }

    @Override
    public String getFieldName() {
        // Left empty as the field name is not used, at all.
        // anyway return null as this is the default.
        return null;
    }

    @Override
    public void setNotNullColor(Color notNullColor) {
        // Left empty as the empty color is not used, at all.
    }

    @Override
    public Color getNotNullColor() {
        // Left empty as the empty color is not used, at all.
        // anyway return black as this is the default color.
        return Color.black;
    }

    @Override
    public void setNotNullText(String notNullText) {
        // Left empty as the empty text is not used, at all.
    }

    @Override
    public String getNotNullText() {
        // Left empty as the empty text is not used, at all.
        // anyway return null as this is the default.
        return null;
    }

    @Override
    public void setNotNull(boolean isNull) {
        // Left empty as the field is not used in validation by default, at all.
    }

    @Override
    public boolean isNotNull() {
        // Left empty as the field is not used in validation by default, at all.
        // anyway return false as this is the default.
        return false;
    }

    /**
     * Always true, so this panel never fails a required-field check.
     */
    @Override
    public boolean isFilled() {
        // Always return true, as days don't have to be checked in any case,
        // esp. days are allowed to stay disabled any time.
        return true;
    }

    @Override
    public void setABSToolTipText(String absTooltipText) {
        this.absTooltipText = absTooltipText;
    }

    @Override
    public String getABSToolTipText() {
        return this.absTooltipText;
    }

    @Override
    public void setToolTipText(String text) {
        super.setToolTipText(text);
        for (int i = 0; i < 7; i++) {
            this.cbDays[i].setToolTipText(text);
            this.spFields[i].setToolTipText(text);
        }
    }

    @Override
    public void clearField() {
        // Unlike setValues, this leaves the amounts empty and the previous amounts blank instead
        // of 0.
        for (int i = 0; i < 7; i++) {
            this.cbDays[i].setSelected(false);
            this.spFields[i].setValue(null);
            this.txtPrevAmounts[i].setText("");
        }
    }

    /**
     * Destroys the subcomponents of this panel and releases the references to
     * them.
     */
    @Override
    public void actionDestroy() {
        // Entries are set to null after being destroyed, so getValues and getValuesNoDayCheck skip
        // them; the previous amount fields are not destroyed here.
        for (int i = 0; i < 7; i++) {
            if (this.cbDays[i] != null) {
                this.cbDays[i].actionDestroy();
                this.cbDays[i] = null;
            }

            if (this.spFields[i] != null) {
                this.spFields[i].actionDestroy();
                this.spFields[i] = null;
            }

            if (this.hasRouteOpttcs && (this.btnTxt[i] != null)) {
                this.btnTxt[i].actionDestroy();
                this.btnTxt[i] = null;
            }
        }
        JABSPresentationObject.destroyComponents(this);
    }

    private class MyCBListener implements ItemListener {
        @Override
        public void itemStateChanged(ItemEvent e) {
            for (int i = 0; i < 7; i++) {
                if (e.getSource() == cbDays[i]) {
                    // Nothing is changed while the amounts are hidden or splitCbQty allows
                    // selecting days without quantities; the change event below is still sent.
                    if (spFields[i].isVisible() && !splitCbQty) {
                        if (isBM6Product && enableSpin) {
                            spFields[i].setEnabled(cbDays[i].isSelected());
                        } else {
                            spFields[i].setEnabled(!isBM6Product && (e.getStateChange() == ItemEvent.SELECTED || amountsEnabled));
                        }
                        // Every change to a checkbox resets that day's amount to 0.
                        spFields[i].setIntValue(0);
                        // The detail button is first disabled, then enabled again only when the
                        // amount field ends up enabled.
                        actionEnableDetails(i, false);
                        if (spFields[i].isEnabled() && hasRouteOpttcs) {
                            actionEnableDetails(i, true);
                        }
                    }
                    // The old and new values differ, so listeners always receive a selectedItem
                    // event.
                    firePropertyChange("selectedItem", true, false);
                    return;
                }
            }
        }
    }

    private class MySPListener implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent ev) {
            if ("text".equals(ev.getPropertyName())) { // NON-NLS
                // Empty text and the text "something" are ignored; any other text that is not an
                // integer makes parseInt throw NumberFormatException.
                if ((ev.getNewValue() != null) && !"something".equals(ev.getNewValue())) { // NON-NLS
                    int newValue = 0;
                    // Builds the total of all seven amounts. For the field that sent the event the
                    // new text is used, because its int value may not yet reflect the edit; for
                    // example, texts 2 and 3 in other fields plus a new "5" give 10.
                    for (int i = 0; i < 7; i++) {
                        if (spFields[i] != ev.getSource()) {
                            newValue += spFields[i].getIntValue();
                        } else {
                            newValue += Integer.parseInt(ev.getNewValue()
                                    .toString());
                            actionEnableDetails(i);
                        }
                        // For a BM6 product, every day whose amount reads 0 is unchecked, not only
                        // the day that was edited.
                        if (isBM6Product && spFields[i].getIntValue() == 0) {
                            // This is BM6 product so if the value is zero
                            // uncheck the checkbox.
                            cbDays[i].setSelected(false);
                        }
                    }
                    // The old value of -1 makes sure listeners are notified for any total other
                    // than -1.
                    firePropertyChange("text", Integer.valueOf(-1), Integer.valueOf(newValue)); // NON-NLS
                }
            }
        }
    }

    /**
     * Enables the detail button of the given day and updates the parent's
     * amounts.
     * 
     * @param i
     *            index of the day
     */
    public void actionEnableDetails(int i) {
        // Without detail buttons this does nothing, and the parent is not updated either.
        if (this.hasRouteOpttcs) {
            this.btnTxt[i].setEnabled(true);
            if (this.parent != null) {
                this.parent.setSDLAMounts();
            }
        }
    }

    /**
     * Removes the parent's amounts of the given day.
     * 
     * @param i
     *            index of the day
     */
    public void removeSDLD(int i) {
        if (this.hasRouteOpttcs) {
            if (this.parent != null) {
                this.parent.removeSDLAMounts(i);
            }
        }
    }

    /**
     * Enables or disables the detail button of the given day.
     * 
     * @param i
     *            index of the day
     * @param enable
     *            true to enable the button
     */
    public void actionEnableDetails(int i, boolean enable) {
        if (this.hasRouteOpttcs) {
            this.btnTxt[i].setEnabled(enable);
        }
    }

    /**
     * Updates the detail button of the given day after its checkbox changed.
     * 
     * @param i
     *            index of the day
     */
    public void actionCheckSelectedDays(int i) {
        // Called on every checkbox action. Unchecking a day removes that day's amounts from the
        // parent and disables its detail button.
        if (this.hasRouteOpttcs) {
            if (!this.cbDays[i].isSelected()) {
                if (this.parent != null) {
                    this.parent.removeSDLAMounts(i);
                }
                this.btnTxt[i].setEnabled(false);
            } else {
                this.btnTxt[i].setEnabled(true);
            }
        }
    }

    /**
     * Gets the splitCbQty.
     * 
     * @return Returns the splitCbQty.
     */
    public boolean isSplitCbQty() {
        return this.splitCbQty;
    }

    /**
     * Sets the splitCbQty.
     * 
     * @param splitCbQty
     *            The splitCbQty to set.
     */
    public void setSplitCbQty(boolean splitCbQty) {
        this.splitCbQty = splitCbQty;
    }

    /**
     * Gets the cbDays.
     * 
     * @return Returns the cbDays.
     */
    public JABSCheckBox[] getCbDays() {
        // Returns the panel's own array, so changes made by the caller change the panel.
        return this.cbDays;
    }

    /**
     * Gets the isBM6Product.
     * 
     * @return Returns the isBM6Product.
     */
    public boolean isBM6Product() {
        return this.isBM6Product;
    }

    /**
     * Sets the isBM6Product.
     * 
     * @param isBM6Product
     *            The isBM6Product to set.
     */
    public void setBM6Product(boolean isBM6Product) {
        this.isBM6Product = isBM6Product;
    }

    /**
     * Gets the enableSpin.
     * 
     * @return Returns the enableSpin.
     */
    public boolean isEnableSpin() {
        return this.enableSpin;
    }

    /**
     * Sets the enableSpin.
     * 
     * @param enableSpin
     *            The enableSpin to set.
     */
    public void setEnableSpin(boolean enableSpin) {
        this.enableSpin = enableSpin;
    }

    /**
     * @return the spFields
     */
    public JABSSpinField[] getSpFields() {
        return spFields;
    }

    /**
     * @return the txtPrevAmounts
     */
    public JABSRedisplayField[] getTxtPrevAmounts() {
        return txtPrevAmounts;
    }

    /**
     * @return the btnTxt
     */
    public JABSButton[] getBtnTxt() {
        // Null when the panel was built without route detail buttons.
        return btnTxt;
    }

}
