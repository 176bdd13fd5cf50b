/*
 * Edits one general container repair price that belongs to a general price list, which the form
 * takes as its parent object. jbInit creates the widgets through initialize and lays them out in
 * rows. mapObjectToScreen fills the widgets from the price and from the parent list's currency,
 * and mapScreenToObject copies them back and ties the price to that list. validateObject rejects
 * negative amounts, then runs the base checks, then in some modes asks the server whether the
 * price already exists. store, create and load all go through the contract manager from
 * ProxyAppServer.
 */
package obvatia.forms.customer.containerrepair;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.price.GeneralContainerRepPrice;
import obvatia.bl.price.GeneralPriceList;
import obvatia.bl.scan.ContainerRepairType;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.scan.ContainerRepairTypeComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.sql.Date;
import java.time.LocalDate;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class JGeneralContainerRepairPrice extends JABSPresentationObjectGeneric<GeneralContainerRepPrice> {
	
	private static final Logger logger = LogManager.getLogger();

	/**
	 * Set only in initialize, and validateObject reads its messages from it, so initialize must
	 * run before any validation; transient keeps it out of serialized state.
	 */
	private transient ABSResourceBundle res;	
	
	private JLabel lblPriceList;
	private JABSRedisplayField txtPriceList;
	
	private JLabel lblContainerRepairType;
	private ContainerRepairTypeComboBox cmbContainerRepairType;
	
	private JLabel lblPrice;
	private JABSStringTextField txtCurrency;
	private JABSRealTextField txtPrice;
	
	private JLabel lblPricePerMinute;
	private JABSRealTextField txtPricePerMinute;
	
	private JLabel lblStartDate;
	private JABSDateField dfStartDate;
	
	public JGeneralContainerRepairPrice(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		// Starting with an empty price gives the form a current object before anything is loaded.
		setCurrentObject(new GeneralContainerRepPrice());
	}
	
	@Override
	protected void mapObjectToScreen(GeneralContainerRepPrice gcrp) {
		GeneralPriceList generalPriceList = (GeneralPriceList) getParentObject();
		// Two decimals is the fallback when there is no parent list or the list has no currency;
		// in that case the price list and currency fields are also left untouched.
		int decimals = 2;
		
		if (generalPriceList != null && generalPriceList.getCurrency() != null) {
			decimals = generalPriceList.getCurrency().getDecimals();
			txtPriceList.setText(generalPriceList.getCode(), generalPriceList.getDescription());
			txtCurrency.setText(generalPriceList.getCurrency().getCode());
		}
		
		// The currency is display-only, since initialize also makes it non-editable.
		txtCurrency.setEnabled(false);
		// The combo is refreshed before the saved type is selected, so that type can be among its
		// items.
		cmbContainerRepairType.refresh();
		cmbContainerRepairType.setSelectedItem(gcrp.getContainerRepairType());
		txtPrice.setNoOfChars(15);
		txtPrice.setFractionDigits(decimals);
		txtPrice.setValue(gcrp.getPrice());
		
		txtPricePerMinute.setNoOfChars(15);
		txtPricePerMinute.setFractionDigits(decimals);
		txtPricePerMinute.setValue(gcrp.getPricePerMinute());
		
		// A price without a start date, such as a new one, shows today's date; a stored date is
		// shown as it is.
		dfStartDate.setDate((gcrp.getStartDate() != null) ? gcrp.getStartDate() : Date.valueOf(LocalDate.now()));
	}
	
	@Override
	protected void mapScreenToObject(GeneralContainerRepPrice gcrp) {
		// Every save reattaches the price to the current parent list, whatever list it was loaded
		// with.
		gcrp.setGeneralPriceList((GeneralPriceList) getParentObject());
		gcrp.setContainerRepairType((ContainerRepairType) cmbContainerRepairType.getObjectSelected());
		gcrp.setPrice(txtPrice.getValue());
		gcrp.setPricePerMinute(txtPricePerMinute.getValue());
		gcrp.setStartDate(dfStartDate.getSQLDate());
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericUpdate(getCurrentObject());
	}

	@Override
	public void create() throws Exception {
		PersistentObject po = getCurrentObject();
		// The server returns the new ID, which is written back so later stores update the same
		// record.
		po.setID(ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericCreate(po));
	}

	protected void initialize() {
		// The bundle is shared with the price list form and supplies all labels and error messages
		// here.
		res = ABSResourceBundle.getBundle("GeneralPriceList_Res");
		
		lblPriceList = new JLabel(res.getString("lblPriceList_Text"));
		lblPriceList.setName("lblPriceList");
		txtPriceList = new JABSRedisplayField();
		txtPriceList.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		
		lblContainerRepairType = new JLabel(res.getString("lblContainerRepairPriceType"));
		lblContainerRepairType.setName("lblContainerRepairPriceType");
		cmbContainerRepairType = ContainerRepairTypeComboBox.createComboBox(getDialogInfo());
		cmbContainerRepairType.setName("cmbContainerRepairPriceType");
		cmbContainerRepairType.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbContainerRepairType.setNotNull(true);
		lblContainerRepairType.setLabelFor(cmbContainerRepairType);
		
		lblPrice = new JLabel(res.getString("lblPrice_Text"));
		lblPrice.setName("lblPrice");
		txtPrice = new JABSRealTextField();
		txtPrice.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		txtPrice.setNotNull(true);
		lblPrice.setLabelFor(txtPrice);
		txtCurrency = new JABSStringTextField();
		txtCurrency.setName("txtCurrency");
		txtCurrency.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
		txtCurrency.setEditable(false);
		
		lblPricePerMinute = new JLabel(res.getString("lblPricePerMinute_Text"));
		lblPricePerMinute.setName("lblPricePerMinute");
		txtPricePerMinute = new JABSRealTextField();
		txtPricePerMinute.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		txtPricePerMinute.setNotNull(true);
		lblPricePerMinute.setLabelFor(txtPricePerMinute);
		
		
		lblStartDate = new JLabel(res.getString("lblStartDate_Text"));
		lblStartDate.setName("lblStartDate");
		dfStartDate = new JABSDateField();
		dfStartDate.setName("dfStartDate");
		dfStartDate.setNotNull(true);
		lblStartDate.setLabelFor(dfStartDate);
	}

	@Override
	protected void jbInit() {
		// Components are created in initialize, so it must run before they are added to the grid.
		initialize();
		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
		
		// Labels go in column 1, the currency in column 2 and the inputs in column 3; row++ on the
		// last component of a row moves to the next, so the price list is row 1 and the start date
		// row 5.
		int row = 1;
		
		gridBagPanel.addComponent(lblPriceList, row, 1);
		gridBagPanel.addComponent(txtPriceList, row++, 3, 5, 1);
		
		gridBagPanel.addComponent(lblContainerRepairType, row, 1);
		gridBagPanel.addComponent(cmbContainerRepairType, row++, 3, 5, 1);
		
		gridBagPanel.addComponent(lblPrice, row, 1);
		gridBagPanel.addComponent(txtCurrency, row, 2, 1, 1);
		gridBagPanel.addComponent(txtPrice, row++, 3);
		
		gridBagPanel.addComponent(lblPricePerMinute, row, 1);
		gridBagPanel.addComponent(txtPricePerMinute, row++, 3);
		
		gridBagPanel.addComponent(lblStartDate, row, 1);
		gridBagPanel.addComponent(dfStartDate, row, 3);
		
		setLayout(new BorderLayout());
		// WEST keeps the grid at its natural width, pinned to the left.
		add(gridBagPanel, BorderLayout.WEST);
	}
	
	@Override
	protected boolean validateObject() {
		
		// This check runs before the base validation, so its message wins; zero is allowed, and
		// only a value below zero in either field fails.
		if (txtPrice.getValue() < 0 || txtPricePerMinute.getValue() < 0) {
			JOptionPane.showMessageDialog(this, res.getString("msgPriceShouldBe"),
					res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		if (!super.validateObject()) {
			return false;
		}
		
		// duplicate check only in the modes that write a new or changed price
		if ( getMode() == 1 
			|| getMode() == 6 
			|| getMode() == 4 ) {
			
			// If the server call fails, the error is logged, the flag stays false and validation
			// passes.
			boolean priceAlreadyExists = false;
			GeneralContainerRepPrice gcrp = getCurrentObject();
			try {
				priceAlreadyExists = ProxyAppServer.getInstance().getContractMgr(
						getDialogInfo()).priceAlreadyExists(gcrp);
			} catch (ServerArchipelException e) {
				logger.error("", e);
			}
			
			if (priceAlreadyExists) {
				JOptionPane.showMessageDialog(this, res.getString("msgDuplicatedPrice"),
						res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		return true;
	}
	
	@Override
	public GeneralContainerRepPrice load(long id) throws Exception {
		// Loads the price with the given ID as a GeneralContainerRepPrice through the contract
		// manager.
		return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericLoad(id, GeneralContainerRepPrice.class);
	}	
}
