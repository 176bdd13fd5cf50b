package obvatia.ts;

import javax.swing.JFrame;

public class MainApplicationTS extends JFrame implements IMainApplicationTS {
}
