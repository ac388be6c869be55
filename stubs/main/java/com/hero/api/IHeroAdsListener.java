/*
 * Stand-in for the ad SDK's listener: no ad network is reached here.
 */
package com.hero.api;

public interface IHeroAdsListener {
	void onAdsCurrentState(int currentState);
}
