/*
 * Builds the edit dialog for one size type. JSizeType lays out the code, description, usage type
 * and a sizes grid. The dialog drives the life cycle: load fetches the size type,
 * mapObjectToScreen fills the fields and reloads the grid from the object's own size list, and
 * mapScreenToObject writes the fields and grid rows back. create, store and remove then send the
 * object to the product manager. New sizes are picked in an available/selected dialog from all
 * plain size definitions.
 */
package obvatia.forms.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.product.SizeType;
import obvatia.bl.product.SizeTypeSizeDefinition;
import obvatia.forms.POSequenceTable;
import obvatia.models.product.SizeTypeSizeDefinitionTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSDescriptionField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRadioButton;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.ABSCodeMLDescriptionTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Dialog of a size type of the size type list: its code, its description in the current language
 * and its usage type (1 = laundry, 2 = supplier), with its sizes chosen from the size definitions, saved with the product manager.
 */
public class SizeTypeDialog extends JDataEntryDialog<SizeType> {

	private static final long serialVersionUID = 1L;

	public SizeTypeDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel tableModel) throws Exception {
		// Built with only the table model, without the navigation and name arguments that other
		// data entry dialogs pass.
		super(dialogInfo, accessLevel, tableModel);
		setTitleForm(ABSResourceBundle.getBundle("SizeType_Res").getString("Size_Types"));
		pack();
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		return new JSizeType(getDialogInfo());
	}

	/** Code, description and usage type of a size type. */
	static class JSizeType extends JABSPresentationObject {

		private static final long serialVersionUID = 1L;
		/** Usage type values of a size type. */
		static final int USAGE_LAUNDRY = 1;
		static final int USAGE_SUPPLIER = 2;

		// set in jbInit, which runs before field initializers: no initializers here
		private JABSStringTextField txtCode;
		private JABSDescriptionField txtDescription;
		private ABSRBBtnGroup rbUsageType;
		private POSequenceTable sizesTable;

		JSizeType(DTODialogInfo dialogInfo) {
			super(dialogInfo);
			// Gives the form a size type to work on before any record is loaded or default values
			// are filled.
			setCurrentObject(new SizeType());
		}

		@Override
		protected void jbInit() throws Exception {
			ABSResourceBundle res = ABSResourceBundle.getBundle("SizeType_Res");
			txtCode = new JABSStringTextField();
			// The code is required, is forced to upper case, and is limited to 6 characters.
			txtCode.setNotNull(true);
			txtCode.setUppercase(true);
			txtCode.setNoOfChars(6);
			txtCode.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
			txtDescription = new JABSDescriptionField();
			txtDescription.setNoOfChars(40);
			txtDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			// The int values and the buttons are paired by position: 1 goes with the laundry
			// button and 2 with the supplier button.
			rbUsageType = new ABSRBBtnGroup(new int[] { USAGE_LAUNDRY, USAGE_SUPPLIER },
					new JABSRadioButton[] { new JABSRadioButton(res.getString("lblUsageLaundry")), new JABSRadioButton(res.getString("lblUsageSupplier")) });

			ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
			JLabel lblCode = new JLabel(res.getString("lblCode"));
			lblCode.setLabelFor(txtCode);
			JLabel lblDescription = new JLabel(res.getString("lblDescription"));
			lblDescription.setLabelFor(txtDescription);
			panel.addComponent(lblCode, 1, 1);
			panel.addComponent(txtCode, 1, 2);
			panel.addComponent(lblDescription, 2, 1);
			panel.addComponent(txtDescription, 2, 2);
			panel.addComponent(new JLabel(res.getString("lblUsageType")), 3, 1);
			panel.addComponent(rbUsageType, 3, 2);
			// The sizes grid offers only add and delete, with no modify, because a size is only
			// chosen or removed.
			sizesTable = new POSequenceTable(this, JABSTablePanel.ADD | JABSTablePanel.DELETE) {
				private static final long serialVersionUID = 1L;

				@Override
				protected IABSTableModel initTableModel() {
					return new SizeTypeSizeDefinitionTableModel();
				}

				@Override
				public Collection getCollection(SelectionCriteria sc) {
					// The rows are a copy of the size type's own list, so grid edits reach the
					// object only through mapScreenToObject. A missing list or a different object
					// type gives an empty grid.
					return getParentObject() instanceof SizeType sizeType && sizeType.getAllSizeDefinitions() != null
							? new ArrayList<>(sizeType.getAllSizeDefinitions()) : new ArrayList<>();
				}

				@Override
				protected DataEntryFormIC createDataEntryDialog() {
					// the sizes chosen from all size definitions become rows of this grid, saved with the size type
					JABSAvailableOptions dialog = new JABSAvailableOptions(getDialogInfo(), getAccessLevel(), this) {
						private static final long serialVersionUID = 1L;

						@Override
						protected IABSTableModel initTableModel() {
							return new ABSCodeMLDescriptionTableModel();
						}

						@Override
						public List getInitialCollectionAvailable() {
							try {
								// the size definitions themselves, not a product's sizes
								List<SizeDefinition> sizes = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericGetAll(null, SizeDefinition.class);
								// The exact class check keeps only plain SizeDefinition objects
								// and drops any subclass, which an instanceof test would let
								// through.
								return sizes.stream().filter(size -> size.getClass() == SizeDefinition.class).toList();
							} catch (Exception ex) {
								ExceptionHandler.handle(ex);
								return new ArrayList<>();
							}
						}

						@Override
						public PersistentObject selectedObject2TableObject(PersistentObject po) {
							// A chosen definition is wrapped in a new SizeTypeSizeDefinition row,
							// and rows that are already of that type pass through unchanged.
							return po instanceof SizeTypeSizeDefinition ? po : new SizeTypeSizeDefinition((SizeDefinition) po);
						}
					};
					dialog.setTitleForm(res.getString("lblSizes"));
					dialog.setTitleAvailable(res.getString("titleAvailable_Sizes"));
					dialog.setTitleSelected(res.getString("titleSelected_Sizes"));
					return dialog;
				}
			};
			// A removed row is not deleted on its own; the size type's list is replaced from the
			// grid rows when the form maps screen to object.
			sizesTable.setDelFromDatabase(false);
			sizesTable.setTitle(res.getString("lblSizes"));
			sizesTable.setPreferredSize(new Dimension(500, 200));
			// The grid starts at row 4, column 1, spans 3 columns, and fills its cell in both
			// directions.
			panel.addFilledComponent(sizesTable, 4, 1, 3, 1, GridBagConstraints.BOTH);
			setLayout(new BorderLayout());
			add(panel, BorderLayout.CENTER);
		}

		@Override
		public void fillDefaultValues() {
			SizeType sizeType = new SizeType();
			// A new size type starts with laundry usage, so the usage type always has a button
			// selected.
			sizeType.setUsageType(USAGE_LAUNDRY);
			setCurrentObject(sizeType);
		}

		@Override
		protected void mapObjectToScreen(PersistentObject object) {
			SizeType sizeType = (SizeType) object;
			txtCode.setText(sizeType.getCode());
			// Only the description in the current language is shown, and mapScreenToObject adds it
			// back for that language.
			txtDescription.setDescriptionObject(sizeType.getDescription(ABSSettings.getCurrentLanguage()));
			rbUsageType.setSelectedValue(sizeType.getUsageType());
			// the code is the key of a size type: it is only typed for a new one
			txtCode.setEnabled(canEnable() && sizeType.getID() <= 0);
			// Runs after the fields are filled, so the grid is rebuilt from the size list of the
			// size type just shown.
			sizesTable.populate();
		}

		@Override
		protected void mapScreenToObject(PersistentObject object) {
			SizeType sizeType = (SizeType) object;
			sizeType.setCode(txtCode.getText());
			sizeType.addDescription(txtDescription.getDescriptionObject());
			sizeType.setUsageType(rbUsageType.getSelectedValue());
			// Replaces the size type's list with the current grid rows, including the ones just
			// added.
			sizeType.setAllSizeDefinitions(sizesTable.getTableModel().getDataArray());
		}

		@Override
		public PersistentObject load(long id) throws Exception {
			return ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getSizeType(id);
		}

		@Override
		public void create() throws Exception {
			PersistentObject sizeType = getCurrentObject();
			// The ID returned by the server is stored on the object, so later store and remove
			// calls address the new record.
			sizeType.setID(ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).addSizeType(sizeType));
		}

		@Override
		public void store() throws Exception {
			ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).updateSizeType(getCurrentObject());
		}

		@Override
		public void remove() throws Exception {
			ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).deleteSizeType(getCurrentObject().getID());
		}

		@Override
		public JComponent getFocusedComponent(int mode) {
			// Focus goes to the code only while it is editable, which is for a new size type;
			// otherwise it goes to the description.
			return txtCode.isEnabled() ? txtCode : txtDescription;
		}
	}
}
