// Stand-in for RongCloud Push (pre-5.x): the channel a push came through. Only RongCloud's own
// channel exists here.
package io.rong.push;

public enum PushType {
    RONG
}
