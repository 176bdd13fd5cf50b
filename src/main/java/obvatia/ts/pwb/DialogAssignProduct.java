/*
 * A modal touch-screen dialog in which the user picks a product, with its size and finishing
 * method, from a tabbed pane of product buttons for a scanned ID code and client. The user can
 * also override the product's washing process and color and set a count with minus, direct-entry
 * and plus buttons. showDialog prepares the pane for the customer and client, preselects the
 * stored assignment in modify mode, sets the title for the mode, then shows the dialog and blocks
 * until OK or Cancel disposes it. Each new selection in the pane arrives through propertyChange
 * and refills the washing process and color fields from the chosen product. After the dialog
 * closes, callers read isOkPressed and the getters, which all work from the pane's selected
 * button.
 */
package obvatia.ts.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.product.Color;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.product.WashingProcess;
import obvatia.bl.pwb.Client;
import obvatia.bl.pwb.TouchScreenButton;
import obvatia.bl.pwb.URIScanInfo;
import obvatia.bl.pwb.UniqueResidentialItemProduct;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.JABSDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.JIDCodeLabel;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSOKButton;
import obvatia.ts.ActionTS;
import obvatia.ts.ButtonTS;
import obvatia.ts.OptionPaneTS;
import obvatia.ts.TSSettings;
import obvatia.ts.fields.ColorTS;
import obvatia.ts.fields.WashProcessTS;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * Listens to its own OK and Cancel buttons, and to the "selectedTSB" property of the product pane
 * registered in initialize.
 */
public class DialogAssignProduct extends JABSDialog implements ActionListener,
        PropertyChangeListener {

    private ABSResourceBundle res = ABSResourceBundle
            .getBundle("TSPWB_Res");

    /**
     * Mode values passed to showDialog and setMode; each chooses a title text, and any value other
     * than these four makes setMode throw IllegalArgumentException.
     */
    public static final int MODE_ASSIGN_PRODUCT = 1;

    /**
     * Unique Item bereits bekannt jetzt nur noch neue Zuordnung setzten
     */
    public static final int MODE_MODIFY_UNIQUEITEM = 2;

    /**
     * Generate labels for stock items
     */
    public static final int MODE_GENERATE_LABEL = 3;

    public static final int MODE_ADD_UNKNOWN_ID = 4;

    private JABSFaddingLabel titleLabel = new JABSFaddingLabel();

    private JIDCodeLabel lblIDCode = new JIDCodeLabel();

    /**
     * Built during field initialisation from getDialogInfo(); initialize disables it, so it only
     * displays the scanned code set by showDialog.
     */
    private JIDCodeFieldNew idCodeField = new JIDCodeFieldNew(
            getDialogInfo());

    private JIDCodeLabel lblClient = new JIDCodeLabel();

    private JABSRedisplayField txtClient = new JABSRedisplayField();

    private JABSFaddingLabel titleProducts = new JABSFaddingLabel();

    /**
     * Created in the constructor rather than here because its anonymous subclass overrides a
     * callback that writes to btnCount.
     */
    private TabbedPaneProducts tabPaneProducts;

    private JABSFaddingLabel titleSpecificWP = new JABSFaddingLabel();

    private JABSFaddingLabel titleSpecificColor = new JABSFaddingLabel();

    private JABSFaddingLabel titleEmpty = new JABSFaddingLabel();

    private ColorTS tsColor;

    private WashProcessTS tsWashProcess;

    private JIDCodeLabel lblWashProcess = new JIDCodeLabel();

    private JIDCodeLabel lblColor = new JIDCodeLabel();

    private JABSOKButton btnOk = new JABSOKButton(false);

    private JABSCancelButton btnCancel = new JABSCancelButton(false);

    /**
     * Reset to false by each showDialog and set true only by the OK button; Cancel and closing the
     * window leave it false.
     */
    private boolean okPressed;

    Frame frame;

    private ActionTS actionPlus1;

    private ActionTS actionCount;

    private ActionTS actionMinus1;

    private ButtonTS btnPlus1;

    private ButtonTS btnCount;

    private ButtonTS btnMinus1;

    /**
     * The order matters: the pane and the two field widgets must exist before initialize lays them
     * out, and the final sizing runs after initialize.
     */
    public DialogAssignProduct(DTODialogInfo dialogInfo, Frame f) {
        super(dialogInfo, f);
        frame = f;
        // When the pane reports a change, only the current button's count survives: its value is
        // read, every counter is reset, then the value is written back. For example, current count
        // 3 with another button at 2 ends as 3 and 0, and btnCount shows "3". btnCount is only
        // assigned later by initialize().
        tabPaneProducts = new TabbedPaneProducts(4, frame, TabbedPaneProducts.TYPE_PRODUCT_COUNT) {
            public void setSomethingChangedForParent() {
                int i = tabPaneProducts.getCurrentCountButton()
                        .getCurrentCount();
                tabPaneProducts.resetCounters();
                tabPaneProducts.getCurrentCountButton()
                        .setCurrentCount(i);
                btnCount
                        .setText(Integer
                                .toString(tabPaneProducts
                                        .getCurrentCountButton()
                                        .getCurrentCount()));

            }
        };

        // Both fields show their values as labels rather than as pressable buttons.
        tsColor = new ColorTS(getDialogInfo(), this);
        tsColor.showButtonAsLabel();
        tsWashProcess = new WashProcessTS(getDialogInfo(), this);
        tsWashProcess.showButtonAsLabel();
        initialize();
        // Replaces the 800x600 size set at the end of initialize, so the dialog takes the owner
        // frame's size and title and sits centred over it.
        setSize(f.getSize());
        setTitle(f.getTitle());
        setLocationRelativeTo(f);

    }

    /**
     * Because the dialog is modal, setVisible blocks until OK or Cancel disposes it. customer and
     * client must be non-null, and urip must be non-null in MODE_MODIFY_UNIQUEITEM, because all of
     * them are dereferenced.
     */
    public void showDialog(String idCode, Customer customer, Client client,
            URIScanInfo urip, int mode) {
        try {
            okPressed = false;
            idCodeField.setText(idCode);
            txtClient.setText(String.valueOf(client.getClientNumber()), client
                    .getName());

            tabPaneProducts.setCustomerID(customer.getID());
            // Button availability depends on the client; the second argument is true only when the
            // customer has residential settings and those accept all products.
            tabPaneProducts
                    .applyEnabledButtonsMaskForClient(client.getID(), customer
                            .getCustomerResidentialSettings() != null
                            && customer.getCustomerResidentialSettings()
                                    .isAcceptAllProducts());

            // Clears any selection left from an earlier showing and turns off summing of counts
            // before the mode-specific preselection.
            tabPaneProducts.setSelectedTSB(null);
            tabPaneProducts.setSumUpCount(false);

            // In modify mode the item's current product, size and finishing method from the scan
            // info are preselected.
            if (mode == DialogAssignProduct.MODE_MODIFY_UNIQUEITEM) {
                tabPaneProducts.setSelectedTSB(urip.getProductID(), urip
                        .getSizeID(), urip.getFinishingMethodID());

            }
            // With no selection both fields are emptied. Otherwise the washing process choices are
            // reloaded for the product, and both fields start from the product's own defaults.
            if (tabPaneProducts.getSelectedTSB() == null) {
                tsColor.setDataObject(null);
                tsWashProcess.setDataObject(null);
                tabPaneProducts.unSelectTSB();
            } else {
                tsWashProcess.refreshDataForProduct(tabPaneProducts
                        .getSelectedTSB().getProduct().getID());
                tsColor.setDataObject(tabPaneProducts.getSelectedTSB()
                        .getProduct().getColor());
                tsWashProcess.setDataObject(tabPaneProducts.getSelectedTSB()
                        .getProduct().getWashingProcess());
                // Loads the stored unique item so its specific washing process and color can
                // replace the product defaults. A server error is reported, and the dialog still
                // opens with those defaults.
                if (urip != null) {
                    try {
                        UniqueResidentialItemProduct uri = ProxyAppServer
                                .getInstance().getPWBMgr(getDialogInfo())
                                .genericLoad(urip.getId(),
                                        UniqueResidentialItemProduct.class);
                        if (uri.getSpecificWashingProcess() != null) {
                            tsWashProcess.setDataObject(uri
                                    .getSpecificWashingProcess());
                        }
                        if (uri.getSpecificColor() != null) {
                            tsColor.setDataObject(uri.getSpecificColor());
                        }
                        // In modify mode the stored item's product, size and finishing method take
                        // precedence over the scan info, but only when all three are set.
                        if ((mode == DialogAssignProduct.MODE_MODIFY_UNIQUEITEM)
                                && (uri.getProduct() != null)
                                && (uri.getSizeDefinition() != null)
                                && (uri.getFinishingMethod() != null)) {
                            tabPaneProducts.setSelectedTSB(uri.getProduct()
                                    .getID(), uri.getSizeDefinition().getID(),
                                    uri.getFinishingMethod().getID());
                        }
                    } catch (ServerArchipelException ex) {
                        ExceptionHandler.handle(ex);
                    }
                }
            }

            // OK starts enabled only if a button is already selected; otherwise propertyChange
            // enables it once the user picks one.
            setMode(mode);
            btnOk.setEnabled(tabPaneProducts.getSelectedTSB() != null);
            setVisible(true);
        } catch (Exception ex) {
            ExceptionHandler.handleWithDialog(ex, res
                    .getString("Error1"));
        }
    }

    /**
     * The four title keys are looked up exactly as written in the resource bundle.
     */
    public void setMode(int mode) {
        switch (mode) {
        case DialogAssignProduct.MODE_ASSIGN_PRODUCT:
            titleLabel.setText(res.getString(" titleLabel_Text"));
            break;
        case DialogAssignProduct.MODE_MODIFY_UNIQUEITEM:
            titleLabel.setText(res.getString(" titleLabel_Text1"));
            break;
        case DialogAssignProduct.MODE_GENERATE_LABEL:
            titleLabel.setText(res.getString(" titleLabel_Text2"));
            break;
        case DialogAssignProduct.MODE_ADD_UNKNOWN_ID:
            titleLabel.setText(res.getString("titleLabel_Text3"));
            break;
        default:
            throw new IllegalArgumentException("Mode " + mode + " unknown !!!");
        }
        // Label generation needs no ID code, so both the label and the field are hidden in that
        // mode only.
        lblIDCode.setVisible(mode != DialogAssignProduct.MODE_GENERATE_LABEL);
        idCodeField.setVisible(mode != DialogAssignProduct.MODE_GENERATE_LABEL);

    }

    /**
     * OK commits the current button's count through setCount. Cancel resets every counter and
     * clears the current button. Both call dispose, which ends the blocking setVisible in
     * showDialog.
     */
    public void actionPerformed(ActionEvent e) {

        if (e.getSource() == btnOk) {
            okPressed = true;
            if (tabPaneProducts.getCurrentCountButton() != null) {
                tabPaneProducts.getCurrentCountButton().setCount();
            }
            dispose();
        }
        if (e.getSource() == btnCancel) {
            okPressed = false;
            resetCounters();
            dispose();
        }
        // Runs for any event source, so the count display is blank the next time the dialog opens.
        btnCount.setText("");
    };

    private void initialize() {

        // Registers only for the "selectedTSB" property, so propertyChange sees just selection
        // changes from the pane.
        tabPaneProducts.addPropertyChangeListener("selectedTSB", this);
        setModal(true);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        titleLabel.setFont(UIManager.getFont("ABSTitleLabel.font"));

        idCodeField.setEnabled(false);

        lblClient.setText(res.getString("lblClient_Text1"));
        txtClient.setFont(idCodeField.getFont());
        txtClient.setPreferredSize(ABSScanSettings.IDCODE_DIMENSION);

        titleProducts.setText(res.getString("titleProducts_Text"));
        titleSpecificWP
                .setText(res.getString("]_Text"));
        titleSpecificColor.setText(res
                .getString("lblColor_Text"));
        titleEmpty.setText("  ");
        lblWashProcess.setText(res.getString("lblWashProcess"));
        lblColor.setText(res.getString("lblColor"));
        btnOk.setText(res.getString("btnOk_Text"));
        btnOk.setHorizontalTextPosition(SwingConstants.CENTER);
        btnOk.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnOk.addActionListener(this);
        btnOk.setFont(ABSScanSettings.BUTTON_FONT);
        btnCancel.setText(res.getString("btnCancel_Text"));
        btnCancel.setHorizontalTextPosition(SwingConstants.CENTER);
        btnCancel.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnCancel.addActionListener(this);
        btnCancel.setFont(ABSScanSettings.BUTTON_FONT);
        // Cancel is made 1.5 times its natural width, truncated to int, and OK copies that size.
        // For example, 80x40 becomes 120x40 for both buttons.
        btnCancel.setPreferredSize(new java.awt.Dimension(
                (int) (btnCancel.getPreferredSize().getWidth() * 1.5),
                (int) btnCancel.getPreferredSize().getHeight()));
        btnOk.setPreferredSize(btnCancel.getPreferredSize());

        txtClient.setFont(idCodeField.getFont());
        txtClient.setPreferredSize(ABSScanSettings.IDCODE_DIMENSION);

        // The three count controls share one 50x50 size and font. Their actions act on the pane's
        // current count button.
        actionPlus1 = new ActionPlus1(getDialogInfo());
        actionCount = new ActionCount(getDialogInfo());
        actionMinus1 = new ActionMinus1(getDialogInfo());
        int width = 50;
        int height = 50;
        btnPlus1 = new ButtonTS();
        btnPlus1.setAction(actionPlus1);
        btnPlus1.setMargin(new Insets(5, 5, 5, 5));
        btnPlus1.setPreferredSize(new Dimension(width, height));
        btnPlus1.setFont(TSSettings.BUTTON_DIGIT_FONT);

        btnCount = new ButtonTS();
        btnCount.setAction(actionCount);
        btnCount.setMargin(new Insets(5, 5, 5, 5));
        btnCount.setPreferredSize(new Dimension(width, height));
        btnCount.setFont(TSSettings.BUTTON_DIGIT_FONT);

        btnMinus1 = new ButtonTS();
        btnMinus1.setAction(actionMinus1);
        btnMinus1.setMargin(new Insets(5, 5, 5, 5));
        btnMinus1.setPreferredSize(new Dimension(width, height));
        btnMinus1.setFont(TSSettings.BUTTON_DIGIT_FONT);

        // Upper area: ID code row, client row, a title across five columns, and the product pane
        // spanning five columns and seven rows, filled both ways.
        ABSGridBagPanel gbPanel = new ABSGridBagPanel(getDialogInfo());

        gbPanel.addComponent(lblIDCode, 1, 1);
        gbPanel.addComponent(idCodeField, 1, 2, 2, 1);
        gbPanel.addComponent(lblClient, 2, 1);
        gbPanel.addComponent(txtClient, 2, 2, 2, 1);
        gbPanel.addFilledComponent(titleProducts, 3, 1, 5, 1,
                GridBagConstraints.HORIZONTAL);
        gbPanel.addFilledComponent(tabPaneProducts, 4, 1, 5, 7,
                GridBagConstraints.BOTH);

        // Lower area: washing process and color fields under their titles, then minus, count and
        // plus, then Cancel and OK in the columns after them.
        ABSGridBagPanel gbPanel1 = new ABSGridBagPanel(getDialogInfo());

        gbPanel1.addFilledComponent(titleSpecificWP, 1, 1, 3, 1,
                GridBagConstraints.HORIZONTAL);
        gbPanel1.addFilledComponent(titleSpecificColor, 1, 4, 7, 1,
                GridBagConstraints.HORIZONTAL);
        gbPanel1.addFilledComponent(titleEmpty, 1, 11, 5, 1,
                GridBagConstraints.HORIZONTAL);
        tsWashProcess.setName("");
        tsWashProcess.display(2, gbPanel1, 1, false);
        tsColor.setName("");
        tsColor.display(2, 4, gbPanel1, 3, false);
        gbPanel1.addComponent(btnMinus1, 2, 11, 1, 2,
                GridBagConstraints.NORTH, GridBagConstraints.NONE);
        gbPanel1.addComponent(btnCount, 2, 12, 1, 2,
                GridBagConstraints.NORTH, GridBagConstraints.NONE);
        gbPanel1.addComponent(btnPlus1, 2, 13, 1, 2,
                GridBagConstraints.NORTH, GridBagConstraints.NONE);
        gbPanel1.addComponent(btnCancel, 2, 14, 1, 2,
                GridBagConstraints.NORTH, GridBagConstraints.NONE);
        gbPanel1.addComponent(btnOk, 2, 15, 1, 2,
                GridBagConstraints.NORTHEAST, GridBagConstraints.NONE);
        // A horizontal strut across all fifteen columns adds 15 pixels of space under the buttons.
        gbPanel1.addFilledComponent(Box.createVerticalStrut(15), 3, 1, 15, 1,
                GridBagConstraints.HORIZONTAL);

        getContentPane().add(titleLabel, BorderLayout.NORTH);
        getContentPane().add(gbPanel, BorderLayout.CENTER);
        getContentPane().add(gbPanel1, BorderLayout.SOUTH);

        // pack computes preferred sizes first; the fixed 800x600 that follows is later replaced by
        // the constructor.
        pack();
        setSize(800, 600);
    }

    /**
     * Only events from the pane are handled. A null new value, meaning deselection, leaves the
     * fields and the OK state as they were.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getSource() == tabPaneProducts) {
            TouchScreenButton tsb = (TouchScreenButton) evt.getNewValue();
            if (tsb != null) {
                try {
                    tsWashProcess.refreshDataForProduct(tsb.getProduct()
                            .getID());
                } catch (Exception ex) {
                    // A failed reload is reported, but the fields are still set to the product's
                    // defaults below and OK is enabled.
                    ExceptionHandler.handleWithDialog(ex, res
                            .getString("Error1"));
                }
                tsWashProcess.setDataObject(tsb.getProduct()
                        .getWashingProcess());
                tsColor.setDataObject(tsb.getProduct().getColor());
                btnOk.setEnabled(true);
            }
        }
    }

    /**
     * Only meaningful after showDialog has returned.
     */
    public boolean isOkPressed() {
        return okPressed;
    }

    /**
     * This getter and the two after it read the pane's selected button, so they need a selection;
     * OK is enabled only when one exists.
     */
    public Product getProduct() {
        return tabPaneProducts.getSelectedTSB().getProduct();
    }

    public SizeDefinition getSizeDefinition() {
        return tabPaneProducts.getSelectedTSB().getSizeDefinition();
    }

    public FinishingMethod getFinishingMethod() {
        return tabPaneProducts.getSelectedTSB().getFinishingMethod();
    }

    /**
     * Returns whatever the field shows, even when it equals the product's default.
     */
    public WashingProcess getWashingProcessObject() {
        return (WashingProcess) tsWashProcess.getDataObject();
    }

    /**
     * Returns null when the chosen process has the same ID as the product's default, so only a
     * real override is passed on. For example, product default ID 7 with 7 chosen gives null,
     * while choosing 9 gives that object.
     */
    public WashingProcess getWashingProcess() {
        WashingProcess wp = (WashingProcess) tsWashProcess.getDataObject();
        if (wp.getID() == getProduct().getWashingProcess().getID()) {
            return null;
        }
        return wp;

    }

    /**
     * Same rule as getWashingProcess: null when the chosen color's ID matches the product's own
     * color.
     */
    public Color getColor() {
        Color c = (Color) tsColor.getDataObject();
        if (c.getID() == getProduct().getColor().getID()) {
            return null;
        }
        return c;
    }

    /**
     * Adds one to the current count button and shows the new count; without a current button it
     * does nothing.
     */
    private class ActionPlus1 extends ActionTS {

        ActionPlus1(DTODialogInfo dialogInfo) {
            super(dialogInfo, "+", 0, null);
        }

        public void actionPerformed(ActionEvent e) {
            if (tabPaneProducts.getCurrentCountButton() != null) {
                tabPaneProducts
                        .getCurrentCountButton().addValueCount(1);
                btnCount
                        .setText(Integer
                                .toString(tabPaneProducts
                                        .getCurrentCountButton()
                                        .getCurrentCount()));
            }
        }
    }

    /**
     * Opens the count entry seeded with the current value. The -1 that openCountDialog returns for
     * invalid input keeps the old count, and the display is refreshed in either case.
     */
    private class ActionCount extends ActionTS {
        ActionCount(DTODialogInfo dialogInfo) {
            super(dialogInfo, "", 0, null);
        }

        public void actionPerformed(ActionEvent e) {
            if (tabPaneProducts.getCurrentCountButton() != null) {
                int i = openCountDialog(tabPaneProducts
                        .getCurrentCountButton().getCurrentCount());
                if (i >= 0) {
                    tabPaneProducts
                            .getCurrentCountButton().setCurrentCount(i);
                }
                btnCount
                        .setText(Integer
                                .toString(tabPaneProducts
                                        .getCurrentCountButton()
                                        .getCurrentCount()));
            }
        }
    }

    /**
     * Lowers the current count through decrease, which applies its own limits, then shows the
     * result.
     */
    private class ActionMinus1 extends ActionTS {
        ActionMinus1(DTODialogInfo dialogInfo) {
            super(dialogInfo, "-", 0, null);
        }

        public void actionPerformed(ActionEvent e) {
            if (tabPaneProducts.getCurrentCountButton() != null) {
                tabPaneProducts
                        .getCurrentCountButton().decrease();
                btnCount
                        .setText(Integer
                                .toString(tabPaneProducts
                                        .getCurrentCountButton()
                                        .getCurrentCount()));
            }
        }
    }

    /**
     * Resets the counters of every count button and clears the current one, so plus, minus and
     * direct entry do nothing until the pane sets a new current button.
     */
    public void resetCounters() {
        Iterator it = tabPaneProducts.getCountButtons().iterator();
        while (it.hasNext()) {
            TabbedPaneProducts.CountButton cb = (TabbedPaneProducts.CountButton) it.next();
            cb.resetCounters();
        }
        tabPaneProducts.setCurrentCountButton(null);
    }

    public TabbedPaneProducts getTabPaneProducts() {
        return tabPaneProducts;
    }

    /**
     * Reads the entered value after the entry dialog's setVisible returns. Zero or less shows the
     * msgWrongQty error and returns -1; any other value goes through ABSNumberUtils.safeLongToInt.
     * For example, 0 gives -1 and 12 gives 12.
     */
    public int openCountDialog(int iCount) {
        EnterCountDialog dlg = new EnterCountDialog(getDialogInfo(), this);
        dlg.setlCount(iCount);
        dlg.setVisible(true);
        long enteredCount = dlg.getlCount();
        if (enteredCount <= 0) {
            OptionPaneTS.showMessageDialog(this, res.getString("msgWrongQty"),
                    res.getString("Error"), JOptionPane.OK_OPTION);
            return -1;
        }
        return ABSNumberUtils.safeLongToInt(enteredCount);
    }
}
