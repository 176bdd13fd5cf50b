package obvatia.forms.customer;

public class VertexUpdateCleanedAddress implements Runnable {
}
