/*
 * Puts an HTML install link into the linktobabytwo TextView of the given activity, whose layout
 * must already contain that view.
 */
package com.quamenix.engbaby;

import android.app.Activity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class LinksGenerator {
	
	static void createLinks(Activity act){
	    TextView linkToBabyTwo = (TextView) act.findViewById(R.id.linktobabytwo);
	    linkToBabyTwo.setText(Html.fromHtml( "Track your Pregnancy day by day " +
	    		"<a href=\"https://play.google.com/store/apps/details?id=com.example.pregnancytracker&hl=en\"> Install </a>"));
	    // Without LinkMovementMethod the anchor shows but taps don't open it.
	    linkToBabyTwo.setMovementMethod(LinkMovementMethod.getInstance());
		
	}

}
