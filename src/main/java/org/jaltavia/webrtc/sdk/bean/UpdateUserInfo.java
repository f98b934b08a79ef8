/*
 * Empty type passed to VloudClient.updateUser; it has no fields.
 */
package org.jaltavia.webrtc.sdk.bean;

public class UpdateUserInfo {
}
