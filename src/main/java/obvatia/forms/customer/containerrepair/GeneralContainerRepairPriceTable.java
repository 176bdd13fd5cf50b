/*
 * Table panel that lists the container-repair prices of one general price list, held as the parent
 * object, built on GeneralPriceTable. It supplies the row model, a five-column layout and
 * GeneralContainerRepairPriceDialog for editing. Deletion goes to the server as
 * GeneralContainerRepPrice, and the print header is taken from the price list's code and
 * description.
 */
package obvatia.forms.customer.containerrepair;

import obvatia.bl.price.GeneralContainerRepPrice;
import obvatia.bl.price.GeneralPriceList;
import obvatia.forms.customer.GeneralPriceTable;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.table.AmountCellRenderer;
import obvatia.swing.table.IABSTableModel;

import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

@SuppressWarnings("serial")
public class GeneralContainerRepairPriceTable extends GeneralPriceTable {

    public GeneralContainerRepairPriceTable(JABSPresentationObject parentDataEntryForm) {
        super(parentDataEntryForm, true);
        // Starts with the active-only filter cleared, so every price of the list is shown at
        // first.
        cbOnlyShowActive.setSelected(false);
    }

    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        return new GeneralContainerRepairPriceDialog(getDialogInfo(), getAccessLevel(), tableModel);
    }

    @Override
    protected IABSTableModel initTableModel() {
        return new GeneralContainerRepairPriceTableModel();
    }

    @Override
    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(GeneralContainerRepairPriceTableModel.CODE, 75));
        tcm.addColumn(new TableColumn(GeneralContainerRepairPriceTableModel.DESCRIPTION, 200));
        tcm.addColumn(new TableColumn(GeneralContainerRepairPriceTableModel.PRICE, 75));
        tcm.addColumn(new TableColumn(GeneralContainerRepairPriceTableModel.PRICE_PER_MINUTE, 75));
        tcm.addColumn(new TableColumn(GeneralContainerRepairPriceTableModel.START_DATE, 75));
        return tcm;
    }

    @Override
    public void deleteRecord(long id) throws Exception {
        ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
                .genericDelete(id, GeneralContainerRepPrice.class);
    }

    @Override
    public ArrayList<?> getHeaderForPrint() {
        // The parent object is cast to GeneralPriceList, which supplies the code and description
        // of the header row.
        GeneralPriceList gpl = (GeneralPriceList) getParentObject();
        return new ArrayList<>(Arrays.asList(
                new ABSPrintGridHeaderRow(res.getString("titleGeneral_Price_List_ContainerRepair"), gpl.getCode(),
                        gpl.getDescription())));
    }

    @Override
    protected void configureTable() {
        // The amount renderer goes on columns 2 and 3 by literal index; the acr and res fields
        // used in this class come from GeneralPriceTable.
        acr = new AmountCellRenderer();
        table.setCellRenderer(2, acr);
        table.setCellRenderer(3, acr);
    }
}
