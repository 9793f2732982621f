// Stand-in for the EasyAds SDK (no real ad service here): only the members the app calls.
package com.easyads.model;

public enum EALogLevel {
    MAX
}
