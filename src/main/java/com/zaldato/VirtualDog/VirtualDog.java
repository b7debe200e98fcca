/*
 * Launcher activity that shows a WebView with JavaScript enabled and exposes a dsGap bridge to its
 * pages after calling initPetData on it.
 */
package com.zaldato.VirtualDog;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class VirtualDog extends Activity{
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView appView = new WebView(this);
		// Pages can only call the bridge methods added below if JavaScript is enabled.
		appView.getSettings().setJavaScriptEnabled(true);
		dsGap gap = new dsGap(this, appView);
		gap.initPetData();
		// the page reaches the bridge as window.dsGap
		appView.addJavascriptInterface(gap, "dsGap");
		setContentView(appView);
	}
}
