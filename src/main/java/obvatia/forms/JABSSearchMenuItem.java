/*
 * Builds, once at construction, a flat list of every visible menu item that has dialogs, each
 * paired with a readable path, and then narrows it as the user types. The document listener reruns
 * filter on every edit, which rebuilds the shown rows and a parallel list of the matching items.
 * Enter in the field, a double click and the open button all go to actionOpen, which maps the
 * selected row back to its item and hands it to the main frame. The constructor itself packs and
 * shows the dialog, so callers adjust it afterwards.
 */
package obvatia.forms;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.Menu;
import obvatia.bl.applicationaccess.MenuGroup;
import obvatia.bl.applicationaccess.MenuItem;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Menu | Search: finds the items of all the user's menus whose name (or dialog code) holds the
 * typed text, shows where they are (workspot / group / item) and opens the chosen one.
 */
public class JABSSearchMenuItem extends JABSDialog {

	private static final long serialVersionUID = 1L;

	private final JTextField txtSearch = new JTextField(30);
	private final DefaultListModel<String> listModel = new DefaultListModel<>();
	private final JList<String> lstItems = new JList<>(listModel);
	private final JButton btnOpen;
	/**
	 * collectItems fills allItems and allPaths together, so index i of one belongs to index i of
	 * the other; filter relies on this pairing.
	 */
	private final transient List<MenuItem> allItems = new ArrayList<>();
	private final transient List<String> allPaths = new ArrayList<>();
	/**
	 * Holds the items behind the rows of listModel in the same order, so a selected list index is
	 * also a valid index here.
	 */
	private final transient List<MenuItem> shownItems = new ArrayList<>();

	public JABSSearchMenuItem(DTODialogInfo dialogInfo, Frame parent) {
		super(dialogInfo, parent, false);
		ABSResourceBundle res = ABSResourceBundle.getBundle("MainFrame_Res");
		setTitle(res.getString("titleSearchMenuItem"));
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// Runs before the listeners are added and before the first filter call, so the initial
		// list already holds every item.
		collectItems();
		txtSearch.getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void insertUpdate(DocumentEvent e) {
				filter();
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				filter();
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
				filter();
			}
		});
		// Enter opens the selected row; since filter selects the first match, typing a unique
		// fragment and pressing Enter opens that item.
		txtSearch.addActionListener(e -> actionOpen());
		lstItems.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		lstItems.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					actionOpen();
				}
			}
		});
		btnOpen = new JButton(res.getString("btnOpen"));
		btnOpen.addActionListener(e -> actionOpen());
		JButton btnClose = new JButton(res.getString("btnClose"));
		btnClose.addActionListener(e -> dispose());
		// Escape closes the dialog from anywhere in its window, the same as the close button.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "close");
		getRootPane().getActionMap().put("close", new AbstractAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				dispose();
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnOpen);
		buttons.add(btnClose);
		JScrollPane scroll = new JScrollPane(lstItems);
		scroll.setPreferredSize(new Dimension(450, 300));
		getContentPane().setLayout(new BorderLayout(4, 4));
		getContentPane().add(txtSearch, BorderLayout.NORTH);
		getContentPane().add(scroll, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// With the field still empty, this lists every collected item and selects the first.
		filter();
		pack();
		setLocationRelativeTo(parent);
		// The dialog is shown here, so setOpenButtonVisible and setFocus act on a dialog that is
		// already on screen.
		setVisible(true);
	}

	/** Every item of the user's menus with its place (workspot / group / item). */
	private void collectItems() {
		MainFrame mainFrame = MainFrame.getInstance();
		List<Menu> menus = mainFrame == null ? null : mainFrame.getABSMenuBar().getMenus();
		// Without a main frame or menus the lists stay empty and the dialog shows nothing.
		if (menus == null) {
			return;
		}
		for (Menu menu : menus) {
			for (MenuGroup group : menu.getMenuGroups()) {
				for (MenuItem item : group.getMenuItems()) {
					// Items without dialogs are skipped because filter reads
					// getDialogs().getCode() for every item and they could not be opened anyway.
					if (item.isVisible() && item.getDialogs() != null) {
						allItems.add(item);
						// A path reads like "Workspot / Group / Item", with " (CODE)" appended
						// when the settings show dialog codes.
						allPaths.add(ABSSettings.getWorkspotDescription(getDialogInfo(), menu) + " / " + group.getDescription() + " / "
								+ item.getDescription() + (ABSSettings.isShowDialogCode() ? " (" + item.getDialogs().getCode() + ")" : ""));
					}
				}
			}
		}
	}

	private void filter() {
		// Matching ignores case and surrounding spaces; a blank text matches every item.
		String text = txtSearch.getText().trim().toLowerCase();
		listModel.clear();
		shownItems.clear();
		for (int i = 0; i < allItems.size(); i++) {
			// The code is checked on its own, so an item is found by its dialog code even when the
			// path does not show it.
			if (text.isEmpty() || allPaths.get(i).toLowerCase().contains(text)
					|| allItems.get(i).getDialogs().getCode().toLowerCase().contains(text)) {
				listModel.addElement(allPaths.get(i));
				shownItems.add(allItems.get(i));
			}
		}
		// Selecting the first row lets Enter and the open button work without a click.
		if (!listModel.isEmpty()) {
			lstItems.setSelectedIndex(0);
		}
	}

	/** Opens the selected item's screen (when opening is allowed) and closes the search. */
	private void actionOpen() {
		int index = lstItems.getSelectedIndex();
		// A hidden open button also blocks Enter and double click, leaving the search as a lookup
		// only.
		if (!btnOpen.isVisible() || index < 0) {
			return;
		}
		// The search closes before the chosen screen opens.
		dispose();
		MainFrame.getInstance().menuItem_action(shownItems.get(index));
	}

	/** Without the open button the search only shows where the items are. */
	public void setOpenButtonVisible(boolean visible) {
		btnOpen.setVisible(visible);
	}

	public void setFocus() {
		txtSearch.requestFocusInWindow();
	}
}
