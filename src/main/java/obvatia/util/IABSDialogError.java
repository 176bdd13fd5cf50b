package obvatia.util;

import obvatia.bl.applicationaccess.DTODialogInfo;

import java.awt.Component;
import java.awt.Frame;

/** Shows an error to the user; the implementation is chosen per application (see ExceptionHandler). */
public interface IABSDialogError {

    void showDialogError(DTODialogInfo dialogInfo, Frame parent, String message);

    void showDialogError(DTODialogInfo dialogInfo, Frame parent, String message, String details);

    /**
     * For a parent that is not a Frame, for example a panel inside a dialog.
     */
    void showDialogErrorFromComponent(DTODialogInfo dialogInfo, Component parent, String message, String details);
}
