/*
 * Edits a general discount list: code, description, active flag, and two tabs. The first tab holds
 * a discount-line table chosen by price type, and the second lists the customers using the list.
 * The price type comes from the dialog code when the form is opened. A loaded list that carries
 * its own type switches the form through setType, which rebuilds the tabs. Load, create, update
 * and delete go through the contract manager's generic calls.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.price.GeneralDiscountList;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDescriptionField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Presentation object for discount list, containing list of products
 */

public class JGeneralDiscountList extends JABSPresentationObject {

    private transient ABSResourceBundle res;
    protected JLabel lblCode;
    protected JABSStringTextField txtCode;
    protected JLabel lblDescription;
    protected JABSDescriptionField txtDescription;
    protected JABSCheckBox cbActive;
    protected GeneralDiscountTable productTable;
    protected CustomersInUseByDiscountListTable inUseByTable;
    /**
     * Price type the form currently shows. It stays 0 while no discount table has been chosen.
     */
    int type;
    JTabbedPane tabPanel;
    /**
     * Fixed at construction. mapObjectToScreen falls back to it for lists whose price type is not
     * positive.
     */
    private final int openedType;

    public JGeneralDiscountList(DTODialogInfo dialogInfo) {
        super(dialogInfo);
        setCurrentObject(new GeneralDiscountList());
        // the menu item opens the lists of a price type: wash (1), rent (2) or weight discounts (5)
        openedType = switch (String.valueOf(dialogInfo.getDialogCode())) {
            case "GeneralDiscountListWash" -> 1;
            case "GeneralDiscountListRent" -> 2;
            case "GeneralDiscountListWeight" -> 5;
            default -> 0;
        };
        setType(openedType);
    }
    @Override
    public void create() throws Exception {
        PersistentObject po = getCurrentObject();
        // The ID returned by the server replaces the one on the current list.
        po.setID(ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericCreate(po));
    }
    @Override
    public PersistentObject load(final long id) throws Exception {
        return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericLoad(id, GeneralDiscountList.class);

    }

    @Override
    public void remove() throws Exception {
        ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
            .genericDelete(getCurrentObject().getID(), GeneralDiscountList.class);
    }
    @Override
    public void store() throws Exception {
        ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericUpdate(getCurrentObject());
    }

    /**
     * Uses tabPanel, res and inUseByTable, so jbInit must have created them before this runs.
     * Types other than 1, 2 and 5 leave productTable as it was; with no earlier table, the tabs
     * are not rebuilt.
     */
    public void setType(int type) {
        this.type = type;
        GeneralDiscountList gdl = new GeneralDiscountList();
        gdl.setPriceType(type);
        switch (type) {
            case 1:
                productTable = new GeneralWashDiscountTable(this);
                break;
            case 2:
                productTable = new GeneralRentDiscountTable(this);
                break;
            case 5:
                productTable = new GeneralWeightDiscountTable(this);
                break;
        }
        if (productTable != null) {
            productTable.setPreferredSize(new Dimension(600, 300));
            // The tabs are rebuilt from scratch. Type 5 labels the first tab as weighing
            // categories, others as products, and the in-use table always comes second.
            tabPanel.removeAll();
            if (type == 5) {
                tabPanel.addTab(res.getString("tabWeighing_Categories"), productTable);
            } else {
                tabPanel.addTab(res.getString("tabProducts"), productTable);
            }
            tabPanel.addTab(res.getString("tabIn_Use_By"), inUseByTable);
            initComponents(this);

            // Revalidating and repainting lets Swing lay out and show the replaced tabs.
            this.revalidate();
            this.repaint();
        }
    }

    public int getType() {
        return type;
    }

    @Override
    protected void mapScreenToObject(final PersistentObject po) {
        GeneralDiscountList gdl = (GeneralDiscountList) po;
        if (gdl == null) {
            return;
        }
        // The list is saved with the form's current price type, so a type switch in
        // mapObjectToScreen carries into the stored object.
        gdl.setPriceType(type);
        gdl.setCode(this.txtCode.getText());
        gdl.setDescription(this.txtDescription.getText());
        gdl.setActive(this.cbActive.isSelected());
        if (productTable != null) {
            gdl.setDiscountLines(productTable.getTableModel().getDataArray());
        }

    }

    @Override
    protected void mapObjectToScreen(final PersistentObject po) {
        GeneralDiscountList gdl = (GeneralDiscountList) po;

        if (gdl == null) {
            return;
        }
        // a stored list keeps its own price type; a new one takes the type of the menu item
        int listType = gdl.getPriceType() > 0 ? gdl.getPriceType() : openedType;
        if (listType != type) {
            setType(listType);
        }
        this.txtCode.setText(gdl.getCode());
        this.txtDescription.setText(gdl.getDescription());
        this.cbActive.setSelected(gdl.isActive());
        if (productTable != null) {
            productTable.getTableModel().setDataArray(gdl.getDiscountLines());
        }
        // The customers tab is bound to the shown list and reloaded on every display.
        inUseByTable.setGeneralList(gdl);
        inUseByTable.populate();

    }

    @Override
    public JComponent getFocusedComponent(final int mode) {
        // Mode 2 puts focus on the description; every other mode starts on the code.
        switch (mode) {

            default:
                return txtCode;
            case 2:
                return txtDescription; 
        }
    }

    protected void initialize() {
        res = ABSResourceBundle.getBundle("GeneralPriceList_Res");
        lblCode = new JLabel();
        lblCode.setText(res.getString("lblCode_Text"));

        txtCode = new JABSStringTextField();
        txtCode.setNotNull(true);
        // Codes hold at most 6 characters, in uppercase. Descriptions hold at most 40.
        txtCode.setNoOfChars(6);
        txtCode.setUppercase(true);
        txtCode.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
        lblCode.setLabelFor(txtCode);

        lblDescription = new JLabel();
        lblDescription.setText(res.getString("lblDescription_Text"));

        txtDescription = new JABSDescriptionField();
        txtDescription.setNoOfChars(40);
        txtDescription.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
        lblDescription.setLabelFor(txtDescription);

        cbActive = new JABSCheckBox();
        cbActive.setText(res.getString("cbActive_Text"));

        // Created without a list. mapObjectToScreen sets the list before populating it.
        inUseByTable = new CustomersInUseByDiscountListTable(getDialogInfo(), null);
        inUseByTable.setPreferredSize(new Dimension(600, 300));

    }
    @Override
    protected void jbInit() {
        initialize();
        ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
        gridBagPanel.addComponent(lblCode, 1, 1);
        gridBagPanel.addComponent(txtCode, 1, 2);
        gridBagPanel.addComponent(lblDescription, 2, 1);
        gridBagPanel.addComponent(txtDescription, 2, 2, 1, 1);
        gridBagPanel.addComponent(cbActive, 2, 3, 1, 1);

        // Starts empty; setType fills it with the type's tabs.
        tabPanel = new JTabbedPane();
        JPanel northPanel = new JPanel(new BorderLayout());
        northPanel.add(gridBagPanel, BorderLayout.WEST);
        this.setLayout(new BorderLayout());
        this.add(northPanel, BorderLayout.NORTH);
        this.add(tabPanel, BorderLayout.CENTER);
    }

    @Override
    public void actionDestroy() {
        // Releases the customers table with poolJPO before the inherited teardown.
        if (inUseByTable != null) {
            inUseByTable.actionDestroy(poolJPO);
        }
        super.actionDestroy();
    }
}
