package obvatia.forms.scan;

import obvatia.bl.applicationaccess.FormPrintConfiguration;
import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.Language;
import obvatia.bl.delivery.RouteStop;
import obvatia.forms.customer.JABSRedisplayCustomer;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.JGenericScanPanel;
import obvatia.scan.JScanButton;
import obvatia.scan.JSortInfo;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSSpinField;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextPane;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * <p>
 * This class extends the JGenericScanPanel.
 * </p>
 * <p>
 * It prints labels and delivery note.
 * </p>
 */
final public class OutScanForm extends JGenericScanPanel implements ABSProcessListener {
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("OutscanForm_Res");
//--------------------------------------------------------------------------------------------- GUI fields
	private JABSFaddingLabel[] titleGroup ;
	
	private JLabel lblCustomer;
	private JABSRedisplayCustomer txtCustomer;
	private JLabel lblDepartment;
	private JABSRedisplayField txtDepartment;
	private JLabel lblWearer;
	private JABSRedisplayField txtWearer;
	private JSortInfo txtSortingSystem;
	private JLabel lblBatchNo;
	private JLabel lblCleanroomBatchBufferScanProgress;
	private JProgressBar pbCleanroomBatchBufferScanProgress;
	private JABSRedisplayField txtBatchNo;
	private JLabel lblProcessingBU;
	private JABSRedisplayField txtProcessingBU;
	private JLabel lblProduct;
	private JABSRedisplayField txtProduct;
	private JABSRedisplayField txtProductDescription;
	private JLabel lblParentProduct;
	private JABSRedisplayField txtParentProduct;
	private JLabel lblSterilizer;
	private JABSRedisplayField txtSterilizer;
	private JLabel lblProgram;
	private JABSRedisplayField txtProgram;
	private JLabel lblChargeNo;
	private JABSRedisplayField txtChargeNo;
	private JLabel lblSize;
	private JABSRedisplayField txtSize;
	private JLabel lblStatus;
	private JABSRedisplayField txtStatus;
	private JLabel lblLastStay;
	private JABSRedisplayField txtLastStay;
	private JLabel lblSince;
	private JABSRedisplayDate txtSince;
	private JLabel lblFinishingMethod;
	private JABSRedisplayField txtFinishingMethod;
	private JLabel lblTransportArticle;
	private JABSRedisplayField txtTransportArticle;
	private JLabel lblCustomerContainer;
	private JLabel txtCustomerContainerCode;
	private JLabel lblDayTotal;
	private JABSRedisplayField txtDayTotal;
	protected JLabel lblContainerStickers;
	protected JABSSpinField spContainerStickers;
	protected JScanButton btnContainerSticker;
	
	private boolean isCustomerSMG;
	
	private boolean lateScreen ;
	ABSGridBagPanel gridBagPanel;
	JLabel lblIcon;
	private int crbPairScanningActive;
	private JABSRedisplayField txtSecondaryID;
	private JLabel lblSecondaryID;
	private JLabel lblReasonCodeDescription;
	private JLabel lblCleanroomBatchNumber;
	private JABSRedisplayField txtCleanroomBatchNumber;
	private JLabel lblCleanroomBatchCounter;
	private JABSRedisplayField txtCleanroomBatchCounter;
	private boolean usePrintCrSticker;
	private JTextPane cleanRoomBatchRemark;
	private JABSButton btnInfo;
	private Customer customer;
	private int batchMode;
	private boolean openSelectBatchAfterDeliveryNote;
	private int ssShowProduct;
	private int garmentBatchSortDisplayBox;

	private class DeliveryNoteAction extends AbstractAction {
		@Override
		public void actionPerformed(ActionEvent e) {
			actionMakeDeliveryNote();
		}
	};

	/**
	 * The button's caption depends on the workstation's delivery note print and processing
	 * setting: 3 or 4 give the packing note caption, 5 or 6 the finish packing caption, 7 the
	 * in-progress caption, and any other value the delivery note caption. Every variant uses the
	 * same key code 119 and starts the delivery note action.
	 */
	private JScanButton createBtnDeliveryNote() {
		if (ABSSettings
			.getWorkstationSettings()
			.getDelNotePrintAndProcessing()
			== 3
			|| ABSSettings
				.getWorkstationSettings()
				.getDelNotePrintAndProcessing()
				== 4) {
			JScanButton btnNote =
				new JScanButton(
					119,
					res.getString("btnPackingNote"),
					new DeliveryNoteAction());
			btnNote.setToolTipText(res.getString("btnPackingNote"));
			btnNote.setIcon(
				ABSIconProvider.getInstance().getImageIcon(
					"/obvatia/icons/deliverynote.gif"));
			return btnNote;
		} else if (
			ABSSettings
				.getWorkstationSettings()
				.getDelNotePrintAndProcessing()
				== 5
				|| ABSSettings
					.getWorkstationSettings()
					.getDelNotePrintAndProcessing()
					== 6) {
					JScanButton btnNote =
				new JScanButton(
					119,
					res.getString("btnFinishPacking"),
					new DeliveryNoteAction());
			btnNote.setToolTipText(res.getString("btnFinishPacking"));
			btnNote.setIcon(
				ABSIconProvider.getInstance().getImageIcon(
					"/obvatia/icons/deliverynote.gif"));
			return btnNote;
		} 
		else if(ABSSettings
				.getWorkstationSettings()
				.getDelNotePrintAndProcessing()
				== 7 ){
				JScanButton btnNote = new JScanButton(
							119,
							res.getString("btnDeliveryNoteInProgress"),
							new DeliveryNoteAction());
					btnNote.setToolTipText(res.getString("btnDeliveryNoteInProgress"));
					btnNote.setIcon(
					ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/deliverynote.gif"));
					return btnNote;
			} 
		else {
			JScanButton btnNote =
				new JScanButton(
					119,
					res.getString("btnDelivery_Note"),
					new DeliveryNoteAction());
			// This tooltip uses the finish packing text even though the button caption is the
			// delivery note text.
			btnNote.setToolTipText(res.getString("btnFinishPacking"));
			btnNote.setIcon(
				ABSIconProvider.getInstance().getImageIcon(
					"/obvatia/icons/deliverynote.gif"));
			return btnNote;
		}
		
	}
	
	/**
	 * Builds a department from the last unique item scan, linked to the current customer. Returns
	 * null when no unique item scan is available.
	 */
	private Department getDepartment(){
		if (uniqueItemScanInfo == null)
			return null ;
		Department department = new Department(uniqueItemScanInfo.getDepartmentID());
		department.setNumber(uniqueItemScanInfo.getDepartmentNumber() );
		department.setDescription(uniqueItemScanInfo.getDepartmentDescription() );
		department.setCustomer(customer);
		return department ;
	}

	private void setVisibleCustomerContainer(boolean visible) {
		this.lblCustomerContainer.setVisible(visible);
		this.txtCustomerContainerCode.setVisible(visible);
	}	
	
	/**
	 * Prints the given number of container stickers in advance with the report
	 * "ContainerStickersInAdvance.rpt". Returns true only when a print configuration exists for
	 * this form and report and it asks for a preview; every other path, including any failure,
	 * returns false.
	 */
	public boolean printContainerStickers(long routeID, long distributionPointID, long deliveryPointID, long customerID, Date deliveryDate, int noOfStickers) {
		try {
			ReportEngineNew ren = new ReportEngineNew("ContainerStickersInAdvance.rpt");
			int stopNr = 0;
			
			try{
				// The stop number comes from the route stop for this customer, route and delivery
				// point. If there is none, it is looked up by delivery date, and the route passed
				// in is replaced by the one found. A lookup failure is only logged, so printing
				// goes on with stop number 0 and the original route.
				RouteStop rs = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getRouteStopForCustRouteDelPoint(customerID, routeID, deliveryPointID, false);
				if(rs!=null){
					stopNr = rs.getStopNumber();
				}else{
					List result = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getStopNumberAndRouteForDelDateCustDelPoint(ABSDateUtils.fromDateToLong(deliveryDate),
							customerID,deliveryPointID, false);
					// In the fallback result, index 1 is read as the stop number and index 2 as
					// the route ID; index 0 is not used here.
					stopNr = ((Integer)result.get(1)).intValue();
					routeID = ((Long)result.get(2)).longValue();				
				}
			}catch (Exception ex) {				
				ExceptionHandler.handleWithLogOnly(ex,res.getString("msgError"));
			}				
			
			Language language = null;			
			// Descriptions use the user's language when it translates descriptions, otherwise the
			// plant's language. The chosen language is then loaded again from the server before
			// its code is read.
			if(ABSSettings.getCurrentLanguage().isTranslateDescription()){
				language = ABSSettings.getCurrentLanguage();
			}else{
				language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();		
			}
			
			language = (Language)ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(language.getID(), Language.class);
						
			//Construct the parameter class
			ReportParam rp = null;
			List<ReportParam> parameters = new ArrayList<ReportParam>();
			// One parameter row is written per sticker, keyed by the distribution point and a
			// counter that starts at 1. For example, 3 stickers give rows with counters 1, 2 and
			// 3, all sharing the same route, delivery point and language code. With zero or fewer
			// stickers the list stays empty.
			for (int k = 1; k <= noOfStickers; k++) {				
				rp = new ReportParam(distributionPointID,k);
				rp.setNumber1Value(routeID);
				rp.setNumber4Value(deliveryPointID);
				rp.setStringValue2(language.getCode());				
				parameters.add(rp);
			}
						
			// A null delivery date is replaced by the maximum ABS date so the report parameter is
			// never the text "null".
			ren.setParameter("{?PARAM_DELIVERYDATE}",(deliveryDate != null) ? String.valueOf(deliveryDate) : String.valueOf(ABSDateUtils.getABSMaxDate()));
			ren.setParameter("{?PARAM_STOP_NUMBER}",String.valueOf(stopNr));			
			ren.setParameter("{?PARAM_PLANT_NAME}",ABSSettings.getCurrentBusinessUnit().getPlant().getName());
			String phone = ABSSettings.getCurrentBusinessUnit().getPlant().getPhoneNo();
			// A missing plant phone number is passed as an empty string instead of null.
			if(phone == null){
				phone="";
			}
			ren.setParameter("{?PARAM_PLANT_PHONE_NO}",phone);
			ren.setParameter("{?PARAM_BUSINESSUNIT_DESC}",ABSSettings.getCurrentBusinessUnit().getDescription());
			ren.setParameter("{?PARAM_LANGUAGECODE}",language.getCode());			
			
			// If storing the parameter rows fails, the error is shown and the report still runs
			// with run ID -1.
			long reportRunID = -1;
			try {
				reportRunID =
					ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parameters);
			} catch (Exception e) {
				ExceptionHandler.handle(e);
			}

			ren.setParameter(
				"{?PARAM_REPORT_RUN_ID}",
				String.valueOf(reportRunID));
			
			// A print configuration for the "OutScan" form and this report file takes precedence
			// over plain printing.
			FormPrintConfiguration printConfigured = PrintingEngineManager.getInstance().hasPrintConfiguration("OutScan",ren.getReportFileName(),ABSSettings.getWorkstationSettings());
			if (printConfigured != null) {
				PrintingEngineManager.getInstance().doPrintConfigured(ren,null,0,"OutScan",true,0,ABSSettings.getWorkstationSettings());
				return printConfigured.isPreview();
			}else{
				PrintingEngineManager.getInstance().print(ren);
			}

		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
		return false;
	}

	/**
	 * Lays out the form row by row; lineNo moves down one grid row after each block. Columns 1 to
	 * 5 hold the item details and columns 6 and 7 hold the side information. Batch mode, the
	 * garment batch sort display box setting and the customer settings decide which side fields
	 * appear.
	 */
	private void jbInit() {
		gridBagPanel = new ABSGridBagPanel(getDialogInfo());

		int lineNo = 1;
		
		gridBagPanel.addFilledComponent(
			titlePreviousScan,
			lineNo,
			1,
			5,
			1,
			2);

		// In batch mode 2 the sorting column heading shows the box number instead of the sorting
		// info.
		if(this.batchMode==2)
			titleGroup[1].setText(res.getString("lblBoxNumber"));
		else titleGroup[1].setText(res.getString("lblSortingInfo"));

		gridBagPanel.addFilledComponent(
			titleGroup[1],
			lineNo,
			6,
			2,
			1,
			2);
		
		lineNo++;
		
		if (hasInternalCalcAndOverallUnique()) {
			gridBagPanel.addComponent(lblProcessingBU, lineNo, 1);
			txtProcessingBU.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			gridBagPanel.addFilledComponent(txtProcessingBU, lineNo, 2, 4, 1, 2);
		}
		
		// When the garment batch sort display box setting is 1, the sorting field is given a
		// height of 12 rows instead of 5. This lets it fill the side column, whose other fields
		// are then left out.
		if(garmentBatchSortDisplayBox!=1)
		gridBagPanel.addFilledComponent(txtSortingSystem, lineNo, 6, 2, 5, 1);
		else gridBagPanel.addFilledComponent(txtSortingSystem, lineNo, 6, 2, 12, 1);

		lineNo++;

		addInfoBtn(false);

		
		gridBagPanel.addComponent(lblCustomer, lineNo, 1);
		txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);		
		gridBagPanel.addFilledComponent(txtCustomer, lineNo, 2, 3, 1, 2);
		gridBagPanel.addAnchoredComponent(btnInfo, lineNo, 5, 13);
										
		lineNo++;

		gridBagPanel.addComponent(lblDepartment, lineNo, 1);
		txtDepartment.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		gridBagPanel.addFilledComponent(txtDepartment, lineNo, 2, 4, 1, 2);

		lineNo++;

		gridBagPanel.addComponent(lblWearer, lineNo, 1);
		txtWearer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		gridBagPanel.addFilledComponent(txtWearer, lineNo, 2, 4, 1, 2);

		lineNo++;

		// This blank label gives the layout an empty spacer row before the product block.
		JLabel dummyLabel = new JLabel("    ");
		gridBagPanel.addComponent(dummyLabel, lineNo, 1);

		lineNo++;
		
		gridBagPanel.addFilledComponent(
			titleGroup[2],
			lineNo,
			1,
			5,
			1,
			2);

		if(garmentBatchSortDisplayBox!=1)
		gridBagPanel.addFilledComponent(
			titleGroup[3],
			lineNo,
			6,
			2,
			1,
			2);

		lineNo++;

		gridBagPanel.addComponent(lblParentProduct, lineNo, 1);
		txtParentProduct.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		gridBagPanel.addFilledComponent(txtParentProduct, lineNo, 2, 4, 1, 2);

		if(garmentBatchSortDisplayBox!=1){
		gridBagPanel.addComponent(lblDayTotal, lineNo, 6);
		txtDayTotal.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);
		gridBagPanel.addAnchoredComponent(txtDayTotal, lineNo, 7, 13);
		}
		lineNo++;

		gridBagPanel.addComponent(lblProduct, lineNo, 1);
		txtProduct.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		gridBagPanel.addFilledComponent(txtProduct, lineNo, 2, 4, 1, 2);

		if(batchMode==5){
		gridBagPanel.addComponent(lblSterilizer, lineNo, 6);
		gridBagPanel.addAnchoredComponent(txtSterilizer, lineNo, 7, 13);
		}
		
		lineNo++;
		gridBagPanel.addComponent(lblSize, lineNo, 1);
		txtSize.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		gridBagPanel.addFilledComponent(txtSize, lineNo, 2, 4, 1, 2);

		// The cleanroom batch number is shown when cleanroom stickers are printed or in batch mode
		// 2, but never in batch mode 5. In batch mode 5 the same cell holds the program.
		if((usePrintCrSticker||batchMode==2)&&(batchMode!=5))
		if(garmentBatchSortDisplayBox!=1){
			gridBagPanel.addComponent(lblCleanroomBatchNumber, lineNo, 6);
			txtCleanroomBatchNumber.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);
			gridBagPanel.addAnchoredComponent(txtCleanroomBatchNumber, lineNo, 7, 13);			
		}
		
		if(batchMode==5){
		gridBagPanel.addComponent(lblProgram, lineNo, 6);
		gridBagPanel.addAnchoredComponent(txtProgram, lineNo, 7, 13);
		}
		
		lineNo++;

		gridBagPanel.addComponent(lblStatus, lineNo, 1);
		txtStatus.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		gridBagPanel.addComponent(txtStatus, lineNo, 2);

		gridBagPanel.addComponent(lblFinishingMethod, lineNo, 3);
		gridBagPanel.addFilledComponent(txtFinishingMethod, lineNo, 4, 2, 1, 2);

		// The same rule applies to the cleanroom batch counter; in batch mode 5 this cell shows
		// the charge number instead.
		if((usePrintCrSticker||batchMode==2)&&(batchMode!=5))
		if(garmentBatchSortDisplayBox!=1){
			gridBagPanel.addComponent(lblCleanroomBatchCounter, lineNo, 6);
			txtCleanroomBatchCounter.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);
			gridBagPanel.addAnchoredComponent(txtCleanroomBatchCounter, lineNo, 7, 13);			
		}
				
		if(batchMode==5){
		gridBagPanel.addComponent(lblChargeNo, lineNo, 6);
		gridBagPanel.addAnchoredComponent(txtChargeNo, lineNo, 7, 13);
		}
		
		lineNo++;

		gridBagPanel.addComponent(lblLastStay, lineNo, 1);
		txtLastStay.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		gridBagPanel.addComponent(txtLastStay, lineNo, 2);

		gridBagPanel.addComponent(lblSince, lineNo, 3);
		gridBagPanel.addFilledComponent(txtSince, lineNo, 4, 2, 1, 2);

		if(isCustomerSMG && ABSSettings.getWorkstationSettings().isPrintContainerSticker() && batchMode != 5&&garmentBatchSortDisplayBox!=1){
			//if all customer are SMG show the print container sticker button
			gridBagPanel.addComponent(this.lblContainerStickers, lineNo, 6);
			gridBagPanel.addAnchoredComponent(spContainerStickers, lineNo, 7, 13);
		}
		
		if(batchMode == 5){
			//batch mode 5 shows the customer container
			gridBagPanel.addComponent(lblCustomerContainer, lineNo, 6);
			gridBagPanel.addAnchoredComponent(txtCustomerContainerCode, lineNo, 7, 13);
		}
		
		lineNo++;
		
		gridBagPanel.addComponent(lblSecondaryID, lineNo, 1);
		gridBagPanel.addComponent(txtSecondaryID, lineNo, 2);
		 
		 gridBagPanel.addComponent(lblTransportArticle, lineNo, 3);
		 gridBagPanel.addFilledComponent(txtTransportArticle, lineNo, 4, 2, 1, 2);
		 
		 // Unlike the sticker count spinner, the container sticker button does not depend on batch
		 // mode or the display box setting.
		 if (isCustomerSMG && ABSSettings.getWorkstationSettings().isPrintContainerSticker()){
			 gridBagPanel.addAnchoredComponent(btnContainerSticker, lineNo, 7, 13);
		 }

		 lineNo++;
		 
		gridBagPanel.addFilledComponent(
				lblReasonCodeDescription,
				lineNo,
				1,
				5,
				4, //width 
				1);//height
		
		lineNo++;
	
		// When the product is to be shown large, the description is placed across all seven
		// columns in a 30 point font with padding.
		if (ssShowProduct == 1) { 
			txtProductDescription.setHorizontalAlignment(JLabel.CENTER);
			txtProductDescription.setFont(new Font(ABSSettings.getABSFontName(), Font.PLAIN, 30));
			Border compound = BorderFactory.createCompoundBorder(
					BorderFactory.createLineBorder(Color.LIGHT_GRAY), 
					new EmptyBorder(20, 1, 20, 1));
	        txtProductDescription.setBorder(compound);
			gridBagPanel.addFilledComponent(txtProductDescription, lineNo, 1, 7, 1, 2);
		}
		
		contentPanel.setLayout(new BorderLayout());
		JPanel top = new JPanel();
		top.setLayout(new BorderLayout());
		top.add(gridBagPanel, BorderLayout.CENTER);

		contentPanel.add(top, BorderLayout.NORTH);
		
		if (batchMode==5){
			JPanel buttonRemarek = new JPanel();
			buttonRemarek.setLayout(new BorderLayout());
			buttonRemarek.add(cleanRoomBatchRemark, BorderLayout.CENTER);
			contentPanel.add(buttonRemarek, BorderLayout.SOUTH);
		}
		
		lblIcon = new JLabel();
		idCodePanel.add(lblIcon, BorderLayout.EAST);
		
		// In batch mode 5 the ID code panel also shows the batch number. When pair scanning is
		// active, it also shows the buffer scan progress.
		if (batchMode==5){
			ABSGridBagPanel p = new ABSGridBagPanel(getDialogInfo());
			
			if (crbPairScanningActive>0){
				p.addFilledComponent(lblCleanroomBatchBufferScanProgress, 1, 1, 2, 1, 1);
				p.addFilledComponent(pbCleanroomBatchBufferScanProgress, 2, 1, 2, 1, 2);
			}
			p.addFilledComponent(lblBatchNo, 1, 3, 1, 1, 3);
			p.addFilledComponent(txtBatchNo, 1, 4, 1, 1, 3);
			
			idCodePanel.add(p, BorderLayout.CENTER);
		}
	}

	public boolean isOpenSelectBatchAfterDeliveryNote() {
		return openSelectBatchAfterDeliveryNote;
	}

	public void setOpenSelectBatchAfterDeliveryNote(boolean openSelectBatchAfterDeliveryNote) {
		this.openSelectBatchAfterDeliveryNote = openSelectBatchAfterDeliveryNote;
	}



	//----------------------------------------------------------------------- inner classes
	private class LatePiecesAction extends AbstractAction {
		/**
		 * Switches the form into late pieces mode: it sets dialog type 5 and stops scans from
		 * being counted. The sorting field shows a red late notice, and the side headings are
		 * removed so the two remaining titles can span six columns.
		 */
		@Override
		public void actionPerformed(ActionEvent e) {

			lateScreen = true ;
			setDialogType(5) ;
			setCountScans(false) ;
			txtSortingSystem.setBackground(ABSStyleProperties.NEW_RED_COLOR);
			txtSortingSystem.setForeground(Color.white);
			txtSortingSystem.setText(res.getString("txtSortingSystem_Text")) ;
			
			gridBagPanel.remove(titleGroup[1]);
			gridBagPanel.remove(titleGroup[3]);
			
			gridBagPanel.addFilledComponent(
					titlePreviousScan,
					1,
					1,
					6,
					1,
					2);

			gridBagPanel.addFilledComponent(
				titleGroup[2],
				7,
				1,
				6,
				1,
				2);
			
			// The day total is hidden because its heading was removed above.
			lblDayTotal.setVisible(false);
			txtDayTotal.setVisible(false);
			
			showToolbar(false);
			
			OutScanForm.this.revalidate();
		}
	}

}
