/*
 * Lets the user step through the bundle sort boxes of the current workstation and clear them one
 * at a time. initializeMainPanel builds the read-only fields and the previous and next buttons,
 * loads the boxes filtered by workstation ID, and shows the first one. currentIndex and
 * idBundleSortBox track the box on display. Clearing a box asks the scan manager to clear it,
 * removes it from the list and steps back to the previous box, wrapping around. res is assigned
 * only in paintSouthPanel, and initializeMainPanel reads it, so paintSouthPanel must run first.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.BundleSortBox;
import obvatia.forms.ABSSelectionDialog;
import obvatia.forms.MainFrame;
import obvatia.forms.customer.JABSRedisplayCustomer;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class ClearBoxForm extends ABSSelectionDialog {
	private transient ABSResourceBundle res;
	/**
	 * The title.
	 */
	protected JABSFaddingLabel titleClearBox;
	private JABSRedisplayCustomer txtCustomer;
	private JABSRedisplayField txtProduct;
	private JABSRedisplayField txtSize;
	private JABSRedisplayField txtBoxNumber;
	private JABSRedisplayField txtNrOfItems;

	/**
	 * Holds the ID of the box last shown by setValues with a non-negative index. actionClearBox
	 * sends this ID to the server.
	 */
	private long idBundleSortBox;
	private List<BundleSortBox> bundleSortBoxList;
	/**
	 * Becomes -1 once navigation finds the list empty.
	 */
	private int currentIndex = 0;

	public ClearBoxForm(DTODialogInfo dialogInfo) {
		super(dialogInfo, MainFrame.getInstance(), false, false, "");
	}

	public ClearBoxForm(DTODialogInfo dialogInfo, Frame frame, String title) {
		super(dialogInfo, frame, true, true, title);
	}

	/**
	 * OK never closes or confirms anything here, and only the Clear and Cancel buttons act.
	 */
	public boolean actionOk() {
		return false;
	}

	public void initializeMainPanel() throws Exception {
		titleFaddingLabel = new JABSFaddingLabel();
		titleFaddingLabel.setText(res.getString("titleClearBox"));

		JLabel lblCustomer = new JLabel();
		lblCustomer.setText(res.getString("lblCustomer_Text"));
		txtCustomer = new JABSRedisplayCustomer();

		JLabel lblProduct = new JLabel(res.getString("lblProduct_Text"));
		txtProduct = new JABSRedisplayField();

		JLabel lblSize = new JLabel(res.getString("lblSize_Text"));
		txtSize = new JABSRedisplayField();

		JLabel lblBoxNumber = new JLabel(res.getString("lblBoxNumber_Text"));
		txtBoxNumber = new JABSRedisplayField();

		JLabel lblNrOfItems = new JLabel(res.getString("lblNrOfItems_Text"));
		txtNrOfItems = new JABSRedisplayField();

		JABSButton btnPrevious = new JABSButton();
		btnPrevious.setName(res.getString("btnPrevious"));
		btnPrevious.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/MoveLeft.gif"));
		btnPrevious.addActionListener(e -> actionPrevious());

		JABSButton btnNext = new JABSButton();
		btnNext.setName(res.getString("btnNext"));
		btnNext.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/MoveRight.gif"));
		btnNext.addActionListener(e -> actionNext());

		mainPanel = new ABSGridBagPanel(getDialogInfo());
		mainPanel.addComponent(lblBoxNumber, 1, 1);
		txtBoxNumber.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
		mainPanel.addComponent(btnPrevious, 1, 2);
		mainPanel.addComponent(txtBoxNumber, 1, 3);
		mainPanel.addComponent(btnNext, 1, 4);

		mainPanel.addComponent(lblProduct, 2, 1);
		txtProduct.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

		mainPanel.addFilledComponent(txtProduct, 2, 2, 3, 1, GridBagConstraints.HORIZONTAL);

		mainPanel.addComponent(lblSize, 3, 1);
		txtSize.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

		mainPanel.addFilledComponent(txtSize, 3, 2, 3, 1, GridBagConstraints.HORIZONTAL);

		mainPanel.addComponent(lblCustomer, 4, 1);
		txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		mainPanel.addFilledComponent(txtCustomer, 4, 2, 3, 1, GridBagConstraints.HORIZONTAL);

		mainPanel.addComponent(lblNrOfItems, 5, 1);
		txtNrOfItems.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
		mainPanel.addComponent(txtNrOfItems, 5, 2);

		try {
			SelectionCriteria sc = new SelectionCriteria();
			// Loads only the boxes whose WORKSTATION_ID equals this workstation's ID.
			sc.addCondition("WORKSTATION_ID", SelectionCriteria.EQUAL, ProxyAppServer.getInstance().getWorkstationID(), SelectionCriteria.AND);
			bundleSortBoxList = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getAllBundleSortBoxes(sc);
		} catch (Exception ex) {
			// On failure the list stays null, and the navigation methods then do nothing.
			ExceptionHandler.handle(ex);
		}

		// With a null or empty list the fields stay blank.
		if (bundleSortBoxList != null && !bundleSortBoxList.isEmpty()) {
			setValues(0);
		}
	}

	protected void paintSouthPanel() {
		// init south panel
		southPanel = new JPanel();
		res = ABSResourceBundle.getBundle("BundleSortScan_Res");
		JABSButton btnClear = new JABSButton(res.getString("btnClear"));
		btnClear.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/CancelExport.gif"));
		btnClear.setPreferredSize(new Dimension(120, 35));
		btnClear.addActionListener(e -> actionClearBox());
		southPanel.add(btnClear);
		southPanel.add(btnCancel);
	}

	private void actionClearBox() {
		try {
			ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).clearBox(idBundleSortBox);
			// The box is removed only after clearBox succeeds, then actionPrevious moves the
			// index. With three boxes at index 1, removing leaves two, and index 0 is shown. At
			// index 0, the index wraps to 1, the last box. Removing the only box gives size 0, the
			// index wraps to -1, and the fields are blanked.
			bundleSortBoxList.remove(currentIndex);
			actionPrevious();
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
	}

	private void actionPrevious() {
		if (bundleSortBoxList == null)
			return;
		// Stepping back from the first box wraps to the last one. On an empty list that is -1,
		// which blanks the fields.
		currentIndex--;
		if (currentIndex < 0)
			currentIndex = bundleSortBoxList.size() - 1;
		setValues(currentIndex);
	}

	private void actionNext() {
		if (bundleSortBoxList == null)
			return;
		currentIndex++;
		if (bundleSortBoxList.size() <= currentIndex)
			currentIndex = bundleSortBoxList.isEmpty() ? -1 : 0;
		setValues(currentIndex);
	}

	public void setValues(int i) {
		// A negative index blanks every field and leaves idBundleSortBox unchanged.
		if (i < 0) {
			txtBoxNumber.setText("");
			txtCustomer.setCustomer(null);
			txtProduct.setText("");
			txtSize.setText("");
			txtNrOfItems.setText("");
			return;
		}
		BundleSortBox bsb = bundleSortBoxList.get(i);
		idBundleSortBox = bsb.getID();
		txtCustomer.setCustomer(bsb.getCustomer());
		// The box number and the item count are turned into strings by appending them to an empty
		// string.
		txtBoxNumber.setText("" + bsb.getBoxnumber());
		txtProduct.setText(bsb.getProduct().getCode(), bsb.getProduct().getDescription());
		txtSize.setText(bsb.getSizedefinition().getCode(), bsb.getSizedefinition().getDescription());
		txtNrOfItems.setText("" + bsb.getNumberOfItems());
	}
}
