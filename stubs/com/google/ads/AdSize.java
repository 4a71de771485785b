// Stand-in for the ad SDK's banner size (an ad service, not rebuilt here).
package com.google.ads;

public class AdSize {

	/**
	 * Carries no width or height in this stub, unlike the real BANNER size of 320 by 50.
	 */
	public static final AdSize BANNER = new AdSize();
}
