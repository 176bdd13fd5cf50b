/*
 * Shows a customer's insurance prices in a table and saves edits back through the contract
 * manager. populate builds selection criteria from the parent customer's ID and passes them to
 * populate(sc). When the parent form is a JPriceListPerCustomer, populate also adds two
 * product-selection conditions. getCollection fetches PLPCInsurancePrice records for those
 * criteria, optionally keeps only the customer-specific ones, and returns either the whole list or
 * only the current prices. retrieveOnlyActive sets an 'A' or 'B' DB flag on each price it
 * inspects, and it runs even when all rows are shown. saveRecord reloads a stored price, copies
 * the edited row onto it and updates it.
 */
package obvatia.forms.billing;

import obvatia.bl.customer.Customer;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.price.GeneralInsurancePrice;
import obvatia.bl.price.GenericPrice;
import obvatia.bl.price.PLPCInsurancePrice;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.forms.customer.CustomerInsurancePriceTable;
import obvatia.forms.customer.JPriceListPerCustomer;
import obvatia.models.customer.PLPCInsurancePriceTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.UIManager;

@SuppressWarnings("serial")
public final class PLPCInsurancePriceTable
        extends CustomerInsurancePriceTable {

    public PLPCInsurancePriceTable(JABSPresentationObject parentDataEntryForm) {
        super(parentDataEntryForm);
        this.setTitleFont(UIManager.getFont("FaddingLabel.font"));
        this.setTitle(res.getString("titlePLPCInsurancePrice"));
    }

    @SuppressWarnings("unchecked")
    public Collection getCollection(SelectionCriteria conditions) {
        try {
            // productSelOption is fixed at 1, so the != 3 test always passes and only
            // master-account management decides whether the customer-specific checkbox is read.
            boolean onlyCustSpecific = false;
            int productSelOption = 1;
            if (isUseMasterAccManagement() && productSelOption != 3) {
                onlyCustSpecific = cbOnlyCustomerSpecific.isSelected();
            }
            List data =
                    ProxyAppServer.getInstance().getContractMgr(this.getDialogInfo())
                    .genericGetAll(conditions, PLPCInsurancePrice.class);

            if (onlyCustSpecific) {
                data = this.retrieveOnlyCustomerSpecific(data);
            }
            // Filtering runs before the checkbox test, so the DB flags on the fetched prices are
            // set even when the unfiltered list is returned.
            List onlyActive = this.retrieveOnlyActive(data);
            if (!cbOnlyShowActive.isSelected()) {
                return data;
            } else {
                return onlyActive;
            }
        } catch (Exception ex) {
            // Failures are reported through ExceptionHandler and yield null instead of a list.
            ExceptionHandler.handle(ex);
            return null;
        }
    }

    /**
     * Walks the list in order and keeps, for each product, size and finish combination, only the
     * first price that has started and, if customer-specific, has not ended; the others get flag
     * 'B'. Duplicates are checked only against the last kept combination, so the rule relies on
     * prices for one combination being adjacent in the list. Null or empty input is returned
     * unchanged.
     */
    private List<GenericPrice> retrieveOnlyActive(List<GenericPrice> products) {
        if ((products == null) || (products.isEmpty())) {
            return products;
        }
        ArrayList<GenericPrice> data = new ArrayList<GenericPrice>();
        // Codes of the last price kept, compared against each following price.
        String product = "";
        String size = "";
        String finish = "";

        Date currentDate = new Date(System.currentTimeMillis());
        PLPCInsurancePrice plpcInsurancePrice = null;
        GeneralInsurancePrice gwp = null;
        GenericPrice gp = null;
        ProductListPerCustomer plpc = null;
        Product p = null;
        SizeDefinition s = null;
        FinishingMethod f = null;
        for (Iterator<GenericPrice> it = products.iterator(); it.hasNext();) {
            gp = it.next();
            // Customer-specific prices take product, size and finish from their
            // ProductListPerCustomer entry; any other element is cast to GeneralInsurancePrice and
            // read directly.
            if (gp instanceof PLPCInsurancePrice) {
                plpcInsurancePrice = (PLPCInsurancePrice) gp;
                gwp = null;
                plpc = plpcInsurancePrice.getProductListPerCustomer();
                p = plpc.getProduct();
                s = plpc.getSizeDefinition();
                f = plpc.getFinishingMethod();
            } else {
                plpcInsurancePrice = null;
                gwp = (GeneralInsurancePrice) gp;
                plpc = null;
                p = gwp.getProduct();
                s = gwp.getSizeDefinition();
                f = gwp.getFinishingMethod();
            }
            // Example: if prices P1 and P2 for the same product, size and finish follow each other
            // and P1 was kept, P2 is flagged 'B' and skipped without its dates being checked.
            if (p.getCode().equals(product) && s.getCode().equals(size)
                    && f.getCode().equals(finish)) {
                gp.setDbFlag('B');
                continue;
            }
            if (gp instanceof PLPCInsurancePrice) {
                java.util.Date endDate = gp.getEndDate();
                // An end date on or before today expires a customer-specific price; general prices
                // get no end-date check here.
                if ((endDate != null)
                        && (ABSDateUtils.compareSQLDates(endDate, currentDate) <= 0)) {
                    gp.setDbFlag('B');
                }
            }
            // A price whose start date is after today is not yet active and falls through to the
            // 'B' flag below; a kept price's codes become the new comparison key.
            if ((gp.getDbFlag() != 'B')
                    && (ABSDateUtils.compareSQLDates(gp.getStartDate(),
                    currentDate) <= 0)) {
                data.add(gp);
                product = p.getCode();
                size = s.getCode();
                finish = f.getCode();
                gp.setDbFlag('A');
                continue;
            }
            gp.setDbFlag('B');
        }
        return data;
    }

    /**
     * Keeps only PLPCInsurancePrice elements and drops general prices; null or empty input gives
     * null rather than an empty list.
     */
    private List retrieveOnlyCustomerSpecific(List data) {
        if ((data == null) || (data.isEmpty())) {
            return null;
        }

        ArrayList d2 = new ArrayList();
        Iterator it = data.iterator();
        GenericPrice p = null;
        while (it.hasNext()) {
            p = (GenericPrice) it.next();
            if (p instanceof PLPCInsurancePrice) {
                d2.add(p);
            }
        }
        return d2;
    }

    /**
     * @inheritDoc
     */
    public void populate() {
        Customer customer = (Customer) getParentObject();
        // Rows are cleared first, so a missing customer leaves the table empty.
        this.tableModel.removeAllRows();
        if (customer != null) {
            long customerID = customer.getID();
            SelectionCriteria sc = new SelectionCriteria();
            sc.addCondition("customer", SelectionCriteria.EQUAL,
                    Long.valueOf(customerID), SelectionCriteria.AND);

            JABSPresentationObject parent =
                    this.getParentPresentationObject();
            if (parent instanceof JPriceListPerCustomer) {
                JPriceListPerCustomer productPerCustomerForm =
                        (JPriceListPerCustomer) parent;
                // The first two elements of the parent form's product selection become the
                // product-filter criteria.
                ArrayList sel = productPerCustomerForm.getProductSelection(4);
                sc.addCondition("showOnlyProducts",
                        SelectionCriteria.EQUAL, sel.get(0),
                        SelectionCriteria.AND);
                sc.addCondition("showOnlyProductsOwnedByContract",
                        SelectionCriteria.EQUAL, sel.get(1),
                        SelectionCriteria.AND);
            }
            this.populate(sc);
        }
        // The price editor is set up even when no customer is present.
        this.setPriceEditor();
    }

    protected IABSTableModel initTableModel() {
        return new PLPCInsurancePriceTableModel();
    }

    public void saveRecord(int row)
            throws Exception {
        long id = this.tableModel.getRowID(row);
        // Rows without a positive ID are not saved.
        if (id <= 0) {
            return;
        }
        // The stored price is loaded first, and the row's values are mapped onto that object
        // before the update is sent.
        PLPCInsurancePrice plpcInsurancePrice =
                ProxyAppServer.getInstance().getContractMgr(this.getDialogInfo())
                .genericLoad(id, PLPCInsurancePrice.class);

        plpcInsurancePrice =
                (PLPCInsurancePrice) mapRowToObject(row, plpcInsurancePrice);
        ProxyAppServer.getInstance().getContractMgr(this.getDialogInfo()).genericUpdate(plpcInsurancePrice);
    }
}
