package com.quaronia.gokudeli.data.enumerable;

import com.quaronia.gokudeli.main.home.data.HomeBannerData;

/**
 * Carries a HomeBannerData value, which is set once in the constructor.
 */
public class UpdateHomeBannerEvent {
	public HomeBannerData banner;

	public UpdateHomeBannerEvent(HomeBannerData banner){
		this.banner = banner;
	}
}
