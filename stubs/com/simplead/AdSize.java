// Stand-in for the self-promotion ad SDK (not published): the ad sizes.
package com.simplead;

public enum AdSize {
    RECTANGLE
}
