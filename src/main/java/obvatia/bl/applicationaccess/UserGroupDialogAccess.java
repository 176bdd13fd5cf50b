package obvatia.bl.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

/**
 * One group's rights on one dialog: an access profile and an enabled or disabled state for the
 * add, modify and delete buttons. dbFlag holds the row's save state and starts as 'X'.
 */
public class UserGroupDialogAccess extends PersistentObject implements IPOChild {
	
	public static final String USERGROUP_ID = "USERGROUP_ID";
	public static final String USERGROUP_GROUPNAME = "USERGROUP_GROUPNAME";
	public static final String DIALOG_ID = "DIALOG_ID";
	public static final String DIALOG_CODE = "DIALOG_CODE";
	
	/**
	 * Profile values, used as plain ints; the setter does not check the range.
	 */
	public static final int PROFILE_FULL_ACCESS = 0;
	public static final int PROFILE_LIMITED_ACCESS = 1;
	
	/**
	 * Here 0 means enabled, so a zeroed field already allows the button.
	 */
	public static final int BUTTON_ENABLED = 0;
	public static final int BUTTON_DISABLED = 1;
	
	private UserGroup userGroup;
	private Dialogs dialog; 
	private int profile;
	private int buttonAdd;
	private int buttonModify;
	private int buttonDelete;
	private char dbFlag;
	
    /**
     * Detaches the row from both its group and its dialog. The defaults give full access with
     * every button enabled.
     */
    public void fillDefaultValues()
    {
    	userGroup = null;
    	dialog = null; 
    	profile = PROFILE_FULL_ACCESS;
    	buttonAdd = BUTTON_ENABLED;
    	buttonModify = BUTTON_ENABLED;
    	buttonDelete = BUTTON_ENABLED;
    	
    	dbFlag = 'X';	
    }
    public char getDbFlag(){
    	return dbFlag;
    }
    public void setDbFlag( char dbFlag ){
    	this.dbFlag=dbFlag;	
    }
    
    
	/**
	 * @param userGroup The userGroup to set.
	 */
	public void setUserGroup(UserGroup userGroup) {
		this.userGroup = userGroup;
	}
	/**
	 * @return Returns the userGroup.
	 */
	public UserGroup getUserGroup() {
		return userGroup;
	}
	/**
	 * @param dialog The dialog to set.
	 */
	public void setDialog(Dialogs dialog) {
		this.dialog = dialog;
	}
	/**
	 * @return Returns the dialog.
	 */
	public Dialogs getDialog() {
		return dialog;
	}
	/**
	 * @param profile The profile to set.
	 */
	public void setProfile(int profile) {
		this.profile = profile;
	}
	/**
	 * @return Returns the profile.
	 */
	public int getProfile() {
		return profile;
	}
	/**
	 * @param buttonAdd The buttonAdd to set.
	 */
	public void setButtonAdd(int buttonAdd) {
		this.buttonAdd = buttonAdd;
	}
	/**
	 * @return Returns the buttonAdd.
	 */
	public int getButtonAdd() {
		return buttonAdd;
	}
	/**
	 * @param buttonModify The buttonModify to set.
	 */
	public void setButtonModify(int buttonModify) {
		this.buttonModify = buttonModify;
	}
	/**
	 * @return Returns the buttonModify.
	 */
	public int getButtonModify() {
		return buttonModify;
	}
	/**
	 * @param buttonDelete The buttonDelete to set.
	 */
	public void setButtonDelete(int buttonDelete) {
		this.buttonDelete = buttonDelete;
	}
	/**
	 * @return Returns the buttonDelete.
	 */
	public int getButtonDelete() {
		return buttonDelete;
	}

	 /**
	  * Prints the ids of the group and dialog, not the objects themselves, so there is no loop
	  * back through UserGroup. dbFlag is left out.
	  */
	 public String toString(){
			StringBuffer ret= new StringBuffer();
			ret.append("UserGroupDialogAccess: ");
			ret.append("userGroup=" + (userGroup == null?"null": "" + userGroup.getID())+", ");
			ret.append("dialog=" + (dialog == null?"null": "" + dialog.getID())+", ");
			ret.append("profile=" + profile+", ");
			ret.append("buttonAdd=" + buttonAdd+", ");
			ret.append("buttonModify=" + buttonModify+", ");
			ret.append("buttonDelete=" + buttonDelete);
			return ret.toString();
	 }
}
