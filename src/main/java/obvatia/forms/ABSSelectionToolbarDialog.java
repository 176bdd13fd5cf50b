package obvatia.forms;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSScrollableToolBar;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSSaveButton;
import obvatia.util.ABSIconProvider;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

/**
 * Dialog with a save/cancel tool bar and a title.
 */
public class ABSSelectionToolbarDialog extends JABSDialog {

    protected JABSFaddingLabel titleForm;
    protected JABSButton btnCancel;
    protected JABSButton btnSave;
    protected JABSScrollableToolBar toolBar;

    /**
     * Class constructor.
     * @param dialogInfo Dialog info
     */
    public ABSSelectionToolbarDialog(DTODialogInfo dialogInfo) {
        this(dialogInfo, MainFrame.getInstance());
    }

    /**
     * Class constructor.
     * @param dialogInfo Dialog info
     * @param f Parent frame
     */
    public ABSSelectionToolbarDialog(DTODialogInfo dialogInfo, Frame f) {
        super(dialogInfo, f);
        // This memory refresh needs MainFrame to exist, even when another parent frame is given.
        MainFrame.getInstance().updateClientMemoryUsageInformation();
    }

    /**
     * Dispose child components
     */
    public void actionDestroy() {
        ABSSimpleDialog.destroyChildComponents(this, ABSSelectionToolbarDialog.class);
    }

    /**
     * Sets the title of the dialog and of its title label.
     * @param title The title the window should have..
     */
    public void setTitleDialog(String title) {
        titleForm.setText(title);
        setTitle(title);
    }

    /**
     * Build the toolbar
     * @return JABS scrollable toolbar
     */
    protected JABSScrollableToolBar buildToolBar() {
        ArrayList<JABSButton> listToolBar = new ArrayList<>();
        // Toolbar order is Save, then Cancel; buttons must already exist, so jbInit creates them
        // before calling buildToolBar.
        listToolBar.add(btnSave);
        listToolBar.add(btnCancel);
        return new JABSScrollableToolBar(listToolBar);
    }

    /**
     * Returns a value indicating whether the faded title should be shown.
     * @return a Boolean value. If set to true show the title.
     */
    protected boolean showFaddingLabel() {
        return true;
    }

    /**
     * Initialize screen controls.
     * @throws Exception in case of error
     */
    public void jbInit() throws Exception {
        setIconImage(ABSIconProvider.getInstance().getImage("/obvatia/icons/abslogo.png"));
        titleForm = new JABSFaddingLabel();
        titleForm.setFont(UIManager.getFont("ABSTitleLabel.font"));
        AbstractAction cancelAction = new AbstractAction("cancel") {
            @Override
            public void actionPerformed(ActionEvent e) {
                actionCancel();
            }
        };

        btnSave = new JABSSaveButton(true);
        btnSave.setTABTraverseable(false);
        btnSave.addActionListener(e -> actionSave());

        btnCancel = new JABSCancelButton(true);
        btnCancel.setTABTraverseable(false);
        btnCancel.getInputMap(
                JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), "cancel");
        btnCancel.getActionMap().put(cancelAction.getValue(Action.NAME), cancelAction);
        // This repeats the call made two lines above.
        btnCancel.setTABTraverseable(false);
        btnCancel.addActionListener(e -> actionCancel());

        toolBar = buildToolBar();

        JPanel headerPanel = new JPanel(new BorderLayout());
        // Subclasses can return false from showFaddingLabel to hide the title; titleForm is still
        // created, so setTitleDialog keeps working.
        if (showFaddingLabel()) {
            headerPanel.add(titleForm, BorderLayout.NORTH);
        }
        headerPanel.add(toolBar, BorderLayout.CENTER);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(headerPanel, BorderLayout.NORTH);

        // Escape is also handled through this listener, which only fires when the dialog itself
        // has key focus; the input map above covers focused child components.
        addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                e.consume();
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    actionCancel();
                }
            }
        });
    }

    /**
     * Method action of Save.<br>
     * It is called when the save button is pressed.
     * @return Whether the current dialog can or not be closed
     */
    public boolean actionSave() {
        try {
            // A dialog that is not showing counts as closed successfully, and actionsBeforeClosing
            // is not called for it.
            if (!isVisible()) {
                return true;
            }
            if (!actionsBeforeClosing()) {
                return false;
            }
            // Dispose runs only after actionsBeforeClosing returns true; returning false keeps the
            // dialog open.
            dispose();
            return true;
        } catch (Exception e) {
            ExceptionHandler.handle(e);
            return false;
        }
    }

    /**
     * Method action of Cancel; disposes the dialog.
     * @return Whether the current dialog can or not be closed
     */
    protected boolean actionCancel() {
        try {
            // Cancel never calls actionsBeforeClosing, so checks placed there run only on save.
            if (!isVisible()) {
                return true;
            }
            dispose();
            return true;
        } catch (Exception e) {
            ExceptionHandler.handle(e);
            return false;
        }
    }

    /**
     * Template method to be overriden by subclasses in order to implement
     * custom actions before closing the dialog. Will be called after
     * validation or confirmation to close the dialog. If this method returns a
     * falseboolean value closing process is cancelled.
     * @return Whether the current dialog can or not be closed
     */
    protected boolean actionsBeforeClosing() {
        return true;
    }

    /**
     * Closes the dialog when the user presses the window closing ("X") button
     * (that is when screen receives a WindowEvent.WINDOW_CLOSING event, value 201)
     * @param e Window event
     */
    @Override
    protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            // actionCancel disposes the dialog before the superclass gets the event.
            actionCancel();
        }
        super.processWindowEvent(e);
    }
}
