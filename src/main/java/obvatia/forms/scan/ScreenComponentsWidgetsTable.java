/*
 * Shows the screen template lines of the parent screen template whose screen component has
 * component type 1, in a table of three columns. Rows come from the line list already held by the
 * parent object, filtered by ScreenTemplateUtils, and editing goes through an
 * AvailableScreenComponent dialog given the same type value.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.ScreenTemplate;
import obvatia.models.scan.ScreenComponentsWidgetsTableModel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Class that represents the table of available screen components (Widgets)
 * that are assigned with the active screen template
 */
public class ScreenComponentsWidgetsTable extends ScreenComponentsTable {

	public ScreenComponentsWidgetsTable(DTODialogInfo dto, JABSPresentationObject parent) {
		super(dto, parent);
		ABSResourceBundle screenTemplateRes = ABSResourceBundle.getBundle("ScreenTemplate_Res");
		setTitle(screenTemplateRes.getString("titleScreenComponentsWidgetsTable"));
	}
	
	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {
		// The trailing 1 is the same component type value that actionRefreshGrid filters on.
		return new AvailableScreenComponent(getDialogInfo(), getAccessLevel(), this, 1);
	}
	
	@Override
	protected IABSTableModel initTableModel(){
		return new ScreenComponentsWidgetsTableModel();
	}
	
	@Override
	public void actionRefreshGrid(){
		// If the pre-refresh hook returns false, the grid keeps its current rows and the
		// after-refresh hook is not run.
		if(!actionsBeforeRefresh())return;

		// The parent object must be a ScreenTemplate or the cast throws; for example lines with
		// component types 1, 2, 1 give a grid of the first and third, and an empty line list gives
		// an empty grid.
		populate(ScreenTemplateUtils.getScreenTemplateLinesByComponentType(((ScreenTemplate)getParentObject()).getScreenTemplateLines(), 1));

		actionsAfterRefresh();
	}
	
	@Override
	protected TableColumnModel initTableColumnModel(){
		DefaultTableColumnModel tcm = new DefaultTableColumnModel();
		// Only model columns 0, 3 and 4 are shown, each 100 pixels wide, so model columns 1 and 2
		// stay hidden.
		tcm.addColumn(new TableColumn(0, 100));
		tcm.addColumn(new TableColumn(3, 100));
		tcm.addColumn(new TableColumn(4, 100));
		return tcm;
	}

}
