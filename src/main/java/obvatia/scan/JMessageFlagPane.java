package obvatia.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.Flag;
import obvatia.bl.garment.FlagOptions;
import obvatia.bl.garment.Sound;
import obvatia.forms.JABSDialog;
import obvatia.swing.ABSSettings;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSOKButton;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSoundsProvider;
import obvatia.util.SoundPlayer;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * The Class JMessageFlagPane.
 */
public class JMessageFlagPane extends JABSDialog implements java.awt.event.ActionListener
{
  
  /** The res. */
  private ABSResourceBundle res = ABSResourceBundle.getBundle("Scan_Res");
  
  /** The flag view. */
  private FlagView flagView = new FlagView(getDialogInfo());
  
  /** The btn yes. */
  private JABSOKButton  btnYes  = new JABSOKButton(false);
  
  /** The btn no. */
  private JABSCancelButton btnNo   = new JABSCancelButton(false);
  
  /** The btn show next. */
  private JABSOKButton  btnShowNext  = new JABSOKButton(false);
  
  /** The panel show next. */
  private JPanel panelShowNext;
  
  /** The bottom panel. */
  private JPanel bottomPanel;
  
  /** The curr flag. */
  private Flag currFlag;
  
  /** The it. */
  private Iterator<Flag> it;
  
  /** The SHOWNEXT. */
  private String SHOWNEXT = null;
  
  /** The OK. */
  private String OK = null;
  
  /** The flag sounds. */
  private List<Sound> flagSounds;
  
  /** The flag options. */
  private List<FlagOptions> flagOptions;
  
  /** The parent frame. */
  Frame parentFrame;
  
  /**
   * Instantiates a new j message flag pane.
   *
   * @param dialogInfo the dialog info
   * @param f the f
   * @param flagOptions the flag options
   * @param flagSounds the flag sounds
   */
  public JMessageFlagPane(DTODialogInfo dialogInfo, Frame f, List<FlagOptions> flagOptions, List<Sound> flagSounds)
  {
    super(dialogInfo,f);
    parentFrame = f;
    this.flagSounds = flagSounds;
    this.flagOptions = flagOptions;
    initialize();
  }
  
  /**
   * Instantiates a new j message flag pane.
   *
   * @param dialogInfo the dialog info
   * @param f the f
   * @param flagOptions the flag options
   * @param flagSounds the flag sounds
   */
  public JMessageFlagPane(DTODialogInfo dialogInfo, Dialog f, List<FlagOptions> flagOptions, List<Sound> flagSounds)
  {
    super(dialogInfo,f);
    this.flagSounds = flagSounds;
    this.flagOptions = flagOptions;
    initialize();
  }
  
  /**
   * Show flags.
   *
   * @param uniqueItemFlags the unique item flags
   */
  public void showFlags(ArrayList uniqueItemFlags)
  {
    if (uniqueItemFlags == null || uniqueItemFlags.isEmpty()) return;
    
    //Only show those which are set to show
    ArrayList<Flag> flagsToShow = new ArrayList<Flag>();
    Iterator flagIt = uniqueItemFlags.iterator();
    while (flagIt.hasNext())
    {
      Flag flag = (Flag) flagIt.next();
      // Lookup relies on Flag/FlagOptions equality; a flag with no matching option is never shown.
      int foIndex = flagOptions.indexOf(flag);
      if (foIndex != -1)
      {
        FlagOptions fo = flagOptions.get(foIndex);
        if (fo.isShow()) flagsToShow.add(flag);
      }
    }
    
    // All flags may be filtered out; then nothing is shown and the iterator is left unchanged.
    if (flagsToShow == null || flagsToShow.isEmpty()) return;
    
    // Modal mode restores the Show Next label, which an earlier run may have changed to OK.
    if (isModal()) btnShowNext.setText(SHOWNEXT); // set button to say show next if we are modal

    // Creates a fresh iterator, so any sequence still in progress is abandoned.
    it = flagsToShow.iterator();
    showNextFlag();
  }
  
  /**
   * Called by ShowNext button.
   *
   * @param e the e
   */
  public void actionPerformed(ActionEvent e)
  {
    // Saves before advancing because showNextFlag may dispose the dialog when the last flag has
    // been acknowledged.
    savePosition();
    showNextFlag();
  }
  
  /**
   * Show next flag.
   */
  private void showNextFlag()
  {
    if (it.hasNext())
    { 
      currFlag = it.next();
      flagView.setFlag(currFlag);
      
      if (it.hasNext())
      {
        // Swaps the bottom panel only when it differs, so repeated calls with more flags pending
        // do not re-add the same panel.
        if (bottomPanel != panelShowNext)
        {
         if (bottomPanel != null) this.getContentPane().remove(bottomPanel);
         bottomPanel = panelShowNext;
         this.getContentPane().add(bottomPanel, BorderLayout.SOUTH);
        }
      }
      else 
      {
       // Modal dialogs keep the button on the last flag and relabel it OK, since they need a way
       // to close; non-modal dialogs drop the button row instead.
       if (this.isModal()) btnShowNext.setText(OK);
       else
       {
         if (bottomPanel != null)
         {
          this.getContentPane().remove(bottomPanel);
          bottomPanel = null;
         }
       }
      }
      
      // Falls back to the general flag scanning sound when the flag's sound is not among the
      // configured flag sounds.
      int index = flagSounds.indexOf(currFlag.getSound());
      if (index != -1) SoundPlayer.playSound(flagSounds.get(index));
      else           SoundPlayer.playSound(ABSSoundsProvider.getInstance().getFlagScanningSound());
      
      ABSSettings.getLightsInstance().sendEventSignalLightScanFlagOn(currFlag);
      repaint();
      setVisible(true);
    }
    else
    {
      // Reached on the click after the last flag: lights are switched off before the dialog is
      // disposed.
      ABSSettings.getLightsInstance().sendEventSignalLightScanFlagAllOff();
      dispose();
    }
  }
  
  
  /* (non-Javadoc)
   * @see java.awt.Window#setVisible(boolean)
   */
  public void setVisible(boolean b)
  {
    if (!b)  savePosition();
    
    else
    {
      // A stored position of exactly (0,0) counts as "never saved", so the dialog keeps its
      // default placement; a window really placed at the top-left corner is not restored.
      if (ABSSettings.getFlagScreenXCoordinate() != 0 || ABSSettings.getFlagScreenYCoordinate() != 0)
      {
        this.setLocation(ABSSettings.getFlagScreenXCoordinate(), ABSSettings.getFlagScreenYCoordinate());
      }
    }
    super.setVisible(b);
  }
  
  /**
   * Saves the window position and size.
   */
  private void savePosition()
  {
    // Same (0,0) sentinel as setVisible: a dialog never moved or shown stays at the origin, and
    // saving that would look like an unset position.
    if (getX() != 0 || getY() != 0) // don't wanna change position if it has not been shown
    {
      ABSSettings.setFlagScreenXCoordinate(getX());
      ABSSettings.setFlagScreenYCoordinate(getY());
      ABSSettings.setFlagScreenWidth(getWidth());
      ABSSettings.setFlagScreenHeight(getHeight());
    }
  }
  
  /* (non-Javadoc)
   * @see java.awt.Window#dispose()
   */
  public void dispose()
  {
    savePosition();
    super.dispose();
  }
  
  /**
   * Initialize.
   */
  private void initialize()
  {
     SHOWNEXT = res.getString("lblShow_Next"); 
     OK =  res.getString("lblOK");
     // Starts non-modal; the Show Next/OK behaviour depends on modality when showFlags runs.
     setModal(false);
     setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
     btnShowNext.setText(SHOWNEXT); 
     btnShowNext.addActionListener(this);
     btnShowNext.setFont(ABSScanSettings.IDCODE_FONT);
     // Not default-capable with a keyboard scanner attached, so a scanner's Enter does not trigger
     // Show Next.
     btnShowNext.setDefaultCapable(!ABSSettings.getWorkstationSettings().isKeyboardScannerAttached());
     btnShowNext.setFocusPainted(true);
     btnShowNext.setTABTraverseable(true);
	 btnShowNext.setFocusable(true);
    
     // show next button
     panelShowNext = new JPanel();
     panelShowNext.add(btnShowNext);

     // flag view in the center, show next button below
     JPanel innerPanel = new JPanel();
     innerPanel.setLayout(new BorderLayout());
     innerPanel.add(flagView,BorderLayout.CENTER);

  	 getContentPane().add(innerPanel, BorderLayout.CENTER);
     getContentPane().add(panelShowNext, BorderLayout.SOUTH);
     bottomPanel = panelShowNext;
     
     // Default 850x150 is used only when neither saved dimension is positive; one positive value
     // is enough to apply the saved pair.
     if (ABSSettings.getFlagScreenWidth() <= 0 && ABSSettings.getFlagScreenHeight() <= 0)
     {
         setSize(850, 150);
     }
     else
     {
         setSize(ABSSettings.getFlagScreenWidth(), ABSSettings.getFlagScreenHeight());
     }

     addWindowListener(new WindowAdapter()
         {
            public void windowClosing(WindowEvent e)
            {
              // Only do default window closing action if a button
              // is visible else just close
              if (bottomPanel != null)
              {
                super.windowClosing(e);
              }
              else
              {
                ABSSettings.getLightsInstance().sendEventSignalLightScanFlagAllOff();
                dispose();
              }
            }
         });
     
  }
  
  /**
   * Gets the it.
   *
   * @return the it
   */
  public Iterator<Flag> getIt()
  {
	return it;
  }
}
