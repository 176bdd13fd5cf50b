/*
 * Grid panel that lists the bands of the general price list held by its parent presentation
 * object. A checkbox can limit the list to active bands. populate sends the parent's ID and the
 * checkbox state to the band manager and loads the result into the table model. Records are
 * created and edited through GeneralPriceListRPBandDialog, and deletions go through the band
 * manager. The constructor reads res and cbOnlyShowActive, and both are only assigned in
 * createAddToolPanel, so that hook has to run during the superclass constructor.
 */
package obvatia.forms.band;

import obvatia.bl.price.GeneralPriceList;
import obvatia.bl.price.band.GeneralPriceListRPBand;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class GeneralPriceListRPBandTable extends JABSTablePanel {

    /**
     * There is no initializer here, because a field initializer would run after super() and
     * overwrite the bundle that createAddToolPanel has already set.
     */
    private transient ABSResourceBundle res;

    protected JCheckBox cbOnlyShowActive;

    public GeneralPriceListRPBandTable(JABSPresentationObject parentPresentationObject) {
        super(parentPresentationObject.getDialogInfo(), false, 111);
        setTitle(res.getString("titleBands"));
        setAccessLevel(parentPresentationObject.getAccessLevel());
        setParentPresentationObject(parentPresentationObject);
        cbOnlyShowActive.setSelected(true);
        // Enables Modify only when exactly one row is selected, and re-adjusts the toolbar on
        // every selection change.
        table.getSelectionModel().addListSelectionListener(event -> listSelectionChanged());
        setPreferredSize(ABSGridBagPanel.HUGE_5_FIELD);
    }

    private void listSelectionChanged() {
        btnModify.setEnabled(table.getSelectedRows().length == 1);
        // Passes whether the parent presentation object is in mode 3.
        adjustToolbarButtons(getParentPresentationObject().getMode() == 3);
    }

    @Override
    public void actionRefreshGrid() {
        if (!actionsBeforeRefresh()) {
            return;
        }
        populate();
        actionsAfterRefresh();
    }

    @Override
    public void populate() {
        try {
            List<GeneralPriceListRPBand> data = new ArrayList<>();
            // Without a parent or a loaded parent object, the grid is set to an empty list instead
            // of querying the server.
            if (getParentPresentationObject() != null && getParentPresentationObject().getObject() != null) {
                data = ProxyAppServer.getInstance().getRevenuePriceBandMgr(getDialogInfo())
                        .getBandsPerGeneralPriceList(getParentPresentationObject().getObject().getID(), cbOnlyShowActive.isSelected());
            }
            tableModel.setDataArray(data);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            // Clearing the rows on failure keeps bands from an earlier load off the screen.
            tableModel.removeAllRows();
        }
    }

    @Override
    protected void createAddToolPanel() {
        res = ABSResourceBundle.getBundle("GeneralPriceList_Res");
        addToolPanel = new JPanel();
        cbOnlyShowActive = new JCheckBox(res.getString("cbShow_Active_Only"));
        addToolPanel.add(cbOnlyShowActive);

        // Toggling the checkbox reloads the grid at once; actionDestroy later removes this
        // listener.
        cbOnlyShowActive.addItemListener(ie -> {
            populate();
        });
    }

    @Override
    public void deleteRecord(long id) throws Exception {
        // The band is taken from the selected row, converted from a view index to a model index,
        // because sorting can make the two differ.
        GeneralPriceListRPBand band = (GeneralPriceListRPBand) tableModel.getObjectAt(table.convertViewRowToModelRow(table.getSelectedRow()));
        ProxyAppServer.getInstance().getRevenuePriceBandMgr(getDialogInfo()).removeBand(band);
    }

    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        return new GeneralPriceListRPBandDialog(getDialogInfo(), getAccessLevel(), tableModel);
    }

    @Override
    protected IABSTableModel initTableModel() {
        return new GeneralPriceListRPBandTableModel();
    }

    @Override
    protected TableColumnModel initTableColumnModel() {
        // Only four of the six model columns get a view column; system user and timestamp stay in
        // the model but are not shown.
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(GeneralPriceListRPBandColumns.CODE, 90));      // Code
        tcm.addColumn(new TableColumn(GeneralPriceListRPBandColumns.DESCRIPTION, 200));     // Description
        tcm.addColumn(new TableColumn(GeneralPriceListRPBandColumns.DAILY_REVENUE_THRESHOLD, 200));     // Average Daily Revenue Threshold
        tcm.addColumn(new TableColumn(GeneralPriceListRPBandColumns.ACTIVE, 90));      // Is Active
        return tcm;
    }

    @Override
    public boolean actionDestroy() {
        // Detaches every item listener before the superclass tears the panel down, so populate
        // cannot fire afterwards.
        Stream.of(cbOnlyShowActive.getItemListeners()).forEach(cbOnlyShowActive::removeItemListener);
        return super.actionDestroy();
    }

    @Override
    public Collection getCollection(SelectionCriteria conditions) throws Exception {
        return Collections.emptyList();
    }

    @Override
    public ArrayList getHeaderForPrint() {
        ArrayList header = new ArrayList();
        // The print header casts the parent object to GeneralPriceList and uses its code and
        // description to label the printout.
        GeneralPriceList gpl = (GeneralPriceList) getParentObject();
        header.add(new ABSPrintGridHeaderRow(res.getString("Band"), gpl.getCode(), gpl.getDescription()));
        return header;
    }

}
