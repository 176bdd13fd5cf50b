/*
 * A base window that builds a header of a title label over a scrollable toolbar holding an exit
 * button, and sends every close request through one path. Escape, the exit button and the
 * window-closing event all call actionClose, which runs the overridable actionsBeforeClosing hook
 * before disposing. pack first attaches help tooltips taken from MainFrame's dialog help file for
 * this class. Ctrl+F1 opens the long context help for the same class name. jbInit must run before
 * setTitleDialog, because titleForm is created there.
 */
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
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSSystemUtils;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;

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
 * Frame minimal senza menu. NON possibilita' di aggiungere WrappingTabbedPane
 */


public class ABSSimpleFrame extends JABSFrame implements IToolTipEnabledForm{


    private final static Logger logger = LogManager.getLogger();

    /**
     * Only stored and returned by the accessors below; nothing else in this class reads it.
     */
    private boolean helpFieldActivated = false;
    protected JABSFaddingLabel titleForm;

    /**
     * Created with the object, but the Escape binding, listener and toolbar placement are only
     * added in jbInit.
     */
    protected JABSButton btnExit = new JABSExitButton(true);

    protected JABSScrollableToolBar toolBar;


    String title;

    protected ActionListener exitListener;

    public ABSSimpleFrame(DTODialogInfo dialogInfo) {
        super(dialogInfo);
    }

    @Override
    public void pack() {
        try {
            // Tooltips have to exist before layout, and a failure is only logged, so the finally
            // block still packs the frame.
            this.initPO();     //imposta i tooltip di help prima del pack

        } catch (Exception e) {
            logger.error("", e);
        } finally {
            super.pack();
        }
    }

    /**
     * Resolves the class through getClassNoDollar, strips the package, and asks MainFrame to open
     * the dialog help for that name.
     */
    private void startCotnextHelp() {
        //Attivazione Help lunga
        Class clazz = JABSPresentationObject.getClassNoDollar(getClass());
        String className = ABSSystemUtils.getClassNameNoPackage(clazz);

        MainFrame.getInstance().helpContextForDialogs(className);
    }

    // Setta i tooltip "Help Context"
    private void initPO() {
        Class clazz = JABSPresentationObject.getClassNoDollar(getClass());

        String className = ABSSystemUtils.getClassNameNoPackage(clazz);


        // With no MainFrame instance no tooltips are created, but the field-help flag below is
        // still applied.
        if (MainFrame.getInstance() != null)
            JABSPresentationObjectGeneric.createToolTips(MainFrame.getInstance().getHelpContextFileForDialogs(className), this);

        JABSPresentationObject.setHelpFieldActivated(ABSSettings.isShowFieldHelp(), this);
    }

    public void setHelpFieldActivated(boolean helpFieldActivated) {
        this.helpFieldActivated = helpFieldActivated;

    }

    public boolean isHelpFieldActivated() {
        return helpFieldActivated;
    }

    /**
     * Returns only the direct children of the content pane; components nested in panels are not
     * included. After jbInit the header panel is one of them.
     */
    public ArrayList getControls() {
        if (getContentPane() == null) return null;
        ArrayList controls = new ArrayList(getContentPane().getComponentCount());
        for (int i = 0; i < getContentPane().getComponentCount(); i++)
            controls.add(getContentPane().getComponent(i));
        return controls;
    }

    //Rilascia le risorse dei JDialog in memoria
    public boolean actionDestroy() {
        // getDeclaredFields covers only fields declared by the runtime subclass, not inherited
        // ones such as toolBar. An exception on any field stops the loop, so later fields are
        // skipped, yet the method still returns true.
        try {
            Class clazz = this.getClass();
            Field[] fields = clazz.getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                // This is needed to read private fields that the subclass declares.
                fields[i].setAccessible(true);
                if (JDialog.class.isAssignableFrom(fields[i].getType())) {
                    JDialog dlg = (JDialog) fields[i].get(this);
                    if (dlg != null) dlg.dispose();
                } else if (JFrame.class.isAssignableFrom(fields[i].getType())) {
                    JFrame frm = (JFrame) fields[i].get(this);
                    if (frm != null) frm.dispose();
                } else if (JABSTablePanel.class.isAssignableFrom(fields[i].getType())) {
                    JABSTablePanel tablePanel = (JABSTablePanel) fields[i].get(this);
                    if (tablePanel != null) {
                        tablePanel.actionDestroy();
                        // The parent reference is cleared after the panel's own teardown.
                        tablePanel.setParentObject(null);
                    }
                } else if (JDataEntryPanel.class.isAssignableFrom(fields[i].getType())) {
                    JDataEntryPanel panel = (JDataEntryPanel) fields[i].get(this);
                    if (panel != null)
                        panel.actionDestroy();
                }
            }
        } catch (Exception ex) {
            logger.error("", ex);
        }
        return true;
    }

    public void setTitleDialog(String title) {
        this.titleForm.setText(title);
        setTitle(title);
    }

    /**
     * Component initialization
     */
    public void jbInit() throws Exception {
        this.setIconImage(ABSIconProvider.getInstance().getImage("/obvatia/icons/abslogo.png"));

        titleForm = new JABSFaddingLabel();

        //carico il font
        titleForm.setFont(UIManager.getFont("ABSTitleLabel.font"));


        // The Action name "close" is also the input-map key used below, which ties the Escape
        // keystroke to this action.
        AbstractAction closeAction = new AbstractAction("close") {
            @Override
            public void actionPerformed(ActionEvent e) {
                actionClose();
            }
        };

        btnExit.setTABTraverseable(false);
        // WHEN_IN_FOCUSED_WINDOW fires whichever component has focus, and the final true makes it
        // trigger on key release.
        btnExit.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), "close");
        btnExit.getActionMap().put(closeAction.getValue(Action.NAME), closeAction);
        btnExit.setTABTraverseable(false);

        exitListener = e -> {
            actionClose();
        };
        btnExit.addActionListener(exitListener);

        // |---------------------------Build Toolbar ---------------------------

        ArrayList listToolBar = new ArrayList();
        listToolBar.add(btnExit);


        toolBar = new JABSScrollableToolBar(listToolBar);

        JPanel headerPanel = new JPanel(new BorderLayout());

        headerPanel.add(titleForm, BorderLayout.NORTH);

        headerPanel.add(toolBar, BorderLayout.CENTER);

        // The header sits at NORTH, which leaves the other BorderLayout regions for subclass
        // content.
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(headerPanel, BorderLayout.NORTH);


        // Escape can arrive both here and through the key binding. The second actionClose call
        // returns at once because dispose has already hidden the frame.
        this.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_F1) {
                    if (e.isControlDown()) {
                        e.consume();

                        //Attivazione Help lunga
                        startCotnextHelp();
                    }
                }

                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    e.consume();
                    actionClose();
                }

            }
        });

    }

    /**
     * Returns true if the frame is already hidden. Returns false when actionsBeforeClosing vetoes
     * the close, or when an exception is passed to ExceptionHandler.
     */
    public boolean actionClose() {
        try {
            if (!isVisible())
                return true;

            if (!actionsBeforeClosing()) return false;
            this.dispose();
            return true;
        } catch (Exception e) {
            ExceptionHandler.handle(e);
            return false;
        }
    }

    //Override "actionsBeforeClosing" per fare eseguire routines di chiusura ai frame derivati
    public boolean actionsBeforeClosing() {
        return true;
    }


    @Override
    protected void processWindowEvent(WindowEvent e) {
        //Intercetta la chiusura della finestra e la gestisce in AUTOMATICO
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            // actionClose runs before super, so the hook sees the close before default window
            // handling.
            actionClose();
        }

        super.processWindowEvent(e);
    }


}
