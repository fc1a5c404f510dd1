/*
 * Names the two response formats as string keys, one of them JSON.
 */
package constants;

public class ResponseFormatConfig {

	// Response formats
	public static final String FORMAT_MELVITRA = "melvitra";
	public static final String FORMAT_JSON = "json";
}
