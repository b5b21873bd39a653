package com.torvato.lib_ad.inface;

/**
 * Called once an ad has been watched, to run the action that the ad was gating.
 */
public interface TargetActivityListener {
    void TargetFun();
}
