/*
 * Declares an empty class in the constants package that has no members.
 */
package constants;

public class ProviderConfig {

}
