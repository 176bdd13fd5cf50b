package obvatia.comm;

public class TCPCredentials {
}
