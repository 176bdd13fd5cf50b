/*
 * A modal, resizable dialog that holds a JCustomerContainer panel for scanning a customer
 * container, built from the clean-room batch numbers it is given. Pressing Escape or the window's
 * close button both go through actionClose. actionClose disposes the dialog and, when the opener
 * is an InScanForm, passes it the scanned container ID. The size is capped after pack.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.dto.TwoNumbersDTO;
import obvatia.forms.JABSDialog;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Dialog for customer container scan
 */
public class CustomerContainerInscanDialog extends JABSDialog
{
    ABSResourceBundle res;
    private JCustomerContainer containerPanel;
    private TwoNumbersDTO cleanroombatchInfo;
    Frame parentFrame;
    JPanel parentPanel;

    public CustomerContainerInscanDialog(DTODialogInfo dialogInfo, Frame f, JPanel parentPanel, TwoNumbersDTO cb)
    {
        super(dialogInfo, f);

        res = ABSResourceBundle.getBundle("Inscan_Res");
        cleanroombatchInfo = cb;
        parentFrame = f;
        setModal(true);
        this.parentPanel = parentPanel;
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            ExceptionHandler.handle(e);
        }

        // Must run after jbInit, because jbInit creates containerPanel. This gives the panel a
        // reference back to this dialog.
        containerPanel.setParentDialog(this);
        pack();
        //noinspection MagicNumber
        if (getWidth() > 800)
        {
            setSize(800, getHeight());
        }
        //noinspection MagicNumber
        if (getHeight() > 600)
        {
            setSize(getWidth(), 600);
        }
        centerDialog();
    }

    protected void jbInit() throws Exception
    {
        JPanel contentPane = (JPanel) getContentPane();
        contentPane.setBorder(BorderFactory.createEmptyBorder(0, 2, 2, 2));
        contentPane.setLayout(new BorderLayout());

        setTitle(res.getString("CustomerContainer_Inscan"));
        setResizable(true);

        containerPanel = new JCustomerContainer(getDialogInfo(), parentFrame, cleanroombatchInfo);
        contentPane.add(containerPanel, BorderLayout.CENTER);

        // Escape closes the dialog through the same actionClose path as the window's close button.
        addKeyListener(new KeyAdapter()
        {
            @Override
            public void keyReleased(KeyEvent e)
            {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
                {
                    actionClose();
                }
            }
        });
    }

    public boolean actionClose()
    {
        // The dialog is disposed before the ID is passed on; the ID is still read from
        // containerPanel afterwards. Errors from the form are shown in a dialog rather than
        // thrown, and the method still returns true.
        dispose();
        if (parentPanel instanceof InScanForm)
        {
            try
            {
                ((InScanForm) parentPanel).setCurrentCustomerContainer(containerPanel.getScannedContanerID());
            }
            catch (Exception e)
            {
                ExceptionHandler.handleWithDialog(e, res.getString("msgErrorComports"));
            }
        }

        return true;
    }

    @Override
    protected void processWindowEvent(WindowEvent e)
    {
        // actionClose returns true here, so the closing event still reaches super. A false result
        // would stop it.
        if ((e.getID() == WindowEvent.WINDOW_CLOSING))
        {
            if (!actionClose())
            {
                return;
            }
        }
        super.processWindowEvent(e);
    }

    public String getScannedContanerID()
    {
        return containerPanel.getScannedContanerID();
    }
}
