package view;

import java.net.Socket;

/**
 * The client's view of its server session. The caller that opens the session sets currentView.
 */
public class CharView {

	public static CharView currentView;

	private final Socket socket;

	public CharView( Socket socket ) {
		this.socket = socket;
	}

	// True while the session socket is connected and not closed.
	public boolean isConnected() {
		return socket.isConnected() && !socket.isClosed();
	}
}
