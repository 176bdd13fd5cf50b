package obvatia.forms.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.product.Product;
import obvatia.forms.customer.SeasonComboBox;
import obvatia.forms.product.FinishingMethodComboBox;
import obvatia.forms.product.ModificationComboBox;
import obvatia.forms.product.ProductComboBox;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.util.Iterator;
import java.util.List;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;

public class JWearerInventory extends JABSPresentationObject
{
    private transient  ABSResourceBundle res;

  /**Garment properties, labels, fields et al.*/
  private JLabel lblSizeDefinition;
  private JLabel lblFinishingMethod;
  private JLabel lblChangesPerWeek;

  private JLabel      lblInventory;
  private JLabel      lblMax;
  private JLabel      lblCirc;
  private JLabel      lblFreeInventory;
  private JLabel      lblMax2;
  private JLabel      lblCirc2;
  private JLabel      lblDateActive;
  private JLabel      lblDateInactive;
  private JLabel      lblEmblem;
  private JLabel      lblQtyReturnedDecrease;
  private JLabel      lblTempRSStartDate;
  private JLabel      lblTempRSEndDate;

  private JLabel      lblRemark;
  private JLabel[]    lblModification;

  private JLabel lblCustomer;
  private JABSRedisplayField txtCustomer;
  private JLabel lblWearer;
  private JABSRedisplayField txtWearer;
  private JABSRedisplayField txtEmployment;
  private JLabel lblProduct;

  private ProductComboBox cmbProduct;
  private SizeDefinitionComboBox cmbSizeDefinition;
  private FinishingMethodComboBox cmbFinishingMethod;
  private SeasonComboBox cmbSeason;
  private JLabel lblSeason;
  private JABSCheckBox cbSpecialGrade;
  private QualityGradeComboBox cmbQualityGrade;
  private ModificationComboBox[] cmbModification;
  private JABSRedisplayField[] txtModificationGroup;
  private EmblemTemplateComboBox cmbEmblem;
  private JABSButton btnViewEmblemTemplate;

  private JABSSpinField spMaxInventory;
  private JABSRedisplayField txtFreeOfChargeQty;
  private JABSRedisplayField txtCircInventory;
  private JABSSpinField spChangesPerWeek;
  private JABSSpinField spMaxFreeCharge;
  private JLabel lblPrice;
  private JABSPriceField txtPrice;
  private JABSDateField dfDateActive;
  private JABSDateField dfDateInactive;
  private JABSButton btnResetRefMax;
  private JABSRedisplayField txtSwingSuitStatus;
  private JLabel lblSwingSuitStatus;
  private JABSRedisplayField txtQtyReturnedDecrease;
  private JABSDateField dfTempRSStartDate;
  private JABSDateField dfTempRSEndDate;

  private Product prevProduct = new Product(-1L);
  private long prevSizeID = -1L;

  private JABSStringTextField txtRemark;
  private JLabel lblInvoiceCategory;
  private WearerInvoiceCategoryComboBox cmbInvoiceCategory;
  @LicenseModuleAvailable(module = ABSModules.WEARERINVOICECATEGORY)
  private boolean hasWEARERINVOICECATEGORY;


  JTabbedPane tabbedPanel;
  /** for substitutes + eol **/
  JABSFaddingLabel titleReplacement;
  JLabel     lblQtyMarkedForReplacement;
  JLabel     lblQtyFlagged;
  JLabel     lblReplacementWo;
  JLabel      lblReplacementDate;

  JABSRedisplayField      txtQtyMarkedForReplacement;
  JABSRedisplayField      txtQtyFlagged;
  JABSRedisplayField      txtReplacementWo;
  JABSRedisplayDate       txtReplacementDate;

  int settingWeeksLossGracePeriod;

  private WearerInventoryMovementsTable movementsTable;

  boolean tabChanged = false;

  private int oldSpMaxInventory;

  private boolean maxInvIncreased = false;

  @LicenseModuleAvailable(module = ABSModules.WEARERINVENTORYCONTROL)
  private boolean hasWEARERINVENTORYCONTROL;

  private JLabel lblControlMax;

  private JLabel lblControlCirc;

  private double wicControlCircInventoryPerc;

  private long wicPlpcExtraInfoControlMaxInventory;

  /**
   * Handles a change of the maximum-inventory spinner: passes the new and old values on, records
   * whether the maximum rose, and refreshes the circulation control label when the control module
   * is licensed.
   */
  private void spMaxInventoryChanged(ChangeEvent e)
  {
    JABSSpinField spinField = (JABSSpinField) e.getSource();
    int newValue = spinField.getIntValue();
    maxInventoryChanged(newValue,oldSpMaxInventory);
    // Only an increase sets this flag; a later decrease in the same session never clears it, so
    // any rise since the form opened stays recorded.
    if (newValue-oldSpMaxInventory > 0)
    {
      maxInvIncreased = true;
    }
    // Updated after maxInventoryChanged so that call still receives the previous value; reversing
    // the order would always pass equal old and new values.
    oldSpMaxInventory = newValue;
    if (hasWEARERINVENTORYCONTROL)
    {
      // A percentage of zero or less leaves the control label untouched, so it keeps whatever text
      // it had before.
      if (wicControlCircInventoryPerc>0)
      {
        // The control basis is the new maximum, capped by the extra-info control maximum when that
        // is non-zero and smaller. Example: new value 10, cap 6, percentage 50 gives 6 * 50 / 100
        // = 3.0, shown as " / 3".
        long maxC = newValue;
        // Zero means no cap is configured, so the spinner value is used unchanged.
        if (wicPlpcExtraInfoControlMaxInventory != 0l)
        {
          if (wicPlpcExtraInfoControlMaxInventory<newValue)
          {
            maxC = wicPlpcExtraInfoControlMaxInventory;
          }
        }
        // The product is a long times a double, so the division is floating point and a fraction
        // such as 2.5 is rounded up before display.
        lblControlCirc.setText(" / "+ABSNumberUtils.roundUp(maxC * wicControlCircInventoryPerc/100));
      }
    }
  }

  @Override
  protected void jbInit()
  {
    // Must run first; every label, field and combo box placed below is created there, and adding
    // them before that would add null components.
    initialize();
    ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
    int row = 1;

    panel.addFilledComponent(lblCustomer, row, 1, 2, 1, GridBagConstraints.HORIZONTAL);
    panel.addFilledComponent(txtCustomer, row++, 3, 7, 1, GridBagConstraints.HORIZONTAL);
    panel.addFilledComponent(lblWearer, row, 1, 2, 1, GridBagConstraints.HORIZONTAL);
    panel.addFilledComponent(txtWearer, row, 3, 7, 1, GridBagConstraints.HORIZONTAL);
    panel.addComponent(txtEmployment, row++, 10, 1, 1);

    panel.addFilledComponent(lblProduct, row, 1, 2, 1, GridBagConstraints.HORIZONTAL);
    panel.addFilledComponent(cmbProduct, row++, 3, 7, 1, GridBagConstraints.HORIZONTAL);

    panel.addFilledComponent(lblSizeDefinition, row, 1, 2, 1, GridBagConstraints.HORIZONTAL);
    panel.addFilledComponent(cmbSizeDefinition, row++, 3, 7, 1, GridBagConstraints.HORIZONTAL);

    panel.addFilledComponent(lblFinishingMethod, row, 1, 2, 1, GridBagConstraints.HORIZONTAL);
    panel.addFilledComponent(cmbFinishingMethod, row++, 3, 7, 1, GridBagConstraints.HORIZONTAL);

    panel.addFilledComponent(lblSeason, row, 1, 2, 1, GridBagConstraints.HORIZONTAL);
    panel.addFilledComponent(cmbSeason, row++, 3, 7, 1, GridBagConstraints.HORIZONTAL);

    panel.addFilledComponent(lblChangesPerWeek, row, 1, 2, 1, GridBagConstraints.HORIZONTAL);
    panel.addComponent(spChangesPerWeek, row, 3);
    panel.addComponent(lblPrice, row, 6, 1, 1);
    panel.addFilledComponent(txtPrice, row++, 7, 3, 1, GridBagConstraints.HORIZONTAL);

    panel.addComponent(lblMax, row, 1);
    panel.addComponent(lblInventory, row, 2);
    panel.addComponent(spMaxInventory, row, 3);
    // The control labels take a column only when the module is licensed; otherwise columns 4 and 7
    // of this row stay empty.
    if (hasWEARERINVENTORYCONTROL)
    {
      panel.addComponent(lblControlMax, row, 4);
    }

    panel.addComponent(lblCirc, row, 5, 1, 1);
    panel.addComponent(txtCircInventory, row, 6);
    if (hasWEARERINVENTORYCONTROL)
    {
      panel.addComponent(lblControlCirc, row, 7);
    }

    // Pre-increment starts the free-of-charge row below the maximum row, because the row above
    // places its last component without advancing the counter.
    panel.addComponent(lblMax2, ++row, 1);
    panel.addComponent(lblFreeInventory, row, 2);
    panel.addComponent(spMaxFreeCharge, row, 3);
    panel.addComponent(lblCirc2, row, 6, 1, 1);
    panel.addComponent(txtFreeOfChargeQty, row++, 7, 1, 1);

    panel.addComponent(lblDateActive, row, 1, 2, 1);
    panel.addComponent(dfDateActive, row, 3, 2, 1);
    panel.addComponent(lblDateInactive, row, 6, 1, 1);
    panel.addComponent(dfDateInactive, row, 7, 1, 1);
    // The reset button shares the date row and is placed only when isShowResetRefMax allows it.
    if (isShowResetRefMax())
    {
      panel.addFilledComponent(btnResetRefMax, row, 8, 2, 1, GridBagConstraints.BOTH);
    }

    tabbedPanel = new JTabbedPane();
    // Any tab switch, including the first tab added below, sets this flag; nothing here clears it
    // again.
    tabbedPanel.addChangeListener(e -> tabChanged = true);

    ABSGridBagPanel panel1 = new ABSGridBagPanel(getDialogInfo());
    {
      JABSFaddingLabel titleModifications = new JABSFaddingLabel();
      titleModifications.setText(res.getString("titleModifications"));
      panel1.addFilledComponent(titleModifications, 1, 1, 4, 1, GridBagConstraints.HORIZONTAL);

      panel1.addComponent(lblEmblem, 2, 1, 2, 1);
      panel1.addComponent(cmbEmblem, 2, 3);
      panel1.addFilledComponent(btnViewEmblemTemplate,2,4,1,1,GridBagConstraints.BOTH);

      // Always three modification rows; lblModification, txtModificationGroup and cmbModification
      // must each hold at least three entries or this loop fails.
      for(int i=0;i<3;i++)
      {
        panel1.addComponent(lblModification[i], 3 + i, 1);
        panel1.addComponent(txtModificationGroup[i], 3 + i, 2);
        panel1.addComponent(cmbModification[i], 3 + i, 3, 2, 1);
      }

      // Wrapping in the north of a BorderLayout keeps the grid at its preferred height instead of
      // stretching it over the tab.
      JPanel panel0 = new JPanel(new BorderLayout());
      panel0.add(panel1, BorderLayout.NORTH);

      tabbedPanel.addTab(res.getString("tabModifications"), panel0);
    }

    ABSGridBagPanel panel2 = new ABSGridBagPanel(getDialogInfo());
    {
      JABSFaddingLabel titleMiscellaneous = new JABSFaddingLabel();
      titleMiscellaneous.setText(res.getString("titleMiscellaneous"));

      JABSFaddingLabel titleTemporaryRentStop = new JABSFaddingLabel();
      titleTemporaryRentStop.setText(res.getString("titleTemporaryRentStop"));

      panel2.addFilledComponent(titleMiscellaneous, 1, 1, 3, 1, GridBagConstraints.HORIZONTAL);
      panel2.addFilledComponent(titleTemporaryRentStop, 1, 4, 2, 1, GridBagConstraints.HORIZONTAL);
      panel2.addComponent(cbSpecialGrade, 2, 1, 3, 1);
      panel2.addFilledComponent(cmbQualityGrade, 3, 1, 3, 1, GridBagConstraints.HORIZONTAL);
      panel2.addComponent(lblQtyReturnedDecrease, 4, 1, 2, 1);
      panel2.addComponent(txtQtyReturnedDecrease, 4, 3, 1, 1);
      panel2.addComponent(lblTempRSStartDate, 2, 4);
      panel2.addComponent(dfTempRSStartDate, 2, 5);
      panel2.addComponent(lblTempRSEndDate, 3, 4);
      panel2.addComponent(dfTempRSEndDate, 3, 5);
      panel2.addComponent(lblSwingSuitStatus, 4, 4, 2, 1);
      panel2.addComponent(txtSwingSuitStatus, 5, 4, 2, 1);

      panel2.addComponent(lblRemark, 6, 1);
      panel2.addFilledComponent(txtRemark, 6, 2, 4, 1, GridBagConstraints.HORIZONTAL);

      // The invoice category row appears only when that module is licensed.
      if (hasWEARERINVOICECATEGORY)
      {
        panel2.addComponent(lblInvoiceCategory, 7, 1);
        panel2.addFilledComponent(cmbInvoiceCategory, 7, 2, 4, 1, GridBagConstraints.HORIZONTAL);
      }

      JPanel panel3 = new JPanel(new BorderLayout());
      panel3.add(panel2, BorderLayout.NORTH);
      tabbedPanel.addTab(res.getString("tabMiscellaneous"), panel3);
    }

    ABSGridBagPanel panelRepl = new ABSGridBagPanel(getDialogInfo());
    {
      panelRepl.addFilledComponent(titleReplacement, 1, 1, 4, 1, GridBagConstraints.HORIZONTAL);

      panelRepl.addComponent(lblQtyMarkedForReplacement, 2, 1);
      panelRepl.addComponent(txtQtyMarkedForReplacement, 2, 2);
      panelRepl.addComponent(lblReplacementWo, 2, 3);
      panelRepl.addComponent(txtReplacementWo, 2, 4);

      panelRepl.addComponent(lblQtyFlagged, 3, 1);
      panelRepl.addComponent(txtQtyFlagged, 3, 2);
      panelRepl.addComponent(lblReplacementDate, 3, 3);
      panelRepl.addComponent(txtReplacementDate, 3, 4);

      JPanel panel5 = new JPanel(new BorderLayout());
      panel5.add(panelRepl, BorderLayout.NORTH);
      tabbedPanel.addTab(res.getString("tabReplacement"), panel5);
    }

    // Cleared before the tab initializers run, so they see zero; the stored setting is loaded only
    // after all tabs are built.
    settingWeeksLossGracePeriod=0;
    initializeLossChargesTab();
    initializeGarmentDispenserTab();
    initializePhaseInProductTab();

    ABSGridBagPanel panelMovements = new ABSGridBagPanel(getDialogInfo());
    {
      panelMovements.setLayout(new BorderLayout());
      movementsTable = new WearerInventoryMovementsTable(getDialogInfo(), this);
      movementsTable.setPreferredSize(ABSGridBagPanel.HUGE_3_FIELD);

      panelMovements.add(movementsTable, BorderLayout.NORTH);

      tabbedPanel.addTab(res.getString("titleMovements"), panelMovements);
    }

    // Loaded from the application server setting once the tabs exist and overrides the zero set
    // above.
    settingWeeksLossGracePeriod = ProxyAppServer.getInstance().getIntegerSettingValue("WEEKSLOSSGRACEPERIOD");

    setLayout(new BorderLayout());
    add(panel, BorderLayout.NORTH);
    add(tabbedPanel, BorderLayout.CENTER);
  }

  /**
   * Test if another WearerInventory exists with the specified product and sizedefinition.
   * However when editing normally the same product and size are the oes you have. So an additional
   * check for this is implemented.
   * @return true if another wearerinventory is found with the same product and size
   */
  public boolean existsSimilarWearerInventory(List allInventories, long prodID, long sizeID)
  {
    // In mode 2 the record being edited already holds this product and size, so matching itself is
    // not a duplicate. The shortcut is skipped when the previous size is 0, and the default -1
    // product ID only matches a product ID of -1.
    if ((getMode()==2 && prevProduct != null) && (prodID == prevProduct.getID() && (prevSizeID != 0 && sizeID == prevSizeID)))
    {//same product + size so it is oke;
      return false;
    }
    else
    {
      // Entries with no product or no size definition are skipped and never count as a match;
      // every element must be a WearerInventory or the cast throws.
      Iterator it = allInventories.iterator();
      while(it.hasNext())
      {
        WearerInventory wi = (WearerInventory) it.next();
        // The first entry matching both product ID and size ID ends the search; an empty list
        // returns false.
        if (wi.getProduct()!=null && wi.getSizeDefinition()!=null && (wi.getProduct().getID() == prodID && wi.getSizeDefinition().getID() == sizeID))
        {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  protected boolean validateObject()
  {
    // Delegates with a null argument; the overload receiving it decides what null means.
    return validateObject(null);
  }
}
