/*
 * Carries the share text as a Serializable so it can travel in an Intent extra to the share page.
 */
package com.velmerex.kuaishou_ad.share;

import java.io.Serializable;

/**
 * The share data the SDK's page hands over when its share action is clicked.
 */
public class KsShareData implements Serializable {

    final String shareData;

    public KsShareData(String shareData) {
        this.shareData = shareData;
    }
}
