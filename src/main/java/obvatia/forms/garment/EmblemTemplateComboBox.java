/*
 * Combo box of emblem templates loaded from the garment manager. Each refresh variant builds an
 * equality condition on one ID. The function-related variants add a functionRelatedTemplate
 * condition of Y or N, and the Y variant also adds the wearer function ID. The model is kept in a
 * field so the private refresh can fill it. The highlighting factory turns on highlighted display
 * for templates that shouldAppearHightlighted marks as inactive.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.EmblemTemplate;
import obvatia.models.garment.EmblemTemplateComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

/**
 * Combo box of the emblem templates of a customer (or contract), optionally only those of a
 * wearer function.
 */
public class EmblemTemplateComboBox extends JABSComboBox {

	private static final long serialVersionUID = 1L;
	private final EmblemTemplateComboModel model;

	private EmblemTemplateComboBox(DTODialogInfo dialogInfo, EmblemTemplateComboModel model) {
		super(dialogInfo, model);
		this.model = model;
	}

	public static EmblemTemplateComboBox createComboBox(DTODialogInfo dialogInfo) {
		return new EmblemTemplateComboBox(dialogInfo, new EmblemTemplateComboModel());
	}

	/** Inactive templates that a record still uses show grey. */
	public static EmblemTemplateComboBox createComboBoxWithInvalidHightlight(DTODialogInfo dialogInfo) {
		EmblemTemplateComboBox cb = createComboBox(dialogInfo);
		cb.setHighlightUnavailableObject(true);
		return cb;
	}

	@Override
	protected boolean shouldAppearHightlighted(Object object) {
		// An object that is not an EmblemTemplate, null included, is never highlighted.
		return object instanceof EmblemTemplate et && !et.isActive();
	}

	public void refresh(long customerID) {
		refresh(criteria("customer_id", customerID));
	}

	public void refreshForContract(long contractID) {
		refresh(criteria("contract_id", contractID));
	}

	/** Templates of the customer that belong to the wearer function. */
	public void refreshForFunctionRelated(long customerID, long wearerFunctionID) {
		SelectionCriteria sc = criteria("customer_id", customerID);
		sc.addCondition("functionRelatedTemplate", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
		sc.addCondition("wearerFunction_id", SelectionCriteria.EQUAL, wearerFunctionID, SelectionCriteria.AND);
		refresh(sc);
	}

	/** Templates of the customer that belong to no wearer function. */
	public void refreshForNonFunctionRelated(long customerID) {
		SelectionCriteria sc = criteria("customer_id", customerID);
		sc.addCondition("functionRelatedTemplate", SelectionCriteria.EQUAL, "N", SelectionCriteria.AND);
		refresh(sc);
	}

	/**
	 * Each added condition is joined with AND and so narrows the list. For example,
	 * refreshForFunctionRelated(5, 9) keeps templates with customer_id 5, functionRelatedTemplate
	 * Y and wearerFunction_id 9.
	 */
	private static SelectionCriteria criteria(String property, long id) {
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition(property, SelectionCriteria.EQUAL, id, SelectionCriteria.AND);
		return sc;
	}

	private void refresh(SelectionCriteria sc) {
		try {
			// If the call throws, the handler reports it and the model keeps the templates it
			// already held.
			model.setDataArray(ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getAllEmblemTemplates(sc));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}
}
