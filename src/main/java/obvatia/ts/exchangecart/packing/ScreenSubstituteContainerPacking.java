/*
 * Runs the packing screen on which the container of an exchange cart is replaced by a scanned
 * substitute container. setInitialMode clears every field, fills the read-only fields from the
 * frame's exchange cart to replace, its customer and the delivery date, and restarts reading on
 * the inherited ID code field. The overridden hooks validateAndGetExchangeCart and
 * isAlreadyScannedIn can refuse a scanned container. clearIDCode then shows the code and type of
 * the current scan and enables the substitute button. actionSubstitute marks the cart and sends it
 * with the scanned container ID to the delivery manager, while cancel only closes the COM ports;
 * both return to the packing screen.
 */
package obvatia.ts.exchangecart.packing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.ExchangeCart;
import obvatia.bl.garment.Stay;
import obvatia.bl.scan.ContainerScanInfo;
import obvatia.exceptions.ExchangeCartValidationException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.ts.UI.ButtonCancelUI;
import obvatia.ts.UI.ButtonTSUI;
import obvatia.ts.UI.JABSOptionPane;
import obvatia.ts.UI.JABSRoundTextField;
import obvatia.ts.UI.TSSettingsUI;
import obvatia.ts.exchangecart.ContainerScanPanelUI;
import obvatia.ts.exchangecart.TSAppExchangeCart;
import obvatia.ts.newts.TSSettingsNewTS;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSimpleDateFormat;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Shares parentFrame, res, res1, idCodeLabel, idCodeField and lblPreviousID with its superclass;
 * every text field declared here is display-only, and the inherited idCodeField is the only input.
 */
public class ScreenSubstituteContainerPacking extends ContainerScanPanelUI
{	
    private JLabel lblContainer;
    private JABSRoundTextField txtContainerCode;
    private JLabel lblType;
    private JABSRoundTextField txtContainerType;
    private JLabel lblCustomerForExchangeCart;
    private JABSRoundTextField txtCustomerForExchangeCart;
    private JLabel lblDepartmentForExchangeCart;
    private JABSRoundTextField txtDepartmentForExchangeCart;
    private JLabel lblConsumptionPoint;
    private JABSRoundTextField txtConsumptionPoint;
    private JLabel lblDeliveryDate;
    private JABSRoundTextField txtDeliveryDate;
    private ButtonTSUI btnSubstitute;
    private ButtonCancelUI btnCancel;
    private JLabel lblSubstituteType;
    private JABSRoundTextField txtSubstituteContainerType;
    private JPanel scanPanel;

    /**
     * Passed to setSplitSeparatorWidth for each display field, which receive code and description
     * as two values in setText.
     */
    private static final int TEXT_FIELD_SEPARATOR_WIDTH = 3;
    private static final int TEXT_FIELD_LENGTH = 120;
    /**
     * Default preferred size for display fields; the container code field replaces it with
     * DIM_TXT_LOGIN right after setTextFieldProperties.
     */
    private static final Dimension DIM_TEXT = new Dimension(508, 40);
	
	public ScreenSubstituteContainerPacking(DTODialogInfo dialogInfo, TSAppExchangeCart frame) throws Exception 
	{
        // parentFrame is set after super returns; res is then replaced by this screen's bundle,
        // used for the button text and messages, while labels read res1.
        super(dialogInfo, frame, 13);
        this.parentFrame = frame;
        res = ABSResourceBundle.getBundle("TSAppExchangeCart_Res");
        setAddLineBarToContent(false);

        // Must run before the three panel builders, which add these components and measure the
        // consumption point and ID code label texts.
        intializeComponents();

        setNorthToolbar(northPanel());
        setContentNorth(centerPanel());
        setSouthToolbar(buttonsPanel());
	}

	private JPanel northPanel()
    {
		ABSGridBagPanel contentGrid = new ABSGridBagPanel(getDialogInfo());  
		JLabel lblTitleExchangeCartSwapContainer = initializeTitle();
        int row = 1;
        // The title sits alone in row 1 of a grid placed on the west side, so it stays
        // left-aligned however wide the toolbar is.
        contentGrid.addComponent(lblTitleExchangeCartSwapContainer, row, 1, 5, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 10, 5));

        JPanel panel = new JPanel(new BorderLayout());
        panel.add(contentGrid, BorderLayout.WEST);
        
        return panel;
	}

    private void intializeComponents()
    {
        lblContainer = new JLabel(res1.getString("lblContainer"));
        lblContainer.setFont(TSSettingsNewTS.FONT_TEXT);
        txtContainerCode = new JABSRoundTextField(TEXT_FIELD_LENGTH);
        // Font and size are set after setTextFieldProperties so that they override the defaults it
        // applies.
        setTextFieldProperties(txtContainerCode);
        txtContainerCode.setFont(TSSettingsNewTS.TEXTFIELD_LOGIN);
        txtContainerCode.setPreferredSize(TSSettingsUI.DIM_TXT_LOGIN);

        lblType = new JLabel(res1.getString("lblType"));
        lblType.setFont(TSSettingsNewTS.FONT_TEXT);
        txtContainerType = new JABSRoundTextField(80);
        setTextFieldProperties(txtContainerType);  
                           
        // The inherited ID label gets the TEXTFIELD_LOGIN font here, the same font centerPanel
        // uses later to measure its width.
        idCodeLabel.setFont(TSSettingsNewTS.TEXTFIELD_LOGIN);
        idCodeField.setPreferredSize(TSSettingsUI.DIM_TXT_LOGIN);    
        idCodeField.setHorizontalAlignment(SwingConstants.LEFT);
        idCodeField.setColumns(20);    
        
        lblCustomerForExchangeCart = new JLabel(res1.getString("lblCustomer"));
        lblCustomerForExchangeCart.setFont(TSSettingsNewTS.FONT_TEXT);
        txtCustomerForExchangeCart = new JABSRoundTextField(TEXT_FIELD_LENGTH);
        setTextFieldProperties(txtCustomerForExchangeCart);
        
        lblDepartmentForExchangeCart = new JLabel(res1.getString("lblDepartment"));
        lblDepartmentForExchangeCart.setFont(TSSettingsNewTS.FONT_TEXT);
        txtDepartmentForExchangeCart = new JABSRoundTextField(TEXT_FIELD_LENGTH);
        setTextFieldProperties(txtDepartmentForExchangeCart);
        
        lblConsumptionPoint = new JLabel(res1.getString("lblConsumptionPoint"));
        lblConsumptionPoint.setFont(TSSettingsNewTS.FONT_TEXT);
        txtConsumptionPoint = new JABSRoundTextField(TEXT_FIELD_LENGTH);
        setTextFieldProperties(txtConsumptionPoint);
        
        lblDeliveryDate = new JLabel(res1.getString("lblDeliveryDate"));
        lblDeliveryDate.setFont(TSSettingsNewTS.FONT_TEXT);
        txtDeliveryDate = new JABSRoundTextField(TEXT_FIELD_LENGTH);
        setTextFieldProperties(txtDeliveryDate);
        
        // Reuses the lblType key, so both type rows carry the same label text.
        lblSubstituteType = new JLabel(res1.getString("lblType"));
        lblSubstituteType.setFont(TSSettingsNewTS.FONT_TEXT);
        txtSubstituteContainerType = new JABSRoundTextField(80);
        setTextFieldProperties(txtSubstituteContainerType);
        
        btnSubstitute = new ButtonTSUI("", true);
        btnSubstitute.setText(res.getString("btnSubstitute"));
		btnSubstitute.setPreferredSize(TSSettingsNewTS.DIM_MENU_BUTTON);
		btnSubstitute.setFont(TSSettingsNewTS.MENU_FONT);
		btnSubstitute.addActionListener((e) ->  { actionSubstitute(); });
		// This has no lasting effect on a shown screen: setInitialMode calls clearScreen, which
		// disables the button until clearIDCode finds scan info.
		btnSubstitute.setEnabled(true);
		
		btnCancel = new ButtonCancelUI();
		btnCancel.setPreferredSize(TSSettingsUI.DIM_MENU_BUTTON_LARGE);
        btnCancel.setFont(TSSettingsUI.MENU_FONT);
		btnCancel.addActionListener((e) -> { actionCancel(); });
		btnCancel.setIcon(null);
    }
	
	private void setTextFieldProperties(JABSRoundTextField txtField)
	{
		txtField.setSplitSeparatorWidth(TEXT_FIELD_SEPARATOR_WIDTH);
		txtField.setHorizontalAlignment(SwingConstants.LEFT);
		txtField.setFont(TSSettingsNewTS.FONT_TEXT);
		txtField.setPreferredSize(DIM_TEXT);
		// Disabled fields cannot be typed into; their text comes only from initializeFields and
		// clearIDCode.
		txtField.setEnabled(false);
	}

	/**
	 * Leaves the exchange cart untouched and sends nothing to the server; the ports are closed
	 * before the screen changes.
	 */
	public void actionCancel()
    {
        closeComPorts();
        showScreen(TSAppExchangeCart.SCREEN_PACKING);
	}

	private JPanel centerPanel()
    {
		JSeparator sep1 = new JSeparator(JSeparator.HORIZONTAL);
		sep1.setBackground(TSSettingsNewTS.BORDER_COLOR);
		JSeparator sep2 = new JSeparator(JSeparator.HORIZONTAL);
		sep2.setBackground(TSSettingsNewTS.BORDER_COLOR);
		
		// The consumption point label is measured in the font of the other labels, and the ID
		// label in its own font; createScanPanel uses the difference to line up the fields.
		int width = this.getFontMetrics(TSSettingsNewTS.FONT_TEXT).stringWidth(lblConsumptionPoint.getText());
		int idCodeLabelWidth = this.getFontMetrics(TSSettingsNewTS.TEXTFIELD_LOGIN).stringWidth(idCodeLabel.getText());
		createScanPanel(width, idCodeLabelWidth);

        ABSGridBagPanel mainPanel = new ABSGridBagPanel(getDialogInfo());
        // Rows are handed on through the helpers: container rows 1 and 2, customer rows 3 to 6,
        // then separator 7, scan panel 8, separator 9 and substitute type 10.
        int row = 1;
        row = addReplacedContainerFields(mainPanel, row);
        row = addCustomerRelatedInfo(mainPanel, row);
        mainPanel.addComponent(sep1, row++, 1, 5, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0));
        mainPanel.addComponent(scanPanel, row++, 1, 3, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0));
        mainPanel.addComponent(sep2, row++, 1, 5, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0));
        addReplacementContainerTypeFields(mainPanel, row);

        mainPanel.setBackground(TSSettingsNewTS.COLOR_BACKGROUND);
        return createMainPanel(mainPanel);
    }

    private JPanel createMainPanel(ABSGridBagPanel mainPanel)
    {
        JPanel pane = new JPanel();
        pane.setLayout(new BorderLayout());
        pane.setBackground(TSSettingsNewTS.COLOR_BACKGROUND);
        pane.add(mainPanel, BorderLayout.CENTER);
        pane.setBorder(new EmptyBorder(10, 10, 10, 10));
        return pane;
    }

    private void addReplacementContainerTypeFields(ABSGridBagPanel mainPanel, int row)
    {
        mainPanel.addComponent(lblSubstituteType, row, 1, 1, 2, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0));
        mainPanel.addComponent(txtSubstituteContainerType, row++, 2, 1, 2, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 15, 0, 0));
    }

	private void createScanPanel(int width, int idCodeLabelWidth)
    {   
		scanPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        ABSGridBagPanel contentGrid = new ABSGridBagPanel(getDialogInfo());  
        
        contentGrid.addComponent(idCodeLabel, 1, 1, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, 
        		new Insets(0, 0, 0, 10));
        // Left inset is the width difference, e.g. 150 px minus 90 px gives 60 px, so the ID field
        // starts in line with the display fields; if the ID label is wider, the inset is negative.
        contentGrid.addComponent(idCodeField, 1, 2, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, 
        		new Insets(0, width - idCodeLabelWidth, 0, 20));
        // The previous ID label takes row 2 and spans both columns under the ID label and field.
        contentGrid.addComponent(lblPreviousID, 2, 1, 2, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, 
        		new Insets(0, 0, 0, 10));
       
        scanPanel.add(contentGrid);
	}

    private int addReplacedContainerFields(ABSGridBagPanel mainPanel, int row)
    {
        mainPanel.addComponent(lblContainer, row, 1, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0));
        mainPanel.addComponent(txtContainerCode, row++, 2, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 15, 0, 0));
        mainPanel.addComponent(lblType, row, 1, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0));
        mainPanel.addComponent(txtContainerType, row++, 2, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 15, 0, 0));
        return row;
    }
	
	@Override
	protected void clearIDCode()
    {
		// With scan info present, the scanned container is shown and locked; otherwise the field
		// is reset to accept a new scan.
		ContainerScanInfo scanInfo = getContainerScanInfo();
		if (scanInfo != null)
        {
			// The field is made editable before the text goes in and disabled afterwards, so the
			// code stays visible but can't be changed until resetIDCodeField enables it again.
			idCodeField.setEditable(true);
			idCodeField.setText(scanInfo.getContainerIDCode());
			idCodeField.setEnabled(false);
			txtSubstituteContainerType.setText(scanInfo.getContainerTypeCode(), scanInfo.getContainerTypeDescr());
			// The only place in this screen that enables the button after clearScreen, so a
			// substitution needs scan info first.
			btnSubstitute.setEnabled(true);			
		} 
		else 
		{
			resetIDCodeField();
		}
	}

    private void closeComPorts()
    {
        // Guards both calls, since the field is inherited and may not exist when this runs.
        if (idCodeField != null)
        {
            idCodeField.stopReading();
            idCodeField.shutdown();
        }
    }
	
	private void resetIDCodeField()
	{
        // Reading is stopped and shut down first, so every reset starts from closed ports before
        // startReading.
        closeComPorts();
        try
        {
            idCodeField.startReading();
        }
        catch (Exception ex)
        {
            // A failed start is only logged; the field is still cleared, enabled and focused
            // below.
            ExceptionHandler.handleWithLogOnly(ex, res.getString("msgCannotOpenComports"));
        }
        idCodeField.setText("");
        idCodeField.setEditable(true);
        idCodeField.setEnabled(true);
        idCodeField.setFocused(true);
		idCodeField.requestFocus();
		idCodeField.getCaret().setVisible(true);		
	}
	
	private void clearScreen()
    {
	    // Clears the old and substitute container fields and the customer rows, then disables
	    // substitution until a new scan is accepted.
	    txtContainerCode.clearField();
	    txtContainerType.clearField();
	    txtSubstituteContainerType.clearField();
	    txtCustomerForExchangeCart.clearField();
	    txtDepartmentForExchangeCart.clearField();
	    txtConsumptionPoint.clearField();
	    txtDeliveryDate.clearField();
	    btnSubstitute.setEnabled(false);
	    resetIDCodeField();
	}

	@Override
	public boolean validateAndGetExchangeCart(ContainerScanInfo containerScan, boolean result)
    {
		try
        {
            // Uses the cart's replacement ID when one is set, e.g. 77 gives 77, and its own ID
            // when the replacement ID is -1.
            long oldContainerID = (parentFrame.getExchangeCartToReplace().getReplacementID() != -1) ?
                    parentFrame.getExchangeCartToReplace().getReplacementID() : parentFrame.getExchangeCartToReplace().getID();
            // Returning without an exception leaves result as passed in.
            ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).
            		validateExchangeCartReplacement(containerScan.getContainerID(), oldContainerID);
        }
        catch (ExchangeCartValidationException e)
        {
        	// Message type 6 is not shown to the user
        	if (e.getMessageType() != 6)
        	{
        		// showErrorsAndWarnings decides the outcome from the message type.
        		result = showErrorsAndWarnings(e.getMessageType());
        	}
        }
		catch (ServerArchipelException e)
		{
			// Shown with an empty extra message; the scan is refused below.
			ExceptionHandler.handleWithDialog(e, "");
			result = false;
		}
        
        // On a validation error of any other type, result takes the value from
        // showErrorsAndWarnings. For type 6 the incoming result passes through unchanged; a
        // handled ServerArchipelException refuses the scan.
        if (result)
        {
        	// Checked only when the container has an owner ID above zero; an owner of 0 or less
        	// accepts any customer, while a different positive owner shows an error and refuses
        	// the scan.
        	if (containerScan.getOwnerCustomer_ID() > 0 && 
        			containerScan.getOwnerCustomer_ID() != parentFrame.getCustomerId())
        	{
                JABSOptionPane.showConfirmDialog(getDialogInfo(), this,
                        res.getString("scannedSwapBelongsToAnotherCustomer"), res.getString("msgError"), JOptionPane.DEFAULT_OPTION,
                        JOptionPane.YES_OPTION);
        		return false;
        	}
        }
        
		return result;
	}	
	
	@Override
	protected boolean isAlreadyScannedIn(ContainerScanInfo containerScan)
	{	
		// Only stay numbers 10 and 50 are accepted; any other stay shows an error naming the
		// container's stay and returns false.
		if (containerScan.getStayNr() != 10 && containerScan.getStayNr() != 50)
		{
            // The stay description is inserted into the bundle's message pattern.
            String message = MessageFormat.format(res.getString("scannedSwapHasStay"), containerScan.getStayDescription());
            JABSOptionPane.showConfirmDialog(getDialogInfo(), this,
                    message, res.getString("msgError"), JOptionPane.DEFAULT_OPTION,
                    JOptionPane.YES_OPTION);

			return false;
		}	
		return true;
	}

	@Override
	protected void resetFields() 
	{
		// Clears only the scanned ID text; the substitute type and button keep their state.
		idCodeField.setText("");
	}
	
	private JPanel buttonsPanel()
    {
		// Substitute and cancel share one centred flow row in the south toolbar.
		JPanel buttonsPanel = new JPanel(new FlowLayout());
		buttonsPanel.add(btnSubstitute);
		buttonsPanel.add(btnCancel);

        JPanel content = new JPanel(new BorderLayout());
        content.add(buttonsPanel, BorderLayout.CENTER);
		
		return content;
	}
	
	private JLabel initializeTitle()
    {
		// Read from res1 rather than from this screen's own bundle in res.
		JLabel lblTitleExchangeCartSwapContainer = new JLabel(res1.getString("titleSubstituteContainer"));
		lblTitleExchangeCartSwapContainer.setFont(TSSettingsUI.TITLE_FONT);
		return lblTitleExchangeCartSwapContainer;
	}

    /**
     * Adds four label and field pairs, one row each, and returns the next free row, e.g. 3 in
     * gives 7 out.
     */
    private int addCustomerRelatedInfo(ABSGridBagPanel mainPanel, int row)
    {
        mainPanel.addComponent(lblCustomerForExchangeCart, row, 1, 1, 1,
                GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0));
        mainPanel.addComponent(txtCustomerForExchangeCart, row++, 2, 1, 1,
                GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 15, 0, 0));


        mainPanel.addComponent(lblDepartmentForExchangeCart, row, 1, 1, 1,
                GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0));
        mainPanel.addComponent(txtDepartmentForExchangeCart, row++, 2, 1, 1,
                GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 15, 0, 0));


        mainPanel.addComponent(lblConsumptionPoint, row, 1, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0));
        mainPanel.addComponent(txtConsumptionPoint, row++, 2, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 15, 0, 0));

        mainPanel.addComponent(lblDeliveryDate, row, 1, 1, 1,
                GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0));
        mainPanel.addComponent(txtDeliveryDate, row++, 2, 1, 1,
                GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 15, 0, 0));
        return row;
    }
    
    private void actionSubstitute()
    {
    	// The COM ports are shut before the server call and are not reopened on success.
    	// showScreen(TSAppExchangeCart.SCREEN_PACKING) leaves this screen, and setInitialMode restarts reading through
    	// clearScreen when the screen is shown again.
    	closeComPorts();
    	try
    	{
    		// The frame's cart object is changed in place before the server call, so it keeps
    		// replacement type 1 and stay number 42 even if the call throws.
    		ExchangeCart exchangeCart = parentFrame.getExchangeCartToReplace();
			exchangeCart.setReplacementType(1);
			
			exchangeCart.setStay(new Stay());
			exchangeCart.getStay().setStayNr(42);
    		
    		ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).
    			processSubstituteContainer(getContainerScanInfo().getContainerID(), exchangeCart);
			// Reached only when the server call returns normally; on an exception the handler
			// reports it and this screen stays shown.
			showScreen(TSAppExchangeCart.SCREEN_PACKING);
		}
    	catch (Exception ex)
    	{
    		ExceptionHandler.handle(ex);
    	}
	}
	
	@Override
	public void setInitialMode()
	{
		// Clearing comes before filling, so initializeFields writes into empty fields and is not
		// wiped.
		super.setInitialMode();
		clearScreen();
		initializeFields();
	}

	private void initializeFields()
    {
		// Every value is read from the frame, so its cart, customer and delivery date must be set
		// before this screen is shown.
		ExchangeCart exchangeCart = parentFrame.getExchangeCartToReplace();
		txtContainerCode.setText(exchangeCart.getPrimaryID());
		// Type code and the description in the current language go in as the two parts of the
		// field.
		txtContainerType.setText(
            exchangeCart.getContainerType().getCode(),
            exchangeCart.getContainerType().getDescription(ABSSettings.getCurrentLanguage()).toString());
		txtCustomerForExchangeCart.setText(
            String.valueOf(parentFrame.getCustomer().getNumber()),
            parentFrame.getCustomer().getName());
		txtDepartmentForExchangeCart.setText(
            String.valueOf(exchangeCart.getDistributionPoint().getDepartment().getNumber()),
            exchangeCart.getDistributionPoint().getDepartment().getDescription());
		txtConsumptionPoint.setText(
            String.valueOf(exchangeCart.getDistributionPoint().getDistributionPointNumber()),
            exchangeCart.getDistributionPoint().getDescription());
		// Pattern gives the abbreviated weekday, two-digit day, abbreviated month and four-digit
		// year.
		SimpleDateFormat sdf = new ABSSimpleDateFormat("EEE dd-MMM-yyyy");
		txtDeliveryDate.setText(sdf.format(parentFrame.getDeliveryDate()));
		
	}
}
