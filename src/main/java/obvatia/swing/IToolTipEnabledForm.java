package obvatia.swing;

public interface IToolTipEnabledForm {
}
