/*
 * Inquiry screen for one pick list. Choosing a number in the search field loads that pick list
 * from the stock room manager and makes it the current object. mapObjectToScreen then fills the
 * header, keeps the list in the package field pickList and populates the two item tables on the
 * tabs. The search field is the one defined in JPickListBasedIssue, but pickListCheckOk is not
 * called here, so any pick list that is found can be viewed.
 */
package obvatia.forms.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.PickList;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;

/**
 * Pick list inquiry: a pick list (its status, stock room, type and dates) with the items ordered
 * on it, from stock and from active stock.
 */
public class JPickList extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	/** The pick list shown. */
	PickList pickList;
	private transient ABSResourceBundle res;
	private JPickListBasedIssue.PickListSearchField srfPickList;
	private JABSRedisplayField txtStatus;
	private JABSRedisplayField txtStockRoom;
	private JABSRedisplayField txtCreation;
	private JABSRedisplayField txtCompletion;
	private JABSRedisplayField txtQuantities;
	private PickListOrderedItemsFromStockTable fromStockTable;
	private PickListOrderedItemsActiveStockTable activeStockTable;

	public JPickList(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("PickList_Res");
		srfPickList = new JPickListBasedIssue.PickListSearchField(getDialogInfo());
		// Every action of the search field loads the chosen pick list.
		srfPickList.addActionListener(e -> pickListSelected());
		txtStatus = new JABSRedisplayField();
		txtStockRoom = new JABSRedisplayField();
		txtCreation = new JABSRedisplayField();
		txtCompletion = new JABSRedisplayField();
		txtQuantities = new JABSRedisplayField();
		// Both tables get this form as their owner.
		fromStockTable = new PickListOrderedItemsFromStockTable(this);
		activeStockTable = new PickListOrderedItemsActiveStockTable(this);
		ABSGridBagPanel header = new ABSGridBagPanel(getDialogInfo());
		header.addComponent(new JLabel(res.getString("pickListNumber")), 1, 1);
		header.addComponent(srfPickList, 1, 2);
		header.addComponent(new JLabel(res.getString("lblStatus")), 1, 3);
		header.addComponent(txtStatus, 1, 4);
		header.addComponent(new JLabel(res.getString("stockType_Text")), 2, 1);
		header.addComponent(txtStockRoom, 2, 2);
		header.addComponent(new JLabel(res.getString("toPick_Text") + " / " + res.getString("picked_Text")), 2, 3);
		header.addComponent(txtQuantities, 2, 4);
		header.addComponent(new JLabel(res.getString("lblCreationDate")), 3, 1);
		header.addComponent(txtCreation, 3, 2);
		header.addComponent(new JLabel(res.getString("lblCompletionDate")), 3, 3);
		header.addComponent(txtCompletion, 3, 4);
		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab(res.getString("Ordered_Items"), fromStockTable);
		tabs.addTab(res.getString("titleActiveStock"), activeStockTable);
		setLayout(new BorderLayout());
		add(header, BorderLayout.NORTH);
		add(tabs, BorderLayout.CENTER);
	}

	private void pickListSelected() {
		PickList chosen = (PickList) srfPickList.getPersistentObject();
		// An empty search field leaves the shown pick list as it is.
		if (chosen == null) {
			return;
		}
		try {
			// Only the ID of the search result is used; the pick list shown is the one the server
			// returns.
			setCurrentObject(ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).getPickList(chosen.getID()));
		} catch (Exception ex) {
			// On failure the error is reported and the previous pick list stays shown.
			ExceptionHandler.handle(ex);
		}
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		pickList = (PickList) po;
		txtStatus.setText(pickList.getStatus() == null ? "" : pickList.getStatus().getCode(),
				pickList.getStatus() == null ? "" : pickList.getStatus().getDescription());
		txtStockRoom.setText(pickList.getProcessingStockroom() == null ? "" : pickList.getProcessingStockroom().getCode(),
				pickList.getProcessingStockroom() == null ? "" : pickList.getProcessingStockroom().getName());
		// For example, 12 to pick and 5 picked show as "12 / 5".
		txtQuantities.setText(pickList.getQtyToPick() + " / " + pickList.getQtyPicked());
		txtCreation.setText(pickList.getCreationTimestamp() == null ? "" : pickList.getCreationTimestamp().toString());
		txtCompletion.setText(pickList.getCompletionDate() == null ? "" : pickList.getCompletionDate().toString());
		fromStockTable.populate(null);
		activeStockTable.populate(null);
	}
}
