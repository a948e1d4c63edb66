// Stand-in for play-services-ads (not served here): the banner sizes the app asks for. No ad is
// ever drawn here, so a size carries no dimensions.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();
}
