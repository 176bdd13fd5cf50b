/*
 * Shows a modal dialog that pages through a list of data objects, one object per button, with Up,
 * Cancel and Down buttons at the side. setDataObjects stores the list and shows the first page.
 * navigateUpDown moves startIndex by one page and fills each button with a subclass-supplied
 * description, background and object, hides buttons past the list end and updates Up and Down. A
 * data button notifies every registered SelectedItemListener with its object and disposes the
 * dialog; Cancel only disposes it.
 */
package obvatia.ts;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.forms.JABSDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Description:  This class represents a GUI Dialog for simple find operations.
 */
public abstract class SimpleFindDialog extends JABSDialog implements ActionListener{

  /**
   * Sets how many buttons the array and grid get; the package constructors change it before
   * calling initialize.
   */
  protected int noButtonsShown = 5;

  protected MyButton[] btnDataObject;

  protected ButtonUp btnUp;

  protected ButtonDown btnDown;

  protected ButtonCancel btnCancel;

  /**
   * List index of the object shown on the first button.
   */
  protected int startIndex;

  protected int endIndex;

  /** it is the "database" */

  protected transient List dataObjects;

  /** the listeners might be more than one */

  protected ArrayList selectedItemListeners = new ArrayList();

  public SimpleFindDialog( DTODialogInfo dialogInfo,Frame parent ){

    super( dialogInfo,parent );

    initialize();
   
    setLocationRelativeTo( parent );
  }

  public SimpleFindDialog( DTODialogInfo dialogInfo,Dialog parent ){

    super( dialogInfo,parent );

    initialize();
   
    setLocationRelativeTo( parent );
  }

  /* only accessible within the package */

  SimpleFindDialog( DTODialogInfo dialogInfo,Dialog parent,int noButtons ){

    super( dialogInfo,parent );

    noButtonsShown = noButtons;

    initialize();

    setLocationRelativeTo( parent );
  }

  SimpleFindDialog( DTODialogInfo dialogInfo,Frame parent,int noButtons ){

    super( dialogInfo,parent );

    noButtonsShown = noButtons;

    initialize();

    setLocationRelativeTo( parent );
  }

  /**
   * Duplicates are skipped, as checked through indexOf with equals.
   */
  public void addSelectedItemListener( SelectedItemListener sil ){

    if( selectedItemListeners.indexOf( sil ) == -1 ){
      selectedItemListeners.add( sil );
    }
  }

  public void removeSelectedItemListener( SelectedItemListener sil ){

    selectedItemListeners.remove( sil );
  }

  public void removeAllSelectedItemListener(){

    selectedItemListeners.clear();
  }

  /**
   * One event is shared by all listeners, called in registration order.
   */
  private void fireSelectedItemListeners( Object obj ){

    SelectedItemEvent sie = new SelectedItemEvent( this,obj );

    for( Iterator it = selectedItemListeners.iterator() ; it.hasNext(); ){

      SelectedItemListener sil = ( SelectedItemListener )it.next();
      sil.itemSelected( sie );
    }
  }

  /**
   * startIndex is set one page ahead so that paging up lands on 0; with 5 buttons, 5 minus 5 gives
   * 0. A null list leaves the buttons as they were.
   */
  public void setDataObjects( List dataObjects ){

    this.dataObjects = dataObjects;

    startIndex = getNoButtonsShown();

    navigateUpDown( true );
  }

  /**
   * Example: 12 objects, 5 buttons, startIndex 10: Up is enabled, and 10 + 5 is not below 12, so
   * Down is disabled. dataObjects must be non-null.
   */
  protected void refreshToolbar(){

    btnUp.setEnabled( startIndex > 0 );
    btnDown.setEnabled( startIndex + getNoButtonsShown() < dataObjects.size() );
  }

  protected abstract String getDescription( Object obj );

  protected abstract Color getBackground( Object obj );

  /**
   * No bound is checked here; the Up and Down enablement from refreshToolbar keeps startIndex
   * within the list. Example: startIndex 5 paged up becomes 0 and shows objects 0 to 4.
   */
  protected void navigateUpDown( boolean up ){

    startIndex = up ? startIndex - getNoButtonsShown() : startIndex + getNoButtonsShown();

    if( dataObjects != null ){

      for( int i = 0; i < getNoButtonsShown(); i++ ){

        if( dataObjects.size() > startIndex + i ){

          Object obj = dataObjects.get( startIndex + i );

          Color bk   = getBackground( obj );

          btnDataObject[ i ].setText( getDescription( obj ) );

          // A null background keeps whatever color the button had on the previous page.
          if( bk != null ){
            btnDataObject[ i ].setBackground( bk );
          }

          btnDataObject[ i ].setDataObject( obj );
          btnDataObject[ i ].setVisible( true );
        }
        else {
          btnDataObject[ i ].setVisible( false );
        }
      }

      refreshToolbar();
    }
  }

  public void actionPerformed( ActionEvent e ){

    // Cancel closes without notifying listeners.
    if( e.getSource() instanceof ButtonCancel ){
      dispose();
      return;
    }

    if( e.getSource() instanceof ButtonUp ){
      navigateUpDown( true );
    }
    else if( e.getSource() instanceof ButtonDown ){
         navigateUpDown( false );
       }
       else if( e.getSource() instanceof MyButton ){

              // Listeners run before dispose, while the dialog still exists.
              fireSelectedItemListeners( ( ( MyButton )e.getSource() ).getDataObject() );
              dispose();

            }
  }

  /**
   * Each button is 300 by 45, and the side panel has five cells with empty spacers between Up,
   * Cancel and Down.
   */
  protected void initialize(){

    dataObjects = new ArrayList();
    startIndex  = 0;
    endIndex    = getNoButtonsShown()-1;

    btnDataObject = new MyButton[ getNoButtonsShown() ];

    for( int i = 0 ; i < getNoButtonsShown(); i++ ){

      btnDataObject[ i ] = new MyButton();
      btnDataObject[ i ].setFont( TSSettings.BUTTON_BIG_FONT );
			btnDataObject[ i ].setFocusPainted(false);

			btnDataObject[ i ].setPreferredSize( new Dimension( 300,45 ) );
      btnDataObject[ i ].addActionListener( this );
    }

    btnUp   = new ButtonUp();
    btnUp.addActionListener( this );

    btnDown = new ButtonDown();
    btnDown.addActionListener( this );

    btnCancel = new ButtonCancel();
    btnCancel.addActionListener( this );

    JPanel panelData = new JPanel( new GridLayout( getNoButtonsShown(),1 ) );

    for( int i = 0 ; i < getNoButtonsShown(); i++ ){
      panelData.add( btnDataObject[ i ] );
    }
   
    JPanel panelButtons = new JPanel( new GridLayout( 5,1 ) );

    panelButtons.add( btnUp );
    panelButtons.add( Box.createVerticalBox() );
    panelButtons.add( btnCancel );
    panelButtons.add( Box.createVerticalBox() );
    panelButtons.add( btnDown );

    getContentPane().setLayout( new BorderLayout() );

    getContentPane().add( panelData,BorderLayout.CENTER );
    getContentPane().add( panelButtons,BorderLayout.EAST );

    // Modal, so setVisible(true) blocks the caller until a button disposes the dialog.
    this.setModal( true );

    this.pack();

  } 


  /** here goes the number of the visible buttons */

  public int getNoButtonsShown(){
    return noButtonsShown;
  }

  /**
   * Holds the object it shows, which is passed to listeners when the button is clicked.
   */
  protected class MyButton extends JButton{

    Object dataObject;

    public MyButton(){

    }

    public void setDataObject( Object dataObject ){

      this.dataObject = dataObject;
    }

    public Object getDataObject(){

      return dataObject;
    }
  }

}
