/*
 * Lists the band prices of the parent general price list and opens RPBandPriceDialog to add or
 * edit them. Rows are fetched from the revenue price band manager and narrowed by an active-only
 * checkbox and an optional product group filter. Deletions go to the database through the same
 * manager. A fetch error yields an empty list rather than an exception.
 */
package obvatia.forms.band;

import obvatia.bl.price.GeneralPriceList;
import obvatia.bl.price.band.RPBandPrice;
import obvatia.bl.product.ProductGroup;
import obvatia.forms.customer.GeneralPriceTable;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class RPBandPriceTable extends GeneralPriceTable {

    public RPBandPriceTable(JABSPresentationObject parentDataEntryForm) {
        super(parentDataEntryForm, true);
        setTitle(res.getString("titleProducts"));
        setAccessLevel(parentDataEntryForm.getAccessLevel());
        setParentPresentationObject(parentDataEntryForm);
        setDelFromDatabase(true);
        // The list opens filtered to active prices.
        cbOnlyShowActive.setSelected(true);
        setPreferredSize(ABSGridBagPanel.HUGE_5_FIELD);
    }

    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        return new RPBandPriceDialog(getDialogInfo(), getAccessLevel(), tableModel);
    }

    @Override
    protected IABSTableModel initTableModel() {
        return new RPBandPriceTableModel();
    }

    @Override
    protected boolean actionsBeforeDelete(Object obj) throws Exception {
        // Any cell editing in progress is cancelled before a row is deleted, and this hook always
        // allows the delete.
        cancelEditing();
        return true;
    }

    @Override
    public void deleteRecord(long id) throws Exception {
        ProxyAppServer.getInstance().getRevenuePriceBandMgr(getDialogInfo()).genericDelete(id, RPBandPrice.class);
    }
    
    @Override
    protected void createAddToolPanel() {
        res = ABSResourceBundle.getBundle("GeneralPriceList_Res");        
        addToolPanel = new JPanel();
        cbOnlyShowActive = new JCheckBox(res.getString("cbShow_active_only"));
        addToolPanel.add(cbOnlyShowActive);
        // Toggling the checkbox reloads with the current selection criteria, and getBandPriceLines
        // reads the new active flag.
        cbOnlyShowActive.addItemListener(ie -> {
            populate(getCurrentSelectionCriteria());
        });
    }

    @Override
    public void populate() {
        // Passes null criteria; getCollection turns null into a new, empty SelectionCriteria.
        populate(null);
    }
  
    @Override
    public Collection getCollection(SelectionCriteria sc) throws Exception {
        GeneralPriceList gpl = (GeneralPriceList) getParentObject();
        // Because && binds tighter than ||, the result is empty when the filter container exists
        // and does not allow loading, or when there is no parent list.
        if (filterContainer != null && !filterContainer.enableConditionForBtnLoad() || gpl == null) {
            return Collections.emptyList();
        }
        if (sc == null) {
            sc = new SelectionCriteria();
        }        
        // The product group condition is added only when the group checkbox is ticked; an unticked
        // box adds no group condition.
        if (hasProductGroupSelection() && filterContainer.getCmbProductGroup() != null && filterContainer.getCbProductGroup().isSelected()) {
            ProductGroup pg = (ProductGroup) filterContainer.getCmbProductGroup().getSelectedItem();
            // product group filter is on but no group is selected
            if (pg == null) {
                return Collections.emptyList();
            }
            // The group id is ANDed onto whatever conditions the criteria already hold.
            sc.addCondition("productgroup_id", SelectionCriteria.EQUAL, Long.valueOf(pg.getID()), SelectionCriteria.AND);
        }
        return getBandPriceLines(sc, gpl);
    }
    
    private List<RPBandPrice> getBandPriceLines(SelectionCriteria sc, GeneralPriceList gpl) {
        try {
            // The active-only flag is read from the checkbox at call time and sent with the list
            // id and criteria in a single server call.
            return ProxyAppServer.getInstance().getRevenuePriceBandMgr(getDialogInfo()).getBandPricesPerGeneralPriceList(gpl.getID(), cbOnlyShowActive.isSelected(), sc);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            return Collections.emptyList();
        }
    }

    @Override
    protected TableColumnModel initTableColumnModel() {
        // Only the first seven indices, product code through start date, get visible columns, each
        // 90 pixels wide except the product description at 200.
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(RPBandPriceColumns.PRODUCT_CODE, 90));
        tcm.addColumn(new TableColumn(RPBandPriceColumns.PRODUCT_DESC, 200));
        tcm.addColumn(new TableColumn(RPBandPriceColumns.SIZE_CODE, 90));
        tcm.addColumn(new TableColumn(RPBandPriceColumns.FINISHINGMETHOD_CODE, 90));
        tcm.addColumn(new TableColumn(RPBandPriceColumns.BAND_CODE, 90));
        tcm.addColumn(new TableColumn(RPBandPriceColumns.PRICE, 90));
        tcm.addColumn(new TableColumn(RPBandPriceColumns.START_DATE, 90));
        return tcm;
    }    

    @Override
    protected boolean hasProductGroupSelection() {
        return true;
    }

    @Override
    public ArrayList getHeaderForPrint() {
        ArrayList header = new ArrayList();
        GeneralPriceList gpl = (GeneralPriceList) getParentObject();
        // The print header needs a parent list; its code and description follow the band pricing
        // title.
        header.add(new ABSPrintGridHeaderRow(res.getString("titleBandPricing"), gpl.getCode(), gpl.getDescription()));
        return header;
    }
}
