// Stand-in for the ad network's banner view (com.socdm.d.adgeneration.ADG), which is outside code and
// not rebuilt here: a plain View that keeps the banner's place and shows no ad.
package com.socdm.d.adgeneration;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ADG extends View {

	public enum AdFrameSize { TABLET }

	private String locationId;

	public ADG(Context context) {
		super(context);
	}

	public void setLocationId(String locationId) {
		this.locationId = locationId;
	}

	// The game's Screen keeps 90px of the display for the tablet banner.
	public void setAdFrameSize(AdFrameSize size) {
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 90));
	}
}
