package obvatia.swing;

import javax.swing.JPopupMenu;

public class ABSScrollPopupMenu extends JPopupMenu {
}
