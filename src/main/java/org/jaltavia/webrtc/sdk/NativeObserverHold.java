/*
 * Holds native-registered observer pointers for a client; the array starts empty.
 */
package org.jaltavia.webrtc.sdk;

/**
 * native 层注册的观察者指针
 */
class NativeObserverHold {
    Long[] nativeObservers = new Long[0];
}
