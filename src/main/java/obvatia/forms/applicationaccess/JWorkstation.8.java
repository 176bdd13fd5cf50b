package obvatia.forms.applicationaccess;

import obvatia.bl.ABSModules;
import obvatia.forms.plant.BusinessUnitComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDescriptionField;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSLabel;
import obvatia.swing.JABSOptionsComboBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class JWorkstation extends JABSPresentationObject
{


   // Resources
   transient ABSResourceBundle   	               res;

   // Panels
   protected ABSGridBagPanel			               panelMain;
   protected JTabbedPane			                  settingsPanel;
   protected JTabbedPane			                  softwareSettings;
   protected JPanel					                  printerPerWorkstationPanel;
   protected JPanel					                  printSettings;
   protected JPanel					                  labelPrinters;
   protected ABSGridBagPanel			               deliveryNoteSettingsPanel;
   protected ABSGridBagPanel			               deliveryNoteOptionsPanel;
   protected JABSFaddingLabel			                titleDeliveryNote;
   protected JABSFaddingLabel			                titleOptionalFields;
   protected JABSFaddingLabel			                titleOptionalButtons;
   protected ABSGridBagPanel			               weighingPanel;
   protected JABSFaddingLabel			                titleWeighing;
   protected JABSFaddingLabel			                titleSettings;

   // Field labels and fields
   protected JLabel					                  lblCode;
   protected JABSStringTextField	                        txtCode;
   protected JLabel					                  lblDescription;
   protected JABSDescriptionField	                     	txtDescription;
   protected JLabel					                  lblBusinessUnit;
   protected BusinessUnitComboBox		                  cmbBusinessUnit;
   protected JLabel					                  lblAddOutscans;
   protected JComboBox<String>	                              cmbAddOutscans;
   protected JLabel					                  lblSoilClean;
   protected ABSRBBtnGroup                               btnGroupSoilClean;
   protected JLabel					                  lblOutscanPoolItems;
   protected JComboBox<String>	                              cmbOutscanPoolItems;
   protected JLabel					                  lblAddForCounting;
   protected JComboBox<String>	                              cmbAddForCounting;
   protected JLabel					                  lblDeliveryNote;
   protected JABSOptionsComboBox	                        cmbDelNotePrintAndProcess;
   protected JLabel					                  lblPrintContainerLabels;
   protected JABSOptionsComboBox                         cmbPrintContainerLabels;
   protected JLabel					                  lblPrintOrderForm;
   protected JABSOptionsComboBox	                        cmbPrintOrderForm;
   protected JLabel					                  lblInquiryDeliveryNotes;

   // Radio Buttons
   protected ABSRBBtnGroup                               btnGroupInquiryDeliveryNotes;
   protected JABSFaddingLabel			                titleGarmentDeliveryNote;
   protected ABSRBBtnGroup                               btnGroupGarmentDeliveryDates;
   // Check Boxes
   protected JABSCheckBox			                  cbDNEmployeeNr;
   protected JABSCheckBox			                  cbDNRecordContainerNo;

   protected JABSCheckBox			                  cbDelProdFromCPL;
   protected JABSCheckBox			                  cbDelCircInv;
   protected JLabel					                  lblAllowAdding;
   protected JABSCheckBox			                  cbDelNoteAllPlantDepartments;
   protected JABSCheckBox			                  cbDNAllowDelVariations;
   protected JABSFaddingLabel			                titleControls;
   protected JABSCheckBox			                  cbHideMPDNCancelButton;
   protected JABSCheckBox			                  cbHideMPDNEmailButton;
   protected JABSCheckBox			                  cbHideMPDNAssignlButton;

   private JABSCheckBox			                  cbSimulateInscanGarments;
   protected JABSCheckBox                                cbDNRecordWeight;
   protected JLabel                                      lblRecordWeightMoment;
   protected JABSOptionsComboBox	                        cmbWeightCaptureMoment;
   protected JABSCheckBox			                  cbAllowFreeOfCharge;
   protected JABSCheckBox 			                  cbFinalizeDeliveryNotes;

   protected JLabel					                  lblInConfirmPacking;
   protected JABSCheckBox			                  cbTubManagement;
   protected JLabel					                  lblContainerScanMoment;
   protected JABSOptionsComboBox	                        cmbContainerScanMoment;

   protected JABSCheckBox			                  cbWAllowChangingInPast;
   protected JABSCheckBox			                  cbWAllowChangingDefaultDate;
   protected JABSCheckBox				            cbWAllowCreationInPastWeek;
   protected JABSCheckBox			                  cbWEmployeeNr;
   protected JABSCheckBox			                  cbWOnlyProcessing;
   protected JABSCheckBox 				            cbPrintSoilReceptionTicket;
   protected JABSCheckBox			                  cbAutomaticConfirmCustomerChange;
   protected JABSCheckBox			                  cbAutomaticConfirmCaptureWeight;

   protected JABSFaddingLabel			                  titlePrinting;

   protected JLabel                                      lblDefaultWeighingType;
   protected ABSRBBtnGroup btnGroupDefaultWeighingType;

   private JABSFaddingLabel                              titleExchangeCartSettings;
   private JLabel                                        lblCleanReturnWeighing;
   private JABSCheckBox                                  cbPrintCleanReturnTicket;

   private JABSFaddingLabel                              titleOperationMode;
   private ABSRBBtnGroup rbOperationMode;
   private JLabel                                        lblMinTimeStableTagCount;
   private JABSSpinField                                 spMinTimeStableTagCount;

   private JLabel                                        lblClearScreenAfter;
   private JABSSpinField                                 spClearScreenAfter;

   private JLabel                                        lblMinTimeStableMS;
   private JLabel                                        lblMinTimeStableSEC;

   private JABSFaddingLabel                              titleTagValidationProcessing;
   private JLabel                                        lblTagValidationInterval;
   private JABSSpinField                                 spTagValidationInterval;
   private JLabel                                        lblTagValidationMS;

   private JLabel                                        lblMaxBatchSize;
   private JABSSpinField                                 spMaxBatchSize;

    boolean hasContainer;



   // Methods
   protected void jbInit()
   {
      // This runs before any panel is built. Every placement below uses the fields as this call
      // leaves them.
      initialize();
      //	
      // Main Panel Fields
      //
      panelMain = new ABSGridBagPanel(getDialogInfo());
      // Column 1 holds labels and column 2 their fields. Rows and columns start at 1.
      panelMain.addComponent(lblCode,1,1);
      panelMain.addComponent(txtCode,1,2);
      panelMain.addComponent(lblDescription,2,1);
      panelMain.addComponent(txtDescription,2,2);
      panelMain.addComponent(lblBusinessUnit,3,1);
      panelMain.addComponent(cmbBusinessUnit,3,2);
      // The last argument of addFilledComponent is a fill constant. 2 is the value of
      // GridBagConstraints.HORIZONTAL, as the explicit HORIZONTAL arguments in the tag reading
      // grid show. The title spans 4 columns on row 4.
      panelMain.addFilledComponent(titleSettings,4,1,4,1,2);
      //	
      // Settings (Tab Folder) main container
      //
      settingsPanel = new JTabbedPane();
      softwareSettings = new JTabbedPane();

      //	
      // Software Settings : Delivery Note Panel
      //
      deliveryNoteSettingsPanel = new ABSGridBagPanel(getDialogInfo());
      deliveryNoteOptionsPanel = new ABSGridBagPanel(getDialogInfo());
      // The row counter starts at 1. A component placed with idx++ ends its row and moves the
      // counter on. Components placed with the bare counter share the row with the next one that
      // increments it.
      int indexDeliveryNoteSettingsPanel = 1;

      // Title
      deliveryNoteSettingsPanel.addFilledComponent(titleDeliveryNote,indexDeliveryNoteSettingsPanel, 1, 2, 1, 2);
      // Both titles share row 1: the delivery note title in column 1 and the garment title in
      // column 3. Only this second placement advances the row.
      deliveryNoteSettingsPanel.addFilledComponent(titleGarmentDeliveryNote,indexDeliveryNoteSettingsPanel++, 3, 1, 1, 2);

      // Delivery Notes Inquiry
      deliveryNoteSettingsPanel.addComponent(lblInquiryDeliveryNotes,indexDeliveryNoteSettingsPanel, 1);
      // Inquiry buttons 1 to 3 fill column 2. Garment date buttons 0 to 2 sit beside them in
      // column 3, so each pair shares a row and only the column 3 button advances the counter.
      deliveryNoteSettingsPanel.addComponent(btnGroupInquiryDeliveryNotes.getRBButton(1),indexDeliveryNoteSettingsPanel,2,2,1);
      deliveryNoteSettingsPanel.addComponent(btnGroupGarmentDeliveryDates.getRBButton(0),indexDeliveryNoteSettingsPanel++,3,1,1);

      deliveryNoteSettingsPanel.addComponent(btnGroupInquiryDeliveryNotes.getRBButton(2),indexDeliveryNoteSettingsPanel,2,2,1);
      deliveryNoteSettingsPanel.addComponent(btnGroupGarmentDeliveryDates.getRBButton(1),indexDeliveryNoteSettingsPanel++,3,1,1);

      deliveryNoteSettingsPanel.addComponent(btnGroupInquiryDeliveryNotes.getRBButton(3),indexDeliveryNoteSettingsPanel,2,2,1);
      deliveryNoteSettingsPanel.addComponent(btnGroupGarmentDeliveryDates.getRBButton(2),indexDeliveryNoteSettingsPanel++,3,1,1);

  	  // Show Delivery Notes of all Plant Departments
      deliveryNoteSettingsPanel.addComponent(cbDelNoteAllPlantDepartments,indexDeliveryNoteSettingsPanel++,2,2,1);

      // Allow adding Products to existing delivery note
      deliveryNoteSettingsPanel.addComponent(lblAllowAdding,indexDeliveryNoteSettingsPanel, 1);
      deliveryNoteSettingsPanel.addComponent(cmbDNAllowAddingProducts,indexDeliveryNoteSettingsPanel++,2,2,1);

      // Allow different delivered quantity than from client list
      deliveryNoteSettingsPanel.addComponent(cbDNAllowDelVariations,indexDeliveryNoteSettingsPanel++,2,2,1);

      deliveryNoteSettingsPanel.addFilledComponent(titlePrinting,indexDeliveryNoteSettingsPanel++, 1, 4, 1, 2);

      // Print and...
      deliveryNoteSettingsPanel.addComponent(lblDeliveryNote,indexDeliveryNoteSettingsPanel, 1);
      deliveryNoteSettingsPanel.addComponent(cmbDelNotePrintAndProcess,indexDeliveryNoteSettingsPanel++,2,2,1);

      // Print Order Form...
      deliveryNoteSettingsPanel.addComponent(lblPrintOrderForm,indexDeliveryNoteSettingsPanel, 1);
      deliveryNoteSettingsPanel.addComponent(cmbPrintOrderForm,indexDeliveryNoteSettingsPanel++,2,2,1);

      // Print Container stickers
      deliveryNoteSettingsPanel.addComponent(cbPrintContainerStickers,indexDeliveryNoteSettingsPanel,2,2,1);

      // Auto Print Container stickers
      deliveryNoteSettingsPanel.addComponent(cbAutoPrintCntSticker,indexDeliveryNoteSettingsPanel++,3,2,1);

      // These rows exist only with the linen module. Without it, every row below moves up by one.
      if (hasLinen)
      {
         // Print Container Labels...
         deliveryNoteSettingsPanel.addComponent(lblPrintContainerLabels, indexDeliveryNoteSettingsPanel, 1);
         deliveryNoteSettingsPanel.addComponent(cmbPrintContainerLabels, indexDeliveryNoteSettingsPanel++, 2, 2, 1);
      }
      // Copy Delivery note
      deliveryNoteSettingsPanel.addComponent(cbCopyDeliveryNote,indexDeliveryNoteSettingsPanel,2,2,1);

      // Print strap label
      if(hasGuaranteedMinimumDelivery)
        deliveryNoteSettingsPanel.addComponent(cbPrintStrapLabel,indexDeliveryNoteSettingsPanel++,3,2,1);

      // Print Park Note
        deliveryNoteSettingsPanel.addComponent(cbPrintParkNote,indexDeliveryNoteSettingsPanel++,3,2,1);

      // Controls
      deliveryNoteSettingsPanel.addFilledComponent(titleControls,indexDeliveryNoteSettingsPanel++, 1, 4, 1, 2);
      // Each hide-button checkbox spans columns 1-2 on a row of its own.
      deliveryNoteSettingsPanel.addComponent(cbHideMPDNEmailButton,indexDeliveryNoteSettingsPanel++, 1, 2, 1);
      deliveryNoteSettingsPanel.addComponent(cbHideMPDNCancelButton,indexDeliveryNoteSettingsPanel++, 1, 2, 1);
      // The last row of this panel, so the counter is not advanced.
      deliveryNoteSettingsPanel.addComponent(cbHideMPDNAssignlButton,indexDeliveryNoteSettingsPanel, 1, 2, 1);

      //	
      // Software Settings : Delivery Note Options Panel
      //
      int indexDeliveryNoteOptionsPanel = 1;

      // Optional Fields
      deliveryNoteOptionsPanel.addFilledComponent(titleOptionalFields,indexDeliveryNoteOptionsPanel++, 1, 3, 1, 2);
      // This panel uses two columns. Employee number and CPL share a row, and circulation
      // inventory (column 3) shares the next row with record weight (column 1).
      deliveryNoteOptionsPanel.addFilledComponent(cbDNEmployeeNr,indexDeliveryNoteOptionsPanel, 1, 2, 1, 2);
      deliveryNoteOptionsPanel.addFilledComponent(cbDelProdFromCPL,indexDeliveryNoteOptionsPanel++,3);
      deliveryNoteOptionsPanel.addFilledComponent(cbDelCircInv,indexDeliveryNoteOptionsPanel,3);
      // Record weight shares this row with circulation inventory in column 3.
      deliveryNoteOptionsPanel.addFilledComponent(cbDNRecordWeight, indexDeliveryNoteOptionsPanel++, 1, 2, 1, 2);

      if (hasLinen)
      {
         // Record weighing moment
         deliveryNoteOptionsPanel.addComponent(lblRecordWeightMoment, indexDeliveryNoteOptionsPanel, 1);
         // The capture moment combo follows record weight on its own row, only with the linen
         // module.
         deliveryNoteOptionsPanel.addComponent(cmbWeightCaptureMoment, indexDeliveryNoteOptionsPanel++, 2);
      }

      deliveryNoteOptionsPanel.addFilledComponent(cbAllowFreeOfCharge,indexDeliveryNoteOptionsPanel++, 1, 2, 1, 2);
      deliveryNoteOptionsPanel.addFilledComponent(cbFinalizeDeliveryNotes,indexDeliveryNoteOptionsPanel++, 1, 2, 1, 2);

      // Optional Buttons
      deliveryNoteOptionsPanel.addFilledComponent(titleOptionalButtons,indexDeliveryNoteOptionsPanel++, 1, 3, 1, 2);

      // Add outscans
      deliveryNoteOptionsPanel.addComponent(lblAddOutscans,indexDeliveryNoteOptionsPanel, 1);
      deliveryNoteOptionsPanel.addComponent(cmbAddOutscans,indexDeliveryNoteOptionsPanel++,2);

      // Add for counting
      deliveryNoteOptionsPanel.addComponent(lblAddForCounting,indexDeliveryNoteOptionsPanel, 1);
      deliveryNoteOptionsPanel.addComponent(cmbAddForCounting,indexDeliveryNoteOptionsPanel++,2);

      // Outscan Products to be pooled
      deliveryNoteOptionsPanel.addComponent(lblOutscanPoolItems,indexDeliveryNoteOptionsPanel, 1);
      deliveryNoteOptionsPanel.addComponent(cmbOutscanPoolItems,indexDeliveryNoteOptionsPanel++,2);

      if (isServicedByORBU) // Outscan ORBU Packs to be pooled
      {
         deliveryNoteOptionsPanel.addComponent(lblOutscanORPacks, indexDeliveryNoteOptionsPanel, 1);
         deliveryNoteOptionsPanel.addComponent(cmbOutscanORPacks, indexDeliveryNoteOptionsPanel, 2);
      }

      //	
      // Software Settings : Weighing Panel
      //
      weighingPanel = new ABSGridBagPanel(getDialogInfo());
      // The weighing panel uses fixed row numbers rather than a counter. Inserting a row means
      // renumbering every row below it, including the optional blocks in columns 5-6 and rows 9 to
      // 12.
      weighingPanel.addFilledComponent(titleWeighing,1,1,6,1,2);
      weighingPanel.addComponent(lblSoilClean,2,1);
      weighingPanel.addComponent(btnGroupSoilClean.getRBButton(1),2,2,2,1);
      weighingPanel.addComponent(btnGroupSoilClean.getRBButton(2),3,2,2,1);

      weighingPanel.addComponent(cbWAllowChangingInPast,4,2,2,1);
      weighingPanel.addComponent(cbWAllowChangingDefaultDate,5,2,2,1);

      // This empty label, with the tiny field width, fills column 2. That pushes the past-week
      // checkbox to column 3, so it appears indented under the two options above.
      JLabel dummy1 = new JLabel();
      dummy1.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
      weighingPanel.addComponent(dummy1,6, 2, 1, 1);
      weighingPanel.addComponent(cbWAllowCreationInPastWeek,6, 3, 3, 1);

      weighingPanel.addComponent(cbWEmployeeNr,7,2,2,1);
      weighingPanel.addComponent(cbWOnlyProcessing,8,2,2,1);

      // The linen options use column 5 of rows 4 to 7, beside the left-hand options, so they add
      // no rows of their own.
      if(hasLinen){
        weighingPanel.addComponent(cbPrintSoilReceptionTicket, 4, 5, 2, 1);
        weighingPanel.addComponent(cbAutomaticConfirmCustomerChange, 5, 5, 2, 1);
        weighingPanel.addComponent(cbWAllowCreationInPastWeek,6, 3, 3, 1);
        weighingPanel.addComponent(cbAutomaticConfirmCaptureWeight, 7, 5, 2, 1);
         // Credit weighing takes column 5 of row 8 and column 6 of rows 8-9. Row 9 is also used by
         // the default department in columns 1-2.
         if(ssAllowCreditWeighing)
         {
             weighingPanel.addComponent(lblDefaultWeighingType, 8, 5);
             weighingPanel.addComponent(btnGroupDefaultWeighingType.getRBButton(1), 8, 6, 2, 1);
             weighingPanel.addComponent(btnGroupDefaultWeighingType.getRBButton(2), 9, 6, 2, 1);
         }
      }
      weighingPanel.addComponent(lblDefDept,9,1);
      weighingPanel.addComponent(txtDefDept,9,2);
      weighingPanel.addComponent(lblDefWeighing,10,1);
      weighingPanel.addComponent(txtDefWeighingCode,10,2,2,1);

      // The exchange cart block uses rows 11-12. It is shown only when both the linen and exchange
      // cart flags are set.
      if(hasLinen && hasExchangeCarts)
      {
        weighingPanel.addFilledComponent(titleExchangeCartSettings,11,1,6,1,2);
        weighingPanel.addComponent(lblCleanReturnWeighing,12,1);
        weighingPanel.addComponent(cbPrintCleanReturnTicket,12,2,2,1);
      }

        int idx = 1;
        ABSGridBagPanel multiReadingPanel = new ABSGridBagPanel(getDialogInfo());
        multiReadingPanel.addFilledComponent(titleOperationMode, idx, 1, 4, 1, 2);
        idx++;
        multiReadingPanel.addComponent(lblClearScreenAfter, idx, 1);
        // This four-space label is a spacer in column 2. It keeps the spinner in column 3, in line
        // with the stable tag count spinner two rows below.
        multiReadingPanel.addComponent(new JLabel("    "), idx, 2);
        multiReadingPanel.addComponent( spClearScreenAfter, idx, 3);
        multiReadingPanel.addComponent( lblMinTimeStableSEC, idx, 4);
        idx++;
        multiReadingPanel.addComponent(rbOperationMode.getRBButton(0), idx, 1, 2, 1);
        idx++;
        // This spacer in column 1 indents the stable-time row under operation mode button 0, the
        // option it belongs to.
        multiReadingPanel.addComponent(new JLabel("    "), idx, 1);
        multiReadingPanel.addComponent(lblMinTimeStableTagCount, idx, 2);
        multiReadingPanel.addComponent( spMinTimeStableTagCount, idx, 3);
        multiReadingPanel.addComponent( lblMinTimeStableMS, idx, 4);
        idx++;
        multiReadingPanel.addComponent(rbOperationMode.getRBButton(1), idx++, 1, 2, 1);

        idx++;
        multiReadingPanel.addFilledComponent(titleTagValidationProcessing, idx, 1, 4, 1, 2);
        idx++;
        // The confirm checkbox spans 5 columns, one more than the title above it.
        multiReadingPanel.addFilledComponent(cbConfirmMultiReadScans, idx, 1, 5, 1, 2);
        idx++;
        multiReadingPanel.addComponent(lblTagValidationInterval, idx, 1, 2, 1);
        multiReadingPanel.addComponent( spTagValidationInterval, idx, 3);
        multiReadingPanel.addComponent(lblTagValidationMS, idx, 4);
        idx++;
        multiReadingPanel.addComponent(lblMaxBatchSize, idx, 1, 2, 1);
        multiReadingPanel.addComponent( spMaxBatchSize, idx, 3);
        multiReadingPanel.addComponent(lblMaxBatchSizePieces, idx, 4);
        
        if(hasCleanroomBatches)
        {
            idx++;
            multiReadingPanel.addFilledComponent(titleCleanroomBatchConfiguration, idx, 1 , 4, 1, 2);
            idx++;
            multiReadingPanel.addComponent(lblNumberOfItemsToProcessTogether, idx, 1, 2, 1);
            multiReadingPanel.addComponent( txtNumberOfItemsToProcessTogether, idx, 3);
            multiReadingPanel.addComponent(lblMaxBatchSizePieces, idx, 4);
            idx++;
            multiReadingPanel.addComponent(lblTimeToProcessItems, idx, 1, 2, 1);
            multiReadingPanel.addComponent( txtTimeToProcessItems, idx, 3);
            multiReadingPanel.addComponent(lblTagValidationMS, idx, 4);
        }

      //
      // Miscellaneous Settings
      //
	  boolean batchInscan = ProxyAppServer.getInstance().hasModule(ABSModules.BATCHINSCAN),
              hasPrintCrSticker = ProxyAppServer.getInstance().hasModule(ABSModules.PRINTCRSTICKER);
      miscellaneousPanel = new ABSGridBagPanel(getDialogInfo());
      idx = 1;

      // The client title in column 3 and the first miscellaneous title in column 1 share row 1.
      // Column 3 holds the client options throughout this panel.
      miscellaneousPanel.addFilledComponent(titleClient,idx,3,1,1,2);
	  
	  miscellaneousPanel.addFilledComponent(titleMiscellaneous1,idx++,1,2,1,2);

      miscellaneousPanel.addFilledComponent(cbAutomaticAddPrefix,idx, 1, 2, 1, 2);
      miscellaneousPanel.addComponent(cbStartClientMaximized,idx++, 3, 1, 1);

      miscellaneousPanel.addFilledComponent(cbDNRecordContainerNo,idx++, 1, 2, 1, 2);

      if (hasLinen)
      {
         // The packing label has a row of its own, and the scan moment label and combo take the
         // next row.
         miscellaneousPanel.addComponent(lblInConfirmPacking, idx++, 1);
         miscellaneousPanel.addComponent(lblContainerScanMoment, idx, 1);
         miscellaneousPanel.addComponent(cmbContainerScanMoment, idx++, 2);
      }

      if (ssSimulateInscan>0)
      {
         miscellaneousPanel.addFilledComponent(cbSimulateInscanGarments, idx, 1, 2, 1, 2);
      }
      if (hasTubSorting)
      {
         miscellaneousPanel.addFilledComponent(cbTubManagement, idx++, 1, 2, 1, 2);
      }
      miscellaneousPanel.addComponent(cbConfirmClosingClient, idx++, 3, 1, 1);

		// The preference panel is placed exactly once. It goes in column 3 beside the first of the
		// batch-inscan or print-sticker checkboxes that is present; if neither module is present,
		// it gets a row of its own.
		boolean cbPrefAdded = false;
		// A plain JPanel keeps its default FlowLayout, so the label and combo stay side by side in
		// a single grid cell.
		JPanel preferenceOpenLastUsedPanel = new JPanel();
		preferenceOpenLastUsedPanel.add(lblPreferenceOpenLastUsed);
		preferenceOpenLastUsedPanel.add(cmbPreferenceOpenLastUsed);
		
      // Each optional checkbox takes columns 1-2 and ends its row. Column 3 may hold the
      // preference panel.
      if(batchInscan)
      {
      	miscellaneousPanel.addFilledComponent(cbCreateDelScanAtInscan,idx, 1, 2, 1, 2);
		if(!cbPrefAdded){
			miscellaneousPanel.addComponent(preferenceOpenLastUsedPanel,idx, 3, 1, 1);
			cbPrefAdded = true;
		}
			
        idx++;
      }
      
	  if(hasPrintCrSticker)
	  {
		miscellaneousPanel.addFilledComponent(cbPrintCrSticker, idx, 1, 2, 1, 2);
		if(!cbPrefAdded){
			miscellaneousPanel.addComponent(preferenceOpenLastUsedPanel,idx, 3, 1, 1);
			cbPrefAdded = true;
		}
		idx++;
	  }
	  // Neither module is present, so the preference panel gets a row of its own in column 3.
	  if(!cbPrefAdded)
		miscellaneousPanel.addComponent(preferenceOpenLastUsedPanel, idx++, 3, 1, 1);

		
      miscellaneousPanel.addComponent(cbAutoCloseReportSelection,idx++, 3, 1, 1);
      miscellaneousPanel.addFilledComponent(titleMiscellaneous2,idx++,1,3,1,2);
      miscellaneousPanel.addComponent(lblStockRoom,idx,1,1,1);
      miscellaneousPanel.addComponent(cmbStockRoom,idx++,2,3,1);
      miscellaneousPanel.addComponent(lblPutUpDocuments,idx,1,1,1);
      miscellaneousPanel.addComponent(cmbPutUpDocuments,idx++,2,3,1);
      // Garment batch sort adds four rows: the scan combo, and then two checkboxes in column 2.
      if(hasGarmentBatchSort )
      {
          miscellaneousPanel.addComponent(lblGarmentBatchScan,idx,1, 1,1);
          miscellaneousPanel.addComponent(cmbGarmentBatchScan,idx++, 2, 3,1);
          miscellaneousPanel.addComponent(cbDisplayBoxNumberLarge,idx++, 2, 1,1);
          miscellaneousPanel.addComponent(cbSortOneByOne,idx++, 2, 1,1);
      }
      if(hasLinen)
      {
         miscellaneousPanel.addComponent(lblSoilCountMethod, idx, 1,1,1);
         // The counter is not advanced after soil count. The ergon block advances it first, and
         // nothing else follows in this panel.
         miscellaneousPanel.addComponent(cmbSoilCountMethod, idx, 2, 3,1);
      }
      if (hasErgonContainer)
      {
         // The counter is advanced before these components rather than after the soil count row.
         // The soil count row is therefore kept whether or not it was placed; without it, an empty
         // row number is left.
         idx++;
         miscellaneousPanel.addComponent(lblPrintContainerLabel, idx, 1,1,1);
         miscellaneousPanel.addComponent(cbPrintContainerLabel, idx, 2, 3,1);
      }
      // The residential panel is built only when at least one of these flags is set, and idx
      // restarts at 1 for it. There are three layouts: special scans only, PWB only, or both side
      // by side.
      if (hasSpecialResidentialScans || hasPWBBasis)
      {
         residentialPanel = new ABSGridBagPanel(getDialogInfo());
         idx = 1;
         // The scans table is the first row and spans 3 columns. Scan mode follows, with its two
         // buttons on consecutive rows in column 2.
         if(hasSpecialResidentialScans && !hasPWBBasis)
         {
            residentialPanel.addFilledComponent(workstationSpecialScansTable, idx++, 1, 3, 1, 2);
            residentialPanel.addComponent(lblScanMode, idx, 1);
            residentialPanel.addComponent(rbScanMode.getRBButton(0), idx++, 2);
            residentialPanel.addComponent(rbScanMode.getRBButton(1), idx, 2);
         }
         else if (!hasSpecialResidentialScans && hasPWBBasis)
         {
            // The print combos span columns 2-3 to the right of their labels. The last pair ends
            // the panel without advancing the counter.
            residentialPanel.addFilledComponent(titleCloseBatchOptions, idx++, 1, 3, 1, 2);
            residentialPanel.addComponent(cbAllowCreatingBatch, idx++, 1);
            residentialPanel.addComponent(cbAllowClosingBatch, idx++, 1);
            if(ssSimulateInscan>0)
                residentialPanel.addComponent(cbSimulateInscanResidential, idx++, 1);
            residentialPanel.addComponent(lblPWBPrintOptions, idx++, 1, 3, 1);
            residentialPanel.addComponent(lblPrintSortList, idx, 1);
            residentialPanel.addComponent(cmbPrintSortList, idx++, 2, 2, 1);
            residentialPanel.addComponent(lblPrintClientDelNote, idx, 1);
            residentialPanel.addComponent(cmbPrintClientDelNote, idx++, 2, 2, 1);
            residentialPanel.addComponent(lblPrintCompiledDelList, idx, 1);
            residentialPanel.addComponent(cmbPrintCompiledDelList, idx++, 2, 2, 1);
            residentialPanel.addComponent(lblPrintCustomerSticker, idx, 1);
            residentialPanel.addComponent(cmbPrintCustomerSticker, idx, 2, 2, 1);
         }
         else
         {
            // With both features on, the scans table spans columns 1-2 and 8 rows (rows 1 to 8).
            // The batch and print options use columns 3-4 on the same rows, so the two groups sit
            // next to each other.
            residentialPanel.addFilledComponent(workstationSpecialScansTable, idx, 1, 2, 8, 2);
            residentialPanel.addFilledComponent(titleCloseBatchOptions, idx++, 3, 2, 1, 2);
            residentialPanel.addComponent(cbAllowCreatingBatch, idx++, 3, 2, 1);
            residentialPanel.addComponent(cbAllowClosingBatch, idx++, 3, 2, 1);
            if (ssSimulateInscan > 0)
                residentialPanel.addComponent(cbSimulateInscanResidential, idx++, 3, 2, 1);
            residentialPanel.addComponent(lblPWBPrintOptions, idx++, 3, 2, 1);
            residentialPanel.addComponent(lblPrintSortList, idx, 3, 1, 1);
            residentialPanel.addFilledComponent(cmbPrintSortList, idx++, 4, 1, 1, 2);
            residentialPanel.addComponent(lblPrintClientDelNote, idx, 3, 1, 1);
            residentialPanel.addFilledComponent(cmbPrintClientDelNote, idx++, 4, 1, 1, 2);
            residentialPanel.addComponent(lblPrintCompiledDelList, idx, 3, 1, 1);
            residentialPanel.addFilledComponent(cmbPrintCompiledDelList, idx++, 4, 1, 1, 2);
            residentialPanel.addComponent(lblPrintCustomerSticker, idx, 3, 1, 1);
            residentialPanel.addFilledComponent(cmbPrintCustomerSticker, idx, 4, 1, 1, 2);
            // Scan mode is placed at fixed rows 9 and 10, just below the 8 rows the table spans
            // from row 1. It is not placed by idx, so the height of the right-hand column does not
            // move it.
            residentialPanel.addComponent(lblScanMode, 9, 1);
            residentialPanel.addComponent(rbScanMode.getRBButton(0), 9, 2, 1, 1);
            residentialPanel.addComponent(rbScanMode.getRBButton(1), 10, 2, 1, 1);
         }

      }
      // Each tab puts its grid panel at BorderLayout.NORTH. The grid keeps its preferred height
      // and stays at the top, instead of being stretched over the whole tab.
      JPanel panel1 =new JPanel();panel1.setLayout(new BorderLayout());panel1.add(deliveryNoteSettingsPanel,BorderLayout.NORTH);
		// Only this first tab is passed through wrapForScroll. The other tabs are added directly.
		softwareSettings.addTab(res.getString("tabDelivery_Note"), wrapForScroll(panel1));
      JPanel panel11 =new JPanel();panel11.setLayout(new BorderLayout());panel11.add(deliveryNoteOptionsPanel,BorderLayout.NORTH);
		softwareSettings.addTab(res.getString("tabDelivery_Note"), panel11);
      JPanel panel2 = new JPanel();panel2.setLayout(new BorderLayout());panel2.add(weighingPanel,BorderLayout.NORTH);
		softwareSettings.addTab(res.getString("tabWeighing"), panel2);

//add the multi-reading tab
     JPanel multiReadPaneWrap = new JPanel(new BorderLayout()); multiReadPaneWrap.add(multiReadingPanel,BorderLayout.NORTH);
     softwareSettings.addTab(res.getString("tabMultiReading"), multiReadPaneWrap);
    
      // The panel is placed WEST and then NORTH, so it keeps both its preferred width and height
      // and sits in the top-left corner.
      JPanel panel3 =new JPanel();panel3.setLayout(new BorderLayout()); panel3.add(miscellaneousPanel, BorderLayout.WEST);
      JPanel panel4 =new JPanel();panel4.setLayout(new BorderLayout());panel4.add(panel3,BorderLayout.NORTH);
		softwareSettings.addTab(res.getString("tabMiscellaneous"), panel4);
		
      // The same condition that decided whether residentialPanel was built above. This method
      // assigns that panel only when the condition holds.
      if(hasSpecialResidentialScans || hasPWBBasis)
      {
		JPanel panelResidential = new JPanel(); 
		panelResidential.setLayout(new BorderLayout()); 
		panelResidential.add(residentialPanel,BorderLayout.NORTH);
		softwareSettings.addTab(res.getString("tabResidential"), panelResidential); 
      }
	  	  
      JPanel panelsoftwest = new JPanel(new BorderLayout());panelsoftwest.add(getSotfwareSettingsNorthPanel(), BorderLayout.WEST);
      // The north panel sits above the tabs. The tabs are in CENTER and take all the remaining
      // space.
      JPanel softSettings = new JPanel();softSettings.setLayout(new BorderLayout());softSettings.add(panelsoftwest, BorderLayout.NORTH);softSettings.add(softwareSettings,BorderLayout.CENTER);
		settingsPanel.addTab(res.getString("tabSoftware_Settings"), softSettings);
		
		//----------------HARDWARE SETTINGS----------------------------------------
	  idx = 1;
      // The hardware grid uses its own counter, which restarts at 1.
      ABSGridBagPanel hardSettingsNorth = new ABSGridBagPanel(getDialogInfo());
      hardSettingsNorth.addComponent(cbKeyboardScannerAttached, idx, 1);
      // The counter is increased both before and after this call. The touch screen checkbox goes
      // on row 2 and spans 2 columns, and the counter moves to 3.
      idx++;hardSettingsNorth.addComponent(cbTouchScreenConected, idx++, 1, 2, 1);
      if(hasSignalLights){
         hardSettingsNorth.addComponent(cbSignalLightsSet, idx, 1);
         hardSettingsNorth.addFilledComponent(cmbSignalLightsSet, idx++, 2, 3, 1, 2);
      }
      // The peripheral agent checkbox is in column 1. Its combo fills columns 2 to 4.
      hardSettingsNorth.addComponent(cbPeripheralAgent, idx, 1);
      hardSettingsNorth.addFilledComponent(cmbPeripheralAgents, idx++, 2, 3, 1, 2);
      if(hasImageViewer)
      {
         // The webcam checkbox shares its first row with the image size fields. Driver and device
         // names follow in columns 2-3 on the next rows.
         hardSettingsNorth.addComponent(cbWebCam,idx,1);
         hardSettingsNorth.addComponent(lblImageSize,idx,2,1, 1);
         hardSettingsNorth.addFilledComponent(cmbImageSize,idx++,3, 2, 1, 2);
         hardSettingsNorth.addComponent(lblDriverName,idx,2,1, 1);
         hardSettingsNorth.addFilledComponent(txtDriverName,idx++,3, 2, 1, 2);
         hardSettingsNorth.addComponent(lblDeviceName,idx,2,1, 1);
         hardSettingsNorth.addFilledComponent(txtDeviceName,idx++,3, 2, 1, 2);
      }
      if(hasBagTransfer)
      {
         // The title spans 10 columns so it covers the widest row of this grid.
         hardSettingsNorth.addFilledComponent(titleDigitalOutput,idx++,1, 10, 1, 2);
         // Each digital output label and field pair takes two columns, two pairs per row. Channel
         // is the last row and does not advance the counter.
         hardSettingsNorth.addComponent(lblDigitalOutputCardNumber, idx, 1);
         hardSettingsNorth.addComponent(txtDigitalOutputCardNumber, idx, 2);
         hardSettingsNorth.addComponent(lblDigitalOutputPortNumber, idx, 3);
         hardSettingsNorth.addComponent(txtDigitalOutputPortNumber, idx++, 4);
         hardSettingsNorth.addComponent(lblDigitalOutputChannelNumber, idx, 1);
         hardSettingsNorth.addComponent(txtDigitalOutputChannelNumber, idx, 2);
      }
       hardwareSettingsTabs = new JTabbedPane();

       JPanel panelwest = new JPanel(new BorderLayout());
		 panelwest.add(hardSettingsNorth,BorderLayout.WEST);
		 JPanel hardSettings = new JPanel();
       hardSettings.setLayout(new BorderLayout());
		 hardSettings.add(panelwest, BorderLayout.NORTH);

       JPanel panelComPorts = new JPanel();
       panelComPorts.setLayout(new BorderLayout());
       // The COM port tab is always present. The residential and PLC tabs depend on their modules.
       panelComPorts.add(comportConfigurations,BorderLayout.NORTH);
       hardwareSettingsTabs.addTab(res.getString("tabComPorts"), panelComPorts);

		 // This panelResidential is a local of this block. It is separate from the one in the
		 // software residential tab.
		 if(hasCarbus){
		 	JPanel panelResidential = new JPanel(); 
			panelResidential.setLayout(new BorderLayout());
			idx = 1;
			ABSGridBagPanel panelResidentialNorth = new ABSGridBagPanel(getDialogInfo());
			panelResidentialNorth.addFilledComponent(titleResidential, idx++, 1, 8, 1, 2);
         panelResidentialNorth.addComponent(cbResidentialSortingSystem, idx, 1);
			panelResidentialNorth.addComponent(lblResidentialIPAddress, idx, 2);
			panelResidentialNorth.addComponent(txtResidentialIPAddress, idx, 3);
			panelResidentialNorth.addComponent(lblResidentialPort, idx, 4);
			panelResidentialNorth.addComponent(txtResidentialPort, idx, 5);
			panelResidentialNorth.addComponent(lblResidentialRackNo, idx, 6);
			panelResidentialNorth.addComponent(txtResidentialRackNo, idx++, 7);
			// The error box fields go in their own nested grid, so they do not line up with the
			// IP, port and rack columns of the row above. The nested panel spans columns 2-3,
			// anchored west with zero insets.
			ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
            panel.addComponent(lblResidentialErrorBoxNo, 1, 1, 1, 1, GridBagConstraints.WEST,
                GridBagConstraints.NONE);
            panel.addComponent(txtResidentialErrorBoxNo, 1, 2, 1, 1, GridBagConstraints.WEST,
                GridBagConstraints.NONE);
            panelResidentialNorth.addComponent(panel, idx, 2, 2, 1,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0));
		 	panelResidential.add(panelResidentialNorth, BorderLayout.NORTH);
          hardwareSettingsTabs.addTab(res.getString("tabResidential"), panelResidential);
		 }
             JPanel panelRemotePeripherals = new JPanel();      
             panelRemotePeripherals.setLayout(new BorderLayout());      
             // The remote peripherals table sits at NORTH and keeps its preferred height.
             panelRemotePeripherals.add(remotePeripheralAgentsTable, BorderLayout.NORTH);
		 hardwareSettingsTabs.addTab(res.getString("tabRemotePeripherals"), panelRemotePeripherals);

         if(hasStockRoomShipping)
         {
             plcPanel = new WorkstationPLCConfigPanel(getDialogInfo(), this);
             // The tab title is taken from the text of the PLC panel's own title label.
             hardwareSettingsTabs.addTab(plcPanel.titlePLCConfiguration.getText(), plcPanel);
         }
		 
		 hardSettings.add(hardwareSettingsTabs, BorderLayout.CENTER);
      settingsPanel.addTab(res.getString("tabHardware_Settings"), hardSettings);
		
		// The counter restarts at 1 for the tag reading grid.
		idx = 1;
        ABSGridBagPanel tagReadingNorth = new ABSGridBagPanel(getDialogInfo());
        tagReadingNorth.addComponent(cbMultiReadScannerAttached, idx++, 1);
        tagReadingNorth.addComponent(cbTCPIPChipReader, idx++, 1);
        // Labels are anchored EAST with no fill, so they sit right against their field. Each combo
        // fills horizontally across 4 columns.
        tagReadingNorth.addComponent(lblSocketProtocol, idx,  1 , 1, 1, GridBagConstraints.EAST, GridBagConstraints.NONE);
        tagReadingNorth.addFilledComponent(cmbSocketProtocol, idx++, 2, 4, 1, GridBagConstraints.HORIZONTAL);
        tagReadingNorth.addComponent(lblIPAddress, idx,  1, 1, 1, GridBagConstraints.EAST, GridBagConstraints.NONE);
        // 13 is the value of GridBagConstraints.EAST.
        tagReadingNorth.addAnchoredComponent(txtIPAddress, idx, 2, 13);
        tagReadingNorth.addAnchoredComponent(lblPort, idx, 3, 13);
        tagReadingNorth.addAnchoredComponent(txtPort, idx++, 4, 13);
        tagReadingNorth.addComponent(lblUsernameHFConfiguration,idx,1,1,1,GridBagConstraints.EAST,GridBagConstraints.NONE);
        // 17 is the value of GridBagConstraints.WEST.
        tagReadingNorth.addAnchoredComponent(txtUsernameHFConfiguration,idx++,2, 17);
        tagReadingNorth.addComponent(lblPasswordHFConfiguration,idx,1,1,1,GridBagConstraints.EAST,GridBagConstraints.NONE);
        tagReadingNorth.addAnchoredComponent(txtPasswordHFConfiguration,idx++,2, 17);
        tagReadingNorth.addComponent(lblReaderIDHFConfiguration,idx,1,1,1,GridBagConstraints.EAST,GridBagConstraints.NONE);
        tagReadingNorth.addAnchoredComponent(txtReaderIDHFConfiguration,idx++,2, 17);
        tagReadingNorth.addComponent(lblCbUseHFSensor,idx,1,1,1,GridBagConstraints.EAST,GridBagConstraints.NONE);
        tagReadingNorth.addAnchoredComponent(cbUseHFSensor,idx++,2, 17);
        if(hasUHFReader)
        {
            tagReadingNorth.addComponent(cbUHFTagReader, idx++, 1, 1,1);
            // The combo is placed first, on the same row as the label after it. Only the label
            // placement advances the counter.
            tagReadingNorth.addFilledComponent(cmbMultiUHFReaderConfiguration, idx, 2, 4, 1, GridBagConstraints.HORIZONTAL);
            tagReadingNorth.addComponent(lblUHFTagReaderMulti, idx++, 1, 1,1,GridBagConstraints.EAST,GridBagConstraints.NONE);

            tagReadingNorth.addComponent(lblUHFTagReaderSingle, idx,  1, 1, 1, GridBagConstraints.EAST, GridBagConstraints.NONE);
            tagReadingNorth.addFilledComponent(cmbSingleUHFReaderConfiguration, idx++, 2, 4, 1, GridBagConstraints.HORIZONTAL);
            // The unattended station, concentrator and transaction type rows appear only when
            // moduleUHFReaderValue is above zero. The container transaction type row also needs
            // hasContainer.
            if(moduleUHFReaderValue > 0)
            {
                tagReadingNorth.addComponent(cbUnattendedUHFScanStation, idx++, 1, 1,1);
                tagReadingNorth.addComponent(lblUHFConcentrator, idx,  1, 1, 1, GridBagConstraints.EAST, GridBagConstraints.NONE);
                tagReadingNorth.addFilledComponent(cmbUHFConcentrator, idx++, 2, 4, 1, GridBagConstraints.HORIZONTAL);
                
                // An empty label before the checkbox indents it within column 1. The small panel
                // is anchored west and not stretched.
                ABSGridBagPanel p1 = new ABSGridBagPanel(getDialogInfo());
                p1.addComponent(new JABSLabel(""), 1,1);
                p1.addComponent(cbTransTypeForProd, 1,2);
                tagReadingNorth.addComponent(p1,idx,1,1,1,GridBagConstraints.WEST, GridBagConstraints.NONE);
                tagReadingNorth.addFilledComponent(cmbTransactionType, idx++, 2, 4, 1, GridBagConstraints.HORIZONTAL);
                if(hasContainer)
                {
                    ABSGridBagPanel p2 = new ABSGridBagPanel(getDialogInfo());
                    p2.addComponent(new JABSLabel(""), 1,1);
                    p2.addComponent(cbTransTypeForKnt, 1,2);
                    tagReadingNorth.addComponent(p2,idx,1,1,1,GridBagConstraints.WEST, GridBagConstraints.NONE);
                    tagReadingNorth.addFilledComponent(cmbTransactionTypeKnt, idx++, 2, 4, 1, GridBagConstraints.HORIZONTAL);
                }
            }
            
			// The monitor checkbox is the last UHF row and is placed whether or not the module
			// value is above zero.
			tagReadingNorth.addComponent(cbShowAtUHFMonitor, idx++, 1, 1,1);
        }
        if(hasUHFBuffer)
        {
          tagReadingNorth.addComponent(lblProductionProcessBuffer,idx,1,1,1,GridBagConstraints.EAST,GridBagConstraints.NONE);
          // The counter is not advanced, because this is the last row of the tag reading grid.
          tagReadingNorth.addFilledComponent(cmbProductionProcessBuffer,idx,2, 4, 1, GridBagConstraints.HORIZONTAL);
        }
        JPanel tagReadingPanel = new JPanel(new BorderLayout());
        tagReadingPanel.add(tagReadingNorth,BorderLayout.NORTH);
        settingsPanel.addTab(res.getString("titletagReadingPanel"), tagReadingPanel);

   	
		//----------------END OF HARDWARE SETTINGS---------------------------------
      // Print Configurations per Workstation
      printerPerWorkstationPanel = new JPanel();
      printerPerWorkstationPanel.setLayout(new BorderLayout());
      printerPerWorkstationPanel.add(printerPerWorkstation,BorderLayout.CENTER);
      settingsPanel.addTab(res.getString("tabPrint_Printers"), printerPerWorkstationPanel);
      //
      // Print Settings

      ABSGridBagPanel printSettingsNorth = new ABSGridBagPanel(getDialogInfo());
      printSettingsNorth.addComponent(cbSpecificReportServerCluster,1,1);
      // The preferred width is set before the combo is added, so the grid sizes its column from
      // the long field width.
      cmbReportServerCluster.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
      printSettingsNorth.addComponent(cmbReportServerCluster,1,2);
      printSettingsNorth.addComponent(cbServicedByLocalPrintServer,2,1);
      cmbLocalPrintServer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
      printSettingsNorth.addComponent(cmbLocalPrintServer,2,2);
      JPanel panelPrintWest = new JPanel(new BorderLayout());panelPrintWest.add(printSettingsNorth, BorderLayout.WEST);
      printSettings = new JPanel();
      printSettings.setLayout(new BorderLayout());
      printSettings.add(panelPrintWest, BorderLayout.NORTH);
      // The print configurations take the centre, below the server selection grid.
      printSettings.add(formPrintConfigurations,BorderLayout.CENTER);
      settingsPanel.addTab(res.getString("tabPrint_Settings"), printSettings);
      //
      // Label Printers
      labelPrinters = new JPanel();
      labelPrinters.setLayout(new BorderLayout());
      labelPrinters.add(workstationPrinter,BorderLayout.CENTER);
      settingsPanel.addTab(res.getString("tabLabelPrinters"), labelPrinters);
      //
      // Finishing touches
      //
      setLayout(new BorderLayout());
      // The main fields keep their preferred height at the top. The settings tabs fill the rest.
      add(panelMain,BorderLayout.NORTH);
      add(settingsPanel,BorderLayout.CENTER);

   }
}
