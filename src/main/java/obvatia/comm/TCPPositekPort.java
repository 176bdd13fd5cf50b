package obvatia.comm;

public class TCPPositekPort extends TCPPort {
}
