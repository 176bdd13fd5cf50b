package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.WearerInventory;
import obvatia.forms.ABSSimpleDialog;
import obvatia.forms.MainFrame;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Modal dialog listing the credits for one wearer inventory.
 */
public class WearerInventoryCreditsDialog extends ABSSimpleDialog {
    private static final Logger logger =
            LogManager.getLogger();
    WearerInventoryCreditsTable creditsTable;
    WearerInventory wi;

    /**
     * Calls the other constructor.
     * @param dialogInfo DTODialogInfo
     */
    public WearerInventoryCreditsDialog(DTODialogInfo dialogInfo) {
        this(dialogInfo, MainFrame.getInstance(), null);
    }

    /**
     * Creates a WearerInventoryCreditsDialog.
     * @param frame Frame
     * @param wi WearerInventory
     */
    public WearerInventoryCreditsDialog(DTODialogInfo dialogInfo, Frame frame,
                                        WearerInventory wi) {
        // The frame is passed to the superclass and later read back through getParent() when
        // building the table.
        super(dialogInfo,frame);
        this.wi = wi;
        try {
            jbInit();
            // With a null inventory the dialog opens empty, with no header info and no rows.
            if (wi != null) {
                creditsTable.getTableModel().setDataArray(wi.getAllWearerInventoryCredits());
            }
        }
        catch (Exception e) {
            logger.error("", e);
        }
        // Runs even if initialization failed, so the dialog is still shown after the error is
        // logged.
        pack();
        centerDialog();
        setVisible(true);
    }

    /**
     * Component initialization.
     * @throws Exception
     */
    public void jbInit() throws Exception {
        super.jbInit();
        creditsTable = new WearerInventoryCreditsTable(getDialogInfo(), (Frame) getParent());
        creditsTable.setOneFaddingLabel();
        if (wi != null) {
            // Header fields exist only after the table panel has created its header, which must
            // happen before this call.
            creditsTable.displayWearerInventoryInfo(wi);
        }
        creditsTable.setPreferredSize(new Dimension(500, 450));
        setTitleDialog(creditsTable.getTitle());
        getContentPane().add(creditsTable,BorderLayout.CENTER);
    }

    /**
     * Performs actions before this dialog is closed.
     * When this method returns true dialog will be closed.
     * Called from actionClose() method.
     * @return true if this dialog is successfully closed.
     */
    public boolean actionsBeforeClosing() {
        return creditsTable.actionDestroy();
    }
}
