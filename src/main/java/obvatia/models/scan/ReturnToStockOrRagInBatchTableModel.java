/*
 * Supplies the 39 columns of a Swing table of unique items, where each row is a
 * DTOUniqueItemReturnToStock fetched from the base model by row index. getColumnName,
 * getColumnClass and getValueAt share one index-to-column mapping, so adding or moving a column
 * means changing all three and getColumnCount together. The TableTab given at construction decides
 * whether the return grade can be edited and whether the stockroom columns show. Edits are written
 * back into the DTO. Most display values are resolved through a per-call ObjectAtRowShadow, which
 * turns missing related objects into empty strings.
 */
package obvatia.models.scan;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.garment.QualityGrade;
import obvatia.bl.garment.Wearer;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.scan.UniqueItem;
import obvatia.bl.scan.UniqueItemModification;
import obvatia.bl.scan.UniqueItemNonPool;
import obvatia.bl.scan.UniqueItemPool;
import obvatia.dto.scan.DTOUniqueItemReturnToStock;
import obvatia.forms.scan.ReturnToStockHelper;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSTable;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.RealCellEditor;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;

import java.awt.Component;
import java.sql.Date;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class ReturnToStockOrRagInBatchTableModel extends ABSPOTableModel{
	/**
	 * Marked transient, so the bundle is not serialized with the model.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ReturnToStock_Res");
	
	/**
	 * Static, so every instance of this model shares one editor; the tab constructor below changes
	 * its maximum for all of them.
	 */
	public static final RealCellEditor residualValueCellEditor = RealCellEditor.createRealCellEditor(7, 3, true, true);
	
	/**
	 * Stays null when the no-argument constructor is used; then every column shows, column 8 is
	 * read-only and setValueAt ignores edits to it.
	 */
	private TableTab currentTab;

	/**
	 * Selects which of the two batch actions the table serves, returning items to stock or
	 * recording them as rags.
	 */
	public enum TableTab {
		RETURN_TO_STOCK, 
		RECORD_AS_RAG
	}

	public ReturnToStockOrRagInBatchTableModel() {
	}
	
	public ReturnToStockOrRagInBatchTableModel(TableTab currentTab) {
		this.currentTab = currentTab;
		// Caps the shared editor's number field at 100 for the residual value percentage column;
		// this runs on every construction with a tab and affects every table using the editor.
		residualValueCellEditor.getNumberTextField().setMaxValue(100d);
	}
	
	/**
	 * Returns the localized header for each index, and an empty string for any index outside 0 to
	 * 38.
	 */
	public String getColumnName(int col) {
		String name = "";
		switch (col) {
			case 0: name = res.getString("colIDCode"); break;	
			case 1: name = res.getString("colProduct"); break;
			case 2: name = res.getString("colSize"); break;	
			case 3: name = res.getString("colFinishingMethod"); break;	
			case 4: name = res.getString("colCustomer"); break;
			case 5: name = res.getString("colWearer"); break;		
			case 6: name = res.getString("colAgeInWeeks"); break;
			case 7: name = res.getString("col#Washes"); break;		
			case 8: name = res.getString("colReturnGrade"); break;
			case 9: name = res.getString("colCurrentGrade"); break;
			case 10: name = res.getString("colResidualValuePercentage"); break;
			case 11: name = res.getString("colResidualValueAmount"); break;		
			case 12: name = res.getString("colReplacementPrice"); break;		
			case 13: name = res.getString("colStockroomRow"); break;
			case 14: name = res.getString("colStockroomLocation"); break;
			case 15: name = res.getString("colStockroomArea"); break;
			case 16: name = res.getString("colDateTime"); break;
			case 17: name = res.getString("colLastScanDate"); break;		
			case 18: name = res.getString("colProdDesc"); break;
			case 19: name = res.getString("colSizeDesc"); break;
			case 20: name = res.getString("colFinMethodDesc"); break;
			case 21: name = res.getString("colCurrGradeDesc"); break;
			case 22: name = res.getString("colSecondaryIDCode"); break;	
			case 23: name = res.getString("colModif1"); break;
			case 24: name = res.getString("colModif2"); break;
			case 25: name = res.getString("colModif3"); break;
			case 26: name = res.getString("colModif1Desc"); break;
			case 27: name = res.getString("colModif2Desc"); break;
			case 28: name = res.getString("colModif3Desc"); break;			
			case 29: name = res.getString("colCustomerName"); break;
			case 30: name = res.getString("colWearerName"); break;	
			case 31: name = res.getString("colConsPointNumber"); break;					
			case 32: name = res.getString("colConsPointDesc"); break;
			case 33: name = res.getString("colDepartment"); break;					
			case 34: name = res.getString("colDepartmentDesc"); break;
			case 35: name = res.getString("colBusinessUnit"); break;					
			case 36: name = res.getString("colBusinessUnitDesc"); break;

			case 37: name = res.getString("colFixedOOCAction"); break;
			case 38: name = res.getString("colCustomerOwned"); break;
		}
		return name;
	}

	
	/**
	 * Age and washes are Integer, the percentage, amount and replacement price are Double, the two
	 * timestamps are Date and customer-owned is Boolean; every other index, including unknown
	 * ones, reports String.
	 */
	public Class<?> getColumnClass(int col) {
		Class<?> columnClass;
		switch (col) {
			case 6: case 7:
				columnClass = Integer.class;
				break;
							
			case 8: columnClass = QualityGrade.class;
				break;
							
			case 10: case 11: case 12:
				columnClass = Double.class;
				break;
							
			case 16: case 17:
				columnClass = Date.class;
				break;
							
			case 37: columnClass = ReturnToStockHelper.ActionModel.class;
				break;

			case 38:
				columnClass = Boolean.class;
				break;
							
			default: columnClass = String.class;
		}					
		return columnClass;
	}

	public int getColumnCount() {
		return 39;
	}
	
	/**
	 * On the rag tab this hides the stockroom row, location and area columns (13 to 15); on the
	 * other tab, or with no tab, every column shows.
	 */
	public boolean isColumnSuposeToShow(int col) {
		if (currentTab == TableTab.RECORD_AS_RAG) {
			switch(col) {
				case 13:
				case 14:
				case 15:
					return false;
			}
		}
		return true;
	}

	/**
	 * Only column 8 (and only on the return-to-stock tab) and column 10 accept edits; setValueAt
	 * handles just these two columns.
	 */
	public boolean isCellEditable(int row, int col) {
		boolean editable;
		switch (col) {
			case 8: editable = currentTab == TableTab.RETURN_TO_STOCK;
				break;
			case 10: editable = true;
				break;
								
			default: editable = false;
				break;
		}
		
		return editable;
	}

	/**
	 * A null value is ignored, so the DTO keeps its previous value. The percentage is passed
	 * through ABSNumberUtils.round with three places before it is stored, which matches the three
	 * fraction digits the currency renderer shows.
	 */
	public void setValueAt(Object value, int row, int col) {
		DTOUniqueItemReturnToStock dtoUi = (DTOUniqueItemReturnToStock) getObjectAt(row);
		if (value == null)
			return;
		
		if (currentTab == TableTab.RETURN_TO_STOCK && col == 8)
			dtoUi.setReturnedQG((QualityGrade) value);
		if (col == 10) {
			value = ABSNumberUtils.round(((Double) value), 3);
			dtoUi.setResidualValuePercentage((Double) value);
		}
	}
	

	/**
	 * Right-aligns the cell and formats Double values with exactly three fraction digits in the
	 * default locale; for example, 12.5 becomes 12.500 under a locale with a dot decimal
	 * separator. Other values, such as the empty strings from getValueAt, pass to the default
	 * renderer unchanged.
	 */
	public static class MyCurrencyCellRenderer extends DefaultTableCellRenderer {

		private JABSTable table;
				
		public MyCurrencyCellRenderer(JABSTable table) {
			this.table = table;
		}
		
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
			setHorizontalAlignment(SwingConstants.RIGHT);
			if (value instanceof Double) {
				NumberFormat numberFormat = NumberFormat.getInstance();
				numberFormat.setMinimumFractionDigits(3);
				numberFormat.setMaximumFractionDigits(3);
				value = numberFormat.format(value);
			}
			
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
		}
		
		/**
		 * Must be called with the target table already set; installs this renderer on columns 10,
		 * 11 and 12. Column 12 is looked up through the data-model column and is set only when
		 * that lookup finds it.
		 */
		public void configure() {
			table.setCellRenderer(10, this); //residual value percentage
						
			table.setCellRenderer(11, this); //residual value amount
			TableColumn replacementPriceColumn = table.getDataModelColumn(12);
			if (replacementPriceColumn != null) {
				replacementPriceColumn.setCellRenderer(this);
			}
		}
	}
	
	@Override
	public Object getValueAt(int row, int col) {
		// Each call builds a fresh ObjectAtRowShadow, so related objects are read from the item
		// again for every cell requested and nothing is cached between calls.
		DTOUniqueItemReturnToStock dtoUi = (DTOUniqueItemReturnToStock) getObjectAt(row);
		UniqueItem ui = dtoUi.getUniqueItem();
		ObjectAtRowShadow objRowShadow = new ObjectAtRowShadow(ui);
		
		Object value;
		switch (col) {
			case 0: value = ui.getPrimaryID(); break;
			case 1: value = objRowShadow.takeProductCode(); break;
			case 2: value = objRowShadow.takeSizeDefinition(); break;
			case 3: value = objRowShadow.takeFinishingMethod(); break;
			case 4: value = objRowShadow.takeCustomerNumber(); break;
			case 5: value = objRowShadow.takeWearerNumber(); break;
			case 6: value = dtoUi.getAgeInWeeks(); break;
			case 7: value = ui.getWashesTotal(); break;
			// Shows the chosen return grade as its code, or an empty string until a grade is
			// chosen.
			case 8: value = dtoUi.getReturnedQG() != null ? dtoUi.getReturnedQG().getCode() : ""; break;
			case 9: value = objRowShadow.takeQualityGradeCode(); break;
			case 10: value = dtoUi.getResidualValuePercentage(); break;
			case 11: value = dtoUi.getResidualValueAmount(); break;
			case 12: value = dtoUi.getReplacementPrice(); break;
			// With no standard location, all three stockroom columns show empty strings.
			case 13: value = dtoUi.getStandardLocation() != null ? dtoUi.getStandardLocation().getRowCode() : ""; break;
			case 14: value = dtoUi.getStandardLocation() != null ? dtoUi.getStandardLocation().getLocationCode() : ""; break;
			case 15: value = dtoUi.getStandardLocation() != null ? dtoUi.getStandardLocation().getAreaCode() : ""; break;
			case 16: value = ui.getTimestamp(); break;
			case 17: value = ui.getLastScanDate(); break;
			case 18: value = objRowShadow.takeProductDescription(); break;
			case 19: value = objRowShadow.takeSizeDefinitionDescription(); break;
			case 20: value = objRowShadow.takeFinishingMethodDescription(); break;
			case 21: value = objRowShadow.takeQualityGradeDescription(); break;
			case 22: value = ui.getSecondaryID(); break;
			case 23: value = objRowShadow.takeModification((short) 1); break;
			case 24: value = objRowShadow.takeModification((short) 2); break;
			case 25: value = objRowShadow.takeModification((short) 3); break;
			case 26: value = objRowShadow.takeModificationDescription((short) 1); break;
			case 27: value = objRowShadow.takeModificationDescription((short) 2); break;
			case 28: value = objRowShadow.takeModificationDescription((short) 3); break;
			case 29: value = objRowShadow.takeCustomerName(); break;
			case 30: value = objRowShadow.takeWearerFullName(); break;
			case 31: value = objRowShadow.takeDistributionPointNumber(); break;
			case 32: value = objRowShadow.takeDistributionPointDescription(); break;
			case 33: value = objRowShadow.takeDepartmentNumber(); break;
			case 34: value = objRowShadow.takeDepartmentDescription(); break;
			case 35: value = objRowShadow.takeBusinessUnitCode(); break;
			case 36: value = objRowShadow.takeBusinessUnitDescription(); break;
			
			// A return action of zero or less shows as a blank cell instead of a number.
			case 37: value = dtoUi.getReturnAction() > 0 ? dtoUi.getReturnAction() : ""; break;
			case 38: value = ui.isCustomerOwned(); break;
			default: value = null;
		}
		
		return value;
	}
	
	/**
	 * Gathers from one unique item the related objects the display columns need. Each take method
	 * then only null-checks a field and returns a code, number, name or description, or an empty
	 * string when the object is absent.
	 */
	private class ObjectAtRowShadow {
		Wearer wearer;
		
		Product product;
		SizeDefinition sizeDefinition;
		FinishingMethod finishingMethod;
		Customer customer;
		QualityGrade qualityGrade;
		List<UniqueItemModification> modifications;
		
		DistributionPoint distributionPoint;
		Department department;		
		BusinessUnit businessUnit;
		
		
		/**
		 * Wearer is set only for non-pool items that have a wearer employment. The distribution
		 * point comes from that employment, or for pool items from the current point with the last
		 * one as fallback. The department is then derived from whichever point was found, and for
		 * any other pool value both stay null.
		 */
		ObjectAtRowShadow(UniqueItem ui) {
			modifications = new ArrayList<UniqueItemModification>();
			
			product = ui.getProduct();
			sizeDefinition = ui.getSizeDefinition();
			finishingMethod = ui.getFinishingMethod();
			customer = ui.getCustomer();
			// 2 = non-pool item
			if (ui.getPoolItem() == 2) {
				UniqueItemNonPool uinp = (UniqueItemNonPool) ui;
				if (uinp.getWearerEmployment() != null)  {
					wearer = uinp.getWearerEmployment().getWearer();
					distributionPoint = uinp.getWearerEmployment().getDistributionPoint();
				} 
			}
			// 1 = pool item
			if (ui.getPoolItem() == 1) {
				UniqueItemPool uip = (UniqueItemPool) ui;
				distributionPoint = uip.getDistributionPoint();
				if (distributionPoint == null) {
					distributionPoint = uip.getLastDistributionPoint();
				}
			}
			if (distributionPoint != null) {
				department = distributionPoint.getDepartment();
			}
			// Without fixed info, the current grade code and description columns show empty.
			qualityGrade = ui.getUniqueItemFixedInfo() != null ? ui.getUniqueItemFixedInfo().getQualityGrade() : null;
			// The list always holds three entries, for modifications 1 to 3 at positions 0 to 2,
			// though any entry may be null; takeModification relies on this fixed size.
			for (short i = 1; i <=3; i++) {
				modifications.add(ui.getModification(i));
			}
			businessUnit = ui.getBusinessUnit();
		}
		String takeProductCode() {
			return product != null ? product.getCode() : "";
		}
		
		String takeProductDescription() {
			return product != null ? getLangDesc(product) : "";
		}
		
		String takeSizeDefinition() {
			return sizeDefinition != null ? sizeDefinition.getCode() : "";
		}
		
		String takeSizeDefinitionDescription() {
			return sizeDefinition != null ? getLangDesc(sizeDefinition) : "";
		}
		
		String takeFinishingMethod() {
			return finishingMethod != null ? finishingMethod.getCode() : "";
		}
		
		String takeFinishingMethodDescription() {
			return finishingMethod != null ? getLangDesc(finishingMethod) : "";
		}
		
		String takeCustomerNumber() {
			return customer != null ? String.valueOf(customer.getNumber()) : "";
		}
		
		String takeCustomerName() {
			return customer != null ? customer.getName() : "";
		}
		
		String takeWearerNumber() {
			return wearer != null ? String.valueOf(wearer.getWearerNumber()) : "";
		}
		
		String takeWearerFullName() {
			return wearer != null ? wearer.getFullName() : "";
		}
		
		String takeQualityGradeCode() {
			return qualityGrade != null ? qualityGrade.getCode() : "";
		}
		
		String takeQualityGradeDescription() {
			return qualityGrade != null ? getLangDesc(qualityGrade) : "";
		}
		
		/**
		 * Expects i from 1 to 3, mapped to list index i - 1; any other value is outside the
		 * three-entry list and raises IndexOutOfBoundsException.
		 */
		String takeModification(short i) {
			return modifications.get(i - 1) != null ? modifications.get(i - 1).getCode() : "";
		}
		
		String takeModificationDescription(short i) {
			return modifications.get(i - 1) != null ? getLangDesc(modifications.get(i - 1)) : "";
		}
		
		String takeDistributionPointNumber() {
			return distributionPoint != null  ? String.valueOf(distributionPoint.getDistributionPointNumber()) : "";
		}
		
		String takeDistributionPointDescription() {
			return distributionPoint != null ? distributionPoint.getDescription() : "";
		}
		
		String takeDepartmentNumber() {
			return department != null ? String.valueOf(department.getNumber()) : "";
		}
		
		String takeDepartmentDescription() {
			return department != null ? department.getDescription() : "";
		}
		
		String takeBusinessUnitCode() {
			return businessUnit != null ? businessUnit.getCode() : "";
		}
		
		String takeBusinessUnitDescription() {
			return businessUnit != null ? businessUnit.getDescription() : "";
		}
		
		/**
		 * Picks the description for the language from ABSSettings.getCurrentLanguage(), returning
		 * an empty string when that language has none.
		 */
		private String getLangDesc(PersistentObjectDesc persistentObjectDesc) {
			DescriptionObject descObject = persistentObjectDesc.getDescription(ABSSettings.getCurrentLanguage());
			return descObject != null ? descObject.getDescription() : "";
		}
	}
}
