package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.LabelLayout;
import obvatia.models.garment.LabelLayoutComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSCompliancyComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

/**
 * Combo box of the label layouts of one label type (for example 2 name labels, 3 client labels).
 */
public class LabelLayoutComboBox extends JABSCompliancyComboBox {

	private static final long serialVersionUID = 1L;

	private LabelLayoutComboBox(DTODialogInfo dialogInfo) {
		super(dialogInfo, new LabelLayoutComboModel());
	}

	public static LabelLayoutComboBox createComboBox(DTODialogInfo dialogInfo, int labelType) {
		LabelLayoutComboBox cb = new LabelLayoutComboBox(dialogInfo);
		SelectionCriteria sc = new SelectionCriteria();
		// Only the layouts of the given label type are loaded, once, when the combo box is
		// created.
		sc.addCondition("labelType", SelectionCriteria.EQUAL, labelType, SelectionCriteria.AND);
		try {
			cb.tableModel.setDataArray(ProxyAppServer.getInstance().getGarmentMgr(dialogInfo).genericGetAll(sc, LabelLayout.class));
		} catch (Exception ex) {
			// On a load failure the error is handled and the combo box is still returned, without
			// the layouts.
			ExceptionHandler.handle(ex);
		}
		return cb;
	}

	/** Selects the layout marked as the default one, if the list has it. */
	public void setDefaultLabelLayout() {
		// The first layout marked as default wins; when no layout is marked, the selection is left
		// unchanged.
		for (Object layout : tableModel.getDataArray()) {
			if (layout instanceof LabelLayout ll && ll.isDefaultLayout()) {
				setSelectedItem(ll);
				return;
			}
		}
	}
}
