/*
 * Implements a Swing form for one client invoice category that belongs to a parent Customer, with
 * a header block, a settings tab and tables for products, special charges and clients. jbInit
 * calls initialize to build the widgets and then lays them out; mapObjectToScreen and
 * mapScreenToObject copy data between the category and the widgets; create, store, load and remove
 * go through the server's PWB manager. The invoice-to radio group drives most enable and disable
 * rules through checkInvoiceTo and a property listener. Module flags read in initialize decide
 * which widgets and tabs exist and which validation rules apply. The old* fields carry loaded
 * values so that switching invoice-to options can put them back.
 */
package obvatia.forms.pwb;

import java.awt.GridBagConstraints;
import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.PaymentTerms;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.product.WeighingCategory;
import obvatia.bl.pwb.ClientInvoiceCategory;
import obvatia.bl.pwb.ClientInvoiceCategoryCharge;
import obvatia.bl.pwb.ClientInvoiceCategoryProduct;
import obvatia.exceptions.ServerArchipelException;
import obvatia.exceptions.UniqueConstrainedException;
import obvatia.forms.customer.PaymentTermsComboBox;
import obvatia.forms.plant.BusinessUnitComboBox;
import obvatia.models.pwb.ClientInvoiceCategoryTableModel;
import obvatia.models.pwb.InvoiceRepairsRBGroupModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * GUI
 * implement the GUI for managing ClientInvoiceCategory objects
 */

public class JClientInvoiceCategory extends JABSPresentationObject {
	/**
	 * Set in initialize and used for every label and message, so initialize must run before any
	 * other method that shows text.
	 */
	private transient ABSResourceBundle res;
	//headers
	JABSFaddingLabel lblClientInvoiceSettings;
	//top part fields - Client Category Info
	private JLabel lblCustomer;
	/**
	 * Read-only display of the parent customer's number and name.
	 */
	private JABSRedisplayField txtCustomer;
	private JLabel lblCode;
	/**
	 * Limited to 6 uppercase characters and required (set in initialize).
	 */
	private JABSStringTextField txtCode;
	private JLabel lblDescription;
	private JABSStringTextField txtDescription;
	private JABSCheckBox cbActive;
	private JABSCheckBox cbDefaultCategory;
	private JLabel lblInvoiceTo;
	/**
	 * Invoice-to choice: 0 customer, 1 client, 2 split, as the case labels in checkInvoiceTo
	 * state.
	 */
	private ABSRBBtnGroup btnInvoiceTo;
	private JABSCheckBox cbMarkClientPaidProducts;
	//Second tab - Client Category Settings
	private JLabel lblMinInvoiceAmount;
	/**
	 * Accepts only positive values; every edit re-runs checkOKButtonEnablation through
	 * LocalDocumentListener.
	 */
	private JABSRealTextField txtMinInvoiceAmount;
	/**
	 * Shows the parent customer's currency code next to the minimum amount.
	 */
	private JABSRedisplayField txtCurrency;
	private JLabel lblBusinessUnit;
	private BusinessUnitComboBox cmbBusinessUnit;
	private JABSCheckBox cbInvoiceWeight;
	/**
	 * Enabled only while cbInvoiceWeight is checked; its value comes from oldMinimumInvoiceWeight
	 * or is 0.
	 */
	private JABSRealTextField txtMinimumInvoiceWeight;
	private JLabel lblWeighingUnit;
	private JABSCheckBox cbInvoiceLabels;
	private JLabel lblInvoiceRepairs;
	/**
	 * Built only when hasPWBREPAIR is true, so it stays null otherwise; in this class it is
	 * reached only through code guarded by that flag.
	 */
	private ABSRBBtnGroup btnInvoiceRepairs;
    private JLabel lblPaymentTerms;
    private JABSCheckBox cbSpecificPaymentTerms;
    private PaymentTermsComboBox cmbPaymentTerms;
    private JLabel lblCreditSquezee;
    /**
     * Checked when the category's credit squeeze percentage is nonzero; unchecking clears
     * txtCreditSquezee.
     */
    private JABSCheckBox cbSpecificCreditSquezee;
    private JABSRealTextField txtCreditSquezee;
    private JLabel lblCreditSquezeePerc;
    private JLabel lblClientReceives;
    /**
     * Client-receives choice; enableClientReceives resets it to 0 whenever it is disabled.
     */
    private ABSRBBtnGroup btnClientReceives;
	//center part - Tabbed panel
	private JTabbedPane tabbedPane;
	/**
	 * Its panel is the tab at index 1, which mapObjectToScreen adds or removes depending on the
	 * capped and flat-rate modules.
	 */
	private ClientInvoiceCategoryProductTable productsTable;
	private ClientsPerClientInvoiceCategoryTable clientsTable;
	private ClientInvoiceCategoryChargeTable specialChargesTable;
    /**
     * The CREDITSQUEEZETYPE setting; value 1 selects the credit squeeze label and error text, any
     * other value selects the credit or payment discount texts.
     */
    private int creditSqueezeType;
	/**
	 * Minimum invoice amount of the loaded category; checkInvoiceTo writes it back when the
	 * selection changes to client or split after it was cleared for customer.
	 */
	private double oldMinInvoiceAmount;
    /**
     * Minimum weight of the loaded category; checkInvoiceWeight writes it back each time the
     * weight box is checked.
     */
    private double oldMinimumInvoiceWeight;
    /**
     * True when the last handled invoice-to value was 0, so MyRBChangeListener reruns
     * checkInvoiceTo only when the selection moves into or out of the customer option.
     */
    private boolean oldInvoiceTo;
    /**
     * Fetched in mapObjectToScreen; null, including after a failed fetch, keeps cbInvoiceWeight
     * unchecked and disabled.
     */
    private WeighingCategory residentialWeighingCategory;
    /**
     * Kept as a field so the products tab can be inserted again at index 1 after it has been
     * removed.
     */
    private ABSGridBagPanel panelProducts;
    boolean hasCappedClientInvoices;
    boolean hasMarkClientPaid;
    boolean hasResidentialFlatRate;
    /**
     * True when the capped or flat-rate module is present and the customer's residential settings
     * mark it as capped; this blocks invoice weight and labels.
     */
    boolean cappedClient;
    /**
     * Filled through the license annotation; not assigned in this class, so initialize and jbInit
     * build and place the repair controls only when it is true.
     */
    @LicenseModuleAvailable(module = ABSModules.PWBREPAIR)
    boolean hasPWBREPAIR;
    
    /**
     * Starts each form with an empty ClientInvoiceCategory as the current object.
     */
    public JClientInvoiceCategory(DTODialogInfo aDialogInfo) {
        super(aDialogInfo);
        setCurrentObject(new ClientInvoiceCategory());
    }
    
    /**
     * Uses the rows currently in the special charges table, or an empty list before the table
     * exists, so the customer option is then enabled.
     */
    public void checkSpecialChargesNotForAllToCustomer() {
		List data = new ArrayList();
		if (specialChargesTable != null) {
			data = specialChargesTable.getTableModel().getDataArray();
		}
    	checkSpecialChargesNotForAllToCustomer(data);
    }
    
    /**
     * Disables invoice-to option 0 (customer) when any non-null charge has a frequency other than
     * 5 or 6, and enables it otherwise. The loop stops at the first such charge; for example
     * frequencies 5, 6, 2 disable the option on the third row, while an empty or null list leaves
     * it enabled.
     */
    public void checkSpecialChargesNotForAllToCustomer(List specialCharges) {
    	boolean bool = false;
    	if (specialCharges != null && !specialCharges.isEmpty()) {
    		Iterator it = specialCharges.iterator();
    		ClientInvoiceCategoryCharge clientinvoicecategorycharge = null;

    		while (it.hasNext() && !bool) {
    			clientinvoicecategorycharge = (ClientInvoiceCategoryCharge) it.next();
    			if (clientinvoicecategorycharge != null && clientinvoicecategorycharge.getFrequency() != 6 && clientinvoicecategorycharge.getFrequency() != 5) {
    				bool = true;
    			}
    		}
    	}
    	btnInvoiceTo.getRBButton(0).setEnabled(!bool);
    }
    
    /**
     * Loads the category into the widgets. Returns without touching any field when there is no
     * parent customer. Amount and price decimals come from the customer's currency.
     */
    protected void mapObjectToScreen(PersistentObject po) {
        cappedClient = false;
        Customer customer = (Customer) getParentObject();
        if (customer == null) {
            return;
        }
        txtMinInvoiceAmount.setFractionDigits(customer.getCurrency().getInvoiceAmountDecimals());
        txtCurrency.setText(customer.getCurrency().getCode());
		specialChargesTable.setPriceFractionDigits(customer.getCurrency().getDecimals());
		
        ClientInvoiceCategory clientinvoicecategory = (ClientInvoiceCategory) po;
        clientinvoicecategory.setCustomer(customer);
        // New categories default to invoice to customer, active, and default category only when
        // the server reports that the customer has none yet.
        if (isAddMode()) {
        	clientinvoicecategory.setInvoiceTo(0); //default value is Customer
        	clientinvoicecategory.setActive(true); //default value is Active
        	clientinvoicecategory.setDefaultCategory(!hasDefaultCategory(customer)); //default category only if the customer has none yet
        }
        txtCustomer.setText(String.valueOf(customer.getNumber()), customer.getName());
        txtCode.setText(clientinvoicecategory.getCode());
        txtDescription.setText(clientinvoicecategory.getDescription());
        cbMarkClientPaidProducts.setSelected(clientinvoicecategory.isMarkClientPaidProducts());
        cbActive.setSelected(clientinvoicecategory.isActive());
        cbDefaultCategory.setSelected(clientinvoicecategory.isDefaultCategory());
        boolean fullAccess = hasFullAccess();
        // An existing default category can be unset only in duplicate mode; other categories may
        // be made default whenever the user has full access.
        if (clientinvoicecategory.isDefaultCategory()) {
        	cbDefaultCategory.setEnabled(fullAccess && isDuplicateMode()); //default category can be changed only in duplicate mode
        } else {
        	cbDefaultCategory.setEnabled(fullAccess && true);
        }
        checkSpecialChargesNotForAllToCustomer(clientinvoicecategory.getAllClientInvoiceCategorySpecialCharges());
        // With residential settings, the products tab exists only when neither capped nor
        // flat-rate module is present; jbInit builds four tabs, so the count moves between three
        // and four.
        if (customer.getCustomerResidentialSettings() != null) {
            cappedClient = (hasCappedClientInvoices || hasResidentialFlatRate) && customer.getCustomerResidentialSettings().getCappedClientInvoice() == 1;
            if (!hasCappedClientInvoices && !hasResidentialFlatRate) {
                if (tabbedPane.getTabCount() < 4)
                    tabbedPane.add(panelProducts, res.getString("titleProducts"), 1);
            } else if (tabbedPane.getTabCount() > 3)
                tabbedPane.removeTabAt(1);
            // Customers whose residential settings return 1 for getCustomerClients always invoice
            // to the client (option 1), and the group is locked.
            if (customer.getCustomerResidentialSettings().getCustomerClients() == 1) {
                btnInvoiceTo.setSelectedValue(1);
                btnInvoiceTo.setEnabled(false);
            } else {
                btnInvoiceTo.setSelectedValue(clientinvoicecategory.getInvoiceTo());
                btnInvoiceTo.setEnabled(fullAccess);
            }
        } else {
            btnInvoiceTo.setSelectedValue(clientinvoicecategory.getInvoiceTo());
            btnInvoiceTo.setEnabled(fullAccess);
        }
        // The old values must be stored before checkInvoiceTo and checkInvoiceWeight run, because
        // both read them to refill fields.
        oldMinInvoiceAmount = clientinvoicecategory.getMinInvoiceAmount();
        oldMinimumInvoiceWeight = clientinvoicecategory.getMinimumInvoiceWeight();
        int sel = clientinvoicecategory.getInvoiceTo();
        oldInvoiceTo = sel == 0;
        // The special -999 argument is passed as given; any failure is reported and leaves the
        // category null, which disables invoice weight.
        try {
            residentialWeighingCategory = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getResidentialWeighingCategory(customer.getID(), -999L);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            residentialWeighingCategory = null;
        }
        // Applies the enable rules for the stored invoice-to value; the stored amount, weight and
        // label flags are written afterwards so they override the resets done here.
        checkInvoiceTo(sel);
        txtMinInvoiceAmount.setValue(clientinvoicecategory.getMinInvoiceAmount());
        cmbBusinessUnit.refreshForRentBU(customer.getID());
        cmbBusinessUnit.setSelectedItem(clientinvoicecategory.getBusinessUnit());
        // Invoice weight is shown only when a residential weighing category exists, the stored
        // flag is 1.0 and the customer is not capped.
        cbInvoiceWeight.setSelected(residentialWeighingCategory != null && clientinvoicecategory.getInvoiceWeight() == 1.0D && !cappedClient);
        checkInvoiceWeight(cbInvoiceWeight.isSelected());
        txtMinimumInvoiceWeight.setValue(cbInvoiceWeight.isSelected() ? clientinvoicecategory.getMinimumInvoiceWeight() : 0.0D);
        cbInvoiceLabels.setSelected(clientinvoicecategory.getInvoiceLabels() == 1 && !cappedClient);
        // In mode 4 the three tables are emptied instead of filled from the category.
        if (getMode() != 4) {
            productsTable.populate(clientinvoicecategory.getAllClientInvoiceCategoryProducts());
            clientsTable.populate(clientinvoicecategory);
            specialChargesTable.populate(clientinvoicecategory.getAllClientInvoiceCategorySpecialCharges());
        } else {
            productsTable.clearTable();
            clientsTable.clearTable();
            specialChargesTable.clearTable();
        }
        // Payment terms count as specific whenever the category carries any; otherwise the combo
        // is cleared.
        cbSpecificPaymentTerms.setSelected(clientinvoicecategory.getPaymentTerms() != null);
        if (clientinvoicecategory.getPaymentTerms() != null) {
            cmbPaymentTerms.refreshExtraObject(clientinvoicecategory.getPaymentTerms());
            cmbPaymentTerms.setSelectedItem(clientinvoicecategory.getPaymentTerms());
        } else {
            cmbPaymentTerms.clearField();
        }
        cmbPaymentTerms.setEnabled(cbSpecificPaymentTerms.isSelected() && fullAccess);
        // A percentage of exactly 0 means no specific credit squeeze, so the box stays unchecked
        // and the field is cleared.
        cbSpecificCreditSquezee.setSelected(clientinvoicecategory.getCreditSqueezePerc() != 0.0D);
        if (clientinvoicecategory.getCreditSqueezePerc() != 0.0D) {
            txtCreditSquezee.setValue(clientinvoicecategory.getCreditSqueezePerc());
        } else {
            txtCreditSquezee.clearField();
        }
        txtCreditSquezee.setEnabled(cbSpecificCreditSquezee.isSelected() && fullAccess);
        btnClientReceives.setSelectedValue(clientinvoicecategory.getClientInvoiceType());
        // Runs after the invoice-to and mark-paid widgets are set, since it reads both.
        checkInvoicedToForProductsTable();
        if (hasPWBREPAIR) {
            setStateForBtnInvoiceRepairs(customer);
            // setStateForBtnInvoiceRepairs picks a default option; in modify and inquiry mode the
            // stored repair value then reselects the button at that index.
            if (isModifyMode() || isInquiryMode()) {
                btnInvoiceRepairs.getRBButton(clientinvoicecategory.getInvoiceRepairs()).setSelected(true);
            }
        }
    }
    
    /**
     * Sets the repair options from the customer's allowRepair value; with no residential settings
     * nothing changes. Value 0 locks the group on option 3. Otherwise option 0 is allowed unless
     * invoicing to client, option 1 unless invoicing to customer, option 2 with full access, and
     * option 3 only when allowRepair is neither 0 nor 1. For example invoice-to 2 (split) with
     * full access enables both options 0 and 1.
     */
    private void setStateForBtnInvoiceRepairs(Customer customer) {
        if (customer.getCustomerResidentialSettings() != null) {
            boolean fullAccess = hasFullAccess();
            if (customer.getCustomerResidentialSettings().getAllowRepair() == 0) {
                btnInvoiceRepairs.setEnabled(false);
                btnInvoiceRepairs.setSelectedValue(3);
            } else if (customer.getCustomerResidentialSettings().getAllowRepair() == 1) {
                btnInvoiceRepairs.getRBButton(0).setEnabled(fullAccess && btnInvoiceTo.getSelectedValue() != 1);
                btnInvoiceRepairs.getRBButton(1).setEnabled(fullAccess && btnInvoiceTo.getSelectedValue() != 0);
                btnInvoiceRepairs.getRBButton(2).setEnabled(fullAccess);
                btnInvoiceRepairs.getRBButton(3).setEnabled(false);
                setDefaultValueForInvoiceRepairs();
            } else {
                btnInvoiceRepairs.getRBButton(0).setEnabled(fullAccess && btnInvoiceTo.getSelectedValue() != 1);
                btnInvoiceRepairs.getRBButton(1).setEnabled(fullAccess && btnInvoiceTo.getSelectedValue() != 0);
                btnInvoiceRepairs.getRBButton(2).setEnabled(fullAccess);
                btnInvoiceRepairs.getRBButton(3).setEnabled(fullAccess);
                setDefaultValueForInvoiceRepairs();
            }
        }
    }

    /**
     * Selects repair option 1 when invoicing to the client, otherwise option 0.
     */
    public void setDefaultValueForInvoiceRepairs() {
        if(btnInvoiceTo.getSelectedValue() == 1) 
            btnInvoiceRepairs.getRBButton(1).setSelected(true);
        else
            btnInvoiceRepairs.getRBButton(0).setSelected(true);
    }
    
    /**
     * Asks the server whether the customer already has a default category; on a server error it
     * reports the error and returns false, so a new category would then be made default.
     */
    private boolean hasDefaultCategory(Customer customer) {
        try {
            return ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).hasDefaultCategory(customer.getID());
        } catch (ServerArchipelException e) {
            ExceptionHandler.handle(e);
            return false;
        }
	}
    
    /**
     * Copies the widgets into the category; skipped when there is no parent customer. The invoice
     * weight flag is stored as 1.0 or 0.0 and the labels flag as 1 or 0.
     */
    protected void mapScreenToObject(PersistentObject po) {
        Customer customer = (Customer) getParentObject();
        if (customer == null) {
            return;
        }
        ClientInvoiceCategory clientInvoiceCategory = (ClientInvoiceCategory) po;
        clientInvoiceCategory.setCustomer(customer);
        clientInvoiceCategory.setCode(txtCode.getText());
        clientInvoiceCategory.setDescription(txtDescription.getText());
        clientInvoiceCategory.setActive(cbActive.isSelected());
        clientInvoiceCategory.setMarkClientPaidProducts(cbMarkClientPaidProducts.isSelected());
        clientInvoiceCategory.setDefaultCategory(cbDefaultCategory.isSelected());
        clientInvoiceCategory.setInvoiceTo(btnInvoiceTo.getSelectedValue());
        clientInvoiceCategory.setMinInvoiceAmount(txtMinInvoiceAmount.getValue());
        clientInvoiceCategory.setInvoiceWeight(cbInvoiceWeight.isSelected() ? 1.0D : 0.0D);
        clientInvoiceCategory.setMinimumInvoiceWeight(txtMinimumInvoiceWeight.getValue());
        clientInvoiceCategory.setInvoiceLabels(cbInvoiceLabels.isSelected() ? 1 : 0);
        clientInvoiceCategory.setCreditSqueezePerc(txtCreditSquezee.getValue());
        if (cmbPaymentTerms.getSelectedItem() != null) {
            clientInvoiceCategory.setPaymentTerms((PaymentTerms) cmbPaymentTerms.getSelectedItem());
        } else {
            clientInvoiceCategory.setPaymentTerms(null);
        }
        clientInvoiceCategory.setClientInvoiceType(btnClientReceives.getSelectedValue());
        clientInvoiceCategory.setBusinessUnit((BusinessUnit) cmbBusinessUnit.getSelectedItem());
        // Without the repair module the value 3 is stored, the same value used when the customer
        // does not allow repairs.
        if (hasPWBREPAIR)
            clientInvoiceCategory.setInvoiceRepairs(btnInvoiceRepairs.getSelectedValue());
        else
            clientInvoiceCategory.setInvoiceRepairs(3);
    }
    
    /**
     * Loads the category by ID through the PWB manager.
     */
    public PersistentObject load(long oID) throws Exception {
		return ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericLoad(oID, ClientInvoiceCategory.class);
    }
    
    /**
     * Copies the current product and special charge rows into the category before sending the
     * update.
     */
    public void store() throws Exception {
    	try {
    		 ClientInvoiceCategory po = (ClientInvoiceCategory) getCurrentObject();
    		 po.setAllClientInvoiceCategoryProducts(productsTable.getTableModel().getDataArray());
    		 // Unless invoicing is split, the special charges table updates its invoice-to data
    		 // before its rows are read.
    		 if (!isSplitInvoiceTo())
    		     specialChargesTable.updateInvoiceToInfo();
    		 po.setAllClientInvoiceCategorySpecialCharges(specialChargesTable.getTableModel().getDataArray());
    		 ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericUpdate(po);
    	} catch (UniqueConstrainedException uce) {
            ExceptionHandler.handleWithLogOnly(uce, res.getString("msgErrAddingClientInvoiceCategory"));
    		JOptionPane.showMessageDialog(this, res.getString("msgErrAddingClientInvoiceCategory"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            throw uce;
        }
    }
    
 	public boolean isSplitInvoiceTo() {
        return btnInvoiceTo.getSelectedValue() == 2;
    }
    
    /**
     * Creates the category with its current product and charge rows and stores the new ID returned
     * by the server on the object.
     */
    public void create() throws Exception {
    	try {
    		ClientInvoiceCategory po = (ClientInvoiceCategory) getCurrentObject();
    		po.setAllClientInvoiceCategoryProducts(productsTable.getTableModel().getDataArray());
    		po.setAllClientInvoiceCategorySpecialCharges(specialChargesTable.getTableModel().getDataArray());
    		long id = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericCreate(po);
    		po.setID(id);
    	} catch (UniqueConstrainedException uce) {
            ExceptionHandler.handleWithLogOnly(uce, res.getString("msgErrAddingClientInvoiceCategory"));
    		throw new Exception(res.getString("msgErrAddingClientInvoiceCategory"), uce);
    	}
    }
    
    /**
     * Deletes the current object by its ID.
     */
    public void remove() throws Exception {
    	ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericDelete(getCurrentObject().getID(), ClientInvoiceCategory.class);
    }
    
    /**
     * Reads module flags and settings from the server, then builds and configures every widget; it
     * must run before jbInit lays them out.
     */
    protected void initialize()
    {
        res = ABSResourceBundle.getBundle("ClientCategories_Res");
        hasCappedClientInvoices = ProxyAppServer.getInstance().hasModule(ABSModules.CAPPEDCLIENTINVOICES);
        hasResidentialFlatRate = ProxyAppServer.getInstance().hasModule(ABSModules.CLIENTCEILINGAMOUNT);
        hasMarkClientPaid = ProxyAppServer.getInstance().hasModule(ABSModules.MARKCLIENTPAID);
        String weighingUnit = ProxyAppServer.getInstance().getStringSettingValue("WEIGHTUNIT");
        int weightDecimals = ProxyAppServer.getInstance().getIntegerSettingValue("WEIGHTDECIMALSMANUALINPUT");
        creditSqueezeType = ProxyAppServer.getInstance().getIntegerSettingValue("CREDITSQUEEZETYPE");
        lblCustomer = new JLabel();
        lblCustomer.setText(res.getString("lblCustomer_Text"));
        txtCustomer = new JABSRedisplayField();
        txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_3_FIELD);
        lblCustomer.setLabelFor(txtCustomer);
        lblCode = new JLabel();
        lblCode.setText(res.getString("lblClientInvoiceCategoryCode"));
        txtCode = new JABSStringTextField();
        txtCode.setNotNull(true);
        txtCode.setNoOfChars(6);
        txtCode.setUppercase(true);
        txtCode.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        lblCode.setLabelFor(txtCode);
        lblDescription = new JLabel();
        lblDescription.setText(res.getString("lblClientInvoiceCategoryDesc"));
        txtDescription = new JABSStringTextField();
        txtDescription.setNoOfChars(30);
        txtDescription.setNotNull(true);
        txtDescription.setPreferredSize(ABSGridBagPanel.LONG_3_FIELD);
        lblDescription.setLabelFor(txtDescription);
        cbActive = new JABSCheckBox();
        cbActive.setText(res.getString("cbActive"));
        cbMarkClientPaidProducts = new JABSCheckBox(res.getString("cbMarkClientPaidProducts"));
        // Toggling mark-client-paid changes whether products can be added.
        cbMarkClientPaidProducts.addActionListener(e -> checkInvoicedToForProductsTable());
        cbDefaultCategory = new JABSCheckBox();
        cbDefaultCategory.setText(res.getString("cbDefault"));
        lblInvoiceTo = new JLabel();
        lblInvoiceTo.setText(res.getString("lblInvoiceTo"));
        btnInvoiceTo = new ClientInvoiceCategoryTableModel.InvoiceToRBBtnGroupModel().createABSRBBtnGroup();
        lblInvoiceTo.setLabelFor(btnInvoiceTo);
        lblClientInvoiceSettings = new JABSFaddingLabel();
        lblClientInvoiceSettings.setText(res.getString("lblClientInvoiceSettings_Text"));
        lblMinInvoiceAmount = new JLabel();
        lblMinInvoiceAmount.setText(res.getString("lblMinInvoiceAmount_Text"));
        txtMinInvoiceAmount = new JABSRealTextField();
        txtMinInvoiceAmount.setPositive(true);
        txtMinInvoiceAmount.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
        // Every change to the minimum amount text re-evaluates the business unit combo.
        LocalDocumentListener docListener = new LocalDocumentListener();
        txtMinInvoiceAmount.getDocument().addDocumentListener(docListener);
        txtCurrency = new JABSRedisplayField();
        txtCurrency.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
        lblMinInvoiceAmount.setLabelFor(txtMinInvoiceAmount);
        lblBusinessUnit = new JLabel();
        lblBusinessUnit.setText(res.getString("lblBusinessUnit"));
        cmbBusinessUnit = new BusinessUnitComboBox(getDialogInfo());
        cmbBusinessUnit.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblBusinessUnit.setLabelFor(cmbBusinessUnit);
        cbInvoiceWeight = new JABSCheckBox();
        cbInvoiceWeight.setText(res.getString("lblInvoiceWeight_Text"));
        cbInvoiceWeight.addActionListener(e -> checkInvoiceWeight(cbInvoiceWeight.isSelected()));
        // Width 9 with the decimal count from the WEIGHTDECIMALSMANUALINPUT setting.
        txtMinimumInvoiceWeight = new JABSRealTextField(9, weightDecimals);
        txtMinimumInvoiceWeight.setPositive(true);
        txtMinimumInvoiceWeight.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
        lblWeighingUnit = new JLabel();
        lblWeighingUnit.setText(weighingUnit);
        cbInvoiceLabels = new JABSCheckBox();
        cbInvoiceLabels.setText(res.getString("cbChargeLabels_Text"));
        cbInvoiceLabels.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        // Repair widgets exist only with the repair module; otherwise they stay null.
        if (hasPWBREPAIR) {
        	lblInvoiceRepairs = new JLabel(res.getString("lblInvoiceRepairs"));
        	btnInvoiceRepairs = new InvoiceRepairsRBGroupModel().createABSRBBtnGroup();
        	lblInvoiceRepairs.setLabelFor(btnInvoiceRepairs);
        }
        // Registered after the group is built so that later selection changes drive the enable
        // rules.
        btnInvoiceTo.addPropertyChangeListener(new MyRBChangeListener());
        productsTable = new ClientInvoiceCategoryProductTable(this);
        productsTable.setPreferredSize(new Dimension(200, 200));
        clientsTable = new ClientsPerClientInvoiceCategoryTable(this);
        clientsTable.setPreferredSize(new Dimension(200, 200));
        specialChargesTable = new ClientInvoiceCategoryChargeTable(this);
        specialChargesTable.setPreferredSize(new Dimension(200, 200));
        lblPaymentTerms = new JLabel();
        lblPaymentTerms.setText(res.getString("lblPaymentTerms_Text"));
        cbSpecificPaymentTerms = new JABSCheckBox();
        cbSpecificPaymentTerms.setText(res.getString("cbSpecific_Text"));
        cbSpecificPaymentTerms.addActionListener(e -> checkPaymentTerms(cbSpecificPaymentTerms.isSelected()));
        cmbPaymentTerms = PaymentTermsComboBox.createComboBoxActiveOnly(getDialogInfo());
        cmbPaymentTerms.setPreferredSize(ABSGridBagPanel.DIMENSION_250);
        lblCreditSquezee = new JLabel();
        if (creditSqueezeType == 1)
            lblCreditSquezee.setText(res.getString("lblCreditSquezee_Text"));
        else
            lblCreditSquezee.setText(res.getString("lblCreditDiscount_Text"));
        cbSpecificCreditSquezee = new JABSCheckBox();
        cbSpecificCreditSquezee.setText(res.getString("cbSpecific_Text"));
        cbSpecificCreditSquezee.addActionListener(e -> checkCreditSqueeze(cbSpecificCreditSquezee.isSelected()));
        // Width 6 with 2 decimals for the percentage; validateObject keeps it in the range above 0
        // up to 100.
        txtCreditSquezee = new JABSRealTextField(6, 2);
        txtCreditSquezee.setPositive(true);
        lblCreditSquezeePerc = new JLabel();
        lblCreditSquezeePerc.setText("%");
        lblClientReceives = new JLabel();
        lblClientReceives.setText(res.getString("lblClientReceives"));
        btnClientReceives = new ClientInvoiceCategoryTableModel.ClientInvoiceTypeRBBtnGroupModel().createABSRBBtnGroup();
        lblClientReceives.setLabelFor(btnClientReceives);
    }

    /**
     * Enables adding products for split invoicing, or for invoicing to the customer when the
     * mark-client-paid module is present and its box is checked; either way only with full access
     * and outside mode 3. For example invoice-to 0 with the module and box on, in mode 2 with full
     * access, enables the button.
     */
    private void checkInvoicedToForProductsTable() {
        boolean bb = btnInvoiceTo.getSelectedValue() == 2 || hasMarkClientPaid && btnInvoiceTo.getSelectedValue() == 0 && cbMarkClientPaidProducts.isSelected(); 
        bb = bb && getMode() != 3 && hasFullAccess();
        productsTable.setAddButtonEnabled(bb);
    }

    /**
     * Disabling also resets the choice to 0 so a hidden setting is not kept.
     */
    private void enableClientReceives(boolean enabled) {
        btnClientReceives.setEnabled(hasFullAccess() && enabled);
        if (!enabled)
            btnClientReceives.setSelectedValue(0);
    }
    
    /**
     * Applies the field rules for one invoice-to value; values other than 0, 1 and 2 change
     * nothing.
     */
    private void checkInvoiceTo(int selectedOption) {
        boolean fullAccess = hasFullAccess();
        switch (selectedOption) {
	        // Invoicing to the customer clears and locks every client invoice setting and leaves
	        // only mark-client-paid editable.
	        case 0: // Customer
	            txtMinInvoiceAmount.setEnabled(false);
	            txtMinInvoiceAmount.setValue(0.0D);
	            cmbBusinessUnit.setEnabled(false);
	            cbInvoiceWeight.setEnabled(false);
	            cbInvoiceWeight.setSelected(false);
	            checkInvoiceWeight(false);
	            cbInvoiceLabels.setEnabled(false);
	            cbInvoiceLabels.setSelected(false);
	            cbSpecificPaymentTerms.setSelected(false);
	            cbSpecificPaymentTerms.setEnabled(false);
	            checkPaymentTerms(false);
	            cbSpecificCreditSquezee.setSelected(false);
	            cbSpecificCreditSquezee.setEnabled(false);
	            checkCreditSqueeze(false);
	            enableClientReceives(false);
	            cbMarkClientPaidProducts.setEnabled(fullAccess);
	            break;
	        // Client shares all of the split rules below and additionally enables the
	        // client-receives choice first.
	        case 1: // Client
		        enableClientReceives(true);
		        cbMarkClientPaidProducts.setEnabled(false);
		        cbMarkClientPaidProducts.setSelected(false);
		        // falls through
	        case 2: // Split
	            // Client and split refill the minimum amount from oldMinInvoiceAmount but always
	            // uncheck invoice weight and labels; payment terms and credit squeeze keep their
	            // checkbox state.
	            cbMarkClientPaidProducts.setEnabled(false);
	            cbMarkClientPaidProducts.setSelected(false);
	            txtMinInvoiceAmount.setEnabled(fullAccess);
	            cmbBusinessUnit.setEnabled(fullAccess);
	            txtMinInvoiceAmount.setValue(oldMinInvoiceAmount);
	            // Invoice weight needs a residential weighing category, full access and a customer
	            // that is not capped.
	            cbInvoiceWeight.setEnabled(residentialWeighingCategory != null && fullAccess && !cappedClient);
	            cbInvoiceWeight.setSelected(false);
	            checkInvoiceWeight(false);
	            cbInvoiceLabels.setEnabled(fullAccess && !cappedClient);
	            cbInvoiceLabels.setSelected(false);
	            cbSpecificPaymentTerms.setEnabled(fullAccess);
	            checkPaymentTerms(cbSpecificPaymentTerms.isSelected());
	            cbSpecificCreditSquezee.setEnabled(fullAccess);
	            checkCreditSqueeze(cbSpecificCreditSquezee.isSelected());
	            enableClientReceives(true);
	            break;
	        default:
	            break;
        }
    }
    
    /**
     * Checking restores the loaded minimum weight; unchecking sets 0, which mapScreenToObject then
     * stores.
     */
    private void checkInvoiceWeight(boolean isSelected) {
        txtMinimumInvoiceWeight.setEnabled(isSelected && hasFullAccess());
        txtMinimumInvoiceWeight.setValue(isSelected ? oldMinimumInvoiceWeight : 0.0D);
    }
    
    /**
     * Checking starts the field at 0.0, which validateObject rejects, so a value above 0 and up to
     * 100 must be typed before saving.
     */
    private void checkCreditSqueeze(boolean isSelected) {
        txtCreditSquezee.setEnabled(isSelected && hasFullAccess());
        if (!isSelected)
            txtCreditSquezee.clearField();
        else
            txtCreditSquezee.setValue(0.0D);
    }
    
    /**
     * Unchecking clears the combo so mapScreenToObject stores null payment terms.
     */
    private void checkPaymentTerms(boolean isSelected) {
        cmbPaymentTerms.setEnabled(isSelected && hasFullAccess());
        if (!isSelected)
            cmbPaymentTerms.clearField();
    }

    /**
     * Calls initialize first because the layout places the widgets it creates; each idx++ moves to
     * the next grid row.
     */
    protected void jbInit() {
        initialize();
        ABSGridBagPanel mainPanel = new ABSGridBagPanel(getDialogInfo());
        int idx = 1;
        mainPanel.addComponent(lblCustomer, idx, 1, 1, 1);
        mainPanel.addFilledComponent(txtCustomer, idx++, 2, 5, 1, GridBagConstraints.HORIZONTAL);
        mainPanel.addComponent(lblCode, idx, 1, 1, 1);
        mainPanel.addComponent(txtCode, idx++, 2, 3, 1);
        mainPanel.addComponent(lblDescription, idx, 1, 1, 1);
        mainPanel.addFilledComponent(txtDescription, idx++, 2, 5, 1, GridBagConstraints.HORIZONTAL);
        mainPanel.addComponent(lblInvoiceTo, idx, 1, 1, 1);
        mainPanel.addComponent(btnInvoiceTo.getRBButton(0), idx, 2, 1, 1);
        mainPanel.addComponent(cbActive, idx++, 4, 1, 1);
        // The mark-client-paid row exists only with that module, so later rows shift up one when
        // it is absent.
        if (hasMarkClientPaid)
            mainPanel.addComponent(cbMarkClientPaidProducts, idx++, 3, 1, 1);
        mainPanel.addComponent(btnInvoiceTo.getRBButton(1), idx, 2, 1, 1);
        mainPanel.addComponent(cbDefaultCategory, idx++, 4, 1, 1);
        mainPanel.addComponent(btnInvoiceTo.getRBButton(2), idx++, 2, 1, 1);
        setLayout(new BorderLayout());
        add(mainPanel, BorderLayout.NORTH);
        tabbedPane = new JTabbedPane();
        ABSGridBagPanel panelSettings = new ABSGridBagPanel(getDialogInfo());
        idx = 1;
        panelSettings.addFilledComponent(lblClientInvoiceSettings, idx++, 1, 8, 1, GridBagConstraints.HORIZONTAL);
        panelSettings.addComponent(lblMinInvoiceAmount, idx, 1, 1, 1);
        panelSettings.addFilledComponent(txtMinInvoiceAmount, idx, 2, 1, 1, 13);
        panelSettings.addFilledComponent(txtCurrency, idx++, 3, 1, 1, 17);
        panelSettings.addComponent(lblBusinessUnit, idx, 1);
        panelSettings.addFilledComponent(cmbBusinessUnit, idx++, 2, 4, 1, GridBagConstraints.HORIZONTAL);
        panelSettings.addComponent(cbInvoiceWeight, idx, 2, 4, 1);
        panelSettings.addComponent(txtMinimumInvoiceWeight, idx, 6, 2, 1);
        panelSettings.addComponent(lblWeighingUnit, idx++, 8, 1, 1);
        panelSettings.addComponent(cbInvoiceLabels, idx++, 2, 7, 1);
        // Each repair option takes its own row.
        if (hasPWBREPAIR) {
        	panelSettings.addComponent(lblInvoiceRepairs, idx, 1);
        	panelSettings.addComponent(btnInvoiceRepairs.getRBButton(0), idx++, 2, 4, 1);
        	panelSettings.addComponent(btnInvoiceRepairs.getRBButton(1), idx++, 2, 4, 1);
        	panelSettings.addComponent(btnInvoiceRepairs.getRBButton(2), idx++, 2, 4, 1);
        	panelSettings.addComponent(btnInvoiceRepairs.getRBButton(3), idx++, 2, 4, 1);
        }
        panelSettings.addComponent(lblPaymentTerms, idx, 1, 1, 1);
        panelSettings.addComponent(cbSpecificPaymentTerms, idx, 2, 2, 1);
        panelSettings.addComponent(cmbPaymentTerms, idx++, 4, 5, 1);
        panelSettings.addComponent(lblCreditSquezee, idx, 1, 1, 1);
        panelSettings.addComponent(cbSpecificCreditSquezee, idx, 2, 2, 1);
        panelSettings.addFilledComponent(txtCreditSquezee, idx, 4, 1, 1, 13);
        panelSettings.addFilledComponent(lblCreditSquezeePerc, idx++, 5, 1, 1, 17);
        panelSettings.addComponent(lblClientReceives, idx, 1, 1, 1);
        panelSettings.addComponent(btnClientReceives.getRBButton(0), idx++, 2, 2, 1);
        panelSettings.addComponent(btnClientReceives.getRBButton(1), idx++, 2, 2, 1);
        panelProducts = new ABSGridBagPanel(getDialogInfo());
        panelProducts.addFilledComponent(productsTable, 1, 1, 6, 5, GridBagConstraints.BOTH);
        ABSGridBagPanel panelSpecialCharges = new ABSGridBagPanel(getDialogInfo());
        panelSpecialCharges.addFilledComponent(specialChargesTable, 1, 1, 6, 5, GridBagConstraints.BOTH);
        ABSGridBagPanel panelClients = new ABSGridBagPanel(getDialogInfo());
        panelClients.addFilledComponent(clientsTable, 1, 1, 6, 5, GridBagConstraints.BOTH);
        JPanel panSettings = new JPanel(new BorderLayout());
        panSettings.add(panelSettings, BorderLayout.NORTH);
        // Tab order is settings, products, special charges, clients; mapObjectToScreen depends on
        // products being at index 1.
        tabbedPane.add(panSettings, res.getString("lblClientInvoiceSettings_Text"));
        tabbedPane.add(panelProducts, res.getString("titleProducts"));
        tabbedPane.add(panelSpecialCharges, res.getString("titleSpecialCharges"));
        tabbedPane.add(panelClients, res.getString("titleClients"));
        add(tabbedPane, BorderLayout.CENTER);
    }
    
    /**
     * Reacts to invoice-to changes: the full field rules rerun only when the selection crosses the
     * customer/non-customer line, while the product button and repair options update on every
     * change.
     */
    private class MyRBChangeListener implements PropertyChangeListener
    {

        public void propertyChange(PropertyChangeEvent evt) {
            if(evt.getSource() == btnInvoiceTo) {
                int sel = btnInvoiceTo.getSelectedValue();
                boolean b = sel == 0;
                if(oldInvoiceTo != b) {
                    checkInvoiceTo(btnInvoiceTo.getSelectedValue());
                    oldInvoiceTo = b;
                }
                checkInvoicedToForProductsTable();
                if (hasPWBREPAIR)
                    setStateForBtnInvoiceRepairs((Customer) getParentObject());
            }
        }
    }
    
    /**
     * Forwards every kind of edit in the minimum amount field to checkOKButtonEnablation.
     */
    private class LocalDocumentListener implements DocumentListener
    {

        public void insertUpdate(DocumentEvent e)
        {
            checkOKButtonEnablation();
        }

        public void removeUpdate(DocumentEvent e)
        {
            checkOKButtonEnablation();
        }

        public void changedUpdate(DocumentEvent e)
        {
            checkOKButtonEnablation();
        }
    }
    
    /**
     * Enables the business unit only when the minimum amount is non-empty and nonzero; otherwise
     * it is disabled and set to its null item. It is required only while enabled with more than
     * one entry in its data; for example an amount of 25 with three entries makes it required, and
     * an amount of 0 clears it.
     */
    private void checkOKButtonEnablation()
    {
        cmbBusinessUnit.setEnabled(true);
        if(txtMinInvoiceAmount.getText() == null || txtMinInvoiceAmount.getText().length() == 0 || txtMinInvoiceAmount.getValue() == 0.0D)
        {
            cmbBusinessUnit.setEnabled(false);
            cmbBusinessUnit.setSelectedNullItem();
        }
        cmbBusinessUnit.setNotNull(cmbBusinessUnit.isEnabled() && cmbBusinessUnit.getDataArray().size() > 1);
    }
	
	/**
	 * Runs the base checks first, then stops at the first failing rule after showing its message.
	 */
	protected boolean validateObject() {
		if (!super.validateObject()) {
            return false;
        }
		// A default category must also be active.
		if (!cbActive.isSelected() && cbDefaultCategory.isSelected()) {
			JOptionPane.showMessageDialog(this, res.getString("msgDefaultNotActive"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		if (txtMinInvoiceAmount.isEnabled() && txtMinInvoiceAmount.getValue() < 0) {
			JOptionPane.showMessageDialog(this, res.getString("msgErrMinInvoiceAmount"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
        if (txtMinimumInvoiceWeight.isEnabled() && txtMinimumInvoiceWeight.getValue() < 0) {
            JOptionPane.showMessageDialog(this, res.getString("msgErrMinimumInvoiceWeight"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        if (cbSpecificPaymentTerms.isSelected() && cmbPaymentTerms.getSelectedItem() == null) {
            JOptionPane.showMessageDialog(this, res.getString("msgErrPaymentTerms"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // A specific percentage must be above 0 and at most 100; the message follows
        // creditSqueezeType.
        if(cbSpecificCreditSquezee.isSelected() && (txtCreditSquezee.getValue() <= 0.0D || txtCreditSquezee.getValue() > 100.0D)) {
            JOptionPane.showMessageDialog(this, creditSqueezeType == 1 ? res.getString("msgErrCreditSqueeze") : res.getString("msgErrPaymentDiscount"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // The product rules apply only when neither the capped nor the flat-rate module is
        // present, which matches when the products tab is shown.
        if(!hasCappedClientInvoices && !hasResidentialFlatRate) {
			List allProducts = productsTable.getTableModel().getDataArray();
			ArrayList realProducts = new ArrayList();
			if(allProducts != null) {
				for(Iterator it = allProducts.iterator(); it.hasNext();) {
					ClientInvoiceCategoryProduct cicp = (ClientInvoiceCategoryProduct) it.next();
					// Rows flagged 'D' are left out, so a table whose rows all carry that flag
					// counts as having no products.
					if(cicp.getDbFlag() != 'D')
						realProducts.add(cicp);
				}
			}
			boolean hasProductsDefined = realProducts != null && !realProducts.isEmpty();
			// Products are rejected when invoicing to the client, or to the customer without
			// mark-client-paid.
			if(((btnInvoiceTo.getSelectedValue() == 0 && (!hasMarkClientPaid || !cbMarkClientPaidProducts.isSelected())) || btnInvoiceTo.getSelectedValue() == 1) && hasProductsDefined) {
				JOptionPane.showMessageDialog(this, res.getString("msgErrInvoiceToCustomerClient"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
				return false;
			}
			// Customer with mark-client-paid but no products asks for confirmation; any answer but
			// Yes stops the save.
			if(btnInvoiceTo.getSelectedValue() == 0 && hasMarkClientPaid && cbMarkClientPaidProducts.isSelected() && !hasProductsDefined) {
				int option = JOptionPane.showConfirmDialog(this, res.getString("msgMarkClientPaidProducts"), res.getString("msgWarning1"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
				if(option != JOptionPane.YES_OPTION)
					return false;
			}
			// Split invoicing needs at least one counted product; for example three rows all
			// flagged 'D' fail here.
			if(btnInvoiceTo.getSelectedValue() == 2 && !hasProductsDefined) {
				JOptionPane.showMessageDialog(this, res.getString("msgErrInvoiceToSplit"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
				return false;
			} else {
				return true;
			}
		} else {
			return true;
		}
	}
}
