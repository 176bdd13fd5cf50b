/*
 * Shows read-only details of the exchange cart picked for replacement and lets the user withdraw
 * it. The constructor first builds every component, then places them into a title toolbar, a
 * two-column grid of label and field rows, and a button bar. Each time the screen enters initial
 * mode, the six fields are cleared and refilled from the parent frame's cart, customer and
 * delivery date. Withdraw sends a one-day delivery stop for that cart to the server's delivery
 * manager and then, like Cancel, switches back to the packing screen.
 */
package obvatia.ts.exchangecart.packing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.ExchangeCart;
import obvatia.bl.delivery.ExchangeCartDeliveryStop;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.ts.UI.ButtonCancelUI;
import obvatia.ts.UI.ButtonTSUI;
import obvatia.ts.UI.JABSRoundTextField;
import obvatia.ts.UI.TSSettingsUI;
import obvatia.ts.exchangecart.TSAppExchangeCart;
import obvatia.ts.newts.JBasePanelNewTS;
import obvatia.ts.newts.TSSettingsNewTS;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSimpleDateFormat;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.text.SimpleDateFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class ScreenWithdrawContainerPacking extends JBasePanelNewTS{
	/**
	 * Bundle that supplies every label, title and button text on this screen; the constructor
	 * loads it again before any component is built.
	 */
	protected ABSResourceBundle resource = ABSResourceBundle.getBundle("TSAppExchangeCart_Res");

	//replaced container info
	private JLabel lblContainer;
	/**
	 * Shown with the login font and size instead of the shared field look, which
	 * intializeComponents applies and then overrides.
	 */
	private JABSRoundTextField txtContainerCode;
	private JLabel lblType;
	private JABSRoundTextField txtContainerType;
	//consumption point info
	private JLabel lblCustomerForExchangeCart;
	private JABSRoundTextField txtCustomerForExchangeCart;
	private JLabel lblDepartmentForExchangeCart;
	private JABSRoundTextField txtDepartmentForExchangeCart;
	private JLabel lblConsumptionPoint;
	private JABSRoundTextField txtConsumptionPoint;
	private JLabel lblDeliveryDate;
	private JABSRoundTextField txtDeliveryDate;
	private ButtonTSUI btnWithdraw;
	private ButtonCancelUI btnCancel;
	
	/**
	 * Shared source of the cart to replace, the customer and the delivery date, read both when the
	 * fields are filled and when the withdraw request is built.
	 */
	protected TSAppExchangeCart parentFrame;
	private static final int TEXT_FIELD_SEPARATOR_WIDTH = 3;
	private static final int TEXT_FIELD_LENGTH = 120;
	/**
	 * Preferred size that setTextFieldProperties gives each field; the container code field
	 * replaces it with its own size.
	 */
	private static final Dimension DIM_TEXT = new Dimension(508, 40);	


	/**
	 * Components must be created before the three panel builders run, because those builders add
	 * the fields and buttons by reference and would otherwise add nulls.
	 */
	public ScreenWithdrawContainerPacking(DTODialogInfo dialogInfo, TSAppExchangeCart parentFrame){
		super(dialogInfo, parentFrame);
		this.parentFrame = parentFrame;
		resource = ABSResourceBundle.getBundle("TSAppExchangeCart_Res");
		setAddLineBarToContent(false);
		intializeComponents();
		setNorthToolbar(northPanel());
		setContentNorth(centerPanel());
		setSouthToolbar(buttonsPanel());
	}
	
    private JPanel northPanel(){
		ABSGridBagPanel contentGrid = new ABSGridBagPanel(getDialogInfo());
		
        JLabel lblTitleExchangeCartWithdrawContainer = initializeTitle();
		contentGrid.addComponent(lblTitleExchangeCartWithdrawContainer, 1, 1, 5, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 10, 5));		
	    
        JPanel panel = new JPanel(new BorderLayout());
		// WEST keeps the title at its preferred width on the left instead of stretching it across
		// the toolbar.
		panel.add(contentGrid, BorderLayout.WEST);
		return panel;		
	}

    private void intializeComponents() {
    	lblContainer = new JLabel(resource.getString("lblContainer"));
    	lblContainer.setFont(TSSettingsNewTS.FONT_TEXT);
    	txtContainerCode = new JABSRoundTextField(TEXT_FIELD_LENGTH);
    	setTextFieldProperties(txtContainerCode);
    	// These two calls must come after setTextFieldProperties, which would otherwise reset the
    	// font and size to the shared values.
    	txtContainerCode.setFont(TSSettingsNewTS.TEXTFIELD_LOGIN);
    	txtContainerCode.setPreferredSize(TSSettingsUI.DIM_TXT_LOGIN);
    	lblType = new JLabel(resource.getString("lblType"));
    	lblType.setFont(TSSettingsNewTS.FONT_TEXT);
    	// Built with a length of 80 rather than TEXT_FIELD_LENGTH, unlike the other fields.
    	txtContainerType = new JABSRoundTextField(80);
    	setTextFieldProperties(txtContainerType);
    	lblCustomerForExchangeCart = new JLabel(resource.getString("lblCustomer"));
    	lblCustomerForExchangeCart.setFont(TSSettingsNewTS.FONT_TEXT);
    	txtCustomerForExchangeCart = new JABSRoundTextField(TEXT_FIELD_LENGTH);
    	setTextFieldProperties(txtCustomerForExchangeCart);
    	lblDepartmentForExchangeCart = new JLabel(resource.getString("lblDepartment"));
    	lblDepartmentForExchangeCart.setFont(TSSettingsNewTS.FONT_TEXT);
    	txtDepartmentForExchangeCart = new JABSRoundTextField(TEXT_FIELD_LENGTH);
    	setTextFieldProperties(txtDepartmentForExchangeCart);
    	lblConsumptionPoint = new JLabel(resource.getString("lblConsumptionPoint"));
    	lblConsumptionPoint.setFont(TSSettingsNewTS.FONT_TEXT);
    	txtConsumptionPoint = new JABSRoundTextField(TEXT_FIELD_LENGTH);
    	setTextFieldProperties(txtConsumptionPoint);
    	lblDeliveryDate = new JLabel(resource.getString("lblDeliveryDate"));
    	lblDeliveryDate.setFont(TSSettingsNewTS.FONT_TEXT);
    	txtDeliveryDate = new JABSRoundTextField(TEXT_FIELD_LENGTH);
    	setTextFieldProperties(txtDeliveryDate);
    	
    	btnWithdraw = new ButtonTSUI("", true);
    	btnWithdraw.setText(resource.getString("btnWithdraw"));
    	btnWithdraw.setPreferredSize(TSSettingsNewTS.DIM_MENU_BUTTON);
    	btnWithdraw.setFont(TSSettingsNewTS.MENU_FONT);
    	// The button click goes through this lambda, so actionPerformed plays no part in
    	// withdrawing.
    	btnWithdraw.addActionListener(ev -> actionWithdraw());
    	btnWithdraw.setEnabled(true);
    	
    	btnCancel = new ButtonCancelUI();
    	btnCancel.setPreferredSize(TSSettingsUI.DIM_MENU_BUTTON_LARGE);
    	btnCancel.setFont(TSSettingsUI.MENU_FONT);
    	btnCancel.addActionListener(ev -> actionCancel());    	
    	// Clears whatever icon ButtonCancelUI sets, leaving a text-only button.
    	btnCancel.setIcon(null);
	}
    
    /**
     * Gives each field the shared separator width, left alignment, font and size, and disables it
     * so the screen only displays values.
     */
    private void setTextFieldProperties(JABSRoundTextField txtField){
    	txtField.setSplitSeparatorWidth(TEXT_FIELD_SEPARATOR_WIDTH);
    	txtField.setHorizontalAlignment(SwingConstants.LEFT);
    	txtField.setFont(TSSettingsNewTS.FONT_TEXT);
    	txtField.setPreferredSize(DIM_TEXT);
    	txtField.setEnabled(false);
    }
    
	/**
	 * Returns to the packing screen without sending anything to the server.
	 */
	public void actionCancel(){
		showScreen(TSAppExchangeCart.SCREEN_PACKING);
	}    

    private JPanel centerPanel(){
    	JSeparator sep1 = new JSeparator(JSeparator.HORIZONTAL);
    	sep1.setBackground(TSSettingsNewTS.BORDER_COLOR);
    	JSeparator sep2 = new JSeparator(JSeparator.HORIZONTAL);
    	sep2.setBackground(TSSettingsNewTS.BORDER_COLOR);
    	
    	ABSGridBagPanel mainPanel = new ABSGridBagPanel(getDialogInfo());
    	// addReplacedContainerFields returns the next free row: starting at 1 it fills rows 1 and
    	// 2 and returns 3, so the customer rows take 3 to 6.
    	int row = 1;
    	//replaced container fields
    	row = addReplacedContainerFields(mainPanel, row);
    	//customer info
    	addCustomerRelatedInfo(mainPanel, row);
    	
    	mainPanel.setBackground(TSSettingsNewTS.COLOR_BACKGROUND);
    	
		return createMainPanel(mainPanel);
    }

	private JPanel createMainPanel(ABSGridBagPanel mainPanel){
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		pane.setBackground(TSSettingsNewTS.COLOR_BACKGROUND);
		pane.add(mainPanel,BorderLayout.CENTER);
		pane.setBorder(new EmptyBorder(10, 10, 10, 10));
		return pane;
	}
	
	/**
	 * Each label and its field share a row; the post-increment on the field's call moves to the
	 * next row only after both are placed.
	 */
	private int addReplacedContainerFields(ABSGridBagPanel mainPanel, int row) {
		mainPanel.addComponent(lblContainer, row, 1, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0));
		mainPanel.addComponent(txtContainerCode, row++, 2, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 15, 0, 0));
		mainPanel.addComponent(lblType, row, 1, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0));
		mainPanel.addComponent(txtContainerType, row++, 2, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 15, 0, 0));
		return row;
	}

	/**
	 * Emptying all six fields first means nothing from a previous cart stays visible if refilling
	 * stops partway.
	 */
	private void clearScreen() {
		txtContainerCode.clearField();
		txtContainerType.clearField();
		txtCustomerForExchangeCart.clearField();
		txtDepartmentForExchangeCart.clearField();
		txtConsumptionPoint.clearField();
		txtDeliveryDate.clearField();
	}

	private JPanel buttonsPanel(){
		JPanel buttonsPanel = new JPanel(new FlowLayout());
		buttonsPanel.add(btnWithdraw);
		buttonsPanel.add(btnCancel);

		JPanel content = new JPanel(new BorderLayout());
		content.add(buttonsPanel, BorderLayout.CENTER);
		return content;
	}	
	
	private JLabel initializeTitle() {
		JLabel lblTitleExchangeCartWithdrawContainer = new JLabel(resource.getString("titleWithdrawContainer"));
		lblTitleExchangeCartWithdrawContainer.setFont(TSSettingsUI.TITLE_FONT);
		return lblTitleExchangeCartWithdrawContainer;
	}	
	
	/**
	 * Same row pattern as the container fields: from row 3 it fills rows 3 to 6 and returns 7,
	 * which centerPanel does not use.
	 */
	private int addCustomerRelatedInfo(ABSGridBagPanel mainPanel, int row) {
		mainPanel.addComponent(lblCustomerForExchangeCart, row, 1, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0));
		mainPanel.addComponent(txtCustomerForExchangeCart, row++, 2, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 15, 0, 0));
		mainPanel.addComponent(lblDepartmentForExchangeCart, row, 1, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0));
		mainPanel.addComponent(txtDepartmentForExchangeCart, row++, 2, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 15, 0, 0));
		mainPanel.addComponent(lblConsumptionPoint, row, 1, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0));
		mainPanel.addComponent(txtConsumptionPoint, row++, 2, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 15, 0, 0));
		mainPanel.addComponent(lblDeliveryDate, row, 1, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0));
		mainPanel.addComponent(txtDeliveryDate, row++, 2, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 15, 0, 0));
		return row;
	}
	
    private void actionWithdraw(){
		// Built outside the try, so an exception while building the stop is not passed to
		// ExceptionHandler and the screen switch below is skipped.
		ExchangeCartDeliveryStop exchangeCartDeliveryStop = createExchangeCartDeliveryStop();
		try{							
			ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).withdrawExchangeCart(exchangeCartDeliveryStop);
		}catch (Exception ex){
			ExceptionHandler.handle(ex);
		}
    	// Runs after a failed server call as well, because the catch only hands the exception to
    	// ExceptionHandler.
    	showScreen(TSAppExchangeCart.SCREEN_PACKING);
    }

    private ExchangeCartDeliveryStop createExchangeCartDeliveryStop() {
		ExchangeCartDeliveryStop exchangeCartDeliveryStop = new ExchangeCartDeliveryStop();
		// The request carries a new ExchangeCart holding only the ID of the cart being replaced.
		exchangeCartDeliveryStop.setExchangeCart(new ExchangeCart(parentFrame.getExchangeCartToReplace().getID()));
		// Start and end are the same delivery date, making the stop cover a single day.
		exchangeCartDeliveryStop.setStartDate(parentFrame.getDeliveryDate());
		exchangeCartDeliveryStop.setEndDate(parentFrame.getDeliveryDate());
		return exchangeCartDeliveryStop;
	}

	/**
	 * Runs the base class reset first, then clears and refills the fields, so each visit shows the
	 * parent frame's current cart and customer.
	 */
	@Override
	public void setInitialMode() {
		super.setInitialMode();
		clearScreen();
		initializeFields();
	}

	private void initializeFields() {	
		ExchangeCart exchangeCart = parentFrame.getExchangeCartToReplace();
		txtContainerCode.setText(exchangeCart.getPrimaryID());
		// The two-argument setText takes a code and a description; the description is taken in the
		// current language from ABSSettings.
		txtContainerType.setText(exchangeCart.getContainerType().getCode(), exchangeCart.getContainerType().getDescription(ABSSettings.getCurrentLanguage()).toString());
		// The customer number is converted to a string and shown as the code part next to the
		// customer name.
		txtCustomerForExchangeCart.setText(String.valueOf(parentFrame.getCustomer().getNumber()), parentFrame.getCustomer().getName());
		txtDepartmentForExchangeCart.setText(String.valueOf(exchangeCart.getDistributionPoint().getDepartment().getNumber()), exchangeCart.getDistributionPoint().getDepartment().getDescription());
		// Shows the distribution point number as the code and the point's own description beside
		// it.
		txtConsumptionPoint.setText(String.valueOf(exchangeCart.getDistributionPoint().getDistributionPointNumber()), exchangeCart.getDistributionPoint().getDescription());
		// The pattern gives an abbreviated weekday, a two-digit day, an abbreviated month and a
		// four-digit year, with hyphens between day, month and year.
		SimpleDateFormat sdf = new ABSSimpleDateFormat("EEE dd-MMM-yyyy");
        txtDeliveryDate.setText(sdf.format(parentFrame.getDeliveryDate()));
	}	

	/**
	 * Button events reach their handlers through the lambdas set in intializeComponents, not
	 * through this method.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		
	}

}
