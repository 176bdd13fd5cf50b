/*
 * Swing delegate for JOptionPane, built on BasicOptionPaneUI. It replaces the default buttons with
 * labels from a resource bundle and adds icons taken from UIManager by option type. It pads and
 * sizes the buttons to the same width and gives each a first-letter mnemonic. Left and right
 * arrows move focus between buttons, and a button's first letter clicks it. getIconForType also
 * plays a sound for the message type on alternate calls. When the message itself is a JTextField,
 * addMessageComponents records it and selectInitialValue moves focus to it after the default
 * selection.
 */
package obvatia.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Arrays;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicOptionPaneUI;

public class ABSOptionPaneUI extends BasicOptionPaneUI {

    /**
     * Source of the localized button labels used by getButtons.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("ExceptionHandlerServer_Res");
    /**
     * Static, so the sound alternation in getIconForType is shared by every option pane in the
     * application.
     */
    private static boolean firstTime = true;
    /**
     * Set only when the message object is itself a JTextField; read by selectInitialValue.
     */
    JTextField textField;

    /**
     * Entry point Swing calls to create the delegate; each pane gets its own instance.
     */
    public static ComponentUI createUI(JComponent c) {
        return new ABSOptionPaneUI();
    }

    /**
     * Pairs each button with the icon at the same index from getIconsButtons and installs the
     * pane's action listener on each created or supplied JButton.
     */
    protected void addButtonComponents(Container container, Object[] buttons, int initialIndex) {
        Object[] iconsButtons = getIconsButtons();
        if ((buttons != null) && (buttons.length > 0)) {
            boolean sizeButtonsToSame = getSizeButtonsToSameWidth();
            boolean createdAll = true;
            int numButtons = buttons.length;
            JButton[] createdButtons = null;
            int maxWidth = 0;

            if (sizeButtonsToSame) {
                createdButtons = new JButton[numButtons];
            }

            for (int counter = 0; counter < numButtons; ++counter) {
                Object button = buttons[counter];
                // More buttons than icons leave the extra buttons without an icon; for example,
                // three custom options on a YES_NO pane give the third none.
                Icon icon = counter < iconsButtons.length ? (Icon) iconsButtons[counter] : null;
                Object newComponent;

                // A supplied component is added unchanged; it gets the pane's action listener only
                // when it is a JButton.
                if (button instanceof Component) {
                    createdAll = button instanceof JButton;
                    newComponent = (Component) button;

                    container.add((Component) newComponent);
                    hasCustomComponents = true;

                    if (createdAll) {
                        ActionListener buttonListener = createButtonActionListener(counter);

                        if (buttonListener != null) {
                            ((JButton) button).addActionListener(buttonListener);
                        }
                    }
                } else {
                    JButton aButton = null;

                    // An Icon option becomes an icon-only button, so the type icon is applied only
                    // to text labels.
                    if (button instanceof Icon) {
                        aButton = new JButton((Icon) button);
                    } else {
                        aButton = new JButton(button.toString());
                        aButton.setIcon(icon); // aici se adauga iconul la buton
                    }

                    container.add(aButton);
                    ActionListener buttonListener = createButtonActionListener(counter);

                    if (buttonListener != null) {
                        aButton.addActionListener(buttonListener);
                    }

                    newComponent = aButton;
                }

                if (sizeButtonsToSame && createdAll && newComponent instanceof JButton) {
                    createdButtons[counter] = (JButton) newComponent;
                    maxWidth = Math.max(maxWidth, ((Component) newComponent).getMinimumSize().width);
                }

                if (counter == initialIndex) {
                    initialFocusComponent = (Component) newComponent;

                    if (initialFocusComponent instanceof JButton) {
                        final JButton defaultB = (JButton) initialFocusComponent;

                        // The root pane exists only once the button is in a window hierarchy, so
                        // the default button is set when it is added rather than now.
                        defaultB.addAncestorListener(new AncestorListener() {
                            public void ancestorAdded(AncestorEvent e) {
                                JButton defaultButton = (JButton) e.getComponent();
                                JRootPane root = SwingUtilities.getRootPane(defaultButton);

                                if (root != null) {
                                    root.setDefaultButton(defaultButton);
                                }
                            }

                            public void ancestorRemoved(AncestorEvent event) {
                            }

                            public void ancestorMoved(AncestorEvent event) {
                            }
                        });
                    }
                }
            }

            ((BasicOptionPaneUI.ButtonAreaLayout) container.getLayout()).setSyncAllWidths(sizeButtonsToSame && createdAll);

            // The loops below read createdButtons for every index; if any supplied component was
            // not a JButton an entry is null and the loops are skipped.
            if (sizeButtonsToSame) {
                final boolean allButtons = !Arrays.asList(createdButtons).contains(null);

                if (createdAll && allButtons) {
                    // Example: two buttons get left and right margins of 8, while three or more
                    // get 4.
                    int padSize = (numButtons <= 2) ? 8 : 4;

                    for (int counter = 0; counter < numButtons; ++counter) {
                        JButton aButton = createdButtons[counter];

                        aButton.setMargin(new Insets(2, padSize, 2, padSize));
                    }
                }

                // Final copies let the anonymous key listeners capture the array and its length.
                final JButton[] focusButtons = createdButtons;
                final int buttonCount = numButtons;

                for (int counter = 0; allButtons && counter < numButtons; ++counter) {
                    final JButton jButton = focusButtons[counter];

                    // Mnemonic is the first character of the label; an empty label gets none.
                    if (jButton.getText().length() > 0) {
                        jButton.setMnemonic(jButton.getText().charAt(0));
                    }

                    final int index = counter;
                    // Right arrow moves focus to the next button and left to the previous one,
                    // stopping at either end; every other key goes to processKeyEvent.
                    jButton.addKeyListener(new KeyAdapter() {
                        public void keyPressed(KeyEvent e) {
                            if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
                                if (index < buttonCount - 1) {
                                    JButton but = focusButtons[index + 1];

                                    but.requestFocus();
                                }
                            } else if (e.getKeyCode() == KeyEvent.VK_LEFT) {
                                if (index > 0) {
                                    JButton but = focusButtons[index - 1];

                                    but.requestFocus();
                                }
                            } else {
                                processKeyEvent(e, focusButtons, buttonCount);
                            }
                        }
                    });
                }
            }
        }
    }

    protected void processKeyEvent(KeyEvent e, JButton[] focusButtons, int buttonCount) {
        // the first letter of a button's text triggers that button;
        // with "ABSOptionPaneUI_Enter" set to "Y", Enter is consumed so the focused button is not executed by default
       
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            String val = (String) UIManager.get("ABSOptionPaneUI_Enter");
            if ("Y".equals(val)) {
                e.consume();
            }
        }

        boolean executed = false;
        
        // Compares the first label character with the typed character, ignoring case; for example,
        // a label "Yes" is clicked by 'y' or 'Y'.
        for (int counter = 0; counter < buttonCount; counter++) {
            JButton aButton = focusButtons[counter];
            if (aButton.getText().length() > 0 && aButton.getText().substring(0, 1).toUpperCase().equals(String.valueOf(e.getKeyChar()).toUpperCase())) {
                aButton.requestFocus();
                aButton.doClick();
                executed = true;
                // Replacing the key code means any listener that handles the event later sees ALT
                // instead of the original key.
                e.setKeyCode(KeyEvent.VK_ALT);
                return;
            }
        }
        
        // Reached only when no label matched. Enter clicks the only button when the pane holds no
        // custom components; this runs even when the Enter flag has consumed the event.
        if (!executed && buttonCount == 1 && e.getKeyCode() == KeyEvent.VK_ENTER && !hasCustomComponents) {
            JButton aButton = focusButtons[0];
            aButton.requestFocus();
            aButton.doClick();
            executed = true;
            e.setKeyCode(KeyEvent.VK_ALT);
            e.consume();

        }
    }

    /**
     * Icons per option type: two for YES_NO and OK_CANCEL, three for YES_NO_CANCEL, and one for
     * any other type. A missing UIManager entry yields null, so that button shows no icon.
     */
    protected Object[] getIconsButtons() {
        Object[] r;
        int type = optionPane.getOptionType();

        if (type == JOptionPane.YES_NO_OPTION) {
            r = new Object[2];
            r[0] = UIManager.get("OptionPane.yesButtonIcon");
            r[1] = UIManager.get("OptionPane.noButtonIcon");
        } else if (type == JOptionPane.YES_NO_CANCEL_OPTION) {
            r = new Object[3];
            r[0] = UIManager.get("OptionPane.yesButtonIcon");
            r[1] = UIManager.get("OptionPane.noButtonIcon");
            r[2] = UIManager.get("OptionPane.cancelButtonIcon");
        } else if (type == JOptionPane.OK_CANCEL_OPTION) {
            r = new Object[2];
            r[0] = UIManager.get("OptionPane.okButtonIcon");
            r[1] = UIManager.get("OptionPane.cancelButtonIcon");
        } else { // JOptionPane.DEFAULT_OPTION
            r = new Object[1];
            r[0] = UIManager.get("OptionPane.okButtonIcon");
        }

        return r;
    }

    /**
     * Supplied options win; otherwise label count and order follow the option type, mirroring
     * getIconsButtons index by index.
     */
    protected Object[] getButtons() {
        if (optionPane != null) {
            Object[] suppliedOptions = optionPane.getOptions();

            if (suppliedOptions == null) {
                Object[] r;
                int type = optionPane.getOptionType();

                if (type == JOptionPane.YES_NO_OPTION) {
                    r = new String[2];
                    r[0] = res.getString("valYes");
                    r[1] = res.getString("valNo");
                } else if (type == JOptionPane.YES_NO_CANCEL_OPTION) {
                    r = new String[3];
                    r[0] = res.getString("valYes");
                    r[1] = res.getString("valNo");
                    r[2] = res.getString("Cancel");
                } else if (type == JOptionPane.OK_CANCEL_OPTION) {
                    r = new String[2];
                    r[0] = res.getString("valOk");
                    r[1] = res.getString("valCancel");
                } else { // JOptionPane.DEFAULT_OPTION
                    r = new String[1];
                    r[0] = res.getString("valOk");
                }

                return r;
            } else {
                return suppliedOptions;
            }
        }
        return null;
    }

    /* Plays the sound for the message type on every other call and returns the matching icon */
    @Override
    protected Icon getIconForType(int messageType) {
        // The first call plays the sound and clears the flag, and the next call only sets it
        // again. A plain or unknown type still flips the flag without playing a sound.
        if (firstTime) {
            switch (messageType) {
                case JOptionPane.ERROR_MESSAGE:
                    SoundPlayer.playSound(ABSSoundsProvider.getInstance().getErrorMessageSound());
                    break;
                case JOptionPane.INFORMATION_MESSAGE:
                    SoundPlayer.playSound(ABSSoundsProvider.getInstance().getInformationMessageSound());
                    break;
                case JOptionPane.WARNING_MESSAGE:
                    SoundPlayer.playSound(ABSSoundsProvider.getInstance().getWarningMessageSound());
                    break;
                case JOptionPane.QUESTION_MESSAGE:
                    SoundPlayer.playSound(ABSSoundsProvider.getInstance().getQuestionMessageSound());
                    break;
            }
            firstTime = false;
        } else {
            firstTime = true;
        }
        // JOptionPane numbers ERROR 0 through QUESTION 3, so PLAIN_MESSAGE (-1) and any other
        // value get no icon.
        if ((messageType < JOptionPane.ERROR_MESSAGE) || (messageType > JOptionPane.QUESTION_MESSAGE)) {
            return null;
        } else {
            Icon icon;
            switch (messageType) {
                case JOptionPane.ERROR_MESSAGE:
                    icon = UIManager.getIcon("OptionPane.errorIcon");
                    break;
                case JOptionPane.INFORMATION_MESSAGE:
                    icon = UIManager.getIcon("OptionPane.informationIcon");
                    break;
                case JOptionPane.WARNING_MESSAGE:
                    icon = UIManager.getIcon("OptionPane.warningIcon");
                    break;
                case JOptionPane.QUESTION_MESSAGE:
                    icon = UIManager.getIcon("OptionPane.questionIcon");
                    break;
                default:
                    icon = null;
            }

            return icon;
        }
    }

    public void selectInitialValue(JOptionPane op) {
        super.selectInitialValue(op);
        // The text field, when present, takes focus after the default selection, so typing goes
        // straight into it.
        if (textField != null) {
            textField.requestFocus();
        }
    }

    protected void addMessageComponents(Container container, GridBagConstraints cons, Object msg, int maxll, boolean internallyCreated) {
        // The field is recorded before the superclass lays out the message; super then adds it as
        // a normal component.
        if (msg instanceof JTextField) {
            textField = (JTextField) msg;
        }
        super.addMessageComponents(container, cons, msg, maxll, internallyCreated);
    }
}
