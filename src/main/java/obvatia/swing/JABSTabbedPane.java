/*
 * Prepares each tab lazily, the first time it is selected: a change listener calls populate() and
 * then scans that tab's panel for form controls, marking the tab in populateTab so later
 * selections skip both steps. initComponents recurses through known container classes and gathers
 * table panels and other JComponents into formControls. It also registers this pane as a
 * property-change listener on the editable ones, so a later "text" change sets somethingChanged.
 * checkNotNullFields walks the collected controls and warns about the first mandatory field left
 * empty. Subclasses supply populate, reset and the mapping between a PersistentObject and the
 * panel.
 */
package obvatia.swing;

import obvatia.bl.PersistentObject;
import obvatia.util.ABSResourceBundle;

import java.awt.Component;
import java.awt.Container;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JViewport;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public abstract class JABSTabbedPane extends JTabbedPane implements
		ABSPresentationObject,PropertyChangeListener
{
  private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Dialog_Res");

  /**
   * One flag per tab index, sized by the constructor from nrTabs; the change listener reads it by
   * the selected tab index.
   */
  protected boolean[] populateTab;
  protected boolean somethingChanged = false;
  /**
   * Controls collected by initComponents across all tabs scanned so far; checkNotNullFields reads
   * it.
   */
  private ArrayList formControls = new ArrayList();
  
  public JABSTabbedPane()
  {
    // A default-constructed pane tracks a single tab.
    this(1);
  }

  public JABSTabbedPane(final int nrTabs)
  {
    populateTab = new boolean[nrTabs];
    for (int i = 0; i < nrTabs; i++)
    {
      populateTab[i] = false;
    }
    ChangeListener changeListener = new ChangeListener()
    {
      public void stateChanged(ChangeEvent e)
      {
        int index = ((JTabbedPane) e.getSource()).getSelectedIndex();
        if (!populateTab[index])
        {
          // populate() runs before the tab's panel is scanned, so the scan sees the components
          // present after population.
          populate();
          // The selected tab's component is cast to JPanel, so a tab holding any other component
          // type throws ClassCastException here.
          initComponents((JPanel) ((JTabbedPane) e.getSource())
              .getComponentAt(index));
          // Set only after both steps succeed, so each tab is populated and scanned at most once.
          populateTab[index] = true;
        }
      }
    };
    addChangeListener(changeListener);
  }
  
  
  /**
   * Recursive scan of a container; components that match no branch, including non-JComponent AWT
   * components, are ignored.
   */
  protected void initComponents(Container container)
  {
    Component[] controls = container.getComponents();
    int nr = container.getComponentCount();
    for (int i = 0; i < nr; i++)
    {
      // Compares the direct superclass only, so only direct subclasses of JABSTablePanel match,
      // not the class itself or deeper descendants.
      if (controls[i].getClass().getSuperclass() == JABSTablePanel.class)
      {
        JABSTablePanel panel = (JABSTablePanel) controls[i];
        formControls.add(panel);
      }
      else
      {
        if (controls[i].getClass().getSuperclass() == JABSEditableTablePanel.class)
        {
          JABSEditableTablePanel panel = (JABSEditableTablePanel) controls[i];
          formControls.add(panel);
          // The change listener goes on the panel's inner table rather than on the panel.
          panel.table.addPropertyChangeListener(this);
        }
        else
        {
          // These containers are descended into rather than collected; the test uses exact classes
          // or direct subclasses.
          if (controls[i].getClass() == JPanel.class
              || controls[i].getClass().getSuperclass() == JPanel.class
              || controls[i].getClass() == JTabbedPane.class
              || controls[i].getClass() == JABSTabbedPane.class
              || controls[i].getClass()
                  .getSuperclass() == JABSTabbedPane.class
              || controls[i].getClass() == ABSGridBagPanel.class
              || controls[i].getClass()
                  .getSuperclass() == ABSGridBagPanel.class
              || controls[i].getClass() == JScrollPane.class
              || controls[i].getClass() == JViewport.class)
          {
            initComponents((Container) controls[i]);
          }
          else
          {
            // Any other JComponent except a JABSTable is collected and listened to.
            if ((JComponent.class.isAssignableFrom(controls[i].getClass()))
                && (controls[i].getClass() != JABSTable.class))
            {
              formControls.add(controls[i]);
              JComponent field = (JComponent) controls[i];
              field.addPropertyChangeListener(this);
            }
          }
        }
      }
    }
  }
  
  /**
   * Returns false at the first collected ABSDataEntryField that is marked not-null but not filled,
   * after showing a warning with its accessible name and focusing it. It returns true otherwise,
   * including when nothing has been collected.
   */
  public boolean checkNotNullFields()
  {
    int n = formControls.size();
    for (int i = 0; i < n; i++)
    {
      // Only collected controls that implement ABSDataEntryField are checked; plain JComponents
      // and table panels are skipped.
      if (!(formControls.get(i) instanceof ABSDataEntryField))
        continue;
      ABSDataEntryField field = (ABSDataEntryField) formControls.get(i);
      if (field.isNotNull())
        if (!field.isFilled())
        {
          JComponent comp = (JComponent) formControls.get(i);
          JOptionPane.showMessageDialog(this,
              comp.getAccessibleContext().getAccessibleName() + " "
                  + res.getString("msgShould_be_filled"),
              res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
          ((JComponent) formControls.get(i)).grabFocus();
          return false;
        }
    }
    return true;
  }
    
    
  /**
   * propertyChange only ever sets the flag to true; this setter is the only way to clear it.
   */
  public void setSomethingChanged(boolean flag)
  {
    somethingChanged = flag;
  }

  public abstract void populate();

  public abstract void reset();

  public boolean isSomethingChanged()
  {
    return somethingChanged;
  }

  public abstract void mapObjectToPanel(PersistentObject obj);

  public abstract void mapPanelToObject(PersistentObject obj);

  /**
   * This method gets called when a bound property is changed.
   * 
   * @param evt
   *            A PropertyChangeEvent object describing the event source and the
   *            property that has changed.
   */
  public void propertyChange(PropertyChangeEvent evt)
  {
    // Only "text" events count; JABSTextArea, for example, fires "text" on each valid key press
    // and on Delete.
    if ("text".equals(evt.getPropertyName())) //$NON-NLS-1$
    {
      somethingChanged = true;
    }
  }

}
