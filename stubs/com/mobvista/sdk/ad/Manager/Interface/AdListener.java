// Stand-in for the Mobvista ad SDK's ad listener.
package com.mobvista.sdk.ad.Manager.Interface;

import com.mobvista.sdk.ad.entity.MsgEntity;

public interface AdListener {

	void onNoAd();

	void onAdShow();

	void onAdError(MsgEntity msg);

	void onAdClose();

	void onAdClick();
}
