/*
 * Read-only table of the user roles linked to the parent screen template, fetched from the
 * application access manager and optionally limited to active roles by a checkbox in the add-tool
 * panel. It takes its access level and parent presentation object from the parent passed in,
 * builds no edit dialog and ignores deletes. Rows are loaded only when the parent form is not in
 * duplicate mode and the template has a non-empty code; otherwise the table is empty. Toggling the
 * checkbox reloads the rows, and actionDestroy removes the checkbox listeners.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.UserRole;
import obvatia.bl.scan.ScreenTemplate;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.stream.Stream;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Class that represents the list of user roles
 * that are assigned to the active screen template
 */
public class ScreenTemplatesUserRolesTable extends JABSTablePanel {

	/**
	 * Checkbox that is used to filter the result based on active attribute
	 */
	protected JCheckBox cbShowOnlyActive;
	
	public ScreenTemplatesUserRolesTable(DTODialogInfo dto,
			JABSPresentationObject parent) {
		super(dto, false, 112);
		// The parent presentation object stored here is read again in getCollection to check
		// duplicate mode.
		setAccessLevel(parent.getAccessLevel());
		setParentPresentationObject(parent);
		ABSResourceBundle res = ABSResourceBundle.getBundle("ScreenTemplate_Res");
		setTitle(res.getString("titleScreenTemplatesUserRolesTable"));
		
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {	
		// No edit dialog is provided for rows of this table.
		return null;
	}
	
	@Override
	protected void createAddToolPanel(){
		ABSResourceBundle res = ABSResourceBundle.getBundle("ScreenTemplate_Res");
 		addToolPanel = new JPanel();
		cbShowOnlyActive = new JCheckBox(res.getString("cbShowOnlyActive"));	
		
		// Each click reloads the rows, and getCollection reads the checkbox state to ask for all
		// roles or only active ones.
		cbShowOnlyActive.addActionListener(e->{ populate();
		});
		addToolPanel.add(cbShowOnlyActive);
	}

	@Override
	protected IABSTableModel initTableModel(){
		return new ScreenTemplatesUserRolesTableModel();
	}
	
	@Override
	public Collection <UserRole> getCollection(SelectionCriteria conditions) throws Exception{
		// The parent object must be a ScreenTemplate, and cbShowOnlyActive must already exist, so
		// createAddToolPanel has to have run before this.
		ScreenTemplate screenTemplate = (ScreenTemplate)getParentObject();
		
		// For example a template opened in duplicate mode, or one whose code is still empty, shows
		// no rows instead of querying the server.
		if(!getParentPresentationObject().isDuplicateMode() && !ABSStringUtils.isEmpty(screenTemplate.getCode())){
			return ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo())
					.getAllUserRolesForScreenTemplate(screenTemplate.getID(), cbShowOnlyActive.isSelected());
		} else {
			return new ArrayList<>();
		}
	}

	@Override
	public void deleteRecord(long id) throws Exception{
		//the simple read-only table has no delete action
	}
	
	@Override
	protected TableColumnModel initTableColumnModel(){
		DefaultTableColumnModel tcm = new DefaultTableColumnModel();
		// Four of the model's six columns are shown; the system user and timestamp columns stay
		// hidden.
		tcm.addColumn(new TableColumn(ScreenTemplatesUserRolesTableModel.COLUMN_CODE, 100));
		tcm.addColumn(new TableColumn(ScreenTemplatesUserRolesTableModel.COLUMN_DESCRIPTION, 200));
		tcm.addColumn(new TableColumn(ScreenTemplatesUserRolesTableModel.COLUMN_ACTIVE, 100));
		tcm.addColumn(new TableColumn(ScreenTemplatesUserRolesTableModel.COLUMN_ROLE_GROUP_DESCRIPTION, 200));
		return tcm;
	}
	
	@Override
	public boolean actionDestroy() {
		if(cbShowOnlyActive != null) {
			// Removes every action listener on the checkbox, including the reload listener, so a
			// destroyed panel no longer repopulates on clicks.
			Stream.of(cbShowOnlyActive.getActionListeners()).forEach(cbShowOnlyActive::removeActionListener);
		}
		return super.actionDestroy();
	}
}
