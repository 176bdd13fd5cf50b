/*
 * A combo box of tax groups whose rows depend on the TAXDEFINITION setting. Under the EU
 * definition, refresh ignores the given country and loads the active groups of the first country
 * marked as defining taxes. Otherwise it loads the active groups of the given country, but only if
 * that country defines taxes. refreshForCustomer first resolves the country from a customer ID,
 * and refresh(List) takes rows the caller already has. Every loader writes into the same nested
 * model, and the server-backed ones pass null when nothing was queried or the query failed.
 */
package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.TaxGroup;
import obvatia.bl.customer.Country;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSCodeDescriptionTableModel;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.List;

public class TaxGroupComboBox extends JABSComboBox {

    private TaxGroupComboBoxModel taxGroupTableModel;

    public TaxGroupComboBox(DTODialogInfo dialogInfo, TaxGroupComboBoxModel taxGroupTableModel) {
        super(dialogInfo, taxGroupTableModel);
        this.taxGroupTableModel = taxGroupTableModel;
    }

    /**
     * Creates the box and loads it straight away for the current plant's country.
     * createEmptyComboBox leaves the box unloaded until a refresh call.
     */
    public static TaxGroupComboBox createComboBox(DTODialogInfo dialogInfo) {
        TaxGroupComboBoxModel taxGroupTM = new TaxGroupComboBoxModel(null);
        TaxGroupComboBox tgComboBox = new TaxGroupComboBox(dialogInfo, taxGroupTM);
        tgComboBox.refresh();
        return tgComboBox;
    }

    public static TaxGroupComboBox createEmptyComboBox(DTODialogInfo dialogInfo) {
        return new TaxGroupComboBox(dialogInfo, new TaxGroupComboBoxModel(null));
    }

    /**
     * Uses the country of the current business unit's plant.
     */
    public void refresh() {
        Country country = ABSSettings.getCurrentBusinessUnit().getPlant().getCountry();
        refresh(country);
    }

    public void refresh(Country countryOfCustomer) {
        List<TaxGroup> data = null;
        // The setting is asked for on every refresh, so a changed value takes effect on the next
        // call.
        boolean taxDefinitionEU = hasTaxDefinitionEU();
        try {
            SelectionCriteria scCountry = new SelectionCriteria();
            SelectionCriteria sc = null;
            scCountry.addCondition("definetax", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
            if (taxDefinitionEU) {
                // EU tax definition: use the tax groups of the first country that defines taxes
                List<Country> countries = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericGetAll(scCountry, Country.class);
                if (countries != null && !countries.isEmpty()) {
                    sc = new SelectionCriteria();
                    sc.addCondition("active", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
                    // Takes the first country returned, so when several countries define taxes the
                    // result depends on the server's order.
                    Country country = countries.get(0);
                    sc.addCondition("country_id", SelectionCriteria.EQUAL, Long.valueOf(country.getID()), SelectionCriteria.AND);
                    data = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericGetAll(sc, TaxGroup.class);
                }
            } 
            else {
                // A null country, or one that does not define taxes, leaves data null for the
                // model.
                if ((countryOfCustomer != null) && (countryOfCustomer.isDefineTax())) {
                    sc = new SelectionCriteria();
                    sc.addCondition("active", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
                    sc.addCondition("country_id", SelectionCriteria.EQUAL, Long.valueOf(countryOfCustomer.getID()), SelectionCriteria.AND);
                    data = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericGetAll(sc, TaxGroup.class);
                }
            }
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
        this.taxGroupTableModel.setDataArray(data);
    }

    public static class TaxGroupComboBoxModel extends ABSCodeDescriptionTableModel {

        public TaxGroupComboBoxModel(ArrayList data) {
            super(data);
        }

        /**
         * Column 0 gives the code and column 1 the description. Other columns give null.
         */
        public Object getValueAt(int row, int col) {
            String code;
            switch (col) {
                case 0:
                    code = ((TaxGroup) getObjectAt(row)).getCode();
                    break;
                case 1:
                    code = ((TaxGroup) getObjectAt(row)).getDescription();
                    break;
                default:
                    code = null;
            }
            return code;
        }
    }

    public void refreshForCustomer(long customerID) {
        List<TaxGroup> data = null;
        try {
            // Looks up the COUNTRY_ID of the customer row with this CUSTOMER_ID, then loads that
            // country's active groups. It checks neither whether the country defines taxes nor the
            // EU setting.
            long countryID = ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).getIDByCode("CUSTOMER", "CUSTOMER_ID", "COUNTRY_ID", Long.valueOf(customerID));
            SelectionCriteria sc = new SelectionCriteria();
            sc.addCondition("active", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
            sc.addCondition("country_id", SelectionCriteria.EQUAL, Long.valueOf(countryID), SelectionCriteria.AND);
            data = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericGetAll(sc, TaxGroup.class);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
        this.taxGroupTableModel.setDataArray(data);
    }

    public void refresh(List<TaxGroup> data) {
        this.taxGroupTableModel.setDataArray(data);
    }

    /**
     * The not-null flag follows the enabled state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setNotNull(enabled);
    }

    /**
     * True only when the server setting equals EU exactly, so a null value gives false.
     */
    public boolean hasTaxDefinitionEU() {
        String taxDefinition = ProxyAppServer.getInstance().getStringSettingValue("TAXDEFINITION");
        return "EU".equals(taxDefinition);
    }

    /**
     * Returns null when the server call fails, after reporting the error.
     */
    public TaxGroup getDefaultMiscTaxGroup(long invLineTypeID) {
        try {
            return ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getDefaultMiscTaxGroup(invLineTypeID);
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
        return null;
    }
}
