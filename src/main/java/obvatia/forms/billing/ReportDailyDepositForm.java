/*
 * Collects business unit, customer and date ranges plus output options for the daily deposit
 * report, checks them, and runs the report on a background thread. initializeMainPanel creates and
 * lays out the controls, then ends with fillDefaults, which loads default ranges, module flags and
 * the preview setting from the application server and the workstation settings. The All check
 * boxes and the date-basis radio group have listeners that clear, disable, show or hide other
 * controls. actionOk reads the controls on the calling thread and stops at the first missing or
 * reversed range with an error dialog. Otherwise it passes plain values to MyThread, which looks
 * up three AR transaction type IDs, sets every value as a string report parameter, and either
 * prints or previews.
 */
package obvatia.forms.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.FormPrintConfiguration;
import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.customer.Customer;
import obvatia.bl.plant.BusinessUnit;
import obvatia.forms.ABSReportFormSelectionDialog;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.forms.plant.BusinessUnitComboBox;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSOptionsComboBox;
import obvatia.swing.JABSRedisplayDate;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Keeps the controls as fields so that fillDefaults, the listeners and actionOk all work on the
 * same instances; the module flags and default customers are fields for the same reason.
 */
@SuppressWarnings("serial")
public class ReportDailyDepositForm extends ABSReportFormSelectionDialog {

  /**
   * Serves both as the key for the workstation print configuration in fillDefaults and as the
   * report file MyThread opens, so the preview default and the printed report stay tied to the
   * same name.
   */
  private static final String reportName ="DailyDeposit.rpt";

  /**
   * Loaded in initializeMainPanel and read by the constructor, fillDefaults and actionOk;
   * transient, so it is skipped when the dialog is serialized.
   */
  private transient ABSResourceBundle res;

  JABSFaddingLabel lblMainSelection;
  private BusinessUnitComboBox cmbFromBusinessUnit;
  private BusinessUnitComboBox cmbToBusinessUnit;
  private JABSCheckBox cbAllBusinessUnits;

  private JABSCustomerSearchField srfFromCustomer;
  private JABSCustomerSearchField srfToCustomer;
  private JABSCheckBox cbAllCustomers;

  private JABSDateField dfFromDate;
  private JABSDateField dfToDate;

  private JABSCheckBox cbSelections;
  private JABSCheckBox cbPerPaymentType;
  private JABSCheckBox cbPreview;
  private JABSCheckBox cbShowTotalPerCustomer;
  private JABSCheckBox cbBatchSummary;
  private JABSCheckBox cbSortByRouteNumber;

  private JABSOptionsComboBox cmbPaymentType;

  /**
   * These are written by fillDefaults and also by the PaymentTypeComboModel constructor from the
   * same server calls; billingTabUS is true only when the BILLINGTAB setting equals the US-style
   * value.
   */
  boolean hasEXTINVOICESTRALFORS;
  boolean billingTabUS;
  boolean hasCREDITCARDCHARGESCHEDULE;
  boolean hasCREDITCARDINTERFACE;
  boolean hasACHAUTOPAYMENT;

  /**
   * Lowest and highest customer from the customer manager, set in fillDefaults as the default From
   * and To customers; they stay null if that lookup throws.
   */
  Customer minCustomer;
  Customer maxCustomer;
  private ABSRBBtnGroup btnGroupChoiceSelection;

  /**
   * setTitle reads res, which only initializeMainPanel assigns, so that method must already have
   * run by this point or this line fails on a null bundle.
   */
  public ReportDailyDepositForm(DTODialogInfo dialogInfo, Frame f) throws Exception {
    super(dialogInfo, f);
    setTitle(res.getString("titleDailyDepositReport"));
  }

  /**
   * Sets every control to its starting state and reads server flags; it touches each field, so it
   * can only run after initializeMainPanel has created all of them.
   */
  private void fillDefaults() {

    // Filling both combos first gives setBusinessUnitSelectionEnabled below a list from which to
    // pick the current business unit.
    cmbFromBusinessUnit.populateWithBusinessUnitsPerSystemUser();
    cmbToBusinessUnit.populateWithBusinessUnitsPerSystemUser();

    try {
      minCustomer = (Customer) ProxyAppServer.getInstance().getCustomerMgr(this.getDialogInfo())
          .getMinCustomer(false, false, 0L, false, null);
      maxCustomer = (Customer) ProxyAppServer.getInstance().getCustomerMgr(this.getDialogInfo())
          .getMaxCustomer(false, false, 0L, false, null);
      srfFromCustomer.setPersistentObject(minCustomer);
      srfToCustomer.setPersistentObject(maxCustomer);
    } catch (Exception e) {
      ExceptionHandler.handle(e);
    }

    // These reads sit outside the try, so the flags are set even when the customer lookup failed.
    hasEXTINVOICESTRALFORS = ProxyAppServer.getInstance().hasModule(ABSModules.EXTINVOICESTRALFORS);
    billingTabUS = ProxyAppServer.getInstance().getIntegerSettingValue("BILLINGTAB") == SystemSettingValues.SS_BILLING_TAB_US_STYLE;
    hasCREDITCARDINTERFACE = ProxyAppServer.getInstance().hasModule(ABSModules.CREDITCARDINTERFACE);
    hasACHAUTOPAYMENT = ProxyAppServer.getInstance().hasModule(ABSModules.ACHAUTOPAYMENT);

    cbAllBusinessUnits.setSelected(false);
    // Enabling the range selects the current business unit in both combos, so the default range
    // covers one unit, for example unit A to unit A.
    setBusinessUnitSelectionEnabled(true);
    cbAllCustomers.setSelected(false);
    setCustomerSelectionEnabled(true);

    btnGroupChoiceSelection.setSelectedValue(0);

    // -1 is the All entry that PaymentTypeComboModel always puts first, and actionOk passes it to
    // the report unchanged.
    cmbPaymentType.setSelectedOption(-1);
    cbPerPaymentType.setSelected(false);
    cbShowTotalPerCustomer.setSelected(false);

    cbBatchSummary.setSelected(false);

    cbSelections.setSelected(true);

    FormPrintConfiguration fpc =
        PrintingEngineManager.getInstance().hasPrintConfiguration("ReportDailyDeposit", reportName,
            ABSSettings.getWorkstationSettings());

    // Preview is ticked when the workstation has no saved configuration for this report, or when
    // the saved one asks for preview.
    cbPreview.setSelected(fpc == null || fpc.isPreview());
    // With the first date basis selected by default, the route sort box starts hidden and
    // unticked, the same state the radio listener sets for any value other than 1.
    cbSortByRouteNumber.setVisible(false);
    cbSortByRouteNumber.setSelected(false);
  }

  /**
   * Disabling empties both date fields; enabling keeps whatever they hold.
   */
  private void setDateSelectionEnabled(boolean enabled) {
    if (!enabled) {
      dfFromDate.clearField();
      dfToDate.clearField();
    }

    dfFromDate.setEnabled(enabled);
    dfToDate.setEnabled(enabled);
  }

  /**
   * Enabling always resets both combos to the current business unit, so unticking All does not
   * bring back the range chosen before it was ticked.
   */
  private void setBusinessUnitSelectionEnabled(boolean enabled) {
    if (!enabled) {
      cmbFromBusinessUnit.clearField();
      cmbToBusinessUnit.clearField();
    }

    cmbFromBusinessUnit.setEnabled(enabled);
    cmbToBusinessUnit.setEnabled(enabled);

    if (enabled) {
      cmbFromBusinessUnit.setSelectedItem(ABSSettings.getCurrentBusinessUnit());
      cmbToBusinessUnit.setSelectedItem(ABSSettings.getCurrentBusinessUnit());
    }
  }

  /**
   * Disabling clears both customer fields. Enabling keeps what they hold.
   */
  private void setCustomerSelectionEnabled(boolean enabled) {
    if (!enabled) {
      srfFromCustomer.clearField();
      srfToCustomer.clearField();
    }

    srfFromCustomer.setEnabled(enabled);
    srfToCustomer.setEnabled(enabled);
  }

  /**
   * Two radio buttons for the date basis, labelled remit batch and AR transaction; the selected
   * value goes to the report as PARAM_SELECT_DATE and decides whether route sorting is offered.
   */
  private class DateSelectionRBBtnGroup extends ABSRBBtnGroupModel {

    ABSResourceBundle res = ABSResourceBundle.getBundle("ReportDailyDepositForm_Res");

    DateSelectionRBBtnGroup() {
      configureABSRBBtnGroup(false, new String[] {res.getString("rbRemitBatch_Text"),
          res.getString("rbARTransaction_Text")});
    }
  }

  /**
   * Builds the payment type choices from server settings. The codes are fixed per type and not
   * contiguous (9 is never offered), so the report gets the code and never the list position.
   */
  public class PaymentTypeComboModel extends ABSRBBtnGroupModel {

    ABSResourceBundle res = ABSResourceBundle.getBundle("ReportDailyDepositForm_Res");

    PaymentTypeComboModel() {
      // Writes the outer form's flags; fillDefaults later reads the same values again.
      hasEXTINVOICESTRALFORS = ProxyAppServer.getInstance().hasModule(ABSModules.EXTINVOICESTRALFORS);
      billingTabUS = ProxyAppServer.getInstance().getIntegerSettingValue("BILLINGTAB") == SystemSettingValues.SS_BILLING_TAB_US_STYLE;
      hasCREDITCARDINTERFACE = ProxyAppServer.getInstance().hasModule(ABSModules.CREDITCARDINTERFACE);
      hasACHAUTOPAYMENT = ProxyAppServer.getInstance().hasModule(ABSModules.ACHAUTOPAYMENT);

      List<OptionItem> optionsList = new ArrayList<>();

      // For a US-style billing tab with none of the three modules, the list holds -1, 0, 1, 2, 3,
      // 4 and 6, seven entries; a non-US tab with the invoice and credit card modules has
      // thirteen.
      optionsList.add(new OptionItem(-1, res.getString("cmbAll_Text")));
      optionsList.add(new OptionItem(0, res.getString("cmbCash_Text")));
      optionsList.add(new OptionItem(1, res.getString("cmbCheck_Text")));
      optionsList.add(new OptionItem(2, res.getString("cmbCreditCard_Text")));
      optionsList.add(new OptionItem(3, res.getString("cmbEFTBank_Text")));
      optionsList.add(new OptionItem(4, res.getString("cmbEDI_Text")));

      // Code 5 is offered only when the billing tab is not US style.
      if (billingTabUS == false)
        optionsList.add(new OptionItem(5, res.getString("cmbAcceptgiro_Text")));

      optionsList.add(new OptionItem(6, res.getString("cmbAutomaticCollection_Text")));

      if (hasEXTINVOICESTRALFORS)
        optionsList.add(new OptionItem(7, res.getString("cmbPayByCustomer_Text")));

      if (hasCREDITCARDINTERFACE) {
        optionsList.add(new OptionItem(8, res.getString("cmbCreditCardPortal_Text")));
        optionsList.add(new OptionItem(10, res.getString("cmbCreditCardWebPortal_Text")));
        optionsList.add(new OptionItem(11, res.getString("cmbCreditCardScheduled_Text")));
        optionsList.add(new OptionItem(14, res.getString("cmbSmallValueWriteOff_Text")));
      }

      // ACH codes 12 and 13 need both a US-style billing tab and the ACH module.
      if (billingTabUS && hasACHAUTOPAYMENT) {
        optionsList.add(new OptionItem(12, res.getString("cmbScheduledACHPayment_Text")));
        optionsList.add(new OptionItem(13, res.getString("cmbACH_Text")));
      }

      // Copies into two parallel arrays of the list's size, so optionValues[i] is the code shown
      // with text optionText[i].
      optionValues = new int[optionsList.size()];
      optionText = new String[optionsList.size()];
      for (int idx = 0; idx < optionValues.length; idx++) {
        optionValues[idx] = optionsList.get(idx).getNumber();
        optionText[idx] = optionsList.get(idx).getText();
      }
    }

  }

  @Override
  public void initializeMainPanel() throws Exception {
    // Loaded first because every label below and fillDefaults read from it.
    res = ABSResourceBundle.getBundle("ReportDailyDepositForm_Res");

    // Creation of the GUI components.
    lblMainSelection = new JABSFaddingLabel();
    lblMainSelection.setText(res.getString("lblMainSelection_Text"));

    JLabel lblFromBusinessUnit = new JLabel();
    lblFromBusinessUnit.setText(res.getString("lblFromBusinessUnit_Text"));
    cmbFromBusinessUnit = new BusinessUnitComboBox(getDialogInfo());
    cmbFromBusinessUnit.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
    cmbFromBusinessUnit.setNotNull(true);

    JLabel lblToBusinessUnit = new JLabel();
    lblToBusinessUnit.setText(res.getString("lblTo"));
    cmbToBusinessUnit = new BusinessUnitComboBox(getDialogInfo());
    cmbToBusinessUnit.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
    cmbToBusinessUnit.setNotNull(true);

    linkFromToField(cmbFromBusinessUnit, cmbToBusinessUnit);

    cbAllBusinessUnits = new JABSCheckBox();
    cbAllBusinessUnits.setText(res.getString("lblAll"));
    // Ticking All clears and disables both combos; unticking enables them and selects the current
    // unit in each.
    cbAllBusinessUnits.addActionListener(e ->
    setBusinessUnitSelectionEnabled(!cbAllBusinessUnits.isSelected()));

    JLabel lblFromCustomer = new JLabel();
    lblFromCustomer.setText(res.getString("lblFromCustomer_Text"));
    srfFromCustomer = new JABSCustomerSearchField(getDialogInfo());
    srfFromCustomer.setNotNull(true);
    srfFromCustomer.setSearchForNotExisting(true);
    srfFromCustomer.setFilterForActive(false);
    srfFromCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

    JLabel lblToCustomer = new JLabel();
    lblToCustomer.setText(res.getString("lblTo"));
    srfToCustomer = new JABSCustomerSearchField(getDialogInfo());
    srfToCustomer.setNotNull(true);
    srfToCustomer.setSearchForNotExisting(true);
    srfToCustomer.setFilterForActive(false);
    srfToCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
    linkFromToField(srfFromCustomer, srfToCustomer);

    cbAllCustomers = new JABSCheckBox();
    cbAllCustomers.setText(res.getString("lblAll"));
    // Ticking All clears and disables both customer fields; unticking re-enables them empty.
    cbAllCustomers.addActionListener(e -> setCustomerSelectionEnabled(!cbAllCustomers.isSelected()));

    JLabel lblFromDate = new JLabel();
    lblFromDate.setText(res.getString("lblFromDate_Text"));
    dfFromDate = new JABSDateField();
    dfFromDate.setNotNull(true);
    JABSRedisplayDate rdFromDate = new JABSRedisplayDate();
    rdFromDate.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
    rdFromDate.setRedisplayFor(dfFromDate);

    JLabel lblToDate = new JLabel();
    lblToDate.setText(res.getString("lblTo"));
    dfToDate = new JABSDateField();
    dfToDate.setNotNull(true);
    JABSRedisplayDate rdToDate = new JABSRedisplayDate();
    rdToDate.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
    rdToDate.setRedisplayFor(dfToDate);

    JABSFaddingLabel lblMiscellaneousSelections = new JABSFaddingLabel();
    lblMiscellaneousSelections.setText(res.getString("lblMiscellaneousSelections_Text"));

    btnGroupChoiceSelection = new DateSelectionRBBtnGroup().createABSRBBtnGroup();
    // The route sort box is shown, enabled and ticked only while value 1 is selected; any other
    // value hides, disables and unticks it, so a hidden box never sends true to the report.
    btnGroupChoiceSelection.addActionListener(e -> {
      cbSortByRouteNumber.setVisible(btnGroupChoiceSelection.getSelectedValue() == 1);
      cbSortByRouteNumber.setEnabled(btnGroupChoiceSelection.getSelectedValue() == 1);
      cbSortByRouteNumber.setSelected(btnGroupChoiceSelection.getSelectedValue() == 1);
    });

    // The combo is built from PaymentTypeComboModel, so the set of payment types depends on the
    // server flags read in that model's constructor.
    cmbPaymentType = new PaymentTypeComboModel().createComboBox(this.getDialogInfo());
    cmbPaymentType.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

    cbShowTotalPerCustomer = new JABSCheckBox();
    cbShowTotalPerCustomer.setText(res.getString("cbShowTotalPerCustomer_Text"));

    cbBatchSummary = new JABSCheckBox();
    cbBatchSummary.setText(res.getString("cbBatchSummary_Text"));

    cbSelections = new JABSCheckBox();
    cbSelections.setText(res.getString("cbSelections_Text"));

    cbPreview = new JABSCheckBox();
    cbPreview.setText(res.getString("cbPreview_Text"));

    JLabel lblEmptyLabel = new JLabel();
    lblEmptyLabel.setText(" ");

    cbSortByRouteNumber = new JABSCheckBox();
    cbSortByRouteNumber.setText(res.getString("cbSortByRouteNumber_Text"));

    JLabel lblChoiceSelection = new JLabel();
    lblChoiceSelection.setText(res.getString("lblChoiceSelection_Text"));

    JLabel lblSelectPaymentType = new JLabel();
    lblSelectPaymentType.setText(res.getString("lblSelectPaymentType_Text"));

    JLabel lblShowLevel = new JLabel();
    lblShowLevel.setText(res.getString("lblShowLevel_Text"));

    cbPerPaymentType = new JABSCheckBox();
    cbPerPaymentType.setText(res.getString("cbPerPaymentType_Text"));

    mainPanel = new ABSGridBagPanel(this.getDialogInfo());

    mainPanel.addFilledComponent(lblMainSelection, 1, 1, 9, 1, GridBagConstraints.HORIZONTAL);

    mainPanel.addComponent(lblFromDate, 2, 1);
    mainPanel.addComponent(dfFromDate, 2, 2, 1, 1);

    mainPanel.addComponent(lblToDate, 2, 4);
    mainPanel.addComponent(dfToDate, 2, 5, 1, 1);

    mainPanel.addComponent(lblFromBusinessUnit, 3, 1);
    mainPanel.addComponent(cmbFromBusinessUnit, 3, 2, 2, 1);

    mainPanel.addComponent(lblToBusinessUnit, 3, 4);
    mainPanel.addComponent(cmbToBusinessUnit, 3, 5, 2, 1);

    mainPanel.addComponent(cbAllBusinessUnits, 3, 7, 1, 1);

    mainPanel.addComponent(lblFromCustomer, 4, 1);
    mainPanel.addComponent(srfFromCustomer, 4, 2, 2, 1);

    mainPanel.addComponent(lblToCustomer, 4, 4);
    mainPanel.addComponent(srfToCustomer, 4, 5, 2, 1);

    mainPanel.addComponent(cbAllCustomers, 4, 7, 1, 1);

    mainPanel.addFilledComponent(lblMiscellaneousSelections, 5, 1, 7, 1, GridBagConstraints.HORIZONTAL);

    mainPanel.addComponent(lblChoiceSelection, 6, 1);
    mainPanel.addComponent(btnGroupChoiceSelection.getRBButton(0), 6, 2, 2, 1);
    mainPanel.addComponent(btnGroupChoiceSelection.getRBButton(1), 7, 2, 2, 1);

    mainPanel.addComponent(lblSelectPaymentType, 8, 1);
    mainPanel.addComponent(cmbPaymentType, 8, 2, 2, 1);

    mainPanel.addComponent(lblShowLevel, 9, 1);
    mainPanel.addComponent(cbPerPaymentType, 9, 2, 2, 1);

    mainPanel.addComponent(cbShowTotalPerCustomer, 6, 5, 2, 1);
    mainPanel.addComponent(cbBatchSummary, 7, 5, 2, 1);
    mainPanel.addComponent(cbSelections, 8, 5, 2, 1);
    mainPanel.addComponent(cbPreview, 9, 5, 2, 1);
    mainPanel.addComponent(lblEmptyLabel, 10, 1);
    mainPanel.addComponent(cbSortByRouteNumber, 10, 5, 2, 1);

    // Runs last because it fills and selects values in controls created above.
    fillDefaults();

  }

  /**
   * Returns false and shows an error for the first failing check, in the order business units,
   * customers, dates; it returns true once the report thread has started, before the report itself
   * has run.
   */
  @Override
  public boolean actionOk() {

    String minBUCode, maxBUCode;
    long minCustomerNo, maxCustomerNo;
    Date minDate, maxDate;

    if (!cbAllBusinessUnits.isSelected()) {
      if (cmbFromBusinessUnit.getSelectedItem() != null) {
        minBUCode = ((BusinessUnit) cmbFromBusinessUnit.getSelectedItem()).getCode();
      } else {
        JOptionPane.showMessageDialog(this, res.getString("msgMinimum_BusinessUnit"), res.getString("msgError"),
            JOptionPane.ERROR_MESSAGE);
        return false;
      }

      if (cmbToBusinessUnit.getSelectedItem() != null) {
        maxBUCode = ((BusinessUnit) cmbToBusinessUnit.getSelectedItem()).getCode();
      } else {
        JOptionPane.showMessageDialog(this, res.getString("msgMaximum_BusinessUnit"), res.getString("msgError"),
            JOptionPane.ERROR_MESSAGE);
        return false;
      }

      // Business unit codes are compared as strings, so "10" to "9" is accepted, since "10" sorts
      // before "9", while "B01" to "A05" is rejected.
      if (minBUCode.compareTo(maxBUCode) > 0) {
        JOptionPane.showMessageDialog(this, res.getString("msgMaximum_BusinessUnit1"), res.getString("msgError"),
            JOptionPane.ERROR_MESSAGE);
        return false;
      }
    } else {
      // With All ticked, the range runs from a single space to "ZZZZZZ" and so covers any code
      // that sorts between them.
      minBUCode = " ";
      maxBUCode = "ZZZZZZ";
    }

    if (!cbAllCustomers.isSelected()) {
      if (srfFromCustomer.getSelectedCustomer() != null) {
        minCustomerNo = srfFromCustomer.getSelectedCustomer().getNumber();
      } else {
        JOptionPane.showMessageDialog(this, res.getString("msgMinimum_customer"), res.getString("msgError"),
            JOptionPane.ERROR_MESSAGE);
        return false;
      }

      if (srfToCustomer.getSelectedCustomer() != null) {
        maxCustomerNo = srfToCustomer.getSelectedCustomer().getNumber();
      } else {
        JOptionPane.showMessageDialog(this, res.getString("msgMaximum_customer"), res.getString("msgError"),
            JOptionPane.ERROR_MESSAGE);
        return false;
      }

      // Customer numbers compare numerically; equal numbers pass, so a single customer can be
      // selected.
      if (maxCustomerNo < minCustomerNo) {
        JOptionPane.showMessageDialog(this, res.getString("msgMaximum_customer1"), res.getString("msgError"),
            JOptionPane.ERROR_MESSAGE);
        return false;
      }
    } else {
      // With All ticked, the range runs from 0 to 999999999999.
      minCustomerNo = 0;
      maxCustomerNo = 999999999999l;

    }
    // Both dates are always required, whatever the All boxes hold.
    if (dfFromDate.getDate() != null) {
      minDate = dfFromDate.getSQLDate();
    } else {
      JOptionPane.showMessageDialog(this, res.getString("msgMinimum_date"), res.getString("msgError"),
          JOptionPane.ERROR_MESSAGE);
      return false;
    }

    if (dfToDate.getDate() != null) {
      maxDate = dfToDate.getSQLDate();
    } else {
      JOptionPane.showMessageDialog(this, res.getString("msgMaximum_date"), res.getString("msgError"),
          JOptionPane.ERROR_MESSAGE);
      return false;
    }

    // Only a From date later than the To date is rejected; the same date on both sides reports a
    // single day.
    if (minDate.compareTo(maxDate) > 0) {
      JOptionPane.showMessageDialog(this, res.getString("msgMinimum_date1"), res.getString("msgError"),
          JOptionPane.ERROR_MESSAGE);
      return false;
    }

    // Every control is read here, on the calling thread, so the background thread only uses the
    // copied values.
    int dateSelection = btnGroupChoiceSelection.getSelectedValue();

    boolean showTotalPerCustomer = cbShowTotalPerCustomer.isSelected();
    boolean batchSummary = cbBatchSummary.isSelected();
    boolean selections = cbSelections.isSelected();
    boolean preview = cbPreview.isSelected();

    boolean sortByRouteNumber = cbSortByRouteNumber.isSelected();

    int paymentType = cmbPaymentType.getSelectedOption();
    boolean showPerPaymentType = cbPerPaymentType.isSelected();

    // Only a failure to start the thread lands here; errors while building or printing the report
    // are handled inside MyThread.run and do not change this method's result.
    try {
      new MyThread(minBUCode, maxBUCode, minCustomerNo, maxCustomerNo, minDate, maxDate, dateSelection, selections,
          preview, showTotalPerCustomer, showPerPaymentType, batchSummary, paymentType, sortByRouteNumber).start();
    } catch (Exception e) {
      ExceptionHandler.handle(e);
      return false;
    }
    return true;

  }

  /**
   * Holds a copy of the validated selections and produces the report away from the dialog, so a
   * slow report does not block the caller of actionOk.
   */
  private class MyThread extends Thread {

    String minBUCode, maxBUCode;
    long minCustomerNo, maxCustomerNo;
    Date minDate, maxDate;
    int dateSelection, paymentType;
    boolean selections, preview, showTotalPerCustomer, showPerPaymentType, batchSummary, sortByRouteNumber;

    MyThread(String minBUCode, String maxBUCode, long minCustomerNo, long maxCustomerNo, Date minDate, Date maxDate,
        int dateSelection, boolean selections, boolean preview, boolean showTotalPerCustomer, boolean showPerPaymentType,
        boolean batchSummary, int paymentType, boolean sortByRouteNumber) {
      // A daemon thread does not keep the JVM alive, so an unfinished report does not stop the
      // application from exiting.
      setDaemon(true);

      this.minBUCode = minBUCode;
      this.maxBUCode = maxBUCode;
      this.minCustomerNo = minCustomerNo;
      this.maxCustomerNo = maxCustomerNo;
      this.minDate = minDate;
      this.maxDate = maxDate;
      this.dateSelection = dateSelection;
      this.selections = selections;
      this.preview = preview;
      this.showTotalPerCustomer = showTotalPerCustomer;
      this.showPerPaymentType = showPerPaymentType;
      this.batchSummary = batchSummary;
      this.paymentType = paymentType;
      this.sortByRouteNumber = sortByRouteNumber;
    }

    @Override
    public void run() {
      try {
        // The IDs start at 0, and any ID whose lookup did not finish is passed to the report as 0.
        long arTrTypeID2 = 0L;
        long arTrTypeID4 = 0L;
        long arTrTypeID5 = 0L;

        // Look up the IDs of the credit AR transaction types passed to the report.
        try {
          arTrTypeID2 = ProxyAppServer.getInstance()
              .getBillingMgr(ReportDailyDepositForm.this.getDialogInfo())
              .getARTransactionType("C", 2).getID();

          arTrTypeID4 = ProxyAppServer.getInstance()
              .getBillingMgr(ReportDailyDepositForm.this.getDialogInfo())
              .getARTransactionType("C", 4).getID();

          arTrTypeID5 = ProxyAppServer.getInstance()
              .getBillingMgr(ReportDailyDepositForm.this.getDialogInfo())
              .getARTransactionType("C", 5).getID();
        } catch (Exception e) {
          ExceptionHandler.handle(e);
        }

        // Every parameter below is passed as a string: booleans become "true" or "false", and
        // java.sql.Date gives the yyyy-mm-dd form.
        ReportEngineNew ren = new ReportEngineNew(reportName);

        ren.setParameter("{?PARAM_MIN_BUSINESSUNIT}", String.valueOf(minBUCode));
        ren.setParameter("{?PARAM_MAX_BUSINESSUNIT}", String.valueOf(maxBUCode));
        ren.setParameter("{?PARAM_MIN_CUSTOMER}", String.valueOf(minCustomerNo));
        ren.setParameter("{?PARAM_MAX_CUSTOMER}", String.valueOf(maxCustomerNo));
        ren.setParameter("{?PARAM_MIN_REMIT_DATE}", String.valueOf(minDate));
        ren.setParameter("{?PARAM_MAX_REMIT_DATE}", String.valueOf(maxDate));
        ren.setParameter("{?PARAM_ARTRTTYPE2_ID}", String.valueOf(arTrTypeID2));
        ren.setParameter("{?PARAM_ARTRTTYPE4_ID}", String.valueOf(arTrTypeID4));
        ren.setParameter("{?PARAM_ARTRTTYPE5_ID}", String.valueOf(arTrTypeID5));
        ren.setParameter("{?PARAM_SELECT_DATE}", String.valueOf(dateSelection));
        ren.setParameter("{?PARAM_SHOW_SELECTIONS}", String.valueOf(selections));
        ren.setParameter("{?PARAM_SHOW_CUSTOMER_TOTAL}", String.valueOf(showTotalPerCustomer));
        // The per-payment-type checkbox drives the report's sort-on-payment parameter.
        ren.setParameter("{?PARAM_SORT_ON_PAYMENT}", String.valueOf(showPerPaymentType));
        ren.setParameter("{?PARAM_BATCHTOTAL}", String.valueOf(batchSummary));
        // The plant name comes from the current business unit when the thread runs, not from the
        // business unit range chosen in the dialog.
        ren.setParameter("{?PARAM_PLANT}", ABSSettings.getCurrentBusinessUnit().getPlant().getName());
        ren.setParameter("{?PARAM_PAYMENTTYPE}", String.valueOf(paymentType));
        ren.setParameter("{?PARAM_SORTBYROUTENUMBER}", String.valueOf(sortByRouteNumber));

        // The Preview box decides between direct printing and an on-screen preview of the same
        // engine.
        if (!preview) {
          PrintingEngineManager.getInstance().print(ren);
        } else {
          PrintingEngineManager.getInstance().printPreview(ren);
        }
      } catch (Exception ex) {
        ExceptionHandler.handle(ex);
      }
    }
  }

  /**
   * Pairs a payment type code with its text only until PaymentTypeComboModel copies them into its
   * parallel arrays.
   */
  private class OptionItem {

    private int number;
    private String text;

    OptionItem(int number, String text) {
      this.number = number;
      this.text = text;
    }

    private int getNumber() {
      return number;
    }

    private String getText() {
      return text;
    }

  }

}
