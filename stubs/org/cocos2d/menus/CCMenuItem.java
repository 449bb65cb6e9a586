// Stand-in for the cocos2d-android engine's text menu item. Nothing is drawn or touched here:
// activate() stands for a touch and calls the target's selector method by name, as the engine does.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;

import android.util.Log;

public class CCMenuItem extends CCNode {
	private String string;
	private Object target;
	private String selector;

	public static CCMenuItem item(String string, Object target, String selector) {
		CCMenuItem item = new CCMenuItem();
		item.string = string;
		item.target = target;
		item.selector = selector;
		return item;
	}

	public String getString() {
		return string;
	}

	public void activate() {
		Log.d("CCMenuItem", "activate " + string);
		try {
			target.getClass().getMethod(selector, Object.class).invoke(target, this);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
