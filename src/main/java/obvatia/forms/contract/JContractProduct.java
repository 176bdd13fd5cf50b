package obvatia.forms.contract;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.Contract;
import obvatia.bl.contract.ContractProduct;
import obvatia.forms.IABSTreeDialog;
import obvatia.forms.TreeDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.AbsTreeDialogListBuilder;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JAbsTreeDialogPresentationObject;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A product of a contract: the tree of its pages (general, billing, ordering ...), each showing the
 * part of the contract product that it edits. The pages save together (the tree panel).
 */
public class JContractProduct extends JABSPresentationObject implements IABSTreeDialog {

	private static final long serialVersionUID = 1L;

	private AbsTreePanelComponentForContractProduct treePanel;
	private transient Contract contract;

	public JContractProduct(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new ContractProduct());
	}

	@Override
	protected void jbInit() {
		treePanel = new AbsTreePanelComponentForContractProduct(getDialogInfo(), this, AbsTreeDialogListBuilder.TreeDialogType.CONTRACT_PRODUCT);
		setLayout(new BorderLayout());
		add(treePanel, BorderLayout.CENTER);
	}

	public Contract getContract() {
		return contract;
	}

	public void setContract(Contract contract) {
		this.contract = contract;
	}

	/** Shows the contract product on every page: each page loads its part of it. */
	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		ContractProduct contractProduct = (ContractProduct) po;
		// A contract product without a contract gets the dialog's contract.
		if (contractProduct.getContract() == null) {
			contractProduct.setContract(contract);
		}
		// The tree panel gets the ID, the mode and the parent before any page is shown.
		treePanel.setContractProductID(contractProduct.getID());
		treePanel.setMode(getMode());
		treePanel.setParentObject(contractProduct);
		for (TreeDialog<? extends PersistentObject> page : treePanel.getDataEntryPanelList()) {
			// A failure on one page is handled inside showPage, so the remaining pages are still
			// shown.
			showPage(page, contractProduct);
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private void showPage(TreeDialog<? extends PersistentObject> page, ContractProduct contractProduct) {
		JABSPresentationObjectGeneric po = page.getPresentationObject();
		po.setParentPresentationObject(this);
		po.setMode(getMode());
		po.setAccessLevel(getAccessLevel());
		try {
			// a part of the contract product has its ID; a part not saved yet is made on save
			PersistentObject part = contractProduct.getID() > 0 ? po.load(contractProduct.getID(), false) : null;
			if (part == null) {
				// The part is made through the no-arg constructor of the page's current object
				// class. If that fails, the error is reported and the page keeps its object.
				part = po.getCurrentObject().getClass().getDeclaredConstructor().newInstance();
				// Mode 3 is kept. Any other mode becomes 1, the mode that create() passes to the
				// tree panel.
				po.setMode(getMode() == 3 ? 3 : 1);
			}
			// the general page edits the contract product itself; the other pages edit their subclass part
			po.setCurrentObject(part.getClass() == ContractProduct.class ? contractProduct : part);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** Every page's fields must be valid (and the dialogs they opened closed). */
	@Override
	protected boolean validateObject() {
		// The dialogs are checked first. When one cannot be closed, the pages are not validated.
		return treePanel.canCloseChildDialogs() && treePanel.actionValidate();
	}

	/** Saves the pages that changed (in add mode the new contract product first). */
	@Override
	public void create() throws Exception {
		// The tree panel saves with mode 1 here and mode 2 in store().
		treePanel.actionSaveAndValidate(getCurrentObject(), 1);
	}

	@Override
	public void store() throws Exception {
		treePanel.actionSaveAndValidate(getCurrentObject(), 2);
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericLoad(id, ContractProduct.class);
	}

	@Override
	public boolean canCloseChildDialogs() {
		return treePanel.canCloseChildDialogs();
	}

	@Override
	public boolean isSomethingChanged() {
		// Counts as changed when either this form or any page changed.
		return super.isSomethingChanged() || treePanel.isSomethingChanged();
	}

	@Override
	public DefaultMutableTreeNode findNodeOfDialog(Integer dialogID) {
		return treePanel.findNodeOfDialog(dialogID);
	}

	@Override
	public List<JAbsTreeDialogPresentationObject<? extends PersistentObject>> getAllChildsNode(DefaultMutableTreeNode node,
			ArrayList<JAbsTreeDialogPresentationObject<? extends PersistentObject>> dialogs) {
		return treePanel.getAllChildsNode(node, dialogs);
	}

	@Override
	public void actionDestroy() {
		// The child dialogs are closed before this form is destroyed.
		treePanel.closeChildDialogs();
		super.actionDestroy();
	}
}
