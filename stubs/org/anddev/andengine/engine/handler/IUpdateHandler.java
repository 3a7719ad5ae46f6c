// Stand-in for the AndEngine (GLES1) class of this name: only what this project calls, no renderer.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
