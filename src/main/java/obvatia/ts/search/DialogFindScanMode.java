/*
 * Shows one button per special scan set up for the current workstation and records which one the
 * user presses. The Frame constructor loads the scans, highlights in green the scan the current
 * screen already uses, and listens for its own window events. Pressing a scan button stores it and
 * disposes the dialog; windowClosed then sends the stored scan to the server as the workstation's
 * last special scan. Cancel disposes the dialog and, if no scan is set, also disposes the parent
 * frame.
 */
package obvatia.ts.search;

import obvatia.bl.DescriptionObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.SpecialScan;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.ts.ButtonCancel;
import obvatia.ts.ButtonDown;
import obvatia.ts.ButtonUp;
import obvatia.ts.SimpleFindDialog;
import obvatia.ts.pwb.ScreenSpecialScans;
import obvatia.ts.pwb.TSAppSpecialScans;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.WindowConstants;

/**
 * Dialog to select a scan mode
 */
public class DialogFindScanMode extends SimpleFindDialog implements WindowListener{

    SpecialScan specialScan;
    Color grey;
    private Frame parentFrame;
    
    /**
     * Used when the dialog opens over a frame; that frame must be a TSAppSpecialScans, because
     * afterInit casts getParent() to that type.
     */
    public DialogFindScanMode(DTODialogInfo dialogInfo, Frame f) throws ServerArchipelException{
        super(dialogInfo, f);
        parentFrame = f;
        ABSResourceBundle res = ABSResourceBundle.getBundle("TSGeneral_Res");
        setTitle(res.getString("SelectScanMode"));

        // One data object per special scan of the current workstation.
        setDataObjects(ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getAllTransactionsForWorkstation(ABSSettings.getWorkstationSettings().getID()));
        afterInit();
        // hide on close
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        // windowClosed is delivered after dispose(), which both the cancel path and the scan
        // buttons call; HIDE_ON_CLOSE only hides the window, so the close box alone does not
        // trigger it.
        addWindowListener(this);
    }

    /**
     * Sets only the title: no scans are loaded, afterInit is not run and no window listener is
     * added, so the selection is never saved from here.
     */
    public DialogFindScanMode(DTODialogInfo dialogInfo, Dialog f) throws ServerArchipelException{
        super(dialogInfo, f);
        ABSResourceBundle res = ABSResourceBundle.getBundle("TSGeneral_Res");
        setTitle(res.getString("SelectScanMode"));
    }

    @Override
    protected String getDescription(Object dataObject){
        SpecialScan ss = (SpecialScan) dataObject;
        // Uses the description in the current language when one exists, otherwise the factory
        // description of the transaction type.
        DescriptionObject dObj = ss.getTransactionType().getDescription(ABSSettings.getCurrentLanguage());
        if (dObj != null && dObj.getDescription() != null){
            return dObj.getDescription();
        }
        return ss.getTransactionType().getFactoryDescription();

    }

    @Override
    protected Color getBackground(Object dataObject){
        return null;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Closing without any scan also disposes the parent frame. A scan set by afterInit counts
        // as a selection, so in that case only the dialog closes and windowClosed saves it again.
        if(e.getSource() instanceof ButtonCancel){
            if(getSpecialScan() == null && parentFrame != null){
                parentFrame.dispose();
            }
            dispose();
        }else if(e.getSource() instanceof ButtonUp){
            navigateUpDown(true);
        }else if(e.getSource() instanceof ButtonDown){
            navigateUpDown(false);
        }else if(e.getSource() instanceof MyButton){
            MyButton button = (MyButton) e.getSource();
            button.setBackground(Color.GREEN);
            // The chosen button turns green and every other shown button goes back to the
            // remembered default colour before the dialog closes.
            setSpecialScan((SpecialScan) button.getDataObject());
            for (int i = 0; i < getNoButtonsShown(); i++){
                if (!btnDataObject[i].equals(e.getSource())) {
                   btnDataObject[i].setBackground(grey);
                }
            }
            dispose();
        }
    }

    private void afterInit(){
        ScreenSpecialScans specialScansScreen = null;

        // Preselects the scan of the current screen only when that screen is a special-scan
        // screen; otherwise specialScan stays as it was.
        if(((TSAppSpecialScans) getParent()).getCurrentScreen() instanceof ScreenSpecialScans){
            specialScansScreen = (ScreenSpecialScans)((TSAppSpecialScans) getParent()).getCurrentScreen();
            specialScan = specialScansScreen.getSpecialScan();
        }

        for (int i=0; i < getNoButtonsShown(); i++){
            btnDataObject[i].setContentAreaFilled(false);
            // Content-area filling is off and the button is opaque, so the background colour set
            // here and in actionPerformed shows.
            btnDataObject[i].setOpaque(true);

            if ((specialScan != null) && btnDataObject[i].getDataObject() != null && btnDataObject[i].getDataObject().equals(specialScan)) {
                btnDataObject[i].setBackground(Color.GREEN);
            } else{
                // remember the default background
                if(!btnDataObject[i].getBackground().equals(Color.GREEN)){
                    // grey keeps the background of a non-green button, so actionPerformed can
                    // reset the buttons after a new choice.
                    grey = btnDataObject[i].getBackground();
                }
            }
        }
    }

    public void setSpecialScan(SpecialScan specialScan) {
        this.specialScan = specialScan;
    }

    public SpecialScan getSpecialScan() {
        return this.specialScan;
    }

    @Override
    public void windowOpened(WindowEvent e) {
        
    }

    @Override
    public void windowClosing(WindowEvent e) {
      
    }

    @Override
    public void windowClosed(WindowEvent e) {
        
        try {
            
            // Saves the last special scan only when one is set; a server error is handled without
            // a dialog.
            if(getSpecialScan()!=null){
                ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).updateLastSpecialScan(ABSSettings.getWorkstationSettings().getID(), 
                               getSpecialScan().getID());
            }
        } catch (ServerArchipelException ex) {
            ExceptionHandler.handle(ex);
        }
    }

    @Override
    public void windowIconified(WindowEvent e) {
        
    }

    @Override
    public void windowDeiconified(WindowEvent e) {
       
    }

    @Override
    public void windowActivated(WindowEvent e) {
       
    }

    @Override
    public void windowDeactivated(WindowEvent e) {
       
    }


}
