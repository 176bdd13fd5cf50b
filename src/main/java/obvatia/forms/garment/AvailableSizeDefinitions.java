/*
 * Lets the user add size definitions to a product's standard stockroom location through the
 * available/selected dialog. The product manager supplies the sizes for the parent's product, and
 * the selected list holds the size definitions of parent table rows not flagged 'D'. Each newly
 * chosen size becomes a StandardLocationPerSize linked to the parent. createHeaderPanel loads the
 * bundle and the USESTOCKROOMLOCATIONAREA setting, then builds, fills and lays out read-only
 * product, stockroom, row, location and area fields. That setting decides whether the area field
 * is filled and shown.
 */
package obvatia.forms.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.garment.StandardLocationPerProduct;
import obvatia.bl.garment.StandardLocationPerSize;
import obvatia.bl.product.SizeDefinition;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.GridBagConstraints;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;

public class AvailableSizeDefinitions extends JABSAvailableOptions {

    protected transient ABSResourceBundle res; //NOI18N
    private JABSRedisplayField txtProduct;
    private JABSRedisplayField txtStockroom;
    private JABSRedisplayField txtRow;
    private JABSRedisplayField txtLocation;
    private JABSRedisplayField txtArea;
    /**
     * Read once in createHeaderPanel and compared with SS_USESTOCKROOMLOCATIONAREA_YES both when
     * filling the fields and when laying them out.
     */
    private int useStockRoomLocationArea;

    public AvailableSizeDefinitions(DTODialogInfo dialogInfo, int accessLevel,
            JABSTablePanel tablePanel) {
        super(dialogInfo, accessLevel, tablePanel);
        // res is assigned only in createHeaderPanel, so these lookups need that method to have run
        // during the super constructor.
        setTitleForm(res.getString("titleAdd_Sizes_per")); // NOI18N
        setTitleAvailable(res.getString("titleAvailable_Sizes")); // NOI18N
        setTitleSelected(res.getString("titleSelected_Sizes")); // NOI18N
    }

    @Override
    public List<? extends SizeDefinition> getInitialCollectionAvailable() {
        // If the server call fails this empty list is returned, so no sizes are offered.
        List<? extends SizeDefinition> allData = new ArrayList();
        try {
            // The parent must be a StandardLocationPerProduct with a product; a null parent or
            // product throws inside the try and the empty list is returned.
            StandardLocationPerProduct product = (StandardLocationPerProduct) getParentObject();
            allData = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).
                    getAllSizeDefinitionsForProductWithoutStar(product.getProduct().getID());
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
        return allData;
    }

    @Override
    public ArrayList getCollectionSelected() {
        ArrayList selectedArray = new ArrayList();
        // Collects the size definitions of the link rows already in the parent table so they can
        // be matched against the available list.
        for (Iterator it = parentTablePanel.getTableModel().getDataArray().iterator(); it.hasNext();) {
            StandardLocationPerSize s = (StandardLocationPerSize) it.next();
            // Rows whose dbFlag is 'D' are skipped, so their sizes are not reported as selected.
            if (s.getDbFlag() != 'D') {
                selectedArray.add(s.getSizeDefinition());
            }
        }
        return selectedArray;
    }

    @Override
    public PersistentObject selectedObject2TableObject(PersistentObject po) {
        SizeDefinition sd = (SizeDefinition) po;
        StandardLocationPerProduct product = (StandardLocationPerProduct) getParentObject();
        // Each chosen size gets a new link row tied to the same parent product location.
        StandardLocationPerSize ls = new StandardLocationPerSize();
        ls.setStandardLocationPerProduct(product);
        ls.setSizeDefinition(sd);
        return ls;
    }

    @Override
    public void fillHeaderPanelControls() {
        StandardLocationPerProduct product = (StandardLocationPerProduct) getParentObject();
        // Both the parent and its product must be non-null; the stockroom location and its
        // stockroom are then read without further checks.
        if ((product != null) && (product.getProduct() != null)) {
            // The description for the current language may be missing, in which case an empty
            // string is shown next to the product code.
            txtProduct.setText(product.getProduct().getCode(),
                    ((product.getProduct().getDescription(
                    ABSSettings.getCurrentLanguage()) == null)
                    ? ""
                    : product.getProduct().getDescription(
                    ABSSettings.getCurrentLanguage()).getDescription()));
            txtStockroom.setText(product.getStockRoomLocation().getStockRoom().
                    getCode(),
                    product.getStockRoomLocation().getStockRoom().getName());
            txtRow.setText(product.getStockRoomLocation().getRowCode());
            txtLocation.setText(product.getStockRoomLocation().getLocationCode());
            // The area text is set only when the area setting is on; otherwise the field is
            // neither filled nor added to the panel.
            if (useStockRoomLocationArea == SystemSettingValues.SS_USESTOCKROOMLOCATIONAREA_YES) {
                txtArea.setText(product.getStockRoomLocation().getAreaCode());
            }

        } else {
            // With no product, every field is cleared, the area field included.
            txtProduct.setText("");
            txtStockroom.setText("");
            txtRow.setText("");
            txtLocation.setText("");
            txtArea.setText("");
        }
    }


    @Override
    protected void createHeaderPanel() {
        res = ABSResourceBundle.getBundle("StockRoomLocation_Res"); // NOI18N
        // Has to be read before the fields are filled and laid out below, since both steps depend
        // on it.
        useStockRoomLocationArea = ProxyAppServer.getInstance().
                getIntegerSettingValue("USESTOCKROOMLOCATIONAREA"); //NOI18N

        headerPanel = new ABSGridBagPanel(getDialogInfo());

        JLabel lblProduct = new JLabel();
        lblProduct.setText(res.getString("lblProduct_Text")); // NOI18N
        txtProduct = new JABSRedisplayField();
        txtProduct.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
        lblProduct.setLabelFor(txtProduct);


        JLabel lblStockroom = new JLabel();
        lblStockroom.setText(res.getString("lblStockroom_Text1")); // NOI18N
        txtStockroom = new JABSRedisplayField();
        txtStockroom.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);

        JLabel lblRow = new JLabel();
        lblRow.setText(res.getString("lblRow_Text")); // NOI18N
        txtRow = new JABSRedisplayField();
        txtRow.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        lblRow.setLabelFor(txtRow);

        JLabel lblLocation = new JLabel();
        lblLocation.setText(res.getString("lblLocation_Text1")); // NOI18N
        txtLocation = new JABSRedisplayField();
        txtLocation.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        lblLocation.setLabelFor(txtLocation);

        JLabel lblArea = new JLabel();
        lblArea.setText(res.getString("lblArea_Text")); // NOI18N
        txtArea = new JABSRedisplayField();
        txtArea.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        lblArea.setLabelFor(txtArea);

        // Fills the fields before they are placed on the panel.
        fillHeaderPanelControls();

        ((ABSGridBagPanel) headerPanel).addComponent(lblProduct, 1, 1);
        ((ABSGridBagPanel) headerPanel).addFilledComponent(txtProduct, 1, 2,
                3, 1, GridBagConstraints.HORIZONTAL);
        ((ABSGridBagPanel) headerPanel).addComponent(lblStockroom, 2, 1);
        ((ABSGridBagPanel) headerPanel).addComponent(txtStockroom, 2, 2, 1, 1);
        // With the area setting on, row 2 runs stockroom, area, row and location with labels at
        // columns 1, 3, 5 and 7, and the area field stretches; with it off the area pair is
        // dropped, row and location move to columns 3 and 5, and the row field stretches instead.
        if (useStockRoomLocationArea == SystemSettingValues.SS_USESTOCKROOMLOCATIONAREA_YES) {
            ((ABSGridBagPanel) headerPanel).addComponent(lblArea, 2, 3);
            ((ABSGridBagPanel) headerPanel).addFilledComponent(txtArea, 2, 4,
                    1, 1, GridBagConstraints.HORIZONTAL);
            ((ABSGridBagPanel) headerPanel).addComponent(lblRow, 2, 5);
            ((ABSGridBagPanel) headerPanel).addComponent(txtRow, 2, 6, 1, 1);
            ((ABSGridBagPanel) headerPanel).addComponent(lblLocation, 2, 7);
            ((ABSGridBagPanel) headerPanel).addComponent(txtLocation, 2, 8, 1,
                    1);

        } else {
            ((ABSGridBagPanel) headerPanel).addComponent(lblRow, 2, 3);
            ((ABSGridBagPanel) headerPanel).addFilledComponent(txtRow, 2, 4, 1,
                    1, GridBagConstraints.HORIZONTAL);
            ((ABSGridBagPanel) headerPanel).addComponent(lblLocation, 2, 5);
            ((ABSGridBagPanel) headerPanel).addComponent(txtLocation, 2, 6, 1, 1);
        }
    }

    @Override
    protected void createGrids() {
        // The base class builds the grid first, so table exists before sorting is switched off.
        super.createGrids();
        table.setSortingAllowed(false);
    }
}
