/*
 * Provides a touch-screen panel for counting products for a batch and client across several
 * workflow modes chosen by the mode field. setInitialMode rebuilds the header and a fresh
 * TabbedPaneProducts through jbInit, then fills the header from the shared static PWBSettings
 * state through setClientDeliveryNote. The toolbar actions change the count on the tab panel's
 * current CountButton. The Ok, Scan and change-client actions gather the counts through
 * processCountings, hand them to PWBSettings.processCountings and move to the next screen through
 * parentTS.showScreen. setTSParent, setMode and getToolBar must run before setInitialMode, because
 * jbInit and the layout code use parentTS, mode, toolbar, btnCompletness and btnOk.
 */
package obvatia.ts.pwb;

import obvatia.bl.applicationaccess.ComportConfiguration;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.pwb.ClientDeliveryNote;
import obvatia.bl.pwb.ClientDeliveryNoteLine;
import obvatia.bl.pwb.CustomerResidentialSettings;
import obvatia.bl.pwb.TouchScreenButton;
import obvatia.comm.IUnloader;
import obvatia.forms.JABSPanel;
import obvatia.forms.customer.JABSRedisplayCustomer;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.button.JABSButton;
import obvatia.ts.ActionTS;
import obvatia.ts.ButtonTS;
import obvatia.ts.IMainApplicationTS;
import obvatia.ts.IScreenTS;
import obvatia.ts.KeypadNumeric;
import obvatia.ts.OptionPaneTS;
import obvatia.ts.TSSettings;
import obvatia.ts.TextFieldTS;
import obvatia.ts.pwb.TabbedPaneProducts.CountButton;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Box;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Serves as a screen of the touch application; several interface callbacks such as stateChanged,
 * keypadTextEntered and close are left empty.
 */
public class CountProductsScreen extends JABSPanel implements IScreenTS, IUnloader  {
	private static final Logger logger = LogManager.getLogger();
    /**
     * Supplies every label, button caption and message text on this screen, including the texts
     * used by the inner actions and the print thread.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("TSPWB_Res");
	/**
	 * Mode constants are compared against the mode field. Only the first four and
	 * MODE_OUTSCAN_SORT in particular drive the branches in this class.
	 */
	public static final int MODE_SOIL_RECEIV = 1;
	public static final int MODE_INSCAN_BULK = 2;
	public static final int MODE_OUTSCAN_SORT = 3;
	public static final int MODE_ASSIGN_PRODUCTS = 4;
	public static final int MODE_SOIL_COUNT_APP = 5;
    public static final int MODE_SERVICE_REGISTRATION = 6;
	protected int screenNumber;
	JABSFaddingLabel titleSoilReceivingCountProducts;
	JLabel lblCustomer;
	JABSRedisplayCustomer txtCustomer;
	protected JABSButton btnInstructions;
	JLabel lblClient;
	TextFieldTS txtClient;
	JLabel lblNote;
	TextFieldTS txtNote;
	JLabel lblBatch;
	TextFieldTS txtBatch;
	JABSRedisplayField batchColor;
	JLabel lblBoxNumber;
	TextFieldTS txtBoxNumber;
	JABSFaddingLabel titleProducts;
	ActionTS actionScan;
	ActionTS actionPlus1;
	ActionTS actionPlus5;
	ActionTS actionPlus10;
	ActionTS actionClear;
	ActionTS actionMinus1;
	ActionTS actionOk;
	ActionTS actionChangeClient;
	ActionTS actionCompletness;
	ActionTS actionChangeCustomer; 
	ButtonTS btnScan;
	ButtonTS btnPlus1;
	ButtonTS btnPlus5;
	ButtonTS btnPlus10;
	ButtonTS btnClear;
	ButtonTS btnMinus1;
	ButtonTS btnOk;
	ButtonTS btnChangeClient;
	ButtonTS btnCompletness;
	ButtonTS btnChangeCustomer; 
	/**
	 * Set in setInitialMode before jbInit, which passes it to the new tab panel; stays 0 when no
	 * customer can be found.
	 */
	long customerID;
	Frame parent;	
    ClientDeliveryNote clientDeliveryNote;
    /**
     * Read once when the object is built and passed to getBatchProductionCode whenever the batch
     * text is refreshed.
     */
    int settingBatchCodeUsage = ProxyAppServer.getInstance().getIntegerSettingValue("BATCHCODEUSAGE");
	int mode;
	IMainApplicationTS parentTS;
	ABSGridBagPanel northPanel ; 
	TabbedPaneProducts tabPanel;
    private JPanel toolbar;
    /**
     * When true and a delivery note is present, the batch text gets " - " and the note's sequence
     * number after the production code.
     */
    private boolean showSequence; 
    /**
     * Only the value 1 makes ActionOk print batch cards in inscan bulk mode.
     */
    private int ssPrintBatchCards = ProxyAppServer.getInstance().getIntegerSettingValue("PRINTBATCHCARDS");
    /**
     * Used only in outscan sort mode, where it preloads the counted-out quantities of the current
     * delivery note into the matching count buttons.
     */
    private boolean ssFillDefaultCountedOut = ProxyAppServer.getInstance().getBooleanSettingValue("FILLDEFAULTCOUNTEDOUT");     
	
    public CountProductsScreen( DTODialogInfo dialogInfo ) throws Exception {
    	super(dialogInfo);
    }
    public void selectNextField() {
    }
    public void setScreenNumber( int screenNumber ) {
        this.screenNumber = screenNumber;
    }    
    /**
     * Refreshes the header fields from cdn and the shared PWBSettings state. It needs jbInit to
     * have run and PWBSettings.batch to be non-null, because the first two lines dereference both
     * without a check.
     */
    public void setClientDeliveryNote(ClientDeliveryNote cdn){
        // Example: with production code X, showSequence true, a note with sequence 7 and colour
        // description D, the field reads "X - 7, D"; without the note it reads "X, D".
        txtBatch.setText( PWBSettings.batch.getBatchProductionCode(settingBatchCodeUsage) + (isShowSequence() && cdn != null ? (" - " + cdn.getSequenceNumber()) : "" )+ ", " + PWBSettings.batch.getBatchColor().getDescription());
    	batchColor.setBackground(ABSStringUtils.getColorFromHexaValue(PWBSettings.batch.getBatchColor().getScreenColor()));
		clientDeliveryNote = cdn;
		// Customer precedence: the session customer, then the selected client's customer, then the
		// batch's customer, else blank. setInitialMode uses the same order for customerID.
		if (PWBSettings.customer!=null) {
			txtCustomer.setText(PWBSettings.customer.getNumber() + " " + PWBSettings.customer.getName());			
		} else if (PWBSettings.client != null && PWBSettings.client.getCustomer() != null) {
			txtCustomer.setText(PWBSettings.client.getCustomer().getNumber() + " " + PWBSettings.client.getCustomer().getName());			
		} else if (PWBSettings.batch != null && PWBSettings.batch.getCustomer() != null) {
			txtCustomer.setText(PWBSettings.batch.getCustomer().getNumber() + " " + PWBSettings.batch.getCustomer().getName());			
		} else {
			txtCustomer.setText("");
		}
		// The note's client is used only when there is no session client or its ID differs from
		// the session client's ID; otherwise the session client branch below fills the field.
		if (cdn != null && cdn.getClient() != null && 
				(PWBSettings.client == null || cdn.getClient().getID() != PWBSettings.client.getID())) {
			if (cdn.getClient().getClientNumber() <= 0 || cdn.getClient().getName() == null) { 
				//client data not loaded correctly => load now 
				try {
					// The reloaded client replaces the object held by the note, so the customer is
					// saved first and reattached. If loading fails, the error is only logged and
					// the partly loaded client is still shown.
					Customer savCustomer = cdn.getClient().getCustomer();
					cdn.setClient(ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getClient(cdn.getClient().getID()));
					cdn.getClient().setCustomer(savCustomer);
				} catch ( Exception ex ) {
					logger.error("", ex);
				}
			}
			txtClient.setText(cdn.getClient().getClientNumber() + " " + cdn.getClient().getName());			
			// The tab panel enables buttons per client; the second argument is true only when the
			// customer has residential settings with accept-all-products set.
			if (tabPanel != null) {
				Customer customer = cdn.getClient().getCustomer();
				tabPanel.applyEnabledButtonsMaskForClient(cdn.getClient().getID(), customer.getCustomerResidentialSettings() != null && customer.getCustomerResidentialSettings().isAcceptAllProducts());
			}
		} else if (PWBSettings.client!=null ) {
			// The first name is appended after a comma only when it is non-empty; example: number
			// 42, name Smith, first name Ann gives "42 Smith, Ann", while an empty first name
			// gives "42 Smith".
			txtClient.setText((PWBSettings.client.getFirstName() != null && !PWBSettings.client.getFirstName().isEmpty())  ? 
					PWBSettings.client.getClientNumber() + " " + PWBSettings.client.getName() + ", " + PWBSettings.client.getFirstName() :
						PWBSettings.client.getClientNumber() + " " + PWBSettings.client.getName());										
			if (tabPanel != null) {
				// Without a session customer, the selected client's own customer is used.
				Customer customer = PWBSettings.customer != null ? PWBSettings.customer : PWBSettings.client.getCustomer();
				tabPanel.applyEnabledButtonsMaskForClient(PWBSettings.client.getID(), 
						customer.getCustomerResidentialSettings() != null && 
							customer.getCustomerResidentialSettings().isAcceptAllProducts());
			}
		} else {
			txtClient.setText("");			
		}
		// The note and box numbers are shown as plain strings, and both fields are emptied when
		// there is no note.
		if ( cdn != null) {
			txtNote.setText( cdn.getNoteNumber() + "");
	        txtBoxNumber.setText( cdn.getBoxNumber() + "");
		} else {
			txtNote.setText( "");
	        txtBoxNumber.setText("");
		}
		// For each delivery note line, each enabled count button whose product, size definition
		// and finishing method IDs all match gets its previous and initial counts set to the
		// line's counted-out quantity. Disabled buttons and buttons with no matching line are left
		// as they are, and a failed load is reported in a dialog.
		if (mode == MODE_OUTSCAN_SORT && ssFillDefaultCountedOut) {
			if (cdn != null) {
				try {
					List<ClientDeliveryNoteLine> lines = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getAllClientDeliveryNoteLines(cdn.getID());
					if (lines != null) {
						Iterator<ClientDeliveryNoteLine> it2 = lines.iterator();
						while(it2.hasNext()) {
							ClientDeliveryNoteLine cdnl = it2.next();
							Iterator it = tabPanel.getCountButtons().iterator();
							while(it.hasNext()) {
								CountButton cb = (CountButton) it.next();
								if (!cb.isEnabled()) continue;
								if (cb.getTouchScreenButton().getProduct().getID() == cdnl.getProduct().getID() && 
										cb.getTouchScreenButton().getSizeDefinition().getID() == cdnl.getSizeDefinition().getID() &&
										cb.getTouchScreenButton().getFinishingMethod().getID() == cdnl.getFinishingMethod().getID() ) {
									cb.setPrevCount(cdnl.getQtyCountedOut());
									cb.setInitialCount(cdnl.getQtyCountedOut());
								}
							}
						}
					}					
				} catch ( Exception e ) {
					ExceptionHandler.handleWithDialog(e, res.getString("Error1"));
				}
			}
		}
    }
    
	/**
	 * Builds all header components and a new TabbedPaneProducts, and uses mode, parent, customerID
	 * and parentTS as they are at call time. setInitialMode calls it on each showing except the
	 * inscan bulk shortcut, so every call replaces the previous components.
	 */
	private void jbInit() throws Exception {

		titleSoilReceivingCountProducts = new JABSFaddingLabel();
		titleSoilReceivingCountProducts.setText(res.getString("titleSoilReceivingCountProducts_Text"));
		titleSoilReceivingCountProducts.setFont(TSSettings.TITLE_LABEL_FONT);
		lblCustomer = new JLabel();
		lblCustomer.setText(res.getString("lblCustomer_Text"));
		lblCustomer.setFont(TSSettings.TEXT_FIELD_FONT);
		// parentTS is cast to Frame here, so it must be a Frame by the time this runs.
		txtCustomer = new JABSRedisplayCustomer(getDialogInfo(),(Frame)parentTS, "TSSoilReceiving",null);
        txtCustomer.setPreferredSize(new Dimension(300, 35));
		txtCustomer.setFont(TSSettings.TEXT_FIELD_FONT);
		txtCustomer.setEnabled(false);

		btnInstructions = new JABSButton(true);
        btnInstructions.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/info.gif"));
		btnInstructions.setPreferredSize(ABSGridBagPanel.TOUCH_FIELD);	
		// Shows the manual info only when a session customer exists; setInitialMode decides
		// whether the button is enabled at all.
		btnInstructions.addActionListener(evt->{
			if (PWBSettings.customer!=null) {
				txtCustomer.showManualInfo(PWBSettings.customer);				
			}
		});
		btnInstructions.setEnabled(false);
		
		lblClient = new JLabel();
		lblClient.setText(res.getString("lblClient_Text1"));
		lblClient.setFont(TSSettings.TEXT_FIELD_FONT);
		txtClient = new TextFieldTS();
        txtClient.setPreferredSize(new Dimension(300, 35));
		txtClient.setEnabled(false);
		
        
        lblNote = new JLabel();
        lblNote.setText(res.getString("lblNote_Text"));
        lblNote.setFont(TSSettings.TEXT_FIELD_FONT);
        txtNote = new TextFieldTS();
        txtNote.setPreferredSize(new Dimension(200, 35));
        txtNote.setEnabled(false);

        lblBatch = new JLabel();
        lblBatch.setText(res.getString("lblBatch_Text2"));
        lblBatch.setFont(TSSettings.TEXT_FIELD_FONT);
        txtBatch = new TextFieldTS();
        txtBatch.setPreferredSize(new Dimension(200, 35));
        txtBatch.setEnabled(false);
        batchColor = new JABSRedisplayField();
        batchColor.setPreferredSize(TSSettings.COLOR_TEXT_FIELD_SIZE_2);
        
        actionChangeClient = new ActionChangeClient(getDialogInfo());
        btnChangeClient = new ButtonTS();
		btnChangeClient.setAction(actionChangeClient);

        lblBoxNumber = new JLabel();
        lblBoxNumber.setText(res.getString("lblBoxNumber_Text"));
        txtBoxNumber = new TextFieldTS();
		txtBoxNumber.setFont(TSSettings.TEXT_FIELD_FONT);
		txtBoxNumber.setPreferredSize(new Dimension(100,45));
		txtBoxNumber.setEnabled(false);

        titleProducts = new JABSFaddingLabel();
		titleProducts.setFont(TSSettings.TEXT_FIELD_FONT);
		titleProducts.setText(res.getString("titleProducts_Text1"));
		
		actionChangeCustomer = new ActionChangeCustomer(getDialogInfo());
		btnChangeCustomer = new ButtonTS();
		btnChangeCustomer.setAction(actionChangeCustomer);
		
		// The anonymous subclass routes the tab panel's client reselect callbacks to
		// reselectClientCount, so the counts are saved before the client screen opens. It also
		// routes enableButtons to enableButtonsOnScreen.
		tabPanel = new TabbedPaneProducts(mode, parent, TabbedPaneProducts.TYPE_PRODUCT_COUNT) {

			@Override
			public void reselectClient() {
				reselectClientCount(null);				
			}

			@Override
			public void reselectClient(SelectionCriteria sc) {
				reselectClientCount(sc);
			}

			@Override
			public void reselectClient(SelectionCriteria sc,
					CountButton countButton) {
				reselectClientCount(sc,countButton);
			}

			@Override
			public void enableButtons(boolean b) {
				enableButtonsOnScreen(b);				
			}
		};
		tabPanel.setCustomerID(customerID);
		tabPanel.setParentTS(parentTS);

        // The header is a grid whose bottom row holds the products title spanning seven cells;
        // setInitialMode later shows or hides the mode-specific fields placed here.
        northPanel = new ABSGridBagPanel(getDialogInfo());
		northPanel.addComponent(lblCustomer,1,1);
		northPanel.addFilledComponent(txtCustomer,1,2,2,1,GridBagConstraints.HORIZONTAL);
		northPanel.addComponent(btnInstructions,1,4);
		northPanel.addComponent(btnChangeCustomer,1,5);		

		northPanel.addComponent(lblClient,2,1);
		northPanel.addFilledComponent(txtClient,2,2,3,1,GridBagConstraints.HORIZONTAL);
		
		northPanel.addComponent(lblNote,1,5);
		northPanel.addComponent(txtNote,1,6);
		northPanel.addComponent(lblBatch,2,5);
		northPanel.addComponent(txtBatch,2,6);
		northPanel.addComponent(batchColor,2,7);
		northPanel.addComponent(btnChangeClient,2,5);
		
		northPanel.addComponent(lblBoxNumber,1,6);
		northPanel.addComponent(txtBoxNumber,2,6);
		
		northPanel.addFilledComponent(titleProducts,3,1,7,1,GridBagConstraints.HORIZONTAL);

        // Header goes north and the tabs go in the center; setInitialMode removes both before
        // rebuilding so a second header and tab panel are not stacked.
        this.setLayout(new BorderLayout());
        this.add(northPanel, BorderLayout.NORTH);
        this.add(tabPanel, BorderLayout.CENTER);
	}
    
    /**
     * Creates new actions and buttons on every call and replaces the fields. The six counting
     * buttons go in the grid panel, and Completeness and Ok follow it in the horizontal box.
     */
    public Box getToolBar() {
        actionScan = new ActionScan(getDialogInfo());
        actionPlus1 = new ActionPlus1(getDialogInfo());
        actionPlus5 = new ActionPlus5(getDialogInfo());
        actionPlus10 = new ActionPlus10(getDialogInfo());
        actionClear = new ActionClear(getDialogInfo());
        actionMinus1 = new ActionMinus1(getDialogInfo());
		actionCompletness = new ActionCompletness(getDialogInfo());
        actionOk = new ActionOk(getDialogInfo());
        Box toolBarPanel = Box.createHorizontalBox();
        btnScan = new ButtonTS();
		btnScan.setAction(actionScan);
		btnScan.setMargin(new Insets(5,5,5,5));
        btnPlus1 = new ButtonTS();
		btnPlus1.setAction(actionPlus1);
		btnPlus1.setMargin(new Insets(5,5,5,5));
        btnPlus5 = new ButtonTS();
		btnPlus5.setAction(actionPlus5);
		btnPlus5.setMargin(new Insets(5,5,5,5));
        btnPlus10 = new ButtonTS();
		btnPlus10.setAction(actionPlus10);
		btnPlus10.setMargin(new Insets(5,5,5,5));
        btnClear = new ButtonTS();
		btnClear.setAction(actionClear);
		btnClear.setMargin(new Insets(5,5,5,5));
        btnMinus1 = new ButtonTS();
		btnMinus1.setAction(actionMinus1);
		btnMinus1.setMargin(new Insets(5,5,5,5));
		btnCompletness = new ButtonTS();
		btnCompletness.setAction(actionCompletness);
		btnCompletness.setMargin(new Insets(5,5,5,5));
        btnOk= new ButtonTS();
        btnOk.setAction(actionOk);
        btnOk.setMargin(new Insets(5,5,5,5));
		toolbar = new JPanel();
		// Uses one row of eight columns with a 2-pixel horizontal gap and a 1-pixel vertical gap.
		toolbar.setLayout(new GridLayout(1,8,2,1));
		toolbar.add(btnScan);
		toolbar.add(btnPlus1);
		toolbar.add(btnPlus5);
		toolbar.add(btnPlus10);
		toolbar.add(btnClear);
		toolbar.add(btnMinus1);
		toolBarPanel.add(toolbar);
		toolBarPanel.add(btnCompletness);
		toolBarPanel.add(btnOk);		
        
        return toolBarPanel;
    }
    public void setShowSequence(boolean showSequence) {
		this.showSequence = showSequence;    	
    }
    public boolean isShowSequence() {
		return showSequence;
    }
    
    /**
     * In soil receiving, inscan bulk and outscan sort mode, deactivates the current button and
     * saves the counts with clearClient false, so the client is kept. It then opens the inscan
     * screen (bulk or per client) or the outscan screen. In soil receiving mode the showScreen
     * call here comes after the one processCountings makes.
     */
    private class ActionScan extends ActionTS {
        ActionScan(DTODialogInfo dialogInfo) {
            super(dialogInfo, res.getString("Scan"),211, "/obvatia/ts/icons/inscan4.gif");
        }
        public void actionPerformed(ActionEvent e) {
            if (mode==CountProductsScreen.MODE_INSCAN_BULK || mode==CountProductsScreen.MODE_OUTSCAN_SORT || mode == CountProductsScreen.MODE_SOIL_RECEIV){
    			if (tabPanel.getCurrentCountButton() != null) {
    				tabPanel.getCurrentCountButton().dezactivate(false);				
    			}				                  
                processCountings(false);
            }
            if (mode==CountProductsScreen.MODE_INSCAN_BULK){
            	parentTS.showScreen(PWBSettings.SCREEN_SOIL_INSCAN, ScreenSoilReceivingInscan.MODE_BULK);
            }
            if (mode==CountProductsScreen.MODE_SOIL_RECEIV){           
            	parentTS.showScreen(PWBSettings.SCREEN_SOIL_INSCAN, ScreenSoilReceivingInscan.MODE_PER_CLIENT);
            }
            if (mode==CountProductsScreen.MODE_OUTSCAN_SORT){ 
            	// A false result from sortBatch ends the action without changing screen. The
            	// outscan screen opens in mode 2 when the session customer's residential settings
            	// say outscan bulk, otherwise in mode 1.
            	if (!PWBSettings.sortBatch(getDialogInfo())) return;
            	boolean bulk = PWBSettings.customer!=null && PWBSettings.customer.getCustomerResidentialSettings().isOutscanBulk();
            	parentTS.showScreen(PWBSettings.SCREEN_OUTSCAN, bulk ? 2 : 1);
            }
        }
    }

    /**
     * The +1, 5 and 10 actions each add a fixed amount to the tab panel's current count button and
     * do nothing when no button is selected.
     */
    private class ActionPlus1 extends ActionTS {
        ActionPlus1(DTODialogInfo dialogInfo) {
            super(dialogInfo,"+1",0,null);
        }
        public void actionPerformed(ActionEvent e) {
			if (tabPanel.getCurrentCountButton()!= null) {
				tabPanel.getCurrentCountButton().addValueCount(1);
			}
        }
    }
    private class ActionPlus5 extends ActionTS {
        ActionPlus5(DTODialogInfo dialogInfo) {
            super(dialogInfo,"5",0,null);
        }
        public void actionPerformed(ActionEvent e) {
			if (tabPanel.getCurrentCountButton()!= null) {
				tabPanel.getCurrentCountButton().addValueCount(5);
			}
        }
    }
    private class ActionPlus10 extends ActionTS {
        ActionPlus10(DTODialogInfo dialogInfo) {
            super(dialogInfo,"10",0,null);
        }
        public void actionPerformed(ActionEvent e) {
			if (tabPanel.getCurrentCountButton()!= null) {
				tabPanel.getCurrentCountButton().addValueCount(10);
			}
        }
    }
    /**
     * Clear and -1 delegate to the current button's clear and decrease; any lower bound is kept
     * there, not here.
     */
    private class ActionClear extends ActionTS {
        ActionClear(DTODialogInfo dialogInfo) {
            super(dialogInfo,res.getString("Clear"),0, null);
        }
        public void actionPerformed(ActionEvent e) {
			if (tabPanel.getCurrentCountButton()!= null) {
				tabPanel.getCurrentCountButton().clear();
			}
        }
    }
    private class ActionMinus1 extends ActionTS {
        ActionMinus1(DTODialogInfo dialogInfo) {
            super(dialogInfo,"-1",0,null);
        }
        public void actionPerformed(ActionEvent e) {                      
			if (tabPanel.getCurrentCountButton() != null) {
				tabPanel.getCurrentCountButton().decrease();
			}
        }
    }
    /**
     * Deactivates the current button and saves the counts with clearClient true. In soil receiving
     * mode the next screen comes from processCountings itself; inscan bulk and outscan sort
     * continue below.
     */
    private class ActionOk extends ActionTS {
        ActionOk(DTODialogInfo dialogInfo) {
            super(dialogInfo,res.getString("btnEndBatch"),121,"/obvatia/ts/icons/Ok.gif");
        }
        public void actionPerformed(ActionEvent e) {
			if (tabPanel.getCurrentCountButton()!=null) {
				tabPanel.getCurrentCountButton().dezactivate(false);
			}
            processCountings();
            if (mode==CountProductsScreen.MODE_INSCAN_BULK){
                // Batch cards print only when the setting equals 1 and a batch is selected, before
                // going back to the bulk inscan screen.
                if (ssPrintBatchCards == 1 && PWBSettings.batch != null) {
                    ScreenSelectClient.printBatchCards(getDialogInfo(), "SoilReceiving", PWBSettings.batch.getID());
                }
            	parentTS.showScreen(PWBSettings.SCREEN_SOIL_INSCAN, ScreenSoilReceivingInscan.MODE_BULK);
            }
            if (mode==CountProductsScreen.MODE_OUTSCAN_SORT) {
            	actionQuitBatch();                
            }
        }
    }
    /**
     * Sets the flag when any comport configuration of this workstation has device type "SRT" and
     * brand "PNTechnico", then opens QuitBatchDialog with that flag and this screen as its owner.
     */
    public void actionQuitBatch() {
        List comportConfigurations = ABSSettings.getWorkstationSettings().getComportConfigurations();
    	Iterator it = comportConfigurations.iterator();
    	boolean hasPaterNoster = false;
    	while (it.hasNext()) {
    		ComportConfiguration cc = (ComportConfiguration)it.next();
    		if (cc.getSerialDevice().getDevicetype().equals("SRT") && cc.getSerialDevice().getBrandtype().equals("PNTechnico")) {
    			hasPaterNoster = true;
    		}
    	}
		QuitBatchDialog dlg = new QuitBatchDialog(getDialogInfo(), parentTS, this, null, hasPaterNoster, false, false);
		dlg.setVisible(true);  	
    }
    public void reselectClientCount(SelectionCriteria sc) {
    	reselectClientCount(sc, null);
    }
    /**
     * Saves the counts while clearing the client and keeps countButton as the current button
     * afterwards. With no session customer it falls back to the batch's customer, which needs
     * PWBSettings.batch to be non-null. Extra selection criteria are passed only to a
     * TSAppSoilReceiving parent.
     */
    public void reselectClientCount(SelectionCriteria sc,CountButton countButton) {
		processCountings(true,countButton);
		if (PWBSettings.customer == null) {
			PWBSettings.customer = PWBSettings.batch.getCustomer();
		}
		if (parentTS instanceof TSAppSoilReceiving && sc != null) {
			((TSAppSoilReceiving)parentTS).setAdditionalSC(sc);
		}
		parentTS.showScreen(PWBSettings.SCREEN_SELECT_CLIENT, ScreenSelectClient.MODE_COUNT_BULK);
    }
    public void processCountings(){
    	processCountings(true);
    }
    public void processCountings(boolean clearClient){
    	processCountings(clearClient,null);
    }
    /**
     * If the batch has been closed elsewhere, warns, goes back to batch selection and returns
     * without saving. An exception from that check is handled, and counting then goes on.
     */
    public void processCountings(boolean clearClient, CountButton countButton){
        if (PWBSettings.batch != null) {
            try {
                if(PWBSettings.isBatchClosed(PWBSettings.batch.getID())) { 
                    OptionPaneTS.showMessageDialog(this, res.getString("msgBatchClosedByOtherUser"), res.getString( "Error" ), JOptionPane.WARNING_MESSAGE ); 
                    if (parentTS != null) parentTS.showScreen(PWBSettings.SCREEN_SELECT_BATCH);
                    return;
                }
            } catch (Exception e) {ExceptionHandler.handle(e);}
        }
    	ArrayList countings = new ArrayList(); 
    	Iterator it = tabPanel.getCountButtons().iterator();    	
    	while (it.hasNext()) {
    		CountButton cb = (CountButton)it.next();
    		TouchScreenButton tsb = cb.getTouchScreenButton();
    		// Includes a button when its count is positive, or when it is zero and its initial
    		// count differs from its previous count. Example: count 0, initial 4, previous 0 is
    		// included; count 0, initial 3, previous 3 is skipped; a negative count is never
    		// included.
    		if (tsb.getCount() > 0 || (tsb.getCount() == 0 && cb.getInitialCount() != cb.getPrevCount())) {
				countings.add(tsb);
			}
    	}
    	// The list replaces the shared PWBSettings.countings before the mode-specific
    	// PWBSettings.processCountings call below.
    	PWBSettings.countings = countings;

    	// In soil receiving mode with clearClient, the current client moves to prevClient and the
    	// client, lastURI and previous delivery note are cleared before processing. This mode
    	// always ends on the next-client selection screen; the other modes do not navigate here.
    	if (mode==CountProductsScreen.MODE_SOIL_RECEIV) {
        	if (clearClient) {
	            PWBSettings.prevClient = PWBSettings.client;
        		PWBSettings.client = null;
        		PWBSettings.lastURI = null;
        		PWBSettings.setPrevClientDeliveryNote(null);
        	}
        	PWBSettings.processCountings(getDialogInfo(),false, true);
	        parentTS.showScreen(PWBSettings.SCREEN_SELECT_CLIENT, ScreenSelectClient.MODE_NEXT_SOIL_REC);
	    }
    	if (mode==CountProductsScreen.MODE_OUTSCAN_SORT) {
    		PWBSettings.processCountings(getDialogInfo(),false, false);
	    }
    	if (mode==CountProductsScreen.MODE_INSCAN_BULK) {
	        // Inscan bulk passes true and the negation of PWBSettings.isOutscan as the two flags.
	        PWBSettings.processCountings(getDialogInfo(), true, !PWBSettings.isOutscan());
	    }
    	// Only buttons with a positive count are reset after processing. The current button then
    	// becomes countButton, which is null for every caller except reselectClientCount with a
    	// button.
    	it = tabPanel.getCountButtons().iterator();    	
    	while (it.hasNext()) {
    		CountButton cb = (CountButton)it.next();
    		TouchScreenButton tsb = cb.getTouchScreenButton();
    		if (tsb.getCount() > 0) cb.resetCounters();
    	}
		tabPanel.setCurrentCountButton(countButton);
    }
    /**
     * Must be called before setInitialMode, because jbInit casts parentTS and hands it to the tab
     * panel.
     */
    public void setTSParent( IMainApplicationTS mainAppTS ) {
        parentTS = mainAppTS;
    }
    /**
     * Attaching or removing a keypad has no effect on this screen.
     */
    public void addKeyadNumeric( KeypadNumeric keypad ) {
    }

    public void removeKeyadNumeric( KeypadNumeric keypad ) {
    }

    public String getTitle() {
    	return res.getString("Soil_Count");
    }
    public void setMode(int mode) {
    	this.mode = mode;    	
    }
	/**
	 * Prepares the screen each time it is shown: recomputes customerID, rebuilds or keeps the
	 * components, sets which fields are visible for the mode and refreshes the header.
	 */
	public void setInitialMode() {
		customerID = 0;
		if (PWBSettings.customer!=null) {
			customerID = PWBSettings.customer.getID();			
		} else if (PWBSettings.client != null && PWBSettings.client.getCustomer() != null) {
			customerID = PWBSettings.client.getCustomer().getID();			
		} else if (PWBSettings.batch != null && PWBSettings.batch.getCustomer() != null) {
			customerID = PWBSettings.batch.getCustomer().getID();			
		}    	
		// The rebuild is skipped only in inscan bulk mode when a tab panel already exists and has
		// a selected button, so the counts in progress survive the trip to the scan screen.
		if (mode==CountProductsScreen.MODE_INSCAN_BULK && tabPanel != null && tabPanel.getCurrentCountButton()!=null){ 
			//shortcut to remain on the same product, nothing should be updated when returning to this screen after scan batch in inscanbulk mode
		} else {
			// The old header and tabs are taken off before jbInit adds new ones.
			if (northPanel != null) {
				this.remove(northPanel);
				this.remove(tabPanel);
			}
			try {
				jbInit();
			} catch (Exception e) { ExceptionHandler.handleWithDialog(e, e.getMessage()); }
		}
		titleSoilReceivingCountProducts.setText(res.getString("titleSoilReceivingCountProducts_Text"));
		// Outscan sort shows box number, change client and completeness and hides the note; the
		// other modes do the reverse.
		if (mode == MODE_OUTSCAN_SORT) {
			titleSoilReceivingCountProducts.setText(res.getString("titleSoilReceivingCountProducts_Text"));
			lblBatch.setVisible(false);
			btnChangeClient.setVisible(true);
			btnCompletness.setVisible(true);
			lblNote.setVisible(false);
			txtNote.setVisible(false);
			lblBoxNumber.setVisible(true);
			txtBoxNumber.setVisible(true);	
		} else { 
			lblBatch.setVisible(true);
			btnChangeClient.setVisible(false);
			btnCompletness.setVisible(false);
			toolbar.remove(btnCompletness);
            lblNote.setVisible(true);
            txtNote.setVisible(true);
            lblBoxNumber.setVisible(false);
            txtBoxNumber.setVisible(false);			
		}
		// Batch text and colour swatch are hidden only in outscan sort mode.
		txtBatch.setVisible(mode != MODE_OUTSCAN_SORT);
		batchColor.setVisible(mode != MODE_OUTSCAN_SORT);
        // Refreshes the header from the shared delivery note after the components exist.
        setClientDeliveryNote(PWBSettings.clientDeliveryNote);
		this.setPreferredSize(new Dimension(700,400));
		// Reactivates the button kept by the shortcut above.
		if (mode == MODE_INSCAN_BULK && tabPanel.getCurrentCountButton()!=null){ 
			//shortcut to remain on the same product, nothing should be updated when returning to this screen after scan batch in inscanbulk mode
			tabPanel.getCurrentCountButton().activate();						
		}
		// The Ok caption depends on the mode: batch complete for inscan bulk, client complete for
		// soil receiving, end batch otherwise.
		if (mode == MODE_INSCAN_BULK) {
			btnOk.setText(res.getString("btnBatchComplete"));
		} else if (mode == MODE_SOIL_RECEIV) {
			btnOk.setText(res.getString("btnClientComplete"));
		} else {
			btnOk.setText(res.getString("btnEndBatch"));
		}
		// Change customer is shown only in inscan bulk mode when the batch has no customer; this
		// line needs PWBSettings.batch to be non-null.
		btnChangeCustomer.setVisible(mode == MODE_INSCAN_BULK && PWBSettings.batch.getCustomer() == null);
		txtCustomer.setCustomer(PWBSettings.customer, null, false, true);
		// Instructions are enabled only when the customer field's background equals COLOR_USERINFO
		// after setCustomer and a session customer exists.
		btnInstructions.setEnabled( txtCustomer.getBackground() == ABSSettings.COLOR_USERINFO && PWBSettings.customer != null);		
	}
	public void close() {
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		
	}
	@Override
	public void keypadTextEntered(String keypadText) {
		
	}
	/**
	 * Saves the counts and resolves the customer from the session customer, then the client's
	 * customer, then the delivery note's client's customer. It reloads that customer's residential
	 * settings and prints the delivery note when the print setting is 4 or 5. It then opens client
	 * selection for outscan counting.
	 */
	private class ActionChangeClient extends ActionTS {
		ActionChangeClient(DTODialogInfo dialogInfo) {
			super(dialogInfo,res.getString("Change_Client"),113,"/obvatia/ts/icons/Find.gif");
		}
		public void actionPerformed(ActionEvent e) {
			if (tabPanel.getCurrentCountButton()!=null) {
				tabPanel.getCurrentCountButton().dezactivate(false);
			}   
			processCountings();
			Customer cust = PWBSettings.customer != null ? PWBSettings.customer : 
				(PWBSettings.client!=null ? PWBSettings.client.getCustomer():null);
			// Falls back to the shared delivery note so it can supply the customer and the note to
			// print.
			if ( clientDeliveryNote == null ) {
				clientDeliveryNote = PWBSettings.clientDeliveryNote;
			}
			if ( cust == null && clientDeliveryNote != null) {
				cust = clientDeliveryNote.getClient().getCustomer();
			}
			try {
				if ( cust != null && cust.getCustomerResidentialSettings() != null ) {
					// Loads the residential settings by their ID when they are present; otherwise
					// loads them for the customer. A failure is shown in a dialog, and the action
					// still goes on to the selection screen.
					CustomerResidentialSettings crs = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(cust.getCustomerResidentialSettings().getID(), CustomerResidentialSettings.class);
					cust.setCustomerResidentialSettings( crs );
		        } else if ( cust != null && cust.getCustomerResidentialSettings() == null ) {
		        	cust = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).loadCustomerResidentialSettings(cust);
		        }
			} catch ( Throwable th) {
				ExceptionHandler.handleWithDialog(th, th.getMessage());
			}
			if ( cust != null && cust.getCustomerResidentialSettings() != null  
					&& (cust.getCustomerResidentialSettings().getPrintClientDeliveryNote() == 4 ||
						cust.getCustomerResidentialSettings().getPrintClientDeliveryNote() == 5)) {
				// The shared delivery note is printed in preference to the one held by this
				// screen.
				PrintClientDeliveryNoteUtil.actionPrintClientDeliveryNote(getDialogInfo(), PWBSettings.clientDeliveryNote != null ?  PWBSettings.clientDeliveryNote : clientDeliveryNote, "OutscanSort", res.getString( "Error1" ));										
			} 

		    parentTS.showScreen(PWBSettings.SCREEN_SELECT_CLIENT, ScreenSelectClient.MODE_COUNT_OUTSCAN);
		}
	}
	/**
	 * Opens the completeness dialog; parentTS must be a JFrame for the cast.
	 */
	private class ActionCompletness extends ActionTS {
		ActionCompletness(DTODialogInfo dialogInfo) {
			super(dialogInfo,res.getString("Completness"),120,"/obvatia/ts/icons/completeness.gif");
		}
		public void actionPerformed(ActionEvent e) {
			CompletenessDialog dlg = new CompletenessDialog(getDialogInfo(), (JFrame)parentTS);
			dlg.setVisible(true);
		}
	}
    /**
     * Opens client selection in customer-selection mode.
     */
    private class ActionChangeCustomer extends ActionTS {
        ActionChangeCustomer(DTODialogInfo dialogInfo) {
            super(dialogInfo,res.getString("Change_Customer"),67,"/obvatia/ts/icons/Find.gif");
        }
        public void actionPerformed(ActionEvent e) {
            parentTS.showScreen(PWBSettings.SCREEN_SELECT_CLIENT, ScreenSelectClient.MODE_SELECT_CUSTOMER);
        }
    }
	/**
	 * Toggles only Clear and -1; the tab panel calls this through its enableButtons callback.
	 */
	public void enableButtonsOnScreen(boolean b) {
		btnClear.setEnabled(b);		
		btnMinus1.setEnabled(b);
	}
	/**
	 * With true, unselects the current button and clears the selection, which needs a button to be
	 * selected; false does nothing.
	 */
	public void setDezactivate(boolean b) {
		if (b) {
			tabPanel.getCurrentCountButton().unselect();
			tabPanel.setCurrentCountButton(null);
		}
	}

	/**
	 * Toggles every toolbar button and Change Client, but not Change Customer or Instructions.
	 */
	public void enableAllButtons(boolean b) {
		btnScan.setEnabled(b);
		btnPlus1.setEnabled(b);
		btnPlus5.setEnabled(b);
		btnPlus10.setEnabled(b);
		btnClear.setEnabled(b);		
		btnMinus1.setEnabled(b);
		btnCompletness.setEnabled(b);
		btnOk.setEnabled(b);
		btnChangeClient.setEnabled(b);
	}
	/**
	 * Each call starts a new PrintThread, so printing runs off the calling thread.
	 */
	public void printReport(ArrayList<ClientDeliveryNote> cdns, boolean printDeliveryNotes, boolean printCustomerStickers) {
		new PrintThread(getDialogInfo(), cdns, printDeliveryNotes, printCustomerStickers).start();			 
	}
	/**
	 * Holds the arguments for one print run and uses the outer resource bundle for the error text.
	 */
	private class PrintThread extends Thread {
		ArrayList cdns;
		boolean printDeliveryNotes;
		boolean printCustomerStickers;
		private DTODialogInfo dialogInfo;
		PrintThread(DTODialogInfo dialogInfo, ArrayList cdns, boolean printDeliveryNotes, boolean printCustomerStickers) {
			this.dialogInfo = dialogInfo;
			this.cdns = cdns;
			this.printDeliveryNotes = printDeliveryNotes;
			this.printCustomerStickers = printCustomerStickers;
		}		
		public void run() {
        	PrintClientDeliveryNoteUtil.printClientDeliveryNotesAndStickersAtOutscan(dialogInfo, cdns, res.getString( "Error1" ),printDeliveryNotes,printCustomerStickers);			 
		}
	}

}
