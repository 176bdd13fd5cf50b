/*
 * Builds two modal message dialogs, a Yes/No question and a single-button error notice, in which
 * an invisible label rather than a button holds the first focus, plus helpers that strip listeners
 * and actions from components. Each dialog method creates a JABSDialog and lays out an icon, the
 * focus label, the message and the buttons. It then shows the dialog, blocks until the dialog is
 * hidden, disposes it and returns the result. Button actions, the window listener and the
 * component listener all write the static opValue, which the method reads after setVisible
 * returns, so both dialog methods share this one field. Arrow keys move focus between the label
 * and the buttons, and processKeyEvent lets a typed first letter click the matching button.
 */
package obvatia.swing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.forms.JABSDialog;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ActionMap;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.event.ChangeListener;

/*
 * Swing Utility methods
 */
public class SwingUtils {

    /**
     * Result of the dialog now showing. It is reset to CLOSED_OPTION at the start of each call and
     * whenever the dialog becomes visible, so closing without pressing a button yields
     * CLOSED_OPTION.
     */
    private static int opValue = JOptionPane.CLOSED_OPTION;

    /**
     * Shows a modal Yes/No dialog in which neither button has the initial focus;
     * an invisible label takes it instead.
     *
     * @param message the message to display
     * @param title the dialog title
     * @return YES_OPTION, NO_OPTION or CLOSED_OPTION
     */
    public static int showYesNoOptionDialogWithNoDefaultSelection(
            DTODialogInfo dialogInfo,
            Window parentWindow, String message, String title) {

        // Reset before building the dialog, so a value left over from an earlier call is never
        // returned.
        opValue = JOptionPane.CLOSED_OPTION;
        ABSResourceBundle btnRes = ABSResourceBundle.getBundle("Buttons_Res");
        final JABSDialog dialog;

        // parentWindow must be a Frame or a Dialog. Any other Window fails the cast, and a null
        // parent fails later at getComponentOrientation.
        if (parentWindow instanceof Frame)
            dialog = new JABSDialog(dialogInfo, (Frame) parentWindow, title, true);
        else
            dialog = new JABSDialog(dialogInfo, (Dialog) parentWindow, title, true);

        // The label comes from the Buttons_Res bundle and must not be empty. Its first character
        // becomes the mnemonic and is also what processKeyEvent matches against.
        final JButton btnOk = new JButton(btnRes.getString("btnYes"), ABSIconProvider.getInstance().getImageIcon("/obvatia/icons" + "/Ok.gif"));
        btnOk.setMnemonic(btnOk.getText().charAt(0));
        btnOk.setMargin(new Insets(2, 8, 2, 8));
        // Records the choice before hiding the dialog. Hiding the modal dialog is what lets
        // setVisible(true) below return.
        btnOk.addActionListener(e -> {
            opValue = JOptionPane.YES_OPTION;
            dialog.setVisible(false);
        });

        final JButton btnNo = new JButton(btnRes.getString("btnNo"), ABSIconProvider.getInstance().getImageIcon("/obvatia/icons" + "/No.gif"));
        btnNo.setMnemonic(btnNo.getText().charAt(0));
        btnNo.setMargin(new Insets(2, 8, 2, 8));
        btnNo.addActionListener(e -> {
            opValue = JOptionPane.NO_OPTION;
            dialog.setVisible(false);
        });

        // Left or Right moves focus to the other button. Any other key goes to processKeyEvent for
        // Enter handling and first-letter shortcuts.
        btnOk.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_RIGHT
                || e.getKeyCode() == KeyEvent.VK_LEFT) {
                    btnNo.requestFocus();
                } else {
                    processKeyEvent(e, btnOk, btnNo);
                }
            }
        });

        btnNo.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_RIGHT
                || e.getKeyCode() == KeyEvent.VK_LEFT) {
                    btnOk.requestFocus();
                } else {
                    processKeyEvent(e, btnOk, btnNo);
                }
            }
        });

        // Takes the first focus so that no button is preselected. Only Left or Right move focus
        // off it, and both go to the Yes button.
        final JLabel dummyLabel = new JLabel(" ");
        //label added just set to focus but do nothing
        dummyLabel.addKeyListener(new KeyAdapter() { 
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_RIGHT
                || e.getKeyCode() == KeyEvent.VK_LEFT) {
                    btnOk.requestFocus();
                }
            }
        });

        // Copies the parent's left-to-right or right-to-left orientation.
        dialog.setComponentOrientation(parentWindow.getComponentOrientation());
        JPanel mainPanel = new JPanel(new BorderLayout());
        ABSGridBagPanel cPanel = new ABSGridBagPanel(dialogInfo);

        //Get the icon first
        ImageIcon icon = null;
        // The icon comes from the current look and feel. If it is missing or is not an ImageIcon,
        // no icon label is added and the other cells keep their positions.
        Object obj = UIManager.get("OptionPane.questionIcon");
        if (obj instanceof ImageIcon) {
            icon = (ImageIcon) obj;
            JLabel iconLabel = new JLabel(icon);
            cPanel.addComponent(iconLabel, 1, 1, 1, 2, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(8, 8, 4, 0));
        }
        cPanel.addComponent(dummyLabel, 1, 2, 1, 2, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(8, 0, 4, 0));
        JLabel messageLabel = new JLabel(message);
        cPanel.addComponent(messageLabel, 1, 3, 1, 2, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(8, 8, 4, 8));
        mainPanel.add(cPanel, BorderLayout.CENTER);
        JPanel sPanel = new JPanel(new BorderLayout());
        JPanel btnPanel = new JPanel();
        // Yes is added before No, which sets their order in the panel's default FlowLayout.
        btnPanel.add(btnOk);
        btnPanel.add(btnNo);
        sPanel.add(btnPanel, BorderLayout.CENTER);
        mainPanel.add(sPanel, BorderLayout.SOUTH);
        Container contentPane = dialog.getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(mainPanel, BorderLayout.CENTER);
        // The dialog is fixed in size, packed to its content and centred on the parent.
        dialog.setResizable(false);
        dialog.pack();
        dialog.setLocationRelativeTo(parentWindow);

        // gotFocus makes the label take focus only on the first focus gain. Coming back to the
        // dialog later keeps whichever button the user moved to.
        WindowAdapter adapter = new WindowAdapter() {

            private boolean gotFocus = false;

            // Closing through the window's close control leaves the result at CLOSED_OPTION.
            public void windowClosing(WindowEvent we) {
                opValue = JOptionPane.CLOSED_OPTION;
            }

            public void windowGainedFocus(WindowEvent we) {
                if (!gotFocus) {
                    dummyLabel.requestFocus();
                    gotFocus = true;
                }
            }
        };
        dialog.addWindowListener(adapter);
        dialog.addWindowFocusListener(adapter);

        // Resets the result each time the dialog is shown.
        dialog.addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent ce) {
                opValue = JOptionPane.CLOSED_OPTION;
            }
        });

        // Execution waits here while the modal dialog is up. Disposing afterwards releases its
        // window resources, and opValue then holds the last value written by a button or listener.
        dialog.setVisible(true);
        dialog.dispose();

        return opValue;
    }


    /**
     * Shared key handler for the dialog buttons. If the look-and-feel key ABSOptionPaneUI_Enter is
     * "Y", an Enter press is consumed. The typed character is then compared, ignoring case, with
     * the first letter of each button label. For example, with labels Yes and No, typing n focuses
     * and clicks No, which sets NO_OPTION and hides the dialog. Yes is checked first, so if both
     * labels start with the same letter only Yes is clicked.
     */
    private static void processKeyEvent(KeyEvent e, JButton buttonOk, JButton buttonNo) {
        String val;
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            val = (String) UIManager.get("ABSOptionPaneUI_Enter");
            if ("Y".equals(val)) {
                e.consume();
            }
        }
        boolean executed = false;
        if (buttonOk.getText().substring(0, 1).toUpperCase().equals(String.valueOf(e.getKeyChar()).toUpperCase())) {
            buttonOk.requestFocus();
            buttonOk.doClick();
            executed = true;
        } else if (buttonNo.getText().substring(0, 1).toUpperCase().equals(String.valueOf(e.getKeyChar()).toUpperCase())) {
            buttonNo.requestFocus();
            buttonNo.doClick();
            executed = true;
        }

        if (executed) {
            // After a click the key code is replaced with VK_ALT, so handlers that run later for
            // this event no longer see the original key.
            e.setKeyCode(KeyEvent.VK_ALT);
        }
    }

    /**
     * Built the same way as the Yes/No dialog, but with one OK button and the error icon. Returns
     * YES_OPTION when OK is pressed and CLOSED_OPTION when the window is closed any other way.
     */
    public static int showErrorDialogWithNoDefaultSelection(DTODialogInfo dialogInfo, Window parentWindow, String message, String title) {
        opValue = JOptionPane.CLOSED_OPTION;
        ABSResourceBundle btnRes = ABSResourceBundle.getBundle("Buttons_Res");

        final JABSDialog dialog;

        if (parentWindow instanceof Frame)
            dialog = new JABSDialog(dialogInfo, (Frame) parentWindow, title, true);
        else
            dialog = new JABSDialog(dialogInfo, (Dialog) parentWindow, title, true);

        final JButton btnOk = new JButton(btnRes.getString("btnOK"), ABSIconProvider.getInstance().getImageIcon("/obvatia/icons" + "/Ok.gif"));
        btnOk.setMnemonic(btnOk.getText().charAt(0));
        btnOk.setMargin(new Insets(2, 8, 2, 8));
        btnOk.addActionListener(e -> {
            opValue = JOptionPane.YES_OPTION;
            dialog.setVisible(false);
        });

        // Takes the first focus. Left or Right moves focus to OK, and since OK itself has no
        // arrow-key handler, arrows cannot move focus back from it.
        final JLabel dummyLabel = new JLabel(" "); //label added just set to focus but do nothing
        dummyLabel.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_RIGHT
                || e.getKeyCode() == KeyEvent.VK_LEFT) {
                    btnOk.requestFocus();
                }
            }
        });

        dialog.setComponentOrientation(parentWindow.getComponentOrientation());
        JPanel mainPanel = new JPanel(new BorderLayout());
        ABSGridBagPanel cPanel = new ABSGridBagPanel(dialogInfo);

        //Get the icon first
        ImageIcon icon = null;
        // Same icon rule as the question dialog, but using the look and feel's error icon.
        Object obj = UIManager.get("OptionPane.errorIcon");
        if (obj instanceof ImageIcon) {
            icon = (ImageIcon) obj;
            JLabel iconLabel = new JLabel(icon);
            cPanel.addComponent(iconLabel, 1, 1, 1, 2, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(8, 8, 4, 0));
        }

        cPanel.addComponent(dummyLabel, 1, 2, 1, 2, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(8, 0, 4, 0));
        JLabel messageLabel = new JLabel(message);
        cPanel.addComponent(messageLabel, 1, 3, 1, 2, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(8, 8, 4, 8));
        mainPanel.add(cPanel, BorderLayout.CENTER);
        JPanel sPanel = new JPanel(new BorderLayout());
        JPanel btnPanel = new JPanel();
        btnPanel.add(btnOk);
        sPanel.add(btnPanel, BorderLayout.CENTER);
        mainPanel.add(sPanel, BorderLayout.SOUTH);
        Container contentPane = dialog.getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(mainPanel, BorderLayout.CENTER);
        dialog.setResizable(false);
        dialog.pack();
        dialog.setLocationRelativeTo(parentWindow);

        WindowAdapter adapter = new WindowAdapter() {
            private boolean gotFocus = false;

            public void windowClosing(WindowEvent we) {
                opValue = JOptionPane.CLOSED_OPTION;
            }

            public void windowGainedFocus(WindowEvent we) {
                if (!gotFocus) {
                    dummyLabel.requestFocus();
                    gotFocus = true;
                }
            }
        };
        dialog.addWindowListener(adapter);
        dialog.addWindowFocusListener(adapter);

        dialog.addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent ce) {
                opValue = JOptionPane.CLOSED_OPTION;
            }
        });

        dialog.setVisible(true);
        dialog.dispose();

        return opValue;
    }

    /**
     * Detaches every action, key, mouse, focus, property-change, component, mouse-motion,
     * mouse-wheel and change listener from the button, then empties its action map. A null button
     * is ignored. Each getter returns an array, so removing listeners inside the loop does not
     * disturb the iteration. Listeners installed by the look and feel are removed as well, because
     * the getters return them too.
     */
    public static void destroyButton(JButton button) {
        if (button == null) return;

        for (ActionListener al : button.getActionListeners()) {
            button.removeActionListener(al);
        }
        for (KeyListener kl : button.getKeyListeners()) {
            button.removeKeyListener(kl);
        }
        for (MouseListener ml : button.getMouseListeners()) {
            button.removeMouseListener(ml);
        }


        FocusListener[] flisteners = button.getFocusListeners();
        for (FocusListener f : flisteners) {
            button.removeFocusListener(f);
        }

        PropertyChangeListener[] plisteners = button.getPropertyChangeListeners();
        for (PropertyChangeListener p : plisteners) {
            button.removePropertyChangeListener(p);
        }

        ComponentListener[] clisteners = button.getComponentListeners();
        for (ComponentListener c : clisteners) {
            button.removeComponentListener(c);
        }

        MouseMotionListener[] mmlisteners = button.getMouseMotionListeners();
        for (MouseMotionListener mm : mmlisteners) {
            button.removeMouseMotionListener(mm);
        }

        MouseWheelListener[] mwlisteners = button.getMouseWheelListeners();
        for (MouseWheelListener mm : mwlisteners) {
            button.removeMouseWheelListener(mm);
        }

        ChangeListener[] changeListeners = button.getChangeListeners();
        for (ChangeListener cl : changeListeners) {
            button.removeChangeListener(cl);
        }
        removeActionMap(button);
    }

    /**
     * Removes each binding stored directly in the component's action map, then sets the map to
     * null. keys() can return null when the map holds nothing, hence the check. Bindings in a
     * parent map are not removed by the loop; they are only detached along with the map.
     */
    public static void removeActionMap(JComponent component) {
        if (component == null) return;

        ActionMap actionMap = component.getActionMap();

        if (actionMap != null) {
            if (actionMap.keys() != null) {
                Object[] keys = actionMap.keys();
                for (Object key : keys) {
                    actionMap.remove(key);
                }
            }
        }
        component.setActionMap(null);
    }

}
