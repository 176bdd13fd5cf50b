package obvatia.ts;

import javax.swing.event.ChangeListener;

public interface IScreenTS extends ChangeListener {
}
