/*
 * Lets a user choose which licensed web menu dialogs are visible for one web user, showing the
 * available dialogs beside those already chosen. The web user comes from the parent table panel's
 * presentation object. It is cached in webuser, which is filled lazily by the first method that
 * needs it. The selected side is read from the parent panel's WebUserDialog rows. Each pick from
 * the available side is wrapped into a new WebUserDialog row bound to that user. Header and grid
 * setup are done through the base class hooks createHeaderPanel and createGrids.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.WebMenuDialog;
import obvatia.bl.applicationaccess.WebUserDialog;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.plant.Plant;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSRedisplayLargeField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * This is presentation layer dialog for inserting all of application menu
 * options for a particular WebUser.
 * 
 */
public class AvailableWebUserDialogs extends JABSAvailableOptions {

	/**
	 * Holds the WebUser_Res bundle, loaded in createHeaderPanel and excluded from serialization.
	 */
	private transient ABSResourceBundle    res;
    private JABSRedisplayLargeField txtWebUser;
    /**
     * Web user whose options are edited; null until one of the methods below loads it from the
     * parent panel or the server.
     */
    private WEBUser                 webuser;

    /** Creates a new instance of AvailableWebUserDialogs */
    public AvailableWebUserDialogs(
        DTODialogInfo dialogInfo, int screenSize, JABSTablePanel parent )
    {
        super( dialogInfo, screenSize, parent );

        // res is assigned only in createHeaderPanel, so these title lookups depend on that hook
        // having run within super(...); otherwise res would still be null here.
        this.setTitleForm( res.getString( "titleWebUserMenuOptions" ) );
        this.setTitleAvailable( res.getString( "AvailableMenuOptions" ) );
        this
		.setTitleSelected( res
				.getString( "VisibleMenuOptionsForSelectedWebUser" ) );
    }

    public List getInitialCollectionAvailable() {

        List allData = new ArrayList();
        
        try {
            // On first use the cache is seeded from the parent's in-memory object.
            if ( webuser == null )
            {
                webuser = (WEBUser)parentTablePanel.getParentPresentationObject()
                			.getObject();
            }
            
            // The plant is set aside because the server reload below replaces the object; setPlant
            // then puts the in-memory plant back on the loaded user.
            Plant newPlant = webuser.getPlant();
            // Only users with a positive ID are reloaded, so a user with ID 0 or less is used as
            // the parent holds it. Once cached, a stored user is still reloaded on every call.
            if(webuser.getID()>0)
            {
            webuser = ProxyAppServer.getInstance().getCustomerMgr(
                getDialogInfo() ).genericLoad( webuser.getID(), WEBUser.class );
            }
            webuser.setPlant(newPlant);

            // The available side is the list of licensed web dialogs that the application access
            // manager resolves for this user.
            allData = ProxyAppServer.getInstance().getApplicationAccessMgr(
            getDialogInfo() ).getAllLicensedWebDialogs( webuser );
        }
        catch( Exception ex ) {
            // On any failure the exception goes to ExceptionHandler and the empty list created
            // above is returned.
            ExceptionHandler.handle( ex );
        }

        return allData;
    }

    protected TableColumnModel initTableColumnModel() {

        TableColumnModel tcm = super.initTableColumnModel();
        // Adds model column 2 (the menu group remark), 180 wide, after the base columns.
        tcm.addColumn( new TableColumn( 2, 180 ) );
        return tcm;
    }

    protected IABSTableModel initTableModel() {

        return new JABSAvailableOptions.DefaultAvailableTableModel() {

            public Object getValueAt( int row, int col ) {

                WebMenuDialog webMenuDialog = (WebMenuDialog)getObjectAt(row); 

                try {
                    // Unlike getInitialCollectionAvailable, this fallback loads the user by the
                    // parent's ID and does not carry the in-memory plant over.
                    if ( webuser == null )
                    {
                    webuser = ProxyAppServer.getInstance()
			.getCustomerMgr( getDialogInfo() )
			.genericLoad(parentTablePanel
			.getParentPresentationObject()
                        .getObject().getID(), WEBUser.class);
                    }
                } catch (Exception ex) {
                    ExceptionHandler.handle( ex );
                }

                switch (col) {
                case 0:
                    // Menu group name is chosen in order: the description in the user's language,
                    // then the factory description, then the description in the plant's language.
                    if(webMenuDialog.getWebMenuGroup().getDescription(webuser.getLanguage()) != null && 
                                !"".equals(String.valueOf(webMenuDialog.getWebMenuGroup().getDescription(webuser.getLanguage(  )))))
                        return webMenuDialog.getWebMenuGroup().getDescription(webuser.getLanguage(  )).getDescription();
                    else if(webMenuDialog.getWebMenuGroup().getFactoryDescription() != null && 
                                !"".equals(webMenuDialog.getWebMenuGroup().getFactoryDescription()))
                        return webMenuDialog.getWebMenuGroup().getFactoryDescription();
                    else
                        return webMenuDialog.getWebMenuGroup().getDescription(webuser.getPlant().getLanguage());
                case 1:
                    // Dialog name is the description in the user's language when present and
                    // non-empty, otherwise the dialog's own description.
                    if(webMenuDialog.getDescription(webuser.getLanguage()) != null && 
                                webMenuDialog.getDescription(webuser.getLanguage()).getDescription() != null && 
                                !"".equals(webMenuDialog.getDescription(webuser.getLanguage(  )).getDescription()))
                        return webMenuDialog.getDescription(webuser.getLanguage(  )).getDescription();
                    else
                        return webMenuDialog.getDialog().getDescription();
                case 2:
                    return webMenuDialog.getWebMenuGroup().getRemark();
                default:
                    return null;

                }
            }

            public int getColumnCount() {
                return 3;
            }

            public String getColumnName( int col ) {
                ABSResourceBundle res = null;

                // The bundle is looked up on every header request; column 2 uses a literal header
                // instead.
                res = ABSResourceBundle.getBundle( "WebUser_Res" );

                switch (col) {
                case 0:
                    return res.getString( "MenuGroup" );
                case 1:
                    return res.getString( "Dialog" );
                case 2:
                    return "Remark";
                default:
                    return null;

                }
            }

        };
    }

    public ArrayList getCollectionSelected() {

        ArrayList selectedArray = new ArrayList();

        // The selected side is built from the parent panel's current rows rather than from the
        // server.
        Iterator it = parentTablePanel.getTableModel().getDataArray()
		.iterator();
        while ( it.hasNext() ) {
            WebUserDialog wud = (WebUserDialog)it.next();

            // skip records marked as deleted
            if ( wud.getDbFlag() != 'D' )
                selectedArray.add( wud.getWebMenuDialog() );
        }

        return selectedArray;
    }

    public PersistentObject selectedObject2TableObject(
	PersistentObject po )
    {

        // Turns a WebMenuDialog picked on the available side into a new WebUserDialog row for the
        // parent table, linked to the cached user.
        WebMenuDialog dialog 	= (WebMenuDialog)po;
        WebUserDialog wud 		= new WebUserDialog();
        wud.setWebMenuDialog( dialog );

        try {
            if ( webuser == null )
            {
                    webuser = ProxyAppServer.getInstance()
			.getCustomerMgr( getDialogInfo() )
			.genericLoad(parentTablePanel
			.getParentPresentationObject()
                        .getObject().getID(), WEBUser.class);
            }
        } catch (Exception ex) {
            ExceptionHandler.handle( ex );
        }

        wud.setWebUser( webuser );

        return wud;
    }

    /**
     * Fill header panel controls.
     */
    public void fillHeaderPanelControls() {
        String txt;

        // Before any load, the login name is read straight from the parent's object.
        if ( webuser == null )
            txt = ((WEBUser)
		parentTablePanel.getParentPresentationObject()
                .getObject()).getLoginName();
        else
            txt = webuser.getLoginName();

        // The same text goes to the truncated display and to both tooltips, so the full login name
        // stays readable when the field cuts it at 45 visible characters.
        txtWebUser.setTruncatedText( txt );
        txtWebUser.setABSToolTipText( txt );
        txtWebUser.setToolTipText( txt );
    }

    protected void createHeaderPanel() {

        // This is the only place res is assigned, and the constructor's title lookups rely on it.
        res = ABSResourceBundle.getBundle( "WebUser_Res" );
        headerPanel = new ABSGridBagPanel( getDialogInfo() );

        /* Define components */
        JLabel lblWebUser = new JLabel();
        lblWebUser.setText( res.getString( "lblWebUser_Text" ) );
        txtWebUser = new JABSRedisplayLargeField();
        txtWebUser.setNoOfVisibleChars( 45 );
        txtWebUser.setPreferredSize( ABSGridBagPanel.LONG_FIELD );
        lblWebUser.setLabelFor( txtWebUser );
        // Fill db related controls

        fillHeaderPanelControls();
        ((ABSGridBagPanel)headerPanel).addComponent( lblWebUser, 1, 1 );
        ((ABSGridBagPanel)headerPanel).addComponent( txtWebUser, 1, 2 );
    }

    protected void createGrids() {
        // The table exists only after the base grids are built, so sorting can be switched off
        // only after this call.
        super.createGrids();
        table.setSortingAllowed( false );
    }

}
