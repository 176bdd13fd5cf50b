package obvatia.forms.garment;

import obvatia.bl.garment.EmbroideryColor;
import obvatia.bl.product.Color;
import obvatia.models.garment.EmbroideryColorTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.List;

import javax.swing.JOptionPane;

/**
 * The thread colors of an embroidery, in sequence. The rows live in the emblem line: adding picks
 * a color (of the customer, when one is set) and deleting removes the row.
 */
public class EmbroideryColorTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	private long customerID = -1;

	public EmbroideryColorTable(JABSPresentationObject parent) {
		this(parent, false);
	}

	/** A read-only table only shows the colors. */
	public EmbroideryColorTable(JABSPresentationObject parent, boolean readOnly) {
		super(parent.getDialogInfo(), false, readOnly ? 0 : ADD | DELETE);
		setParentPresentationObject(parent);
		setDelFromDatabase(false);
		setTitle(ABSResourceBundle.getBundle("EmblemTemplate_Res").getString("lblEmbroideryInfo"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new EmbroideryColorTableModel();
	}

	public void setCustomerID(long customerID) {
		this.customerID = customerID;
	}

	/** Shows the colors of an emblem line. */
	public void populate(List<?> colors) {
		tableModel.populate(colors);
		displayCounter();
	}

	/** Adds a color chosen from the emblem colors as the next one in sequence. */
	@Override
	protected void addAction() {
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("usedForEmblem", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
		if (customerID > 0) {
			sc.addCondition("customer_id", SelectionCriteria.EQUAL, customerID, SelectionCriteria.AND);
		}
		try {
			List<Color> colors = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllColorsForCombo(sc);
			Object[] choices = colors.stream().map(c -> c.getCode() + " - " + description(c)).toArray();
			if (choices.length == 0) {
				return;
			}
			Object chosen = JOptionPane.showInputDialog(this, getTitle(), getTitle(), JOptionPane.QUESTION_MESSAGE, null, choices, choices[0]);
			for (int i = 0; i < choices.length; i++) {
				if (choices[i].equals(chosen)) {
					EmbroideryColor ec = new EmbroideryColor();
					ec.setColor(colors.get(i));
					ec.setSequenceNumber((short) (tableModel.getDataArray().stream().mapToInt(row -> ((EmbroideryColor) row).getSequenceNumber()).max().orElse(0) + 1));
					tableModel.addObject(ec);
					notifyChange();
				}
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	private static String description(Color color) {
		return color.getDescription(ABSSettings.getCurrentLanguage()) != null
				? color.getDescription(ABSSettings.getCurrentLanguage()).getDescription() : color.getDescription();
	}
}
