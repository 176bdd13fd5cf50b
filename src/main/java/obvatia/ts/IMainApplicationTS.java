package obvatia.ts;

import javax.swing.event.ChangeListener;

public interface IMainApplicationTS extends ChangeListener {
}
