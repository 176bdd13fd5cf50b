package obvatia.swing;

import obvatia.bl.applicationaccess.GridView;
import obvatia.swing.table.ABSGridInfo;
import obvatia.swing.table.IABSTableModel;

import java.util.ArrayList;

import javax.swing.table.TableColumnModel;

/**
 * Gives the grid view selection button access to the table and its saved views.
 */
public interface IGridSettings {

	public void actionsAfterShowColumns();

	public ABSGridInfo getABSGridInfo() throws IllegalAccessException;

	/**
	 * Return component which represent current table.
	 * @return JABSTable component which represent current table.
	 */
	public JABSTable getTable();

	/**
	 * Return table model which is associate with table, witch can be present on current tab.
	 * @return IABSTableModel table model which is associate with table, witch can be present on current tab.
	 */
	public IABSTableModel getTableModel();

	public boolean isFetchOnePage();

	public boolean isColumnSuposeToShow(int i);

	public GridView getCurrentGridView();

	/**
	 * May return null, meaning there are no views; when not null, callers read the first element,
	 * so it must not be empty.
	 */
	public ArrayList<GridView> getAllGridViews();

	public int getCurrentConfig();

	public void refreshGridView(GridView gridView);

	/**
	 * Get Default column model for current table.
	 *
	 * @return Default column model for current table.
	 */
	public TableColumnModel getDefaultTableColumnModel();

}
