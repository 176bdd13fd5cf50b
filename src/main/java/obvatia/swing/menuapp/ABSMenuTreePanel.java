package obvatia.swing.menuapp;

import obvatia.bl.DescriptionObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.Dialogs;
import obvatia.bl.applicationaccess.Menu;
import obvatia.bl.applicationaccess.MenuGroup;
import obvatia.bl.applicationaccess.MenuItem;
import obvatia.bl.applicationaccess.MenuTree;
import obvatia.bl.customer.Language;
import obvatia.forms.JABSPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.menuapp.tree.MenuTreeModel;
import obvatia.util.ExceptionHandler;
import obvatia.utils.IconUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * The type Abs menu tree panel.
 */
public class ABSMenuTreePanel extends JABSPanel implements DropTargetListener {

	protected DefaultMutableTreeNode rootNode = null;
	protected MenuTreeModel treeModel = null ;
	protected JTree tree = null;
	private transient Toolkit toolkit = Toolkit.getDefaultToolkit();
	private transient MyDefaultTreeCellEditor cellEditor = null;
	private boolean treeChanged = false;
	private boolean hasInactiveDialog = false;
	private static final int DEMOICON = 1;
	private static final int TASKICON = 2;
	private static final int ACCESSRIGHTSICON = 3;
	private int iconType = DEMOICON;
	private boolean acceptInvisible = false;
	private StringBuilder removedDialogsFromTree = null;
	private boolean singleTaskTree = true;

	/** drop target */
	private DropTarget currentDropTarget = null;

	/**
	 * Instantiates a new Abs menu tree panel.
	 *
	 * @param dialogInfo the dialog info
	 */
	public ABSMenuTreePanel(DTODialogInfo dialogInfo) {
		this(dialogInfo, "Root Node");
	}

	/**
	 * Instantiates a new Abs menu tree panel.
	 *
	 * @param dialogInfo the dialog info
	 * @param rootNode   the root node
	 */
	public ABSMenuTreePanel(DTODialogInfo dialogInfo, String rootNode) {
		super(dialogInfo);

		this.rootNode = new DefaultMutableTreeNode(rootNode);
		treeModel = new MenuTreeModel(this.rootNode);
		tree = new JTree(treeModel);
		tree.setEditable(true);
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.setShowsRootHandles(true);

		MyRenderer renderer = new MyRenderer();
		tree.setCellRenderer(renderer);
		cellEditor = new MyDefaultTreeCellEditor(tree, renderer);
		tree.setCellEditor(cellEditor);
		tree.setInvokesStopCellEditing(true);
		JScrollPane scrollPane = new JScrollPane(tree);
		this.setLayout(new BorderLayout());
		this.add(scrollPane, BorderLayout.CENTER);
		currentDropTarget = new DropTarget(tree, DnDConstants.ACTION_COPY_OR_MOVE, this);
	}

	/**
	 * Sets tree changed.
	 *
	 * @param treeChanged the tree changed
	 */
	public void setTreeChanged(boolean treeChanged) {
		this.treeChanged = treeChanged;
	}

	/**
	 * Is tree changed boolean.
	 *
	 * @return the boolean
	 */
	public boolean isTreeChanged() {
		return treeChanged;
	}

	/**
	 * Sets plant id.
	 *
	 * @param plantID the plant id
	 */
	public void setPlantID(long plantID){
		this.treeModel.setPlantID(plantID);
	}

	/**
	 * Gets plant id.
	 *
	 * @return the plant id
	 */
	public long getPlantID(){
		return this.treeModel.getPlantID();
	}

	/**
	 * Sets single task tree.
	 *
	 * @param singleTaskTree the single task tree
	 */
	public void setSingleTaskTree(boolean singleTaskTree) {
		this.singleTaskTree = singleTaskTree;
	}

	/**
	 * Is single task tree boolean.
	 *
	 * @return the boolean
	 */
	public boolean isSingleTaskTree() {
		return singleTaskTree;
	}

	/**
	 * Sets accept invisible.
	 *
	 * @param b the b
	 */
	public void setAcceptInvisible( boolean b ) {
		acceptInvisible = b;
	}

	/**
	 * Is accept invisible boolean.
	 *
	 * @return the boolean
	 */
	public boolean isAcceptInvisible() {
		return acceptInvisible;
	}

	/**
	 * Has inactive dialogs boolean.
	 *
	 * @return the boolean
	 */
	public boolean hasInactiveDialogs(){
		return hasInactiveDialog;
	}

	/**
	 * Sets has inactive dialogs.
	 *
	 * @param b the b
	 */
	public void setHasInactiveDialogs( boolean b ) {
		hasInactiveDialog = b;
	}

	/**
	 * Sets root node.
	 *
	 * @param name the name
	 */
	public void setRootNode( String name ){
		rootNode.setUserObject( name );
		treeModel.setRoot( rootNode );
	}

	/**
	 * Gets root node.
	 *
	 * @return the root node
	 */
	public String getRootNode(){
		return treeModel.getRoot().toString();
	}

	/**
	 * Gets tree root node.
	 *
	 * @return the tree root node
	 */
	public DefaultMutableTreeNode getTreeRootNode(){
		return rootNode;
	}

	/**
	 * Gets menu tree model.
	 *
	 * @return the menu tree model
	 */
	public MenuTreeModel getMenuTreeModel(){
		return treeModel;
	}

	/**
	 * Set icon type.
	 *
	 * @param i the icon type
	 */
	public void setIconType(int i) {
		iconType = i;
		tree.repaint();
	}

	/**
	 * Clear.
	 */
	public void clear(){
		rootNode.removeAllChildren();
		treeModel.clear();
	}

	/**
	 * Synchronize tree with list.
	 *
	 * @param list the list
	 * @return the list
	 */
	public List<Dialogs> synchronizeTreeWithList( List<Dialogs> list){
		// A null or empty list is returned unchanged, and hasInactiveDialog is not touched.
		if ( list == null || list.isEmpty()){
			return list;
		}
		List<Dialogs> returnList = list;
		// Walks root, then menus, then groups, then items; only the third level is matched against
		// the list.
		Enumeration<TreeNode> en = rootNode.children();
		DefaultMutableTreeNode node;
		DefaultMutableTreeNode node1;
		Dialogs diag = null;
		Dialogs menuItemDialog = null;
		while( en.hasMoreElements() ){
			node = (DefaultMutableTreeNode) en.nextElement();
			Enumeration<TreeNode> en1 = node.children();
			while( en1.hasMoreElements() ){
				// menugroups
				node1 = (DefaultMutableTreeNode) en1.nextElement();
				Enumeration<TreeNode> en2 = node1.children();
				while( en2.hasMoreElements() ){
					DefaultMutableTreeNode node2 = (DefaultMutableTreeNode) en2.nextElement();
					MenuItem menuItem = treeModel.getMenuItem(node2);
					if (menuItem == null){
						continue;
					}
					menuItemDialog = menuItem.getDialogs();
					Iterator<Dialogs> it = returnList.iterator();
					boolean found = false;
					while (it.hasNext()){
						diag = it.next();
 						if (diag.getCode().equals(menuItemDialog.getCode())) {
							diag.setInMenuTree(true);
							if (!diag.isActive()) {
								hasInactiveDialog = true;
							}
							// The list entry replaces the item's dialog, so descriptions shown in
							// the tree follow the list.
							treeModel.setMenuItemDialog(node2, diag); //always update the description of the dialog
							found = true;
							break;
						}
					}
					if (!found){
						// A dialog not found in the list gets ID -1 and the node is marked
						// inactive instead of being removed.
						menuItemDialog.setID(-1L);
						treeModel.setMenuItemToInactive(node2);
						hasInactiveDialog = true;
					}
				}
			}
		}
		return returnList;
	}

	/**
	 * Delete inactive dialogs from tree.
	 */
	public void deleteInactiveDialogsFromTree(){
		Enumeration<TreeNode> en = rootNode.children();
		DefaultMutableTreeNode node;
		DefaultMutableTreeNode node1;
		while( en.hasMoreElements() ){
			node = (DefaultMutableTreeNode) en.nextElement();
			Enumeration<TreeNode> en1 = node.children();
			while( en1.hasMoreElements() ){
				// menugroups
				node1 = (DefaultMutableTreeNode) en1.nextElement();
				for( int i = node1.getChildCount() - 1; i >= 0; i-- ){
					DefaultMutableTreeNode node2 = (DefaultMutableTreeNode) node1.getChildAt(i);
					// Children are visited from last to first, so removing one does not skip its
					// sibling. reload runs once per group to refresh the view.
					if( treeModel.shouldRemoveInactiveMenuItem(node2) ) {
						treeModel.removeNodeFromParent(node2);
					}
				}
				treeModel.reload();
			}
		}
		hasInactiveDialog = false;
	}

	/**
	 * Gets current node level.
	 *
	 * @return the current node level
	 */
	public int getCurrentNodeLevel(){
		TreePath currentSelection = tree.getSelectionPath();
		if (currentSelection != null) {
			DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode )currentSelection.getLastPathComponent();
			return treeNode.getLevel();
		}
		return -1;
	}

	/**
	 * Gets current node.
	 *
	 * @return the current node
	 */
	public DefaultMutableTreeNode getCurrentNode(){

		TreePath currentSelection = tree.getSelectionPath();
		if (currentSelection != null) {
			return (DefaultMutableTreeNode) currentSelection.getLastPathComponent();
		}
		return null;
	}

	/**
	 * Move up current node.
	 */
	public void moveUpCurrentNode(){
		TreePath currentSelection = tree.getSelectionPath();
		// isExpanded is read before the null check; it returns false for a null path, so this
		// order is harmless.
		boolean isExpanded = tree.isExpanded(currentSelection);
		if (currentSelection != null) {
			DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode )
			currentSelection.getLastPathComponent();
			MutableTreeNode parent = (MutableTreeNode)(currentNode.getParent());
			int j = treeModel.getIndexOfChild(parent, currentNode);
			// Index 0 means the node is already first among its siblings, so the move is refused
			// with a beep.
			if (parent == null || j == 0) {
				// the first node cannot be moved up
				// that means I cannot move a
				// menu item on first position in menu group
				// or a menu group as first group in menu
				toolkit.beep(); // else beep warning

				return;

			}
			DefaultMutableTreeNode previousNode = (DefaultMutableTreeNode)parent.getChildAt(j-1);

			if (previousNode != null) {
				// first delete the node from tree
				// and insert in new position

				removeCurrentNode();

				// now insert
				treeModel.insertNodeInto(currentNode, parent, j-1, true, null);

				// After reinsertion the old path is looked up again to restore the selection.
				// showNode then re-applies the expansion state the node had before it was moved.
				tree.setSelectionRow(tree.getRowForPath(currentSelection));
				// put node on right position
				showNode(currentNode, isExpanded);
				// The model's own ordering is swapped to match the new view order.
				treeModel.switchNodesOrder(currentNode, previousNode);

				treeChanged = true;
			}
		}
	}

	/**
	 * Move down current node.
	 */
	public void moveDownCurrentNode(){
		TreePath currentSelection = tree.getSelectionPath();
		boolean isExpanded = tree.isExpanded(currentSelection);
		if (currentSelection != null) {
			DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode )
			currentSelection.getLastPathComponent();
			MutableTreeNode parent = (MutableTreeNode)(currentNode.getParent());
			int j = treeModel.getIndexOfChild(parent, currentNode);

			// The last child cannot move down; j+1 equal to the child count marks it.
			if (parent == null || j+1 == treeModel.getChildCount(parent)) {
				// the last node cannot be moved down
				toolkit.beep(); // else beep warning
				return;
			}
			DefaultMutableTreeNode nextNode = (DefaultMutableTreeNode)parent.getChildAt(j+1);

			if (nextNode != null) {
				// first delete the node from tree
				// and insert in new position

				removeCurrentNode();

				// now insert
				treeModel.insertNodeInto(currentNode, parent, j+1, true, null);

				tree.setSelectionRow(tree.getRowForPath(currentSelection));
				// put node on right position
				showNode(currentNode, isExpanded);
				treeModel.switchNodesOrder(currentNode, nextNode);
				treeChanged = true;
			}
		}
	}

	/**
	 * Remove current node string.
	 *
	 * @return the string
	 */
	public String removeCurrentNode(){
		TreePath currentSelection = tree.getSelectionPath();
		if (currentSelection != null) {
			DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode )
			currentSelection.getLastPathComponent();
			// The row is taken before removal so that the row above can be selected afterwards.
			// When row 0 is removed this gives -1, which clears the selection.
			int row = tree.getRowForPath(currentSelection);
			MutableTreeNode parent = (MutableTreeNode)(currentNode.getParent());
			if (parent != null) {
 				treeModel.removeNodeFromParent(currentNode);
				tree.setSelectionRow(row-1);
				treeChanged = true;
				// The path count tells the model which level the removed node came from.
				return treeModel.getDeletedNodeCode(currentSelection.getPathCount());
			}
		}

		// Either there was no selection, or the root was selected.
		toolkit.beep();
		return null;
	}

	/**
	 * Add object default mutable tree node.
	 *
	 * @param child      the child
	 * @param dragAction the drag action
	 * @param diag       the dialog
	 * @return default mutable tree node
	 */
	public DefaultMutableTreeNode addObject(Object child, boolean dragAction, Dialogs diag) {

		DefaultMutableTreeNode parentNode = null;
		TreePath parentPath = tree.getSelectionPath();
		if (parentPath == null) {
			//there is no selection.
			//Default to the root node.
			parentNode = rootNode;
			if (dragAction){
				toolkit.beep(); // else beep warning
				return null;
			}
		}else{
			// Path count gives the depth, where root alone is 1, a menu is 2 and a group is 3.
			// Plain adds are allowed only under the root or a menu. Drags are allowed only onto a
			// group (count 3) or an item (count 4).
			if (parentPath.getPathCount() >= 3 && ! dragAction) {
				toolkit.beep(); // else beep warning
				return null;
			}else if (parentPath.getPathCount() < 3 && dragAction) {
				toolkit.beep(); // else beep warning
				return null;
			}
			// When the drop lands on a menu item, the new item is added to that item's group,
			// which is path component 2.
			if( parentPath.getPathCount() == 4 ){
				parentNode = ((DefaultMutableTreeNode)parentPath.getPathComponent(2));
			}else {
				parentNode =
					(DefaultMutableTreeNode) parentPath.getLastPathComponent();
			}
		}
		return addObject(parentNode, child, true, diag);
	}

	/**
	 * Add object default mutable tree node.
	 *
	 * @param parent the parent
	 * @param child  the child
	 * @return default mutable tree node
	 */
	public DefaultMutableTreeNode addObject(DefaultMutableTreeNode parent,
			Object child) {
		return addObject(parent, child, false, null);
	}

	/**
	 * Add object default mutable tree node.
	 *
	 * @param parent the parent
	 * @param child  the child
	 * @param shouldBeVisible the should be visible
	 * @param diag the dialog
	 * @return default mutable tree node
	 */
	public DefaultMutableTreeNode addObject(DefaultMutableTreeNode parent,
			Object child,
			boolean shouldBeVisible, Dialogs diag) {
		DefaultMutableTreeNode childNode =
			new DefaultMutableTreeNode(child);

		if (parent == null) {
			parent = rootNode;
		}

		//It is key to invoke this on the TreeModel, and NOT DefaultMutableTreeNode
		treeModel.insertNodeInto(childNode, parent, parent.getChildCount(), false, diag);

		//Make sure the user can see the lovely new node.
		TreePath childPath = new TreePath(childNode.getPath());
		if (shouldBeVisible) {
			tree.scrollPathToVisible(childPath);
		}
		// Menus and groups open in the editor for naming at once; menu items, with a path count of
		// 4, keep the dialog's description.
		if( childPath.getPathCount() < 4 ){
			// do not start editing for menu item
			tree.startEditingAtPath(childPath);
		}
		tree.setSelectionPath(childPath);
		treeChanged = true;

		return childNode;
	}

	/**
	 * External method to be used when a node was edited
	 */
	public void nodeEdited(){
		treeChanged = true;
		treeModel.setSomethingChanged(true);
	}

	@Override
	public void dragEnter(DropTargetDragEvent dtde) {
	}

	@Override
	public void dragOver(DropTargetDragEvent dtde) {
	}

	@Override
	public void dropActionChanged(DropTargetDragEvent dtde) {
	}

	@Override
	public void dragExit(DropTargetEvent dte) {
	}

	@Override
	public void drop(DropTargetDropEvent event) {
		List<Language> licenseLanguages = ABSSettings.getAllConfiguredLicenseLanguages();		
		try {
			Transferable transferable = event.getTransferable();
			if (transferable.isDataFlavorSupported(Dialogs.DIALOG_FLAVOR)) {
				Dialogs dialogs  = (Dialogs)transferable.getTransferData(Dialogs.DIALOG_FLAVOR);
				String dialogDescription = "";
				Language treeLanguage = treeModel.getTreeLanguage();
				// Picks a description whose license language shares its two-character prefix with
				// the tree language. It stops early only when the full license code is itself a
				// prefix of the tree code; otherwise the last prefix match found wins.
				for (Language licenseLanguage:licenseLanguages) {
					String licenseLanguageCodeWithoutLocale = licenseLanguage.getCode().substring(0, 2);	
					if (treeLanguage.getCode().indexOf(licenseLanguageCodeWithoutLocale) == 0) {
						if (dialogs.getDescription(licenseLanguage.getCode()) != null) {
							dialogDescription = dialogs.getDescription(licenseLanguage.getCode());
							if (treeLanguage.getCode().indexOf(licenseLanguage.getCode()) == 0) {
								break;
							}
						}
					}
				}	
				
				// Falls back to the EN_US description when no license language produced one.
				if (dialogDescription.isEmpty()) {
					dialogDescription = dialogs.getDescription("EN_US");
				}
				// Anything from the first '(' onwards is cut from the node label.
				int pos = dialogDescription.indexOf('(');
				if (pos > -1){
					dialogDescription = dialogDescription.substring(0, pos);
				}				
				Point p = event.getLocation();
				// Selecting the row under the drop point makes addObject treat that row as the
				// parent. A drop outside any row yields -1, which leaves no selection, so the drop
				// is rejected.
				int row = tree.getRowForLocation(p.x, p.y);
				tree.setSelectionRow(row);
				DefaultMutableTreeNode dm= addObject(dialogDescription, true,dialogs);
				if( dm == null ){
					event.rejectDrop();
				}else {
					event.acceptDrop(DnDConstants.ACTION_MOVE);
				}
				// dropComplete(true) is reported even when the drop was rejected above.
				event.getDropTargetContext().dropComplete(true);
				return;
			}else{
				event.rejectDrop();
			}
		} catch (IOException ioe) {
			ExceptionHandler.handleWithLogOnly(ioe, ioe.getMessage());
			event.rejectDrop();
		} catch (UnsupportedFlavorException ufe) {
			ExceptionHandler.handleWithLogOnly(ufe, ufe.getMessage());
			event.rejectDrop();
		} catch (Exception e){
			ExceptionHandler.handleWithDialog(e, e.getMessage());
			event.rejectDrop();
		}
	}

	/**
	 * Save tree.
	 *
	 * @param fileName the file name
	 * @throws IOException the io exception
	 */
	public void saveTree(String fileName) throws IOException {
		treeModel.saveMenuTreeInFile(fileName);
		treeChanged = false;
	}

	/**
	 * Collapse all.
	 */
	public void collapseAll(){

		int max = tree.getRowCount();
		// Rows are collapsed bottom-up so that collapsing one row does not shift the indices of
		// rows still to be processed.
		for (int i = max; i >= 0; i--) {
			tree.collapseRow(i);
		}
	}

	/**
	 * Expand all.
	 */
	public void expandAll(){
		int max = 0;

		// Expanding rows adds new ones, so the pass repeats until the row count stops growing and
		// every level is open.
		while (max < tree.getRowCount()){
			max = tree.getRowCount();
			for (int i = 0; i < max; i++) {
				tree.expandRow(i);
			}
		}
	}

	/**
	 * Expand one level.
	 */
	public void expandOneLevel(){
		// A single pass over the current row count opens only the next level.
		int max = tree.getRowCount();
		for (int i = 0; i < max; i++) {
			tree.expandRow(i);
		}
	}

	/**
	 * Gets removed dialogs from tree.
	 *
	 * @return the removed dialogs from tree
	 */
	public String getRemovedDialogsFromTree(){
		return removedDialogsFromTree == null ? "" : removedDialogsFromTree.toString();
	}

	/**
	 * Load tree boolean.
	 *
	 * @param file     the file
	 * @param dialogs  the dialogs
	 * @param plantID  the plant id
	 * @return the boolean
	 * @throws IOException            the io exception
	 * @throws ClassNotFoundException the class not found exception
	 */
	public boolean loadTree(File file, List<Dialogs> dialogs, long plantID) throws IOException, ClassNotFoundException {
		// Order matters here. The file is read into the model first, then items with unknown
		// dialogs are pruned, then the entries are validated. The Swing nodes are only built after
		// all of that succeeds, so a false return leaves the visible tree unchanged.
		treeModel.createMenuTreeFromFile(file);
		// removedDialogsFromTree is reset so that names from an earlier load are not reported
		// again. It stays null if nothing is removed, and getRemovedDialogsFromTree then returns
		// an empty string.
		this.removedDialogsFromTree = null;
		checkDialogsInTree(dialogs);
		if (!checkMenuEntries(plantID)){
			return false;
		}
		setTreeLanguage(ABSSettings.getCurrentLanguageForMenu());
		treeModel.createTreeFromMenuTree(rootNode);
		treeChanged = false;
		return true;
	}
	
	public boolean isTreeTranslated() throws Exception {
		return treeModel.isTreeTranslated();
	}

	/**
	 * Load tree.
	 */
	public void loadTree() {
		rootNode.removeAllChildren();
		treeModel.createTreeInCurrentLanguage(rootNode);
		treeChanged = false;
	}

	/**
	 * Sets tree language.
	 *
	 * @param lang the lang
	 */
	public void setTreeLanguage(Language lang){
		treeModel.setTreeLanguage(lang);
	}

	/**
	 * Sets default tree language.
	 *
	 * @param lang the lang
	 */
	public void setDefaultTreeLanguage(Language lang){
		treeModel.setDefaultLanguage(lang);
	}

	// show node that was removed before
	private void showNode(DefaultMutableTreeNode currentNode, boolean isExpanded) {
		TreePath childPath = new TreePath(currentNode.getPath());
		tree.scrollPathToVisible(childPath);
		if (isExpanded) {
			tree.expandPath(childPath);
			if (currentNode.getChildCount() > 0) {
				DefaultMutableTreeNode childNode = null;
				for (int i = 0; i < currentNode.getChildCount(); i++) {
					childNode =
						(DefaultMutableTreeNode) currentNode.getChildAt(i);
					childPath = new TreePath(childNode.getPath());
					//make sure the user can see the lovely new node.
					tree.expandPath(childPath);
				}
			}
		} else {
			tree.collapsePath(childPath);
			DefaultMutableTreeNode childNode = null;
			for (int i = 0; i < currentNode.getChildCount(); i++) {
				childNode =
					(DefaultMutableTreeNode) currentNode.getChildAt(i);
				childPath = new TreePath(childNode.getPath());
				tree.collapsePath(childPath);
			}
		}
	}

	private class MyDefaultTreeCellEditor extends DefaultTreeCellEditor {

		public MyDefaultTreeCellEditor(JTree tree,
				DefaultTreeCellRenderer renderer) {
			super(tree, renderer);
		}

		public MyDefaultTreeCellEditor(JTree tree,
				DefaultTreeCellRenderer renderer,
				TreeCellEditor editor) {
			super(tree, renderer, editor);
		}


	}

	private class MyRenderer extends DefaultTreeCellRenderer {

		public MyRenderer() {
		}

		@Override
		public Component getTreeCellRendererComponent(
				JTree tree,
				Object value,
				boolean sel,
				boolean expanded,
				boolean leaf,
				int row,
				boolean hasFocus) {

			super.getTreeCellRendererComponent(
					tree, value, sel,
					expanded, leaf, row,
					hasFocus);
			IconUtils iconUtils = IconUtils.getInstance();
			// The icon helper is a shared instance; it is re-initialized with this panel's model
			// on every paint so that type checks use this model.
			iconUtils.initializeIconUtils(treeModel);
			boolean isDialogTypeV10 = iconUtils.isDialogTypeV10(value);
			setEnabled(true);

			// With acceptInvisible set, invisible nodes get a blank, disabled icon. In task mode
			// they also skip the task icon below.
			if (acceptInvisible && isInvisible(value)) {
				setIcon(iconUtils.getBlankIcon(isDialogTypeV10));
				setEnabled(false);
			}
			if (iconType == ACCESSRIGHTSICON) {
				if (leaf && isReadOnly(value)) {
					setIcon(iconUtils.getReadOnlyIcon(isDialogTypeV10));
				}else{
					setIcon(iconUtils.getBlankIcon(isDialogTypeV10));
				}
			}else if(iconType == DEMOICON){
				if (isDemo(value)) {
					setIcon(iconUtils.getDemoIcon(isDialogTypeV10));
				}else{
					setIcon(iconUtils.getBlankIcon(isDialogTypeV10));
				}
			}else if(!acceptInvisible || !isInvisible(value)){
				// Returns 1 for the single-task icon, 2 for read-only and 0 for full task.
				int x = isSingleTask(value);
				if ( x == 1) {
					setIcon(iconUtils.getSingleTaskIcon(isDialogTypeV10));
				}else if (x==2){
					setIcon(iconUtils.getReadOnlyIcon(isDialogTypeV10));
				}else{
					setIcon(iconUtils.getFullTaskIcon(isDialogTypeV10));
				}
			}
			// Inactive leaves are always drawn disabled, whatever the icon mode.
			if ( leaf && ! isMenuItemActive(value) ){
					setEnabled(false);
			}
			return this;
		}

		private boolean isInvisible(Object value) {
			DefaultMutableTreeNode node =
				(DefaultMutableTreeNode) value;
			return ! treeModel.isMenuItemVisible(node);
		}

		private boolean isReadOnly(Object value) {
			DefaultMutableTreeNode node =
				(DefaultMutableTreeNode) value;
			return (isSingleTaskTree() && ! treeModel.isSingleTask(node))||
				treeModel.isMenuItemReadOnly(node);
		}

		private int isSingleTask(Object value) {
			DefaultMutableTreeNode node =
				(DefaultMutableTreeNode) value;
			int level = node.getLevel();
			// In a single-task tree, a non-single-task node at level 3, which is a menu item, is
			// shown read-only. At menu and group level it still gets the single-task icon.
			if (isSingleTaskTree() && ! treeModel.isSingleTask(node)){
				// if in single task check single task
				// in tree only for menuitem - level == 3
				if(level == 3){
					return 2; // readonly
				}else {
					return 1; // single task
				}
			}else if ( treeModel.isSingleTask(node) ) {
				return 1;
			}
			return 0;
		}

		private boolean isDemo(Object value) {
			DefaultMutableTreeNode node =
				(DefaultMutableTreeNode) value;
			return treeModel.isDemo(node);
		}

		private boolean isMenuItemActive(Object value) {
			DefaultMutableTreeNode node =
				(DefaultMutableTreeNode) value;
			return treeModel.isMenuItemActive(node);
		}
	}
	
	/**
	 * Walks menus, then groups, then items of the loaded menu tree. A null menu or group
	 * collection is skipped rather than treated as an error.
	 */
	private void checkDialogsInTree(List<Dialogs> dialogs){
		MenuTree menuTree = treeModel.getMenuTree();
		if (menuTree.getMenus() == null){
			return;
		}
		String licenseLanguageCodeWithoutLocale;
		List<Language> licenseLanguages = ABSSettings.getAllConfiguredLicenseLanguages();
		List<MenuItem> menuItems;
		Dialogs dialog = null;
		MenuItem menuItem;
		Iterator<Menu> menuIterator = menuTree.getMenus().iterator();
		while (menuIterator.hasNext()){
			Menu menu =  menuIterator.next();
			if (menu.getMenuGroups() == null){
				continue;
			}
			Iterator<MenuGroup> menuGroupIterator = menu.getMenuGroups().iterator();
			while (menuGroupIterator.hasNext()){
				MenuGroup menuGroup = menuGroupIterator.next();
				if (menuGroup.getMenuItems() == null){
					continue;
				}
				menuItems = menuGroup.getMenuItems();
				Iterator<MenuItem> menuItemIterator = menuItems.iterator();
				while (menuItemIterator.hasNext()){
					menuItem = menuItemIterator.next();
					dialog = menuItem.getDialogs();
					// A menu item whose dialog code is absent from the given list is removed from
					// the loaded menu tree and its description is added to removedDialogsFromTree.
					// If the list is null or empty, every item is removed.
					if (!existDialogInList(dialog, dialogs)){
						menuItemIterator.remove();
						for (Language licenseLanguage:licenseLanguages) {
							// The first two characters of the license language code are compared
							// as a prefix of the tree language code, so a tree language sharing
							// that prefix with a license language takes that language's
							// description. Only the first matching license language is used,
							// because of the break below.
							licenseLanguageCodeWithoutLocale = licenseLanguage.getCode().substring(0, 2);				
							if (menuTree.getLanguageTree().getCode().indexOf(licenseLanguageCodeWithoutLocale) == 0) {
								if (this.removedDialogsFromTree == null){
									this.removedDialogsFromTree = new StringBuilder(menuItem.getDialogs().getDescription(licenseLanguage.getCode()));
								}
								else{
									StringTokenizer tokenizer = new StringTokenizer(this.removedDialogsFromTree.toString(), ",");
									int index = tokenizer.countTokens();
									// The separator tokens are counted so that every sixth entry
									// starts a new line. For example, after six names joined by ",
									// " the next name is appended after ",\n" instead.
									if (index%6 == 0){
										this.removedDialogsFromTree.append(",\n" + menuItem.getDialogs().getDescription(licenseLanguage.getCode()));
									}
									else{
										this.removedDialogsFromTree.append(", " + menuItem.getDialogs().getDescription(licenseLanguage.getCode()));
									}
								}
								break;
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Returns the sys-user language matching the given one. A match is either a shared
	 * two-character license prefix or an identical code; the order of the sys-user list decides
	 * which one wins. Returns null when no sys-user languages are configured or nothing matches.
	 */
	private Language  getDescriptionLanguage(Language language) {
		if (ABSSettings.getAllConfiguredLanguagesForSysUser() == null || ABSSettings.getAllConfiguredLanguagesForSysUser().isEmpty()){
			return null;
		}		
		List<Language> licenseLanguages = ABSSettings.getAllConfiguredLicenseLanguages();
		Iterator<Language> languagesIterator = ABSSettings.getAllConfiguredLanguagesForSysUser().iterator();
		Language currentLanguage = null;
		while (languagesIterator.hasNext()){
			currentLanguage = languagesIterator.next();
			for (Language licenseLanguage:licenseLanguages) {
				String licenseLanguageCodeWithoutLocale = licenseLanguage.getCode().substring(0, 2);
				
				if (currentLanguage.getCode().indexOf(licenseLanguageCodeWithoutLocale) == 0 && language.getCode().indexOf(licenseLanguageCodeWithoutLocale) == 0 ) {
					return currentLanguage;
				}
			}
			if (currentLanguage.getCode().equals(language.getCode())) {
				return currentLanguage;
			}			
		}		
		return null;
	}
	
	/**
	 * Marks every menu, group and item with plant ID and DB flag 'I'. Entries without descriptions
	 * are dropped. Descriptions in languages that cannot be mapped are dropped, except that an
	 * unmappable description in the current menu language aborts the whole load by returning
	 * false. Menus and groups already processed before the abort keep their changes.
	 */
	private boolean checkMenuEntries(long plantID){
		MenuTree menuTree = treeModel.getMenuTree();
		if (menuTree.getMenus() == null){
			return true;
		}

		List<DescriptionObject> descriptions = null;
		DescriptionObject descriptionObject = null;
		List<MenuItem> menuItems;
		Language language = null;

		Iterator<Menu> menuIterator = menuTree.getMenus().iterator();
		while (menuIterator.hasNext()){
			Menu menu =  menuIterator.next();
			menu.setPlantID(plantID);
			menu.setDbFlag('I');
			descriptions = menu.getAllDescriptions();
			if (descriptions == null || descriptions.isEmpty()) {
				menuIterator.remove();
				continue;
			}

			Iterator<DescriptionObject> descriptionIterator = descriptions.iterator();
			while (descriptionIterator.hasNext()){
				descriptionObject = descriptionIterator.next();
				language = getDescriptionLanguage(descriptionObject.getLanguage());
				if (language == null) {
					if (descriptionObject.getLanguage().getCode().equals(ABSSettings.getCurrentLanguageForMenu().getCode())) {
						return false;
					}
					else{
						descriptionIterator.remove();
						continue;
					}
				}
				descriptionObject.setLanguage(language);
				descriptionObject.setDbFlag('I');
			}

			if (menu.getMenuGroups() == null){
				continue;
			}
			Iterator<MenuGroup> menuGroupIterator = menu.getMenuGroups().iterator();
			while (menuGroupIterator.hasNext()){
				MenuGroup menuGroup = menuGroupIterator.next();
				menuGroup.setDbFlag('I');
				descriptions = menuGroup.getAllDescriptions();
				if (descriptions == null || descriptions.isEmpty()) {
					menuGroupIterator.remove();
					continue;
				}

				Iterator<DescriptionObject> descriptionIterator1 = descriptions.iterator();
				while (descriptionIterator1.hasNext()){
					descriptionObject = descriptionIterator1.next();
					language = getDescriptionLanguage(descriptionObject.getLanguage());
					if (language == null) {
						if (descriptionObject.getLanguage().getCode().equals(ABSSettings.getCurrentLanguageForMenu().getCode())) {
							return false;
						}
						else{
							descriptionIterator1.remove();
							continue;
						}
					}
					descriptionObject.setLanguage(language);
					descriptionObject.setDbFlag('I');
				}
				if (menuGroup.getMenuItems() == null){
					continue;
				}
				menuItems = menuGroup.getMenuItems();
				//remove multiple occurences for a menu group's menu items
				removeMultipleOccurences(menuItems);
				Iterator<MenuItem> menuItemIterator = menuItems.iterator();
				while (menuItemIterator.hasNext()){
					MenuItem menuItem = menuItemIterator.next();
					menuItem.setDbFlag('I');
					descriptions = menuItem.getAllDescriptions();
					if (descriptions == null || descriptions.isEmpty()) {
						menuItemIterator.remove();
						continue;
					}
					Iterator<DescriptionObject> descriptionIterator2 = descriptions.iterator();
					while (descriptionIterator2.hasNext()){
						descriptionObject = descriptionIterator2.next();
						language = getDescriptionLanguage(descriptionObject.getLanguage());
						if (language == null) {
							if (descriptionObject.getLanguage().getCode().equals(ABSSettings.getCurrentLanguageForMenu().getCode())) {
								return false;
							}
							else{
								descriptionIterator2.remove();
								continue;
							}
						}
						descriptionObject.setLanguage(language);
						descriptionObject.setDbFlag('I');
					}
				}
			}
		}
		return true;
	}
	
	//remove multiple occurences for a menu group's menu items
	private void removeMultipleOccurences(List<MenuItem> menuItems){
		if (menuItems == null || menuItems.isEmpty()){
			return;
		}
		MenuItem mi1 = null;
		MenuItem mi = null;
		int s = menuItems.size();
		// Duplicates are matched by dialog code; the first occurrence is kept and later ones are
		// removed, so the order of the remaining items is preserved.
		for (int i=0; i<s; i++){
			mi = menuItems.get(i);
			for (int k=i+1; k<s; k++){
				mi1 = menuItems.get(k);
				if (mi1.getDialogs().getCode().equals(mi.getDialogs().getCode())){
					// Removing at k shifts the following items left by one, so the upper bound s
					// is reduced and k is stepped back to re-examine the element now at k. For
					// example, codes A,B,A,A reduce to A,B with every A after the first removed.
					menuItems.remove(k);
					--s;
					// recheck the element that moved into position k
					--k;
				}
			}
		}
	}
	
	private boolean existDialogInList(Dialogs dialog, List<Dialogs> dialogs){		
		if (dialogs == null || dialogs.isEmpty()){
			return false;
		}		
		Iterator<Dialogs> dialogIterator = dialogs.iterator();
		Dialogs currentDialog = null;
		while (dialogIterator.hasNext()){
			currentDialog = dialogIterator.next();
			if (currentDialog.getCode().equals(dialog.getCode())){
				return true;
			}
		}
		return false;
	}
}
