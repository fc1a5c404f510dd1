/*
 * Purchase type codes 0 to 2 for consumable, non-consumable and subscription purchases, and -1 for
 * unknown.
 */
package constants;

public class SubscriptionConfig {

	// Subscription_Type
	public static final int kPurchaseTypeConsumable		= 0;
	public static final int kPurchaseTypeNonConsumable	= 1;
	public static final int kPurchaseTypeSubscription	= 2;

	public static int kPurchaseTypeUnkown				= -1;
}
