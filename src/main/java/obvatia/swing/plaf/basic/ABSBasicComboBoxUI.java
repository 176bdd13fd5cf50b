/*
 * Gives JABSComboBox a popup that shows a table instead of a list, an icon arrow button with a
 * hover border, and key handling that routes paging keys to that table. installUI first runs the
 * Basic installation, which calls createPopup and createArrowButton, and then puts four
 * pass-through actions into the action map. Under the Windows look and feel the popup is an
 * ABSWindowsComboPopup, whose key handler toggles the popup on F4 or on Alt+Up/Down. The inner
 * classes reach the popup through the shared popup field, read via getPopup, getPopupTable or
 * thisInstance.
 */
package obvatia.swing.plaf.basic;

import obvatia.swing.JABSComboBox;
import obvatia.swing.JABSTable;
import obvatia.util.ABSIconProvider;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;

/**
 * A Basic L&F implementation of ComboBoxUI for JABSComboBox with a table popup and custom arrow button.
 */
public class ABSBasicComboBoxUI extends BasicComboBoxUI
{
    /**
     * Lets the inner key handler name this UI's popup field explicitly from inside the popup
     * subclass.
     */
    ABSBasicComboBoxUI thisInstance = this;

    public ABSBasicComboBoxUI()
    {
        super();
    }

    public void installUI(JComponent c)
    {
        super.installUI(c);
        // The Basic combo key bindings use these action names for Page Down/Up, Home and End, and
        // entries in the component's own action map take precedence over the look-and-feel map, so
        // these keys now reach the popup table.
        c.getActionMap().put("pageDownPassThrough", new ABSKeyToListDispatcher(KeyEvent.VK_PAGE_DOWN));
        c.getActionMap().put("pageUpPassThrough", new ABSKeyToListDispatcher(KeyEvent.VK_PAGE_UP));
        c.getActionMap().put("homePassThrough", new ABSKeyToListDispatcher(KeyEvent.VK_HOME));
        c.getActionMap().put("endPassThrough", new ABSKeyToListDispatcher(KeyEvent.VK_END));
        comboBox.setRequestFocusEnabled(true);
    }

    /**
     * Creates a new ABSBasicComboBoxUI for the <code>component</code>
     * 
     * @param component the JComboBox to create a ComboBoxUI for
     * @return a new ABSBasicComboBoxUI instance
     */
    public static ComponentUI createUI(JComponent component)
    {
        // The component argument is not used; each call yields a fresh UI, so no UI state is
        // shared between combo boxes.
        return new ABSBasicComboBoxUI();
    }

    /**
     * An enabled combo box shows its own background (that of a text field, or the mark of a required one without a
     * choice), not the look and feel's combo colour.
     */
    @Override
    public void paintCurrentValueBackground(Graphics g, Rectangle bounds, boolean hasFocus)
    {
        if (!comboBox.isEnabled())
        {
            super.paintCurrentValueBackground(g, bounds, hasFocus);
            return;
        }
        // The previous colour is saved and restored so that painting after this fill uses the
        // caller's colour.
        Color color = g.getColor();
        g.setColor(comboBox.getBackground());
        g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
        g.setColor(color);
    }

    /**
     * Returns the table shown in the popup.
     */
    public JABSTable getPopupTable()
    {
        // The cast holds for popups made by createPopup, which creates only ABSBasicComboPopup
        // instances.
        return ((ABSBasicComboPopup) popup).getTable();
    }

    public ABSBasicComboPopup getPopup()
    {
        return (ABSBasicComboPopup) popup;
    }

    /**
     * Overrides the Basic version to select the next item, repaint the combo box and select the editor text.
     */
    protected void selectNextPossibleValue()
    {
        // With no selection the index is -1, so this picks row 0; at the last row the index equals
        // the size and nothing changes, yet the box is still repainted and its editor text
        // selected.
        int si = comboBox.getSelectedIndex() + 1;
        if (si < comboBox.getModel().getSize())
            comboBox.setSelectedIndex(si);
        comboBox.repaint();
        comboBox.getEditor().selectAll();
    }

    /**
     * Overrides the Basic version to select the previous item, repaint the combo box and select the editor text.
     */
    protected void selectPreviousPossibleValue()
    {
        int si = comboBox.getSelectedIndex() - 1;
        // At row 0 or with no selection nothing happens at all, not even the repaint, unlike
        // selectNextPossibleValue.
        if (si >= 0)
        {
            comboBox.setSelectedIndex(si);
            comboBox.repaint();
            comboBox.getEditor().selectAll();
        }
    }

    protected ComboPopup createPopup()
    {
        ABSBasicComboPopup newPopup;
        // The Windows branch casts the combo box to JABSComboBox, so under that look and feel a
        // plain JComboBox fails here with ClassCastException.
        if ("Windows".equals(UIManager.getLookAndFeel().getID()))
        {
            newPopup = new ABSWindowsComboPopup((JABSComboBox) comboBox);
        }
        else
        {
            newPopup = new ABSBasicComboPopup(comboBox);
        }
        return newPopup;
    }

    protected JButton createArrowButton()
    {
        JButton arrowBtn = new JButton(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/NewLook/dropdownarrowenabled.gif"));
        arrowBtn.setDisabledIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/NewLook/dropdownarrowdisabled.gif"));
        arrowBtn.setRolloverIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/NewLook/dropdownarrowenabledhovered.gif"));
        // The blue border shows only while the pointer is over an enabled button, and leaving
        // removes it; a disabled button keeps whatever border it already has.
        arrowBtn.addMouseListener(new MouseAdapter()
        {
            public void mouseEntered(MouseEvent evt)
            {
                if (arrowBtn.isEnabled())
                    arrowBtn.setBorder(BorderFactory.createLineBorder(new Color(0, 120, 215)));
            }

            public void mouseExited(MouseEvent evt)
            {
                if (arrowBtn.isEnabled())
                    arrowBtn.setBorder(null);
            }
        });
        return arrowBtn;
    }

    protected class ABSWindowsComboPopup extends ABSBasicComboPopup
    {
        /**
         * Constructs a new instance of <code>ABSWindowsComboPopup</code>.
         * 
         * @param combo combo
         */
        public ABSWindowsComboPopup(JABSComboBox combo)
        {
            super(combo);
        }

        protected KeyListener createKeyListener()
        {
            return new InvocationKeyHandler();
        }

        public void installUI(JComponent c)
        {
            // Follows the Basic installation order: defaults, popup and its list, renderer and
            // editor, components, listeners, arrow and editor setup, then layout.
            isMinimumSizeDirty = true;
            comboBox = (JABSComboBox) c;
            installDefaults();

            popup = createPopup();
            listBox = popup.getList();

            // Only a missing renderer or one marked UIResource is replaced, so a renderer set by
            // the application survives.
            if (comboBox.getRenderer() == null || comboBox.getRenderer() instanceof UIResource)
            {
                comboBox.setRenderer(createRenderer());
            }

            if (comboBox.getEditor() == null || comboBox.getEditor() instanceof UIResource)
            {
                comboBox.setEditor(createEditor());
            }

            installComponents();
            installListeners();
            if (arrowButton != null)
            {
                configureArrowButton();
            }
            if (editor != null)
            {
                configureEditor();
            }

            comboBox.setLayout(createLayoutManager());
            comboBox.setRequestFocusEnabled(true);
        }

        protected class InvocationKeyHandler extends ABSBasicComboPopup.InvocationKeyHandler
        {
            protected InvocationKeyHandler()
            {
                super();
            }

            /**
             * Acts on key release. F4 toggles the popup. Alt with Up or Down toggles it, and Alt
             * with any other key does nothing. Up or Down on a hidden popup of an editable box
             * opens it. Any other release with a non-editable box and a visible popup goes to the
             * inherited handler. For example, Alt+Down while the popup is hidden shows it.
             */
            public void keyReleased(KeyEvent e)
            {
                if (e.getKeyCode() == KeyEvent.VK_F4)
                {
                    if (thisInstance.popup.isVisible())
                    {
                        thisInstance.popup.hide();
                    }
                    else
                    {
                        thisInstance.popup.show();
                    }
                }
                else if (e.isAltDown() && e.getKeyCode() != KeyEvent.VK_ALT)
                {
                    if (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN)
                    {
                        if (thisInstance.popup.isVisible())
                        {
                            thisInstance.popup.hide();
                        }
                        else
                        {
                            thisInstance.popup.show();
                        }
                    }
                }
                else if (comboBox.isEditable() && !thisInstance.popup.isVisible() && (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN))
                {
                    thisInstance.popup.show();
                }
                else if (!comboBox.isEditable() && thisInstance.popup.isVisible())
                {
                    super.keyReleased(e);
                }
            }
        }
    }

    static class ABSKeyToListDispatcher extends AbstractAction
    {
        /**
         * Set at construction; installUI creates one dispatcher for each of the four registered
         * keys.
         */
        int keyCode;

        public ABSKeyToListDispatcher(int keyCode)
        {
            this.keyCode = keyCode;
        }

        public void actionPerformed(java.awt.event.ActionEvent e)
        {
            JComboBox comboBox = (JComboBox) e.getSource();
            ABSBasicComboBoxUI ui = (ABSBasicComboBoxUI) comboBox.getUI();
            // With the popup hidden the key does nothing here; otherwise each registered key maps
            // to a JTable UI action, for example End to "selectLastRow", which is taken from the
            // popup table's UI action map and run with a synthetic KEY_PRESSED event whose source
            // is the table.
            if (ui.isPopupVisible(comboBox))
            {
                String actionName = null;
                switch (keyCode)
                {
                    case KeyEvent.VK_PAGE_DOWN :
                        actionName = "scrollDownChangeSelection";
                        break;
                    case KeyEvent.VK_PAGE_UP :
                        actionName = "scrollUpChangeSelection";
                        break;
                    case KeyEvent.VK_HOME :
                        actionName = "selectFirstRow";
                        break;
                    case KeyEvent.VK_END :
                        actionName = "selectLastRow";
                        break;
                }
                Action act = SwingUtilities.getUIActionMap(ui.getPopupTable()).get(actionName);
                SwingUtilities.notifyAction(act, KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0), new KeyEvent(ui.getPopupTable(), KeyEvent.KEY_PRESSED, 2, 0, keyCode, KeyEvent.CHAR_UNDEFINED), ui.getPopupTable(), 0);
            }
        }
    } //End of ABSKeyToListDispatcher

}
//END class ABSBasicComboBoxUI
