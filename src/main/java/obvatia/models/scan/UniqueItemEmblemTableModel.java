package obvatia.models.scan;

import obvatia.bl.ABSModules;
import obvatia.bl.scan.UniqueItemEmblem;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class UniqueItemEmblemTableModel extends ABSPOTableModel {
	ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainUnique_Res");
    /**
     * Read once when the model is built; a module change later has no effect on column visibility.
     */
    private boolean hasEMBROIDERY = ProxyAppServer.getInstance().hasModule(ABSModules.EMBROIDERYLETTERING);
    /**
	 * Returns the value for the cell at <code>columnIndex</code> and
	 * <code>rowIndex</code>.
	 *
	 * @param row
	 *            the row whose value is to be queried
	 * @param col
	 *            the column whose value is to be queried
	 * @return the value Object at the specified cell
	 */
	public Object getValueAt(int row, int col) {
		// Unlike the bundle content model, a null product link inside a chain is not caught here;
		// the checks below guard each optional link one by one.
		UniqueItemEmblem uie = (UniqueItemEmblem) getObjectAt(row);
		Object objValue;
		switch (col) {
		case 0:
			objValue = getEmblemTypeDescr(uie.getEmblemType());
			break;
		case 1:
			objValue = uie.getProduct() == null ? "" : uie.getProduct()
					.getCode();
			break;
		case 2:
			// Without a product the emblem's own description is shown; with one, the product
			// description in the current language.
			objValue = uie.getProduct() == null ? uie.getDescription()
					: getUniqueItemEmblemDescription(uie);
			break;
		case 3:
			objValue = uie.getSizeDefinition() == null ? "" : uie
					.getSizeDefinition().getCode();
			break;
		case 4:
			objValue = uie.getAttachDate();
			break;
		case 5:
			objValue = uie.getQuantity();
			break;
		case 6:
			// Each paint of this cell asks the application server for the user name.
			objValue = ProxyAppServer.getInstance().getSysUserName(uie.getSystemUserID());
			break;
		case 7:
			objValue = uie.getTimestamp();
			break;
		case 8:
			objValue = uie.getPlacement() != null?uie.getPlacement().getCode():"";
			break;
		case 9:
			// A placement description without a language is preferred; the language-specific one
			// is used only when that is null.
			objValue = uie.getPlacement() != null?(uie.getPlacement().getDescription() != null?uie.getPlacement().getDescription():uie.getPlacement().getDescription(ABSSettings.getCurrentLanguage())):"";
			break;
		case 10:
			// Assumes a template line always has a template; only the line itself is checked for
			// null.
			objValue = uie.getEmblemTemplateLine() != null?uie.getEmblemTemplateLine().getEmblemTemplate().getCode():"";
			break;
		case 11:
			objValue = uie.getEmblemTemplateLine() != null?uie.getEmblemTemplateLine().getEmblemTemplate().getDescription():"";
			break;
		case 12:
			objValue = uie.isEmbroideryLettering();
			break;
		case 13:
			objValue = uie.getEmbroideryLetteringLine1();
			break;
		case 14:
			objValue = uie.getEmbroideryLetteringLine2();
			break;
		case 15:
			objValue = uie.getEmbroideryLetteringLine3();
			break;
		default:
			objValue = null;
		}
		return objValue;
	}

	/**
	 * Returns the label for the emblem type: 1 company, 2 name, 3 other.
	 */
	public String getEmblemTypeDescr(int type){
		// Any type other than 1, 2 or 3 gives an empty label.
		if(type == 1){
			return res.getString("lblCompany");
		}else if(type == 2){
			return res.getString("lblName");
		}else if(type == 3){
			return res.getString("lblOther_Not_Defined");
		}
		return "";
	}

	private static String getUniqueItemEmblemDescription(UniqueItemEmblem uie) {
		if (uie.getProduct().getDescription(ABSSettings.getCurrentLanguage()) != null){
			return uie.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
		}else{
			// A single space, not an empty string, marks a product with no description in the
			// current language.
			return " ";
		}
	}

	/**
	 * Does nothing; the cells of this model are read-only.
	 *
	 * @param value
	 *            the new value; this can be null
	 * @param row
	 *            the row whose value is to be changed
	 * @param col
	 *            the column whose value is to be changed
	 */
	public void setValueAt(Object value, int row, int col) {
	}

	/**
	 * Returns false regardless of parameter values.
	 *
	 * @param row
	 *            the row whose value is to be queried
	 * @param col
	 *            the column whose value is to be queried
	 * @return false
	 */
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	/**
	 * Returns the column count.
	 *
	 * @return the column count.
	 */
	public int getColumnCount() {
		// Columns 12 to 15 are the embroidery lettering columns that isColumnSuposeToShow can
		// hide.
		return 16;
	}

	/**
	 * Retrieves the column name at <code>col</code>, using ABSResourceBundle.
	 * @param col
	 *            the column being queried
	 * @return a string containing the default name of <code>column</code>
	 */
	public String getColumnName(int col) {
		String name;
		switch (col) {
		case 0:
			name = res.getString("emblemType");
			break;
		case 1:
			name = res.getString("productCode");
			break;
		case 2:
			name = res.getString("Description");
			break;
		case 3:
			name = res.getString("sizeCode");
			break;
		case 4:
			name = res.getString("attachDate");
			break;
		case 5:
			name = res.getString("quantity");
			break;
		case 6:
			name =res.getString("System_User");
			break;
		case 7:
			name =res.getString("Timestamp");
			break;
		case 8:
			name =res.getString("PlacementCode");
			break;
		case 9:
			name =res.getString("PlacementDescription");
			break;
		case 10:
			name =res.getString("EmblemTemplateCode");
			break;
		case 11:
			name =res.getString("EmblemTemplateDesc");
			break;
		case 12:
			name =res.getString("EmbroideryLettering");
			break;
		case 13:
			name =res.getString("EmbroideryLetteringLine1");
			break;
		case 14:
			name =res.getString("EmbroideryLetteringLine2");
			break;
		case 15:
			name =res.getString("EmbroideryLetteringLine3");
			break;
		default:
			name = "";
		}
		return name;
	}

	/**
	 * Returns the most specific superclass for all the cell values in the
	 * column.
	 *
	 * @param col
	 *            the index of the column
	 * @return the common ancestor class of the object values in the model.
	 */
	public Class getColumnClass(int col) {
		Class cls;
		switch (col) {
		case 4:
			cls = Date.class;
			break;
		case 5:
			cls = Integer.class;
			break;
		case 7:
			cls = Timestamp.class;
			break;
		case 12:
			cls = Boolean.class;
			break;
		default:
			cls = String.class;
		}
		return cls;
	}

	/**
	 * Returns the Property of given <code>column</code>, so it can be
	 * associated with ABSPOComparator.
	 *
	 * @param col
	 *            column index.
	 * @return the Property for given column to used by ABSPOComparator, or null
	 *         if sorting has to be disabled.
	 */
	public String getColumnProperty(int col) {
		// The names are database column names, not bean property paths like in the bundle models;
		// columns without an entry cannot be sorted.
		String str;
		switch (col) {
		case 0:
			str = "EMBLEMTYPE";
			break;
		case 1:
			str = "PRODUCT_LINK_ID";
			break;
		case 3:
			str = "SIZEDEFINITION_LINK_ID";
			break;
		case 4:
			str = "ATTACHDATE";
			break;
		default:
			str = null;
		}
		return str;
	}

	/**
	 * Returns false for the embroidery lettering columns when the embroidery lettering module is not available.
	 */
	public boolean isColumnSuposeToShow(int columnIndex) {
		// Without the embroidery lettering module, columns 12 to 15 are hidden; all other columns
		// are always shown.
		return hasEMBROIDERY || !(columnIndex == 12 || columnIndex == 13 || columnIndex == 14 || columnIndex == 15);
	}
}
