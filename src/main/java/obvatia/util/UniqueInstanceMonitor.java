package obvatia.util;

import obvatia.bl.applicationaccess.DTODialogInfo;

import java.awt.Frame;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * Lets only one instance of an application run on the workstation: the first one holds the
 * local port (PortUniqueClient of the settings file) for as long as it runs.
 */
public final class UniqueInstanceMonitor {

    /**
     * Held open for the life of the process; closing it would let a second instance start.
     */
    private static ServerSocket socket;

    private UniqueInstanceMonitor() {
    }

    public static void monitor(DTODialogInfo dialogInfo, String port, Frame parent) {
        monitor(dialogInfo, port, parent, new DlgError());
    }

    /** When another instance holds the port the user is told so and this instance ends. */
    public static synchronized void monitor(DTODialogInfo dialogInfo, String port, Frame parent, IABSDialogError errorDialog) {
        // Already holding the port: a second call does nothing.
        if (socket != null) {
            return;
        }
        try {
            // Bound to the loopback address only, with a backlog of 1. A port already in use
            // throws BindException, an IOException. A port that is not a number throws
            // NumberFormatException to the caller.
            socket = new ServerSocket(Integer.parseInt(port.trim()), 1, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            errorDialog.showDialogError(dialogInfo, parent, ABSResourceBundle.getBundle("ExceptionHandlerServer_Res").getString("msgClientAlreadyRunning"));
            System.exit(0);
        }
    }
}
