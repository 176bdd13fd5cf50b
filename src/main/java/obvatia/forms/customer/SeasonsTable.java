/*
 * Shows and edits the seasons of one season type, which is the parent object of the form that
 * holds this grid. Rows are not fetched from the server: getCollection returns null, and a refresh
 * fills the child table model from the parent's season list and then writes the model's list back.
 * Adding and duplicating are refused while setExistsPLPC(true) is in force, and deleting is
 * refused while a standard delivery line refers to the season. Seasons are edited in a
 * SeasonDialog built on JSeason and removed with a generic delete for Season.
 */
package obvatia.forms.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Season;
import obvatia.bl.customer.SeasonType;
import obvatia.bl.customer.SeasonWeek;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * <p>Title: Seasons</p>
 *
 * <p>Description: The table for the seasons of a season type.</p>
 */

public class SeasonsTable extends JABSTablePanel {
    ABSResourceBundle res = ABSResourceBundle.getBundle("Season_Res");
    /**
     * Set only through setExistsPLPC; while false, add and duplicate go ahead.
     */
    boolean existsPLPC = false;

    public SeasonsTable(DTODialogInfo dialogInfo,
                       JABSPresentationObject parentDataEntryForm) {
        super(dialogInfo, false, 111);
        setTitle(res.getString("titleSeasons"));
        // The access level is copied from the parent form, so this grid follows the form's rights.
        setAccessLevel(parentDataEntryForm.getAccessLevel());
        setDelFromDatabase(true);
        setParentPresentationObject(parentDataEntryForm);
        setDisplayCounterInStatusBar(false);
    }

	//adding is not allowed when existsPLPC is set
		protected boolean actionsBeforeAdd() throws Exception {
			if(existsPLPC) {
				JOptionPane.showMessageDialog
					(this, res.getString("msgYou_are_not_allowed"),
					 res.getString("msgError"), JOptionPane.ERROR_MESSAGE
				);
				return false;
			}
			return true;
	  }
	  //duplicating is not allowed when existsPLPC is set
	protected boolean actionsBeforeDuplicate() throws Exception {
	  if(existsPLPC) {
		JOptionPane.showMessageDialog
		  (this, res.getString("msgYou_are_not_allowed"),
		   res.getString("msgError"), JOptionPane.ERROR_MESSAGE
	  );
	  	return false;
	  }
	  return true;
	}
    //to prevent from removing where standardDeliveryLines are defined
    protected boolean actionsBeforeDelete(Object obj) throws Exception {
	  Season season = ( Season ) obj;
	  // Starts at 0, so a lookup that throws, whose exception is dropped, counts as no delivery
	  // line and the delete goes ahead.
	  long id = 0L;
	  try {
        // Looks up a STANDARDDELIVERYLINE_ID whose SEASON_ID equals this season's id; any id above
        // 0 means the season is still in use and the delete is refused.
        id = (ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).getIDByCode("STANDARDDELIVERYLINE",
				     "SEASON_ID", "STANDARDDELIVERYLINE_ID", season.getID()));
	  } catch ( Exception e ) { }
	  if ( id > 0 ) {
		JOptionPane.showMessageDialog (this,
			 res.getString("msgYou_are_not_allowed2"),
				  res.getString("msgError"),
				  JOptionPane.ERROR_MESSAGE);
		return false;
	  }
	  return true;
	}
    public void setExistsPLPC(boolean b) {
      existsPLPC = b;
    }
        protected DataEntryFormIC createDataEntryDialog() throws Exception{
            return new SeasonDialog(getDialogInfo(), getAccessLevel(), tableModel);
        }
        public void deleteRecord(long id) throws Exception {
          ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).
              genericDelete(id,  Season.class);


        }
 // Returns the table model for the table
        protected IABSTableModel initTableModel(){
          return new SeasonTableModel();
        }
    // Returns the columnModel for the Table
       protected TableColumnModel initTableColumnModel(){
           TableColumnModel tcm = new DefaultTableColumnModel();
           // Shows model column 0 (code, width 100) and column 1 (weeks, width 300); user and
           // timestamp stay in the model only.
           tcm.addColumn(new TableColumn(0, 100));
           tcm.addColumn(new TableColumn(1, 300));
        return tcm;
    }
  //refresh by populating from the season type
  public void actionRefreshGrid() {
      // A veto from actionsBeforeRefresh leaves the grid as it is and skips actionsAfterRefresh as
      // well.
      if (!actionsBeforeRefresh()) {
          return;
      }
      populate();
      actionsAfterRefresh();
  }

  //populate this table with the seasons of the parent season type
  public void populate() {
	// Needs the parent object to be a SeasonType already set on this grid; its season list becomes
	// the rows.
	SeasonType seasontype = (SeasonType)getParentObject();
	ABSPOChildTableModel poChildTM=(ABSPOChildTableModel)tableModel;
	poChildTM.populate(seasontype.getAllSeasons());
	// Writes the model's data array back into the season type, so after populate the season type
	// holds the list the grid shows.
	seasontype.setAllSeasons(poChildTM.getDataArray());
  }

  public Collection getCollection(SelectionCriteria sc) throws Exception {
      return null;
  }

    public class SeasonDialog extends JDataEntryDialog {

        public SeasonDialog(DTODialogInfo dialogInfo, int accessLevel,
                          IABSTableModel myModel) throws Exception {
    super(dialogInfo, accessLevel, myModel,true);
    setTitleForm(res.getString("titleSeason"));
  }
      protected JABSPresentationObject createPresentationObject() {
          return new JSeason(getDialogInfo());
      }
    }
    public class SeasonTableModel extends ABSPOChildTableModel {
    public int getColumnCount() {
	return 4;
    }
    public String getColumnName(int col) {
	// Reloads the bundle if the outer field is still null when a header is asked for.
	if(res == null)
	  res = ABSResourceBundle.getBundle("Season_Res");

	String string;
	switch(col) {
	  case 0:
	    string = res.getString("lblCode_Text");
	    break;
	  case 1:
	    string = res.getString("lblWeek");
	    break;
	  case 2:
	    string = res.getString("lblSystem_user");
	    break;
	  case 3:
	    string = res.getString("lblTimestamp");
	    break;
	  default:
	    string = null;
      }
      return string;
    }

    protected Object getValueAtColumn(IPOChild poChild, int col) {
      Season season = (Season)poChild;
      try {
      switch(col) {
        case 0:
            return season.getCode();
        case 1: {
          // Joins the week numbers in list order with ", ", e.g. weeks 1, 5 and 9 give "1, 5, 9";
          // a null or empty list gives an empty string.
          ArrayList weeks = season.getAllWeeks();
	      StringBuffer sb = new StringBuffer("");
	      if (weeks != null) {
		    for (Iterator it = weeks.iterator(); it.hasNext(); ) {
                SeasonWeek sw = (SeasonWeek)it.next();
                // A separator is added only once the buffer holds text, so none comes before the
                // first week.
                if (!"".equals(sb.toString())) {
		          sb.append(", ");
                }
                sb.append(sw.getWeekNumber());
	      }
	    }
	  return sb.toString();
	  }
        case 2:
            return ProxyAppServer.getInstance().getSysUserName(season.getSystemUserID());
        case 3:
            return season.getTimestamp();
        default:
            return null;
      }
    }
    catch(NullPointerException e) {
	// A NullPointerException while building any column's value leaves that cell empty.
	return null;
    }
  }

  }

  public ArrayList getHeaderForPrint(){
    ArrayList header = new ArrayList();
    SeasonType seasontype = (SeasonType)getParentObject();
    // The print header has one row: the season type label with the code of the parent season type.
    header.add(new ABSPrintGridHeaderRow(res.getString("lblSeason_type"),
         seasontype.getCode()));
    return header;
  }
}
