/*
 * Holds one int code marking a song as a favourite type.
 */
package constants;

public class FavouriteConfig {

	/**
	 * Song
	 */
	public final static int FAVOURITE_TYPE_SONG = 2001;
	
}
