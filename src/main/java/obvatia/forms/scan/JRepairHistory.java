/*
 * Modal, non-resizable dialog showing the repair history of one scanned unique item, with a close
 * button and page up/down buttons. showRepairHistory fills the disabled ID field and has the table
 * panel load the stored history. It then merges in the caller's in-progress repairs by ID and DB
 * flag, sorts, selects the first row and shows the dialog. The paging buttons fire the JTable's
 * own scroll actions through SwingUtilities.notifyAction. After each paging press, and each Page
 * Up or Page Down key release, actionPage enables a button only where the panel reports further
 * movement is possible.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.RepairHistory;
import obvatia.bl.scan.UniqueItemScanInfo;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.JABSDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.JIDCodeLabel;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.button.JABSFirstButton;
import obvatia.swing.button.JABSLastButton;
import obvatia.swing.button.JABSOKButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class JRepairHistory extends JABSDialog implements ActionListener {

    /**
     * scan resource bundle
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("Repairscan_Res");

    private JABSFaddingLabel titleLabel = new JABSFaddingLabel();

    protected JIDCodeLabel IDCodeLabel;
    protected JIDCodeFieldNew idCodeField;

    private RepairHistoryTablePanel repairHistoryPanel;

    private JABSFirstButton btnPgUp = new JABSFirstButton(false);
    private JABSLastButton btnPgDown = new JABSLastButton(false);
    private JABSOKButton btnClose = new JABSOKButton(false);

    /**
     * Creates the modal repair history dialog
     */
    public JRepairHistory(DTODialogInfo dialogInfo, Frame f) {
        super(dialogInfo, f);
        // Builds and packs the whole layout inside the constructor, so every component exists
        // before showRepairHistory is called.
        this.initialize();
        this.setResizable(false);
    }

    public void actionPerformed(ActionEvent e) {
        // Close returns at once, so actionPage is not run for a disposed dialog.
        if (e.getSource() == btnClose) {
            this.dispose();
            return;
        } else if (e.getSource() == btnPgUp) {
            // scrollUpChangeSelection is a standard JTable action that moves the selection up by
            // one visible page; the synthetic event has id 401, which is KeyEvent.KEY_PRESSED, and
            // no modifiers.
            Action act = repairHistoryPanel.getTable().getActionMap().get("scrollUpChangeSelection");
            SwingUtilities.notifyAction(act, KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0),
                    new KeyEvent(repairHistoryPanel.getTable(), 401, 2, 0, KeyEvent.VK_PAGE_UP, KeyEvent.CHAR_UNDEFINED),
                    repairHistoryPanel.getTable(), 0);
        } else if (e.getSource() == btnPgDown) {
            Action act = repairHistoryPanel.getTable().getActionMap().get("scrollDownChangeSelection");
            SwingUtilities.notifyAction(act, KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0),
                    new KeyEvent(repairHistoryPanel.getTable(), 401, 2, 0, KeyEvent.VK_PAGE_DOWN, KeyEvent.CHAR_UNDEFINED),
                    repairHistoryPanel.getTable(), 0);
        }
        // Runs after either paging action so the button states match the new selection.
        this.actionPage();
    }

    public void actionPage() {
        btnPgDown.setEnabled(repairHistoryPanel.canNavigatePageDown());
        btnPgUp.setEnabled(repairHistoryPanel.canNavigatePageUp());
    }

    /**
     * With a null uniqueItemScanInfo nothing is loaded or merged, and the dialog is shown with
     * whatever its components already hold.
     */
    public void showRepairHistory(UniqueItemScanInfo uniqueItemScanInfo, ArrayList currentRepairs) {
        if (uniqueItemScanInfo != null) {
            idCodeField.setText(uniqueItemScanInfo.getPrimaryID());
            repairHistoryPanel.setUniqueItemScanInfo(uniqueItemScanInfo);
            // The wait cursor covers both the server load in populate and the merge.
            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            repairHistoryPanel.populate();
            if (currentRepairs != null && !currentRepairs.isEmpty()) {
                // The merge replaces the model data, and appended rows would sit at the bottom, so
                // the table is sorted again afterwards.
                repairHistoryPanel.getTableModel().setDataArray(this.addCurrentRepairHistoryToTable(currentRepairs));
                repairHistoryPanel.getTable().sort();
                // Guarded because setRowSelectionInterval(0, 0) throws on a table with no rows.
                if (repairHistoryPanel.getTable().getRowCount() > 0) {
                    repairHistoryPanel.getTable().setRowSelectionInterval(0, 0);
                }
            }
            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            this.actionPage();
        }
        this.repaint();
        // The dialog is modal, so this call blocks until the user closes it.
        this.setVisible(true);

    }

    /**
     * Merges the current repairs into the loaded repair history
     */
    private List addCurrentRepairHistoryToTable(ArrayList currentRepairs) {
        // The loaded list is edited in place and then handed back to the model as the result.
        List dataArray = repairHistoryPanel.getTableModel().getDataArray();
        // When nothing was loaded, the caller's list is returned as is, without applying its U or
        // D flags.
        if (dataArray != null && !dataArray.isEmpty()) {
            RepairHistory rhc = null;
            RepairHistory rh = null;

            Iterator itc = currentRepairs.iterator();
            Iterator it = null;
            boolean found = false;
            while (itc.hasNext()) {
                rhc = (RepairHistory) itc.next();
                // ID -1 marks a record not yet saved, so it is appended without searching the
                // loaded rows.
                if (rhc.getID() == -1) { //RepairHistory record was added
                    dataArray.add(rhc);
                } else {
                    it = dataArray.iterator();
                    found = false;
                    // Scans every loaded row. For example, with loaded IDs [5, 7] and current [-1,
                    // 7 flagged D, 9 flagged U], the result is [5, new row, 9], because ID 9 is
                    // not found and is appended.
                    while (it.hasNext()) {
                        rh = (RepairHistory) it.next();
                        if (rh.getID() == rhc.getID()) {
                            found = true;
                            // For U, only the repair type and minutes are copied onto the loaded
                            // row; any other flag leaves the loaded row unchanged.
                            if (rhc.getDbFlag() == 'U') {
                                rh.setRepairType(rhc.getRepairType());
                                rh.setMinutes(rhc.getMinutes());
                            } else if (rhc.getDbFlag() == 'D') {
                                // Removing through the iterator avoids
                                // ConcurrentModificationException during the scan.
                                it.remove();
                            }
                        }
                    }
                    if (!found) //new RepairHistory record
                    {
                        dataArray.add(rhc);
                    }
                }
            }
            return dataArray;
        } else {
            return currentRepairs;
        }
    } /* method addCurrentRepairHistoryToTable */

    /**
     * Assigns initial values to all components
     */
    private void initialize() {
        // The dialog is modal and disposes itself when closed from the window frame.
        this.setModal(true);
        this.setDefaultCloseOperation(JABSDialog.DISPOSE_ON_CLOSE);
        titleLabel.setText(res.getString("titleLabel_Text"));
        titleLabel.setFont(UIManager.getFont("ABSTitleLabel.font"));

        IDCodeLabel = new JIDCodeLabel();

        idCodeField = new JIDCodeFieldNew(getDialogInfo());
        idCodeField.setEnabled(false);
        try {
            // A failure only logs the exception, and the field then works without unique ID
            // configurations.
            idCodeField.setUniqueIdConfigurations(ProxyAppServer.getInstance().getConfigurationMgrHelper(getDialogInfo()).getAllUniqueIdConfigurations(ABSSettings.getCurrentBusinessUnit().getID(), 1));
        } catch (ServerArchipelException sae) {
            ExceptionHandler.handleWithLogOnly(sae, "");
        }

        btnClose.setText(res.getString("btnClose_Text"));
        btnClose.setHorizontalTextPosition(SwingConstants.CENTER);
        btnClose.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnClose.addActionListener(this);
        btnClose.setFont(ABSScanSettings.BUTTON_FONT);

        btnPgUp.setText(res.getString("btnPgUp_Text"));
        btnPgUp.setHorizontalTextPosition(SwingConstants.CENTER);
        btnPgUp.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnPgUp.addActionListener(this);
        btnPgUp.setFont(ABSScanSettings.BUTTON_FONT);
        btnPgUp.setToolTipText(res.getString("btnPgUp_ToolTipText"));
        // One PageAction instance is shared by both buttons; its key bindings fire on key release
        // and only rerun actionPage, without scrolling anything themselves.
        PageAction pgAction = new PageAction();
        linkActionToButton(pgAction, btnPgUp, KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0, true));

        btnPgDown.setText(res.getString("btnPgDown_Text"));
        btnPgDown.setHorizontalTextPosition(SwingConstants.CENTER);
        btnPgDown.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnPgDown.addActionListener(this);
        btnPgDown.setFont(ABSScanSettings.BUTTON_FONT);
        btnPgDown.setToolTipText(res.getString("btnPgDown_ToolTipText"));
        linkActionToButton(pgAction, btnPgDown, KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0, true));

        JPanel codePanel = new JPanel();
        codePanel.setOpaque(false);
        codePanel.add(IDCodeLabel);
        codePanel.add(idCodeField);

        JPanel IDCodePanel = new JPanel();
        IDCodePanel.setLayout(new BorderLayout());
        IDCodePanel.add(codePanel, BorderLayout.WEST);

        JPanel northPanel = new JPanel();
        northPanel.setLayout(new BorderLayout());
        northPanel.add(titleLabel, BorderLayout.NORTH);
        northPanel.add(IDCodePanel, BorderLayout.CENTER);

        repairHistoryPanel = new RepairHistoryTablePanel(getDialogInfo());
        // User sorting is turned off; row order comes only from the sort call in
        // showRepairHistory.
        repairHistoryPanel.getTable().setSortingAllowed(false);

        JPanel toolBarWest = new JPanel();
        toolBarWest.add(btnClose);

        JPanel toolBarEast = new JPanel();
        toolBarEast.add(btnPgUp);
        toolBarEast.add(btnPgDown);

        JPanel toolBox = new JPanel();
        toolBox.setLayout(new BorderLayout());
        toolBox.add(toolBarWest, BorderLayout.WEST);
        toolBox.add(Box.createHorizontalGlue(), BorderLayout.CENTER);
        toolBox.add(toolBarEast, BorderLayout.EAST);

        this.getContentPane().add(northPanel, BorderLayout.NORTH);
        this.getContentPane().add(repairHistoryPanel, BorderLayout.CENTER);
        this.getContentPane().add(toolBox, BorderLayout.SOUTH);

        // Sizes the dialog to its components' preferred sizes before the constructor makes it
        // non-resizable.
        this.pack();

    } /* method initialize */

    /**
     * Binds the accelerator in the window-wide input map under the action's class name and also
     * adds the action as a click listener. A button click therefore runs both the dialog's
     * actionPerformed and this action.
     */
    public static final void linkActionToButton(Action action, JButton button, KeyStroke accelerator) {
        String actionName = action.getClass().getName();
        button.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(accelerator, actionName);
        button.getActionMap().put(actionName, action);
        button.addActionListener(action);
    }

    /**
     * Reruns actionPage on a paging key release or a paging button click, keeping the button
     * states current.
     */
    protected class PageAction extends AbstractAction {
        public void actionPerformed(ActionEvent ae) {
            actionPage();
        }

    }

} /* class JRepairHistory */
