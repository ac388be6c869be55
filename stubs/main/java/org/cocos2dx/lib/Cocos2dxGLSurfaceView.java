/*
 * Stand-in for the Cocos2d-x engine's GL view: the engine is not rebuilt here. It sets the
 * renderer, keeps the text field and hands key presses on to its listener.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {

	public interface IKeyEventListener {
		void onKeyPressedEvent(int keyCode, boolean down);
	}

	public IKeyEventListener mKeyEventListener;

	private Cocos2dxEditText mTextField;

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
	}

	public void setCocos2dxRenderer(Cocos2dxRenderer renderer) {
		setRenderer(renderer);
	}

	public void setTextField(Cocos2dxEditText textField) {
		mTextField = textField;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return onKey(keyCode, true) || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return onKey(keyCode, false) || super.onKeyUp(keyCode, event);
	}

	private boolean onKey(int keyCode, boolean down) {
		if (mKeyEventListener == null) {
			return false;
		}
		mKeyEventListener.onKeyPressedEvent(keyCode, down);
		return true;
	}
}
