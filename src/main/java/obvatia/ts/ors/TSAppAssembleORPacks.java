/*
 * Main window of the pack assembly application, started from main, which opens the login screen
 * registered under id 1. It keeps the pack currently being worked on and the id of the last pack
 * whose label was handled. printLabel records that id through setLastUniqueOrPackId, which asks
 * the server to update that pack's assemble timestamp and notifies property-change listeners when
 * the id changes, so that reprintLastLabel can print the same label again later.
 */
package obvatia.ts.ors;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.PrintQueue;
import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.dto.ors.DTOAssemblePacks;
import obvatia.proxy.ProxyAppServer;
import obvatia.ts.ABSTSApplication;
import obvatia.ts.UI.JABSOptionPane;
import obvatia.ts.UI.TSSettingsUI;
import obvatia.ts.newts.JBasePanelNewTS;
import obvatia.ts.newts.MainApplicationNewTS;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TSAppAssembleORPacks extends MainApplicationNewTS
{
    private static final Logger logger = LogManager.getLogger();

    /**
     * Property name under which changes of the last pack id are fired to listeners.
     */
    public static final String PROPERTY_NAME_LAST_UNIQUE_OR_PACK_ID = "PROPERTY_NAME_LAST_UNIQUE_OR_PACK_ID";

    private DTOAssemblePacks currentPack = null;
    /**
     * -1 means no pack yet; reprintLastLabel ignores any value of zero or less.
     */
    private long lastUniqueOrPackId = -1;

    public TSAppAssembleORPacks(DTODialogInfo dialogInfo) throws Exception
    {
        super(dialogInfo);

        setUndecorated(true);

        // The frame is built and kept hidden; main makes it appear by switching to screen 1 after
        // construction.
        complete();
        setVisible(false);

        addScreen(new ScreenLoginOrs(getDialogInfo(), this), 1);
    }

    public static void main(String[] args)
    {
        try
        {
            initialize(args);
            JBasePanelNewTS.setDefaultShowLogoForCurrentApplication(true);
            logger.info("TSAssembleORPacks initialized");

            TSAppAssembleORPacks tsApp = new TSAppAssembleORPacks(null);

            tsApp.showScreen(1);

            tsApp.setVersion(ABSTSApplication.getVersionTs());
            tsApp.checkWindowState();
            tsApp.setMinimumSize(TSSettingsUI.DIM_MINIMUM_WINDOW);
            tsApp.setExtendedState(JFrame.MAXIMIZED_BOTH);
            tsApp.setLocationRelativeTo(null);
        }
        catch(Exception ex)
        {
            // Any startup failure is shown to the user, logged, and ends the process with status
            // 1.
            ExceptionHandler.handleWithDialog(ex, "Application cannot be started! Please check log file for details!");
            logger.error("", ex);
            System.exit(1);
        }
    }

    public void setCurrentPack(DTOAssemblePacks currentPack)
    {
        this.currentPack = currentPack;
    }

    public DTOAssemblePacks getCurrentPack()
    {
        return currentPack;
    }

    public void setLastUniqueOrPackId(long lastUniqueOrPackId)
    {
        // Only a new id triggers the server timestamp update; a failure there is only logged, and
        // the id is still stored below.
        if (lastUniqueOrPackId != this.lastUniqueOrPackId)
        {
            // update the assemble timestamp for the new pack
            try
            {
                ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).updateAssembleTimestamp(lastUniqueOrPackId, true);
            }
            catch(Exception e)
            {
                ExceptionHandler.handleWithLogOnly(e, "");
            }
        }

        long oldValue = this.lastUniqueOrPackId;
        this.lastUniqueOrPackId = lastUniqueOrPackId;

        // Listeners get an event only on a real change: going from -1 to 42 updates the server for
        // 42 and fires old -1, new 42, while a second call with 42 does neither.
        if(oldValue != this.lastUniqueOrPackId)
        {
            firePropertyChange(PROPERTY_NAME_LAST_UNIQUE_OR_PACK_ID, oldValue, this.lastUniqueOrPackId);
        }
    }

    public long getLastUniqueOrPackId()
    {
        return lastUniqueOrPackId;
    }

    public void printLabel(long uniqueOrPackId)
    {
        int bPrint = ProxyAppServer.getInstance().getIntegerSettingValue("PACKLABELPRINTING");

        // Labels are printed only when the system setting selects printing during pack assembly;
        // otherwise the call returns without recording the id.
        if(bPrint != SystemSettingValues.SS_PACKLABELPRINTING_DURING_PACK_ASSEMBLY)
        {
            return;
        }

        // The id is stored before printing so that reprintLastLabel can retry even if this print
        // fails.
        setLastUniqueOrPackId(uniqueOrPackId);

        try
        {
            List<PrintQueue> printQueues = new ArrayList<>();

            // The server builds a print queue entry for the pack label, which is then sent for
            // direct printing as a one-element list.
            printQueues.add(ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).printORSPackLabel(uniqueOrPackId));
            ProxyAppServer.getInstance().getApplicationAccessHelperMgr(getDialogInfo()).printLabelDirectly(new ArrayList(printQueues));
        }
        catch(Exception e)
        {
            ExceptionHandler.handleWithLogOnly(e, "");

            // Print errors are logged and shown to the operator rather than passed to the caller.
            JABSOptionPane.showConfirmDialog(getDialogInfo(), this,
                    e.getMessage(),
                    ABSResourceBundle.getBundle("TSAppAssembleORPacks_Res").getString("msgErrorPrintingPackLabel"),
                    -1, 64);
        }
    }

    public void reprintLastLabel()
    {
        if(lastUniqueOrPackId <= 0)
        {
            return;
        }

        // Reprinting passes the same id, so setLastUniqueOrPackId neither updates the timestamp
        // again nor fires an event.
        printLabel(lastUniqueOrPackId);
    }
}
