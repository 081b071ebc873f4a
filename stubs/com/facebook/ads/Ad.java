// Stand-in for the ad service's client library: there is no ad service behind it.
package com.facebook.ads;

public interface Ad {
}
