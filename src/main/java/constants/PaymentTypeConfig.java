/*
 * Maps payment type IDs to a charge amount; only one type has a price, and getPaymentAmount
 * returns 0 for every other ID.
 */
package constants;

public class PaymentTypeConfig {
	// PaymentTypeID
	public static final int SonyFanta4OneMonth = 1;
	public static final int WiesnAppFlirtDay = 2;
	public static final int WiesnAppFlirtWeek = 3;
	public static final int LoveATpremiumUser = 4;
	
	private PaymentTypeConfig() {}
	
	public static double getPaymentAmount(int _paymentType) {
		double amount = 0;
		switch (_paymentType) {
			case SonyFanta4OneMonth:
				amount = 2.39;
				break;
			default:
				amount = 0;				
		}
		return amount;
	}
}
