/*
 * Defines int gift type codes in separate numeric ranges: small values for generic gifts, 1501
 * upward for flirt gifts and their answers, and 100001 upward for club gifts. Code that tells the
 * families apart must compare against these exact values.
 */
package constants;

public class GiftConfig {

	/**
	 * Mass gift.
	 */
	public static final int GIFT_TYPE_MASS = 1;
	public static final int GIFT_TYPE_GINGERBREAD = 2;
	public static final int GIFT_TYPE_BADGE = 3;
	
	// gifts
	public static final int GIFT_TYPE_LOVEAT_FLIRT_ROSE = 1501;
	/**
	 * The flirt gifts run from 1501 to 1506 in steps of one.
	 */
	public static final int GIFT_TYPE_LOVEAT_FLIRT_KISS = 1502;
	public static final int GIFT_TYPE_LOVEAT_FLIRT_DRINK = 1503;
	public static final int GIFT_TYPE_LOVEAT_FLIRT_FLIRT = 1504;
	public static final int GIFT_TYPE_LOVEAT_FLIRT_SMILE = 1505;
	public static final int GIFT_TYPE_LOVEAT_FLIRT_WINK = 1506;
	
	// gift answers
	public static final int GIFT_TYPE_LOVEAT_FLIRT_ANSWER_LIKE = 1508;
	/**
	 * Answers continue from 1508 to 1513 and no constant uses 1507, so the answer range stays
	 * apart from the gift range.
	 */
	public static final int GIFT_TYPE_LOVEAT_FLIRT_ANSWER_MORE = 1509;
	public static final int GIFT_TYPE_LOVEAT_FLIRT_ANSWER_THANKS = 1510;
	public static final int GIFT_TYPE_LOVEAT_FLIRT_ANSWER_SMILE = 1511;
	public static final int GIFT_TYPE_LOVEAT_FLIRT_ANSWER_MAIL = 1512;
	public static final int GIFT_TYPE_LOVEAT_FLIRT_ANSWER_NOTHANKS = 1513;
	
	// gift flirts
	public static final int GIFT_TYPE_CLUB_FLIRT_SMILE = 100001;
	/**
	 * Club flirt gifts take the values 100001 to 100008.
	 */
	public static final int GIFT_TYPE_CLUB_FLIRT_FLIRT = 100002;
	public static final int GIFT_TYPE_CLUB_FLIRT_LIKE_PROFILE = 100003;
	public static final int GIFT_TYPE_CLUB_FLIRT_ROSE = 100004;
	public static final int GIFT_TYPE_CLUB_FLIRT_KISS = 100005;
	public static final int GIFT_TYPE_CLUB_FLIRT_WINK = 100006;
	public static final int GIFT_TYPE_CLUB_FLIRT_YOURPLACEORMINE = 100007;
	public static final int GIFT_TYPE_CLUB_FLIRT_ONENIGHTSTAND = 100008;
	
	/**
	 * Club invitations start at 100101, so the hundreds digit (0 for flirts, 1 for invites)
	 * separates the two club groups.
	 */
	public static final int GIFT_TYPE_CLUB_INVITE_DRINK = 100101;
	public static final int GIFT_TYPE_CLUB_INVITE_CHAMPAGNE = 100102;
	public static final int GIFT_TYPE_CLUB_INVITE_COCKTAIL = 100103;
	public static final int GIFT_TYPE_CLUB_INVITE_WINE = 100104;
	public static final int GIFT_TYPE_CLUB_INVITE_BEER = 100105;
	public static final int GIFT_TYPE_CLUB_INVITE_DANCE = 100106;
	
}
