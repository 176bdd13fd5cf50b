package obvatia.forms.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.applicationaccess.SystemSettingValue;
import obvatia.bl.garment.WearerInventory;
import obvatia.forms.customer.SeasonComboBox;
import obvatia.forms.product.FinishingMethodComboBox;
import obvatia.forms.product.ModificationComboBox;
import obvatia.forms.product.ProductComboBox;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;

import javax.swing.AbstractAction;
import javax.swing.JLabel;

public class JWearerInventory extends JABSPresentationObject {

   private transient ABSResourceBundle res;

   private JLabel lblSizeDefinition;
   private JLabel lblFinishingMethod;
   private JLabel lblChangesPerWeek;
   private JLabel lblInventory;
   private JLabel lblMax;
   private JLabel lblCirc;
   private JLabel lblFreeInventory;
   private JLabel lblMax2;
   private JLabel lblCirc2;
   private JLabel lblDateActive;
   private JLabel lblDateInactive;
   private JLabel lblEmblem;
   private JLabel lblQtyReturnedDecrease;
   private JLabel lblTempRSStartDate;
   private JLabel lblTempRSEndDate;
   private JLabel lblRemark;
   private JLabel[] lblModification;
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

   @SystemSettingValue(settingCode = "ALLOWFREEINVENTORY")
   private boolean allowFreeInv;
   @SystemSettingValue(settingCode = "WEARERINVENTPRICE")
   private boolean wearerInvPrice;

   private static String SWINGSUITSTATUS0 = null;
   private static String SWINGSUITSTATUS1 = null;
   private static String SWINGSUITSTATUS2 = null;
   
   WearerInventory wearerInventory;
   private JABSStringTextField txtRemark;
   
   private JLabel lblInvoiceCategory;
   private WearerInvoiceCategoryComboBox cmbInvoiceCategory;
   @LicenseModuleAvailable(module = ABSModules.WEARERINVOICECATEGORY)
   private boolean hasWEARERINVOICECATEGORY;
   
   private JLabel lblCredit;
   private JABSSpinField sfCredit;
   private JLabel lblItemUsedAs;
   private ABSRBBtnGroup rbUsedAs;
   private JLabel lblPiPProduct;
   JABSRedisplayField txtPiPProduct;
   private JLabel lblPiPSize;
   JABSRedisplayField txtPiPSize;
   private JLabel lblPiPEmblemTemplate;
   JABSRedisplayField txtPiPEmblemTemplate;
   private JLabel lblPiPStartDate;
   JABSDateField txtPiPStartDate;

   JABSFaddingLabel titleReplacement;
   JLabel lblQtyMarkedForReplacement;
   JLabel lblQtyFlagged;
   JLabel lblReplacementWo;
   JLabel lblReplacementDate;
   JABSRedisplayField txtQtyMarkedForReplacement;
   JABSRedisplayField txtQtyFlagged;
   JABSRedisplayField txtReplacementWo;
   JABSRedisplayDate txtReplacementDate;
   JABSRedisplayDate txtDateLoss;

   private boolean recalculateMaxInventory = true;
   private boolean temporaryRentDatesChanged = false;

   private int oldSpMaxInventory;
   private int oldChangesPerWeek;
   
   @LicenseModuleAvailable(module = ABSModules.WEARERINVENTORYCONTROL)
   private boolean hasWEARERINVENTORYCONTROL;
   private JLabel lblControlMax;
   private JLabel lblControlCirc;   

   /**
    * Radio group for how the item is used. Index 0 is "personalized" and index 1 is "not
    * personalized", and the XOR test on rbUsedAs depends on that order.
    */
   private class UsedAsRBtnModel extends ABSRBBtnGroupModel {
      UsedAsRBtnModel() {
         // Reads res, so this model can only be built after initialize has loaded the bundle.
         configureABSRBBtnGroup(false, new String[]{res.getString("Personalized_garment"), res.getString("Not_Personalized_garment")});
      }
   }
   
   protected void initialize() {
      res = ABSResourceBundle.getBundle("Wearer_Res");
      
      // These texts are held in static fields but filled from the bundle on each initialize, so
      // every instance overwrites them with the same values. They must be set before
      // txtSwingSuitStatus is given its initial text below.
      SWINGSUITSTATUS0 = res.getString("lblNot_yet_charged");
      SWINGSUITSTATUS1 = res.getString("lblCharged_on_next_invoice");
      SWINGSUITSTATUS2 = res.getString("lblSwing_suit_charged");

      lblCustomer = new JLabel();
      lblCustomer.setText(res.getString("lblCustomer_Text"));

      txtCustomer = new JABSRedisplayField();
      txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);

      lblCustomer.setLabelFor(txtCustomer);

      lblWearer = new JLabel();
      lblWearer.setText(res.getString("lblWearer_Text"));

      txtWearer = new JABSRedisplayField();
      txtWearer.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);

      lblWearer.setLabelFor(txtWearer);

      JLabel lblEmployment = new JLabel();
      lblEmployment.setText(res.getString("lblEmployment_Text"));

      txtEmployment = new JABSRedisplayField();
      txtEmployment.setPreferredSize(ABSGridBagPanel.TINY_3_FIELD);

      lblEmployment.setLabelFor(txtEmployment);

      lblProduct = new JLabel();
      lblProduct.setText(res.getString("lblProduct_Text"));

      cmbProduct = ProductComboBox.createComboBoxWithHightlightInactive(getDialogInfo());
      cmbProduct.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
      cmbProduct.setNotNull(true);
      cmbProduct.setOptimiseCombo(true);
      cmbProduct.addItemListener(this::actionProductChanged);

      lblProduct.setLabelFor(cmbProduct);

      // SIZEDEFINITION
      this.lblSizeDefinition = new JLabel();
      this.lblSizeDefinition.setText(res.getString("lblSizeDefinition_Text"));

      this.cmbSizeDefinition = SizeDefinitionComboBox.createComboBox(getDialogInfo(),true);
      this.cmbSizeDefinition.setPreferredSize(new Dimension(502, 19));
      this.cmbSizeDefinition.setNotNull(true);
      this.cmbSizeDefinition.setHighlightUnavailableObject(true, false);

      lblSizeDefinition.setLabelFor(this.cmbSizeDefinition);
      
      cmbSizeDefinition.setColoredStandardLength();
      cmbSizeDefinition.addItemListener(ev -> sizeSelected());


      // finishing Method
      this.lblFinishingMethod = new JLabel();
      this.lblFinishingMethod.setText(res.getString("lblFinishingMethod_Text"));

      this.cmbFinishingMethod = FinishingMethodComboBox.createComboBox(getDialogInfo(), true);
      this.cmbFinishingMethod.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
      this.cmbFinishingMethod.setNotNull(true);
      this.cmbFinishingMethod.setHighlightUnavailableObject(true, false);

      lblFinishingMethod.setLabelFor(this.cmbFinishingMethod);
      
      this.cmbFinishingMethod.addActionListener(ev -> finishingMethodSelected());


      this.lblSeason = new JLabel();
      this.lblSeason.setText(res.getString("lblSeason"));

      this.cmbSeason = SeasonComboBox.createComboBox(getDialogInfo());
      this.cmbSeason.setNotNull(false);
      this.cmbSeason.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);

      this.lblSeason.setLabelFor(this.cmbSeason);

      
      this.cbSpecialGrade = new JABSCheckBox();
      this.cbSpecialGrade.setText(res.getString("cbSpecialGrade_Text"));
      this.cbSpecialGrade.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
      // Quality grade is editable only while special grade is ticked, and never at access level 1.
      // Unticking clears the chosen grade so no stale value is kept.
      this.cbSpecialGrade.addActionListener(e -> {
            if (cbSpecialGrade.isSelected()) {
               cmbQualityGrade.setEnabled((this.getAccessLevel() == 1) ? false : true);
            } else {
               cmbQualityGrade.setEnabled(false);
               cmbQualityGrade.setSelectedItem(null);
            }
         });
      

      // The combo starts disabled; the special-grade checkbox listener is what enables it. The
      // listener refers to the field, so creating it after the listener is fine, because the
      // listener runs only on a later click.
      this.cmbQualityGrade = QualityGradeComboBox.createComboBox(getDialogInfo(), false, false);
      this.cmbQualityGrade.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
      this.cmbQualityGrade.refreshOnlyForNewAndUsed();
      this.cmbQualityGrade.setEnabled(false);
      
      // OCCURENCE
      this.lblDateActive = new JLabel();
      this.lblDateActive.setText(res.getString("lblStart_Date"));

      this.dfDateActive = new JABSDateField();
      this.dfDateActive.setNotNull(true);

      lblDateActive.setLabelFor(this.dfDateActive);

      this.lblDateInactive = new JLabel();
      this.lblDateInactive.setText(res.getString("lblEnd_Date"));

      this.dfDateInactive = new JABSDateField();
      this.dfDateInactive.setEndDateField();

      // Clearing the end date, or setting it to the application's maximum date, means the item is
      // no longer ending, so any loss date shown is cleared as well.
      dfDateInactive.addDateChangeListener ( e -> {
            if (dfDateInactive.getSQLDate() == null || 
                  ABSDateUtils.compareSQLDates(dfDateInactive.getSQLDate(), ABSDateUtils.getABSMaxDate()) == 0) {
               // txtDateLoss is not created in this method, so it has to exist before the user can
               // edit the end date.
               txtDateLoss.setDate(null);
            }
         });
      btnResetRefMax = new JABSButton();
      // Both placeholders are filled with empty strings to give the initial button text. The
      // actual values are presumably put in later using the same pattern.
      btnResetRefMax.setText(MessageFormat.format(res.getString("btnResetRefMax"), "", ""));
      btnResetRefMax.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
      btnResetRefMax.addActionListener(e -> resetReferenceMax());

      // MODIFICATIONS
      this.lblModification = new JLabel[3];

      this.txtModificationGroup = new JABSRedisplayField[3];

      this.cmbModification = new ModificationComboBox[3];

      // There are always exactly three modification slots. The labels read "<text>1" to "<text>3",
      // so the shown number is the index plus one.
      for (int i = 0; i < 3; i++) {
         this.lblModification[i] = new JLabel();

         this.lblModification[i].setText(res.getString("lblModification") + 
                                         String.valueOf(i + 1));

         this.cmbModification[i] = ModificationComboBox.createComboBox(getDialogInfo());
         this.cmbModification[i].setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
         this.cmbModification[i].setColoredStandard();

         this.lblModification[i].setLabelFor(this.cmbModification[i]);
      }

      // Each listener passes its own fixed index, so the handler knows which of the three slots
      // changed.
      this.cmbModification[0].addActionListener(e -> actionModificationChanged(0));

      this.cmbModification[1].addActionListener(ev -> actionModificationChanged(1));

      this.cmbModification[2].addActionListener(ev -> actionModificationChanged(2));

      this.txtModificationGroup[0] = new JABSRedisplayField();
      this.txtModificationGroup[0].setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);

      this.txtModificationGroup[1] = new JABSRedisplayField();
      this.txtModificationGroup[1].setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);

      this.txtModificationGroup[2] = new JABSRedisplayField();
      this.txtModificationGroup[2].setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);

      // EMBLEM_TEMPLATE
      this.lblEmblem = new JLabel();
      this.lblEmblem.setText(res.getString("lblEmblem_Text"));

      this.cmbEmblem = EmblemTemplateComboBox.createComboBoxWithInvalidHightlight(getDialogInfo());
      this.cmbEmblem.setHighlightUnavailableObject(true);
      this.cmbEmblem.setOptimiseCombo(true);
      this.cmbEmblem.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
      this.lblEmblem.setLabelFor(this.cmbEmblem);
      
      cmbEmblem.addItemListener(ev -> emblemSelectionChanged());

      btnViewEmblemTemplate = new JABSButton();
      btnViewEmblemTemplate.setText(res.getString("btnViewEmblemTemplate"));
      btnViewEmblemTemplate.setIcon(ABSIconProvider.getInstance().
                                    getImageIcon("/obvatia/icons/emblemtemplate4.gif"));
      btnViewEmblemTemplate.addActionListener( new ActionShowEmblemTemplate() );

      // %SIZE OF INVENTORY
      this.lblMax = new JLabel();
      this.lblMax.setText(res.getString("lblMax_Text"));

      this.lblMax2 = new JLabel();
      this.lblMax2.setText(res.getString("lblMax_Text"));

      // The control labels exist only when the module is licensed. In any other case they stay
      // null and must not be used.
      if (hasWEARERINVENTORYCONTROL) {
         lblControlMax = new JLabel();
         lblControlMax.setToolTipText(res.getString("lblToolTipControlMax"));
         lblControlMax.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);

         lblControlCirc = new JLabel();
         lblControlCirc.setToolTipText(res.getString("lblToolTipControlCirc"));
         lblControlCirc.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);
      }
      this.lblFreeInventory = new JLabel();
      this.lblFreeInventory.setText(res.getString("lblFree_Inventory"));

      lblCirc = new JLabel();
      lblCirc.setText(res.getString("lblCirc_Text"));

      lblCirc2 = new JLabel();
      lblCirc2.setText(res.getString("lblCirc_Text"));

      // The free-inventory labels are always created, so that layout code can refer to them, but
      // they are shown only when the ALLOWFREEINVENTORY setting allows it. The matching fields are
      // hidden the same way below.
      if (this.allowFreeInv) {
         lblFreeInventory.setVisible(true);
         lblMax2.setVisible(true);
         lblCirc2.setVisible(true);
      } else {
         lblFreeInventory.setVisible(false);
         lblMax2.setVisible(false);
         lblCirc2.setVisible(false);
      }

      this.lblSwingSuitStatus= new JLabel();
      this.lblSwingSuitStatus.setText(res.getString("lblSwing_Suit_Status"));

      this.txtSwingSuitStatus = new JABSRedisplayField();
      txtSwingSuitStatus.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
      txtSwingSuitStatus.setText(SWINGSUITSTATUS0);

      lblInventory = new JLabel();
      lblInventory.setText(res.getString("lblInventory_Text"));

      spMaxInventory = new JABSSpinField();
      // Max inventory is limited to 0..99999. Changes per week and max free charge use 0..9999
      // instead.
      spMaxInventory.setMinMaxValues(0, 99999);
      // Captures the spinner's starting value so the first change event has a previous value to
      // compare against. It must come before the listener is added.
      oldSpMaxInventory = spMaxInventory.getIntValue();
      spMaxInventory.addChangeListener( e -> spMaxInventoryChanged(e) );

      lblInventory.setLabelFor(spMaxInventory);

      this.txtFreeOfChargeQty = new JABSRedisplayField();
      this.txtFreeOfChargeQty.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
      this.txtFreeOfChargeQty.setVisible(this.allowFreeInv);

      this.txtCircInventory = new JABSRedisplayField();
      this.txtCircInventory.setPreferredSize(ABSGridBagPanel.TINY_FIELD);

      lblChangesPerWeek = new JLabel();
      lblChangesPerWeek.setText(res.getString("lblChangesPerWeek_Text"));

      spChangesPerWeek = new JABSSpinField();
      spChangesPerWeek.setMinMaxValues(0, 9999);
      // Seeds the previous value before the listener is added, so the first user change has a
      // baseline.
      oldChangesPerWeek = spChangesPerWeek.getIntValue();
      // The listener compares each new value with the previous one and then stores it, so
      // oldChangesPerWeek must be updated on every event, including suppressed ones, or the next
      // delta would be computed from a stale base.
      spChangesPerWeek.addChangeListener( e -> {
            JABSSpinField spinField = (JABSSpinField)e.getSource();
            int newValue = spinField.getIntValue();

            // When recalculateMaxInventory is false the change came from code, not the user, and
            // the max inventory is not recalculated. The flag covers one event only and is
            // re-armed straight after.
            if (recalculateMaxInventory) {
               changesPerWeekChanged(newValue, oldChangesPerWeek);
            }
            recalculateMaxInventory = true;

            oldChangesPerWeek = newValue;
         });

      lblChangesPerWeek.setLabelFor(spChangesPerWeek);

      spMaxFreeCharge = new JABSSpinField();
      spMaxFreeCharge.setMinMaxValues(0, 9999);
      spMaxFreeCharge.setVisible(this.allowFreeInv);

      // Price
      lblPrice = new JLabel();
      lblPrice.setText(res.getString("lblPrice_Text"));

      txtPrice = new JABSPriceField(this);
      txtPrice.setPriceType("WEARERINVPRICE");
      txtPrice.setPreferredSize(ABSGridBagPanel.DATE_FIELD);
      txtPrice.addPropertyChangeListener( new MyListener() );

      // Price label and field are created in every case and shown only when the WEARERINVENTPRICE
      // setting is on.
      if (wearerInvPrice) {
         txtPrice.setVisible(true);
         lblPrice.setVisible(true);
      } else {
         txtPrice.setVisible(false);
         lblPrice.setVisible(false);
      }

      lblPrice.setLabelFor(txtPrice);

      lblQtyReturnedDecrease = new JLabel();
      lblQtyReturnedDecrease.setText(res.getString("lblQtyReturnedDecrease"));

      txtQtyReturnedDecrease = new JABSRedisplayField();
      txtQtyReturnedDecrease.setPreferredSize(ABSGridBagPanel.TINY_FIELD);

      lblTempRSStartDate = new JLabel();
      lblTempRSStartDate.setText(res.getString("lblStart_Date"));

      dfTempRSStartDate = new JABSDateField();
      // Any edit of either temporary rent date sets temporaryRentDatesChanged. The flag is never
      // cleared in this method.
      dfTempRSStartDate.addDateChangeListener( e -> {
            temporaryRentDatesChanged = true;
            // When only a start date is given, the end date defaults to the same day, giving a
            // one-day period. An end date that is already set is left as it is.
            if (dfTempRSStartDate.getSQLDate() != null && 
                dfTempRSEndDate.getSQLDate() == null) {
               dfTempRSEndDate.setDate(dfTempRSStartDate.getSQLDate());
            }
         });

      lblTempRSEndDate = new JLabel();
      lblTempRSEndDate.setText(res.getString("lblEnd_Date"));
      
      dfTempRSEndDate = new JABSDateField();
      dfTempRSEndDate.addDateChangeListener( e -> temporaryRentDatesChanged = true);

      // Remark
      lblRemark= new JLabel();
      lblRemark.setText(res.getString("lblRemark_Text"));

      txtRemark = new JABSStringTextField();
      // The remark is limited to 40 characters.
      txtRemark.setNoOfChars(40);
      txtRemark.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
      
      lblRemark.setLabelFor(txtRemark);
      
      // The invoice-category label and combo are created only with the licence. Without it both
      // fields stay null.
      if (hasWEARERINVOICECATEGORY) {
         lblInvoiceCategory = new JLabel();
         lblInvoiceCategory.setText(res.getString("lblInvoiceCategory"));
         cmbInvoiceCategory = WearerInvoiceCategoryComboBox.createComboBox(getDialogInfo());
         cmbInvoiceCategory.setHighlightUnavailableObject(true, false);
         cmbInvoiceCategory.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
         lblInvoiceCategory.setLabelFor(cmbInvoiceCategory);
         cmbInvoiceCategory.setOptimiseCombo(true);
      }
      
      lblCredit = new JLabel();
      lblCredit.setText(res.getString("lblCredit"));
      
      sfCredit = new JABSSpinField();
      // Credit is limited to 0..99 and may not be empty. Its accessible name is copied from the
      // label text.
      sfCredit.setMinMaxValues(0, 99);
      sfCredit.setNotNull(true);
      sfCredit.getAccessibleContext().setAccessibleName(lblCredit.getText());
      
      lblCredit.setLabelFor(sfCredit);
      
      lblItemUsedAs = new JLabel();
      lblItemUsedAs.setText(res.getString("lblItemUsedAs"));
      
      rbUsedAs = new UsedAsRBtnModel().createABSRBBtnGroup();
      // Marks the form changed only when the selection differs from the stored value: index 0
      // means personalized, so the XOR is true when isPersonalizedGarment() and "index is 0"
      // disagree. Reading wearerInventory here assumes it is set before any user click.
      rbUsedAs.addActionListener( e -> setSomethingChanged(wearerInventory.isPersonalizedGarment() ^ (rbUsedAs.getSelectedValue() == 0)));
      
      lblPiPProduct = new JLabel();
      lblPiPProduct.setText(res.getString("Product"));
      
      txtPiPProduct = new JABSRedisplayField();
      txtPiPProduct.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
      
      lblPiPSize = new JLabel();
      lblPiPSize.setText(res.getString("Size"));
      
      txtPiPSize = new JABSRedisplayField();
      txtPiPSize.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
      
      lblPiPEmblemTemplate = new JLabel();
      lblPiPEmblemTemplate.setText(res.getString("EmblemTemplate"));
      
      txtPiPEmblemTemplate = new JABSRedisplayField();
      txtPiPEmblemTemplate.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
      
      lblPiPStartDate = new JLabel();
      lblPiPStartDate.setText(res.getString("lblStartDate"));
      
      txtPiPStartDate = new JABSDateField();
      txtPiPStartDate.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
      // The PiP start date is display-only, so it is disabled here.
      txtPiPStartDate.setEnabled(false);
      
      titleReplacement = new JABSFaddingLabel();
      titleReplacement.setText(res.getString("titleReplacement"));

      lblQtyMarkedForReplacement = new JLabel();
      lblQtyMarkedForReplacement.setText(res.getString("lblQtyMarkedForReplacement"));

      txtQtyMarkedForReplacement = new JABSRedisplayField();
      txtQtyMarkedForReplacement.setPreferredSize(ABSGridBagPanel.TINY_FIELD);

      lblQtyFlagged = new JLabel();
      lblQtyFlagged.setText(res.getString("lblQtyFlagged"));

      txtQtyFlagged = new JABSRedisplayField();
      txtQtyFlagged.setPreferredSize(ABSGridBagPanel.TINY_FIELD);

      lblReplacementWo = new JLabel();
      lblReplacementWo.setText(res.getString("lblReplacementWo"));

      txtReplacementWo = new JABSRedisplayField();
      txtReplacementWo.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);

      lblReplacementDate = new JLabel();
      lblReplacementDate.setText(res.getString("lblReplacementDate"));

      // A display-only date field; the 4 is handed to the JABSRedisplayDate constructor.
      txtReplacementDate = new JABSRedisplayDate(4);
      txtReplacementDate.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);

   }

   /**
    * Forwards the button press to actionShowEmblemTemplate.
    */
   private class ActionShowEmblemTemplate extends AbstractAction {

      @Override
      public void actionPerformed(ActionEvent e) {
         actionShowEmblemTemplate();
      }
   }
}
