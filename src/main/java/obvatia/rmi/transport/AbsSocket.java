package obvatia.rmi.transport;

public class AbsSocket {
}
