/*
 * Lets an operator count the items in a scanned bag per product, finishing method and size, on a
 * touch screen with three count modes: keypad, heavy soil and clean return. setInitialMode fills
 * the header from the static TSAppBagTagSortScan.bagTagScanInfo, fetches or creates the SoilCount
 * from the billing service, and moves the active mode's stored line counts onto the product count
 * buttons. Each button carries a previous count, taken from the lines, and a current count,
 * entered now. updateCountFields writes current counts into the lines' counted, heavy-soil or
 * clean-return fields, and fromButtonsCountsToLinesCounts returns previous counts to the keypad,
 * heavy-soil or clean-return count fields. Changing mode, saving and quitting each flush the
 * active button and all previous counts into the lines under the old mode before the mode changes
 * or the soil count goes to the server.
 */
package obvatia.ts.bagtags;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.SoilCount;
import obvatia.bl.billing.SoilCountLine;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.ProdSizeFM;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.pwb.TouchScreenButton;
import obvatia.bl.pwb.TouchScreenPage;
import obvatia.forms.JABSPanel;
import obvatia.forms.customer.JABSRedisplayCustomer;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.button.JABSButton;
import obvatia.ts.ActionTS;
import obvatia.ts.ButtonTS;
import obvatia.ts.IMainApplicationTS;
import obvatia.ts.IScreenTS;
import obvatia.ts.KeypadNumeric;
import obvatia.ts.OptionPaneTS;
import obvatia.ts.SelectedItemEvent;
import obvatia.ts.SelectedItemListener;
import obvatia.ts.TSSettings;
import obvatia.ts.TextFieldTS;
import obvatia.ts.pwb.PWBSettings;
import obvatia.ts.pwb.TabbedPaneProducts;
import obvatia.ts.search.DialogFindProduct;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;

/**
 * TS screen to count the soil contents of a bag
 */
public class ScreenSoilCountBagContents extends JABSPanel implements IScreenTS, SelectedItemListener, PropertyChangeListener {

    /**
     * Labels, titles, action captions and the quit question are read from the
     * "TSAppBagTagSortScan_Res" bundle; being transient, the bundle is not part of the panel's
     * serialized state.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("TSAppBagTagSortScan_Res");

    /**
     * Background of the mode indicator in keypad mode; setCountMode uses red for the heavy-soil
     * and clean-return modes instead.
     */
    private Color backgroundDisabled = UIManager.getColor("ScrollBar.foreground");

    private TextFieldTS txtCustomer;
    /**
     * Customer display whose cell is placed by addInfoBtn rather than jbInit, because its span
     * depends on whether the info button is shown.
     */
    private JABSRedisplayCustomer txtCustomer2;
    private JABSButton btnInfo;
    private TextFieldTS txtDepartment;
    private TextFieldTS txtConsumptionPoint;
    private TextFieldTS txtRoute;
    private TextFieldTS txtDate;
    private TextFieldTS txtBags;
    private TextFieldTS txtMode;

    /**
     * Toolbar buttons exist only after getToolBar has run; enableAllButtons uses whichever set
     * that call stored last.
     */
    private ButtonTS btnSaveAndProcess;
    private ButtonTS btnHeavySoil;
    private ButtonTS btnCleanReturn;
    private ButtonTS btnAddProduct;
    private ButtonTS btnQuit;

    // 1 = keypad, 2 = heavy soil, 3 = clean return
    private int mode;

    /**
     * Host used to switch to the bag-tag scan screen after saving and to shut down on quit; it
     * must be supplied through setTSParent before either action runs.
     */
    private IMainApplicationTS parentTS;

    private ABSGridBagPanel northPanel;
    /**
     * Product count buttons; changes of its "selectedTSB" property are delivered to
     * propertyChange.
     */
    private TabbedPaneProducts tabPanel;

    /**
     * Holds the numeric keypads handed over through addKeyadNumeric and is shown to the east of
     * the product tabs.
     */
    private JPanel keypadPanel;

    /**
     * Soil count of the current scan, loaded in setInitialMode; it stays null without scan info or
     * after a failed fetch, and then fromLinesCountsToButtonsCounts, processCountings and
     * saveCountingsWithoutProcessing return early.
     */
    private SoilCount soilCount;
    /**
     * Raised by the tab panel's setSomethingChangedForParent callback and lowered after save or
     * quit; it decides whether saveCountingsWithoutProcessing sends anything and whether
     * changeCountMode resets counters and selection.
     */
    private boolean somethingChanged;

    private Frame parentFrame;
    private boolean closeScreen;

    /**
     * The frame is stored before jbInit runs because jbInit passes it to the customer display and
     * the product tab panel.
     */
    public ScreenSoilCountBagContents(DTODialogInfo dialogInfo, Frame parent) {
        super(dialogInfo);

        this.parentFrame = parent;
        somethingChanged = false;
        closeScreen = false;
        this.jbInit();
    }

    @Override
    public void selectNextField() {
    }

    /* (non-Javadoc)
     * @see obvatia.ts.IScreenTS#setScreenNumber(int)
     */
    @Override
    public void setScreenNumber(int i) {
    }

    /**
     * Moves the active mode's stored count from each soil line onto the previous count of its
     * button and zeroes it on the line, so each count is held in one place until
     * fromButtonsCountsToLinesCounts writes it back. A button matches a line when product and
     * finishing method IDs agree and, unless the product has a size breakdown, the size definition
     * IDs agree too; only the first matching button is used. For a size-breakdown product, several
     * size lines feed one button and add up: lines holding 4 and 2 give a previous count of 6 when
     * the button starts at 0.
     */
    private void fromLinesCountsToButtonsCounts() {
        if (soilCount == null) {
            return;
        }
        List lines = soilCount.getAllSoilLines();
        if (lines == null || lines.isEmpty()) {
            return;
        }

        // Lines are visited in list order, which decides the order in which size lines of one
        // product add up on a button.
        Iterator<SoilCountLine> lineIt = lines.iterator();
        while (lineIt.hasNext()) {
            SoilCountLine scl = lineIt.next();

            //get the corresponding button
            Iterator<TabbedPaneProducts.CountButton> buttonIt = tabPanel.getCountButtons().iterator();
            boolean found = false;
            while (buttonIt.hasNext() && !found) {
                TabbedPaneProducts.CountButton cb = buttonIt.next();
                TouchScreenButton tsb = cb.getTouchScreenButton();
                // The size-breakdown check is read from the line's product, so for such products
                // any size on the button matches.
                if (tsb.getProduct().getID() == scl.getProduct().getID()
                        && tsb.getFinishingMethod().getID() == scl.getFinishingMethod().getID()
                        && (scl.getProduct().isSizeBreakDown()
                                || tsb.getSizeDefinition().getID() == scl.getSizeDefinition().getID())) {
                    found = true;

                	int countValue = 0;
                    switch (mode) {
			            case 1 :
			            	// A keypad count of -999 is read as 0; the line's field is then zeroed
			            	// because the button now carries the value.
			            	countValue = scl.getCountKeyPad() != -999 ? scl.getCountKeyPad() : 0; 
			                scl.setCountKeyPad(0); 
			                break;
			            case 2 :
			            	countValue = scl.getCountHeavySoil();
			                scl.setCountHeavySoil(0);
			                break;
			            case 3 : 
			            	countValue = scl.getCountCleanReturn();
			                scl.setCountCleanReturn(0);
			                break;
			        }
		            // Without size breakdown the button takes the line's value outright; with it,
		            // the values of all matching size lines are summed onto the button.
		            cb.setPrevCount(countValue + (scl.getProduct().isSizeBreakDown() ? cb.getPrevCount() : 0));
                }
            }

            //if not found, add the missing button
            if (!found) {
                // No button shows this line yet, so one is added for the line's product, size and
                // finishing method.
                TabbedPaneProducts.CountButton cb = tabPanel.addButton(scl.getProduct(),
                        scl.getSizeDefinition(), scl.getFinishingMethod());
                // When addButton returns no usable button, the line keeps its count because the
                // zeroing below is skipped.
                if (cb != null && cb.getTouchScreenButton() != null) {
                    int countValue = 0;
                    switch (mode) {
                        case 1 :
                        	countValue = scl.getCountKeyPad() != -999 ? scl.getCountKeyPad() : 0; 
                            scl.setCountKeyPad(0);
                            break;
                        case 2 :
                        	countValue = scl.getCountHeavySoil();
                            scl.setCountHeavySoil(0);
                            break;
                        case 3 : 
                        	countValue = scl.getCountCleanReturn();
                            scl.setCountCleanReturn(0);
                            break;
                    }
                    cb.setPrevCount(countValue + (scl.getProduct().isSizeBreakDown() ? cb.getPrevCount() : 0));
                }
            }
        }
    }

    /**
     * Adds each button's previous count into the active mode's count field of the first matching
     * line and marks that line for update. With createMissingLines, a button that has no line gets
     * a new line flagged 'I', appended to the list returned by getAllSoilLines. For a
     * size-breakdown product any size matches, so the whole button count goes to the first line of
     * that product and finishing method in list order.
     */
    private void fromButtonsCountsToLinesCounts(boolean createMissingLines) {

        List lines = soilCount.getAllSoilLines();
        // A null list means nothing is written back and no missing lines are created.
        if (lines == null) {
            return;
        }

        Iterator<TabbedPaneProducts.CountButton> buttonIt = tabPanel.getCountButtons().iterator();
        while (buttonIt.hasNext()) {
            TabbedPaneProducts.CountButton cb = buttonIt.next();
            TouchScreenButton tsb = cb.getTouchScreenButton();

            //get the corresponding line
            Iterator<SoilCountLine> lineIt = lines.iterator();
            boolean found = false;
            while (lineIt.hasNext() && !found) {
                SoilCountLine scl = lineIt.next();
                if (tsb.getProduct().getID() == scl.getProduct().getID()
                        && tsb.getFinishingMethod().getID() == scl.getFinishingMethod().getID()
                        && (scl.getProduct().isSizeBreakDown()
                                || tsb.getSizeDefinition().getID() == scl.getSizeDefinition().getID())) {

                    found = true;

                    switch (mode) {
                        case 1 :
                            // A line holding -999 takes the button count as it is; otherwise the
                            // count is added, so 3 on the line plus 2 on the button gives 5.
                            scl.setCountKeyPad(scl.getCountKeyPad() != -999 ? scl.getCountKeyPad() + cb.getPrevCount() : cb.getPrevCount());
                            break;
                        case 2 :
                            scl.setCountHeavySoil(scl.getCountHeavySoil() + cb.getPrevCount());
                            break;
                        case 3 :
                            scl.setCountCleanReturn(scl.getCountCleanReturn() + cb.getPrevCount());
                            break;
                    }

                    // Lines awaiting insert keep 'I', and lines whose ID is -1 keep their flag;
                    // every other matched line becomes 'U'.
                    if (scl.getDbFlag() != 'I' && scl.getID() != -1L) {
                        scl.setDbFlag('U');
                    }
                }
            }

            //if not found, create a new line
            if (!found && createMissingLines) {
                // The new line takes the button's product, size and finishing method, and only the
                // active mode's count field is set.
                SoilCountLine soilCountLine;
                soilCountLine = new SoilCountLine();
                soilCountLine.setSoilCount(soilCount);
                soilCountLine.setProduct(tsb.getProduct());
                soilCountLine.setSizeDefinition(tsb.getSizeDefinition());
                soilCountLine.setFinishingMethod(tsb.getFinishingMethod());

                switch (mode) {
                    case 1 :
                        soilCountLine.setCountKeyPad(cb.getPrevCount());
                        break;
                    case 2 :
                        soilCountLine.setCountHeavySoil(cb.getPrevCount());
                        break;
                    case 3 :
                        soilCountLine.setCountCleanReturn(cb.getPrevCount());
                        break;
                }

                // Hand-added buttons give a delayed even exchange value of 1 and all others -1. A
                // hand-added size-breakdown product with no size gets the first of the product's
                // sizes, which requires the product to have at least one.
                if (cb.isManuallyAdded()) {
                    soilCountLine.setDelayedEvenExchange(1);

                    if ((soilCountLine.getSizeDefinition() == null) && soilCountLine.getProduct().isSizeBreakDown()) {
                        soilCountLine.setSizeDefinition((SizeDefinition) soilCountLine.getProduct().getAllProductSizes().get(0));
                    }
                } else {
                	soilCountLine.setDelayedEvenExchange(-1);
                }

                soilCountLine.setUnrelatedLoan(Boolean.FALSE);
                // The 'I' flag lets later passes tell this unsaved line apart from stored ones
                // when deciding on 'U'.
                soilCountLine.setDbFlag('I');
                lines.add(soilCountLine);
            }
        }
    }

    /**
     * Builds the header of read-only scan fields with the mode indicator, and below it the product
     * tabs with the keypad panel on their east side; the customer display's cell is filled later
     * by addInfoBtn.
     */
    private void jbInit() {
        JABSFaddingLabel titleSoilCountBagContents = new JABSFaddingLabel();
        titleSoilCountBagContents.setText(res.getString("titleSoilCountBagContents"));
        titleSoilCountBagContents.setFont(TSSettings.TITLE_LABEL_FONT);

        JLabel lblCustomer = new JLabel();
        lblCustomer.setText(res.getString("lblCustomer"));
        lblCustomer.setFont(TSSettings.TEXT_FIELD_FONT);

        txtCustomer = new TextFieldTS();
        txtCustomer.setPreferredSize(new Dimension(300, 30));
        txtCustomer.setEnabled(false);

        txtCustomer2 = new JABSRedisplayCustomer(getDialogInfo(), parentFrame, "SoilCountEntryPerConsPoint", null);
        txtCustomer2.setFont(TSSettings.TEXT_FIELD_FONT);
        txtCustomer2.setMinimumSize(TSSettings.MIN_TEXT_FIELD_SIZE);
        txtCustomer2.setPreferredSize(new Dimension(300, 30));
        txtCustomer2.setMaximumSize(TSSettings.MAX_TEXT_FIELD_SIZE);
        txtCustomer2.setHorizontalAlignment(SwingConstants.LEFT);

        btnInfo = new JABSButton(true);
        btnInfo.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/info.gif"));
        btnInfo.setPreferredSize(ABSGridBagPanel.TOUCH_FIELD);
        // The customer shown is built from the scan's customer ID, number and name as they are
        // when the button is clicked.
        btnInfo.addActionListener(evt -> {
            Customer customer = new Customer(TSAppBagTagSortScan.bagTagScanInfo.getCustomerID());
            customer.setNumber(TSAppBagTagSortScan.bagTagScanInfo.getCustomerNumber());
            customer.setName(TSAppBagTagSortScan.bagTagScanInfo.getCustomerName());

            txtCustomer2.showManualInfo(customer);
        });

        JLabel lblDepartment = new JLabel();
        lblDepartment.setText(res.getString("lblDepartment"));
        lblDepartment.setFont(TSSettings.TEXT_FIELD_FONT);

        txtDepartment = new TextFieldTS();
        txtDepartment.setPreferredSize(new Dimension(300, 30));
        txtDepartment.setEnabled(false);

        JLabel lblConsumptionPoint = new JLabel();
        lblConsumptionPoint.setText(res.getString("lblConsumptionPoint"));
        lblConsumptionPoint.setFont(TSSettings.TEXT_FIELD_FONT);

        txtConsumptionPoint = new TextFieldTS();
        txtConsumptionPoint.setPreferredSize(new Dimension(300, 30));
        txtConsumptionPoint.setEnabled(false);

        JLabel lblRoute = new JLabel();
        lblRoute.setText(res.getString("lblRoute"));
        lblRoute.setFont(TSSettings.TEXT_FIELD_FONT);

        txtRoute = new TextFieldTS();
        txtRoute.setPreferredSize(new Dimension(100, 30));
        txtRoute.setEnabled(false);

        JLabel lblDate = new JLabel();
        lblDate.setText(res.getString("lblDate"));
        lblDate.setFont(TSSettings.TEXT_FIELD_FONT);

        txtDate = new TextFieldTS();
        txtDate.setPreferredSize(new Dimension(100, 30));
        txtDate.setEnabled(false);

        JLabel lblBags = new JLabel();
        lblBags.setText(res.getString("lblBags"));
        lblBags.setFont(TSSettings.TEXT_FIELD_FONT);

        txtBags = new TextFieldTS();
        txtBags.setPreferredSize(new Dimension(100, 30));
        txtBags.setEnabled(false);

        txtMode = new TextFieldTS();
        txtMode.setFont(TSSettings.TEXT_FIELD_FONT);
        txtMode.setPreferredSize(new Dimension(120, 72));
        txtMode.setEditable(false);
        txtMode.setFocusable(false);
        txtMode.setHorizontalAlignment(SwingConstants.CENTER);
        txtMode.setForeground(Color.WHITE);

        JABSFaddingLabel titleProducts = new JABSFaddingLabel();
        titleProducts.setFont(TSSettings.TEXT_FIELD_FONT);
        titleProducts.setText(res.getString("titleProducts"));

        // The tab panel subclass routes its callbacks back to this screen: enable requests go to
        // enableButtonsOnScreen, change notices raise somethingChanged, and button pages are
        // fetched from the PWB manager for the scan's customer ID and dip ID.
        tabPanel = new TabbedPaneProducts(5, parentFrame, TabbedPaneProducts.TYPE_SOIL_COUNT) {
            /* (non-Javadoc)
             * @see obvatia.ts.pwb.TabbedPaneProducts#enableButtons(boolean)
             */
            @Override
            public void enableButtons(boolean enable) {
                ScreenSoilCountBagContents.this.enableButtonsOnScreen(enable);
            }

            /* (non-Javadoc)
             * @see obvatia.ts.pwb.TabbedPaneProducts#setSomethingChangedForParent()
             */
            @Override
            public void setSomethingChangedForParent() {
                ScreenSoilCountBagContents.this.somethingChanged = true;
            }

            /* (non-Javadoc)
             * @see obvatia.ts.pwb.TabbedPaneProducts#getTouchScreenButtonPages()
             */
            @Override
            protected List<TouchScreenPage> getTouchScreenButtonPages() throws Exception {
                return ProxyAppServer.getInstance().getPWBMgr(ScreenSoilCountBagContents.this.getDialogInfo())
                .getAllTouchScreenPagesForBagTagSoilCount(
                        TSAppBagTagSortScan.bagTagScanInfo.getCustomerID(),
                        TSAppBagTagSortScan.bagTagScanInfo.getDipID());
            }
        };

        // Negative counts are allowed and 999 is set as the maximum value; skipping the refresh
        // for the same customer matters because setCustomerID is called twice during
        // setInitialMode.
        tabPanel.setAllowNegativeCounts(true);
        tabPanel.setMaximumValue(999);
        tabPanel.setSkipRefreshForSameCustomer(true);

        // Only changes of the "selectedTSB" property reach propertyChange.
        tabPanel.addPropertyChangeListener("selectedTSB", this);

        this.northPanel = new ABSGridBagPanel(getDialogInfo());

        // Creates the keypad panel unless addKeyadNumeric has already created it.
        if (keypadPanel == null) {
            keypadPanel = new JPanel();
        }

        // The cell next to the customer label is left empty here; addInfoBtn fills it once the
        // scan tells whether the info button is needed.
        northPanel.addComponent(lblCustomer, 1, 1);

        northPanel.addComponent(lblDepartment, 2, 1);
        northPanel.addFilledComponent(txtDepartment, 2, 2, 2, 1, GridBagConstraints.HORIZONTAL);
        northPanel.addComponent(lblConsumptionPoint, 3, 1);
        northPanel.addFilledComponent(txtConsumptionPoint, 3, 2, 2, 1, GridBagConstraints.HORIZONTAL);

        northPanel.addComponent(lblRoute, 1, 4);
        northPanel.addComponent(txtRoute, 1, 5);
        northPanel.addComponent(lblDate, 2, 4);
        northPanel.addComponent(txtDate, 2, 5);
        northPanel.addComponent(lblBags, 3, 4);
        northPanel.addComponent(txtBags, 3, 5);
        northPanel.addFilledComponent(txtMode, 1, 6, 1, 3, GridBagConstraints.BOTH);

        northPanel.addFilledComponent(titleProducts, 4, 1, 6, 1, GridBagConstraints.HORIZONTAL);

        JPanel splitCenterPanel = new JPanel(new BorderLayout());

        splitCenterPanel.add(tabPanel, BorderLayout.CENTER);

        splitCenterPanel.add(keypadPanel, BorderLayout.EAST);

        this.setLayout(new BorderLayout());
        this.add(northPanel, BorderLayout.NORTH);
        this.add(splitCenterPanel, BorderLayout.SOUTH);
    }

    /**
     * Re-places the customer display on every call; both components are removed first so they can
     * be added again with different constraints. With the info button, the display takes one cell
     * and the button sits beside it, anchored east; without it, the display spans both cells and
     * gets the long preferred size.
     */
    private void addInfoBtn(boolean showInfoBtn) {
        northPanel.remove(txtCustomer2);
        northPanel.remove(btnInfo);

        if (showInfoBtn) {
            northPanel.addFilledComponent(txtCustomer2, 1, 2, 1, 1, GridBagConstraints.BOTH);
            northPanel.addAnchoredComponent(btnInfo, 1, 3, GridBagConstraints.EAST);
        } else {
            northPanel.addFilledComponent(txtCustomer2, 1, 2, 2, 1, GridBagConstraints.BOTH);
            txtCustomer2.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        }
    }

    /* (non-Javadoc)
     * @see obvatia.ts.IScreenTS#getToolBar()
     */
    @Override
    public Box getToolBar() {
        // Each call creates new actions and buttons and stores the buttons in the fields, so later
        // calls replace the references used by enableAllButtons.
        ActionTS actionSaveAndProcess = new ActionSaveAndProcess(getDialogInfo());
        ActionTS actionHeavySoil = new ActionHeavySoil(getDialogInfo());
        ActionTS actionCleanReturn = new ActionCleanReturn(getDialogInfo());
        ActionTS actionAddProduct = new ActionAddProduct(getDialogInfo());
        ActionTS actionQuit = new ActionQuit(getDialogInfo());

        Box toolBarPanel = Box.createHorizontalBox();
        this.btnSaveAndProcess = new ButtonTS();
        this.btnSaveAndProcess.setAction(actionSaveAndProcess);

        this.btnHeavySoil = new ButtonTS();
        this.btnHeavySoil.setAction(actionHeavySoil);

        this.btnCleanReturn = new ButtonTS();
        this.btnCleanReturn.setAction(actionCleanReturn);

        this.btnAddProduct = new ButtonTS();
        this.btnAddProduct.setAction(actionAddProduct);

        this.btnQuit = new ButtonTS();
        this.btnQuit.setAction(actionQuit);

        JPanel panel = new JPanel();
        // Six grid cells hold, in order, heavy soil, clean return, add product, quit, a glue
        // spacer and save & process, which pushes the save button into the last cell.
        panel.setLayout(new GridLayout(1, 6, 2, 1));

        panel.add(btnHeavySoil);
        panel.add(btnCleanReturn);
        panel.add(btnAddProduct);
        panel.add(btnQuit);
        panel.add(Box.createHorizontalGlue());
        panel.add(btnSaveAndProcess);

        toolBarPanel.add(panel);

        return toolBarPanel;
    }

    /**
     * set the boolean value.
     * @param closeScreen the value to be set for this boolean flag
     */
    public void setCloseScreen(boolean closeScreen) {
        this.closeScreen = closeScreen;
    }

    /**
     * get the boolean value.
     * @return the value of this boolean flag
     */
    public boolean isCloseScreen() {
        return closeScreen;
    }

    @Override
    public void itemSelected(SelectedItemEvent siv) {
        // Only selections from the find-product dialog are handled; the selected item is cast to
        // ProdSizeFM and becomes a new count button.
        if (siv.getSource() instanceof DialogFindProduct) {
            ProdSizeFM psf = (ProdSizeFM) siv.getSelectedItem();

            tabPanel.addButton(psf.getProduct(), psf.getSizeDefinition(), psf.getFinishingMethod());
        }
    }

    /**
     * Reacts to a change of the selected button. Leaving a button first writes its current count
     * into its line under the active mode. When the selection moves to a different button while in
     * heavy-soil or clean-return mode, the current count button is decreased by one, the screen
     * returns to keypad mode, and the count button for the new selection is pressed.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt != null) {
            TouchScreenButton oldTsb = (TouchScreenButton) evt.getOldValue();
            TouchScreenButton newTsb = (TouchScreenButton) evt.getNewValue();

            Iterator<TabbedPaneProducts.CountButton> it = null;

            // Fires when there was a previous selection and the new one is either absent or has a
            // different ID.
            if (oldTsb != null
                    && ((newTsb != null && oldTsb.getID() != newTsb.getID()) || newTsb == null)) {
                //add the old count value to the corresponding SoilCountLine
                updateCountFields(oldTsb, null);
            }

            // Mode is tested after the write-back above, so the old button's count has already
            // gone into heavy soil or clean return before changeCountMode(1) runs.
            if (oldTsb != null && newTsb != null
                    && oldTsb.getID() != newTsb.getID()
                    && mode != 1) {

                // The button reported as current is lowered by one before the mode switch.
                TabbedPaneProducts.CountButton currentCb = tabPanel.getCurrentCountButton();
                currentCb.decrease();
                changeCountMode(1);

                //activate the countButton that corresponds to selected PWBUTTON
                it = tabPanel.getCountButtons().iterator();
                while (it.hasNext()) {
                    TabbedPaneProducts.CountButton cb = it.next();
                    TouchScreenButton tsb = cb.getTouchScreenButton();
                    // Unlike the other lookups, this one needs an exact size match even for
                    // size-breakdown products; only the first match is pressed.
                    if (tsb.getProduct().getID() == newTsb.getProduct().getID()
                            && tsb.getSizeDefinition().getID() == newTsb.getSizeDefinition().getID()
                            && tsb.getFinishingMethod().getID() == newTsb.getFinishingMethod().getID()) {
                        cb.actionButtonPressed();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Moves a button's current count into the active mode's counted, heavy-soil or clean-return
     * field of the first matching line, zeroing the button first. With oldCB null, the button is
     * found from oldTsb using the usual product, finishing method and size rule; otherwise oldCB
     * is used as given. Nothing reaches a line when the count is 0 or when no line matches.
     */
    public void updateCountFields(TouchScreenButton oldTsb, TabbedPaneProducts.CountButton oldCB) {
        //add the old count value to the corresponding SoilCountLine
        int countedValue = 0;

        Iterator it = null;

        // The button is zeroed before any line is searched, so its count is never read twice.
        if (oldCB == null) {
            //oldCB not specified, need to find the corresponding countButton
            it = tabPanel.getCountButtons().iterator();
            while (it.hasNext()) {
                TabbedPaneProducts.CountButton cb = (TabbedPaneProducts.CountButton) it.next();
                TouchScreenButton tsb = cb.getTouchScreenButton();
                if (tsb.getProduct().getID() == oldTsb.getProduct().getID()
                        && tsb.getFinishingMethod().getID() == oldTsb.getFinishingMethod().getID()
                        && (tsb.getProduct().isSizeBreakDown()
                        || tsb.getSizeDefinition().getID() == oldTsb.getSizeDefinition().getID())) {
                    //found the countButton
                    countedValue = cb.getCurrentCount();
                    cb.setCurrentCount(0);
                    break;
                }
            }
        } else {
            //oldCB specified
            countedValue = oldCB.getCurrentCount();
            oldCB.setCurrentCount(0);
        }

        // A zero count skips the line search, so the line is not marked 'U' either.
        if (countedValue != 0) {
            List lines = soilCount.getAllSoilLines();
            if (lines != null) {
                //get the corresponding line
                it = lines.iterator();
                while (it.hasNext()) {
                    SoilCountLine scl = (SoilCountLine) it.next();
                    if (oldTsb.getProduct().getID() == scl.getProduct().getID()
                            && oldTsb.getFinishingMethod().getID() == scl.getFinishingMethod().getID()
                            && (oldTsb.getProduct().isSizeBreakDown()
                                || oldTsb.getSizeDefinition().getID() == scl.getSizeDefinition().getID())) {
                        switch (mode) {
			                case 1 :
			                	// A counted value of -999 is replaced, so 3 counted now gives 3;
			                	// otherwise it adds up, so 5 already counted plus 3 gives 8.
			                	scl.setCounted(scl.getCounted() != -999 ? scl.getCounted() + countedValue : countedValue);
			                    
			                    break;
			                case 2 :
			                    scl.setHeavySoil(scl.getHeavySoil() + countedValue);
			                    break;
			                case 3 :
			                    scl.setCleanReturn(scl.getCleanReturn() + countedValue);
			                    break;
			            }

                        // Only lines that are neither awaiting insert nor without an ID (-1)
                        // change to 'U'.
                        if (scl.getDbFlag() != 'I' && scl.getID() != -1L) {
                            scl.setDbFlag('U');
                        }

                        break;
                    }
                }
            }
        }
    }

    /**
     * Flushes the active button's current count and all previous counts into the lines while mode
     * still holds the old value, because each write chooses its field from mode. Only then does
     * setCountMode change mode, and fromLinesCountsToButtonsCounts loads the new mode's counts. If
     * anything changed, counters, the current button and the selection are cleared between these
     * two steps.
     */
    private void changeCountMode(int mode) {
        if (tabPanel.getCurrentCountButton() != null) {
            // The button is deactivated before its count is read and written back.
            tabPanel.getCurrentCountButton().dezactivate(false);
            updateCountFields(
                    tabPanel.getCurrentCountButton().getTouchScreenButton(),
                    tabPanel.getCurrentCountButton());
        }
        fromButtonsCountsToLinesCounts(true);
        if (somethingChanged) {
            tabPanel.resetCounters();
            tabPanel.setCurrentCountButton(null);
            tabPanel.setSelectedTSB(null);
        }
        // Asking for the mode already active toggles back to keypad mode, as handled in
        // setCountMode.
        setCountMode(mode);
        fromLinesCountsToButtonsCounts();
    }

    /**
     * handler for "Save and Process" action
     */
    private class ActionSaveAndProcess extends ActionTS {

        ActionSaveAndProcess(DTODialogInfo dialogInfo) {
            super(dialogInfo,
                    "F10 " + res.getString("lblSave") + " & " + res.getString("lblProcess"),
                    KeyEvent.VK_F10,
                    "/obvatia/ts/icons/Ok.gif");
        }

        /**
         * @param e The ActionEvent
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            // Performs the same flush as changeCountMode so that no pending count is left on the
            // buttons when the soil count is sent.
            if (tabPanel.getCurrentCountButton() != null) {
                tabPanel.getCurrentCountButton().dezactivate(false);
                updateCountFields(
                        tabPanel.getCurrentCountButton().getTouchScreenButton(),
                        tabPanel.getCurrentCountButton());
            }
            fromButtonsCountsToLinesCounts(true);

            // Failures are handled inside processCountings, so the flag, counters and current
            // button below are reset whatever the outcome.
            processCountings();
            somethingChanged = false;
            tabPanel.resetCounters();
            tabPanel.setCurrentCountButton(null);

            // Returns to the bag-tag scan screen; this requires setTSParent to have been called.
            parentTS.showScreen(PWBSettings.SCREEN_BAGTAGS_SCAN_BAG_TAG);
        }
    }

    /**
     * handler for "Heavy soil" action
     */
    private class ActionHeavySoil extends ActionTS {

        ActionHeavySoil(DTODialogInfo dialogInfo) {
            super(dialogInfo,
                    "F3 " + res.getString("btnHeavySoil"),
                    KeyEvent.VK_F3,
                    "/obvatia/ts/icons/soilcountentry.gif");
        }

        /**
         * @param e The ActionEvent
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            // F3 enters heavy-soil mode, and pressing it again while in that mode returns to
            // keypad mode.
            changeCountMode(2);
        }
    }

    /**
     * handler for "Clean return" action
     */
    private class ActionCleanReturn extends ActionTS {

        ActionCleanReturn(DTODialogInfo dialogInfo) {
            super(dialogInfo,
                    "F4 " + res.getString("btnCleanReturn"),
                    KeyEvent.VK_F4,
                    "/obvatia/ts/icons/soilcountentry.gif");
        }

        /**
         * @param e The ActionEvent
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            // F4 enters clean-return mode, and pressing it again while in that mode returns to
            // keypad mode.
            changeCountMode(3);
        }
    }

    /**
     * handler for "Add product" action
     */
    private class ActionAddProduct extends ActionTS {

        ActionAddProduct(DTODialogInfo dialogInfo) {
            super(dialogInfo,
                    "F7 " + res.getString("btnAddProduct"),
                    KeyEvent.VK_F7,
                    "/obvatia/ts/icons/Add.gif");
        }

        /**
         * @param e The ActionEvent
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            // The chosen product arrives later through itemSelected.
            showAddProductDialog();
        }
    }

    /**
     * handler for "Quit" action
     */
    private class ActionQuit extends ActionTS {

        ActionQuit(DTODialogInfo dialogInfo) {
            super(dialogInfo,
                    "F9 " + res.getString("btnQuit"),
                    KeyEvent.VK_F9,
                    "/obvatia/ts/icons/Cancel.gif");
        }

        /**
         * @param e The ActionEvent
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            // The question is asked before any counts are flushed; yes processes the soil count,
            // and any other answer, including closing the dialog, only saves it, and only if
            // something changed.
            int opt = OptionPaneTS.showConfirmDialog(ScreenSoilCountBagContents.this,
                    res.getString("AbortQuestion"),
                    res.getString("Warning"),
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE);

            // Counts are flushed into the lines whatever the answer is.
            if (tabPanel.getCurrentCountButton() != null) {
                tabPanel.getCurrentCountButton().dezactivate(false);
                updateCountFields(
                        tabPanel.getCurrentCountButton().getTouchScreenButton(),
                        tabPanel.getCurrentCountButton());
            }
            fromButtonsCountsToLinesCounts(true);

            if (opt == JOptionPane.YES_OPTION) {
                processCountings();
            } else {
                saveCountingsWithoutProcessing();
            }
            // The application is shut down before the local flag and counts below are cleared.
            parentTS.shutDown();

            somethingChanged = false;

            //clear all counts
            List lines = soilCount.getAllSoilLines();

            // Only the active mode's count field is zeroed on each line; the other two count
            // fields and the counted fields keep their values.
            Iterator<SoilCountLine> it = lines.iterator();
            while (it.hasNext()) {
                SoilCountLine scl = it.next();
                switch (mode) {
                	case 1 :
                        scl.setCountKeyPad(0);
                        break;
                    case 2 :
                        scl.setCountHeavySoil(0);
                        break;
                    case 3 :
                        scl.setCountCleanReturn(0);
                        break;
                }
            }
        }
    }

    /**
     * Sends the soil count with the scan's customer ID to the billing service to update and
     * process its lines. It runs even when nothing changed, and errors are shown in a dialog
     * instead of being thrown.
     */
    public void processCountings() {
        if (soilCount == null) {
            return;
        }

        try {
            ProxyAppServer.getInstance().getBillingMgr(getDialogInfo())
                    .updateAndProcessSoilCountLinesForTsBagTag(soilCount,
                            TSAppBagTagSortScan.bagTagScanInfo.getCustomerID());
        } catch (Exception e) {
            ExceptionHandler.handleWithDialog(e, "");
        }
    }

    /**
     * Sends the soil count for update only, without processing; nothing is sent when no change was
     * reported or no soil count is loaded, and errors are shown in a dialog.
     */
    public void saveCountingsWithoutProcessing() {
        if (!somethingChanged || soilCount == null) {
            return;
        }

        try {
            ProxyAppServer.getInstance().getBillingMgr(getDialogInfo())
                    .updateSoilCountLinesForTsBagTag(soilCount,
                            TSAppBagTagSortScan.bagTagScanInfo.getCustomerID());
        } catch (Exception e) {
            ExceptionHandler.handleWithDialog(e, "");
        }
    }

    /* (non-Javadoc)
     * @see obvatia.ts.IScreenTS#setTSParent(obvatia.ts.IMainApplicationTS)
     */
    @Override
    public void setTSParent(IMainApplicationTS parent) {
        parentTS = parent;
    }

    /* (non-Javadoc)
     * @see obvatia.ts.IScreenTS#addKeyadNumeric(obvatia.ts.KeypadNumeric)
     */
    @Override
    public void addKeyadNumeric(KeypadNumeric keypad) {
        // Keypads are collected in the panel shown east of the product tabs; the panel is created
        // here if it does not exist yet.
        if (keypadPanel == null) {
            keypadPanel = new JPanel();
        }

        keypadPanel.add(keypad);
    }

    /* (non-Javadoc)
     * @see obvatia.ts.IScreenTS#removeKeyadNumeric(obvatia.ts.KeypadNumeric)
     */
    @Override
    public void removeKeyadNumeric(KeypadNumeric keypad) {
        keypadPanel.remove(keypad);
    }

    /* (non-Javadoc)
     * @see obvatia.ts.IScreenTS#getTitle()
     */
    @Override
    public String getTitle() {
        return null;
    }

    /**
     * Sets mode directly, without the button resets and mode-indicator updates that setCountMode
     * performs.
     */
    @Override
    public void setMode(int mode) {
        this.mode = mode;
    }

    /* (non-Javadoc)
     * @see obvatia.ts.IScreenTS#setInitialMode()
     */
    @Override
    public void setInitialMode() {
        // Starts in keypad mode. The soil count is fetched or created for the scan before counts
        // are loaded onto the buttons, and a failed fetch leaves no soil count.
        setCountMode(1);

        // Without scan info, the header, soil count and buttons are left unchanged.
        if (TSAppBagTagSortScan.bagTagScanInfo != null) {
            mapScanInfoToScreen();

            try {
                soilCount = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo())
                        .getOrCreateSoilCountForBagTagScan(TSAppBagTagSortScan.bagTagScanInfo.getId(),
                                TSAppBagTagSortScan.bagTagScanInfo.getDipID());
            } catch (Exception ex) {
                soilCount = null;
                ExceptionHandler.handle(ex);
            }

            // Buttons are loaded only for a positive customer ID. mapScanInfoToScreen has already
            // passed the same ID, and the keypad counts stored on the lines are then moved onto
            // the buttons.
            if (tabPanel != null && TSAppBagTagSortScan.bagTagScanInfo.getCustomerID() > 0) {
                try {
                    tabPanel.setCustomerID(TSAppBagTagSortScan.bagTagScanInfo.getCustomerID());

                    fromLinesCountsToButtonsCounts();
                } catch (Exception ex) {
                    ExceptionHandler.handle(ex);
                }
            }
        }

        // Reactivates whichever count button the tab panel reports as current after loading.
        if (tabPanel != null && tabPanel.getCurrentCountButton() != null) {
            tabPanel.getCurrentCountButton().activate();
        }
    }

    /**
     * fills the text fields with values obtained by the scan
     */
    private void mapScanInfoToScreen() {
        // The plain customer field shows the number and name joined by "|".
        txtCustomer.setText(TSAppBagTagSortScan.bagTagScanInfo.getCustomerNumber()
                + "|" + TSAppBagTagSortScan.bagTagScanInfo.getCustomerName());

        Customer customer = new Customer(TSAppBagTagSortScan.bagTagScanInfo.getCustomerID());
        customer.setNumber(TSAppBagTagSortScan.bagTagScanInfo.getCustomerNumber());
        customer.setName(TSAppBagTagSortScan.bagTagScanInfo.getCustomerName());
        txtCustomer2.setCustomer(customer, true);

        // The info button is shown only when the customer display's background is the same Color
        // object as ABSSettings.COLOR_USERINFO (== compares references) and the customer number is
        // positive.
        addInfoBtn(
            txtCustomer2.getBackground() == ABSSettings.COLOR_USERINFO
            && TSAppBagTagSortScan.bagTagScanInfo.getCustomerNumber() > 0);

        txtDepartment.setText(TSAppBagTagSortScan.bagTagScanInfo.getDepartmentNumber()
                + " | " + TSAppBagTagSortScan.bagTagScanInfo.getDepartmentDescription());
        txtConsumptionPoint.setText(TSAppBagTagSortScan.bagTagScanInfo.getDipNr()
            + " | " + TSAppBagTagSortScan.bagTagScanInfo.getDipDescription());

        // The route text is set only when the number is not -1 and a description exists; otherwise
        // the field keeps its previous text.
        if (TSAppBagTagSortScan.bagTagScanInfo.getRouteNumber() != -1L
            && TSAppBagTagSortScan.bagTagScanInfo.getRouteDesc() != null) {
            txtRoute.setText(TSAppBagTagSortScan.bagTagScanInfo.getRouteNumber()
                    + " | " + TSAppBagTagSortScan.bagTagScanInfo.getRouteDesc());
        }

        // A route colour, given as a hex value, becomes the route field's background.
        if (TSAppBagTagSortScan.bagTagScanInfo.getRouteColor() != null) {
            txtRoute.setBackground(ABSStringUtils
                    .getColorFromHexaValue(TSAppBagTagSortScan.bagTagScanInfo.getRouteColor()));
        }

        if (TSAppBagTagSortScan.bagTagScanInfo.getBagTagPlannedDeliveryDate() != null) {
            // The planned delivery date is shown through its string conversion.
            txtDate.setText(TSAppBagTagSortScan.bagTagScanInfo.getBagTagPlannedDeliveryDate() + "");
        }
        txtBags.setText(TSAppBagTagSortScan.bagTagScanInfo.getTotalBags() + "");

        // Loads the customer's buttons as soon as the header is filled; setInitialMode repeats the
        // call with the same ID.
        if (tabPanel != null && TSAppBagTagSortScan.bagTagScanInfo.getCustomerID() > 0) {
            try {
                tabPanel.setCustomerID(TSAppBagTagSortScan.bagTagScanInfo.getCustomerID());
            } catch (Exception ex) {
                ExceptionHandler.handle(ex);
            }
        }
    }

    /* (non-Javadoc)
     * @see obvatia.ts.IScreenTS#close()
     */
    @Override
    public void close() {
    }

    @Override
    public void stateChanged(ChangeEvent e) {
    }

    /**
     * Integer.parseInt throws NumberFormatException for non-numeric text, and it is not caught
     * here. For example, "7" sets the current count to 7 and "-3" decreases it by 3; without a
     * current button the text is ignored.
     */
    @Override
    public void keypadTextEntered(String keypadText) {
        if (tabPanel.getCurrentCountButton() != null) {
            int value = Integer.parseInt(keypadText);
            if (value >= 0) {
                tabPanel.getCurrentCountButton().setCurrentCount(value);
            } else {
                tabPanel.getCurrentCountButton().decrease(Math.abs(value));
            }
        }
    }

    /**
     * Zeroes the previous counts of all buttons on any real mode change and on any request for
     * mode 2 or 3, because changeCountMode has already stored them in the lines; a keypad request
     * while in keypad mode keeps them. For example, mode 2 with newMode 2 zeroes the counts and
     * then switches to mode 1.
     */
    private void setCountMode(int newMode) {
        if (mode != newMode || newMode != 1) {
            Iterator<TabbedPaneProducts.CountButton> it = tabPanel.getCountButtons().iterator();
            while (it.hasNext()) {
                TabbedPaneProducts.CountButton cb = it.next();
                cb.setPrevCount(0);
            }
        }

        // selecting the active mode again switches back to keypad mode
        if (mode == newMode) {
            mode = 1;
            newMode = 1;
        }

        mode = newMode;

        // Keypad mode shows no text, only the disabled background.
        txtMode.setText(null);
        if (mode == 2) {
            txtMode.setText(res.getString("lblHeavySoil"));
        }

        if (mode == 3) {
            txtMode.setText(res.getString("lblCleanReturn"));
        }

        txtMode.setBackground(mode == 1
                ? backgroundDisabled
                : Color.RED);
    }

    /**
     * Does nothing on this screen.
     * @param enable whether the components should be enabled
     */
    public void enableButtonsOnScreen(boolean enable) {
    }

    /**
     * When true, unselects the current count button and clears it, so a current button must exist
     * at that point.
     */
    public void setDezactivate(boolean dezactivate) {
        if (dezactivate) {
            tabPanel.getCurrentCountButton().unselect();
            tabPanel.setCurrentCountButton(null);
        }
    }

    /**
     * @param enable whether the toolbar buttons should be enabled
     */
    public void enableAllButtons(boolean enable) {
        // The buttons come from getToolBar, which must have run before this is called.
        btnSaveAndProcess.setEnabled(enable);
        btnHeavySoil.setEnabled(enable);
        btnCleanReturn.setEnabled(enable);
        btnAddProduct.setEnabled(enable);
        btnQuit.setEnabled(enable);
    }

    /**
     * This screen is registered as a listener so that the chosen product reaches itemSelected.
     */
    private void showAddProductDialog() {
        DialogFindProduct dlgFind = new DialogFindProduct(getDialogInfo(), parentFrame);

        dlgFind.addSelectedItemListener(this);
        dlgFind.setVisible(true);
    }
}
