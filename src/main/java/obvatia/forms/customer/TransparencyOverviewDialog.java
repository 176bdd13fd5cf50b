/*
 * Shows a customer's transparency overview as a tree over six categories. The dialog's
 * presentation object is a TransparencyPanel. setSelectedCustomer hands the customer to
 * showCustomer, which builds a new tree model rooted at the customer's number and name, asks the
 * customer manager which categories exist and seeds the model with that answer. A category node
 * loads its entries from the model when it is about to expand. Leaves three levels below the root
 * are drawn disabled when the model marks them.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.models.customer.TransparencyOverviewTreeModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Transparency overview of a customer (BDE): which other customers share its contact persons,
 * cost centers, delivery points, departments, products and wearers. Each category is read from
 * the server when it is opened; entries that are no longer active are greyed.
 */
public class TransparencyOverviewDialog extends JDataEntryDialog {

	private static final long serialVersionUID = 1L;

	public TransparencyOverviewDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel tableModel) throws Exception {
		super(dialogInfo, accessLevel, tableModel);
		setTitleForm(ABSResourceBundle.getBundle("Customer_Res").getString("btnTransparency_Overview"));
		// pack comes after the title, so the window fits the panel's 500 by 450 scroll pane.
		pack();
	}

	@Override
	protected JABSPresentationObjectGeneric createPresentationObject() {
		// This must stay a TransparencyPanel, because setSelectedCustomer casts to it.
		return new TransparencyPanel(getDialogInfo());
	}

	/** Shows the overview of this customer. */
	public void setSelectedCustomer(Customer customer) {
		((TransparencyPanel) getPresentationObjectGeneric()).showCustomer(customer);
	}

	/** The tree of the overview. */
	private static class TransparencyPanel extends JABSPresentationObject {

		private static final long serialVersionUID = 1L;
		// set in jbInit, which runs before field initializers: no initializers here
		private JTree tree;

		TransparencyPanel(DTODialogInfo dialogInfo) {
			super(dialogInfo);
		}

		@Override
		protected void jbInit() throws Exception {
			// The root has an empty name until a customer is shown.
			tree = new JTree(new TransparencyOverviewTreeModel(getDialogInfo(), ""));
			tree.addTreeWillExpandListener(new TreeWillExpandListener() {
				@Override
				public void treeWillExpand(TreeExpansionEvent event) {
					DefaultMutableTreeNode node = (DefaultMutableTreeNode) event.getPath().getLastPathComponent();
					// the six categories hang directly under the root and are read when first opened
					if (node.getParent() != null && node.getParent().getParent() == null) {
						((TransparencyOverviewTreeModel) tree.getModel()).loadNodeInfo(node);
					}
				}

				@Override
				public void treeWillCollapse(TreeExpansionEvent event) {
					// nothing is unloaded
				}
			});
			tree.setCellRenderer(new DefaultTreeCellRenderer() {
				private static final long serialVersionUID = 1L;

				@Override
				public Component getTreeCellRendererComponent(JTree t, Object value, boolean sel, boolean expanded, boolean leaf, int row,
						boolean hasFocus) {
					Component c = super.getTreeCellRendererComponent(t, value, sel, expanded, leaf, row, hasFocus);
					// Only leaves three steps below the root are greyed, as the model marks them.
					// Leaves at other depths keep the default look.
					if (leaf && value instanceof DefaultMutableTreeNode node && node.getLevel() == 3) {
						c.setEnabled(!((TransparencyOverviewTreeModel) t.getModel()).isNodeDisabled(node));
					}
					return c;
				}
			});
			JScrollPane scroll = new JScrollPane(tree);
			scroll.setPreferredSize(new Dimension(500, 450));
			setLayout(new BorderLayout());
			add(scroll, BorderLayout.CENTER);
		}

		void showCustomer(Customer customer) {
			if (customer == null) {
				// With no customer, the tree keeps what it already shows.
				return;
			}
			// Each customer gets a fresh model, so nothing loaded for an earlier customer carries
			// over.
			TransparencyOverviewTreeModel model = new TransparencyOverviewTreeModel(getDialogInfo(), customer.getNumber() + " " + customer.getName());
			DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot();
			try {
				String exists = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).existsTransparencyOverview(customer.getNumber(),
						customer.getUseMasterAccount());
				// A null answer, or one shorter than six characters, is replaced by "000000". Any
				// other answer is passed as received.
				model.setInitialCustomerOverview(root, exists == null || exists.length() < 6 ? "000000" : exists, customer.getNumber(),
						customer.getUseMasterAccount());
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
			// The model is set even when the server call failed, and the tree then shows the new
			// root without the seeded categories.
			tree.setModel(model);
		}
	}
}
