/*
 * Shows a modal dialog where the user steps a delivery date backwards or forwards for an optional
 * customer and department, then returns the chosen date. The date lives in a
 * JABSDateFieldDelivery. The Earlier and Later buttons move it to the previous or next
 * delivery-or-move-in date, and each move refreshes the date text, its background colour and the
 * weekday name taken from the Day list loaded from the server. initializeMainPanel builds the
 * resource bundle and widgets that init then configures, so it must run first.
 * showDeliveryDateDialog blocks while the dialog is shown and returns the date, or null after
 * Cancel.
 */
package obvatia.forms.delivery;

import java.awt.GridBagConstraints;
import obvatia.ABSClientUtils;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Day;
import obvatia.dto.DTOCode;
import obvatia.forms.ABSSelectionDialog;
import obvatia.forms.customer.JABSDateFieldDelivery;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.sql.Date;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class ChangeDeliveryDateDialog extends ABSSelectionDialog
{
  /**
   * May be null; the text field then stays empty and the date field receives -1 as the ID.
   */
  private DTOCode	  customer;
  private DTOCode	  department;
	ABSResourceBundle res;
  JLabel						  lblCustomer;
  JLabel						  lblDepartment;
  JLabel						  lblDeliveryDate;
  JABSRedisplayField	txtCustomer;
  JABSRedisplayField	txtDepartment;
  JABSRedisplayField	txtDeliveryDate;
  JABSRedisplayField	txtDay;
  JButton						  btnEarlier;
  JButton						  btnLater;

  /**
   * Today, captured once in init; it is the lower bound checked by the Earlier button.
   */
  private Date					currentDate;
  /**
   * Weekday descriptions indexed by the ABS day of week minus one; stays empty if loading fails.
   */
  private List<Day>	days;

  private JABSDateFieldDelivery dfDeliveryDate;

  public ChangeDeliveryDateDialog(DTODialogInfo dialogInfo)
  {
    this(dialogInfo, null);
  }

  public ChangeDeliveryDateDialog(DTODialogInfo dialogInfo, Frame f)
  {
    // The start date is ABSDateUtils.getABSMaxDate(); init replaces it only when the field reports
    // a null date.
    this(dialogInfo, f, null, null, ABSDateUtils.getABSMaxDate());
  }

  public ChangeDeliveryDateDialog(DTODialogInfo dialogInfo, Frame f, DTOCode customer, DTOCode department,
      java.sql.Date currDate)
  {
    super(dialogInfo, f, false, true, null);

    this.customer = customer;
    this.department = department;
    dfDeliveryDate = new JABSDateFieldDelivery(getDialogInfo());
    dfDeliveryDate.setDate(currDate);

    // init reads res and widgets that are assigned only in initializeMainPanel, so that method
    // must already have run by this point.
    init();
  }

  private void init()
  {
    setTitle(res.getString("lblChangeDV"));
    // OK and Cancel take the bold 18-point label font, so lblDeliveryDate must be built before
    // init runs.
    btnOk.setFont(lblDeliveryDate.getFont());
    btnOk.setPreferredSize(new Dimension(140, 50));
    btnCancel.setFont(lblDeliveryDate.getFont());
    btnCancel.setPreferredSize(new Dimension(140, 50));
    if (customer != null)
    {
      txtCustomer.setText(customer.getCode(), customer.getDescription());
    }
    if (department != null)
    {
      txtDepartment.setText(department.getCode(), department.getDescription());
    }

    days = new ArrayList<>();
    try
    {
      // If loading fails, days stays the empty list and the day field is left blank.
      days = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericGetAll(null, Day.class);
    }
    catch (Exception e)
    {
      ExceptionHandler.handle(e);
    }

    boolean isRouteObligated = ProxyAppServer.getInstance().getBooleanSettingValue("ROUTEOBLIGATED");
    dfDeliveryDate.setCustomerID(customer != null ? customer.getID() : -1L);
    dfDeliveryDate.setDepartmentID(department != null ? department.getID() : -1L);
    dfDeliveryDate.setCheckStopsWithoutDistributionPoint(true);
    // Stops without a distribution point are always checked, other stops only when the
    // ROUTEOBLIGATED setting is true.
    dfDeliveryDate.setCheckStops(isRouteObligated);
    dfDeliveryDate.setNotNull(true);
    // Every date change is revalidated and the returned flag is ignored, so an unsuitable date
    // also brings up the warning and a step forward.
    dfDeliveryDate.addDateChangeListener(e -> wasDeliveryDateSelected());
    currentDate = new java.sql.Date(System.currentTimeMillis());
    DateFormat df = ABSClientUtils.getDefaultDateFormat();

    if (dfDeliveryDate.getSQLDate() == null)
    {
      // With no date set, start from the next delivery or move-in date counted from today.
      dfDeliveryDate.setDate(dfDeliveryDate.getNextDeliveryOrMovedInDate(currentDate));
    }
    txtDeliveryDate.setText(df.format(dfDeliveryDate.getSQLDate()));
    txtDeliveryDate.setBackground(dfDeliveryDate.getBackgroundColorForDay(dfDeliveryDate.getSQLDate()));

    // day of week is 1-based, the day list is 0-based
    int dayIndex = ABSDateUtils.getABSDayOfWeek(dfDeliveryDate.getSQLDate()) - 1;
    // Example: with only 5 days loaded and a date on ABS weekday 7, the index is 6, which is at
    // least 5, so d is null and the day field is blank.
    Day d = dayIndex < days.size() ? days.get(dayIndex) : null;
    // A missing day entry leaves the day field blank.
    if (d != null && d.getDescription(ABSSettings.getCurrentLanguage()) != null)
    {
      txtDay.setText(d.getDescription(ABSSettings.getCurrentLanguage()).getDescription());
    }
    else
    {
      txtDay.setText("");
    }

    // Earlier is disabled only when the start date equals today; a past date leaves it enabled,
    // and the first click then disables it without moving.
    if (ABSDateUtils.compareSQLDates(dfDeliveryDate.getSQLDate(), currentDate) == 0)
    {
      btnEarlier.setEnabled(false);
    }

    // Application modality makes setVisible in showDeliveryDateDialog block until the dialog is
    // hidden.
    setModalityType(Dialog.ModalityType.APPLICATION_MODAL);

  }

  @Override
  public boolean actionOk()
  {
    // Returns false for a date that is not allowed, after the warning has been shown and a step
    // forward scheduled.
    return wasDeliveryDateSelected();
  }

  private boolean wasDeliveryDateSelected()
  {

    // init sets notNull to true, so in practice the date is accepted only on a delivery-and-visit
    // day or a move-in day.
    if (!dfDeliveryDate.isNotNull() || dfDeliveryDate.isDeliveryAndVisitDay(dfDeliveryDate.getSQLDate())
        || dfDeliveryDate.isDayWithMoveIn(dfDeliveryDate.getSQLDate()))
    {
      return true;
    }

    JOptionPane.showMessageDialog(this,
        res.getString("msgNotDeliveryDate") + "\n" + res.getString("msgPleaseSelect"), res.getString("msgWarning"),
        JOptionPane.WARNING_MESSAGE);
    // Deferred with invokeLater so the move to the next delivery or move-in date runs after the
    // warning and the current event handling.
    SwingUtilities.invokeLater(this::actionLater);
    return false;
  }

  @Override
  public void actionCancel()
  {
    super.actionCancel();
    // The null reference tells showDeliveryDateDialog that the dialog was cancelled, so it returns
    // null.
    dfDeliveryDate = null;
  }

  public Date showDeliveryDateDialog()
  {
    setAlwaysOnTop(true);
    this.setVisible(true);

    // Read before dispose, while the field is still available.
    Date deliveryDate = dfDeliveryDate != null ? dfDeliveryDate.getSQLDate() : null;
    dispose();

    return deliveryDate;
  }

	@Override
	public void initializeMainPanel()
	{

		// Loaded here because init and the warning message both read labels from this bundle.
		res = ABSResourceBundle.getBundle("OutscanForm_Res");
		lblCustomer = new JLabel();
		lblCustomer.setText(res.getString("lblCustomer_Text"));
		txtCustomer = new JABSRedisplayField();
		txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblCustomer.setLabelFor(txtCustomer);
		lblDepartment = new JLabel();
		lblDepartment.setText(res.getString("lblDepartment_Text"));
		txtDepartment = new JABSRedisplayField();
		txtDepartment.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblDepartment.setLabelFor(txtDepartment);
		lblDeliveryDate = new JLabel();
		// This bold 18-point font is reused below by the buttons and fields, so it must be set
		// first.
		lblDeliveryDate.setFont(lblDeliveryDate.getFont().deriveFont(Font.BOLD, 18));
		lblDeliveryDate.setText(res.getString("lblDeliveryDate_Text"));
		btnEarlier = new JButton();
		btnEarlier.setFont(lblDeliveryDate.getFont());
		btnEarlier.setText(res.getString("btnEarlier_Text"));
		btnEarlier.setPreferredSize(new Dimension(100, 65));
		btnEarlier.addActionListener(e -> actionEarlier());
		btnEarlier.setFocusPainted(false);
		// Clicking the step buttons does not pull focus away from other components.
		btnEarlier.setRequestFocusEnabled(false);
		txtDeliveryDate = new JABSRedisplayField();
		txtDeliveryDate.setPreferredSize(new Dimension(140, 30));
		txtDeliveryDate.setFont(lblDeliveryDate.getFont());
		txtDay = new JABSRedisplayField();
		txtDay.setPreferredSize(new Dimension(140, 30));
		txtDay.setFont(lblDeliveryDate.getFont());
		btnLater = new JButton();
		btnLater.setFont(lblDeliveryDate.getFont());
		btnLater.setText(res.getString("btnLater_Text"));
		btnLater.setPreferredSize(new Dimension(100, 65));
		btnLater.addActionListener(e -> actionLater());
		btnLater.setFocusPainted(false);
		btnLater.setRequestFocusEnabled(false);
		mainPanel = new ABSGridBagPanel(getDialogInfo());

    mainPanel.addComponent(lblCustomer, 1, 1);
    mainPanel.addFilledComponent(txtCustomer, 1, 2, 4, 1, GridBagConstraints.HORIZONTAL);
    mainPanel.addComponent(lblDepartment, 2, 1);
    mainPanel.addFilledComponent(txtDepartment, 2, 2, 4, 1, GridBagConstraints.HORIZONTAL);
    mainPanel.addComponent(lblDeliveryDate, 4, 1);

    mainPanel.addComponent(btnEarlier, 3, 2, 1, 4);
    mainPanel.addComponent(txtDeliveryDate, 3, 3, 2, 2);
    mainPanel.addComponent(txtDay, 5, 3, 2, 2);
    mainPanel.addComponent(btnLater, 3, 5, 1, 4);
    mainPanel.addComponent(Box.createVerticalStrut(2), 8, 5, 4, 1);
	}

  private void actionEarlier()
  {
    // Only a date after today may move back; one step can still land before today, and the final
    // check then disables the button.
    if (ABSDateUtils.compareSQLDates(dfDeliveryDate.getSQLDate(), currentDate) <= 0)
    {
      btnEarlier.setEnabled(false);
      return;
    }
    Date newDate = dfDeliveryDate.getPreviousDeliveryOrMovedInDate(dfDeliveryDate.getSQLDate());
    dfDeliveryDate.setDate(newDate);
    DateFormat df = ABSClientUtils.getDefaultDateFormat();
    txtDeliveryDate.setText(df.format(dfDeliveryDate.getSQLDate()));
    txtDeliveryDate.setBackground(dfDeliveryDate.getBackgroundColorForDay(dfDeliveryDate.getSQLDate()));
    try
    {
      // Any failure, such as an index outside the loaded days or a missing description for the
      // language, is only logged and the previous weekday text stays.
      txtDay.setText(days.get(ABSDateUtils.getABSDayOfWeek(dfDeliveryDate.getSQLDate()) - 1)
          .getDescription(ABSSettings.getCurrentLanguage()).getDescription());
    }
    catch (Exception e)
    {
      ExceptionHandler.addToLog(" day of week desc not found for language " + ABSSettings.getCurrentLanguage());
    }
    // Example: with today the 10th, stepping back from the 12th to the 11th keeps Earlier enabled;
    // landing on the 10th disables it.
    btnEarlier.setEnabled(ABSDateUtils.compareSQLDates(dfDeliveryDate.getSQLDate(), currentDate) > 0);

  }

  private void actionLater()
  {
    // There is no upper bound; each click moves to the next delivery or move-in date after the
    // current one.
    Date newDate = dfDeliveryDate.getNextDeliveryOrMovedInDate(dfDeliveryDate.getSQLDate());
    DateFormat df = ABSClientUtils.getDefaultDateFormat();
    dfDeliveryDate.setDate(newDate);
    txtDeliveryDate.setText(df.format(dfDeliveryDate.getSQLDate()));
    txtDeliveryDate.setBackground(dfDeliveryDate.getBackgroundColorForDay(dfDeliveryDate.getSQLDate()));
    try
    {
      txtDay.setText(days.get(ABSDateUtils.getABSDayOfWeek(dfDeliveryDate.getSQLDate()) - 1)
          .getDescription(ABSSettings.getCurrentLanguage()).getDescription());
    }
    catch (Exception ex)
    {
      ExceptionHandler.addToLog(" day of week desc not found for language " + ABSSettings.getCurrentLanguage());
    }
    // Stepping forward re-enables Earlier once the date is after today.
    btnEarlier.setEnabled(ABSDateUtils.compareSQLDates(dfDeliveryDate.getSQLDate(), currentDate) > 0);
  }
}
