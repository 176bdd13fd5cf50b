package obvatia.ts.fields;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.pwb.URIScanInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.IScanListener;
import obvatia.scan.ScanEvent;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.ABSGridBagPanel;
import obvatia.ts.EntityFileldTS;
import obvatia.ts.pwb.PWBGenericScanPanel;
import obvatia.ts.pwb.PWBSettings;
import obvatia.ts.pwb.ScreenSelectClient;
import obvatia.util.ABSFolders;
import obvatia.util.ABSLights;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSoundsProvider;
import obvatia.util.SoundPlayer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Control for the identification code with methods for the scanner
 */
public class IDCodeTS extends EntityFileldTS implements IScanListener   {
	protected ABSResourceBundle res = ABSResourceBundle.getBundle("TSGeneral_Res");
	protected JIDCodeFieldNew idCodeField;
	protected JTextPane txtError;
	protected Timer timer;
	protected ABSGridBagPanel panel;
	protected JPanel panelB;
	protected Color savColor;
	protected IIDCodeParent idCodeParent;
	protected URIScanInfo uriScanInfo;

	/**
	 * Constructor  
	 */
	public IDCodeTS(DTODialogInfo dialogInfo) {
		// Default serial device types used when none are given.
		this(dialogInfo,new String[] {"BAR","CHP","MAT","SRT","PRN"});
	}

	/**
	 * Constructor  
	 */
	public IDCodeTS(DTODialogInfo dialogInfo,String[] serialDeviceTypes) {
		this(dialogInfo, serialDeviceTypes, false);
	}
	
	/**
	 * Constructor  
	 */
	public IDCodeTS(DTODialogInfo dialogInfo,boolean canSearch) {
		this(dialogInfo,new String[] {"BAR","CHP","MAT","SRT","PRN"}, canSearch);
	}
	
	/**
	 * Constructor  
	 */
	public IDCodeTS(DTODialogInfo dialogInfo,String[] serialDeviceTypes,boolean canSearch) {
		this(dialogInfo,serialDeviceTypes, canSearch, null);
	}

	/**
	 * Constructor  
	 */
	public IDCodeTS(DTODialogInfo dialogInfo,String[] serialDeviceTypes,boolean canSearch, Dimension btnEntityDimension) {
		super(dialogInfo,0,canSearch);
		setType(2);
		this.setName(res.getString("IDCode"));

		if(btnEntityDimension!=null) {
			btnEntity.setPreferredSize(btnEntityDimension);
		}
		
		idCodeField = new JIDCodeFieldNew(getDialogInfo());
		idCodeField.setPreferredSize(new Dimension(380,45));
		idCodeField.setScanConsumer(this::scanPerformed);

		txtError=new JTextPane();
		txtError.setEnabled(false);

		SimpleAttributeSet set = new SimpleAttributeSet(txtError.getCharacterAttributes());
		StyleConstants.setAlignment(set, StyleConstants.ALIGN_CENTER);
		StyleConstants.setBold(set, true);
		StyleConstants.setFontFamily(set, ABSScanSettings.MESSAGE_FONT.getFamily());
		StyleConstants.setFontSize(set, ABSScanSettings.MESSAGE_FONT.getSize());
		StyleConstants.setSpaceAbove(set, 5);
		txtError.setParagraphAttributes(set, true);
		txtError.setPreferredSize(new Dimension(100,100));

		// The timer also fires actionPerformed, which resets colors and reopens input after a
		// scan; its delay comes from the SCANMESSAGETIME setting.
		this.timer=new Timer(ProxyAppServer.getInstance().getIntegerSettingValue("SCANMESSAGETIME"),this);

	}

	/** 
	 * Close the communication port
	 */
	public void closeComPorts() {
		idCodeField.stopReading();
		idCodeField.shutdown();
	}

	/** 
	 * Open the communication port
	 */
	public void openComPorts() {
		idCodeField.startReading();
	}


	/**
	 * Clear all
	 */
	 public void clear() {
		idCodeField.setText("");
		uriScanInfo=null;
		txtError.setText(null);
	}

	/**
	 * Set the parent object of this class
	 * @param idCodeParent
	 */
	public void setIDCodeParent(IIDCodeParent idCodeParent) {
		this.idCodeParent = idCodeParent;
	}

	/**
	 * Get last scan object
	 * @return
	 */
	public URIScanInfo getURIScanInfo() {
		return uriScanInfo;
	}
	

	/**
	 * Get panel with the serial comm devices
	 * @return
	 */
	public JPanel getCOMDevicesPanel() {
		return idCodeField.getCOMDevicesPanel();
	}
	
	/**
	 * Get the message area
	 * @return
	 */
	public JTextPane getMessageArea() {
		return txtError;
	}

	
	public void setUniqueIdConfigurations(ArrayList uniqueIDConfigurations) {
		idCodeField.setUniqueIdConfigurations(uniqueIDConfigurations);
	}
	
	/**
	 * Fire the ENTER command to simulate the scan 
	 * @param text
	 */
	public void setText(String text) throws Exception {
		idCodeField.setText(text);
		// A null event is passed to run the same path as pressing ENTER after a real scan.
		idCodeField.actionPerformed(null);
	}
	

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int display(int row, ABSGridBagPanel gridBagPanel,int redisplayWidth) {

		// separation between the two panels
		panel = new ABSGridBagPanel(getDialogInfo(),new Insets(10,2,10,5));
		panel.setOpaque(true);
		// The neutral background is saved so the timer can restore it after the OK or error color.
		savColor=panel.getBackground();
		txtError.setBackground(savColor);
		panel.addAnchoredComponent(btnEntity, 1, 1, GridBagConstraints.WEST);
		panel.addComponent(idCodeField, 1, 2);
		
		panelB=new JPanel();
		panelB.setLayout(new BorderLayout());
		panelB.add(panel,BorderLayout.WEST);
		panelB.setOpaque(true);
		
		gridBagPanel.addComponent(panelB, row, 1, 3+redisplayWidth, 1, GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,1.0,0.5,new Insets(0,0,0,0));
		return row;
	}

	public int displayWithLabel(int row, int column, int width, int height,
			ABSGridBagPanel panel, JLabel label) {
		this.panel = new ABSGridBagPanel(getDialogInfo(),new Insets(10,2,10,5));
		this.panel.setOpaque(true);
		savColor=this.panel.getBackground();
		txtError.setBackground(savColor);
		this.panel.addAnchoredComponent(label, 1, 1, GridBagConstraints.WEST);
		this.panel.addComponent(idCodeField, 1, 2);
		
		panelB=new JPanel();
		panelB.setLayout(new BorderLayout());
		panelB.add(this.panel,BorderLayout.WEST);
		panelB.setOpaque(true);
		panel.addComponent(panelB, row, column, 
				width, height, 
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
				1.0, 0.5, new Insets(0,0,0,0));
		// Unlike display, this returns the next free row after the occupied height.
		return row+height;
	}
	

	/**
	 * {@inheritDoc}
	 * @param focused
	 */
	@Override
	public void setFocused(boolean focused){
		super.setFocused(focused);
		idCodeField.setEditable(focused);
		if(focused){
			idCodeField.grabFocus();
		}
	}
	

	/**
	 * Method is executed when a scanning was done
	 */
	public void scanPerformed(ScanEvent event) {

		// clear message
		uriScanInfo=null;
		// Results of the previous scan are dropped before this one is evaluated.
		txtError.setText(null);

		// errors reported by the scanner
		if(!event.isScanOk()){
			txtError.setText(event.getErrorMessage());
		}
		
		// disable editing 
		idCodeField.setEditable(false);

		// hide flag pane if present
		if(PWBSettings.getMessageFlagPane()!=null){
			PWBSettings.getMessageFlagPane().setVisible(false);
			// The flag pane is only removed on the client-select screen; other screens keep it for
			// reuse.
			if(getTSParent().getCurrentScreen() instanceof ScreenSelectClient){
				// remove from clientSelect screen. Not from others.
				PWBSettings.setMessageFlagPane(null);
			}
		}

		// take over the scanner result
		boolean scanOk=event.isScanOk();

		// if no error so far
		if(scanOk){
			try {
				// process the idCode
				uriScanInfo = idCodeParent.getURI(event.getIDCode());
			
				// Validation can turn a readable code into a failed scan and writes its message
				// into txtError.
				scanOk = idCodeParent.validateURI(uriScanInfo,txtError);

				// store URIScaninfo locally for the whole PWB-Environment
				PWBSettings.setLastURI(uriScanInfo);

				Frame f=(Frame)getTSParent();

				// check if there are flags and if the flags must be processed at all
				if(PWBSettings.confirmFlags(f,uriScanInfo.getFlags()) && !uriScanInfo.getFlags().isEmpty()){

					// if the user accepts
					if(PWBSettings.getConfirmFlagPane().isAccepted()){
						// pass the corresponding flags list
						PWBSettings.showNotConfirmedFlags(getDialogInfo(), f,uriScanInfo.getFlags());
					}else{
						scanOk=false;	
					}
				}

			} catch (Exception ex) {

				// let the scan panel process this exception; if it is not handled there, stop here
				if(!PWBGenericScanPanel.processException(ex, event, txtError)){
					// An unhandled exception ends processing here with no sound, color change or
					// timer, so the field stays non-editable.
					return;
				}
				// some error was received.
				scanOk=false;

			}
		}

		// go in to the audio processing
		if (scanOk) {
			SoundPlayer.playSound(ABSSoundsProvider.getInstance().getGoodScanningSound(false));
		} else {

			SoundPlayer.playSound(ABSSoundsProvider.getInstance().getErrorScanningSound(false));
		}
		
		// set background color depending on the scanok flag
		panel.setBackground((scanOk ? ABSScanSettings.COLOR_OK : ABSScanSettings.COLOR_ERROR));
		panelB.setBackground((scanOk ? ABSScanSettings.COLOR_OK : ABSScanSettings.COLOR_ERROR));
		txtError.setBackground((scanOk ? ABSScanSettings.COLOR_OK : ABSScanSettings.COLOR_ERROR));

		if(scanOk){
			// The parent is notified only for successful scans.
			this.parent.stateChanged(new ChangeEvent(this));
		}
		// Starting the timer is what later restores the colors and re-enables input.
		timer.start();
	}
	

	@Override
	public void setVisible(boolean visible){
		super.setVisible(visible);
		idCodeField.setVisible(visible);
		txtError.setVisible(visible);
	}

	/**
	 * {@inheritDoc}
	 * @param e
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		super.actionPerformed(e);
		// Only the timer event resets the display; other sources are handled by the superclass.
		if(e.getSource()==timer){
			if(timer.isRunning()){
				// Stopping makes the reset happen once per scan instead of repeating.
				timer.stop();
			}
			ABSLights.getInstance(ABSFolders.getInstance().getBinFolder(),false).sendEventSignalLightScanALLOff();		
			panel.setBackground(savColor);
			panelB.setBackground(savColor);
			txtError.setBackground(savColor);
			txtError.setDisabledTextColor(Color.DARK_GRAY);
			idCodeField.setEditable(true);
			idCodeField.setText("");
			uriScanInfo=null;
		}
	}

	
	/** 
	 * Get the current string
	 */
	public String getText() {
		return idCodeField.getText();
	}

	public JIDCodeFieldNew getIDCodeField() {
		return idCodeField;
	}

}
