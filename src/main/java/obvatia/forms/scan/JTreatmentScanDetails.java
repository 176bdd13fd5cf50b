/*
 * Shows the details of one treatment scan without editing them: load fetches a TreatmentScan
 * through the scan manager, and mapObjectToScreen copies its scan's fields into redisplay fields
 * before passing the whole object to the embedded RegisterTreatmentsPanel. jbInit calls initialize
 * first because the layout places the components that initialize creates. Customer, wearer and
 * route are optional and clear their fields when absent, while product and size are read without a
 * null check.
 */
package obvatia.forms.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Language;
import obvatia.bl.scan.TreatmentScan;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;

import javax.swing.JLabel;

public class JTreatmentScanDetails extends JABSPresentationObject {

	private JLabel lblIDCode;
	private JABSRedisplayField txtIDCode;  
	
	/**
	 * A section heading rather than a field caption, so it has no setLabelFor and spans all eight
	 * layout columns.
	 */
	private JABSFaddingLabel lblItemDetails;
	
	private JLabel lblCustomer;
	private JABSRedisplayField txtCustomer;
	
	private JLabel lblWearer;
	private JABSRedisplayField txtWearer;
	
	private JLabel lblRoute;
	private JABSRedisplayField txtRoute;
	
	private JLabel lblBatchNumber;
	private JABSRedisplayField txtBatchNumber; 
	
	private JLabel lblProduct;
	private JABSRedisplayField txtProduct;
	
	private JLabel lblScanDateTime;
	private JABSRedisplayDate txtScanDateTime;
	
	private JLabel lblSize;
	private JABSRedisplayField txtSize;		
	
	private JLabel lblSysUser;
	private JABSRedisplayField txtSysUser;  
	
	private JLabel lblScanStation;
	private JABSRedisplayField txtScanStation; 
	
	private RegisterTreatmentsPanel registerTreatmentsPanel;
 	  
 /**
  * The empty TreatmentScan gives the form a current object of the right type before any load.
  */
 public JTreatmentScanDetails(DTODialogInfo inDialogInfo) {
 	super(inDialogInfo);
	
	setCurrentObject(new TreatmentScan());
	 
 }
 
 @Override
 public void create() throws Exception {
 	
	
 }
 
 @Override
 public PersistentObject load(long id) throws Exception {
 	// Each call asks the scan manager for this dialog's info again; nothing is cached on the form.
 	return ProxyAppServer.getInstance().getScanMgr(this.getDialogInfo()).getTreatmentScanDeatils(id);
 }
 
 @Override
 public void remove() throws Exception {
 	
 }
 
 @Override
 public void store() throws Exception {
 	
 }
 
 @Override
 protected void mapScreenToObject(PersistentObject po) {
   TreatmentScan ts = (TreatmentScan) po;
 }
 
 @Override
 protected void mapObjectToScreen(PersistentObject po) {
 	TreatmentScan ts = (TreatmentScan) po;
 	// The method returns before any setText, so a null object or a missing scan leaves every
 	// field, including the treatments panel, showing the previous record.
 	if(ts==null || ts.getScan()== null) {
 		return;
 	}
  txtIDCode.setText(ts.getScan().getPrimaryID());
  if(ts.getScan().getCustomerLink() != null) {
  // The two-argument setText takes the number and the name separately; concatenating with "" turns
  // the number into a String, e.g. customer number 42 becomes "42".
  txtCustomer.setText(""+ ts
   .getScan().getCustomerLink().getCustomerNumber() ,ts.getScan().getCustomerLink().getName());
  } else {
   // Clearing with null keeps an earlier record's customer from staying on screen when this scan
   // has no customer link.
   txtCustomer.setText(null);
  }

  if(ts.getScan().getWearerEmploymentLink() != null) {
  txtWearer.setText(""+ts.getScan().getWearerEmploymentLink().getWearerNumber() ,ts.getScan().getWearerEmploymentLink().getWearerName());
  } else {
    txtWearer.setText(null);
  }
  // Product and size descriptions are looked up in the current language; if none exists for it,
  // strDesc stays null and only the code is given.
  Language lang = ABSSettings.getCurrentLanguage();
  String strDesc = null;
  // The product and size links are dereferenced without a null check, so every scan shown here
  // must have both.
  if(ts.getScan().getProductLink().getDescription(lang)!= null) {
		  strDesc = ts.getScan().getProductLink().getDescription(lang).getDescription();
  }
  
  txtProduct.setText(ts.getScan().getProductLink().getCode(),strDesc);
  
  // The reset stops the product description from carrying over to the size when the size has no
  // description in this language.
  strDesc = null;
  if(ts.getScan().getSizeDefinitionLink().getDescription(lang) != null) {
	  strDesc = ts.getScan().getSizeDefinitionLink().getDescription(lang).getDescription() ;
  }
  
  txtSize.setText(ts.getScan().getSizeDefinitionLink().getCode(),strDesc);
  
  txtScanStation.setText(ts.getScan().getScanStation());
  if(ts.getScan().getRoute()!= null) {
	  // The route number is shown as a decimal string, e.g. route 7 gives "7".
	  txtRoute.setText(""+ts.getScan().getRoute().getRouteNumber());
  } else {
	  txtRoute.setText(null);
  }
  
  txtBatchNumber.setText(ts.getScan().getBathcnumber());
  txtScanDateTime.setDate(ts.getScan().getScanTimestamp());
  // The system user ID is turned into a name through the app server each time a record is shown.
  txtSysUser.setText(ProxyAppServer.getInstance().getSysUserName(ts.getScan().getSystemUserID()));
  
  // The panel runs last and gets the whole TreatmentScan, not only the scan, so it can show the
  // treatments linked to it.
  registerTreatmentsPanel.mapObjectToScreen(ts);
  
 	
 }
 
 
 /**
  * Texts come from the MaintainTreatmentScanForm_Res bundle; every field created here must exist
  * before jbInit adds it to the grid.
  */
 protected void initialize(){
 	ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainTreatmentScanForm_Res");
	lblIDCode = new JLabel();
	lblIDCode.setText(res.getString("lblIDCode_Text"));
	txtIDCode = new JABSRedisplayField(); 
	txtIDCode.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
	
	lblItemDetails = new JABSFaddingLabel();
	
	lblItemDetails.setText(res.getString("lblItemDetails_Text"));
	
	lblCustomer = new JLabel();
	lblCustomer.setText(res.getString("lblCustomer_Text"));
	txtCustomer = new JABSRedisplayField();
	txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
	
	lblWearer = new JLabel();
	lblWearer.setText(res.getString("lblWearer_Text"));
	txtWearer = new JABSRedisplayField();
	txtWearer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
	
	lblRoute = new JLabel();
	lblRoute.setText(res.getString("lblRoute_Text"));
	txtRoute = new JABSRedisplayField();
	txtRoute.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
	
	lblBatchNumber = new JLabel();
	lblBatchNumber.setText(res.getString("lblBatchNumber_Text"));
	txtBatchNumber = new JABSRedisplayField(); 
	txtBatchNumber.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
	
	lblProduct = new JLabel();
	lblProduct.setText(res.getString("lblProduct_Text"));
	txtProduct = new JABSRedisplayField();
	txtProduct.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
	
	lblScanDateTime = new JLabel();
	lblScanDateTime.setText(res.getString("lblScanDateTime_Text"));
	txtScanDateTime = new JABSRedisplayDate(JABSRedisplayDate.DATE_TIME);
	txtScanDateTime.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
	
	lblSize = new JLabel();
	lblSize.setText(res.getString("lblSize_Text"));
	txtSize = new JABSRedisplayField();
	txtSize.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
	
	lblSysUser = new JLabel();
	lblSysUser.setText(res.getString("lblSysUser_Text"));
	txtSysUser = new JABSRedisplayField(); 
	txtSysUser.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
	
	lblScanStation = new JLabel();
	lblScanStation.setText(res.getString("lblScanStation_Text"));
	txtScanStation = new JABSRedisplayField(); 
	txtScanStation.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
	
	registerTreatmentsPanel = new RegisterTreatmentsPanel(getDialogInfo(), 0, null);
	registerTreatmentsPanel.setPreferredSize(ABSGridBagPanel.HUGE_7_FIELD);
   
 }
 
 @Override
 protected void jbInit() {
 	initialize();
 	ABSGridBagPanel mainPanel = new ABSGridBagPanel(getDialogInfo());
 	// The row counter starts at 1 and goes up after each row; on each row columns 1 to 4 hold the
 	// left label and field, and columns 5 to 8 hold the right ones.
 	int lines = 1 ;
 	mainPanel.addComponent(lblIDCode,lines,1,1,1);
 	// The ID code field spans five columns because nothing sits to its right on the first row.
 	mainPanel.addComponent(txtIDCode,lines,2,5,1);
 	lines++;
 
 	mainPanel.addFilledComponent(lblItemDetails,lines,1,8,1,GridBagConstraints.HORIZONTAL);
 	lines++; 	
 	
 	mainPanel.addComponent(lblCustomer,lines,1,1,1);
 	mainPanel.addComponent(txtCustomer,lines,2,3,1);
 	mainPanel.addComponent(lblRoute,lines,5,1,1);
 	mainPanel.addComponent(txtRoute,lines,6,2,1);
 	lines++;
 
 	mainPanel.addComponent(lblWearer,lines,1,1,1);
 	mainPanel.addComponent(txtWearer,lines,2,3,1);
 	mainPanel.addComponent(lblBatchNumber,lines,5,1,1);
 	mainPanel.addComponent(txtBatchNumber,lines,6,2,1);
 	lines++;
 	
 	mainPanel.addComponent(lblProduct,lines,1,1,1);
 	mainPanel.addComponent(txtProduct,lines,2,3,1);
 	mainPanel.addComponent(lblScanDateTime,lines,5,1,1);
 	mainPanel.addComponent(txtScanDateTime,lines,6,3,1);
 	lines++;
 	
 	mainPanel.addComponent(lblSize,lines,1,1,1);
 	mainPanel.addComponent(txtSize,lines,2,3,1);
 	mainPanel.addComponent(lblSysUser,lines,5,1,1);
 	mainPanel.addComponent(txtSysUser,lines,6,3,1);
 	lines++;
 	
 	mainPanel.addComponent(lblScanStation,lines,1,1,1);
 	mainPanel.addComponent(txtScanStation,lines,2,2,1);
 	lines++;
 	
 	// BOTH lets the treatments panel stretch in width and height, so it takes any spare space when
 	// the form grows.
 	int noOfCols = 20;
 	mainPanel.addFilledComponent(registerTreatmentsPanel,lines,1,8,noOfCols,GridBagConstraints.BOTH);
 	
 	// In CENTER the grid panel fills the whole form, as there are no other BorderLayout regions.
 	this.setLayout(new BorderLayout());
 	this.add(mainPanel,BorderLayout.CENTER);
 }

}
