package obvatia.swing.menuapp;

import obvatia.bl.applicationaccess.Dialogs;
import obvatia.util.ExceptionHandler;

import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.InvalidDnDOperationException;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.ListSelectionModel;

/**
 * This class is used for showing java components in lists and providing drag and drop operation on the list
 * 
 */
public class JABSDragList
    extends JList
    implements DragSourceListener, DragGestureListener {

    /**
     * Drag source
     */
    private DragSource dragSource = null;
    /**
     * dialog which is dragged
     */
    protected Dialogs dragDialog = null;


	/**
	 * Constructor
	 */
    public JABSDragList() {
        super();
        // The gesture recognizer reports drags on this list back to dragGestureRecognized, and
        // drop results go to dragDropEnd.
        dragSource = new DragSource();
        dragSource.createDefaultDragGestureRecognizer(
            this,
            DnDConstants.ACTION_MOVE,
            this);
        // Single selection keeps the dragged item equal to the selected value that removeElement
        // later removes.
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

	/**
	 * do something after successful drop operation. To be overrided in subtypes
	 */
	public void afterDropSuccess() {
    }

    /**
     * not used
     * @param dsde
     */
    public void dragEnter(DragSourceDragEvent dsde) {}

    /**
     * not used
     * @param dsde
     */
    public void dragOver(DragSourceDragEvent dsde) {}

    /**
     * not used
     * @param dsde
     */
    public void dropActionChanged(DragSourceDragEvent dsde) {}

    /**
     * not used
     * @param dse
     */
    public void dragExit(DragSourceEvent dse) {}

    /**
     * This method is invoked when the drag operation ends. If it was successful, it
     * invokes {@link #afterDropSuccess } method.
     * @param dsde the drag source drop event
     */
    public void dragDropEnd(DragSourceDropEvent dsde) {
        // Subclass bookkeeping runs only when the target accepted the drop; failed or cancelled
        // drags change nothing.
        if (dsde.getDropSuccess()) {
            afterDropSuccess();
        }
    }

    /**
     * Remembers the selected dialog and starts dragging it
     */
    public void dragGestureRecognized(DragGestureEvent dge) {

        // The selected value must implement Transferable; the drag payload is the list element
        // itself.
        Object selected = getSelectedValue();
        Transferable trans = (Transferable)selected;
        try {
            if (trans.isDataFlavorSupported(Dialogs.DIALOG_FLAVOR)) {
                dragDialog = (Dialogs)trans.
                    getTransferData(Dialogs.DIALOG_FLAVOR);

            }
        }
        catch (Exception e) {
            // Clears any dialog left from an earlier drag, so a failed read cannot mark the wrong
            // dialog on drop.
            dragDialog = null;
            //exception shouldn't be shown in the gui, it's marked as
            // LOG_ONLY:
            ExceptionHandler.handleWithLogOnly(e,e.getMessage());
        }

        try {
            // The drag starts even when no dialog could be read; afterDropSuccess then returns
            // early because dragDialog is null.
            dge.startDrag(DragSource.DefaultCopyDrop, trans, this);
        }
        catch (InvalidDnDOperationException e) {
            //exception shouldn't be shown in the gui, it's marked as
            // LOG_ONLY:
            ExceptionHandler.handleWithLogOnly(e,e.getMessage());
        }
    }

    /**
     * insert an element in the list
     * @param s element to add
     */
    public void addElement(Object s) {
        ( (DefaultListModel) getModel()).addElement(s);
    }

    /**
     * remove the selected element
     */
    public void removeElement() {
        ( (DefaultListModel)getModel()).removeElementAt(getSelectedIndex());
    }

    /**
     * remove all elements of the list
     */
    public void removeAll() {
        ( (DefaultListModel) getModel()).removeAllElements();
    }

}
