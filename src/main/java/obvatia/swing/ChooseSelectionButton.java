/*
 * A flat, unfocusable button that opens a scrolling popup listing the grid views from
 * IGridSettings and lets the user switch between them. Each click rebuilds the menu from the
 * current views. The menu is then sized to the space below the button inside its window and placed
 * under the button's right edge. Every item fires the shared change-selection action, which
 * setMenuItemSelected can also trigger from code.
 */
package obvatia.swing;

import obvatia.bl.applicationaccess.GridView;
import obvatia.swing.button.JABSSelectionsButton;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

public class ChooseSelectionButton extends JABSSelectionsButton {

    private ABSScrollPopupMenu popupMenu = new ABSScrollPopupMenu(300);
    private AbstractAction actionChangeSelection;
    private transient IGridSettings gridSettings;

    public ChooseSelectionButton(final IGridSettings gridSettings, AbstractAction abstractAction) {
        super();
        this.gridSettings = gridSettings;
        this.actionChangeSelection = abstractAction;
        setForeground(Color.white);
        setOpaque(false);
        setBorderPainted(false);
        setContentAreaFilled(false);
        setBorder(null);
        setMargin(new Insets(0, 0, 0, 0));
        setFocusable(false);
        setFocusTraversalKeysEnabled(false);

        addActionListener(e -> {

            refreshPopupMenu();
            JButton b = (JButton) e.getSource();
            Window wA = SwingUtilities.getWindowAncestor(ChooseSelectionButton.this);
            // Button's vertical offset inside its window; the menu's maximum height is the room
            // left below the button. Example: window height 800, offset 100 and button height 24
            // give 676.
            int loc = (int) b.getLocationOnScreen().getY() - (int) wA.getLocation().getY();
            popupMenu.setMaxHeight(wA.getHeight() - loc - b.getHeight());

            // The x value aligns the menu's right edge with the button's. A menu not yet shown
            // reports width 0, so this first show can land at the button's width. The later calls
            // reposition it with the measured width and, when a scroll bar exists, shift it left
            // by the bar's width.
            popupMenu.show((JButton) e.getSource(), b.getWidth() - popupMenu.getWidth(), 8);

            if (popupMenu.getWidth() == 0 || popupMenu.getScrollBar() == null) {

                popupMenu.show((JButton) e.getSource(), b.getWidth() - popupMenu.getWidth(), 8);

            }
            if (popupMenu.getScrollBar() != null) {
                popupMenu.show((JButton) e.getSource(), b.getWidth() - popupMenu.getWidth() - popupMenu.getScrollBar().getWidth(), 8);
            }
        });
    }

    @Override
    public boolean isFocusTraversable() {
        return false;
    }

    private void refreshPopupMenu() {
        MenuElement[] m = popupMenu.getSubElements();
        for (int i = 0; i < m.length; i++) {
            if (m[i] instanceof JMenuItem) {
                JMenuItem mi = (JMenuItem) m[i];
                // The shared action is detached from old items before they are removed, so
                // discarded items no longer reference it.
                mi.removeActionListener(actionChangeSelection);
            }
        }
        popupMenu.removeAll();
        GridView gv;
        ArrayList<GridView> allGridViews = gridSettings.getAllGridViews();
        if (allGridViews != null) {
            // A separator goes in once, before the first shared view, and only when the list does
            // not start with a shared view.
            boolean separator = !allGridViews.get(0).isShared();
            Iterator<GridView> it = allGridViews.iterator();
            while (it.hasNext()) {
                gv = it.next();
                JMenuItem item = new JABSTablePanel.JGridViewMenuItem(gv);
                item.setBackground(Color.white);
                item.addActionListener(actionChangeSelection);
                // The current view is shown in bold, matched by ID rather than by object identity.
                if (gridSettings.getCurrentGridView().getID() == gv.getID()) {
                    item.setFont(new Font(ABSSettings.getABSFontName(), Font.BOLD, 11));
                }
                if (gv.isShared() && separator) {
                    popupMenu.addSeparator();
                    separator = false;
                }
                popupMenu.add(item);
            }
        }
    }

    /**
     * Clicks the item whose view has the same ID, which fires its listeners, including the
     * change-selection action. Does nothing if no item matches, including before the first button
     * click, because the menu is only filled then.
     */
    public void setMenuItemSelected(GridView view) {
        MenuElement[] m = popupMenu.getSubElements();
        for (int i = 0; i < m.length; i++) {
            if (m[i] instanceof JABSTablePanel.JGridViewMenuItem) {
                JABSTablePanel.JGridViewMenuItem mi = (JABSTablePanel.JGridViewMenuItem) m[i];
                if (mi.getGridView().getID() == view.getID()) {
                    mi.doClick();
                    return;
                }
            }
        }
    }
}
