/*
 * Lists the weight discounts of a general discount list and edits one line at a time. The table
 * supplies its own table model, a new GeneralWeightDiscount for each line, and the form
 * WeightDiscountLine. That form lays out a weighing category combo, a clean/soil radio pair, the
 * discount and a start date. It copies these fields to and from the line, and lets the category
 * and the soil choice be set only when a line is added or duplicated.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.IWeightDiscount;
import obvatia.bl.price.GeneralWeightDiscount;
import obvatia.bl.price.GenericDiscount;
import obvatia.bl.product.WeighingCategory;
import obvatia.forms.product.WeighingCategoryComboBox;
import obvatia.models.customer.GeneralWeightDiscountTableModel;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.sql.Date;

import javax.swing.JLabel;

/** The weight discounts (per weighing category, soiled or clean weight) of a general discount list. */
public class GeneralWeightDiscountTable extends GeneralDiscountTable {

	private static final long serialVersionUID = 1L;

	public GeneralWeightDiscountTable(JABSPresentationObject parent) {
		super(parent);
		// The title uses the weighing categories tab text of GeneralPriceList_Res.
		setTitle(ABSResourceBundle.getBundle("GeneralPriceList_Res").getString("tabWeighing_Categories"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		// The table uses its own model, so the grid shows the weight discount columns.
		return new GeneralWeightDiscountTableModel();
	}

	@Override
	protected GenericDiscount createDiscountLine() {
		return new GeneralWeightDiscount();
	}

	@Override
	protected JABSPresentationObject createLineForm() {
		// Each line form gets a fresh line from createDiscountLine as its current object, so a new
		// line starts empty and mapObjectToScreen fills in defaults such as today's start date.
		return new WeightDiscountLine(getDialogInfo(), createDiscountLine());
	}

	/** A discount for a weighing category, on the soiled or the clean weight. */
	private static class WeightDiscountLine extends JABSPresentationObject {

		private static final long serialVersionUID = 1L;
		// set in jbInit, which runs before field initializers: no initializers here
		private WeighingCategoryComboBox cmbWeighingCategory;
		private ABSRBBtnGroup rbSoil;
		private JABSRealTextField txtDiscount;
		private JABSDateField dfStartDate;

		WeightDiscountLine(DTODialogInfo dialogInfo, GenericDiscount line) {
			super(dialogInfo);
			// The line becomes the current object only after super has run, so the form always has
			// an object to map.
			setCurrentObject(line);
		}

		@Override
		protected void jbInit() throws Exception {
			ABSResourceBundle res = ABSResourceBundle.getBundle("GeneralPriceList_Res");
			// The combo is created empty and refreshed once here, before mapObjectToScreen selects
			// a category in it by ID.
			cmbWeighingCategory = WeighingCategoryComboBox.createEmptyComboBox(getDialogInfo(), true);
			cmbWeighingCategory.refresh();
			cmbWeighingCategory.setNotNull(true);
			cmbWeighingCategory.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			ABSRBBtnGroupModel soilModel = new ABSRBBtnGroupModel();
			// mapObjectToScreen and mapScreenToObject take value 1 as soiled weight and 0 as clean
			// weight, so these labels are given clean first and soil second.
			soilModel.configureABSRBBtnGroup(false, res.getString("Clean"), res.getString("Soil"));
			rbSoil = soilModel.createABSRBBtnGroup();
			txtDiscount = new JABSRealTextField(6, 2);
			txtDiscount.setNotNull(true);
			txtDiscount.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
			dfStartDate = new JABSDateField();
			dfStartDate.setNotNull(true);
			ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
			panel.addComponent(new JLabel(res.getString("tabWeighing_Categories")), 1, 1);
			panel.addComponent(cmbWeighingCategory, 1, 2);
			// The two radio buttons have no label and sit in rows 2 and 3 under the combo, in the
			// field column.
			panel.addComponent(rbSoil.getRBButton(0), 2, 2);
			panel.addComponent(rbSoil.getRBButton(1), 3, 2);
			panel.addComponent(new JLabel(res.getString("Discount")), 4, 1);
			panel.addComponent(txtDiscount, 4, 2);
			panel.addComponent(new JLabel(res.getString("lblStartDate_Text")), 5, 1);
			panel.addComponent(dfStartDate, 5, 2);
			setLayout(new BorderLayout());
			add(panel, BorderLayout.NORTH);
		}

		@Override
		protected void mapObjectToScreen(PersistentObject object) {
			IWeightDiscount line = (IWeightDiscount) object;
			// A line without a category, such as a new one, selects the combo's null item, which
			// the not-null check then requires the user to change.
			if (line.getWeighingCategory() != null) {
				cmbWeighingCategory.setSelectedItemByID(line.getWeighingCategory().getID());
			} else {
				cmbWeighingCategory.setSelectedNullItem();
			}
			// Example: a line with isSoil() true selects value 1 (Soil), and false selects value 0
			// (Clean).
			rbSoil.setSelectedValue(line.isSoil() ? 1 : 0);
			txtDiscount.setValue(line.getDiscount());
			// Without a start date the field shows today, so the required date field is never
			// empty on a new line.
			dfStartDate.setDate(line.getStartDate() != null ? line.getStartDate() : new Date(System.currentTimeMillis()));
			// Nothing is editable in inquiry mode or when canEnable is false.
			boolean editable = canEnable() && !isInquiryMode();
			// The category and the soil choice are open only when adding or duplicating. Modifying
			// a line changes only its discount and start date, so the line keeps what it applies
			// to.
			cmbWeighingCategory.setEnabled(editable && (isAddMode() || isDuplicateMode()));
			rbSoil.setEnabled(editable && (isAddMode() || isDuplicateMode()));
			txtDiscount.setEnabled(editable);
			dfStartDate.setEnabled(editable);
		}

		@Override
		protected void mapScreenToObject(PersistentObject object) {
			// The object is cast to the concrete GeneralWeightDiscount for its setters, so the
			// current object must be one, as createLineForm provides.
			GeneralWeightDiscount line = (GeneralWeightDiscount) object;
			line.setWeighingCategory((WeighingCategory) cmbWeighingCategory.getSelectedItem());
			line.setSoil(rbSoil.getSelectedValue() == 1);
			// The discount and start date are passed to stamp rather than set on the line here.
			stamp(line, txtDiscount.getValue(), dfStartDate.getSQLDate());
		}
	}
}
