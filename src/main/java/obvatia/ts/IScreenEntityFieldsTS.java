package obvatia.ts;

import javax.swing.event.ChangeListener;

public interface IScreenEntityFieldsTS extends ChangeListener {
}
