/*
 * Stand-in for Google Mobile Ads' AdRequest, which cannot be had here: an empty request built by
 * its Builder. No ad service is asked.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		/**
		 * Returns a request with no settings; the library's Builder can also set keywords and
		 * other targeting.
		 */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
