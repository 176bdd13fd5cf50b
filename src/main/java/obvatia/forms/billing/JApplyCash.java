/*
 * Lets a user apply an open receivable payment (an ARTransaction) against the customer's open
 * charges and then book the result. mapObjectToScreen shows the payment and fills two tables: open
 * charges, and charges already moved to be applied. Rows are picked by hand or through the Select
 * radio group (all open, oldest open, by statement, quick entry), and every cell edit passes
 * through setValueAtOpenChargesTable, which adjusts the applied amount, discount and write-off.
 * calculateTotalAmountSelected colours the selected total and gates Apply, actionApply moves rows
 * into the applied table, calculateApplied updates Applied and Difference, and store sends those
 * rows to the billing manager. The shared fields checkAmount, decimals and zeroAmount steer the
 * comparisons, and the sign of checkAmount flips their direction for negative payments.
 */
package obvatia.forms.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.ARTransaction;
import obvatia.bl.billing.ARTransactionPaymentTypeDescription;
import obvatia.bl.billing.ARTransactionType;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.StatementLine;
import obvatia.forms.JABSDialog;
import obvatia.forms.MainFrame;
import obvatia.models.billing.ApplyCashAppliedToDebitsTableModel;
import obvatia.models.billing.OpenChargesTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSOKButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;

import static obvatia.swing.ABSGridBagPanel.LONG_3_FIELD;
import static obvatia.swing.ABSGridBagPanel.MEDIUM_6_FIELD;
import static obvatia.swing.ABSGridBagPanel.SHORT_3_FIELD;
import static obvatia.swing.ABSGridBagPanel.SHORT_5_FIELD;
import static obvatia.swing.ABSGridBagPanel.SHORT_FIELD;
import static obvatia.util.ABSCollectionsUtils.isEmpty;
import static obvatia.util.ABSNumberUtils.round;
import static obvatia.util.ABSStyleProperties.NEW_GREEN_COLOR;
import static obvatia.util.ABSStyleProperties.NEW_RED_COLOR;
import static obvatia.util.ABSStyleProperties.NEW_YELLOW_COLOR;

/**
 * Cash application screen built on the presentation-object lifecycle: jbInit builds the layout,
 * load fetches the payment, mapObjectToScreen displays it and store books the applied lines.
 */
public class JApplyCash extends JABSPresentationObject  {

  /**
   * Set first in initialize; every label, dialog text and the radio group captions are read from
   * this bundle, so it must exist before ShowFilterRBBtnGroup is built.
   */
  transient ABSResourceBundle res;


  JLabel lblCustomer;
  JLabel lblReference;
  JLabel lblPaymentType;
  JLabel lblDate;
  JLabel lblAmount;
  JLabel lblDifference;
  JLabel lblApplied;


  JABSRedisplayField txtCustomer;
  JABSRedisplayField txtReference;
  JABSRedisplayField txtPaymentType;
  JABSRedisplayField txtDate;
  /**
   * Payment amount, read-only; setValueAtOpenChargesTable uses it as the base for the room still
   * left to apply.
   */
  JABSRealTextField txtAmount;
  /**
   * Unapplied remainder of the payment; it is the target that selections are compared against and
   * the amount store writes back as the open difference.
   */
  JABSRealTextField txtDifference;
  /**
   * Sum of the applied amounts of every row in the applied table; calculateApplied sets it.
   */
  JABSRealTextField txtApplied;
  /**
   * Values 1 to 5 stand for Manual, All Open, Oldest Open, Statement and Quick Entry, as
   * ShowFilterChangeListener switches on them.
   */
  ABSRBBtnGroup rbShowFilter;

  JLabel lblSelect;
  JLabel lblTotalAmountSelected;

  /**
   * Sum of the applied amounts of the selected open charges; its background colour records how
   * that sum compares with Difference, and setValueAtOpenChargesTable reads that colour back.
   */
  JABSRealTextField txtTotalAmountSelected;

  JABSButton btnApply;


  OpenChargesTable openChargesTable;
  ApplyCashAppliedToDebitsTable applyToTable;

  /**
   * Payment on display; set by mapObjectToScreen and read by store, the selection actions and the
   * quick entry form.
   */
  ARTransaction currentObj;

  /**
   * Rebuilt on each display with exactly decimals fraction digits.
   */
  NumberFormat nf;

  /**
   * Invoice amount decimals of the payment currency; it keeps its previous value (0 before the
   * first display) when the payment has no currency.
   */
  int decimals;

  /**
   * Largest leftover difference that store offers to book as a discount; for negative payments it
   * is compared with the magnitude.
   */
  double settingOverpayDiscountLevel;
  /**
   * Cap on the automatic early payment discount and on a discount typed into the discount column,
   * mirrored for negative payments.
   */
  double settingMaxDiscountCashAppl;

  StatementsComboBox cmbStatement;

  /**
   * True only when the payment amount is exactly 0; it switches off the checks that refuse a
   * selection once no room is left.
   */
  boolean zeroAmount;
  /**
   * Payment amount; a value of 0 or more takes the positive comparisons throughout, and a negative
   * value takes the mirrored ones.
   */
  double checkAmount;
  /**
   * Payment amount of the previous display, so the difference cell editor is swapped only when the
   * sign crosses zero.
   */
  double prevCheckAmount;

  /**
   * When 1, selecting an invoice in its early payment term deducts the invoice's payment discount
   * automatically.
   */
  int cashApplEarlyPayDiscount;

  /**
   * Quick entry form while its dialog is open; the dialog's close handler destroys it and sets
   * this back to null.
   */
  private ApplyCashQuickEntryForm formApplyCashQuickEntry;


  /**
   * Reads the three server settings once per form instance; changed settings take effect only for
   * a newly created form.
   */
  public JApplyCash(DTODialogInfo dialogInfo) {
    super(dialogInfo);
    this.setCurrentObject(new ARTransaction());
    settingOverpayDiscountLevel = ProxyAppServer.getInstance().getFloatSettingValue("OVERPAYDISCOUNTLEVEL");
    settingMaxDiscountCashAppl = ProxyAppServer.getInstance().getFloatSettingValue("MAXDISCOUNTCASHAPPL");
    cashApplEarlyPayDiscount = ProxyAppServer.getInstance().getIntegerSettingValue("CASHAPPLEARLYPAYDISCOUNT");
  }

  /**
   * Returns the payment type description of the transaction
   */
  public static String getPaymentTypeDesc(ARTransaction ar) {
    // The description depends on both the payment type and the debit/credit flag, so the same type
    // can be shown differently for debits and credits.
    return ARTransactionPaymentTypeDescription.getPaymentTypeDescription(ar.getPaymenttype(), ar.getDebitCredit());
  }

  /**
   * Map the object to the screen
   */
  @Override
protected void mapObjectToScreen(PersistentObject po) {
    // Fills the header fields, sets the number formats, loads both tables and then recomputes the
    // selection state.
    ARTransaction trans = (ARTransaction) po;
    currentObj = trans;
    // Exact comparison, so only an amount of exactly 0 counts as a zero payment.
    if (trans.getAmount() == 0)
      zeroAmount = true;
    else
      zeroAmount = false;
    // Reset here because both branches below set it again from the payment amount.
    checkAmount = 0;
    // Without a currency, decimals stays as it was and neither table is populated further down.
    if (trans.getCurrency() != null)
      decimals = trans.getCurrency().getInvoiceAmountDecimals();
    nf = NumberFormat.getInstance();
    nf.setMinimumFractionDigits(decimals);
    nf.setMaximumFractionDigits(decimals);
    // Every money field shows the same number of decimals as the currency, for example 2 decimals,
    // so 12.5 is shown as 12.50.
    txtAmount.setFractionDigits(decimals);
    txtApplied.setFractionDigits(decimals);
    txtDifference.setFractionDigits(decimals);
    txtTotalAmountSelected.setFractionDigits(decimals);
    if (trans.getBillToCustomerLinK() != null)
      txtCustomer.setText(String.valueOf(trans.getBillToCustomerLinK().getCustomerNumber()),
                          trans.getBillToCustomerLinK().getName());
    txtReference.setText(trans.getRemitIdentification());
    // An open payment has nothing applied yet, so Difference is the full amount and Applied is 0;
    // an amount of 500 gives Difference 500 and Applied 0.
    if (trans.isIsOpen_YN()) {
      txtPaymentType.setText(getPaymentTypeDesc(trans));
      txtAmount.setValue(round(trans.getAmount(),decimals));
      checkAmount = trans.getAmount();
      txtDifference.setValue(round(trans.getAmount(),decimals));
      txtApplied.setValue(0);
      openChargesTable.setAccessLevel(getAccessLevel());
    }
    else {
      txtAmount.setValue(round(trans.getAmount(),decimals));
      checkAmount = trans.getAmount();
      txtDifference.setValue(round(trans.getAmountOpenDifference(),decimals));
      txtApplied.setValue(round(round(trans.getAmount(),decimals)-round(trans.getAmountOpenDifference(),decimals),decimals));
      if (trans.getOpenDifference() != null) {
        txtPaymentType.setText(getPaymentTypeDesc(trans));
        openChargesTable.setAccessLevel(getAccessLevel());
      }
      else {
        txtPaymentType.setText(getPaymentTypeDesc(trans));
        // A payment with no open difference left gets the fixed access level 1 on the open charges
        // table instead of the form's own level.
        openChargesTable.setAccessLevel(1);
      }
    }
    txtDate.setText(String.valueOf(ABSStringUtils.getABSDateFormatted(Locale.getDefault(),trans.getArtransactionDate())));
    // These fields are only ever set by code; the user cannot type into them.
    txtDifference.setEnabled(false);
    txtApplied.setEnabled(false);
    txtTotalAmountSelected.setEnabled(false);
    // Apply stays off until calculateTotalAmountSelected below decides from the actual selection.
    btnApply.setEnabled(false);
    if (trans.getCurrency() != null) {
      openChargesTable.populate(true);
      applyToTable.populate();
    }
    // Every display starts in Manual selection mode.
    rbShowFilter.setSelectedValue(1);
    calculateTotalAmountSelected();
    // The editor is swapped only when the sign changes; prevCheckAmount starts at 0, so a first
    // payment of -50 switches it to false and a following payment of -20 leaves it as it is.
    if (prevCheckAmount >= 0 && checkAmount < 0)
      openChargesTable.setDifferenceCellEditor(false);
    else if (prevCheckAmount < 0 && checkAmount >= 0)
      openChargesTable.setDifferenceCellEditor(true);
    prevCheckAmount = checkAmount;
  } //mapObjectToScreen

  /**
   * Does nothing; store reads the screen fields and the applied table directly.
   */
  @Override
protected void mapScreenToObject(PersistentObject po) {
  }

  @Override
public PersistentObject load(long id) throws Exception {
    return ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericLoad(id, ARTransaction.class);
  }

  /**
   * Books the applied lines: writes the remaining difference to the payment, may offer that
   * difference as a discount, and calls applyCash on the server.
   */
  @Override
public void store() throws Exception {
    boolean discount = false;
    // The Difference field, not a recomputed value, is what is stored and sent to the server.
    double difference = txtDifference.getValue();
    currentObj.setAmountOpenDifference(difference);
    // Asks only when a small leftover has the payment's own sign: with a level of 5, a payment of
    // 500 with difference 3.20 asks, a difference of 6 or of -1 does not; for a payment of -500 a
    // difference of -3.20 asks.
    if ((checkAmount >= 0 && difference <= settingOverpayDiscountLevel && difference > 0)
        || (checkAmount < 0 && -difference <= settingOverpayDiscountLevel && difference < 0)) {
      int option = JOptionPane.showConfirmDialog(this, res.getString("Do_you_want_to_book")+" " +
                                                 difference + " " + res.getString("as_discount_"),
                                                 res.getString("Question1"), JOptionPane.YES_NO_OPTION);
      if (option == JOptionPane.YES_OPTION) {
        discount = true;
        // Yes zeroes the payment's open difference and sets the discount flag; the difference
        // passed to applyCash keeps its value.
        currentObj.setAmountOpenDifference(0);
      }
    }
    List<ARTransaction> data = applyToTable.getTableModel().getDataArray();
    // With nothing in the applied table the server is not called, though the open difference on
    // the in-memory payment has already been changed above.
    if (isEmpty(data) )
        return;
    ArrayList unsavedLines = new ArrayList();
    for( ARTransaction at : data ) {
    	// Rows without a business unit, or with one whose ID is 0, take the current business unit.
    	if(at.getProcessBusinessUnit() == null || at.getProcessBusinessUnit().getID() == 0)
    		at.setProcessBusinessUnit(ABSSettings.getCurrentBusinessUnit());
      at.setOrigin(6);
      // Only open rows that actionApply flagged as applied are sent; every other row is only
      // stamped with the business unit and origin.
      if (at.isIsOpen_YN()) {
        if (at.isAppliedArtransaction())
            unsavedLines.add(at);
      }
    }
    long parentID = currentObj.getID();
    ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).applyCash(unsavedLines, parentID, difference,discount);
  }

  @Override
public void create() throws Exception {

  }

  @Override
public void remove() {
  }

  /**
   * Keeps the something changed attribute false to prevent saving every time and recalculates the selected total
   */
  @Override
public void setSomethingChanged(boolean bool) {
    // The changed flag is always forced to false here, so ordinary edits never mark the form
    // dirty; only actionApply sets it to true through the superclass, which is what leads to
    // store.
    super.setSomethingChanged(false);
    calculateTotalAmountSelected();
  }

  /**
   * Calculates the value of total amount selected
   */
  public void calculateTotalAmountSelected() {

    // Sums the applied amounts of the selected open charges and colours the total: yellow when
    // under Difference, green when equal, red when over or of the wrong sign, grey when nothing is
    // selected.
    List<ARTransaction> data = this.openChargesTable.getTableModel().getDataArray();
    // An empty table shows a grey zero and disables Apply.
    if( isEmpty(data) ) {
      this.btnApply.setEnabled(false);
      this.txtTotalAmountSelected.setValue(0);
      this.txtTotalAmountSelected.setBackground(Color.gray);
      this.txtTotalAmountSelected.setForeground(Color.white);
      this.txtTotalAmountSelected.setDisabledTextColor(Color.white);
      return;
    }

    double total = 0.0;
    boolean isApplyDisabled = false;
    boolean somethingSelected = false;
    for( ARTransaction at : data ) {
      if( at.isSelected() ){
    	  total += at.getAppliedAmount();
    	  somethingSelected = true;
    	  // A row blocks Apply when its applied amount plus discount goes past what is still open
    	  // (amount minus total applied); a charge of 100 with 30 already applied leaves 70, so 60
    	  // plus a discount of 15 blocks. For a credit of -100 the mirror case, -60 plus -15, also
    	  // blocks. An amount of 0 takes both branches.
    	  if (at.getAmount() >= 0 &&
    			  round(at.getAppliedAmount()+at.getDiscount(),decimals)
    			  > round(at.getAmount() - at.getTotalAppliedAmount(),decimals)
    			  || (at.getAmount() <= 0) &&
    			  round(at.getAppliedAmount()+at.getDiscount(),decimals)
    			  < round(at.getAmount() - at.getTotalAppliedAmount(),decimals))
    		  isApplyDisabled = true;
      }
    }
    total = round(total,decimals);
    this.txtTotalAmountSelected.setValue( total );
    try {
      // Under-selection: with a positive payment the total is below Difference; with a negative
      // payment it lies between Difference and 0. Apply is enabled only when the total has the
      // payment's sign, so Difference 500 with total 300 enables it, while a total of -20 on a
      // positive payment shows yellow but leaves it disabled.
      if (checkAmount >= 0 && total < this.txtDifference.getValue()
              || (checkAmount < 0) && (total < 0) && total >= this.txtDifference.getValue()) {
        this.txtTotalAmountSelected.setBackground( NEW_YELLOW_COLOR );
        this.txtTotalAmountSelected.setForeground( Color.black );
        this.txtTotalAmountSelected.setDisabledTextColor( Color.black );
        this.btnApply.setEnabled(checkAmount* total > 0);
      }
      else if( total == this.txtDifference.getValue() ){
        this.txtTotalAmountSelected.setBackground( NEW_GREEN_COLOR );
        this.txtTotalAmountSelected.setForeground( Color.white );
        this.txtTotalAmountSelected.setDisabledTextColor( Color.white );
        btnApply.setEnabled(true);
      }
      else if (checkAmount >= 0 && total > this.txtDifference.getValue()
              || (checkAmount < 0 && (total < this.txtDifference.getValue()
              || total > 0))) {
        this.txtTotalAmountSelected.setBackground( NEW_RED_COLOR );
        this.txtTotalAmountSelected.setForeground( Color.white );
        this.txtTotalAmountSelected.setDisabledTextColor( Color.white );
        this.btnApply.setEnabled(false);
      }
      // A single over-applied row overrides whatever the colour test decided.
      if (isApplyDisabled)
        this.btnApply.setEnabled(false);
    }
    catch( Exception e ) {
      ExceptionHandler.handle(e);
    }
    finally {
      // Runs even after an exception; it wins over the colours above only when nothing is
      // selected, while a selection that adds up to 0 keeps the colour it was given.
      if (total == 0 && !somethingSelected) {
        this.txtTotalAmountSelected.setBackground( Color.gray );
        this.txtTotalAmountSelected.setForeground( Color.white );
        this.txtTotalAmountSelected.setDisabledTextColor( Color.white );
        this.btnApply.setEnabled(false);
      }
    }
  }

  /**
   * Calculates the value of applied field
   */

  public void calculateApplied() {
    // Recomputes Applied and Difference from every row of the applied table, selected or not.
    List<ARTransaction> data = this.applyToTable.getTableModel().getDataArray();
    // An empty applied table resets to nothing applied and the full payment amount as Difference.
    if( isEmpty(data) ){
      this.txtApplied.setValue(0);
      this.txtDifference.setValue(round(currentObj.getAmount(),decimals));
      return;
    }

    double totalAmount = data.stream().mapToDouble( at -> at.getAppliedAmount() ).sum();
    totalAmount = round(totalAmount,decimals);

    this.txtApplied.setValue( totalAmount );
    // Difference is the payment amount minus what is applied; 500 with 380 applied gives 120 and a
    // red field, 500 with 500 applied gives 0 and green.
    this.txtDifference.setValue(round(currentObj.getAmount()-totalAmount,decimals));
    this.txtDifference.setBackground(NEW_GREEN_COLOR);
    if( this.txtDifference.getValue()==0 ){
    	this.txtDifference.setBackgroundColorOverride(Color.green);
    	this.txtDifference.setForeground(Color.black);
        this.txtDifference.setDisabledTextColor( Color.black );
    }

    else{
      this.txtDifference.setBackground(NEW_RED_COLOR);
      this.txtDifference.setForeground(Color.white);
      this.txtDifference.setDisabledTextColor( Color.white );
    }
  }

  /**
   * Returns the list of selected opened charges
   * @return ArrayList
   */
  public ArrayList getSelectedOpenCharges() {

    // Returns a new list holding only the selected rows, or an empty list when the table has no
    // data.
    List<ARTransaction> data = this.openChargesTable.getTableModel().getDataArray();
    if( isEmpty(data) )
      return new ArrayList();

    return (ArrayList) data.stream().filter( at -> at.isSelected() ).collect(
        Collectors.toList());
  }

  /**
   * Adds selected Open Charges to Apply To Debits Table
   */
  public void actionApply() {
    // Moves the selected open charges into the applied table and marks the form as changed.
    try {
      // Ends an edit in progress so a value being typed reaches the model through setValueAt
      // before the rows are read.
      if (this.openChargesTable.getTable().isEditing())
        this.openChargesTable.getTable().getCellEditor().stopCellEditing();
      List<ARTransaction> data = this.openChargesTable.getTableModel().getDataArray();

      if( isEmpty(data) )
        return;

      List<ARTransaction> newData = new ArrayList<>();
      // Selected rows are added to the applied table and flagged as applied, which is the flag
      // store filters on; the rest become the new open charges list.
      for( ARTransaction at : data ) {
        if( at.isSelected() ){
          this.applyToTable.getTableModel().addObject(at);
          ((ApplyCashAppliedToDebitsTableModel)this.applyToTable.getTableModel()).setAnythingEdited(true);
          at.setAppliedArtransaction(true);
        }
        else{
          newData.add( at );
        }
      }
      applyToTable.getTable().setRowSelectionInterval(0,0);
      // Replacing the data removes the moved rows from the open charges table.
      this.openChargesTable.getTableModel().setDataArray( newData );
      this.calculateTotalAmountSelected();
      if( currentObj!=null )
        openChargesTable.repopulateDebitsInAgingControl(currentObj.getBillToCustomerLinK().getID());

      // Calls the superclass directly because this class's own setSomethingChanged always stores
      // false.
      super.setSomethingChanged( true );

    }
    catch( Exception e ) {
      ExceptionHandler.handle(e);
    }
  }

  /**
   * Sets the values of the whole rows to false
   */
  public void deselectAll() {
    // Returns without clearing anything when the statement combo, the payment or its customer is
    // missing.
    if (cmbStatement == null || currentObj == null
            || currentObj.getBillToCustomerLinK() == null)
      return;
    // Reloads the customer's statements with no charge IDs given before the selection boxes are
    // cleared.
    cmbStatement.refresh(null, currentObj.getBillToCustomerLinK().getID());
    int rows = openChargesTable.getTableModel().getRowCount();
    for (int i = 0; i < rows; i++) {
      // Each clear goes through setValueAtOpenChargesTable, which gives the row back its full open
      // amount as the applied amount and removes any discount.
      openChargesTable.getTableModel().setValueAt(false, i, 0);
    }
  }

  /**
   * Selects the oldest open in other words the older first
   */
  public void actionSelectOldestOpen() {
    // Selects rows in table order until their open amounts reach Difference, starting from a
    // cleared selection.
    deselectAll();
    try {
      int rows = openChargesTable.getTableModel().getRowCount();
      double total = 0;
      double dif = txtDifference.getValue();
      for (int i = 0; i < rows; i++) {
        ARTransaction at = (ARTransaction) openChargesTable.getTableModel().getObjectAt(i);
        // Stops picking once the running total reaches Difference; a negative payment runs the
        // mirrored test against a negative Difference.
        if ((checkAmount >= 0 && total < dif)
                || (checkAmount < 0 && total > dif)) {
          // A row that would pass Difference counts only the part that fits. With Difference 250
          // and open amounts 100, 100, 100, the third row has 50 over, so the total lands exactly
          // on 250 and no later row is picked.
          if ((checkAmount >= 0 && round(at.getAmountOpen()+total,decimals) > dif)
                  || (checkAmount < 0 && round(at.getAmountOpen()+total,decimals) < dif)) {
            double minus = round(at.getAmountOpen()+total-dif,decimals);

            total =  round(total + at.getAmountOpen() - minus,decimals);
            // Only the selection is set here; the applied amount of a partly fitting row is
            // trimmed by setValueAtOpenChargesTable, which caps it at the room left.
            openChargesTable.getTableModel().setValueAt(true, i, 0);
          }
          else {
            total =  round(total+at.getAmountOpen(),decimals);
            openChargesTable.getTableModel().setValueAt(true, i, 0);
          }
        }
      }
      openChargesTable.getTable().repaint();
    } catch (Exception e) {
      ExceptionHandler.handle(e);
    }
  }

  /**
   * Selects all open charges
   */
  public void actionSelectAllOpen() {
    // Selects every row after clearing; each selection still goes through
    // setValueAtOpenChargesTable, which may refuse a row or trim its applied amount once no room
    // is left.
    deselectAll();
    int rows = openChargesTable.getTableModel().getRowCount();
    for (int i = 0; i < rows; i++) {
      openChargesTable.getTableModel().setValueAt(true, i, 0);
    }
    openChargesTable.getTable().repaint();
  }

  /**
   * Refresh the statement list
   */
  public void actionRefreshStatements() {
    // Reloads the statement combo with the IDs of all listed open charges and the customer ID.
    deselectAll();

    if (openChargesTable.getTableModel().getRowCount() == 0)
      cmbStatement.refresh(null, currentObj.getBillToCustomerLinK().getID());

    List<Long> openChargesID = new ArrayList<Long>();
    int rows = openChargesTable.getTableModel().getRowCount();
    for (int i = 0; i < rows; i++) {
      openChargesID.add(openChargesTable.getTableModel().getRowID(i));
    }

    cmbStatement.refresh(openChargesID, currentObj.getBillToCustomerLinK().getID());

  }

  /**
   * Sets selected the extract sent by the selected statement
   */
  public void actionSelectStatement() {
    // Clears the selection directly rather than through deselectAll, so the statement combo is not
    // refreshed here.
    int rows = openChargesTable.getTableModel().getRowCount();
    for (int i = 0; i < rows; i++) {
      openChargesTable.getTableModel().setValueAt(false, i, 0);
  }
  if( cmbStatement.getSelectedItem()==null )
    return;

  // The combo items are invoice headers; the statement lines come from the billing manager by the
  // header ID.
  InvoiceHeader statementHeader = (InvoiceHeader) cmbStatement.getSelectedItem();
  List<StatementLine> stmtLines = null;
  // A failing server call is ignored and leaves stmtLines null, which is handled the same as a
  // statement without lines.
  try {
    // selecting StatementLines for the chosen statement
    stmtLines = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getStatementLinesForInvoiceHeaderID(statementHeader.getID());
  }
  catch(Exception e) { }

  try {
    if (stmtLines == null || stmtLines.isEmpty()) {
      openChargesTable.getTable().repaint();
      return;
    }
    Iterator<StatementLine> it = stmtLines.iterator();
    int selRow = -1;
    double total = 0;
    double dif = txtDifference.getValue();
    ARTransaction at = null;
    double minus = -1;
    while (it.hasNext()) {
      StatementLine stl = it.next();
      rows = openChargesTable.getTableModel().getRowCount();
      for (int i = 0; i < rows; i++) {
        at = (ARTransaction) openChargesTable.getTableModel().getObjectAt(i);
        // A row matches a statement line when the invoice number as text equals the line's
        // reference (invoice 10045 matches "10045"), or when the reference is "Finance charge", in
        // any case, and the row's invoice number equals that of the statement header. Rows are
        // picked only while the running total is within Difference.
        if ((Long.toString(at.getInvoiceNumber()).equals(stl.getTransactionReference())
                || ("Finance charge".equalsIgnoreCase(stl.getTransactionReference())
                && at.getInvoiceNumber() == statementHeader.getInvoiceNumber()))
                && ((checkAmount >= 0 && total <= dif)
                || (checkAmount < 0 && total > dif))) {
          // Same capping as the oldest open selection: a row that would pass Difference counts
          // only the part that fits.
          if ((checkAmount >= 0 && round(at.getAmountOpen()+total,decimals) > dif)
                  || (checkAmount < 0 && round(at.getAmountOpen()+total,decimals) < dif)) {
            minus = round(at.getAmountOpen() + total - dif,decimals);
            total =  round(total + at.getAmountOpen() - minus,decimals);
            // Only rows that are still unselected are set, so a row matched by several lines is
            // not run through the selection logic again.
            if (Boolean.valueOf(false).equals(openChargesTable.getTableModel().getValueAt(i, 0)))
              openChargesTable.getTableModel().setValueAt(true, i, 0);
          }
          else {
            total =  round(total + at.getAmountOpen(),decimals);
            if (Boolean.valueOf(false).equals(openChargesTable.getTableModel().getValueAt(i, 0)))
              openChargesTable.getTableModel().setValueAt(true, i, 0);
            // Only rows that fit whole are remembered; the last of them is highlighted after the
            // loop.
            selRow = i;
          }
        }
      }
    }
    if (selRow > -1)
      openChargesTable.getTable().setRowSelectionInterval(selRow, selRow);
    openChargesTable.getTable().repaint();
  } catch (Exception e) {
    ExceptionHandler.handle(e);
  }
}

  /**
   * Enable/disable "All Open" radio button
   */
  public void enableDisableRBAllOpen() {
    // Enables the All Open choice only with full access and when the gross amounts of all listed
    // charges fit within Difference: with Difference 500, charges of 200 and 250 allow it, 200 and
    // 400 do not. An empty table leaves the button as it is.
    List<ARTransaction> data = this.openChargesTable.getTableModel().getDataArray();
    if( isEmpty(data) )
      return;
    double total = data.stream().mapToDouble( at -> at.getAmount() ).sum();
    try{
      double dif = txtDifference.getValue();
      this.rbShowFilter.getRBButton(2).setEnabled(hasFullAccess()
              && ((checkAmount >= 0 && total <= dif)
              || (checkAmount < 0 && total >= dif)));
    }
    catch( Exception e ) {
      ExceptionHandler.handle(e);
    }


  }

  /**
   * Sum of the negative applied amounts of selected credit rows, so always 0 or less; subtracting
   * it adds the credits to the payment, so a payment of 500 with a credit applied at -80 allows
   * 580.
   */
  private double calculateNegativePaymentFromCreditInvoices() { // if there are selected credit invoices with money to be applied to this payment, (negative invoices with not null appliedAmount
    List<ARTransaction> data = this.openChargesTable.getTableModel().getDataArray();
    if( isEmpty(data) )
      return 0.0;
    return data.stream().filter(at -> at.isSelected() && at.getAppliedAmount() < 0 ).mapToDouble( at -> at.getAppliedAmount() ).sum();
  }

//      TotalAppliedAmount = Total of all already applied amounts to this payment - if it is from the DB ARTransacion table or if it is from this list
/**
 * setValueAtOpenChargesTable
 *
 * @param value Object
 * @param row int
 * @param col int
 */
protected void setValueAtOpenChargesTable(Object value, int row, int col, ARTransaction at) {
  // Handles one edit of an open charge cell, and every model setValueAt ends up here. A null or
  // blank value is dropped with no change at all.
  if (value == null || "".equals(value.toString()))
    return;
  // Uses the charge's own currency decimals, not the payment's field of the same name, for parsing
  // and rounding.
  int decimals = at.getCurrency().getInvoiceAmountDecimals();
  NumberFormat numberFormat = NumberFormat.getInstance();
  numberFormat.setMaximumFractionDigits(decimals);
  numberFormat.setMinimumFractionDigits(decimals);

  // Column 0 is the selection box; the write-off handling further down runs for this column as
  // well.
  if (col == 0) {
    at.setSelected((Boolean)value);
    if (at.isSelected()) { //Adding to Apply to Debits Table
      double dif = 0;
      try {
        // Room still left for this row: Difference minus the total selected so far; Difference 500
        // with 300 selected gives 200.
        dif = round(round(this.txtDifference.getValue(),decimals)
                - round(this.txtTotalAmountSelected.getValue(),decimals),decimals);
      }
      catch (Exception e) {
        ExceptionHandler.handle(e);
      }

      // The automatic discount needs the setting at 1, an invoice header with positive discount
      // days and percentage, and the invoice still in its early payment term.
      if (cashApplEarlyPayDiscount == 1) {
        InvoiceHeader ih = at.getInvoiceHeader();
        if (ih != null) {
          if (ih.getPaymentDiscountDays() > 0 && ih.getPaymentDiscount() > 0) {
            if (at.isInvoiceInEarlyPaymentTerm()) {
              // Percentage of the charge amount, capped by the setting; 2% of 1000 is 20, which a
              // cap of 15 cuts to 15.
              double discountAmount = round(at.getAmount() * ih.getPaymentDiscount() / 100.0, decimals);
              if (discountAmount > settingMaxDiscountCashAppl)
                discountAmount = settingMaxDiscountCashAppl;
              discountAmount = round(discountAmount,decimals);
              // The discount is kept only if applied amount plus discount reaches the full charge;
              // 990 plus 15 reaches 1000 and keeps it, 900 plus 15 drops it to 0.
              if (round(at.getAppliedAmount()+discountAmount,decimals)
                      <  round(at.getAmount(),decimals))
                at.setDiscount(0);
              else {
                at.setDiscount(discountAmount);
                if (!at.isDiscounted())
                  at.setDiscounted(true);
              }
              // if the applied amount is already set so, that it does not match to the open amount of the invoice, the discount can not be applied automatically
              if (!(at.getDiscount() > 0) || !(round(at.getAmount() - at.getTotalAppliedAmount() - at.getAppliedAmount(),decimals) == round(at.getDiscount(), decimals)))
                at.setAppliedAmount(round(at.getAppliedAmount() - at.getDiscount(),decimals));
            }
          }
        }
      }
      else {
        at.setDiscount(0);
      }
      // With a positive, non-zero payment and no room left, an open row is cleared of its discount
      // and written back; it is also unselected when the total is currently red or green.
      if (checkAmount >= 0 && dif <= 0 && at.isSelected() && !zeroAmount) {
        if (at.isIsOpen_YN()) {
          if (this.txtTotalAmountSelected.getBackground() == NEW_RED_COLOR
                  || this.txtTotalAmountSelected.getBackground() == NEW_GREEN_COLOR)
            at.setSelected(false);
          at.setDiscount(0);
          try {
            this.openChargesTable.getTableModel().updateObject(row, at);
            this.openChargesTable.repaint();
          }
          catch (Exception e) {
            ExceptionHandler.handle(e);
          }
        }
      }
      else if (checkAmount < 0 && at.getAmount() > 0 && at.isSelected() && !zeroAmount) {
        if (at.isIsOpen_YN()) {
          if (this.txtTotalAmountSelected.getBackground() == NEW_RED_COLOR
                  || this.txtTotalAmountSelected.getBackground() == NEW_GREEN_COLOR) {
            at.setSelected(false);
            at.setDiscount(0);
            try {
              this.openChargesTable.getTableModel().updateObject(row, at);
              this.openChargesTable.repaint();
            }
            catch (Exception e) {
              ExceptionHandler.handle(e);
            }
          }
        }
      }
      // A refused selection ends here, before the total is recalculated and before the write-off
      // and model update further down.
      if (!at.isSelected())
        return;
      try {
        double paymentAmount = round(round(txtAmount.getValue(), decimals)
                - round(calculateNegativePaymentFromCreditInvoices(), decimals), decimals);
        double paymentTotalAmountSelected = round(txtTotalAmountSelected.getValue(), decimals);
        double paymentTotalAppliedAmount = round(txtApplied.getValue(), decimals);

        // The applied amount is capped by two limits: the payment less the selected total, and the
        // payment less what is already applied. Payment 500 with 300 selected and 100 applied
        // gives min(200, 400) = 200, and the result is then capped again by the room computed
        // above.
        double min = round(Math
                .min(round(paymentAmount - paymentTotalAmountSelected, decimals), // from related payment amount
                        round(paymentAmount - paymentTotalAppliedAmount, decimals)), decimals); // from all already selected amounts to Apply To Debits table
        double amount = round(Math.min(at.getAppliedAmount(), min), decimals );
        if (amount < dif)
          at.setAppliedAmount(amount);
        else
          at.setAppliedAmount(dif);
      }
      catch(Exception e) {
        ExceptionHandler.handle(e);
      }
    }
    else {
      // Unselecting gives the row back its full remaining open amount; a charge of 100 with 30
      // already applied shows 70.
      at.setAppliedAmount(round(at.getAmount() - at.getTotalAppliedAmount(),decimals));
      at.setDiscount(0);
      at.setDiscounted(false);
    }
    calculateTotalAmountSelected();
  }

  try {
    // Column 7 holds the applied amount as text in the local number format; a value that is not a
    // String or cannot be parsed ends in the handler below and nothing is written.
    if (col == 7) { // Apply Amount
      double val2 = round(numberFormat.parse( (String) value).doubleValue(),decimals);
      at.setAppliedAmount(val2);
      // Zero applied together with zero discount unselects the row.
      if (round(at.getAppliedAmount(),decimals)==0
              && round(at.getDiscount(),decimals)==0) {
        at.setSelected(false);
        at.setDiscounted(false);
      }
    }

    // Column 8 is the discount. For a positive payment it may not exceed the cap; for a negative
    // payment it must be 0 or between minus the cap and 0, so with a cap of 15 the values 5 and
    // -20 are refused and -10 is accepted.
    if (col == 8) {
      double val2 = round(numberFormat.parse( (String) value).doubleValue(),decimals);
      if (checkAmount >= 0) {
        if (val2 > settingMaxDiscountCashAppl) {
          JOptionPane.showMessageDialog(this, res.getString("Discount_can_t_be1"), res.getString(
                  "Error1"), JOptionPane.ERROR_MESSAGE);
          return;
        }
      }
      else if (val2 != 0 && val2 < -settingMaxDiscountCashAppl
              || val2 > 0) {
        JOptionPane.showMessageDialog(this, res.getString("Discount_can_t_be1"), res.getString(
                "Error1"), JOptionPane.ERROR_MESSAGE);
        return;
      }

      // The discount alone may not exceed what is still open in its direction: with 70 open, a
      // discount of 80 is refused.
      if( (round(at.getAmount()-at.getTotalAppliedAmount(),decimals) > 0
              && val2 > round(at.getAmount()-at.getTotalAppliedAmount(),decimals))
              || (round(at.getAmount()-at.getTotalAppliedAmount(),decimals) < 0
              && val2 < round(at.getAmount()-at.getTotalAppliedAmount(),decimals))){
        JOptionPane.showMessageDialog(this,res.getString("msg_Invalid_Discount_Amount") , res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
        return;
      }
      // Applied amount plus discount may not exceed what is open: with 70 open and 60 applied, a
      // discount of 15 is refused.
      if( (round(at.getAmount()-at.getTotalAppliedAmount(),decimals) > 0
              && round(at.getAppliedAmount()+val2,decimals) > round(at.getAmount()-at.getTotalAppliedAmount(),decimals))
              || (round(at.getAmount()-at.getTotalAppliedAmount(),decimals) < 0
              && round(at.getAppliedAmount()+val2,decimals) < round(at.getAmount()-at.getTotalAppliedAmount(),decimals))){
        JOptionPane.showMessageDialog(this,res.getString("msg_Invalid_Apply_Discount_Amount"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
        return;
      }

      at.setDiscount(val2);
      if (at.getAppliedAmount() == 0 && at.getDiscount() == 0) {
        at.setSelected(false);
        at.setDiscounted(false);
      }
    }

    if (col == 16)
      at.setRemark( String.valueOf(value));
    if (col == 17)
      at.setWriteOff( (ARTransactionType) value);
    // Selection, applied amount and discount edits all decide whether a write-off can be chosen;
    // only selected positive charges can have one.
    if (col == 0 || col == 7 || col == 8) { // enabling/disabling writeOff combo depending on values of Apply and Discount Amounts
      if (at.isSelected() && at.getAmount() > 0) {
        // What stays open after this application; a charge of 100 with 90 applied and a discount
        // of 5 leaves 5.
        double openDif = round(
                at.getAmount() - at.getTotalAppliedAmount() - at.getAppliedAmount() - at.getDiscount(),at.getCurrency().getInvoiceAmountDecimals());

        // Tolerance of one unit beyond the shown decimals, 0.001 for two decimals, so rounding
        // noise counts as fully covered.
        double limit = Math.pow(10.0, -(decimals + 1));

        // Fully covered or overpaid rows get no write-off; any other remainder gets the default
        // write-off type and an editor that allows a choice.
        if ( (openDif <= limit && openDif >= -limit) || openDif < 0) {
          openChargesTable.refreshEditorWriteOff();
          at.setWriteOff( (ARTransactionType)null);
        }
        else {
          openChargesTable.refreshEditorWriteOff(openDif != 0);
          at.setWriteOff( openChargesTable.getDefaultItemForWriteOff());
        }
      }
      else {
        openChargesTable.refreshEditorWriteOff();
        at.setWriteOff((ARTransactionType)null);
      }
    }

    // Writes the row back for every column unless one of the returns above ended the edit first.
    this.openChargesTable.getTableModel().updateObject(row, at);
  }
  catch (Exception pe) {
    ExceptionHandler.handle(pe);
  }
}

/**
 * Builds the components and wires their listeners; jbInit calls it before placing anything in the
 * grid.
 */
protected void initialize() {

    /* RESOURCES */
    res = ABSResourceBundle.getBundle("CashApplication_Res");

    /* LABELS */
    this.lblCustomer = new JLabel();
    this.lblCustomer.setText(res.getString("lblCustomer_Text"));
    this.txtCustomer = new JABSRedisplayField();
    this.txtCustomer.setPreferredSize(LONG_3_FIELD);
    this.lblCustomer.setLabelFor(this.txtCustomer);

    this.lblReference = new JLabel();
    this.lblReference.setText(res.getString("lblReference_Text1"));
    this.txtReference = new JABSRedisplayField();
    this.txtReference.setPreferredSize(SHORT_5_FIELD);
    this.lblReference.setLabelFor(this.txtReference);

    this.lblPaymentType = new JLabel();
    this.lblPaymentType.setText(res.getString("lblPaymentType_Text1"));
    this.txtPaymentType = new JABSRedisplayField();
    this.txtPaymentType.setPreferredSize(MEDIUM_6_FIELD);

    this.lblDate = new JLabel();
    this.lblDate.setText(res.getString("lblDate_Text"));
    this.txtDate = new JABSRedisplayField();
    this.txtDate.setPreferredSize(SHORT_3_FIELD);

    this.lblAmount = new JLabel();
    this.lblAmount.setText(res.getString("lblAmount_Text1"));
    this.txtAmount = new JABSRealTextField(15,6);
    this.txtAmount.setPreferredSize(SHORT_3_FIELD);
    // The amount is shown only; the payment itself is never edited here.
    this.txtAmount.setEditable(false);

    this.lblDifference = new JLabel();
    this.lblDifference.setText(res.getString("lblDifference_Text"));
    this.txtDifference = new JABSRealTextField(15,6);
    txtDifference.setMargin(new Insets(0, 3, 0, 0));
    this.txtDifference.setPreferredSize(SHORT_3_FIELD);
    this.txtDifference.setBackground(NEW_RED_COLOR);
    this.txtDifference.setForeground(Color.white);
    this.txtDifference.setDisabledTextColor( Color.white );

    this.lblApplied = new JLabel();
    this.lblApplied.setText(res.getString("lblApplied_Text"));
    // Keeps the Applied text readable: green, red and navy backgrounds get white text, and any
    // other background gets the default text field colour.
    this.txtApplied = new JABSRealTextField(15,6)
    {
	@Override
	public void setBackground(Color color) {
        super.setBackground(color);
        if (NEW_GREEN_COLOR.equals(color)
            || NEW_RED_COLOR.equals(color)
            || color.equals(new Color(0,0,128))
            ) {
          setForeground(Color.WHITE);
          setDisabledTextColor(Color.WHITE);
        }
        else {
          setForeground(UIManager.getColor("TextField.foreground"));
          setDisabledTextColor(UIManager.getColor("TextField.foreground"));
        }
      }
    };
    txtApplied.setMargin(new Insets(0, 3, 0, 0));
    this.txtApplied.setPreferredSize(SHORT_3_FIELD);
    this.txtApplied.setBackgroundColorOverride(new Color(0,0,128));
    this.txtApplied.setForeground(Color.white);

    this.lblSelect = new JLabel();
    this.lblSelect.setText(res.getString("lblSelect_Text"));

    // ShowFilter radio buttons
    this.rbShowFilter = new ShowFilterRBBtnGroup().createABSRBBtnGroup();
    // Mode changes run the matching selection action through ShowFilterChangeListener.
    this.rbShowFilter.addPropertyChangeListener(new ShowFilterChangeListener());

    this.cmbStatement = StatementsComboBox.createComboBox(getDialogInfo());
    cmbStatement.setPreferredSize(SHORT_FIELD);
    // Item listeners fire for both selection and deselection, so one change of the combo can run
    // actionSelectStatement twice.
    cmbStatement.addItemListener(e -> actionSelectStatement());

    this.lblTotalAmountSelected = new JLabel();
    this.lblTotalAmountSelected.setText(res.getString("lblTotalAmountSelected_Text"));
    this.txtTotalAmountSelected = new JABSRealTextField(15,6);
    this.txtTotalAmountSelected.setMargin(new Insets(0, 3, 0, 0));
    this.txtTotalAmountSelected.setPreferredSize(SHORT_3_FIELD);

    this.btnApply = new JABSOKButton(false);
    this.btnApply.setText(res.getString("btnApply_Text"));
    this.btnApply.setToolTipText(res.getString("btnApply_Text") + "(F8)");
    AbstractAction applyAction = new AbstractAction("apply") {
      @Override
      public void actionPerformed(ActionEvent e) {
        actionApply();
      }
    };
    // F8 triggers Apply on key release from anywhere in the window, bound through the action name
    // "apply".
    btnApply.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0, true), "apply");
    btnApply.getActionMap().put(applyAction.getValue(AbstractAction.NAME), applyAction);
    btnApply.addActionListener(e -> actionApply());

    // Every change to the open charges data recalculates whether All Open is allowed and updates
    // the selected total.
    this.openChargesTable = new OpenChargesTable(this)
    {
	@Override
	public void tableChanged(TableModelEvent e) {
        super.tableChanged(e);
        JApplyCash.this.enableDisableRBAllOpen();
        JApplyCash.this.calculateTotalAmountSelected();
      }

      @Override
      protected IABSTableModel initTableModel() {
        // Sends every edit through setValueAtOpenChargesTable and then marks the model as edited,
        // even when that method refused the value.
        return new OpenChargesTableModel() {
		@Override
		public void setValueAt(Object value, int row, int col) {
            ARTransaction at = (ARTransaction) getObjectAt(row);
            setValueAtOpenChargesTable( value,row,col,at);
            isAnythingEdited = true;
          }
        };
      }
    };
    openChargesTable.setPreferredSize(new Dimension(700, 320));

    // Every change to the applied table recomputes Applied and Difference.
    this.applyToTable = new ApplyCashAppliedToDebitsTable(this) {
	@Override
      public void tableChanged(TableModelEvent e) {
        super.tableChanged(e);
        JApplyCash.this.calculateApplied();
      }
    };
    applyToTable.setPreferredSize(new Dimension(650, 200));
  }

  /**
   * Truncates toward zero at two decimals: 12.349 gives 12.34 and -12.349 gives -12.34.
   */
  private static double truncate(double x) {
    if (x>0)
      return Math.floor(x*100)/100;
    else
      return Math.ceil(x*100)/100;
  }
  /**
   * used for clearing ShowFilterRBBtnGroup if quickEntry form is canceled
   */
  public void actionDeselectQEntry() {
    // Puts the filter back on Manual; the quick entry dialog's close handler calls this.
    rbShowFilter.setSelectedValue(1);
  }
  /**
   * invokes Quick Entry Form of ApplyCash module
   */
  protected void quickEntryAction() {
    // Opens the quick entry form in its own dialog. It receives the payment, the open charges
    // model, this screen and the selected charges, which deselectAll has just cleared unless it
    // returned early.
    deselectAll();
    JABSDialog frame = new JABSDialog(getDialogInfo(), (Frame) null, true) {
		@Override
      protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        // On close the form is destroyed and released, and the filter goes back to Manual so that
        // choosing Quick Entry again fires a change.
        if (e.getID() == WindowEvent.WINDOW_CLOSED) {
          if (formApplyCashQuickEntry != null)
            formApplyCashQuickEntry.actionDestroy();
          formApplyCashQuickEntry = null;
          this.setVisible(false);
          actionDeselectQEntry();
          this.dispose();
        }
      }

    };
    frame.setTitle(res.getString("Quick_Entry"));
    frame.setIconImage(MainFrame.getInstance().getIconImage());
    formApplyCashQuickEntry = new ApplyCashQuickEntryForm(getDialogInfo(), 0, null, currentObj, getSelectedOpenCharges(), this.openChargesTable.getTableModel(), this, frame);
    JPanel contentPane = (JPanel) frame.getContentPane();
    contentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    contentPane.setLayout(new BorderLayout());
    contentPane.add(formApplyCashQuickEntry, BorderLayout.NORTH);
    // pack is followed by a fixed size of 760 by 550, so the fixed size is what takes effect.
    frame.pack();
    frame.setSize(760, 550);
    frame.setLocationRelativeTo(this.getParentFrame());
    frame.setVisible(true);
    frame.setModal(true);
  }

  /**
   * Lays out four grid rows: customer, amount and applied; reference, type, date and difference;
   * radio buttons 1, 3 and 5; radio buttons 2 and 4, the statement combo, the selected total and
   * Apply.
   */
  @Override
protected void jbInit() {
    this.initialize();

    ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
    // index++ on the last component of each row moves the following components to the next grid
    // row.
    int index = 1;
    gridBagPanel.addComponent(lblCustomer, index, 1);
    gridBagPanel.addFilledComponent(txtCustomer, index, 2,5,1,GridBagConstraints.HORIZONTAL);
    gridBagPanel.addComponent(lblAmount, index, 7);
    gridBagPanel.addComponent(txtAmount, index, 8,1,1);
    gridBagPanel.addComponent(lblApplied, index, 9);
    gridBagPanel.addComponent(txtApplied, index++, 10,1,1);

    gridBagPanel.addComponent(lblReference, index, 1);
    gridBagPanel.addComponent(txtReference, index, 2,1,1);
    gridBagPanel.addComponent(lblPaymentType, index, 3);
    gridBagPanel.addComponent(txtPaymentType, index, 4,1,1);
    gridBagPanel.addComponent(lblDate, index, 5);
    gridBagPanel.addComponent(txtDate, index, 6,1,1);
    gridBagPanel.addComponent(lblDifference, index, 7);
    gridBagPanel.addComponent(txtDifference, index++, 8,1,1);

    gridBagPanel.addComponent(lblSelect, index, 1);
    gridBagPanel.addComponent(rbShowFilter.getRBButton(1), index, 2,1,1);
    gridBagPanel.addComponent(rbShowFilter.getRBButton(3), index, 3,2,1);
    gridBagPanel.addComponent(rbShowFilter.getRBButton(5), index++, 5,2,1);
    gridBagPanel.addComponent(rbShowFilter.getRBButton(2), index, 2,1,1);
    gridBagPanel.addComponent(rbShowFilter.getRBButton(4), index, 3,2,1);
    gridBagPanel.addFilledComponent(cmbStatement, index, 5,2,1,GridBagConstraints.HORIZONTAL);
    gridBagPanel.addComponent(lblTotalAmountSelected, index, 7);
    gridBagPanel.addComponent(txtTotalAmountSelected, index, 8,1,1);
    gridBagPanel.addComponent(btnApply, index++, 10,1,1);

    JPanel panel = new JPanel(new BorderLayout());
    JPanel panel2 = new JPanel(new BorderLayout());
    panel2.add(gridBagPanel, BorderLayout.WEST);
    JPanel panel3 = new JPanel(new BorderLayout());
    // Open charges fill the centre and the applied table sits below them.
    panel3.add(openChargesTable, BorderLayout.CENTER);
    panel3.add(applyToTable, BorderLayout.SOUTH);
    panel.add(panel2, BorderLayout.NORTH);
    panel.add(panel3, BorderLayout.CENTER);

    setLayout(new BorderLayout());
    add(panel, BorderLayout.CENTER);
  }

  /**
   * overridden to store customizations
   */
  @Override
public void actionDestroy() {
    // Saves the grid customisation of the open charges table before the superclass tears the form
    // down.
    if (openChargesTable != null)
      openChargesTable.storeDefaultGridInfo();
    super.actionDestroy();
  }

  /**
   * Lets other forms, such as the quick entry form, work with the open charges table directly.
   */
  public OpenChargesTable getOpenChargesTable() {
    return openChargesTable;
  }

  public ApplyCashAppliedToDebitsTable getApplyToTable() {
    return applyToTable;
  }

  // inner classes
  /**
   * ShowFilterRBBtnGroup class model used to init the Show Filter Radio buttons in the main form
   */
  private class ShowFilterRBBtnGroup extends ABSRBBtnGroupModel {
    /**
     * Caption order sets the values: Manual 1, All Open 2, Oldest Open 3, Statement 4, Quick Entry
     * 5, the values the listener switches on.
     */
    ShowFilterRBBtnGroup() {
      configureABSRBBtnGroup( new String[] {res.getString("Manual"),res.getString("All_Open"),res.getString("Oldest_Open"),res.getString("Statement"),res.getString("Quick_Entry") });
    }
  }
  /**
   * ShowFilterChangeListener class listens to ShowFilterRBBtnGroup
   */
  private class ShowFilterChangeListener
      implements PropertyChangeListener {

    /**
     * The statement combo is enabled only in Statement mode, after its list has been refreshed;
     * Quick Entry leaves the combo as it was.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      if (evt.getSource() == rbShowFilter) {
        switch (rbShowFilter.getSelectedValue()) {
          case 1:
            // manual
            cmbStatement.setEnabled(false);
            break;
          case 2:
            // all_open
            cmbStatement.setEnabled(false);
            actionSelectAllOpen();
            break;
          case 3:
            // oldest_open
            cmbStatement.setEnabled(false);
            actionSelectOldestOpen();
            break;
          case 4:
            // statement
            actionRefreshStatements();
            cmbStatement.setEnabled(true);
            break;
          case 5:
            // quick entry
            quickEntryAction();
            break;
        }
      }
    }
  }

}
