/*
 * Shares a mutable room title between replay components.
 */
package com.zalnotec.bjy_livemodule.listener

interface IReplayComponent {
    var roomTitle:String
}
