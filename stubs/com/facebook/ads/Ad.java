// Stand-in for Facebook Audience Network `com.facebook.ads.Ad` (not served): any ad object.
package com.facebook.ads;

public interface Ad {
}
