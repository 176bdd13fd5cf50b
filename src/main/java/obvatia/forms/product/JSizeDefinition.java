/*
 * Provides a Swing form for creating, loading, editing and deleting a size definition through the
 * product manager of the application server. Screen fields are copied into the current
 * SizeDefinition by mapScreenToObject and filled back from it by mapObjectToScreen, and
 * validateObject checks the result before it is stored. Three flags (NLI database, the
 * ALLOWALTERNATIVESIZES setting and the CHARGESPECIALSIZE module), together with the
 * EMBLEMCOLORANDSIZEFILTER setting field, decide which optional controls initialize builds, jbInit
 * lays out and the mapping methods touch. The finished/unfinished radio group, the emblem checkbox
 * and the alternative-size table drive listeners that enable, clear or auto-select dependent
 * controls. Snapshots taken on load and on display (prevUnfinished, oldSizeDefinitionCode,
 * oldIsUnfinishedLength) let validation compare the edited values with the stored ones.
 */
package obvatia.forms.product;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SystemSettingValue;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.product.SizeBillingGroup;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.product.SizeGroupingCode;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDescriptionField;
import obvatia.swing.JABSDescriptionsGrid;
import obvatia.swing.JABSLegacyCodeTextField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Form for one SizeDefinition; all widget fields are built in initialize and have no field
 * initializers, so values assigned while the superclass constructor runs are not overwritten
 * afterwards.
 */
@SuppressWarnings({ "squid:S2160" })
public class JSizeDefinition extends JABSPresentationObject {
    private static final Logger LOGGER = LogManager.getLogger();
	
   private transient ABSResourceBundle res;

   private JLabel lblLength;

   private JABSStringTextField txtLength;

   private JABSStringTextField txtWidth;

   protected JABSStringTextField txtCode;

   protected JLabel lblCode;

   protected JABSDescriptionField txtDescription;

   protected JLabel lblDescription;

   private JLabel lblLegacyCode;

   private JABSLegacyCodeTextField txtLegacyCode;

   protected JABSDescriptionsGrid descriptionsGrid;

   private JABSCheckBox cbEmblem;

   // Code shown when the object was last displayed; validateObject compares it with the edited
   // code to stop a change to or from the "*" code.
   private String oldSizeDefinitionCode;

   private ABSRBBtnGroup rbFinishedLength;

   private JABSCheckBox cbReservedUnfinished;

   private JLabel lblUnfinishedSize;

   private SizeDefinitionComboBox cmbUnfinishedSize;

   // Unfinished-length flag of the object as loaded by load; used to block demoting an unfinished
   // size that others still use and to drop the object from its own unfinished-size list.
   private boolean prevUnfinished;

   // Unfinished-length flag captured in mapObjectToScreen; a switch from false to true in mode 2
   // triggers the wearer-inventory check in validateObject.
   private boolean oldIsUnfinishedLength;

   private JLabel lblSortAddress;

   private JABSStringTextField txtSortAddress;

   private JLabel lblSizeGroup;

   private SizeGroupingCodeComboBox cmbSizeGroup;

   // True when the database code matches the NLI customer code, ignoring case; only then are the
   // sort address label and field created and mapped.
   private boolean nli;

   // Value of the ALLOWALTERNATIVESIZES setting; when false the size group label and combo stay
   // null and every use of them is skipped.
   private boolean ssALLOWALTERNATIVESIZE;

   private JLabel lblExecutedBy;

   private ABSRBBtnGroup rbExecutedBy;

   private JABSCheckBox cbReserveAltSize;

   // Alternative sizes of this definition; its row count decides whether the length options and
   // the reserve checkbox can be enabled.
   AlternativeSizeDefinitionTable altSizeTable;

   // True when the CHARGESPECIALSIZE module is present; the billing group label and combo exist
   // only then, and each access to them is guarded by this flag.
   private boolean useCHARGESPECIALSIZE;

   private SizeBillingGroupComboBox cmbSizeBillingGroup;

   private JLabel lblSizeBillingGroup;

   // Checked against 1 in every place that touches cbCustomSize, because that checkbox is only
   // created when this value is 1.
   @SystemSettingValue(settingCode = "EMBLEMCOLORANDSIZEFILTER")
   private int ssEMBLEMCOLORANDSIZEFILTER;

   private JABSCheckBox cbCustomSize;
   
   // Starts the form with an empty SizeDefinition as current object.
   public JSizeDefinition(final DTODialogInfo dialogInfo) {
      super(dialogInfo);
      this.setCurrentObject(new SizeDefinition());
      // txtCode is dereferenced here, so it must already have been created by initialize before
      // this line runs.
      this.txtCode.addFocusListener(new MyCodeListener());
   }

   // Sends the current object to the product manager and stores the returned key as its ID, so
   // later store or remove calls address the new record.
   @Override
   public void create() throws Exception {
      PersistentObject po = this.getCurrentObject();
      po.setID(ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericCreate(po));
   }

   @Override
   public PersistentObject load(final long id) throws Exception {
      final PersistentObject po = ProxyAppServer.getInstance().getProductMgr(getDialogInfo())
            .genericLoad(id, SizeDefinition.class);
      this.prevUnfinished = ((SizeDefinition) po).isUnfinishedLength();
      return po;
   }

   @Override
   public void remove() throws Exception {
      ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericDelete(this.getCurrentObject().getID(),
            SizeDefinition.class);
   }

   @Override
   public void store() throws Exception {
      ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).updateSizeDefinition(this.getCurrentObject());
   }

   @Override
   protected void mapScreenToObject(PersistentObject po) {
      SizeDefinition sizeDefinition = (SizeDefinition) po;
      sizeDefinition.setCode(this.txtCode.getText());
      sizeDefinition.setAllDescriptions(this.descriptionsGrid.getAllDescriptions());
      sizeDefinition.addDescription(this.txtDescription.getDescriptionObject());

      sizeDefinition.setLegacySizeCode(this.txtLegacyCode.getText());

      // Radio value 2 means unfinished length; an unfinished size definition is stored only for
      // value 1, and whatever the combo holds is taken, while value 2 clears it.
      sizeDefinition.setUnfinishedLength(this.rbFinishedLength.getSelectedValue() == 2);
      if (this.rbFinishedLength.getSelectedValue() == 1) {
         sizeDefinition.setUnfinishedSizeDefinition((SizeDefinition) this.cmbUnfinishedSize.getSelectedItem());
      } else {
         sizeDefinition.setUnfinishedSizeDefinition(null);
      }
      
      sizeDefinition.setWidth(this.txtWidth.getText());
      sizeDefinition.setLength(this.txtLength.getText());
      sizeDefinition.setUsedForEmblem(this.cbEmblem.isSelected());
      // The custom size flag is written only when the filter setting created the checkbox,
      // otherwise the object's value stays as it was.
      if (this.ssEMBLEMCOLORANDSIZEFILTER == 1) {
         sizeDefinition.setCustomSize(this.cbCustomSize.isSelected());
      }
      if (this.nli) {
         sizeDefinition.setSortAddress(this.txtSortAddress.getText());
      }

      // With alternative sizes allowed the group comes from the combo; without them it is cleared
      // only in mode 4 and left untouched in every other mode.
      if (this.ssALLOWALTERNATIVESIZE) {
         sizeDefinition.setSizeGroupingCode((SizeGroupingCode) this.cmbSizeGroup.getSelectedItem());
      } else if (getMode() == 4) {
         sizeDefinition.setSizeGroupingCode(null);
      }
      sizeDefinition.setReserveAlternativeSize(this.cbReserveAltSize.isSelected());
      // The table's data array replaces the object's alternative sizes, so rows removed on screen
      // disappear from the object.
      sizeDefinition.setAllAlternativeSizeDef(this.altSizeTable.getTableModel().getDataArray());

      sizeDefinition.setExecutedBy(this.rbExecutedBy.getSelectedValue());
      // Billing group is only written when the module exists; otherwise the object's current group
      // is kept.
      if (this.useCHARGESPECIALSIZE) {
         sizeDefinition.setSizeBillingGroup((SizeBillingGroup) this.cmbSizeBillingGroup.getSelectedItem());
      }
   }

   @Override
   protected void mapObjectToScreen(PersistentObject po) {
      SizeDefinition sizeDefinition = (SizeDefinition) po;
      this.txtCode.setText(sizeDefinition.getCode());
      this.txtDescription.setDescriptionObject(sizeDefinition.getDescription(ABSSettings.getCurrentLanguage()));
      ArrayList<?> foreignDesc = (ArrayList<?>)sizeDefinition.getForeignDescriptions(ABSSettings.getCurrentLanguage());
      this.descriptionsGrid.setAllDescriptions(foreignDesc);
      this.txtLegacyCode.setText(sizeDefinition.getLegacySizeCode());

      // The radio, the reserved checkbox and the alternative-size table must be set before
      // actionFinishedLength runs, because that method reads all three to decide enablement.
      this.rbFinishedLength.setSelectedValue(sizeDefinition.isUnfinishedLength() ? 2 : 1);
      this.cbReservedUnfinished.setSelected(sizeDefinition.getUnfinishedSizeDefinition() != null);
      this.altSizeTable.populate(sizeDefinition.getAllAlternativeSizeDef());
      this.actionFinishedLength();
      // Set after actionFinishedLength, which may refresh the combo list and auto-select a size by
      // width; this line replaces that guess with the stored reference.
      this.cmbUnfinishedSize.setSelectedItem(sizeDefinition.getUnfinishedSizeDefinition());

      this.txtWidth.setText(sizeDefinition.getWidth());
      this.txtLength.setText(sizeDefinition.getLength());
      this.cbEmblem.setSelected(sizeDefinition.isUsedForEmblem());
      if (this.ssEMBLEMCOLORANDSIZEFILTER == 1) {
         this.cbCustomSize.setEnabled(canEnable() && sizeDefinition.isUsedForEmblem());
         this.cbCustomSize.setSelected(sizeDefinition.isCustomSize());
      }
      if (this.nli) {
         this.txtSortAddress.setText(sizeDefinition.getSortAddress());
      }

      if (this.ssALLOWALTERNATIVESIZE) {
         this.cmbSizeGroup.setSelectedItem(sizeDefinition.getSizeGroupingCode());
      }
      // Snapshots taken after display are the baseline validateObject compares the edited values
      // against.
      this.oldSizeDefinitionCode = sizeDefinition.getCode();
      this.oldIsUnfinishedLength = sizeDefinition.isUnfinishedLength();

      this.cbReserveAltSize.setSelected(sizeDefinition.isReserveAlternativeSize());
      // Access level 0 is given only with full access and a reserved alternative size; every other
      // case gets level 1, the same rule the reserve checkbox listener applies.
      if (hasFullAccess() && sizeDefinition.isReserveAlternativeSize()) {
         this.altSizeTable.setAccessLevel(0);
      } else {
         this.altSizeTable.setAccessLevel(1);
      }

      boolean canEnable = canEnable();
      this.rbExecutedBy.setEnabled(canEnable);
      // An emblem size forces executed-by value 0; once the object has an ID above -1 the group is
      // also locked.
      if (sizeDefinition.isUsedForEmblem()) {
         this.rbExecutedBy.setSelectedValue(0);
         if (sizeDefinition.getID() > -1L) {
            this.rbExecutedBy.setEnabled(false);
         }
      } else {
         this.rbExecutedBy.getRBButton(1).setEnabled(canEnable);
         this.rbExecutedBy.getRBButton(2).setEnabled(canEnable);
         // Mode 1 always starts at value 1; other modes show the stored value.
         if (getMode() == 1) {
            this.rbExecutedBy.setSelectedValue(1);
         } else {
            this.rbExecutedBy.setSelectedValue(sizeDefinition.getExecutedBy());
         }
      }

      if (this.useCHARGESPECIALSIZE) {
         this.cmbSizeBillingGroup.setSelectedItem(sizeDefinition.getSizeBillingGroup());
         // The "*" code keeps the billing group combo disabled, matching what MyCodeListener does
         // when the code field loses focus.
         this.cmbSizeBillingGroup.setEnabled(canEnable && !"*".equals(txtCode.getText()));
      }
   }

   @Override
   public JComponent getFocusedComponent(int mode) {
      if (2 == mode) {
         return this.txtDescription;
      }
      return this.txtCode;
   }

   // Executed-by options: array index 0 holds value 1 (rbInternal), index 1 value 2 (rbExternal),
   // index 2 value 0 (rbNotApplicable); code elsewhere selects by these values, not by index.
   private class RBExecutedBy extends ABSRBBtnGroupModel {

      public RBExecutedBy() {
         super();
         this.optionValues = new int[3];
         this.optionText = new String[3];
         this.optionValues[0] = 1;
         this.optionText[0] = res.getString("rbInternal");
         this.optionValues[1] = 2;
         this.optionText[1] = res.getString("rbExternal");
         this.optionValues[2] = 0;
         this.optionText[2] = res.getString("rbNotApplicable");
      }

   }

   @Override
   protected boolean validateObject() {
      if (!super.validateObject()) {
         return false;
      }
      final SizeDefinition sd = (SizeDefinition) this.getCurrentObject();
      boolean isModifyMode = getMode() == 2;
      // More than 12 characters is refused, the same limit as the code field's character count.
      if (sd.getCode().length() > 12) {
         JOptionPane.showMessageDialog(this, this.res.getString("Code_too_long_"), this.res.getString("Error"),
               JOptionPane.ERROR_MESSAGE);
         return false;
      } else if (sd.isReserveAlternativeSize()
            && (sd.getAllAlternativeSizeDef().isEmpty() || this.altSizeTable.getTableModel().getRowCount() == 0)) {
         JOptionPane.showMessageDialog(this, this.res.getString("msgDefineAltSizes"), this.res.getString("Error"),
               JOptionPane.ERROR_MESSAGE);
         return false;
      } else {
         boolean wasWildcard = "*".equals(this.oldSizeDefinitionCode);
         boolean isWildcard = "*".equals(sd.getCode());
         // In mode 2 a change between "*" and any other code is refused in either direction; for
         // example old "*" and new "XL" gives wasWildcard true and isWildcard false, so it fails,
         // and a missing old code with new "*" fails too.
         if (isModifyMode
               && ((this.oldSizeDefinitionCode != null && (wasWildcard && !isWildcard || !wasWildcard && isWildcard))
                     || this.oldSizeDefinitionCode == null && isWildcard)) {
            JOptionPane.showMessageDialog(this, this.res.getString("Code_is_reserved_in"), this.res.getString("Error"),
                  JOptionPane.ERROR_MESSAGE);
            return false;
         } else {
            // Demoting an already used unfinished size
            if (isModifyMode && this.prevUnfinished && !sd.isUnfinishedLength()) {
               try {
                  long id = ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).getIDByCode("SIZEDEFINITION",
                        "UNFINISHEDSIZEDEFINITION_ID", "SIZEDEFINITION_ID", Long.valueOf(sd.getID()));
                  if (id > 0L) {
                     JOptionPane.showMessageDialog(this, this.res.getString("msgSizeDefinedAsUnfinished"),
                           this.res.getString("Error"), JOptionPane.ERROR_MESSAGE);
                     return false;
                  }
               } catch (Exception e) {
                  LOGGER.error("", e);
                  return false;
               }
            }
            // Only a different, non-null width on the chosen unfinished size prompts; for example
            // width "34" against "36" asks to continue, and any answer other than yes cancels the
            // save.
            if (this.cmbUnfinishedSize.getSelectedItem() != null && this.txtWidth.isFilled()) {
               String width = this.txtWidth.getText();
               SizeDefinition sd2 = (SizeDefinition) this.cmbUnfinishedSize.getSelectedItem();
               if (sd2.getWidth() != null && !sd2.getWidth().equals(width)) {
                  int ret = JOptionPane.showConfirmDialog(this,
                        this.res.getString("msgUnfinishedSizeWidth") + " " + sd2.getWidth() + "."
                        + this.res.getString("msgContinue"),
                        this.res.getString("Warning"), JOptionPane.YES_NO_OPTION);
                  if (ret != JOptionPane.YES_OPTION) {
                     return false;
                  }
               }
            }
            // Only a mode 2 change from finished to unfinished needs the server check; every other
            // case passes here.
            if (!(isModifyMode && sd.isUnfinishedLength() && !this.oldIsUnfinishedLength)) {
               return true;
            } else {
               try {
                  // A size already used by wearer inventory cannot become unfinished; a server
                  // error is logged and treated as a failed validation.
                  boolean sizeUsed = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
                        .isSizeUsedByWearerInventory(sd.getID());
                  if (!sizeUsed) {
                     return true;
                  } else {
                     JOptionPane.showMessageDialog(this, this.res.getString("msgSizeChgToUnfinished"),
                           this.res.getString("Error"), JOptionPane.ERROR_MESSAGE);
                     return false;
                  }
               } catch (Exception e) {
                  LOGGER.error("", e);
                  return false;
               }
            }
         }
      }
   }

   // Builds every widget; the flags are read first because they decide which optional controls are
   // created at all.
   protected void initialize() {
      this.nli = CustomerCode.NLI.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode());
      this.ssALLOWALTERNATIVESIZE = ProxyAppServer.getInstance().getBooleanSettingValue("ALLOWALTERNATIVESIZES");
      // Check if the module ChargeSpecialSize is available
      this.useCHARGESPECIALSIZE = ProxyAppServer.getInstance().hasModule(ABSModules.CHARGESPECIALSIZE);

      // The bundle must be loaded before any getString call below, including those inside the two
      // radio-group model constructors.
      this.res = ABSResourceBundle.getBundle("SizeType_Res");

      this.txtCode = new JABSStringTextField();
      this.txtCode.setNoOfChars(12);
      this.txtCode.setNotNull(true);
      this.txtCode.setUppercase(true);
      this.txtCode.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
      this.txtCode.setName("txtCode");
      this.lblCode = new JLabel();
      this.lblCode.setText(this.res.getString("lblCode"));
      this.lblCode.setLabelFor(this.txtCode);
      this.lblCode.setName("lblCode");
      this.lblDescription = new JLabel();
      this.lblDescription.setText(this.res.getString("lblDescription_Text"));
      this.lblDescription.setName("lblDescription");
      this.txtDescription = new JABSDescriptionField();
      this.txtDescription.setNoOfChars(30);
      this.txtDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
      this.txtDescription.setName("txtDescription");
      this.lblDescription.setLabelFor(this.txtDescription);
      this.lblLength = new JLabel();
      this.lblLength.setText(this.res.getString("lblLength_Text"));
      this.lblLength.setName("lblLength");
      this.txtLength = new JABSStringTextField();
      this.txtLength.setNoOfChars(6);
      this.txtLength.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
      this.txtLength.setUppercase(true);
      this.txtLength.setAlignmentX(7.0F);
      this.txtLength.setName("txtLength");
      this.txtWidth = new JABSStringTextField();
      this.txtWidth.setNoOfChars(6);
      this.txtWidth.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
      this.txtWidth.setUppercase(true);
      this.txtWidth.setName("txtWidth");
      // One label serves the width and length fields, which jbInit places side by side on its row.
      this.lblLength.setLabelFor(this.txtWidth);
      if (this.ssALLOWALTERNATIVESIZE) {
         this.lblSizeGroup = new JLabel(this.res.getString("lblSizeGroup"));
         this.lblSizeGroup.setName("lblSizeGroup");
         this.cmbSizeGroup = SizeGroupingCodeComboBox.createComboBox(this.getDialogInfo());
         // Fills the combo list once; later screens only change its selection.
         this.cmbSizeGroup.refresh(null);
         this.cmbSizeGroup.setName("cmbSizeGroup");
         this.lblSizeGroup.setLabelFor(this.cmbSizeGroup);
      }
      this.lblLegacyCode = new JLabel();
      this.lblLegacyCode.setText(this.res.getString("lblLegacyCode_Text"));
      this.lblLegacyCode.setAlignmentX(3.0F);
      this.lblLegacyCode.setName("lblLegacyCode");
      this.txtLegacyCode = new JABSLegacyCodeTextField(this.lblLegacyCode);
      this.txtLegacyCode.setName("txtLegacyCode");

      this.cbEmblem = new JABSCheckBox();
      this.cbEmblem.setText(this.res.getString("cbEmblem_Text"));
      // Toggling the emblem checkbox resets the executed-by radio group and the custom size
      // checkbox.
      this.cbEmblem.addActionListener(e -> cbEmblemChanged());
      this.cbEmblem.setName("cbEmblem");

      if (this.ssEMBLEMCOLORANDSIZEFILTER == 1) {
         this.cbCustomSize = new JABSCheckBox();
         this.cbCustomSize.setText(this.res.getString("cbCustomSize_Text"));
         this.cbCustomSize.setName("cbCustomSize");
      }

      // The radio group is created before altSizeTable, so its change listener can fire while the
      // table is still null; actionFinishedLength checks for that.
      this.rbFinishedLength = new FinishedLengthRBBtnGroup().createABSRBBtnGroup();
      this.rbFinishedLength.addPropertyChangeListener(new FinishedLengthChangeListener());
      this.rbFinishedLength.setName("rbFinishedLength");

      this.cbReservedUnfinished = new JABSCheckBox();
      this.cbReservedUnfinished.setText(this.res.getString("cbReservedUnfinished"));
      // Checking or unchecking the reservation re-runs the whole length-dependent enablement
      // logic.
      this.cbReservedUnfinished.addActionListener(ev -> actionFinishedLength());
      this.cbReservedUnfinished.setName("cbReservedUnfinished");

      this.lblUnfinishedSize = new JLabel();
      this.lblUnfinishedSize.setText(this.res.getString("lblUnfinishedSize"));
      this.lblUnfinishedSize.setName("lblUnfinishedSize");
      this.cmbUnfinishedSize = SizeDefinitionComboBox.createComboBox(this.getDialogInfo());
      this.cmbUnfinishedSize.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
      this.cmbUnfinishedSize.setName("cmbUnfinishedSize");
      this.lblUnfinishedSize.setLabelFor(this.cmbUnfinishedSize);
      
      this.lblExecutedBy = new JLabel();
      this.lblExecutedBy.setText(this.res.getString("lblExecutedBy"));
      this.lblExecutedBy.setName("lblExecutedBy");
      this.rbExecutedBy = new RBExecutedBy().createABSRBBtnGroup();
      this.rbExecutedBy.setName("rbExecutedBy");
      this.lblExecutedBy.setLabelFor(this.rbExecutedBy);

      this.descriptionsGrid = new JABSDescriptionsGrid(this.getDialogInfo());
      this.descriptionsGrid.setDescriptionLength(30);
      this.descriptionsGrid.setName("descriptionsGrid");
      if (this.nli) {
         this.lblSortAddress = new JLabel();
         this.lblSortAddress.setText(this.res.getString("lblSortAddress"));
         this.lblSortAddress.setName("lblSortAddress");
         this.txtSortAddress = new JABSStringTextField();
         this.txtSortAddress.setNoOfChars(6);
         this.txtSortAddress.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
         this.txtSortAddress.setName("txtSortAddress");
         this.lblSortAddress.setLabelFor(this.txtSortAddress);
      }

      this.cbReserveAltSize = new JABSCheckBox();
      this.cbReserveAltSize.setText(this.res.getString("cbReserveAltSize"));
      // Keeps the table's access level in line with the checkbox: level 0 only with full access
      // and the box checked, otherwise level 1.
      this.cbReserveAltSize.addActionListener(e -> {
         if (hasFullAccess() && cbReserveAltSize.isSelected()) {
            altSizeTable.setAccessLevel(0);
         } else {
            altSizeTable.setAccessLevel(1);
         }
      });
      this.cbReserveAltSize.setName("cbReserveAltSize");

      this.altSizeTable = new AlternativeSizeDefinitionTable(this);
      this.altSizeTable.setPreferredSize(new Dimension(300, 200));
      // Any property change on the table re-evaluates whether the reserve checkbox and the
      // unfinished option may be enabled.
      this.altSizeTable.addPropertyChangeListener(ev -> {
         actionAltSizeTable();
      });
      this.altSizeTable.setName("altSizeTable");
      
      if (this.useCHARGESPECIALSIZE) {
         this.lblSizeBillingGroup = new JLabel(this.res.getString("lblSizeBillingGroup"));
         this.lblSizeBillingGroup.setName("lblSizeBillingGroup");
         this.cmbSizeBillingGroup = SizeBillingGroupComboBox.createComboBox(this.getDialogInfo());
         // The listener is added before refresh, so selections made by the refresh itself can
         // raise the mode 2 change warning.
         this.cmbSizeBillingGroup.addItemListener(e -> {
            if (e.getStateChange() == ItemEvent.SELECTED) {
               this.raiseMessageForCHARGESPECIALSIZE();
            }
         });

         this.cmbSizeBillingGroup.refresh(null);
         this.cmbSizeBillingGroup.setName("cmbSizeBillingGroup");
         this.lblSizeBillingGroup.setLabelFor(this.cmbSizeBillingGroup);
      }
   }

   @Override
   protected void jbInit() {
      int linePanel;

      this.initialize();

      @SuppressWarnings("squid:S1192")
      final ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(this.getDialogInfo());
      // linePanel is the current grid row; each post-increment closes a row, so optional rows
      // shift everything below them down.
      linePanel = 1;
      gridBagPanel.addComponent(this.lblCode, linePanel, 1);
      gridBagPanel.addComponent(this.txtCode, linePanel, 2, 1, 1);
      gridBagPanel.addComponent(this.lblLegacyCode, linePanel, 3, 1, 1);
      gridBagPanel.addComponent(this.txtLegacyCode, linePanel++, 4, 1, 1);
      this.txtDescription.setPreferredSize(ABSGridBagPanel.DIMENSION_318);
      gridBagPanel.addComponent(this.lblDescription, linePanel, 1);
      gridBagPanel.addComponent(this.txtDescription, linePanel++, 2, 3, 1);
      gridBagPanel.addComponent(this.lblLength, linePanel, 1);
      gridBagPanel.addComponent(this.txtWidth, linePanel, 2);
      gridBagPanel.addComponent(this.txtLength, linePanel++, 3);
      if (this.ssALLOWALTERNATIVESIZE) {
         gridBagPanel.addComponent(this.lblSizeGroup, linePanel, 1);
         gridBagPanel.addFilledComponent(this.cmbSizeGroup, linePanel++, 2, 3, 1, GridBagConstraints.HORIZONTAL);
      }
      if (this.useCHARGESPECIALSIZE) {
         gridBagPanel.addComponent(this.lblSizeBillingGroup, linePanel, 1);
         gridBagPanel.addFilledComponent(this.cmbSizeBillingGroup, linePanel++, 2, 3, 1, GridBagConstraints.HORIZONTAL);
      }
      
      // The two length options are placed on separate rows, with the unfinished-size controls
      // indented 20 and 40 pixels between them because they only apply to a finished length.
      gridBagPanel.addComponent(this.rbFinishedLength.getRBButton(1), linePanel++, 2, 3, 1);
      gridBagPanel.addComponent(this.cbReservedUnfinished, linePanel++, 2, 3, 1,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(0, 20, 0, 0));
      gridBagPanel.addComponent(this.lblUnfinishedSize, linePanel, 2, 2, 1,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(0, 40, 0, 0));
      gridBagPanel.addComponent(this.cmbUnfinishedSize, linePanel++, 4);
   
      gridBagPanel.addComponent(this.cbReserveAltSize, linePanel++, 2, 3, 1,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(0, 20, 0, 0));

      gridBagPanel.addComponent(this.rbFinishedLength.getRBButton(2), linePanel++, 2, 3, 1);
      gridBagPanel.addComponent(this.cbEmblem, linePanel++, 2);
      if (this.ssEMBLEMCOLORANDSIZEFILTER == 1) {
         // linePanel - 1 puts the custom size checkbox on the emblem's row, which the previous
         // line already closed.
         gridBagPanel.addComponent(this.cbCustomSize, linePanel - 1, 4);
      }
      if (this.nli) {
         gridBagPanel.addComponent(this.lblSortAddress, linePanel, 1);
         gridBagPanel.addComponent(this.txtSortAddress, linePanel, 2);
      }
      gridBagPanel.addComponent(this.lblExecutedBy,linePanel,1);
      gridBagPanel.addComponent(this.rbExecutedBy.getRBButton(1),linePanel,2,1,1);
      gridBagPanel.addComponent(this.rbExecutedBy.getRBButton(2),linePanel,3,1,1);
      gridBagPanel.addComponent(this.rbExecutedBy.getRBButton(0),linePanel++,4,1,1);    

      linePanel++;
      JTabbedPane tabPanel = new JTabbedPane();
      // The foreign descriptions tab appears only when more than one language is configured; the
      // alternative sizes tab is always added.
      if (ABSSettings.getAllConfiguredLanguages().size() > 1) {
         JPanel panelLang = new JPanel(new BorderLayout());
         panelLang.add(this.descriptionsGrid, BorderLayout.CENTER);
         tabPanel.addTab(this.res.getString("titleForeign_descriptions"), panelLang);
      }
      JPanel panelAltSizes = new JPanel(new BorderLayout());
      panelAltSizes.add(this.altSizeTable, BorderLayout.CENTER);
      tabPanel.addTab(this.res.getString("titleAlternativeSizes"), panelAltSizes);

      this.setLayout(new BorderLayout());
      this.add(gridBagPanel, BorderLayout.NORTH);
      this.add(tabPanel, BorderLayout.CENTER);
   }

   @Override
   protected boolean checkNotNullFields() {
      if (!this.txtDescription.isFilled()) {
         this.txtDescription.setText(this.txtCode.getText());
      }
      return super.checkNotNullFields();
   }

   // On leaving the code field, fills an empty description with the code and, with the billing
   // module, forces the default standard billing group and disables the combo for code "*",
   // re-enabling it for any other code.
   private class MyCodeListener extends FocusAdapter {
      @Override
      public void focusLost(final FocusEvent e) {
         if (!JSizeDefinition.this.txtDescription.isFilled()) {
            JSizeDefinition.this.txtDescription.setText(JSizeDefinition.this.txtCode.getText());
         }
         if (useCHARGESPECIALSIZE) {
            if ("*".equals(JSizeDefinition.this.txtCode.getText())) {
               cmbSizeBillingGroup.setDefaultStandardSizeBillingGroup();
               cmbSizeBillingGroup.setEnabled(false);
            } else {
               cmbSizeBillingGroup.setEnabled(true);
            }
         }
      }
   }

   // Two options labelled finished and unfinished length; the rest of the form treats value 1 as
   // finished and 2 as unfinished.
   private class FinishedLengthRBBtnGroup extends ABSRBBtnGroupModel {
      FinishedLengthRBBtnGroup() {
         configureABSRBBtnGroup(
               new String[] { JSizeDefinition.this.res.getString("rbFinishedLength"),
                     JSizeDefinition.this.res.getString("rbUnfinishedLength") });
      }
   }

   private class FinishedLengthChangeListener implements PropertyChangeListener {

      @Override
      public void propertyChange(final PropertyChangeEvent evt) {
         // Reacts only to changes coming from the length radio group itself.
         if (evt.getSource() == JSizeDefinition.this.rbFinishedLength) {
            actionFinishedLength();
         }
      }
   }

   // Checking emblem locks executed-by to value 0 and enables custom size; unchecking unlocks it,
   // selects value 1 and both clears and disables custom size.
   private void cbEmblemChanged() {
      if (this.cbEmblem.isSelected()) {
         this.rbExecutedBy.setEnabled(false);
         this.rbExecutedBy.setSelectedValue(0);
         if (this.ssEMBLEMCOLORANDSIZEFILTER == 1) {
            this.cbCustomSize.setEnabled(this.cbEmblem.isSelected());
         }
      } else {
         this.rbExecutedBy.setEnabled(true);
         this.rbExecutedBy.setSelectedValue(1);
         setCbCustomSizeBasedOnCbEmblem();
      }
   }

   // Mirrors the emblem state onto both the selection and the enablement of custom size, when that
   // checkbox exists.
   private void setCbCustomSizeBasedOnCbEmblem() {
      if (this.ssEMBLEMCOLORANDSIZEFILTER == 1) {
         this.cbCustomSize.setSelected(this.cbEmblem.isSelected());
         this.cbCustomSize.setEnabled(this.cbEmblem.isSelected());
      }
   }

   private void actionAltSizeTable() {
      // Reserving alternative sizes and choosing unfinished length are only possible while the table is empty
      if (this.rbFinishedLength.getSelectedValue() == 1 && hasFullAccess()) {
         // Example: with one table row, the reserve checkbox and the unfinished option are
         // disabled; deleting the last row enables both again.
         boolean isEmptyTable = this.altSizeTable.getTableModel().getRowCount() <= 0;
         this.cbReserveAltSize.setEnabled(isEmptyTable);
         this.rbFinishedLength.setOptionEnabled(2, isEmptyTable);
      }
   }

   // Recomputes every control that depends on the length choice; it runs from the radio listener,
   // the reserved checkbox and mapObjectToScreen.
   private void actionFinishedLength() {
      if (this.altSizeTable != null) {
         boolean fullAccess = hasFullAccess();

         // Both length options are enabled only with full access and an empty alternative-size
         // table, so a size that has alternatives cannot switch between finished and unfinished.
         this.rbFinishedLength.setOptionEnabled(1, fullAccess && this.altSizeTable.getTableModel().getRowCount() == 0);
         this.rbFinishedLength.setOptionEnabled(2, fullAccess && this.altSizeTable.getTableModel().getRowCount() == 0);
         this.cbReserveAltSize
         .setEnabled(this.rbFinishedLength.getSelectedValue() == 1 && fullAccess && this.altSizeTable.getTableModel().getRowCount() == 0);
         // An unfinished size cannot point to another unfinished size or reserve alternatives, so
         // those selections are cleared and the table is set to level 1.
         if (this.rbFinishedLength.getSelectedValue() == 2) {
            this.cbReservedUnfinished.setSelected(false);
            this.cmbUnfinishedSize.setEnabled(false);
            this.cmbUnfinishedSize.setSelectedItem(null);
            this.cbReserveAltSize.setSelected(false);
            this.altSizeTable.setAccessLevel(1);
         }
         if (fullAccess && this.rbFinishedLength.getSelectedValue() == 1 && this.cbReserveAltSize.isSelected()) {
            this.altSizeTable.setAccessLevel(0);
         }
         this.cbReservedUnfinished.setEnabled(this.rbFinishedLength.getSelectedValue() == 1 && fullAccess);
         // The combo is enabled and required only while the reservation checkbox is both checked
         // and enabled.
         this.cmbUnfinishedSize.setEnabled(this.cbReservedUnfinished.isSelected() && this.cbReservedUnfinished.isEnabled());
         this.cmbUnfinishedSize.setNotNull(this.cbReservedUnfinished.isSelected() && this.cbReservedUnfinished.isEnabled());

         if (this.rbFinishedLength.getSelectedValue() == 1) {
            this.cmbUnfinishedSize.refreshUnfinishedSizes();
         }
         // In mode 2 a previously unfinished size is removed from its own candidate list, so it
         // cannot be chosen as its own unfinished size.
         if (getMode() == 2 && this.prevUnfinished && this.cmbUnfinishedSize.isEnabled()) {
            List data = ((ABSPOTableModel) this.cmbUnfinishedSize.getModel()).getDataArray();
            data.remove(this.currentObject);
            ((ABSPOTableModel) this.cmbUnfinishedSize.getModel()).setDataArray(data);
         }
         // With nothing selected, picks the first candidate whose width equals the width field, a
         // null field counting as ""; for example width "40" selects the first size with width
         // "40", and sizes with a null width never match.
         if (this.cmbUnfinishedSize.isEnabled() && this.cmbUnfinishedSize.getSelectedItem() == null) {
            String width = this.txtWidth.getText();
            if (width == null) {
               width = "";
            }
            List<SizeDefinition> data = ((ABSPOTableModel) this.cmbUnfinishedSize.getModel()).getDataArray();
            if (data != null) {
               for (SizeDefinition sd : data) {
                  if (sd.getWidth() != null && sd.getWidth().equals(width)) {
                     this.cmbUnfinishedSize.setSelectedItem(sd);
                     break;
                  }
               }
            }
         }
      }
   }

   // Warns in mode 2 when the chosen billing group differs from the stored one: one null and the
   // other set, or both set with different IDs, for example stored ID 5 and selected ID 7.
   private void raiseMessageForCHARGESPECIALSIZE() {
      if (getMode() == 2 && this.currentObject != null) {
         SizeDefinition sd = (SizeDefinition) this.currentObject;
         SizeBillingGroup oldSizeBillingGroup = sd.getSizeBillingGroup();
         boolean sizeBillingGroupChanged = (this.cmbSizeBillingGroup.getSelectedItem() != null && oldSizeBillingGroup == null) ||
               (this.cmbSizeBillingGroup.getSelectedItem() == null && oldSizeBillingGroup != null) ||
               (this.cmbSizeBillingGroup.getSelectedItem() != null && oldSizeBillingGroup != null && 
               ((SizeBillingGroup)this.cmbSizeBillingGroup.getSelectedItem()).getID() != oldSizeBillingGroup.getID());
         if (sizeBillingGroupChanged) {
            JOptionPane.showMessageDialog(null, res.getString("msgChangingSizeBillingGroup"),
                  res.getString("Warning"), JOptionPane.WARNING_MESSAGE);
         }
      }
   }
   

}
