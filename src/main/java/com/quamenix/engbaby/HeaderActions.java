/*
 * Wires three header buttons on whichever activity is passed in: one shares a store link for this
 * app through a chooser, one opens a fixed web page, and one opens the app's store page. Every
 * listener keeps the activity and builds its intent from it on each tap. Call this only after the
 * activity's layout with these ids is set, or findViewById returns null and the call throws.
 */
package com.quamenix.engbaby;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class HeaderActions {

	static void SetActions(final Activity act) {
		act.findViewById(R.id.sharebtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/plain");
				// The store link ends with the running package name, so it always matches whatever
				// application id the app was built with.
				share.putExtra(Intent.EXTRA_TEXT, "Follow your baby's first year week by week "
						+ "https://play.google.com/store/apps/details?id=" + act.getPackageName());
				act.startActivity(Intent.createChooser(share, "Share"));
			}
		});
		act.findViewById(R.id.ourapps).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://apps.example/more")));
			}
		});
		act.findViewById(R.id.rate).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				act.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + act.getPackageName())));
			}
		});
	}
}
