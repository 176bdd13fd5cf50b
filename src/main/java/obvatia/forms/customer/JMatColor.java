/*
 * Edits one color entry of a customer product: a sequence spinner limited to 1 to 999 and a
 * required color combo. The caller sets the owning product and whether the entry is a background
 * or a logo color; mapScreenToObject copies both onto the MatColor together with the sequence and
 * the color. validateObject rejects a color that another row of the parent dialog's table already
 * has. Persistence goes through the contract manager, and actionDestroy releases the combo and the
 * product reference.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.MatColor;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.product.Color;
import obvatia.forms.product.ColorComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JDataEntryDialog;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * A color of a product of the customer's product list: a background color of the materials or a
 * print logo color, with its sequence number.
 */
public class JMatColor extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	/** Color types of MatColor: 1 print logo color, 2 background color. */
	private static final int LOGO_COLOR = 1;
	private static final int BACKGROUND_COLOR = 2;

	// set in jbInit, which runs before field initializers: no initializers here
	private transient ABSResourceBundle res;
	/** Sequence number; MatColorTable proposes the next free one for a new color. */
	JABSSpinField spSeq;
	private ColorComboBox cmbColor;

	/**
	 * Set through setProdListPerCustomer and written onto every saved MatColor; actionDestroy
	 * clears it.
	 */
	private transient ProductListPerCustomer prodListPerCustomer;
	/**
	 * Left false, every entry is saved as a logo color (1) unless setColorUsed(true) is called
	 * first.
	 */
	private boolean colorUsed;

	public JMatColor(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new MatColor());
	}

	@Override
	protected void jbInit() throws Exception {
		res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");
		spSeq = new JABSSpinField();
		spSeq.setName("spSeq");
		// A new entry shows 1, the lower bound; MatColorTable may then propose a higher free
		// number.
		spSeq.setMinMaxValues(1, 999);
		spSeq.setFieldName(res.getString("lblSeq"));
		cmbColor = ColorComboBox.createComboBox(getDialogInfo());
		cmbColor.setName("cmbColor");
		cmbColor.setNotNull(true);
		cmbColor.setFieldName(res.getString("colColor"));
		cmbColor.setPreferredSize(ABSGridBagPanel.MEDIUM_3_FIELD);
		// The list is filled once here, before mapObjectToScreen selects an entry by its ID.
		cmbColor.refresh(null);

		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		JLabel lblSeq = new JLabel(res.getString("lblSeq"));
		lblSeq.setLabelFor(spSeq);
		JLabel lblColor = new JLabel(res.getString("colColor"));
		lblColor.setLabelFor(cmbColor);
		panel.addComponent(lblSeq, 1, 1);
		panel.addComponent(spSeq, 1, 2);
		panel.addComponent(lblColor, 2, 1);
		panel.addComponent(cmbColor, 2, 2);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
	}

	/** The product of the customer's product list the colors belong to. */
	public void setProdListPerCustomer(ProductListPerCustomer prodListPerCustomer) {
		this.prodListPerCustomer = prodListPerCustomer;
	}

	/** True: a background color of the materials; false: a print logo color. */
	public void setColorUsed(boolean colorUsed) {
		this.colorUsed = colorUsed;
	}

	@Override
	protected void mapObjectToScreen(PersistentObject object) {
		MatColor matColor = (MatColor) object;
		// A sequence of 0 or less, as on a new MatColor, shows as 1, so the spinner never starts
		// below its minimum.
		spSeq.setIntValue(matColor.getSequenceNumber() > 0 ? matColor.getSequenceNumber() : 1);
		if (matColor.getColor() != null) {
			cmbColor.setSelectedItemByID(matColor.getColor().getID());
		} else {
			// No color shows the empty item; since the combo is required, saving then needs a
			// choice.
			cmbColor.setSelectedNullItem();
		}
		boolean editable = canEnable() && !isInquiryMode();
		spSeq.setEnabled(editable);
		cmbColor.setEnabled(editable);
	}

	@Override
	protected void mapScreenToObject(PersistentObject object) {
		MatColor matColor = (MatColor) object;
		matColor.setSequenceNumber(spSeq.getIntValue());
		matColor.setColor((Color) cmbColor.getSelectedItem());
		matColor.setProductListPerCustomer(prodListPerCustomer);
		// colorUsed true saves type 2 (background), false saves type 1 (logo); for example, a logo
		// color list with colorUsed unset stores 1.
		matColor.setMatColorType(colorUsed ? BACKGROUND_COLOR : LOGO_COLOR);
	}

	/** A color is listed once per product and color type. */
	@Override
	protected boolean validateObject() {
		if (!super.validateObject()) {
			return false;
		}
		Color color = (Color) cmbColor.getSelectedItem();
		// The duplicate check runs only when the parent form is a JDataEntryDialog with a table
		// model; otherwise any color is accepted here.
		if (getParentDataEntryForm() instanceof JDataEntryDialog dialog && dialog.getTableModel() != null) {
			for (Object row : dialog.getTableModel().getDataArray()) {
				MatColor other = (MatColor) row;
				// The edited entry is skipped by reference and by ID. For example, editing the row
				// with ID 12 in red skips row 12, but another row with ID 15 in red makes the save
				// fail.
				if (other != getCurrentObject() && other.getID() != getCurrentObject().getID() && other.getColor() != null
						&& other.getColor().getID() == color.getID()) {
					JOptionPane.showMessageDialog(this, res.getString("msgColorAlreadyUsed"), res.getString("Error"),
							JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericLoad(id, MatColor.class);
	}

	@Override
	public void create() throws Exception {
		// The ID returned by genericCreate is stored so that later stores update this row.
		getCurrentObject().setID(ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericCreate(getCurrentObject()));
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericUpdate(getCurrentObject());
	}

	@Override
	public void actionDestroy() {
		// jbInit may not have built the combo, so it is released only if it exists.
		if (cmbColor != null) {
			cmbColor.actionDestroy();
		}
		prodListPerCustomer = null;
		super.actionDestroy();
	}
}
