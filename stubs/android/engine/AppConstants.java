/*
 * Stand-in for the maker's engine constants. Nothing here sets appPurchased: there is no billing.
 */
package android.engine;

public class AppConstants {
	public static boolean appPurchased = false;
	public static String free_apps_url = "market://search?q=puzzle";
}
