/*
 * Immutable message holding one boolean, set in the constructor and read through isGL().
 */
package cn.ellarex.event;

public class GLMsg {
	private boolean isGL;
	public GLMsg(boolean isGL) {
		this.isGL = isGL;

	}

	public boolean isGL() {
        return isGL;
    }
}
