// Stand-in for Google Mobile Ads (an ad service): the status handed to the initialization listener.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
