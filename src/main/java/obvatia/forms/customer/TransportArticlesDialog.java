/*
 * Edits one allowed transport article row of a consumption point's grid without touching the
 * database: the form only maps the check box onto the row object and flags the row for a later
 * save. After each save, actionAfterSave keeps a single default across the grid and marks the
 * parent screen as changed, so the rows are written when that screen is saved. Row flags follow
 * one rule throughout: a row flagged 'I' keeps 'I', and any other changed row becomes 'U'.
 */
package obvatia.forms.customer;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.CustomerTransportArticle;
import obvatia.bl.customer.TransportArticle;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;

import javax.swing.JLabel;

/**
 * An allowed transport article of a consumption point: which article it is (shown) and whether it
 * is the default one. One article is the default; the grid's rows are saved with the consumption
 * point.
 */
public class TransportArticlesDialog extends JDataEntryDialog {

	private static final long serialVersionUID = 1L;

	private final transient JABSTablePanel parentTable;

	public TransportArticlesDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel tableModel, JABSTablePanel parentTable) throws Exception {
		super(dialogInfo, accessLevel, tableModel);
		this.parentTable = parentTable;
		setTitleForm(ABSResourceBundle.getBundle("AllowedTransportArticles_Res").getString("titleAllowedTransportArticles"));
		// Rows are only kept in the table model here; the parent screen stores them.
		setDbAccessEnabled(false);
		pack();
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		return new JCustomerTransportArticle(getDialogInfo());
	}

	/** The new default takes the default away from the other articles; the consumption point has changes to save. */
	@Override
	public void actionAfterSave() {
		CustomerTransportArticle saved = (CustomerTransportArticle) getPresentationObjectGeneric().getCurrentObject();
		// Example: row A is the default with flag ' ' and B is saved as the new default. A loses
		// its default, its flag becomes 'U', and its model row is refreshed. Nothing is cleared
		// when the saved row is not the default.
		if (saved != null && saved.isDefaultTransportArticle() && getTableModel() != null) {
			for (int row = 0; row < getTableModel().getRowCount(); row++) {
				// Rows are compared by identity, so the saved row itself is always skipped.
				if (getTableModel().getObjectAt(row) instanceof CustomerTransportArticle other && other != saved && other.isDefaultTransportArticle()) {
					other.setDefaultTransportArticle(false);
					// 'I' is kept so the row is still inserted rather than updated.
					if (other.getDbFlag() != 'I') {
						other.setDbFlag('U');
					}
					getTableModel().updateObject(row, other);
				}
			}
		}
		// This runs even when no row was cleared, so after any save here the consumption point
		// counts as changed.
		if (parentTable != null && parentTable.getParentPresentationObject() != null) {
			parentTable.getParentPresentationObject().setSomethingChanged(true);
		}
	}

	/** The transport article and its default flag. */
	private static class JCustomerTransportArticle extends JABSPresentationObject {

		private static final long serialVersionUID = 1L;
		// set in jbInit, which runs before field initializers: no initializers here
		private JABSRedisplayField txtTransportArticle;
		private JABSCheckBox cbDefault;

		JCustomerTransportArticle(DTODialogInfo dialogInfo) {
			super(dialogInfo);
			setCurrentObject(new CustomerTransportArticle());
		}

		@Override
		protected void jbInit() throws Exception {
			ABSResourceBundle res = ABSResourceBundle.getBundle("TransportArticles_Res");
			txtTransportArticle = new JABSRedisplayField();
			txtTransportArticle.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			cbDefault = new JABSCheckBox(res.getString("lblDefault_Text"));
			ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
			panel.addComponent(new JLabel(res.getString("titleTransportarticle")), 1, 1);
			panel.addComponent(txtTransportArticle, 1, 2);
			panel.addComponent(cbDefault, 2, 2);
			setLayout(new BorderLayout());
			add(panel, BorderLayout.NORTH);
		}

		@Override
		protected void mapObjectToScreen(PersistentObject object) {
			CustomerTransportArticle allowed = (CustomerTransportArticle) object;
			TransportArticle article = allowed.getTransportArticle();
			if (article == null) {
				txtTransportArticle.clearField();
			} else {
				// Uses the description in the current language, falling back to the article's
				// plain description when none exists.
				DescriptionObject description = article.getDescription(ABSSettings.getCurrentLanguage());
				txtTransportArticle.setText(article.getCode(), description != null ? description.getDescription() : article.getDescription());
			}
			cbDefault.setSelected(allowed.isDefaultTransportArticle());
			// The check box is editable only when the screen allows editing and is not in inquiry
			// mode.
			cbDefault.setEnabled(canEnable() && !isInquiryMode());
		}

		@Override
		protected void mapScreenToObject(PersistentObject object) {
			CustomerTransportArticle allowed = (CustomerTransportArticle) object;
			// The flag is set only when the check box differs from the row, so saving an unchanged
			// row leaves its flag as it was.
			if (allowed.isDefaultTransportArticle() != cbDefault.isSelected() && allowed.getDbFlag() != 'I') {
				allowed.setDbFlag('U');
			}
			allowed.setDefaultTransportArticle(cbDefault.isSelected());
		}
	}
}
