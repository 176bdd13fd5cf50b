/*
 * A Swing panel lets the user choose how a credit card charge is scheduled, using a group of six
 * radio options and the day fields that go with them: a day-of-month number, a week-of-month combo
 * paired with a day combo, or a day-of-every-week combo. actionScheduleChanged runs at
 * construction, on every radio change, after enableFields and after setCreditCardChargeSchedule.
 * When the panel is enabled, it enables the fields of the chosen option, marks them mandatory and
 * clears the others. Edits in any field send a "somethingChanged" event to the registered
 * ChargeScheduleListener list. setCreditCardChargeSchedule loads a schedule into the controls,
 * getCreditCardChargeSchedule builds a new one from them, validateObject checks the chosen
 * option's fields, and isCompliant compares a value with the loaded schedule ID.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.CreditCardChargeSchedule;
import obvatia.bl.customer.Day;
import obvatia.forms.PaymentTabVisibility;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSGridBagPanelCompliancy;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.JABSLabel;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSOptionsComboBox;

import java.awt.GridBagConstraints;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Used for Customer Credit Card Payment Charge Schedule
 */
public class CreditCardPaymentChargeSchedulePanel extends ABSGridBagPanelCompliancy
    implements IChargeScheduleNotifier {

  private ABSRBBtnGroup rbCreditCardChargeSchedule;
  private JABSNumberTextField txtDayOfMonth;
  private JABSLabel lblDayOfMonth, lblDayOfWeek, lblDayOfWeekWithinMonth;
  private DayComboBox cmbDayOfWeek; // used when the day of every week option is selected
  private DayComboBox cmbDayOfWeekWithinMonth; // used when the day of week within month option is selected
  private JABSOptionsComboBox cmbWeekOfMonth;  // used when the day of week within month option is selected

  /**
   * Transient, so it is not serialized with the panel; initControls creates it before any
   * component listener can fire, and notifyChargeScheduleListeners walks it in registration order.
   */
  private transient List<ChargeScheduleListener> chargeScheduleListener;
  /**
   * Set only by setCreditCardChargeSchedule; isCompliant treats -1 as "no schedule" and matches a
   * value only against a positive ID.
   */
  private long currentCreditCardChargeScheduleID;
  /**
   * Integer system setting read once at construction; setCreditCardChargeSchedule uses it as the
   * default type for a new schedule when this panel sits inside a CreditCardPaymentChargePanel.
   */
  private int ssCREDITCARDSCHEDULEDEFAULT;


  public CreditCardPaymentChargeSchedulePanel(DTODialogInfo dialogInfo, String componentName) {
    super(dialogInfo, componentName);
    // Order matters: controls must exist before layoutControls places them and before
    // actionScheduleChanged reads the radio group; no listener is registered yet, so the
    // notification in actionScheduleChanged reaches nobody here.
    initControls();
    layoutControls();
    actionScheduleChanged();
    initializeSystemSetting();
  }

  private void layoutControls() {
    // Each row's last call uses row++, so the following option starts on the next grid row: option
    // 1 with the day field, option 2 alone, option 3 with week and day combos, option 4 with a day
    // combo, then options 5 and 6 alone.
    int row = 1;
    addAnchoredComponent(rbCreditCardChargeSchedule.getRBButton(1), row, 1, 1, 1, GridBagConstraints.WEST);
    addAnchoredComponent(txtDayOfMonth, row, 2, 1, 1, GridBagConstraints.WEST);
    addAnchoredComponent(lblDayOfMonth, row++, 3, 1, 1, GridBagConstraints.WEST);  // " of every month"
    addAnchoredComponent(rbCreditCardChargeSchedule.getRBButton(2), row++, 1, 5, 1, GridBagConstraints.WEST);
    addAnchoredComponent(rbCreditCardChargeSchedule.getRBButton(3), row, 1, 1, 1, GridBagConstraints.WEST);
    addAnchoredComponent(cmbWeekOfMonth, row, 2, 2, 1, GridBagConstraints.WEST);
    addAnchoredComponent(cmbDayOfWeekWithinMonth, row, 4, 1, 1, GridBagConstraints.WEST);
    addAnchoredComponent(lblDayOfWeekWithinMonth, row++, 5, 1, 1, GridBagConstraints.WEST);  // " of every month"
    addAnchoredComponent(rbCreditCardChargeSchedule.getRBButton(4), row, 1, 1, 1, GridBagConstraints.WEST);
    addAnchoredComponent(cmbDayOfWeek, row, 2, 2, 1, GridBagConstraints.WEST);
    addAnchoredComponent(lblDayOfWeek, row++, 4, 1, 1, GridBagConstraints.WEST);  // " of every week"
    addAnchoredComponent(rbCreditCardChargeSchedule.getRBButton(5), row++, 1, 5, 1, GridBagConstraints.WEST);
    addAnchoredComponent(rbCreditCardChargeSchedule.getRBButton(6), row, 1, 5, 1, GridBagConstraints.WEST);
  }

  private void initControls() {
    // Every control gets this same visibility flag, so the whole panel shows or hides with the
    // payment tab components.
    boolean showPaymentTabComponents = PaymentTabVisibility.isPaymentTabComponentVisible();
    chargeScheduleListener = new ArrayList<>();
    rbCreditCardChargeSchedule = new CreditCardPaymentScheduleRBBtnGroup().createABSRBBtnGroup();
    rbCreditCardChargeSchedule.setName("rbCreditCardChargeSchedule");
    rbCreditCardChargeSchedule.setVisible(showPaymentTabComponents);
    rbCreditCardChargeSchedule.addActionListener(e -> actionScheduleChanged());

    lblDayOfMonth = new JABSLabel();
    lblDayOfMonth.setText(" of every month");
    lblDayOfMonth.setName("lblDayOfMonth");
    lblDayOfMonth.setVisible(showPaymentTabComponents);
    txtDayOfMonth = new JABSNumberTextField();
    // Limits the day to 1..28; every month has at least 28 days, so any accepted value exists in
    // each month.
    txtDayOfMonth.setPositive(true);
    txtDayOfMonth.setMinValue(1L);
    txtDayOfMonth.setMaxValue(28L);
    txtDayOfMonth.setPreferredSize(ABSGridBagPanel.TINY_2_FIELD);
    txtDayOfMonth.setName("txtDayOfMonth");
    txtDayOfMonth.setVisible(showPaymentTabComponents);
    lblDayOfMonth.setLabelFor(txtDayOfMonth);
    // A field fires property changes for many properties; dayPropertyChanged passes on only "text"
    // changes.
    txtDayOfMonth.addPropertyChangeListener(this::dayPropertyChanged);

    cmbDayOfWeek = DayComboBox.createComboBox(getDialogInfo());
    cmbDayOfWeek.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
    cmbDayOfWeek.setName("cmbDayOfWeek");
    cmbDayOfWeek.setVisible(showPaymentTabComponents);
    // Keeps the combo from picking its first row by itself, so an unset day stays empty and
    // validateObject reports it.
    cmbDayOfWeek.setAutoSelectFirstRow(false);
    cmbDayOfWeek.addActionListener(action -> notifyChargeScheduleListeners(new ChargeScheduleEvent("somethingChanged")));

    cmbDayOfWeekWithinMonth = DayComboBox.createComboBox(getDialogInfo());
    cmbDayOfWeekWithinMonth.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
    cmbDayOfWeekWithinMonth.setName("cmbDayOfWeekWithinMonth");
    cmbDayOfWeekWithinMonth.setVisible(showPaymentTabComponents);
    cmbDayOfWeekWithinMonth.setAutoSelectFirstRow(false);
    cmbDayOfWeekWithinMonth.addActionListener(action -> notifyChargeScheduleListeners(new ChargeScheduleEvent("somethingChanged")));


    lblDayOfWeek = new JABSLabel();
    lblDayOfWeek.setText(" of every week");
    lblDayOfWeek.setName("lblDayOfWeek");
    lblDayOfWeek.setVisible(showPaymentTabComponents);
    lblDayOfWeekWithinMonth = new JABSLabel();
    lblDayOfWeekWithinMonth.setText(" of every month");
    lblDayOfWeekWithinMonth.setName("lblDayOfWeekWithinMonth");
    lblDayOfWeekWithinMonth.setVisible(showPaymentTabComponents);
    // Week-of-month choices come from WeekNumberInMonthRBBtnGroupModel; the combo starts cleared
    // and unsorted, so its entries keep the order that model gives.
    cmbWeekOfMonth = new WeekNumberInMonthRBBtnGroupModel().createComboBox(getDialogInfo(), false);
    cmbWeekOfMonth.setAutoSelectFirstRow(false);
    cmbWeekOfMonth.clearField();
    cmbWeekOfMonth.setSortingAllowed(false);
    cmbWeekOfMonth.setName("cmbWeekOfMonth");
    cmbWeekOfMonth.setVisible(showPaymentTabComponents);
    cmbWeekOfMonth.addActionListener(action -> notifyChargeScheduleListeners(new ChargeScheduleEvent("somethingChanged")));
  }

  private void initializeSystemSetting() {
    ssCREDITCARDSCHEDULEDEFAULT = ProxyAppServer.getInstance().getIntegerSettingValue("CREDITCARDSCHEDULEDEFAULT");
  }

  private void dayPropertyChanged(PropertyChangeEvent event) {
    // Filters to text edits so that other property changes, such as enabling, do not count as a
    // schedule change.
    if ("text".equals(event.getPropertyName())) {
      notifyChargeScheduleListeners(new ChargeScheduleEvent("somethingChanged"));
    }
  }

  private void actionScheduleChanged() {
    // Only an enabled panel reports a change, so enableFields(false) or loading into a read-only
    // panel sends no event.
    if (isEnabled()) {
      notifyChargeScheduleListeners(new ChargeScheduleEvent("somethingChanged"));
    }
    // Only options 1, 3 and 4 have day fields; options 2, 5, 6 and no selection fall to default.
    // Example: picking option 4 enables only cmbDayOfWeek and clears the day number and both month
    // combos.
    switch (rbCreditCardChargeSchedule.getSelectedValue()) {
      case 1:
        // enable day of month and clear the others
        enableMandatoryFieldsForSelectedCCPCSOption(true, false, false);
        cmbWeekOfMonth.clearField();
        cmbDayOfWeekWithinMonth.clearField();
        cmbDayOfWeek.clearField();
        break;
      case 3:
        // day of week within month
        enableMandatoryFieldsForSelectedCCPCSOption(false, true, false);
        txtDayOfMonth.clearField();
        cmbDayOfWeek.clearField();
        break;
      case 4:
        // day of every week
        enableMandatoryFieldsForSelectedCCPCSOption(false, false, true);
        txtDayOfMonth.clearField();
        cmbWeekOfMonth.clearField();
        cmbDayOfWeekWithinMonth.clearField();
        break;
      default:
        // options without day entry fields or none selected
        enableMandatoryFieldsForSelectedCCPCSOption(false, false, false);
        clearAllFields();
        break;
    }
  }

  /**
   * Clears values and mandatory flags but leaves each field's enabled state as it is.
   */
  public void clearAllFields() {
    txtDayOfMonth.clearField();
    cmbWeekOfMonth.clearField();
    cmbDayOfWeekWithinMonth.clearField();
    cmbDayOfWeek.clearField();
    txtDayOfMonth.setNotNull(false);
    cmbWeekOfMonth.setNotNull(false);
    cmbDayOfWeekWithinMonth.setNotNull(false);
    cmbDayOfWeek.setNotNull(false);
  }

  private void enableMandatoryFieldsForSelectedCCPCSOption(
      boolean isDayOfMonth,
      boolean isDayOfWeekWithinMonth,
      boolean isDayOfWeek) {
    // ANDing with isEnabled means a disabled panel disables every day field and makes none
    // mandatory, whatever option is chosen.
    isDayOfMonth &= isEnabled();
    isDayOfWeekWithinMonth &= isEnabled();
    isDayOfWeek &= isEnabled();
    txtDayOfMonth.setEnabled(isDayOfMonth);
    cmbDayOfWeekWithinMonth.setEnabled(isDayOfWeekWithinMonth);
    cmbWeekOfMonth.setEnabled(isDayOfWeekWithinMonth);
    cmbDayOfWeek.setEnabled(isDayOfWeek);
    txtDayOfMonth.setNotNull(isDayOfMonth);
    cmbDayOfWeekWithinMonth.setNotNull(isDayOfWeekWithinMonth);
    cmbWeekOfMonth.setNotNull(isDayOfWeekWithinMonth);
    cmbDayOfWeek.setNotNull(isDayOfWeek);
  }

  public boolean validateObject() {
    // A disabled panel cannot be edited, so it always passes.
    if (!isEnabled()) {
      return true;
    }
    switch (rbCreditCardChargeSchedule.getSelectedValue()) {
      case 1:
        // day of every month
        if (!txtDayOfMonth.isFilled()) {
          JOptionPane.showMessageDialog(getParent(), "Day should be filled!", "Error", JOptionPane.ERROR_MESSAGE);
          return false;
        }
        // A filled field is still rejected when its value is 0, which is reported apart from the
        // empty case.
        if (txtDayOfMonth.getValue() == 0) {
          JOptionPane.showMessageDialog(getParent(), "Day should be positive!", "Error", JOptionPane.ERROR_MESSAGE);
          return false;
        }
        break;
      case 3:
        // day of week within month
        if (!(cmbDayOfWeekWithinMonth.isFilled() && cmbWeekOfMonth.isFilled())) {
          JOptionPane .showMessageDialog(
              getParent(),
              "Day of week within month should be filled!",
              "Error",
              JOptionPane.ERROR_MESSAGE);
          return false;
        }
        break;
      case 4:
        // day of every week
        if (!cmbDayOfWeek.isFilled()) {
          JOptionPane.showMessageDialog(getParent(), "Day of every week should be filled!", "Error", JOptionPane.ERROR_MESSAGE);
          return false;
        }
        break;
      default:
        // No Day entry fields to validate
        return true;
    }
    return true;
  }

  @Override
  public void actionDestroy() {
    // Null checks let this run even when a control was never created.
    if (rbCreditCardChargeSchedule != null) {
      rbCreditCardChargeSchedule.actionDestroy();
    }
    if (cmbDayOfWeekWithinMonth != null) {
      cmbDayOfWeekWithinMonth.actionDestroy();
    }
    if (cmbDayOfWeek != null) {
      cmbDayOfWeek.actionDestroy();
    }
    if (cmbWeekOfMonth != null) {
      cmbWeekOfMonth.actionDestroy();
    }
  }

  @Override
  public void addChargeScheduleListener(ChargeScheduleListener listener) {
    // Duplicates are kept, so a listener added twice is notified twice; remove drops only the
    // first match.
    chargeScheduleListener.add(listener);
  }

  @Override
  public void removeChargeScheduleListener(ChargeScheduleListener listener) {
    chargeScheduleListener.remove(listener);
  }

  @Override
  public void notifyChargeScheduleListeners(ChargeScheduleEvent event) {
    chargeScheduleListener.forEach(listener -> listener.contentChargeScheduleEventOccurred(event));
  }

  public void enableFields(boolean canModify) {
    // The panel's own enabled state is set first, because actionScheduleChanged reads isEnabled to
    // narrow the day fields to the chosen option.
    setEnabled(canModify);
    rbCreditCardChargeSchedule.setEnabled(canModify);
    txtDayOfMonth.setEnabled(canModify);
    cmbDayOfWeek.setEnabled(canModify);
    cmbDayOfWeekWithinMonth.setEnabled(canModify);
    cmbWeekOfMonth.setEnabled(canModify);
    lblDayOfMonth.setEnabled(canModify);
    lblDayOfWeek.setEnabled(canModify);
    lblDayOfWeekWithinMonth.setEnabled(canModify);
    actionScheduleChanged();
  }

  public CreditCardChargeSchedule getCreditCardChargeSchedule() {
    CreditCardChargeSchedule creditCardChargeSchedule = new CreditCardChargeSchedule();
    // The type is the selected radio value, and every day field the type does not use is set to 0.
    creditCardChargeSchedule.setType(rbCreditCardChargeSchedule.getSelectedValue());
    switch (rbCreditCardChargeSchedule.getSelectedValue()) {
      case 1:
        // day of month
        creditCardChargeSchedule.setDayOfMonth((int) txtDayOfMonth.getValue());
        creditCardChargeSchedule.setDayOfWeek(0);
        creditCardChargeSchedule.setDayOfWeekInMonth(0);
        break;
      case 2:
        creditCardChargeSchedule.setDayOfMonth(0);
        creditCardChargeSchedule.setDayOfWeek(0);
        creditCardChargeSchedule.setDayOfWeekInMonth(0);
        break;
      case 3:
        // day of week within month
        creditCardChargeSchedule.setDayOfMonth(0);
        creditCardChargeSchedule.setDayOfWeekInMonth(cmbWeekOfMonth.getSelectedOption());
        // With no day chosen, setDayOfWeek is not called and the new schedule keeps its own
        // default value.
        if (cmbDayOfWeekWithinMonth.getObjectSelected() != null) {
          creditCardChargeSchedule.setDayOfWeek(((Day) cmbDayOfWeekWithinMonth.getObjectSelected()).getDayNumber());
        }
        break;
      case 4:
        // day of every week
        creditCardChargeSchedule.setDayOfMonth(0);
        creditCardChargeSchedule.setDayOfWeekInMonth(0);
        if (cmbDayOfWeek.getObjectSelected() != null) {
          creditCardChargeSchedule.setDayOfWeek(((Day) cmbDayOfWeek.getObjectSelected()).getDayNumber());
        }
        break;
      default:
        // other options or none selected
        creditCardChargeSchedule.setDayOfMonth(0);
        creditCardChargeSchedule.setDayOfWeek(0);
        creditCardChargeSchedule.setDayOfWeekInMonth(0);
        break;
    }
    return creditCardChargeSchedule;
  }

  public void setCreditCardChargeSchedule(CreditCardChargeSchedule creditCardChargeSchedule) {
    // A null schedule or a negative ID means nothing is saved. Inside a
    // CreditCardPaymentChargePanel the default type comes from the system setting; elsewhere type
    // 0 leaves every radio button unselected.
    if (creditCardChargeSchedule == null || creditCardChargeSchedule.getID() < 0) {
      creditCardChargeSchedule = new CreditCardChargeSchedule();
      if (this.getParent() instanceof CreditCardPaymentChargePanel) {
        creditCardChargeSchedule.setType(ssCREDITCARDSCHEDULEDEFAULT);
      } else {
        creditCardChargeSchedule.setType(0);
      }
    }
    // When a replacement schedule was made above, this records its ID, not the caller's.
    currentCreditCardChargeScheduleID = creditCardChargeSchedule.getID();

    // Type 0 or below has no radio button, so all are deselected and the switch falls to default.
    if (creditCardChargeSchedule.getType() > 0) {
      rbCreditCardChargeSchedule.setSelectedValue(creditCardChargeSchedule.getType());
    } else {
      rbCreditCardChargeSchedule.deselectAll();
    }
    switch (creditCardChargeSchedule.getType()) {
      case 1:
        // day of month
        txtDayOfMonth.setText(String.valueOf(creditCardChargeSchedule.getDayOfMonth()));
        cmbDayOfWeekWithinMonth.clearField();
        cmbWeekOfMonth.clearField();
        cmbDayOfWeek.clearField();
        break;
      case 2:
        txtDayOfMonth.setText(null);
        cmbDayOfWeekWithinMonth.clearField();
        cmbWeekOfMonth.clearField();
        cmbDayOfWeek.clearField();
        break;
      case 3:
        // day of week within month
        txtDayOfMonth.setText(null);
        cmbWeekOfMonth.setSelectedOption(creditCardChargeSchedule.getDayOfWeekInMonth());
        // The combo receives a new Day carrying the stored number rather than one of its own
        // entries.
        Day day = new Day(creditCardChargeSchedule.getDayOfWeek());
        day.setDayNumber((byte) creditCardChargeSchedule.getDayOfWeek());
        cmbDayOfWeekWithinMonth.setSelectedItem(day);
        cmbDayOfWeek.clearField();
        break;
      case 4:
        // day of every week
        txtDayOfMonth.setText(null);
        cmbDayOfWeekWithinMonth.clearField();
        cmbWeekOfMonth.clearField();
        day = new Day(creditCardChargeSchedule.getDayOfWeek());
        day.setDayNumber((byte) creditCardChargeSchedule.getDayOfWeek());
        cmbDayOfWeek.setSelectedItem(day);
        break;
      default:
        // other options or not selected
        txtDayOfMonth.setText(null);
        cmbDayOfWeekWithinMonth.clearField();
        cmbWeekOfMonth.clearField();
        cmbDayOfWeek.clearField();
        break;
    }
    // Applies the enabled and mandatory state for the loaded type and, on an enabled panel,
    // notifies listeners.
    actionScheduleChanged();
  }

  /**
   * compliancy
   */
  @Override
  public boolean isCompliant(Object value) {
    // A null value complies only when the loaded ID is -1. A non-null value must be a Long and
    // complies only when the ID is positive and equal to it: with ID 42, 42L gives true; with ID
    // 0, every value gives false.
    boolean result = false;
    if (value == null) {
      result = currentCreditCardChargeScheduleID == -1;
    } else if (currentCreditCardChargeScheduleID > 0) {
      result = ((Long) value) == currentCreditCardChargeScheduleID;
    }
    return result;
  }

  public long getCurrentCreditCardChargeScheduleID() {
    return currentCreditCardChargeScheduleID;
  }

}
