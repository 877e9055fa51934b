/*
 * Geometry forwards rating, promotion, exit-ad and confirm-dialog requests and usage queries here,
 * falling back to defaults when none is set.
 */
package vpoint.quoc.Geometry1st;

public interface IAction {
	public void showRate();
	public void navigateBookOneApp();
	public void showAdsExit(Runnable rDismiss);
	public void showConfirm(String title, String message, String[] buttons, Runnable[] runs, Runnable cancel);
	
	public int getUseAppCount();
	public String getBoxPromotionText();
	public boolean isAppRated();
}
