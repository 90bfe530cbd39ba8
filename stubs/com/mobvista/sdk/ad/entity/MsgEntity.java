// Stand-in for the Mobvista ad SDK's error message.
package com.mobvista.sdk.ad.entity;

public class MsgEntity {
}
