package obvatia.utils;

import obvatia.bl.applicationaccess.Dialogs;
import obvatia.bl.applicationaccess.MenuItem;
import obvatia.swing.menuapp.tree.MenuTreeModel;
import obvatia.util.ABSIconProvider;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Icons of the menu editor's trees and lists. Dialogs of type 10 (the V10 screens) have icons of
 * their own, named like the others with the suffix _v10.
 */
public final class IconUtils {

	/**
	 * Dialogs of this type get the _v10 icons.
	 */
	private static final int DIALOG_TYPE_V10 = 10;
	/**
	 * Depth below the tree's root at which menu item nodes sit.
	 */
	private static final int MENU_ITEM_LEVEL = 3;
	private static final IconUtils INSTANCE = new IconUtils();

	/**
	 * Until initializeIconUtils is called, tree nodes never count as V10.
	 */
	private MenuTreeModel treeModel;

	private IconUtils() {
	}

	public static IconUtils getInstance() {
		return INSTANCE;
	}

	/** The tree whose menu item nodes isDialogTypeV10 looks up. */
	public void initializeIconUtils(MenuTreeModel treeModel) {
		this.treeModel = treeModel;
	}

	/** Whether the value (a dialog of a list, or a menu item node of the tree) opens a V10 dialog. */
	public boolean isDialogTypeV10(Object value) {
		Dialogs dialog = null;
		if (value instanceof Dialogs d) {
			dialog = d;
		} else if (value instanceof DefaultMutableTreeNode node && node.getLevel() == MENU_ITEM_LEVEL && treeModel != null) {
			MenuItem item = treeModel.getMenuItem(node);
			dialog = item == null ? null : item.getDialogs();
		}
		return dialog != null && dialog.getDialogType() == DIALOG_TYPE_V10;
	}

	public ImageIcon getBlankIcon(boolean v10) {
		return icon("blank", v10);
	}

	public ImageIcon getDemoIcon(boolean v10) {
		return icon("demo", v10);
	}

	public ImageIcon getFullTaskIcon(boolean v10) {
		return icon("fulltask", v10);
	}

	public ImageIcon getSingleTaskIcon(boolean v10) {
		return icon("singletask", v10);
	}

	public ImageIcon getReadOnlyIcon(boolean v10) {
		return icon("readonly", v10);
	}

	private static ImageIcon icon(String name, boolean v10) {
		// For example, "demo" with v10 gives /obvatia/icons/demo_v10.gif.
		return ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/" + name + (v10 ? "_v10" : "") + ".gif");
	}
}
