package obvatia.forms.ors;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.BusinessUnit;
import obvatia.forms.plant.BusinessUnitComboBox;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * OR packs on deposit: per product, size and finishing method the packs available, ordered, in
 * transit and deposited in, filtered on the product and the producing business unit; a row's packs
 * are shown in the details dialog.
 */
public class JDepositORPacks extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;

	private transient ABSResourceBundle res;
	private JABSStringTextField txtProductCode;
	private BusinessUnitComboBox cmbProducingBU;
	private JABSCheckBox cbSterile;
	private DepositORPacksTable packsTable;

	public JDepositORPacks(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	@Override
	protected void jbInit() throws Exception {
		res = ABSResourceBundle.getBundle("DepositORPacks_Res");
		txtProductCode = new JABSStringTextField(30);
		txtProductCode.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		// Pressing Enter in the product code field reads the grid, the same as the Load button.
		txtProductCode.addActionListener(e -> actionLoad());
		cmbProducingBU = BusinessUnitComboBox.createComboBox(getDialogInfo());
		cmbProducingBU.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbProducingBU.refresh();
		cbSterile = new JABSCheckBox(res.getString("lblSterile"));
		JABSButton btnLoad = new JABSButton(true);
		btnLoad.setText(ABSResourceBundle.getBundle("Buttons_Res").getString("btnLoad"));
		btnLoad.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/RefreshGrid.gif"));
		btnLoad.addActionListener(e -> actionLoad());
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		addRow(panel, 1, res.getString("lblProductCode"), txtProductCode);
		addRow(panel, 2, res.getString("lblProducingBU"), cmbProducingBU);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
		buttons.add(cbSterile);
		buttons.add(btnLoad);
		panel.addComponent(buttons, 3, 2);
		// the filters are the keys of this look-up screen: they stay open in every mode (opened again
		// after the change that closed them is done, since a button's model repeats the change)
		for (javax.swing.JComponent c : new javax.swing.JComponent[] {txtProductCode, cmbProducingBU, cbSterile, btnLoad}) {
			c.addPropertyChangeListener("enabled", e -> {
				if (Boolean.FALSE.equals(e.getNewValue())) {
					SwingUtilities.invokeLater(() -> c.setEnabled(true));
				}
			});
		}
		packsTable = new DepositORPacksTable(this, res.getString("titleDepositORPackDetailsTable"));
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
		add(packsTable, BorderLayout.CENTER);
	}

	private static void addRow(ABSGridBagPanel panel, int row, String label, Component field) {
		JLabel lbl = new JLabel(label);
		lbl.setLabelFor(field);
		panel.addComponent(lbl, row, 1);
		panel.addComponent(field, row, 2);
	}

	/** Reads the packs of the filters. */
	public void actionLoad() {
		packsTable.populate();
	}

	/** The filters as conditions of the deposit query. */
	public SelectionCriteria getConditions() {
		SelectionCriteria sc = new SelectionCriteria();
		// A null text counts as empty, and a code of only spaces adds no condition, so the grid
		// shows every product.
		String productCode = txtProductCode.getText() == null ? "" : txtProductCode.getText().trim();
		if (!productCode.isEmpty()) {
			// This is a prefix match: "AB" finds every product code that starts with "AB".
			sc.addCondition("productCode", SelectionCriteria.BEGIN_WITH, productCode, SelectionCriteria.AND);
		}
		// If no BusinessUnit is selected, no condition is added and packs of every producing unit
		// are read.
		if (cmbProducingBU.getObjectSelected() instanceof BusinessUnit bu) {
			sc.addCondition("prodBuID", SelectionCriteria.EQUAL, Long.valueOf(bu.getID()), SelectionCriteria.AND);
		}
		// An unchecked box adds no condition, so sterile and non-sterile packs show together, not
		// only non-sterile ones.
		if (cbSterile.isSelected()) {
			sc.addCondition("sterile", SelectionCriteria.EQUAL, Integer.valueOf(1), SelectionCriteria.AND);
		}
		return sc;
	}

	@Override
	public void actionDestroy() {
		// The table is released first, while this form is still whole.
		packsTable.actionDestroy();
		super.actionDestroy();
	}
}
