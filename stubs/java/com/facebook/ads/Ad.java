// Stand-in for Facebook Audience Network's Ad: what every ad type is to its listener.
package com.facebook.ads;

public interface Ad {
}
