/*
 * Integer codes for five property types, numbered 1 through 5; the class cannot be instantiated.
 */
package constants;

public class PropertyConfig {

	
	private PropertyConfig() {};
	
	public static final int PROP_TYPE_MASS				= 1;
	public static final int PROP_TYPE_GINGERBREAD		= 2;
	public static final int PROP_TYPE_BADGE				= 3;
	public static final int PROP_TYPE_AGE				= 4;
	public static final int PROP_TYPE_HOMELOCATION		= 5;

}
