/*
 * Drives a dialog form for a standard inventory line that belongs to a contract wearer function,
 * building on the generic standard inventory form. It adds a read-only contract field and hides
 * the customer and season fields. It limits finishing methods to the contract, fills a default
 * price from the contract rent price, and caps the put-in-use value by the contract's product
 * maximum inventory. Loading, updating and creating go through the contract manager's generic
 * calls. Most contract-dependent steps run only after setContract has supplied a contract;
 * otherwise the form falls back to the wearer function's contract or plain refreshes.
 */
package obvatia.forms.contract;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.Contract;
import obvatia.bl.contract.ContractComponentGrmCharges;
import obvatia.bl.contract.ContractDefWearInvPrice;
import obvatia.bl.contract.ContractStdInventory;
import obvatia.bl.contract.ContractWearerFunction;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.garment.JStandardInventory;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.GridBagConstraints;
import java.sql.Date;
import java.util.ArrayList;

import javax.swing.JLabel;

public class JContractStdInventory extends JStandardInventory {

	
	private Contract contract;
	
	private JLabel lblContract;
	private JABSRedisplayField txtContract;
	
	
	public JContractStdInventory(DTODialogInfo di){
		super(di);
		setCurrentObject(new ContractStdInventory());
	}
	
	
	public void setContractWearerFunction(ContractWearerFunction cwf)
	{
		// In mode 1 a fresh ContractStdInventory replaces the current object before the wearer
		// function is attached, so the function always lands on a new, unsaved line.
		if (getMode() == 1)
			setCurrentObject(new ContractStdInventory());
		((ContractStdInventory)getCurrentObject()).setContractWearerFunction(cwf);		
	}
	
	public void setContract(Contract contract)
	{
		this.contract = contract;
	}
	
	public Contract getContract()
	{
		return contract;
	}
	
	@Override
	protected void productSelected() {
		// The object is built from the current object's ID only to pass to loadFinishingMethod,
		// which checks its finishing method.
		ContractStdInventory cci = new ContractStdInventory(getObject().getID());
		loadFinishingMethod(cci);		
	}
	
	@Override
	protected void finishingMethodSelected() {
		super.finishingMethodSelected();
		// The superclass handling runs first, then the default price is recomputed for the new
		// product and finishing method pair.
		calculateDefaultPrice();
	}
	
	
	/**
	 * When creating, fills the default price with the contract's rent price
	 * for the selected product and finishing method.
	 */
	private void calculateDefaultPrice()
	{
		if (getMode() == 1 &&
				cmbProduct.getSelectedItem() != null && cmbFinishingMethod.getSelectedItem() != null && contract != null && txtDefaultPrice.isVisible()){				
			try {
				double price = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getRentProductPricePerContract(contract, (Product) cmbProduct.getSelectedItem(), ((FinishingMethod)cmbFinishingMethod.getSelectedItem()).getID());
				// -999 means no price was found
				if ( price != -999) {
					// The found price becomes a single new record flagged 'I', starting today and
					// stamped with the current user, and it is also the field's only entry in its
					// price list.
					ContractDefWearInvPrice defPrice=new ContractDefWearInvPrice();
					defPrice.setDbFlag('I');
					defPrice.setPrice(price);
					defPrice.setStartDate(new Date(System.currentTimeMillis()));
					defPrice.setSystemUserID(ProxyAppServer.getInstance().getCurrentSysUserID());
					txtDefaultPrice.setPersistentObject(defPrice);
					ArrayList<ContractDefWearInvPrice> prices=new ArrayList<ContractDefWearInvPrice>();
					prices.add(defPrice);
					txtDefaultPrice.setAllPrices(prices);
				}
				else {
					// With no price found, both the record and the list are cleared, so no earlier
					// default stays behind.
					txtDefaultPrice.setPersistentObject(null);
					txtDefaultPrice.setAllPrices(null);
				}
			} catch (Exception e1) {
				// On a server error the field is left as it was.
				ExceptionHandler.handle(e1);
			}
		}	
	}
	
	
	protected void loadFinishingMethod(ContractStdInventory cci) {
		if ( allowFMWearerFunction > 0 && cmbProduct.getSelectedItem() != null) {
			// Without a contract set, the contract ID comes from the wearer function of the
			// current standard inventory.
			if (contract == null ) {
				cmbFinishingMethod.refreshForContract(((ContractStdInventory)standardInventory).getContractWearerFunction().getContractID(), ((Product)cmbProduct.getSelectedItem()).getID());
			}
			else {
				cmbFinishingMethod.refreshForContract(contract.getID(), ((Product)cmbProduct.getSelectedItem()).getID());
			}
		}
		// If the line already has a finishing method, it is reselected; otherwise a list holding
		// exactly one non-null entry is auto-selected.
		if (cci.getFinishingMethod() != null)
			cmbFinishingMethod.setSelectedItem(standardInventory.getFinishingMethod());
		else if (cmbFinishingMethod.getModel().getSize() == 1 && cmbFinishingMethod.getModel().getElementAt(0) != null)
			cmbFinishingMethod.setSelectedItem(cmbFinishingMethod.getModel().getElementAt(0));
		// The inventory cap is then recomputed for the pair now selected, which may be a null
		// finishing method.
		loadMaxCircInventory((Product) cmbProduct.getSelectedItem(), (FinishingMethod)cmbFinishingMethod.getSelectedItem());
	}
	
	
	public boolean isAllowWearerTotalPrice(ContractComponentGrmCharges ccgc)
	{
		// Returns true only for garment rent specifications 3, 5 and 7.
		return (ccgc.getGarmentRentSpecification() == 3
			|| ccgc.getGarmentRentSpecification() == 5
			|| ccgc.getGarmentRentSpecification() == 7);
	}
	
	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		// The price type is set before delegating to the superclass mapping.
		txtDefaultPrice.setPriceType("CONTRACTDEFAULTWEARERINVPRICE");
		super.mapObjectToScreen(po);
		ContractStdInventory gci = new ContractStdInventory(po.getID());
		if (contract != null) {
			txtContract.setText(contract.getCode(), contract.getDescription());
			// The number of price decimals follows the contract currency and is 2 when the
			// contract has no currency.
			txtDefaultPrice.setFractionDigits(contract.getCurrency() != null ? contract.getCurrency().getDecimals() : 2);
			ContractComponentGrmCharges ccGrmCharges = new ContractComponentGrmCharges(contract.getID());

			try {
				// If loading fails, ccGrmCharges keeps the local object that holds only the
				// contract ID.
				ccGrmCharges = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericLoad(ccGrmCharges.getID() , ccGrmCharges.getClass());
			} catch (ServerArchipelException e) {
				ExceptionHandler.handle(e);
			}
			
			// Outside specification 6, the field is enabled only when the PLPC flag and
			// isAllowWearerTotalPrice agree. For example, with the flag false and specification 3,
			// both branches are false, so it stays disabled. Access level 0 is always required.
			txtDefaultPrice.setEnabled((ccGrmCharges.getGarmentRentSpecification() == 6 
													|| (!wearerInvPriceFromPLPC && !isAllowWearerTotalPrice(ccGrmCharges)) 
													|| (wearerInvPriceFromPLPC && isAllowWearerTotalPrice(ccGrmCharges)))
										&& this.getAccessLevel() == 0);
			// Outside specification 6, mode 1 refreshes from the line's own prices. For
			// specification 6, those prices are used whenever an actual price exists.
			if (ccGrmCharges.getGarmentRentSpecification() != 6){
				if(getMode()==1)
					txtDefaultPrice.refresh(gci.getActualPrice(),gci.getDefaultPrices());
				else
					txtDefaultPrice.refresh();
			}
			else{
				if(gci.getActualPrice()!=null)
					txtDefaultPrice.refresh(gci.getActualPrice(),gci.getDefaultPrices());
				else
				{
					txtDefaultPrice.refresh();
				}
			}
			
			// Default price is shown only with the wearer inventory price setting and no wearer total price
			if (wearerInventPriceSetting && !isAllowWearerTotalPrice(ccGrmCharges)) {
				lblDefaultPrice.setVisible(true);
				txtDefaultPrice.setVisible(true);
			}
			else {
				lblDefaultPrice.setVisible(false);
				txtDefaultPrice.setVisible(false);
			}
		}
		else
			txtDefaultPrice.refresh();
	}
	
	@Override
	protected void mapScreenToObject(PersistentObject po) {
		super.mapScreenToObject(po);
		ContractStdInventory line = (ContractStdInventory) po;
		// Requires the parent object to be a ContractWearerFunction; any other parent fails the
		// cast.
		line.setContractWearerFunction((ContractWearerFunction)getParentObject());
	}
	
	@Override
	public PersistentObject load(long id) throws Exception {		
		return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericLoad(id, ContractStdInventory.class);
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericUpdate(getCurrentObject());		
	}

	@Override
	public void create() throws Exception {
		ContractStdInventory cci = (ContractStdInventory) getCurrentObject();
		// The ID returned by the server is written back so that later stores update this record.
		cci.setID(ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericCreate(cci));
	}
	

	@Override
	protected void initialize() {
		super.initialize();
		ABSResourceBundle resContract = ABSResourceBundle.getBundle("ContractComponents_Res");
		// The contract label and field are created here because jbInit places them on the panel.
		lblContract = new JLabel(resContract.getString("lblContract"));
		txtContract = new JABSRedisplayField();
		txtContract.setName("txtContract");
		txtContract.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblContract.setLabelFor(txtContract);	
	}
	
	@Override
	protected void jbInit() {
		super.jbInit();
		hideCustomerFields();
		hideSeasonFields();
		gridBagPanel.addComponent(lblContract, 1, 1);
		// The contract field sits beside its label in row 1, spanning two columns and filling
		// horizontally.
		gridBagPanel.addFilledComponent(txtContract, 1, 2, 2, 1, GridBagConstraints.HORIZONTAL);
	}
	
	public void hideCustomerFields(){
		lblCustomer.setVisible(false);
		txtCustomer.setVisible(false);
	}
	
	public void hideSeasonFields(){
		lblSeason.setVisible(false);
		cmbSeason.setVisible(false);
		rbSeasonDefault.setVisible(false);
		rbSeasonFixed.setVisible(false);
	}
	
	@Override
	protected void loadMaxCircInventory(Product p, FinishingMethod fm) {
		//	 PLPC Control
		plpcControlMaxInventory = -1;
		sfPutInUse.setMinMaxValues(1, 999);
 
		if (hasWearerInventoryControl && contract != null && contract.getWearerInventoryControl() == 1) {
			if (p != null && p.getTypeOfMerchandise() == 2) {
				// The lookup runs only when wearer inventory control is enabled for the form and
				// the contract, and the product's merchandise type is 2. A missing finishing
				// method is passed as -1.
				plpcControlMaxInventory = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getContractProductWICMaxInventory(contract.getID(), p.getID(), fm != null ? fm.getID() : -1);
				lblPlpcExtraInfoMaxCirc.setText(" / " + plpcControlMaxInventory);
				lblPlpcExtraInfoMaxCirc.setVisible(plpcControlMaxInventory > 0);
				// A positive maximum, such as 12, shows " / 12" and narrows the field to 1 to 12;
				// otherwise the 999 limit remains.
				if (plpcControlMaxInventory > 0)
					sfPutInUse.setMinMaxValues(1, plpcControlMaxInventory);
			}
		}
	}
}
