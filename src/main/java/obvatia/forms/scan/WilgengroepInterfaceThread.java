package obvatia.forms.scan;

public class WilgengroepInterfaceThread extends Thread {
}
