/*
 * Empty class with no fields or methods; instances differ only by identity.
 */
package com.ixrovia.common.bean;

public class LiveTransition {
}
