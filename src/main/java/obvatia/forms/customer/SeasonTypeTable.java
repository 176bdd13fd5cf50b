/*
 * Lists season types in a grid and edits them in a dialog. Rows come from a generic get-all for
 * SeasonType on the contract manager, filtered by the grid's selection criteria, and deletion goes
 * through the matching generic delete by id. Each add or edit opens a SeasonTypeDialog whose form
 * is a JSeasonType, and in mode 2 that dialog only accepts a change when the season type holds at
 * least one season. The table model offers five columns, of which the column model shows the first
 * three.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.SeasonType;
import obvatia.forms.POCodeMLDescriptionTable;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;
import obvatia.util.StringAsNumber;

import java.awt.Frame;
import java.sql.Timestamp;
import java.util.Collection;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * <p>Title: SeasonTypeTable</p>
 *
 * <p>Description: Table for displaying Season Types.</p>
 */
public final class SeasonTypeTable extends POCodeMLDescriptionTable {
    /**
     * Season resource bundle, shared with the inner dialog and table model classes for titles,
     * messages and column labels.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("Season_Res");

    public SeasonTypeTable(DTODialogInfo dialogInfo, Frame parent) {
        super (dialogInfo, "");
        setTitle(res.getString("titleSeason_Types"));
    }
    protected DataEntryFormIC createDataEntryDialog() throws Exception{
        // Hands the grid's own table model to the dialog, so the dialog and the grid work on one
        // model.
        return new SeasonTypeDialog(getDialogInfo(), getAccessLevel(), tableModel);
    }
    public void deleteRecord(long id) throws Exception {
        ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).
            genericDelete(id, SeasonType.class);
    }
  public Collection getCollection(SelectionCriteria sc) throws Exception {
        return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).
            genericGetAll(sc, SeasonType.class);
  }
  public class SeasonTypeDialog extends JDataEntryDialog {
      public SeasonTypeDialog(DTODialogInfo dialogInfo, int accessLevel,
                              IABSTableModel myModel) throws Exception {
	          super(dialogInfo, accessLevel, myModel);
              setTitleForm(res.getString("titleSeason_Type"));
          }

      protected JABSPresentationObject createPresentationObject() {
        return new JSeasonType(getDialogInfo());
      }
	
	  //in edit mode the season type needs at least one season
	  protected boolean canChangeRecord() {
		// The superclass checks run first, and a veto there ends the check without looking at the
		// seasons.
		boolean ret = super.canChangeRecord();
		if(!ret) return false;
		if ( getMode() == 2 ) {
			// Reads the season type being edited from the form; a null season list and an empty
			// one both make the change be refused with an error message.
			SeasonType st = ( SeasonType ) absPresentationObject.getCurrentObject();
			if ( st.getAllSeasons() == null || st.getAllSeasons().isEmpty()) {
				JOptionPane.showMessageDialog
					(this, res.getString("msgYou_should_define_at"),
					res.getString("msgError"), JOptionPane.ERROR_MESSAGE
				);
				return false;
			}
		}
		return true;
	  }

  }
// Returns the columnModel for the Table
    protected TableColumnModel initTableColumnModel(){
    // Model indexes 0, 1 and 2 (code, description, active) get widths 100, 400 and 80; model
    // columns 3 and 4 get no TableColumn here, so the grid does not show them.
    TableColumnModel tcm = new DefaultTableColumnModel();

    tcm.addColumn(new TableColumn(0, 100));
    tcm.addColumn(new TableColumn(1, 400));
    tcm.addColumn(new TableColumn(2, 80));
    return tcm;
   }
// Returns the table model for the table
    protected IABSTableModel initTableModel(){
    return new SeasonTypeTableModel();
    }
  public class SeasonTypeTableModel extends ABSPOTableModel {
      public int getColumnCount() {
          return 5;
      }

      public String getColumnName(int col) {
          // Reloads the bundle if the outer field is still null when a header is asked for.
          if (res == null)
              res = ABSResourceBundle.getBundle("Season_Res");

          String string;
          switch(col) {
              case 0:
                  string = res.getString("lblCode_Text");
                  break;
              case 1:
                  string = res.getString("lblDescription");
                  break;
              case 2:
                  string = res.getString("lblActive");
                  break;
              case 3:
                  string = res.getString("lblSystem_user");
                  break;
              case 4:
                  string = res.getString("lblTimestamp");
                  break;
              default:
                  string = null;
          }
          return string;
      }

      public Class getColumnClass(int col) {
          Class c;
          switch(col) {

              case 0:
                  // The code column is typed StringAsNumber, matching the StringAsNumber that
                  // getValueAt wraps around the code.
                  c = StringAsNumber.class;
                  break;
              case 1:
                  c = String.class;
                  break;
              case 2:
                  c = Boolean.class;
                  break;
              case 3:
                  c = String.class;
                  break;
              case 4:
                  c = Timestamp.class;
                  break;
              default:
                  c = null;
          }
          return c;
      }

        public Object getValueAt(int row, int col) {
            SeasonType cm = (SeasonType)getObjectAt(row);
            if(cm == null) return null;

        switch(col) {
        case 0:
            return new StringAsNumber(cm.getCode());
        case 1:
            try {
              // Picks the description in the current language; if any link of this chain is null,
              // the NullPointerException is caught and the cell shows nothing.
              return cm.getDescription(ABSSettings.getCurrentLanguage()).
                  getDescription();
            }
            catch(NullPointerException npe) {
                return null;
            }
        case 2:
            return cm.isActive();
        case 3:
            // The user id is turned into a name through the application server each time this cell
            // is read.
            return ProxyAppServer.getInstance().getSysUserName(cm.getSystemUserID());
        case 4:
            return cm.getTimestamp();
        default:
            return null;
        }
      }
  }
}
