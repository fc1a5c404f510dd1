package constants;

/**
 * Numeric language ids from 1 to 7. They are separate from the string country code "at" in
 * ContentConfig, and LANG_AT and LANG_AT_DE are distinct values.
 */
public class LanguageConfig {
	
	/**
	 * Country code for Austria
	 */
	public static final int LANG_AT = 1;
	
	/**
	 * Country code for Germany
	 */
	public static final int LANG_DE = 2;
	
	/**
	 * Country code for Austria
	 * German
	 */
	public static final int LANG_AT_DE = 3;
	
	/**
	 * Country code for English
	 */
	public static final int LANG_EN = 4;
	
	/**
	 * Country code for French
	 */
	public static final int LANG_FR = 5;
	
	/**
	 * Country code for Spanish
	 */
	public static final int LANG_SP = 6;
	
	/**
	 * Country code for Italian
	 */
	public static final int LANG_IT = 7;
}
