/*
 * Swing panel for a multi-read scan that the user must confirm, with start (F5), assign (F7) and
 * reject (Escape) buttons in the south panel. Start begins reading and leaves only reject enabled.
 * While the antenna is idle or done, progress updates enable assign and reject together once
 * progress reaches 100 percent and disable them below it, and a switch to reading disables them.
 * Assign processes the validated items, deletes the current batch, resets the screen and notifies
 * panel listeners with operation 2. Reject deletes the batch, rejects the items, resets and
 * notifies with operation 3. Antenna-driven button changes are sent to the event dispatch thread.
 */
package obvatia.scan.multiread.view;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.scan.JScanButton;
import obvatia.scan.multiread.devices.AntennaStatus;
import obvatia.scan.multiread.events.AntennaStateEvent;
import obvatia.scan.multiread.exceptions.ExceptionHandlerFactory;
import obvatia.scan.multiread.view.contentdetailspanels.InscanContentDetailsPanel;
import obvatia.scan.multiread.view.events.GeneralMultiReadPanelActionEvent;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSystemUtils;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.lang.reflect.InvocationTargetException;

import javax.swing.AbstractAction;

public class AllowConfirmMultiReadPanel extends GeneralMultiReadPanelClient {

    protected ABSResourceBundle res = ABSResourceBundle.getBundle("MultiReadScan_Res");
    protected JScanButton btnStart, btnAssign, btnReject;
    
    public AllowConfirmMultiReadPanel(DTODialogInfo dialogInfo, int screenType) {
        super(dialogInfo, screenType);
        initialize();
    }
    
    /**
     * The swapped argument order selects this constructor, which does not call initialize(), so
     * the button fields stay null until they are created separately.
     */
    public AllowConfirmMultiReadPanel(int screenType, DTODialogInfo dialogInfo) {
        super(dialogInfo, screenType);
        
    }

    /**
     * createButtons() and addButtons() are overridable and run from the constructor, so a subclass
     * override runs before that subclass's own field initializers.
     */
    private void initialize() {
        createButtons();
        addButtons();
    }

    protected void createButtons() {
        createStartButton();
        createAssignButton();
        createRejectButton();
        
    }

    protected void addButtons() {
        southPanel.add(btnStart);
        southPanel.add(btnAssign);
        southPanel.add(btnReject);
    
    }

    @Override
    public void antennaStatusChanged(AntennaStateEvent antennaStatus) {
        // A repeated status is ignored, so the superclass is not notified twice for the same
        // state.
        if (this.antennaStatus == antennaStatus.getAntennaStatus()) {
            return;
        }
        super.antennaStatusChanged(antennaStatus);
        // Only READING forces the buttons off here. IDLE and DONE leave them alone, because their
        // state comes from refreshMultireadPanel().
        if (this.antennaStatus == AntennaStatus.READING) {
            setButtonsActive(false);
        }
        
    }

    private void setButtonsActive(boolean b) {
        try {
            ABSSystemUtils.executeOnEventDispatchThread(() -> setButtonsActiveInner(b));
        } catch (InvocationTargetException e) {
            ExceptionHandlerFactory.getFactory().handle(e, "Problem when trying to make buttons active / inactive");
        } catch (InterruptedException e) {
            //Restore interrupt status
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Overridable hook that always runs on the event dispatch thread via setButtonsActive(). The
     * shipment subclass widens it to every button in the south panel.
     */
    protected void setButtonsActiveInner(boolean b) {
        btnAssign.setEnabled(b);
        btnReject.setEnabled(b);
    }

    private void createAssignButton() {
        // The label depends on the screen type. The button starts disabled until progress or a
        // subclass enables it.
        btnAssign = new JScanButton(KeyEvent.VK_F7, getAcceptButtonDescription(screenType), new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                actionPerformedAssign();
            }
        });
        btnAssign.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Ok.gif"));
        btnAssign.setEnabled(false);
        enlargeButton(btnAssign);
    }

  

    private void createRejectButton() {
        btnReject = new JScanButton(KeyEvent.VK_ESCAPE, res.getString("btnRejectESC"), new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                actionPerformedCancel();
            }
        });
        btnReject.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Cancel.gif"));
        btnReject.setEnabled(false);
        enlargeButton(btnReject);
    }

    private void createStartButton() {
        // Unlike assign and reject, start is left enabled, so a scan can begin as soon as the
        // panel is shown.
        btnStart = new JScanButton(KeyEvent.VK_F5, res.getString("btnStartScan"), new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
            	actionPerformedStart();
            }
        });
        btnStart.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/MoveRight.gif"));
        enlargeButton(btnStart);
    }
    
    
    
    /**
     * The shipment subclass reuses assignAction() with operation 1, so the assign steps and the
     * operation code are kept in separate methods.
     */
    protected void actionPerformedAssign() {
        assignAction();
        GeneralMultiReadPanelActionEvent event = new GeneralMultiReadPanelActionEvent();
        event.setOperation(2);
        notifyPanelActionListeners(event);
    }

    /**
     * Reading is stopped before the validated items are processed and before the batch is deleted,
     * so no new reads reach a batch that is being finished. The IDLE status change does not touch
     * the buttons; resetScreen() then sets them, re-enabling only start.
     */
    protected void assignAction(){
        getController().stopReading();
        getController().getContainer().processValidatedItems();
        doCompleteBundleAndUpPhaseProcessing();
        getController().deleteCurrentMultiReadScanBatch();
        antennaStatusChanged(new AntennaStateEvent(AntennaStatus.IDLE));
        resetScreen();
        if(getBatchContentsDetailsPanel() instanceof InscanContentDetailsPanel){
            ((InscanContentDetailsPanel)getBatchContentsDetailsPanel()).enableButtons(true);
        }
    }

    /**
     * The order differs from assign: here the batch is deleted before the validated items are
     * rejected, and listeners are notified before the details panel buttons return.
     */
    protected void actionPerformedCancel() {
       
        
        getController().stopReading();
        antennaStatusChanged(new AntennaStateEvent(AntennaStatus.IDLE));
        getController().deleteCurrentMultiReadScanBatch();
        getController().getContainer().rejectValidatedItems();
        resetScreen();
        GeneralMultiReadPanelActionEvent event = new GeneralMultiReadPanelActionEvent();
        event.setOperation(3);
        notifyPanelActionListeners(event);
        if(getBatchContentsDetailsPanel() instanceof InscanContentDetailsPanel){
            ((InscanContentDetailsPanel)getBatchContentsDetailsPanel()).enableButtons(true);
        }
    }

    /**
     * While reading, the inscan details panel buttons are disabled, and they come back after
     * assign or reject.
     */
    protected void actionPerformedStart() {
        getController().startReading();
        btnAssign.setEnabled(false);
        btnReject.setEnabled(true);
        btnStart.setEnabled(false);
        if(getBatchContentsDetailsPanel() instanceof InscanContentDetailsPanel){
            ((InscanContentDetailsPanel)getBatchContentsDetailsPanel()).enableButtons(false);
        }
    }
    
    
    protected void resetScreen() {
        btnAssign.setEnabled(false);
        btnReject.setEnabled(false);
        btnStart.setEnabled(true);
        getMultiReadInfoPanel().clearPanel();
        getProcessScanInfoPanel().clearPanel();
        clearTables();

    }
    
    /**
     * Maps a screen code to the assign button label; for example, 9 gives the rewash label, and
     * any unlisted code falls back to the same receive label as 2, 11 and 12.
     */
    private String getAcceptButtonDescription(int screenType) {
        String string;
        switch (screenType) {
        case 1:
        case 3:
        case 22:
        case 13:
            string = res.getString("btnStopOutscanF10");
            break;
        case 2:
        case 12:
        case 11:
            string = res.getString("btnStopReceiveF10");
            break;
        case 9:
            string = res.getString("btnStopRewashF7");
            break;
        case 10:
            string = res.getString("btnStopRagF7");
            break;
        case 6:		//Issue from Pool
        case 7:		//Receive Items from Purchase Order
        case 8:		//Issue from Stock
        case 14:	//Issue Stock Delivery
            string = res.getString("btnStopAssignF10");
            break;
        default:
            string = res.getString("btnStopReceiveF10");
        }
        return string;
    }
    
    
    
    @Override
    protected boolean isSensorControlled() {
        return false;
    }
    
    /**
     * Enables or disables the start scan button.
     */
    public void enableStartScanButton(boolean b) {
    	btnStart.setEnabled(b);
    }
    
    @Override
    protected void refreshMultireadPanel(int percentage) {
        // For example, at 99 percent with the antenna idle, assign and reject are disabled, and at
        // 100 they are enabled. While reading, progress changes leave the buttons as they are.
        if (antennaStatus == AntennaStatus.IDLE || antennaStatus == AntennaStatus.DONE) {
            setButtonsActive(percentage >= 100);
        }
    }

}
