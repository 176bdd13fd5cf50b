/*
 * Grid of the lines of the parent's emblem template, with add, modify and delete options and the
 * parent's access level. It loads and deletes lines through the garment manager and edits them in
 * a JEmblem form. Columns from index 24 on are shown only when the USEWEARERFUNCTIONSUBTYPE
 * setting is on.
 */
package obvatia.forms.garment;

import obvatia.bl.garment.EmblemTemplateLine;
import obvatia.models.garment.EmblemsTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The emblem lines of the parent's emblem template; a line opens in the emblem form.
 */
public class EmblemsTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	public EmblemsTable(JABSPresentationObject parent) {
		super(parent.getDialogInfo(), false, ADD | MODIFY | DELETE);
		setParentPresentationObject(parent);
		setAccessLevel(parent.getAccessLevel());
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new EmblemsTableModel();
	}

	/** The wearer function subtype columns show only with the USEWEARERFUNCTIONSUBTYPE setting. */
	protected boolean isSSUseWearerFunctionSubtype() {
		return ProxyAppServer.getInstance().getBooleanSettingValue("USEWEARERFUNCTIONSUBTYPE");
	}

	@Override
	public boolean isColumnSuposeToShow(int column) {
		// Columns below 24 follow only the base rule. From 24 on the setting must also be on. For
		// example, column 23 depends on super alone, while column 25 also needs the setting.
		return (column < 24 || isSSUseWearerFunctionSubtype()) && super.isColumnSuposeToShow(column);
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// A missing parent, or a template whose ID is 0 or less, gives an empty grid without a
		// server call.
		if (getParentObject() == null || getParentObject().getID() <= 0) {
			return new ArrayList<>();
		}
		SelectionCriteria criteria = sc != null ? sc : new SelectionCriteria();
		// The caller's criteria object, when given, is changed in place and not copied.
		criteria.addConditionWithDeletePrevious("emblemTemplate_id", SelectionCriteria.EQUAL, getParentObject().getID(), SelectionCriteria.AND);
		return ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getAllEmblemTemplateLines(criteria);
	}

	@Override
	public void deleteRecord(long id) throws Exception {
		ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).deleteEmblemTemplateLine(id);
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		// Each call builds a new dialog with its own new JEmblem form.
		JDataEntryDialog<EmblemTemplateLine> dialog = new JDataEntryDialog<>(getDialogInfo(), getAccessLevel(), tableModel, true) {
			private static final long serialVersionUID = 1L;

			@Override
			protected JABSPresentationObjectGeneric createPresentationObject() {
				return new JEmblem(getDialogInfo());
			}
		};
		dialog.setTitleForm(ABSResourceBundle.getBundle("EmblemTemplate_Res").getString("titleEmblem"));
		return dialog;
	}
}
