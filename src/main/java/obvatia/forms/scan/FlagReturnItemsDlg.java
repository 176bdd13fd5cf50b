package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.WearerInventory;
import obvatia.forms.JABSDialog;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * The maximum inventory of a wearer's product changed, so items are to be returned (or, with
 * hasRemoveFlag, return flags are to be removed): the user flags them (the oldest or newest items when
 * the wearer inventory works so), saves without flagging, or cancels the change.
 */
public class FlagReturnItemsDlg extends JABSDialog {

	private static final long serialVersionUID = 1L;
	/**
	 * Passed as the choice to setSelectFlagReturn.
	 */
	private static final int FLAG = 0;
	private static final int DO_NOT_FLAG = 1;
	private final transient WearerInventory wearerInventory;
	private boolean maxInventoryChanged;
	private boolean saveMaxInventory;
	private JABSCheckBox cbOldestNewest;

	public FlagReturnItemsDlg(DTODialogInfo dialogInfo, JFrame owner, WearerInventory wearerInventory) {
		super(dialogInfo, owner, true);
		this.wearerInventory = wearerInventory;
		// The close box does nothing, so the user must choose one of the three buttons.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		// Runs from the constructor: overrides of hasRemoveFlag and hasMBYO are called before a
		// subclass's own fields are set.
		jbInit();
		pack();
		setLocationRelativeTo(owner);
	}

	private void jbInit() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("Wearer_Res");
		setTitle(res.getString(hasRemoveFlag() ? "titleRemoveReturnFlags" : "titleFlagReturnItems"));
		JABSRedisplayField txtQuantity = new JABSRedisplayField();
		txtQuantity.setText(String.valueOf(wearerInventory.getQtyToBeReturnedDecreaseMax()));
		JABSRedisplayField txtQuantityFree = new JABSRedisplayField();
		txtQuantityFree.setText(String.valueOf(wearerInventory.getQtyToBeReturnedDecreaseFree()));
		cbOldestNewest = new JABSCheckBox(res.getString("cbFlagReturnOldestNewestItems"));
		cbOldestNewest.setSelected(wearerInventory.hasFlagReturnOldestOrNewestItems());
		// Oldest or newest only applies to flagging, not to removing flags.
		cbOldestNewest.setVisible(!hasRemoveFlag());
		JLabel lblMBYO = new JLabel(res.getString("msgMBYOItems"));
		lblMBYO.setVisible(hasMBYO());

		ABSGridBagPanel fields = new ABSGridBagPanel(getDialogInfo());
		fields.addComponent(new JLabel(res.getString("lblQtyToBeReturned")), 1, 1);
		fields.addComponent(txtQuantity, 1, 2);
		fields.addComponent(new JLabel(res.getString("lblQtyToBeReturnedFree")), 2, 1);
		fields.addComponent(txtQuantityFree, 2, 2);
		fields.addComponent(cbOldestNewest, 3, 2);
		fields.addComponent(lblMBYO, 4, 1, 2, 1);

		JABSButton btnFlag = new JABSButton(res.getString(hasRemoveFlag() ? "btnRemoveFlags" : "btnFlagItems"));
		// Flag and "do not flag" both go on with the change; only Cancel stops it.
		btnFlag.addActionListener(e -> close(FLAG, true));
		JABSButton btnDoNotFlag = new JABSButton(res.getString("btnDoNotFlag"));
		btnDoNotFlag.addActionListener(e -> close(DO_NOT_FLAG, true));
		JABSButton btnCancel = new JABSButton(res.getString("btnCancel"));
		btnCancel.addActionListener(e -> close(DO_NOT_FLAG, false));
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnFlag);
		buttons.add(btnDoNotFlag);
		buttons.add(btnCancel);
		// Enter flags.
		getRootPane().setDefaultButton(btnFlag);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
	}

	/** Records the choice on the wearer inventory: save goes on with the change (flagging or not), else the change is cancelled. */
	private void close(int selectFlagReturn, boolean save) {
		// Cancel records DO_NOT_FLAG together with continueUpdate false.
		saveMaxInventory = save;
		wearerInventory.setContinueUpdate(save);
		wearerInventory.setSelectFlagReturn(selectFlagReturn);
		// The oldest or newest choice is only written when flagging with the box shown; otherwise
		// the wearer inventory keeps its value.
		if (save && selectFlagReturn == FLAG && cbOldestNewest.isVisible()) {
			wearerInventory.setFlagReturnOldestOrNewestItems(cbOldestNewest.isSelected());
		}
		dispose();
	}

	/** Whether the flags of returned items are removed (the maximum went up) rather than attached. */
	public boolean hasRemoveFlag() {
		// False here; a true result switches titles and the flag button to removing flags and
		// hides the oldest or newest box.
		return false;
	}

	/** Whether the wearer has items he made his own (which are not returned). */
	protected boolean hasMBYO() {
		// False here; a true result shows the MBYO message.
		return false;
	}

	/**
	 * Only stored for the caller; the dialog itself does not read it.
	 */
	public void setMaxInventoryChanged(boolean maxInventoryChanged) {
		this.maxInventoryChanged = maxInventoryChanged;
	}

	public boolean isMaxInventoryChanged() {
		return maxInventoryChanged;
	}

	/** Whether the user went on with the changed maximum inventory. */
	public boolean isSaveMaxInventory() {
		return saveMaxInventory;
	}
}
