package obvatia.forms;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.ABSSettings;
import obvatia.swing.IToolTipEnabledForm;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSScrollableToolBar;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryPanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSExitButton;
import obvatia.util.ABSSystemUtils;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Stack;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Dialog with a basic tool bar (exit button) and a title.
 */
public class ABSSimpleDialog extends JABSDialog implements IToolTipEnabledForm {
    /**
     * Class logger, used for logging details for all class instances.
     */
    private static final Logger logger = LogManager.getLogger();

    /**
     * Current nesting depth of destroyChildComponents calls.
     */
    private static int TABS = 1;

    /**
     * Objects currently being disposed, used to avoid disposing the same object recursively.
     */
    private static final Stack<Object> currentObjectsToBeDisposed = new Stack<>();

    private boolean helpFieldActivated = false;

    // Clase básica de donde heredan todos los formularios
    // Trae ya inicializado los botones de la toolbar y
    // algunas otras propiedades generales.
    protected JABSFaddingLabel titleForm;
    protected JABSButton btnExit;
    protected JABSScrollableToolBar toolBar;
    String title;

    /**
     * Class constructor.
     * @param dialogInfo Dialog info as a DTO
     */
    public ABSSimpleDialog(DTODialogInfo dialogInfo) {
        this(dialogInfo, MainFrame.getInstance());
    }

    /**
     * Class constructor.
     * @param dialogInfo Dialog info as a DTO
     * @param f Parent frame (mother frame)
     */
    public ABSSimpleDialog(DTODialogInfo dialogInfo, Frame f) {
        super(dialogInfo, f);
    }

    /**
     * Pack current dialog, and intialize tooltips by calling method {@code initPO}
     */
    @Override
    public void pack() {
        try {
            // initializate Tooltip's dialog
            this.initPO();
        } catch (Exception e) {
            logger.error("", e);
        } finally {
            // super.pack runs in finally, so the dialog is still laid out when tooltip setup
            // fails.
            super.pack();
        }
    }

    /**
     * Start the context help of the flow processs.
     */
    private void startCotnextHelp() {
        Class dialogClass = JABSPresentationObject.getClassNoDollar(this.getClass());
        String className = ABSSystemUtils.getClassNameNoPackage(dialogClass);

        MainFrame.getInstance().helpContextForDialogs(className);
    }

    /**
     * Create the tooltips of the dialog.
     */
    private void initPO() {
        Class dialogClass = JABSPresentationObject.getClassNoDollar(this.getClass());
        String className = ABSSystemUtils.getClassNameNoPackage(dialogClass);
        // Tooltips from the help file are loaded only when MainFrame exists, but help-field
        // activation is applied in any case.
        if (MainFrame.getInstance() != null) {
            JABSPresentationObjectGeneric.createToolTips(MainFrame.getInstance()
                    .getHelpContextFileForDialogs(className), this);
        }
        JABSPresentationObject.setHelpFieldActivated(ABSSettings.isShowFieldHelp(), this);
    }

    /**
     * Help field activated flag.
     * @param helpFieldActivated Flag
     */
    @Override
    public void setHelpFieldActivated(boolean helpFieldActivated) {
        this.helpFieldActivated = helpFieldActivated;
    }

    /**
     * Check if the Help fields is activated.
     * @return true if is activated
     */
    @Override
    public boolean isHelpFieldActivated() {
        return helpFieldActivated;
    }

    /**
     * Get sub-components of this component.
     * @return Return a list of child component controls
     */
    @Override
    public ArrayList getControls() {
        // Only direct children of the content pane are listed, not nested components.
        if (this.getContentPane() == null) {
            return null;
        }
        ArrayList<Component> controls = new ArrayList<>(this.getContentPane().getComponentCount());
        for (int i = 0; i < this.getContentPane().getComponentCount(); i++) {
            controls.add(this.getContentPane().getComponent(i));
        }
        return controls;
    }

    /**
     * Disposes all members of Swing class if the class is of type or subclass of specified class.
     * @param obj Component object
     * @param type Base class where the walk up the class hierarchy stops
     */
    public static void destroyChildComponents(JDialog obj, Class<?> type) {
        Class<?> cls = null;
        Field[] fields = null;

        try {

            // This stack stops cycles: a dialog that is already being destroyed higher up the call
            // chain is skipped instead of being walked again.
            if (currentObjectsToBeDisposed.contains(obj)) {
                logger.debug("NOT DISPOSING {}", obj);
                logger.debug("\tCurrent stack :");
                for (Object o : currentObjectsToBeDisposed) {
                    logger.debug("\t\t - {}", o);
                }
                return;
            }
            try {
                currentObjectsToBeDisposed.push(obj);
                TABS++;

                cls = obj.getClass();
                logger.debug(" DESTROYING {} for base class {}", obj, type);

                // Fields are walked from the runtime class up through its superclasses; the walk
                // stops on reaching type, so fields declared in type and its superclasses are
                // never disposed.
                while (type.isAssignableFrom(cls)) {
                    logger.debug(cls);
                    if (cls.equals(type)) {
                        break;
                    }
                    fields = cls.getDeclaredFields();
                    for (int i = 0; i < fields.length; i++) {
                        // setAccessible is needed because most of these fields are private; a
                        // SecurityException here is caught below and ends the walk.
                        fields[i].setAccessible(true);
                        // Fields pointing back to the same object are skipped so the dialog does
                        // not dispose itself in the middle of the walk.
                        if (obj.equals(fields[i].get(obj))) {
                            logger.debug(" ignoring {}", fields[i]);
                            continue;
                        }

                        if (currentObjectsToBeDisposed.contains(fields[i].get(obj))) {
                            logger.debug("NOT DISPOSING {}", fields[i].get(obj));
                            logger.debug("\tCurrent stack :");
                            for (Object o : currentObjectsToBeDisposed) {
                                logger.debug("\t\t - {}", o);
                            }
                            // This return leaves the whole method, so later fields and
                            // superclasses of the current object are not handled either.
                            return;
                        }

                        // Only fields declared as JDialog, JFrame, JABSTablePanel or
                        // JDataEntryPanel types are handled; other components are left as they
                        // are.
                        if (JDialog.class.isAssignableFrom((fields[i].getType()))) {
                            JDialog dlg = (JDialog) fields[i].get(obj);
                            if (dlg != null) {
                                logger.debug(" disposing {}", fields[i]);
                                // Disposing a child dialog may call destroyChildComponents again
                                // for that dialog, which is why the object stack is kept.
                                dlg.dispose();
                            }
                        } else if (JFrame.class.isAssignableFrom(fields[i].getType())) {
                            JFrame frm = (JFrame) fields[i].get(obj);
                            if (frm != null) {
                                logger.debug(" disposing {}", fields[i]);
                                frm.dispose();
                            }
                        } else if (JABSTablePanel.class.isAssignableFrom(fields[i].getType())) {
                            JABSTablePanel panel = (JABSTablePanel) fields[i].get(obj);
                            if (panel != null) {
                                logger.debug(" disposing {}", fields[i]);
                                panel.actionDestroy();
                                // After destroying the panel its parent object is cleared, so the
                                // panel no longer holds a reference to the data.
                                panel.setParentObject(null);
                            }
                        } else if (JDataEntryPanel.class.isAssignableFrom(fields[i].getType())) {
                            JDataEntryPanel<?> panel = (JDataEntryPanel<?>) fields[i].get(obj);
                            if (panel != null) {
                                logger.debug(" disposing {}", fields[i]);
                                panel.actionDestroy();
                            }
                        }
                    }
                    cls = cls.getSuperclass();
                }
            } finally {
                // The pop is in an inner finally so the stack is cleared even when reflection
                // throws.
                currentObjectsToBeDisposed.pop();
            }
        } catch (SecurityException | IllegalAccessException ex) {
            ExceptionHandler.handleWithLogOnly(ex, "");
        } finally {

            // refresh memory usage on the main form
            if (MainFrame.getInstance() != null) {
                MainFrame.getInstance().updateClientMemoryUsageInformation();
            }
            // TABS is also decreased after the early return for an object already on the stack,
            // where it was never increased, so its value can drift away from the real nesting
            // depth.
            TABS--;
        }
    }

    /**
     * Set the methods and global variables to dispose used.
     */
    public void actionDestroy() {
        destroyChildComponents(this, ABSSimpleDialog.class);
    }

    /**
     * Change the title of dialog.
     * @param title New title
     */
    public void setTitleDialog(String title) {
        titleForm.setText(title);
        setTitle(title);
    }

    /**
     * Build the toolbar
     * @return JABSScrollableToolBar object
     */
    protected JABSScrollableToolBar buildToolBar() {
        ArrayList<JABSButton> listToolBar = new ArrayList<>();
        listToolBar.add(btnExit);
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
     * Initializate the global variables.
     * @throws Exception Errors using the methods into the class
     */
    public void jbInit() throws Exception {
        titleForm = new JABSFaddingLabel();
        titleForm.setFont(UIManager.getFont("ABSTitleLabel.font"));
        AbstractAction closeAction = new AbstractAction("close") {
            @Override
            public void actionPerformed(ActionEvent e) {
                actionClose();
            }
        };
        btnExit = new JABSExitButton(true);
        btnExit.setTABTraverseable(false);
        btnExit.getInputMap(
                JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), "close");
        btnExit.getActionMap().put(closeAction.getValue(Action.NAME), closeAction);
        btnExit.setTABTraverseable(false);
        btnExit.addActionListener(e -> actionClose());

        toolBar = buildToolBar();

        JPanel headerPanel = new JPanel(new BorderLayout());
        if (showFaddingLabel()) {
            headerPanel.add(titleForm, BorderLayout.NORTH);
        }
        headerPanel.add(toolBar, BorderLayout.CENTER);
        this.getContentPane().setLayout(new BorderLayout());
        this.getContentPane().add(headerPanel, BorderLayout.NORTH);

        addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                e.consume();
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    actionClose();
                }
                // Ctrl+F1 opens context help for the dialog, based on its class name without the
                // package and any inner-class suffix.
                if (e.getKeyCode() == KeyEvent.VK_F1 && e.isControlDown()) {
                    startCotnextHelp();
                }
            }
        });
    }

    /**
     * Create a log entry detailing the action executed.
     * @param actionName Name of the executed action
     */
    protected void debugUserAction(String actionName) {
        ABSSettings.SWING_LOGGER.debug(actionName);
    }

    /**
     * Method action of close.<br>
     * It is called when the exit button is pressed.
     * @return Whether the current dialog can or not be closed
     */
    public boolean actionClose() {
        debugUserAction("actionClose");
        try {
            // A hidden dialog is disposed without calling actionsBeforeClosing; only a visible one
            // can refuse to close.
            if (this.isVisible() && !actionsBeforeClosing()) {
                return false;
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
    public boolean actionsBeforeClosing() {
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
            // actionClose may refuse to close, but the event is still passed to the superclass,
            // whose default close operation then applies.
            actionClose();
        }
        if (e.getID() == WindowEvent.WINDOW_ACTIVATED) {
            debugUserAction("window activated");
        }
        super.processWindowEvent(e);
    }
}
