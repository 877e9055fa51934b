// Stand-in for the mobile ads library, which no registry here serves: no ad is fetched or drawn.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize();
}
