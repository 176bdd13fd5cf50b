/*
 * Shows the price lines of a general price list, held as the parent object, in an abstract Swing
 * table panel whose subclasses supply the model, the columns and the edit dialog. getCollection
 * builds the selection criteria from the filter container and the price type, loads the lines
 * through getPriceLines and rounds each price to the currency's decimals. Module flags and integer
 * settings read once in initialize drive price control: actionSelectionChanged, refreshToolbar and
 * openDialog use the user's ratification authorization and the price start date compared with
 * today to enable buttons or open dialogs read-only. A refresh keeps the selection:
 * actionsBeforeRefresh stores the selected row and actionsAfterRefresh restores it. Deletion runs
 * actionsBeforeDelete, then the subclass's deleteRecord, which calls
 * deleteNotStandardSizeBillingGroupPrices, and then actionsAfterDelete.
 */
package obvatia.forms.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.systemsettingvalues.PriceControlAccess;
import obvatia.bl.price.GeneralPriceList;
import obvatia.bl.price.GenericPrice;
import obvatia.bl.product.ProductGroup;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.contract.GenericPriceTable;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JFilterContainer;
import obvatia.swing.table.ABSPOActiveChildTableModel;
import obvatia.swing.table.AmountCellRenderer;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Date;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.stream.Stream;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;

public abstract class GeneralPriceTable extends JABSTablePanel {

  protected JCheckBox cbOnlyShowActive;
  protected int decimals;
  protected int priceType;
  protected AmountCellRenderer acr;
  protected transient ABSResourceBundle res;
  Object deleted;
  protected boolean hasBudgetProtection;
  protected boolean hasTrade;
  private boolean hasPriceRatification;

  /**
   * Lowest selected row index, captured before a refresh and restored after it; Swing reports -1
   * when no row is selected.
   */
  private int selectedRow;

  protected JFilterContainer filterContainer;

  /**
   * Integer system settings and module flags, read once in initialize and used by the price
   * control checks and the size billing group checks.
   */
  protected int ssPRICECONTROLACCESS;
  protected int ssPRICECONTROLYEARSADD;
  protected boolean hasUNFCUSTOM;
  protected boolean hasCHARGESPECIALSIZE;
  protected int ssSIZEBILLINGGROUPPRICECTL;

  /**
   * Populates on open and does not limit the load to one page.
   */
  public GeneralPriceTable(JABSPresentationObject parentDataEntryForm) {
    this(parentDataEntryForm, true);
  }

  public GeneralPriceTable(JABSPresentationObject parentDataEntryForm, boolean populateOnOpen) {
    this(parentDataEntryForm, populateOnOpen, false);
  }

  public GeneralPriceTable(JABSPresentationObject parentDataEntryForm, boolean populateOnOpen, boolean fetchOnePage) {
    super(parentDataEntryForm.getDialogInfo(), false, 127,
        false, true, populateOnOpen, fetchOnePage);
    this.setTitle(res.getString("titleProducts"));
    this.setAccessLevel(parentDataEntryForm.getAccessLevel());
    this.setDelFromDatabase(true);
    this.setParentPresentationObject(parentDataEntryForm);
    this.setOneFaddingLabel();
    // Runs after the parent form is set, so the module and setting checks see the final state of
    // the panel.
    this.initialize();
  }

  private void initialize() {
    this.hasBudgetProtection = ProxyAppServer.getInstance().hasModule(ABSModules.BUDGETPROTECTION);
    this.hasTrade = ProxyAppServer.getInstance().hasModule(ABSModules.TRADE);
    this.hasPriceRatification = ProxyAppServer.getInstance().hasModule(ABSModules.PRICERATIFICATION);
    this.hasUNFCUSTOM = ProxyAppServer.getInstance().hasModule(ABSModules.UNFCUSTOM);
    this.hasCHARGESPECIALSIZE = ProxyAppServer.getInstance().hasModule(ABSModules.CHARGESPECIALSIZE);

    this.ssPRICECONTROLACCESS = ProxyAppServer.getInstance().getIntegerSettingValue("PRICECONTROLACCESS");
    this.ssPRICECONTROLYEARSADD = ProxyAppServer.getInstance().getIntegerSettingValue("PRICECONTROLYEARSADD");
    this.ssSIZEBILLINGGROUPPRICECTL = ProxyAppServer.getInstance().getIntegerSettingValue("SIZEBILLINGGROUPPRICECTL");

    // The && binds tighter than ||, so price control is on either when the ratification module is
    // present and the user has a nonzero authorization, or when the PRICECONTROLACCESS setting
    // check alone returns true.
    boolean hasPriceControl = this.hasPriceRatification
        && (this.currentUser != null && this.currentUser.getRatificationAuthorization() != 0)
        || PriceControlAccess.isNotEnabledBySSPriceControlAccess(
            this.ssPRICECONTROLACCESS,
            this.hasUNFCUSTOM);

    if (hasPriceControl) {
      // The selection listener is registered only if price control is on when the table is built;
      // otherwise the button rules in actionSelectionChanged never run on selection changes.
      getTable().getSelectionModel().addListSelectionListener(e -> actionSelectionChanged());
    }
    if (filterContainer != null) {
      // reset selection state of filter container
      filterContainer.resetComponentsState();
    }
  }

  /**
   * Returns false by default; the rent price dialog forwards its own check to this method.
   */
  protected boolean isAdditionalProductFilter() {
    return Boolean.FALSE;
  }

  protected void createAddToolPanel() {
    res = ABSResourceBundle.getBundle("GeneralPriceList_Res");
    addToolPanel = new JPanel();
    cbOnlyShowActive = new JCheckBox(res.getString("cbShow_active_only"));
    // Toggling the checkbox passes the flag to the table model and then reloads through populate.
    cbOnlyShowActive.addItemListener(new MyItemListener());
    addToolPanel.add(cbOnlyShowActive);
  }

  /**
   * Return true if table has a selection "product group"
   */
  protected boolean hasProductGroupSelection() {
    return false;
  }

  @Override
  protected void createHeaderPanel() {
    // Only subclasses that return true get the filter header; otherwise filterContainer stays null
    // and every later null check skips it.
    if (!hasProductGroupSelection()) {
      return;
    }
    final ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
    res = ABSResourceBundle.getBundle("GeneralPriceList_Res");
    headerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    filterContainer = new JFilterContainer(getDialogInfo(), this);
    filterContainer.disableFinishingMethodOptionBasedOnTable();
    gridBagPanel.addComponent(filterContainer, 2, 1, 3, 1);
    headerPanel.add(gridBagPanel);

    // Changing either the product group checkbox or the combo box reloads the table.
    filterContainer.getCbProductGroup().addActionListener(e -> actionRefresh());
    filterContainer.getCmbProductGroup().addActionListener(e -> actionRefresh());
  }

  /**
   * Reset selection state of filter container (e.g. product group)
   */
  public void resetContainerComponentsState() {
    // Requires filterContainer, which exists only when hasProductGroupSelection returns true.
    filterContainer.resetComponentsState();
  }

  @Override
  public void actionRefreshGrid() {
    // If the pre-refresh hook refuses, nothing is loaded and the stored selection is not restored.
    if (!actionsBeforeRefresh()) {
      return;
    }
    populate();
    actionsAfterRefresh();
  }

  @Override
  public boolean actionsBeforeRefresh() {
    this.selectedRow = getTable().getSelectionModel().getMinSelectionIndex();

    return super.actionsBeforeRefresh();
  }

  @Override
  public void actionsAfterRefresh() {
    super.actionsAfterRefresh();

    getTable().getSelectionModel().setSelectionInterval(this.selectedRow, this.selectedRow);
  }

  /**
   * When populate-on-focus is off, the first call only switches it on and loads nothing; later
   * calls reload with the last selection criteria.
   */
  public void populate() {
    if (!isPopulateOnFocus()) {
      setPopulateOnFocus(true);
      return;
    }
    populateLastSelectionCriteria();
  }

  public void setNumberOfPriceDecimals(final int decimals) {
    // acr is null until a subclass creates it in configureTable, and until then the call has no
    // effect.
    if (acr != null) {
      acr.setFractionDigits(decimals);
    }
  }

  @Override
  public Collection getCollection(SelectionCriteria sc) throws Exception {

    GeneralPriceList gpl = (GeneralPriceList) this.getParentObject();
    // If the filter container does not allow loading, an empty list comes back without any server
    // call.
    if (filterContainer != null && !filterContainer.enableConditionForBtnLoad()) {
      return Collections.emptyList();
    }
    if (gpl != null) {
      // A list with a positive ID is loaded from the server; otherwise the lines held in memory by
      // the list object are returned.
      if (gpl.getID() > 0) {
        if (sc == null) {
          sc = new SelectionCriteria();
        }

        // With the product group filter checked but no group chosen in the combo box, the result
        // is empty instead of unfiltered.
        if (hasProductGroupSelection() && filterContainer.getCmbProductGroup() != null
            && filterContainer.getCbProductGroup().isSelected()) {
          ProductGroup pg = (ProductGroup) filterContainer.getCmbProductGroup().getSelectedItem();
          if (pg == null) {
            return Collections.emptyList();
          }
          sc.addCondition("productgroup_id", SelectionCriteria.EQUAL, pg.getID(), SelectionCriteria.AND);
        }
        // For price types 1, 2, 3, 4 and 12 a memoryCheck condition with an empty value is added,
        // unless the caller's criteria already hold one.
        if (gpl.getPriceType() == 1 || gpl.getPriceType() == 2
            || gpl.getPriceType() == 3
            || gpl.getPriceType() == 4
            || gpl.getPriceType() == 12) {
          SelectionCriteria.ConditionObject co = sc.getConditionForField("memoryCheck");
          if (co == null)
            sc.addCondition("memoryCheck", SelectionCriteria.EQUAL, "", SelectionCriteria.AND);
        }
        if (hasBudgetProtection && gpl.getPriceType() == 9) {
          sc.addCondition("GENERALPRICELIST_ID", SelectionCriteria.EQUAL, gpl.getID(), SelectionCriteria.AND);
        }

        // In parent mode 4 the end row is set to Long.MAX_VALUE, which removes the upper row bound
        // from the request.
        if (this.getParentPresentationObject().getMode() == 4) {
          sc.setEndRow(Long.MAX_VALUE);
        }
        Collection lines = getPriceLines(sc, gpl);
        // In mode 4, when the begin row is not 0, every loaded line gets the DB flag 'I' before it
        // is returned.
        if (this.getParentPresentationObject().getMode() == 4
            && sc.getBeginRow() != 0) {
          Iterator it = lines.iterator();
          while (it.hasNext()) {
            IPOChild row = (IPOChild) it.next();
            row.setDbFlag('I');
          }
        }
        if (lines != null && !lines.isEmpty()) {
          // Each price is rounded to the currency's decimals; with 2 decimals, 12.345 is rounded
          // to two fraction digits. A Long element ends the loop and returns the collection as it
          // stands, so later elements are left unrounded.
          int decimals = gpl.getCurrency().getDecimals();
          Iterator it = lines.iterator();
          while (it.hasNext()) {
            Object next = it.next();
            if (next instanceof Long) {
              return lines;
            }
            GenericPrice gp = (GenericPrice) next;
            gp.setPrice(ABSNumberUtils.round(gp.getPrice(), decimals));
          }
        }
        return lines;
      } else {
        return gpl.getPriceLines();
      }
    } else {
      return Collections.emptyList();
    }
  }

  /**
   * Called by {@link #getCollection(SelectionCriteria)}
   */
  protected Collection getPriceLines(SelectionCriteria sc, GeneralPriceList gpl)
      throws ServerArchipelException {
    // Default loading through the contract manager; subclasses can override this to load lines
    // another way.
    return ProxyAppServer.getInstance().getContractMgr(this.getDialogInfo())
        .loadAllPriceLines(gpl, sc);
  }

  /**
   * Set data changed to parent
   */
  @Override
  public void tableChanged(TableModelEvent e) {
    // After the normal handling, a JGenericPriceList parent is told that its products table
    // changed.
    super.tableChanged(e);
    JABSPresentationObject po = this.getParentPresentationObject();
    if (po instanceof JGenericPriceList) {
      ((JGenericPriceList) po).productsTableChanged();
    }
  }

  /**
   * Returns true if table has a product group selection and the product group is selected.
   */
  public boolean isProductGroupSelected() {
    // Requires filterContainer whenever hasProductGroupSelection returns true.
    return hasProductGroupSelection() && filterContainer.getCbProductGroup().isSelected();
  }

  private class MyItemListener implements ItemListener {

    public void itemStateChanged(ItemEvent ie) {
      ((ABSPOActiveChildTableModel) tableModel).setShowOnlyActive(cbOnlyShowActive.isSelected());
      populate();
    }

  }

  public void actionSelectionChanged() {
    // Uses the same condition as initialize, evaluated again on each selection change.
    boolean hasPriceControl = hasPriceRatification && (currentUser != null
        && currentUser.getRatificationAuthorization() != 0)
        || PriceControlAccess.isNotEnabledBySSPriceControlAccess(this.ssPRICECONTROLACCESS, this.hasUNFCUSTOM);

    if (hasPriceControl) {
      boolean fullAccess = getParentPresentationObject().getAccessLevel() == 0;
      // When price control comes only from the setting check, currentUser may be null here and
      // no ratification authorization applies.
      int ratification = currentUser != null ? currentUser.getRatificationAuthorization() : 0;
      Date today = new Date(System.currentTimeMillis());
      // Converts the selected view row to a model row, so the right price is read even when the
      // table is sorted.
      int row = this.getTable().convertViewRowToModelRow(getTable().getSelectedRow());
      boolean gridFilled = tableModel.getRowCount() != 0;
      // Authorization 2 is handled before the price is looked up: modify is enabled whenever the
      // grid has rows, and delete is always disabled.
      if (ratification == 2) {
        adjustToolbarButtons(true);
        btnModify.setEnabled(gridFilled);
        btnDelete.setEnabled(false);
      }
      GenericPrice price = (GenericPrice) this.getTableModel().getObjectAt(row);
      // With no price object for the row, the remaining rules are skipped and the buttons keep
      // their current state.
      if (price == null) {
        return;
      }
      // For authorization 1 or 3, a start date of today or later enables modify and delete only
      // with full access (access level 0) and a non-empty grid. An earlier start date allows
      // modify only and disables delete. Example: start tomorrow, level 0, rows present gives both
      // buttons enabled.
      if (ratification == 1
          || ratification == 3) {
        if (ABSDateUtils.compareSQLDates(price.getStartDate(), today) >= 0) {
          adjustToolbarButtons(false);
          btnModify.setEnabled(fullAccess && gridFilled);
          btnDelete.setEnabled(fullAccess && gridFilled);
        } else {
          adjustToolbarButtons(true);
          btnModify.setEnabled(gridFilled);
          btnDelete.setEnabled(false);
        }
      }
      GeneralPriceList parentObject = (GeneralPriceList) this.getParentObject();
      // Runs last and overrides the earlier rules: under price control access, only a price
      // starting strictly after today can be modified or deleted, so a price starting today is
      // locked here although the rule above allows it.
      if (PriceControlAccess.isUnderPriceControlAccess(parentObject.getPriceType(), this.ssPRICECONTROLACCESS,
          this.hasUNFCUSTOM, this.hasBudgetProtection)) {
        boolean isFuturePrice = ABSDateUtils.compareSQLDates(price.getStartDate(), today) > 0;
        btnModify.setEnabled(fullAccess && gridFilled && isFuturePrice);
        btnDelete.setEnabled(fullAccess && gridFilled && isFuturePrice);
      }
    }
  }

  protected void refreshToolbar() {
    // Without a parent form the toolbar is left untouched, including the superclass refresh.
    if (getParentPresentationObject() == null) {
      return;
    }

    super.refreshToolbar();
    // Only the ratification condition applies here, not the setting check used in
    // actionSelectionChanged.
    if (this.hasPriceRatification
        && (this.currentUser != null && this.currentUser.getRatificationAuthorization() != 0)) {
      Runnable run = () -> {
        boolean fullAccess = getParentPresentationObject().getAccessLevel() == 0;
        int ratification = currentUser.getRatificationAuthorization();
        // Authorizations other than 1 and 3 disable add and duplicate; 1 and 3 follow full access.
        if (ratification != 1
            && ratification != 3) {
          btnAdd.setEnabled(false);
          btnDuplicate.setEnabled(false);
        } else {
          btnAdd.setEnabled(fullAccess);
          btnDuplicate.setEnabled(fullAccess);
        }
        // Then applies the selection-based rules for modify and delete.
        actionSelectionChanged();
      };

      // Button changes are made on the event dispatch thread, either directly or queued with
      // invokeLater.
      if (SwingUtilities.isEventDispatchThread()) {
        run.run();
      } else {
        SwingUtilities.invokeLater(run);
      }
    }
  }

  @Override
  protected boolean actionsBeforeDelete(Object obj) throws Exception {
    // Editing is stopped before the row is read and validated.
    this.cancelEditing();
    GenericPrice gp = (GenericPrice) obj;
    GeneralPriceList gpl = (GeneralPriceList) this.getParentObject();

    // If the size billing group check fails, false is returned and the delete stops.
    if (!GenericPriceTable.validateSizeBillingGroupStandard(gp, gpl.getPriceType(),
        this.hasCHARGESPECIALSIZE, this.ssSIZEBILLINGGROUPPRICECTL, this.getDialogInfo(), this.res)) {
      return false;
    }

    // Copies the price's validated flag to the parent list, where actionsAfterDelete reads it.
    gpl.setValidatedSizeBillingGroupStandard(gp.hasValidatedSizeBillingGroupStandard());

    return true;
  }

  protected void deleteNotStandardSizeBillingGroupPrices() {
    // Works on the currently selected row, so it must be called while the deleted price is still
    // selected.
    GenericPrice gp = (GenericPrice) this.getSelectedObject();
    int pt = ((GeneralPriceList) this.getParentObject()).getPriceType();

    // The server call is made only when the price type is eligible and the price has passed the
    // standard size billing group check; a server error is only logged and not rethrown.
    if (PriceControlAccess.isEligibleForSizeBillingSurcharge(this.hasCHARGESPECIALSIZE,
        this.ssSIZEBILLINGGROUPPRICECTL,
        pt)
        && gp.hasValidatedSizeBillingGroupStandard()) {
      try {
        gp.setGeneralPriceList((GeneralPriceList) this.getParentObject());
        ProxyAppServer.getInstance().getContractMgr(this.getDialogInfo())
            .deleteNotStandardSizeBillingGroupPrice(pt, gp);
      } catch (ServerArchipelException e) {
        ExceptionHandler.handleWithLogOnly(e, e.getMessage());
      }
    }
  }

  @Override
  protected void actionsAfterDelete() {
    GeneralPriceList gpl = (GeneralPriceList) this.getParentObject();

    // A full refresh runs only when the list carries the validated flag, so that prices removed on
    // the server also leave the table.
    if (gpl.hasValidatedSizeBillingGroupStandard()) {
      super.actionRefresh();
    }
  }

  @Override
  public boolean actionDestroy(boolean poolJPO) {
    // Removes every listener on the product group controls and the checkbox before the container
    // is destroyed, so later events no longer trigger a reload.
    if (filterContainer != null) {
      Stream.of(filterContainer.getCbProductGroup().getActionListeners())
          .forEach(filterContainer.getCbProductGroup()::removeActionListener);
      Stream.of(filterContainer.getCmbProductGroup().getActionListeners())
          .forEach(filterContainer.getCmbProductGroup()::removeActionListener);

      filterContainer.actionDestroy();
    }

    if (cbOnlyShowActive != null) {
      Stream.of(cbOnlyShowActive.getItemListeners()).forEach(cbOnlyShowActive::removeItemListener);
    }

    if (getTable() != null && getTable().getSelectionModel() != null) {
      getTable().getSelectionModel().removeListSelectionListener(table);
    }
    return super.actionDestroy(false);
  }

  @Override
  protected void openDialog(int mode) throws Exception {
    // With ratification active, modes other than 1, 6 and 4 go through openDialogReadOnly.
    // Authorization 1 or 3 passes true when the start date is today or later, and any other
    // authorization passes false.
    if (this.hasPriceRatification
        && (this.currentUser != null && this.currentUser.getRatificationAuthorization() != 0)) {

      Date today = new Date(System.currentTimeMillis());
      int ratification = this.currentUser.getRatificationAuthorization();
      int row = this.getTable().convertViewRowToModelRow(getTable().getSelectedRow());

      if (mode != 1 && mode != 6 && mode != 4) {
        GenericPrice price = (GenericPrice) this.getTableModel().getObjectAt(row);
        if (ratification == 1
            || ratification == 3) {
          this.openDialogReadOnly(ABSDateUtils.compareSQLDates(price.getStartDate(), today) >= 0, mode);
        } else {
          this.openDialogReadOnly(false, mode);
        }
      } else {
        super.openDialog(mode);
      }
    } else {
      super.openDialog(mode);
    }
  }

  /**
   * Add the filter container's conditions to the selection criteria
   */
  @Override
  protected SelectionCriteria addAdditionalFilterConditions(SelectionCriteria sel) {
    // Adds the filter conditions only when loading is allowed; otherwise the criteria are returned
    // unchanged.
    if (filterContainer != null && filterContainer.enableConditionForBtnLoad()) {
      return filterContainer.addSelectionCriteriaBasedOnConditions(sel);
    }
    return sel;
  }

  @Override
  public void dialogClosed() {
    super.dialogClosed();
    // After a dialog closes, the filter container updates which of its controls are enabled.
    if (filterContainer != null) {
      filterContainer.updateEnableState();
    }
  }
}
