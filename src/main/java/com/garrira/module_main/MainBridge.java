/*
 * Holds one static IMainBridge; bridge stays null until init assigns it.
 */
package com.garrira.module_main;

public class MainBridge {

    public static IMainBridge bridge;

    public static void init(IMainBridge iMainBridge){
        bridge=iMainBridge;
    }
}
