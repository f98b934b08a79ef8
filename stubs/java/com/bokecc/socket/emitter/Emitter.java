// Stand-in for BokeCC's repackaged socket.io client (com.bokecc.socket, not served): its listener type is
// io.socket:socket.io-client's, so a com.bokecc listener can be handed on to an io.socket Socket.
package com.bokecc.socket.emitter;

public class Emitter {
    public interface Listener extends io.socket.emitter.Emitter.Listener {
    }
}
