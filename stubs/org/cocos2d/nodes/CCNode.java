// Stand-in for the cocos2d-android engine's node: a tree of children and a position; nothing is drawn.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

public class CCNode {
	private final List<CCNode> children = new ArrayList<CCNode>();
	private CCNode parent;
	private float x, y;

	public CCNode addChild(CCNode child) {
		children.add(child);
		child.parent = this;
		return this;
	}

	public List<CCNode> getChildren() {
		return children;
	}

	public void removeFromParentAndCleanup(boolean cleanup) {
		if (parent != null)
			parent.children.remove(this);
		parent = null;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
