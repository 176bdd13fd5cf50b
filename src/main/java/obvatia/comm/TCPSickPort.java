package obvatia.comm;

public class TCPSickPort extends TCPPort {
}
