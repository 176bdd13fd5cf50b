package obvatia.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.Flag;
import obvatia.bl.scan.UniqueItemFlag;
import obvatia.exceptions.UniqueConstrainedException;
import obvatia.forms.JABSDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSOKButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.sql.Date;
import java.util.ArrayList;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Modal pane to put a flag on a scanned item: the operator picks one of the selectable flags and may
 * add a free text; OK stores it for the item (showSelectFlags) and hands the new flags to
 * actionAfterSavingFlag. A pane for a screen without an item only hands the choice on.
 */
public class JFlagPane extends JABSDialog {

	private static final long serialVersionUID = 1L;
	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("Scan_Res");
	private final JList<Flag> lstFlags;
	private final JLabel lblFreeText = new JLabel();
	/** The free text, typed or scanned; its devices are shut down by the screen that opened the pane. */
	protected final JIDCodeFieldNew idCodeField;
	private final JABSOKButton btnOk = new JABSOKButton(false);
	private final boolean withoutItem;
	/**
	 * Stays -1 until showSelectFlags; without a positive ID, actionOK stores nothing.
	 */
	private long uniqueItemID = -1;
	protected Flag selectedFlag;

	public JFlagPane(DTODialogInfo dialogInfo, Frame f, ArrayList<?> flags, boolean withoutItem) {
		super(dialogInfo, f, true);
		this.withoutItem = withoutItem;
		idCodeField = new JIDCodeFieldNew(dialogInfo, false);
		// Every element is cast to Flag, so an element of another type fails here, when the pane
		// is built.
		lstFlags = new JList<>(flags.stream().map(Flag.class::cast).toArray(Flag[]::new));
		lstFlags.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		lstFlags.setFont(ABSScanSettings.IDCODE_FONT);
		lstFlags.setCellRenderer(new DefaultListCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean hasFocus) {
				Flag flag = (Flag) value;
				super.getListCellRendererComponent(list, flag.getCode() + " - " + flag.getDescription(), index, isSelected, hasFocus);
				// Selected rows keep the selection colour, and rows whose flag has no colour code
				// keep the default one.
				if (!isSelected && flag.getColor() != null && !flag.getColor().isEmpty()) {
					setBackground(ABSStringUtils.getColorFromHexaValue(flag.getColor()));
				}
				return this;
			}
		});
		// OK is enabled only while a flag is selected, so through the button actionOK never sees a
		// null selectedFlag.
		lstFlags.addListSelectionListener(e -> {
			selectedFlag = lstFlags.getSelectedValue();
			btnOk.setEnabled(selectedFlag != null);
		});
		lblFreeText.setText(res.getString("lblFreeText_Text"));
		lblFreeText.setFont(ABSScanSettings.IDCODE_FONT);
		idCodeField.setFont(ABSScanSettings.IDCODE_FONT);
		btnOk.setFont(ABSScanSettings.BUTTON_FONT);
		btnOk.addActionListener(e -> actionOK());
		JABSCancelButton btnCancel = new JABSCancelButton(false);
		btnCancel.setFont(ABSScanSettings.BUTTON_FONT);
		btnCancel.addActionListener(e -> dispose());
		ABSGridBagPanel freeTextPanel = new ABSGridBagPanel(dialogInfo);
		freeTextPanel.addComponent(lblFreeText, 1, 1);
		freeTextPanel.addComponent(idCodeField, 1, 2);
		JPanel buttons = new JPanel();
		buttons.add(btnOk);
		buttons.add(btnCancel);
		JPanel south = new JPanel(new BorderLayout());
		south.add(freeTextPanel, BorderLayout.NORTH);
		south.add(buttons, BorderLayout.SOUTH);
		getContentPane().add(new JScrollPane(lstFlags), BorderLayout.CENTER);
		getContentPane().add(south, BorderLayout.SOUTH);
		// Closing the window acts like Cancel: nothing is stored and the hook is not called.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(700, 500);
	}

	/** Opens the pane (modal) to put a flag on the item. */
	public void showSelectFlags(long uniqueItemID) {
		this.uniqueItemID = uniqueItemID;
		setVisible(true);
	}

	@Override
	public void setVisible(boolean visible) {
		// Each opening starts with no selection, an empty free text and OK disabled; clearing the
		// selection also resets selectedFlag through the listener.
		if (visible) {
			lstFlags.clearSelection();
			idCodeField.setText("");
			btnOk.setEnabled(false);
		}
		super.setVisible(visible);
	}

	public void setFreeTextLabel(String text) {
		lblFreeText.setText(text);
	}

	public String getFreeTextValue() {
		return idCodeField.getText();
	}

	/** Stores the chosen flag for the item (not for a pane without item), then closes. */
	public void actionOK() {
		ArrayList<UniqueItemFlag> flags = new ArrayList<>();
		UniqueItemFlag uif = new UniqueItemFlag(selectedFlag, new Date(System.currentTimeMillis()), getFreeTextValue());
		uif.setDbFlag('I');
		flags.add(uif);
		try {
			// Storing happens only for a pane with an item and a positive ID; otherwise the flag
			// only goes to the hook.
			if (!withoutItem && uniqueItemID > 0) {
				ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).storeAllUniqueItemFlags(uniqueItemID, flags, false, false);
			}
			// The hook runs only after storing succeeded; on any exception the pane stays open and
			// nothing is handed on.
			actionAfterSavingFlag(flags);
			dispose();
		} catch (UniqueConstrainedException ex) {
			// The item already has this flag; the pane stays open so another one can be chosen.
			JOptionPane.showMessageDialog(this, res.getString("Flag_exists"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, res.getString("Cannot_add_flag_"));
		}
	}

	/** Hook called with the flags just put, for the screen to refresh its item; nothing by default. */
	protected void actionAfterSavingFlag(ArrayList uiFlags) {
		// the pane itself has nothing more to do
	}
}
