/*
 * Builds an undecorated start window whose texts come from the ExceptionHandlerServer_Res bundle:
 * the title image fills the centre and a starting message sits below it. The window is 400 by 250
 * pixels and centred on the screen. The constructor does not show it; the caller makes it visible.
 */
package obvatia.util;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/** The window shown while an application starts: the logo and the name of the application. */
public class StartScreen extends JFrame {

    private static final long serialVersionUID = 1L;

    public StartScreen() {
        ABSResourceBundle res = ABSResourceBundle.getBundle("ExceptionHandlerServer_Res");
        // Frame only accepts this before the window becomes displayable, so it has to come before
        // the window is shown.
        setUndecorated(true);
        setTitle(res.getString("titleStartScreen"));
        setIconImage(ABSIconProvider.getInstance().getImage("/obvatia/icons/abslogo.png"));
        JPanel content = new JPanel(new BorderLayout(10, 10));
        content.setBackground(Color.WHITE);
        content.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        content.add(new JLabel(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/abstitle.gif")), BorderLayout.CENTER);
        JLabel lblLoading = new JLabel(res.getString("lblStarting"), SwingConstants.CENTER);
        // The empty border adds 10 pixels under the message so it is not pressed against the gray
        // line border.
        lblLoading.setBorder(BorderFactory.createEmptyBorder(5, 5, 10, 5));
        content.add(lblLoading, BorderLayout.SOUTH);
        setContentPane(content);
        setSize(400, 250);
        // This runs after setSize, so the centring uses the final 400 by 250 size.
        setLocationRelativeTo(null);
    }
}
