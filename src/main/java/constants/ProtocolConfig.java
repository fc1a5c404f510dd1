/*
 * Lists protocol version numbers and builds a protocol tag by prefixing "mog" to the decimal
 * version, so version 11 becomes "mog11".
 */
package constants;

public class ProtocolConfig {

	// Protocol stuff
	public static final int PROTOCOL_VERSION_0 = 0; // no protocol extension
	public static final int PROTOCOL_VERSION_1 = 1;
	public static final int PROTOCOL_VERSION_2 = 2;
	public static final int PROTOCOL_VERSION_3 = 3;
	public static final int PROTOCOL_VERSION_10 = 10;
	public static final int PROTOCOL_VERSION_11 = 11;
	
	private ProtocolConfig()  {}
	
	public static String getMelvitraProtocolString(int _protocol) {
		return "mog" + Integer.toString(_protocol);
	}
}
