// Stand-in for BokeCC's repackaged socket.io client (com.bokecc.socket, not served): hands on to an
// io.socket:socket.io-client Socket (IO.socket(uri)).
package com.bokecc.socket.client;

import com.bokecc.socket.emitter.Emitter;

public class Socket {
    private final io.socket.client.Socket socket;

    public Socket(io.socket.client.Socket socket) {
        this.socket = socket;
    }

    public Socket on(String event, Emitter.Listener fn) {
        socket.on(event, fn);
        return this;
    }
}
