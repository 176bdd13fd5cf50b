package obvatia.comm;

public class TCPSorTexx {
}
