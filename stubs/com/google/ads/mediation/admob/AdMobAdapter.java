// Stand-in for play-services-ads (not served here): the AdMob adapter class, which names whose
// network extras a request carries (AdRequest.Builder.addNetworkExtrasBundle).
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
