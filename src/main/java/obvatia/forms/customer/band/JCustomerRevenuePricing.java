/*
 * Shows and edits a customer's revenue pricing settings, a month count and a calculation method,
 * above the table of the customer's active revenue bands. populate is the entry point. It loads or
 * creates the settings object by ID, makes it current, fills the bands table, and then enables the
 * two fields only when the customer has no master account. store sends back only these revenue
 * details; band changes go through the table's own dialog. validateObject rejects more than six
 * months and warns at zero.
 */
package obvatia.forms.customer.band;

import java.awt.GridBagConstraints;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.dto.price.band.DTOCustomerRevenuePricingInfo;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPresentationObject;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Cursor;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class JCustomerRevenuePricing extends JABSPresentationObject
{
    // --- Localization labels
    private transient ABSResourceBundle res;
    // --- Object fields
    private JABSNumberTextField nbOfMonth;
    private ABSRBBtnGroup rbCalcMethod;
    private CustomerRevenueBandsTable revenueBandsTable;    //  Table of Bands

    public JCustomerRevenuePricing(DTODialogInfo dialogInfo) 
    {
       super(dialogInfo);
    }

    @Override
    protected void jbInit() 
    {
        res = ABSResourceBundle.getBundle("PriceListPerCustomer_Res");
        
        JLabel lblNbOfMonth = new JLabel(res.getString("lblNbOfMonth"));
        nbOfMonth = new JABSNumberTextField();
        nbOfMonth.setNotNull(false);
        // Input is limited to one character, and validateObject then rejects any value above 6.
        nbOfMonth.setNoOfChars(1);
        nbOfMonth.setPositive(true);
        nbOfMonth.setPreferredSize(ABSGridBagPanel.TINY_2_FIELD);
        lblNbOfMonth.setLabelFor(nbOfMonth);
        
        JLabel lblCalcMethod = new JLabel(res.getString("lblCalcMethod"));
        // The group's two choices come from CalcMethodRBBtnGroup. Value 1 stays selected until an
        // object is mapped to the screen.
        rbCalcMethod = (new CalcMethodRBBtnGroup()).createABSRBBtnGroup();
        rbCalcMethod.setSelectedValue(1);
        
        // ---- Add table of Bands for the Price List (specifying the parent)
        revenueBandsTable = new CustomerRevenueBandsTable(this);
        // Because this form is the table's parent, the table reads the customer object and its ID
        // from here.
        revenueBandsTable.setName("revenueBandsTable");

        // rowNb takes the values 1 to 4. The month label and field share 1, the method label and
        // first button share 2, the second button gets 3 and the bands table gets 4.
        int rowNb = 1;

        ABSGridBagPanel revenuePricingTab = new ABSGridBagPanel(getDialogInfo());
        revenuePricingTab.addComponent(lblNbOfMonth, rowNb, 1, 1, 1);
        revenuePricingTab.addComponent(nbOfMonth, rowNb++, 2, 1, 1);
        revenuePricingTab.addComponent(lblCalcMethod, rowNb, 1, 1, 1);
        revenuePricingTab.addComponent(rbCalcMethod.getRBButton(0), rowNb++, 2, 1, 1); 
        revenuePricingTab.addComponent(rbCalcMethod.getRBButton(1), rowNb++, 2, 1, 1); 
        revenuePricingTab.addFilledComponent(revenueBandsTable, rowNb, 1, 2, 15, GridBagConstraints.BOTH);

        this.setLayout(new BorderLayout());
        this.add(revenuePricingTab);
    }

    @Override
    protected void mapObjectToScreen(PersistentObject po) 
    {
        if (po == null) 
        {
            // A null object leaves the fields as they are.
            return;
        }
        DTOCustomerRevenuePricingInfo ceiRP = (DTOCustomerRevenuePricingInfo) po;
        nbOfMonth.setValue(ceiRP.getNumberOfPeriods());
        rbCalcMethod.setSelectedValue(ceiRP.getRevenueCalcMethod());
    }

    @Override
    protected void mapScreenToObject(PersistentObject po) 
    {
        DTOCustomerRevenuePricingInfo ceiRP = (DTOCustomerRevenuePricingInfo) po;
        // The number field's long value is cast to int for the DTO.
        ceiRP.setNumberOfPeriods((int)nbOfMonth.getValue());
        ceiRP.setRevenueCalcMethod(rbCalcMethod.getSelectedValue());
    }

    @Override
    public PersistentObject load(long oID) throws ServerArchipelException
    {
        // --- Returns the Revenue Price Info object, created if missing
        return ProxyAppServer.getInstance()
                        .getRevenuePriceBandMgr(getDialogInfo())
                        .getOrCreateRevenueBandCalculationInfo(oID);
    }

    @Override
    public void store() throws ServerArchipelException 
    {
        // --- Updating only the Revenue details
        ProxyAppServer.getInstance().getRevenuePriceBandMgr(getDialogInfo())
                .updateRevenueDetails((DTOCustomerRevenuePricingInfo) getCurrentObject());
    }

    // --- External populating method
    public void populate(long oID) throws Exception 
    {
        //  --- If no valid id has been passed, disable the fields and return
        if (oID <= 0) 
        {
            // An ID of 0 or less only disables the two fields; the current object and the table
            // are left unchanged.
            nbOfMonth.setEnabled(false);
            rbCalcMethod.setEnabled(false);
            return;
        }
        //  --- Waiting cursor
        this.setCursor(new java.awt.Cursor(Cursor.WAIT_CURSOR));
        //  --- Populate fields for parent object
        PersistentObject po = this.load(oID);
        // The object must be current before the table is filled, because the table reads this
        // form's object and ID to fetch its rows and to decide whether to enable its button.
        this.setCurrentObject(po);
        //  --- Populate also table bands (internal populating method)
        revenueBandsTable.populate();
        revenueBandsTable.displayCounter();
        setMode(2);
        // Runs last, so the fields' enabled state follows the loaded object's master-account flag.
        disableFieldsIfHasMA();
        //  --- Restore the normal cursor
        this.setCursor(new java.awt.Cursor(Cursor.DEFAULT_CURSOR));
    }
    
    // --- If the customer has a master account, disable the fields
    public void disableFieldsIfHasMA()
    {
        DTOCustomerRevenuePricingInfo rpi = (DTOCustomerRevenuePricingInfo) getObject();
        // Disabled when there is no object or when the customer has a master account. A loaded
        // object without a master account enables both fields.
        boolean enableFields = rpi!=null && !rpi.hasMasterAccount();
        nbOfMonth.setEnabled(enableFields);
        rbCalcMethod.setEnabled(enableFields);
    }
    
    public void restoreInitialFields() 
    {
        // Puts the object held in memory back onto the fields without a server call, discarding
        // unsaved edits.
        this.mapObjectToScreen(this.getObject());
        setSomethingChanged(false);
    }

    @Override
    protected boolean validateObject() 
    {
        // The inherited checks run first, and a failure there ends validation before the month
        // checks.
        if (!super.validateObject())
            return false;

        long months = nbOfMonth.getValue();
        // A count above six is rejected with an error; for example, 7 fails and 6 passes.
        if (months > 6) {
            JOptionPane.showMessageDialog(this, res.getString("msgMaxMonths"), 
                    res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // Zero is accepted, but a warning is shown first and the save still goes ahead.
        if (months == 0) {
            JOptionPane.showMessageDialog(this, res.getString("msgDisableUpdates"), 
                    res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
        }
        
        return true;
    }

    // --- Structure class for the Revenue calculation method
    @SuppressWarnings("serial")
    private static class CalcMethodRBBtnGroup extends ABSRBBtnGroupModel 
    {
        /**
         * Has its own bundle instance, since this static nested class cannot reach the outer
         * form's res.
         */
        ABSResourceBundle res = ABSResourceBundle.getBundle("PriceListPerCustomer_Res");
        
        public CalcMethodRBBtnGroup() 
        {
            // Configures two choices, labelled from the bundle in the order calendar days, then
            // delivery days.
            configureABSRBBtnGroup(false, new String[]{
                                           res.getString("rbCalendarDays"), 
                                           res.getString("rbDeliveryDays")} );
        } 
    }
}
